/*
 * Concrete fragment_yckz binding; it binds no variables, so each pass only clears the pending
 * flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// FragmentYckzBinding with no variables.
public class FragmentYckzBindingImpl extends FragmentYckzBinding {
    public FragmentYckzBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
