/*
 * Kotlin no-argument callback that runs the team PK animation on the stored VoiceManager and
 * returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class InvokeHfAction implements Function0 {
    public final VoiceManager host;

    public InvokeHfAction(VoiceManager enterRoomHost) {
        this.host = enterRoomHost;
    }

    @Override
    public final Object invoke() {
        this.host.invokeTeamPkAnim();
        return null;
    }
}
