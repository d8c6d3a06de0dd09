/*
 * Concrete dialog_report_exception binding; with no variables, each pass just clears the pending
 * flag.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// DialogReportExceptionBinding with no variables.
public class DialogReportExceptionBindingImpl extends DialogReportExceptionBinding {
    public DialogReportExceptionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        // Sets the pending flag and schedules a pass.
        invalidateAll();
    }
}
