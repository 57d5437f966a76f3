/*
 * Adapts VoiceManager.invokeVoiceGameClick to a Kotlin no-argument function; invoke calls it on
 * target and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class ReleaseAction implements Function0 {
    public final VoiceManager target;

    public ReleaseAction(VoiceManager target) {
        
        super();
        this.target = target;
    }

    @Override
    public final Object invoke() {
        target.invokeVoiceGameClick();
        return null;
    }
}
