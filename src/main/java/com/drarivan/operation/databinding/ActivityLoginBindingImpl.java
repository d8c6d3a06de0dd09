/*
 * Concrete binding for activity_login. The parent fills its five fields first, then setRootTag and
 * invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityLoginBinding with no variables.
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    public ActivityLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
