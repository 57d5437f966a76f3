/*
 * Defers a GuideMessageHandler.onAddChatMessage call: the fragment and ChatMessage are captured
 * now and passed to the static handler when invoke runs.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ChatMessageEventCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    /**
     * Held by reference, so any later change to the message is seen at invoke time.
     */
    public final ChatMessage chatMessage;

    public ChatMessageEventCallback(BaseLiveCommonFragment fragment, ChatMessage chatMessage) {
        this.fragment = fragment;
        this.chatMessage = chatMessage;
    }

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.onAddChatMessage(fragment, chatMessage);
        return null;
    }
}
