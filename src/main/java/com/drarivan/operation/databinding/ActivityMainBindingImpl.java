/*
 * Concrete binding for activity_main. The parent sets viewpager and tabbar first, then setRootTag
 * and invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityMainBinding with no variables.
public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
