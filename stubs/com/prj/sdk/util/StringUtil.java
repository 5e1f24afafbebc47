/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: empty checks for text.
 */
package com.prj.sdk.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
