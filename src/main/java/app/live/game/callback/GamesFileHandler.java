/*
 * One-argument Kotlin function that pairs a captured layout with a File supplied at call time:
 * each invoke passes the layout and the argument, cast to File, to handleDownloadResult.
 */
package app.live.game.callback;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class GamesFileHandler implements Function1 {
    public final LiveRoomGamesActivity liveRoomGamesActivity;
    public final ConstraintLayout constraintLayout;

    public GamesFileHandler(LiveRoomGamesActivity liveRoomGamesActivity, ConstraintLayout constraintLayout) {
        this.liveRoomGamesActivity = liveRoomGamesActivity;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke(Object file) {
        // A non-File argument throws ClassCastException here; a null File is passed on.
        this.liveRoomGamesActivity.handleDownloadResult(this.constraintLayout, (File) file);
        return null;
    }
}
