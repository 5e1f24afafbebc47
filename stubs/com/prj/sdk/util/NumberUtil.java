/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: zero-padding of date and time parts.
 */
package com.prj.sdk.util;

public class NumberUtil {

    /** Pads to two digits: 7 gives "07", 12 gives "12". */
    public static String numberComplement(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }
}
