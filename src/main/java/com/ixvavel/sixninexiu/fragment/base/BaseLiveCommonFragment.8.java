package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.TenYearDanmuContent;
import com.ixvavel.sixninexiu.bean.TenYearDanmuListBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.dialog.RecognizerInputDialog;
import com.ixvavel.sixninexiu.view.dialog.StreamerSurveyDialog;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import kotlin.Unit;

import app.core.AppGlobals;
import app.core.RetentionBean;
import app.ui.popup2.HotWordPopup;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.util.ChatSender;
import app.util.LiveRoomView;
import app.util.NobleBadgeHelper;
import app.show.core.manager.util.LiveBaseInterface;
import app.live.callback.ServerApi;
import app.util.PartyDialogState;
import app.show.core.manager.util.DensityUtil3;
import app.show.core.manager.util.AppNavigator;
import app.show.core.manager.util.RoomHistory;
import app.util.LiveFloatController;
import app.data.Analytics;
import app.event.EventManager;
import app.db.StealthPermissions;
import app.diagnosis.RetentionBoxManager;
import app.live.controller.HorizontalSlideAnimator;
import app.live.fragment.base.callbacks.BooleanListCallback;
import app.live.fragment.base.callbacks.RedBagCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackM;
import app.live.fragment.base.callbacks.BooleanDynamicAnchorCallback;
import app.live.fragment.base.callbacks.LuckyBagIntCallback;
import app.live.fragment.base.callbacks.ActivityListenerAction;
import app.show.core.live.callbacks.RetentionBoxCallback;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveBaseInterface, View.OnClickListener, BannerController.BannerCallback {
    public String roomId;
    public int roomType;
    public int videoHeight;
    public StealthPermissions effectSettingManager;
    public LiveRoomView mbLiveGiftManager;
    public ChatSender talkUtil;
    public MBLiveRoomFooterView footer_view;
    public LiveRoomPopupManager liveRoomPopupManager;
    //互动提示引导区域
    public View commonMsgTipsLayout;

    public MarqueeView msgTv;
    public HorizontalSlideAnimator leftAnimHelper;

    public XCDanmuView mDanmuView;
    public XCDanmuView mDanmuView2;
    public boolean isGettShare = true;
    public NewUserInteractionChatView newUserInteractionView;
    public XCDanmuView tenYearDanmu;
    public RoomInfo roomInfo;
    private boolean giftGuideShownToday;
    public RecognizerInputDialog recognizerInputDialog;
    private boolean giftGuideRequested;
    public LiveFloatController mContentFltManager;
    public ViewStub mContentFloatStub;

    public final GuideMessageHandler handler = new GuideMessageHandler(this);
    public HotWordPopup mbLiveHotPopWindow = null;
    //引导互动消息runnable
    private Runnable quickMsgGuideRunnable;
    // 引导送礼runnable
    private Runnable giftGuideRunnable;
    //引导调查runnable
    private Runnable mShowSurveyRunnable;

    private boolean quickMsgGuideShownToday;


    private void showPopWindow(View mbSettingView) {
        try {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (mbLiveHotPopWindow == null) {
                    mbLiveHotPopWindow = new HotWordPopup();
                    mbLiveHotPopWindow.show(activity);
                }

                if (!activity.isFinishing()) {
                    mbLiveHotPopWindow.showAbove(mbSettingView);
                }
                // The popup is created once and reused, and the callback is replaced on each show.
                mbLiveHotPopWindow.setCallback(string -> onHotWordSelected(string));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showQuickMsgGuideIfNeeded() {
        if (!shouldShowQuickMsgGuide()) {
            return;
        }

        if (quickMsgGuideShownToday || newUserInteractionView == null) {
            return;
        }

        // The flag is set and saved before the view is shown, so later calls on the same day
        // return early even if showing fails.
        quickMsgGuideShownToday = true;
        saveQuickMsgGuideShownToday();
        newUserInteractionView.initView(roomInfo, false, 0);
        newUserInteractionView.show(AppNavigator.isFlatDisplay(getActivity()));
    }

    private void showRetentionPopup(Bundle bundle) {
        // Every early exit goes to showNextDialog so the popup queue keeps moving when the data is
        // missing or cannot be parsed.
        if (bundle == null || bundle.getSerializable("data") == null) {
            showNextDialog();
            return;
        }

        ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
        if (activityModel == null) {
            showNextDialog();
            return;
        }

        RetentionBean retentionBean;
        Object activityData = activityModel.getData();

        // Push messages carry the retention data inside ext_data, while other models carry it
        // directly.
        if (activityData instanceof PushMessageModel) {
            PushMessageModel pushMessageModel = (PushMessageModel) activityData;
            Object extData = pushMessageModel.getExt_data();
            retentionBean = parseRetentionData(extData);
        } else {
            retentionBean = parseRetentionData(activityData);
        }

        if (retentionBean == null) {
            showNextDialog();
            return;
        }

        // 根据cartoonShow字段选择展示方式
        if (retentionBean.getCartoonShow()) {
            RetentionBoxManager.INSTANCE.showBlindBox(
                    getContext(),
                    (ViewGroup) rootView,
                    new RetentionBoxCallback(this),
                    retentionBean.getPackageUrlValue()
            );
        } else { // 否则直接打开 WebView
            AppNavigator.openGameWebView(getContext(), roomInfo, retentionBean.getPackageUrlValue(), "用户留存礼包", 2);
        }

        // The activity is closed after either display path has been started.
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.closeActivity("充值次留");
        }
    }

    private void showSayHelloSetting() {
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putBoolean("isContentFloat", true);
        // The manager can still be null here if the fragment was not added, and then nothing is
        // shown.
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.show(12, bundle);
        }
    }

    // 显示分享界面
    private void showShare() {
        // Sharing needs a non-empty share url and an attached activity. Without a logged-in user
        // the share is replaced by the branch below.
        if (roomInfo == null || roomInfo.getShare() == null || TextUtils.isEmpty(roomInfo.getShare().getUrl()) || getActivity() == null) {
            return;
        }

        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        showSharePop(getActivity());
        // The room url is fetched only while isGettShare is set, and it starts out true.
        if (isGettShare) {
            getShareRoomUrl();
        }
        // The event id depends on the room type, and 999338 is logged for every share.
        if (RoomHistory.isRoomType18Or19(roomType)) {
            Analytics.onEventGlobal("51002");
        } else {
            Analytics.onEventGlobal("90018");
        }
        Analytics.onEventGlobal("999338");
    }

    private void showSpringFestivalRedBag() {
        HttpHelper.Companion.getInstance().getRoomRedPackInit(BaseLiveCommonFragment.class, roomInfo.getRid(),
                new RedBagCallback(this));
    }

    private void showSummerLuckyBag(int val) {
        HttpHelper.Companion.getInstance().getTycoonBagInit(BaseLiveCommonFragment.class, roomInfo.getRid(),
                new LuckyBagIntCallback(this, val)
        );
    }

    private void showSurveyDialog(String rid, String screenType) {
        AppPreferences prefs = AppPreferences.getInstance();
        // 前置条件检查
        if (prefs.isSurveyIgnored() || prefs.isSurveyRoomBlocked(rid) || getContext() == null) {
            return;
        }
        StreamerSurveyDialog dialog = new StreamerSurveyDialog(getContext(), rid, screenType);
        dialog.setSurveyResultListener(result -> onSurveyResult(rid, result));
        dialog.show();
    }

    private void showView(View v) {
        // Only INVISIBLE views are made visible. GONE views stay gone.
        if (v != null && v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示webtask对话框
     */
    private void showWebTaskDialog() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        // The keyboard is hidden before the task dialog opens.
        DensityUtil3.hideKeyboardFromActivity(getActivity());
        WebTaskDialog.create(getActivity(), roomInfo, roomId)
                .setOnClickCallback(type -> onWebTaskClick(type));
    }

    private void startGiftGuideTimer() {
        if (handler == null || newUserInteractionView == null || !shouldShowGiftGuide()) {
            return;
        }

        // Reset the daily guide state if needed
        resetGiftGuideDailyStateIfNeeded();

        // Any one of these blocks a second schedule: a guide already requested, a guide shown
        // today, or a runnable still pending. The daily reset runs first so a new day can clear
        // the flags.
        if (giftGuideRequested || giftGuideShownToday || giftGuideRunnable != null) {
            return;
        }


        giftGuideRunnable = () -> onGiftGuideTimeout();
        // 1.5分钟=90秒 = 90000毫秒

        handler.postDelayed(giftGuideRunnable, 1000 * 90);
    }

    private void startQuickMsgGuideTimer() {
        if (handler == null || newUserInteractionView == null || !shouldShowQuickMsgGuide()) {
            return;
        }

        resetQuickMsgGuideDailyStateIfNeeded();

        // A non-null runnable means a timer is already pending. stopQuickMsgGuideTimer nulls it so
        // the timer can be started again.
        if (quickMsgGuideShownToday || quickMsgGuideRunnable != null) {
            return;
        }

        quickMsgGuideRunnable = () -> onQuickMsgGuideTimeout();
        // The quick message guide fires after 60,000 ms, that is one minute, which is earlier than
        // the 90 second gift guide.
        handler.postDelayed(quickMsgGuideRunnable, 60_000L);
    }

    private void startSurveySchedule(int delaySeconds, final String rid, final String screenType) {
        AppPreferences prefs = AppPreferences.getInstance();

        // 安全起见：先清理旧的定时，防止重复触发
        if (mShowSurveyRunnable != null) {
            handler.removeCallbacks(mShowSurveyRunnable);
            mShowSurveyRunnable = null;
        }

        //  检查总开关和黑名单
        if (prefs.isSurveyIgnored() || prefs.isSurveyRoomBlocked(rid)) {
            return;
        }

        // 启动新定时
        mShowSurveyRunnable = () -> onSurveyScheduleDue(rid, screenType);
        // Multiplying by a long keeps large delays from overflowing int; for example, 30 seconds
        // becomes 30,000 ms.
        handler.postDelayed(mShowSurveyRunnable, delaySeconds * 1000L);
    }

    private void stopGiftGuideTimer() {
        if (handler != null) {
            if (giftGuideRunnable != null) {
                handler.removeCallbacks(giftGuideRunnable);
            }
            // Pending messages with what 112 are removed along with the runnable. The field is
            // nulled even without a handler, so a later start can schedule again.
            handler.removeMessages(112);
        }
        giftGuideRunnable = null;
    }

    private void stopQuickMsgGuideTimer() {
        if (handler != null) {
            if (quickMsgGuideRunnable != null) {
                handler.removeCallbacks(quickMsgGuideRunnable);
            }
            // The same applies here for messages with what 111.
            handler.removeMessages(111);
        }
        quickMsgGuideRunnable = null;
    }

    private void switchPrivateChatIv() {
        if (footer_view != null && footer_view.getPrivateChatUnread() != null) {
            int unreadCount = UnreadMsgCountManager.Companion.getLazyInstance().getMessageLiveroomUnReadCount();
            // Counts from 1 to 99 are shown as they are, anything above shows "99+" (150 shows
            // "99+"), and zero or less hides the badge.
            if (unreadCount > 0 && unreadCount <= 99) {
                footer_view.getPrivateChatUnread().setText(unreadCount + "");
                footer_view.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else if (unreadCount > 99) {
                footer_view.getPrivateChatUnread().setText("99+");
                footer_view.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else {
                footer_view.getPrivateChatUnread().setVisibility(View.GONE);
            }
        }
    }

    private void uploadSurveyResult(String rid, int result) {
        HttpHelper.Companion.getInstance().upClickNewYear(rid, result);
    }

    @Override
    public void addToData(UserBase userBase) {
        setSendGiftObject(userBase);
    }

    @Override
    public void addToSendGiftData(UserBase userBase) {
        if (talkUtil != null) {
            talkUtil.addRecentUser(userBase);
        }

        setSendGiftObject(userBase);
    }

    public Unit cancelCurrentTimer() {
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.cancelDisposable();
        }
        return null;
    }

    public void clientExit() {
        if (ZalvoTiaApplication.getInstance().appConfig != null) {
            ZalvoTiaApplication.getInstance().appConfig.onClientExit();
        }
    }

    public void closeSmartAnimLayout() {
        try {
            if (commonMsgTipsLayout != null) {
                //将Tag设为空值
                commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, null);
            }
            if (msgTv != null) {
                msgTv.reset();
            }
            if (leftAnimHelper != null) {
                leftAnimHelper.hide(true, new ActivityListenerAction(this, leftAnimHelper));
            }
        } catch (Exception ignored) {
        }
    }

    public void comboIvClick() {
        if (mbLiveGiftManager != null) {
            if (footer_view != null && footer_view.getRoomBottomGiftInfoBean() != null) {
                // Once the footer count reaches 999, combo clicks return before any vibration or
                // gift.
                if (footer_view.getNum() >= 999) {
                    return;
                }
                // Vibration is wrapped so a detached activity or a missing vibrator service cannot
                // stop the gift from showing below.
                try {
                    if (effectSettingManager == null) {
                        effectSettingManager = new StealthPermissions();
                    }
                    if (effectSettingManager != null && effectSettingManager.isVibrateEnabled()) {
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(50);//震动50ms
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mbLiveGiftManager.showFlowerGift(footer_view.getRoomBottomGiftInfoBean().getGiftInfo());
            }
        }
    }

    /**
     * 创建浮层管理器
     **/
    public void createContentFloatManager() {
        // The float manager is built once, and only while the fragment is added, because it needs
        // getChildFragmentManager. The popup timer is cancelled on every call, even when the
        // manager already exists.
        if (mContentFltManager == null && isAdded()) {
            mContentFltManager = new LiveFloatController(getActivity(), mContentFloatStub, this, getChildFragmentManager());
        }
        cancelCurrentTimer();
    }

    public void dismissFastInputDialog() {
        if (recognizerInputDialog != null && recognizerInputDialog.isShowing()) {
            if (footer_view != null)
                footer_view.setVoiceAnimationView(false);
            recognizerInputDialog.onStopRecode();
        }

    }

    public void doUnAttTask(final RoomInfo roomInfo, String flag) {
        doUnAttTask(roomInfo, flag, false, null);
    }

    public void fetchAnchorInfo(String rid, boolean isAttentionFlag) {
        HttpHelper.Companion.getInstance().getAnchorInfo(BaseLiveCommonFragment.class, rid,
                new BooleanDynamicAnchorCallback(this, isAttentionFlag)
        );
    }

    /**
     * 退出房间
     */
    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }

        RoomHistory.isInLiveRoom = false;
        goneLatelyChatUserView();
        gonePrivateChatView();
        cancelRoomExtraRequests();

        // Requests are tagged with this class rather than the instance, so this cancels every
        // request any fragment made under the BaseLiveCommonFragment tag, including the red bag,
        // lucky bag and anchor info calls.
        HttpHelper.Companion.getInstance().cancelByClass(BaseLiveCommonFragment.class);
        ActivityHelper.Companion.getLazyInstance().cancelByClass(BaseLiveCommonFragment.class);

        stopGiftGuideTimer();
        stopQuickMsgGuideTimer();

        // Clearing all callbacks and messages also drops the survey runnable, which has no stop
        // method of its own.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDanmuView != null) {
            mDanmuView.stopAll();
        }
        if (mDanmuView2 != null) {
            mDanmuView2.stopAll();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventManager.getInstance().sendActionWithType("action_closeing_liveroom", 1048581, null);
    }

    /**
     * 首充引导
     */
    public void firstCharge() {
        // 判断弹窗是否已经关闭
        PartyDialogState fansChargeDialogStatus = PartyDialogState.INSTANCE;
        // The flag is checked before logging, but it is set only after the activity and room id
        // checks pass, so the recharge animation is started at most once while the flag stays set.
        if (fansChargeDialogStatus.isChargeDismissed()) {
            return;
        }
        Analytics.onEventGlobal("95111");
        if (getActivity() == null || getActivity().isFinishing() || getRoomId() == null) {
            return;
        }
        fansChargeDialogStatus.setChargeDismissed(true);

        RechargeActivityManager manager = RechargeActivityManager.Companion.getInstance();
        // The activity is passed as a SoftReference, which the VM may clear under memory pressure.
        manager.showRechargeAnimation(new SoftReference<Activity>(getActivity()),
                getRoomId(),
                1,
                "",
                () -> onFirstChargeResult(), new FragmentNoArgCallbackM(this));
    }

    public void forcedOutOfTheStudio(String roomid) {
        // The main tab is started and the exit broadcast carries the room id before this
        // fragment's finish cleanup runs.
        startActivity(new Intent(getContext(), MainTabActivity.class));
        BroadcastUtils.sendBroadcast(getContext(), "receiver_get_exit_live_room", roomid);
        finish();
    }

    @Override
    public View getCurrentView() {
        return this.getView();
    }

    public void getLuckyBagPrizeList(String red_packet_id, boolean isFansExclusive) {
        HttpHelper.Companion.getInstance().getOneLuckyBagLotteryInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), red_packet_id,
                new BooleanListCallback(this, isFansExclusive)
        );
    }

    public LiveRoomView getMbLiveGiftManager() {
        return mbLiveGiftManager;
    }

    public UserBase getPrivateChatObject() {
        if (talkUtil == null) {
            return null;
        }
        return talkUtil.getPrivateChatTarget();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public ChatSender getTalkUtil() {
        return talkUtil;
    }

    public void getUserInfo() {
        switchMoreIv();
        // The user info refresh is skipped in these two rooms and while the teen mode flag is set.
        if (!TextUtils.equals(roomId, "66771") && !TextUtils.equals(roomId, "80523559")) {
            if (!TouristsManager.instance.getTeenModeShown()) {
                ServerApi.getInstance().refreshUserInfo();
            }
        }

    }

    @Override
    public ArrayList<UserBase> getmToData() {
        if (talkUtil == null) {
            return null;
        }
        return talkUtil.getRecentUsers();
    }

    /**
     * 隐藏最近联系人
     */
    @Override
    public boolean goneLatelyChatUserView() {
        // This always returns false after restoring the chat and footer.
        isShowChatAndFooterView(true);
        return false;
    }

    @Override
    public void gonePrivateChatView() {
        //收起键盘
        try {
            // A detached fragment throws here, which is caught so the chat and footer are still
            // restored.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isShowChatAndFooterView(true);
    }

    public void handlerFlyWord(ChatMessage chatMessage) {
        if (mDanmuView == null) return;
        DanmuItem item = new DanmuItem();
        // The key comes from the current milliseconds, so two items created in the same
        // millisecond get equal keys.
        item.key = System.currentTimeMillis() + "";
        item.postContent = chatMessage.getContent();
        item.posterName = chatMessage.getNickname();
        item.posterAvatarUrl = chatMessage.getAvatarUrl120();
        item.wealthlevel = chatMessage.getSrclevel();
        item.userId = chatMessage.getUserid();
        // 神秘人除外
        if (NobleBadgeHelper.INSTANCE.isHighNoble(chatMessage.getNoble_badge()) && !TextUtils.equals("神秘人", item.posterName)) {
            item.noble_badge = chatMessage.getNoble_badge();
            mDanmuView.postNobleDanmu(item);
        } else {
            mDanmuView.postPlainDanmu(item);
        }

    }

    /**
     * 显示轮滚通知JSON
     */
    public void handlerGeneralFlyWord(DanmuItem danmuItem) {
        if (mDanmuView == null) return;
        danmuItem.key = System.currentTimeMillis() + "";
        mDanmuView.queueDanmu(danmuItem);
    }

    /**
     * 显示轮滚通知Json2
     */
    public void handlerGeneralFlyWord2(DanmuItem danmuItem) {
        if (mDanmuView2 == null) return;
        danmuItem.key = System.currentTimeMillis() + "";
        mDanmuView2.queueDanmu(danmuItem);
    }

    public void handlerTenYearFlyWord(TenYearDanmuListBean tenYearDanmuListBean) {
        TenYearDanmuContent tenYearDanmuContent;
        for (int i = 0; i < tenYearDanmuListBean.getList().size(); i++) {
            tenYearDanmuContent = tenYearDanmuListBean.getList().get(i);
            tenYearDanmuContent.setBgcenter(tenYearDanmuListBean.getBgcenter());
            tenYearDanmuContent.setBghead(tenYearDanmuListBean.getBghead());
            tenYearDanmuContent.setBgend(tenYearDanmuListBean.getBgend());

            // Backgrounds of the first item are set even when the view is null. The loop then
            // stops before anything is queued.
            if (tenYearDanmu == null) {
                return;
            }
            // The loop index is appended so items from one batch get distinct keys, for example
            // the same millis followed by "0", "1", "2".
            tenYearDanmuContent.setKey(System.currentTimeMillis() + "" + i);
            tenYearDanmu.enqueueTenYearDanmu(tenYearDanmuContent);
        }

    }

    /**
     * 隐藏观众席
     */
    public void hideAudienceView() {
        if (mContentFltManager != null) {
            mContentFltManager.closeFloatView();
        }
    }

    @Override
    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves roomId null and the ints at 0. Null arguments leave all three
            // fields unchanged.
            roomId = args.getString("roomId");
            roomType = args.getInt("roomType");
            videoHeight = args.getInt("video_height");
        }
    }
}
