// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem: one picked image (its file path
// or URL), passed between screens as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
