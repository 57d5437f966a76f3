/*
 * Casts its argument to RoomStatusData and forwards it to the captured fragment's
 * handleRoomStatus.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.RoomStatusData;
import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;

import kotlin.jvm.functions.Function1;

public final class MessageRoomStatusDataCallback implements Function1 {

    public final MessageListAnchorFragment fragment;

    public MessageRoomStatusDataCallback(final MessageListAnchorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A wrong type throws ClassCastException before the fragment method runs; the result is always
     * null.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.handleRoomStatus((RoomStatusData) obj);
        return null;
    }
}
