package com.ixvavel.sixninexiu.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SharkGameData;
import com.ixvavel.sixninexiu.bean.TotalRechargeMessageBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;
import com.ixvavel.sixninexiu.game.shark.SharkGameManager;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.dialog.NewNiuEggDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserTotalRechargeDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserTotalRechargedDialog;
import com.ixvavel.sixninexiu.view.dialog.PokeDialog;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import app.core.AppGlobals;
import app.core.RetentionBase;
import app.core.RetentionBean;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.data.Analytics;
import app.live.core.common.util.DensityUtil2;
import app.live.core.common.util.DensityUtil3;
import app.live.core.common.util.FaceResources;
import app.live.core.common.util.GsonUtils;
import app.util.LiveFloatController;
import app.util.LiveNavKt;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.live.core.common.util.LogUtil;
import app.util.OverlayWindows;
import app.util.PartyDialogState;
import app.live.fragment.base.callbacks.DialogInterfaceCallback;
import app.live.fragment.base.callbacks.EnterRoomIconCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackF;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackL;
import app.live.core.ui.callbacks.SelectedGiftResultCallback;

/**
 * Shared live-room fragment logic: popup and activity dialogs, the no-flower gift panel route,
 * daily guides and delayed check-in.
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    private static final String TAG = BaseLiveCommonFragment.class.getSimpleName();
    public UserBase anchor;
    private String attentionChatGuideRoomId;
    private boolean giftGuideRequested;
    private boolean giftGuideShownToday;
    public LiveRoomHeadManager headManager;
    private boolean isAttentionChatGuideShowing = false;
    private boolean isShowAttentionChatGuide = false;
    private boolean isShowSendGiftGuide = false;
    public LiveRoomPopupManager liveRoomPopupManager;
    public LiveFloatController mContentFltManager;
    public LiveRoomView mbLiveGiftManager;
    public boolean mIsLandScape = false;
    private Runnable tenYearsCheckInRunnable;
    private NewNiuEggDialog newNiuEggDialog;
    private boolean quickMsgGuideShownToday;
    public String roomId;
    public RoomInfo roomInfo;
    private final Object roomIconRequestTag = new Object();
    /**
     * Carries the delayed guide messages and the check-in runnable. Pending items are removed when
     * the room changes or a schedule restarts.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);

    private void openActivityDialog(String openDialogType, Bundle bundle) {
        switch (openDialogType) {
            case "toShare":
                shareRoom();
                break;
            case "新用户累充领取":
                // Each case that reads "data" expects an ActivityModel. A null bundle or missing
                // entry makes the case do nothing.
                if (!(bundle == null || bundle.getSerializable("data") == null)) {
                    ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
                    TotalRechargeMessageBean totalRechargeMessageBean = null;
                    if (activityModel != null && (activityModel.getData() instanceof PushMessageModel)) {
                        PushMessageModel pushMessageModel = (PushMessageModel) activityModel.getData();
                        if (pushMessageModel != null && (pushMessageModel.getExt_data() instanceof ArrayList)) {
                            ArrayList arrayList = (ArrayList) pushMessageModel.getExt_data();
                            if (arrayList != null && arrayList.size() > 0) {
                                // Only the first element of the extra data list is used.
                                totalRechargeMessageBean = (TotalRechargeMessageBean) arrayList.get(0);
                            }
                        }
                    } else if (activityModel != null && (activityModel.getData() instanceof TotalRechargeMessageBean)) {
                        totalRechargeMessageBean = (TotalRechargeMessageBean) activityModel.getData();
                    }
                    if (totalRechargeMessageBean != null && !TextUtils.isEmpty(totalRechargeMessageBean.getBanner_url())) {
                        // The shared banner URL is overwritten only by a non-empty value, so an
                        // earlier one is kept otherwise.
                        FaceResources.bannerUrl = totalRechargeMessageBean.getBanner_url();
                    }
                    // Without an activity, room info and a bean, no dialog appears and the popup
                    // manager's entry stays open.
                    if (!(getActivity() == null || this.roomInfo == null || totalRechargeMessageBean == null)) {
                        NewUserTotalRechargedDialog newUserTotalRechargedDialog = new NewUserTotalRechargedDialog(getActivity(), totalRechargeMessageBean, this.roomInfo);
                        newUserTotalRechargedDialog.show();
                        LiveRoomPopupManager popupManager = this.liveRoomPopupManager;
                        if (popupManager != null) {
                            popupManager.closeActivity("新用户累充领取");
                        }
                        newUserTotalRechargedDialog.setOnDismissListener(dialogInterface -> onTotalRechargedDialogDismiss(dialogInterface));
                    }
                }
                break;
            case "toChat":
                openPublicChat("", false, false);
                break;
            case "toSend":
                showGift();
                break;
            case "openRechargePanel":
                if (getContext() != null) {
                    ZhiFuFastCDialog.Companion.show(getContext());
                }
                break;
            case "buy_guard":
                showGuardBuy();
                break;
            case "直播内自定义礼包":
                getCustomDialog();
                break;
            case "1元Ar":
                showAlphaVideoPlayer();
                break;
            case "7天福利":
                showSevenDayActivity(false);
                break;
            case "openTrueLove":
                showTrueLoveFans();
                break;
            case "ShowPokeDialog":
                if (!(bundle == null || bundle.getSerializable("data") == null)) {
                    ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
                    if (activityModel.getData() instanceof ChatMessage) {
                        // Any failure while building or showing the dialog, or while vibrating, is
                        // swallowed. The vibration lasts 3000 ms.
                        try {
                            cancelCurrentTimer();
                            PokeDialog pokeDialog = new PokeDialog(getActivity(), this.roomInfo, (ChatMessage) activityModel.getData());
                            pokeDialog.show();
                            Analytics.onEventGlobal("999257");
                            ((Vibrator) getActivity().getSystemService("vibrator")).vibrate(3000L);
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            case "专属特惠":
                // Shown only in portrait with a live activity and room info.
                if (!this.mIsLandScape && getActivity() != null && !getActivity().isFinishing() && this.roomInfo != null) {
                    NewUserTotalRechargeDialog newUserTotalRechargeDialog = new NewUserTotalRechargeDialog(getActivity(), this.roomInfo);
                    newUserTotalRechargeDialog.show();
                    LiveRoomPopupManager popupManager = this.liveRoomPopupManager;
                    if (popupManager != null) {
                        popupManager.closeActivity("专属特惠");
                    }
                    newUserTotalRechargeDialog.setOnDismissListener(dialogInterface -> onExclusiveOfferDialogDismiss(dialogInterface));
                }
                break;
            case "充值次留":
                showRetentionPopup(bundle);
                break;
            case "天降好礼":
                if (!this.mIsLandScape) {
                    PartyDialogState partyDialogState = PartyDialogState.INSTANCE;
                    // Shown only while the pack bag has not been dismissed; the stat is reported
                    // once per show.
                    if (!partyDialogState.isPackBagDismissed()) {
                        showOneRecharge();
                        partyDialogState.reportPackBagStat(0);
                    }
                }
                break;
            case "每日礼盒":
                openNewNiuEgg();
                break;
            case "甄选好礼":
                if (getActivity() != null && !getActivity().isFinishing() && getRoomId() != null && AppGlobals.currentUser != null) {
                    // The activity is passed as a SoftReference, so the animation does not hold it
                    // strongly.
                    RechargeActivityManager.Companion.getInstance().showRechargeAnimation(new SoftReference<>(getActivity()), getRoomId(), 2,
                            AppGlobals.currentUser.getFpackBagType(), () -> onSelectedGiftCallback(), new SelectedGiftResultCallback(this));
                }
                break;
            case "超值首充":
                Analytics.onEventGlobal("999163");
                firstCharge();
                break;
            default:
                // Any type not listed above is treated as a push message that opens a web page.
                // Clicks prefer openurl with open_type; other sources prefer url with show_type.
                if (!(bundle == null || bundle.getSerializable("data") == null)) {
                    ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
                    if (activityModel != null && (activityModel.getData() instanceof PushMessageModel)) {
                        String fromSource = bundle.getString("fromSource");
                        String title = ((PushMessageModel) activityModel.getData()).getTitle();
                        int show_type = ((PushMessageModel) activityModel.getData()).getShow_type();
                        int open_type = ((PushMessageModel) activityModel.getData()).getOpen_type();
                        String openurl = ((PushMessageModel) activityModel.getData()).getOpenurl();
                        String url = ((PushMessageModel) activityModel.getData()).getUrl();
                        // The current timer is cancelled even when neither URL is present and
                        // nothing opens.
                        cancelCurrentTimer();
                        if (TextUtils.equals(fromSource, "Click")) {
                            if (!TextUtils.isEmpty(openurl)) {
                                LiveNavKt.openLiveRoomWeb(openurl + "?fromSource=" + fromSource, title, open_type);
                            } else if (!TextUtils.isEmpty(url)) {
                                LiveNavKt.openLiveRoomWeb(url + "?fromSource=" + fromSource, title, show_type);
                            }
                        } else if (!TextUtils.isEmpty(url)) {
                            LiveNavKt.openLiveRoomWeb(url + "?fromSource=" + fromSource, title, show_type);
                        } else if (!TextUtils.isEmpty(openurl)) {
                            LiveNavKt.openLiveRoomWeb(openurl + "?fromSource=" + fromSource, title, open_type);
                        }
                    }
                }
                break;
        }
    }

    private void openNewNiuEgg() {
        // The dialog is created once, only when room info and an activity exist, and then reused
        // on later calls.
        if (this.newNiuEggDialog == null && this.roomInfo != null && getActivity() != null) {
            this.newNiuEggDialog = new NewNiuEggDialog(getActivity(), false, this.roomInfo, new FragmentNoArgCallbackL(this));
        }
        Dialog dialog = this.newNiuEggDialog;
        // A dialog already on screen is left alone, so no listener is reset and no preference flag
        // is written.
        if (dialog != null && !dialog.isShowing()) {
            this.newNiuEggDialog.setOnMyDismiss(new DialogInterfaceCallback(this));
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null) {
                // Logged-out users get the daily box once per day, tracked by a date-keyed flag.
                // The flag is written before showing, so any later call that day goes to the next
                // dialog instead.
                if (!AppPreferences.getInstance().isKeyEnabled("live-" + DensityUtil3.currentDate())) {
                    AppPreferences.getInstance().setFlag("live-" + DensityUtil3.currentDate(), true);
                    if (getActivity() != null) {
                        this.newNiuEggDialog.show();
                        LiveRoomPopupManager popupManager = this.liveRoomPopupManager;
                        if (popupManager != null) {
                            popupManager.closeActivity("每日礼盒");
                        }
                        PartyDialogState.INSTANCE.setGashaponDismissed(true);
                    }
                } else {
                    showNextDialog();
                }
            } else if (currentUser.getIsShowGashapon() == 1) {
                AppPreferences.getInstance().setFlag(AppGlobals.currentUser.getUid() + "-live-" + DensityUtil3.currentDate(), true);
                if (getActivity() != null) {
                    this.newNiuEggDialog.show();
                    LiveRoomPopupManager popupManager = this.liveRoomPopupManager;
                    if (popupManager != null) {
                        popupManager.closeActivity("每日礼盒");
                    }
                    PartyDialogState.INSTANCE.setGashaponDismissed(true);
                }
            } else {
                showNextDialog();
            }
        }
    }

    /**
     * Returns false only when the extras carry no card id, so the caller can take another route.
     * Once a card id exists, the event counts as consumed (true) even if the manager cannot be
     * made or prepared; no older gift panel is opened in its place.
     */
    private boolean openNoFlowerGiftPanelFromExtras(String giftExtras) {
        String curCardIdFromGiftExtras = getCurCardIdFromGiftExtras(giftExtras);
        if (curCardIdFromGiftExtras == null) {
            return false;
        }
        String tmpIdFromGiftExtras = getTmpIdFromGiftExtras(giftExtras);
        // Read before ensureGiftManager, which may swap the manager. The loading view is hidden
        // only when the no-flower manager was newly put in place, not when it was already there.
        boolean wasNoFlowerManager = this.mbLiveGiftManager instanceof MbLiveGiftNoFlowerManager;
        if (!ensureGiftManager(curCardIdFromGiftExtras, tmpIdFromGiftExtras)) {
            LogUtil.logDebugTagged("GiftManagerRoute", "no-flower manager unavailable, consume event without old fallback");
            return true;
        } else if (!prepareNoFlowerGiftManagerForOpen(!wasNoFlowerManager)) {
            return true;
        } else {
            openPreparedNoFlowerGiftPanel(giftExtras);
            return true;
        }
    }

    private void openPreparedNoFlowerGiftPanel(String giftExtras) {
        LiveRoomView liveRoomView = this.mbLiveGiftManager;
        if (liveRoomView != null && (liveRoomView instanceof MbLiveGiftNoFlowerManager)) {
            try {
                if (hasAutoSelectGiftTab(giftExtras)) {
                    openAutoSelectGift(giftExtras);
                } else {
                    showGiftWithCurrentManager();
                }
            } catch (Exception ignored) {
                LogUtil.logDebugTagged("GiftManagerRoute", "open no-flower panel failed, no fallback old panel");
                safeReleaseCurrentNoFlowerGiftManager();
            }
        }
    }

    /**
     * Accepts a ready bean, a wrapper, a JSON string or any object Gson can serialize. Returns
     * null on null, empty JSON or a parse error.
     */
    private RetentionBean parseRetentionData(Object extData) {
        if (extData == null) {
            return null;
        }
        if (extData instanceof RetentionBean) {
            return (RetentionBean) extData;
        }
        if (extData instanceof RetentionBase) {
            return ((RetentionBase) extData).getRetentionData();
        }
        try {
            // A non-String payload is serialized back to JSON and then parsed again into the
            // retention types.
            String json3 = extData instanceof String ? (String) extData : GsonUtils.toJson3(extData);
            if (TextUtils.isEmpty(json3)) {
                return null;
            }
            // Tries the wrapper shape first. A failure here is swallowed so the bare RetentionBean
            // parse below still gets a try.
            try {
                RetentionBase retentionBase = GsonUtils.fromJson2(json3, RetentionBase.class);
                if (retentionBase != null && retentionBase.getRetentionData() != null) {
                    return retentionBase.getRetentionData();
                }
            } catch (Exception ignored) {
            }
            return GsonUtils.fromJson2(json3, RetentionBean.class);
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "parseRetentionData error-->" + e);
            return null;
        }
    }

    /**
     * Fails without releasing anything if the current manager is not the no-flower one. If
     * preparation throws, the manager is released and false is returned.
     */
    private boolean prepareNoFlowerGiftManagerForOpen(boolean needLogingView) {
        if (!(this.mbLiveGiftManager instanceof MbLiveGiftNoFlowerManager)) {
            return false;
        }
        try {
            // The target user is built from room info only when none is set. With both null,
            // setTargetUser receives null.
            if (this.anchor == null) {
                BaseRoomInfo baseRoomInfo = this.roomInfo;
                if (baseRoomInfo != null) {
                    this.anchor = new UserBase(baseRoomInfo.getArtistuid(), this.roomInfo.getNickname());
                }
            }
            this.mbLiveGiftManager.setTargetUser(this.anchor);
            if (needLogingView) {
                this.mbLiveGiftManager.hideLoading();
            }
            this.mbLiveGiftManager.showEmpty();
            return true;
        } catch (Exception ignored) {
            LogUtil.logDebugTagged("GiftManagerRoute", "prepare no-flower panel failed, no fallback old panel");
            safeReleaseCurrentNoFlowerGiftManager();
            return false;
        }
    }

    private void reInviteSharGame() {
        if (this.roomInfo != null && getContext() != null) {
            SharkGameData shakeGm = this.roomInfo.getShakeGm();
            if (shakeGm != null) {
                String anchor_id = shakeGm.getAnchor_id();
                if (anchor_id != null) {
                    SharkGameManager.Companion.getINSTANCE().reInvite(getContext(), anchor_id, this.roomInfo.getRid(), new FragmentNoArgCallbackF(this));
                }
            }
        }
    }

    private void recordAttentionChatGuideShow(int guideType) {
        AppPreferences.getInstance().recordRoomEntry(this.roomId, 0);
    }

    private void refreshActivityBanner() {
        HttpHelper.Companion.getInstance().requestEnterRoomIcon(this.roomIconRequestTag, this.roomId, new EnterRoomIconCallback(this));
    }

    private void reinitializeView(boolean mIsLandScape) {
        // Both managers are cleared first so initView builds new ones. The view and data are set
        // up before re-entering the room and reconnecting chat, and the chat height is adjusted
        // last for the new orientation.
        this.mContentFltManager = null;
        this.headManager = null;
        View view = this.rootView;
        if (view != null) {
            initView(view);
        }
        initData();
        setEnterRoomAndConnectChatServer(this.roomInfo, 0, false);
        switchChatListHeight(mIsLandScape);
    }

    private void resetAttentionChatGuideStateIfRoomChanged() {
        // An empty room id never resets the state. The reset happens only when the guide's
        // recorded room differs from the current one.
        if (!TextUtils.isEmpty(this.roomId) && !TextUtils.equals(this.attentionChatGuideRoomId, this.roomId)) {
            Handler guideMessageHandler = this.handler;
            if (guideMessageHandler != null) {
                // Drops guide messages still pending from the previous room.
                guideMessageHandler.removeMessages(110);
                this.handler.removeMessages(117);
            }
            this.isShowAttentionChatGuide = false;
            this.isAttentionChatGuideShowing = false;
            this.attentionChatGuideRoomId = this.roomId;
        }
    }

    private void resetGiftGuideDailyStateIfNeeded() {
        if (AppGlobals.currentUser != null) {
            String todayDate = DensityUtil3.todayDate();
            AppPreferences instance = AppPreferences.getInstance();
            long uid = AppGlobals.currentUser.getUid();
            String liveGiftGuideWatchDate = instance.getLiveGiftGuideWatchDate(uid);
            // On the first call of a new day, today's date is stored and the watched duration
            // restarts at 0. Request and show flags are cleared too.
            if (!TextUtils.equals(todayDate, liveGiftGuideWatchDate)) {
                instance.setLiveGiftGuideWatchDate(uid, todayDate);
                instance.setLiveGiftGuideWatchDuration(uid, 0L);
                this.giftGuideRequested = false;
                this.isShowSendGiftGuide = false;
            }
            // Recomputed on every call, not only on a day change.
            this.giftGuideShownToday = TextUtils.equals(todayDate, instance.getLiveGiftGuideShownDate(uid));
        }
    }

    private void resetQuickMsgGuideDailyStateIfNeeded() {
        if (AppGlobals.currentUser != null) {
            String todayDate = DensityUtil3.todayDate();
            AppPreferences instance = AppPreferences.getInstance();
            long uid = AppGlobals.currentUser.getUid();
            String liveQuickMsgGuideWatchDate = instance.getLiveQuickMsgGuideWatchDate(uid);
            if (!TextUtils.equals(todayDate, liveQuickMsgGuideWatchDate)) {
                instance.setLiveQuickMsgGuideWatchDate(uid, todayDate);
                instance.setLiveQuickMsgGuideWatchDuration(uid, 0L);
            }
            // Recomputed on every call, not only on a day change.
            this.quickMsgGuideShownToday = TextUtils.equals(todayDate, instance.getLiveQuickMsgGuideShownDate(uid));
        }
    }

    private void safeReleaseCurrentNoFlowerGiftManager() {
        LiveRoomView liveRoomView = this.mbLiveGiftManager;
        if (liveRoomView instanceof MbLiveGiftNoFlowerManager) {
            // The field is cleared before the release calls run, so a release that throws still
            // leaves no reference to the half-released manager. A second call finds nothing to
            // release.
            this.mbLiveGiftManager = null;
            safeReleaseGiftManager(liveRoomView);
        }
    }

    private void safeReleaseGiftManager(@Nullable LiveRoomView giftManager) {
        if (giftManager != null) {
            try {
                // Release means these two calls. A failure is only logged, since the manager is
                // already detached.
                giftManager.refreshRoom();
                giftManager.showPkStart();
            } catch (Exception ignored) {
                LogUtil.logDebugTagged("GiftManagerRoute", "release manager failed, manager=" + giftManager.getClass().getSimpleName());
            }
        }
    }

    private void saveGiftGuideShownToday() {
        if (AppGlobals.currentUser != null) {
            AppPreferences.getInstance().setLiveGiftGuideShownDate(AppGlobals.currentUser.getUid(), DensityUtil3.todayDate());
        }
    }

    private void saveQuickMsgGuideShownToday() {
        if (AppGlobals.currentUser != null) {
            // Sets the lasting shown flag as well as today's date.
            AppPreferences.getInstance().setLiveQuickMsgGuideShown(AppGlobals.currentUser.getUid(), true);
            AppPreferences.getInstance().setLiveQuickMsgGuideShownDate(AppGlobals.currentUser.getUid(), DensityUtil3.todayDate());
        }
    }

    private void scheduleAttentionChatGuide() {
        if (!this.isAttentionChatGuideShowing && canShowAttentionChatGuide()) {
            // Reschedules only on a room change or when no guide message is pending. Repeated
            // calls in the same room therefore neither push the guide back nor log the event
            // again.
            if (!TextUtils.equals(this.attentionChatGuideRoomId, this.roomId) || !this.handler.hasMessages(110)) {
                this.attentionChatGuideRoomId = this.roomId;
                this.handler.removeMessages(110);
                // 120000 ms = 2 minutes after scheduling.
                this.handler.sendEmptyMessageDelayed(110, 120000L);
                Analytics.onEventGlobal("999228");
            }
        }
    }

    private void scheduleTenYearsCheckIn() {
        Handler guideMessageHandler = this.handler;
        if (guideMessageHandler != null) {
            Runnable runnable = this.tenYearsCheckInRunnable;
            if (runnable != null) {
                // Removing the earlier runnable keeps at most one check-in pending. Each call
                // restarts the 30 s wait.
                guideMessageHandler.removeCallbacks(runnable);
            }
            final String currentRoomId = this.roomId;
            final long currentLiveUserUid = getCurrentLiveUserUid();
            // Room id and uid are captured now, so the check-in runs for the room it was scheduled
            // in, even if the fields change during the 30 s delay.
            Runnable checkInRunnable = this.tenYearsCheckInRunnable = () -> doTenYearsCheckIn(currentRoomId, currentLiveUserUid);
            this.handler.postDelayed(checkInRunnable, 30000L);
        }
    }

    private void sendGiftSuccess() {
        showAttentionGuide();
        onUserGiftSent();
        newUserInteractionChange();
    }

    private void setChatGuidePicture(int height) {
        try {
            // Shown only until the user has clicked chat, and only while the activity is alive.
            if (!AppPreferences.getInstance().isClickChat() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                View inflate = LayoutInflater.from(getActivity()).inflate(com.ixvavel.sixninexiu.R.layout.mblive_room_chat_guide_pic, null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.ixvavel.sixninexiu.R.id.ll_guide);
                ((TextView) inflate.findViewById(com.ixvavel.sixninexiu.R.id.tv_bottom)).setHeight(height - DensityUtil2.dpToPx(getActivity(), 10.0f));
                OverlayWindows.addOverlay(getActivity(), inflate, linearLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
