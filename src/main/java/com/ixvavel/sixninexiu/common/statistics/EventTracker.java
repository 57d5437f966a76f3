package com.ixvavel.sixninexiu.common.statistics;

import app.data.Analytics;

/**
 * Statistics events of the dialogs and views, by event id, recorded through {@link Analytics}.
 */
public class EventTracker {

    public static void onEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void trackEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void track(String eventId) {
        Analytics.onEvent(eventId);
    }
}
