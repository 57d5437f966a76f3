package com.ixvavel.sixninexiu.fragment.base;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.RedBagBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveBackgroundSettingDialog;
import kotlin.Unit;

import app.core.AppGlobals;
import app.pass.view.AnchoredPopupWindow;
import app.banner.BannerController;
import app.banner.AppPreferences;
import app.live.callback.PermissionHelper;
import app.util.PartyDialogState;
import app.util.ViewUtils2;
import app.util.LiveRoomView2;
import app.util.AppUtils;
import app.util.RoomTypes;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.ConnectVoiceApi;
import app.talmetor.GameGiftManager;
import app.live.fragment.base.callbacks.StaticStringCallback;
import app.live.fragment.base.callbacks.ChatMessageHandler;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;
import app.data.Analytics;
import app.event.EventManager;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {

    public MBInputDialogHelper mMBInputHelper;

    public boolean haveNobleNotic = false;
    public LiveFloatController mContentFltManager;

    public int roomType;

    private LuckyBagPrizeDialog luckyBagResultDialog;


    public AnchoredPopupWindow commonPopupWindow;
    private Runnable quickMsgGuideRunnable;
    private Runnable giftGuideRunnable;
    private boolean giftGuideRequested;
    public final GuideMessageHandler handler = new GuideMessageHandler(BaseLiveCommonFragment.this);

    /**
     * 观众列表弹窗回调
     */
    private Unit onAudienceListResult(int specialIdentity, int drawWater, RankListIfShow ifShow) {
        // Kotlin-facing callback, so it returns Unit as null. It bails out when the host activity
        // is gone, because no float panel can be attached then.
        if (getActivity() == null || getActivity().isFinishing())
            return null;
        if (roomInfo == null) {
            return null;
        }
        // Only a special identity of 1 can suppress the panel. A null getShow() counts as "show",
        // and only an explicit false skips it.
        if (specialIdentity == 1) {
            if (ifShow.getShow() != null && !ifShow.getShow()) {
                //不展示弹窗
                return null;
            }
        }
        setDialogHeight();
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomInfo);
        bundle.putInt("point", drawWater);
        // The show_type mapping is: identity 0 gives 1; any other identity gives 3 when the hot
        // rank is 0, otherwise 2. For these other identities ifShow must be non-null, because it
        // is read without a check.
        if (specialIdentity == 0){
            bundle.putInt("show_type", 1);
        }else {
            if (ifShow.getHotrank() == 0) {
                bundle.putInt("show_type", 3);
            } else {
                bundle.putInt("show_type", 2);
            }
        }
        // Marked as showing before show(3, …) so the float manager's state is already set when the
        // panel appears.
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.show(3, bundle);
        }
        return null;
    }

    /**
     * 引流房跳转回调结果（result=2表示跳转）
     */
    private void onDrainageResult(String jumpRoomId, int result) {
        // Only result 2 means "jump". Any other result leaves the user in the current room.
        if (result == 2) {
            jumpNewLiveRoom(jumpRoomId);
        }
    }

    public MBLiveRoomFooterView footer_view;
    public MarqueeView msgTv;
    public MarqueeView rightMsgTv;
    public HorizontalSlideAnimator leftAnimHelper;
    public RightAnimHelper rightAnimHelper;
    public RoomInfo roomInfo;
    public RoomShortInfo roomShortInfo;
    public LiveRoomPopupManager liveRoomPopupManager;
    public LiveRoomHeadManager headManager;
    public String roomId;
    public NewUserInteractionChatView newUserInteractionView;
    public View commonMsgTipsLayout;
    public View commonMsgTipsScrollLayout;
    public MBLiveFragment mMBLiveFragment;

    private void onQuickMsgGuideTimeout() {
        // The runnable reference is cleared before showing, so that showQuickMsgGuideIfNeeded sees
        // no pending timer.
        quickMsgGuideRunnable = null;
        showQuickMsgGuideIfNeeded();
    }

    private void onGiftGuideTimeout() {
        // Same ordering as the quick-message timeout: the pending runnable is dropped first, then
        // the guide is shown.
        giftGuideRunnable = null;
        showGiftGuideIfNeeded();
    }

    private void onlyOneInit() {
        if (AppGlobals.currentUser != null) {
            if (handler != null) {
                handler.postDelayed(this::onInitDelayElapsed,
                        30 * 1000);
                // The guide timers start only in normal rooms and only for users flagged with
                // is_tip_user == 1.
                if (RoomTypes.isNormalRoom(roomType, roomId) && AppGlobals.currentUser.getIs_tip_user() == 1) {
                    startQuickMsgGuideTimer();
                    startGiftGuideTimer();
                }
            }
        }

        // The first-recharge step runs 5 s after init, and only when the firstrechargev1 status is
        // exactly 2.
        if (handler != null && AppGlobals.currentUser != null && AppGlobals.currentUser.getFirstrechargev1() != null && AppGlobals.currentUser.getFirstrechargev1().getStatus() == 2) {
            handler.postDelayed(this::onFirstRechargeDelayElapsed, 5 * 1000);
        }

        if (handler != null) {
            TouristsManager.Companion.dismissPopup(commonPopupWindow);
            // Message 116 fires 1 s after init, right after any open tourist popup has been
            // dismissed.
            handler.sendEmptyMessageDelayed(116, 1000);
        }

        // The old-user play-task tips are requested once, 60 s after init, and only when userOld5
        // is 1.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserOld5() == 1) {
            GameGiftManager.INSTANCE.setGameGiftCallback(new ChatMessageHandler(this));
            handler.postDelayed(() -> {
                HttpHelper.Companion.getInstance().getOldUserPlayTaskTips(StaticStringCallback.INSTANCE);
            }, 60 * 1000);
        }
    }

    private void newUserInteractionChange() {
        // Only the type-1 interaction view is hidden here. Hiding it hands control to the next
        // queued dialog.
        if (newUserInteractionView != null && newUserInteractionView.getCurrentType() == 1) {
            ViewUtils2.setGone(newUserInteractionView);
            showNextDialog();
        }
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getRegNewUserInfo() != null) {
            AppGlobals.currentUser.getRegNewUserInfo().setHasSendGiftPop(false);
        }
    }

    private void onScrollMsgClick() {
        if (liveRoomPopupManager != null) {
            // Any pending 111007 message is dropped and the right marquee and animation are reset
            // before the dialog opens, so the scrolling tip stops.
            if (handler != null) handler.removeMessages(111007);
            if (rightMsgTv != null) rightMsgTv.reset();
            if (rightAnimHelper != null) rightAnimHelper.reset();
            ActivityModel activityModel = null;
            // The model stored on the view tag wins over the manager's current model. The tag is
            // cleared afterwards so the same model is not reopened by a second click.
            if (commonMsgTipsScrollLayout != null) {
                Object tag = commonMsgTipsScrollLayout.getTag(R.id.tag_key_activity_model);
                if (tag instanceof ActivityModel) {
                    activityModel = (ActivityModel) tag;
                }
            }
            if (activityModel == null) {
                activityModel = liveRoomPopupManager.getCurrentModel();
            }
            if (activityModel != null) {
                if (commonMsgTipsScrollLayout != null) {
                    commonMsgTipsScrollLayout.setTag(R.id.tag_key_activity_model, null);
                }
                cancelCurrentTimer();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", activityModel);
                bundle.putString("fromSource", "Click");
                EventManager.getInstance().sendActionWithBundle("action_open_activity_dialog", bundle);
                // Popup stat source 10 marks a click on the right scrolling tip. The left tip
                // reports 6.
                HttpHelper.Companion.getInstance().reportPopupStat(1, 10, null);
            }
        }
    }

    private void onSmartMsgClick() {
        if (liveRoomPopupManager != null) {
            // Mirror of onScrollMsgClick for the left tip: it uses message 111006, msgTv,
            // leftAnimHelper and commonMsgTipsLayout.
            if (handler != null) handler.removeMessages(111006);
            if (msgTv != null) msgTv.reset();
            if (leftAnimHelper != null) leftAnimHelper.reset();
            ActivityModel activityModel = null;
            if (commonMsgTipsLayout != null) {
                Object tag = commonMsgTipsLayout.getTag(R.id.tag_key_activity_model);
                if (tag instanceof ActivityModel)
                    activityModel = (ActivityModel) tag;
            }
            if (activityModel == null) {
                activityModel = liveRoomPopupManager.getCurrentModel();
            }
            if (activityModel != null) {
                if (commonMsgTipsLayout != null) {
                    commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, null);
                }
                cancelCurrentTimer();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", activityModel);
                bundle.putString("fromSource", "Click");
                EventManager.getInstance().sendActionWithBundle("action_open_activity_dialog", bundle);
                HttpHelper.Companion.getInstance().reportPopupStat(1, 6, null);
            }
        }
    }

    private void onOneRechargeDismiss(DialogInterface dialogInterface) {
        // The dialog queue advances first. The pack-bag dismiss stat (2) is then reported and the
        // dismissed flag reset.
        showNextDialog();
        PartyDialogState.INSTANCE.reportPackBagStat(2);
        PartyDialogState.INSTANCE.setPackBagDismissed(false);
    }

    private void clickPublicChat() {
        if (footer_view != null && footer_view.getPublicChatIv() != null) {
            footer_view.getPublicChatIv().performClick();
        }
    }

    private void clickGiftView() {
        if (footer_view != null && footer_view.getGiftViewLayout() != null) {
            footer_view.getGiftViewLayout().performClick();
        }
    }

    private void onWebTaskAction(int action) {
        // Action 1 opens share. Actions 3 and 4 click the public-chat or gift button after 500 ms.
        // Any other value is ignored.
        if (action == 1) {
            showSharePop(getActivity());
            return;
        }
        if (action == 3) {
            if (handler == null)
                return;
            handler.postDelayed(this::clickPublicChat, 500);
            return;
        }
        if (action == 4) {
            if (handler == null)
                return;
            handler.postDelayed(this::clickGiftView, 500);
        }
    }

    private void sendPopWindowText(EditText editText) {
        if (mMBInputHelper != null) {
            mMBInputHelper.sendLiveMessage(editText, 0);
        }
    }

    private void onSurveyOptionSelected(String bottomTitleStr, int option) {
        uploadSurveyResult(bottomTitleStr, option);
    }

    private void onSurveyScheduleTick(String bottomTitleStr, String bottomButtonJsonStr) {
        // A tick is skipped when the fragment is detached or being removed, or when another dialog
        // is already active. The survey waits for a later tick.
        if (getActivity() != null && !isDetached() && !isRemoving()) {
            if (!PartyDialogState.INSTANCE.hasActiveDialog()) {
                showSurveyDialog(bottomTitleStr, bottomButtonJsonStr);
            }
        }
    }

    private void onUserGiftSent() {
        if (AppGlobals.currentUser == null)
            return;
        AppPreferences appPreferences = AppPreferences.getInstance();
        // The shown flag is stored per uid, so the gift guide stays off for this account once a
        // gift has been sent.
        appPreferences.setLiveGiftGuideShown(AppGlobals.currentUser.getUid(), true);
        giftGuideRequested = true;
        stopGiftGuideTimer();
        hideGiftGuide();
        if (AppGlobals.currentUser.getRegNewUserInfo() != null) {
            AppGlobals.currentUser.getRegNewUserInfo().setHasSendGiftPop(false);
        }
    }

    private Unit openRetentionUrl(String activityUrl) {
        // Returns null as Unit for the Kotlin caller. The 2 passed here differs from the 1 used
        // for the seven-day and game pages.
        AppUtils.openWebPage(getContext(), roomInfo, activityUrl, "用户留存礼包", 2);
        return null;
    }

    private Unit openSevenDayActivity() {
        // The seven-day flag is set before the page opens. It is cleared only by
        // onSevenDayDialogDismiss when nothing was opened.
        PartyDialogState.INSTANCE.setSevenDayActive(true);
        HttpHelper.Companion.getInstance().reportPopupStat(1, 2, null);
        AppUtils.openWebPage(getActivity(), roomInfo, AppPreferences.getInstance().getSevenDayActivityUrl(), "7天观看活动", 1);
        return null;
    }

    private void onSevenDayDialogDismiss(boolean opened, DialogInterface dialogInterface) {
        // When the activity was opened, the queue is not advanced and the active flag stays set.
        if (!opened) {
            showNextDialog();
            PartyDialogState.INSTANCE.setSevenDayActive(false);
        }
    }

    private Unit showLuckyBagResultDialog() {
        // The isShowing check keeps a second call from showing the same dialog twice.
        if (luckyBagResultDialog != null && !luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.show();
        }
        return null;
    }

    private Unit handleLuckyBagResult(LuckyBagInfo bagInfo) {
        if (bagInfo != null) {
            // The icon shows only when the bag has both a count and a remaining time greater than
            // 0. Otherwise nothing changes.
            if (bagInfo.getNum() > 0 && bagInfo.getLastTime() > 0) {
                initHeadManager();
                if (headManager != null && headManager.getActivityIconView() != null) {
                    headManager.getActivityIconView().showLuckyBag(bagInfo, 1);
                }
            }
        }
        return null;
    }

    private Unit handleSummerLuckyBag(int bagState, LuckyBagInfo bagInfo) {
        if (bagInfo != null) {
            initHeadManager();
            if (headManager != null) {
                headManager.setRoomInfo(roomInfo, roomShortInfo);
            }
            if (headManager != null && headManager.getActivityIconView() != null) {
                // A null bag list hides the summer bag icon instead of showing an empty one.
                if (bagInfo.getBagList() != null) {
                    headManager.getActivityIconView().showSummerLuckyBag(bagInfo, bagInfo.getBagList(), bagState);
                } else {
                    headManager.getActivityIconView().hideSummerLuckyBag();
                }
            }
        }
        return null;
    }

    private Unit handleSpringFestivalRedBag(RedBagBean redBagBean) {
        if (redBagBean != null) {
            initHeadManager();
            if (headManager != null && headManager.getActivityIconView() != null) {
                headManager.getActivityIconView().showRedBag(redBagBean, 1);
            }
        }

        return null;
    }

    private void onMicPermissionGranted() {
        if (getMbLiveVoiceManager() != null) {
            getMbLiveVoiceManager().showMicSettings();
        }
    }

    private void onClearHeartValueConfirm(int option) {
        // Option 2 is the confirm choice. Any other option leaves the heart values untouched.
        if (option == 2) {
            ConnectVoiceApi.cleanUserMicScore(roomId);
        }
    }

    private void onMoreDialogItemClick(int itemType) {
        // Item codes map to actions; unknown codes do nothing. Voice-manager actions are skipped
        // when no voice manager exists.
        if (itemType == 16) {
            showShare();//分享
        } else if (itemType == 4) {
            PermissionHelper.getInstance().requestPermission(this, this::onMicPermissionGranted);
        } else if (itemType == 1001) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().showHostLuckyWheel();
            }
        } else if (itemType == 5) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().showAudioMix();
            }
        } else if (itemType == 21) {
            String url = "https://www.liveroom.example/mActive/index.html#/voiceInteractiveGame?isLive=true";
            AppUtils.openWebPage(getActivity(), roomInfo, url, "板球游戏", 1);
        } else if (itemType == 6) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().showMicLotterySettings();
            }
        } else if (itemType == 7) {
            CurrencyDialog.create(getActivity())
                    .setTitleText("将清空全场心动值，是否清空？")
                    .setOnClickCallback(option -> onClearHeartValueConfirm(option));
        } else if (itemType == 8) {
            switchMoreIv();
        } else if (itemType == 18) {
            MBLiveBackgroundSettingDialog.create(getContext(), roomInfo);
        } else if (itemType == 19) {
            showWebTaskDialog();
        }else if (itemType==22){
            if (mMBLiveFragment!=null){
                mMBLiveFragment.isStartWindow(true);
            }
        } else if(itemType==23){
            // The noble flag is cleared before the red point for "30030" is refreshed with it, so
            // the red dot goes off.
            haveNobleNotic = false;
            notifyGameRedPoint("30030",haveNobleNotic);
        } else if (itemType == 6240) {
            Analytics.onEventGlobal("999359");
            openActivityCenterPage("");
        } else if (itemType == 263) {
            openGameListDialog();
        }
    }




}
