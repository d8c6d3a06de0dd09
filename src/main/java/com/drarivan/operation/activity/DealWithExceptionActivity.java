/*
 * Shows one abnormal record, passed as the Parcelable extra "data", and lets the user submit a
 * handling note. initContentData fills in the park name, type, content and level text, and shows
 * the record's image URLs read-only in the picture grid. For status 2 it switches to a handled
 * view with the handler, time and note. The handle button trims the note and posts it with the
 * record's abnormalId through HttpManager; on success the screen closes.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.databinding.ActivityDealWithExceptionBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.widget.PictureLayout;

import java.util.ArrayList;
import java.util.List;

public class DealWithExceptionActivity extends TopBarBaseActivity {

    /**
     * The binding for the content area, taken from TopBarBaseActivity in initContentView.
     */
    private ActivityDealWithExceptionBinding binding;
    private ExceptionBean mException;

    @Override
    public int getContentView() {
        return R.layout.activity_deal_with_exception;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle("处理异常");
        binding= getContentViewBinding();
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        // The title follows the status: 1 keeps the handle title, and any other value shows the
        // details title.
        mException=getIntent().getExtras().getParcelable("data");
        if(mException.status==1){
            setTitle("处理异常");
        }else {
            setTitle("异常详情");
        }
        if(mException!=null){
            binding.tvName.setText(mException.parkName);
            binding.tvExceptionType.setText(mException.abnormalType);
            binding.tvExceptionTip.setText(mException.abnormalContent);
            // A level other than 1 or 2 leaves the level text as the layout set it.
            if(mException.abnormalLevel==1){
                binding.tvExceptionDes.setText("异常");//1-异常 2-紧急异常
            }else if(mException.abnormalLevel==2){
                binding.tvExceptionDes.setText("紧急异常");//1-异常 2-紧急异常
            }
            //异常图片
            if(mException.imgUrl != null && mException.imgUrl.size()!=0){
                binding.pic.setVisibility(View.VISIBLE);
                final List<ImageItem> list = new ArrayList<>();
                // Each URL becomes an ImageItem path so PictureLayout can load it. Adding,
                // deleting and the add button are all turned off.
                for (String url : mException.imgUrl) {
                    ImageItem item = new ImageItem();
                    item.path = url;
                    list.add(item);
                }
                binding.pic.setIsCanAdd(false);
                binding.pic.setIsDelete(false);
                binding.pic.setIsShowAdd(false);
                binding.pic.setImageBeans(list);
            }else {
                //隐藏图片
                binding.pic.setVisibility(View.GONE);
            }

            // Status 2 means the record is handled. The note becomes read-only and shows the saved
            // handleView, the button is hidden, and the handler's name and the handling time
            // appear.
            if(mException.status==2){
                binding.pic.setIsCanAdd(false);
                binding.pic.setIsDelete(false);
                binding.pic.setIsShowAdd(false);
                binding.etTips.setEnabled(false);
                binding.btnDeal.setVisibility(View.GONE);
                binding.llDealName.setVisibility(View.VISIBLE);
                binding.llDealTime.setVisibility(View.VISIBLE);
                binding.tvDealName.setText(mException.handleUser);
                binding.tvDealTime.setText(mException.handleTime);
                binding.etTips.setText(mException.handleView);
            }
        }

        // Clicks on the add slot do nothing.
        binding.pic.setImageClickListener(new PictureLayout.ImageClickListener() {
            @Override
            public void onAddClick() {

            }
        });

        binding.btnDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.etTips.getText().toString().trim();
                dealWith(content);
            }
        });
    }

    @Override
    public void takeSuccess(List<ImageItem> resultList) {
        super.takeSuccess(resultList);
        // Shows the whole selImageList kept by the base class, not just resultList.
        if(resultList!=null){
            List<String>images=new ArrayList<>();
            for(ImageItem item:resultList){
                images.add(item.path);
            }
            binding.pic.setImageBeans(selImageList);

        }
    }

    //处理异常，参数为异常的abnormalId
    private void dealWith(String content) {
        showLoadingDialog();
        // userId and userType come from a new BaseReq, so its default values are what get sent.
        HttpManager.getInstance(mContext).dealwithAbnormal(new BaseReq().userId, new BaseReq().userType, mException.abnormalId, content)
                .subscribe(new FilterSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        // Hides the loading tip and shows a toast before goBack closes the screen.
                        hideLoadingDialog();
                        showMessage("处理成功");
                        goBack();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first; then the error text is shown and the loading
                        // tip is hidden.
                        super.onError(t);
                        showMessage(error);
                        hideLoadingDialog();
                    }
                });
    }
}
