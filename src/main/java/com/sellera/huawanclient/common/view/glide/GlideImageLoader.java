package com.sellera.huawanclient.common.view.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows the picked local files through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * path is a local file. The view's own size limits the decode, so width and height are not
     * needed here.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }
}
