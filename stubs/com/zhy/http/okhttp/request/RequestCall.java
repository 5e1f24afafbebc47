/*
 * Part of the okhttputils stand-in (see OkHttpUtils): runs a built request on the shared okhttp3
 * client and hands the outcome to the callback on the main thread, with the request's id.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // A null callback throws here before the call is made, whereas okhttputils checks for null
        // before calling onBefore and substitutes its default callback.
        callback.onBefore(request, id);
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliver(call, new IOException("Canceled"), null);
                    } else if (!response.isSuccessful()) {
                        deliver(call, new IOException("HTTP " + response.code()), null);
                    } else {
                        deliver(call, null, response.body().string());
                    }
                } catch (IOException e) {
                    deliver(call, e, null);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call call, final Exception e, final String body) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            callback.onError(call, e, id);
                        } else {
                            callback.onResponse(body, id);
                        }
                        callback.onAfter(id);
                    }
                });
            }
        });
    }
}
