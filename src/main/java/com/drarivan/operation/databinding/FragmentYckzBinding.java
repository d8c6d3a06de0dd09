/*
 * Holds fragment_yckz's three views, found once by id; the binding has no variables and never
 * writes them.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout fragment_yckz (what the data binding compiler would generate): its views by id.
public abstract class FragmentYckzBinding extends BaseBinding {
    public final RelativeLayout rlSelect;
    public final TextView tvSelectName;
    public final MyRecyclerview rvData;

    protected FragmentYckzBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A mismatched view class under these ids throws ClassCastException here; a missing id
        // leaves the field null.
        rlSelect = root.findViewById(R.id.rl_select);
        tvSelectName = root.findViewById(R.id.tv_select_name);
        rvData = root.findViewById(R.id.rv_data);
    }
}
