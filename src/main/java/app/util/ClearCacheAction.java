/*
 * A Kotlin no-argument callback, shared through INSTANCE, that calls EnterRoomEffectManager.noop()
 * and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class ClearCacheAction implements Function0 {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    @Override
    public final Object invoke() {
        EnterRoomEffectManager.noop();
        return null;
    }
}
