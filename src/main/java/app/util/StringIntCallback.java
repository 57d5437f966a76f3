/*
 * A Kotlin two-argument callback bound to one VoiceManager. It casts the first argument to Integer
 * and the second to String, in that order, and passes both to invokeTopicSaved.
 */
package app.util;

import kotlin.jvm.functions.Function2;

public final class StringIntCallback implements Function2 {
    public final VoiceManager voiceManager;

    public StringIntCallback(VoiceManager voiceManager) {
        this.voiceManager = voiceManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.voiceManager.invokeTopicSaved((Integer) obj, (String) obj2);
        return null;
    }
}
