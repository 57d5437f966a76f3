/*
 * Wraps VoiceManager as a no-argument Kotlin function; each invoke calls invokeLoveGameClick and
 * returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class HfActionCallback implements Function0 {

    public final VoiceManager voiceManager;

    public HfActionCallback(VoiceManager voiceManager) {
        this.voiceManager = voiceManager;
    }

    @Override
    public final Object invoke() {
        this.voiceManager.invokeLoveGameClick();
        return  null;
    }
}
