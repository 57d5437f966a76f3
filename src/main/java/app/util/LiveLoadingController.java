/*
 * Shows the live-room loading overlay and a mobile-network notice. The constructor inflates the
 * loading layout into the given container and reads the anchor's room type and poster. Unless the
 * static MBLiveFragment.isSwitched flag is set or the room type is 18 or 19, it then shows the
 * poster and queues MSG_START. All view changes go through one Handler, whose MSG_START branch
 * reads the isLoading flag: showLoading clears it so the spinner starts, while startLoading sets
 * it so the same message hides the overlay. stopLoading hides everything and drops queued
 * messages, and release also resets isSwitched.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import app.net2.NetworkUtils;

/**
 * 直播页 loading 与网络状态提示
 */
public class LiveLoadingController {

    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    /**
     * Message codes for the handler below; MSG_HIDE_DELAY is the only one sent with a delay, and
     * it fades out the network tips view.
     */
    private static final int MSG_HIDE_DELAY = 5003;

    private android.app.Activity context;
    private AnchorInfo anchor;
    private RelativeLayout loadingContainer;
    private View loadingView;
    private View netTipsView;
    private FrameLayout loadingAndEndLayout;
    private RelativeLayout playLoadingLayout;
    private ImageView posterView;
    private ImageView loadingIconView;
    private AnimationDrawable loadingAnimation;

    private int roomType;
    private String posterUrl;
    /**
     * MSG_START reads this when the message is handled, not when it is sent. If showLoading and
     * then startLoading both run before the first MSG_START is handled, both queued messages see
     * true and both take the hide branch.
     */
    private boolean isLoading;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_DELAY:
                    ViewUtils.fadeOutInvisible(netTipsView);
                    break;
                case MSG_START:
                    if (isLoading) {
                        ViewUtils2.setGone(loadingContainer);
                        if (loadingAnimation != null && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        if (playLoadingLayout != null) {
                            playLoadingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        startLoadingAnimation();
                    }
                    break;
                case MSG_STOP:
                    ViewUtils2.setGone(loadingContainer);
                    if (loadingAnimation != null && loadingAnimation.isRunning()) {
                        loadingAnimation.stop();
                    }
                    if (loadingAndEndLayout != null) {
                        loadingAndEndLayout.setVisibility(View.GONE);
                    }
                    // Drops every pending message, including a delayed MSG_HIDE_DELAY, so nothing
                    // queued earlier touches the views after a stop.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    public LiveLoadingController(android.app.Activity context, AnchorInfo anchor, RelativeLayout loadingContainer) {
        this.context = context;
        this.anchor = anchor;
        this.loadingContainer = loadingContainer;
        initViews();
    }

    private void initViews() {
        // Runs at most once per controller: a non-null loadingView means the layout is already
        // inflated. A missing activity or container leaves every view field null, and the later
        // null checks rely on that.
        if (context == null || loadingView != null || loadingContainer == null) {
            return;
        }
        loadingView = LayoutInflater.from(context).inflate(R.layout.mb_liveroom_loading, null);
        // Clears the container first so only this loading layout sits in it; the child lookups
        // below search the container.
        loadingContainer.removeAllViews();
        loadingContainer.addView(loadingView);
        netTipsView = loadingContainer.findViewById(R.id.rl_net_tips_layout);
        loadingAndEndLayout = (FrameLayout) loadingContainer.findViewById(R.id.fl_loadingAndEnd);
        playLoadingLayout = (RelativeLayout) loadingContainer.findViewById(R.id.rl_play_loading);
        posterView = (ImageView) loadingContainer.findViewById(R.id.loading_poster);
        loadingIconView = (ImageView) loadingContainer.findViewById(R.id.loading_icon);
        bindAnchorInfo();
    }

    private void bindAnchorInfo() {
        if (anchor != null) {
            roomType = anchor.getRoomType();
            // Prefers the mobile live image and falls back to the phone hall poster when that
            // field is null or empty.
            if (TextUtils.isEmpty(anchor.getMobileliveimg())) {
                posterUrl = anchor.getPhonehallposter();
            } else {
                posterUrl = anchor.getMobileliveimg();
            }
        }
        // With no anchor, roomType stays at 0, so the overlay is shown unless isSwitched is set.
        boolean skipRoomTypeLoading = roomType == 18 || roomType == 19;
        if (!MBLiveFragment.isSwitched && !skipRoomTypeLoading) {
            if (loadingAndEndLayout != null) {
                loadingAndEndLayout.setVisibility(View.VISIBLE);
            }
            showLoading();
        }
    }

    private void hideNetTips() {
        if (netTipsView != null) {
            netTipsView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // Returns without queuing MSG_START when initViews did not run or a view was missing from
        // the layout.
        if (handler == null || playLoadingLayout == null || posterView == null) {
            return;
        }
        playLoadingLayout.setVisibility(View.VISIBLE);
        // Cleared so the queued MSG_START starts the spinner instead of hiding the overlay.
        isLoading = false;
        ZalvoTiaApplication.loadAnchorAvatar(context, posterView, posterUrl);
        Message message = new Message();
        message.what = MSG_START;
        handler.sendMessage(message);
    }

    private void startLoadingAnimation() {
        if (loadingIconView == null) {
            return;
        }
        ViewUtils2.setVisible(loadingContainer);
        loadingIconView.setImageResource(R.drawable.player_loading_anim);
        // The drawable is read back after setImageResource and kept, so MSG_START and MSG_STOP can
        // stop it later.
        loadingAnimation = (AnimationDrawable) loadingIconView.getDrawable();
        loadingAnimation.start();
    }

    /**
     * Stretches the tips view in, then sends MSG_HIDE_DELAY 2000 ms after that animation finishes
     * to fade it out.
     */
    private void scheduleHide() {
        ViewUtils.stretchTopThen(context, netTipsView, new ViewUtils.OnFinishListener() {
            @Override
            public void onFinish() {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_DELAY, 2000);
                }
            }
        });
    }

    /**
     * 对外接口：检测当前网路状态，非Wi-Fi时提示
     */
    public void checkNetworkType(boolean isVoiceRomm) {
        if (context == null) {
            return;
        }
        // Also stores the result in the application-wide netType field, so other readers see the
        // refreshed value.
        ZalvoTiaApplication.netType = NetworkUtils.getNetType();
        // Toasts only on a mobile connection, and skips it when isAnchorUser is true and
        // isVoiceRomm is true. For example, an anchor user on mobile with isVoiceRomm true sees
        // nothing, while a non-anchor on mobile sees the toast.
        if (ZalvoTiaApplication.NetType.MOBILE.equals(ZalvoTiaApplication.netType)
                && (!ValueChecks.isAnchorUser() || !isVoiceRomm)) {
            ToastUtil2.show("您当前正在使用非Wi-Fi网络");
        }
    }

    /**
     * 对外接口：标记加载完成，隐藏加载动画
     */
    public void startLoading() {
        if (handler == null) {
            return;
        }
        // Set before sending so MSG_START takes its hide branch: setGone on the container, the
        // spinner stopped and the play-loading layout hidden.
        isLoading = true;
        Message message = handler.obtainMessage();
        message.what = MSG_START;
        handler.sendMessage(message);
    }

    /**
     * 对外接口：处理停止加载直播间
     */
    public void stopLoading() {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_STOP;
        handler.sendMessage(message);
    }

    public void release() {
        // Resets the static flag that bindAnchorInfo checks, so a controller built afterwards
        // shows the loading overlay again.
        MBLiveFragment.isSwitched = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only records the type; it takes effect at the next showLoadingIfAllowed call.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Same room-type gate as bindAnchorInfo, but without the isSwitched check.
     */
    public void showLoadingIfAllowed() {
        boolean skipRoomTypeLoading = roomType == 18 || roomType == 19;
        if (skipRoomTypeLoading) {
            return;
        }
        if (loadingAndEndLayout != null) {
            loadingAndEndLayout.setVisibility(View.VISIBLE);
        }
        showLoading();
    }
}
