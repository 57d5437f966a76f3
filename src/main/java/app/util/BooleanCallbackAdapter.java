package app.util;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to VoiceManager. The argument must be a Boolean.
 */
public final class BooleanCallbackAdapter implements Function1 {
    public final VoiceManager callback;

    public BooleanCallbackAdapter(final VoiceManager enterRoomHost) {

        this.callback = enterRoomHost;
    }

    @Override
    public final Object invoke(final Object obj) {
        this.callback.invokeTeamCountdownEnd(((Boolean) obj));
        return null;
    }
}
