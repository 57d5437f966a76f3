package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.StreamRes;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.MbLiveSmallWindowControl;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomLuckyBagPrizePopupModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.NewUserHelper;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.TaskCenterLivingView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeListDialog;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import app.audio.DynamicState;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.core.AppGlobals;
import app.event.EventManager;
import app.live.fragment.base.callbacks.LuckyBagInfoCallback;
import app.live.fragment.base.callbacks.LuckyBagPrizeListListener;
import app.live.fragment.base.callbacks.NewTaskCenterGoneListener;
import app.live.fragment.base.callbacks.TaskCenterGoneListener;
import app.pass.view.AnchoredPopupWindow;
import app.util.AppUtils;
import app.util.ChatClientManager;
import app.util.ChatSender;
import app.util.LiveBaseInterface;
import app.util.LiveMsgHelper;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.Logger;
import app.util.PartyDialogState;
import app.util.RoomInfoHolder;
import app.util.RoomTypes;
import app.util.ViewUtils2;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements

        View.OnClickListener, BannerController.BannerCallback, LiveBaseInterface {

    public PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;
    public final GuideMessageHandler handler = new GuideMessageHandler(this);
    public LiveRoomHeadManager headManager;
    public MBLiveRoomFooterView footer_view;
    public FrameLayout footer_layout_temp;
    public TaskCenterLivingView taskCenterLivingView;
    public NewTaskCenterLivingView newTaskCenterLivingView;
    public LiveRoomView mbLiveGiftManager;
    public LiveRoomPopupManager liveRoomPopupManager;
    public AnchoredPopupWindow commonPopupWindow;
    public XCDanmuView mDanmuView;
    public XCDanmuView mDanmuView2;
    //十周年弹幕
    public XCDanmuView tenYearDanmu;
    public MBLiveFragment mMBLiveFragment;
    public RoomShortInfo roomShortInfo;
    public RoomInfo roomInfo;
    public UserBase anchor;
    public int roomType;
    public ChatSender talkUtil;
    public boolean needShowLoginDialog = false;
    public String roomId;
    public NewHeadLineView gameHeadLineView;

    private boolean isShowSendGiftGuide = false;

    private FrameLayout ns_groupgiftview;
    private int performClick = -1;
    private MbLiveSmallWindowControl mbLiveSmallWindowControl;

    private LuckyBagPrizeDialog luckyBagResultDialog;
    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;
    private final List<Runnable> chatGuideTasks = new ArrayList<>();

    public TextView newUserInteractionGiftInBag;
    public NewUserInteractionChatView newUserInteractionView;
    public PKData pkData;
    private boolean giftGuideRequested;
    private boolean giftGuideShownToday;

    public NewHeadLineView headlineContentLayout;

    /**
     * Entry point for a room. Returns early with nothing changed when roomInfo or mMBLiveFragment
     * is null. A roomId that is already set is kept, and only an empty one is filled from
     * getRid().
     */
    private void setEnterRoom(final RoomInfo roomInfo, int loginRoomOnly, boolean linkServer) {
        Logger.logInfo("---LiveChatFragment  void setEnterRoom--");
        if (roomInfo == null || mMBLiveFragment == null) {
            Logger.logInfo("---LiveChatFragment  void error--");
            return;
        }
        roomType = roomInfo.getRoomType();
        this.roomInfo = roomInfo;
        if (TextUtils.isEmpty(roomId)) {
            roomId = roomInfo.getRid() + "";
        }
        NewUserHelper.INSTANCE.updateRoomInfo(this.roomInfo);
        Logger.logVerbose("roomType ------" + this.roomInfo.getRoomType());
        // A rid of 0 is never written to DynamicState.
        if (this.roomInfo != null && this.roomInfo.getRid() != 0) {
            DynamicState.setRid(String.valueOf(this.roomInfo.getRid()));
        }
        if (getListChatAdapter() != null) {
            getListChatAdapter().setRoomInfo(this.roomInfo);
        }
        if (mDanmuView != null) {
            mDanmuView.reset();
        }
        if (mDanmuView2 != null) {
            mDanmuView2.reset();
        }

        if (tenYearDanmu != null) {
            tenYearDanmu.reset();
        }

        initManager();
        ensureUserHeartStarted();

        if (talkUtil == null) {
            talkUtil = new ChatSender(getActivity(), ChatClientManager.getInstance(), this, true);
        }

        // The anchor is rebuilt on every entry from the room's artist uid and nickname, and it is
        // pushed into the recent-user list.
        UserBase anchorTemp = anchor = new UserBase(this.roomInfo.getArtistuid(), this.roomInfo.getNickname());
        if (talkUtil != null) {
            talkUtil.addOrUpdateRecentUser(anchorTemp);
        }
        if (rootView == null) {
            // Message 5 is removed before it is re-sent, so repeated entries keep a single delayed
            // message.
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 1000);

        }
        //启动打招呼和礼物引导

        stopQuickMsgGuideTimer();
        stopGiftGuideTimer();
        startQuickMsgGuideTimer();
        startGiftGuideTimer();
        String giftExtras = mMBLiveFragment == null ? "" : mMBLiveFragment.getGiftExtras();
        String curCardId = getCurCardIdFromGiftExtras(giftExtras);
        String tmpId = getTmpIdFromGiftExtras(giftExtras);
        // A free card is in play only when a card id can be read from the gift extras. Then the
        // no-flower panel is prepared instead of the plain gift manager.
        boolean isOneCardFree = curCardId != null;
        boolean isgiftLoginSuccess = ensureGiftManager(curCardId, tmpId) && mbLiveGiftManager != null;
        if (isgiftLoginSuccess) {
            if (isOneCardFree) {
                isgiftLoginSuccess = prepareNoFlowerGiftManagerForOpen(true);
                if (isgiftLoginSuccess && mMBLiveFragment != null)
                    mMBLiveFragment.setGiftExtras();
            } else {
                mbLiveGiftManager.setAnchor(anchor);
                mbLiveGiftManager.hideLoading();
                if (mMBLiveFragment != null) {
                    mbLiveGiftManager.showToast(giftExtras);
                    mMBLiveFragment.setGiftExtras();
                }
                mbLiveGiftManager.showEmpty();
            }
        }

        // The dismiss listener is built once and kept for later room entries. It is assigned
        // before the prepared panel is opened below.
        if (mbLiveGiftPopOnDismissListener == null)
            mbLiveGiftPopOnDismissListener =
                    this::onGiftPopDismissed;
        if (isOneCardFree && isgiftLoginSuccess)
            openPreparedNoFlowerGiftPanel(giftExtras);
        setDialogHeight();
        LiveMsgHelper.INSTANCE.setChatPath(roomInfo.getChat_path());
        // The greeting entry is set only for a logged-in non-anchor in a normal room. In every
        // other case it is cleared, so the previous room's anchor does not stay behind.
        if (RoomTypes.isRoomTypeNormal(roomType) && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
            //喜欢主播可以打招呼的消息
            SysAndAnchorBean bean = new SysAndAnchorBean();
            bean.setContent("喜欢主播，就去打声招呼吧~");
            bean.setTitle(this.roomInfo.getNickname());
            bean.setMessagType(2);
            bean.setUnReadCount(0);
            bean.setLastMessageTime(0);
            bean.setConversationId(this.roomInfo.getArtistuid() + "");
            bean.setMessageIcon(this.roomInfo.getHeadimage());
            PushContants.anchorBean = bean;
        } else {
            PushContants.anchorBean = null;
        }

        sendAttentionChat();
        setChildEnterRoom(roomInfo, 0);
        // The flag is cleared first, so the photo picker step runs at most once per request, and
        // only for a user who is not logged in.
        if (needShowLoginDialog) {
            needShowLoginDialog = false;
            if (AppGlobals.currentUser == null) {
                if (getActivity() != null) {
                    refreshVideoDefault();
                    AppUtils.initPhotoPicker(getActivity(), 12);
                }
            }
        }

        // The first-recharge request is skipped when there is no user, for rooms "999" and "666",
        // and when getUserOld5() is 1.
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(roomId) &&
                !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666") &&
                AppGlobals.currentUser.getUserOld5() != 1) {
            HttpHelper.Companion.getInstance().getFirstRechargeNote(BaseLiveCommonFragment.class, roomId);
        }

        if (taskCenterLivingView != null && roomInfo != null) {
            taskCenterLivingView.setRoomInfo(roomInfo);
            taskCenterLivingView.setGoneListener(new TaskCenterGoneListener(this));
        }

        if (newTaskCenterLivingView != null && roomInfo != null) {
            newTaskCenterLivingView.setRoomInfo(roomInfo);
            newTaskCenterLivingView.setGoneListener(new NewTaskCenterGoneListener(this));
        }

        initlastRoomView();
        //设置房间信息
        RoomInfoHolder.INSTANCE.setRoomInfo(roomInfo);
        //记录入链房间信息
        RoomInfoHolder.INSTANCE.setLastRoomInfo(roomInfo);

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getOpenDialogType())) {
            openActivityDialog(roomInfo.getOpenDialogType(),null);
        }

        if (handler != null) {
            if (this.roomInfo != null && this.roomInfo.getTenYearStatus() == 1) {
                scheduleTenYearsCheckIn();
            }

            if (AppGlobals.currentUser != null) {
                // Users at wealth level 10 or lower wait 10000 ms, and higher levels wait 15000
                // ms. The message is removed first so only one is ever pending.
                int checkInTime  = AppGlobals.currentUser.getWealthlevel() <= 10 ? 10000: 15000;
                handler.removeMessages(115);
                handler.sendEmptyMessageDelayed(115, checkInTime);
            }

            if (!needShowLoginDialog && performClick != -1 ) {
                handler.postDelayed(this::onPerformClickDelayed,1500);
            }
        }

        // With linkServer the icon and short info are fetched again. Without it, the cached
        // roomShortInfo is applied as it is, which may be null.
        if (linkServer) {
            getRoomIconInfo();
            getRoomShortInfo();
        } else {
            setRoomIconInfo();
            setRoomShortInfo(roomShortInfo);
        }
    }

    /**
     * On entry the footer is lifted so its bottom sits at mRoomInfoImgViewBottom. For example, 900
     * - 120 gives a bottomMargin of 780. The result is negative when the footer is taller than
     * that bottom. On leaving, the margin is reset to 0.
     */
    private void setFooterHeightDynamic(boolean isEnter, int mRoomInfoImgViewBottom) {
        if (footer_view != null && footer_layout_temp != null) {
            ViewGroup.MarginLayoutParams layParams = (ViewGroup.MarginLayoutParams) footer_layout_temp.getLayoutParams();
            getLiveRoomChatListHeight(isEnter);
            if (isEnter) {
                layParams.bottomMargin = mRoomInfoImgViewBottom - footer_layout_temp.getHeight();
            } else {
                layParams.bottomMargin = 0;
            }
            footer_layout_temp.setLayoutParams(layParams);
        }
    }

    /**
     * Sizing is posted so it runs after the parent's layout pass and has real sizes. The attach
     * listener sizes the parent again on later attaches.
     */
    private void setGiftParentViewSize(RelativeLayout parentView) {
        if (parentView != null) {
            parentView.post(() -> updateGiftParentViewSize(parentView));
            try {
                parentView.addOnAttachStateChangeListener(new GiftParentViewAttachListener(this, parentView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHeadLineData(NewHeadLineBean bean, int position,
                                 NewHeadLineView headlineV) {
        Activity context = getActivity();
        if (gameHeadLineView == null || headlineContentLayout == null ||
                bean == null || context == null || roomId == null || context.isFinishing()
                || !(context instanceof MBLiveRoomActivity) ||
                roomInfo == null)
            return;
        // A showRoomType of 1 is hidden in room type 19, and 2 is shown only in type 19. Any other
        // value is shown in every room.
        if ((bean.getShowRoomType() == 1) && (roomInfo.getRoomType() == 19)) {
            return;
        } else if ((bean.getShowRoomType() == 2) && (roomInfo.getRoomType() != 19)) {
            return;
        }
        // This writes the position into the caller's bean.
        bean.setMyBannerId(position);
        MBLiveRoomActivity liveRoomActivity = (MBLiveRoomActivity) context;
        CelebrationPartySvg partySvg = liveRoomActivity.getCeleSvg();
        //如果欢迎动画在播放，将横幅缓存队列等欢迎动画播完毕再显示
        if (partySvg != null && (partySvg.isSvgDisplaying() || partySvg.isSvgPrepare())) {
            headlineV.addQueue(bean, roomId, context, roomInfo);
        } else
            headlineV.setData(bean, roomId, context, roomInfo);
    }

    /**
     * Does nothing until rootView exists. The control is created once, and its room id is
     * refreshed on every call even when there are no streams to add.
     */
    private void setSmallVideoData(List<StreamRes> streams) {
        if (rootView == null)
            return;
        if (mbLiveSmallWindowControl == null) {
            mbLiveSmallWindowControl = new MbLiveSmallWindowControl(getActivity(), rootView);
        }
        mbLiveSmallWindowControl.setLiveRoomId(getRoomId());
        if (streams != null && !streams.isEmpty()) {
            mbLiveSmallWindowControl.addStreams(streams);
        }
    }

    /**
     * roomInfo is updated before the head view is refreshed, so updateRoomInfo reads the new count
     * and level.
     */
    private void setTrueLoveCountAndLevel(int count, int trueLoveLevel) {
        if (roomInfo != null) {
            roomInfo.setTrueLoveCount(count);
            roomInfo.setLoveLevel(trueLoveLevel);
        }
        if (headManager != null && headManager.getHeadView() != null) {
            headManager.getHeadView().updateRoomInfo(roomInfo);
            headManager.getHeadView().setLoveLevel(trueLoveLevel);
        }

    }

    /**
     * A room-extra response is applied only when it belongs to the current roomId and the view is
     * ready. Late replies for a room already left are dropped.
     */
    private boolean shouldApplyRoomExtraResponse(String requestRoomId) {
        boolean sameRoom = TextUtils.equals(requestRoomId, roomId);
        boolean roomExtraViewReady = isRoomExtraViewReady();
        return sameRoom && roomExtraViewReady;
    }

    /**
     * The gift guide needs a new user who has the send-gift pop. It must not have been spoken for
     * this uid or shown today.
     */
    private boolean shouldShowGiftGuide() {
        if (isNewUserGuideEligible()) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getRegNewUserInfo() != null
                    && AppGlobals.currentUser.getRegNewUserInfo().getNew_user_flag()
                    && AppGlobals.currentUser.getRegNewUserInfo().getHasSendGiftPop()
                    && !AppPreferences.getInstance().isLiveGiftGuideSpoken(AppGlobals.currentUser.getUid())
                    && !hasShownGiftGuideToday()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The quick-message guide needs a new user whose chat task is unfinished. It must not have
     * been spoken for this uid or shown today.
     */
    private boolean shouldShowQuickMsgGuide() {
        if (isNewUserGuideEligible()) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getRegNewUserInfo() != null
                    && AppGlobals.currentUser.getRegNewUserInfo().getNew_user_flag()
                    && !AppGlobals.currentUser.getRegNewUserInfo().getFinishChatTask()
                    && !AppPreferences.getInstance().isLiveQuickMsgGuideSpoken(AppGlobals.currentUser.getUid())
                    && !hasShownQuickMsgGuideToday()) {
                return true;
            }
        }
        return false;
    }

    private void showBackGroundView() {
        showView(mDanmuView);
        showView(mDanmuView2);
        showView(ns_groupgiftview);
    }

    /**
     * Each call replaces commonPopupWindow. Non-null dismiss tasks are collected in
     * chatGuideTasks.
     */
    private void showChatGuide(int countdown, int duration, int speed) {
        if (footer_view == null) {
            return;
        }
        Pair<AnchoredPopupWindow, Runnable> result = TouristsManager.instance.createPopup(getActivity(), footer_view, countdown, duration, speed);
        commonPopupWindow = result.getFirst();
        Runnable dismissTask = result.getSecond();
        if (dismissTask != null) {
            chatGuideTasks.add(dismissTask);
        }
    }

    /**
     * The flags are set and saved before the view is shown, so any later call returns early. The
     * guide shows at most once per fragment and is recorded for today.
     */
    private void showGiftGuideIfNeeded() {
        if (!shouldShowGiftGuide() || newUserInteractionView == null || giftGuideRequested) {
            return;
        }
        giftGuideRequested = true;
        giftGuideShownToday = true;
        isShowSendGiftGuide = true;
        saveGiftGuideShownToday();
        newUserInteractionView.initView(roomInfo, false, 1);
        newUserInteractionView.show(AppUtils.isFlatDisplay(getActivity()));
    }

    /**
     * PK state is passed on only for types 123 and 112. The timer is cancelled and the chat and
     * footer are hidden even when there is no gift manager.
     */
    private void showGiftWithCurrentManager() {
        if (mbLiveGiftManager != null) {
            Logger.logDebugTagged("GiftManagerRoute", "show=" + mbLiveGiftManager.getClass().getSimpleName());
            ViewUtils2.setGone(newUserInteractionGiftInBag);
            if (null != roomInfo)
                mbLiveGiftManager.bindRoomInfo(roomInfo);

            if (pkData != null && (pkData.getType() == 123 || pkData.getType() == 112))
                mbLiveGiftManager.updatePk(pkData);
            mbLiveGiftManager.clearGifts();
            mbLiveGiftManager.setDismissListener(mbLiveGiftPopOnDismissListener);
        }
        cancelCurrentTimer();
        isShowChatAndFooterView(false);
    }

    /**
     * Requires roomInfo to be set, because its rid is read directly.
     */
    private void showLuckyBag() {
        HttpHelper.Companion.getInstance().getRoomLuckyBagInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), new LuckyBagInfoCallback(this));
    }

    /**
     * Both lucky-bag dialogs are closed first, so at most one shows at a time. With a popup
     * manager the result is queued as an activity instead of being shown at once.
     */
    private void showLuckyBagPrizeDialog(String giftName, LuckyBagPrizeInfo info) {
        if (info == null) {
            return;
        }
        //Activity正在销毁, 就不显示窗口
        if (getContext() == null || getContext().isFinishing() || getContext().isDestroyed()) {
            return;
        }

        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }

        if (liveRoomPopupManager != null) {
            LiveRoomLuckyBagPrizePopupModel model = new LiveRoomLuckyBagPrizePopupModel(giftName, info);
            ActivityModel activityModel = new ActivityModel("LuckyBagPrize", "福袋开奖结果", 0, false, 1, true, model);
            liveRoomPopupManager.addActivity(activityModel);
        } else {
            luckyBagResultDialog = new LuckyBagPrizeDialog(getContext(), this, giftName, info);
            luckyBagResultDialog.show();
        }
    }

    /**
     * The list dialog always opens directly and never goes through the popup manager. A new
     * instance replaces the stored one on each call.
     */
    private void showLuckyBagPrizeList(List<LuckyBagLotteryInfo> lotteryInfos, boolean hideNext) {
        //Activity正在销毁, 就不显示窗口
        if (getContext() == null || getContext().isDestroyed() || getContext().isFinishing()) {
            return;
        }
        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }
        luckyBagPrizeListDialog = new LuckyBagPrizeListDialog(getContext(), hideNext, lotteryInfos, new LuckyBagPrizeListListener(this));
        luckyBagPrizeListDialog.show();
    }

    /**
     * The next web pop is sent only when an action is pending and no party or other dialog is in
     * progress.
     */
    private void showNextWebPop() {
        if (PartyDialogState.INSTANCE.getPendingAction() == null ||
                PartyDialogState.INSTANCE.isPartyPending() ||
                PartyDialogState.INSTANCE.isDialogBusy()) {
            return;
        }
        EventManager.getInstance().sendAction("action_show_next_url");
    }
}
