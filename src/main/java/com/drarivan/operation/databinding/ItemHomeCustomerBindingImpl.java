package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.HomeCustomerItem;

// ItemHomeCustomerBinding: variable item (HomeCustomerItem); binding shows its text.
public class ItemHomeCustomerBindingImpl extends ItemHomeCustomerBinding {
    private HomeCustomerItem item;

    public ItemHomeCustomerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvText.setText(item.getText());
    }
}
