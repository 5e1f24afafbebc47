/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: MD5 of a text as lower-case hex.
 */
package com.prj.sdk.algo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tool {

    /** Lower-case hex MD5 of the UTF-8 bytes of text (32 characters). */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
