/*
 * Concrete binding for activity_deal_with_exception. After the parent resolves its views,
 * setRootTag and then invalidateAll are called.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ActivityDealWithExceptionBinding with no variables.
public class ActivityDealWithExceptionBindingImpl extends ActivityDealWithExceptionBinding {
    public ActivityDealWithExceptionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
