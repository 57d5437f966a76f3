/*
 * Adapts a VoiceManager to a Kotlin one-argument function: invoke casts its argument to Boolean,
 * passes it to invokeLoveBgEnd and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function1;

public final class BooleanCallInvoker implements Function1 {
    public final VoiceManager manager;

    public BooleanCallInvoker(VoiceManager voiceManager) {
        this.manager = voiceManager;
    }

    @Override
    public final Object invoke(Object obj) {
        this.manager.invokeLoveBgEnd((Boolean) obj);
        return null;
    }
}
