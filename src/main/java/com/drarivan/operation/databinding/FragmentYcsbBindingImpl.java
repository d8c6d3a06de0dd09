/*
 * Concrete fragment_ycsb binding without variables; a binding pass only resets the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// FragmentYcsbBinding with no variables.
public class FragmentYcsbBindingImpl extends FragmentYcsbBinding {
    public FragmentYcsbBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }
}
