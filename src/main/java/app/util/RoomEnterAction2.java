/*
 * A Function0 that, when invoked, opens the stored room through
 * PlayRoomLauncher.openRoomOnUiThreadAlt with the stored context, and returns null.
 */
package app.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.RoomInfo;

import kotlin.jvm.functions.Function0;

public final class RoomEnterAction2 implements Function0 {
    public final Context context;
    public final RoomInfo roomInfo;

    public RoomEnterAction2(Context context, RoomInfo roomInfo) {
        this.context = context;
        this.roomInfo = roomInfo;
    }

    @Override
    public final Object invoke() {
        PlayRoomLauncher.openRoomOnUiThreadAlt(context, roomInfo);
        return null;
    }
}
