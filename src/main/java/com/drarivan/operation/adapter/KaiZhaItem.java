/*
 * Row item for one KaiZhaBean in the item_yckz layout; tapping tvKaizha calls back the
 * KaiZhaListener given to the constructor.
 */
package com.drarivan.operation.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.KaiZhaBean;
import com.drarivan.operation.databinding.ItemYckzBinding;

public class KaiZhaItem extends BaseItem{
    private KaiZhaListener listener;
    public KaiZhaBean data;
    private ItemYckzBinding mBind;

    /**
     * listener must not be null: the click handler calls it without a check.
     */
    public KaiZhaItem(KaiZhaBean data, KaiZhaListener listener) {
        this.data = data;
        this.listener=listener;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        super.onBinding(position, viewDataBinding);
        mBind= (ItemYckzBinding) viewDataBinding;
        mBind.tvKaizha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.kaizha();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_yckz;
    }

    /**
     * The callback carries no data, so the receiver gets no indication of which row was tapped.
     */
    public interface KaiZhaListener{
        void kaizha();
    }
}
