// Stand-in for Getui push (com.igexin.sdk, vendor-only): the on/off switch and silent hours of
// push delivery, kept locally (the Getui service that would honour them is not here).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn = true;
    private boolean serviceRunning = true;
    private int silentBeginHour = -1;
    private int silentDuration;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
        serviceRunning = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized void stopService(Context context) {
        serviceRunning = false;
    }

    /** beginHour 0..23, duration 0..23 hours; false when out of range. */
    public synchronized boolean setSilentTime(Context context, int beginHour, int duration) {
        if (beginHour < 0 || beginHour > 23 || duration < 0 || duration > 23) return false;
        silentBeginHour = beginHour;
        silentDuration = duration;
        return true;
    }
}
