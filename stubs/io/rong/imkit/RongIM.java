// Stand-in for RongCloud IM kit (io.rong.imkit, served only from RongCloud's own repository):
// the new-message quiet hours, kept in this process (the app's IM itself runs on Tencent IM).
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private String quietStartTime;
    private int quietSpanMinutes;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Silences new-message notifications from startTime (HH:mm:ss) for spanMinutes (1-1439). */
    public synchronized void setNotificationQuietHours(String startTime, int spanMinutes,
                                                       RongIMClient.OperationCallback callback) {
        if (startTime == null || spanMinutes <= 0 || spanMinutes >= 1440) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        if (callback != null) callback.onSuccess();
    }

    public synchronized void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStartTime = null;
        quietSpanMinutes = 0;
        if (callback != null) callback.onSuccess();
    }
}
