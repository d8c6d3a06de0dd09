/*
 * Concrete binding for activity_top_bar_base. The parent fills its eleven fields, then setRootTag
 * and invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityTopBarBaseBinding with no variables.
public class ActivityTopBarBaseBindingImpl extends ActivityTopBarBaseBinding {
    public ActivityTopBarBaseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
