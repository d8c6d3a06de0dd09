package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.amap.api.maps.MapView;
import com.drarivan.operation.R;

// Binding of layout activity_locus (what the data binding compiler would generate): its views by id.
public abstract class ActivityLocusBinding extends BaseBinding {
    public final MapView map;

    /**
     * Only map is bound, and it stays null if R.id.map is absent.
     */
    protected ActivityLocusBinding(DataBindingComponent component, View root) {
        super(component, root);
        map = root.findViewById(R.id.map);
    }
}
