/*
 * Writes a customer row's text from its HomeCustomerItem each time a pass runs after the item is
 * set.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemHomeCustomerBinding: variable item (HomeCustomerItem); binding shows its text.
public class ItemHomeCustomerBindingImpl extends ItemHomeCustomerBinding {
    public ItemHomeCustomerBindingImpl(DataBindingComponent component, View root) {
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
        // Only tvText is bound; btnDo is left untouched by the binding.
        tvText.setText(item.getText());
    }
}
