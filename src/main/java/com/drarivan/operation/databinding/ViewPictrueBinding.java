/*
 * Holds view_pictrue's three text views, found once by id in the constructor; with no variables
 * the binding never writes them.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;

// Binding of layout view_pictrue (what the data binding compiler would generate): its views by id.
public abstract class ViewPictrueBinding extends BaseBinding {
    public final TextView tvViewPictureAlbum;
    public final TextView tvViewPictureCamera;
    public final TextView tvViewPictureCancle;

    protected ViewPictrueBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup is cast to TextView, so another view class under these ids throws
        // ClassCastException; a missing id leaves null.
        tvViewPictureAlbum = root.findViewById(R.id.tv_view_picture_album);
        tvViewPictureCamera = root.findViewById(R.id.tv_view_picture_camera);
        tvViewPictureCancle = root.findViewById(R.id.tv_view_picture_cancle);
    }
}
