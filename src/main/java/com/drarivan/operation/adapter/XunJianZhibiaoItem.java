/*
 * Binds one indicator row from a XungangZhibiaoBean: its index, its name, a check box and a
 * horizontal photo strip. Check toggles and the add, preview and delete photo taps are all passed
 * to ItemClickListener with the bean's index and the strip view, so the caller handles the photos
 * and stores the state. The isCheck flag is copied from the bean on each bind and then toggled
 * locally; this class never writes it back to the bean.
 */
package com.drarivan.operation.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.XungangZhibiaoBean;
import com.drarivan.operation.databinding.ItemXungangBinding;
import com.drarivan.operation.dialog.UploadPhotoDialog;
import com.drarivan.operation.manager.ToastManager;
import com.drarivan.operation.widget.PictureHorRecyclerview;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class XunJianZhibiaoItem extends BaseItem {

    private ItemXungangBinding mBinding;
    public XungangZhibiaoBean data;
    private Context context;
    private ItemClickListener mListener;
    /**
     * Check state shown on the box; it is reloaded from the bean at every bind, so a rebind shows
     * the bean's value again.
     */
    private boolean isCheck;

    public XunJianZhibiaoItem(Context context, XungangZhibiaoBean data, ItemClickListener listener) {
        this.data = data;
        this.context = context;
        // The listener is called without null checks, so it must not be null.
        this.mListener = listener;
    }

    @Override
    public void onBinding(int position, ViewDataBinding binding) {
        super.onBinding(position, binding);
        mBinding = (ItemXungangBinding) binding;
        mBinding.tvIndex.setText(data.getIndex() + "");
        mBinding.tvName.setText(data.getName());
        isCheck = data.isCheck();
        // Same as setChecked(data.isCheck()); both branches set the box explicitly because the row
        // view may be recycled.
        if (!data.isCheck()) {
            mBinding.cbCheck.setChecked(false);
        } else {
            mBinding.cbCheck.setChecked(true);
        }

        mBinding.llCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    // Unchecking is refused with a toast until the bean has at least one image;
                    // checking has no such condition.
                    if (data.getImages() == null || data.getImages().size() == 0) {
                        ToastManager.showMessage(context, "请先上传图片");
                        return;
                    }
                    mBinding.cbCheck.setChecked(false);
                    isCheck = false;
                } else {
                    mBinding.cbCheck.setChecked(true);
                    isCheck = true;
                }
                // Reports the bean's index, not the adapter position, together with the new state.
                mListener.onChecked(data.getIndex(), isCheck);
            }
        });

        mBinding.pic.setImageClickListener(new PictureHorRecyclerview.ImageClickListener() {
            @Override
            public void onAddClick() {
                // A new chooser dialog is built on every tap; either choice hands the same index
                // and strip to the listener.
                new UploadPhotoDialog(context, new UploadPhotoDialog.IOnClickListener() {
                    @Override
                    public void openPicture() {
                        mListener.openPic(data.getIndex(), mBinding.pic);
                    }

                    @Override
                    public void openCamera() {
                        mListener.openCamera(data.getIndex(), mBinding.pic);
                    }
                }).show();
            }

            @Override
            public void onPreview() {
                mListener.preview(data.getIndex(), mBinding.pic);
            }

            @Override
            public void onDelete() {
                mListener.delete(data.getIndex(), mBinding.pic);
            }
        });

        // Each stored path is wrapped in an ImageItem for the strip; with no image list the strip
        // is emptied, so a recycled row shows no other indicator's photos.
        if (null != data.getImages()) {
            List<ImageItem> list = new ArrayList<>();
            // The cast requires getImages() to return a RealmList at runtime.
            for (String pic : (RealmList<String>) data.getImages()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = pic;
                list.add(imageItem);
            }
            mBinding.pic.setImageBeans(list);
        } else {
            mBinding.pic.setImageBeans(new ArrayList<ImageItem>());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_xungang;
    }

    public interface ItemClickListener {

        void openPic(int index, PictureHorRecyclerview pictureView);

        void openCamera(int index, PictureHorRecyclerview pictureView);

        void delete(int index, PictureHorRecyclerview pictureView);

        void preview(int index, PictureHorRecyclerview pictureView);

        void onChecked(int index, boolean isCheck);
    }
}
