package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.KaiZhaItem;

// Binding of layout item_yckz (what the data binding compiler would generate): its views by id.
public abstract class ItemYckzBinding extends ItemBinding<KaiZhaItem> {
    public final TextView tvPosition;
    public final TextView tvEquip;
    public final TextView tvKaizha;

    /**
     * All three ids must be TextViews or subclasses; tvKaizha is found but never set by this
     * binding.
     */
    protected ItemYckzBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPosition = root.findViewById(R.id.tv_position);
        tvEquip = root.findViewById(R.id.tv_equip);
        tvKaizha = root.findViewById(R.id.tv_kaizha);
    }
}
