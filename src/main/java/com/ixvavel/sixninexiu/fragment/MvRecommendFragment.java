/*
 * Shows a vertically paged feed of recommended short videos and plays the one on the settled page
 * through a single shared player view. Pull-down refresh replaces the list and pull-up load-more
 * appends to it; the loadingMore flag, set by onRefresh or onLoadMore just before the request,
 * tells the response handler which of the two to do. onPageSelected updates currentPosition and
 * currentVideo, and the page transformer then detaches videoRoomView from its old page, sizes the
 * player, adds the view to the new page and starts playback. onHiddenChanged, onResume/onPause and
 * the "recommend_hide" broadcast all work through the hidden flag to pause or resume the player
 * and the keep-screen-on window flag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MvRecommendPgAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import app.event.EventManager;
import app.banner.AppSettings;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.util.GuideHelper;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.lib.verticalpager.VerticalViewPager2;

import cz.msebera.android.httpclient.Header;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registers itself as the refresh/load-more listener, and as the player's info, error and
 * completion listener; completion loops the video and the rendering-start info hides the page
 * cover.
 */
public class MvRecommendFragment extends BasePagerFragment implements OnRefreshLoadMoreListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    private View rootView;
    private VerticalViewPager2 viewPager;
    private MvRecommendPgAdapter pagerAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * currentPosition is the selected page index; lastPosition is the page the player was last
     * attached to, with -1 meaning none, so the transformer re-attaches the player only when the
     * two differ.
     */
    private int currentPosition = 0,lastPosition= -1 ;
    /**
     * One container holding the player, inflated once and moved between pages, so at most one page
     * holds it at a time.
     */
    View videoRoomView;
    IjkVideoViewNew videoView;
    View guideView;
    /**
     * True while a load-more request is pending, false for a refresh; handleSuccess reads it to
     * append or to replace.
     */
    private boolean loadingMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached, so a second onCreateView returns the same views and keeps
        // the adapter and its pages instead of rebuilding them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mv_recommend_layout, null);
            // Must run before setupAdapter, which sets the adapter on the viewPager found here.
            initViews(inflater);
            setupAdapter();
        }
        return rootView;
    }

    private void initViews(LayoutInflater inflater) {
        viewPager =  rootView.findViewById(R.id.vvp_content);
        // Keeps two pages on each side of the current one alive, so nearby pages are not rebuilt
        // on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Only records the new video; the player is moved later by transformPage once the
                // page settles at position 0.
                currentVideo = pagerAdapter.getVideoInfo(currentPosition);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // position  = 0 -->   当前显示的page
                // position  = -1 -->   向上滚动成功，上一个page
                // position  = 1 -->   向下滚动成功，下一个page
                final ViewGroup container = (ViewGroup) view;
                if (currentVideo != null) {
                    LogUtil.log("---------------------" + position);
                    // The player moves only when this page's tag, which must hold an Integer video
                    // id, matches currentVideo, the page sits exactly at 0, and the page differs
                    // from lastPosition. Example: swiping from page 2 to 3 sets currentPosition to
                    // 3 while lastPosition is still 2, so the first call at 0 for page 3 moves the
                    // player and sets lastPosition to 3; later calls for the same page are
                    // skipped.
                    if((Integer)container.getTag() == currentVideo.getVideoid() && position == 0 && currentPosition != lastPosition){
                        LogUtil.log("enter == ");
                        // A View can have only one parent, so it is removed from the previous page
                        // before addView, which would otherwise throw IllegalStateException.
                        if(videoRoomView.getParent() != null  && videoRoomView.getParent() instanceof ViewGroup){
                            ((ViewGroup)videoRoomView.getParent()).removeView(videoRoomView);
                        }
                        updateVideoSize();
                        // Index 0 puts the player below the page's own children, so they draw over
                        // it.
                        container.addView(videoRoomView, 0);
                        startPlay(currentVideo.getVideourl());
                        lastPosition = currentPosition;
                    }
                }
            }
        });
        refreshLayout = rootView.findViewById(R.id.swr_pull_root);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Refresh is allowed only from the first page and load-more only on the last page; with an
        // empty adapter the last index is -1, so load-more cannot start.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View v) {
                return (currentPosition == 0);
            }

            @Override
            public boolean canLoadMore(View v) {
                return (currentPosition == pagerAdapter.getCount() -1);
            }
        });

        initVideoView(inflater);
    }

    private void initVideoView(LayoutInflater inflater) {
        // Inflated without a parent, because the transformer attaches it to whichever page becomes
        // current.
        videoRoomView = inflater.inflate(R.layout.ns_video_room_container, null);
        videoView = videoRoomView.findViewById(R.id.ijkPlayer);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * Sizes the player from the current video's width and height; without a current video the
     * layout params are left as they are.
     */
    private  void updateVideoSize(){
        if(currentVideo == null){
            return;
        }
        int deviceWidth = ZalvoTiaApplication.getScreenWidth(ZalvoTiaApplication.appContext);
        int deviceHeight = ZalvoTiaApplication.getScreenHeight(ZalvoTiaApplication.appContext);

        int videoWidth = currentVideo.getW();
        int videoHeight = currentVideo.getH();
        ViewGroup.LayoutParams param  = videoView.getLayoutParams();
        LogUtil.log("source  = "+currentVideo.getSource() + "h"+currentVideo.getH() + "w"+currentVideo.getW());
        // Unless source equals 1 and both dimensions are positive, the player just fills its
        // parent.
        if(currentVideo.getSource() != 1 || videoWidth <= 0|| videoHeight <= 0){
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            float videoRatio  = (float)videoWidth/(float)videoHeight;
            float deviceRatio  =(float)deviceWidth/(float)deviceHeight;
            LogUtil.log("videoRatio  = "+videoRatio + "deviceRatio = "+deviceRatio);
            // Tall videos that are still wider than the screen are fitted by height, others by
            // width, never shrinking below the screen. Example on a 1080x1920 screen (ratio
            // 0.5625): a 720x1080 video (0.667) gets height max(1920, 1080) = 1920 and width
            // 1920*720/1080 = 1280, wider than the screen; a 540x960 video (0.5625, not greater)
            // takes the else branch, width 1080 and height 1080*960/540 = 1920.
            if(videoRatio <= 0.75f && videoRatio >deviceRatio){
                param.height = deviceHeight > currentVideo.getH() ? deviceHeight : currentVideo.getH();
                param.width = param.height * currentVideo.getW() / currentVideo.getH();
            }else{
                param.width = deviceWidth > videoWidth ? deviceWidth : videoWidth;
                param.height = param.width * videoHeight / videoWidth;
            }
        }
        videoView.setLayoutParams(param);
    }

    private void setupAdapter() {
        // Uses the child fragment manager, so the page fragments are nested in this fragment's
        // lifecycle.
        pagerAdapter = new MvRecommendPgAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * No page parameter is sent. Whether the result replaces or extends the list is decided by
     * loadingMore in handleSuccess.
     */
    private void loadRecommendList() {
        NSHttpClient httpclient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        httpclient.request("https://api.videoapp.example/dynamic/videoshort/recommendList", params, new BaseJsonHttpResponseHandler<MicroVideoRecommendBean>() {

            @Override
            protected MicroVideoRecommendBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parse errors yield null instead of throwing, so onSuccess gets a null bean and
                // handleSuccess only ends the refresh.
                return parseBean(rawJsonData, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoRecommendBean response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoRecommendBean response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, MicroVideoRecommendBean response) {
                // Only code 200 with a non-empty list changes the pages; every other outcome just
                // ends the pull animations below.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (response.getData().size() > 0) {
                            if (pagerAdapter != null) {
                                // On refresh the result replaces the list. lastPosition
                                // goes back to -1 and currentVideo to the first item, so
                                // transformPage re-attaches the player to page 0.
                                if (!loadingMore) {
                                    lastPosition = -1;
                                    currentVideo = response.getData().get(0);
                                    pagerAdapter.resetDatas(response.getData());
                                } else {
                                    // Appends the new items, then after 1200 ms scrolls smoothly
                                    // to the page after the current one, which is the first new
                                    // item when the user pulled from the last page.
                                    pagerAdapter.addDatas(response.getData());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            viewPager.setCurrentItem(currentPosition + 1, true);
                                            pagerAdapter.notifyDataSetChanged();
                                        }
                                    }, 1200);
                                }
                            }
                        } else {
                            // An empty list, from a refresh as well as from a load-more, switches
                            // the footer to its no-more-data state.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Stops both the refresh and the load-more indicators, since which one started the
                // request is not tracked here.
                finishRefresh();
            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoRecommendBean response) {
                finishRefresh();
            }

            protected MicroVideoRecommendBean parseBean(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MicroVideoRecommendBean microVideoBean = null;
                try {
                    microVideoBean = gson.fromJson(rawJsonData, MicroVideoRecommendBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return microVideoBean;
            }
        });
    }

    /**
     * The video of the selected page; null until the first list arrives, and checked before
     * starting or sizing the player.
     */
    VideoRoomBean.VideoInfo currentVideo;
    /**
     * Starts true, so onResume does not start playback until onHiddenChanged(false) or a
     * "recommend_hide" broadcast clears it.
     */
    boolean hidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log("-----onHiddenChanged----");
        // The first time the fragment is shown with no pages, autoRefresh triggers onRefresh; this
        // is the only place the list is first loaded.
        if(!hidden && pagerAdapter != null && pagerAdapter.getCount() == 0){
            refreshLayout.autoRefresh();
        }
        this.hidden = hidden;
        if (hidden) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Keeps the screen on while shown and resumes the player only once a current video exists.
     */
    private void startPlayback(){
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoView != null && currentVideo != null) {
            videoView.start();
        }
    }

    private void pausePlayback() {
        // Returns before touching the window when the activity is gone or finishing.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * A Handler built with no arguments posts to the Looper of the thread that constructs the
     * fragment; every delayed task here uses it.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume = false");
        if (!hidden && currentVideo != null) {
            videoView.start();
        }
        // The guide flag is checked here to schedule the guide and again in showGuide, which
        // clears it, so the guide appears at most once.
        if (AppSettings.getInstance().isFirstMicroVideoGuide()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checks visibility and the activity after the 500 ms delay, since either
                    // may have changed meanwhile.
                    if(!hidden && getActivity() != null){
                        showGuide();
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("onResume = false");
        // Pauses only when visible; while hidden, pausePlayback has already paused the player.
        if (!hidden &&  videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Marks the request as a refresh so handleSuccess replaces the list and re-attaches the
        // player to page 0.
        loadingMore = false;
        loadRecommendList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadingMore = true;
        loadRecommendList();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showGuide(){
        LogUtil.log("first "+AppSettings.getInstance().isFirstMicroVideoGuide());
        if (AppSettings.getInstance().isFirstMicroVideoGuide()) {
            // The flag is cleared before the guide is built, so a later call will not show it
            // again.
            AppSettings.getInstance().setFirstMicroVideoGuide(false);
            guideView = LayoutInflater.from(getActivity()).inflate(R.layout.mirco_video_room_guide_pic, null);
            RelativeLayout guideLayout1 = guideView.findViewById(R.id.guide_page1);
            RelativeLayout guideLayout2 = guideView.findViewById(R.id.guide_page2);
            GuideHelper.showGuide(getActivity(), guideView, guideLayout1, guideLayout2, new GuideHelper.GuideListener() {
                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Loops the video: on completion it seeks back to the start and plays again.
        videoView.seekTo(0);
        videoView.start();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            //3 有画面了才显示，减少黑屏
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // After the first frame renders, waits 200 ms and broadcasts "mv_hide_cover" with
                // the id of currentVideo as read when the task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle  = new Bundle();
                        bundle.putInt("video_id", currentVideo.getVideoid());
                        EventManager.getInstance().sendBroadcast("mv_hide_cover", bundle);
                    }
                },200);

                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    private void startPlay(String url) {
        LogUtil.log("startPlay url  = "+url);
        // Records a page-view event on each play start.
        PageTracker.trackPage("8801");
        // Stops any running playback before loading the new path into the same view.
        if(videoView.isPlaying()){
            videoView.stopPlayback();
        }
        // Plays the address returned by the image loader's getProxyUrl for the video URL.
        String hosturl= ZalvoTiaApplication.getImageLoader().getProxyUrl(url);
        videoView.setVideoPath(hosturl);
        videoView.start();
        if(currentVideo != null) {
            reportPlayVideo(currentVideo.getVideoid());
        }
    }

    private void reportPlayVideo(int videoid) {
        NSHttpClient httpclient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Sends the id of the video that just started playing.
        params.put("videoid", videoid);
        httpclient.request("https://api.videoapp.example/dynamic/videoshort/playVideo", params, new BaseJsonHttpResponseHandler<VideoRoomBean>() {
            @Override
            protected VideoRoomBean parseResponse(String responseString, boolean isFailure) throws Throwable {
                return parseBean(responseString, isFailure);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, VideoRoomBean response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, VideoRoomBean response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, VideoRoomBean response) {

            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, VideoRoomBean response) {

            }

            protected VideoRoomBean parseBean(String rawJsonData, boolean isFailure) throws Throwable {
                return null;
            }

        });
    }

    /**
     * Sets videoView to null after releasing it, so the null checks in startPlayback,
     * pausePlayback and onPause skip the released player.
     */
    public void releasePlayer() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Only these two actions are handled in onReceive; any other action is ignored there.
        intentFilter.addAction("recommend_hide");
        intentFilter.addAction("mv_follow_change");
    }

    @Override
    public void onReceive(String action, int messageType, Bundle extras) {
        if("recommend_hide".equals(action)) {
            // Applies the same pause/resume as onHiddenChanged, but without the auto refresh on an
            // empty list.
            hidden = extras.getBoolean("isHiddenRecomend");
            if(hidden){
               pausePlayback();
            }else{
                startPlayback();
            }
        }else if("mv_follow_change".equals(action)) {
            if(pagerAdapter != null && currentVideo != null) {
                int status = extras.getInt("status");
                long id = extras.getLong("id");
                // The follow status is updated on the current page only when the broadcast id
                // matches the current video's uid.
                if (id == currentVideo.getUid()) {
                    pagerAdapter.changeAttention(currentPosition, status);
                }
            }
        }
    }
}
