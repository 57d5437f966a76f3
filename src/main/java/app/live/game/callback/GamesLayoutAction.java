/*
 * No-argument Kotlin function capturing a games activity and a layout; each invoke passes that
 * layout to handleSvgaFailed on the activity and returns null.
 */
package app.live.game.callback;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function0;

public final class GamesLayoutAction implements Function0 {
    public final LiveRoomGamesActivity liveRoomGamesActivity;
    /**
     * Final and set only in the constructor, so every call uses the same layout.
     */
    public final ConstraintLayout constraintLayout;

    public GamesLayoutAction(LiveRoomGamesActivity liveRoomGamesActivity, ConstraintLayout constraintLayout) {
        this.liveRoomGamesActivity = liveRoomGamesActivity;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke() {
        this.liveRoomGamesActivity.handleSvgaFailed(this.constraintLayout);
        return null;
    }
}
