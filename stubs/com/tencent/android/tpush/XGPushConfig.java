// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only, native): push settings,
// and the device token that registering generates (kept in the app's preferences until it
// unregisters; "" before). Vendor channel tokens come from the vendors' services: none ("").
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class XGPushConfig {
    private static final Map<String, Object> SETTINGS = new HashMap<>();

    private XGPushConfig() {
    }

    private static synchronized void put(String key, Object value) {
        SETTINGS.put(key, value);
    }

    public static void setAutoInit(boolean autoInit) {
        put("autoInit", autoInit);
    }

    public static void enableDebug(Context context, boolean debug) {
        put("debug", debug);
    }

    public static void enableAutoStart(Context context, boolean enable) {
        put("autoStart", enable);
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        put("pullUpOtherApp", enable);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        put("otherPush", enable);
    }

    public static void setMiPushAppId(Context context, String id) {
        put("miAppId", id);
    }

    public static void setMiPushAppKey(Context context, String key) {
        put("miAppKey", key);
    }

    public static void setMzPushAppId(Context context, String id) {
        put("mzAppId", id);
    }

    public static void setMzPushAppKey(Context context, String key) {
        put("mzAppKey", key);
    }

    public static void setOppoPushAppId(Context context, String id) {
        put("oppoAppId", id);
    }

    public static void setOppoPushAppKey(Context context, String key) {
        put("oppoAppKey", key);
    }

    /** Registers the device (a token generated once, kept until it unregisters) or drops its token; answers the token. */
    static String register(Context context, boolean register) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("tpns", Context.MODE_PRIVATE);
        String token = register ? prefs.getString("token", "") : "";
        if (register && token.isEmpty()) token = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("token", token).apply();
        return token;
    }

    public static String getToken(Context context) {
        return context == null ? "" : context.getApplicationContext().getSharedPreferences("tpns", Context.MODE_PRIVATE).getString("token", "");
    }

    public static String getOtherPushToken(Context context) {
        return "";
    }
}
