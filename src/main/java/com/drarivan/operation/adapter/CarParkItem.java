/*
 * Row item holding one CarPark in a public field, shown with the item_car_park layout through the
 * inherited item variable.
 */
package com.drarivan.operation.adapter;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.CarPark;

public class CarParkItem extends BaseItem{
    public CarPark carPark;

    public CarParkItem(CarPark carPark) {
        this.carPark = carPark;
    }

    @Override
    public int getLayout() {
        return R.layout.item_car_park;
    }
}
