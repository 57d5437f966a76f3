package com.ixvavel.sixninexiu.common.event;

import android.content.Context;

import app.data.Analytics;

/**
 * Statistics of the pay, return-user and game screens, recorded through {@link Analytics}: events
 * by id, pages by name, and the resume/pause of a screen. A screen calls register with itself as an
 * object (its page starts) and as a context (the screen resumes) in onResume, and unregister the
 * same way in onPause.
 */
public class EventBusHelper {

    /*------------- events -------------*/

    public static void post(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void report(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void reportEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void trackEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    public static void logEvent(String eventId) {
        Analytics.onEvent(eventId);
    }

    /*------------- pages -------------*/

    public static void onPageStart(String pageName) {
        Analytics.onPageStartByName(pageName);
    }

    public static void onPageEnd(String pageName) {
        Analytics.onPageEndByName(pageName);
    }

    /** The page of the given screen (named by its class) starts. */
    public static void register(Object page) {
        if (page != null) {
            Analytics.onPageStartByName(page.getClass().getSimpleName());
        }
    }

    /** The screen resumes. */
    public static void register(Context context) {
        Analytics.onResume(context);
    }

    /** The page of the given screen (named by its class) ends. */
    public static void unregister(Object page) {
        if (page != null) {
            Analytics.onPageEndByName(page.getClass().getSimpleName());
        }
    }

    /** The screen pauses. */
    public static void unregister(Context context) {
        Analytics.onPause(context);
    }
}
