/* Part of the okhttputils stand-in (see OkHttpUtils): posts a string body, JSON unless told. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    /**
     * The media type is fixed to JSON here with no setter, whereas the okhttputils builder lets
     * the caller set it and defaults to plain text.
     */
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build(), id);
    }
}
