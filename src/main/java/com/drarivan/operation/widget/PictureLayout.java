/*
 * Shows the same image-picker list as PictureHorRecyclerview, but as a three-column grid, and uses
 * the same preview launch and add handling. Tapping an image calls startActivityForResult with
 * REQUEST_CODE_PREVIEW. A position of -1 calls onAddClick when isCanAdd is set. The listener here
 * has only onAddClick, and the adapter's delete event is ignored, so the host learns about
 * deletions only from the preview activity's result.
 */
package com.drarivan.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

public class PictureLayout extends RecyclerView {

    private ImageClickListener mListener;

    /**
     * Has the same value, 101, as PictureHorRecyclerview.REQUEST_CODE_PREVIEW.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * It is cast to Activity to start the preview, so it must be an Activity.
     */
    private Context mContext;
    private ImagePickerAdapter mAdapter;
    private List<ImageItem> imageBeans;
    private boolean isCanAdd = true;
    private boolean isDelete = true;
    private boolean isShowAdd = true;

    public PictureLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        imageBeans = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(mContext, imageBeans, 9);
        // Fills rows of three, so 7 images take three rows laid out 3, 3 and 1.
        setLayoutManager(new GridLayoutManager(mContext, 3));
        setAdapter(mAdapter);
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
                // Any position other than -1 opens the preview at that index; -1 goes to the add
                // branch.
                if (position != -1) {
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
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

            // Adapter delete events stop here and reach no listener.
            @Override
            public void onDelete() {

            }
        });
    }

    public List<ImageItem> getTotleImages() {
        return mAdapter.getImages();
    }

    /**
     * Replaces the adapter's images; the imageBeans field keeps the initial empty list.
     */
    public void setImageBeans(List<ImageItem> list) {
        mAdapter.setImages(list);
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
        mAdapter.setIsShowDelete(isDelete);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only gates onAddClick; it does not change what the adapter shows.
     */
    public void setIsCanAdd(boolean isCanAdd) {
        this.isCanAdd = isCanAdd;
    }

    public void setIsShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
        mAdapter.setIsShowAdd(isShowAdd);
        mAdapter.notifyDataSetChanged();
    }

    public interface ImageClickListener {
        void onAddClick();
    }

    public void setImageClickListener(ImageClickListener listener) {
        mListener = listener;
    }
}
