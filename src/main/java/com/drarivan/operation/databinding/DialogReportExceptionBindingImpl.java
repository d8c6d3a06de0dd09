package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// DialogReportExceptionBinding with no variables: binding only marks itself clean.
public class DialogReportExceptionBindingImpl extends DialogReportExceptionBinding {
    private boolean dirty;

    public DialogReportExceptionBindingImpl(DataBindingComponent component, View root) {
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
