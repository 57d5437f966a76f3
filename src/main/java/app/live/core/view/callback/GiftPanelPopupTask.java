package app.live.core.view.callback;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Web popup of a socket message that may show over the gift panel; uses the message's own JSON.
 */
public final class GiftPanelPopupTask implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage message;

    public GiftPanelPopupTask(BaseLiveCommonFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.onWebSocketPopup(fragment, message);
        return null;
    }
}
