package app.util;

import kotlin.jvm.functions.Function1;

/**
 * End callback of the PK start animation: hands the Boolean result to the PkViewManager, which
 * then shows the PK bar and scores.
 */
public final class PkStartPlayCallback implements Function1 {
    public final PkViewManager manager;

    public PkStartPlayCallback(PkViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object isPlay) {
        return this.manager.onPlayCallbackRelay(isPlay);
    }
}
