/*
 * Captures a fragment and a ChatMessage, then on each invoke passes both to the static
 * GuideMessageHandler.onNobilityEnter.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ChatMessageLogCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage chatMessage;

    public ChatMessageLogCallback(BaseLiveCommonFragment fragment, ChatMessage chatMessage) {
        this.fragment = fragment;
        this.chatMessage = chatMessage;
    }

    @Override
    public final Object invoke() {
        // Invoking more than once repeats the call with the same captured message.
        BaseLiveCommonFragment.GuideMessageHandler.onNobilityEnter(fragment, chatMessage);
        return null;
    }
}
