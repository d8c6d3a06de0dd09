/*
 * Concrete binding for activity_add_exception. Its parent fills the view fields first, then
 * setRootTag and invalidateAll run, in that order.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityAddExceptionBinding with no variables.
public class ActivityAddExceptionBindingImpl extends ActivityAddExceptionBinding {
    public ActivityAddExceptionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
