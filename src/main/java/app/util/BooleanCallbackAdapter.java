package app.util;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to EnterRoomHost. The argument must be a Boolean.
 */
public final class BooleanCallbackAdapter implements Function1 {
    public final EnterRoomHost callback;

    public BooleanCallbackAdapter(final EnterRoomHost enterRoomHost) {

        this.callback = enterRoomHost;
    }

    @Override
    public final Object invoke(final Object obj) {
        this.callback.invokeTeamCountdownEnd(((Boolean) obj));
        return null;
    }
}
