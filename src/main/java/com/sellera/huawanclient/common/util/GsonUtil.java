package com.sellera.huawanclient.common.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Checks on an answer's text before it is parsed.
 */
public class GsonUtil {

    /** True unless the text is a JSON object. */
    public static boolean isInvalidJson(String json) {
        try {
            return !JsonParser.parseString(json).isJsonObject();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** True when the answer has no data: absent, null, or an empty object, array or string. */
    public static boolean isEmptyData(String json) {
        if (isInvalidJson(json)) {
            return true;
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement data = object.get("data");
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        if (data.isJsonObject()) {
            return data.getAsJsonObject().size() == 0;
        }
        return data.getAsString().isEmpty();
    }
}
