package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.XunJianRecordItem;

// Binding of layout item_xungang_record (what the data binding compiler would generate): its views by id.
public abstract class ItemXungangRecordBinding extends ItemBinding<XunJianRecordItem> {
    public final TextView tvReportName;
    public final TextView tvReportTime;

    /**
     * Both ids must be TextViews or subclasses; a missing one leaves its field null.
     */
    protected ItemXungangRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvReportName = root.findViewById(R.id.tv_report_name);
        tvReportTime = root.findViewById(R.id.tv_report_time);
    }
}
