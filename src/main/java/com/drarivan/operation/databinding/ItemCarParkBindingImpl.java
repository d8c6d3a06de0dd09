package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.CarParkItem;

// ItemCarParkBinding: variable item (CarParkItem); binding shows the car park's name and address.
public class ItemCarParkBindingImpl extends ItemCarParkBinding {
    private boolean dirty;
    private CarParkItem item;

    public ItemCarParkBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item == null) {
            return;
        }
        tvParkName.setText(item.carPark.parkName);
        tvParkAddress.setText(item.carPark.parkAddress);
    }
}
