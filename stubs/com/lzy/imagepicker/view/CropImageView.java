// Stand-in for ImagePicker's com.lzy.imagepicker.view.CropImageView: only the crop frame style the
// app names in its settings (cropping is off in this app).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE }
}
