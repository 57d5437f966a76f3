// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only): the app's receiver of
// push events. The push service that would broadcast them is not here; a broadcast carrying the
// extras below (e.g. sent by a test) is decoded and handed to the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Decodes only the text, click and show events that a broadcast names in its xg_event extra, and
 * never calls the register, unregister, tag, account or attribute callbacks. The TPNS SDK's
 * receiver also delivers those operation results through these callbacks.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String EXTRA_EVENT = "xg_event";
    public static final String EVENT_TEXT = "text";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_SHOW = "show";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_TEXT.equals(event)) {
            XGPushTextMessage m = new XGPushTextMessage();
            m.title = intent.getStringExtra("title");
            m.content = intent.getStringExtra("content");
            m.customContent = intent.getStringExtra("customContent");
            onTextMessage(context, m);
        } else if (EVENT_CLICK.equals(event)) {
            XGPushClickedResult r = new XGPushClickedResult();
            r.msgId = intent.getLongExtra("msgId", 0);
            r.title = intent.getStringExtra("title");
            r.content = intent.getStringExtra("content");
            r.customContent = intent.getStringExtra("customContent");
            r.actionType = intent.getIntExtra("actionType", NotificationAction.clicked.getType());
            onNotificationClickedResult(context, r);
        } else if (EVENT_SHOW.equals(event)) {
            XGPushShowedResult r = new XGPushShowedResult();
            r.msgId = intent.getLongExtra("msgId", 0);
            r.title = intent.getStringExtra("title");
            r.content = intent.getStringExtra("content");
            r.customContent = intent.getStringExtra("customContent");
            r.activity = intent.getStringExtra("activity");
            r.notificationActionType = intent.getIntExtra("notificationActionType", 0);
            onNotificationShowedResult(context, r);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String operateName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String operateName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
