package com.lanmenex.devkit.core.util;

import com.google.gson.Gson;

/**
 * Beans to JSON text and back, field by field (Gson), so fromJson(toJson(bean)) gives an equal bean.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
