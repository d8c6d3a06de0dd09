/*
 * Creates row holders by inflating item_xungang; the holders keep no view references and binding
 * sets nothing on the row.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class XunGangAdapter extends RecyclerView.Adapter<XunGangAdapter.XunGangHolder> {

    @Override
    public XunGangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // against the list while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xungang, parent, false);
        return new XunGangHolder(view);
    }

    @Override
    public void onBindViewHolder(XunGangHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class XunGangHolder extends RecyclerView.ViewHolder {

        public XunGangHolder(View itemView) {
            super(itemView);
        }
    }
}
