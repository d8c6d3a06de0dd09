/*
 * Concrete binding for activity_xunchang. The parent sets rvData and btnSubmit, then setRootTag
 * and invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityXunchangBinding with no variables.
public class ActivityXunchangBindingImpl extends ActivityXunchangBinding {
    public ActivityXunchangBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
