/*
 * Row item for one ExceptionBean in the item_home_customer layout: getText chooses the text to
 * show, and binding wires btnDo to open DealWithExceptionActivity with the bean under the key
 * "data".
 */
package com.drarivan.operation.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.drarivan.operation.R;
import com.drarivan.operation.activity.DealWithExceptionActivity;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.databinding.ItemHomeCustomerBinding;
import com.drarivan.operation.manager.RouterManager;

public class HomeCustomerItem extends BaseItem{
    public ExceptionBean data;
    private Context mContext;
    private ItemHomeCustomerBinding mBingding;

    /**
     * The context must be an Activity, since the click handler casts it.
     */
    public HomeCustomerItem(Context context,ExceptionBean data) {
        this.data = data;
        this.mContext=context;
    }
    public String getText(){
        // Comparing from the literal keeps a null abnormalType from throwing; in that case the
        // type itself, null, is returned.
        if("其他".equals(data.abnormalType)){
            return data.abnormalContent;
        }
        return data.abnormalType;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        super.onBinding(position, viewDataBinding);
        mBingding= (ItemHomeCustomerBinding) viewDataBinding;

        // A new listener is set on each bind, replacing the one left from the row's previous item.
        mBingding.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putParcelable("data",data);
                RouterManager.next(((Activity)mContext), DealWithExceptionActivity.class,bundle,-1);
            }
        });



    }

    @Override
    public int getLayout() {
        return R.layout.item_home_customer;
    }
}
