package com.ixvavel.sixninexiu.common.stats;

import android.content.Context;

import app.data.Analytics;

/**
 * Statistics of the lists, rooms and pages: events by id, page starts and ends by page name and
 * ad clicks, recorded through {@link Analytics}.
 */
public class PageTracker {

    /*------------- events -------------*/

    public static void onEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void onContextEvent(Context context, String eventId) {
        Analytics.onEvent(context, eventId);
    }

    public static void trackEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void event(String eventId) {
        Analytics.event(eventId);
    }

    /** A page shown as a whole (a dialog or a screen opened once): recorded as an event. */
    public static void trackPage(String pageId) {
        Analytics.onEvent(pageId);
    }

    /*------------- pages -------------*/

    public static void onPageStart(String pageName) {
        Analytics.onPageStartByName(pageName);
    }

    public static void onPageEnd(String pageName) {
        Analytics.onPageEndByName(pageName);
    }

    /*------------- ads -------------*/

    /** A click (action) on ad id of the given type (position). */
    public static void record(int type, String id, int action) {
        Analytics.submitAdClick(type, id, action);
    }

    public static void record(int type, int id, int action) {
        Analytics.submitAdClick(type, id, action);
    }

    public static void record(int type, long id, int action) {
        Analytics.submitAdClick(type, id, action);
    }
}
