/*
 * Concrete fragment_first_page binding; its passes bind nothing and only clear the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// FragmentFirstPageBinding with no variables.
public class FragmentFirstPageBindingImpl extends FragmentFirstPageBinding {
    public FragmentFirstPageBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Tags the root with this binding.
        setRootTag(root);
        invalidateAll();
    }
}
