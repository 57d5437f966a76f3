/*
 * Stateless two-argument function, shared through INSTANCE, that passes an Integer and a String to
 * the static MessageListAnchorFragment.ignoreRoomStatusError.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;

import kotlin.jvm.functions.Function2;

public final class MessageRoomStatusCallback implements Function2 {

    public static final MessageRoomStatusCallback INSTANCE = new MessageRoomStatusCallback();

    /**
     * Returns null after forwarding.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        MessageListAnchorFragment.ignoreRoomStatusError((Integer) obj, (String) obj2);
        return null;
    }
}
