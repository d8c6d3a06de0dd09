/*
 * Concrete binding for activity_test. The parent sets the ripple view first, then setRootTag and
 * invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityTestBinding with no variables.
public class ActivityTestBindingImpl extends ActivityTestBinding {
    public ActivityTestBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
