// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): the entry point; its
// conversations are those of the com.tencent.imsdk.v2 stand-in, which holds one-to-one ones only.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }
}
