/*
 * Abstract binding for the deal-with-exception layout. After the base constructor, it resolves
 * eleven views from the root by id into final fields: the name, type, tip and description texts,
 * the picture layout, the tips input, the deal button, and the deal-name and deal-time rows with
 * their text views.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.PictureLayout;

// Binding of layout activity_deal_with_exception (what the data binding compiler would generate): its views by id.
public abstract class ActivityDealWithExceptionBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvExceptionType;
    public final TextView tvExceptionTip;
    public final TextView tvExceptionDes;
    public final PictureLayout pic;
    public final EditText etTips;
    public final Button btnDeal;
    public final LinearLayout llDealName;
    public final LinearLayout llDealTime;
    public final TextView tvDealName;
    public final TextView tvDealTime;

    protected ActivityDealWithExceptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Any id missing from the root leaves its field null, because findViewById returns null.
        tvName = root.findViewById(R.id.tv_name);
        tvExceptionType = root.findViewById(R.id.tv_exception_type);
        tvExceptionTip = root.findViewById(R.id.tv_exception_tip);
        tvExceptionDes = root.findViewById(R.id.tv_exception_des);
        pic = root.findViewById(R.id.pic);
        etTips = root.findViewById(R.id.et_tips);
        btnDeal = root.findViewById(R.id.btn_deal);
        // The row layouts and the text views are separate fields, so a row's visibility and its
        // text can be set independently.
        llDealName = root.findViewById(R.id.ll_deal_name);
        llDealTime = root.findViewById(R.id.ll_deal_time);
        tvDealName = root.findViewById(R.id.tv_deal_name);
        tvDealTime = root.findViewById(R.id.tv_deal_time);
    }
}
