/*
 * Holds the views of activity_xungang_recode, each looked up once by id in the constructor and
 * kept in a final field; no variables are bound.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout activity_xungang_recode (what the data binding compiler would generate): its views by id.
public abstract class ActivityXungangRecodeBinding extends BaseBinding {
    public final CardView cvTop1;
    public final TextView btnGangting;
    public final TextView btnJingli;
    public final TextView tvParkName;
    public final TextView tvDate;
    public final MyRecyclerview rvData;

    protected ActivityXungangRecodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup's generic result is cast to the field's type, so a view of another class
        // under that id throws ClassCastException here; a missing id leaves the field null.
        cvTop1 = root.findViewById(R.id.cv_top1);
        btnGangting = root.findViewById(R.id.btn_gangting);
        btnJingli = root.findViewById(R.id.btn_jingli);
        tvParkName = root.findViewById(R.id.tv_park_name);
        tvDate = root.findViewById(R.id.tv_date);
        rvData = root.findViewById(R.id.rv_data);
    }
}
