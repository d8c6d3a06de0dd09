/*
 * Concrete fragment_qt binding; it has no view fields and no variables, so a pass only clears the
 * pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// FragmentQtBinding with no variables.
public class FragmentQtBindingImpl extends FragmentQtBinding {
    public FragmentQtBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
