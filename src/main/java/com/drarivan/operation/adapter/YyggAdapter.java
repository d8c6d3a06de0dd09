/*
 * Supplies holders for item_yygg rows; binding writes nothing into the row, and the holder keeps
 * no child view references.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class YyggAdapter extends RecyclerView.Adapter<YyggAdapter.YyggHolder> {

    @Override
    public YyggHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent resolves the root layout parameters, and attachToRoot is false since
        // RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yygg, parent, false);
        return new YyggHolder(view);
    }

    @Override
    public void onBindViewHolder(YyggHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class YyggHolder extends RecyclerView.ViewHolder {

        public YyggHolder(View itemView) {
            super(itemView);
        }

    }
}
