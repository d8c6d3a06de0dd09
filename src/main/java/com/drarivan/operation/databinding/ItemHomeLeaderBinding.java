/*
 * Holds item_home_leader's six views, found once by id, and accepts a QianDaoItem as its item
 * variable.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.QianDaoItem;

// Binding of layout item_home_leader (what the data binding compiler would generate): its views by id.
public abstract class ItemHomeLeaderBinding extends ItemBinding<QianDaoItem> {
    /**
     * ItemHomeLeaderBindingImpl adds no executeBindings, so setting the item only marks the
     * binding pending; the binding itself writes none of these views.
     */
    public final TextView tvParkName;
    public final TextView tvLocation;
    public final TextView tvTime;
    public final Button btnXunChang;
    public final Button btnQiandao;
    public final LinearLayout llUnSign;

    protected ItemHomeLeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A view of another class under any of these ids throws ClassCastException here; an absent
        // id leaves null.
        tvParkName = root.findViewById(R.id.tv_park_name);
        tvLocation = root.findViewById(R.id.tv_location);
        tvTime = root.findViewById(R.id.tv_time);
        btnXunChang = root.findViewById(R.id.btn_xun_chang);
        btnQiandao = root.findViewById(R.id.btn_qiandao);
        llUnSign = root.findViewById(R.id.ll_un_sign);
    }
}
