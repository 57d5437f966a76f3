/*
 * Holds a games activity and forwards each argument, cast to String, to onCommonInputText on it,
 * returning null.
 */
package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function1;

public final class GamesActivityStringHandler implements Function1 {
    public final LiveRoomGamesActivity liveRoomGamesActivity$5;

    public GamesActivityStringHandler(LiveRoomGamesActivity liveRoomGamesActivity$5) {
        this.liveRoomGamesActivity$5 = liveRoomGamesActivity$5;
    }

    @Override
    public final Object invoke(Object text) {
        // Non-String arguments fail at the cast with ClassCastException; null is forwarded as is.
        this.liveRoomGamesActivity$5.onCommonInputText((String) text);
        return null;
    }
}
