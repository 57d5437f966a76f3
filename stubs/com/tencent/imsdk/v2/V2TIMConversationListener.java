// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): told when conversations appear or
// change (new message, read, pinned).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
