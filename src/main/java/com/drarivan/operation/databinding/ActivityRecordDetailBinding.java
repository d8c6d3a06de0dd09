package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout activity_record_detail (what the data binding compiler would generate): its views by id.
public abstract class ActivityRecordDetailBinding extends BaseBinding {
    public final MyRecyclerview rvData;

    /**
     * rvData is resolved once and is null if activity_record_detail lacks rv_data.
     */
    protected ActivityRecordDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvData = root.findViewById(R.id.rv_data);
    }
}
