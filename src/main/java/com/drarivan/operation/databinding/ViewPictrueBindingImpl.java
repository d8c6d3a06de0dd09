/*
 * Concrete view_pictrue binding without variables; each pass only clears the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ViewPictrueBinding with no variables.
public class ViewPictrueBindingImpl extends ViewPictrueBinding {
    public ViewPictrueBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Marks the binding pending and schedules a pass.
        invalidateAll();
    }
}
