package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 adapter for the no-flower gift manager: confirming the discount-card dialog
 * sends the selected gift, as the send button does for gifts without a discount card. Returns
 * null.
 */
public final class NoFlowerGiftFlushAction implements Function0 {

    public final MbLiveGiftNoFlowerManager $manager;

    public NoFlowerGiftFlushAction(MbLiveGiftNoFlowerManager manager) {
        $manager = manager;
    }

    @Override
    public final Object invoke() {
        $manager.onSendClicked();
        return null;
    }
}
