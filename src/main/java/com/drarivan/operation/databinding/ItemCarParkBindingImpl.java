/*
 * Fills a car park row from its CarParkItem whenever the item is set and the scheduled pass runs.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemCarParkBinding: variable item (CarParkItem); binding shows the car park's name and address.
public class ItemCarParkBindingImpl extends ItemCarParkBinding {
    public ItemCarParkBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag first; with a null item the views then keep their previous text.
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvParkName.setText(item.carPark.parkName);
        tvParkAddress.setText(item.carPark.parkAddress);
    }
}
