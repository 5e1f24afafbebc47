/*
 * Stand-in for the imagepicker library's ImageLoader (not served by a registry), written from the
 * app's calls: how the picker's images are shown (the app gives a Glide-based one).
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
