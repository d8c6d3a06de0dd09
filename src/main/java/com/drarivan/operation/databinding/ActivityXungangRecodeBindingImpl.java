/*
 * Concrete activity_xungang_recode binding; its binding passes only clear the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityXungangRecodeBinding with no variables.
public class ActivityXungangRecodeBindingImpl extends ActivityXungangRecodeBinding {
    public ActivityXungangRecodeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Marks the binding pending and schedules its first pass.
        invalidateAll();
    }
}
