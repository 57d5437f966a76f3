package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 adapter: confirming the discount-card dialog sends the selected gift through
 * the manager, as the send button does for gifts without a discount card. Returns null.
 */
public final class GiftFlushAction implements Function0 {

    public final MbLiveGiftManager $manager;

    public GiftFlushAction(MbLiveGiftManager manager) {
        $manager = manager;
    }

    @Override
    public final Object invoke() {
        MbLiveGiftManager.callSendSelectedGift($manager);
        return null;
    }
}
