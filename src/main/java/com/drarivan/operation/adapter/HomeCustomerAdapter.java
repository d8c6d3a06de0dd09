/*
 * Plain RecyclerView adapter that inflates item_home_customer into a bare holder; it binds nothing
 * and reports a count of zero, so a RecyclerView using it shows no rows.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;

public class HomeCustomerAdapter extends RecyclerView.Adapter<HomeCustomerAdapter.HomeCustomerHolder>{
    @Override
    public HomeCustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_customer,parent,false);
        return new HomeCustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeCustomerHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holder keeps only the inflated root as itemView and looks up no child views.
     */
    public class HomeCustomerHolder extends RecyclerView.ViewHolder{

        public HomeCustomerHolder(View itemView) {
            super(itemView);

        }
    }
}
