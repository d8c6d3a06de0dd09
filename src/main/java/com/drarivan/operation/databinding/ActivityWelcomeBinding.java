package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

// Binding of layout activity_welcome (what the data binding compiler would generate): its views by id.
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    protected ActivityWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
