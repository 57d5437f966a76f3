/*
 * Shows a paged feed of dynamics in a RecyclerView inside a pull-to-refresh layout, loading either
 * the hall list or the followed list depending on the show type argument. Each page is requested
 * from ServerApi, and on load-more the last loaded item is sent as a cursor; topics and banner ads
 * are fetched separately into a DynamicTopBean that the adapter already holds. When scrolling
 * settles, the Handler-based play logic picks the first sufficiently visible short video, moves a
 * single video view borrowed from MainTabActivity into that row's frame and plays it, and
 * schedules a record of the items on screen. The fields videoFrameLayout, currentPlayVideoPos and
 * currentPlayVideoView are shared between the message handler, the scroll listener and
 * releaseVideoView, which runs on pause, hide, refresh or scroll-out. Broadcasts keep counts,
 * login state, new posts and the mute flag in sync.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicTopBean;
import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CommentListFragmentDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.AppGlobals;
import app.audio.AudioPlayerSingleton;
import app.audio.DynamicHelper;
import app.data.Analytics;
import app.topic.api.TopicApi;
import app.util.LogUtil;
import app.util.StateViewHelper;
import app.util.ToastUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.config.LabelConstants;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/***
 * 动态列表界面
 */
public class DiscoveryDynamicFragment extends BaseManagerFragment implements StateView.OnRefreshListener, OnRefreshLoadMoreListener {
    private static final String SHOW_TYPE = "show_type";//0 推荐   1 关注
    /**
     * Message codes for the handler field: MSG_PLAY_VIDEO carries the mDynamic index in arg1 and
     * the target FrameLayout in obj, while MSG_DYNAMIC_RECORD carries the first and last visible
     * adapter positions in arg1 and arg2.
     */
    public static final int MSG_PLAY_VIDEO = 0;
    public static final int MSG_DYNAMIC_RECORD = 1;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private DynamicDataAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * False while a list request is in flight and set to true by its callback; onVisible passes it
     * to StateViewHelper to decide whether to reload.
     */
    private boolean mIsLoadFinish;
    private StateView mSvStateView;
    /**
     * mShowType comes from the arguments and defaults to 0; mPage is the page number sent on
     * load-more, set to 1 after a refresh and increased by one for each non-empty page.
     */
    private int mShowType, mPage;
    private ArrayList<Dynamic> mDynamic;

    /**
     * Used only by refreshDatas for delayed reloads; onDestroy clears and nulls it, and
     * refreshDatas recreates it if needed.
     */
    private Handler mHandler = new Handler();
    private Dynamic dynamic;      //分页请求用的最后一条动态
    /**
     * Passed to the adapter when it is created, so the topic and banner callbacks only fill it in
     * and call notifyTopic.
     */
    private DynamicTopBean dynamicTopBean = new DynamicTopBean();

    private long showStartTime = -1;//用于记录用户刚打开发现页面的时间   之后可以计算停留时间
    private long watchDuation = 0;//观看时长

    public static final int REQUEST_CODE_SHORT_LIKE = 19;//点赞request
    public static final int RESULT_CODE_SHORT_LIKE = 20;//点赞result

    /**
     * Set in initRecyScrollVideoPlay to 245dp in pixels; fitterVideoVisible measures every video
     * frame against it.
     */
    private int videoHeight = 0;
    private FrameLayout videoFrameLayout;//视频容器
    /**
     * Holds an index into mDynamic, not an adapter row; releaseVideoView resets it to -1, which
     * falls outside any visible range.
     */
    private int currentPlayVideoPos;//记录当前播放视频位置
    /**
     * A single player view taken from MainTabActivity on the first play and then moved from frame
     * to frame instead of creating one per row.
     */
    private ZalvoTiaVideoView currentPlayVideoView;

    /**
     * Builds the adapter over mDynamic and dynamicTopBean and wires its callbacks; it does nothing
     * while mRecyclerView is null, so it relies on initView having found the views first.
     */
    private void creatAdapter() {
        if (mRecyclerView == null)
            return;
        mAdapter = new DynamicDataAdapter(getActivity(), LabelConstants.DYNAMIC_LABEL, dynamicTopBean, mDynamic, 1, false);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickDynamicCallBack(new DynamicDataAdapter.OnClickDynamicCallBack() {
            @Override
            public void onDynamicClick(int position, @Nullable Dynamic dynamic) {
            }

            @Override
            public void onDynamicDelete(final int position, final Dynamic dynamic) {
                // The dialog needs the activity's fragment manager, so nothing is shown while the
                // fragment is detached.
                if (getActivity() == null) return;
                CommentListFragmentDialog.create(dynamic).show(getActivity().getSupportFragmentManager(), "CommentListFragmentDialog");
            }

            @Override
            public void onDynamicLongClick(final int position, final Dynamic dynamic) {
                showDeleteDialog(position, dynamic);
            }
        });


        // Called by the adapter when audio starts, keeping audio and the feed video from playing
        // at the same time.
        mAdapter.setAudioCurrentPlaying(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                //如果播放了声音   则需要把视频release
                releaseVideoView();
                return null;
            }
        });
    }

    /**
     * Runs the delayed play and record messages on the main thread; play messages are cancelled
     * whenever scrolling starts again or the video is released.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // The index is checked against mDynamic and the item must have a short video, because
            // the list can change during the one-second delay before this message is handled.
            if (msg.what == MSG_PLAY_VIDEO && mDynamic != null && msg.arg1 < mDynamic.size() && mDynamic.get(msg.arg1) != null && mDynamic.get(msg.arg1).getShortvideo() != null) {
                AudioPlayerSingleton.INSTANCE.stop();

                int pos = msg.arg1;
                videoFrameLayout = (FrameLayout) msg.obj;
                currentPlayVideoPos = pos;
                // The video view is fetched only once and only from a live MainTabActivity; in any
                // other host no video plays.
                if (currentPlayVideoView == null && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainTabActivity) {
                    //初始化VideoView
                    currentPlayVideoView = ((MainTabActivity) getActivity()).getVideoCoverView();
                }
                if (currentPlayVideoView != null) {
                    //如果是静音的话，videoView也需要静音
                    currentPlayVideoView.setMute(!ZalvoTiaApplication.isVideoSoundOn);
                    currentPlayVideoView.setLoop(true);
                    currentPlayVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                    currentPlayVideoView.setVideoPath(mDynamic.get(pos).getShortvideo().getVideoUrl());
                    currentPlayVideoView.setAlpha(0);
                    currentPlayVideoView.startPlay();
                    if (videoFrameLayout != null) {
                        videoFrameLayout.setVisibility(View.VISIBLE);
                        // A view can have only one parent, so it is detached from the previous
                        // row's frame before being added to the new one.
                        ViewGroup parent = (ViewGroup) currentPlayVideoView.getParent();
                        if (parent != null)
                            parent.removeView(currentPlayVideoView);
                        videoFrameLayout.removeAllViews();
                        videoFrameLayout.addView(currentPlayVideoView);
                    }
                }
            }

            if (msg.what == MSG_DYNAMIC_RECORD && mDynamic != null) {
                // For example, with a header at row 0 and arg1 = 0, arg2 = 3, top = max(-1, 0) = 0
                // and bot = min(2, size - 1), so items 0 to 2 are recorded.
                int offset = mAdapter != null && mAdapter.getItemCount() > 0 && mAdapter.getItemViewType(0) == 11 ? 1 : 0;
                int top = Math.max(msg.arg1 - offset, 0);
                int bot = Math.min(msg.arg2 - offset, mDynamic.size() - 1);
                // arg1 and arg2 are the visible adapter positions taken when the message was sent.
                // They are shifted past a header row and clamped to mDynamic, and both must be in
                // range or nothing is recorded.
                if (top >= 0 && top < mDynamic.size() && bot >= 0 && bot < mDynamic.size()) {
                    for (int i = top; i <= bot; i++) {
                        DynamicHelper.INSTANCE.recordDynamicView(mDynamic.get(i).getDynamicid());
                    }
                }
            }
            return true;
        }
    });

    private boolean isResume = false;

    /**
     * The show type is stored in the arguments so it survives recreation; initData reads it back
     * with 0 as the fallback.
     */
    public static DiscoveryDynamicFragment newInstance(final int showType) {
        DiscoveryDynamicFragment fragment = new DiscoveryDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SHOW_TYPE, showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true; the actions added in setBroadcastFilter are the ones onReceive handles.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mDynamic is created before creatAdapter so the adapter receives a non-null list.
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        mShowType = bundle != null ? bundle.getInt(SHOW_TYPE) : 0;
        mDynamic = new ArrayList<>();
        creatAdapter();
    }

    @Override
    public void initEvents() {
        // Uses views found in initView; the state view retry goes to onRefreshView, while
        // pull-to-refresh and load-more go to onRefresh and onLoadMore.
        super.initEvents();
        mSvStateView.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 视图初始化完成后回调
     */
    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);

        // Needs mRecyclerView, so it must run after the findViewById calls above.
        initRecyScrollVideoPlay();
    }

    /**
     * 初始化滚动播放
     */
    public void initRecyScrollVideoPlay() {
        //播放标准
        videoHeight = (int) (245 * getContext().getResources().getDisplayMetrics().density);
        // For example, density 2.75 gives (int) 673.75 = 673 pixels; if the result is 0, no scroll
        // listener is attached and auto-play never starts.
        if (videoHeight <= 0)
            return;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change cancels pending play and record messages, so only the messages
                // scheduled when scrolling stops remain.
                handler.removeMessages(MSG_PLAY_VIDEO);
                handler.removeMessages(MSG_DYNAMIC_RECORD);
                LogUtil.logDebugTagged("theStateChanged : " + "state : ", "" + newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the search for a video runs only
                // once the list has stopped.
                if (newState == 0) {
                    setRecyScrollVideoPlay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //视频滑出可视范围时释放
                if (videoFrameLayout != null) {
                    try {
                        if (!fitterVideoVisible(videoFrameLayout)) {
                            releaseVideoView();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * 滑动带播放视频
     */
    private void setRecyScrollVideoPlay() {
        // Also cancels messages from an earlier call, so repeated calls from onResume and
        // setUserVisibleHint schedule at most one of each.
        handler.removeMessages(MSG_PLAY_VIDEO);
        handler.removeMessages(MSG_DYNAMIC_RECORD);

        if (mLinearLayoutManager == null || mAdapter == null)
            return;

        if (mDynamic == null || mDynamic.isEmpty())
            return;

        //记录
        int top = mLinearLayoutManager.findFirstVisibleItemPosition();
        int bot = mLinearLayoutManager.findLastVisibleItemPosition();
        // The visible range is recorded after 2000 ms; scrolling again before then cancels the
        // record, so only rows that stay on screen are counted.
        Message message1 = Message.obtain();
        message1.what = MSG_DYNAMIC_RECORD;
        message1.arg1 = top;
        message1.arg2 = bot;
        handler.sendMessageDelayed(message1, 2000);

        //直接控制播放
        if (videoFrameLayout == null || currentPlayVideoPos < top || currentPlayVideoPos > bot) {
            // No current frame, for example after releaseVideoView, or the last video position
            // lies outside the visible rows: search the visible rows again.
            findNextCanPlayVideo(top, bot, 3);
        } else if (!fitterVideoVisible(videoFrameLayout)) {
            // The frame is still in range but less than the required share of it is visible, so
            // another video is looked for.
            findNextCanPlayVideo(top, bot, 2);
        } else {
            //如果原来的视频还可以播放
            if (currentPlayVideoView != null && currentPlayVideoView.isPlaying() && currentPlayVideoView.getAlpha() == 1) {
                // The current video is still playing and fully opaque, so it is kept and only
                // audio is stopped.
                AudioPlayerSingleton.INSTANCE.stop();
                LogUtil.logDebugTagged("theStateChanged : result : ", "" + "原来的视频还可以正常播放");
                //先钳制  音乐的播放
            } else if (currentPlayVideoPos >= 0 && currentPlayVideoPos < mDynamic.size()) {
                // The frame is still visible and the stored position is valid, so the same video
                // is restarted in place with the current mute setting.
                LogUtil.logDebugTagged("theStateChanged : result : ", "" + "原来的视频还可以正常播放 , " + "stop");
                AudioPlayerSingleton.INSTANCE.stop();
                if (videoFrameLayout != null) {
                    videoFrameLayout.setVisibility(View.VISIBLE);
                    if (currentPlayVideoView != null) {
                        //如果是静音的话，videoView也需要静音
                        currentPlayVideoView.setMute(!ZalvoTiaApplication.isVideoSoundOn);
                        if (mDynamic.get(currentPlayVideoPos) != null && mDynamic.get(currentPlayVideoPos).getShortvideo() != null) {
                            currentPlayVideoView.setVideoPath(mDynamic.get(currentPlayVideoPos).getShortvideo().getVideoUrl());
                        }
                        currentPlayVideoView.setAlpha(0);
                        currentPlayVideoView.startPlay();
                    }
                }
            } else {
                //执行播放可视范围内的视频
                findNextCanPlayVideo(top, bot, 1);
            }
        }
    }

    /**
     * 判断可视范围内有没有可以播放的视频  可以就播放
     */
    private void findNextCanPlayVideo(int top, int bot, int number) {
        // The number argument is used only in the log line, to show which branch of
        // setRecyScrollVideoPlay started the search.
        LogUtil.logDebugTagged("theStateChanged : result : ", "寻找可以播放的视频 , number -> " + number);
        // Requires top < bot, so the search runs only when at least two rows are visible.
        if (top >= 0 && top < mAdapter.getItemCount() && bot >= 0 && bot < mAdapter.getItemCount() && top < bot) {
            for (int i = top; i <= bot; i++) {

                int mDynamicPosition = i;
                //调整mDynamic 的实际位置
                if (i > 0 && mAdapter.getItemViewType(0) == 11) {
                    // When row 0 is a header, adapter row i maps to list index i - 1; for example,
                    // with a header, row 3 reads mDynamic.get(2).
                    mDynamicPosition--;
                }

                // Only items whose type is 10 are considered for playback; every other type is
                // skipped.
                if (mDynamic.get(mDynamicPosition).getType() != 10)
                    continue;
                View child = mLinearLayoutManager.findViewByPosition(i);
                // A row in the visible range without a laid-out view ends the whole search rather
                // than moving on to the next row.
                if (child == null)
                    return;
                FrameLayout rlVideo = child.findViewById(R.id.rlVideo);
                if (rlVideo != null && fitterVideoVisible(rlVideo)) {
                    Message message = Message.obtain();
                    message.what = MSG_PLAY_VIDEO;
                    message.obj = rlVideo;
                    message.arg1 = mDynamicPosition;
                    // Only the first qualifying frame is scheduled, after 1000 ms, and the message
                    // carries the list index, not the adapter row.
                    handler.sendMessageDelayed(message, 1000);
                    LogUtil.logDebugTagged("theStateChanged : result : ", "找到可以播放的 video ... pos -> " + mDynamicPosition + " ... number -> " + number);
                    return;
                }
            }
        }
    }

    /**
     * 判断视频组件是否在可视范围内
     */
    private boolean fitterVideoVisible(FrameLayout viewParent) {
        // getLocalVisibleRect fills the part of the frame that is on screen, in the frame's own
        // coordinates.
        Rect rectView = new Rect();
        viewParent.getLocalVisibleRect(rectView);

        int bot = rectView.bottom;
        int top = rectView.top;


        float height = (bot - top) * 1.0f;

        LogUtil.logDebugTagged("theStateChanged : rectView : ", "height : " + videoHeight + " , bot : " + bot + " , top : " + top);

        // With videoHeight 735, a rect from 100 to 735 gives 635 / 735 ≈ 0.86 and passes, a rect
        // from 300 to 735 gives ≈ 0.59 and fails, and any bottom above 735 fails whatever the
        // height.
        return (bot >= 0 && bot <= videoHeight && (height / videoHeight) > (2.0f / 3));
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_dynamic;
    }

    /**
     * pos is the page to request and isRefresh selects replace or append; results and state-view
     * updates arrive in the ServerApi callback.
     */
    private void getDynamicListData(final int pos, final boolean isRefresh) {
        if (mAdapter == null)
            return;

        mIsLoadFinish = false;
        // Hides the state view before the request; the callback decides again whether to show an
        // empty or error state.
        StateViewHelper.hideState(mSvStateView, mAdapter.getDynamicList());

        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("page", String.valueOf(pos));

        // The token is added only when a user is logged in, so logged-out requests go out without
        // one.
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        // On load-more, the last loaded item's id and report time are sent so the server can
        // continue after it; a refresh or page 0 sends only the page.
        if (!isRefresh && pos > 0 && mAdapter != null) {
            dynamic = mAdapter.getLastData();
            if (dynamic != null) {
                requestParams.put("dynamicId", dynamic.getDynamicid());
                requestParams.put("report_time", dynamic.getReportTime());
                // The field is cleared right away, so it holds the cursor item only while the
                // parameters are being built.
                dynamic = null;
            }
        }

        String url = "";

        // Show type 0 uses the hall list endpoint; any other value uses the followed list
        // endpoint.
        if (mShowType == 0) {
            url = "https://api.service.example/dynamic/dynamic/getHallList";
        } else {
            url = "https://api.service.example/dynamic/dynamic/getFollowDynamicList";
        }

        // Every outcome sets mIsLoadFinish; type 1 carries data, while types 2 and 3 only finish
        // the refresh and update the state view in different ways.
        ServerApi.getInstance().requestDynamicList(requestParams, url, (info, type) -> {
            mIsLoadFinish = true;
            if (type == 2) {
                StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDynamicList());
            } else if (type == 3) {
                StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDynamicList(), false, R.drawable.icon_empty_box,
                        AppGlobals.appContext.getResources().getString(R.string.sv_empty));
            } else if (type == 1) {
                // A refresh replaces the list and sets mPage to 1, so the next load-more asks for
                // page 1, then 2, and so on.
                if (isRefresh) {
                    mPage = 1;
                    mAdapter.setDatas(info.getData());
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                } else {
                    // An empty load-more page leaves mPage unchanged and finishes loading with
                    // true, so the same page is requested on the next attempt.
                    if (info.getData().size() > 0) {
                        mPage++;
                        mAdapter.addDatas(info.getData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                    }
                }
                // Both state updates depend on whether the page just received had items, not on
                // the size of the whole list.
                StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDynamicList(), info.getData().size() > 0, R.drawable.icon_empty_box,
                        AppGlobals.appContext.getResources().getString(R.string.sv_empty));
                StateViewHelper.updateStateView(mSvStateView, mAdapter.getDynamicList(), info.getData().size() > 0);
            }
        });
    }

    /**
     * 请求热门话题
     */
    private void getTopicTopList() {
        // The fragment class is passed to getWeightList; a failure is ignored and the previous
        // topics are kept.
        TopicApi.INSTANCE.getWeightList(DiscoveryDynamicFragment.class, new Function1<TopicTopListBean, Unit>() {
            @Override
            public Unit invoke(TopicTopListBean topicTopListBean) {
                // The topics go into the shared bean, so the adapter only has to be told to redraw
                // its top section.
                dynamicTopBean.setTopics(topicTopListBean.getData());
                if (mAdapter != null) {
                    mAdapter.notifyTopic(true);
                }
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                return null;
            }
        });
    }

    /**
     * 获取广告条数据
     */
    private void getBannerList() {
        // Replaces the banner list in the shared bean and redraws the top section with
        // notifyTopic(false).
        ServerApi.getInstance().getAdvertisements("106", new LiveCallbacks.AdvertiseListener() {
            @Override
            public void onResult(List<AdvertiseInfo> advertiseInfo) {
                dynamicTopBean.setAdvertiseInfos(advertiseInfo);
                if (mAdapter != null)
                    mAdapter.notifyTopic(false);
            }
        });
    }

    @Override
    public void onRefreshView() {
        // Retry from the state view reloads page 0 along with topics and banners, without
        // releasing the video.
        getDynamicListData(0, true);
        getTopicTopList();
        getBannerList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //先释放视频资源  之后再去刷新数据
        releaseVideoView();
        // Audio is stopped before new rows arrive, so the next play decision starts from silence.
        AudioPlayerSingleton.INSTANCE.stop();
        getDynamicListData(0, true);
        getTopicTopList();
        getBannerList();

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests mPage, the next page number, which getDynamicListData only advances after a
        // non-empty result.
        getDynamicListData(mPage, false);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Needs the views and layout manager created by initView; before that the call does
        // nothing.
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            // autoRefresh starts the refresh animation, which reaches onRefresh through the
            // listener set in initEvents.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public String getFragmentTag() {
        // The label is chosen by mShowType: one for type 0 and the other for every other value.
        return mShowType == 0 ? "发现-推荐" : "关注主播动态";
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebugTagged("Discover : ", "" + "onResume");
        isResume = true;
        // The play check is delayed 500 ms; setRecyScrollVideoPlay itself cancels any play or
        // record messages still pending.
        handler.postDelayed(() -> setRecyScrollVideoPlay(),500);

        //埋点准备
        Analytics.onEventGlobal("999104");
        // Marks the start of the visit; onPause reports the time since this value and then resets
        // it.
        showStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.logDebugTagged("Discover : ", "" + "onPause");

        // The video is released before the viewed ids are uploaded and audio is stopped, so
        // nothing keeps playing while paused.
        releaseVideoView();

        //上传浏览过的动态   在结束浏览的时候
        DynamicHelper.INSTANCE.uploadViewedIds();

        AudioPlayerSingleton.INSTANCE.stop();

        //如果之前已经记录
        if (showStartTime > 0) {
            HashMap<String, Object> map = new HashMap<>();
            // Seconds are truncated before subtracting, so a start at 10,999 ms and a pause at
            // 12,001 ms report 12 - 10 = 2.
            map.put("发现-推荐停留时长", (System.currentTimeMillis() / 1000 - showStartTime / 1000));
            Analytics.onEventObject("999138", map);
        }
        // Resetting here means a second onPause without onResume in between reports the time since
        // the previous pause.
        showStartTime = System.currentTimeMillis();
    }

    /**
     * 释放VideoView
     */
    private void releaseVideoView() {
        try {
            // Cancels a scheduled play first so that a pending message cannot restart the video
            // after the release.
            handler.removeMessages(MSG_PLAY_VIDEO);
            // -1 is outside every visible range, so the next setRecyScrollVideoPlay takes the
            // search branch.
            currentPlayVideoPos = -1;

            // The view is stopped, muted and hidden but kept, so the next play can reuse it.
            if (currentPlayVideoView != null) {
                currentPlayVideoView.stopPlay();
                currentPlayVideoView.setMute(true);
                currentPlayVideoView.setAlpha(0);
            }
            // Nulling the frame stops onScrolled from testing a stale frame and makes
            // setRecyScrollVideoPlay search again.
            if (videoFrameLayout != null) {
                videoFrameLayout.removeAllViews();
                videoFrameLayout = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logDebugTagged("Discover : ", "" + isVisibleToUser);
        // Becoming visible logs the event and schedules the play check; becoming hidden releases
        // the video and stops audio.
        if (isVisibleToUser) {
            Analytics.onEventGlobal("999104");
            handler.postDelayed(() -> setRecyScrollVideoPlay(),500);
        } else {
            releaseVideoView();
            AudioPlayerSingleton.INSTANCE.stop();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter mIntentFilter) {
        // Registers every action that onReceive handles: comment, praise and removal updates,
        // login and logout, photo view close, new posts and volume changes.
        mIntentFilter.addAction("android.dynamic.square.refersh");
        mIntentFilter.addAction("com.zalvotia.dynamic.comment");
        mIntentFilter.addAction("com.zalvotia.dynamic.praise");
        mIntentFilter.addAction("com.zalvotia.logout");
        mIntentFilter.addAction("com.zalvotia.login");
        mIntentFilter.addAction("action_hide_photo_view");
        mIntentFilter.addAction("dynamic_publish");
        mIntentFilter.addAction("action_video_volume_update");
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first time the fragment becomes visible it loads page 0, topics and banners; later
        // visits reload only through onVisible.
        getDynamicListData(0, true);
        getTopicTopList();
        getBannerList();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reload only when the list is empty and its last page has loaded.
        if (StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDynamicList(), mIsLoadFinish)) {
            getDynamicListData(0, true);
            getTopicTopList();
            getBannerList();
        }
    }

    /**
     * 选择完图片后  重置选择的图片状态
     */
    public void cancleSelect() {
        // Forwards to the adapter only once it exists, since broadcasts can arrive before
        // creatAdapter has run.
        if (mAdapter != null) {
            mAdapter.cancleSelect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点赞动态回传
        if (requestCode == REQUEST_CODE_SHORT_LIKE && resultCode == RESULT_CODE_SHORT_LIKE && data != null) {
            // Missing extras fall back to -1 for the position, which fails the range check below,
            // and to 0 for the counts.
            final int pos = data.getIntExtra("position", -1);
            final int likeNum = data.getIntExtra("like_num", 0);
            final int ispraise = data.getIntExtra("is_praise", 0);
            final int commentNum = data.getIntExtra("comment_count", 0);
            if (pos >= 0 && mAdapter != null && mAdapter.getDynamicList() != null && mAdapter.getDynamicList().size() > pos) {
                LogUtil.logDebug("onActivityResult test =======================" + " position" + pos);
                final Dynamic dynamic = mAdapter.getDynamicList().get(pos);
                dynamic.setReplynum(commentNum);
                dynamic.setUpnum(likeNum);
                dynamic.setIspraise(ispraise);
                mAdapter.getDynamicList().set(pos, dynamic);
                // When topics exist, the redrawn row is one past the list index, for example list
                // index 3 becomes adapter row 4.
                if (mAdapter.getTopicList() != null && mAdapter.getTopicList().size() > 0) {
                    mAdapter.notifyItemChanged(pos + 1);
                } else {
                    mAdapter.notifyItemChanged(pos);
                }
            }
        }
    }

    @Override
    public void onReceive(String action, int intentFrom, Bundle bundle) {
        // Every action handled here reads from the bundle, so a broadcast without one is ignored
        // entirely.
        if (bundle == null)
            return;
        if (mAdapter != null) {
            String uid = bundle.getString("uid");
            // Comment, praise and removal updates apply only when the uid in the broadcast matches
            // the adapter's current data item.
            if (mAdapter.getData() != null && mAdapter.getData().getInfo() != null && TextUtils.equals(uid, mAdapter.getData().getInfo().getUid())) {
                if ("com.zalvotia.dynamic.comment".equals(action)) {
                    boolean isComment = bundle.getBoolean("isComment");
                    // isComment true adds one reply and false removes one, followed by a full
                    // redraw.
                    mAdapter.getData().setReplynum(isComment ? mAdapter.getData().getReplynum() + 1 : mAdapter.getData().getReplynum() - 1);
                    mAdapter.notifyDataSetChanged();
                } else if ("com.zalvotia.dynamic.praise".equals(action)) {//点赞
                    LogUtil.logPrint("onReceive", "点赞刷新数据");
                    mAdapter.getData().setUpnum(mAdapter.getData().getUpnum() + 1);
                    mAdapter.getData().setIspraise(1);
                    mAdapter.notifyDataSetChanged();
                } else if ("android.dynamic.square.refersh".equals(action)) {
                    if (mAdapter != null) {
                        // Removes the adapter's current item from its list by equality, then
                        // redraws all rows.
                        mAdapter.getDynamicList().remove(mAdapter.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if ("com.zalvotia.login".equals(action)) {
            if (bundle.getBoolean("isFresh")) {
                if (AppGlobals.currentUser != null) {
                    // A reload runs only when the broadcast asks for it and the user is actually
                    // logged in; logout does the same only when no user is set.
                    refreshDatas();
                }
            }
        } else if ("com.zalvotia.logout".equals(action)) {
            if (bundle.getBoolean("isFresh")) {
                if (AppGlobals.currentUser == null) {
                    refreshDatas();
                }
            }
        } else if ("action_hide_photo_view".equals(action)) {
            cancleSelect();
        } else if (action.equals("dynamic_publish")) {
            //推荐
            if (mShowType == 0)
                if (mAdapter != null && mAdapter.getDynamicList() != null && mRecyclerView != null) {
                    Dynamic dynamic = (Dynamic) bundle.getSerializable("dynamic");
                    // The new post is added at the head of the list and the list scrolls back to
                    // the top; this applies only when mShowType is 0.
                    mAdapter.getDynamicList().add(0, dynamic);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(0);
                }
        } else if (action.equals("action_video_volume_update")) {
            // Applies the global sound flag to the playing view immediately; the rows are then
            // redrawn with mDynamic as the payload.
            if (currentPlayVideoView != null) {
                currentPlayVideoView.setMute(!ZalvoTiaApplication.isVideoSoundOn);
            }
            //通知列表更新
            if (mDynamic != null && mAdapter != null) {
                // With 20 dynamics and 5 topics, rows 0 to 24 are notified.
                int liveSize = dynamicTopBean.getTopics() != null ? dynamicTopBean.getTopics().size() : 0;
                mAdapter.notifyItemRangeChanged(0, mDynamic.size() + liveSize, mDynamic);
            }
        }
    }

    private void refreshDatas() {
        // mHandler is nulled in onDestroy, so it is recreated here when a login broadcast arrives
        // after that.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Reloads page 0, topics and banners after an 800 ms delay instead of immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDynamicListData(0, true);
                getTopicTopList();
                getBannerList();
            }
        }, 800);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws every row so item layouts are rebound for the new configuration.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending delayed reload so it cannot run after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mRecyclerView != null) {
            // Removes the play and release scroll listener added in initRecyScrollVideoPlay.
            mRecyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests under the same class object that getTopicTopList passes to
        // TopicApi.getWeightList.
        HttpHelper.Companion.getInstance().cancelRequest(DiscoveryDynamicFragment.class);
        super.onDestroyView();
    }

    private void showDeleteDialog(final int pos, final Dynamic dynamic) {
        // Offers a single first option labelled for deletion and hides the second option.
        CurrencyBottomDialog.create(getContext()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView().setOnClickCallback(new BaseDialog.OnClickCallback() {
            @Override
            public void onClickType(int from) {
                // Only a callback value of 1 sends the delete request; any other value closes the
                // dialog without deleting.
                if (from == 1) {
                    ServerApi.getInstance().deleteDynamic(dynamic.getDynamicid(), new LiveCallbacks.IndexDataCallback() {
                        @Override
                        public void getData(int type) {
                            // pos is the position captured at the long click and is used directly
                            // as both list index and adapter row; the row goes only once the server
                            // has deleted it (200), else ServerApi shows the server's message.
                            if (type == 200) {
                                mAdapter.getDynamicList().remove(pos);
                                mAdapter.notifyItemRemoved(pos);
                                ToastUtils2.showLong("删除成功");
                            }
                        }
                    });
                }
            }
        });
    }

}
