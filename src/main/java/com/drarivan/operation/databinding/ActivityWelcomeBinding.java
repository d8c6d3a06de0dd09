package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// Binding of layout activity_welcome (what the data binding compiler would generate): its views by id.
public abstract class ActivityWelcomeBinding extends BaseBinding {
    /**
     * No views are bound, so this binding holds only the root.
     */
    protected ActivityWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
