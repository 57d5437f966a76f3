package com.ixvavel.sixninexiu.common.util.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AdvertiseAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtils;

import java.util.List;

import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.util.PreferenceStore;

/**
 * The anchors of the hall channels (channel/main/channelTag) and what a channel page shows about
 * its channel: its tag, its name and its advert banner. One instance for the app.
 */
public class AnchorRepository {

    private static volatile AnchorRepository instance;

    private AnchorRepository() {
    }

    public static AnchorRepository getInstance() {
        if (instance == null) {
            synchronized (AnchorRepository.class) {
                if (instance == null) {
                    instance = new AnchorRepository();
                }
            }
        }
        return instance;
    }

    /** Hears one page of a channel's anchors. */
    public interface AnchorCallback {
        /** @param isSuccess false when the request failed or the server gave no list */
        void onResult(SingleTypeResultInfo result, boolean isSuccess);
    }

    /**
     * The tag the server lists a channel's anchors and adverts under: the channel id itself
     * ("16" when there is none, the PK channel).
     */
    public String getChannelTag(String channelId) {
        return TextUtils.isEmpty(channelId) ? "16" : channelId;
    }

    /**
     * The page name of a channel for the page statistics: the channel's name in the cached hall
     * tags (preference "home_tab_json"), else "频道" and the id.
     */
    public String getFragmentTag(String channelId) {
        String json = new PreferenceStore(ZalvoTiaApplication.appContext, "ZalvoTiaHomeTag").getString("home_tab_json", "");
        HomeTagInfo tags = CommonUtils.fromJson(json, HomeTagInfo.class);
        if (tags != null && tags.getData() != null) {
            for (HomeTagInfo.DataBean tag : tags.getData()) {
                if (tag != null && TextUtils.equals(String.valueOf(tag.getId()), channelId) && !TextUtils.isEmpty(tag.getName())) {
                    return tag.getName();
                }
            }
        }
        return "频道" + channelId;
    }

    /**
     * Shows the channel's adverts in the banner of the page header (R.id.vp_ad_banner); no
     * adverts hide the banner.
     */
    public void bindAdvertise(Activity activity, View headerView, List<AdvertiseInfo> adverts) {
        if (activity == null || headerView == null) {
            return;
        }
        ViewPager banner = headerView.findViewById(R.id.vp_ad_banner);
        if (banner == null) {
            return;
        }
        if (adverts == null || adverts.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setAdapter(new AdvertiseAdapter(adverts, activity));
        banner.setVisibility(View.VISIBLE);
    }

    /** One page (from 0) of the live anchors of the channel tag. */
    public void loadAnchors(String tag, int page, final AnchorCallback callback) {
        ServerApi.getInstance().getChannelTagList(tag, page, new LiveCallbacks.SingleTypeResultListener() {
            @Override
            public void onResult(SingleTypeResultInfo result, int code) {
                if (callback != null) {
                    callback.onResult(result, code == ServerApi.LOAD_SUCCESS);
                }
            }
        });
    }
}
