package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemXungangBinding: variable item (XunJianZhibiaoItem or RecordDetailItem), whose onBinding fills the views itself.
public class ItemXungangBindingImpl extends ItemXungangBinding {
    public ItemXungangBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // executeBindings only clears the dirty flag; this binding sets no view.
        invalidateAll();
    }
}
