/*
 * Stateless singleton one-argument Kotlin function that casts each argument to Float and passes it
 * to the static onRecognizerMove.
 */
package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function1;

public final class FastInputFloatListener implements Function1 {
    public static final FastInputFloatListener INSTANCE = new FastInputFloatListener();

    @Override
    public final Object invoke(Object value) {
        LiveRoomGamesActivity.onRecognizerMove((Float) value);
        return null;
    }
}
