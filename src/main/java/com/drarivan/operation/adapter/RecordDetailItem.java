/*
 * Row item for one RecordDetailBean in the item_xungang layout: it writes the index, quota name
 * and check state, then fills the picture view with images built from data.imgUrl.
 */
package com.drarivan.operation.adapter;

import android.databinding.ViewDataBinding;

import com.lzy.imagepicker.bean.ImageItem;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.RecordDetailBean;
import com.drarivan.operation.databinding.ItemXungangBinding;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailItem extends BaseItem{
    public RecordDetailBean data;
    private ItemXungangBinding mBinding;

    public RecordDetailItem(RecordDetailBean data) {
        this.data = data;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        super.onBinding(position, viewDataBinding);
        mBinding= (ItemXungangBinding) viewDataBinding;

        // Concatenating with an empty string passes text; setText with a bare int would look it up
        // as a string resource id.
        mBinding.tvIndex.setText(""+data.index);
        mBinding.tvName.setText(data.quotaName);
        // Only 1 checks the box; it is set both ways because rows are recycled.
        if(data.quotaResult==1){
            mBinding.cbCheck.setChecked(true);
        }else{
            mBinding.cbCheck.setChecked(false);
        }
        mBinding.pic.setIsCanAdd(false);
        mBinding.pic.setIsDelete(false);
        mBinding.pic.setIsShowAdd(false);
        // With no URLs the picture view is emptied, so a recycled row keeps no images from an
        // earlier bind.
        if(data.imgUrl!=null){
            List<ImageItem> images=new ArrayList<>();
            // Each URL becomes an ImageItem whose path is the URL; two URLs give two images in the
            // same order.
            for(String url:data.imgUrl){
                ImageItem imageItem=new ImageItem();
                imageItem.path=url;
                images.add(imageItem);
            }
            mBinding.pic.setImageBeans(images);
        }else{
            mBinding.pic.setImageBeans(new ArrayList<ImageItem>());
        }


    }

    @Override
    public int getLayout() {
        return R.layout.item_xungang;
    }
}
