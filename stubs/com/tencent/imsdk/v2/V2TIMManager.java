// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; served on Central but native, so it
// cannot run under Robolectric). Login is local (any non-empty user id once the SDK is
// initialised); each user's conversations and messages live in memory for this process, and
// messages go to and come from others through the IM service (V2TIMRelay).
// Callbacks arrive on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager(this);
    private int sdkAppID;
    private volatile String loginUser = "";
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    volatile String userSig;
    String selfNickname;
    String selfFaceUrl;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return INSTANCE.offlinePushManager;
    }

    V2TIMConversationManager getConversationManagerInstance() {
        return conversationManager;
    }

    public synchronized boolean initSDK(Context context, int sdkAppID) {
        if (context == null || sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID <= 0) {
            fail(callback, 6013, "sdk not initialized");
            return;
        }
        // Only emptiness is checked here; the real SDK has the IM service verify the userSig, so
        // in this stub any non-empty signature logs in.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, 6017, "invalid userID or userSig");
            return;
        }
        boolean again = userID.equals(loginUser) && loginStatus == V2TIM_STATUS_LOGINED;
        loginUser = userID;
        this.userSig = userSig;
        loginStatus = V2TIM_STATUS_LOGINED;
        if (!again && V2TIMRelay.online()) V2TIMRelay.pull(this, userID, userSig);
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = "";
        loginStatus = V2TIM_STATUS_LOGOUT;
        selfNickname = null;
        selfFaceUrl = null;
        succeed(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * The profile is only held in memory and dropped on logout, and allowType is ignored; the real
     * SDK saves the profile with the IM service.
     */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginStatus != V2TIM_STATUS_LOGINED) {
            fail(callback, V2TIMConversationManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info.nickname != null) selfNickname = info.nickname;
        if (info.faceUrl != null) selfFaceUrl = info.faceUrl;
        succeed(callback);
    }

    V2TIMStore store() {
        String user = loginUser;
        if (loginStatus != V2TIM_STATUS_LOGINED || user == null || user.isEmpty()) return null;
        return V2TIMStore.of(user);
    }

    void post(Runnable r) {
        main.post(r);
    }

    void succeed(final V2TIMCallback cb) {
        if (cb != null) main.post(cb::onSuccess);
    }

    <T> void succeed(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) main.post(() -> cb.onSuccess(value));
    }

    void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) main.post(() -> cb.onError(code, desc));
    }

    <T> void fail(final V2TIMValueCallback<T> cb, final int code, final String desc) {
        if (cb != null) main.post(() -> cb.onError(code, desc));
    }
}
