package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.ExceptionItem;

// ItemYcsbBinding: variable item (ExceptionItem); binding shows its park, type, level, time and status.
public class ItemYcsbBindingImpl extends ItemYcsbBinding {
    private ExceptionItem item;

    public ItemYcsbBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        item = (ExceptionItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvParkName.setText(item.data.parkName);
        tvType.setText(item.getType());
        tvLevel.setText(item.getLeavel());
        tvTime.setText(item.data.abnormalTime);
        btnStatus.setText(item.getStatus());
    }
}
