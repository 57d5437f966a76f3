/*
 * A Kotlin one-argument callback that casts its argument to Boolean, passes it to the held
 * VoiceManager's invokeResetSvgViews, and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final VoiceManager handler;
    public BooleanCallback(VoiceManager handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object value) {
        handler.invokeResetSvgViews((Boolean)value);
        return null;
    }
}
