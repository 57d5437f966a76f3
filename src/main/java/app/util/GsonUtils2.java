/*
 * Static helpers that turn JSON into beans, lists and maps and turn objects back into JSON with
 * Gson. Each call builds a new Gson instance with SafeTypeAdapterFactory registered, so no state
 * is shared between calls.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.domain.config.SafeTypeAdapterFactory;

public class GsonUtils2 {
    /**
     * Throws so that even reflective construction fails; the class is used only through its static
     * methods.
     */
    private GsonUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将json转换为类的实例
     */
    public static <T> T fromJson3(String json, Class<T> clazz)
            throws JsonParseException {
        // Malformed input throws a JsonParseException subclass to the caller; null or empty input
        // yields null.
        T bean;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        // 将json转成bean对象
        bean = gson.fromJson(json, clazz);
        return bean;
    }

    /**
     * json转换为list集合
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Type erasure hides T at runtime, so ArrayList<clazz> is assembled from the Class
        // argument for Gson to fill.
        List<T> lists;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        //将json转换为list
        Type type = $Gson$Types
                .newParameterizedTypeWithOwner(null, ArrayList.class, clazz);
        lists = gson.fromJson(json, type);
        return lists;
    }


    /**
     * json转换为map集合
     */
    public static <T> Map<String, T> fromJsonMap(String gsonString) {
        Map<String, T> map;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        //将json转换为map
        Type type = new TypeToken<Map<String, T>>() {
        }.getType();
        // The map type comes from the token, with String keys as declared.
        map = gson.fromJson(gsonString, type);
        return map;
    }

    /**
     * json转换为list<map>集合
     */
    public static <T> List<Map<String, T>> fromJsonListOfMaps(String gsonString) {
        List<Map<String, T>> list;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        //将json转换为list<map>集合
        Type type = new TypeToken<List<Map<String, T>>>() {
        }.getType();
        list = gson.fromJson(gsonString, type);
        return list;
    }

    /**
     * json数组转换为list
     */
    public static <T> List<T> fromJsonArray(String string, Class<T[]> clazz) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        T[] jsonToList = gson.fromJson(string, clazz);
        // A null parse result, as Gson gives for null or empty input, becomes an empty ArrayList;
        // otherwise the result is a fixed-size list backed by the array.
        return jsonToList == null ? new ArrayList<T>() : Arrays.asList(jsonToList);
    }

    /**
     * bean转换为json字符串
     */
    public static String toJson4(Object o) {
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                    .create();
            return gson.toJson(o);
        } catch (Exception e) {
            // Any serialization failure is turned into an empty string instead of an exception.
            return "";
        }

    }
}
