/*
 * Abstract binding for the park search screen. After the base constructor, it resolves four views
 * by id: the header row, the back icon, the search input and the results list.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout activity_search_park (what the data binding compiler would generate): its views by id.
public abstract class ActivitySearchParkBinding extends BaseBinding {
    public final LinearLayout llHeader;
    public final ImageView ivBack;
    public final EditText etSearch;
    public final MyRecyclerview rvData;

    protected ActivitySearchParkBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup returns null for an id that is not in the root, leaving that field null.
        llHeader = root.findViewById(R.id.ll_header);
        ivBack = root.findViewById(R.id.iv_back);
        etSearch = root.findViewById(R.id.et_search);
        rvData = root.findViewById(R.id.rv_data);
    }
}
