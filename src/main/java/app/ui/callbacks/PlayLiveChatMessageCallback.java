/*
 * No-argument function that, when invoked, passes a ChatMessage captured at construction to
 * showNobilityEnter on an MBPlayLiveFragment.FragmentHandler.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

public final class PlayLiveChatMessageCallback implements Function0 {

    /**
     * The handler and the message are each set once, so every invoke shows the same message.
     */
    public final MBPlayLiveFragment.FragmentHandler listener;
    public final ChatMessage message;

    public PlayLiveChatMessageCallback(final MBPlayLiveFragment.FragmentHandler listener, final ChatMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        listener.showNobilityEnter(message);
        return null;
    }
}
