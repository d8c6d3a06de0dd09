package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.ExceptionItem;

// ItemYcsbBinding: variable item (ExceptionItem); binding shows its park, type, level, time and status.
public class ItemYcsbBindingImpl extends ItemYcsbBinding {
    private boolean dirty;
    private ExceptionItem item;

    public ItemYcsbBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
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
