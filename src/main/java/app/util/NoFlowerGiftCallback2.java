/*
 * Kotlin two-argument callback bound at construction to a gift manager and a fixed flag; each call
 * forwards that flag with the received integer and string to forwardGiftUpdate and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function2;

public final class NoFlowerGiftCallback2 implements Function2<Integer, String, Void> {
    public final MbLiveGiftNoFlowerManager manager;
    public final boolean showFlag;

    public NoFlowerGiftCallback2(MbLiveGiftNoFlowerManager manager, boolean showFlag) {
        this.manager = manager;
        this.showFlag = showFlag;
    }

    @Override
    public final Void invoke(Integer giftId, String giftUrl) {
        manager.forwardGiftUpdate(showFlag, giftId, giftUrl);
        return null;
    }
}
