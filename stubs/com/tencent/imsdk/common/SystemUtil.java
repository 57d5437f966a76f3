// Stand-in for the Tencent IM SDK (com.tencent.imsdk; native): which vendor push channel this
// phone has, from its maker (2000 Xiaomi, 2001 Huawei / Honor, 2003 Meizu, 2004 OPPO family,
// 2005 vivo; 0 for any other maker).
package com.tencent.imsdk.common;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {
    public static int getInstanceType() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) return 2000;
        if (maker.contains("huawei") || maker.contains("honor")) return 2001;
        if (maker.contains("meizu")) return 2003;
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) return 2004;
        if (maker.contains("vivo")) return 2005;
        return 0;
    }
}
