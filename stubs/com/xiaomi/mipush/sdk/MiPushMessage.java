// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, vendor-only): one push message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    String messageId;
    String title;
    String description;
    String content;

    @Override
    public String toString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description + "},content={" + content + "}";
    }
}
