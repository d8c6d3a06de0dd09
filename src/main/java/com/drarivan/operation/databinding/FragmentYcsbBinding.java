/*
 * Holds fragment_ycsb's two linear layouts and its list, found once by id in the constructor; no
 * variables are bound.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout fragment_ycsb (what the data binding compiler would generate): its views by id.
public abstract class FragmentYcsbBinding extends BaseBinding {
    public final LinearLayout llAddException;
    public final LinearLayout llAddJinjiException;
    public final MyRecyclerview rvData;

    protected FragmentYcsbBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup is cast to its field's type, so a different view class under that id fails
        // with ClassCastException; a missing id yields null.
        llAddException = root.findViewById(R.id.ll_add_exception);
        llAddJinjiException = root.findViewById(R.id.ll_add_jinji_exception);
        rvData = root.findViewById(R.id.rv_data);
    }
}
