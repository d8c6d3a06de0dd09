package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.CarParkItem;

// ItemCarParkBinding: variable item (CarParkItem); binding shows the car park's name and address.
public class ItemCarParkBindingImpl extends ItemCarParkBinding {
    private CarParkItem item;

    public ItemCarParkBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        item = (CarParkItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvParkName.setText(item.carPark.parkName);
        tvParkAddress.setText(item.carPark.parkAddress);
    }
}
