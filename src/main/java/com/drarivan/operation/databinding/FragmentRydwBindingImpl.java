/*
 * Concrete fragment_rydw binding with no variables; each binding pass only clears the pending
 * flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// FragmentRydwBinding with no variables.
public class FragmentRydwBindingImpl extends FragmentRydwBinding {
    public FragmentRydwBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }
}
