// Stand-in for Huawei HMS analytics (com.huawei.hms.analytics, vendor-only): one instance per app.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) instance = new HiAnalyticsInstance();
        return instance;
    }
}
