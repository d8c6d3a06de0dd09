/*
 * Concrete binding for activity_search_park. The parent fills its four fields, then setRootTag and
 * invalidateAll run.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivitySearchParkBinding with no variables.
public class ActivitySearchParkBindingImpl extends ActivitySearchParkBinding {
    public ActivitySearchParkBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
