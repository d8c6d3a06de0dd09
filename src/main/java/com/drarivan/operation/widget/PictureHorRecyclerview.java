/*
 * Shows a horizontal strip of image thumbnails backed by an ImagePickerAdapter, which is built
 * with the value 9, and spaces them with a transparent divider. Tapping an entry whose position is
 * not -1 first calls onPreview, then starts the image picker's preview and delete activity for a
 * result. That launch passes the adapter's current images, the tapped index and the delete flag. A
 * position of -1 calls onAddClick when adding is allowed. The host registers an
 * ImageClickListener, handles the activity result and reads the final list back through
 * getTotleImages.
 */
package com.drarivan.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PictureHorRecyclerview extends RecyclerView {

    /**
     * onPreview and onDelete are null-checked before use, but the add branch calls onAddClick
     * directly.
     */
    private ImageClickListener mListener;

    /**
     * Has the same value, 101, as PictureLayout.REQUEST_CODE_PREVIEW, so the request code alone
     * does not show which view started the preview.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * It is cast to Activity to start the preview, so these views must be created with an Activity
     * context.
     */
    private Context mContext;
    private ImagePickerAdapter mAdapter;
    /**
     * This is only the adapter's initial empty list; setImageBeans hands the new list to the
     * adapter and leaves this field unchanged.
     */
    private List<ImageItem> imageBeans;
    private boolean isCanAdd = true;
    private boolean isDelete = true;
    private boolean isShowAdd = true;

    public PictureHorRecyclerview(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PictureHorRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public PictureHorRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        imageBeans = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(mContext, imageBeans, 9);
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(mAdapter);
        // The divider is transparent with no outer edges, so it only adds 10 horizontal and 20
        // vertical spacing between cells.
        RecycleViewDivider devider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.transparent))
                .gridBottomVisible(false)
                .gridTopVisible(false)
                .gridLeftVisible(false)
                .gridRightVisible(false)
                .gridHorizontalSpacing(10)
                .gridVerticalSpacing(20)
                .create();
        addItemDecoration(devider);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != -1) {
                    // Tells the host which strip the preview's result belongs to.
                    if (mListener != null) mListener.onPreview();
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The cast selects the ArrayList overload of putExtra and requires getImages
                    // to return an ArrayList.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra(ImagePicker.EXTRA_IS_DELETE, isDelete);
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                } else {
                    if (isCanAdd) {
                        mListener.onAddClick();
                    }
                }
            }

            @Override
            public void onDelete() {
                if (mListener != null) mListener.onDelete();
            }
        });
    }

    public List<ImageItem> getTotleImages() {
        return mAdapter.getImages();
    }

    public void setImageBeans(List<ImageItem> list) {
        mAdapter.setImages(list);
    }

    /**
     * Updates both the delete icons in the adapter and the flag sent with the next preview, then
     * redraws every cell.
     */
    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
        mAdapter.setIsShowDelete(isDelete);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only gates the onAddClick callback; hiding the add cell itself is done by setIsShowAdd.
     */
    public void setIsCanAdd(boolean isCanAdd) {
        this.isCanAdd = isCanAdd;
    }

    public void setIsShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
        mAdapter.setIsShowAdd(isShowAdd);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * onPreview fires just before the preview activity starts, and onDelete relays the adapter's
     * delete event.
     */
    public interface ImageClickListener {
        void onAddClick();

        void onPreview();

        void onDelete();
    }

    public void setImageClickListener(ImageClickListener listener) {
        mListener = listener;
    }
}
