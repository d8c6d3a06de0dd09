/*
 * Concrete activity_xungang binding; its binding passes only clear the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityXungangBinding with no variables.
public class ActivityXungangBindingImpl extends ActivityXungangBinding {
    public ActivityXungangBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Marks the binding pending and schedules its first pass.
        invalidateAll();
    }
}
