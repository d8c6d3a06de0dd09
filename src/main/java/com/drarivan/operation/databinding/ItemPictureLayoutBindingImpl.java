/*
 * Concrete item_picture_layout binding; it has no variables, so a pass only clears the pending
 * flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemPictureLayoutBinding with no variables.
public class ItemPictureLayoutBindingImpl extends ItemPictureLayoutBinding {
    public ItemPictureLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }
}
