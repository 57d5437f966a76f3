/*
 * Adapts a Kotlin one-argument callback to LivePkManager: each call passes its integer to
 * target.onStartPkCallback and returns null.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntCallbackWrapper implements Function1<Integer, Unit> {
    public final LivePkManager target;

    public IntCallbackWrapper(LivePkManager target) {
        this.target = target;
    }

    @Override
    public final Unit invoke(Integer arg) {
        target.onStartPkCallback(arg);
        return null;
    }
}
