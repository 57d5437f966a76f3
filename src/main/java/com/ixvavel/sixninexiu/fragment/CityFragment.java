/*
 * Shows a two-column grid of anchors for the selected city, followed by a hot-anchor block. It
 * also plays muted preview videos in the cards that are mostly on screen and batches exposure
 * statistics for the visible cards. City data is loaded page by page into the static anchorList.
 * The first page triggers a second request that appends a TYPE_HOT title row and the hot anchors
 * after the city items, and hotTitlePostion tracks that boundary for the adapter. Scroll-idle
 * events and lifecycle callbacks post delayed CityHandler messages, which pick video cards and
 * record visible cards into visibilityMap. doStatistics reports the entries that have been visible
 * for at least 2000 ms and then clears the map.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.adapter.CitySelectAdapter;
import com.ixvavel.sixninexiu.adapter.TypePageRecyAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPositionInfo;
import com.ixvavel.sixninexiu.bean.CitySelect;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.random.Random;

import app.event.EventManager;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.DensityUtil2;
import app.util.DensityUtil3;
import app.util.AppNavigator;
import app.util.VisibilityStats;
import app.util.LogUtil;
import app.util.StatusBarUtil;
import app.ui.callbacks.DataRefreshable;
import app.ui.callbacks.StatisticsReporter;
import app.ui.callbacks.CityListCallback;

/**
 * Acts as the state view's retry listener, the DataRefreshable used for page-0 reloads, and the
 * StatisticsReporter whose doStatistics flushes exposure records.
 */
public class CityFragment extends BaseFragment implements StateView.OnRefreshListener, DataRefreshable, StatisticsReporter {
    public static final String KEY_TAB_PAGE_POSITION = "page_position";
    private static final int MSG_RESET_VISIBLE_POSITION = 1001;
    private static final int MSG_FIND_VISIBLE_AREA_ITEM = 1002;
    private static final int MSG_FIND_VISIBLE_ITEM = 1003;
    /**
     * Both lists are static, so every instance of this fragment shares them. anchorList is also
     * the adapter's backing list, so it has to be changed before the adapter is notified.
     */
    private static final ArrayList<AnchorInfo> anchorList = new ArrayList<>();
    /**
     * Holds only the hot anchors of the current load. Its size is used to compute where the hot
     * title row sits in anchorList.
     */
    private static final ArrayList<AnchorInfo> anchorHotList = new ArrayList<>();
    /**
     * Zero-based page index sent as "page". It is reset to 0 for each fresh load, raised by
     * load-more, and lowered again when a request fails.
     */
    private int pageNum = 0;
    private int hallTagID;
    /**
     * Overwritten during the visible-area scan with the value from the last video-capable card it
     * meets. The random-mode choice in findCurrentVisibleAreaItem reads it.
     */
    private int isRandom; // 1 随机
    private TypePageRecyAdapter typePageRecyAdapter;
    private int pagePostion;
    private String tabName;
    private RecyclerView recy;
    private StateView mSvStateView;
    private SmartRefreshLayout smartRefreshLayout;
    private int province = 0;
    /**
     * Page-size threshold: a response with at least this many anchors (20) leaves load-more
     * enabled.
     */
    private int numPerPage = 20;
    /**
     * Comes from the "needRandom" argument. It must be true, together with the caller's flag, for
     * a reload to shuffle anchorList.
     */
    private boolean needRandom = true;
    /**
     * True until the first city response is handled. Only that first empty response falls back to
     * the nationwide list.
     */
    private boolean isFirstGetData = true;
    /**
     * Posts the three delayed MSG_ lookups. onDestroy sets it to null, which is why callers check
     * it before use.
     */
    private CityHandler mHandler = new CityHandler(this);

    //视图初始化完成
    private boolean isViewInit = false;

    //ui可见性
    private boolean isUserVisible = false;

    /**
     * Requests the city picker list, tagged with this class and handed to a CityListCallback built
     * on this fragment.
     */
    public void getCityList() {
        HttpHelper.Companion.getInstanceLazy().getCityList(CityFragment.class, new CityListCallback(this));
    }

    @Override
    public String getFragmentTag() {
        return "首页同城";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    // 选择所在城市
    private ConstraintLayout selectCityView, selectCityCl;
    private TextView selectCityTv;
    private RoundTextView myCitySelected;
    private RecyclerView allCityRcy;
    private CitySelectAdapter citySelectAdapter;

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_livehall_typepage_list, null);
    }

    /**
     * Updated whenever startDelayAutoRefresh asks the parent to schedule an auto refresh. It is
     * returned by lastRefreshTime().
     */
    private long lastRefreshTime = System.currentTimeMillis();

    /**
     * Time of the last idle snapshot. It is the key under which addVisibilityAnchorInfo groups
     * cards, and the click handler uses it for its 2000 ms check.
     */
    private long lastVisibleTime = System.currentTimeMillis();

    /**
     * Requires initView to have run first, because it uses smartRefreshLayout. The anchor list
     * itself is loaded by doRefreshData, not here.
     */
    public void initData() {
        smartRefreshLayout.setEnableLoadMore(true);
        // 当前所在的城市
        if (TextUtils.isEmpty(ZalvoTiaApplication.userPhone)) {
            province = AppNavigator.getProvinceCode(ZalvoTiaApplication.userToken);
        } else {
            province = AppNavigator.getProvinceCode(ZalvoTiaApplication.userPhone);
        }
        // 选择所在城市
        getCityList();
    }

    public void initEvents() {
        mSvStateView.setOnRefreshListener(this);
    }

    /**
     * When scrolling stops, it takes an exposure snapshot and schedules a preview-video lookup.
     * When scrolling starts, it cancels those timers. While moving, it stops previews whose card
     * has left the screen.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state does the lookups, so positions are read from a settled layout.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!ZalvoTiaApplication.isInLiveRoom) {
                    // The delayed jump task is started only while no live room is open. Any other
                    // scroll state cancels it.
                    HomeJumpRoomManager.JumpRoomHelper.getInstanceLazy().startDelayTask(getActivity());
                }
                startDelayAutoRefresh();
                lastVisibleTime = System.currentTimeMillis();

                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                if (layout instanceof ScrollGridLayoutManager) {
                    ScrollGridLayoutManager scrollGridLayoutManager = (ScrollGridLayoutManager) layout;
                    // The stat range includes partly visible items, unlike the video range below.
                    // findCurrentVisibleItem then filters these positions to cards whose container
                    // is mostly visible.
                    firstVisiblePosForStat = scrollGridLayoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosForStat = scrollGridLayoutManager.findLastVisibleItemPosition();
                    findCurrentVisibleItem();

                    // The video range is always the first fully visible position and the one after
                    // it. For example, a first position of 3 gives the range 3..4, which covers
                    // one row of two columns.
                    mFirstVisiblePosition = scrollGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    mLastVisiblePosition = mFirstVisiblePosition + 1;

                    // A lookup runs 800 ms after idle when nothing is tracked or when no tracked
                    // video is playing. A preview that is already playing is left alone.
                    if (coverContainerList.size() == 0) {
                        mHandler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM);
                        mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_AREA_ITEM, 800);
                    } else {
                        if (!currentHasVideoPlay()) { //无视频播放
                            mHandler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM);
                            mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_AREA_ITEM, 800);
                        }
                    }
                }

            } else {
                //数据统计
                if (SCROLL_STATE_DRAGGING == newState) {
                    // Starting a drag flushes the exposure batches that are already at least 2000
                    // ms old.
                    doStatistics();
                }
                // Any non-idle state cancels the pending jump task and the pending video lookup,
                // so neither fires in the middle of a scroll.
                HomeJumpRoomManager.JumpRoomHelper.getInstanceLazy().cancelDelayTask();
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM);
                }
            }
        }
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Returns when no preview container is tracked, or when the fragment is detached and
            // has no context.
            if (coverContainerList == null || coverContainerList.size() <= 0 || getContext() == null) return;
            FrameLayout videoView = coverContainerList.get(0);
            // Only the first tracked container is tested. It counts as visible when at least 0.999
            // of it is on screen.
            boolean videoViewOffsetY = AppNavigator.isViewVisibleByRatio(getContext(), videoView, 0.999f);
            LogUtil.logDebug("CityFragment videoViewOffsetY-->" + videoViewOffsetY);
            // Once that container is no longer fully visible, every preview is stopped, hidden and
            // detached, and the three tracking lists are emptied together.
            if (!videoViewOffsetY) {
                for (ZalvoTiaVideoView currentVideoView : currentVideoList) {
                    if (currentVideoView != null) {
                        currentVideoView.setInUse(false);
                        currentVideoView.setAlpha(0.f);
                        currentVideoView.stopPlay();
                    }
                }
                for (FrameLayout frameLayout : coverContainerList) {
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.INVISIBLE);
                        frameLayout.removeAllViews();
                    }
                }
                currentVideoList.clear();
                coverContainerList.clear();
                currentPlayVideoPath.clear();
            }
        }
    };

    /**
     * The start values 0 and -1 mark the range as not yet measured. They are replaced with
     * first-complete and first-complete + 1 on idle and on MSG_RESET_VISIBLE_POSITION.
     */
    private int mFirstVisiblePosition = 0;
    private int mLastVisiblePosition = -1;

    /**
     * Adapter positions of the first and last partly visible items, used for exposure snapshots.
     */
    private int firstVisiblePosForStat = 0;
    private int lastVisiblePosForStat = 0;

    private ScrollGridLayoutManager gridLayoutManager;
    /**
     * These three lists are filled and cleared together. They hold the preview views that are
     * playing, the containers those views sit in, and the paths being played, which the stats code
     * checks.
     */
    private List<ZalvoTiaVideoView> currentVideoList = new ArrayList<>();
    private List<FrameLayout> coverContainerList = new ArrayList<>();
    private List<String> currentPlayVideoPath = new ArrayList<>();

    /**
     * Attaches a muted, looping, aspect-fill preview to the fl_icon container of the holder at
     * this adapter position. It does nothing when the holder is not laid out or the path is empty.
     * Any exception is swallowed.
     */
    private void getCurrentVideo(int position, String videoPath) {
        try {
            LogUtil.logDebug("CityFragment getCurrentVideo position-->" + position + " videoPath-->" + videoPath);
            if (recy == null) return;
            RecyclerView.ViewHolder viewHolder = recy.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                FrameLayout videoContainer = viewHolder.itemView.findViewById(R.id.fl_icon);
                if (videoContainer != null) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        // The path is recorded before the view is obtained, so it counts as
                        // playing for the stats even when no view is available.
                        currentPlayVideoPath.add(videoPath);
                        ZalvoTiaVideoView inUseVideoView = null;
                        if (getActivity() != null && getActivity() instanceof MainTabActivity) {
                            MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
                            // The player view is supplied by MainTabActivity. This fragment gets
                            // no view when it is hosted by any other activity.
                            inUseVideoView = mainTabActivity.getVideoCoverView();
                        }
                        if (inUseVideoView != null) {
                            inUseVideoView.setMute(true);
                            inUseVideoView.setLoop(true);
                            inUseVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                            inUseVideoView.setVideoPath(videoPath);
                            // The view starts playback with alpha 0. The stop paths put alpha back
                            // to 0 when they release it.
                            inUseVideoView.setAlpha(0.0f);
                            inUseVideoView.startPlay();
                            // The container is emptied, and the view is removed from any previous
                            // parent before it is added. A view cannot have two parents, so
                            // addView would fail otherwise.
                            videoContainer.removeAllViews();
                            if (inUseVideoView.getParent() != null) {
                                ((ViewGroup) inUseVideoView.getParent()).removeView(inUseVideoView);
                            }
                            videoContainer.addView(inUseVideoView);
                            currentVideoList.add(inUseVideoView);
                        }
                        // The container is tracked even when no player view was attached, so the
                        // stop paths still hide and clear it.
                        coverContainerList.add(videoContainer);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Filters adapter positions down to those whose resId container is laid out and mostly
     * visible. The input order is kept, and an empty list is returned when recy is null or an
     * error occurs.
     */
    private List<Integer> removeOverHeight(List<Integer> visibleAreaList, int resId) {
        List<Integer> finalList = new ArrayList<>();
        try {
            if (recy == null) return finalList;
            for (Integer visibleAreaItem : visibleAreaList) {
                RecyclerView.ViewHolder viewHolder = recy.findViewHolderForAdapterPosition(visibleAreaItem);
                if (viewHolder != null) {
                    FrameLayout videoContainer = viewHolder.itemView.findViewById(resId);
                    if (videoContainer != null) {
                        if (getContext() != null) {
                            boolean isMostlyVisible = AppNavigator.isViewMostlyVisible(getContext(), videoContainer);
                            if (isMostlyVisible) {
                                finalList.add(visibleAreaItem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return finalList;
    }

    /**
     * 计算当前可视区域的Item
     */
    private void findCurrentVisibleAreaItem() {
        // Chooses the cards that get a preview. It scans the range
        // mFirstVisiblePosition..mLastVisiblePosition for cards that can show a poster video,
        // keeps those that are mostly visible, and passes them to getCurrentVideoData.
        try {
            // An item count of 1 or less means only the header row exists, so there is no anchor
            // to play.
            if (recy == null || typePageRecyAdapter == null || typePageRecyAdapter.getItemCount() <= 1)
                return;
            // A lookup that is still queued when a new scroll starts is skipped here. The next
            // idle event schedules it again.
            if (recy.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
            LogUtil.logDebug("CityFragment findCurrentVisibleAreaItem mFirstVisiblePosition-->" + mFirstVisiblePosition + " mLastVisiblePosition-->" + mLastVisiblePosition);
            if (mFirstVisiblePosition != mLastVisiblePosition) { //第一类： 同时有2个item 或者 3个item  处于可视取域
                List<Integer> visibleAreaList = new ArrayList<>();
                for (int i = mFirstVisiblePosition; i <= mLastVisiblePosition; i++) { //查询当前可视区域的item
                    // Adapter position i maps to model index i - 1 because row 0 is the header.
                    // For example, adapter positions 3 and 4 read anchors 2 and 3.
                    if (typePageRecyAdapter.getItemCount() > i && typePageRecyAdapter.getItemViewType(i) != TypePageRecyAdapter.TYPE_HEADER) {
                        //非头部
                        int position = i - 1;
                        if (position >= 0 && typePageRecyAdapter.getItemCount() > position) {
                            AnchorInfo anchorInfo = typePageRecyAdapter.getItem(position);
                            if (anchorInfo != null) {
                                if (anchorInfo.isShowPosterVideo()) { //1 直播间动态封面 2 视频流
                                    // isRandom ends up holding the flag of the last matching card
                                    // in the range.
                                    isRandom = anchorInfo.getIsRandom();
                                    visibleAreaList.add(i);
                                }
                            }
                        }
                    }
                }
                if (!visibleAreaList.isEmpty()) {
                    List<Integer> finalList = removeOverHeight(visibleAreaList, R.id.fl_icon);
                    LogUtil.logDebug("CityFragment findCurrentVisibleAreaItem visibleAreaList-->" + visibleAreaList + " finalList-->" + finalList);
                    if (!finalList.isEmpty()) {
                        // Random.nextInt(1, 3) yields 1 or 2. With the flag set, there is an even
                        // chance of playing one random card (mode 1) or all of them (mode 2).
                        // Without the flag, mode 1 is always used.
                        int randomMode = isRandom == 1 ? Random.Default.nextInt(1, 3) : 1;
                        getCurrentVideoData(finalList, randomMode);
                    }
                }
            } else {
                if (mFirstVisiblePosition == 0 && mLastVisiblePosition == -1) {
                    if (recy.getLayoutManager() instanceof ScrollGridLayoutManager) {
                        ScrollGridLayoutManager layoutManager = (ScrollGridLayoutManager) recy.getLayoutManager();
                        mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        mLastVisiblePosition = mFirstVisiblePosition + 1;
                        if (mFirstVisiblePosition == 0 && mLastVisiblePosition == -1) {
                            if (typePageRecyAdapter.getItemCount() <= mFirstVisiblePosition + 1) {
                                findCurrentVisibleAreaItem();
                            } else {
                                AnchorInfo anchorInfo = typePageRecyAdapter.getItem(mFirstVisiblePosition + 1);
                                if (anchorInfo != null) {
                                    if (anchorInfo.isShowPosterVideo()) { //1 直播间动态封面 2 视频流
                                        List<Integer> specialList = new ArrayList<Integer>() {{
                                            add(0);
                                        }};
                                        getCurrentVideoData(specialList, 1);
                                    }
                                }
                            }
                        } else {
                            findCurrentVisibleAreaItem();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止当前预览视频，并清空其容器与播放路径
     */
    private void stopPreviewVideos() {
        // The stop order is: release each view, then forget the paths, then hide and empty each
        // container. After this, no view is attached and all three lists are empty.
        for (ZalvoTiaVideoView currentVideoView : currentVideoList) {
            if (currentVideoView != null) {
                currentVideoView.setInUse(false);
                currentVideoView.setAlpha(0.f);
                currentVideoView.stopPlay();
            }
        }
        currentVideoList.clear();
        currentPlayVideoPath.clear();
        for (FrameLayout frameLayout : coverContainerList) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.INVISIBLE);
                frameLayout.removeAllViews();
            }
        }
        coverContainerList.clear();
    }

    /**
     * Stops the current previews and starts new ones at the given adapter positions. Mode 1 plays
     * one randomly chosen position. Any other mode, or a card with tagId 10 or 11 in the list,
     * plays every position.
     */
    private void getCurrentVideoData(List<Integer> finalList, int isRandom) {
        try {
            LogUtil.logDebug("CityFragment getCurrentVideoData positions-->" + finalList + " randomMode-->" + isRandom);
            stopPreviewVideos();
            // A list holding only adapter position 1 is widened to [1, 2], so the row's second
            // column is also a candidate. This changes the caller's list.
            if (finalList.size() == 1 && finalList.get(0) == 1) {
                finalList.add(2);
            }
            boolean shouldForceLoop = false;
            // One card with tagId 10 or 11 in the list is enough to switch to playing all
            // positions. The loop stops at the first such card.
            for (Integer position : finalList) {
                int modelPosition = position - 1;
                AnchorInfo cardItem = typePageRecyAdapter.getItem(modelPosition);
                if (cardItem != null) {
                    if (cardItem.getTagId() == 10 || cardItem.getTagId() == 11) {
                        shouldForceLoop = true;
                        break;
                    }
                }
            }
            if (isRandom == 1 && !shouldForceLoop) {
                //随机播放视频
                Integer position = finalList.get(Random.Default.nextInt(finalList.size()));
                final int modelPosition = position - 1;
                AnchorInfo cardItem = typePageRecyAdapter.getItem(modelPosition);
                if (cardItem != null) {
                    // show_poster_video 1 plays the card's dynamic video and 2 plays its video
                    // stream. Other values, or an empty path, start nothing.
                    if (cardItem.getShow_poster_video() == 1) {
                        if (!TextUtils.isEmpty(cardItem.getDynamicVideo())) {
                            getCurrentVideo(position, cardItem.getDynamicVideo());
                        }
                    } else if (cardItem.getShow_poster_video() == 2) {
                        if (!TextUtils.isEmpty(cardItem.getVideo_stream())) {
                            getCurrentVideo(position, cardItem.getVideo_stream());
                        }
                    }
                }

            } else { //所有的都播放视频
                // Each position becomes its own getCurrentVideo call, and each call appends to the
                // three tracking lists.
                for (Integer position : finalList) {
                    int modelPosition = position - 1;
                    AnchorInfo cardItem = typePageRecyAdapter.getItem(modelPosition);
                    if (cardItem != null) {
                        if (cardItem.getShow_poster_video() == 1) {
                            if (!TextUtils.isEmpty(cardItem.getDynamicVideo())) {
                                getCurrentVideo(position, cardItem.getDynamicVideo());
                            }
                        } else if (cardItem.getShow_poster_video() == 2) {
                            if (!TextUtils.isEmpty(cardItem.getVideo_stream())) {
                                getCurrentVideo(position, cardItem.getVideo_stream());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Being a static nested class, it holds no implicit reference to a fragment. The fragment is
     * reached only through the soft reference, and messages are dropped once that reference is
     * cleared.
     */
    public static class CityHandler extends Handler {
        private SoftReference<CityFragment> fragmentSoftReference;

        public CityHandler(CityFragment tempCityFragment) {
            // Handler's no-argument constructor binds to the looper of the creating thread, here
            // the one the fragment is constructed on.
            fragmentSoftReference = new SoftReference<>(tempCityFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A cleared reference, or a missing recy, causes the message to be ignored rather than
            // fail.
            if (fragmentSoftReference == null) return;
            CityFragment cityFragment = fragmentSoftReference.get();
            if (cityFragment != null) {
                switch (msg.what) {
                    // Re-measures the video range from the layout before looking for preview
                    // cards. Fresh loads and resumes use this message because the stored range may
                    // be stale.
                    case MSG_RESET_VISIBLE_POSITION: {
                        if (cityFragment.recy == null) return;
                        if (cityFragment.recy.getLayoutManager() instanceof ScrollGridLayoutManager) {
                            ScrollGridLayoutManager layoutManager = (ScrollGridLayoutManager) cityFragment.recy.getLayoutManager();
                            cityFragment.mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            cityFragment.mLastVisiblePosition = cityFragment.mFirstVisiblePosition + 1;
                            cityFragment.findCurrentVisibleAreaItem();
                        }
                    }
                    break;
                    // Uses the range stored at the last idle scroll without re-measuring it.
                    case MSG_FIND_VISIBLE_AREA_ITEM: {
                        cityFragment.findCurrentVisibleAreaItem();
                    }
                    break;
                    // Re-measures the stat range and starts a new snapshot time, then records the
                    // visible cards under that time.
                    case MSG_FIND_VISIBLE_ITEM:{
                        if (cityFragment.recy == null) return;
                        if (cityFragment.recy.getLayoutManager() instanceof ScrollGridLayoutManager) {
                            ScrollGridLayoutManager layoutManager = (ScrollGridLayoutManager) cityFragment.recy.getLayoutManager();
                            cityFragment.firstVisiblePosForStat = layoutManager.findFirstVisibleItemPosition();
                            cityFragment.lastVisiblePosForStat = layoutManager.findLastVisibleItemPosition();
                            cityFragment.lastVisibleTime =  System.currentTimeMillis();
                            cityFragment.findCurrentVisibleItem();
                        }


                    }

                    break;
                }
            }
        }
    }

    /**
     * Maps a snapshot time to the cards recorded at that time. onDestroy sets it to null.
     */
    private Map<Long, List<AnchorInfo>> visibilityMap = new HashMap<>();

    /**
     * Adds one card to the batch for the current lastVisibleTime, creating the batch on first use.
     * A null card is stored as-is, and doStatistics skips it.
     */
    private void addVisibilityAnchorInfo(AnchorInfo anchorInfo) {
        List<AnchorInfo> anchorInfoList = null;
        if (visibilityMap.containsKey(lastVisibleTime)) {
            anchorInfoList = visibilityMap.get(lastVisibleTime);
        }
        if (anchorInfoList == null) {
            anchorInfoList = new ArrayList<>();
        }
        anchorInfoList.add(anchorInfo);
        visibilityMap.put(lastVisibleTime, anchorInfoList);

    }

    /**
     * Records the cards that are mostly visible for exposure statistics. It works only while the
     * page is visible and the list is idle, and it uses the range
     * firstVisiblePosForStat..lastVisiblePosForStat.
     */
    private void findCurrentVisibleItem() {
        try {
            LogUtil.logVerbose("CityFragment-->findCurrentVisibleItem-->isVisibleToUser" + isUserVisible);
            if (recy == null || typePageRecyAdapter == null || typePageRecyAdapter.getItemCount() <= 1)
                return;
            if (recy.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
            // A hidden page records nothing, so cards seen only in another tab are never counted.
            if (!isUserVisible) return;
            // When the range spans more than one position, each non-header position is checked.
            // Its anchor is recorded under the current snapshot time if its fl_icon container is
            // mostly visible.
            if (firstVisiblePosForStat != lastVisiblePosForStat) { //第一类： 同时有2个item 或者 3个item  处于可视取域
                List<Integer> visibilityItems = new ArrayList<>();
                // Adapter positions are converted to model index i - 1, as in the video scan.
                for (int i = firstVisiblePosForStat; i <= lastVisiblePosForStat; i++) { //查询当前可视区域的item
                    if (typePageRecyAdapter.getItemViewType(i) != TypePageRecyAdapter.TYPE_HEADER) {
                        //非头部
                        int position = i - 1;
                        if (position >= 0 && typePageRecyAdapter.getItemCount() > position) {
                            visibilityItems.add(i);
                        }
                    }
                }
                if (!visibilityItems.isEmpty()) {
                    List<Integer> finalList = removeOverHeight(visibilityItems, R.id.fl_icon);
                    LogUtil.logVerbose("CityFragment-->findCurrentVisibleItem-->visibilityItems" + visibilityItems + "  finalList-->" + finalList);
                    if (!finalList.isEmpty()) {
                        for (int i = 0; i < finalList.size(); i++) {
                            Integer position = finalList.get(i);
                            int modelPosition = position - 1;
                            AnchorInfo cardItem = typePageRecyAdapter.getItem(modelPosition);
                            // Repeated snapshots without a new lastVisibleTime append duplicates
                            // to the same batch, and doStatistics reports each entry.
                            addVisibilityAnchorInfo(cardItem);
                        }
                    }
                }
            } else {
                // A zero-width range at 0 is re-read from the layout. If the new positions differ,
                // the method runs again with them.
                if (firstVisiblePosForStat == 0 && lastVisiblePosForStat == 0) {
                    if (recy.getLayoutManager() instanceof ScrollGridLayoutManager) {
                        ScrollGridLayoutManager layoutManager = (ScrollGridLayoutManager) recy.getLayoutManager();
                        firstVisiblePosForStat = layoutManager.findFirstVisibleItemPosition();
                        lastVisiblePosForStat = layoutManager.findLastVisibleItemPosition();

                        if (firstVisiblePosForStat == 0 && lastVisiblePosForStat == 0) {
                            if (typePageRecyAdapter.getItemCount() <= firstVisiblePosForStat + 1) {
                                findCurrentVisibleItem();
                            } else {
                                AnchorInfo anchorInfo = typePageRecyAdapter.getItem(firstVisiblePosForStat + 1);
                                addVisibilityAnchorInfo(anchorInfo);
                            }
                        } else {
                            findCurrentVisibleItem();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 查询热门
     */
    private int hotTitlePostion = 0;

    /**
     * Fetches the hot anchors for the current province on page 0. It appends them after the city
     * items and then ends the refresh, whatever the outcome.
     */
    private void getNearbyHot() {
        NSRequestParams params = new NSRequestParams();
        // Fixed request values: tag 120, page 0, and the current province as city_id.
        params.put("tag", 120);
        params.put("page", 0);
        params.put("city_id", province);
        HttpClient.getInstance().get4("https://api.liveshow.example/channel/main/channelTag", params, new JsonResponseHandler<SingleTypeResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String result, String msg, SingleTypeResultInfo o) {
                if (statusCode == 200 && o != null && o.getData() != null && !o.getData().isEmpty()) {
                    // Hot anchors are appended only when the city list is non-empty. Otherwise the
                    // response is ignored and the hot title position stays 0.
                    if (!anchorList.isEmpty()) {
                        for (AnchorInfo anchorInfo : o.getData()) {
                            anchorInfo.setType(TypePageRecyAdapter.TYPE_HOT_ANCHOR);
                        }
                        // An empty AnchorInfo with type TYPE_HOT serves as the hot title row,
                        // placed just before the hot anchors.
                        AnchorInfo temp = new AnchorInfo();
                        temp.setType(TypePageRecyAdapter.TYPE_HOT);
                        anchorList.add(temp);
                        anchorList.addAll(o.getData());
                        anchorHotList.addAll(o.getData());
                        // The title row sits right before the hot block. For example, 20 city
                        // anchors plus the title plus 5 hot anchors give size 26, and 26 - 1 - 5 =
                        // 20, the title's index.
                        hotTitlePostion = anchorList.size() - 1 - anchorHotList.size();
                    }
                } else {
                    // Without hot data the boundary is the end of the list, so later city pages
                    // are appended at the end.
                    hotTitlePostion = anchorList.size();
                }
                typePageRecyAdapter.hotTitlePostion = hotTitlePostion;
                if (typePageRecyAdapter != null) {
                    typePageRecyAdapter.notifyDataSetChanged();
                }
                endRefreshOrLoadMore();
                mSvStateView.showContent();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the boundary is also set to the end of the list, and the content view
                // is shown so the city items stay visible.
                hotTitlePostion = anchorList.size();
                if (typePageRecyAdapter != null) {
                    typePageRecyAdapter.hotTitlePostion = hotTitlePostion;
                    typePageRecyAdapter.notifyDataSetChanged();
                }
                endRefreshOrLoadMore();
                mSvStateView.showContent();
            }
        });
    }

    /**
     * Loads one page of city anchors for province at pageNum, optionally shuffling the list. Page
     * 0 clears the shared lists and then chains getNearbyHot. Later pages insert before the hot
     * block. An empty first response retries nationwide with province -1.
     */
    private void getTypePageData(final boolean shuffle) {
        NSRequestParams params = new NSRequestParams();
        // The province is read when the request is sent, so changing it later does not affect a
        // request already in flight.
        int httpProvinceCode = province;
        params.put("id", httpProvinceCode);
        params.put("page", pageNum);
        HttpClient.getInstance().get4("https://api.liveshow.example/channel/main/city", params, new JsonResponseHandler<AnchorPositionInfo>() {

            @Override
            public void onSuccess(int statusCode, String result, String msg, AnchorPositionInfo anchorPositionInfo) {
                boolean hasMoreData = true;
                // Page 0 replaces everything, including the hot block and its boundary, before the
                // new items are inserted.
                if (pageNum == 0) {
                    anchorList.clear();
                    hotTitlePostion = 0;
                    anchorHotList.clear();
                }
                if (getActivity() != null) {
                    if (anchorPositionInfo != null && anchorPositionInfo.getData() != null && anchorPositionInfo.getData().size() > 0) {
                        for (AnchorInfo anchorInfo : anchorPositionInfo.getData()) {
                            anchorInfo.setType(TypePageRecyAdapter.TYPE_CITY_ANCHOR);
                        }
                        // For example, 20 anchors keeps load-more enabled, while 15 disables it as
                        // the last page.
                        hasMoreData = anchorPositionInfo.getData().size() >= numPerPage;
                        // New city anchors go at the hot title position, which keeps the hot title
                        // and hot anchors at the end. On page 0 that index is 0 after the clear.
                        anchorList.addAll(hotTitlePostion, anchorPositionInfo.getData());
                        // Only page-0 loads with shuffle true reach this. Hot anchors are cleared
                        // first and not yet added, so only city items are reordered.
                        if (shuffle) {
                            Collections.shuffle(anchorList);
                        }
                        startDelayAutoRefresh();

                        // On page 0 the refresh is finished and the content shown by
                        // getNearbyHot's callback. Later pages finish here.
                        if (pageNum == 0) {//查询热门
                            getNearbyHot();
                        } else {
                            if (!anchorHotList.isEmpty()) {
                                // Recomputes the boundary after the insert. For example, 40 city
                                // anchors, the title and 5 hot anchors give 46 - 1 - 5 = 40.
                                hotTitlePostion = anchorList.size() - 1 - anchorHotList.size();
                            } else {
                                hotTitlePostion = anchorList.size();
                            }
                            typePageRecyAdapter.hotTitlePostion = hotTitlePostion;
                            endRefreshOrLoadMore();
                            mSvStateView.showContent();
                        }
                    } else {
                        //选择城市 没有开播的主播
                        if (anchorPositionInfo != null) {
                            // Only the very first empty response falls back to nationwide.
                            // isFirstGetData is cleared at the end of this callback, before the
                            // asynchronous retry answers, so an empty nationwide result shows the
                            // empty state instead of retrying again.
                            if (isFirstGetData) {
                                province = -1;
                                // ZalvoTiaApplication.userPhone is set to the nationwide label,
                                // and the city label below shows the same text.
                                ZalvoTiaApplication.userPhone = "全国";
                                pageNum = 0;
                                // The retry runs from page 0 without shuffling.
                                getTypePageData(false);
                                EventManager.getInstance().sendActionWithBundle("action_update_hall_title", new Bundle());
                                if (typePageRecyAdapter != null) {
                                    typePageRecyAdapter.notifyItemChanged(0);
                                }
                                selectCityTv.setText("全国");
                                if (getContext() != null) {
                                    if (ZalvoTiaApplication.userPhone.contains(ZalvoTiaApplication.userToken)) {
                                        myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1aff567b));
                                        myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff567b));
                                    } else {
                                        myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                                        myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                                    }
                                }
                                if (citySelectAdapter != null) {
                                    citySelectAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A later empty response ends the refresh and turns off load-more.
                                // The empty state appears only on page 0 or when nothing is
                                // loaded.
                                endRefreshOrLoadMore();
                                if (pageNum == 0 || anchorList.size() == 0) {
                                    mSvStateView.showEmpty("当前没有开播的主播");
                                }
                                // Cleared so that load-more is disabled below, ending paging at
                                // this page.
                                hasMoreData = false;
                            }
                        }
                    }
                }
                if (typePageRecyAdapter != null) {
                    typePageRecyAdapter.notifyDataSetChanged();
                    if (mHandler != null) {
                        if (coverContainerList != null) {
                            // The data changed, so tracked containers may belong to rebound
                            // holders. Their video is stopped and the list is dropped, a fresh
                            // video lookup runs after 1000 ms, and an exposure snapshot runs after
                            // 300 ms.
                            stopPreviewVideos();
                        }
                        mHandler.removeMessages(MSG_RESET_VISIBLE_POSITION);
                        // After any change to the list, the old previews are dropped. Then a
                        // re-measured video lookup runs after 1000 ms and an exposure snapshot
                        // after 300 ms, replacing any pending ones.
                        mHandler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000);

                        mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
                        mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300);
                    }
                }

                // Applied on every successful response, including the fallback path, where it
                // stays true.
                smartRefreshLayout.setEnableLoadMore(hasMoreData);

                // Cleared after the first response of any kind, so only that response can trigger
                // the nationwide fallback.
                isFirstGetData = false;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoes the pageNum++ from load-more, so the next load-more asks for the same
                // page again. Page 0 is never decremented.
                if (pageNum > 0) {
                    pageNum--;
                }
                endRefreshOrLoadMore();
            }
        });
    }

    /**
     * Reads the tab arguments, wires the city picker panel and the anchor grid, and installs the
     * refresh, load-more, span-size and click handlers. Both onViewCreated and initData depend on
     * the views bound here.
     */
    public void initView() {
        if (getArguments() != null) {
            pagePostion = getArguments().getInt(KEY_TAB_PAGE_POSITION, 0);
            // -2 is the default when no hall tag is passed. The exposure reports send an empty tag
            // string for that value.
            hallTagID = getArguments().getInt("hallTagID", -2);
            tabName = getArguments().getString("page_name", "");
            needRandom = getArguments().getBoolean("needRandom", true);
        }
        selectCityView = view.findViewById(R.id.selectCityView);
        selectCityCl = view.findViewById(R.id.selectCityCl);
        selectCityTv = view.findViewById(R.id.selectCityTv);
        // The city label shows ZalvoTiaApplication.userPhone, or userToken when userPhone is
        // empty.
        selectCityTv.setText(TextUtils.isEmpty(ZalvoTiaApplication.userPhone) ? ZalvoTiaApplication.userToken : ZalvoTiaApplication.userPhone);
        myCitySelected = view.findViewById(R.id.myCitySelected);
        if (getContext() != null) {
            // The "my city" button is highlighted when userPhone contains userToken. An empty
            // userToken always gets the grey style.
            if (!TextUtils.isEmpty(ZalvoTiaApplication.userToken) && ZalvoTiaApplication.userPhone.contains(ZalvoTiaApplication.userToken)) {
                myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1aff567b));
                myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff567b));
            } else {
                myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            }
        }
        myCitySelected.setText(ZalvoTiaApplication.userToken);
        // Tapping "my city" switches province back to the one derived from userToken, stores
        // userToken in userPhone, and reloads from page 0.
        myCitySelected.setOnClickListener(v -> {
            province = AppNavigator.getProvinceCode(ZalvoTiaApplication.userToken);
            selectCityView.setVisibility(View.GONE);
            ZalvoTiaApplication.userPhone = ZalvoTiaApplication.userToken;
            myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1aff567b));
            myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff567b));
            pageNum = 0;
            getTypePageData(false);
            EventManager.getInstance().sendActionWithBundle("action_update_hall_title", new Bundle());
            if (typePageRecyAdapter != null) {
                typePageRecyAdapter.notifyItemChanged(0);
            }
            if (citySelectAdapter != null) {
                citySelectAdapter.notifyDataSetChanged();
            }
            selectCityTv.setText(ZalvoTiaApplication.userToken);
        });
        // Tapping the panel's backdrop closes the picker without changing the city.
        selectCityView.setOnClickListener(v -> selectCityView.setVisibility(View.GONE));
        allCityRcy = view.findViewById(R.id.allCityRcy);
        // The city picker uses three columns. Its adapter is set later in onCityListLoaded.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3);
        allCityRcy.setLayoutManager(gridLayoutManager1);

        mSvStateView = view.findViewById(R.id.sv_state);
        recy = view.findViewById(R.id.recy_content);
        smartRefreshLayout = view.findViewById(R.id.smartrefresh);
        // Pull-to-refresh passes true, so it shuffles when the needRandom argument allows it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> doRefreshData(true));
        // Load-more raises pageNum before the request. onFailure lowers it again if the request
        // fails.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            getTypePageData(false);
        });

        if (ZalvoTiaApplication.isInitDone) {
            smartRefreshLayout.setHeadTitleTextColor(Color.WHITE);
        }
        gridLayoutManager = new ScrollGridLayoutManager(getContext(), 2);
        // The adapter is given the static anchorList itself, so every change to that list must be
        // followed by a notify call.
        typePageRecyAdapter = new TypePageRecyAdapter(getActivity(), anchorList, "首页-附近", hallTagID, tabName);
        recy.setLayoutManager(gridLayoutManager);
        recy.setAdapter(typePageRecyAdapter);
        recy.setItemAnimator(null);
        recy.addOnScrollListener(onScrollListener);
        // 选择城市
        typePageRecyAdapter.setOnCitySelectItemClick(() -> {
            // Opens the picker only if it is not already shown. The panel slides down from -326 dp
            // to 0 over 200 ms, and the grid scrolls to the top.
            if (selectCityView.getVisibility() != View.VISIBLE) {
                selectCityView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(selectCityCl, "translationY",
                        -DensityUtil2.dpToPx(getContext(), 326), 0);
                animator.setDuration(200);
                animator.start();
                if (TextUtils.isEmpty(selectCityTv.getText())) {
                    selectCityTv.setText(ZalvoTiaApplication.userToken);
                }
                if (TextUtils.isEmpty(myCitySelected.getText())) {
                    myCitySelected.setText(ZalvoTiaApplication.userToken);
                }
                recy.scrollToPosition(0);
            }
        });
        gridLayoutManager.setAutoMeasureEnabled(true);
        // The header and the hot title row span both columns, and each anchor card takes one
        // column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (typePageRecyAdapter.isHeader(position) || typePageRecyAdapter.isHotTitle(position)) {
                    return gridLayoutManager == null ? 1 : gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        typePageRecyAdapter.setOnAnchorItemClick(anchorInfo -> {
            if (anchorInfo == null) return;
            // 可见不足2秒时点击也上报曝光
            if ((System.currentTimeMillis() - lastVisibleTime) < 2000) {
                // A click within 2000 ms of the last snapshot records the exposure at once,
                // because doStatistics only reports batches at least 2000 ms old. The last value
                // is 1 when the card's video path is currently playing.
                VisibilityStats.Companion.getInstance().recordVisibility(String.valueOf(anchorInfo.getFlowcardId()),
                        hallTagID == -2 ? "" : String.valueOf(hallTagID),
                        anchorInfo.getUid(),
                        anchorInfo.getRid(),
                        anchorInfo.isShowPosterVideo() && (currentPlayVideoPath.contains(anchorInfo.getDynamicVideo())
                                || currentPlayVideoPath.contains(anchorInfo.getVideo_stream())) ? 1 : 0);
            }

            // The click event is counted only when a preview is playing and its path belongs to
            // this card. The event name depends on show_poster_video, 1 or 2.
            boolean isCurrentVideoPlay = currentHasVideoPlay() && anchorInfo.isShowPosterVideo()
                    && (currentPlayVideoPath.contains(anchorInfo.getDynamicVideo())
                    || currentPlayVideoPath.contains(anchorInfo.getVideo_stream()));

            if (isCurrentVideoPlay) {
                if (anchorInfo.getShow_poster_video() == 1) {
                    Analytics.onEventGlobal("999235"); //动态封面
                } else if (anchorInfo.getShow_poster_video() == 2) {
                    Analytics.onEventGlobal("999332"); //视频流
                }
            }
        });
    }

    /**
     * Returns true if any tracked preview view reports that it is playing. It returns false when
     * the list is empty.
     */
    private boolean currentHasVideoPlay() {
        for (ZalvoTiaVideoView currentVideoView : currentVideoList) {
            if (currentVideoView != null && currentVideoView.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logVerbose("CityFragment  onStop");
        if (currentVideoList != null) {
            for (ZalvoTiaVideoView currentVideoView : currentVideoList) {
                if (currentVideoView != null) {
                    currentVideoView.setInUse(false);
                    currentVideoView.setAlpha(0.f);
                    currentVideoView.stopPlay();
                }
            }
            currentVideoList.clear();
        }
        // Only these two messages are cancelled here. A pending MSG_FIND_VISIBLE_AREA_ITEM is
        // cancelled by doPauseAction.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RESET_VISIBLE_POSITION);
            mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint is the older ViewPager visibility callback. It keeps isUserVisible in
        // step and starts or stops previews and exposure tracking with each change.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            LogUtil.logVerbose("CityFragment  isVisibleToUser-->" + isVisibleToUser);
            isUserVisible = isVisibleToUser;
            // Each time the page becomes visible after its view exists, the list is reloaded
            // from page 0.
            if (isVisibleToUser && isViewInit) {
                // Each time the page becomes visible after its view exists, the list reloads from
                // page 0 without shuffling.
                doRefreshData(false);
            }
            if (isVisibleToUser) {
                doResumeAction();
            } else {
                doPauseAction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-measures the video range after 1000 ms unless a tracked preview is already playing, and
     * always takes a new exposure snapshot after 300 ms.
     */
    private void doResumeAction() {
        if(mHandler!= null){
            if (coverContainerList == null || coverContainerList.size() == 0 || !currentHasVideoPlay()) {
                mHandler.removeMessages(MSG_RESET_VISIBLE_POSITION);
                mHandler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000);
            }
            mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
            mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300);
        }
    }

    /**
     * Flushes exposure batches, stops and detaches all previews, empties the tracking lists, and
     * cancels all three pending lookups.
     */
    private void doPauseAction() {
        // The flush runs before the paths are cleared, so the "video played" flag in the report
        // still sees them.
        doStatistics();
        currentPlayVideoPath.clear();
        if (currentVideoList != null) {
            for (ZalvoTiaVideoView zalvoTiaVideoView : currentVideoList) {
                if (zalvoTiaVideoView != null) {
                    zalvoTiaVideoView.setInUse(false);
                    zalvoTiaVideoView.setAlpha(0.f);
                    zalvoTiaVideoView.stopPlay();
                }
            }
            currentVideoList.clear();
        }
        if (coverContainerList != null) {
            for (FrameLayout frameLayout : coverContainerList) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    frameLayout.removeAllViews();
                }
            }
            coverContainerList.clear();
        }
        if(mHandler != null){
            mHandler.removeMessages(MSG_RESET_VISIBLE_POSITION);
            mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
            mHandler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logVerbose("CityFragment  onPause");
        doPauseAction();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logVerbose("CityFragment  onResume");
        doResumeAction();
    }


    /**
     * isViewInit is set before initView, initData and initEvents run in that order, because
     * initData needs the views bound by initView. The page loads here only if it is already marked
     * visible.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Adds the status bar height plus 48 dp to the top padding, so the list starts below
            // them.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil3.dpToPx(getActivity(), 48), view.getPaddingRight(), view.getPaddingBottom());
        }
        isViewInit = true;
        initView();
        initData();
        initEvents();

        if (isUserVisible) {
            doRefreshData(false);
        }
    }

    /**
     * Scrolls the grid back to the top and starts the refresh layout's automatic refresh, which
     * triggers the pull-to-refresh listener. It does nothing before the views exist.
     */
    public void refreshListView() {
        if (smartRefreshLayout!=null && recy!=null) {
            recy.smoothScrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_main_page_double_click");
        filter.addAction("action_tdup_cityduation");
        filter.addAction("action_change_region");
    }

    /**
     * Handles the double-click on the main tab and a region change. Region changes reload page 0
     * and forward the event's bundle as a title update.
     */
    @Override
    public void onReceive(String action, int state, Bundle data) {
        super.onReceive(action, state, data);
        if ("action_main_page_double_click".equals(action)) {
            // Refreshes only if the double-clicked tab index equals this page's position from the
            // arguments.
            if (data.getInt("current_index") == pagePostion) {
                refreshListView();
            }
        } else if (TextUtils.equals(action, "action_change_region")) {
            if (typePageRecyAdapter != null) {
                typePageRecyAdapter.notifyItemChanged(0);
            }
            if (data != null) {
                // The province is re-read from ZalvoTiaApplication.userPhone only when the event
                // carries a bundle. Otherwise the previous province is reloaded.
                province = AppNavigator.getProvinceCode(ZalvoTiaApplication.userPhone);
            }
            pageNum = 0;
            getTypePageData(false);
            EventManager.getInstance().sendActionWithBundle("action_update_hall_title", data);
        }
    }

    @Override
    public void onRefreshView() {
        // The state view's retry reuses the current pageNum and does not shuffle.
        getTypePageData(false);
    }

    /**************************************************************************************************
     *  DataRefreshable
     *************************************************************************************************/
    @Override
    public void doRefreshData(boolean isNeedRandom) {
        // Resets to page 0 and turns load-more back on before fetching. Shuffling happens only
        // when the caller asks for it and the needRandom argument allows it.
        pageNum = 0;
        smartRefreshLayout.setEnableLoadMore(true);
        getTypePageData((isNeedRandom && needRandom));
    }
    @Override
    public long lastRefreshTime() {
        return lastRefreshTime;
    }
    /**************************************************************************************************
     *  开播自动刷新
     *************************************************************************************************/
    private void startDelayAutoRefresh() {
        // Asks the parent LiveHallFragment to schedule its auto refresh after 2 * 60 * 1000 =
        // 120000 ms, but only when this page is visible and scrolled to the very top. Otherwise it
        // cancels the parent's pending refresh.
        if (recy == null) return;
        if (recy.getLayoutManager() instanceof ScrollGridLayoutManager) {
            ScrollGridLayoutManager layoutManager = (ScrollGridLayoutManager) recy.getLayoutManager();
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (getParentFragment() != null && getParentFragment() instanceof LiveHallFragment) {

                if (isUserVisible && firstCompletelyVisibleItemPosition == 0) {
                    // Marks the time of this request, which lastRefreshTime() reports.
                    lastRefreshTime = System.currentTimeMillis();
                    ((LiveHallFragment) getParentFragment()).startDelay(2 * 60 * 1000);
                } else {
                    ((LiveHallFragment) getParentFragment()).removeAutoRefreshRunnable();
                }
            }
        }
    }
    /**************************************************************************************************
     *  statistics
     *************************************************************************************************/
    @Override
    public void doStatistics() {
        // Reports every batch recorded at least 2000 ms ago, then clears the whole map. A batch
        // from t = 10000 flushed at t = 11500 is dropped without being reported.
        if (visibilityMap != null) {
            LogUtil.logVerbose("CityFragment-->doStatistics-->visibilityMap.size" + visibilityMap.size());
            for (Long visibilityTime : visibilityMap.keySet()) {
                // A card's video flag is 1 when its dynamic video or stream path is still in
                // currentPlayVideoPath at flush time.
                if ((System.currentTimeMillis() - visibilityTime) >= 2000) {
                    List<AnchorInfo> anchorInfoList = visibilityMap.get(visibilityTime);
                    if (anchorInfoList != null) {
                        LogUtil.logVerbose("CityFragment-->doStatistics-->大于两秒-->" + anchorInfoList.size());
                        for (int j = 0; j < anchorInfoList.size(); j++) {
                            AnchorInfo anchorInfo = anchorInfoList.get(j);
                            if (anchorInfo != null) {
                                VisibilityStats.Companion.getInstance().recordVisibility(String.valueOf(anchorInfo.getFlowcardId()),
                                        hallTagID == -2 ? "" : String.valueOf(hallTagID),
                                        anchorInfo.getUid(),
                                        anchorInfo.getRid(),
                                        anchorInfo.isShowPosterVideo() && (currentPlayVideoPath.contains(anchorInfo.getDynamicVideo())
                                                || currentPlayVideoPath.contains(anchorInfo.getVideo_stream())) ? 1 : 0);
                            }
                        }
                    }
                }

            }
            visibilityMap.clear();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // The adapter is told about the new configuration and then fully rebound so its rows
            // are redrawn.
            if (typePageRecyAdapter != null) {
                typePageRecyAdapter.onConfigurationChanged();
                typePageRecyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Releases this instance's trackers and timers. The static anchor lists are shared with
        // other instances and are left untouched.
        super.onDestroy();
        LogUtil.logVerbose("CityFragment  onDestroy");
        if (currentPlayVideoPath != null) {
            currentPlayVideoPath.clear();
        }

        if (visibilityMap != null) {
            visibilityMap.clear();
            visibilityMap = null;
        }

        if (recy != null) {
            recy.removeOnScrollListener(onScrollListener);
        }

        if (mHandler != null) {
            // Passing null removes every pending message and callback. Setting the field to null
            // stops later callbacks from posting new ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (gridLayoutManager != null) {
            // Clearing the span lookup drops the anonymous class that refers back to this
            // fragment.
            gridLayoutManager.setSpanSizeLookup(null);
            gridLayoutManager = null;
        }
        if (coverContainerList != null) {
            for (FrameLayout frameLayout : coverContainerList) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    frameLayout.removeAllViews();
                }
            }
            coverContainerList.clear();
        }

    }

    /**
     * The value 1 equals RecyclerView.SCROLL_STATE_DRAGGING, so only a finger drag, not settling,
     * triggers the statistics flush.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * Ends both the refresh and the load-more indicators, since the caller may have come from
     * either.
     */
    private void endRefreshOrLoadMore() {
        // 关闭刷新或者加载更多状态
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Builds the city picker from the received list and reloads page 0 for the city the user taps.
     * The result type is Kotlin's Unit, and null is returned for it.
     */
    public Unit onCityListLoaded(List<CitySelect> citySelects) {
        citySelectAdapter = new CitySelectAdapter(citySelects);
        allCityRcy.setAdapter(citySelectAdapter);
        citySelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCityView.setVisibility(View.GONE);
            // The tapped city's id becomes the province sent as "id", and its name is stored in
            // userPhone and shown on the city label.
            province = citySelects.get(position).getId();
            ZalvoTiaApplication.userPhone = citySelects.get(position).getName();
            pageNum = 0;
            getTypePageData(false);
            EventManager.getInstance().sendActionWithBundle("action_update_hall_title", new Bundle());
            if (typePageRecyAdapter != null) {
                typePageRecyAdapter.notifyItemChanged(0);
            }
            selectCityTv.setText(citySelects.get(position).getName());
            if (getContext() != null) {
                // "My city" is highlighted only when the chosen name contains userToken. Otherwise
                // it gets the grey style.
                if (ZalvoTiaApplication.userPhone.contains(ZalvoTiaApplication.userToken)) {
                    myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1aff567b));
                    myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff567b));
                } else {
                    myCitySelected.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                    myCitySelected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                }
            }
            if (citySelectAdapter != null) {
                citySelectAdapter.notifyDataSetChanged();
            }
        });
        return null;
    }
}
