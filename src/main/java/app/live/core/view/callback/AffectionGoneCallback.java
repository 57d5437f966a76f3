package app.live.core.view.callback;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the affection banner hides: the message it showed is added to the chat list.
 */
public final class AffectionGoneCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage message;

    public AffectionGoneCallback(BaseLiveCommonFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.onAddChatMessage(fragment, message);
        return null;
    }
}
