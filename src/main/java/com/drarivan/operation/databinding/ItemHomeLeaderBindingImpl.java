package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;

// ItemHomeLeaderBinding: variable item (QianDaoItem), whose onBinding fills the views itself.
public class ItemHomeLeaderBindingImpl extends ItemHomeLeaderBinding {
    public ItemHomeLeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == BR.item;
    }
}
