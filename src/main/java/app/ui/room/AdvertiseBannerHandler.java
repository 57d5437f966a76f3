package app.ui.room;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import app.data.Analytics;
import app.util.CommonUtils;

/**
 * Click handler of an advertising banner: opens the clicked ad's page and records the ad click.
 * Rapid repeat taps are ignored so one ad does not open several pages.
 */
public class AdvertiseBannerHandler implements BGABanner.Delegate<View, AdvertiseInfo> {

    private final Context context;

    public AdvertiseBannerHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        if (model == null || context == null || CommonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", model.getFocus_link_url());
        intent.putExtra("title", model.getFocus_title());
        intent.putExtra("desc", model.getFocus_desc());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Analytics.submitAdClick(2, model.getId(), 1);
    }
}
