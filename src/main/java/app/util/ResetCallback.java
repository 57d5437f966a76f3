/*
 * A Kotlin no-argument callback bound to one VoiceManager at construction. Each invoke calls that
 * manager's invokeLoveGameEnd and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class ResetCallback implements Function0 {
    public final VoiceManager voiceManager;

    public ResetCallback(VoiceManager voiceManager) {
        this.voiceManager = voiceManager;
    }

    @Override
    public final Object invoke() {
        this.voiceManager.invokeLoveGameEnd();
        return null;
    }
}
