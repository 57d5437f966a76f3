/*
 * One-argument Kotlin function bound to a games activity; each call casts the argument to Integer
 * and forwards it to handlePhotoPermission.
 */
package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function1;

public final class GamesActivityIntegerHandler implements Function1 {
    public final LiveRoomGamesActivity liveRoomGamesActivity;

    public GamesActivityIntegerHandler(LiveRoomGamesActivity liveRoomGamesActivity) {
        this.liveRoomGamesActivity = liveRoomGamesActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Integer argument throws ClassCastException at the cast.
        this.liveRoomGamesActivity.handlePhotoPermission((Integer) value);
        return null;
    }
}
