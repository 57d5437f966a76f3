package app.data;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

/**
 * Local event statistics: every event, page visit and click is recorded on the log under the
 * "Analytics" tag, with per-event counters and page durations kept for the running process.
 * No data leaves the device.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private static final Analytics INSTANCE = new Analytics();

    /** How often each event id was recorded since start. */
    private static final Map<String, Integer> eventCounts = new HashMap<>();

    /** Start time (elapsed realtime) of each page that is currently shown. */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    private static synchronized void record(String eventId, Map<String, ?> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Integer count = eventCounts.get(eventId);
        int next = count == null ? 1 : count + 1;
        eventCounts.put(eventId, next);
        Logger.logPrint(TAG, "event " + eventId + " #" + next + (params == null || params.isEmpty() ? "" : " " + params));
    }

    private static synchronized void pageStart(String page) {
        if (page == null) {
            return;
        }
        pageStarts.put(page, SystemClock.elapsedRealtime());
        Logger.logPrint(TAG, "page start " + page);
    }

    private static synchronized void pageEnd(String page) {
        if (page == null) {
            return;
        }
        Long start = pageStarts.remove(page);
        long duration = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Logger.logPrint(TAG, "page end " + page + " " + duration + "ms");
    }

    private static String pageName(Context context) {
        return context == null ? null : context.getClass().getSimpleName();
    }

    // ---- events ----

    public static void onEventGlobal(String eventId) {
        record(eventId, null);
    }

    public static void onEvent(String eventId) {
        record(eventId, null);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void event(String eventId) {
        record(eventId, null);
    }

    public static void onEventObject(String eventId, Map<String, ?> params) {
        record(eventId, params);
    }

    public static void onEventGlobalWithParams(String eventId, Map<String, ?> params) {
        record(eventId, params);
    }

    // ---- pages ----

    public static void onPageStartByName(String page) {
        pageStart(page);
    }

    public static void onPageEndByName(String page) {
        pageEnd(page);
    }

    public static void onPageStart(Context context) {
        pageStart(pageName(context));
    }

    public static void onPageEnd(Context context) {
        pageEnd(pageName(context));
    }

    public static void onResume(Context context) {
        Logger.logPrint(TAG, "resume " + pageName(context));
    }

    public static void onPause(Context context) {
        Logger.logPrint(TAG, "pause " + pageName(context));
    }

    // ---- clicks ----

    /**
     * A click on an advertising position: type names the position (2 banner, 3 room game list,
     * 4 discovery game list), id the advert or game, action what happened (1 click).
     */
    public static void submitAdClick(int type, String id, int action) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("action", action);
        record("ad_click", params);
    }

    public static void submitAdClick(int type, int id, int action) {
        submitAdClick(type, String.valueOf(id), action);
    }

    public static void submitAdClick(int type, long id, int action) {
        submitAdClick(type, String.valueOf(id), action);
    }

    public static void submitClick(int type, String eventId, int action) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("action", action);
        record(eventId, params);
    }

    // ---- push ----

    /** Records that a push message (serial number sn) was received (1) or opened. */
    public void reportPush(int state, String sn) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("sn", sn);
        record("push", params);
    }

    /** Records the opening of a notification with its extras under the given event code. */
    public void handleNotification(Context context, Bundle extras, int eventCode) {
        Map<String, Object> params = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        record(String.valueOf(eventCode), params);
    }
}
