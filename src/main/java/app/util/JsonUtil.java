/*
 * Parses JSON into the given type, using a new Gson each call.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
