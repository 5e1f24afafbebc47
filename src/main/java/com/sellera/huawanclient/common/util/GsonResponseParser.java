package com.sellera.huawanclient.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellera.huawanclient.model.CommonResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses an answer into a {@link CommonResponse} whose data has the type this class is given, as
 * in {@code new GsonResponseParser<User>(){}.parse(json)}.
 */
public abstract class GsonResponseParser<T> {

    public CommonResponse<T> parse(String json) {
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type type = TypeToken.getParameterized(CommonResponse.class, dataType).getType();
        return new Gson().fromJson(json, type);
    }
}
