/*
 * Shows a gate row from its KaiZhaItem's position and device id.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemYckzBinding: variable item (KaiZhaItem); binding shows the gate's position and device id.
public class ItemYckzBindingImpl extends ItemYckzBinding {
    public ItemYckzBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvPosition.setText(item.data.installPostion);
        // The fixed label is prepended to equipId, so an id of 12 shows the label then 12;
        // tvKaizha is never written here.
        tvEquip.setText("设备号：" + item.data.equipId);
    }
}
