/*
 * Wraps a fragment and a room message as a no-argument Kotlin function, so the noble entry can be
 * queued and later run through GuideMessageHandler.onNobilityEnter.
 */
package app.live.core.view.callback;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Animation task that plays a noble's room-entry animation.
 */
public final class NobilityAnimTask implements Function0 {
    public final BaseLiveCommonFragment fragment;
    public final ChatMessage message;

    public NobilityAnimTask(BaseLiveCommonFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Both captured values are passed unchanged, so the handler gets the message given at
        // construction.
        BaseLiveCommonFragment.GuideMessageHandler.onNobilityEnter(fragment, message);
        return null;
    }
}
