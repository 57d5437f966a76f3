/*
 * Binds a fragment, a ChatMessage and a text string, then on invoke passes all three in that order
 * to GuideMessageHandler.onWebSocketPopupWithJson.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ChatMessageStringCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage chatMessage;
    /**
     * This extra string is forwarded as the handler's third argument; it is not read or checked
     * here.
     */
    public final String text;

    public ChatMessageStringCallback(BaseLiveCommonFragment fragment, ChatMessage chatMessage, String text) {
        this.fragment = fragment;
        this.chatMessage = chatMessage;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.onWebSocketPopupWithJson(fragment, chatMessage, text);
        return null;
    }
}
