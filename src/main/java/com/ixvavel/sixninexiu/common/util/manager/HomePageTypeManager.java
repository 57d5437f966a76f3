/*
 * Singleton that serves the home page: it fetches one page of items for a channel tag and a list
 * of videos over HTTP, and reports each outcome through a callback. It also translates channel
 * ids, picks display labels for them and fills a header banner with adverts. The network methods
 * pass a result only when the response is non-null, has data and has code 200, and pass null
 * otherwise. The boolean they pass is false only when the request failed while no network was
 * available. The banner's page listener and the static accessors read and write the same
 * currentPosition field, so every banner bound through the one instance shares that index.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.bean.TeenagersListBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

import app.core.AppGlobals;
import app.data.Analytics;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.util.NetworkUtils;
import app.util.ToastUtils3;

public class HomePageTypeManager {

    /**
     * Last banner page index seen by the page listener. It starts at 0, so selecting page 0 first
     * sends no event, and the static accessors can read or reset it.
     */
    private int currentPosition;
    private static HomePageTypeManager instance;
    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both passed the first check from each building an instance.
     */
    public static HomePageTypeManager getInstance() {
        if(instance == null){
            //在这里，初始化HomePageTypeManager
            synchronized (HomePageTypeManager.class) {
                if(instance == null){
                    instance = new HomePageTypeManager();
                }
            }
        }
        return instance;
    }
    private HomePageTypeManager(){

    }

    /**
     * Requests the given page of items for a tag. callback gets the parsed result with true when
     * it is non-null, has data and has code 200, and null with true for any other reply. On
     * failure it gets null with true if the network is up, or a toast and null with false if it is
     * not.
     */
    public void requestChannelTag(String tag, int page, SingleTypeResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("tag", tag);
        params.put("page", page);

        HttpClient.getInstance().get4("https://api.live.example/channel/main/channelTag", params, new JsonResponseHandler<SingleTypeResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, SingleTypeResultInfo result) {
                if(result != null){
                    if(result.getData() != null && result.getCode() == 200){


                        callback.onResult(result, true);

                    }else {
                        callback.onResult(null, true);
                    }

                }else
                    callback.onResult(null, true);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // hasData false here tells the caller that the failure came from having no
                // connection, not from the server.
                if(NetworkUtils.isNetworkAvailable()){
                    callback.onResult(null, true);
                }else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    callback.onResult(null, false);
                }
            }
        });
    }

    /**
     * Always asks for page 1 with a limit of 20. The callback rules match requestChannelTag,
     * except that no toast is shown when the network is down.
     */
    public void requestWonderfulVideos(TeenagersListCallback callback){
        NSRequestParams params = new NSRequestParams();
        params.put("page", 1);
        params.put("limit", 20);
        HttpClient.getInstance().get4("https://www.live.example/mobileapp/positiveEnergy/getWonderfulVideoList", params, new JsonResponseHandler<TeenagersListBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, TeenagersListBean result) {
                if(result != null){
                    if(result.getData() != null && result.getCode() == 200){

                      callback.onResult(result, true);


                    }else
                        callback.onResult(null, true);
                }else
                    callback.onResult(null, true);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if(NetworkUtils.isNetworkAvailable()){
                    callback.onResult(null, true);
                }else
                callback.onResult(null, false);
            }
        });
    }

    /**
     * Returns the mapped id for known values: for example "3" gives "18", and both "5" and "18"
     * give "5". "15", "16" and any unlisted id come back unchanged. channelId must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public String mapChannelId(String channelId) {
        switch (channelId) {
            case "3":
                channelId = "18";
                break;
            case "4":
                channelId = "21";
                break;
            case "16":
                channelId = "16";
                break;
            case "15":
                channelId = "15";
                break;
            case "2":
                channelId = "19";
                break;
            case "17":
                channelId = "22";
                break;
            case "1":
                channelId = "23";
                break;
            case "19":
            case "20":
                channelId = "20";
                break;
            case "5":
            case "18":
                channelId = "5";
                break;
            case "7":
                channelId = "27";
                break;
            default:
                break;
        }

        return channelId;
    }
    /**
     * Shows the rounded banner container only when context is non-null and the list has at least
     * one advert; otherwise it hides the container with GONE. mHeaderView must contain the views
     * ra_layout and banner, since both are cast and used without null checks.
     */
    public void bindHeaderBanner(Context context, View mHeaderView, List<AdvertiseInfo> mAdvertiseInfo){

        RoundAngleFrameLayout layout = (RoundAngleFrameLayout) mHeaderView.findViewById(R.id.ra_layout);
        BGABanner banner = (BGABanner) mHeaderView.findViewById(R.id.banner);

        if (context != null && mAdvertiseInfo != null && mAdvertiseInfo.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<View, AdvertiseInfo>() {

                @Override
                public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    // A null entry in the list leaves its page's image unloaded.
                    if (model != null) {
                        ImageView iv = (ImageView) itemView.findViewById(R.id.iv_show);
                        GlideImageLoader.loadBannerPic(context, model.getFocus_pic_url(), iv);
                    }
                }
            };
            // Auto-play is on only with two or more adverts, so a single page stays still.
            banner.setAutoPlayAble(mAdvertiseInfo.size() > 1);
            banner.setAdapter(bannerAdapter);
            banner.setData(R.layout.layout_for_banner, mAdvertiseInfo, null);
            //配置点击事件
            banner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    // Ignores a second tap that comes too quickly, so one click opens one page and
                    // logs one ad click.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    int size = mAdvertiseInfo.size();

                    // The modulo keeps the index inside the list; for example, position 4 with 3
                    // adverts reads index 1.
                    AdvertiseInfo info = mAdvertiseInfo.get(position % size);
                    if (info != null) {
                        Intent intent = new Intent(context, AdvertiseActivity.class);
                        intent.putExtra("url", info.getFocus_link_url());
                        intent.putExtra("title", info.getFocus_title());
                        intent.putExtra("desc", info.getFocus_desc());
                        context.startActivity(intent);
                        Analytics.onEventGlobal("91101");
                        Analytics.submitAdClick(2, info.getId(), 1);
                    }
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Logs the page event only when the selected page differs from the stored one,
                    // then stores it. Because currentPosition lives on the singleton, a selection
                    // in another banner bound here also affects this comparison.
                    if(currentPosition!=position){
                        currentPosition = position;
                        Analytics.onEventGlobal("91121");

                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the ids "1" to "5" and "15" to "19" to their display labels, and any other id keeps the
     * default label. Like mapChannelId, it needs a non-null id.
     */
    public String getChannelName(String channelId) {
        String text="首页更多";

        switch (channelId) {
            case "1":
                text = "畅聊";
                break;
            case "2":
                text = "舞蹈";
                break;
            case "3":
                text = "歌唱";
                break;
            case "4":
                text = "游戏";
                break;
            case "5":
                text = "天籁";
                break;
            case "15":
                text="乐器";
                break;
            case "16":
                text="pk";
                break;
            case "17":
                text="新人";
                break;
            case "18":
                text="电台";
                break;
            case "19":
                text="手机直播";
                break;
        }
        return text;
    }

    /**
     * Receives the video list result; hasData is false only when requestWonderfulVideos failed
     * with no network.
     */
    public interface TeenagersListCallback{
        void onResult(TeenagersListBean result, boolean hasData);

    }


    /**
     * Receives the tag page result; hasData is false only when requestChannelTag failed with no
     * network.
     */
    public interface SingleTypeResultCallback {
        void onResult(SingleTypeResultInfo result, boolean hasData);
    }

    /**
     * Static read of the page index shared with the banner listener; the argument must be
     * non-null.
     */
    public static int getCurrentPosition(HomePageTypeManager homePageTypeManager){
        return homePageTypeManager.currentPosition;
    }
    /**
     * Stores the position so that the next onPageSelected compares against it, and returns the
     * stored value.
     */
    public static int setCurrentPosition(HomePageTypeManager homePageTypeManager,int position){
        homePageTypeManager.currentPosition=position;
        return homePageTypeManager.currentPosition;
    }
}
