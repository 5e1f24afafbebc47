/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: device facts (tablet or phone, the device's own IP address).
 */
package com.prj.sdk.util;

import android.content.Context;
import android.content.res.Configuration;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class DeviceUtil {

    /** True when the screen is of the large or extra-large size class. */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "" if there is none. */
    public static String getIP() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interface can be read: the address is unknown.
        }
        return "";
    }
}
