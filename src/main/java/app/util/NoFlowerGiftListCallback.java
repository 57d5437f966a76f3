package app.util;

import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function2;

/**
 * Success callback of the no-flower panel's gift list request. It carries the request's
 * cached-data flag and change index and hands the loaded result to the manager.
 */
public final class NoFlowerGiftListCallback implements Function2<GiftInfoResultNew, String, Object> {
    public final MbLiveGiftNoFlowerManager manager;
    public final boolean checkCachedData;
    public final int changeIndex;

    public NoFlowerGiftListCallback(MbLiveGiftNoFlowerManager manager, boolean checkCachedData, int changeIndex) {
        this.manager = manager;
        this.checkCachedData = checkCachedData;
        this.changeIndex = changeIndex;
    }

    @Override
    public final Object invoke(GiftInfoResultNew result, String message) {
        manager.forwardGiftResult(checkCachedData, changeIndex, result, message);
        return null;
    }
}
