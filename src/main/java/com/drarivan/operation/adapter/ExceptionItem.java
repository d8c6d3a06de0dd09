/*
 * Row item for one ExceptionBean in the item_ycsb layout: onBinding colors the status button by
 * data.status and makes the button open DealWithExceptionActivity with the bean, while the getters
 * build the label texts for the row.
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
import com.drarivan.operation.databinding.ItemYcsbBinding;
import com.drarivan.operation.manager.RouterManager;

public class ExceptionItem extends BaseItem{
    public ExceptionBean data;
    public ItemYcsbBinding mBind;
    private Context mContext;

    /**
     * The context is later cast to Activity for navigation, so it must be an Activity.
     */
    public ExceptionItem(Context context,ExceptionBean data) {
        this.data = data;
        this.mContext=context;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        super.onBinding(position, viewDataBinding);
        mBind= (ItemYcsbBinding) viewDataBinding;
        //状态 1:未处理 其他:已处理
        if(data.status==1){
            mBind.btnStatus.setBackgroundResource(R.drawable.shape_round_red);
        }else {
            mBind.btnStatus.setBackgroundResource(R.drawable.shape_round_main_color);
        }
        mBind.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean travels under the key "data" as a Parcelable.
                Bundle bundle=new Bundle();
                bundle.putParcelable("data",data);
                RouterManager.next(((Activity)mContext), DealWithExceptionActivity.class,bundle,-1);
            }
        });
    }

    public String getType(){
       return "异常类型:"+data.abnormalType;
    }

    /**
     * Only level 1 gives the first text; every other value, including 0, gives the second.
     */
    public String getLeavel(){
        if(data.abnormalLevel==1){
            return "异常级别:异常";
        }else {
            return "异常级别:紧急预警";
        }
    }

    public String getStatus() {
        //状态 1:未处理 其他:已处理
        if(data.status==1){
            return "未处理";
        }else {
            return "已处理";
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_ycsb;
    }
}
