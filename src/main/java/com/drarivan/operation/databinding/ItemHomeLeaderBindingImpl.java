package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemHomeLeaderBinding: variable item (QianDaoItem), whose onBinding fills the views itself.
public class ItemHomeLeaderBindingImpl extends ItemHomeLeaderBinding {
    public ItemHomeLeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // executeBindings is BaseBinding's, which only clears the dirty flag; it sets no view.
        invalidateAll();
    }
}
