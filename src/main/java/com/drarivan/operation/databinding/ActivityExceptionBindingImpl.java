/*
 * Concrete binding for activity_exception. The parent sets rvData first, then setRootTag and
 * invalidateAll run, in that order.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityExceptionBinding with no variables.
public class ActivityExceptionBindingImpl extends ActivityExceptionBinding {
    public ActivityExceptionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
