/*
 * No-argument Kotlin function that remembers one Activity and, on every invoke, passes it to the
 * static showZhiFuFastThenEggDialog before returning null.
 */
package app.live.game.callback;

import android.app.Activity;

import com.ixvavel.sixninexiu.game.GameCenterHelper;

import kotlin.jvm.functions.Function0;

public final class GameEggDialogAction implements Function0 {
    public final Activity activity;

    public GameEggDialogAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        GameCenterHelper.showZhiFuFastThenEggDialog(this.activity);
        return null;
    }
}
