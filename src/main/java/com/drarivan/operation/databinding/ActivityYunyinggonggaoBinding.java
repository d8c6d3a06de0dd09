package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout activity_yunyinggonggao (what the data binding compiler would generate): its views by id.
public abstract class ActivityYunyinggonggaoBinding extends BaseBinding {
    public final MyRecyclerview rvData;

    /**
     * rv_data must be a MyRecyclerview or a subclass, or construction throws ClassCastException.
     */
    protected ActivityYunyinggonggaoBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvData = root.findViewById(R.id.rv_data);
    }
}
