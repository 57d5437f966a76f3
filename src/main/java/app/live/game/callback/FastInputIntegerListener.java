/*
 * Stateless singleton one-argument Kotlin function that casts each argument to Integer and passes
 * it to the static onRecognizerAction.
 */
package app.live.game.callback;

import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import kotlin.jvm.functions.Function1;

public final class FastInputIntegerListener implements Function1 {
    public static final FastInputIntegerListener INSTANCE = new FastInputIntegerListener();

    @Override
    public final Object invoke(Object value) {
        LiveRoomGamesActivity.onRecognizerAction((Integer) value);
        return null;
    }
}
