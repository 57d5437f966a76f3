package com.ixvavel.sixninexiu.fragment.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BottomData;
import com.ixvavel.sixninexiu.bean.OpenWebInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import java.io.Serializable;
import java.util.ArrayList;
import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.data.Analytics;
import app.im.ImManager;
import app.event.EventManager;
import app.util.ChatClientManager;
import app.util.ChatSender;
import app.core.lib.common.util.AppNavigator;
import app.core.lib.common.util.DensityUtil3;
import app.core.lib.common.util.LiveBaseInterface;
import app.util.LiveFloatController;
import app.core.lib.common.util.LiveRoomController;
import app.util.LiveRoomData;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveUserActionManager;
import app.util.PartyDialogState;
import app.util.RechargeDialogManager;
import app.core.lib.common.util.RoomHistory;
import app.util.SessionManager;
import app.core.lib.net.callback.AudienceListCallback;
import app.live.fragment.base.callbacks.PartyDressUpCallback;
import app.live.fragment.base.callbacks.StaticNoArgCallbackS;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements View.OnClickListener, LiveBaseInterface, BannerController.BannerCallback {

    public BannerController mBannerViewManager;
    public MVPager2 mBvBanner;
    public MBLiveFragment mMBLiveFragment;
    private CurrencyDialog drainageDialog;
    private RelativeLayout rl_activity_container;
    private LiveActivityManager liveActivityManager;
    private long lastChatServerFailToastTime = 0;
    public String roomId;//房间号
    public MBLiveRoomFooterView footer_view;
    public ChatSender talkUtil;
    public AstrologyView astrology;
    public View rl_voice_root;
    public RelativeLayout ns_live_video;
    private View mFloatClickBg;
    public MBInputDialogHelper mMBInputHelper;
    public ImageView mScreenModIv;
    public AnchorInfo anchorInfo;
    /**
     * Kept as a single final instance so setRoomIconInfo can remove and re-add the same observer
     * on every call.
     */
    private final Observer<Integer> dismissMbInputDialogObserver = this::invokeHiddenLogic;

    public LiveRoomView mbLiveGiftManager;
    public LiveFloatController mContentFltManager;
    public int roomType;
    public RoomInfo roomInfo;
    public RoomShortInfo roomShortInfo;

    public boolean mIsLandScape = false;
    public boolean havePassProveNotice = false;
    public boolean haveNobleNotic = false;
    public boolean haveWeekNotic = false;

    public boolean needShowGuardBuy = false;
    public boolean needShowGuardList = false;

    public LiveRoomHeadManager headManager;
    public MBLiveMoreDialog mMbLiveMoreDialog;
    public RechargeDialogManager myDialogs;
    /**
     * 直播间弹框展示管理
     */
    public LiveRoomPopupManager liveRoomPopupManager;

    @Override
    public void shareRoom() {
        if (getActivity() != null) {
            showSharePop(getActivity());
        }
    }

    public void setSendGiftObject(UserBase userBase) {
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.setSendObject(userBase);
        }
    }

    public void setRoomIconInfo() {
        initHeadViewData();
        if (footer_view != null) {
            footer_view.bindRoomInfo(roomInfo, mIsLandScape);
        }
        // Created lazily once and reused on later calls.
        if (talkUtil == null) {
            talkUtil = new ChatSender(getActivity(), ChatClientManager.getInstance(), this, true);
        }
        // roomInfo must be set before this method runs; it is dereferenced without a check. Mute
        // is only ever set to true here, so a reused ChatSender stays muted.
        if (roomInfo.getIsbanspeek()) {
            talkUtil.isMuted = true;
        }
        if (mBannerViewManager != null && mBvBanner != null) {
            mBannerViewManager.setBanners(roomInfo, mBvBanner);
        }
        //公聊在有活动时，右侧让出活动区域的宽度
        if (getChatListLv() != null && roomInfo.getActivityMaxWidth() != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatListLv().getLayoutParams();
            params.setMarginEnd(DensityUtil3.dpToPx(getActivity(), roomInfo.getActivityMaxWidth() + 20));
        }
        FragmentActivity context = getActivity();
        if (context != null) {
            if (roomInfo.getActivity() != null) {
                if (astrology != null) {
                    astrology.getActivityData(context, roomInfo.getActivity());
                }
                // Drop any earlier registration before observing. The observer is one shared
                // field, so repeated calls would otherwise register it again, and LiveData rejects
                // one observer bound to a second lifecycle owner.
                LiveRoomData.INSTANCE.getSecondCountLiveData().removeObserver(dismissMbInputDialogObserver);
                LiveRoomData.INSTANCE.getSecondCountLiveData().observe(context, dismissMbInputDialogObserver);
            }
        }
    }

    public final GuideMessageHandler handler = new GuideMessageHandler(this);

    public void setRoomShortInfo(RoomShortInfo roomShortInfo) {
        // A null short info leaves every view and flag unchanged.
        if (roomShortInfo == null) {
            return;
        }
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.setMode(roomShortInfo.getHalloween_2024_status());
        }

        LiveRoomHeadManager liveRoomHeadManager = headManager;
        if (liveRoomHeadManager != null) {
            LiveRoomController runwayManager = liveRoomHeadManager.getRunwayManager();
            if (runwayManager != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(roomShortInfo.getRunWayDes());
                runwayManager.setDefaultContent(spannableStringBuilder);
                runwayManager.setRoomInfo(roomShortInfo);
                runwayManager.showContent(spannableStringBuilder);
            }
        }

        if (roomShortInfo.getS3_pk_status() != 0) {
            initRankData();
        }

        // This only ever sets the gashapon red point; it is never cleared here.
        if (roomShortInfo.getGashapon_notice() > 0) {
            notifyGameRedPoint("10001", true);
        }

        // Each assignment inside the argument also stores the flag. showMoreDialog later writes
        // these three flags back to GameCenterHelper and passes two of them to the more dialog.
        notifyGameRedPoint("9999", havePassProveNotice = roomShortInfo.getDiamond_shop_notice() == 1);
        notifyGameRedPoint("30030", haveNobleNotic = roomShortInfo.getNoble_notice() == 1);
        notifyGameRedPoint("387", haveWeekNotic = roomShortInfo.getWeek_notice() == 1);

        // A value of 1 sets the red point and 2 clears it. Any other value leaves the point as it
        // is.
        if (roomShortInfo.getTwelve_star_notice() == 1) {//星座红点
            notifyGameRedPoint("30023", true);
        } else if (roomShortInfo.getTwelve_star_notice() == 2) {//  清除
            notifyGameRedPoint("30023", false);
        }

        //设置主播等级显示开关
        if (getListChatAdapter() != null) {
            getListChatAdapter().setAnchorLevelShow(roomShortInfo.getAnchor_level_show());
            getListChatAdapter().setTenYearStatus(roomShortInfo.getTenYearStatus());
        }


        //周卡月卡入口
        if (roomShortInfo.getWeekAndMonthCardShow() != null) {
            // Only a value of 1 changes the default flag; other values leave it as it was.
            if (roomShortInfo.getWeekAndMonthCardShow().isShow() == 1) {
                PartyDialogState.INSTANCE.setDefaultFlag(false);
            }
        }

        // The watch task and third-head reset only apply to a logged-in user.
        if (AppGlobals.currentUser != null) {
            if (roomShortInfo.isShowWatch() == 1) {//显示观看任务
                if (handler != null) {
                    handler.postDelayed(this::getWatchTask, 1000);
                } else {
                    getWatchTask();
                }
            } else {
                initHeadManager();
                if (headManager != null && headManager.getThirdHead() != null) {
                    headManager.getThirdHead().reset();
                }
            }
        }
        // Needs both the room's webview flag and an update version of 1.
        if (roomShortInfo.getWebview_show() == 1 && AppPreferences.getInstance().getUpdateVersion() == 1) {
            // Built only on the first qualifying call, so later calls neither rebuild it nor
            // reload activity locations. The boolean is true for room types 18 and 19.
            if (liveActivityManager == null) {
                liveActivityManager = new LiveActivityManager(getActivity(), rl_activity_container,
                        ns_live_video, rl_voice_root, roomType == 19 || roomType == 18, roomInfo);
                liveActivityManager.loadActivityLocations();
            }
        }

        if (getContext() != null && roomShortInfo.getUser_recharge_2023_act_status() == 1) {
            PartyDialogState.INSTANCE.setRechargeFlag(true);
        }

        OpenWebInfo openWebInfo = roomShortInfo.getOpen_web_info();
        // Opens the game web view on every call in which the flag is 1 and the URL is non-empty.
        if (openWebInfo != null && openWebInfo.is_open() == 1) {
            String gameUrl = openWebInfo.getUrl();
            int webType = openWebInfo.getShow_type();
            if (!TextUtils.isEmpty(gameUrl)) {
                AppNavigator.openGameWebView(getActivity(), roomInfo, gameUrl, "", webType);
            }
        }
        //换装接口
        HttpHelper.ToastOnFailureCallback.getInstance().getRoomDressUp(roomId, new PartyDressUpCallback(this));
        //福袋活动
        if (roomShortInfo.getSummer_2025_status() == 1) {
            showSummerLuckyBag(1);
        }

        //问卷调查引导
        if (roomShortInfo.getBottom_tip() == 1) {
            // The survey reminder is scheduled only when both the tip flag is 1 and bottom data is
            // present.
            if (roomShortInfo.getBottomData()!=null){
                BottomData bottomData = roomShortInfo.getBottomData();
                String msg = bottomData.getMsg();
                int time = bottomData.getTime();
                startSurveySchedule(time,roomId,msg);
            }
        }

        if (mMbLiveMoreDialog!=null){
            mMbLiveMoreDialog.setShowBanQiuGame(roomShortInfo.getShow_ban_qiu() == 1);
        }
    }

    public void showAnchorInfo() {
        if (roomInfo != null && AppGlobals.currentUser != null) {
            // roomId must be non-null. Room "666" and room types 8 and 10 pass 6 instead of 4. The
            // last argument is 2 for managers (level above 0), otherwise 3.
            if (!roomId.equals("666") && roomType != 8 && roomType != 10) {
                LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), this, new UserBean(anchorInfo, null,
                        roomInfo, 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), this,
                        new UserBean(anchorInfo, null, roomInfo, 1, 6, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
            }
            cancelCurrentTimer();
        } else {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
        }
    }

    public void showAudienceList(int mGetRoomInfoRequestCount, int point) {
        HttpHelper.ToastOnFailureCallback.getInstance().checkRankListIfShow(BaseLiveCommonFragment.class, new AudienceListCallback(BaseLiveCommonFragment.this, mGetRoomInfoRequestCount, point), StaticNoArgCallbackS.instance);
    }

    public void showChatServerFailToast() {
        long currentTime = System.currentTimeMillis();
        // Shows at most one toast every 5000 ms, and only for a logged-in user. For example,
        // failures at 0 ms and 3000 ms give one toast, and another at 5000 ms gives a second. The
        // field starts at 0, so the first failure always shows.
        if (AppGlobals.currentUser != null && (currentTime - lastChatServerFailToastTime) >= 5000) {
            lastChatServerFailToastTime = currentTime;
            AppNavigator.showToast("无法连接聊天服务器，请重启网络或设备");
        }
    }

    /**
     * 隐藏聊天与底部操作区域
     */
    @Override
    public void showPrivateChatView(UserBase userBase) {
        // userBase must be non-null. Its unread count is cleared when the private chat opens.
        isShowChatAndFooterView(false);
        userBase.setUnRead(0);

        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);
    }

    public void showDrainageDialog(final String nickName, int forceTime, final String toRoomid, int timer) {
        // Do not build a dialog for an activity that is gone, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            drainageDialog = CurrencyDialog.create(getActivity());
            if (forceTime == 1) {
                drainageDialog.setTitleText(nickName + "，" + timer + "秒后自动前往");
                // In forced mode the cancel button is hidden, so the user can only go now or wait
                // for the countdown.
                drainageDialog.goneCancelBt();
                drainageDialog.setCurrencyText("立即前往");
                // The total is timer seconds with one tick per second. For example, timer 5 runs
                // 5000 ms. onTick uses integer division, so 4990 ms left reads as 4.
                CountDownTimer countDownTimer = new CountDownTimer(timer * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (drainageDialog != null) {
                            drainageDialog.setTitleText(nickName + "，" + millisUntilFinished / 1000 + "秒后自动前往");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The jump happens only while the dialog is still showing. Dismissing it
                        // early stops the automatic jump, although the timer keeps running.
                        if (drainageDialog != null && drainageDialog.isShowing()) {
                            //跳转的目标房间
                            jumpNewLiveRoom(toRoomid);
                            // Dismiss only while the activity is still alive.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                drainageDialog.dismiss();
                            }
                        }
                    }
                };
                countDownTimer.start();
            } else {
                drainageDialog.setTitleText(nickName);
            }
            drainageDialog.setOnDismiss();
            drainageDialog.setOnClickCallback(index -> onDrainageDialogClick(toRoomid, index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showOneRecharge() {
        // Only offered in portrait and when PartyDialogState does not block it. The dialog manager
        // is created once and reused.
        if (getActivity() != null && !mIsLandScape && !PartyDialogState.INSTANCE.isOneRechargeBlocked()) {
            if (myDialogs == null) {
                myDialogs = new RechargeDialogManager();
            }
            myDialogs.showFirstRechargeDialog(getActivity(), roomId, true, dialog -> onOneRechargeDialogDismiss(dialog));
            if (liveRoomPopupManager != null) {
                liveRoomPopupManager.closeActivity("天降好礼");
            }
        }

    }

    public void showMoreDialog() {
        if (getActivity() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        try {
            // Returns early while the dialog is already open, so no second dialog is created and
            // no analytics events are sent twice.
            if (mMbLiveMoreDialog != null && mMbLiveMoreDialog.isShowing()) {
                return;
            }
            if (RoomHistory.isRoomType18Or19(roomType)) {
                Analytics.onEventGlobal("51003");
            } else {
                Analytics.onEventGlobal("90020");
            }
            Analytics.onEventGlobal("999337");
            GameCenterHelper.updateGameRedPointDate("9999", havePassProveNotice);
            GameCenterHelper.updateGameRedPointDate("30030", haveNobleNotic);
            GameCenterHelper.updateGameRedPointDate("387", haveWeekNotic);
            // Fall back to 0 and false while roomShortInfo has not been received.
            int showAmountListStatus = 0;
            boolean showBanQiu = false;
            if (roomShortInfo != null) {
                showAmountListStatus = roomShortInfo.getShow_amount_list_status();
                showBanQiu = roomShortInfo.getShow_ban_qiu()==1;
            }
            mMbLiveMoreDialog = MBLiveMoreDialog.create(getActivity(), roomInfo, mMBLiveFragment, showAmountListStatus,
                    havePassProveNotice, haveWeekNotic,showBanQiu);
            mMbLiveMoreDialog.setOnClickCallback(index -> onMoreDialogClick(index));
            cancelCurrentTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFastInputDialog() {
        showFastInputDialog(false);
    }

    public void showPrivateChatDialog() {
        setDialogHeight();
        Analytics.onEventGlobal("999043");
        //未初始化则初始化
        if (TUIKitImpl.isInitTimSDK) {
            RoomChatMessageActivity.start(getActivity());
        } else {
            try {
                ImManager.getInstance().initTuiKit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SessionManager.loginIm(getActivity(), String.valueOf(AppGlobals.currentUser.getUid()));
        }
        cancelCurrentTimer();
    }

    @Override
    public void showInputEdittext(String userName) {
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        if (mMBInputHelper != null) {
            mMBInputHelper.attachLiveFragment(BaseLiveCommonFragment.this);
            if (footer_view != null) {
                mMBInputHelper.show(footer_view, false, false);
            }

            // The hint is set only for a non-empty name; otherwise the current hint is kept.
            if (!TextUtils.isEmpty(userName)) {
                mMBInputHelper.setHintName(userName);
            }
        }
    }

    @Override
    public void showKeyborad() {
        if (footer_view != null) {
            footer_view.getPublicChatIv().performClick();
        }
    }

    public void showOrDismissFloatClickBg(boolean isShow) {
        if (mFloatClickBg == null) {
            return;
        }
        // Hiding the background also dismisses the input dialog. Showing it leaves the input as it
        // is.
        if (isShow) {
            mFloatClickBg.setVisibility(View.VISIBLE);
        } else {
            if (mMBInputHelper != null) {
                mMBInputHelper.dismiss();
            }
            mFloatClickBg.setVisibility(View.GONE);
        }
    }

    public void showGuardBuy() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        // Without anchor info this only starts a fetch and returns; nothing is shown by this call.
        if (anchorInfo == null) {
            fetchAnchorInfo(roomId, true);
            return;
        }
        // In landscape nothing is shown now. The request is recorded in needShowGuardBuy and the
        // screen-mode button is clicked instead. mScreenModIv must be non-null here.
        if (mIsLandScape) {
            needShowGuardBuy = true;
            mScreenModIv.performClick();
            return;
        }
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putString("anchorHeadUrl", anchorInfo.getHeadimage());
        bundle.putString("anchorUid", anchorInfo.getUid());
        bundle.putInt("fromPage", 0);
        bundle.putString("rid", roomId);
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.showFloatView(10, bundle, false);
        }
    }

    public void showGuardList() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        if (anchorInfo == null) {
            fetchAnchorInfo(roomId, true);
            return;
        }
        // Same as showGuardBuy: record the pending request in needShowGuardList and switch screen
        // mode instead of showing.
        if (mIsLandScape) {
            needShowGuardList = true;
            mScreenModIv.performClick();
            return;
        }
        setDialogHeight();
        createContentFloatManager();
        Bundle bundle = new Bundle();
        // getGuardList must return an ArrayList or null, otherwise the cast throws.
        bundle.putSerializable("guardList", (ArrayList<? extends Serializable>) anchorInfo.getGuardList());
        if (anchorInfo != null) {
            bundle.putSerializable("guardInfo", anchorInfo.getGuardInfo());
            bundle.putString("anchorUid", anchorInfo.getUid());
        }
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.showFloatView(2, bundle, false);
        }
        Analytics.onEventGlobal("90034");
    }

    /**
     * 直播间下方帖图入口点击回调
     */
    public void showGiftFromPictorial(){
        // Only a type-3 float is closed before the gift panel; other float types stay open.
        if (mContentFltManager != null && mContentFltManager.isFloatViewShowing()) {
            if (mContentFltManager.getCurrentType()==3){
                //先关闭类型为3的浮层
                mContentFltManager.closeFloatView();
            }
        }
        showGift();
    }

    @Override
    public void showGift() {
        // When the legacy gift manager cannot be prepared, nothing is shown.
        if (!ensureLegacyGiftManagerForDefaultEntry()) {
            return;
        }
        showGiftWithCurrentManager();
    }

    /**
     * Always returns null rather than Unit.INSTANCE; callers get no usable result.
     */
    public Unit showNextDialog() {
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.reschedule();
        }
        return null;
    }

}
