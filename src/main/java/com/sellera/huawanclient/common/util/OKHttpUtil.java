/*
 * Installs one shared OkHttp client for OkHttpUtils; it runs once, before any request is built
 * through that library.
 */
package com.sellera.huawanclient.common.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the shared HTTP client once, when the application starts.
 */
public class OKHttpUtil {

    public static void initOKHttp() {
        // Both timeouts are 10000 ms, ten seconds, and each request and response is logged under
        // the tag TAG.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build());
    }
}
