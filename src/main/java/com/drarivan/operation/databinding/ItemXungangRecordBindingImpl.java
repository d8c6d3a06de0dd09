package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;

// ItemXungangRecordBinding: variable item (XunJianRecordItem), whose onBinding fills the views itself.
public class ItemXungangRecordBindingImpl extends ItemXungangRecordBinding {
    public ItemXungangRecordBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == BR.item;
    }
}
