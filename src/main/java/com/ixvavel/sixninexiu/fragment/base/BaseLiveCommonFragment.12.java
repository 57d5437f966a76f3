package com.ixvavel.sixninexiu.fragment.base;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ArrayUtils;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.SharkGameData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.NewUserHelper;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeGetDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog;
import com.ixvavel.sixninexiu.view.dialog.RecognizerInputDialog;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Random;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.talmetor.GameGiftManager;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.ChatSender;
import app.util.ConnectVoiceApi;
import app.util.GlideImageLoader;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.PartyDialogState;
import app.util.ToastUtils2;
import app.util.ViewUtils2;
import app.live.fragment.base.callbacks.FragmentHideAction;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackC;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackD;
import app.live.fragment.base.callbacks.StringPairCallback;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;

/**
 * Base fragment for live rooms. It holds the shared room state and views, and turns app-wide
 * actions received in onReceive into UI changes for the current room.
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    /**
     * Lets a pending party web popup run even while a web dialog is showing. It is read and reset
     * only in the "action_show_next_url" branch.
     */
    private boolean pendingWebPopupCanShowOverGiftPanel = false;

    public RelativeLayout ns_live_video;
    public String roomId;
    public LiveFloatController mContentFltManager;
    public MBLiveRoomFooterView footer_view;
    public MBInputDialogHelper mMBInputHelper;
    public int roomType;
    public ImageView mScreenModIv;
    public boolean isTop = false;
    public boolean mIsLandScape = false;
    public AnchorInfo anchorInfo;
    public RoomInfo roomInfo;
    public RoomShortInfo roomShortInfo;
    public boolean needOpenGame = false;
    public String needOpenGameId = "";
    public boolean needOpenWeb = false;
    public String needOpenWebUrl = "";
    public String needOpenWebTitle = "";
    public String needOpenWebJsonStr = "";
    public int needOpenWebShowType = 0;
    public boolean needShowPriveateChat = false;
    public boolean needShowLoginDialog = false;
    public LiveRoomPopupManager liveRoomPopupManager;
    public BannerController mBannerViewManager;
    public LiveRoomHeadManager headManager;
    public LiveRoomView mbLiveGiftManager;
    public ChatSender talkUtil;
    public LinearLayout hotWordLayout;
    public ImageView iconIv;
    public MarqueeView msgTv;
    public View commonMsgTipsLayout;
    public RecognizerInputDialog recognizerInputDialog;
    public HorizontalSlideAnimator leftAnimHelper;
    public ImageView rightIconIv;
    public MarqueeView rightMsgTv;
    public View commonMsgTipsScrollLayout;
    public RightAnimHelper rightAnimHelper;
    private Serializable externalData;
    public NewUserInteractionChatView newUserInteractionView;
    public TextView newUserInteractionGiftInBag;

    /**
     * Stops the current queued-dialog timer before opening anything, so two dialogs are not shown
     * at once. Types other than 1, 2 and 9 only cancel the timer.
     */
    @Override
    public void onDialogShow(int type) {
        cancelCurrentTimer();
        switch (type) {
            case 1:
                showOneRecharge();
                break;
            case 2:
                firstCharge();
                break;
            case 9:
                // The recharge animation needs a live activity, a room id and a logged-in user. If
                // any of them is missing, nothing is shown, although the timer above has already
                // been cancelled.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (getRoomId() != null) {
                        if (AppGlobals.currentUser != null) {
                            // The activity is passed wrapped in a SoftReference, so the manager's
                            // reference does not keep the activity from being collected.
                            RechargeActivityManager.Companion.getInstance().showRechargeAnimation(new SoftReference<>(getActivity()), getRoomId(), 2, AppGlobals.currentUser.getFpackBagType(), () -> onRechargeActivityDialogDismiss(), new FragmentHideAction(this));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the back key was consumed here. Returns false for every other key, and for
     * back when nothing is open, so the caller can handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Order matters: the input dialog is closed first, then the recent-chat user view,
            // then the float view. Each back press closes only one layer.
            if (mMBInputHelper != null && mMBInputHelper.isShowing()) {
                this.mMBInputHelper.handleBack();
                // Restores the mic UI that the input dialog covered.
                moreMicUiShow();
                return true;
            }
            // The return value of goneLatelyChatUserView is true only when it hid something, and
            // then the back press ends here.
            boolean flag = goneLatelyChatUserView();
            if (flag)
                return flag;
            if (mContentFltManager != null && mContentFltManager.isFloatViewShowing()) {
                mContentFltManager.closeFloatView();
                return true;
            }
        }

        return false;
    }

    /**
     * Leaving the foreground stops both guide timers, marks the fragment as not on top and turns
     * off the global game-gift manager.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopGiftGuideTimer();
        stopQuickMsgGuideTimer();
        refreshVideoDefault();
        // "action_re_initialize_view" reopens the room only while this flag is true.
        isTop = false;
        GameGiftManager.INSTANCE.setEnabled(false);
    }

    /**
     * Default -1 means no pending click. It is filled from the "performClick" extra when a login
     * dialog is requested in landscape.
     */
    private int performClick = -1;

    /**
     * Final and created with the fragment, so it is never null inside this class.
     */
    public final LiveHandler handler = new LiveHandler(this);

    /**
     * Dispatches app-wide actions by name. The base class handles the action first. Nothing
     * follows the switch, so a return inside a case does the same as break. Code added after the
     * switch would be skipped by those returns.
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        switch (action) {
            case "ACTION_REFRESH_NEW_GIFT_COUNT":
                if (this.mbLiveGiftManager != null)
                    this.mbLiveGiftManager.setFollowState("pushType == 1", false);
                break;
            case "show_true_love":
                showTrueLoveFans();
                break;
            case "action_hide_chat_and_footer_view":
                isShowChatAndFooterView(false);
                break;
            case "action_show_chat_and_footer_view":
                isShowChatAndFooterView(true);
                break;
            case "action_show_privatechat": {
                // In landscape the dialog is not opened directly. The flag records the request,
                // and the screen-mode button is clicked to change mode.
                if (mIsLandScape) {
                    needShowPriveateChat = true;
                    this.mScreenModIv.performClick();
                } else {
                    showPrivateChatDialog();
                }
            }
            break;

            // The chat is sent 500 ms later rather than at once.
            case "ACTION_LIVE_ROOM_SEND_CHAT":
                if (this.handler != null) {
                    this.handler.postDelayed(() -> onSendChatDelayed(), 500);
                }
                break;
            case "action_live_room_send_chat_msg":
                if ((this.talkUtil != null) && (bundle != null)) {
                    this.talkUtil.sendPublicContent(bundle.getString("chatMsgContent"), AppGlobals.currentUser);
                }
                break;
            case "action_open_orientation_portrait_login_dialog": {
                // Only acts in landscape. In portrait the broadcast is ignored.
                if (!mIsLandScape)//如果是横屏  先做横屏
                    return;

                // A missing extra leaves performClick at -1, and externalData at null if the
                // bundle carries no value.
                if (bundle != null) {
                    performClick = bundle.getInt("performClick", -1);
                    externalData = bundle.getSerializable("externalData");
                }
                // The login dialog is flagged only when no user is logged in.
                needShowLoginDialog = AppGlobals.currentUser == null;
                this.mScreenModIv.performClick();
            }
            break;
            case "action_attention_failed": {
                if (headManager != null) {
                    headManager.refreshFirstHead();
                }
            }
            break;
            case "action_attention_success":
                // These three checks drop follow events meant for another anchor or room. An event
                // without "followuid" or "roomId" passes the matching check.
                if (roomInfo == null || bundle == null) {
                    return;
                }
                if (bundle.getString("followuid") != null
                        && (!TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))) { //账号不一
                    return;
                }

                // Follows made from inside the live room are skipped here.
                if (bundle.getBoolean("is_from_live_room")) {
                    return;
                }

                if (bundle.getString("roomId") != null && (!TextUtils.equals(bundle.getString("roomId"), roomId))) {
                    return;
                }
                // Both the anchor model (as 1) and the room model (as true) are marked followed,
                // so the header and later checks agree.
                if (anchorInfo != null) {
                    anchorInfo.setIsfollow(1);
                }
                roomInfo.setIsfollow(true);

                // The follow guide in chat is removed now that the user follows.
                removeAttentionChatGuide(false);

                if (headManager != null) {
                    headManager.updateFirstHead(roomInfo);
                }

                // A true-love payment that came with the follow upgrades the relationship and
                // rebinds the gift panel. A plain follow sends the follow-then-true-love guide
                // instead.
                if (bundle.getBoolean("isTrueLovePaySuccess", false)) {
                    // 关注成功，挚爱升级
                    if(roomInfo != null){
                        roomInfo.setTrueLove(true);
                        roomInfo.setTrueLoveRelationship(true);
                        this.mbLiveGiftManager.bindRoomInfo(roomInfo);
                    }
                } else {
                    sendAttentionAfterTrueGuide();
                }
                break;
            case "action_attention_cancel":
                // Same anchor and room filter as the follow case. There is no "is_from_live_room"
                // check, so unfollows from anywhere in the app are applied.
                if (roomInfo == null || bundle == null) {
                    return;
                }
                if (bundle.getString("followuid") != null
                        && (!TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))) { //账号不一
                    return;
                }
                if (bundle.getString("roomId") != null && (!TextUtils.equals(bundle.getString("roomId"), roomId))) {
                    return;
                }
                roomInfo.setIsfollow(false);

                if (anchorInfo != null) {
                    anchorInfo.setIsfollow(0);
                }

                if (headManager != null) {
                    headManager.updateFirstHead(roomInfo);
                }
                break;
            case "act_guard_pay_success":
                if (roomInfo != null) {
                    roomInfo.setPayGuard(true);
                    if (mbLiveGiftManager != null) {
                        mbLiveGiftManager.bindRoomInfo(roomInfo);
                    }
                }
                // Anchor info is fetched again even when roomInfo is null.
                fetchAnchorInfo(roomId, true);
                break;
            case "com.zalvotia.login":
                if (this.handler != null) {
                    // Schedules message 108 for 120 s after login (120 * 1000 = 120000 ms).
                    this.handler.sendEmptyMessageDelayed(108, 120 * 1000);
                    sendAttentionChat();
                }
                // Login builds the popup manager. The logout branch clears it and sets it to null.
                initLivePopupManager();
                break;
            case "com.zalvotia.logout":
                if (this.handler != null) {
                    this.handler.removeMessages(16);
                }

                // Clears the activity model stored on both tip layouts, so no tip keeps the
                // logged-out user's data.
                if (commonMsgTipsLayout != null) {
                    commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, null);
                }

                if (commonMsgTipsScrollLayout != null) {
                    commonMsgTipsScrollLayout.setTag(R.id.tag_key_activity_model, null);
                }

                if (leftAnimHelper != null) {
                    leftAnimHelper.reset();
                }

                if (rightAnimHelper != null) {
                    rightAnimHelper.reset();
                }

                if (liveRoomPopupManager != null) {
                    liveRoomPopupManager.clearAll();
                    liveRoomPopupManager = null;
                }
                break;
            case "ACTION_OPEN_THE_SURPRISE_GIFT_BAG":
                // Opens only when the short info reports isShowWatch() == 1 and the tourist
                // manager holds a non-empty code. That code is used as the URL.
                if (roomInfo != null && roomShortInfo != null && roomShortInfo.isShowWatch() == 1) {
                    TouristsManager touristsManager = TouristsManager.INSTANCE;
                    if (!TextUtils.isEmpty(touristsManager.getVerifyCode())) {
                        String url = touristsManager.getVerifyCode();
                        AppUtils.openGameWebView(getContext(), roomInfo, url, "任务", 1);
                    }
                }
                break;
            case "first_pay_succeed":
                if (headManager != null) {
                    headManager.setThirdHeadType(2);
                }
                break;

            case "navice_pay_succeed":
                int rechargeType = bundle.getInt("rechargeType");

                // rechargeType 10002 sets third-head type 4 and shows the first-recharge dialog if
                // there is an activity and a room id. 10005 sets type 11. Any other value changes
                // nothing.
                if (rechargeType == 10002) {
                    if (headManager != null) {
                        headManager.setThirdHeadType(4);
                    }
                    if (getActivity() != null && !TextUtils.isEmpty(roomId)) {
                        FirstRechargeGetDialog dialog = new FirstRechargeGetDialog(getActivity(), roomId);
                        dialog.show();
                    }
                } else if (rechargeType == 10005) {
                    if (headManager != null) {
                        headManager.setThirdHeadType(11);
                    }
                }
                break;

            case "action_red_package_hint":
                if (headManager != null && headManager.getThirdHead() != null) {
                    headManager.getThirdHead().showRedPackageHint();
                }
                break;

            case "action_lucky_bag_hint":
                if (headManager != null && headManager.getThirdHead() != null) {
                    headManager.getThirdHead().showLuckyBagHint();
                }
                break;

            case "action_lucky_bag_hint2":
                if (headManager != null && headManager.getThirdHead() != null) {
                    headManager.getThirdHead().showLuckyBagHintSecond();
                }
                break;
            case "action_show_gift2":
                Logger.logDebugTagged("ghghhgghg", "action = " + "111111111") ;
                showGift();
                break;
            case "action_show_share":
                showShare();
                break;
            case "action_live_room_send_gift":
                sendGiftSuccess();
                break;

            case "action_web_show_little_game_dialog":
                openGameListDialog();
                break;

            case "action_finish_play_little_game":

                SharkGameData sharkRewardInfo = (SharkGameData) bundle.getSerializable("sharkRewardInfo");
                if (sharkRewardInfo != null) {
                    if (roomInfo != null) {
                        roomInfo.setShakeGm(sharkRewardInfo);
                    }
                    sharkRewardInfo.getSubType();
                    sharkRewardInfo.getGuess_award();
                }
                break;
            case "action_shark_game_invite":
                SharkGameData gameData = (SharkGameData) bundle.getSerializable("gameData");
                if (gameData != null) {
                    if (roomInfo != null) {
                        roomInfo.setShakeGm(gameData);
                    }
                    reInviteSharGame();
                }
                break;
            case "action_show_smart_msg_tips":

                // Any exception in building the tip is swallowed, so a malformed push only skips
                // the tip.
                try {
                    ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
                    if (activityModel == null) {
                        return;
                    }
                    Object data = activityModel.getData();
                    if (!(data instanceof PushMessageModel)) {
                        return;
                    }
                    PushMessageModel pushMessageModel = (PushMessageModel) data;
                    // The icon is loaded only when both image URLs are non-empty. Style 3 uses the
                    // left image and style 5 the right one.
                    if (pushMessageModel != null && !TextUtils.isEmpty(pushMessageModel.getQuict_url()) && !TextUtils.isEmpty(pushMessageModel.getScroll_url())) {
                        if (activityModel.getAssignedStyle() == 3) {
                            GlideImageLoader.loadNormalImg(getContext(), pushMessageModel.getQuict_url(), iconIv);
                        } else if (activityModel.getAssignedStyle() == 5) {
                            GlideImageLoader.loadNormalImg(getContext(), pushMessageModel.getScroll_url(), rightIconIv);
                        }
                    }

                    // Style 3 is the left tip: icon, msgTv, report code 5 and the left animation.
                    // Style 5 is the right scroll tip: report code 9 and the right animation. Any
                    // other style shows nothing.
                    if (activityModel.getAssignedStyle() == 3) {
                        if (commonMsgTipsLayout != null) {
                            // The model is kept on the layout under tag_key_activity_model. Logout
                            // clears it.
                            commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, activityModel);
                        }

                        HttpHelper.Companion.getInstance().setOpenBoxReport(1, 5, null);

                        // HTML contents are preferred over plain contents. One entry is picked at
                        // random: nextInt(size) gives an index from 0 to size - 1, so a list of 3
                        // gives 0, 1 or 2.
                        if (ArrayUtils.isNotEmpty(pushMessageModel.getHtml_contents())) {
                            msgTv.setText(Html.fromHtml(pushMessageModel.getHtml_contents().get(new Random().nextInt(pushMessageModel.getHtml_contents().size()))));
                        } else if (ArrayUtils.isNotEmpty(pushMessageModel.getContents())) {
                            msgTv.setText(pushMessageModel.getContents().get(new Random().nextInt(pushMessageModel.getContents().size())));
                        }

                        if (hotWordLayout != null) {
                            hotWordLayout.setVisibility(View.VISIBLE);
                        }

                        leftAnimHelper.show(new FragmentNoArgCallbackD(this));
                    } else if (activityModel.getAssignedStyle() == 5) {
                        if (commonMsgTipsScrollLayout != null) {
                            commonMsgTipsScrollLayout.setTag(R.id.tag_key_activity_model, activityModel);
                        }

                        HttpHelper.Companion.getInstance().setOpenBoxReport(1, 9, null);

                        if (ArrayUtils.isNotEmpty(pushMessageModel.getHtml_contents())) {
                            rightMsgTv.setText(Html.fromHtml(pushMessageModel.getHtml_contents().get(new Random().nextInt(pushMessageModel.getHtml_contents().size()))));
                        } else if (ArrayUtils.isNotEmpty(pushMessageModel.getContents())) {
                            rightMsgTv.setText(pushMessageModel.getContents().get(new Random().nextInt(pushMessageModel.getContents().size())));
                        }

                        rightAnimHelper.show(new FragmentNoArgCallbackC(this));
                    }
                } catch (Exception ignored) {

                }
                break;
            case "action_open_live_room_game":
                // An empty game id ends the branch. In portrait the game opens at once. In
                // landscape it is saved in needOpenGameId and the screen-mode button is clicked.
                String gameId = bundle.getString("gameId");
                if (TextUtils.isEmpty(gameId))
                    return;
                if (!mIsLandScape) {
                    openGame(gameId);
                } else {
                    needOpenGame = true;
                    needOpenGameId = gameId;
                    this.mScreenModIv.performClick();
                }
                break;
            case "action_live_room_send_chat_hot_word_msg":
                try {
                    if (mMBInputHelper != null && bundle != null) {
                        // The helper is attached to this fragment before the hot word is handled.
                        // The hot word arrives as JSON and is parsed with Gson. Parse errors are
                        // only printed.
                        this.mMBInputHelper.attachLiveFragment(this);
                        this.mMBInputHelper.onHotWordClick(null, new Gson().fromJson(bundle.getString("hotwordJson"), HotWord.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "action_open_live_room_activity_dialog":
                if (bundle != null) {
                    String openDialogType = bundle.getString("openDialogType");
                    if (!TextUtils.isEmpty(openDialogType)) {
                        openActivityDialog(openDialogType, bundle);
                    }
                }
                break;
            case "action_web_pay_success":
                if (this.mBannerViewManager != null) {
                    this.mBannerViewManager.removeBannersBySubType(AppPreferences.getInstance().getActivity2022SinglePack());
                }
                break;
            case "action_web_open_tab_page":
                // 关闭浮层
                if (this.mContentFltManager != null && this.mContentFltManager.isFloatViewShowing()) {
                    this.mContentFltManager.closeFloatView();
                    // The float view is closed first, and the tab page is handled 500 ms later.
                    this.handler.postDelayed(() -> onWebOpenTabPageDelayed(bundle), 500);
                } else {
                    // With no float view showing, the room info is added to the bundle and float
                    // type 16 is shown at once.
                    if (bundle != null && roomInfo != null) {
                        bundle.putSerializable("roomInfo", roomInfo);
                        onShowFloat(16, bundle);
                    }
                }
                break;
            case "action_mblive_back":
                if (this.mContentFltManager != null && this.mContentFltManager.isFloatViewShowing()) {
                    this.mContentFltManager.closeFloatView();
                }
                break;
            case "action_open_activity_center_and_select_tab":
                if (bundle != null) {
                    String activityId = bundle.getString("activityId");
                    openActivityCenterPage(activityId);
                }
                break;
            case "action_set_live_bottom_shadow_visible":
                if (footer_view != null && bundle != null) {
                    boolean isVisible = bundle.getBoolean("isVisible", false);
                    footer_view.setBottomShadowVisible(isVisible);
                }
                break;
            case "action_show_next_url": {
                // The pending party action runs when no web dialog is showing, or when the
                // override flag is set. The action and the flag are both cleared, so it runs at
                // most once.
                if (PartyDialogState.INSTANCE.getPendingAction() != null && (!PartyDialogState.INSTANCE.isWebDialogShowing() || pendingWebPopupCanShowOverGiftPanel)) {
                    PartyDialogState.INSTANCE.getPendingAction().invoke();
                    PartyDialogState.INSTANCE.setPendingAction(null);
                    pendingWebPopupCanShowOverGiftPanel = false;
                }
            }
            break;
            case "action_im_gift_tab_bag_update": {
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.setFollowState("im : 更新包裹数据 pushType = 9", true);
                }
            }
            break;
            case "action_im_gift_tab_update": {
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.showMessage(bundle.getString("giftUpdateTabIndex"), "im : 更新礼物面板其他 tab");
                }
            }
            break;
            case "action_unlock_gift_notify_money": {
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.hideRank();
                }
            }
            break;
            case "act_mb_video_default":
                ViewUtils2.setInvisible(this.ns_live_video);
                break;
            case "act_guard_pay_dialog":
                showGuardBuy();
                break;
            case "act_guard_list_dialog":
                showGuardList();
                break;
            case "act_guard_success":
                if (bundle != null && roomInfo != null) {
                    int guardId = bundle.getInt("guardId");
                    int guardLevel = bundle.getInt("guardLevel");
                    String guardIcon = bundle.getString("guard_icon", "");
                    roomInfo.setGuardLevel(guardLevel);
                    roomInfo.setGuardId(guardId);
                    if (!TextUtils.isEmpty(guardIcon)) {
                        roomInfo.setGuard_icon(guardIcon);
                    }
                    if (headManager != null && headManager.getFirstHead() != null) {
                        headManager.getFirstHead().bindRoomInfo(roomInfo);
                        headManager.getFirstHead().setGuardInfo(guardId, guardLevel);
                    }
                }
                break;
            case "action_show_gift_and_selected_tab": {
                if (bundle != null) {
                    String tab = bundle.getString("gift_tab_selected");

                    // The no-flower gift panel is tried first. The legacy gift manager opens the
                    // tab only when that fails and the legacy manager can be set up.
                    if (!openNoFlowerGiftPanelFromExtras(tab))
                        if (this.mbLiveGiftManager != null && ensureLegacyGiftManagerForDefaultEntry()) {
                            openAutoSelectGift(tab);
                        }
                }
            }
            break;
            case "action_recogniszer_long_press":
                // Long press opens voice input. Move updates its status from the Y position.
                // Release closes it.
                showFastInputDialog(true);
                break;
            case "action_recogniszer_action_move":
                if (recognizerInputDialog != null && recognizerInputDialog.isShowing() && bundle != null) {
                    recognizerInputDialog.showStatusUIByY(bundle.getFloat("moveY"));
                }
                break;
            case "action_recogniszer_action_up":
                dismissFastInputDialog();
                // For voice rooms the audio source is set to 100 after voice input ends.
                if (this instanceof VoiceFragment) {
                    VoiceFragment voiceFragment = (VoiceFragment) this;
                    if (voiceFragment.moreVoiceManager != null) {
                        voiceFragment.moreVoiceManager.setAudioSource(100);
                    }
                }
                break;
            case "action_open_activity_dialog": {
                ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
                if (activityModel == null) {
                    return;
                }

                // Cancels the queued-dialog timer before opening the activity dialog.
                cancelCurrentTimer();
                switch (activityModel.getActivityId()) {
                    // The listed activity ids open with a null bundle. Only unlisted ids get the
                    // broadcast bundle passed on.
                    case "1元Ar":
                        openActivityDialog("1元Ar", null);
                        break;
                    case "7天福利":
                        openActivityDialog("7天福利", null);
                        break;
                    case "天降好礼":
                        openActivityDialog("天降好礼", null);
                        break;
                    case "超值首充":
                        openActivityDialog("超值首充", null);
                        break;
                    case "每日礼盒":
                        openActivityDialog("每日礼盒", null);
                        break;
                    case "甄选好礼":
                        openActivityDialog("甄选好礼", null);
                        break;
                    case "专属特惠":
                        openActivityDialog("专属特惠", null);
                        break;
                    default:
                        openActivityDialog(activityModel.getActivityId(), bundle);
                        break;
                }
            }
            break;
            case "action_chat_guide_attention":
                removeAttentionChatGuide(false);
                attentionGuideClick();
                break;
            case "action_remove_dialog_msg":
                cancelCurrentTimer();
                break;
            // Both actions resume the dialog queue.
            case "action_restart_dialog_msg":
            case "action_bestop_dialog_restart":
                showNextDialog();
                break;
            case "action_open_live_dialog":
                if (bundle != null) {
                    // A missing "goDialogType" reads as 0 and is ignored, like any value outside 1
                    // to 4.
                    int i = bundle.getInt("goDialogType");
                    switch (i) {
                        case 1:
                            showOneRecharge();
                            PartyDialogState.INSTANCE.reportDialogOpen(1);
                            break;
                        case 2://首次充值
                            Analytics.onEventGlobal("999164");
                            firstCharge();
                            break;
                        case 3:
                            showAlphaVideoPlayer();
                            break;
                        case 4:
                            if (getActivity() == null) {
                                return;
                            }
                            openNewNiuEgg();
                            break;
                        default:
                            break;
                    }

                }
                break;
            case "show_guard":
                // Guests are sent to login with request code 12. Logged-in users get anchor info
                // fetched again.
                if (AppGlobals.currentUser == null) {
                    AppUtils.openLoginActivity(getActivity(), 12);
                } else {
                    fetchAnchorInfo(roomId, true);
                    Analytics.onEventGlobal("90034");
                }
                break;
            case "action_say_hello_to_settings":
                if (bundle != null) {
                    if (bundle.getBoolean("isInLiveRoom", false)) {
                        // 跳转此页面
                        showSayHelloSetting();
                    }
                }
                break;
            case "action_new_user_pay_success_event": {
                if (AppGlobals.currentUser != null) {
                    // The user is marked as charged before the checks below, so this happens even
                    // when no dialog follows.
                    AppGlobals.currentUser.setIsCharge(1);
                }
                // The result dialog is shown only when the new-user gift count is exactly 1.
                if (NewUserHelper.INSTANCE.getGiftCount() != 1) {
                    return;
                }
                if (getContext() == null || bundle == null) {
                    return;
                }
                NewUserPaySuccessBean paySuccessBean = (NewUserPaySuccessBean) bundle.getSerializable("new_user_pay_result_data");
                // This local hides the roomId field. It takes the room's rid, and is null when
                // roomInfo is null.
                String roomId = null;
                if (roomInfo != null) {
                    roomId = String.valueOf(roomInfo.getRid());
                }

                if (paySuccessBean != null) {
                    refreshFollowStatusAndBanner(paySuccessBean);

                    NewUserPayResultDialog dialog = new NewUserPayResultDialog(getActivity(), paySuccessBean, roomId);
                    dialog.setSendGiftToUser(new StringPairCallback(this));
                    dialog.show();
                }
            }
            break;
            case "action_new_user_interaction_call_gone":
                if (bundle == null) {
                    return;
                }
                showNextDialog();
                // Hides the interaction view only while its current type is 0. Its pending
                // runnable is removed first, so it does not run once the view is gone.
                if (newUserInteractionView != null && newUserInteractionView.getCurrentType() == 0) {
                    newUserInteractionView.removeCallbacks(newUserInteractionView.getMRunnable());
                    newUserInteractionView.setVisibility(View.GONE);
                }
                break;
            case "action_chat_message_unread":
            case "action_chat_greet_message_unread":
            case "action_systemmessage_refresh":
            case "action_dynamic_message_unread":
                switchPrivateChatIv();
                break;
            case "action_live_room_send_chat_msg_open_input":
                String chatMsgContent = bundle.getString("chatMsgContent");
                boolean isShowGuide = bundle.getBoolean("isShowGuide");
                boolean isNewUserInteraction = bundle.getBoolean("isNewUserInteraction");
                UserBase dstUser = null;
                try {
                    dstUser = (UserBase) bundle.getSerializable("dstUserBase");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (chatMsgContent != null) {
                    openPublicChat(chatMsgContent, isShowGuide, isNewUserInteraction, dstUser);
                }
                break;
            case "action_chat_emojy_animation":
            case "action_add_common_msg_tips":
                ChatMessage chatMessage = (ChatMessage) bundle.getSerializable("chatMessage");
                if (chatMessage != null) {
                    addMsgChat(chatMessage);
                }
                break;
            case "action_refersh":
                if (roomId.equals("666") || (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10))) {
                    roomInfo.getVoiceMicInfo().setIsFollow(1);
                    if (headManager != null) {
                        headManager.bindRoomInfo(roomInfo, roomShortInfo);

                    }
                }
                break;
            case "action_open_live_room_than_more":
                showMoreDialog();
                break;
            case "action_refresh_true_love_level":
                if (roomInfo == null || bundle == null) {
                    return;
                }
                int loveLevel = bundle.getInt("loveLevel");
                setTrueLoveCountAndLevel(roomInfo.getTrueLoveCount(), loveLevel);
                break;

            case "action_chat_hint":
                if (mMBInputHelper != null && bundle != null) {
                    String chatHint = bundle.getString("live_room_chat_hint");

                    if (!TextUtils.isEmpty(chatHint) && chatHint != null) {
                        openPublicChat(chatHint, true, true);
                    }
                }
                break;
            case "action_open_chat_guide":
                TouristsManager.INSTANCE.reportVisitor(7);
                if (!PartyDialogState.INSTANCE.isPartyEnabled()) {
                    showNextDialog();
                }

                break;
            case "action_re_initialize_view":
                // Reopens the same room id and type only while this fragment is on top.
                if (isTop) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(roomId);
                    anchorInfo.setRoomType(roomType);
                    AppUtils.openRoom(getContext(), anchorInfo);
                }
                break;

            case "action_anchor_exit_live_room":
                if (roomInfo != null) {
                    // Any logged-in user whose uid differs from the room's uid gets a toast and
                    // leaves. Guests and the matching uid stay.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() != roomInfo.getUid()) {
                        ToastUtils2.showLong("仅用户可进入该房间");
                        finish();
                    }
                }
                break;
            case "action_web_dismiss_gift_popup":
                // Skipped once the activity is finishing or destroyed. Otherwise the popup is
                // dismissed on the UI thread.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> dismissGiftPopupOnUiThread());

                }
                break;
            case "action_down_mic":
                if (!TextUtils.isEmpty(roomId)) {
                    ConnectVoiceApi.downMic(roomId);
                }
                break;
            case "action_live_show_gift_pop":
                // Closes the float view before preparing the gift panel, and hides the in-bag
                // hint.
                if (this.mContentFltManager != null) {
                    this.mContentFltManager.closeFloatView();
                }
                prepareLiveRoomGift();
                ViewUtils2.setGone(newUserInteractionGiftInBag);
                break;
            case "action_show_background_view":
                // Showing the background view also shows chat and footer and hides the float view.
                // Hiding it hides chat and footer.
                if (this.mContentFltManager != null) {
                    this.mContentFltManager.setFloatViewVisible(false);
                }
                isShowChatAndFooterView(true);
                showBackGroundView();
                break;
            case "action_hide_background_view":
                isShowChatAndFooterView(false);
                hideBackGroundView();
                break;
            case "action_system_click_game": {
                String openUrl = bundle.getString("openUrl");
                if (!TextUtils.isEmpty(openUrl) && roomInfo != null) {
                    AppUtils.openGameWebView(getContext(), roomInfo, openUrl, "自动跳转", 1);
                }
            }
            break;
            case "action_open_live_room_web":
                if (bundle != null) {
                    String webUrl = bundle.getString("url");
                    String webTitle = bundle.getString("title", "");
                    String extraData = bundle.getString("extraData", "");
                    int showType = bundle.getInt("show_type", 0);
                    if (!TextUtils.isEmpty(webUrl)) {
                        if (!mIsLandScape) {
                            Logger.logInfoTagged("REPORT", "url" + webUrl);
                            AppUtils.openWebView(getActivity(), roomInfo, webUrl, webTitle, showType, extraData);
                        } else {
                            // open the page after switching back to portrait
                            needOpenWeb = true;
                            needOpenWebUrl = webUrl;
                            needOpenWebShowType = showType;
                            needOpenWebTitle = webTitle;
                            needOpenWebJsonStr = extraData;
                            this.mScreenModIv.performClick();
                        }
                    }
                }
                break;
            case "action_paygame_off":
                this.mScreenModIv.performClick();
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.dismissGiftPanel();
                }
                showGift();
                break;
            case "action_live_folat_fragment":
                // The float manager is created first. The gift panel is closed, and a floatType of
                // 0 (the default when missing) shows nothing.
                createContentFloatManager();
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.dismissGiftPanel();
                }
                if (this.mContentFltManager != null && bundle != null && bundle.getInt("floatType") != 0) {
                    this.mContentFltManager.showFloat(bundle.getInt("floatType"), bundle);
                }
                break;
            case "action_refresh_year_bag":
                showSpringFestivalRedBag();
                break;
            case "action_refresh_summer_bag":
                showSummerLuckyBag(-1);
                break;
            default:
                break;
        }

    }

}
