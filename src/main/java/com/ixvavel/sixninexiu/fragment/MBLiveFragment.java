package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomInfoV2;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.GameData;
import com.ixvavel.sixninexiu.bean.GiftDanmuIdBean;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VideoDownResult;
import com.ixvavel.sixninexiu.common.httphelp.EnterRoomCallback;
import com.ixvavel.sixninexiu.common.httphelp.GiftDanmuIdCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.databinding.MbFragmentLiveroomBinding;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.service.LivePlaybackForegroundService;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;

import java.util.LinkedList;

import app.core.AppGlobals;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.floatwindow.FloatWindowManager;
import app.live.callback.LeaveRoomManager;
import app.net2.HttpClient;
import app.ui.callbacks.LiveFragmentStatusCallback;
import app.ui.callbacks.MBLiveBoolPairCallback;
import app.ui.callbacks.MBLiveEnterRoomCallback;
import app.ui.callbacks.MBLiveGiftDanmuCallback;
import app.util.LogUtil;
import app.util.PlayerController;
import app.util.StatusBarUtil;
import app.util.TeensModeManager;
import app.util.ToastUtils3;
import norvador.NorvaDorUtils;
import norvador.PermissionResultListener;

/**
 * One live room as watched: MBLiveRoomActivity puts it into its room container for each room
 * it switches to. It enters the room on the server, plays the room's stream through
 * {@link PlayerController} (the activity owns the video view), and holds the room's pages in a
 * pager: an empty page for the cleared screen and the live page itself
 * ({@link MBLiveChatFragment}, or {@link VoiceFragment} for the multi-mic voice rooms 18 and
 * 19), which connects to the chat server with the room it is given. It also runs the PK video,
 * the video lines, the audio-only mode, the side drawer of activity banners, the floating
 * window and leaving the room.
 */
public class MBLiveFragment extends Fragment implements EventBroadcaster.BroadcastListener {

    private static final String TAG = "MBLiveFragment";
    private static final String ENTER_ROOM_URL = "https://api.liveapp.example/v2/room_live/enterRoomV2";
    private static final String GIFT_DANMU_URL = "https://api.liveapp.example/common/getGiftDanmuIds";
    private static final String FLOAT_TAG = "live_room_flat_tag";
    private static final int MAX_RETRY = 3;
    private static final int PAGE_EMPTY = 0;
    private static final int PAGE_LIVE = 1;

    /** Set while the room was switched by sliding, so the loading screen is not shown again. */
    public static boolean isSwitched = false;

    /** The anchor the room was opened for, with the rooms the user came from. */
    public AnchorInfo mMBAnchor;
    /** Audio only: the activity and the settings dialog switch it. */
    public boolean isAudioMode = false;
    /** False shows only the chat messages in the live page. */
    public boolean isShowAllChat = true;
    public boolean isPkViewShowing = false;
    /** Whether the live page offers to return to the room the user came from. */
    public boolean showReturnLastRoom = false;
    /** Play attempts since the stream last started; the activity resets it on playback. */
    public int retryCount = 0;
    /** The video line in use, 0 to 3. */
    public int currentLine = 0;

    private MbFragmentLiveroomBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver receiver;
    private String roomId;
    private int roomType;
    private boolean isOpenEgg;
    private boolean isFromFloat;
    private String giftExtras;
    private RoomInfo roomInfo;
    private BaseLiveCommonFragment liveCommonFragment;
    private MBLiveEmptyFragment emptyFragment;
    private boolean enterPending;
    private boolean isStartWindow = false;
    private LinkedList<IBanner> drawerBanners;

    // ==================== Lifecycle ====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            roomType = args.getInt("roomType");
            isOpenEgg = args.getBoolean("isOpenEgg", false);
            isFromFloat = args.getBoolean("isFromFloat", false);
            giftExtras = args.getString("giftUrl");
            if (args.getParcelable("mb_anchor") instanceof AnchorInfo) {
                mMBAnchor = args.getParcelable("mb_anchor");
            }
        }
        showReturnLastRoom = mMBAnchor != null && mMBAnchor.getLastRoomInfos() != null
                && !mMBAnchor.getLastRoomInfos().isEmpty();
        receiver = EventManager.getInstance().getBroadcaster().createReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_gotoclose_liveroom");
        filter.addAction("action_new_toclose_liveroom");
        filter.addAction("action_show_mblive_close_btn");
        filter.addAction("action_live_room_re_enter");
        filter.addAction("act_mb_play_status");
        EventManager.getInstance().getBroadcaster().registerReceiver(receiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MbFragmentLiveroomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams statusParams = binding.viewStatusBarHeight.getLayoutParams();
        statusParams.height = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.viewStatusBarHeight.setLayoutParams(statusParams);
        binding.ivMbLiveroomChildrenmodle.setVisibility(TeensModeManager.INSTANCE.isTeensModeEnabled() ? View.VISIBLE : View.GONE);
        binding.flPkVideoview.setVisibility(View.GONE);
        binding.ivMbLiveroomGiftShow.setVisibility(View.GONE);
        binding.rlMbliveClose.setVisibility(View.VISIBLE);

        emptyFragment = new MBLiveEmptyFragment();
        emptyFragment.setMBLiveFragment(this);
        if (RoomTypesHolder.isVoiceRoom(roomType)) {
            liveCommonFragment = VoiceFragment.newInstance(roomId, roomType, isOpenEgg);
        } else {
            liveCommonFragment = MBLiveChatFragment.newInstance(roomId, roomType, isOpenEgg);
        }
        liveCommonFragment.setMBLiveFragment(this);
        binding.vpLiveRoot.setAdapter(new RoomPagerAdapter(getChildFragmentManager(), emptyFragment, liveCommonFragment));
        binding.vpLiveRoot.setCurrentItem(PAGE_LIVE, false);

        binding.ivMbliveClose.setOnClickListener(v -> onCloseClick());
        binding.rlMbliveClose.setOnClickListener(v -> onCloseClick());
        binding.ivMbLiveroomGiftShow.setOnClickListener(v -> {
            if (liveCommonFragment != null && liveCommonFragment.isAdded()) {
                liveCommonFragment.showGift();
            }
        });
        binding.ivPkvideoClose.setOnClickListener(v -> hidePKVideoView(v));
        binding.ivPkCloseVoide.setOnClickListener(v -> {
            int muted = PlayerController.INSTANCE.togglePkMute(v.isSelected());
            v.setSelected(muted == 0);
        });
        binding.viewVideoClick.setOnClickListener(v -> checkHideScreen(true));

        enterRoom();
        getDanmuIdList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
            receiver = null;
        }
        liveCommonFragment = null;
        emptyFragment = null;
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        if (action == null || !isAdded()) {
            return;
        }
        switch (action) {
            case "action_gotoclose_liveroom":
            case "action_new_toclose_liveroom":
                finish();
                break;
            case "action_show_mblive_close_btn":
                if (binding != null) {
                    binding.rlMbliveClose.setVisibility(View.VISIBLE);
                }
                break;
            case "action_live_room_re_enter":
                retryCount = 0;
                enterRoom();
                break;
            case "act_mb_play_status":
                // The stream failed; it is asked for again a few times before giving up.
                if (retryCount < MAX_RETRY) {
                    retryCount++;
                    handler.postDelayed(() -> restPlayUrl(), 1000);
                } else {
                    ToastUtils3.show("主播下播了，去别的房间看看吧。");
                }
                break;
            default:
                break;
        }
    }

    // ==================== Entering the room ====================

    private void enterRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("imei", AppGlobals.cachedText);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().get4(ENTER_ROOM_URL, params, new EnterRoomCallback(
                new MBLiveEnterRoomCallback(this, isFromFloat), new LiveFragmentStatusCallback(this)));
    }

    /**
     * The enter reply: the room is handed to the live page, which connects to the chat, and its
     * stream starts.
     */
    public void onEnterRoomResult(boolean fromFloat, EnterRoomInfoV2 info, String raw) {
        if (!isAdded() || info == null) {
            return;
        }
        if (info.getCode() != 200) {
            onEnterRoomError(info.getCode(), info.getMessage());
            return;
        }
        RoomInfo room = null;
        if (!TextUtils.isEmpty(raw)) {
            try {
                EnterRoomResultInfo result = new Gson().fromJson(raw, EnterRoomResultInfo.class);
                room = result == null ? null : result.getData();
            } catch (Exception e) {
                LogUtil.logPrint(TAG, "enter room parse " + e.getMessage());
            }
        }
        if (room == null) {
            onEnterRoomError(info.getCode(), info.getMessage());
            return;
        }
        retryCount = 0;
        if (mMBAnchor != null && !TextUtils.isEmpty(mMBAnchor.getOpenDialogType())) {
            room.setOpenDialogType(mMBAnchor.getOpenDialogType());
        }
        roomInfo = room;
        roomType = room.getRoomType();
        if (TextUtils.isEmpty(roomId)) {
            roomId = String.valueOf(room.getRid());
        }
        deliverRoomToLivePage();
        if (!fromFloat || !PlayerController.INSTANCE.isMainPlaying()) {
            playCurrentRoom();
        }
    }

    /** A failed enter is tried again a few times, then the room is left. */
    public void onEnterRoomError(Integer code, String msg) {
        if (!isAdded()) {
            return;
        }
        LogUtil.logPrint(TAG, "enter room failed " + code + " " + msg);
        if (retryCount < MAX_RETRY) {
            retryCount++;
            handler.postDelayed(this::enterRoom, 1000);
            return;
        }
        ToastUtils3.show(TextUtils.isEmpty(msg) ? "进入房间失败" : msg);
        finish();
    }

    private void deliverRoomToLivePage() {
        if (liveCommonFragment == null || roomInfo == null) {
            return;
        }
        if (liveCommonFragment.isAdded() && liveCommonFragment.getView() != null) {
            enterPending = false;
            liveCommonFragment.setEnterRoomAndConnectChatServer(roomInfo, 0, true);
        } else if (!enterPending) {
            // The live page is still being created; the room follows once it exists.
            enterPending = true;
            handler.postDelayed(() -> {
                enterPending = false;
                deliverRoomToLivePage();
            }, 200);
        }
    }

    private void getDanmuIdList() {
        HttpClient.getInstance().get4(GIFT_DANMU_URL, new NSRequestParams(), new GiftDanmuIdCallback(MBLiveGiftDanmuCallback.INSTANCE));
    }

    /** Keeps the ids of the gifts whose animation is followed by a danmu. */
    public static void _lambda$getDanmuIdList$15(GiftDanmuIdBean bean) {
        if (bean != null && bean.getData() != null) {
            ZalvoTiaApplication.setGiftDanmuIdList(bean.getData());
        }
    }

    // ==================== Playing ====================

    private String currentPlayUrl() {
        if (roomInfo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(roomInfo.getVideo_stream())) {
            return roomInfo.getVideo_stream();
        }
        String domain = roomInfo.getVideo_domain() == null ? "" : roomInfo.getVideo_domain();
        String flow = roomInfo.getVideo_flow() == null ? "" : roomInfo.getVideo_flow();
        String url = domain + flow;
        return TextUtils.isEmpty(url) ? null : url;
    }

    private void playUrl(String url) {
        // The voice room 19 plays no video; its sound comes from the mics.
        if (TextUtils.isEmpty(url) || roomType == 19 || !PlayerController.INSTANCE.hasMainVideoView()) {
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(url);
        PlayerController.INSTANCE.setMainVolume(1f);
        PlayerController.INSTANCE.setMainDataSource(source);
        PlayerController.INSTANCE.setMainAudioMode(isAudioMode);
        PlayerController.INSTANCE.startMainVideoView();
    }

    private void playCurrentRoom() {
        playUrl(currentPlayUrl());
    }

    /** Plays the room's stream again, as after a network change. */
    public void restPlayUrl() {
        playCurrentRoom();
    }

    /**
     * The anchor went to another stream (on mic, after PK): videoUrl is the full address, line
     * and lineDown the lines it is served from.
     */
    public void restPlayUrl(String rid, String lineDown, String videoUrl, String line) {
        if (roomInfo != null) {
            roomInfo.setVideo_line(line);
            roomInfo.setVideoline(lineDown);
            roomInfo.setVideo_stream(videoUrl);
        }
        playUrl(videoUrl);
    }

    /** Leaves the video view to the next room without stopping what plays in it. */
    public void releaseWithoutStopPlay(boolean detachPk) {
        if (detachPk) {
            PlayerController.INSTANCE.detachPkVideoView();
        }
        isPkViewShowing = false;
        if (binding != null) {
            binding.flPkVideoview.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to video line index: the lines of the room are its video_line entries, each a
     * domain the flow is played from.
     */
    public void setLine(int index) {
        if (roomInfo == null) {
            return;
        }
        String lines = roomInfo.getVideo_line();
        if (!TextUtils.isEmpty(lines)) {
            String[] domains = lines.split(",");
            if (index >= 0 && index < domains.length && !TextUtils.isEmpty(domains[index])) {
                currentLine = index;
                roomInfo.setVideo_domain(domains[index].trim());
                roomInfo.setVideo_stream(null);
                playCurrentRoom();
                return;
            }
        }
        ToastUtils3.show("该线路暂不可用");
    }

    /**
     * The room socket moved the stream (message 57): the message carries the new domain, flow and
     * lines, which replace the room's and are played at once.
     */
    public void switchVideoLine(ChatMessage bean) {
        if (bean == null || roomInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getVideo_domain())) {
            roomInfo.setVideo_domain(bean.getVideo_domain());
        }
        if (!TextUtils.isEmpty(bean.getVideo_flow())) {
            roomInfo.setVideo_flow(bean.getVideo_flow());
        }
        if (!TextUtils.isEmpty(bean.getVideo_line())) {
            roomInfo.setVideo_line(bean.getVideo_line());
        }
        if (!TextUtils.isEmpty(bean.getVideo_linedown())) {
            roomInfo.setVideoline(bean.getVideo_linedown());
        }
        roomInfo.setVideo_stream(null);
        currentLine = 0;
        playCurrentRoom();
    }

    /**
     * The anchor's online state in the room (message 558): "1" is back on air, so the stream plays
     * again; any other value means the anchor stepped away and the picture stops.
     */
    public void roomLiveStatus(String type) {
        if (!isAdded()) {
            return;
        }
        if ("1".equals(type)) {
            if (!PlayerController.INSTANCE.isMainPlaying()) {
                playCurrentRoom();
            }
        } else {
            PlayerController.INSTANCE.pauseMainVideoView();
        }
    }

    /** A line reply: with code 200 the line becomes current and the stream restarts. */
    public void onVideoLineResult(int index, VideoDownResult result, String raw) {
        if (result != null && result.getCode() == 200) {
            currentLine = index;
            playCurrentRoom();
        } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils3.show(result.getMessage());
        }
    }

    public void onVideoLineError(Integer code, String msg) {
        ToastUtils3.show(TextUtils.isEmpty(msg) ? "切换线路失败" : msg);
    }

    /** Audio only keeps the sound and hides the picture. */
    public void switchAudioOrVideo(boolean audio) {
        isAudioMode = audio;
        PlayerController.INSTANCE.setMainAudioMode(audio);
        PlayerController.INSTANCE.setMainAlpha(audio ? 0f : 1f);
    }

    public void switchVideoMode(boolean isFullScreenMode, View screenModeView, boolean showAnim) {
        if (screenModeView != null) {
            screenModeView.setSelected(isFullScreenMode);
        }
        PlayerController.INSTANCE.setMainAlpha(isAudioMode ? 0f : 1f);
    }

    /** The room's radio layout goes back to the normal video layout. */
    public void resetRadio(int type) {
        PlayerController.INSTANCE.setMainOffset(0f);
    }

    // ==================== PK video ====================

    public void showPKVideoView(PKAnchorInfo pkAnchorInfo, String rtmpUrl, int volume) {
        if (binding == null || TextUtils.isEmpty(rtmpUrl) || isAudioMode) {
            return;
        }
        isPkViewShowing = true;
        binding.flPkVideoview.setVisibility(View.VISIBLE);
        PlayerController.INSTANCE.createPkVideoView(binding.flPkVideoview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        PlayerController.INSTANCE.startPkPlayback(0f, rtmpUrl, volume);
    }

    public void hidePKVideoView(View closeView) {
        isPkViewShowing = false;
        PlayerController.INSTANCE.releasePkVideoView();
        if (binding != null) {
            binding.flPkVideoview.setVisibility(View.GONE);
        }
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
    }

    /** Audio only hides the PK picture too. */
    public void setHidePkVideoView() {
        hidePKVideoView(null);
    }

    public boolean getPkViewStatus() {
        return isPkViewShowing;
    }

    // ==================== Screen ====================

    /** Clears the screen (hide true) to the empty page, or brings the live page back. */
    public void checkHideScreen(boolean hide) {
        if (binding == null) {
            return;
        }
        binding.vpLiveRoot.setCurrentItem(hide ? PAGE_EMPTY : PAGE_LIVE, true);
    }

    public void notifyGiftTip(boolean tip) {
        if (binding != null) {
            binding.ivMbLiveroomGiftShow.setVisibility(tip ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the side drawer of activity banners, or closes it when open. */
    public void openOrCloseDrawer(LinkedList<IBanner> data) {
        if (binding == null) {
            return;
        }
        drawerBanners = data;
        if (binding.drawerMbliveLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerMbliveLayout.closeDrawer(Gravity.END);
        } else if (data != null && !data.isEmpty()) {
            binding.drawerMbliveLayout.openDrawer(Gravity.END);
        }
    }

    /** The drawer's banner list is as wide as the room's largest activity icon (dp). */
    public void setBannerRecyclerLayoutParams(int maxWidth, int maxHeight) {
        if (binding == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = binding.flMenuView.getLayoutParams();
        params.width = (int) (maxWidth * density);
        binding.flMenuView.setLayoutParams(params);
    }

    public String getGiftExtras() {
        return giftExtras == null ? "" : giftExtras;
    }

    /** The gift page it was opened with is used once. */
    public void setGiftExtras() {
        giftExtras = null;
    }

    public boolean isShowAllChat() {
        return isShowAllChat;
    }

    public BaseRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public BaseLiveCommonFragment getLiveCommonFragment() {
        return liveCommonFragment;
    }

    // ==================== Little games ====================

    /** A little game covers the room: the picture is muted under it. */
    public void onLittleGameStart(GameData gameData) {
        PlayerController.INSTANCE.setMainVolume(0f);
    }

    public void onLittleGameEnd() {
        PlayerController.INSTANCE.setMainVolume(1f);
    }

    // ==================== Floating window ====================

    /** The room asks to shrink into the floating window; the permission comes first. */
    public void isStartWindow(boolean start) {
        isStartWindow = start;
        if (!start || getActivity() == null) {
            return;
        }
        if (NorvaDorUtils.INSTANCE.isNorvaDorGranted(requireContext())) {
            onNorvaDorDialogResult(true, true);
        } else {
            final MBLiveBoolPairCallback callback = new MBLiveBoolPairCallback(this, true);
            NorvaDorUtils.requestPermission(TAG, getChildFragmentManager(), new PermissionResultListener() {
                @Override
                public void permissionResult(boolean isOpen) {
                    callback.invoke(isOpen);
                }
            });
        }
    }

    /** With the permission the room goes on in the floating window and the room screen closes. */
    public void onNorvaDorDialogResult(boolean fromMenu, Boolean granted) {
        if (granted == null || !granted) {
            ToastUtils3.show("请开启悬浮窗权限");
            return;
        }
        startFloatWindow();
        if (fromMenu && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Moves the room's playback into the floating window. */
    public void startFloatWindow() {
        if (roomInfo == null || getActivity() == null) {
            return;
        }
        String url = currentPlayUrl();
        FloatWindowManager.FloatWindowBuilder builder = new FloatWindowManager.FloatWindowBuilder(getActivity())
                .withRoomInfo(roomInfo)
                .withFloatTag(FLOAT_TAG)
                .withAudioMode(isAudioMode)
                .withRealRoomType(roomType)
                .withPkVideoShow(isPkViewShowing);
        if (!TextUtils.isEmpty(url)) {
            builder.withVideoRtmp(url);
        }
        builder.show();
    }

    /** Without the overlay permission the sound goes on in a foreground service. */
    public void startBackgroundPlaybackForHighApiNoNorvaDor(String nickName) {
        if (getContext() != null) {
            LivePlaybackForegroundService.start(getContext(), nickName);
        }
    }

    // ==================== Leaving ====================

    /**
     * The close button: the leave manager either closes the room at once (it sends
     * "action_gotoclose_liveroom", received above) or shows a leave dialog that closes it.
     */
    private void onCloseClick() {
        if (roomInfo != null && getContext() != null) {
            LeaveRoomManager.INSTANCE.handleLeaveRoom(getContext(), roomInfo, true);
            return;
        }
        onCloseConfirmed();
    }

    /** The leave dialog's confirm. */
    public void onCloseConfirmed() {
        finish();
    }

    /** Back, once nothing in the room takes it any more. */
    public void onBackKeyConfirmed() {
        finish();
    }

    /** Another room recommended on leaving was chosen: it opens in place of this one. */
    public void onAdviseAnchorResult(int index, String rid) {
        if (TextUtils.isEmpty(rid) || getActivity() == null) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        app.util.AppNavigator.openRoomWithOption(getActivity(), anchorInfo, true);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (binding != null && binding.drawerMbliveLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerMbliveLayout.closeDrawer(Gravity.END);
            return true;
        }
        if (liveCommonFragment != null && liveCommonFragment.isAdded()
                && liveCommonFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        if (binding != null && binding.vpLiveRoot.getCurrentItem() == PAGE_EMPTY) {
            checkHideScreen(false);
            return true;
        }
        if (roomInfo != null && getContext() != null
                && !LeaveRoomManager.INSTANCE.handleLeaveRoom(getContext(), roomInfo, true)) {
            return true;
        }
        onBackKeyConfirmed();
        return true;
    }

    /** Leaves the room: the live page closes its connections and the room screen closes. */
    public void finish() {
        if (liveCommonFragment != null && liveCommonFragment.isAdded()) {
            liveCommonFragment.finish();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The rooms of the live page: the empty page for the cleared screen, then the live page. */
    private static class RoomPagerAdapter extends FragmentPagerAdapter {
        private final Fragment empty;
        private final Fragment live;

        RoomPagerAdapter(FragmentManager fm, Fragment empty, Fragment live) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.empty = empty;
            this.live = live;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return position == PAGE_EMPTY ? empty : live;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /** The multi-mic voice rooms show the voice page. */
    private static final class RoomTypesHolder {
        static boolean isVoiceRoom(int type) {
            return type == 18 || type == 19;
        }
    }
}
