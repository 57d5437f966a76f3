/*
 * Adapts a one-argument Kotlin function to onEnterRoomShortReceived, pairing each received
 * EnterRoomShort with a room id string fixed at construction.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.EnterRoomShort;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class EnterRoomShortCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    public final String roomId;

    public EnterRoomShortCallback(BaseLiveCommonFragment fragment, String roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke(Object o) {
        // The room id is passed first and the received EnterRoomShort second.
        fragment.onEnterRoomShortReceived(roomId, (EnterRoomShort) o);
        return null;
    }
}
