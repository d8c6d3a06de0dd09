package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.drarivan.operation.R;

// Binding of layout dialog_kaizha (what the data binding compiler would generate): its views by id.
public abstract class DialogKaizhaBinding extends BaseBinding {
    public final EditText etReason;
    public final Button btnCancel;
    public final Button btnSure;

    /**
     * Ids are looked up only under the given root. A missing one leaves null, and a view of
     * another class throws.
     */
    protected DialogKaizhaBinding(DataBindingComponent component, View root) {
        super(component, root);
        etReason = root.findViewById(R.id.et_reason);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnSure = root.findViewById(R.id.btn_sure);
    }
}
