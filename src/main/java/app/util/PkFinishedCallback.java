/*
 * No-argument callback that calls onPkFinishedCallback on the held LivePKManager each time it is
 * invoked and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class PkFinishedCallback implements Function0 {
    public final LivePKManager livePKManager;

    public PkFinishedCallback(LivePKManager livePKManager) {
        this.livePKManager = livePKManager;
    }

    @Override
    public final Object invoke() {
        livePKManager.onPkFinishedCallback();
        return null;
    }
}
