package app.banner;

import com.ixvavel.sixninexiu.bean.GiftBannerInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument callback bound to one GiftInfo. It forwards that GiftInfo with the banner
 * info and the Integer to showGiftBannerInfo, and returns null.
 */
public final class GiftBannerCallback implements Function2 {
    public final GiftBannerPopup presenter;
    public final GiftInfo objects;

    public GiftBannerCallback(GiftBannerPopup giftBannerPopup, GiftInfo giftInfo) {
        this.presenter = giftBannerPopup;
        this.objects = giftInfo;
    }

    @Override
    public final Object invoke(Object bannerInfo, Object gid) {
        this.presenter.showGiftBannerInfo(this.objects, (GiftBannerInfo) bannerInfo, (Integer) gid);
        return null;
    }
}
