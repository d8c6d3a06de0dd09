package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// Binding of layout fragment_qt (what the data binding compiler would generate): its views by id.
public abstract class FragmentQtBinding extends BaseBinding {
    /**
     * No view is looked up here; only getRoot() reaches this layout.
     */
    protected FragmentQtBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
