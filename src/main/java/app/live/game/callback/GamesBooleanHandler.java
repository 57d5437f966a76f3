/*
 * Captures a games activity and a string; each call forwards that string and the argument, cast to
 * Boolean, to onGiftDownloadPromptResult.
 */
package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function1;

public final class GamesBooleanHandler implements Function1 {
    public final LiveRoomGamesActivity liveRoomGamesActivity$5;
    /**
     * Fixed at construction, so every call reports against the same string.
     */
    public final String text;

    public GamesBooleanHandler(LiveRoomGamesActivity liveRoomGamesActivity$5, String text) {
        this.liveRoomGamesActivity$5 = liveRoomGamesActivity$5;
        this.text = text;
    }

    @Override
    public final Object invoke(Object flag) {
        this.liveRoomGamesActivity$5.onGiftDownloadPromptResult(this.text, (Boolean) flag);
        return null;
    }
}
