package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 adapter: invoke flushes the wrapped task and returns null as its result.
 */
public final class GiftFlushAction implements Function0 {

    public final MbLiveGiftManager.FlushTask $manager;

    public GiftFlushAction(MbLiveGiftManager.FlushTask manager) {
        $manager = manager;
    }

    @Override
    public final Object invoke() {
        $manager.flush();
        return null;
    }
}
