package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ActivityCenterActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserHelper;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.pass.view.AnchoredPopupWindow;
import app.banner.BannerController;
import app.banner.AppPreferences;
import app.core.base.common.AppSettings;
import app.audio.DynamicState;
import app.data.Analytics;
import app.talmetor.GameGiftManager;
import app.core.base.common.util.LiveBaseInterface;
import app.util.LiveMsgHelper;
import app.util.ChatSender;
import app.core.base.common.util.ScreenUtil2;
import app.util.LiveRoomView;
import app.util.SessionManager;
import app.util.ChatClientManager;
import app.util.PartyDialogState;
import app.util.ViewUtils2;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.RoomTypes;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.ToastUtils3;
import app.util.Logger;
import app.live.fragment.base.callbacks.DynamicAnchorHandler;

/**
 * Shared live-room fragment logic: chat connection, gift panel entry, guides, popups and the
 * broadcast actions the room listens to.
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveBaseInterface, View.OnClickListener, BannerController.BannerCallback {
    /**
     * This handler is the one passed to the chat client in setEnterRoomAndConnectChatServer and
     * resetChatHandler.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);
    public AnchoredPopupWindow commonPopupWindow;//通用文字提醒pop
    public LiveRoomPopupManager liveRoomPopupManager;


    /**
     * Marks the fragment as in the foreground, restarts the gift and quick-message guide timers,
     * and shows the next queued web pop.
     */
    @Override
    public void onResume() {
        super.onResume();
        isTop = true;
        this.startGiftGuideTimer();
        this.startQuickMsgGuideTimer();
        this.showNextWebPop();
        // The surprise gift bag only opens when teen mode has not been shown, the flag is set, and
        // no user is logged in.
        if (!TouristsManager.INSTANCE.getTeenModeShown() && this.showSurpriseGiftBag && AppGlobals.currentUser == null) {
            this.showNextDialog();
        }
        NewUserHelper.INSTANCE.setGiftCount(1);

        if (handler != null) {
            // onResumeDelayed() runs 3000 ms later on the guide handler, so it still fires if the
            // fragment leaves the foreground in that window.
            handler.postDelayed(() -> {
                onResumeDelayed();
            }, 3000L);
        }
        if (SessionManager.isPendingLogin) {
            AppUtils.cancelPendingTask();
        }

        Logger.logPrint("TouristsAndTeenagers", "MBliveDialogHelper onResume");
        if (roomInfo != null && roomInfo.getRid() != 0) {
            DynamicState.setRid(String.valueOf(roomInfo.getRid()));
        }
        SwitchAccountsManager.INSTANCE.setBindingLogin(false);
        UserBase user = AppGlobals.currentUser;
        // Head type 2 is set only for a charged user whose new-recharge info reports recharge_day
        // 0.
        if (user != null && user.getIsCharge() == 1) {
            if (user.getNewRecharge() != null) {
                if (user.getNewRecharge().getRecharge_day() == 0) {
                    if (headManager != null) {
                        headManager.setThirdHeadType(2);
                    }
                }
            }
        }
        GameGiftManager gameGiftManager = GameGiftManager.INSTANCE;
        gameGiftManager.setEnabled(true);
        // A pending game-gift finish callback runs only when its dialog was shown and no party
        // dialog is still open.
        if (gameGiftManager.isDialogShown() && !PartyDialogState.INSTANCE.hasAnyDialogOpen()) {
            gameGiftManager.runFinishCallback();
        }
    }

    @Override
    public void onShowFloat(int entranceTypeAdFloat, Bundle bundle) {
        createContentFloatManager();
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.show(entranceTypeAdFloat, bundle);
        }
    }

    @Override
    public void onShowWebActivityDialog(ActivityInformation activityinfo) {
        showWebActivityDialog(activityinfo, false);
    }

    /*
     * 开始登陆
     */
    @Override
    public void onStartLogin() {
        refreshVideoDefault();
        AppUtils.initPhotoPicker(getActivity(), 12);
    }

    @Override
    public void onStop() {
        super.onStop();
        TouristsManager.INSTANCE.dismissPopup(commonPopupWindow);
    }


    /**
     * Runs after the user sends a chat. It records the quick-message guide as spoken for this uid,
     * marks the new-user chat task done, and stops and hides the guide. Tourists are skipped.
     */
    public void onUserChatSent() {
        if (AppGlobals.currentUser == null) return;
        AppPreferences.getInstance().setLiveQuickMsgGuideSpoken(AppGlobals.currentUser.getUid(), true);
        if (AppGlobals.currentUser.getRegNewUserInfo() != null) {
            AppGlobals.currentUser.getRegNewUserInfo().setFinishChatTask(true);
        }
        stopQuickMsgGuideTimer();
        hideQuickMsgGuide();
    }

    /**
     * The current timer is cancelled before leaving the room. activityId is only sent when it is
     * non-empty.
     */
    public void openActivityCenterPage(String activityId) {
        cancelCurrentTimer();
        Intent intent = new Intent(getContext(), ActivityCenterActivity.class);
        intent.putExtra("isFromLiveRoom", true);
        intent.putExtra("roomInfo", roomInfo);
        if (!TextUtils.isEmpty(activityId)) {
            intent.putExtra("activityId", activityId);
        }
        startActivity(intent);
        getContext().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
    }

    /**
     * The voice-room mic users and the room info are pushed to the gift manager before
     * showError(giftId), so the panel opens with current recipients.
     */
    public void openAutoSelectGift(String giftId) {
        if (mbLiveGiftManager != null) {
            if (roomType == 19 && getMbLiveVoiceManager() != null) {
                List<MoreVoiceUserInfo> backUsers = getMbLiveVoiceManager().getMicUsers();
                mbLiveGiftManager.updateVoiceUsers(backUsers);
            }
            if (roomInfo != null) {
                mbLiveGiftManager.bindRoomInfo(roomInfo);
            }
            mbLiveGiftManager.showError(giftId);
            ViewUtils2.setGone(newUserInteractionGiftInBag);
            mbLiveGiftManager.setDismissListener(mbLiveGiftPopOnDismissListener);
        }
    }

    /**
     * Launches the game whose id matches the first entry in the room's version list. If no entry
     * matches, nothing happens. A tourist gets a login prompt instead.
     */
    public void openGame(String gameId) {
        Activity context = getContext();
        if (mBannerViewManager == null || context == null) return;
        if (AppGlobals.currentUser != null) {
            Version sevenVersion = null;
            List<Version> roomVersionListData = GameCenterHelper.getRoomVersionListData();
            for (int i = 0; i < roomVersionListData.size(); i++) {
                Version version = roomVersionListData.get(i);
                if (TextUtils.equals(version.getGameId(), gameId)) {
                    sevenVersion = version;
                    break;
                }
            }
            if (sevenVersion != null)
                GameCenterHelper.onClick(context, sevenVersion, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
        } else {
            AppUtils.showLoginPrompt(context, context.getResources().getString(R.string.live_login_game));
        }
    }

    public void openGameListDialog() {
        cancelCurrentTimer();
        LittleGameManager.Companion.getINSTANCE().showGameListDialog(getActivity(), roomId);

    }

    public void openPublicChat(String msg, boolean isShowGuide, boolean isNewUserInteraction) {
        openPublicChat(msg, isShowGuide, isNewUserInteraction, null);
    }

    /**
     * Opens the gift panel. A tourist is sent to login instead, a fast double click is ignored,
     * and counterR == 1 shows a system-update toast.
     */
    public void prepareLiveRoomGift() {
        if (!ensureLegacyGiftManagerForDefaultEntry()) return;
        if (this.mbLiveGiftManager == null) return;
        if (AppGlobals.currentUser == null) {
            //未登陆 弹出登陆框
            refreshVideoDefault();
            AppUtils.initPhotoPicker(getActivity(), 12);
        } else {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (RoomTypes.counterR == 1) {
                ToastUtils3.showToast(AppGlobals.appContext.getString(R.string.system_update_not_use));
                return;
            }
            // In landscape, the screen-mode icon is clicked and needShowGiftPanel records the
            // request. The panel is not opened here.
            if (mIsLandScape) {
                needShowGiftPanel = true;
                mScreenModIv.performClick();
            } else {
                // The first-show flag is cleared once and the unread gift dot is hidden with
                // refreshGiftNew(0).
                if (AppSettings.getInstance().isGitHotFirstShow()) {
                    AppSettings.getInstance().setGitHotFirstShow(false);
                    refreshGiftNew(0);
                }

                if (roomInfo != null && mbLiveGiftManager != null) {
                    // Room type 18 binds the anchor. Room type 19 is a voice room, so recipients
                    // come from the mic users. Every other type clears the voice user before
                    // binding the anchor, because each type reports a different event id.
                    if (roomType == 18) {
                        mbLiveGiftManager.setAnchor(anchor);
                        Analytics.onEventGlobal("51001");
                    } else if (roomType == 19) {
                        //语音房
                        if (getMbLiveVoiceManager() != null) {
                            List<MoreVoiceUserInfo> backUsers = getMbLiveVoiceManager().getMicUsers();
                            mbLiveGiftManager.updateVoiceUsers(backUsers);
                        }
                        Analytics.onEventGlobal("51001");
                    } else {
                        mbLiveGiftManager.updateVoiceUser(null);
                        mbLiveGiftManager.setAnchor(anchor);
                        Analytics.onEventGlobal("90019");
                    }
                    showGift();
                }
            }
        }
    }

    /**
     * Marks the anchor as followed only when the event's owner equals the room's artist uid and
     * isFollow is 1. It never clears the follow state. Head type 2 is set in every case.
     */
    public void refreshFollowStatusAndBanner(NewUserPaySuccessBean entry) {
        if (roomInfo != null && entry.getOwner() != null && entry.getOwner() > 0 && roomInfo.getArtistuid() > 0) {
            // The owner is a boxed number, so both ids are compared as strings.
            if (TextUtils.equals(entry.getOwner().toString(), String.valueOf(roomInfo.getArtistuid()))) {
                if (entry.isFollow() == 1) {
                    roomInfo.setIsfollow(true);
                    if (headManager != null) headManager.setFollowState(true);
                }
            }
        }
        if (headManager != null) {
            headManager.setThirdHeadType(2);
        }
    }

    @Override
    public void refreshGiftNew(int type) {
        if (footer_view != null) {
            // The unread dot on the gift button shows only for a positive type.
            ViewFitterUtilKt.setVisibleOrHidden(footer_view.getGiftUnread(), type > 0);
        }
    }

    /**
     * Remembers the video's visibility before the login flow starts, so the default state can be
     * restored later.
     */
    public void refreshVideoDefault() {
        if (ns_live_video != null) {
            landVideoDefaultVisi = ns_live_video.getVisibility();
        }
    }

    public void removeAttentionChatGuide() {
        removeAttentionChatGuide(true);
    }

    public void resetAnchorInfo(final String rid) {
        HttpHelper.Companion.getInstance().getAnchorInfo(BaseLiveCommonFragment.class, rid, new DynamicAnchorHandler(this, rid));
    }

    /**
     * Points the app's chat client back at this fragment's handler, so chat messages reach this
     * room again.
     */
    public void resetChatHandler() {
        ZalvoTiaApplication.getInstance().appConfig = ChatClientManager.getInstance();
        ZalvoTiaApplication.getInstance().appConfig.updateHandler(this.handler);
    }

    /**
     * Appends one error record to a daily log file in the app files directory. The file name gets
     * a "-uid" suffix for a logged-in user. Any exception is printed and dropped, so a logging
     * failure never reaches the chat flow.
     */
    public void saveChatMsgError(String detailMsg, Exception exception, int messageWhat, String chatMsg) {
        try {
            String fileName = "LiveRoomMsgErrorLog-" + CommonUtils.todayDate();
            if (AppGlobals.currentUser != null) {
                fileName = fileName + "-" + AppGlobals.currentUser.getUid();
            }
            // Nothing is written once the activity is finishing or destroyed, because the files
            // directory and writeTempFile both need it.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                return;
            String target = getActivity().getFilesDir().getAbsolutePath();
            if (target == null || TextUtils.isEmpty(target)) return;
            File file = new File(target + File.separator + fileName + ".log");
            if (file.exists()) {
                // 1024 * 512 = 524288 bytes. Past that size, the current file is renamed aside so
                // a fresh file starts under the same name.
                if (file.length() > 1024 * 512) {//文件大于 0.5M 就重命名生成新的日志，把旧的日志备份一下
                    File[] listFiles = new File(target).listFiles();
                    List<File> listChatFile = new ArrayList<>();
                    if (listFiles != null && listFiles.length > 0) {
                        for (File tempFile : listFiles) {
                            if (tempFile.getName().startsWith("LiveRoomMsgErrorLog") && tempFile.getName().endsWith(".log")) {
                                listChatFile.add(tempFile);//找出所有的错误日志文件
                            }
                        }
                    }
                    // The backup index is the count of all matching log files, the current one
                    // included. With three such files, the old log becomes "<name>-3.log".
                    File newNameFile = new File(target + File.separator + fileName + "-" + listChatFile.size() + ".log");
                    file.renameTo(newNameFile);//重命名旧文件
                }
            }
            // Each record starts with a timestamp and ends with a blank line, so records in one
            // file can be told apart.
            String time = CommonUtils.currentDateTime();
            detailMsg = "Log generated time-->" + time + "\n" + detailMsg;
            detailMsg = detailMsg + "\nException-->" + exception;
            detailMsg = detailMsg + "\nmessageWhat-->" + messageWhat;
            detailMsg = detailMsg + "\nchatMsg-->" + chatMsg;
            detailMsg = detailMsg + "\n\n";
            AppUtils.writeTempFile(getActivity(), detailMsg, fileName, ".log");//写入文件
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while the true-love guide is showing. Guide state is reset first if the room
     * changed, so a new room starts fresh.
     */
    public void sendAttentionChat() {
        if (isShowTrueLoveChatGuide) {
            return;
        }
        resetAttentionChatGuideStateIfRoomChanged();
        scheduleAttentionChatGuide();
    }

    /**
     * A null url is stored as "", and any other url is trimmed. The popup manager always gets the
     * same value as this field.
     */
    public void setAutoOpenUrlForQueue(String url) {
        autoOpenUrlForQueue = (url == null) ? "" : url.trim();
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.setAutoOpenUrl(autoOpenUrlForQueue);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // super runs first so the base actions stay registered. An action missing from this list
        // is never delivered to this fragment's receiver.
        super.setBroadcastFilter(filter);
        filter.addAction("action_mblive_back");
        filter.addAction("show_true_love");
        filter.addAction("action_buy_vip");
        filter.addAction("action_hide_background_view");
        filter.addAction("action_show_background_view");
        filter.addAction("action_show_chat_and_footer_view");
        filter.addAction("action_hide_chat_and_footer_view");
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_failed");
        filter.addAction("action_attention_cancel");
        filter.addAction("action_refersh");
        filter.addAction("navice_layout_dismiss");
        filter.addAction("act_guard_pay_dialog");
        filter.addAction("act_guard_pay_success");
        filter.addAction("act_guard_list_dialog");
        filter.addAction("action_show_gift2");
        filter.addAction("action_chat_emojy_animation");
        filter.addAction("action_red_package_hint");
        filter.addAction("action_paygame_off");
        filter.addAction("ACTION_REFRESH_NEW_GIFT_COUNT");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("action_dynamic_message_unread");
        filter.addAction("action_chat_message_unread");
        filter.addAction("action_chat_greet_message_unread");
        filter.addAction("navice_pay_succeed");
        filter.addAction("action_im_gift_tab_update");
        filter.addAction("action_im_gift_tab_bag_update");
        filter.addAction("action_live_show_gift_pop");
        filter.addAction("action_show_gift_and_selected_tab");
        filter.addAction("ACTION_LIVE_ROOM_SEND_CHAT");
        filter.addAction("action_unlock_gift_notify_money");
        filter.addAction("show_guard");
        filter.addAction("action_show_share");
        filter.addAction("action_show_privatechat");
        filter.addAction("action_new_user_pay_success_event");
        filter.addAction("action_ad_dialog");
        filter.addAction("action_say_hello_to_settings");
        filter.addAction("action_remove_dialog_msg");
        filter.addAction("action_restart_dialog_msg");
        filter.addAction("action_year_game_task_unread");
        filter.addAction("action_gift_wall_send_box");
        filter.addAction("act_mb_video_default");
        filter.addAction("action_chat_guide_attention");
        filter.addAction("action_web_pay_success");
        filter.addAction("com.zalvotia.login");
        filter.addAction("action_live_room_send_chat_msg");
        filter.addAction("action_live_room_send_chat_hot_word_msg");
        filter.addAction("action_live_room_send_chat_msg_open_input");
        filter.addAction("action_live_room_send_gift");
        filter.addAction("action_open_live_room_than_more");
        filter.addAction("action_open_live_room_game");
        filter.addAction("action_open_live_room_web");
        filter.addAction("action_open_orientation_portrait_login_dialog");
        filter.addAction("action_open_live_dialog");
        filter.addAction("action_recogniszer_action_up");
        filter.addAction("action_recogniszer_long_press");
        filter.addAction("action_recogniszer_action_move");
        filter.addAction("action_bestop_dialog_restart");
        filter.addAction("action_show_next_url");
        filter.addAction("action_chat_hint");
        filter.addAction("action_new_user_interaction_call_gone");
        filter.addAction("action_live_folat_fragment");
        filter.addAction("action_open_chat_guide");
        filter.addAction("ACTION_OPEN_THE_SURPRISE_GIFT_BAG");
        filter.addAction("action_user_refresh_view");
        filter.addAction("action_web_open_tab_page");
        filter.addAction("action_anchor_exit_live_room");
        filter.addAction("action_re_initialize_view");
        filter.addAction("action_down_mic");
        filter.addAction("action_open_live_room_activity_dialog");
        filter.addAction("action_open_activity_center_and_select_tab");
        filter.addAction("act_guard_success");
        filter.addAction("action_update_vip_id");
        filter.addAction("action_web_dismiss_gift_popup");
        filter.addAction("action_web_show_little_game_dialog");
        filter.addAction("action_refresh_true_love_level");
        filter.addAction("action_set_live_bottom_shadow_visible");
        filter.addAction("action_refresh_year_bag");
        filter.addAction("action_lucky_bag_hint2");
        filter.addAction("action_system_click_game");
        filter.addAction("action_finish_play_little_game");
        filter.addAction("action_shark_game_invite");
        filter.addAction("action_refresh_summer_bag");
        filter.addAction("action_show_smart_msg_tips");
        filter.addAction("action_open_activity_dialog");
        filter.addAction("action_add_common_msg_tips");
        filter.addAction("com.zalvotia.logout");
    }

    /**
     * Shows the info of a contribution-list user, or login if needed. Landscape defers through the
     * screen-mode icon and records needShowLoginDialog or needShowPersonInfoDialog.
     */
    public void setContributionTopUser(String uid) {
        if (CommonUtils.isFastDoubleClick()) return;
        if (mIsLandScape && AppGlobals.currentUser == null) {
            needShowLoginDialog = true;
            mScreenModIv.performClick();
        } else if (AppGlobals.currentUser == null && getActivity() != null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
        } else if (mIsLandScape) {
            needShowPersonInfoDialog = true;
            mScreenModIv.performClick();
            contributionTopUid = uid;
        } else {
            if (headManager != null) {
                // A uid of "0" is shown under the fixed name "神秘人". Any other uid is passed with
                // an empty name.
                if (TextUtils.equals(uid, "0") && uid != null) {
                    headManager.setUser(uid, "神秘人");
                } else {
                    headManager.setUser(uid, "");
                }
            }
        }
    }

    /**
     * Caches the chat-dialog offset, in portrait only and only when the video view exists. A voice
     * room uses half the screen height.
     */
    public void setDialogHeight() {
        if (ns_live_video != null && !mIsLandScape) {
            int videoHeight = ns_live_video.getHeight();
            if (roomType == 19) {
                LiveMsgHelper.INSTANCE.setCachedOffset(ScreenUtil2.getScreenHeight(getContext()) / 2);
            } else {
                // offset = navigation height - video height - top margin. For example, 2000 - 600
                // - 100 = 1300. While heightNavigation is still 0, the offset is negative.
                int offset = (heightNavigation - videoHeight) - (int) getContext().getResources().getDimension(R.dimen.mb_live_video_margin_top);
                LiveMsgHelper.INSTANCE.setCachedOffset(offset);
            }
        }
    }

    /**
     * Connects to the chat server before entering the room. The order matters: switchRoom() runs
     * before init() and reconnect() after it, so a reconnect always uses the new user, handler and
     * room. Without a reconnect, only the handler is rebound to this fragment.
     */
    public void setEnterRoomAndConnectChatServer(RoomInfo paramRoomInfo, int enterType, boolean isConnectChatServer) {
        if (isConnectChatServer) {
            boolean isNeedEnterRoom = true;
            try {
                // If the host is not an MBLiveRoomActivity, the cast fails and is only logged.
                // isNeedEnterRoom then stays true, which forces a full room switch and reconnect.
                if (getActivity() != null) {
                    isNeedEnterRoom = ((MBLiveRoomActivity) getActivity()).isNeedEnterRoom();
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            ZalvoTiaApplication.getInstance().appConfig = ChatClientManager.getInstance();
            boolean needReconnect = isNeedEnterRoom || ZalvoTiaApplication.getInstance().appConfig.isNeedReconnect();
            if (needReconnect) {
                ZalvoTiaApplication.getInstance().appConfig.switchRoom();
            }
            ZalvoTiaApplication.getInstance().appConfig.init(AppGlobals.currentUser, handler, paramRoomInfo);
            if (needReconnect) {
                ZalvoTiaApplication.getInstance().appConfig.reconnect();
            } else {
                ZalvoTiaApplication.getInstance().appConfig.updateHandler(handler);
            }
        }
        setEnterRoom(paramRoomInfo, enterType, isConnectChatServer);
    }

    public void setMBLiveFragment(MBLiveFragment paramMBLiveFragment) {
        this.mMBLiveFragment = paramMBLiveFragment;
    }

    @Override
    public void setPublicChatObject(UserBase paramUserBase) {
        if (talkUtil != null) {
            talkUtil.setPublicChatTarget(paramUserBase);
        }
    }

    public String contributionTopUid;
    public RelativeLayout ns_live_video;
    public ImageView mScreenModIv;//全屏模式图标
    public LiveRoomView mbLiveGiftManager;
    /**
     * true:全屏  false:非全屏
     */
    public boolean mIsLandScape = false;
    /**
     * 视频默认的显隐状态
     */
    public int landVideoDefaultVisi = View.VISIBLE;

    /**
     * 是否处于前台
     */
    public boolean isTop = false;
    public int heightNavigation = 0;

    public BannerController mBannerViewManager;

    public TextView newUserInteractionGiftInBag;
    public ChatSender talkUtil;
    public int roomType;
    public RoomInfo roomInfo;
    public String roomId;
    public MBLiveRoomFooterView footer_view;
    public LiveRoomHeadManager headManager;

    public UserBase anchor;

    public boolean needShowPersonInfoDialog = false;//是否需要弹出用户信息弹窗
    public boolean needShowGiftPanel = false;//是否需要弹出礼物面板

    public boolean needShowLoginDialog = false;

    public boolean isShowTrueLoveChatGuide = false;

    public LiveFloatController mContentFltManager;

    public MBLiveFragment mMBLiveFragment;

    /**
     * 礼物弹窗关闭监听
     */
    public PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;

    private boolean showSurpriseGiftBag;

    /**
     * Never null, because the setter maps null to "".
     */
    private String autoOpenUrlForQueue = "";
}
