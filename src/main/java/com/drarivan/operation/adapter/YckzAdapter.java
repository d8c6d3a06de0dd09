/*
 * Supplies holders for item_yckz rows; binding writes nothing into the row, and the holder stores
 * no child views.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class YckzAdapter extends RecyclerView.Adapter<YckzAdapter.YckzHolder> {

    @Override
    public YckzHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the root's layout parameters come
        // from the list, and RecyclerView then adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yckz, parent, false);
        return new YckzHolder(view);
    }

    @Override
    public void onBindViewHolder(YckzHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class YckzHolder extends RecyclerView.ViewHolder {

        public YckzHolder(View itemView) {
            super(itemView);
        }

    }
}
