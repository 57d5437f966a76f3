/*
 * Sends intents through LocalBroadcastManager, so they reach only receivers registered with it in
 * this process; the overloads send a bare action, a Serializable extra or a string extra.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class BroadcastUtils {

    /**
     * The extra is attached only when bundleName is non-empty and object is non-null; object must
     * implement Serializable or the cast throws ClassCastException.
     */
    public static void sendBroadcast(Context context, String action, String bundleName, Object object) {
        Intent i = new Intent(action);
        if (!TextUtils.isEmpty(bundleName) && object != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(bundleName, (Serializable) object);
            i.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);

    }

    public static void sendBroadcast(Context context, String action) {
        Intent i = new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);

    }

    /**
     * 发送广播
     */
    public static void sendBroadcast(Context context, String action, String broadcast_string_key) {
        // The value goes under the literal key "broadcast_string_key"; an empty value sends the
        // action with no extras.
        Intent i = new Intent(action);
        if (!TextUtils.isEmpty(broadcast_string_key)) {
            Bundle bundle = new Bundle();
            bundle.putString("broadcast_string_key", broadcast_string_key);
            i.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

}
