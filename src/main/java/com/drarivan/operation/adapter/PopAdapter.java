/*
 * List adapter for a popup of plain strings, one item_pop_select row each; tapping a row passes
 * that row's string to the ItemClickListener.
 */
package com.drarivan.operation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivan.operation.R;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopHolder> {

    /**
     * Starts empty and only grows; no method here clears it.
     */
    private List<String> datas=new ArrayList<>();
    private ItemClickListener mListener;

    @Override
    public PopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_select,parent,false);
        return new PopHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopHolder holder, final int position) {
        holder.tvName.setText(datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // Uses the bound position; the listener is optional and taps are ignored while
                    // none is set.
                    mListener.onItemClick(datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends rather than replaces: calling it twice with ["A","B"] shows four rows. A null list
     * adds nothing but still triggers a redraw.
     */
    public void addDatas(List<String> datas){
        if(datas!=null){
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }
    public void setItemClickListener(ItemClickListener listener){
        this.mListener=listener;
    }


    public class PopHolder extends RecyclerView.ViewHolder{
        private TextView tvName;

        public PopHolder(View itemView) {
            super(itemView);
            tvName= (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    public interface ItemClickListener{
        void onItemClick(String name);
    }
}
