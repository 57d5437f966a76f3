package app.live.core.view.callback;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Queued web popup of a socket message, shown once the dialog state is idle, with the JSON
 * captured when it was queued.
 */
public final class PendingWebPopupTask implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage message;
    public final String jsonStr;

    public PendingWebPopupTask(BaseLiveCommonFragment fragment, ChatMessage message, String jsonStr) {
        this.fragment = fragment;
        this.message = message;
        this.jsonStr = jsonStr;
    }

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.onWebSocketPopupWithJson(fragment, message, jsonStr);
        return null;
    }
}
