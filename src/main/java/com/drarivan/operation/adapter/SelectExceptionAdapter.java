/*
 * Lists ExcepetionType names as fixed-size labels and allows one selection. Clicking an unselected
 * row highlights it, passes its item to the listener and resets the label that was highlighted
 * before. lastView and selectedPos keep the selection across clicks and rebinding. setNoClick
 * clears the selection without a callback, and addDatas appends items and rebinds every row.
 */
package com.drarivan.operation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.ExcepetionType;
import com.drarivan.operation.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectExceptionAdapter extends RecyclerView.Adapter<SelectExceptionAdapter.SelectExceptionHolder> {

    private Context mContext;
    /**
     * Backing list; it starts empty and only grows through addDatas, and adapter positions index
     * it directly.
     */
    private List<ExcepetionType> datas = new ArrayList<>();

    private OnItemClickListener mListener;

    /**
     * Label currently drawn highlighted, or null when the selected row has no bound view; its tag
     * holds that row's position.
     */
    TextView lastView;
    /**
     * Adapter position of the selected type, or -1; a bound view is highlighted only for it.
     */
    private int selectedPos = -1;

    @Override
    public SelectExceptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because binding reads colours from it, and a holder is created before it
        // is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_exception, parent, false);
        SelectExceptionHolder holder = new SelectExceptionHolder(view);
        int padding = DensityUtil.dp2px(mContext, 12);
        // Two labels share the screen width with three 12dp gaps: if dp2px gives 36 on a
        // 1080px-wide screen, width is (1080 - 108) / 2 = 486px, with a fixed 30dp height.
        int width = (DensityUtil.getScreenWidth(parent.getContext()) - padding * 3) / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, DensityUtil.dp2px(mContext, 30));
        holder.tvName.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectExceptionHolder holder, final int position) {
        holder.tvName.setText(datas.get(position).abnormalName);
        // The tag lets a click compare its own position with the position of the selected label.
        holder.tvName.setTag(position);
        // A recycled label that showed the selection now shows another row, so it stops counting
        // as the selected view.
        if (holder.tvName == lastView) lastView = null;
        boolean selected = position == selectedPos;
        holder.tvName.setBackgroundResource(selected ? R.drawable.shape_round_red : R.drawable.shape_round_normal);
        holder.tvName.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.black3));
        if (selected) lastView = holder.tvName;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks neither select nor report anything.
                if (null != mListener) {
                    int lastId = -1;
                    // lastView holds the selected TextView while it shows the selected row; a
                    // rebind for another row clears it and the highlight.
                    if (lastView != null) lastId = (int) lastView.getTag();
                    // Clicking the row that is already selected changes nothing and does not call
                    // the listener again.
                    if (position == lastId) return;
                    holder.tvName.setBackgroundResource(R.drawable.shape_round_red);
                    holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    mListener.onItemClick(datas.get(position));

                    if (null != lastView) {
                        lastView.setBackgroundResource(R.drawable.shape_round_normal);
                        lastView.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
                    }
                    lastView = holder.tvName;
                    selectedPos = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Drops the selection and its highlight without any listener call, so the next click on any
     * row counts as a new choice.
     */
    public void setNoClick() {
        if (null != lastView) {
            lastView.setBackgroundResource(R.drawable.shape_round_normal);
            lastView.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
        }
        lastView = null;
        selectedPos = -1;
    }

    public void addDatas(List<ExcepetionType> data) {
        if (null != data) datas.addAll(data);
        // Runs even when data is null; the full rebind recomputes every highlight from
        // selectedPos.
        notifyDataSetChanged();
    }

    public class SelectExceptionHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public SelectExceptionHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ExcepetionType data);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
