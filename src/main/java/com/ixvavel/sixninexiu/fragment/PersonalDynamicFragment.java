/*
 * Shows one user's posted dynamics in a paged, pull-to-refresh list and auto-plays the short video
 * of the best-visible video item. getDatas loads pages through ServerApi and branches on a state
 * code: 1 fills the list, and 2 and 3 show state views. When scrolling goes idle,
 * setRecyScrollVideoPlay and findNextCanPlayVideo pick a container and post a delayed
 * MSG_PLAY_VIDEO. The handler then moves the single video view borrowed from PersonalInforActivity
 * into that container. Broadcast actions adjust counts or trigger reloads, and pausing, hiding or
 * refreshing releases the video through releaseVideoView.
 */
package com.ixvavel.sixninexiu.fragment;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.CommentListFragmentDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.LogUtil;
import app.util.StateViewHelper;
import app.util.ToastUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.config.LabelConstants;
import app.event.EventManager;
import app.audio.AudioPlayerSingleton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;


/**
 * The fragment is its own refresh/load-more listener for the refresh layout, and initEvents
 * registers it as the state view's refresh listener.
 */
public class PersonalDynamicFragment extends BaseManagerFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener {

    /**
     * initData reads the arguments back with the literal keys "uid" and "type", which hold the
     * same strings as these constants.
     */
    private static final String UID = "uid";
    private static final String TYPE = "type";
    private RecyclerView mRecyclerView;
    private NestedScrollView mScrollView;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    /**
     * Package-private because DeleteResultCallback removes the deleted item from this adapter's
     * list and notifies it directly.
     */
    DynamicDataAdapter mAdapter;
    /**
     * Set to 1 after a refresh and incremented only by a non-empty load-more page; onLoadMore
     * sends it as the page value. For example, after a refresh the next load-more requests 1, and
     * if that page has items mPage becomes 2.
     */
    private int mPage;
    private long mUid;
    private boolean mIsSelf;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The same list object is handed to every adapter creatAdapter builds; the video code indexes
     * it by data position.
     */
    private ArrayList<Dynamic> mDynamic;
    /**
     * Changed only by the action_intercept_press_back broadcast; while false, onBackPressed
     * consumes the back press.
     */
    private boolean mCanBackPress = true;
    /**
     * The item container now hosting the video view, or null when nothing is attached; the scroll
     * listener checks visibility only while it is set.
     */
    private FrameLayout videoFrameLayout;
    /**
     * Fetched lazily from PersonalInforActivity and re-parented from item to item, so at most one
     * video plays at a time.
     */
    private ZalvoTiaVideoView currentPlayVideoView;
    /**
     * Data index (not adapter position) of the playing item; releaseVideoView sets it to -1.
     */
    private int currentPlayVideoPos;

    /**
     * 245dp in pixels, set in initRecyScrollVideoPlay; for example, density 3 gives 735.
     * fitterVideoVisible measures visibility against it.
     */
    private int videoHeight = 0;

    /**
     * Runs MSG_PLAY_VIDEO messages and the delayed runnables posted by onResume,
     * setUserVisibleHint and refreshDatas, so removing its messages cancels them all.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_PLAY_VIDEO) {
                // The index is checked again because the list can change during the one-second
                // delay before the message is handled.
                if (mDynamic != null && msg.arg1 < mDynamic.size()) {
                    int pos = msg.arg1;
                    if (mDynamic.get(pos) != null) {
                        Dynamic dynamic = mDynamic.get(pos);
                        if (dynamic.getShortvideo() != null) {
                            // Stops the shared audio player so audio and video never play
                            // together.
                            AudioPlayerSingleton.INSTANCE.stop();
                            videoFrameLayout = (FrameLayout) msg.obj;
                            currentPlayVideoPos = pos;
                            // The view is taken only from a live PersonalInforActivity host; under
                            // any other host currentPlayVideoView stays null and nothing plays.
                            if (currentPlayVideoView == null && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof PersonalInforActivity) {
                                currentPlayVideoView = ((PersonalInforActivity) getActivity()).getVideoCoverView();
                            }
                            if (currentPlayVideoView != null) {
                                currentPlayVideoView.setLoop(true);
                                // The video is muted unless ZalvoTiaApplication.isCharging is
                                // true; the action_video_volume_update broadcast applies the same
                                // rule again.
                                currentPlayVideoView.setMute(!ZalvoTiaApplication.isCharging);
                                currentPlayVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                                currentPlayVideoView.setVideoPath(mDynamic.get(pos).getShortvideo().getVideoUrl());
                                // Starts transparent. setRecyScrollVideoPlay treats only a playing
                                // view at alpha 1 as already showing.
                                currentPlayVideoView.setAlpha(0);
                                currentPlayVideoView.play();

                                if (videoFrameLayout != null) {
                                    videoFrameLayout.setVisibility(View.VISIBLE);
                                    // A View can have only one parent, so it is detached from its
                                    // previous container first; otherwise addView would throw
                                    // IllegalStateException.
                                    ViewGroup parent = ((ViewGroup) currentPlayVideoView.getParent());
                                    if (parent != null) {
                                        parent.removeView(currentPlayVideoView);
                                    }
                                    videoFrameLayout.removeAllViews();
                                    videoFrameLayout.addView(currentPlayVideoView);
                                }
                            }
                        }
                    }
                }
            }
            // Returns true for every message, so the Handler never passes any message on to
            // handleMessage.
            return true;
        }
    });

    /**
     * Stores type and uid in the arguments so they are still there when the fragment is recreated;
     * initData reads them back.
     */
    public static PersonalDynamicFragment newInstance(int type, long uid) {
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putLong(UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_dynamic;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Lists the actions that onReceive branches on; the string comparisons in onReceive must match
     * these exactly.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("android.dynamic.square.refersh");
        filter.addAction("com.zalvotia.dynamic.comment");
        filter.addAction("com.zalvotia.dynamic.praise");
        filter.addAction("com.zalvotia.logout");
        filter.addAction("com.zalvotia.login");
        filter.addAction("photo_share_activity");
        filter.addAction("action_intercept_press_back");
        filter.addAction("action_hide_photo_view");
        filter.addAction("action_video_volume_update");
        filter.addAction("vd_delete_ok");
        filter.addAction("dynamic_publish");
        filter.addAction("vd_publish_ok");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mUid = getArguments().getLong("uid");
        }
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The type argument is kept only as the tag of the rl_root view.
        mRootView.findViewById(R.id.rl_root).setTag(type);
        mDynamic = new ArrayList<>();
        creatAdapter();
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mUid) {
            mIsSelf = true;
        } else {
            mIsSelf = false;
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mSvStateView = mRootView.findViewById(R.id.sv_dynamic);
        mScrollView = mRootView.findViewById(com.zalvotia.oaid.R.id.scroll_view);

        initRecyScrollVideoPlay();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
        if (mSvStateView != null) {
            mSvStateView.setOnRefreshListener(this);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load waits until the fragment is first visible, then requests page 0 as a
        // refresh.
        getDatas(0, true);
    }

    /**
     * Builds a fresh adapter and layout manager over mDynamic on every call, and getDatas calls it
     * on each refresh. A click toggles the pin state, a long click opens the delete dialog, and
     * onDynamicDelete opens the comment list dialog.
     */
    private void creatAdapter() {
        if (mRecyclerView == null) {
            return;
        }
        // Unlike mIsSelf, this also requires a positive uid, so a uid of 0 never counts as the
        // user's own profile.
        boolean isSelf = AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() > 0 && AppGlobals.currentUser.getUid() == mUid;
        mAdapter = new DynamicDataAdapter(getContext(), LabelConstants.PERSONAL_DYNAMIC, null, mDynamic, 3, isSelf);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickDynamicCallBack(new DynamicDataAdapter.OnClickDynamicCallBack() {
            @Override
            public void onDynamicClick(int position, @Nullable Dynamic dynamic) {
                userTopDynamic(position, dynamic);
            }

            @Override
            public void onDynamicLongClick(int position, Dynamic dynamic) {
                showDeleteDialog(position, dynamic);
            }

            @Override
            public void onDynamicDelete(int position, Dynamic dynamic) {
                // The dialog needs the activity's fragment manager, so nothing is shown while the
                // fragment is detached.
                if (getActivity() == null) return;
                CommentListFragmentDialog.create(dynamic).show(getActivity().getSupportFragmentManager(), "CommentListFragmentDialog");
            }
        });
    }

    public void initRecyScrollVideoPlay() {
        // Converts 245dp to pixels; findNextCanPlayVideo depends on this listener for auto-play.
        videoHeight = (int) (245 * getContext().getResources().getDisplayMetrics().density);
        if (videoHeight <= 0) return;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the list moves, the video is released as soon as its container drops to
                // two thirds visible or less; any exception is ignored.
                if (videoFrameLayout != null) {
                    try {
                        boolean hasVideo = fitterVideoVisible(videoFrameLayout);
                        if (!hasVideo) {
                            releaseVideoView();
                        }
                    } catch (Exception exception) {
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change cancels a pending play, so only the position where
                // scrolling finally stops can start a video.
                mHandler.removeMessages(MSG_PLAY_VIDEO);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setRecyScrollVideoPlay();
                }
            }
        });
    }

    /**
     * 释放视频视频播放资源
     */
    private void releaseVideoView() {
        // Cancels pending plays, stops and hides the view, and empties the container. It then
        // clears videoFrameLayout so the scroll listener stops checking, and sets the position to
        // -1 so setRecyScrollVideoPlay's range test fails.
        try {
            mHandler.removeMessages(MSG_PLAY_VIDEO);
            currentPlayVideoPos = -1;
            if (currentPlayVideoView != null) {
                currentPlayVideoView.stop();
                currentPlayVideoView.setMute(true);
                currentPlayVideoView.setAlpha(0);
            }
            if (videoFrameLayout != null) {
                videoFrameLayout.removeAllViews();
                videoFrameLayout = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps or restarts the current video if its container is still in the visible range and more
     * than two thirds visible; otherwise it searches for another one. The numbers 1 to 3 passed to
     * findNextCanPlayVideo only tag the log line.
     */
    private void setRecyScrollVideoPlay() {
        mHandler.removeMessages(MSG_PLAY_VIDEO);
        if (mLinearLayoutManager == null ||
                mAdapter == null ||
                mDynamic == null ||
                mDynamic.isEmpty()) {
            return;
        }
        // These are adapter positions and can include a header; findNextCanPlayVideo maps them to
        // data indexes.
        int start = mLinearLayoutManager.findFirstVisibleItemPosition();
        int end = mLinearLayoutManager.findLastVisibleItemPosition();
        if (videoFrameLayout != null &&
                currentPlayVideoPos >= start &&
                currentPlayVideoPos <= end) {
            //原页面还是属于可视化页面
            boolean hasVideo = fitterVideoVisible(videoFrameLayout);
            if (hasVideo) {
                //可以开始播放
                if (currentPlayVideoView != null && currentPlayVideoView.isPlaying() && currentPlayVideoView.getAlpha() == 1) {
                    //原来的视频还可以正常播放
                    AudioPlayerSingleton.INSTANCE.stop();
                    LogUtil.logDebugTagged("theStateChanged : result : ", "原来的视频还可以正常播放");
                } else {
                    // Positions from 0 through mDynamic.size() - 1 pass this check.
                    if (currentPlayVideoPos >= 0 && currentPlayVideoPos < mDynamic.size()) {
                        LogUtil.logDebugTagged("theStateChanged : result : ", "原来的视频还可以正常播放 , stop");
                        AudioPlayerSingleton.INSTANCE.stop();
                        // The container is still visible but its video is not showing, so the same
                        // item's URL is reloaded and played.
                        videoFrameLayout.setVisibility(View.VISIBLE);
                        if (currentPlayVideoView != null) {
                            currentPlayVideoView.setMute(!ZalvoTiaApplication.isCharging);
                            if (mDynamic.get(currentPlayVideoPos) != null && mDynamic.get(currentPlayVideoPos).getShortvideo() != null) {
                                currentPlayVideoView.setVideoPath(mDynamic.get(currentPlayVideoPos).getShortvideo().getVideoUrl());
                            }
                            currentPlayVideoView.setAlpha(0);
                            currentPlayVideoView.play();
                        }
                    } else {
                        // The saved index no longer fits the list, so the video is dropped and the
                        // visible range is searched instead.
                        releaseVideoView();
                        findNextCanPlayVideo(start, end, 1);
                    }
                }
            } else {
                //寻找下一个可以能播放的视频
                findNextCanPlayVideo(start, end, 2);
            }
        } else {
            //寻找下一个可以能播放的视频
            findNextCanPlayVideo(start, end, 3);
        }
    }

    /**
     * getLocalVisibleRect gives the visible part of the container in its own coordinates. The
     * result is true when bottom lies in [0, videoHeight] and the visible height is more than two
     * thirds of videoHeight. For example, with videoHeight 735, top 200 and bottom 735 give
     * 535/735 ≈ 0.73, which is true; top 300 gives 435/735 ≈ 0.59, which is false.
     */
    private boolean fitterVideoVisible(FrameLayout videoFrameLayout) {
        Rect rectView = new Rect();
        videoFrameLayout.getLocalVisibleRect(rectView);
        int bot = rectView.bottom, top = rectView.top;
        float distance = ((bot) - (top)) * 1.0f;
        LogUtil.logDebugTagged("theStateChanged : rectView : ", "height : " + videoHeight + " , bot : " + bot + " , top : " + top);
        if (bot >= 0 &&
                bot <= videoHeight &&
                distance / videoHeight > 0.6666667f) {
            return true;
        } else
            return false;
    }

    /**
     * Scans the visible adapter positions in order and queues playback for the first type-10 item
     * whose rlVideo container passes fitterVideoVisible. It returns at once if the range is empty
     * or out of bounds, for example when findFirstVisibleItemPosition reports -1.
     */
    private void findNextCanPlayVideo(int start, int end, int number) {
        LogUtil.logDebugTagged("theStateChanged : result : ", "寻找可以播放的视频 , number -> " + number);
        if (start < 0 ||
                start >= mAdapter.getItemCount() ||
                end < 0 ||
                end >= mAdapter.getItemCount() ||
                start > end) {
            return;
        }
        for (int pos = start; pos <= end; pos++) {
            int pos_ = pos;
            // a header item of view type 11 shifts the data index by one
            if (pos_ > 0 && mAdapter.getItemViewType(0) == 11) {
                pos_ -= 1;
            }
            Dynamic dynamic = mDynamic.get(pos_);
            // Only items of type 10 are probed for a video container.
            if (dynamic.getType() == 10) {
                View view = mLinearLayoutManager.findViewByPosition(pos);
                if (view == null) {
                    // If a position has no laid-out view, the whole scan stops instead of moving
                    // on to the next position.
                    return;
                }
                FrameLayout videoFrameLayout = view.findViewById(R.id.rlVideo);
                if (videoFrameLayout != null) {
                    if (fitterVideoVisible(videoFrameLayout)) {
                        Message message = Message.obtain();
                        message.what = MSG_PLAY_VIDEO;
                        message.obj = videoFrameLayout;
                        // Stores the data index, not the adapter position, because the handler
                        // indexes mDynamic with arg1.
                        message.arg1 = pos_;
                        // The one-second delay means a video starts only if the list stays idle;
                        // any scroll-state change removes this message.
                        mHandler.sendMessageDelayed(message, 1000);
                        LogUtil.logDebugTagged("theStateChanged : result : ", "找到可以播放的 video ... pos -> " + pos_ + " ... number -> " + number);
                        // Only the first qualifying item is queued.
                        break;
                    }
                }
            }
        }
    }

    /***
     * 获取该用户发的动态
     */
    private void getDatas(final int mUpMax, final boolean isRefresh) {
        // mUpMax is the page value sent to the server; 0 together with isRefresh reloads from the
        // start. The request always starts from the hidden-state setup below.
        if (mAdapter == null) {
            return;
        }
        // Hides the state view and scroll view while the request runs.
        StateViewHelper.hideState(mSvStateView, mAdapter.getDynamicList());
        StateViewHelper.setScrollViewVisible(mScrollView, mAdapter.getDynamicList(), false);
        ServerApi.getInstance().getArtistDynamics(true, mUid, mUpMax, new LiveCallbacks.DynamicResultPageListener() {


            @Override
            public void onResult(DynamicResultInfo dynamicBean, int state) {
                // State 2 ends the refresh or load and shows the plain empty state.
                if (state == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDynamicList());
                    StateViewHelper.setScrollViewVisible(mScrollView, mAdapter.getDynamicList(), false);
                } else if (state == 3) {
                    // State 3 ends the refresh or load and shows the "no works published yet"
                    // image state.
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                    StateViewHelper.setScrollViewVisible(mScrollView, mAdapter.getDynamicList(), false);
                } else if (state == 1) {
                    // A refresh rebuilds the adapter and replaces its data, and mPage resets to 1
                    // for the next load-more. This is skipped once the fragment has no activity or
                    // context.
                    if (isRefresh) {
                        mPage = 1;
                        if (getActivity() != null && getContext() != null) {
                            creatAdapter();
                            mAdapter.setDatas(dynamicBean.getData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        }
                    } else {
                        // Only a non-empty page advances mPage and appends; an empty page ends
                        // loading with true instead of false.
                        if (dynamicBean.getData().size() > 0) {
                            mPage++;
                            mAdapter.addDatas(dynamicBean.getData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }
                    // The state view and scroll view visibility follow whether this response
                    // carried any items.
                    StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDynamicList(), dynamicBean.getData().size() > 0, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                    StateViewHelper.setScrollViewVisible(mScrollView, mAdapter.getDynamicList(), dynamicBean.getData().size() > 0);
                }

            }
        });

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The item views are about to be replaced, so the video is detached first.
        releaseVideoView();
        getDatas(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Continues from the page counter kept by getDatas.
        getDatas(mPage, false);
    }

    /**
     * The first block applies only when the broadcast uid matches the uid of the adapter's
     * getData() item. It then adjusts that item's reply count (for example 5 becomes 6 when
     * isComment is true, 4 when false), marks it praised, or removes it. The second chain then
     * handles refresh, back-press, selection, volume and publish actions independently.
     */
    @Override
    public void onReceive(String action, int code, Bundle data) {
        //更新评论数量\赞数量
        if (data != null && mAdapter != null) {
            String uid = data.getString("uid");
            if (uid != null && mAdapter.getData() != null && uid.equals(mAdapter.getData().getInfo().getUid())) {
                if (action.equals("com.zalvotia.dynamic.comment")) {
                    boolean isComment = data.getBoolean("isComment");
                    String log = "onReceive isComment : " + isComment;
                    mAdapter.getData().setReplynum(isComment ?
                    mAdapter.getData().getReplynum() + 1 : mAdapter.getData().getReplynum() - 1);
                    mAdapter.notifyDataSetChanged();
                } else if (action.equals("com.zalvotia.dynamic.praise")) {
                    LogUtil.logPrint("onReceive", "点赞刷新数据");
                    mAdapter.getData().setUpnum(mAdapter.getData().getUpnum() + 1);
                    mAdapter.getData().setIspraise(1);
                    mAdapter.notifyDataSetChanged();
                } else if (action.equals("android.dynamic.square.refersh")) {
                    if (mAdapter != null) {
                        mAdapter.getDynamicList().remove(mAdapter.getData());
                        mAdapter.notifyDataSetChanged();
                        StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                        StateViewHelper.setScrollViewVisible(mScrollView, mAdapter.getDynamicList(), false);
                    }
                }
            }
        }

        // A login reloads only when the bundle sets isFresh and a user is now present; a logout
        // reloads only when isFresh is set and no user remains.
        if (action.equals("com.zalvotia.login")) {//登录成功之后刷新列表
            if (data != null) {
                if (data.getBoolean("isFresh")) {
                    if (AppGlobals.currentUser != null) {
                        refreshDatas();
                    }
                }

            }
        } else if (action.equals("com.zalvotia.logout")) {//注销登录之后刷新列表
            if (data != null) {
                if (data.getBoolean("isFresh")) {
                    if (AppGlobals.currentUser == null) {
                        refreshDatas();
                    }
                }
            }
        } else if (TextUtils.equals(action, "photo_share_activity")) {
            refreshDatas();
        } else if ("action_intercept_press_back".equals(action)) {
            if (data != null) {
                // Defaults to true when the key is missing, which leaves back presses unblocked.
                mCanBackPress = data.getBoolean("canBack", true);
            }
        } else if ("action_hide_photo_view".equals(action)) {
            cancleSelect();
        } else if ("action_video_volume_update".equals(action)) {
            // Re-applies the mute rule to the live view, then notifies every item with mDynamic as
            // the payload.
            if (currentPlayVideoView != null) {
                currentPlayVideoView.setMute(!ZalvoTiaApplication.isCharging);
            }
            if (mAdapter != null && mDynamic != null) {
                mAdapter.notifyItemRangeChanged(0, mDynamic.size(), mDynamic);
            }
        } else if ("vd_delete_ok".equals(action) ||
                "dynamic_publish".equals(action) ||
                "vd_publish_ok".equals(action)) {
            // Reloads from page 0 and asks a PersonalInforFragment parent to refresh its title
            // count. DeleteResultCallback sends vd_delete_ok after removing an item locally, so
            // this reload follows every confirmed delete.
            getDatas(0, true);
            try {
                if (getParentFragment() instanceof PersonalInforFragment) {
                    ((PersonalInforFragment) getParentFragment()).refreshTitleNum();
                }
            } catch (Exception exception) {
            }
        }
    }

    public void cancleSelect() {
        if (mAdapter != null) {
            mAdapter.cancleSelect();
        }
    }

    /**
     * The only message code the handler acts on.
     */
    public static final int MSG_PLAY_VIDEO = 0;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            mAdapter.onConfigurationChanged();
        }
    }

    public boolean onBackPressed() {
        // While blocked, it broadcasts action_hide_photo_view, which this fragment also receives
        // and handles by clearing the selection. It returns true so the caller can treat the press
        // as handled.
        if (!mCanBackPress) {
            EventManager.getInstance().sendAction("action_hide_photo_view");
            return true;
        }
        return false;
    }

    /***
     * 删除动态操作
     */
    private void showDeleteDialog(final int position, final Dynamic dynamic) {
        // A bottom dialog with a single red delete option and the second option hidden. The
        // long-clicked position is captured here, and DeleteResultCallback bounds-checks it before
        // removing the item.
        CurrencyBottomDialog.create(getContext())
                .setFirstText("删除")
                .setFirstTextColor("#E82929")
                .setSecondHideView().setOnClickCallback(new DeleteConfirmListener(this, dynamic, position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 500 ms delay lets the list lay out before a video is chosen.
        mHandler.postDelayed(this::setRecyScrollVideoPlay, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseVideoView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Drops every pending play message and delayed runnable, including a queued
            // refreshDatas reload.
            mHandler.removeCallbacksAndMessages(null);
            // The handler itself is kept so that a recreated view can post to it again.
        }
        if (mRecyclerView != null) {
            // Removes the auto-play scroll listener together with the view;
            // initRecyScrollVideoPlay adds a new one when the view is built again.
            mRecyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onRefreshView() {
        // A retry from the state view reloads from page 0.
        getDatas(0, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logDebugTagged("Discover : ", "" + isVisibleToUser);
        // Becoming visible schedules the same delayed video check as onResume; becoming hidden
        // releases the video.
        if (isVisibleToUser) {
            mHandler.postDelayed(this::setRecyScrollVideoPlay, 500);
        } else {
            releaseVideoView();
        }
    }

    private void refreshDatas() {
        if (mHandler == null) {
            return;
        }
        // The 800 ms reload runs on mHandler, so onDestroyView cancels it if the view goes away
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatas(0, true);
            }
        }, 800);
    }

    /***
     * 每个动态置顶状态切换
     */

    private void userTopDynamic(final int position, final Dynamic dynamic) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", dynamic.getDynamicid());
        // Sends the opposite of the current pin state: user_top 1 sends istop 0, and any other
        // value sends 1.
        if (dynamic.getUser_top() == 1) {
            params.put("istop", 0);
        } else {
            params.put("istop", 1);
        }
        HttpClient.getInstance().get4("https://api.videoapp.example/dynamic/dynamic/editTop", params, new JsonResponseHandler<BaseBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseBean baseBean) {
                // The reply is ignored once the activity is gone or finishing. Only status 200
                // reloads the list, but the server message is shown as a toast either way.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    //更新列表
                    if (statusCode == 200) {
                        releaseVideoView();
                        getDatas(0, true);
                    }
                    ToastUtils2.showLong(message);
                }
            }
        });
    }
}
