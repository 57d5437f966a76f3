/*
 * Wraps two shared Gson instances, one that writes null fields and one that omits them, behind
 * static helpers. The helpers turn JSON text or readers into objects, turn objects back into JSON,
 * and build generic Type tokens for lists, sets, maps and arrays. Every parse and serialize helper
 * catches any exception. A failed read returns null and a failed write returns an empty string, so
 * callers must check the result instead of catching.
 */
package app.push;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.GsonUtils;

public class JsonUtils {
    private JsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Both instances are built once when the class loads and are shared by every helper; the
     * boolean argument in getGson and the write helpers picks which one a call uses.
     */
    private static final Gson serializeNullsGson = createGson(true);
    private static final Gson gson = createGson(false);

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }

    public static <T> T fromJsonReader(final Reader reader, final Class<T> type) {
        try {
            return serializeNullsGson.fromJson(reader, type);
        } catch (Exception e) {
        }
        // A malformed document, a type mismatch or a failing reader all end here as null, which
        // callers cannot tell apart from a JSON null value.
        return null;
    }

    public static <T> T fromJsonReader(final Reader reader, final Type type) {
        try {
            return serializeNullsGson.fromJson(reader, type);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJsonString(final String json, final Class<T> type) {
        try {
            // Unlike the other parse helpers, this Class overload delegates to GsonUtils instead
            // of the local null-writing instance.
            return GsonUtils.fromJson2(json, type);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJsonString(final String json, final Type type) {
        try {
            return serializeNullsGson.fromJson(json, type);
        } catch (Exception e) {
        }
        return null;
    }

    public static Type getArrayType(final Type type) {
        return TypeToken.getArray(type).getType();
    }

    public static Gson getGson() {
        return getGson(true);
    }

    /**
     * For example, getType(Map.class, String.class, Integer.class) yields Map<String, Integer>;
     * the list, map and set helpers below are fixed-raw-type shortcuts of the same call.
     */
    public static Type getType(final Type rawType, final Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    public static Gson getGson(boolean serializeNulls) {
        return serializeNulls ? serializeNullsGson : gson;
    }

    public static Type getListType(final Type type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    public static Type getMapType(final Type keyType, final Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    public static Type getSetType(final Type type) {
        return TypeToken.getParameterized(Set.class, type).getType();
    }


    /**
     * Always includes null fields, so an object whose name is null is written with "name":null
     * rather than leaving the key out.
     */
    public static String toJson2(final Object object) {
        return toJsonWithNulls(object, true);
    }

    public static String toJsonWithType(final Object src, final Type typeOfSrc) {
        return toJsonWithTypeAndNulls(src, typeOfSrc, true);
    }

    /**
     * The Type argument lets generic values such as a List<Foo> be written with their declared
     * element type; on failure the result is an empty string, not null.
     */
    public static String toJsonWithTypeAndNulls(final Object src, final Type typeOfSrc, boolean includeNulls) {
        try {
            return (includeNulls ? serializeNullsGson : gson).toJson(src, typeOfSrc);
        } catch (Exception e) {
        }

        return "";
    }

    public static String toJsonWithNulls(final Object object, boolean includeNulls) {
        try {
            return (includeNulls ? serializeNullsGson : gson).toJson(object);
        } catch (Exception e) {
        }

        return "";
    }
}
