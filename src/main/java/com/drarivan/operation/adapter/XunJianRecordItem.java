/*
 * Binds one XunGangBean into the item_xungang_record layout and shows the reporter name and report
 * time after fixed Chinese labels.
 */
package com.drarivan.operation.adapter;

import android.databinding.ViewDataBinding;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.XunGangBean;
import com.drarivan.operation.databinding.ItemXungangRecordBinding;

public class XunJianRecordItem extends BaseItem {

    private ItemXungangRecordBinding mBind;
    public XunGangBean data;

    public XunJianRecordItem(XunGangBean data) {
        this.data = data;
    }

    @Override
    public void onBinding(int position, ViewDataBinding binding) {
        super.onBinding(position, binding);
        mBind = (ItemXungangRecordBinding) binding;
        // Both values are added by string concatenation, so a null userName or endTime shows as
        // the text null.
        mBind.tvReportName.setText("上报人：" + data.userName);
        mBind.tvReportTime.setText("上报时间：" + data.endTime);
    }

    @Override
    public int getLayout() {
        return R.layout.item_xungang_record;
    }
}
