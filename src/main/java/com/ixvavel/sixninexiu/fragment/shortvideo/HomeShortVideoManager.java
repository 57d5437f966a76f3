/*
 * Drives an embedded, page-snapping vertical list of short videos on the home hot tab, all playing
 * through one shared player view. The constructor inflates the list layout into the host
 * container, keeps the container fully transparent and registers for two broadcast actions.
 * initViews must then run to build the RecyclerView, the snap helper and the info view that hosts
 * the player, before loadVideoList fetches a page and setupAdapter attaches the adapter once.
 * Playback follows the last completely visible item whenever scrolling settles, and a finished
 * video scrolls to the next one. close tears everything down and sets the released flag that the
 * callbacks check.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.fragment.HomeHotFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;

import app.event.EventBroadcaster;
import app.event.EventManager;
import app.data.Analytics;
import app.util.Logger;
import app.util.ViewUtils2;
import app.live.callback.ServerApi;

/**
 * 首页热门内嵌短视频列表的播放管理
 */
public class HomeShortVideoManager implements EventBroadcaster.BroadcastListener, IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener, IPlayer.OnCompletionListener, View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private HomeShortVideoListAdapter adapter;
    private FrameLayout textureContainer;
    private ZalvoTiaVideoView videoView;
    /**
     * Cleared by finishInitialScroll after the first play attempt; it is only checked when the
     * adapter is first built.
     */
    private volatile boolean pendingInitialScroll = true;
    /**
     * Accumulated items from every loaded page, shared with the adapter and the full-screen
     * activity; null until the first non-empty page, which is how "nothing loaded yet" is told
     * apart from "a later page came back empty".
     */
    private ArrayList<VideoRoomBean.VideoInfo> videos;
    /**
     * Adapter position now playing; -1 before the first play so that position 0 still counts as a
     * change in playVisibleItem.
     */
    private int currentPosition = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request; it advances only after a non-empty page and is handed to the
     * full-screen activity.
     */
    private int pageNum = 1;
    private View infoView;
    /**
     * Set by close and never cleared; setup, playback and player callbacks return early once it is
     * true.
     */
    private boolean released = false;
    private FrameLayout rootView;
    private HomeHotFragment homeFragment;
    private BroadcastReceiver actionReceiver;
    private View contentView;

    /**
     * Without a player nothing can be shown, so the manager closes itself with context still null,
     * and the public entry points return early on videoView. Otherwise the container gets the list
     * layout at alpha 0 until onPrepared, and a receiver is registered for the actions handled in
     * onReceive.
     */
    public HomeShortVideoManager(Context context, FrameLayout shortVideoRlayout,
                                 ZalvoTiaVideoView videoView,
                                 HomeHotFragment homeHotFragment) {
        if (videoView == null) {
            close(false);
            return;
        }

        this.context = context;
        rootView = shortVideoRlayout;
        this.videoView = videoView;
        this.homeFragment = homeHotFragment;
        contentView = View.inflate(context, R.layout.fragment_home_short_video_list, null);
        shortVideoRlayout.removeAllViews();
        shortVideoRlayout.addView(contentView);
        shortVideoRlayout.setAlpha(0f);
        actionReceiver = EventManager.getInstance().getBroadcaster().createReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_attention_to_short_video_position");
        filter.addAction("action_refresh_home_short_video_position");
        EventManager.getInstance().getBroadcaster().registerReceiver(actionReceiver, filter);
    }

    /**
     * The result arrives in handleRecommendResult; initViews must have run, because setupAdapter
     * gives up while recyclerView is null.
     */
    public void loadVideoList() {
        if (videoView == null) {
            return;
        }
        ViewFitterUtilKt.setViewVisibility(rootView, true);
        ServerApi.getInstance().getBrillVideoList(pageNum, (result, code) -> handleRecommendResult(result, code));
    }

    /**
     * Code 3, missing data and an empty list close the manager only when nothing is loaded yet;
     * for later pages they are ignored. Example: an empty first response closes, while an empty
     * page 2 leaves pageNum at 2 and playback continues.
     */
    private void handleRecommendResult(MicroVideoRecommendBean result, int code) {
        if (code == 3) {
            if (videos == null) {
                close(false);
            }
            return;
        }
        try {
            if (result != null && result.getData() != null) {
                if (result.getData().size() < 1 && videos == null) {
                    close(false);
                    return;
                }
                if (result.getData().size() > 0) {
                    pageNum++;
                    if (videos == null) {
                        // The first page's list object becomes the shared list, so later pages
                        // append into the same instance the adapter was given.
                        videos = (ArrayList<VideoRoomBean.VideoInfo>) result.getData();
                    } else {
                        videos.addAll(result.getData());
                    }
                    // Only the first call builds anything; later calls return at once because
                    // adapter is set, so no change notification is sent for appended items here.
                    setupAdapter();
                }
            } else if (videos == null) {
                close(false);
            }
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }
    }

    /**
     * The first play is deferred with post so the RecyclerView has laid out its children before
     * visible positions are queried.
     */
    private void setupAdapter() {
        if (adapter != null || context == null || recyclerView == null || released) {
            return;
        }
        ViewUtils2.setVisible(contentView);
        adapter = new HomeShortVideoListAdapter(videos, this.videoView, Boolean.TRUE, context, infoView, 7);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        if (pendingInitialScroll) {
            recyclerView.post(() -> finishInitialScroll());
        }
        if (this.videoView != null) {
            // A single video must loop in the player, because onCompletion would scroll to the
            // same position and playVisibleItem ignores an unchanged position.
            this.videoView.setLoop(videos.size() == 1);
        }
    }

    private void finishInitialScroll() {
        playVisibleItem();
        pendingInitialScroll = false;
    }

    /**
     * Only the settle to idle matters; with the snap helper that is when one page is fully in
     * view, so playback switches once per swipe instead of during the drag.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                HomeShortVideoManager.onScrollIdle(HomeShortVideoManager.this);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public static void onScrollIdle(HomeShortVideoManager manager) {
        manager.playVisibleItem();
    }

    /**
     * The previous item is stopped and currentPosition updated before the view lookup. If no child
     * has a tag equal to that position, nothing plays, and a later idle event on the same position
     * does not retry.
     */
    private void playVisibleItem() {
        if (layoutManager == null) {
            return;
        }
        int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (lastCompletelyVisiblePosition < 0 || currentPosition == lastCompletelyVisiblePosition || context == null || released) {
            return;
        }
        adapter.stopCurVideoView();
        currentPosition = lastCompletelyVisiblePosition;
        View itemView = recyclerView.findViewWithTag(lastCompletelyVisiblePosition);
        if (itemView == null) {
            return;
        }

        HomeShortVideoListAdapter.ViewHolder viewHolder = (HomeShortVideoListAdapter.ViewHolder) recyclerView.getChildViewHolder(itemView);
        adapter.setCurViewHolder(viewHolder);
        adapter.startCurVideoView();
    }

    /**
     * A view can have only one parent, so the shared player is detached from any earlier parent
     * before it goes into the info view's texture container. The info view made here is passed to
     * the adapter.
     */
    public void initViews() {
        if (videoView == null) {
            return;
        }
        recyclerView = contentView.findViewById(R.id.home_short_video_rv);
        ImageView videoClose = contentView.findViewById(R.id.tv_video_close);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerView);

        videoView.setOnPreparedListener(this);
        videoView.setOnRenderingStartListener(this);
        videoView.setOnCompletionListener(this);

        infoView = LayoutInflater.from(context).inflate(R.layout.layout_short_video_info, null);
        textureContainer = infoView.findViewById(R.id.video_texture_view);
        // -1 is MATCH_PARENT, so the player fills the container both ways.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setSurfaceZOrder(true);
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        textureContainer.addView(videoView, layoutParams);
        videoClose.setOnClickListener(this);
        infoView.setOnClickListener(this);
    }

    /**
     * released is set first so callbacks arriving during or after teardown bail out. A manual
     * close also records on the main tab activity that the user closed the feed. The host fragment
     * is told only when a player exists, and its reference is then dropped; context is cleared
     * last and is checked by every callback.
     */
    public void close(Boolean isUserManualClose) {
        synchronized (this) {
            released = true;
            if (isUserManualClose && homeFragment != null) {
                FragmentActivity activity = homeFragment.getActivity();
                if (activity instanceof MainTabActivity) {
                    ((MainTabActivity) activity).setIsCloseShortVideo(true);
                }
            }
            EventManager.getInstance().getBroadcaster().unregisterReceiver(actionReceiver);
            if (textureContainer != null) {
                textureContainer.removeAllViews();
                textureContainer = null;
            }
            ViewFitterUtilKt.setViewVisibility(rootView, false);
            if (rootView != null) {
                rootView.removeAllViews();
                rootView = null;
            }
            if (videoView != null) {
                videoView.setOnInfoListener(null);
                videoView.setOnPreparedListener(null);
                videoView.setOnCompletionListener(null);
                if (homeFragment != null) {
                    homeFragment.shortVideoStopBack(isUserManualClose);
                    homeFragment = null;
                }
            }

            // The adapter owns the current view holder, so stopping goes through it; the adapter
            // itself is kept.
            if (adapter != null) {
                adapter.stopCurVideoView();
            }
            context = null;
        }
    }

    public void resumeVideo() {
        setVideoPlaying(true);
    }

    public void pauseVideo() {
        setVideoPlaying(false);
    }

    public void pauseForBackground() {
        setVideoPlaying(false);
    }

    /**
     * No-op until the adapter exists. Resuming uses the adapter's general start, not the
     * current-item start used after a scroll.
     */
    private void setVideoPlaying(boolean play) {
        if (adapter == null) {
            return;
        }
        if (play) {
            adapter.startVideoView();
        } else {
            adapter.pauseCurVideoView();
        }
    }

    /**
     * Overrides the next page loadVideoList requests; handleRecommendResult increments from this
     * value.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * The close icon closes as a user action. A tap on the item area opens the full-screen player
     * with the current position, the next page and the loaded list, and is ignored once released.
     * 7 is the same value given to the adapter.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.tv_video_close) {
            close(true);
        } else if (view.getId() == R.id.short_video_layout && context != null && !released) {
            Analytics.onEventGlobal("999216");
            ShortVideoActivity.Companion.start(
                    context,
                    7,
                    currentPosition,
                    0L,
                    pageNum,
                    false,
                    videos,
                    true
            );
        }
    }

    /**
     * Moves to the next item and wraps from the last one to the first. With 5 videos, position 4
     * scrolls to 0 and position 2 scrolls to 3; from -1 it goes to 0. The new item starts from the
     * scroll listener when the scroll settles.
     */
    @Override
    public void onCompletion() {
        try {
            if (context == null || released) {
                return;
            }
            if (videos != null && videos.size() > 0) {
                int itemPosition = currentPosition;
                if (currentPosition == videos.size() - 1) {
                    itemPosition = 0;
                } else {
                    itemPosition++;
                }
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(itemPosition);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean != null && infoBean.getCode() == InfoCode.LoopingStart) {
            if (context != null && released && videoView != null) {
                videoView.onVideoLoopingStart();
            }
        }
    }

    /**
     * The first prepared video reveals the container, which the constructor left at alpha 0; later
     * calls just set it again.
     */
    @Override
    public void onPrepared() {
        if (context != null && !released && videoView != null) {
            videoView.onVideoPrepared();
            if (rootView != null) {
                rootView.setAlpha(1f);
            }
        }
    }

    /**
     * Keeps this list in step with the full-screen player. A follow change sets the isfollow flag
     * of the item at that index to 1 or 0, but only when the index is inside the list.
     */
    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        switch (action) {
            case "action_attention_to_short_video_position": {
                boolean isAttention = bundle.getBoolean("is_attention", false);
                int position = bundle.getInt("position", -1);
                if (position > -1 && videos != null && videos.size() > position) {
                    videos.get(position).setIsfollow(isAttention ? 1 : 0);
                }
            }
            break;

            // A new list replaces the contents of the existing list in place, so the adapter and
            // other holders keep the same instance. The scroll then triggers the switch when it
            // settles. A missing position, or the one already playing, is ignored.
            case "action_refresh_home_short_video_position":
                if (bundle == null) {
                    return;
                }
                try {
                    int position = bundle.getInt("current_position", -1);
                    if (position == -1 || currentPosition == position) {
                        return;
                    }
                    ArrayList<VideoRoomBean.VideoInfo> list = (ArrayList<VideoRoomBean.VideoInfo>) bundle.getSerializable("short_video_list");
                    if (list != null && list.size() > 0) {
                        if (videos == null) {
                            videos = new ArrayList<>();
                        }
                        videos.clear();
                        videos.addAll(list);
                        adapter.setNewData(this.videos);
                    }
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position);
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * The cover over the item is hidden and the player shown only once the first frame renders, so
     * the cover stays until video is on screen.
     */
    @Override
    public void onRenderingStart() {
        if (context != null && !released) {
            if (adapter != null) {
                adapter.goneCoverView();
                adapter.changeCache();
            }
            if (videoView != null) {
                videoView.setAlpha(1f);
            }
        }
    }
}
