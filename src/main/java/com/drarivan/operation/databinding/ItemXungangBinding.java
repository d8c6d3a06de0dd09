/*
 * Holds item_xungang's five views, found once by id; its item variable is typed BaseItem, so any
 * BaseItem subclass can be set.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.PictureHorRecyclerview;
import com.drarivan.operation.adapter.BaseItem;

// Binding of layout item_xungang (what the data binding compiler would generate): its views by id.
public abstract class ItemXungangBinding extends ItemBinding<BaseItem> {
    /**
     * ItemXungangBindingImpl overrides no executeBindings, so none of these views is written by
     * the binding itself.
     */
    public final TextView tvIndex;
    public final TextView tvName;
    public final CheckBox cbCheck;
    public final LinearLayout llCb;
    public final PictureHorRecyclerview pic;

    protected ItemXungangBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A mismatched view class throws ClassCastException here; a missing id leaves the field
        // null.
        tvIndex = root.findViewById(R.id.tv_index);
        tvName = root.findViewById(R.id.tv_name);
        cbCheck = root.findViewById(R.id.cb_check);
        llCb = root.findViewById(R.id.ll_cb);
        pic = root.findViewById(R.id.pic);
    }
}
