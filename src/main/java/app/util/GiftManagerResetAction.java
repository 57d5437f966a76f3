/*
 * Wraps one MbLiveGiftNoFlowerManager as a Kotlin Function0 that, when invoked, calls
 * forwardRefreshList on it and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class GiftManagerResetAction implements Function0 {
    public final /* synthetic */ MbLiveGiftNoFlowerManager arg$1;

    public /* synthetic */ GiftManagerResetAction(MbLiveGiftNoFlowerManager mbLiveGiftNoFlowerManager) {
        this.arg$1 = mbLiveGiftNoFlowerManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.arg$1.forwardRefreshList();
        return null;
    }
}
