/*
 * Holds item_ycsb's five views, found once by id, with an ExceptionItem as its item variable.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.ExceptionItem;

// Binding of layout item_ycsb (what the data binding compiler would generate): its views by id.
public abstract class ItemYcsbBinding extends ItemBinding<ExceptionItem> {
    public final TextView tvParkName;
    public final TextView tvType;
    public final TextView tvLevel;
    public final TextView tvTime;
    /**
     * A Button here, but ItemYcsbBindingImpl only sets its text from the item's status.
     */
    public final Button btnStatus;

    protected ItemYcsbBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A view of another class under these ids throws ClassCastException while constructing; a
        // missing id leaves null.
        tvParkName = root.findViewById(R.id.tv_park_name);
        tvType = root.findViewById(R.id.tv_type);
        tvLevel = root.findViewById(R.id.tv_level);
        tvTime = root.findViewById(R.id.tv_time);
        btnStatus = root.findViewById(R.id.btn_status);
    }
}
