package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.RippleBackground;

// Binding of layout activity_test (what the data binding compiler would generate): its views by id.
public abstract class ActivityTestBinding extends BaseBinding {
    public final RippleBackground layoutRippleAnimation;

    /**
     * Only the ripple layout is bound; a missing id gives null.
     */
    protected ActivityTestBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutRippleAnimation = root.findViewById(R.id.layout_ripple_animation);
    }
}
