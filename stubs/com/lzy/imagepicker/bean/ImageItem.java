/*
 * Stand-in for the imagepicker library's ImageItem (not served by a registry), written from the
 * app's calls: one picked image, passed back in the result Intent.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
