/*
 * Adapts a Kotlin one-argument function to BannerController: invoking it casts the argument to
 * ActivityInformation, passes it to deleteBanner and returns null.
 */
package app.banner;

import com.ixvavel.sixninexiu.bean.ActivityInformation;

import kotlin.jvm.functions.Function1;

public final class ActivityInfoCallback implements Function1 {
    public final BannerController presenter;

    public ActivityInfoCallback(BannerController bannerController) {
        this.presenter = bannerController;
    }

    @Override
    public final Object invoke(Object activityInformation) {
        this.presenter.deleteBanner((ActivityInformation) activityInformation);
        return null;
    }
}
