// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only): a notification shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    long msgId;
    String title;
    String content;
    String customContent;
    String activity;
    int notificationActionType;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
