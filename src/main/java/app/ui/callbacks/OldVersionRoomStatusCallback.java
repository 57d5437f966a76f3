package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.RoomStatusData;
import com.ixvavel.sixninexiu.fragment.OldVersionMessageListAnchorFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（AnchorRoomMessageList onRoomStatusReceived 回调）
 */
public final class OldVersionRoomStatusCallback implements Function1 {
    public final OldVersionMessageListAnchorFragment fragment;

    public OldVersionRoomStatusCallback(OldVersionMessageListAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object roomStatusData) {
        // roomStatusData must be a RoomStatusData or null; a different type throws
        // ClassCastException and the fragment is not called.
        fragment.onRoomStatusLoaded((RoomStatusData) roomStatusData);
        return null;
    }
}
