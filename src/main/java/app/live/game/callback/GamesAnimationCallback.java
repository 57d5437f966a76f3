/*
 * Two-argument Kotlin function that captures a games activity and a layout; each invoke calls
 * handleSvgaEntity with the layout first, then the first argument cast to SVGAVideoEntity and the
 * second cast to SVGADynamicEntity.
 */
package app.live.game.callback;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function2;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * Delivers an SVGAVideoEntity and its SVGADynamicEntity to onSvgaLoaded, along with the captured
 * layout.
 */
public final class GamesAnimationCallback implements Function2 {
    public final LiveRoomGamesActivity liveRoomGamesActivity;
    public final ConstraintLayout constraintLayout;

    public GamesAnimationCallback(LiveRoomGamesActivity liveRoomGamesActivity, ConstraintLayout constraintLayout) {
        this.liveRoomGamesActivity = liveRoomGamesActivity;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke(Object videoEntity, Object dynamicItem) {
        // Arguments given in the other order, or of other types, throw ClassCastException; null
        // values pass both casts.
        this.liveRoomGamesActivity.handleSvgaEntity(this.constraintLayout, (SVGAVideoEntity) videoEntity, (SVGADynamicEntity) dynamicItem);
        return null;
    }
}
