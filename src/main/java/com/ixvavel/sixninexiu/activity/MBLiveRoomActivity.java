/*
 * Runs a live room screen in which one long-lived room layout is moved between three stacked pages
 * so the user can drag vertically to the previous or next room in the shared
 * RoomHistory.anchorList. dispatchTouchEvent first offers each gesture to the room-switch drag
 * logic, then to the little-game forwarding path, and only then to normal view dispatch. A
 * finished drag either snaps back or rotates the pages and calls switchLiveRoomToIndex, which
 * updates RoomHistory.currentIndex, loads the anchor, replaces the room fragment and rebuilds
 * video views through PlayerController. Player callbacks and app broadcasts received in onReceive
 * then change roomType, the video height ratio, mute state and the placeholder shown over the
 * video. setContentView must inflate the room root and the pages before the first room is loaded,
 * and finish and onDestroy reset the global flags and player state set along the way.
 */
package com.ixvavel.sixninexiu.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.FloatConfig;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RecommendRoomData;
import com.ixvavel.sixninexiu.bean.SuperFlyScreen;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.CelebrationPartyManager;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.common.util.AppResManager;
import com.ixvavel.sixninexiu.common.util.MBLiveBgVideoView;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager;
import com.ixvavel.sixninexiu.manager.PrivateChatManager;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.view.CommonPrivateChatPop;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.RoomScrollAnimView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.socialize.UMShareAPI;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.PlayerListener;
import app.banner.ScreenCaptureHelper;
import app.floatwindow.FloatWindowManager;
import app.floatwindow.FloatingWindowHelper;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.live.notify.PlaybackNotifier;
import app.util.LivePlaceholder;
import app.util.LiveRoomData;
import app.util.LoadingAnimator;
import app.util.LogUtil;
import app.util.RoomHistory;
import app.util.ScreenUtil2;
import app.util.PlayerController;
import app.util.ViewUtils2;
import app.util.VoiceManager;
import app.live.callback.PermissionHelper;
import payment.alipay.OrderPayment;
import app.pass.view.NewMedalPopup;
import app.voice.connect.VoiceConnectManager;
import app.util.StatusBarUtil;

/**
 * Also acts as the click listener for the back button and keeps the player, page and touch state
 * for whichever room is current.
 */
@SuppressLint("NewApi")
public class MBLiveRoomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key that holds the Fragment class for the room; loadCurrentLiveRoom loads a
     * room only while the current intent carries it, and changeFragment creates that class with
     * newInstance.
     */
    public static final String CLASSFRAMENT = "CLASSFRAMENT";
    /**
     * Intent flag checked twice: setContentView sends the user to MainTabActivity when it is set
     * without a "bundle" extra, and onNewIntent ignores any intent that sets it so the current
     * room stays open.
     */
    public static final String EXTRA_FROM_LIVE_PLAYBACK_NOTIFICATION = "from_live_playback_notification";
    /**
     * Handed to the LivePlaceholder that initVideoView creates.
     */
    public LoadingAnimator loadingManager;
    /**
     * Video container taken from the room root; little-game touches are forwarded to it, and
     * resetRadio replaces its layout params.
     */
    public FrameLayout mVideoParentView;
    /**
     * Last URL given to startPlayUrl or received with the switch-URL control broadcast.
     */
    public String mRtmpUrl;
    /**
     * Source URL before filterUrl and the child-mode override are applied; it goes into playback
     * error reports next to currentPlayUrl.
     */
    public String currentRtmpUrl;
    /**
     * Horizontal row that holds the main and PK video views; while it is null, initVideoView
     * builds it again, and removeVideoView and finish set it back to null.
     */
    public LinearLayout videoLinear;
    /**
     * Drives layout choices through resetRadio, filterUrl and other checks; onVideoSizeChanged
     * sets 6 for video that is taller than wide and 0 otherwise.
     */
    public int roomType;
    public boolean isStopPlay = true;
    private ImageView mIvLiveBg;  //半屏直播背景图片
    private MBLiveBgVideoView mVideoLiveBg;  //半屏直播背景视频
    private AnchorInfo mMBAnchor;
    private String roomId, mVideoFllow;
    /**
     * Created once in initVideoView and released in removeVideoView and onDestroy, after which a
     * new one is built on the next initVideoView.
     */
    public LivePlaceholder playManager; // 视频预览图
    private int videoType = 0; //视频画面缩放方式 1 适应  其他 填充
    private int fillType = 0; //视频补充方式  0 不补充  1补充
    /**
     * Set false by the player-end control action and true by reset; while false,
     * switchAudioOrVideoMode returns early and the player listener leaves the placeholder alone.
     */
    public boolean isOnPlaying = true; //是否暂停
    private PlaybackNotifier notification; //通知栏
    private CommonPrivateChatPop privateChatPop;
    /**
     * Multiplier from screen width to main video height, set by resetRadio: 0.75 by default,
     * 0.5625 for room type 5 and 1 for type 6; for example a 1080 px wide screen gives 810 px at
     * 0.75.
     */
    private float radio = 0.75f;

    public boolean isAudioMode = false; //是否是音频模式
    private boolean mIsLandScape = false; //是否横屏

    /**
     * Shadow shown over portrait (type 6) video and hidden for landscape video by
     * onVideoSizeChanged.
     */
    private View topShadow;

    /**
     * Values of the "act" int in the act_mb_play_control broadcast bundle; onReceive switches on
     * them.
     */
    public static final int MBLIVE_PLAYER_END = 123323;
    public static final int MBLIVE_PLAYER_RESET = 123325;
    public static final int MBLIVE_PLAYER_SWITCH_URL = 123327;
    /**
     * 粒子效果
     */
    private CelebrationPartySvg celeSvg;

    private static final String TAG = MBLiveRoomActivity.class.getSimpleName();
    /**
     * URL last handed to the player after filtering and the child-mode override; volatile because
     * the error report reads it from the player callback.
     */
    private volatile String currentPlayUrl;

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logDebugTagged(TAG, TAG + "--lifecycle-->onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logDebugTagged(TAG, TAG + "--lifecycle-->onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebugTagged(TAG, TAG + "--lifecycle-->onResume");
        // finish sets both of these global flags back to false, so they track whether this room is
        // showing.
        LiveRoomData.INSTANCE.setEnabledFlag(true);
        PushContants.ISINLIVEROOM = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebugTagged(TAG, TAG + "--lifecycle-->onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.logDebugTagged(TAG, TAG + "--lifecycle-->onRestart");
    }

    // 是否按在常驻浮层上
    private boolean isContentFloatTouch(MotionEvent ev) {
        // Touches on this persistent float layer are excluded from both the banner check and game
        // forwarding, so they always reach the float's own views.
        View contentFloat = findViewById(R.id.fl_content_float);
        if (contentFloat == null || contentFloat.getVisibility() != View.VISIBLE) {
            return false;
        }
        // getGlobalVisibleRect returns false when the view is fully clipped; the rect is in screen
        // coordinates, which is why the raw event coordinates are tested against it.
        Rect bounds = new Rect();
        if (!contentFloat.getGlobalVisibleRect(bounds)) {
            return false;
        }
        return bounds.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    // 是否按在直播活动 WebView 上
    private boolean isTouchInsideBannerWebView(MotionEvent ev) {
        // Falls back to the video container when the room root has not been inflated yet.
        View touchRoot = liveroomRoot == null ? mVideoParentView : liveroomRoot;
        return findLiveActivityViewAt(touchRoot, ev.getRawX(), ev.getRawY());
    }

    /**
     * 拦截点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Decided once per gesture at DOWN; while true, canSwitchLiveRoom refuses to start a drag
        // until clearRoomTouchState resets it at UP or CANCEL.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {

            isRoomTouchStartedInBanner = !isContentFloatTouch(ev) && isTouchInsideBannerWebView(ev);
        }
        // The room-switch drag gets the first look at every event; once it consumes one, game
        // forwarding is dropped at the end of the gesture as well.
        if (handleLiveRoomSwitchTouch(ev)) {
            clearGameTouchForwardingState(ev);
            clearRoomTouchState(ev);
            return true;
        }
        if (isGameTouchForwarding) {
            // 本次触摸序列已交给小游戏，后续事件继续转发到视频容器
            dispatchTouchEventToVideoParent(ev);
            clearGameTouchForwarding(ev);
            return true;
        }
        // For a DOWN, getAction and getActionMasked are equal, so this branch runs once per
        // gesture at the first finger.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isGameShow = LittleGameManager.Companion.getINSTANCE().getGameIsShowing();
            // Both checks are asked of the shared little-game manager; a DOWN is forwarded only
            // when a game is showing and the manager says the touch point should pass through.
            boolean isViewClick = LittleGameManager.Companion.getINSTANCE().shouldPassEventToUnderlyingLayout(ev);
            LogUtil.logDebugTagged(TAG, "isGameShow = " + isGameShow + "           isViewClick = " + isViewClick);
            // Short-circuit order matters: the DOWN is dispatched to the video container only
            // after all other checks pass, and forwarding starts only if that container accepted
            // it.
            if (isGameShow && isViewClick && !isContentFloatTouch(ev) && !isTouchInsideBannerWebView(ev) && dispatchTouchEventToVideoParent(ev)) {
                // DOWN 命中小游戏区域后，锁定本次触摸序列转发给视频容器
                isGameTouchForwarding = true;
                return true;
            }
        }
        // Ends the gesture flags on UP or CANCEL before normal dispatch, so the next gesture
        // starts clean.
        clearRoomTouchState(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends forwarding and the banner/child-lock flags only at UP or CANCEL; other actions leave
     * the forwarding lock in place.
     */
    private void clearGameTouchForwarding(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearGameTouchForwardingState(ev);
            clearRoomTouchState(ev);
        }
    }

    /**
     * Also recycles the velocity tracker, which handleLiveRoomSwitchTouch fills for every event,
     * including forwarded ones.
     */
    private void clearGameTouchForwardingState(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isGameTouchForwarding = false;
            recycleLiveRoomVelocityTracker();
        }
    }

    /**
     * Runs for every event but only clears on UP or CANCEL, so the flags last exactly one gesture.
     */
    private void clearRoomTouchState(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isRoomTouchStartedInBanner = false;
            isRoomSwitchLockedByChild = false;
        }
    }

    /**
     * 把触摸坐标从屏幕坐标转换到视频容器坐标系后再分发。
     */
    private boolean dispatchTouchEventToVideoParent(MotionEvent ev) {
        // Returning false lets dispatchTouchEvent decline to start forwarding.
        if (mVideoParentView == null) {
            return false;
        }
        int[] location = new int[2];
        mVideoParentView.getLocationOnScreen(location);
        MotionEvent mappedEvent = MotionEvent.obtain(ev);
        try {
            // Shifts the copy so its local coordinates become relative to the container; for
            // example rawY 900, window-relative y 900 and container top 300 give dy -300 and a new
            // y of 600.
            float dx = ev.getRawX() - location[0] - ev.getX();
            float dy = ev.getRawY() - location[1] - ev.getY();
            mappedEvent.offsetLocation(dx, dy);
            return mVideoParentView.dispatchTouchEvent(mappedEvent);
        } finally {
            // The copy is recycled even if the container's dispatch throws.
            mappedEvent.recycle();
        }
    }

    /**
     * Filled from the action_screen_shot broadcast and read back in onActivityResult to build the
     * report URL.
     */
    private String reportUid;
    private String reportTag;

    /**
     * Stream URLs of the neighbouring rooms, handed to the player's preload cache by
     * preloadNeighborVideoViews and cleared in onDestroy.
     */
    private String lastRtmpUrl;
    private String nextRtmpUrl;

    /**
     * Holds the three page views, which are stacked with translationY rather than laid out in a
     * row.
     */
    private FrameLayout liveRoomSwitchRoot;
    /**
     * fl_liveroom_container inside whichever page is current; the room root is attached here and
     * it is refreshed after each page rotation.
     */
    private FrameLayout liveRoomCurrentContainer;
    /**
     * The three page fields keep their roles (previous, current, next) while the underlying views
     * rotate between them.
     */
    private View liveRoomPrevPage;
    private View liveRoomCurrentPage;
    private View liveRoomNextPage;
    private int roomTouchSlop;
    /**
     * Five times the system minimum fling velocity, so only a fast swipe counts as a fling.
     */
    private int roomMinFlingVelocity;
    /**
     * Down coordinates are window-relative; roomDragY is the clamped vertical offset applied to
     * the pages.
     */
    private float roomDownX;
    private float roomDownY;
    private float roomDragY;
    /**
     * Set once a vertical drag is taken over; later MOVE events then move the pages directly.
     */
    private boolean isRoomDragging;
    // 子视图要求锁定时不切房
    private boolean isRoomSwitchLockedByChild;
    // 按下时落在直播活动 WebView 内
    private boolean isRoomTouchStartedInBanner;
    // 当前触摸序列已转发给小游戏，直到抬手或取消
    private boolean isGameTouchForwarding;
    /**
     * True while a switch or snap-back animation runs; handleLiveRoomSwitchTouch then consumes
     * every event so no child sees the gesture.
     */
    private boolean isRoomSwitching;
    private VelocityTracker roomVelocityTracker;

    /**
     * Incremented by setCurrentPage and reset to 0 in onDestroy.
     */
    public int randCount = 0;
    /**
     * Page number sent with recommend requests; raised after each non-empty response.
     */
    private int page = 0;
    /**
     * Starts at 0 and becomes 1 after the first fragment commit succeeds; it is copied into the
     * anchor before each commit, so only the first room loaded carries 0.
     */
    private int isSlideSwitch = 0;//是否上下滑切换房间
    private int videoWidth = 0, videoHeight = 0;

    /**
     * Remembers the first non-empty source seen on an anchor and copies it onto later anchors that
     * have none.
     */
    private String fromSoucre = "";


    /**
     * Registered in settings for the close-system-dialogs action (only up to API level M) and the
     * volume-change action; only a home-key close reason causes any work.
     */
    private BroadcastReceiver mLiveRoomReceiver = new BroadcastReceiver() {

        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_KEY = "homekey";
        public String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // Runs only when AppUtils.hasRunningProcesses() is false and an anchor is
                    // loaded; the playback notification is shown and the task is moved to the
                    // back.
                    if (!AppUtils.hasRunningProcesses()) {
                        if (mMBAnchor != null) {
                            // The notifier is created on first use and reused, showing the current
                            // anchor's avatar and nickname.
                            if (notification == null) {
                                notification = new PlaybackNotifier(MBLiveRoomActivity.this);
                            }
                            notification.show(true, mMBAnchor.getHeadimage(), mMBAnchor.getNickname());
                            try {
                                // Failures of moveTaskToBack are ignored so the keyboard is still
                                // hidden afterwards.
                                moveTaskToBack(true);
                            } catch (Exception e) {
                            }
                            CommonUtils.hideKeyboardFromActivity(context);
                        }
                    }
                }
            }
        }
    };

    /**
     * Listener installed on PlayerController whenever the main video view is set up or started; it
     * reacts to errors, first frames and size changes.
     */
    private PlayerListener liveRoomVideoListener = new PlayerListener() {
        @Override
        public void onError(@NonNull ErrorInfo errorInfo) {
            // The error is reported first; the status broadcast that follows carries no bundle and
            // any exception from it is ignored.
            reportLivePlayError(errorInfo);
            try {
                EventManager.getInstance().sendActionWithBundle("act_mb_play_status", null);
            } catch (Exception e) {
            }
        }

        @Override
        public void onInfo(@NonNull InfoBean infoBean) {
            // Cache-success info is ignored; AutoPlayStart resets the room fragment's retry
            // counter and, in audio mode, shows the audio placeholder.
            if (infoBean.getCode() != InfoCode.CacheSuccess) {
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
                    if (fragment instanceof MBLiveFragment) {
                        ((MBLiveFragment) fragment).retryCount = 0;
                    }
                    if (playManager != null && isAudioMode && isOnPlaying) {
                        playManager.showAudioMode();
                    }
                }
            }
        }

        @Override
        public void onRenderingStart() {
            // Recording the first rendered frame lets switchAudioOrVideoMode reset the placeholder
            // immediately when the user returns to video later.
            if (playManager != null && !isAudioMode && isOnPlaying) {
                isFirstVideoFrameRender = true;
                LogUtil.logDebugTagged(TAG, "setVideoInfo================== onRenderingStart");
                playManager.reset();
            }
            // Two action names are broadcast for the same first-frame event.
            EventManager.getInstance().sendActionWithBundle("act_mb_video_default", null);
            EventManager.getInstance().sendActionWithBundle("action_mb_video_default", null);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogUtil.logPrint(TAG, "onVideoSizeChanged  width:" + width + "  height:" + height + "  videoType:" + videoType);
            // needResetRadio also stores the new size; it returns false when the size is
            // unchanged, a PK stream is playing or a little game is showing.
            if (needResetRadio(width, height)) {
                Bundle bundle = new Bundle();
                // A 1920x1080 stream gives type 0 with radio 0.75 and the shadow hidden; a
                // 720x1280 stream gives type 6 with radio 1 and the shadow shown.
                if (width >= height) {
                    setRoomType(0);
                    if (topShadow != null) {
                        topShadow.setVisibility(View.GONE);
                    }
                    bundle.putBoolean("isVisible", false);
                } else {
                    setRoomType(6);
                    if (topShadow != null) {
                        topShadow.setVisibility(View.VISIBLE);
                    }
                    bundle.putBoolean("isVisible", true);
                }
                EventManager.getInstance().sendActionWithBundle("action_set_live_bottom_shadow_visible", bundle);
                // resetRadio must run before switchVideoMode because the latter sizes the views
                // from radio; type 6 is laid out with the horizontal flag true.
                resetRadio(roomType);
                switchVideoMode(roomType == 6, false);
            }
        }
    };


    /**
     * Cached screen Y of the video view, -1 until first read; getVideoViewYPos passes it back to
     * PlayerController on each call.
     */
    private int firstVideoYpos = -1;

    /**
     * Inflated once without a parent in initLiveRoomRoot and then moved from page to page; it
     * holds the video container, backgrounds, effects and the fragment container.
     */
    private View liveroomRoot;
    private TextView mTvBar;

    /**
     * Recomputed in loadCurrentLiveRoom: false only when the float window's saved room id matches
     * roomId.
     */
    private boolean isNeedEnterRoom = true; //是否需要重新进入房间
    /**
     * Captured before the float window is released so loadCurrentLiveRoom can compare its room id.
     */
    private FloatConfig floatConfig; //悬浮窗配置
    /**
     * Shared arguments bundle; changeFragment overwrites its mb_anchor entry on every room change
     * and gives each fragment a copy.
     */
    private Bundle enterBundle;


    /**
     * Order matters here: the float window is released, the layout inflated, the anchor list
     * synced, the room root and pages built, and only then is the current room loaded and
     * receivers registered.
     */
    @Override
    public void setContentView() {
        // The activity count raised here is lowered again in onDestroy.
        ZalvoTiaApplication.getInstance().finishActivitiesOf(LiveRoomGamesActivity.class);
        ZalvoTiaApplication.getInstance().activityCount++;
        // The float config is read before releaseView so a room entered from the float window can
        // later be recognised.
        FloatingWindowHelper findView = FloatWindowManager.INSTANCE.findView("live_room_flat_tag");
        if (findView != null) {
            floatConfig = findView.getFloatConfig();
        }
        FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", false);
        ZalvoTiaApplication.getInstance().setFloatShowing(false);
        PlayerController.INSTANCE.setMainOffset(0.0F);
        LittleGameManager.Companion.getINSTANCE().setGameIsShowing(false);
        LogUtil.logPrint(TAG, "room_scroll ----------------oncreate()");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTranslucentForView(this, null);
        StatusBarUtil.setStatusBarMode(this);

        setContentView(R.layout.ns_liveroom);
        Intent roomIntent = getIntent();
        if (roomIntent != null && roomIntent.getBooleanExtra(EXTRA_FROM_LIVE_PLAYBACK_NOTIFICATION, false)
                && roomIntent.getBundleExtra("bundle") == null) {
            LogUtil.logPrint(TAG, "open from live playback notification without live bundle, fallback to MainTabActivity");
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
            return;
        }
        // The entry anchor is synced into RoomHistory before setLiveData so roomId and roomType
        // match the anchor the first load will use.
        Bundle bundle = roomIntent.getBundleExtra("bundle");
        this.enterBundle = bundle;
        if (bundle != null) {
            mMBAnchor = bundle.getParcelable("mb_anchor");
            syncEnterAnchorList();
            setLiveData();
        }
        OrderPayment.DEFAULT_RID = roomId;
        liveRoomSwitchRoot = findViewById(R.id.live_room_switch_root);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        roomTouchSlop = viewConfiguration.getScaledTouchSlop();
        // ViewConfiguration gives density-scaled values, so slop and fling checks behave the same
        // across screens.
        roomMinFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 5;
        initLoading();
        // initLiveRoomRoot reads roomType set by setLiveData to decide whether to build the video
        // view, so it runs after the bundle is read.
        initLiveRoomRoot();
        // When the anchor's source equals this label, page cover images are not drawn on the
        // switch pages.
        if (mMBAnchor != null && TextUtils.equals("直播间跑道", mMBAnchor.getFromSoucre())) {
            isShowLiveBg = false;
        }
        initLiveRoomSwitchPages();
        GameCenterHelper.loadVersionListRoom(null);
        if (RoomHistory.anchorList != null && !RoomHistory.anchorList.isEmpty()) {
            // forceReload is true because currentIndex already points at the entry room, and an
            // unchanged index would otherwise skip the load.
            switchLiveRoomToIndex(RoomHistory.currentIndex, true, false);
        }
        settings();
        // Resets audio routing to normal mode with the speaker on whenever the chat kit has an app
        // context.
        if (TUIKit.getAppContext() != null) {
            AudioManager manager = TUIKit.getAudioManager();
            if (manager != null) {
                manager.setMode(AudioManager.MODE_NORMAL);
                manager.setSpeakerphoneOn(true);
            }
        }
        ZalvoTiaApplication.isLiveRoomOpen = true;
        RechargeActivityManager.Companion.getInstance().prefetchRechargeSvgs(roomId);
        // Scrolling is enabled only when RoomHistory.canShowPopup() also allows it.
        setViewPagerUserInputEnabled(RoomHistory.canShowPopup());
        HomeJumpRoomManager.Companion.getInstance().cancelDelayTask();
        // Strategy 1 is reported only when the anchor asks for it and carries no enter-from value.
        int strategy = 0;
        if (mMBAnchor != null && mMBAnchor.isExecStrategy() == 1 && mMBAnchor.getEnterFrom() == null) {
            strategy = 1;
        }
        HomeJumpRoomManager.Companion.getInstance().reportRequestView(strategy);
    }

    private boolean isShowLiveBg = true;

    /**
     * Rebuilds the three pages from scratch; their translations are set again after layout through
     * post because the root's height may still be zero here.
     */
    private void initLiveRoomSwitchPages() {
        if (liveRoomSwitchRoot == null) {
            return;
        }
        liveRoomSwitchRoot.removeAllViews();
        liveRoomPrevPage = createLiveRoomSwitchPage();
        liveRoomCurrentPage = createLiveRoomSwitchPage();
        liveRoomNextPage = createLiveRoomSwitchPage();
        liveRoomSwitchRoot.addView(liveRoomPrevPage);
        liveRoomSwitchRoot.addView(liveRoomCurrentPage);
        liveRoomSwitchRoot.addView(liveRoomNextPage);
        liveRoomCurrentContainer = liveRoomCurrentPage.findViewById(R.id.fl_liveroom_container);
        liveRoomSwitchRoot.post(this::resetLiveRoomSwitchPosition);
        refreshLiveRoomSwitchPages();
    }

    private View createLiveRoomSwitchPage() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the root as parent for layout params but not attached; each page is then
        // forced to fill the root.
        View page = inflater.inflate(R.layout.item_pager_liveroom, liveRoomSwitchRoot, false);
        page.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * Places previous one height above and next one height below the current page; with height
     * 2000 they sit at -2000, 0 and 2000.
     */
    private void resetLiveRoomSwitchPosition() {
        if (liveRoomSwitchRoot == null || liveRoomPrevPage == null || liveRoomCurrentPage == null
                || liveRoomNextPage == null) {
            return;
        }
        int height = getLiveRoomSwitchHeight();
        liveRoomPrevPage.setTranslationY(-height);
        liveRoomCurrentPage.setTranslationY(0);
        liveRoomNextPage.setTranslationY(height);
    }

    /**
     * Hides all four tip texts and stops both scroll animations so a reused page shows no leftover
     * tip.
     */
    private void clearLiveRoomSwitchTips(View page) {
        if (page == null) {
            return;
        }
        ViewUtils2.setGone(page.findViewById(R.id.tv_scroll_up));
        ViewUtils2.setGone(page.findViewById(R.id.tv_scroll_up_b));
        ViewUtils2.setGone(page.findViewById(R.id.tv_scroll_down));
        ViewUtils2.setGone(page.findViewById(R.id.tv_scroll_down_b));
        RoomScrollAnimView animUp = page.findViewById(R.id.anim_scroll_up);
        if (animUp != null) {
            animUp.stopAnim();
            ViewUtils2.setGone(animUp);
        }
        RoomScrollAnimView animDown = page.findViewById(R.id.anim_scroll_down);
        if (animDown != null) {
            animDown.stopAnim();
            ViewUtils2.setGone(animDown);
        }
    }

    /**
     * A drag can start only with at least two anchors, in portrait, with scrolling enabled, no
     * animation running and no banner or child lock on the gesture.
     */
    private boolean canSwitchLiveRoom() {
        return isRoomScrollEnabled
                && !isRoomTouchStartedInBanner
                && !isRoomSwitchLockedByChild
                && !isRoomSwitching
                && !mIsLandScape
                && liveRoomSwitchRoot != null
                && liveRoomPrevPage != null
                && liveRoomCurrentPage != null
                && liveRoomNextPage != null
                && RoomHistory.anchorList != null
                && RoomHistory.anchorList.size() > 1;
    }

    /**
     * Returns true when the event is consumed by the room-switch drag; DOWN is never consumed so
     * children still receive it.
     */
    private boolean handleLiveRoomSwitchTouch(MotionEvent event) {
        if (isRoomSwitching) {
            return true;
        }
        int action = event.getActionMasked();
        // Every event is added to the tracker, which is recreated at each DOWN.
        trackLiveRoomVelocity(event);
        if (action == MotionEvent.ACTION_DOWN) {
            roomDownX = event.getX();
            roomDownY = event.getY();
            roomDragY = 0;
            isRoomDragging = false;
            isRoomSwitchLockedByChild = false;
            return false;
        }
        if (isRoomDragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                updateLiveRoomDrag(event.getY() - roomDownY);
                return true;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                isRoomSwitchLockedByChild = false;
                finishLiveRoomDrag(action == MotionEvent.ACTION_CANCEL);
                return true;
            }
        }
        // An UP or CANCEL without a drag ends the gesture here, releasing the child lock and the
        // tracker.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isRoomSwitchLockedByChild = false;
            recycleLiveRoomVelocityTracker();
            return false;
        }
        if (!canSwitchLiveRoom()) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX() - roomDownX;
            float deltaY = event.getY() - roomDownY;
            // A drag starts only past the slop and when vertical movement exceeds horizontal; with
            // slop 24, dx 10 and dy 30 starts a drag while dx 40 and dy 30 does not.
            if (Math.abs(deltaY) <= roomTouchSlop || Math.abs(deltaY) <= Math.abs(deltaX)) {
                return false;
            }
            // A finger moving down (positive deltaY) asks whether a child can still scroll up
            // (-1), and vice versa; if so the child keeps the gesture.
            if (childCanScrollVerticallyUnder(liveroomRoot, (int) event.getRawX(), (int) event.getRawY(),
                    deltaY > 0 ? -1 : 1)) {
                return false;
            }
            isRoomDragging = true;
            // 给子视图补发 CANCEL，后续滑动由切房逻辑接管
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            // super.dispatchTouchEvent is used so the synthetic CANCEL bypasses this class's own
            // interception.
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            updateLiveRoomDrag(deltaY);
            return true;
        }
        return false;
    }

    private void trackLiveRoomVelocity(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            recycleLiveRoomVelocityTracker();
            roomVelocityTracker = VelocityTracker.obtain();
        }
        if (roomVelocityTracker != null) {
            roomVelocityTracker.addMovement(event);
        }
    }

    /**
     * Clamps the drag to one page height and moves all three pages together; with height 2000 and
     * deltaY 2500 the current page sits at 2000, previous at 0 and next at 4000.
     */
    private void updateLiveRoomDrag(float deltaY) {
        int height = getLiveRoomSwitchHeight();
        if (height <= 0) {
            return;
        }
        roomDragY = Math.max(-height, Math.min(height, deltaY));
        liveRoomCurrentPage.setTranslationY(roomDragY);
        liveRoomPrevPage.setTranslationY(roomDragY - height);
        liveRoomNextPage.setTranslationY(roomDragY + height);
    }

    /**
     * Decides between snapping back and switching, using the release velocity and the clamped drag
     * distance.
     */
    private void finishLiveRoomDrag(boolean cancel) {
        isRoomDragging = false;
        float velocityY = 0;
        if (roomVelocityTracker != null) {
            // Velocity is computed in pixels per second to match roomMinFlingVelocity.
            roomVelocityTracker.computeCurrentVelocity(1000);
            velocityY = roomVelocityTracker.getYVelocity();
        }
        recycleLiveRoomVelocityTracker();

        int height = getLiveRoomSwitchHeight();
        // 拖动超过高度五分之一（最多 150dp）或快速滑动时切房
        float minDragDistance = Math.min(height / 5f, ScreenUtil2.dip2px(this, 150.0F));
        // A fling needs both a fast release and a drag longer than three times the slop, so a
        // quick flick shorter than that is not a switch.
        boolean isFling = Math.abs(velocityY) > roomMinFlingVelocity
                && Math.abs(roomDragY) > roomTouchSlop * 3.0F;
        // A cancelled gesture always snaps back.
        if (cancel || height <= 0
                || (!isFling && Math.abs(roomDragY) < minDragDistance)) {
            animateLiveRoomBack();
            return;
        }
        // Negative velocity or drag means an upward swipe, which moves to the next room (+1); for
        // example a drag of -500 with a 400 threshold and no fling gives +1.
        int offset = isFling
                ? (velocityY < 0 ? 1 : -1)
                : (roomDragY < 0 ? 1 : -1);
        animateLiveRoomSwitch(offset);
    }

    /**
     * Only the current and target pages animate; at the end the pages rotate and the new index is
     * loaded, wrapping through normalizeRoomIndex.
     */
    private void animateLiveRoomSwitch(int offset) {
        int height = getLiveRoomSwitchHeight();
        if (height <= 0) {
            return;
        }
        // Set before animation so touch events are swallowed until the end action clears it.
        isRoomSwitching = true;
        cancelLiveRoomSwitchAnim();
        // The current page leaves in the opposite direction to the target page's entry: up for
        // next, down for previous.
        float currentTarget = offset > 0 ? -height : height;
        View targetPage = offset > 0 ? liveRoomNextPage : liveRoomPrevPage;
        liveRoomCurrentPage.animate()
                .translationY(currentTarget)
                .setDuration(240)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        targetPage.animate()
                .translationY(0)
                .setDuration(240)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    rotateLiveRoomSwitchPages(offset);
                    switchLiveRoomToIndex(RoomHistory.currentIndex + offset, true, true);
                    isRoomSwitching = false;
                })
                .start();
    }

    /**
     * Returns all three pages to their resting offsets in 200 ms; isRoomSwitching is cleared only
     * when the current page's animation ends.
     */
    private void animateLiveRoomBack() {
        isRoomSwitching = true;
        cancelLiveRoomSwitchAnim();
        int height = getLiveRoomSwitchHeight();
        liveRoomPrevPage.animate()
                .translationY(-height)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        liveRoomNextPage.animate()
                .translationY(height)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        liveRoomCurrentPage.animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> isRoomSwitching = false)
                .start();
    }

    /**
     * Cancelling stops any earlier animation and end action before a new one starts.
     */
    private void cancelLiveRoomSwitchAnim() {
        liveRoomPrevPage.animate().cancel();
        liveRoomCurrentPage.animate().cancel();
        liveRoomNextPage.animate().cancel();
    }

    /**
     * With offset +1 the old next becomes current and the old previous is reused as the new next;
     * switchLiveRoomToIndex then rebinds and repositions all three.
     */
    private void rotateLiveRoomSwitchPages(int offset) {
        View oldPrev = liveRoomPrevPage;
        View oldCurrent = liveRoomCurrentPage;
        View oldNext = liveRoomNextPage;
        if (offset > 0) {
            liveRoomPrevPage = oldCurrent;
            liveRoomCurrentPage = oldNext;
            liveRoomNextPage = oldPrev;
        } else {
            liveRoomPrevPage = oldNext;
            liveRoomCurrentPage = oldPrev;
            liveRoomNextPage = oldCurrent;
        }
        // The container reference must follow the new current page so the room root is attached
        // there.
        liveRoomCurrentContainer = liveRoomCurrentPage.findViewById(R.id.fl_liveroom_container);
    }

    /**
     * forceReload reloads even when the index is unchanged; fromSlide marks the anchor as entered
     * by sliding.
     */
    private void switchLiveRoomToIndex(int targetIndex, boolean forceReload, boolean fromSlide) {
        if (RoomHistory.anchorList == null || RoomHistory.anchorList.isEmpty() || liveRoomCurrentContainer == null) {
            return;
        }
        int normalizedIndex = normalizeRoomIndex(targetIndex);
        boolean indexChanged = normalizedIndex != RoomHistory.currentIndex;
        // Skips the reload only when nothing changed and the room root is already inside the
        // current page.
        if (!forceReload && !indexChanged && liveroomRoot != null && liveroomRoot.getParent() == liveRoomCurrentContainer) {
            refreshLiveRoomSwitchPages();
            return;
        }
        RoomHistory.currentIndex = normalizedIndex;
        mMBAnchor = RoomHistory.anchorList.get(normalizedIndex);
        if (fromSlide && mMBAnchor != null) {
            // Slide entries get from-type 4, which finish sets back to 0.
            mMBAnchor.setFromType(4);
        }
        loadCurrentLiveRoom();
        refreshLiveRoomSwitchPages();
    }

    /**
     * Resets per-room player state (size, alpha, volume, PK view, voice connect) before loading
     * the new anchor's fragment and video.
     */
    private void loadCurrentLiveRoom() {
        isFirstVideoFrameRender = false;
        resetLocalVideoSize();
        LogUtil.logPrint(TAG, "switchLiveRoomToIndex roomType-->" + roomType + " currentIndex = " + RoomHistory.currentIndex);
        VoiceConnectManager.getInstance().releaseData();
        PlayerController.INSTANCE.setMainAlpha(0.0F);
        PlayerController.INSTANCE.setMainVolume(0.0F);
        PlayerController.INSTANCE.detachPkVideoView();
        isPkHasVolume = false;
        setLiveData();
        if (mIvLiveBg != null) {
            mIvLiveBg.setImageDrawable(null);
        }
        if (mVideoLiveBg != null) {
            ViewUtils2.setGone(mVideoLiveBg);
        }
        // Tips are cleared only on the current page; the neighbour pages get theirs from
        // refreshLiveRoomSwitchPages.
        clearLiveRoomSwitchTips(liveRoomCurrentPage);
        Intent newIntent = getIntent();

        // Nothing is loaded when the current intent lacks the fragment class extra.
        if (newIntent.getSerializableExtra(CLASSFRAMENT) != null) {
            //悬浮窗进房，通过相同的Rid判断是否需要重新进入房间(false:悬浮窗进房，不需要重新进入房间;true:需要重新进入房间)
            isNeedEnterRoom = (floatConfig == null || floatConfig.getRoomInfo() == null ||
                    !TextUtils.equals(String.valueOf(floatConfig.getRoomInfo().getRid()), roomId)) ? true : false;
            OrderPayment.DEFAULT_RID = roomId;
            // The extra is cast without a type check, so it must hold a Fragment subclass.
            Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) newIntent.getSerializableExtra(CLASSFRAMENT);

            isAudioMode = false;
            isOnPlaying = true;
            if (playManager != null) {
                playManager.hideViews();
            }

            // Cancels any enter-room request still pending from the previous room.
            HttpHelper.Companion.getInstance().cancelRequest(EnterRoomResultInfo.class);
            // The fragment container lives inside the room root, so the root must be attached to
            // the current page before the fragment is replaced.
            boolean switchContainerReady = attachLiveRoomRoot(liveRoomCurrentContainer);
            FrameLayout mLiveRoomFragmentContainer = liveroomRoot.findViewById(R.id.fl_room_container);
            if (switchContainerReady && mLiveRoomFragmentContainer != null) {
                changeFragment(fragmentClass);
            } else {
                LogUtil.logPrint(TAG, "fl_room_container not ready, skip changeFragment rootAttached=" + switchContainerReady);
            }
            // Runs after currentIndex is updated so the preload URLs belong to the new neighbours.
            preloadNeighborVideoViews();
            // Room type 19 gets no video view here.
            if (roomType != 19) {
                initVideoView();
            }
            if (playManager != null) {
                playManager.setMRoomType(roomType);
                playManager.showLoadingIfNeeded();
            }
        }
    }

    // 把常驻的直播间根布局挂到目标容器，先从旧父容器摘下
    private boolean attachLiveRoomRoot(FrameLayout targetContainer) {
        if (liveroomRoot == null || targetContainer == null) {
            return false;
        }
        try {
            ViewParent rootParent = liveroomRoot.getParent();
            if (rootParent == targetContainer) {
                return true;
            }
            if (rootParent instanceof ViewGroup) {
                ((ViewGroup) rootParent).removeView(liveroomRoot);
            }
            // If removeView left a parent in place, adding would throw, so the method stops here
            // instead.
            if (liveroomRoot.getParent() != null) {
                LogUtil.logPrint(TAG, "attachLiveRoomRoot failed, parent still exists");
                return false;
            }
            targetContainer.addView(liveroomRoot);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ViewParent rootParent = liveroomRoot.getParent();
                if (rootParent instanceof ViewGroup) {
                    ((ViewGroup) rootParent).removeView(liveroomRoot);
                }
                if (liveroomRoot.getParent() == null) {
                    targetContainer.addView(liveroomRoot);
                    return true;
                }
            } catch (Exception inner) {
                inner.printStackTrace();
            }
            LogUtil.logPrint(TAG, "attachLiveRoomRoot error-->" + e.getMessage());
            return false;
        }
    }

    /**
     * 给三页容器绑定房间封面、换房提示和页内 id。
     */
    private void refreshLiveRoomSwitchPages() {
        if (liveRoomPrevPage == null || liveRoomCurrentPage == null || liveRoomNextPage == null
                || RoomHistory.anchorList == null || RoomHistory.anchorList.isEmpty()) {
            return;
        }
        int safeCurrentIndex = normalizeRoomIndex(RoomHistory.currentIndex);
        RoomHistory.currentIndex = safeCurrentIndex;
        bindLiveRoomSwitchPage(liveRoomCurrentPage, safeCurrentIndex, 0);
        bindLiveRoomSwitchPage(liveRoomPrevPage, getNeighborRoomIndex(-1), -1);
        bindLiveRoomSwitchPage(liveRoomNextPage, getNeighborRoomIndex(1), 1);
        resetLiveRoomSwitchPosition();
    }

    /**
     * 绑定单页的房间封面和对应方向的切换提示。
     */
    private void bindLiveRoomSwitchPage(View page, int roomIndex, int direction) {
        if (page == null || RoomHistory.anchorList == null || RoomHistory.anchorList.isEmpty()) {
            return;
        }
        int safeRoomIndex = normalizeRoomIndex(roomIndex);
        page.setId(safeRoomIndex);
        page.setTag(safeRoomIndex);
        ImageView roomBgIv = page.findViewById(R.id.roomBgIv);
        AnchorInfo targetAnchor = RoomHistory.anchorList.get(safeRoomIndex);
        if (roomBgIv != null) {
            if (targetAnchor == null || !isShowLiveBg) {
                roomBgIv.setImageDrawable(null);
                roomBgIv.setTag(null);
            } else {
                String coverUrl = targetAnchor.getPhonehallposter();
                Object loadedUrl = roomBgIv.getTag();
                // String.valueOf keeps the comparison working whatever type the tag holds.
                if (loadedUrl == null || !TextUtils.equals(String.valueOf(loadedUrl), coverUrl)) {
                    GlideImageLoader.loadBitmapTransform(this, coverUrl, roomBgIv);
                    roomBgIv.setTag(coverUrl);
                }
            }
        }
        clearLiveRoomSwitchTips(page);
        // The next page (direction 1) shows the "up" tip and animation, the previous page (-1) the
        // "down" ones, and the current page (0) none.
        if (direction > 0) {
            showLiveRoomSwitchTip(page, true);
        } else if (direction < 0) {
            showLiveRoomSwitchTip(page, false);
        }
    }

    /**
     * 显示对应方向的切换提示和动画。
     */
    private void showLiveRoomSwitchTip(View page, boolean showPrevTip) {
        if (page == null) {
            return;
        }
        if (showPrevTip) {
            ViewUtils2.setVisible(page.findViewById(R.id.tv_scroll_up_b));
            RoomScrollAnimView animUp = page.findViewById(R.id.anim_scroll_up);
            if (animUp != null) {
                ViewUtils2.setVisible(animUp);
                animUp.startAnim();
            }
        } else {
            ViewUtils2.setVisible(page.findViewById(R.id.tv_scroll_down_b));
            RoomScrollAnimView animDown = page.findViewById(R.id.anim_scroll_down);
            if (animDown != null) {
                ViewUtils2.setVisible(animDown);
                animDown.startAnim();
            }
        }
    }

    /**
     * Resets the index to 0 when the list has shrunk below it, then rebinds the pages.
     */
    public void notifyPageDataSetChanged() {
        if (RoomHistory.anchorList != null && !RoomHistory.anchorList.isEmpty() &&
                RoomHistory.currentIndex >= RoomHistory.anchorList.size()) {
            RoomHistory.currentIndex = 0;
        }
        refreshLiveRoomSwitchPages();
    }

    private int getNeighborRoomIndex(int offset) {
        return normalizeRoomIndex(RoomHistory.currentIndex + offset);
    }

    /**
     * Wraps any index into the list; with size 5, -1 gives 4 and 5 gives 0, and an empty or null
     * list gives 0.
     */
    private int normalizeRoomIndex(int index) {
        int size = RoomHistory.anchorList == null ? 0 : RoomHistory.anchorList.size();
        if (size <= 0) {
            return 0;
        }
        int normalizedIndex = index % size;
        return normalizedIndex < 0 ? normalizedIndex + size : normalizedIndex;
    }

    /**
     * Uses the screen's long side until the root has been laid out.
     */
    private int getLiveRoomSwitchHeight() {
        int height = liveRoomSwitchRoot == null ? 0 : liveRoomSwitchRoot.getHeight();
        return height > 0 ? height : AppGlobals.getScreenLongSide(this);
    }

    /**
     * 触点下的子视图还能朝该方向纵向滚动时，优先交给子视图，不切房。
     */
    private boolean childCanScrollVerticallyUnder(View view, int rawX, int rawY, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(rawX, rawY)) {
            return false;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (childCanScrollVerticallyUnder(group.getChildAt(i), rawX, rawY, direction)) {
                    return true;
                }
            }
        }
        // Reached when no child can scroll, so the view's own scroll ability decides.
        return view.canScrollVertically(direction);
    }

    private void recycleLiveRoomVelocityTracker() {
        if (roomVelocityTracker != null) {
            roomVelocityTracker.recycle();
            roomVelocityTracker = null;
        }
    }

    /**
     * Same topmost-first walk as the scroll check, but true as soon as a LiveActivityView lies
     * under the point.
     */
    private boolean findLiveActivityViewAt(View view, float rawX, float rawY) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains((int) rawX, (int) rawY)) {
            return false;
        }
        if (view instanceof LiveActivityView) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (findLiveActivityViewAt(group.getChildAt(i), rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All four checks guard the fragment commit; isDestroyed is only checked on API levels that
     * have it.
     */
    private boolean canCommitRoomFragmentTransaction() {
        if (isFinishing()) {
            LogUtil.logPrint(TAG, "changeFragment skipped: activity is finishing or destroyed");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            LogUtil.logPrint(TAG, "changeFragment skipped: activity is finishing or destroyed");
            return false;
        }
        if (findViewById(R.id.fl_room_container) == null) {
            LogUtil.logPrint(TAG, "changeFragment skipped: fl_room_container not in content view");
            return false;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            LogUtil.logPrint(TAG, "changeFragment skipped: FragmentManager state already saved");
            return false;
        }
        return true;
    }

    /**
     * The sequence number is raised even when the call is skipped, so any retry still posted from
     * an earlier call sees a newer number and does nothing.
     */
    private void changeFragment(Class<? extends Fragment> classFrament) {
        try {
            int fragmentChangeSeq = ++roomFragmentChangeSeq;
            if (classFrament == null) {
                LogUtil.logPrint(TAG, "changeFragment skipped: fragment class is null");
                return;
            }

            if (!canCommitRoomFragmentTransaction()) {
                return;
            }

            View roomContainer = findViewById(R.id.fl_room_container);
            if (roomContainer == null || roomContainer.getParent() == null) {
                LogUtil.logPrint(TAG, "changeFragment skipped: fl_room_container detached");
                return;
            }

            // The slide flag and source are moved onto the anchor before it is put into the
            // arguments.
            if (mMBAnchor != null) {
                mMBAnchor.setIsSlideSwitch(isSlideSwitch);
                if (!TextUtils.isEmpty(mMBAnchor.getFromSoucre())) {
                    fromSoucre = mMBAnchor.getFromSoucre();
                } else if (!TextUtils.isEmpty(fromSoucre)) {
                    mMBAnchor.setFromSoucre(fromSoucre);
                }
            }
            // newInstance needs a public no-argument constructor; any failure lands in the outer
            // catch and only logs.
            Fragment liveFragment = classFrament.newInstance();
            Bundle bundle = enterBundle;
            if (bundle == null) {
                bundle = getIntent().getBundleExtra("bundle");
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            enterBundle = bundle;
            bundle.putParcelable("mb_anchor", mMBAnchor);
            // The fragment gets its own copy, so later changes to enterBundle do not alter its
            // arguments.
            liveFragment.setArguments(new Bundle(bundle));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.replace(R.id.fl_room_container, liveFragment);
            try {
                // If the immediate commit throws IllegalStateException, one retry is posted to the
                // container with a snapshot of the bundle and the current sequence number.
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (IllegalStateException commitException) {
                LogUtil.logPrint(TAG, "changeFragment commitNow failed, retry async: " + commitException.getMessage());
                Bundle retryBundle = new Bundle(bundle);
                roomContainer.post(() -> retryChangeFragment(classFrament, retryBundle, fragmentChangeSeq));
                return;
            }
            isSlideSwitch = 1;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logPrint(TAG, "changeFragment error: " + e.getMessage());
        }
    }

    /**
     * A retry runs only if no newer changeFragment call has happened and the same commit checks
     * still pass.
     */
    private void retryChangeFragment(Class<? extends Fragment> classFrament, Bundle bundle, int fragmentChangeSeq) {
        try {
            if (fragmentChangeSeq != roomFragmentChangeSeq) {
                LogUtil.logPrint(TAG, "retryChangeFragment skipped: stale fragment transaction seq");
                return;
            }
            if (!canCommitRoomFragmentTransaction()) {
                return;
            }
            View roomContainer = findViewById(R.id.fl_room_container);
            if (roomContainer == null || roomContainer.getParent() == null) {
                LogUtil.logPrint(TAG, "retryChangeFragment skipped: fl_room_container detached");
                return;
            }
            Fragment liveFragment = classFrament.newInstance();
            liveFragment.setArguments(new Bundle(bundle));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.replace(R.id.fl_room_container, liveFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
            isSlideSwitch = 1;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logPrint(TAG, "retryChangeFragment error: " + e.getMessage());
        }
    }

    /**
     * Only logs.
     */
    private void initLoading() {
        LogUtil.logPrint(TAG, "initLoading");
    }

    /**
     * Logs network and disk access on the main thread and leaks of closables, SQLite objects and
     * activities, with at most five live instances of this activity.
     */
    private void enabledStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().detectCustomSlowCalls()
                .detectDiskReads().detectDiskWrites().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects().setClassInstanceLimit(MBLiveRoomActivity.class, 5).detectActivityLeaks()
                .penaltyLog().build());
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * The same receiver is registered with two filters; one unregisterReceiver call in onDestroy
     * removes both.
     */
    private void settings() {

        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            registerReceiver(mLiveRoomReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        registerReceiver(mLiveRoomReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    /**
     * 初始化主播信息通过intent传递过来的参数
     */
    private void setLiveData() {
        if (mMBAnchor != null) {
            roomId = mMBAnchor.getRid() + "";
            mVideoFllow = mMBAnchor.getVideo_flow();
            setRoomType(mMBAnchor.getRoomType());
        }

    }

    /**
     * Layout height is recalculated for every configuration change, but only room type 5 toggles
     * landscape full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshVideoHeight();
        if (radio != 1.0f) {
            // For example, 1080 px width at radio 0.5625 gives a 607 px tall video.
            int viewHeight = ((int) (ScreenUtil2.getScreenWidth(this) * radio));
            PlayerController.INSTANCE.setMainLayout(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, 1.0f);
        } else {
            PlayerController.INSTANCE.setMainLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
        applyFoldSinglePortraitCdnLayout();
        if (roomType != 5) {
            return;
        }
        // A portrait change while already in portrait needs no further work.
        if (!mIsLandScape) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mIsLandScape = false;
                if (PlayerController.INSTANCE.hasMainVideoView()) {
                    resetRadio(roomType);
                    switchVideoMode(roomType == 6, false);
                }
                StatusBarUtil.setFullScreen(this, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
                    ViewUtils2.setVisible(mTvBar);
                } else {
                    ViewUtils2.setGone(mTvBar);
                }
                // Room switching is disabled while in landscape and enabled again on return to
                // portrait, still subject to RoomHistory.canShowPopup().
                setViewPagerUserInputEnabled(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mIsLandScape = true;
                int height = ScreenUtil2.getScreenHeight(this);
                int width = ScreenUtil2.getScreenWidth(this);
                PlayerController.INSTANCE.resetMainLayout(width, height);
                StatusBarUtil.setFullScreen(this, true);
                ViewUtils2.setGone(mTvBar);
                setViewPagerUserInputEnabled(false);
                break;
        }
        LivePlaceholder livePlaceholder = this.playManager;
        if (livePlaceholder != null) {
            livePlaceholder.updateLayoutForOrientation(mIsLandScape);
        }
    }

    /**
     * 暂停或者释放视频
     */
    public void pauseOrStopVideo(boolean startOrStop) {
        LogUtil.logPrint(TAG, "action == 暂停");
        if (startOrStop) {
            PlayerController.INSTANCE.pauseMainVideoOnBackground();
        } else {
            PlayerController.INSTANCE.pauseVideoViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results for request code 10001 belong to the screenshot report flow; any other
            // result goes to the room fragment.
            if (requestCode == 10001) {
                ScreenCaptureHelper screenCaptureHelper = ScreenCaptureHelper.INSTANCE;
                if (screenCaptureHelper.getPermissionDialog() != null) {
                    screenCaptureHelper.getPermissionDialog().dismiss();
                }
                // With capture data the screen is captured after storage permission, the report
                // page opened and the image saved; without it the report page opens with no
                // screenshot.
                if (data != null) {
                    PermissionHelper.getInstance().requestStoragePermissionWithSharedDialog(this, () -> {
                            ScreenCaptureHelper screenCaptureHelper1 = ScreenCaptureHelper.INSTANCE;
                            MediaProjectionManager mMediaProjectionManager = screenCaptureHelper1.getMediaProjectionManager();
                            if (mMediaProjectionManager != null) {
                                MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
                                Bitmap bitmap = screenCaptureHelper1.captureScreen(mediaProjection, this);
                                String reportUrl = screenCaptureHelper1.buildReportUrlWithRid(reportTag, reportUid, "1", null, null, roomId);
                                AppUtils.openGameActivity(this, reportUrl, "举报", 5);
                                AppUtils.saveBitmapToAlbum(this, bitmap, "直播间截图已保存至相册");
                                screenCaptureHelper1.stopReport(this);
                            }
                    });

                } else {
                    ScreenCaptureHelper screenCaptureHelper1 = ScreenCaptureHelper.INSTANCE;
                    screenCaptureHelper1.stopReport(this);
                    String reportUrl = screenCaptureHelper1.buildReportUrlWithRid(reportTag, reportUid, "1", null, null, roomId);
                    AppUtils.openGameActivity(this, reportUrl, "举报", 5);
                }
            } else {
                // Results reach the share API only when a room fragment exists and data is
                // non-null; all exceptions here are ignored.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    if (data != null) {
                        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears global room flags, resets slide-entry markers and releases video views as soon as
     * finishing starts, before onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        LogUtil.logDebugTagged(TAG, "finish");
        LiveRoomData.INSTANCE.setEnabledFlag(false);
        PushContants.ISINLIVEROOM = false;
        PushContants.anchorBean = null;
        OrderPayment.DEFAULT_RID = "";
        RoomHistory.inLiveRoom = false;
        try {
            if (VoiceManager.gameState != 0) {
                VoiceManager.gameState = 0;
            }
            //滑动进房的标识是4，离开需要改回0
            if (RoomHistory.anchorList != null) {
                for (AnchorInfo anchorInfo : RoomHistory.anchorList) {
                    if (anchorInfo != null && anchorInfo.getFromType() == 4) {
                        anchorInfo.setFromType(0);
                    }
                }
            }
            if (videoLinear != null) {
                videoLinear.removeAllViews();
                videoLinear = null;
            }
            // releaseVideoViewsOnExit and the cleared listener stop further player callbacks to
            // this activity.
            PlayerController.INSTANCE.releaseVideoViewsOnExit(false);
            PlayerController.INSTANCE.setVideoListener(null);
        } catch (Exception e) {
        }

    }

    @Override
    public void setStatusBar() {
    }

    /**
     * A playback-notification intent keeps the current room; any other intent with a room bundle
     * closes this room and starts a new instance with the same intent.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_FROM_LIVE_PLAYBACK_NOTIFICATION, false)) {
            LogUtil.logPrint(TAG, "onNewIntent from live playback notification, return current live room");
            return;
        }
        setIntent(intent);
        if (intent.getExtras() != null) {
            LogUtil.logPrint(TAG, "onNewIntent---------------------------");
            Bundle bundle = intent.getExtras().getBundle("bundle");
            if (bundle == null) {
                return;
            }
            enterBundle = bundle;
            boolean isHome = bundle.getBoolean("ishome");
            int noticeType = bundle.getInt("roomType");
            String app_status = bundle.getString("pushAppstatus");
            // Home entries and offline push intents only replace the stored intent and bundle
            // without restarting.
            if (!isHome && !TextUtils.equals(app_status, "offline")) {
                if (noticeType == 1 || noticeType == 3 || noticeType == 4 || noticeType == 2
                        || !RoomHistory.isRoomType19(noticeType)) {
                    mMBAnchor = bundle.getSerializable("mb_anchor") == null ? null : (AnchorInfo) bundle.getSerializable("mb_anchor");
                    if (mMBAnchor != null) {
                        roomId = mMBAnchor.getRid() + "";
                        mVideoFllow = mMBAnchor.getVideo_flow();
                        resetRadio(mMBAnchor.getRoomType());
                        setRoomType(mMBAnchor.getRoomType());
                    }
                }
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
                if (fragment != null) {
                    ((MBLiveFragment) fragment).finish();
                }
                // finish runs before startActivity so the new room starts as a fresh activity.
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * Back is handed to the room fragment when present; if that throws, default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
            try {
                return fragment == null ? super.onKeyDown(keyCode, event) : ((MBLiveFragment) fragment).onKeyDown(keyCode, event);
            } catch (Exception e) {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * While finishing, the background PK video is muted, the play flags reset and the action
     * ignored.
     */
    @Override
    public void onReceive(String action, int act, Bundle bundle) {
        super.onReceive(action, act, bundle);
        if (isFinishing()) {
            LogUtil.logPrint(TAG, "onReceive isFinishing-->" + isFinishing() + "  action =  " + action);
            PlayerController.INSTANCE.muteBackgroundPkVideo();
            isAudioMode = false;
            isOnPlaying = true;
            return;
        }
        if (TextUtils.equals(action, "action_childrenmodle_night")) {
            finish();
        } else if (TextUtils.equals(action, "action_show_gift_from_pictorial")) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
            if (fragment instanceof MBLiveFragment && fragment.isAdded()) {
                BaseLiveCommonFragment baseLiveCommonFragment = ((MBLiveFragment) fragment).getLiveCommonFragment();
                if (baseLiveCommonFragment!=null&&baseLiveCommonFragment.isAdded()) {
                    baseLiveCommonFragment.showGiftFromPictorial();
                }
            }
        } else if (TextUtils.equals(action, "more_live_chat_disable_scroll") && bundle != null) {
            int canScroll = bundle.getInt("status");
            boolean isCheckRoomType = bundle.getBoolean("checkRoomType", false);
            if (isCheckRoomType) {
                if (roomType == 19) {
                    setViewPagerUserInputEnabled(canScroll != 1);
                }
            } else {
                setViewPagerUserInputEnabled(canScroll != 1);
            }
        }

        // This chain is evaluated independently of the one above, so actions from both lists are
        // handled in one call.
        if ("act_mb_play_control".equals(action)) {
            if (bundle != null) {
                int actions = bundle.getInt("act");
                switch (actions) {
                    case MBLIVE_PLAYER_END: //停止
                        // Stopping resets the stored video size and, for type 6, falls back to
                        // type 0 before the placeholder is updated.
                        boolean remove = bundle.getBoolean("isRemove", false);
                        LogUtil.logPrint(TAG, "action == " + action + "   act == " + actions + " 停止 remove = " + remove);
                        PlayerController.INSTANCE.resumeVideoViews();
                        resetLocalVideoSize();
                        isOnPlaying = false;
                        if (playManager != null) {
                            if (roomType == 6) {
                                setRoomType(0);
                                resetRadio(roomType);
                            }
                            playManager.setMRoomType(roomType);
                            playManager.updatePlaceholderVisibility();
                        }
                        break;
                    case MBLIVE_PLAYER_RESET: // 启动
                        isOnPlaying = true;
                        break;
                    // Only records the new URL; playback is not restarted here.
                    case MBLIVE_PLAYER_SWITCH_URL://切换链接
                        String url = bundle.getString("url", "");
                        LogUtil.logPrint(TAG, this + "------" + isFinishing() + "action == " + action + "   act == " + actions + " 重置url = " + url);
                        mRtmpUrl = url;
                        break;
                }
            }
        } else if ("action_screen_shot".equals(action)) {
            if (bundle != null) {
                reportUid = bundle.getString("uid");
                reportTag = bundle.getString("tag");
                ScreenCaptureHelper screenCaptureHelper = ScreenCaptureHelper.INSTANCE;
                screenCaptureHelper.startReport(this, reportTag, reportUid, roomId);
            }

        } else if ("act_mb_play_state".equals(action)) {
            if (bundle != null) {
                setVolume(bundle.getBoolean("is_play"));
            }
        } else if("action_user_medal_upgrade".equals(action)) {
            if(AppGlobals.currentUser == null) return;
            LinkedList<NewUserPaySuccessBean> newUserPaySuccessBeans = (LinkedList<NewUserPaySuccessBean>) ZalvoTiaApplication.getNewUserPaySuccessMap().get(String.valueOf(AppGlobals.currentUser.getUid()));
            if(newUserPaySuccessBeans == null) return;
            NewUserPaySuccessBean bean = newUserPaySuccessBeans.pollFirst();
            if (bean == null) return;
            NewMedalPopup newMedalPopup = new NewMedalPopup(this);
            newMedalPopup.updateBean(bean);
            newMedalPopup.showPopup();
        } else if ("action_show_border".equals(action)) {// 展示边框
            if (bundle != null) {
                int partyType = bundle.getInt("party_type");
                // Draws the party border into the alpha video view from the room root.
                CelebrationPartyManager.Companion.getInstance().showPartyBorder(partyType, mAlphaVideoView);

            }
        } else if (!TextUtils.equals(action, "action_show_private_chat_pop")
                && TextUtils.equals(action, "action_finish_play_little_game")) {
            PlayerController.INSTANCE.setMainMute(false);
        }

    }

    /**
     * 获取粒子特效
     */
    public CelebrationPartySvg getCeleSvg() {
        return celeSvg;
    }

    /**
     * Releases the particle effect without clearing the field.
     */
    public void svgRelease() {
        if (celeSvg != null) {
            celeSvg.release();
        }
    }

    /**
     * Raised by every changeFragment call; retryChangeFragment compares against it to drop stale
     * retries.
     */
    private int roomFragmentChangeSeq = 0;

    /**
     * Requests another page of recommended rooms only when an anchor list exists.
     */
    public void getRecommendData(int isUp) {
        if(RoomHistory.anchorList != null) {
            HttpHelper.Companion.getInstance().getRecommendRoomList(RecommendRoomData.class, isUp, page, this::onRecommendDataLoaded, MBLiveRoomActivity::onRecommendError);
        }
    }

    private static Unit onRecommendError(Integer integer, String s) {
        return null;
    }

    /**
     * Drops results whose rid is already listed, flags the first new anchor on page 0, appends the
     * rest and rebinds the pages; page advances whenever the response was non-empty.
     */
    private Unit onRecommendDataLoaded(RecommendRoomData data) {
        try {
            List<AnchorInfo> list = data.getData();
            if (list != null && !list.isEmpty()) {
                for (Iterator<AnchorInfo> iterator = list.iterator(); iterator.hasNext(); ) {
                    AnchorInfo bean = iterator.next();
                    for (AnchorInfo listBean : RoomHistory.anchorList) {
                        // For example, existing rids 1 and 2 with a response of 2 and 3 append
                        // only room 3.
                        if (bean.getRid().equals(listBean.getRid())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                // 移除处理后检查集合大小
                if (list.size() > 0) {
                    // 只有在当前 page 是第一页时才设置 NeedShowRecommendTips
                    if (page == 0) {
                        // 更新集合中第一个Anchor的NeedShowRecommendTips为true
                        AnchorInfo firstAnchor = list.get(0);
                        firstAnchor.setNeedShowRecommendTips(true);
                    }
                    RoomHistory.anchorList.addAll(list);
                }
                notifyPageDataSetChanged();
                page++;
            }
        } catch (Exception e) {

        }
        return null;
    }

    private boolean isPkHasVolume = false;

    /**
     * Synchronized on the activity; nothing plays when the main video view does not exist,
     * although mRtmpUrl and currentRtmpUrl are still recorded.
     */
    public void startPlayUrl(String url) {
        synchronized (this) {
            this.mRtmpUrl = url;

            Analytics.onEventGlobal("8802");
            String videoPath = url;
            int isChild = 0;
            if (TextUtils.isEmpty(videoPath)) {
                LogUtil.logPrint(TAG, "startPlayUrl skip: empty url");
                return;
            }
            if (videoLinear == null) {
                initVideoView();
            }
            if (!TextUtils.equals(currentRtmpUrl, videoPath)) {
                currentRtmpUrl = videoPath;
            }
            LogUtil.logPrint(TAG, "播放地址  =====================================     " + currentRtmpUrl);
            // For room type 19 the query string is removed before playback.
            videoPath = filterUrl(videoPath);
            PlayerController videoManager = PlayerController.INSTANCE;
            if (videoManager.hasMainVideoView()) {
                videoManager.setVideoListener(liveRoomVideoListener);
                videoManager.setMainVolume(1.0f);
                UrlSource uriSource = new UrlSource();

                //儿童模式
                if (mMBAnchor != null && !TextUtils.isEmpty(mMBAnchor.childVideoUrl)) {
                    videoPath = mMBAnchor.childVideoUrl;
                    isChild = 1;
                }
                if (!isValidVideoUrl(videoPath)) {
                    LogUtil.logPrint(TAG, "startPlayUrl skip: invalid videoPath=" + videoPath);
                    return;
                }
                if (isChild == 1) {
                    videoManager.setMainLoop(true);
                }
                currentPlayUrl = videoPath;
                uriSource.setUri(videoPath);
                videoManager.setMainDataSource(uriSource);
                videoManager.setMainAudioMode(isAudioMode);
                videoManager.startMainVideoView();
            }

        }

    }

    private boolean isValidVideoUrl(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        boolean valid = false;
        try {
            URI uri = new URI(videoPath);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(uri.getHost())) {
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                        && !"rtmp".equalsIgnoreCase(scheme) && !"rtmps".equalsIgnoreCase(scheme)
                        && !"rtsp".equalsIgnoreCase(scheme) && !"artc".equalsIgnoreCase(scheme)
                        && !"artp".equalsIgnoreCase(scheme)) {
                    return valid;
                }
                valid = true;
            }
        } catch (URISyntaxException e) {
        }
        return valid;
    }

    /**
     * Builds one exception text holding uid, room, both URLs, the player error and playback flags,
     * and posts it to the crash reporter.
     */
    private void reportLivePlayError(ErrorInfo errorInfo) {
        // Errors are reported only when AppGlobals.channel matches this value. Otherwise this
        // returns without reporting.
        if (!TextUtils.equals(AppGlobals.channel, "69xiuMobile")) {
            return;
        }
        try {
            UserBase user = AppGlobals.currentUser;
            long uid = user == null ? 0L : user.getUid();
            CrashReport.postCatchedException(new Exception("直播间阿里播放器异常\nuid="
                    + uid + "\nrid=" + roomId + "\nplayUrl=" + currentPlayUrl + "\nsourceUrl=" + currentRtmpUrl
                    + "\nerrorCode=" + errorInfo.getCode() + "\nerrorMsg=" + errorInfo.getMsg() + "\nerrorExtra="
                    + errorInfo.getExtra() + "\nroomType=" + roomType + "\nisAudioMode=" + isAudioMode
                    + "\nisOnPlaying=" + isOnPlaying));
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "reportLivePlayError error-->" + e.getMessage());
        }
    }

    /**
     * Main volume becomes 1 or 0; the PK volume state is passed along unchanged.
     */
    public void setVolume(boolean isPlay) {
        PlayerController.INSTANCE.updateVolumes((float) (isPlay ? 1 : 0), isPkHasVolume);
    }

    public void startTopSvg(SuperFlyScreen flyScreen) {
        if (celeSvg != null) {
            celeSvg.start(roomId, flyScreen);
        }
    }

    //视频滤镜
    public void initVideoView() {

        if (videoLinear == null) {
            mVideoParentView = (FrameLayout) liveroomRoot.findViewById(R.id.ijk_videoview);
            mVideoParentView.removeAllViews();
            videoLinear = new LinearLayout(this);
            videoLinear.setOrientation(LinearLayout.HORIZONTAL);
            videoLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoLinear.setGravity(Gravity.CENTER_HORIZONTAL);
            PlayerController.INSTANCE.createMainVideoView();
            // Initial height is screen width times radio, for example 1080 × 0.75 = 810.
            int viewHeight = (int) (ScreenUtil2.getScreenWidth(this) * radio);
            PlayerController.INSTANCE.insertMainVideoView(videoLinear, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, 1f);
            applyFoldSinglePortraitCdnLayout();
            mVideoParentView.addView(videoLinear);
            if (playManager == null) {
                //记得释放
                playManager = new LivePlaceholder(this, loadingManager, mVideoParentView, roomType,
                        radio);
                LogUtil.logPrint(TAG, "initPlayManager-->" + playManager.hashCode());
            }
        }

        PlayerController.INSTANCE.setVideoListener(liveRoomVideoListener);
        ViewUtils2.setVisible(mVideoParentView);
    }

    // 折叠屏竖屏单流时按视频宽高比设置主视频尺寸，布局完成后再校正一次
    private void applyFoldSinglePortraitCdnLayout() {
        if (isFoldSinglePortraitCdnLayout() && PlayerController.INSTANCE.hasMainVideoView()) {
            Runnable runnable = () -> {
                if (isFoldSinglePortraitCdnLayout()) {
                    PlayerController videoManager = PlayerController.INSTANCE;
                    if (videoManager.hasMainVideoView()) {
                        int height = mVideoParentView != null ? mVideoParentView.getHeight() : 0;
                        if (height <= 0) {
                            height = ScreenUtil2.getScreenHeight(this);
                        }
                        // Width follows the video's aspect ratio: height 2000 with a 720x1280
                        // video gives 1125 px.
                        videoManager.setMainLayout((int) (height * 1.0F * videoWidth / videoHeight), height, 0.0F);
                    }
                }
            };
            runnable.run();
            if (mVideoParentView != null) {
                mVideoParentView.post(runnable);
            }
        }
    }

    /**
     * Limited to foldable devices on API M or newer, room type 6, a known portrait video size and
     * no PK playing.
     */
    private boolean isFoldSinglePortraitCdnLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && WindowManagerConfig.Companion.getInstance().isFoldable()
                && roomType == 6
                && videoWidth > 0
                && videoHeight > videoWidth
                && !PlayerController.INSTANCE.isPkPlaying();
    }

    /**
     * Type 19 releases the video views; other types release voice-connect data.
     */
    public void releaseRoomType(int roomType) {
        if (roomType == 19) {
            PlayerController.INSTANCE.releaseVideoViewsOnExit(false);
        } else {
            VoiceConnectManager.getInstance().releaseData();
        }
    }

    /**
     * Sizes the status-bar spacer to the real status bar height; layouts constrained below it then
     * start under the status bar.
     */
    private void setBar() {
        mTvBar = liveroomRoot.findViewById(R.id.tv_bar_background);
        mTvBar.setHeight(AppGlobals.getStatusBarHeight(this));
    }

    /**
     * Clears the container and releases main and PK views and the placeholder; with videoLinear
     * null, the next initVideoView rebuilds everything.
     */
    public void removeVideoView() {
        LogUtil.logPrint(TAG, "removeVideoView");
        if (mVideoParentView == null) {
            mVideoParentView = (FrameLayout) liveroomRoot.findViewById(R.id.ijk_videoview);
        }
        mVideoParentView.removeAllViews();
        mVideoParentView.setVisibility(View.GONE);
        if (videoLinear != null) {
            videoLinear.removeAllViews();
            videoLinear = null;
        }
        PlayerController.INSTANCE.releaseVideoView();
        PlayerController.INSTANCE.releasePkVideoView();

        if (playManager != null) {
            playManager.release();
            playManager = null;
        }
    }

    /**
     * A zero size makes the next onVideoSizeChanged count as a change.
     */
    public void resetLocalVideoSize() {
        videoWidth = 0;
        videoHeight = 0;
    }

    private String filterUrl(String rtmpUrl) {
        if (roomType == 19) {
            if (!android.text.TextUtils.isEmpty(rtmpUrl) && rtmpUrl.contains("?")) {
                rtmpUrl = rtmpUrl.substring(0, rtmpUrl.indexOf("?"));
            }
        }
        return rtmpUrl;
    }

    /**
     * Reuses an existing PK view when there is one, sized like the main view at screen width times
     * radio.
     */
    public void initPkView() {
        int viewHeight = (int) (ScreenUtil2.getScreenWidth(this) * radio);
        if (PlayerController.INSTANCE.hasPkVideoView()) {
            PlayerController.INSTANCE.addPkVideoView((ViewGroup) videoLinear, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, 1.0F);
        } else {
            PlayerController.INSTANCE.createPkVideoView((ViewGroup) videoLinear, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight, 1.0F);
        }
    }

    /**
     * Pauses PK and returns the main view to the current room type's ratio.
     */
    public void setHidePkVideoView() {
        LogUtil.logDebugTagged(TAG, "setHidePkVideoView");
        resetRadio(roomType);
        PlayerController videoManager = PlayerController.INSTANCE;
        videoManager.pausePkVideoView();
        videoManager.changeMainVideoLayout(
                radio,
                ScreenUtil2.getScreenWidth(this));
        applyFoldSinglePortraitCdnLayout();
    }

    /**
     * Only type 6 relayouts immediately; other types keep the value for later use.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (roomType == 6) {
            switchVideoMode(true, false);
        }
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
        if (roomType == 6) {
            PlayerController.INSTANCE.setMainScaleMode(videoType == 1 ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            switchVideoMode(true, false);
        }
    }

    private boolean isFirstVideoFrameRender = false;

    /*
     * 切换视频和音频模式
     */
    public void switchAudioOrVideoMode(boolean audioMode, boolean isRenderFirstFrame) {
        if (!isOnPlaying) {
            return;
        }
        isAudioMode = audioMode;
        if (playManager != null) {
            playManager.setMRoomType(roomType);
            if (isRenderFirstFrame) {//显示为第一帧音频或视频
                if (audioMode) {
                    playManager.showAudioMode();
                } else if (isFirstVideoFrameRender) {
                    LogUtil.logDebug("setVideoInfo==================" + " switchAudioOrVideoMode");
                    playManager.reset();
                }
            } else {//显示为音频或视频文字提示
                playManager.updatePlaceholderVisibility();
            }
        }
        try {
            Fragment fragmentf = MBLiveRoomActivity.this.getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
            if (fragmentf instanceof MBLiveFragment) {
                ((MBLiveFragment) fragmentf).isAudioMode = audioMode;
            }
        } catch (
                Exception e) {

        }

    }

    /**
     * Domain and flow are joined as text, so null parts become "null"; a non-empty video_stream
     * replaces the joined value.
     */
    private String getAnchorRtmpUrl(AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return null;
        }
        String videoDomain = anchorInfo.getVideo_domain() + "";
        String videoFlow = anchorInfo.getVideo_flow() + "";
        String rtmpUrl = videoDomain + videoFlow;
        if (!TextUtils.isEmpty(anchorInfo.getVideo_stream())) {
            rtmpUrl = anchorInfo.getVideo_stream();
        }
        return rtmpUrl;
    }

    /**
     * Does nothing before a main video view exists; with no anchors the preload cache is cleared
     * instead.
     */
    private void preloadNeighborVideoViews() {
        boolean hasCache = PlayerController.INSTANCE.hasMainVideoView();
        if (!hasCache) {
            return;
        }
        if (RoomHistory.anchorList == null || RoomHistory.anchorList.isEmpty()) {
            lastRtmpUrl = null;
            nextRtmpUrl = null;
            PlayerController.INSTANCE.clearPreloadCache();
            return;
        }

        int lastIndex = getNeighborRoomIndex(-1);
        int nextIndex = getNeighborRoomIndex(1);
        AnchorInfo lastBean = RoomHistory.anchorList.get(lastIndex);
        AnchorInfo nextBean = RoomHistory.anchorList.get(nextIndex);

        // 获取前一房间
        lastRtmpUrl = getAnchorRtmpUrl(lastBean);
        // 获取下一房间
        nextRtmpUrl = getAnchorRtmpUrl(nextBean);
        LogUtil.logVerbose("预加载 lastRtmpUrl-->" + lastRtmpUrl);
        LogUtil.logVerbose("预加载 nextRtmpUrl-->" + nextRtmpUrl);
        PlayerController.INSTANCE.replacePreloadCache(lastRtmpUrl, nextRtmpUrl);
    }

    /**
     * Lets a child view block room switching; the lock is cleared at each DOWN and at the end of
     * each gesture.
     */
    public void setLiveRoomSwitchLockedByChild(boolean locked) {
        isRoomSwitchLockedByChild = locked;
    }

    private FrameImageView mAlphaVideoView;

    /**
     * Reloads the current index, counting each forced reload in randCount.
     */
    public void setCurrentPage() {
        if (RoomHistory.anchorList != null && !RoomHistory.anchorList.isEmpty()) {
            randCount++;
            switchLiveRoomToIndex(RoomHistory.currentIndex, true, false);
        }
    }

    /**
     * A negative result leaves isPkHasVolume unchanged; 1 means the PK stream now has sound.
     */
    public void setPkVideoVolume(boolean mute) {
        LogUtil.logDebugTagged(TAG, "setPkVideoVolume isClosed=" + mute);
        int result = PlayerController.INSTANCE.togglePkMute(mute);
        if (result > -1) {
            isPkHasVolume = (result == 1);
        }
    }

    public void setViewPagerUserInputEnabled(boolean enabled) {
        // A caller cannot enable scrolling when RoomHistory.canShowPopup() forbids it.
        isRoomScrollEnabled = enabled && RoomHistory.canShowPopup();
    }

    /**
     * PK playback starts muted in this activity's state; large flat displays use a different top
     * margin except in room type 5.
     */
    public void initPKVideoView(String pkUrl, int volume) {
        LogUtil.logDebugTagged(TAG, "initPKVideoView");
        String rtmpPKUrl = pkUrl;
        initPkView();

        LogUtil.logDebugTagged(TAG, "pk start play url=" + rtmpPKUrl);
        float topMargin = this.getResources().getDimension(R.dimen.mb_live_video_margin_top);
        if (AppUtils.isFlatDisplay(this) && roomType != 5) {
            topMargin = this.getResources().getDimension(R.dimen.mb_live_video_large_screen_margin_top);
        }
        PlayerController.INSTANCE.startPkPlayback(topMargin, filterUrl(rtmpPKUrl), volume);
        if (PlayerController.INSTANCE.hasPkVideoView()) {
            isPkHasVolume = false;
        }
    }


    /**
     * An .mp4 URL shows the video background and still loads the URL into the image; an existing
     * drawable is kept as placeholder while the new image loads.
     */
    public void setLiveRoomBg(String url) {
        if (mIvLiveBg == null) {
            mIvLiveBg = liveroomRoot.findViewById(R.id.mb_live_half_bg);
        }
        if (null == mVideoLiveBg) {
            mVideoLiveBg = liveroomRoot.findViewById(R.id.mb_live_video_bg);
        }
        ViewUtils2.setGone(mVideoLiveBg);

        int defaultIc = R.drawable.icon_default_liveroom_bg;
        // Types 19 and 18 use the voice-room default image.
        if (roomType == 19 || roomType == 18) {
            defaultIc = R.drawable.mb_live_voice_screen_bg;
        }
        if (TextUtils.isEmpty(url)) {
            GlideImageLoader.loadResource(this, defaultIc, mIvLiveBg);
        } else {
            if (url.contains(".mp4")) {
                ViewUtils2.setVisible(mVideoLiveBg);
                mVideoLiveBg.setVideoView(url);

            }
            if (mIvLiveBg.getDrawable() == null) {
                GlideImageLoader.loadBackgroundPic(this, url, mIvLiveBg, defaultIc);
            } else {
                GlideImageLoader.loadPlaceholderDrawable(this, url, mIvLiveBg, mIvLiveBg.getDrawable());
            }
        }

    }

    /**
     * Sizes main and PK views from the screen; animated changes step through 1..100 over 240 ms,
     * and type 6 skips the animated steps.
     */
    public void switchVideoMode(final boolean horizotalScreen, boolean isAnima) {
        PlayerController videoManager = PlayerController.INSTANCE;
        if (!videoManager.hasMainVideoView()) {
            return;
        }
        int width = 0;
        int height = 0;
        width = ScreenUtil2.getScreenWidth(this);
        height = ScreenUtil2.getScreenHeight(this);
        float wTh = width / (float) height;

        // Wide screens cap the height at width times radio; 1080x2340 (0.46) is unchanged, while
        // 1600x1800 (0.89) gives 1200 at radio 0.75.
        if (wTh > 0.8) {
            height = (int) (width * radio);
        }
        float topMargin = this.getResources().getDimension(R.dimen.mb_live_video_margin_top);
        if (AppUtils.isFlatDisplay(this) && roomType != 5) {
            topMargin = this.getResources().getDimension(R.dimen.mb_live_video_large_screen_margin_top);
        }
        LogUtil.logPrint(TAG, "flag-->" + horizotalScreen + " sw-->" + width + " sh-->" + height + " radio-->" + radio + " hasAnima-->" + isAnima + " marginTop-->" + topMargin + " fillType-->" + fillType);
        if (isAnima) {
            final int finalSW = width;
            final int finalSH = height;
            final float marginTop = topMargin;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(240);
            valueAnimator.addUpdateListener(animation -> {
                if (roomType == 6) {
                    return;
                }
                int currentProgress = (int) animation.getAnimatedValue();
                PlayerController.INSTANCE.updateVideoLayoutProgress(horizotalScreen, finalSH, finalSW, radio, currentProgress, marginTop);
            });
            valueAnimator.start();
        } else {
            videoManager.adjustMainLayout(horizotalScreen, radio, width, height, height, topMargin, wTh, fillType, this.videoWidth, this.videoHeight);
        }
        videoManager.adjustPkLayout(horizotalScreen, height, width, topMargin, radio);
        applyFoldSinglePortraitCdnLayout();
    }

    /**
     * Sets radio per room type and constrains the video container; type 6 also sets the player's
     * scale mode and height from fillType and the stored video size.
     */
    public void resetRadio(int roomType) {
        LogUtil.logPrint(TAG, "resetRadio roomType-->" + roomType + "  videoType-->" + videoType + "  fillType-->" + fillType);
        int width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, 0);
        switch (roomType) {
            case 6:
                radio = 1f;
                float ratio = (ScreenUtil2.getScreenWidth(this) * 1.0f) / videoWidth;
                int height;
                PlayerController videoManager = PlayerController.INSTANCE;
                videoManager.setMainScaleMode(videoType == 1 ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                // With fillType 1, a 1080 px screen and a 720x1280 video give ratio 1.5 and a
                // height of 1920; fillType 0 fills the parent.
                height = fillType == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (videoHeight * ratio);
                videoManager.setMainLayout(width, height, 1f);
                applyFoldSinglePortraitCdnLayout();
                params.topToTop = 2131296978;
                break;
            case 5:
                radio = 0.5625f;
                params.topToBottom = R.id.tv_bar_background;
                break;
            default:
                radio = 0.75f;
                params.topToBottom = R.id.tv_bar_background;
                break;
        }
        params.bottomToBottom = 2131296978;
        if (mVideoParentView != null) {
            mVideoParentView.setLayoutParams(params);
        }
        //切换成大图之后需要刷新视频高度
        refreshVideoHeight();
    }

    public int getVideoViewYPos() {
        firstVideoYpos = PlayerController.INSTANCE.getVideoViewScreenY(firstVideoYpos);
        return firstVideoYpos;
    }

    public void setVideoParentViewTopMargin(float currentHeight) {
        if (mVideoParentView != null)
            mVideoParentView.setTranslationY(currentHeight);
    }

    /**
     * Stores the new size as a side effect, but only when it returns true.
     */
    public boolean needResetRadio(int w, int h) {
        if (this.videoWidth == w && this.videoHeight == h) return false;
        if (PlayerController.INSTANCE.hasPkVideoView() &&
                PlayerController.INSTANCE.isPkPlaying()) {
            return false;
        }
        if (LittleGameManager.Companion.getINSTANCE().getGameIsShowing()) {
            return false;
        }

        this.videoWidth = w;
        this.videoHeight = h;
        return true;
    }

    public boolean isNeedEnterRoom() {
        return isNeedEnterRoom;
    }

    /**
     * //直播间：刷新直播间高度
     */
    private void refreshVideoHeight() {
        int screenWidth = ScreenUtil2.getScreenWidth(this);
        int screenHeight = ScreenUtil2.getScreenHeight(this);
        float root_radio = screenWidth / (float) screenHeight;
        // A 1080x2340 phone gives 0.46 and 810 px; radio 1 overrides this with screen width plus
        // 20 dp.
        if (root_radio > 0.8 && !AppUtils.isFlatDisplay(this)) {
            RoomHistory.counterL = (int) 810.0F;
        } else {
            RoomHistory.counterL = (int) (screenWidth * 0.75f);
        }
        if (radio == 1) {
            RoomHistory.counterL = screenWidth + ViewFitterUtilKt.dpToPx(this, 20.0F);
        }
        LogUtil.logPrint(TAG, "视频区域高度=" + RoomHistory.counterL);
        if (playManager != null) {
            playManager.updateHeight(mIsLandScape, RoomHistory.counterL);
        }
        EventManager.getInstance().sendActionWithBundle("ACTION_REFERSH_GAME_LIVE_RATIO", null);
    }

    /**
     * The root is inflated without a parent and attached to a page later by attachLiveRoomRoot.
     */
    private void initLiveRoomRoot() {
        liveroomRoot = LayoutInflater.from(this).inflate(R.layout.layout_liveroom_root, null);
        setBar();
        mIvLiveBg = liveroomRoot.findViewById(R.id.mb_live_half_bg);
        topShadow =  liveroomRoot.findViewById(R.id.topShadow);
        celeSvg = liveroomRoot.findViewById(R.id.celeSvg);
        try {
            // Effect height from screen width minus 24 dp; a 1080 px screen at density 3 gives
            // 1008 / 1.7857143 ≈ 564 px.
            float siw = (AppGlobals.screenWidth - ScreenUtil2.dip2px(this, 24f)) / 1.7857143F;//基于宽度的高度
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) siw);
            layoutParams.topToBottom = R.id.tv_bar_background;
            celeSvg.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoLiveBg = liveroomRoot.findViewById(R.id.mb_live_video_bg);
        mAlphaVideoView = liveroomRoot.findViewById(R.id.alpha_video_view);
        if (roomType != 19) {
            initVideoView();
        }
        refreshVideoHeight();

    }

    /**
     * Only stores the value; callers follow with resetRadio or switchVideoMode to relayout.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Passes the height to the placeholder together with the current orientation.
     */
    public void setVideoParams(int height) {
        if (this.playManager != null) {
            this.playManager.updateHeight(this.mIsLandScape, height);
        }
    }

    /**
     * Adds the app broadcast actions that onReceive handles to the base class's filter.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("act_mb_play_control");
        intentFilter.addAction("enter_voice_room");
        intentFilter.addAction("act_mb_play_state");
        intentFilter.addAction("more_live_chat_disable_scroll");
        intentFilter.addAction("action_childrenmodle_night");
        intentFilter.addAction("action_user_medal_upgrade");
        intentFilter.addAction("action_screen_shot");
        intentFilter.addAction("action_show_private_chat_pop");
        intentFilter.addAction("action_show_border");
        intentFilter.addAction("action_finish_play_little_game");
        intentFilter.addAction("action_show_gift_from_pictorial");
    }

    /**
     * Points currentIndex at the entry anchor when its rid is already listed; otherwise the shared
     * list is replaced by a list holding only that anchor.
     */
    private void syncEnterAnchorList() {
        if (mMBAnchor == null) {
            return;
        }
        if (RoomHistory.anchorList != null) {
            for (int i = 0; i < RoomHistory.anchorList.size(); i++) {
                AnchorInfo anchorInfo = RoomHistory.anchorList.get(i);
                if (anchorInfo == null) {
                    continue;
                }
                if (TextUtils.equals(anchorInfo.getRid(), mMBAnchor.getRid())) {
                    RoomHistory.currentIndex = i;
                    return;
                }
            }
        }
        ArrayList<AnchorInfo> singleAnchorList = new ArrayList<>();
        singleAnchorList.add(mMBAnchor);
        RoomHistory.setAnchorList(singleAnchorList);
        RoomHistory.currentIndex = 0;
    }

    /**
     * The room root is detached before super.onDestroy, and any exception during cleanup is posted
     * to the crash reporter.
     */
    @Override
    public void onDestroy() {
        try {

            detachLiveRoomRootBeforeDestroy();
            super.onDestroy();
            randCount = 0;
            if (notification != null) {
                notification = null;
            }
            if (privateChatPop != null) {
                if (privateChatPop.isShowing()) privateChatPop.dismiss();
                privateChatPop = null;
            }
            if (mLiveRoomReceiver != null) {
                try {
                    // IllegalArgumentException is caught for a receiver that was never registered.
                    unregisterReceiver(mLiveRoomReceiver);
                } catch (IllegalArgumentException e) {
                    LogUtil.logPrint(TAG, "unregisterReceiver skipped: " + e.getMessage());
                }
                mLiveRoomReceiver = null;
            }

            LogUtil.logVerbose("视频房间    onDestroy");
            if (playManager != null) {
                LogUtil.logPrint(TAG, "playManager  hashCode-->" + playManager.hashCode());
                playManager.release();
                playManager = null;
            }
            resetLocalVideoSize();
            isAudioMode = false;
            isOnPlaying = true;
            lastRtmpUrl = null;
            nextRtmpUrl = null;
            ZalvoTiaApplication.getInstance().activityCount--;
            HttpHelper.Companion.getInstance().cancelRequest(RecommendRoomData.class);
            ZalvoTiaApplication.isLiveRoomOpen = false;
            PrivateChatManager.Companion.getInstance().cancelCountdown();
            AppResManager.Companion.getInstance().release();
            // Tells other parts of the app the room has closed.
            EventManager.getInstance().sendActionWithType("action_exit_live_room", 1048581, null);
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "e-->" + e.getMessage());
            HashMap<String, String> mErrorDataMap = new HashMap<>();
            mErrorDataMap.put("errorType", "MBLiveRoomActivity onDestroy Error");
            mErrorDataMap.put("errorMsg", e.getMessage());
            CrashReport.postCatchedException(new Throwable(mErrorDataMap.toString()));
        }
    }

    // 销毁前先把常驻的直播间根布局从父容器摘下
    private void detachLiveRoomRootBeforeDestroy() {
        try {
            if (liveroomRoot != null && liveroomRoot.getParent() instanceof ViewGroup) {
                ((ViewGroup) liveroomRoot.getParent()).removeView(liveroomRoot);
            }
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "detachLiveRoomRootBeforeDestroy error-->" + e.getMessage());
        }
    }

    /**
     * Read by canSwitchLiveRoom and only written through setViewPagerUserInputEnabled, which
     * setContentView calls after the pages are built.
     */
    private boolean isRoomScrollEnabled = true;
}
