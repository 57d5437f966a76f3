// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only, native): push settings.
// Tokens come from the push service, which is not reachable here, so there is none ("").
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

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

    public static String getToken(Context context) {
        return "";
    }

    public static String getOtherPushToken(Context context) {
        return "";
    }
}
