// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published).
package com.tencent.qcloud.tim.uikit.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
