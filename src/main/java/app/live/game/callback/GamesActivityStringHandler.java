package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity$5;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a String to onStringResult on the captured LiveRoomGamesActivity$5 instance. Other
 * argument types throw ClassCastException.
 */
public final class GamesActivityStringHandler implements Function1 {
    public final LiveRoomGamesActivity$5 liveRoomGamesActivity$5;

    public GamesActivityStringHandler(LiveRoomGamesActivity$5 liveRoomGamesActivity$5) {
        this.liveRoomGamesActivity$5 = liveRoomGamesActivity$5;
    }

    @Override
    public final Object invoke(Object text) {
        this.liveRoomGamesActivity$5.onStringResult((String) text);
        return null;
    }
}
