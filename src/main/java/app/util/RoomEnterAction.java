/*
 * A Kotlin Function0 that, when invoked, opens the captured room with the captured context through
 * PlayRoomLauncher.openRoomOnUiThread and returns null.
 */
package app.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.RoomInfo;

import kotlin.jvm.functions.Function0;

public final class RoomEnterAction implements Function0 {
    public final Context context;

    public final RoomInfo roomInfo;

    public RoomEnterAction(Context context, RoomInfo roomInfo) {
        this.context = context;
        this.roomInfo = roomInfo;
    }

    @Override
    public final Object invoke() {
        PlayRoomLauncher.openRoomOnUiThread(this.context, this.roomInfo);
        return null;
    }
}
