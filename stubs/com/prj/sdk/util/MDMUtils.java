/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: the screen size and the installed version of a package.
 */
package com.prj.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class MDMUtils {

    /** Screen width and height in pixels, set by initScreenSize. */
    public static int screenWidth;
    public static int screenHeight;

    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The versionName of the installed package, or "" when the package is not installed. */
    public static String getVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
