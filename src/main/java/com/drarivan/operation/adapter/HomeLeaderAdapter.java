/*
 * Plain RecyclerView adapter that inflates item_home_leader into a holder; onBindViewHolder does
 * nothing and getItemCount returns zero, so no rows are created from it.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class HomeLeaderAdapter extends RecyclerView.Adapter<HomeLeaderAdapter.HomeLeaderHolder>{


    @Override
    public HomeLeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_leader,parent,false);
        return new HomeLeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeLeaderHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holder stores nothing beyond the itemView passed to the base class.
     */
    public class HomeLeaderHolder extends RecyclerView.ViewHolder{

        public HomeLeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
