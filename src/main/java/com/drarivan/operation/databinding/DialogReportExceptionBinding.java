/*
 * Holds the six views of dialog_report_exception, each found once by id in the constructor; having
 * no variables, the binding never writes them.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.drarivan.operation.R;

// Binding of layout dialog_report_exception (what the data binding compiler would generate): its views by id.
public abstract class DialogReportExceptionBinding extends BaseBinding {
    public final TextView tvName;
    /**
     * A RadioButton, so it carries a checked state of its own.
     */
    public final RadioButton rbUrgent;
    public final EditText etContent;
    public final Button btnClose;
    public final Button btnHasReport;
    public final Button btnReport;

    protected DialogReportExceptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A view of another class under one of these ids throws ClassCastException here; an absent
        // id leaves its field null.
        tvName = root.findViewById(R.id.tv_name);
        rbUrgent = root.findViewById(R.id.rb_urgent);
        etContent = root.findViewById(R.id.et_content);
        btnClose = root.findViewById(R.id.btn_close);
        btnHasReport = root.findViewById(R.id.btn_has_report);
        btnReport = root.findViewById(R.id.btn_report);
    }
}
