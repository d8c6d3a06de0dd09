package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;

// ItemXungangBinding: variable item (XunJianZhibiaoItem or RecordDetailItem), whose onBinding fills the views itself.
public class ItemXungangBindingImpl extends ItemXungangBinding {
    public ItemXungangBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == BR.item;
    }
}
