package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.KaiZhaItem;

// ItemYckzBinding: variable item (KaiZhaItem); binding shows the gate's position and device id.
public class ItemYckzBindingImpl extends ItemYckzBinding {
    private KaiZhaItem item;

    public ItemYckzBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        item = (KaiZhaItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvPosition.setText(item.data.installPostion);
        tvEquip.setText("设备号：" + item.data.equipId);
    }
}
