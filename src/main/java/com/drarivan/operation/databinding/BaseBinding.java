package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

// What the data binding compiler generates in every binding, written once for the hand-written
// ones: a binding is dirty until its views are bound; a layout without variables binds nothing.
public abstract class BaseBinding extends ViewDataBinding {
    private boolean dirty;

    protected BaseBinding(DataBindingComponent component, View root) {
        // Zero observable fields are tracked, so onFieldChange has nothing of its own to handle.
        super(component, root, 0);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // Schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller the variable was not taken; ItemBinding overrides this for
        // BR.item.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
