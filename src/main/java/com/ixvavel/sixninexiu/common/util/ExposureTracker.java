package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import app.data.Analytics;

/**
 * Exposure statistics of the live banners: each page a banner shows is recorded (by its tag, the
 * banner position) through {@link Analytics} as a "banner_exposure" event.
 */
public class ExposureTracker {

    private static final String EVENT_EXPOSURE = "banner_exposure";

    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public void trackExposure(ViewGroup view) {
        if (view == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("position", String.valueOf(view.getTag()));
        params.put("view", view.getClass().getSimpleName());
        Analytics.onEventObject(EVENT_EXPOSURE, params);
    }
}
