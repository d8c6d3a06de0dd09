/*
 * Holds the twelve views of fragment_rydw, each found once by id in the constructor and stored in
 * a final field; no variables are bound, so code holding the binding fills and reads these views.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.drarivan.operation.R;

// Binding of layout fragment_rydw (what the data binding compiler would generate): its views by id.
public abstract class FragmentRydwBinding extends BaseBinding {
    /**
     * Typed as the map library's MapView, not a plain View.
     */
    public final MapView map;
    public final LinearLayout llSearch;
    public final EditText etSearch;
    public final TextView tvClose;
    public final ImageView ivLoaction;
    /**
     * Declared as a CheckBox, so it holds a checked state.
     */
    public final CheckBox ivLukuang;
    public final RelativeLayout rlInfo;
    public final TextView tvPeopleName;
    public final TextView tvAccount;
    public final TextView tvSignTime;
    public final TextView tvSignPark;
    public final ImageView ivLocus;

    protected FragmentRydwBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each assignment casts the lookup to the field's type; a view of another class throws
        // ClassCastException during construction and an absent id leaves the field null.
        map = root.findViewById(R.id.map);
        llSearch = root.findViewById(R.id.ll_search);
        etSearch = root.findViewById(R.id.et_search);
        tvClose = root.findViewById(R.id.tv_close);
        ivLoaction = root.findViewById(R.id.iv_loaction);
        ivLukuang = root.findViewById(R.id.iv_lukuang);
        rlInfo = root.findViewById(R.id.rl_info);
        tvPeopleName = root.findViewById(R.id.tv_people_name);
        tvAccount = root.findViewById(R.id.tv_account);
        tvSignTime = root.findViewById(R.id.tv_sign_time);
        tvSignPark = root.findViewById(R.id.tv_sign_park);
        ivLocus = root.findViewById(R.id.iv_locus);
    }
}
