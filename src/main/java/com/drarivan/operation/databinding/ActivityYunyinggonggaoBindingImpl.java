/*
 * Concrete activity_yunyinggonggao binding with no variables; a pass only clears the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityYunyinggonggaoBinding with no variables.
public class ActivityYunyinggonggaoBindingImpl extends ActivityYunyinggonggaoBinding {
    public ActivityYunyinggonggaoBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Tags the root view with this binding.
        setRootTag(root);
        invalidateAll();
    }
}
