/*
 * Concrete dialog_kaizha binding with no variables, so a binding pass changes no view and only
 * clears the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// DialogKaizhaBinding with no variables.
public class DialogKaizhaBindingImpl extends DialogKaizhaBinding {
    public DialogKaizhaBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
