/*
 * Screen that builds an exception report and sends it. The user picks a car park through
 * SearchParkActivity, which is read back in onActivityResult, and a type from a two-column grid
 * that getTypes fills. The user also writes a description and adds photos through the base class's
 * album and camera helpers. submit rejects the report until both a park and a type are set, then
 * builds an ExceptionBean. If there are photos it uploads them first, and report sends the bean
 * and closes the screen on success.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.SelectExceptionAdapter;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.ExcepetionType;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.databinding.ActivityAddExceptionBinding;
import com.drarivan.operation.dialog.UploadPhotoDialog;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.manager.UploadFileManager;
import com.drarivan.operation.widget.PictureLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a new exception: car park (picked in SearchParkActivity), type, description and photos.
 * The "level" extra is 1 for a normal exception and 2 for an urgent one.
 */
public class AddExceptionActivity extends TopBarBaseActivity {

    private ActivityAddExceptionBinding binding;
    private SelectExceptionAdapter mAdapter;
    /**
     * Sent as abnormalLevel; 2 also switches the title to the urgent one.
     */
    private int mLevel;
    /**
     * Null until a park comes back from SearchParkActivity.
     */
    private CarPark mPark;
    /**
     * Null until a grid item is clicked; the last click wins.
     */
    private ExcepetionType mType;

    @Override
    public int getContentView() {
        return R.layout.activity_add_exception;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        // Defaults to 1 when the extra is absent; a value other than 2 gets the normal title but
        // is still sent unchanged.
        mLevel = getIntent().getIntExtra("level", 1);
        setTitle(mLevel == 2 ? "上报紧急异常" : "上报异常");
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        binding.llPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1: the chosen park comes back under "data" in onActivityResult.
                RouterManager.next((Activity) mContext, SearchParkActivity.class, null, 1);
            }
        });

        mAdapter = new SelectExceptionAdapter();
        mAdapter.setOnItemClickListener(new SelectExceptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ExcepetionType data) {
                mType = data;
            }
        });
        binding.rvType.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.rvType.setAdapter(mAdapter);
        // Called once. If it fails, the grid stays empty, no type can be chosen, and submit will
        // always stop at the type check.
        getTypes();

        binding.pic.setImageClickListener(new PictureLayout.ImageClickListener() {
            @Override
            public void onAddClick() {
                new UploadPhotoDialog(mContext, new UploadPhotoDialog.IOnClickListener() {
                    @Override
                    public void openPicture() {
                        // Keeps the photos already chosen; up to 9 in all.
                        openPhotoAlbum(9);
                    }

                    @Override
                    public void openCamera() {
                        openPhotoCamera();
                    }
                }).show();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void getTypes() {
        BaseReq req = new BaseReq();
        // Both query values come from a freshly built BaseReq.
        HttpManager.getInstance(mContext).exceptionTypeList(req.userId, req.userType)
                .subscribe(new FilterSubscriber<List<ExcepetionType>>(mContext) {
                    @Override
                    public void onNext(List<ExcepetionType> types) {
                        mAdapter.addDatas(types);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage(error);
                    }
                });
    }

    @Override
    public void takeSuccess(List<ImageItem> resultList) {
        // The base class runs first. The layout is then refreshed from selImageList, the
        // accumulated selection, rather than from resultList alone.
        super.takeSuccess(resultList);
        binding.pic.setImageBeans(selImageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the intent, its extras or the parcel is missing, the previously chosen park is kept.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            CarPark park = data.getExtras().getParcelable("data");
            if (park != null) {
                mPark = park;
                binding.tvParkName.setText(park.parkName);
            }
        }
    }

    private void submit() {
        // Park is checked before type; the description may be empty because it is not checked.
        if (mPark == null) {
            showMessage("请选择停车场");
            return;
        }
        if (mType == null) {
            showMessage("请选择异常类型");
            return;
        }
        final ExceptionBean bean = new ExceptionBean();
        bean.parkId = mPark.parkId;
        bean.parkName = mPark.parkName;
        bean.abnormalCode = mType.abnormalCode;
        bean.abnormalName = mType.abnormalName;
        bean.abnormalLevel = mLevel;
        bean.abnormalContent = binding.etContent.getText().toString().trim();
        List<String> paths = new ArrayList<>();
        // Only the path of each shown image is sent to the uploader. Example: three photos give
        // three paths, and the single result string becomes imgBase64.
        for (ImageItem item : binding.pic.getTotleImages()) {
            paths.add(item.path);
        }
        // Without photos the report goes out directly; otherwise the photos are uploaded first and
        // sent as imgBase64.
        if (paths.isEmpty()) {
            report(bean);
            return;
        }
        // The loading dialog shown in onStart is not hidden on success, because report shows it
        // again and hides it on its own result; complete does nothing.
        UploadFileManager.uploadPicture(mContext, paths, new UploadFileManager.UploadFileListener() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                bean.imgBase64 = result;
                report(bean);
            }

            @Override
            public void onError(String message) {
                hideLoadingDialog();
                showMessage(message);
            }

            @Override
            public void complete() {

            }
        });
    }

    private void report(ExceptionBean bean) {
        // Reached both with and without photos; the dialog is hidden on either outcome.
        showLoadingDialog();
        HttpManager.getInstance(mContext).reportAbnormal(bean).subscribe(new FilterSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object o) {
                hideLoadingDialog();
                showMessage("上报成功");
                // The screen closes only after success; on error the form keeps its input so the
                // user can submit again.
                goBack();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                showMessage(error);
            }
        });
    }
}
