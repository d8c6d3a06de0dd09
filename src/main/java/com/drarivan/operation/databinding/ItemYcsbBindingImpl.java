/*
 * Fills an exception row from its ExceptionItem each time a pass runs after the item is set.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemYcsbBinding: variable item (ExceptionItem); binding shows its park, type, level, time and status.
public class ItemYcsbBindingImpl extends ItemYcsbBinding {
    public ItemYcsbBindingImpl(DataBindingComponent component, View root) {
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
        tvParkName.setText(item.data.parkName);
        // Type, level and status come from the item's getters, while park name and time are copied
        // straight from its data.
        tvType.setText(item.getType());
        tvLevel.setText(item.getLeavel());
        tvTime.setText(item.data.abnormalTime);
        btnStatus.setText(item.getStatus());
    }
}
