/*
 * Grid adapter over picked images that can append a placeholder add cell after the real images.
 * setImages copies the list and decides whether the placeholder exists, recording it in isAdded;
 * getImages strips it again, and each holder reports taps as a position, with -1 for the
 * placeholder. Deleting through the close icon removes the image from the adapter's list and
 * notifies the listener.
 */
package com.drarivan.operation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.drarivan.operation.R;
import com.drarivan.operation.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Sentinel position passed to onItemClick when the add cell is tapped.
     */
    private int IMAGE_ITEM_ADD = -1;

    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    /**
     * True while the last entry of mData is the placeholder rather than a real image.
     */
    private boolean isAdded;
    private Context mContext;
    private int maxImgCount;

    private OnRecyclerViewItemClickListener listener;
    private boolean isShowAdd=true;
    private boolean isShowDelete=true;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Takes effect on the next setImages call only; the current list is not rebuilt.
     */
    public void setIsShowAdd(boolean isShowAdd){
        this.isShowAdd=isShowAdd;
    }
    public void setIsShowDelete(boolean isShowDelete){
        this.isShowDelete=isShowDelete;
    }

    /**
     * maxImgCount must be assigned before setImages runs, since it decides whether the placeholder
     * is added.
     */
    public ImagePickerAdapter(Context mContext,List<ImageItem> data, int maxImgCount) {
        this.mContext=mContext;
        this.maxImgCount = maxImgCount;
        mInflater =LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setImages(List<ImageItem> data){
        // Copying detaches the adapter from the caller's list. Example with maxImgCount 9: three
        // images give four cells, the fourth being the placeholder; nine images give nine cells
        // and no placeholder.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            if(isShowAdd) {
                mData.add(new ImageItem());
                isAdded = true;
            }else{
                isAdded=false;
            }
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if(isAdded){
           // Returns a fresh list without the trailing placeholder; when there is none the
           // adapter's own list is returned, so changes to it change the grid.
           return new ArrayList<>(mData.subList(0,mData.size()-1));
        }else {
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_picture_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
        void onDelete();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView iv_img;
        private int clickPosition;
        private ImageView iv_close;

        public SelectedPicViewHolder(View view){
            super(view);
            iv_img= (ImageView) view.findViewById(R.id.iv_photo);
            iv_close= (ImageView) view.findViewById(R.id.iv_close);
        }

        public void bind(final int clickPosition){
            itemView.setOnClickListener(this);
            ViewUtils.expandViewTouchDelegate(iv_close, 50);
            final ImageItem item=mData.get(clickPosition);
            // The last cell is the placeholder only while isAdded holds; otherwise it is a real
            // image.
            if (isAdded && clickPosition == getItemCount()-1) {
                iv_img.setImageResource(R.mipmap.icon_add_pic);
                this.clickPosition = IMAGE_ITEM_ADD;
                iv_close.setVisibility(View.INVISIBLE);
            } else {
                if(isShowDelete){
                    iv_close.setVisibility(View.VISIBLE);
                }else{
                    iv_close.setVisibility(View.INVISIBLE);
                }
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,item.path, iv_img,0,0);
                this.clickPosition=clickPosition;
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The add cell's hidden close icon keeps its widened touch area; it deletes nothing.
                if(!isShowDelete || SelectedPicViewHolder.this.clickPosition == IMAGE_ITEM_ADD){
                    return;
                }
                    // contains and remove use ImageItem equals; after removal the listener hears
                    // of it before the grid redraws.
                    if (mData != null && item != null && mData!=null && mData.contains(item)) {
                        mData.remove(item);
                        if(listener!=null){
                            listener.onDelete();
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
        @Override
        public void onClick(View v) {
            // Placeholder taps arrive with position -1, real images with the position from the
            // last bind.
            if (listener != null){
                listener.onItemClick(v,clickPosition);
            }
        }
    }

}
