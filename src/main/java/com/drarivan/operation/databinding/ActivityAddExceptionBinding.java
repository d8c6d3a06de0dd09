/*
 * Abstract binding for the add-exception screen. After the base constructor, it looks up six views
 * in the root by id and keeps them in final fields for AddExceptionActivity to use.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.PictureLayout;

// Binding of layout activity_add_exception (what the data binding compiler would generate): its views by id.
public abstract class ActivityAddExceptionBinding extends BaseBinding {
    public final LinearLayout llPark;
    public final TextView tvParkName;
    public final RecyclerView rvType;
    public final EditText etContent;
    public final PictureLayout pic;
    public final Button btnSubmit;

    protected ActivityAddExceptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id that is not in the root's tree, and that field then
        // stays null for the life of the object.
        llPark = root.findViewById(R.id.ll_park);
        tvParkName = root.findViewById(R.id.tv_park_name);
        rvType = root.findViewById(R.id.rv_type);
        etContent = root.findViewById(R.id.et_content);
        pic = root.findViewById(R.id.pic);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }
}
