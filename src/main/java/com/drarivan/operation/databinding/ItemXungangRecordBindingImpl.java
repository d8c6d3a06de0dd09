package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemXungangRecordBinding: variable item (XunJianRecordItem), whose onBinding fills the views itself.
public class ItemXungangRecordBindingImpl extends ItemXungangRecordBinding {
    public ItemXungangRecordBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // executeBindings only clears the dirty flag; this binding sets no view.
        invalidateAll();
    }
}
