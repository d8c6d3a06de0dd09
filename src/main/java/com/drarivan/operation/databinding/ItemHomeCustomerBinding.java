package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.HomeCustomerItem;

// Binding of layout item_home_customer (what the data binding compiler would generate): its views by id.
public abstract class ItemHomeCustomerBinding extends ItemBinding<HomeCustomerItem> {
    public final TextView tvText;
    public final Button btnDo;

    /**
     * tv_text must be a TextView and btn_do a Button, or a subclass of each.
     */
    protected ItemHomeCustomerBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvText = root.findViewById(R.id.tv_text);
        btnDo = root.findViewById(R.id.btn_do);
    }
}
