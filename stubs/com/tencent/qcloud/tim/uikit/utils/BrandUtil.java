// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Build;

public class BrandUtil {
    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }
}
