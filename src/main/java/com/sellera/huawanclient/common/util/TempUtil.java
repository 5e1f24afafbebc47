/*
 * String pass-through helpers: replacePicString returns its input unchanged, and
 * replaceStrangeStrings drops the space in each "duration " occurrence.
 */
package com.sellera.huawanclient.common.util;

public class TempUtil {
    private static final boolean replacePic = false;

    public static String replacePicString(String param){
        return param;
    }
    public static String replaceStrangeStrings(String param){
        return param.replace("duration ","duration");
    }
}
