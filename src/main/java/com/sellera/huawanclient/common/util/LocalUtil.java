package com.sellera.huawanclient.common.util;

import java.util.Locale;

/**
 * Language of the device.
 */
public class LocalUtil {

    /**
     * True when the default locale's language is Chinese (any region or script).
     */
    public static boolean isLanguageZH() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
