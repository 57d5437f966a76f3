// Stand-in for Umeng analytics (com.umeng.analytics, vendor-only): events and page sessions are
// kept in memory only (the reporting service is not here).
package com.umeng.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MobclickAgent {
    private static final Map<String, Integer> EVENTS = new LinkedHashMap<>();
    private static String resumedPage;

    private MobclickAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = EVENTS.get(eventId);
        EVENTS.put(eventId, n == null ? 1 : n + 1);
    }

    public static synchronized void onResume(Context context) {
        resumedPage = context == null ? null : context.getClass().getName();
    }

    public static synchronized void onPause(Context context) {
        if (context != null && context.getClass().getName().equals(resumedPage)) resumedPage = null;
    }
}
