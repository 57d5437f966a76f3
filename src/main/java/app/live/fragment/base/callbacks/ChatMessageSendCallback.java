/*
 * Captures a fragment and a ChatMessage so the static GuideMessageHandler.onWebSocketPopup can run
 * later from code that expects a no-argument Kotlin function.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ChatMessageSendCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage chatMessage;

    public ChatMessageSendCallback(BaseLiveCommonFragment fragment, ChatMessage chatMessage) {
        this.fragment = fragment;
        this.chatMessage = chatMessage;
    }

    @Override
    public final Object invoke() {
        // The handler runs on each invoke, and null is returned afterward because the function
        // yields no result.
        BaseLiveCommonFragment.GuideMessageHandler.onWebSocketPopup(fragment, chatMessage);
        return null;
    }
}
