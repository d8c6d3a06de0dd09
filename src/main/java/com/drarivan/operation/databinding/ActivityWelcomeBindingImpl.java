/*
 * Concrete binding for activity_welcome, whose parent holds no views. The constructor only calls
 * setRootTag and then invalidateAll.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityWelcomeBinding with no variables.
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
    public ActivityWelcomeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
