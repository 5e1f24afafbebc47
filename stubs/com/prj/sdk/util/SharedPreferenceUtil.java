/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: plain key/value storage in one SharedPreferences file of AppContext's context.
 */
package com.prj.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prj.sdk.app.AppContext;

public class SharedPreferenceUtil {

    private static final String PREFS_NAME = "prj_sdk_prefs";

    private static SharedPreferenceUtil instance;

    public static synchronized SharedPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtil();
        }
        return instance;
    }

    // Looked up on every call: AppContext.mMainContext changes with each activity, and the
    // application's file is the same whichever context opens it.
    private SharedPreferences prefs() {
        return AppContext.mMainContext.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when the key holds none (callers split and compare it directly). */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    /** A null value removes the key, so it reads back as "". */
    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
