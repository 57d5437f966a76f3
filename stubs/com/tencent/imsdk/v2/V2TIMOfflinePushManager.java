// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the offline-push registration and the
// app's foreground / background state (with the badge count to show while in background).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private final V2TIMManager manager;
    private V2TIMOfflinePushConfig config;
    private boolean foreground = true;
    private int backgroundUnreadCount;

    V2TIMOfflinePushManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null || config.token == null || config.token.isEmpty()) {
            manager.fail(callback, 6017, "empty push token");
            return;
        }
        this.config = config;
        manager.succeed(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        foreground = true;
        manager.succeed(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        foreground = false;
        backgroundUnreadCount = unreadCount;
        manager.succeed(callback);
    }
}
