/*
 * Parses JSON text into beans with one Gson instance shared by every call; Gson supports use from
 * several threads.
 */
package com.zalbenix.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses json into clazz. Text that is not JSON of that shape gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson also returns null for null or empty text, so callers check for null either way.
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.logError(e.toString());
            return null;
        }
    }
}
