// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): the UIKit's
// own preferences.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class SharedPreferenceUtils {
    public static final String isEarpiece = "is_earpiece";
    private static final String FILE = "tuikit_prefs";

    private static SharedPreferences prefs() {
        Context c = TUIKit.getAppContext();
        return c == null ? null : c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getBoolean(key, defValue);
    }

    public static String getStringData(String key) {
        SharedPreferences p = prefs();
        return p == null ? "" : p.getString(key, "");
    }

    public static void putStringData(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(key, value).apply();
    }
}
