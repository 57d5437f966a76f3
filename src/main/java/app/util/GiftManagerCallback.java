package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that forwards to runCallback on the held manager; it always returns
 * null.
 */
public final class GiftManagerCallback implements Function0 {
    public final MbLiveGiftManager mbLiveGiftManager;

    public GiftManagerCallback(MbLiveGiftManager mbLiveGiftManager) {
        this.mbLiveGiftManager = mbLiveGiftManager;
    }

    @Override
    public final Object invoke() {
        mbLiveGiftManager.runCallback();
        return null;
    }
}
