/*
 * Kotlin no-argument function that calls invokeGameStartDelay on the VoiceManager it was built
 * with and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final VoiceManager room;
    public RefreshAction(VoiceManager room){
        this.room = room;
    }

    @Override
    public final Object invoke() {
        room.invokeGameStartDelay();
        return null;
    }
}
