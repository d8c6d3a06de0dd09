package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.CarParkItem;

// Binding of layout item_car_park (what the data binding compiler would generate): its views by id.
public abstract class ItemCarParkBinding extends ItemBinding<CarParkItem> {
    public final TextView tvParkName;
    public final TextView tvParkAddress;

    /**
     * Both ids must be TextViews or subclasses; a missing one leaves null and the first bind then
     * throws.
     */
    protected ItemCarParkBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvParkName = root.findViewById(R.id.tv_park_name);
        tvParkAddress = root.findViewById(R.id.tv_park_address);
    }
}
