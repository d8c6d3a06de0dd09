package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.amap.api.maps.MapView;
import com.drarivan.operation.R;

// Binding of layout activity_locus (what the data binding compiler would generate): its views by id.
public abstract class ActivityLocusBinding extends ViewDataBinding {
    public final MapView map;

    protected ActivityLocusBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        map = root.findViewById(R.id.map);
    }
}
