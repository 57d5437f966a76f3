// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only, native). Registering gives
// the device a token (XGPushConfig keeps it) and unregistering drops it; account / tag / attribute
// changes need the push service, which is not reachable here, so each reports onFail. Notification
// channels are real (NotificationManager).
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XGPushManager {
    static final int ERROR_UNREACHABLE = 10008;
    static final String UNREACHABLE = "push service unreachable";

    public enum AccountType {
        UNKNOWN(0), CUSTOM(0), IMEI(1000);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public final int accountType;
        public final String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }

    private XGPushManager() {
    }

    private static void fail(final XGIOperateCallback callback, final Object data) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(data, ERROR_UNREACHABLE, UNREACHABLE));
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        // Unlike TPNS, which gets the token from the push service, this stub makes a random token
        // on the device and keeps reusing it until unregisterPush clears it.
        String token = XGPushConfig.register(context, true);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        XGPushConfig.register(context, false);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("", 0));
    }

    public static void loadOtherPushToken(Context context, boolean enable, long delayMs) {
        // vendor channel tokens are fetched by the push service, which is not here
    }

    public static void clearAccounts(Context context) {
        // no account was bound on the push service
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        fail(callback, accounts);
    }

    public static void delAccounts(Context context, Set<Integer> accountTypes, XGIOperateCallback callback) {
        fail(callback, accountTypes);
    }

    public static void appendTags(Context context, String operateName, Set<String> tags, XGIOperateCallback callback) {
        fail(callback, operateName);
    }

    public static void upsertAttributes(Context context, String operateName, Map<String, String> attributes, XGIOperateCallback callback) {
        fail(callback, operateName);
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 boolean enableVibration, boolean enableLights, boolean enableSound, Uri soundUri) {
        if (Build.VERSION.SDK_INT < 26 || context == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(enableVibration);
        channel.enableLights(enableLights);
        if (!enableSound) channel.setSound(null, null);
        else if (soundUri != null) channel.setSound(soundUri, null);
        nm.createNotificationChannel(channel);
    }

    /** The custom content a TPNS notification put into the intent it opened, or null. */
    public static String getCustomContentFromIntent(Context context, Intent intent) {
        if (intent == null) return null;
        String content = intent.getStringExtra("customContent");
        if (content == null && intent.getData() != null) content = intent.getData().getQueryParameter("customContent");
        return content;
    }
}
