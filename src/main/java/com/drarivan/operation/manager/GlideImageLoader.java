/*
 * Adapts Glide to the image picker's ImageLoader interface. Grid thumbnails get a placeholder, an
 * error image and rounded corners, while previews load the image plain; both cache original and
 * transformed data on disk.
 */
package com.drarivan.operation.manager;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.drarivan.operation.R;
import com.drarivan.operation.utils.DensityUtil;

public class GlideImageLoader implements ImageLoader{

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored, so sizing comes from the ImageView; the corner transform
        // gets 5 dp converted to pixels for the current density.
        GlideApp.with(activity)
                .load(path)
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCornersTransformation(DensityUtil.dp2px(activity,5), 0))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideApp.with(activity)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
