/*
 * Deserializes JSON from a JsonReader into any target Type through one shared Gson instance, which
 * the holder class creates on first use.
 */
package cn.com.en8848.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 解析json
 */
public class Convert {

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    public static <T> T parseJson(JsonReader data, Type type) {
        return getGson().fromJson(data, type);
    }

}
