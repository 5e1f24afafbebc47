package com.sellera.huawanclient.config;

/**
 * Where the app's API server is. The address is a setting: the system property
 * {@code huawan.server} replaces the default, which is this machine.
 */
public class ClientConfig {

    /** The minutes a meeting may start or last: on the hour or at the half hour. */
    public static final String[] minuts = {"00", "30"};

    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090/appapi/";

    private static String serverUrl = System.getProperty("huawan.server", DEFAULT_SERVER_URL);

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        serverUrl = url.endsWith("/") ? url : url + "/";
    }
}
