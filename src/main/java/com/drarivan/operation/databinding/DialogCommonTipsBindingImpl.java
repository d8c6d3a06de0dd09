/*
 * Concrete dialog_common_tips binding; CommonTipsDialog writes the texts itself, so a pass only
 * clears the pending flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// DialogCommonTipsBinding with no variables.
public class DialogCommonTipsBindingImpl extends DialogCommonTipsBinding {
    public DialogCommonTipsBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
