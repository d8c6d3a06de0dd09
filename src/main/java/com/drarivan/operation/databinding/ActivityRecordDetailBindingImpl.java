/*
 * Concrete binding for activity_record_detail. The parent sets rvData first, then setRootTag and
 * invalidateAll run, in that order.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityRecordDetailBinding with no variables.
public class ActivityRecordDetailBindingImpl extends ActivityRecordDetailBinding {
    public ActivityRecordDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
