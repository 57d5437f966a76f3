package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 adapter for the no-flower gift manager: invoke flushes the wrapped task and
 * returns null.
 */
public final class NoFlowerGiftFlushAction implements Function0 {

    public final MbLiveGiftNoFlowerManager.FlushTask $manager;

    public NoFlowerGiftFlushAction(MbLiveGiftNoFlowerManager.FlushTask manager) {
        $manager = manager;
    }

    @Override
    public final Object invoke() {
        $manager.flush();
        return null;
    }
}
