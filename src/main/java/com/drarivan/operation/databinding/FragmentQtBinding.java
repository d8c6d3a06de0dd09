package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

// Binding of layout fragment_qt (what the data binding compiler would generate): its views by id.
public abstract class FragmentQtBinding extends ViewDataBinding {
    protected FragmentQtBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
