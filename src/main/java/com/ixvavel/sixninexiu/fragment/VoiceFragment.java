/*
 * Runs the voice-room screen of a live room: it shows the mic-seat panels, reacts to room socket
 * messages and local broadcasts, and drives seat, game and gift actions. It holds one VoiceManager
 * for seat UI and game views, created lazily for room types 18 and 19, and the shared
 * VoiceConnectManager singleton for the audio session, mic reporting and heartbeat. Entering a
 * room goes through setChildEnterRoom, which joins the audio room for type 19 and then builds the
 * VoiceManager. After that, handleChatMessage routes messages by id to these managers, the footer
 * views and the SharkGameManager singleton. Static counters such as
 * ConnectVoiceInfo.myRequsetLianMaiNumber and ConnectVoiceInfo.currentOptMicNum are read and
 * written from several handlers.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.BanQiuGameBean;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectDataBean;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GameExtInfo;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.SharkGameData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgHelper;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.game.shark.SharkGameManager;
import com.ixvavel.sixninexiu.view.MoreVoiceRoomCloseDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;
import com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppSettings;
import app.data.Analytics;
import app.util.CommonUtils;
import app.util.RidLogUtil;
import app.util.LiveUserActionManager;
import app.util.Logger;
import app.util.RoomHistory;
import app.util.ToastHelper;
import app.util.ValueChecks;
import app.util.ViewUtils;
import app.util.ViewUtils2;
import app.util.VoiceHeartbeatController;
import app.util.VoiceManager;
import app.util.VoiceTeamPkController;
import app.live.callback.PermissionHelper;
import app.ui.popup.AnnouncementPopup;
import app.ui.popup.EmptyPopup;
import app.agora.mic.AgoraVoiceManager;
import app.voice.connect.VoiceConnectManager;

/**
 * Relies on many inherited fields, such as roomInfo, roomType, roomId, footer_view, headManager,
 * handler and mbLiveGiftManager. Most handlers null-check them because messages and broadcasts can
 * arrive before the room or the footer is ready.
 */
public class VoiceFragment extends BaseLiveChatFragment {
    private static final String TAG = VoiceFragment.class.getSimpleName();

    /**
     * Request code for the system photo picker opened by startVoiceBackgroundPicker.
     * onActivityResult acts only on a result that carries this code.
     */
    private static final int REQUEST_CODE_VOICE_BG_PICKER = 10121;

    /**
     * Null until prepareMBLiveVoiceManager runs or a 210 broadcast message arrives. It is set back
     * to null in onDestroy after its engines are released, so every user checks for null first.
     */
    public VoiceManager mbLiveVoiceManeger;

    /**
     * Holds the VoiceConnectManager singleton. It is assigned in initData, and several callbacks
     * fetch it again if it is still null.
     */
    public VoiceConnectManager moreVoiceManager;

    /**
     * Seat number taken from the mic-permission broadcast. -1 means no seat was requested, and
     * startMicFun then does not apply.
     */
    private int userMicNumReq = -1;
    /**
     * Also taken from the mic-permission broadcast. In startMicFun, 0 applies for a seat and 1
     * starts host live; any other value does nothing.
     */
    private int isHostStatus;
    /**
     * Created in initData. It only randomises the delay before the fallback ranking refresh on
     * message 406.
     */
    private Random random;

    private AnnouncementPopup announcementPopWindow;
    private LiveMoreVoicePhizPopup mPhizPopup;

    /**
     * Effect image URL set or cleared by 415 activity messages. It is kept here so that a
     * VoiceManager created later still receives it in prepareMBLiveVoiceManager.
     */
    private String specialEffectPicUrl;

    /**
     * Audio-session listener, registered on the singleton in initData and again in
     * resetMoreVoiceManager. It forwards mic reports and per-user volume levels into this
     * fragment's UI.
     */
    private VoiceConnectManager.VoiceEventListener zegoViewCallBack = new VoiceConnectManager.VoiceEventListener() {
        @Override
        public void onMicReportSuccess(int status) {
            // footer_view may not be built yet when the first report arrives, so it is checked
            // before the phiz button is shown.
            if (footer_view != null) ViewUtils2.setVisible(footer_view.getPhizView());
            // A report for seat 0 (the host seat) also reloads the mic list; every seat re-shows
            // the phiz view.
            if (status == 0) {
                if(getMbLiveVoiceManager()!=null){
                    getMbLiveVoiceManager().loadMicList(roomId, false);
                }
            }
        }

        // Volume updates can come from the engine at any time. The manager field is filled in here
        // if missing, and the level is then spread to the seat adapters.
        @Override
        public void onVolumeChanged(String uid, float soundLevel, int pitch) {
            if(moreVoiceManager == null){
                moreVoiceManager = VoiceConnectManager.getInstance();
            }
            refreshMicVoice(uid, soundLevel);
        }
    };

    /**
     * Packs the room id string, room type and egg flag into the arguments Bundle under the keys
     * "roomId", "roomType" and "isOpenEgg".
     */
    public static VoiceFragment newInstance(String roomIdStr, int roomType, boolean isOpenEgg) {
        VoiceFragment baseLiveChatFragment = new VoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomIdStr);
        bundle.putInt("roomType", roomType);
        bundle.putBoolean("isOpenEgg", isOpenEgg);
        baseLiveChatFragment.setArguments(bundle);
        return baseLiveChatFragment;
    }

    /**
     * Only acts for room types 18 and 19 and only when roomInfo is loaded. The VoiceManager and
     * its two callbacks are created once, but the view init, the voice data and the offline state
     * are applied again on every call. footer_view must be non-null, because its heart icon is
     * passed in; setChildEnterRoom checks this before calling.
     */
    private void prepareMBLiveVoiceManager() {
        if (roomInfo != null && (roomType == 19 || roomType == 18)) {
            if (mbLiveVoiceManeger == null) {
                mbLiveVoiceManeger = new VoiceManager(getActivity(), rootView, footer_view.getVoiceHeartIcon(), roomInfo, false, headManager);
                mbLiveVoiceManeger.setFragment(this);
                // Passes on an effect URL that may have arrived by message 415 before the manager
                // existed.
                mbLiveVoiceManeger.setSpecialEffectPic(specialEffectPicUrl);
                // Called each time the seat list is reloaded. It finds this user's own seat and,
                // on the first load after joining, sets up the footer, reports the seat and starts
                // the heartbeat.
                mbLiveVoiceManeger.setRefreshMicCallback(new VoiceManager.MicListRefreshCallback() {
                    @Override
                    public <T> void onMicListRefresh(ArrayList<MicBean> micData, int myRequsetStatus, boolean isInitData) {
                        try {
                            if(moreVoiceManager == null){
                                moreVoiceManager = VoiceConnectManager.getInstance();
                            }
                            if (isInitData) {//用户加入房间 初始化麦位数据
                                moreVoiceManager.initData(true);
                            }
                            // The list index i is the seat index. Only the entry whose uid
                            // ValueChecks.isSelfUidText accepts as this user's own does any work.
                            for (int i = 0; i < micData.size(); i++) {
                                MicBean micBean = micData.get(i);
                                if (micBean != null && ValueChecks.isSelfUidText(micBean.getUid())) {
                                    // The optional seat number is updated on every refresh, not
                                    // only on the first load, so it follows seat moves.
                                    int micNum = AnnouncementPopup.Companion.rotateValue(i);
                                    ConnectVoiceInfo.currentOptMicNum = micNum;
                                    // The footer setup, the report and the heartbeat run only for
                                    // initial data. Without this check, each later list refresh
                                    // would report the seat again.
                                    if (isInitData) {
                                        // Seat 0 shows only the phiz button; every other seat also
                                        // shows the more button.
                                        if (micBean.getMicNum() == 0) {
                                            //主持
                                            footer_view.showView(footer_view.getPhizView());
                                        } else {
                                            //嘉宾
                                            footer_view.showView(footer_view.getPhizView());
                                            footer_view.showView(footer_view.getMoreView());
                                        }
                                        moreVoiceManager.updateMicNum(i);
                                        // Reports seat i as connected with result 1 and a fixed
                                        // message string. The heartbeat is started only when this
                                        // user sits in seat index 0.
                                        moreVoiceManager.reportConnectResult(i, 1, "ResultCode{mCode=0, mMsg='直接上报上麦成功'}");
                                        if (i == 0) {
                                            moreVoiceManager.startHeartBeat();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (e != null) e.printStackTrace();
                        }
                    }
                });

                mbLiveVoiceManeger.setMicClickCallback(new VoiceManager.MicClickCallback() {
                    @Override
                    public <T> void onItemClick(T clickUser) {
                        showAnchorDialogs((MoreVoiceUserInfo) clickUser);
                    }

                    @Override
                    public <T> void onUserInfoClick(MoreVoiceUserInfo moreVoiceUserInfo) {
                        // Only room type 19 points the gift panel at the clicked seat: it
                        // refreshes the panel's seat list, selects the clicked user and adds them
                        // as a gift target. For other room types the selected voice user is
                        // cleared. The gift panel is prepared in every case.
                        if (mbLiveGiftManager != null && roomType == 19) {
                            //点击了麦位，更新礼物内容
                            if (mbLiveVoiceManeger != null) {
                                List<MoreVoiceUserInfo> userInfoList = mbLiveVoiceManeger.getUserInfoList();
                                mbLiveGiftManager.updateVoiceUsers(userInfoList);
                            }
                            mbLiveGiftManager.updateVoiceUser(moreVoiceUserInfo);
                            // A null userId is parsed as 0 so that the UserBase can still be
                            // built.
                            addToSendGiftData(new UserBase(Long.parseLong(moreVoiceUserInfo.userId == null ? "0" : moreVoiceUserInfo.userId), moreVoiceUserInfo.userName));
                        } else if (mbLiveGiftManager != null) {
                            mbLiveGiftManager.updateVoiceUser(null);
                        }
                        prepareLiveRoomGift();
                    }
                });
            }
            // Type 19 also calls onRoomEnter with the room id. Type 18 hides the screen-mode
            // button instead.
            if (roomType == 19) {
                mbLiveVoiceManeger.initVoiceView(19);
                mbLiveVoiceManeger.onRoomEnter(roomId);
            } else if (roomType == 18) {
                ViewUtils.setVisibilityOrToggle(mScreenModIv, View.GONE);
                mbLiveVoiceManeger.initVoiceView(18);
            }
            // Voice data from roomInfo is applied on every call. A room status of 0 switches the
            // panel to its offline state.
            mbLiveVoiceManeger.updateVoiceData(roomInfo.getAudoData());
            if (roomInfo.getStatus() == 0) mbLiveVoiceManeger.showOfflineState();
            // The video view is removed only when the host activity is an MBLiveRoomActivity. Any
            // other activity raises ClassCastException, which is caught and printed.
            try {
                if (getActivity()!=null){
                    ((MBLiveRoomActivity) getActivity()).removeVideoView();
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            } 
        }
    }

    // 刷新各麦位上的音量显示
    private void refreshMicVoice(String uid, float micVolume) {
        // The same uid and level go to the left, right and host seat adapters, each one only if it
        // exists. Nothing happens before the VoiceManager is created.
        if (mbLiveVoiceManeger != null) {
            if (mbLiveVoiceManeger.getLeftMicAdapter() != null) {
                mbLiveVoiceManeger.getLeftMicAdapter().setUserVoiceMic(uid, micVolume);
            }
            if (mbLiveVoiceManeger.getRightMicAdapter() != null) {
                mbLiveVoiceManeger.getRightMicAdapter().setUserVoiceMic(uid, micVolume);
            }
            if (mbLiveVoiceManeger.getHostMicAdapterOf() != null) {
                mbLiveVoiceManeger.getHostMicAdapterOf().onVolumeChanged(uid, micVolume);
            }
        }
    }

    /**
     * Adds nine actions to the base filter. Each one must match a case label in onReceive, or that
     * broadcast is never handled.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("show_opt_dialog");
        intentFilter.addAction("show_gift_dialog");
        intentFilter.addAction("action_more_voice_mic_operation_per");
        intentFilter.addAction("live_more_voice_log_upload");
        intentFilter.addAction("action_voice_hostoffline");
        intentFilter.addAction("act_mb_play_state");
        intentFilter.addAction("action_updataed_userbase_for_livedialog");
        intentFilter.addAction("action_stop_voice_game_by_id");//停止游戏
        intentFilter.addAction("select_image_return");
    }

    /**
     * The voice heartbeat status and the team PK game mode are static, so they are reset to 0 each
     * time this view is built.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        refreshRecycleViewWidth();
        VoiceHeartbeatController.status = 0;
        VoiceTeamPkController.gameMode = 0;
    }

    /**
     * Sizes the chat list for the device. On a tablet it is half the screen's short side wide: a
     * tablet that is not a large-screen layout gets a fixed height of 140 dp and floats free,
     * while a large-screen layout sits below the voice panel. On a phone it sits below the voice
     * panel and fills the rest. Any exception, such as params that are not RelativeLayout params,
     * is ignored and leaves the layout as it was.
     */
    private void refreshRecycleViewWidth() {
        if (mChatListLv != null) {
            try {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mChatListLv.getLayoutParams();
                if (linearParams != null) {
                    if (CommonUtils.isTabletDevice(getActivity())) {
                        // Example: a short side of 1200 px gives a chat list 600 px wide.
                        linearParams.width = AppGlobals.screenShortSide / 2;
                        if (!CommonUtils.isLargeScreenLayout(getActivity())) {
                            linearParams.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 140);
                            linearParams.removeRule(RelativeLayout.BELOW);
                        } else {
                            linearParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                        }
                    } else {
                        linearParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                        linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        linearParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    }
                    mChatListLv.setLayoutParams(linearParams);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Left empty, so this fragment never shows the alpha video player.
     */
    @Override
    public void showAlphaVideoPlayer() {

    }

    /**
     * After the base class sets the room icons, the announcement is tried in automatic mode. That
     * mode can be held back by the daily-warning setting.
     */
    @Override
    public void setRoomIconInfo() {
        super.setRoomIconInfo();
        showAnnouncementPop(false);
    }

    @Override
    public void setRoomShortInfo(RoomShortInfo roomInfo) {
        super.setRoomShortInfo(roomInfo);
        // The game ext info from the login reply goes to applyGameExtInfo, which shows the web
        // game if the VoiceManager exists.
        HttpHelper.Companion.getInstance().loginBanqiuGame(roomId, info -> applyGameExtInfo((GameExtInfo) info));
    }

    /**
     * Kotlin callback that drops the result. A Unit-returning function can return null from Java,
     * and message 435 passes this in when the reply is not needed.
     */
    public static Unit ignoreGameExtInfo(GameExtInfo info) {
        return null;
    }
    /**
     * Kotlin callback used for the login reply in setRoomShortInfo. It returns null as the Unit
     * value.
     */
    public Unit applyGameExtInfo(GameExtInfo info) {
        updateGameExtInfo(info);
        return null;
    }

    /**
     * Does nothing when no VoiceManager exists yet, so a reply that comes before room entry is
     * dropped.
     */
    private void updateGameExtInfo(GameExtInfo info) {
        if (mbLiveVoiceManeger != null) {
            mbLiveVoiceManeger.showWebGame(info);
        }
    }

    /**
     * Handles the broadcast actions registered in setBroadcastFilter after the base class has seen
     * them. Several cases read extras without a null check, so those senders must supply a Bundle.
     */
    @Override
    public void onReceive(String action, int actionType, Bundle extras) {
        super.onReceive(action, actionType, extras);
        switch (action) {
            case "show_opt_dialog":
                MoreVoiceUserInfo voiceUserInfo = (MoreVoiceUserInfo) extras.getSerializable("user_info");
                showAnchorDialogs(voiceUserInfo);
                break;
            case "show_gift_dialog":
                prepareLiveRoomGift();
                break;
            case "action_more_voice_mic_operation_per"://开关麦权限
                // Both values are stored first because the permission request answers later.
                // startMicFun reads them only when permission is granted.
                isHostStatus = extras.getInt("isHost");
                userMicNumReq = extras.getInt("micNum");
                toAccessMicPer();
                break;
            case "action_voice_hostoffline"://房间掉线
                uploadUserHeart();
                break;
            case "act_mb_play_state":
                Logger.logDebugTagged("ACTION_MB_PLAY_STATE", "111");

                // Applies only in room type 19. is_play true sets the audio source to 100 and
                // false sets it to 0.
                if (extras != null && roomType == 19) {
                    boolean isPlay = extras.getBoolean("is_play");
                    int state = 0;
                    if (isPlay) {
                        state = 100;
                    }
                    Logger.logDebugTagged("ACTION_MB_PLAY_STATE", "is_play:" + state);
                    if (moreVoiceManager != null) {
                        moreVoiceManager.setAudioSource(state);
                    }
                }

                break;
            case "live_more_voice_log_upload":
                if (moreVoiceManager != null) {
                    moreVoiceManager.uploadLog();
                }
                break;
            case "action_updataed_userbase_for_livedialog":
                // The next dialog is shown first. A user whose charge flag is 1 also posts an
                // EmptyPopup on the EventBus.
                showNextDialog();
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsCharge() == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyPopup());
                }
                break;
            case "action_stop_voice_game_by_id":
                if (mbLiveVoiceManeger != null) {
                    mbLiveVoiceManeger.updateGameType(extras.getInt("gameType"));
                }
                break;
            case "select_image_return":
                // The upload needs a VoiceManager, extras and a non-empty Imagelinks string;
                // otherwise the broadcast is dropped.
                if (mbLiveVoiceManeger == null || extras == null) {
                    break;
                }
                String Imagelinks = extras.getString("Imagelinks");
                if (TextUtils.isEmpty(Imagelinks)) {
                    break;
                }
                mbLiveVoiceManeger.uploadBackground(Imagelinks);
        }
    }


    /**
     * Fetches the singleton again if needed and points its listener back at this fragment's
     * callbacks.
     */
    public void resetMoreVoiceManager() {
        if (moreVoiceManager == null) {
            moreVoiceManager = VoiceConnectManager.getInstance();
        }
        moreVoiceManager.setEventListener(zegoViewCallBack);
    }

    /**
     * 是否有用户在麦上
     */
    public boolean getMicHasUser() {
        // Returns true at the first entry with a non-empty userId. Null entries and entries with
        // empty ids count as free seats, and a missing or empty list gives false.
        if (mbLiveVoiceManeger != null) {
            List<MoreVoiceUserInfo> userInfoList = mbLiveVoiceManeger.getUserInfoList();
            if (userInfoList != null && userInfoList.size() > 0) {
                for (MoreVoiceUserInfo info : userInfoList) {
                    if (info != null && !TextUtils.isEmpty(info.userId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 当前麦上的数据
     */
    public List<MoreVoiceUserInfo> getMicListData() {
        // Returns null, not an empty list, while no VoiceManager exists.
        if (mbLiveVoiceManeger != null) {
            return mbLiveVoiceManeger.getUserInfoList();
        }
        return null;
    }

    /**
     * Can be null until initData has run.
     */
    @Override
    public VoiceConnectManager getMoreVoiceManager() {
        return moreVoiceManager;
    }

    @Override
    public void handleChatMessage(ChatMessage chatMessage) {
        // Dispatches on the message id. Ids without a case, and type or subtype values without a
        // branch, are ignored.
        switch (chatMessage.getMsgId()) {
            case 18://被踢出房间
                // Acts only when ValueChecks.isNull accepts the message's target uid. A type-19
                // user who still holds a seat (seat number not -1) reports leaving the connection
                // first. The finish is posted 800 ms later on handler, and onDestroy clears
                // handler callbacks.
                if (ValueChecks.isNull(chatMessage.getDstuid())) {
                    if (RoomHistory.isRoomType19(roomType)) {
                        if (moreVoiceManager != null && moreVoiceManager.getCurrentMicNum() != -1) {
                            RidLogUtil.reportExitConnect(roomId);
                        }
                    }
                    ToastHelper.showToast("您被踢出房间");
                    handler.postDelayed(() -> finish(), 800L);
                }
                break;
            case 210: {/*语音房广播消息*/
                // Builds the VoiceManager here if it is still missing and the footer exists. A
                // manager built on this path gets the room-type view but not the callbacks set in
                // prepareMBLiveVoiceManager. An existing manager gets the new data and leaves the
                // offline state. An isSend value of 1 also adds the announcement to the chat
                // before the list scrolls.
                VoiceData broadcastVoiceData = chatMessage.getAudoData();
                if (roomInfo != null && broadcastVoiceData != null) {
                    if (roomType == 19 || roomType == 18) {
                        if (mbLiveVoiceManeger == null && footer_view != null) {
                            mbLiveVoiceManeger = new VoiceManager(getActivity(), rootView, footer_view.getVoiceHeartIcon(), roomInfo, false, headManager);
                            mbLiveVoiceManeger.setFragment(this);
                            if (roomType == 18) {
                                ViewUtils.setVisibilityOrToggle(mScreenModIv, View.GONE);
                                mbLiveVoiceManeger.initVoiceView(18);
                            } else if (roomType == 19) {
                                ViewUtils.setVisibilityOrToggle(mScreenModIv, View.GONE);
                                mbLiveVoiceManeger.initVoiceView(19);
                            }
                            mbLiveVoiceManeger.updateVoiceData(broadcastVoiceData);
                        } else if (mbLiveVoiceManeger != null) {
                            mbLiveVoiceManeger.updateVoiceData(broadcastVoiceData);
                            mbLiveVoiceManeger.hideOfflineState();
                        }
                        if (broadcastVoiceData.getIsSend() == 1) {
                            addVoiceRoomAnnouncement(broadcastVoiceData);
                        }
                        scrollBefore();
                    }
                }
                break;
            }
            case 212: {//连麦公麦
                // Returns at once when the message has no connection info. Otherwise the footer
                // state is updated first, then the VoiceManager and then the connection manager
                // handle the same message.
                ConnectVoiceInfo voiceInfo = chatMessage.getVoiceLianMaiInfo();
                if (voiceInfo == null) return;
                updateMoreMicView(chatMessage);
                if (mbLiveVoiceManeger != null) {
                    mbLiveVoiceManeger.onLianMaiMessage(chatMessage);
                    mbLiveVoiceManeger.onChatMessage(chatMessage);
                }
                if (moreVoiceManager != null) {
                    moreVoiceManager.handleChatMessage(chatMessage);
                }
                break;
            }
            case 336:
                // A non-empty wings URL shows that background; an empty one removes it.
                if (mbLiveVoiceManeger != null) {
                    if (!TextUtils.isEmpty(chatMessage.getVoiceWingsBgUrl())) {
                        mbLiveVoiceManeger.showWingsBg(chatMessage.getVoiceWingsBgUrl());
                    } else {
                        mbLiveVoiceManeger.removeWingsBg();
                    }
                }
                break;
            case 406://榜单更新消息
                // Type 1 with a non-empty list sets the top users straight away. Any other content
                // makes headManager reload by room id after a random delay of 0 to 1999 ms from
                // random.nextInt(2000). Example: a draw of 750 reloads 750 ms later. A message
                // whose list is null does nothing.
                if (chatMessage.getContributionTopUserList() != null) {//如果没有数据，则随机延迟后本地刷新一次
                    if (headManager != null) {
                        if (chatMessage.getContributionTopUserList().getType() == 1 && chatMessage.getContributionTopUserList().getData() != null && !chatMessage.getContributionTopUserList().getData().isEmpty()) {
                            headManager.setTopUsers(chatMessage.getContributionTopUserList());
                        } else {
                            handler.postDelayed(() -> {
                                if (headManager != null && roomInfo != null) {
                                    headManager.setRoomId(roomInfo.getRid());
                                }
                            }, random.nextInt(2000));
                        }
                    }
                }
                break;
            case 415:

                // Only type "3" messages matter. The game-start activity stores the URL and the
                // cancel and end activities clear it to an empty string. Any other activity type
                // keeps the old value, which is still passed on again.
                if (TextUtils.equals(chatMessage.getType(),"3")){
                    if (TextUtils.equals(chatMessage.getActivityType(),"2023_halloween_game_start")){
                        specialEffectPicUrl=chatMessage.getUrl();

                    }else if (TextUtils.equals(chatMessage.getActivityType(),"2023_halloween_cancel")||TextUtils.equals(chatMessage.getActivityType(),"2023_halloween_game_end")){
                        specialEffectPicUrl="";
                    }
                    if (mbLiveVoiceManeger!=null){
                        mbLiveVoiceManeger.setSpecialEffectPic(specialEffectPicUrl);
                    }

                }

                break;
            case 435: {//banqiu
                // Only the "ban_qiu" abbreviation is handled. Type 1 sets the gift volume to -1,
                // repeats the game login with its result dropped and shows the message's ext; type
                // 5 resets the game layout.
                BanQiuGameBean bbba = chatMessage.banQiuGameBean();
                if (bbba != null) {
                    switch (bbba.getGame_abbr()) {
                        case "ban_qiu":
                            int tgpyx = bbba.getType();
                            GameExtInfo ext = bbba.getExt();
                            if (tgpyx == 1) {
                                if (mbLiveGiftManager != null) {
                                    mbLiveGiftManager.setVolume(-1);
                                }
                                HttpHelper.Companion.getInstance().loginBanqiuGame(roomId, VoiceFragment::ignoreGameExtInfo);

                                if (mbLiveVoiceManeger != null) {
                                    mbLiveVoiceManeger.showWebGame(ext);
                                }
                            } else if (tgpyx == 5) {
                                if (mbLiveVoiceManeger != null) {
                                    mbLiveVoiceManeger.resetGameLayout();
                                }
                            }
                            break;
                    }
                }
                break;
            }
            case 450://以被拉黑
                // Ignored in landscape. In portrait, a type-19 user holding a seat reports leaving
                // the connection before being forced out with the message text.
                if (!mIsLandScape) {
                    if (RoomHistory.isRoomType19(roomType)) {//语音房连麦用户接收到消息需要上报退出连麦
                        if (moreVoiceManager != null && moreVoiceManager.getCurrentMicNum() != -1) {
                            RidLogUtil.reportExitConnect(roomId);
                        }
                    }
                    forcedOutOfTheStudio(chatMessage.getMessage());
                }
                break;
            case 551://语聊房信息
                // Returning early for childType 2 skips only the break; nothing else follows in
                // this case.
                int audioType = chatMessage.getChildType();
                // While this user holds the host seat, a childType 2 message goes straight into the chat
                // list. childType 7 passes the uids whose sends succeeded to the adapter.
                if (audioType == 2) {
                    if (mbLiveVoiceManeger != null && mbLiveVoiceManeger.isCompereShowing()) {
                        addMsgChat(chatMessage);
                        return;
                    }
                } else if (audioType == 7) {
                    if (mChatAdapter != null) {
                        mChatAdapter.sendSilk(chatMessage.getSendSuccessUids());
                    }
                }
                break;
            case 1025:
                // Both the vote icon and the vote URL must be non-empty before either is stored on
                // roomInfo.
                if (!TextUtils.isEmpty(chatMessage.getVote_icon()) && !TextUtils.isEmpty(chatMessage.getVote_url())) {
                    if (roomInfo != null) {
                        roomInfo.setVote_icon(chatMessage.getVote_icon());
                        roomInfo.setVote_url(chatMessage.getVote_url());
                    }
                }
                break;
            case 46:
                Logger.logVerbose("up ---------");
                // The stream link is the linedown prefix plus the flow id, or plus the anchor rid
                // when the flow is empty. Example: prefix "p/" and rid 123 with no flow give
                // "p/123". The player is then reset with it, switched to the current screen mode,
                // and the anchor info is pointed at the new rid.
                String newLink;
                if (TextUtils.isEmpty(chatMessage.getVideo_flow())) {
                    newLink = chatMessage.getVideo_linedown() + chatMessage.getAnchorRid();
                } else {
                    newLink = chatMessage.getVideo_linedown() + chatMessage.getVideo_flow();
                }
                mMBLiveFragment.restPlayUrl("" + chatMessage.getAnchorRid(), chatMessage.getVideo_linedown(), newLink, chatMessage.getVideo_line());
                mMBLiveFragment.switchVideoMode(isFullScreenMode, mScreenModIv, true);
                if (mbLiveGiftManager != null) {
                    mbLiveGiftManager.showUserNotice(chatMessage.getUid(), chatMessage.getNickname());
                }
                resetAnchorInfo(chatMessage.getAnchorRid() + "");
                break;
            case 47:
                // Acts only when the message rid equals the voice mic rid held in roomInfo. It
                // then points the anchor info back at the room's own rid and releases the player
                // without stopping playback.
                if (roomInfo != null && roomInfo.getVoiceMicInfo() != null
                        && !TextUtils.isEmpty(chatMessage.getRid())
                        && Integer.parseInt(chatMessage.getRid()) == roomInfo.getVoiceMicInfo().getMicRid()) {
                    resetAnchorInfo("" + roomInfo.getRid());
                    mMBLiveFragment.releaseWithoutStopPlay(true);
                }
                break;
            case 778:
            case 779: {
                // Ids 778 and 779 share one handler, and subType is read as the result code. Any
                // non-empty type first records the message id and, if present, sends the raw JSON
                // as an action_live_room_socket event before the type branches.
                String type = chatMessage.getType();
                int result = chatMessage.getSubType();
                if (!TextUtils.isEmpty(type)) {
                    SharkGameManager.Companion.getINSTANCE().setCurrentGameMessageId(chatMessage.getMsgId());
                    if (!TextUtils.isEmpty(chatMessage.getJsonStr())) {
                        Bundle data = new Bundle();
                        data.putString("chatJson", chatMessage.getJsonStr());
                        EventManager.getInstance().sendEvent("action_live_room_socket", data);
                    }
                    switch (type) {
                        // Clears the invite id and, for a logged-in user, stores the game data
                        // even when it is null. Only id 778 closes the invite dialog. The game
                        // starts only if this user is the playing anchor or the playing user.
                        case "1": {
                            SharkGameManager.Companion.getINSTANCE().setGameInviteId("");
                            if (AppGlobals.currentUser != null) {
                                SharkGameData gameData = chatMessage.getSharkGameData();
                                if (roomInfo != null) {
                                    roomInfo.setShakeGm(gameData);
                                }
                                if (chatMessage.getMsgId() != 779) {
                                    SharkGameManager.Companion.getINSTANCE().dismissGameInviteDialog();
                                }
                                if (SharkGameManager.Companion.getINSTANCE().isPlayGameAnchor(roomInfo)
                                        || SharkGameManager.Companion.getINSTANCE().isPlayGameUser(roomInfo)) {
                                    SharkGameManager.Companion.getINSTANCE().startSharkGame(getActivity(), roomInfo);
                                }
                            }
                            break;
                        }
                        // Opens the point-battle web view for everyone. For a playing user, id 779
                        // always refreshes the invite status; for id 778, result 2 refreshes it
                        // and any other result closes the invite dialog.
                        case "2": {
                            SharkGameData mGameData = chatMessage.getSharkGameData();
                            if (roomInfo != null && mGameData != null) {
                                roomInfo.setShakeGm(mGameData);
                            }
                            SharkGameManager.Companion.getINSTANCE().openPointBattleGameWeb(getActivity(), roomInfo, chatMessage);
                            if (chatMessage.getMsgId() == 779 && SharkGameManager.Companion.getINSTANCE().isPlayGameUser(roomInfo)) {
                                SharkGameManager.Companion.getINSTANCE().refreshInviteStatus(getActivity(),roomInfo,type, result, chatMessage.getMsgId());
                            } else if (SharkGameManager.Companion.getINSTANCE().isPlayGameUser(roomInfo)) {
                                if (result == 2) {
                                    SharkGameManager.Companion.getINSTANCE().refreshInviteStatus(getActivity(),roomInfo,type, result, chatMessage.getMsgId());
                                } else {
                                    SharkGameManager.Companion.getINSTANCE().dismissGameInviteDialog();
                                }
                            }
                            break;
                        }
                        // Closes the game view, using the room's video and fill types or 0 and 0
                        // without roomInfo. Id 779 passes the result and the award, which may be
                        // null, to the point-battle finish; id 778 shows a reward dialog only when
                        // the result is 1 and an award exists.
                        case "5": {
                            SharkGameData sharkGameData = chatMessage.getSharkGameData();
                            if (roomInfo != null && sharkGameData != null) {
                                roomInfo.setShakeGm(sharkGameData);
                            }
                            SharkGameManager.Companion.getINSTANCE().setGameInviteId("");
                            if (roomInfo != null) {
                                SharkGameManager.Companion.getINSTANCE().finishGameView(getActivity(), roomInfo.getVideoType(), roomInfo.getFillType());
                            } else {
                                SharkGameManager.Companion.getINSTANCE().finishGameView(getActivity(), 0, 0);
                            }
                            if (chatMessage.getMsgId() == 779) {
                                SharkGameManager.Companion.getINSTANCE().handlePointBattleFinish(getActivity(),
                                        roomInfo,
                                        result,
                                        sharkGameData != null ? sharkGameData.getGuess_award() : null);
                            } else {
                                if (result == 1) {//猜中奖励不为空
                                    if (sharkGameData != null && sharkGameData.getGuess_award() != null) {
                                        SharkGameManager.Companion.getINSTANCE().showGameRewardDialog(getActivity(), sharkGameData.getGuess_award(), null);
                                    }
                                }
                            }
                            break;
                        }
                        // For a logged-in user, stores the game data and shows the invite dialog
                        // only to the playing anchor or the playing user.
                        case "6": {
                            SharkGameManager.Companion.getINSTANCE().setGameInviteId("");
                            if (AppGlobals.currentUser != null) {
                                SharkGameData mGameData = chatMessage.getSharkGameData();
                                if (roomInfo != null) {
                                    roomInfo.setShakeGm(mGameData);
                                }
                                if (SharkGameManager.Companion.getINSTANCE().isPlayGameAnchor(roomInfo)
                                        || SharkGameManager.Companion.getINSTANCE().isPlayGameUser(roomInfo)) {
                                    SharkGameManager.Companion.getINSTANCE().showGameInviteDialog(getActivity(), roomInfo, type, chatMessage.getMsgId());
                                }
                            }
                            break;
                        }
                        // Stores non-null game data and refreshes the invite status only for the
                        // playing user.
                        case "7": {
                            SharkGameManager.Companion.getINSTANCE().setGameInviteId("");
                            if (AppGlobals.currentUser != null) {
                                SharkGameData mGameData = chatMessage.getSharkGameData();
                                if (roomInfo != null && mGameData != null) {
                                    roomInfo.setShakeGm(mGameData);
                                }
                                if (SharkGameManager.Companion.getINSTANCE().isPlayGameUser(roomInfo)) {
                                    SharkGameManager.Companion.getINSTANCE().refreshInviteStatus(getActivity(),roomInfo,type, result,chatMessage.getMsgId());
                                }
                            }
                            break;
                        }
                        case "8":
                            // The subtype is passed straight through as the game mic status.
                            SharkGameManager.Companion.getINSTANCE().setMicStatus(chatMessage.getSubType());
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Needs the announcement view and roomInfo. The popup is created once and only while a Context
     * is available. It shows only for room type 19 with a non-empty nickname and an existing
     * VoiceManager. A click always shows it; the automatic path first resets the daily warning and
     * then shows it only when the warn setting is off and the host seat is not showing.
     */
    private void showAnnouncementPop(Boolean isClick) {
        TextView annView = (TextView) rootView.findViewById(R.id.tv_voice_announcement);
        if (annView == null || roomInfo == null) {
            Logger.logDebugTagged("AnnouncePop : ", "null");
            return;
        }
        if (announcementPopWindow == null) {
            if (getContext() != null) {
                announcementPopWindow = new AnnouncementPopup(getContext());
            }
        }
        if (!TextUtils.isEmpty(roomInfo.getNickname())) {
            if (roomInfo.getRoomType() == 19 && mbLiveVoiceManeger != null) {
                // The nickname gets a fixed welcome suffix before it is passed to the popup as the
                // title.
                String nickname = roomInfo.getNickname() + "欢迎您";
                String topicContent = mbLiveVoiceManeger.getTopicContent();
                if (isClick) {
                    if (announcementPopWindow != null) {
                        announcementPopWindow.showAnnouncement(annView, nickname, topicContent, false);
                    }
                } else {
                    AnnouncementPopup.Companion.resetDailyWarn();
                    boolean showAnnounce = !AppSettings.getInstance().isVoiceRoomAnnounceWarn() && !mbLiveVoiceManeger.isCompereShowing();
                    if (showAnnounce) {
                        if (announcementPopWindow != null) {
                            announcementPopWindow.showAnnouncement(annView, nickname, topicContent, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter on each call. It returns null while the fragment has no activity.
     */
    @Override
    public MBChatRecyclerAdapter getChatAdapter() {
        if (getActivity() == null) return null;
        return new MBChatRecyclerAdapter(getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mb_liveroom_voice_layout;
    }

    /**
     * A voice room never reports a PK in progress.
     */
    @Override
    public boolean isPkIng() {
        return false;
    }

    @Override
    public void initManager() {
        super.initManager();
    }

    @Override
    public void showAttentionGuide() {

    }

    /**
     * Runs after the base data setup. It takes the connection singleton, hooks up the listener and
     * creates the Random that message 406 needs, so room messages should not be handled before
     * this.
     */
    @Override
    public void initData() {
        super.initData();
        moreVoiceManager = VoiceConnectManager.getInstance();
        moreVoiceManager.setEventListener(zegoViewCallBack);
        random = new Random();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.logDebug(TAG + "-->onAttach");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug(TAG + "-->onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logDebug(TAG + "-->onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below only add voice-room behaviour.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pk_punishment:
            case R.id.iv_room_file:
                // Double taps are ignored, and nothing opens until roomInfo is loaded.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (roomInfo == null) {
                    return;
                }
                // In landscape without a logged-in user, a login dialog is flagged and the
                // screen-mode button is clicked instead of opening the anchor info.
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true;
                    mScreenModIv.performClick();
                    return;
                }
                // The anchor info opens only when the black-house value is 0. The analytics event
                // is sent in either case: 51000 for voice rooms and 90015 otherwise.
                if (roomInfo.getBlackHouse() == 0) {
                    setDialogHeight();
                    showAnchorInfo();
                }
                if (roomType == 18 || roomType == 19) {
                    Analytics.onEventGlobal("51000");
                } else {
                    Analytics.onEventGlobal("90015");
                }
                break;
            case R.id.tv_voice_announcement:
                showAnnouncementPop(true);
                break;
            case R.id.iv_voiceroom_mic:
                // The host opens the connection dialog and hides the mic tag when the static
                // request count is 0 or more. Other users apply for a seat.
                if (RoomInfo.isCompere) {
                    if (mbLiveVoiceManeger != null) {
                        mbLiveVoiceManeger.showConnectDialog();
                    }
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber >= 0) {
                        if (footer_view != null)
                            footer_view.getMicTag().setVisibility(View.GONE);
                    }
                } else {
                    if (mbLiveVoiceManeger != null) {
                        if (moreVoiceManager != null && moreVoiceManager.getCurrentMicNum() != -1) {//为-1时不是连麦用户，需要先申请上麦
                            int txt = moreVoiceManager.getCurrentMicNum();
                            // The current seat number goes through AnnouncementPopup.rotateValue
                            // and the result minus one is passed on. A user not on a seat passes
                            // 0.
                            int at = AnnouncementPopup.Companion.rotateValue(txt);
                            Logger.logDebugTagged("AudienceDialogs 1 : ", moreVoiceManager.getCurrentMicNum() + " , " + (at - 1));
                            mbLiveVoiceManeger.onAudienceApply(at - 1);
                        } else {
                            mbLiveVoiceManeger.onAudienceApply(0);
                        }
                    }
                }
                break;
            case R.id.iv_interaction_phiz:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (roomInfo == null || rootView == null) return;
                // The phiz popup is built on first use and reused after that.
                if (mPhizPopup == null) {
                    mPhizPopup = new LiveMoreVoicePhizPopup(this, 1, roomInfo);
                }
                mPhizPopup.showPopup(rootView);
                break;
            default:
                break;
        }
    }

    @Override
    public void switchScreenCheck() {
    }

    /**
     * In room type 19 with both managers present, the gift panel's seat list is refreshed and
     * every seat whose userId equals "" + uid is selected and added as a gift target. A null uid
     * compares as the text "null". The gift panel opens in every case.
     */
    public void sendToGift(String uid) {

        if (mbLiveGiftManager != null && roomType == 19) {
            //点击了麦位，更新礼物内容
            if (mbLiveVoiceManeger != null) {
                List<MoreVoiceUserInfo> userInfoList = mbLiveVoiceManeger.getUserInfoList();
                mbLiveGiftManager.updateVoiceUsers(userInfoList);
                for (int i = 0; i < userInfoList.size(); i++) {
                    MoreVoiceUserInfo mUser = userInfoList.get(i);
                    if (mUser != null && TextUtils.equals(mUser.userId, "" + uid)) {
                        mbLiveGiftManager.updateVoiceUser(mUser);
                        addToSendGiftData(new UserBase(Long.parseLong(mUser.userId == null ? "0" : mUser.userId), mUser.userName));
                    }
                }
            }
        }
        showGift();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logDebug(TAG + "-->onActivityCreated");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logDebug(TAG + "-->onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logDebug(TAG + "-->onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug(TAG + "-->onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.logDebug(TAG + "-->onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logDebug(TAG + "-->onStop");
    }

    @Override
    public void onDestroyView() {
        Logger.logDebug(TAG + "-->onDestroyView");
        // The cleanup runs before super.onDestroyView, while the views still exist: the SVG cache
        // is cleared, the voice room is reset, the VIP-seat flag is cleared and an open
        // announcement popup is dismissed.
        VoiceGameSvgHelper.INSTANCE.clearAll();
        if (mbLiveVoiceManeger != null) {
            mbLiveVoiceManeger.resetVoiceRoom();
        }
        if (AppGlobals.currentUser != null) AppGlobals.currentUser.setIsVipSeat(0);
        if (announcementPopWindow != null && announcementPopWindow.isShowing()) {
            announcementPopWindow.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the engines and drops the VoiceManager. Removing every handler callback also
        // cancels a pending delayed finish and a pending ranking refresh.
        super.onDestroy();
        Logger.logDebug(TAG + "-->onDestroy");
        if (mbLiveVoiceManeger != null) {
            mbLiveVoiceManeger.releaseEngines();
            mbLiveVoiceManeger = null;
        }
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logDebug(TAG + "-->onDetach");
    }

    @Override
    public void finish() {
        super.finish();
        Logger.logDebug(TAG + "-->onDetach");
        // The game state is reset after the base finish, if a VoiceManager exists.
        if (mbLiveVoiceManeger != null) mbLiveVoiceManeger.resetGameState();
    }


    /**
     * 申请麦克风权限后执行上麦操作
     */
    private void toAccessMicPer() {
        // startMicFun runs only from the permission-granted callback, using the host status and
        // seat number stored when the broadcast arrived.
        PermissionHelper.getInstance().requestRecordAudioPermission(getActivity(), () -> {
            startMicFun();
        });
    }

    private void startMicFun() {
        // Status 0 applies for the stored seat when the room id is non-empty and the seat is not
        // -1. Status 1 starts host live for a non-empty room id.
        if (isHostStatus == 0) {
            if (!TextUtils.isEmpty(roomId)) {
                if (userMicNumReq != -1) {
                    if (mbLiveVoiceManeger != null) {
                        mbLiveVoiceManeger.applyMic(roomId, userMicNumReq);//申请连麦
                    }
                }
            }
        } else if (isHostStatus == 1) {
            if (moreVoiceManager != null) {
                if (!TextUtils.isEmpty(roomId)) {
                    moreVoiceManager.setHostLive(roomId);
                }
            }
        }
    }

    //连麦内容
    private void updateMoreMicView(ChatMessage chat) {
        // Switches on the connection message type. Types that are not handled leave the footer
        // unchanged.
        ConnectVoiceInfo voiceInfo = chat.getVoiceLianMaiInfo();
        if (voiceInfo == null) return;
        switch (voiceInfo.type) {
            case 0:
                // The host is shown the mic tag for a new request.
                if (RoomInfo.isCompere) {
                    if (footer_view != null) {
                        footer_view.getMicTag().setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                // Only result 6 resets the host's request count and hides the tag.
                if (voiceInfo.actRes == 6) {
                    if (RoomInfo.isCompere) {
                        resetLianMaiNumber();
                    }
                }
                break;
            case 3://禁麦
                if (RoomInfo.isCompere) {
                    // Hides the host's mic tag once the shared request count is 0 or below.
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber <= 0) {
                        if (footer_view != null) {
                            footer_view.getMicTag().setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 5: //关闭
                // Closing the room swaps the phiz button for the more button, clears the request
                // count and marks this user as off-seat with -1. A dialog is shown whose click
                // finishes the screen, and the RTC session is stopped.
                if (footer_view != null) {
                    ViewUtils2.setGone(footer_view.getPhizView());
                    ViewUtils2.setVisible(footer_view.getMoreView());
                }
                resetLianMaiNumber();
                if (moreVoiceManager != null) {
                    moreVoiceManager.updateMicNum(-1);
                }
                if (getActivity() != null) {
                    MoreVoiceRoomCloseDialog dialog = new MoreVoiceRoomCloseDialog(getActivity());
                    dialog.show();
                    dialog.setOnClickCallback(type -> {
                        finish();
                    });
                }
                if(moreVoiceManager!=null){
                    moreVoiceManager.stopRtcSession();
                }
                break;

            case 21://移交房间连麦权限
                // When the source is seat 0 and ValueChecks.isNull accepts the source uid, the
                // request count is reset and the heartbeat stops. Any null source uid also swaps
                // the phiz button for the more button.
                if (voiceInfo.srcMicNum == 0 && ValueChecks.isNull(voiceInfo.srcuid)) {
                    resetLianMaiNumber();
                    if (moreVoiceManager != null) {
                        moreVoiceManager.stopHeartBeat();
                    }
                }

                if (ValueChecks.isNull(voiceInfo.srcuid)) {
                    if (footer_view != null) {
                        ViewUtils2.setGone(footer_view.getPhizView());
                        ViewUtils2.setVisible(footer_view.getMoreView());
                    }
                }
                break;
        }
    }

    private void resetLianMaiNumber() {
        // The count is static and shared through ConnectVoiceInfo, so resetting it affects every
        // reader, not just this fragment.
        ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
        if (footer_view != null) {
            footer_view.getMicTag().setVisibility(View.GONE);
        }
    }

    private void showAnchorDialogs(MoreVoiceUserInfo voiceUserInfo) {
        // Does nothing for a null user or when nobody is logged in. A null userId maps to uid 0.
        if (voiceUserInfo == null || AppGlobals.currentUser == null) return;
        UserBase userBase = new UserBase(Long.parseLong(voiceUserInfo.userId == null ? "0" : voiceUserInfo.userId), voiceUserInfo.userName);
        if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
            // Identity "3" opens the dialog with level 8. Otherwise the level starts at 3, drops
            // to 2 for a room manager and to 1 for the room owner; the owner check comes last and
            // wins. Example: a manager who owns the room gets level 1.
            LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, 8));
        } else {
            int level = 3;
            if (AppGlobals.currentUser.getManagerLevel() > 0) {
                //房间管理员
                level = 2;
            }
            if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) {
                //房主
                level = 1;
            }
            LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, level));
        }
    }

    @Override
    public VoiceManager getMbLiveVoiceManager() {
        // Null before room entry or a 210 message, and again after onDestroy.
        return mbLiveVoiceManeger;
    }

    public void showVoiceOffLine() {
        // Ignored while no VoiceManager exists.
        if (mbLiveVoiceManeger != null) {
            mbLiveVoiceManeger.showOfflineState();
        }

    }


    @Override
    public void setChildEnterRoom(RoomInfo enterRoomInfo, int type) {
        // Hides the video view before anything else. For room type 19 it stores the connection
        // token, applies a non-zero sound quality and joins the audio room before the seat UI is
        // built. Any exception is reported through CrashReport and not thrown further.
        try {
            ViewUtils2.setInvisible(ns_live_video);
            if (roomInfo.getRoomType() == 19) {
                ConnectDataBean connectDataBean = roomInfo.getConnectData();
                if (connectDataBean != null) {
                    ConnectVoiceInfo.agoia_token = connectDataBean.getAgoraToken();
                }
                if (roomInfo.getAgoraSoundQuality() != 0) {
                    AgoraVoiceManager.getInstance().setAgoraSoundQuality(roomInfo.getAgoraSoundQuality());
                }
                VoiceConnectManager.getInstance().joinRoom(roomInfo);
            }
            if (footer_view != null) {
                // The VoiceManager is built only when the footer exists, since its constructor
                // needs the footer's heart icon.
                prepareMBLiveVoiceManager();
            }
            switchChatListHeight(mIsLandScape);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("直播间VoiceFragment-》setChildEnterRoom异常捕获_______e=" + e));
        }
    }


    @Override
    public void showRankingCareer(PersonalInfoBean mPersonalBean) {

    }

    @Override
    public void moreMicUiDismiss() {
        super.moreMicUiDismiss();
        // The hot-word layout stays visible only while the left panel is sliding. In room type 19
        // the mic container and banner are hidden as well.
        if (hotWordLayout != null && leftAnimHelper != null) {
            hotWordLayout.setVisibility(leftAnimHelper.isSliding() ? View.VISIBLE : View.GONE);
        }
        ViewUtils2.setGone(hotwordView);
        if (RoomHistory.isRoomType19(roomType)) {
            if (footer_view != null) {
                footer_view.getMicContainer().setVisibility(View.GONE);
            }
            if (mBannerViewManager != null) {
                mBannerViewManager.setVisible(false);
            }
        }
    }

    @Override
    public void moreMicUiShow() {
        super.moreMicUiShow();
        // Slides the game view and, in room type 19, shows the mic container and the banner again.
        if (mbLiveVoiceManeger != null) {
            mbLiveVoiceManeger.slideGameView();
        }
        if (RoomHistory.isRoomType19(roomType)) {
            if (footer_view != null) {
                footer_view.getMicContainer().setVisibility(View.VISIBLE);
            }
            if (mBannerViewManager != null) {
                mBannerViewManager.setVisible(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only on API 23 and later, and only while the activity is alive and not finishing. The
        // chat list is resized only when a VoiceManager exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().onScreenChanged();
                refreshRecycleViewWidth();
            }

        }
    }


    public void startVoiceBackgroundPicker() {
        // The picked image comes back through onActivityResult with REQUEST_CODE_VOICE_BG_PICKER.
        if (getContext() == null) return;
        Intent intent = SystemPhotoPickerActivity.createSingleImagePickIntent(getContext());
        startActivityForResult(intent, REQUEST_CODE_VOICE_BG_PICKER);
    }

    public void startLegacyVoiceBackgroundPicker() {
        if (getActivity() == null) return;
        // Launches PhtotoWingsActivity as a new task, with no request code, so no result comes
        // back to this fragment.
        Intent intent = new Intent(getActivity(), PhtotoWingsActivity.class);
        intent.putExtra("potoType", PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Acts only for this picker's code, a RESULT_OK result and an existing VoiceManager. The
         // first URI is copied to a local path, which is uploaded only when it is non-empty.
         if (requestCode == REQUEST_CODE_VOICE_BG_PICKER && resultCode == Activity.RESULT_OK && mbLiveVoiceManeger != null) {
            String diskPath = null;
             if (data != null) {
                 Uri originalUri = SystemPhotoPickerActivity.getFirstResultUri(data);
                 diskPath = SystemPhotoPickerActivity.copyUriToLocalPath(getContext(), originalUri);
             }
            if (!TextUtils.isEmpty(diskPath)) {
                mbLiveVoiceManeger.uploadBackground(diskPath);
            }
        }
    }
}
