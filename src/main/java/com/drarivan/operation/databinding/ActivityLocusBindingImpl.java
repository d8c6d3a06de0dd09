/*
 * Concrete binding for activity_locus. The parent sets map first, then setRootTag and
 * invalidateAll run, in that order.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityLocusBinding with no variables.
public class ActivityLocusBindingImpl extends ActivityLocusBinding {
    public ActivityLocusBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
