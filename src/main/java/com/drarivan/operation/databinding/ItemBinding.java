package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.drarivan.operation.BR;

// A list item's binding: it has the one variable item (BR.item), the list's item for its row.
public abstract class ItemBinding<T> extends BaseBinding {
    protected T item;

    protected ItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so the caller knows the value was not taken.
        if (variableId != BR.item) {
            return false;
        }
        // Unchecked: a value of the wrong type is caught only when a subclass reads item as its
        // own type.
        item = (T) variable;
        invalidateAll();
        return true;
    }
}
