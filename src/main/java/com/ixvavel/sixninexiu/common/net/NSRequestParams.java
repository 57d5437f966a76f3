package com.ixvavel.sixninexiu.common.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parameters of one server call. Callers put them, the HTTP clients (app.net2.HttpClient,
 * app.domain.config.NetworkClient, NSHttpClient) add the common ones (os, imei, reqtime, token,
 * ncode) and send {@link #toString()} as the query of a GET or the form body of a POST.
 * <p>
 * Null keys and null values are not kept, so a null value sends nothing for that key.
 */
public class NSRequestParams {

    private final Map<String, Object> urlParams = new ConcurrentHashMap<>();
    /** Insertion order of the keys, so the query lists the parameters as they were put. */
    private final java.util.List<String> order = new java.util.concurrent.CopyOnWriteArrayList<>();

    public NSRequestParams() {
    }

    /**
     * Sets key to value, replacing an earlier value of the same key.
     */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        if (urlParams.put(key, value) == null) {
            order.add(key);
        }
    }

    /**
     * Same as {@link #put(String, Object)}; also lets Kotlin write {@code params["key"] = value}.
     */
    public void set(String key, Object value) {
        put(key, value);
    }

    /**
     * Same as {@link #put(String, Object)} for a string value.
     */
    public void add(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        urlParams.remove(key);
        order.remove(key);
    }

    /**
     * The value put under key, or null when there is none.
     */
    public Object getValue(String key) {
        return key == null ? null : urlParams.get(key);
    }

    /**
     * The values of the given keys joined in the given order with nothing between them, missing
     * keys left out. For token "t", imei "i", os 1 and reqtime "r" this gives "ti1r": the input of
     * the request's ncode.
     */
    public String getRelevantParams(String... keys) {
        StringBuilder sb = new StringBuilder();
        if (keys != null) {
            for (String key : keys) {
                Object value = getValue(key);
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The parameters as "key=value&key2=value2", values URL-encoded (UTF-8), in the order put.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : order) {
            Object value = urlParams.get(key);
            if (value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(key)).append('=').append(encode(String.valueOf(value)));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
