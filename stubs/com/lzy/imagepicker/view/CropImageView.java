/*
 * Stand-in for the imagepicker library's CropImageView (not served by a registry), written from
 * the app's calls: only its crop-frame Style is used, as an ImagePicker setting.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
