/*
 * Wraps a fragment as a one-argument Kotlin function that forwards each received object, cast to
 * ChatMessage, to onOnlyOneMessage.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class ChatMessageHandler implements Function1 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;

    public ChatMessageHandler(BaseLiveCommonFragment baseLiveCommonFragment) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
    }

    @Override
    public final Object invoke(Object message) {
        // An argument of another type throws ClassCastException here; null is passed on unchanged.
        this.baseLiveCommonFragment.onOnlyOneMessage((ChatMessage) message);
        return null;
    }
}
