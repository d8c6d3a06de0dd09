package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.HomeCustomerItem;

// ItemHomeCustomerBinding: variable item (HomeCustomerItem); binding shows its text.
public class ItemHomeCustomerBindingImpl extends ItemHomeCustomerBinding {
    private boolean dirty;
    private HomeCustomerItem item;

    public ItemHomeCustomerBindingImpl(DataBindingComponent component, View root) {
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
        item = (HomeCustomerItem) variable;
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
        tvText.setText(item.getText());
    }
}
