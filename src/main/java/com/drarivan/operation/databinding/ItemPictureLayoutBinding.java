package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import com.drarivan.operation.R;

// Binding of layout item_picture_layout (what the data binding compiler would generate): its views by id.
public abstract class ItemPictureLayoutBinding extends ViewDataBinding {
    public final ImageView ivPhoto;
    public final ImageView ivClose;

    protected ItemPictureLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivPhoto = root.findViewById(R.id.iv_photo);
        ivClose = root.findViewById(R.id.iv_close);
    }
}
