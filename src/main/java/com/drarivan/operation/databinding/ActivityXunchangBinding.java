package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout activity_xunchang (what the data binding compiler would generate): its views by id.
public abstract class ActivityXunchangBinding extends BaseBinding {
    public final MyRecyclerview rvData;
    public final Button btnSubmit;

    /**
     * Both views are found once by id; a missing one leaves its final field null.
     */
    protected ActivityXunchangBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvData = root.findViewById(R.id.rv_data);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }
}
