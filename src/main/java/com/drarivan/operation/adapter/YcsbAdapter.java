/*
 * Supplies holders for item_ycsb rows; binding writes nothing into the row, and the holder keeps
 * no child view references.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class YcsbAdapter extends RecyclerView.Adapter<YcsbAdapter.YcsbHolder> {

    @Override
    public YcsbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout-parameter resolution; attachToRoot stays false
        // because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ycsb, parent, false);
        return new YcsbHolder(view);
    }

    @Override
    public void onBindViewHolder(YcsbHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class YcsbHolder extends RecyclerView.ViewHolder {

        public YcsbHolder(View itemView) {
            super(itemView);
        }

    }
}
