/*
 * Forwards each received object, cast to a raw List, to buildGreetingGuidance on the chat fragment
 * captured at construction.
 */
package app.live.fragment.im;

import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatListHandler implements Function1 {
    public final TencentChatFragment tencentChatFragment;

    public ChatListHandler(TencentChatFragment tencentChatFragment) {
        this.tencentChatFragment = tencentChatFragment;
    }

    @Override
    public final Object invoke(Object items) {
        // The raw cast checks only that the object is a List, not its element types.
        this.tencentChatFragment.buildGreetingGuidance((List) items);
        return null;
    }
}
