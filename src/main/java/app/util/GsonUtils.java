/*
 * Tolerant Gson conversions between JSON text and objects, lists, maps and arrays. Every method
 * builds a fresh Gson with TolerantTypeAdapterFactory registered, so no Gson instance or state is
 * shared between calls. fromJson and toJson are aliases for fromJson2 and toJson3. Parsing methods
 * let Gson's exceptions propagate, while toJson3 turns any serialization failure into an empty
 * string.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import n.f0.a.json.TolerantTypeAdapterFactory;

public class GsonUtils{
    private GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Convert Json into objects
     *
     * @param gsonString json
     * @param cls        class
     * @param <T>        javabean
     * @return javabean
     */
    public static <T> T fromJson2(String gsonString, Class<T> cls) throws JsonParseException {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
        T t;
        Gson gson = builder.create();
        t = gson.fromJson(gsonString, cls);
        return t;
    }

    /**
     * The same tolerant parse as {@link #fromJson2}.
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) throws JsonParseException {
        return fromJson2(gsonString, cls);
    }

    public static <T> List<T> fromJsonList(String gsonString, Class<T> cls) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
        Gson gson = builder.create();
        // Building ArrayList<cls> explicitly keeps the element class at runtime, which a plain
        // generic List<T> would lose to erasure.
        return gson.fromJson(gsonString, $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, cls));
    }

    /**
     * Convert json to map
     *
     * @param gsonString json
     * @param <T>        javabean
     * @return java bean map
     */
    public static <T> Map<String, T> fromJsonMap(String gsonString) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
        Gson gson = builder.create();
        // The element type of the resulting map comes only from the type variable T, since no
        // Class argument is passed in.
        return gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
        }.getType());
    }

    public static <T> List<Map<String, T>> fromJsonListOfMaps(String gsonString) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
        Gson gson = builder.create();
        return gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
        }.getType());
    }

    public static <T> List<T> fromJsonArray(String gsonString, Class<T[]> cls) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
        Gson gson = builder.create();
        T[] array = gson.fromJson(gsonString, cls);
        // Null from Gson, for example on empty input, becomes a new empty ArrayList. Otherwise
        // Arrays.asList wraps the parsed array in a fixed-size list, so add and remove on it
        // throw.
        return array == null ? new ArrayList<T>() : Arrays.asList(array);
    }

    /**
     * 转Json
     *
     * @param object
     * @return
     */
    /**
     * The same as {@link #toJson3}.
     */
    public static String toJson(Object object) {
        return toJson3(object);
    }

    /**
     * Serialization errors are swallowed and reported as "", so an empty result cannot be told
     * apart from a failure.
     */
    public static String toJson3(Object object) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new TolerantTypeAdapterFactory());//容错解析
            Gson gson = builder.create();
            return gson.toJson(object);
        } catch (Exception e) {
        }
        return "";
    }


}
