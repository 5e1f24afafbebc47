/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: holds the context the other utilities of the kit work with.
 */
package com.prj.sdk.app;

import android.content.Context;

public class AppContext {

    /** The application set by init; BaseActivity replaces it with each activity it creates. */
    public static Context mMainContext;

    public static void init(Context context) {
        mMainContext = context;
    }
}
