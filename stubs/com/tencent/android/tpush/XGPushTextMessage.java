// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only): a pass-through message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    String title;
    String content;
    String customContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
