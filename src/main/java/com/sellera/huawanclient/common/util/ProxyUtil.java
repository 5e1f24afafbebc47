/*
 * When the system reports a default proxy host, checkProxy opens a dialog that asks for a proxy
 * user name and password. Pressing the confirm button rebuilds the shared OkHttpUtils client so
 * that later requests go through that host and port with those credentials. Cancelling closes the
 * dialog and leaves the existing client as it was.
 */
package com.sellera.huawanclient.common.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.huawanvideo.cn.R;
import com.prj.sdk.app.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class ProxyUtil {

    public static void initOKHttp(final String username, final String password) {
        Authenticator authenticator = new Authenticator() {
            // OkHttp calls this when the proxy asks for authentication. It retries the same
            // request with a Basic Proxy-Authorization header built from the captured user name
            // and password, and it never returns null.
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic(username, password);
                return response.request().newBuilder().header("Proxy-Authorization", credential).build();
            }
        };
        // Replaces the client used by all OkHttpUtils callers, with 100-second connect and read
        // timeouts. The proxy host and port are read from android.net.Proxy at this moment, so a
        // later change to the system proxy is only picked up if this runs again.
        OkHttpUtils.resetClient
                (new OkHttpClient.Builder()
                        .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                        .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                        .readTimeout(100000L, TimeUnit.MILLISECONDS)
                        .addInterceptor(new LoggerInterceptor("TAG"))
                        .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort())))
                        .proxyAuthenticator(authenticator)
                        .build());
    }


    public static void alertDialogBuilder(Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_agent);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // The system alert window type lets the dialog appear outside an activity's own window, so
        // the context passed in does not have to be an activity.
        dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        dialog.show();

        final EditText proxyName = (EditText) dialog.getWindow().findViewById(R.id.edit_proxy_name);
        final EditText proxyPassword = (EditText) dialog.getWindow().findViewById(R.id.edit_proxy_password);
        Button sureButton = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button cancelButton = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so leading and trailing spaces never reach the
                // credentials; empty fields still produce a Basic header with empty parts.
                initOKHttp(proxyName.getText().toString().trim(), proxyPassword.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void checkProxy() {
        // Only a null host skips the dialog; the port is not checked here.
        String proxyHost = android.net.Proxy.getDefaultHost();
        if (proxyHost != null ) {
            Log.e("检测到代理", proxyHost);
            alertDialogBuilder(AppContext.mMainContext);
        }
    }
}
