package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import com.drarivan.operation.R;

// Binding of layout item_picture_layout (what the data binding compiler would generate): its views by id.
public abstract class ItemPictureLayoutBinding extends BaseBinding {
    public final ImageView ivPhoto;
    public final ImageView ivClose;

    /**
     * Extends BaseBinding rather than ItemBinding, so setVariable rejects BR.item too.
     */
    protected ItemPictureLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivPhoto = root.findViewById(R.id.iv_photo);
        ivClose = root.findViewById(R.id.iv_close);
    }
}
