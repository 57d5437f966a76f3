package app.banner;

import com.ixvavel.sixninexiu.bean.GiftInfo;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-argument callback bound to one GiftInfo. It passes that GiftInfo and the Integer
 * argument to showWeekItemPanel, and returns null.
 */
public final class GiftInfoCallback implements Function1 {
    public final GiftBannerPopup presenter;
    public final GiftInfo objects;

    public GiftInfoCallback(GiftBannerPopup giftBannerPopup, GiftInfo giftInfo) {
        this.presenter = giftBannerPopup;
        this.objects = giftInfo;
    }

    @Override
    public final Object invoke(Object receivedGid) {
        this.presenter.showWeekItemPanel(this.objects, (Integer) receivedGid);
        return null;
    }
}
