/*
 * Runs an inspection checklist for one park, loading its rows from the local store when rows were
 * saved for that park and from the server otherwise. Every row gets a list item whose callbacks
 * pass a 1-based pos, while mZhibiaos, mImgs and mResults are all indexed from 0, so pos - 1 is
 * used throughout. Marking a row abnormal opens a report dialog whose outcome flows through
 * addAbnormal. The submit button walks the rows in order: upLoad sends row N, and sumit's success
 * calls upLoad for row N+1 until the row flagged isEnd is accepted. After that the local store is
 * cleared and the screen closes; onPause saves unfinished rows for the next visit.
 */
package com.drarivan.operation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.adapter.XunJianZhibiaoItem;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.bean.PreForkXunChange;
import com.drarivan.operation.bean.XunChangSubmitReq;
import com.drarivan.operation.bean.XungangZhibiaoBean;
import com.drarivan.operation.databinding.ActivityXunchangBinding;
import com.drarivan.operation.dialog.ReportExceptionDialog;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.UploadFileManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.PictureHorRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * realm, mContext, error, the loading dialog helpers and showMessage are all inherited from the
 * base activity and used throughout.
 */
public class XunChangActivity extends TopBarBaseActivity {
    /**
     * 选择图片/拍照
     */
    public static final int REQUEST_CODE_SELECT = 200;
    /**
     * 单击图片查看
     */
    public static final int REQUEST_CODE_PREVIEW = PictureHorRecyclerview.REQUEST_CODE_PREVIEW;
    /**
     * View binding used by the list, the submit button and every row callback.
     */
    private ActivityXunchangBinding binding;
    private String mParkId, mParkName;
    /**
     * Rows in display order; index i is the row that callbacks report as pos i + 1. It is null
     * until the rows load and is set to null again after the final submit.
     */
    private List<XungangZhibiaoBean> mZhibiaos;
    //记录巡岗项目 图片
    private HashMap<Integer, List<String>> mImgs;
    //巡岗结果记录
    private HashMap<Integer, Boolean> mResults;
    /**
     * Dialog for the row most recently marked abnormal; a successful report in addAbnormal
     * dismisses it.
     */
    private ReportExceptionDialog mDialog;
    /**
     * Filled asynchronously by getRecordId. Every submit request carries whatever value it holds
     * when that request is built.
     */
    private String recordId;
    /**
     * mPos is the 1-based row whose photo picker or preview is open, and takeMySuccess writes its
     * result back to that row. uploadPos is the 0-based row currently being submitted.
     */
    private int mPos = 1, uploadPos, mmaxImageCount = 6;
    /**
     * Widget of the row whose picker or preview is open; takeMySuccess pushes the new image list
     * into it.
     */
    private PictureHorRecyclerview mClickPic;
    /**
     * Scratch holder for the widget's list or the picker's returned items.
     */
    public ArrayList<ImageItem> mimages = null;
    /**
     * 总数据列表
     */
    protected ArrayList<ImageItem> mselImageList = new ArrayList<>();//当前选择的所有图片

    @Override
    public int getContentView() {
        return R.layout.activity_xunchang;
    }

    private void openMyAlbum() {
        // With two photos already on the row, the picker allows 6 - 2 = 4 more.
        ImagePicker.getInstance().setSelectLimit(mmaxImageCount - mselImageList.size());
        startActivityForResult(new Intent(XunChangActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }


    /**
     * Opens the same grid activity as openMyAlbum with the take-picture extra set. The result
     * comes back under REQUEST_CODE_SELECT, just like an album pick.
     */
    private void openMyCamera() {
        ImagePicker.getInstance().setSelectLimit(mmaxImageCount - mselImageList.size());
        Intent intent = new Intent(XunChangActivity.this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        setTitle("巡岗");
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        // The launching intent must carry extras with parkId and parkName.
        mParkId = getIntent().getExtras().getString("parkId");
        mParkName = getIntent().getExtras().getString("parkName");
        setMaxImageCount(6);
        isShowTips(true);
        // Falls back to the server when the store has no rows for this park; otherwise it restores
        // the saved rows with their results and photos.
        if (realm.findAll(XungangZhibiaoBean.class) == null) {
            getList();
        } else {
            // Copies out the rows saved under this park id; onPause writes them back with
            // insertOrUpdate.
            mZhibiaos = realm.copyFromRealm(realm.whereFindAll(XungangZhibiaoBean.class, mParkId));
            if (mZhibiaos.size() == 0) {
                getList();
            } else {
                mImgs = new HashMap<>();
                mResults = new HashMap<>();
                List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                for (int i = 0; i < mZhibiaos.size(); i++) {
                    XungangZhibiaoBean bean = mZhibiaos.get(i);
                    // Rows are numbered from 1, which matches the pos values the callbacks pass
                    // back.
                    bean.setIndex(i + 1);
                    // A row without saved photos gets an empty list, so upLoad's size check always
                    // finds an entry.
                    if (bean.getImages() != null) {
                        mImgs.put(i, bean.getImages());
                    } else {
                        mImgs.put(i, new ArrayList<String>());
                    }
                    mResults.put(i, bean.isCheck());
                    // One listener per row; its behaviour is identical to the listener built in
                    // getList.
                    items.add(new XunJianZhibiaoItem(mContext, bean, new XunJianZhibiaoItem.ItemClickListener() {

                        @Override
                        public void openPic(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                            //相册
                            mimages = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                            mselImageList = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                            mPos = pos;
                            mClickPic = pictureCheckRecyclerView;
                            openMyAlbum();
                        }

                        @Override
                        public void openCamera(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                            //点击拍照
                            mimages = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                            mselImageList = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                            mPos = pos;
                            mClickPic = pictureCheckRecyclerView;
                            openMyCamera();
                        }

                        /**
                         * 巡岗结果
                         * @param pos
                         * @param checked
                         */
                        @Override
                        public void onChecked(final int pos, boolean checked) {
                            // The stored result is not changed here. It becomes false only through
                            // a dialog callback or a successful report.
                            if (!checked) {//不正常 需要上报
                                mDialog = new ReportExceptionDialog(mContext, pos, mZhibiaos.get(pos - 1));
                                mDialog.show();
                                // The dialog ignores back presses and outside touches, so it
                                // closes only through its own controls.
                                mDialog.setCancelable(false);
                                mDialog.setCanceledOnTouchOutside(false);
                                mDialog.setReportListener(new ReportExceptionDialog.ReportListener() {


                                    @Override
                                    public void onReport(int pos, int level, String content, XungangZhibiaoBean bean) {
                                        ExceptionBean exceptionBean = new ExceptionBean();
                                        exceptionBean.parkId = mParkId;
                                        exceptionBean.parkName = mParkName;
                                        exceptionBean.abnormalCode = bean.getAbnormalCode();
                                        exceptionBean.abnormalContent = content;
                                        exceptionBean.abnormalName = bean.getAbnormalName();
                                        exceptionBean.abnormalLevel = level;
                                        exceptionBean.imgUrl = bean.getImages();
                                        addAbnormal(pos, exceptionBean);
                                    }

                                    @Override
                                    public void onHasReport(int pos, int level, String content, XungangZhibiaoBean bean) {
                                        mZhibiaos.get(pos - 1).setCheck(false);
                                        mResults.put(pos - 1, false);
                                        // Items were added in row order, so adapter item pos - 1
                                        // is this row; its data is updated too so the redrawn list
                                        // shows the abnormal state.
                                        MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(pos - 1);
                                        if (item instanceof XunJianZhibiaoItem) {
                                            ((XunJianZhibiaoItem) item).data.setCheck(false);
                                            binding.rvData.getAdapter().notifyDataSetChanged();
                                        }
                                        binding.rvData.getAdapter().notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onClose(int pos, int level, String content, XungangZhibiaoBean bean) {
                                        mZhibiaos.get(pos - 1).setCheck(false);
                                        mResults.put(pos - 1, false);
                                        MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(pos - 1);
                                        if (item instanceof XunJianZhibiaoItem) {
                                            ((XunJianZhibiaoItem) item).data.setCheck(false);
                                            binding.rvData.getAdapter().notifyDataSetChanged();
                                        }
                                        binding.rvData.getAdapter().notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // A normal result is only recorded locally; nothing is sent until
                                // submit.
                                mResults.put(pos - 1, checked);
                                mZhibiaos.get(pos - 1).setCheck(checked);
                            }
                        }

                        @Override
                        public void delete(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                            // Rebuilds the stored path list from the widget after a photo is
                            // removed, so the saved bean and the photos to submit match what is
                            // shown.
                            RealmList<String> imgPath = new RealmList<>();
                            for (ImageItem im : pictureCheckRecyclerView.getTotleImages()) {
                                imgPath.add(im.path);
                            }
                            mZhibiaos.get(pos - 1).setImages(imgPath);
                            mImgs.put(pos - 1, imgPath);
                        }

                        @Override
                        public void preview(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                            mPos = pos;
                            mClickPic = pictureCheckRecyclerView;
                        }
                    }));
                }
                binding.rvData.addNormal(false, items);
            }
        }
        binding.rvData.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 1 dp divider between rows, with no lines above the first row or below the last.
        RecycleViewDivider divider = new RecycleViewDivider.Builder(mContext).color(ContextCompat.getColor(mContext, R.color
                .line_color)).thickness(DensityUtil.dp2px(mContext, 1))
                .firstLineVisible(false).lastLineVisible(false)
                .create();
        binding.rvData.setItemDecoration(divider);
        // Runs alongside the list loading; if submit is pressed before this returns, requests go
        // out with recordId still unset.
        getRecordId(getIntent().getExtras().getString("parkId"), getIntent().getExtras().getString("parkName"));
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press restarts the chain at row 0, and each accepted row triggers the next
                // one from sumit.
                uploadPos = 0;
                upLoad(uploadPos);
            }
        });
    }

    /**
     * Sends the row at 0-based pos. A row without photos goes straight to sumit, while a row with
     * photos is uploaded first and its result string becomes imgBase64. With 3 rows, pos 0 and 1
     * are sent with isEnd left unset, and pos 2 with isEnd = 1.
     */
    private void upLoad(int pos) {
        if (mZhibiaos == null || mZhibiaos.size() == 0) {
            return;
        }
        // A pos past the last row ends the chain without doing anything.
        if (pos <= mZhibiaos.size() - 1) {
            XungangZhibiaoBean bean = mZhibiaos.get(pos);
            final XunChangSubmitReq req = new XunChangSubmitReq();
            req.quotaCode = bean.getCode();
            req.quotaName = bean.getName();
            req.recordId = recordId;
            // quotaResult is set to 1 only for a normal row; an abnormal row keeps the request's
            // default.
            if (mResults.get(pos)) {
                req.quotaResult = 1;
            }
            // Only the last row is flagged, and sumit uses that flag to finish; with 4 rows this
            // is pos 3.
            if (pos == mZhibiaos.size() - 1) {
                req.isEnd = 1;
            }
            // Without photos, sumit shows its own loading dialog. With photos, onStart has already
            // shown one, so sumit is passed false.
            if (mImgs.get(pos).size() == 0) {
                sumit(true, req);
            } else {
                UploadFileManager.uploadPicture(mContext, mImgs.get(pos), new UploadFileManager.UploadFileListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        req.imgBase64 = result;
                        sumit(false, req);
                    }

                    @Override
                    public void onError(String message) {
                        // An upload failure stops the chain at this row; the next press of submit
                        // starts again from row 0.
                        hideLoadingDialog();
                        showMessage(message);
                    }

                    @Override
                    public void complete() {

                    }
                });
            }

        }
    }

    /**
     * Fetches the checklist for the current user and rebuilds the list. Each row starts as normal
     * with no photos and is tagged with this park's id, so onPause saves it under this park.
     */
    private void getList() {
        showLoadingDialog();
        HttpManager.getInstance(mContext).xungangZhibiao(new BaseReq().userId, new BaseReq().userType)
                .subscribe(new FilterSubscriber<List<XungangZhibiaoBean>>(mContext) {
                    @Override
                    public void onNext(List<XungangZhibiaoBean> list) {
                        hideLoadingDialog();
                        binding.rvData.finish();
                        binding.rvData.showSuccess();
                        // With an empty list, mZhibiaos stays as it was, so submit does nothing
                        // while it is null.
                        if (list == null || list.size() == 0) {
                            binding.rvData.showNoDataView();
                            return;
                        }
                        // Clears old items first, so a reload does not append duplicate rows.
                        binding.rvData.getAdapter().clearItems();
                        mZhibiaos = list;
                        mImgs = new HashMap<>();
                        mResults = new HashMap<>();
                        List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            XungangZhibiaoBean bean = list.get(i);
                            // The park id is what initContentData's park-filtered query matches on
                            // the next visit.
                            bean.setParkId(mParkId);
                            bean.setIndex(i + 1);
                            bean.setCheck(true);
                            bean.setImages(new RealmList<String>());
                            mImgs.put(i, new ArrayList<String>());
                            mResults.put(i, true);
                            // Same listener behaviour as the one built in initContentData.
                            items.add(new XunJianZhibiaoItem(mContext, bean, new XunJianZhibiaoItem.ItemClickListener() {

                                @Override
                                public void openPic(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                                    mimages = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                                    mselImageList = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                                    mPos = pos;
                                    mClickPic = pictureCheckRecyclerView;
                                    openMyAlbum();
                                }

                                @Override
                                public void openCamera(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                                    //点击拍照
                                    mimages = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                                    mselImageList = (ArrayList<ImageItem>) pictureCheckRecyclerView.getTotleImages();
                                    mPos = pos;
                                    mClickPic = pictureCheckRecyclerView;
                                    openMyCamera();
                                }

                                /**
                                 * 巡岗结果
                                 * @param pos
                                 * @param checked
                                 */
                                @Override
                                public void onChecked(final int pos, boolean checked) {
                                    if (!checked) {//不正常 需要上报
                                        mDialog = new ReportExceptionDialog(mContext, pos, mZhibiaos.get(pos - 1));
                                        mDialog.show();
                                        mDialog.setCancelable(false);
                                        mDialog.setCanceledOnTouchOutside(false);
                                        mDialog.setReportListener(new ReportExceptionDialog.ReportListener() {


                                            @Override
                                            public void onReport(int pos, int level, String content, XungangZhibiaoBean bean) {
                                                ExceptionBean exceptionBean = new ExceptionBean();
                                                exceptionBean.parkId = mParkId;
                                                exceptionBean.parkName = mParkName;
                                                exceptionBean.abnormalCode = bean.getAbnormalCode();
                                                exceptionBean.abnormalContent = content;
                                                exceptionBean.abnormalName = bean.getAbnormalName();
                                                exceptionBean.abnormalLevel = level;
                                                exceptionBean.imgUrl = bean.getImages();
                                                addAbnormal(pos, exceptionBean);
                                            }

                                            @Override
                                            public void onHasReport(int pos, int level, String content, XungangZhibiaoBean bean) {
                                                mZhibiaos.get(pos - 1).setCheck(false);
                                                mResults.put(pos - 1, false);
                                                MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(pos - 1);
                                                if (item instanceof XunJianZhibiaoItem) {
                                                    ((XunJianZhibiaoItem) item).data.setCheck(false);
                                                    binding.rvData.getAdapter().notifyDataSetChanged();
                                                }
                                                binding.rvData.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onClose(int pos, int level, String content, XungangZhibiaoBean bean) {
                                                mZhibiaos.get(pos - 1).setCheck(false);
                                                mResults.put(pos - 1, false);
                                                MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(pos - 1);
                                                if (item instanceof XunJianZhibiaoItem) {
                                                    ((XunJianZhibiaoItem) item).data.setCheck(false);
                                                    binding.rvData.getAdapter().notifyDataSetChanged();
                                                }
                                                binding.rvData.getAdapter().notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        mResults.put(pos - 1, checked);
                                        mZhibiaos.get(pos - 1).setCheck(checked);
                                    }
                                }

                                @Override
                                public void delete(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                                    RealmList<String> imgPath = new RealmList<>();
                                    for (ImageItem im : pictureCheckRecyclerView.getTotleImages()) {
                                        imgPath.add(im.path);
                                    }
                                    mZhibiaos.get(pos - 1).setImages(imgPath);
                                    mImgs.put(pos - 1, imgPath);
                                }

                                @Override
                                public void preview(int pos, PictureHorRecyclerview pictureCheckRecyclerView) {
                                    mPos = pos;
                                    mClickPic = pictureCheckRecyclerView;
                                }
                            }));
                        }
                        binding.rvData.addNormal(false, items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch leaves the list showing its no-data view.
                        super.onError(e);
                        hideLoadingDialog();
                        binding.rvData.showNoDataView();
                        binding.rvData.finish();
                    }
                });
    }

    /**
     * Asks the server for a record for this park. recordId changes only when a non-null response
     * arrives and keeps its previous value on error.
     */
    private void getRecordId(String parkId, String parkName) {
        HttpManager.getInstance(mContext).preForkXunChange(new BaseReq().userId, new BaseReq().userType, parkId, parkName)
                .subscribe(new FilterSubscriber<PreForkXunChange>(mContext) {
                    @Override
                    public void onNext(PreForkXunChange bean) {
                        if (bean != null) {
                            recordId = bean.recordId;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Deletes every saved row found by the unfiltered findAll query, unlike the park-filtered
     * query in initContentData. The delete runs inside a transaction because Realm writes require
     * one. It is triggered by sumit after the final row is accepted.
     */
    private Handler mHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            RealmResults<XungangZhibiaoBean> results = realm.findAll(XungangZhibiaoBean.class);
            if (results == null || results.size() == 0) {
                return false;
            }
            realm.getRealm().beginTransaction();
            results.deleteAllFromRealm();
            realm.getRealm().commitTransaction();
            return false;
        }
    });

    /**
     * Reports an exception for 1-based row pos, e.g. pos 3 updates index 2. Success marks the row
     * abnormal and dismisses the dialog. A failed report sets the row back to normal and leaves
     * the dialog open.
     */
    private void addAbnormal(int pos, ExceptionBean bean) {
        final int p = pos;
        // imgUrl must not be null. An empty list sends the report at once; otherwise the photos
        // are uploaded first.
        if (bean.imgUrl.size() == 0) {
            showLoadingDialog();
            HttpManager.getInstance(mContext).reportAbnormal(bean).subscribe(new FilterSubscriber<Object>(mContext) {
                @Override
                public void onNext(Object o) {
                    hideLoadingDialog();
                    showMessage("上报成功");
                    mZhibiaos.get(p - 1).setCheck(false);
                    mResults.put(p - 1, false);
                    MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(p - 1);
                    if (item instanceof XunJianZhibiaoItem) {
                        ((XunJianZhibiaoItem) item).data.setCheck(false);
                        binding.rvData.getAdapter().notifyDataSetChanged();
                    }
                    binding.rvData.getAdapter().notifyDataSetChanged();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showMessage(error);
                    hideLoadingDialog();
                    // Reverting to normal means a row is never shown as abnormal unless its report
                    // was accepted.
                    mZhibiaos.get(p - 1).setCheck(true);
                    mResults.put(p - 1, true);
                    MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(p - 1);
                    if (item instanceof XunJianZhibiaoItem) {
                        ((XunJianZhibiaoItem) item).data.setCheck(true);
                        binding.rvData.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        } else {
            // The loading dialog is shown in onStart and hidden in each outcome branch.
            UploadFileManager.uploadPicture(mContext, bean.imgUrl, new UploadFileManager.UploadFileListener() {
                @Override
                public void onStart() {
                    showLoadingDialog();
                }

                @Override
                public void onError(String message) {
                    // An upload failure leaves the row and the dialog unchanged, so the user can
                    // retry from the dialog.
                    showMessage(message);
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(String result) {
                    // imgUrl is cleared so the report carries only the uploaded result string in
                    // imgBase64.
                    bean.imgUrl = null;
                    bean.imgBase64 = result;


                    HttpManager.getInstance(mContext).reportAbnormal(bean).subscribe(new FilterSubscriber<Object>(mContext) {
                        @Override
                        public void onNext(Object o) {
                            hideLoadingDialog();
                            showMessage("上报成功");
                            mZhibiaos.get(p - 1).setCheck(false);
                            mResults.put(p - 1, false);
                            MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(p - 1);
                            if (item instanceof XunJianZhibiaoItem) {
                                ((XunJianZhibiaoItem) item).data.setCheck(false);
                                binding.rvData.getAdapter().notifyDataSetChanged();
                            }
                            binding.rvData.getAdapter().notifyDataSetChanged();
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showMessage(error);
                            hideLoadingDialog();
                            mZhibiaos.get(p - 1).setCheck(true);
                            mResults.put(p - 1, true);
                            MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(p - 1);
                            if (item instanceof XunJianZhibiaoItem) {
                                ((XunJianZhibiaoItem) item).data.setCheck(true);
                                binding.rvData.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });


                }

                @Override
                public void complete() {

                }
            });
        }

    }

    /**
     * Posts one row. On success it either advances to the next row or, for the isEnd row, clears
     * the store and closes the screen. A failure stops the chain where it is.
     */
    private void sumit(boolean isShowLoadingDialog, final XunChangSubmitReq req) {
        if (isShowLoadingDialog) showLoadingDialog();
        HttpManager.getInstance(mContext).xunChangSubmit(req).subscribe(new FilterSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object o) {
                hideLoadingDialog();
                // isEnd is set only on the last row, so this branch runs once per completed
                // submission.
                if (req.isEnd == 1) {
                    //清空本地质量及数据
                    mHander.sendEmptyMessage(1);
                    // Nothing is left for onPause to store again.
                    mZhibiaos = null;
                    showMessage("提交完成");
                    finish();
                } else {
                    // uploadPos was the row just accepted; the next call sends the following row
                    // or stops past the end.
                    uploadPos++;
                    upLoad(uploadPos);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rows before the failed one have already been accepted, and a later press of
                // submit sends them again from row 0.
                super.onError(e);
                hideLoadingDialog();
                showMessage(error);
            }
        });
    }

    /**
     * Album or camera picks are appended to the row's current list, while a preview result
     * replaces it. Either way, takeMySuccess then writes the combined list to row mPos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                mimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (mimages != null) {
                    // A row with 2 photos plus 3 new picks sends 5 items to takeMySuccess.
                    mselImageList.addAll(mimages);
                    takeMySuccess(mselImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回

            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                mimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (mimages != null) {
                    // The preview returns the row's remaining photos, which replace its list.
                    mselImageList.clear();
                    mselImageList.addAll(mimages);//预览界面选择后返回的对象
                    takeMySuccess(mselImageList);
                }
            }
        }
    }

    /**
     * Writes the paths of images to row mPos in mImgs and in the bean, then refreshes that row's
     * widget; with mPos = 2, index 1 is updated. A null list changes nothing.
     */
    private void takeMySuccess(List<ImageItem> images) {
        if (images == null) {
            return;
        }
        List<String> imgUrls = new ArrayList<>();
        for (ImageItem im : images) {
            imgUrls.add(im.path);
        }
        mImgs.put(mPos - 1, imgUrls);

        // The bean needs its own RealmList copy, while mImgs keeps the plain list.
        RealmList<String> imgList = new RealmList<>();
        for (String url : imgUrls) {
            imgList.add(url);
        }
        mZhibiaos.get(mPos - 1).setImages(imgList);
        mClickPic.setImageBeans(images);
    }

    /**
     * Saves each row with its current result and photos so a later visit restores them. After the
     * final submit mZhibiaos is null, so rows cleared by the handler are not written back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mZhibiaos != null) {
            for (XungangZhibiaoBean bean : mZhibiaos) {
                realm.insertOrUpdate(bean);
            }
        }
    }
}
