/*
 * Handles what a viewer can do with another user in a live room, through one shared instance that
 * opens dialogs and routes their choices. showPersonalDialogWithRegiment works out the target uid
 * from a UserBean, opens the personal info dialog and keeps the fragment, target user and dialog
 * in fields. The dialog's callbacks and delayed Handler tasks read those fields to open a private
 * or public chat, send a gift, toggle manager rights, ban or unban speech, or show the medal wall.
 * onDismiss, the room-closing broadcast, releaseDialog and releaseAll undo that state. The class
 * also builds report, blacklist, kick, mystery-user and dynamic-publish dialogs.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.pickerutil.AnchorPicker;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.DynamicBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.MysteryManDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.Unit;

import app.core.AppGlobals;
import app.live.callback.AppConfig;
import app.event.EventManager;
import app.banner.ScreenCaptureHelper;
import app.data.Analytics;
import app.live.callback.ServerApi;

/**
 * Acts as a broadcast receiver through BaseBroadcastReceiver and as the dismiss listener of the
 * personal dialog, so the one instance both reacts to room closing and restores room UI when the
 * dialog goes away.
 */
public class LiveUserActionManager extends BaseBroadcastReceiver implements DialogInterface.OnDismissListener {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_AUDIENCE = 1;
    public static final int TYPE_ANCHOR_INFO = 1;
    public static final int TYPE_USER_INFO = 2;
    /**
     * The ACTION_* values are the same codes handlePersonalAction switches on: 3 private chat, 4
     * gift, 5 manager, 6 job, 7 ban speak, 8 love.
     */
    public static final int ACTION_LOVE = 8;
    public static final int ACTION_PRIVATE_CHAT = 3;
    public static final int ACTION_GIFT = 4;
    public static final int ACTION_MANAGER = 5;
    public static final int ACTION_BAN_SPEAK = 7;
    public static final int ACTION_JOB = 6;
    /**
     * Request code that onPublishTypeSelected passes to startDynamicPublish when typePublic is 1.
     */
    private static final int REQUEST_DYNAMIC_PUBLISH = 17;
    public static final String TAG = LiveUserActionManager.class.getSimpleName();
    /**
     * Set lazily by getInstance and cleared by releaseAll, so after a release the next caller gets
     * a new object with empty fields.
     */
    private static LiveUserActionManager instance;
    /**
     * Set only when a personal dialog opens and cleared in onDismiss and releaseAll; the gift step
     * and the anchor-info update do nothing while it is null.
     */
    private LiveBaseInterface liveFragment;
    public int viewState = TYPE_DEFAULT;

    /**
     * new Handler() with no Looper binds to the Looper of the thread that creates the instance. It
     * runs the 600 ms private-chat step and the 200 ms gift step, and those tasks are removed on
     * dismiss, on room closing and in releaseAll.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();

    /**
     * Holds the latest non-personal dialog; each show method overwrites it, so only the last one
     * can be closed by releaseDialog or releaseAll.
     */
    private BaseDialog currentDialog;
    private PersonalInforDialog personalDialog;

    /**
     * Target of the manager, job, ban and gift actions; first taken from the UserBean, then
     * replaced when the dialog reports full user data.
     */
    private UserBase currentUser;
    /**
     * Stored by setPhoneLiving and copied into each personal dialog when it is created.
     */
    private boolean isPhoneLiving;

    /**
     * Builds a bottom sheet with a single red option; its second option is hidden, so only type 1
     * can arrive, and that sends the kick request for user in roomId.
     */
    private void showKickDialog(Activity act, final UserBase user, final String roomId) {
        if (act == null) return;
        currentDialog = CurrencyBottomDialog.create(act)
                .setFirstText("踢出去")
                .setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback(type -> {
                    if (type == 1) {
                        ServerApi.getInstance().sendRoomAction("https://api.streamhost.example/userright/kickuser", 0, user, roomId, 0, has -> {

                        });
                    }
                });
    }

    /**
     * Limits gifting only in rooms that RoomHistory.isRoomType19 accepts, where the uid must pass
     * RidLogUtil.isUidValid; otherwise it shows a toast and returns false. With no fragment or no
     * room info it returns true.
     */
    private boolean canSendGiftInRoom(long mUid) {
        if (liveFragment != null && liveFragment.getRoomInfo() != null) {
            if (RoomHistory.isRoomType19(liveFragment.getRoomInfo().getRoomType())) {
                if (!RidLogUtil.isUidValid(mUid)) {
                    ToastUtil2.showToast(AppGlobals.appContext, "当前房间只能给在麦上的用户送礼！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks instance again inside the class lock, so two threads racing on the first call build a
     * single object.
     */
    public static LiveUserActionManager getInstance() {
        if (instance == null) {
            synchronized (LiveUserActionManager.class) {
                if (instance == null) {
                    instance = new LiveUserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only these two fragment classes expose hideAudienceView; for any other fragment nothing is
     * hidden.
     */
    private void hideAudience(LiveBaseInterface fragment) {
        if (fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).hideAudienceView();
        } else if (fragment instanceof MBPlayLiveFragment) {
            ((MBPlayLiveFragment) fragment).hideAudienceView();
        }
    }

    /**
     * Static and returning kotlin Unit (always null here) so it can be passed as a Kotlin
     * callback. typePublic 0 opens DynamicPublicFragment with the type and optional topic, 1 goes
     * through startDynamicPublish, and other values do nothing. A null typePublic throws when it
     * is unboxed for the comparison.
     */
    public static Unit onPublishTypeSelected(Topic data, FragmentActivity act, Integer typePublic) {
        if (typePublic == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type_public", typePublic);
            if (data != null) bundle.putParcelable("topic", data);
            SubPageActivity.start(act, bundle, DynamicPublicFragment.class);
        } else if (typePublic == 1) {
            LiveUserActionManager.getInstance().startDynamicPublish(act, data, REQUEST_DYNAMIC_PUBLISH);
        }
        return null;
    }

    /**
     * Posted with a delay by dismissGiftDialogDelayed; it opens the gift panel on the stored
     * fragment, then closes the personal dialog.
     */
    private void showGiftAndDismissDialog() {
        if (liveFragment != null) {
            liveFragment.showGift();
        }
        if (personalDialog != null) {
            personalDialog.dismiss();
        }
    }

    /**
     * With no activity or bean it only shows a toast. The room id stays empty when the bean has no
     * room info, and any exception while building the dialog is caught, leaving currentDialog as
     * it was.
     */
    public void showMysteryManDialog(Activity act, UserBean uBean, long mUid) {
        if (act == null || uBean == null) {
            ToastUtil2.showText("神秘人不支持查看哦~");
            return;
        }
        try {
            String rid = "";
            if (uBean.getRoomInfo() != null) {
                rid = String.valueOf(uBean.getRoomInfo().getRid());
            }
            final String mRid = rid;
            currentDialog = MysteryManDialog.create(act, uBean, mUid)
                    .setOnClickCallback(type -> onMysteryManAction(uBean, act, mRid, mUid, type));
        } catch (Exception e) {
        }
    }

    /**
     * Type 1 opens the kick sheet when the bean has a UserBase; type 2 opens the report page built
     * with report type "4" for mUid.
     */
    private void onMysteryManAction(UserBean uBean, Activity act, String mRid, long mUid, int type) {
        if (type == 1) {
            if (uBean.getUserBase() != null) {
                showKickDialog(act, uBean.getUserBase(), mRid);
            }
        } else if (type == 2) {
            String reportUrl = ScreenCaptureHelper.instance.buildReportUrl("1", String.valueOf(mUid), "4", null, null);
            AppNavigator.openGameActivity(act, reportUrl, "举报", 5);
        }
    }

    /**
     * Offers report (type 1) and blacklist (type 2) for mUid; the choice is handled by
     * onReportOrBlackClick.
     */
    public void showReportDialog(Activity act, long mUid) {
        if (act == null) return;
        currentDialog = CurrencyBottomDialog.create(act)
                .setText("举报", "拉黑")
                .setOnClickCallback(type -> onReportOrBlackClick(act, mUid, type));
    }

    /**
     * Reporting needs a logged-in user and uses report type "3"; blacklisting always uses the
     * non-anchor wording (isAnchor false).
     */
    private void onReportOrBlackClick(Activity act, long mUid, int type) {
        if (type == 1) {
            if (AppGlobals.currentUser != null) {
                String reportUrl = ScreenCaptureHelper.instance.buildReportUrl("1", String.valueOf(mUid), "3", null, null);
                AppNavigator.openGameActivity(act, reportUrl, "举报", 5);
            }
        } else if (type == 2) {
            showBlacklistDialog(act, false, mUid);
        }
    }

    /**
     * Passes -1 as isRegimentPk when the caller has no regiment PK value.
     */
    public void showPersonalDialog(Activity act, LiveBaseInterface fragment, UserBean uBean) {
        showPersonalDialogWithRegiment(act, fragment, uBean, -1);
    }

    public void showPersonalDialogWithRegiment(Activity act, LiveBaseInterface fragment, UserBean uBean, int isRegimentPk) {
        // Does nothing for a finishing or destroyed activity, since a dialog cannot be attached to
        // it.
        if (act != null && !(act.isFinishing() || act.isDestroyed())) {
            // A logged-out viewer gets the login prompt instead of the dialog.
            if (AppGlobals.currentUser == null) {
                AppNavigator.showLoginPrompt(act, AppGlobals.appContext.getResources().getString(R.string.live_login_sub));
                return;
            }
            // Needs at least room info or a UserBase to find a target.
            if (uBean == null || (uBean.getRoomInfo() == null && uBean.getUserBase() == null)) {
                return;
            }
            // mUid starts from the PK uid when nonzero and is then replaced per anchorOrUser: 4
            // takes the room's artist uid, 6 the mic uid, any other value the UserBase uid. E.g.
            // anchorOrUser 4, pkUid 123, artistuid 20000000 gives 20000000; if room info is null
            // in that branch, 123 stays.
            long mUid = 0;
            if (uBean.getPkUid() != 0) {
                mUid = uBean.getPkUid();
            }
            if (uBean.getAnchorOrUser() == 4) {
                Analytics.onEventGlobal("999136");
                if (uBean.getRoomInfo() != null) {
                    mUid = uBean.getRoomInfo().getArtistuid();
                }
            } else if (uBean.getAnchorOrUser() == 6) {
                Analytics.onEventGlobal("999136");
                if (uBean.getRoomInfo() != null && uBean.getRoomInfo().getVoiceMicInfo() != null) {
                    mUid = uBean.getRoomInfo().getVoiceMicInfo().getMicUid();
                }
            } else {
                if (uBean.getUserBase() != null) {
                    mUid = uBean.getUserBase().getUid();
                    LogUtil.logPrint(TAG, "showPersonalDialog: " + mUid);
                }
            }
            // Silently stops for a nonzero uid below 10000000 other than 10000: 9999999 returns,
            // while 10000, 10000000 and 0 go on.
            if (mUid < 10000000 && mUid != 10000 && mUid != 0) return;
            // A uid of 0, or a nickname of exactly "神秘人", gets the reduced mystery dialog instead
            // of the full one.
            if (mUid == 0 || (uBean.getUserBase() != null && TextUtils.equals(uBean.getUserBase().getNickname(), "神秘人"))) {
                showMysteryManDialog(act, uBean, mUid);
                return;
            }
            Analytics.onEventGlobal("999069");
            // Stored so the delayed gift step, the anchor-info update and onDismiss can reach the
            // fragment after this method returns.
            liveFragment = fragment;
            final int anchorOrUser = uBean.getAnchorOrUser();
            final int roomType = uBean.getRoomType();
            currentUser = uBean.getUserBase();
            RoomInfo roomInfo = uBean.getRoomInfo();
            String mRid = "";
            if (uBean.getRoomInfo() != null) {
                mRid = String.valueOf(uBean.getRoomInfo().getRid());
            }
            final String rid = mRid;
            // If building the dialog throws, personalDialog is set to null and the method stops
            // below.
            try {
                personalDialog = PersonalInforDialog.create(act, uBean, isRegimentPk);
            } catch (Exception ignore) {
                personalDialog = null;
            }
            if (personalDialog == null) return;
            personalDialog.setRoomType(roomType);
            // fragment must be non-null here, because its room id is read directly.
            personalDialog.setRoomId(fragment.getRoomId());
            personalDialog.setPhonePlaying(isPhoneLiving);
            // Registers this object so onDismiss runs when the dialog closes, restoring the float
            // view and clearing the stored state.
            personalDialog.setOnDismissListener(this);
            // Hides the fragment's floating content view while the dialog is up; onDismiss shows
            // it again using the type and bundle saved in the controller.
            if (fragment instanceof BaseLiveCommonFragment) {
                LiveFloatController contentFltManager = ((BaseLiveCommonFragment) fragment).mContentFltManager;
                if (contentFltManager != null && contentFltManager.isFloatViewShowing()) {
                    contentFltManager.setFloatViewShowing(false);
                }
            } else if (fragment instanceof MBPlayLiveFragment) {
                LiveFloatController contentFloatManager = ((MBPlayLiveFragment) fragment).mbContentFloatManager;
                if (contentFloatManager != null && contentFloatManager.isFloatViewShowing()) {
                    contentFloatManager.setFloatViewShowing(false);
                }
            }

            // The lambdas capture anchorOrUser, roomType, roomInfo and rid as they were when the
            // dialog opened, while currentUser is read from the field when a callback runs.
            personalDialog.setOnUserInfoCallback((anchorInfo, userInfo, type) -> onUserInfoLoaded(uBean, anchorInfo, userInfo, type));
            personalDialog.setOnPersonalCallback((personalInfo, type) -> handlePersonalAction(fragment, anchorOrUser, roomInfo, roomType, uBean, rid, personalInfo, type));
        }
    }

    /**
     * Type 1 stores the anchor info on the bean and copies it into the room info; anchorInfo must
     * be non-null then. Type 2 replaces the bean's UserBase and currentUser, then relabels the ban
     * button (isBanSpeak 1 shows restore speaking) and the manage button (managerLevel 1 shows
     * remove manager).
     */
    private void onUserInfoLoaded(UserBean uBean, DynamicAnchorInfo anchorInfo, MBUserInfo userInfo, int type) {
        if (type == 1) {
            uBean.setAnchorInfo(anchorInfo.getData());
            updateRoomAnchorInfo(uBean.getAnchorInfo());
        } else if (type == 2) {
            uBean.setUserBase(userInfo.getData());
            currentUser = uBean.getUserBase();
            if (currentUser != null && personalDialog != null && personalDialog.mTvForbidden != null) {
                if (currentUser.getIsBanSpeak() == 1) {
                    personalDialog.mTvForbidden.setText("恢复发言");
                } else {
                    personalDialog.mTvForbidden.setText("禁言");
                }
            }
            if (currentUser != null && personalDialog != null && personalDialog.mTvManage != null) {
                if (currentUser.getManagerLevel() == 1) {
                    personalDialog.mTvManage.setText("取消管理");
                } else {
                    personalDialog.mTvManage.setText("设为管理");
                }
            }
        }
    }

    /**
     * Dispatches on the dialog's action code; a null personalInfo, fragment or handler ignores
     * every action.
     */
    private void handlePersonalAction(LiveBaseInterface fragment, int anchorOrUser, RoomInfo roomInfo, int roomType, UserBean uBean, String rid, PersonalInfoBean personalInfo, int type) {
        if (personalInfo == null || fragment == null || handler == null) return;
        if (type == 3) {//私聊
            hideAudience(fragment);
            if (fragment instanceof BaseLiveCommonFragment) {
                ((BaseLiveCommonFragment) fragment).moreMicUiDismiss();
            } else if (fragment instanceof MBPlayLiveFragment) {
                ((MBPlayLiveFragment) fragment).moreMicUiDismiss();
            }

            // The chat step runs 600 ms after the audience and multi-mic views start closing. It
            // is dropped if onDismiss or the room-closing broadcast clears the handler first.
            handler.postDelayed(() -> openPrivateChat(fragment, anchorOrUser, roomInfo, roomType, uBean), 600);

        } else if (type == 4) {//礼物
            // The recipient depends on anchorOrUser: 4 uses the room's artist, 6 the user on the
            // mic, and others currentUser. Each branch adds the recipient to the gift data and
            // checks canSendGiftInRoom before opening any gift UI.
            hideAudience(fragment);
            if (anchorOrUser == 4) {
                if (roomInfo != null) {
                    UserBase user = new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
                    fragment.addToSendGiftData(user);
                    if (canSendGiftInRoom(user.getUid())) {
                        // In room type 19 only a VoiceFragment sends straight to the uid after
                        // closing the dialog. Any other room type opens the gift panel after 200
                        // ms instead.
                        if (roomInfo.getRoomType() == 19) {
                            if (fragment instanceof VoiceFragment) {
                                if (personalDialog != null) personalDialog.dismiss();
                                ((VoiceFragment) fragment).sendToGift(String.valueOf(user.getUid()));
                            }
                        } else {
                            dismissGiftDialogDelayed();
                        }
                    }
                }
            } else if (anchorOrUser == 6) {
                if (roomInfo != null && roomInfo.getVoiceMicInfo() != null) {
                    UserBase user = new UserBase(roomInfo.getVoiceMicInfo().getMicUid(), roomInfo.getVoiceMicInfo().getMicNickname());
                    fragment.addToSendGiftData(user);
                    if (canSendGiftInRoom(user.getUid())) {
                        if (roomInfo.getRoomType() == 19) {
                            if (fragment instanceof VoiceFragment) {
                                if (personalDialog != null) personalDialog.dismiss();
                                ((VoiceFragment) fragment).sendToGift(String.valueOf(user.getUid()));
                            }
                        } else {
                            dismissGiftDialogDelayed();
                        }
                    }
                }
            } else {
                // roomInfo is required here too, because the room type decides between sending
                // directly and opening the gift panel.
                if (currentUser != null && roomInfo != null) {
                    fragment.addToSendGiftData(currentUser);
                    if (canSendGiftInRoom(currentUser.getUid())) {
                        if (roomInfo.getRoomType() == 19) {
                            if (fragment instanceof VoiceFragment) {
                                if (personalDialog != null) personalDialog.dismiss();
                                ((VoiceFragment) fragment).sendToGift(String.valueOf(currentUser.getUid()));
                            }
                        } else {
                            dismissGiftDialogDelayed();
                        }
                    }
                }
            }
        } else if (type == 5) {//设置管理
            if (currentUser != null) {
                // The server result code goes to onManagerToggled, which flips the stored level
                // and the button text.
                ServerApi.getInstance().setRoomManager(currentUser, rid, this::onManagerToggled);
            }
        } else if (type == 6) {//设置工会
            if (currentUser != null) {
                // AnchorPicker mode 0 is used for the job action; the ban action below uses mode 1
                // of the same call.
                AnchorPicker mAPicker = new AnchorPicker(fragment.getContext());
                mAPicker.initJobData(0, rid, currentUser);
            }
        } else if (type == 7) {//禁言
            if (currentUser != null) {
                AnchorPicker mAPicker = new AnchorPicker(fragment.getContext());
                // An already banned user (isBanSpeak 1) is unbanned at once with operation 2;
                // otherwise the picker opens so the ban can be configured.
                if (currentUser.getIsBanSpeak() == 1) {
                    mAPicker.anchorBanSpeak("https://api.streamhost.example/userright/banspeak", 2, rid, currentUser, 0);
                    LogUtil.logPrint(TAG, "恢复发言:Constants.BANSPEEK");
                } else {
                    mAPicker.initJobData(1, rid, currentUser);
                }
            }
        } else if (type == 8) {//显示情侣房资料
            fragment.showLove();
        } else if (type == 9) {//显示勋章墙
            // The medal wall is only shown for the two fragment classes that have
            // showWebActivityDialog; the title color switches when anchorOrUser is 5.
            if (fragment instanceof BaseLiveCommonFragment || fragment instanceof MBPlayLiveFragment) {
                ActivityInformation activityInfor = new ActivityInformation();
                activityInfor.setActivity_type(2);
                activityInfor.setOpenType(0);
                activityInfor.setCurGeneration(0);
                activityInfor.setTotalGeneration(0);
                activityInfor.setActivity_name("勋章墙");
                activityInfor.setShowTitle(true);
                activityInfor.setTitleBackcolorId(anchorOrUser == 5 ? R.color.color_212223 : R.color.color_04263f);
                activityInfor.setTitleRoundSize(com.zalvotia.oaid.R.dimen.dp_15);
                activityInfor.setTitleRightIsShow(true);
                activityInfor.setTitleRightType(1);
                // Resolves the medal page through DomainConfigManager so the current main domain
                // is used for both the fallback URL and the host check.
                String honorUrl = DomainConfigManager.getInstance().resolveMainUrl("https://www.streamhost.example/mobileapp/mobile_load/honorLive");
                String url = personalInfo.getMedalUrl();
                // Without a medal URL from the profile, it falls back to the medal page with the
                // profile uid as a query parameter.
                if (TextUtils.isEmpty(url))
                    url = honorUrl + "?uid=" + personalInfo.getUid();
                // The login token is appended only when the URL's host equals the resolved medal
                // page host, so it goes to that host alone.
                if (AppGlobals.currentUser != null && isSameHost(url, honorUrl))
                    url = url + "&token=" + AppGlobals.currentUser.getToken();
                activityInfor.setPosterurl(url);
                if (fragment instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) fragment).showWebActivityDialog(activityInfor, true);
                } else if (fragment instanceof MBPlayLiveFragment) {
                    ((MBPlayLiveFragment) fragment).showWebActivityDialog(activityInfor, true);
                }
            }
        } else if (type == 18) {
            // Type 18 hands the loaded profile to the fragment's ranking career view; other
            // unknown codes are ignored.
            fragment.showRankingCareer(personalInfo);
        }
    }

    private static boolean isSameHost(String url, String baseUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Only code 200 changes anything. Level 0 becomes 1 with the remove label, and any other level
     * becomes 0 with the set label, e.g. 1 maps to 2 and is stored as 0.
     */
    private void onManagerToggled(int code) {
        if (code != 200) return;
        if (currentUser != null && personalDialog != null && personalDialog.mTvManage != null) {
            int level = currentUser.getManagerLevel() == 0 ? 1 : 2;
            if (level == 1) {
                currentUser.setManagerLevel(1);
                personalDialog.mTvManage.setText("取消管理");
            } else {
                currentUser.setManagerLevel(0);
                personalDialog.mTvManage.setText("设为管理");
            }
        }
    }

    /**
     * Runs from the delayed task, so it checks the fragment again. Room type 0 sets a private chat
     * target; other room types set the public chat object and show the input box with the target's
     * nickname.
     */
    private void openPrivateChat(LiveBaseInterface fragment, int anchorOrUser, RoomInfo roomInfo, int roomType, UserBean uBean) {
        if (fragment == null) return;

        // For anchor (4) or mic user (6) targets, the chat user is built from room data: the mic
        // user in room type 8, otherwise the artist. Without room info it falls back to
        // currentUser in private chat.
        if (anchorOrUser == 4 || anchorOrUser == 6) {
            if (roomInfo != null) {
                if (roomType == 0) {//0 生成私聊对象
                    UserBase user;
                    if (roomInfo.getRoomType() == 8) {
                        // Room type 8 requires voice mic info; it is read without a null check.
                        user = new UserBase(roomInfo.getVoiceMicInfo().getMicUid(), roomInfo.getVoiceMicInfo().getMicNickname());
                        user.setNickname(roomInfo.getVoiceMicInfo().getMicNickname());
                    } else {
                        user = new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
                    }
                    user.setHeadimage120(roomInfo.getHeadimage());
                    user.setWealthlevel(AppNavigator.getWealthLevel(roomInfo.getWealth()));
                    user.setUnRead(0);
                    user.setOs(0);

                    // Dan and grade come from anchor info only when the dialog already loaded it
                    // (type 1 in onUserInfoLoaded).
                    if (uBean.getAnchorInfo() != null) {
                        user.setDan(uBean.getAnchorInfo().getDan());
                        user.setGrade(uBean.getAnchorInfo().getGrade());
                    }

                    fragment.addToData(user);
                    fragment.getTalkUtil().setPrivateChatTarget(user);//进入私聊
                } else {
                    UserBase user;
                    if (roomInfo.getRoomType() == 8) {
                        user = new UserBase(roomInfo.getVoiceMicInfo().getMicUid(), roomInfo.getVoiceMicInfo().getMicNickname());
                    } else {
                        user = new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
                    }
                    user.setOs(0);
                    if (uBean.getAnchorInfo() != null) {
                        user.setDan(uBean.getAnchorInfo().getDan());
                        user.setGrade(uBean.getAnchorInfo().getGrade());
                        // The public chat object is marked as the room anchor through identity "2"
                        // and manager level 2, with the rest filled from the loaded anchor info.
                        String identity = "2";//0、游客 1、用户 2、主播
                        user.setIdentity(identity);
                        user.setManagerLevel(2);//2直播间主播
                        user.setStar(0);
                        user.setWealth(user.getWealth());
                        user.setTaskBadge(uBean.getAnchorInfo().getTaskBadge());
                        user.setAccountid(uBean.getAnchorInfo().getAccountid());
                        user.setSrcLoveLevel(0);
                        user.setSrcLoveTitle("");
                        user.setCredit(uBean.getAnchorInfo().getCredit());
                    }
                    fragment.setPublicChatObject(user);
                }
                if (roomInfo.getRoomType() == 8) {
                    fragment.showInputEdittext(roomInfo.getVoiceMicInfo().getMicNickname());
                } else {
                    fragment.showInputEdittext(roomInfo.getNickname());
                }
            } else {
                if (currentUser != null) {
                    currentUser.setUnRead(0);
                    fragment.addToData(currentUser);
                    fragment.getTalkUtil().setPrivateChatTarget(currentUser);//进入私聊
                }
            }
        } else {
            // For ordinary users, currentUser is used directly; its unread count is reset before
            // it goes into the private chat list.
            if (currentUser != null) {
                if (roomType == 0) {//0 生成私聊对象
                    currentUser.setUnRead(0);
                    fragment.addToData(currentUser);
                    fragment.getTalkUtil().setPrivateChatTarget(currentUser);//进入私聊
                } else {
                    fragment.setPublicChatObject(currentUser);
                    fragment.showInputEdittext(currentUser.getNickname());
                }
            }
        }
        // Turns on the float click background for BaseLiveCommonFragment, then closes the personal
        // dialog, which triggers onDismiss.
        if (fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).showOrDismissFloatClickBg(true);
        }
        if (personalDialog != null) personalDialog.dismiss();
    }

    /**
     * Needs both the handler and a stored fragment; the 200 ms step then opens the gift panel and
     * closes the dialog.
     */
    private void dismissGiftDialogDelayed() {
        if (handler != null && liveFragment != null) {
            handler.postDelayed(() -> showGiftAndDismissDialog(), 200);
        }
    }

    /**
     * Copies credit level, black flag, follow state (1 means true) and fan count into the
     * fragment's room info so the room view matches the dialog.
     */
    private void updateRoomAnchorInfo(AnchorInfo data) {
        if (liveFragment == null || data == null || liveFragment.getRoomInfo() == null) {
            return;
        }
        liveFragment.getRoomInfo().setCreditlevel(data.getCreditLevel());
        liveFragment.getRoomInfo().setBlack(data.getIs_black());
        liveFragment.getRoomInfo().setIsfollow(data.getIsfollow() == 1);
        liveFragment.getRoomInfo().setFans_count(data.getFanscount());
    }

    /**
     * 是否注册
     */
    @Override
    public boolean registerReceiver() {
        // Always true, so unregisterReceiver always goes through to the broadcaster.
        return true;
    }

    /**
     * 广播过滤器
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        // Adds the room-closing action to the parent's filter; onReceive handles it.
        filter.addAction("action_closeing_liveroom");
    }

    /**
     * Detaches both callbacks and drops the reference even when the dialog is not showing, so
     * later server replies cannot reach it.
     */
    public void dismissPersonalDialog() {
        if(personalDialog!= null){
            if(personalDialog.isShowing()){
                personalDialog.dismiss();
            }
            personalDialog.setOnUserInfoCallback(null);
            personalDialog.setOnPersonalCallback(null);
            personalDialog = null;
        }
    }
    /**
     * Drops the fragment, unregisters, closes the personal dialog, cancels Handler tasks, closes a
     * showing currentDialog, and finally clears the singleton so getInstance builds a new one.
     */
    public void releaseAll() {
        if (liveFragment != null) {
            liveFragment = null;
        }
        unregisterReceiver();
        dismissPersonalDialog();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The blacklist option is hidden when the app config says so. Report type "1" broadcasts a
     * screenshot action with uid, tag and rid instead of opening the report page, and reporting
     * needs a logged-in user.
     */
    public void showReportOrBlackDialog(Activity act, boolean isAnchor, String rid, String uid, String reportType) {
        if (act == null) return;
        currentDialog = CurrencyBottomDialog.create(act).setText("举报", "拉黑");
        if (AppConfig.config.isBlacklistHidden()) {
            ((CurrencyBottomDialog) currentDialog).setSecondHideView();
        }
        currentDialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
            @Override
            public void onClickType(int type) {
                if (type == 1) {
                    if (AppGlobals.currentUser != null) {
                        // "1" reports via screenshot
                        if (TextUtils.equals(reportType, "1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            bundle.putString("tag", "1");
                            bundle.putString("rid", rid);
                            EventManager.getInstance().sendActionWithBundle("action_screen_shot", bundle);
                        } else {
                            AppNavigator.openGameActivity(act, ScreenCaptureHelper.instance.buildReportUrl("1", uid, reportType, null, null), "举报", 5);
                        }
                    }
                } else if (type == 2) {
                    // uid arrives as a String and is converted with AppNavigator.parseLong before
                    // the blacklist dialog gets it.
                    LiveUserActionManager.this.showBlacklistDialog(act, isAnchor, AppNavigator.parseLong(uid));
                }
            }
        });
    }

    @Override
    public void unregisterReceiver() {
        // Removes the receiver from the EventManager broadcaster; called on dismiss, room closing
        // and release.
        if (registerReceiver()) EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips");
        if (liveFragment != null) {
            if (liveFragment instanceof BaseLiveCommonFragment) {
                LiveFloatController contentFltManager = ((BaseLiveCommonFragment) liveFragment).mContentFltManager;
                if (contentFltManager != null) {
                    if (!contentFltManager.isFloatViewShowing() && contentFltManager.getCurrentBundle() != null && contentFltManager.getCurrentType() != -1) {
                        contentFltManager.setFloatViewShowing(true);
                        contentFltManager.show(contentFltManager.getCurrentType(), contentFltManager.getCurrentBundle());
                    }
                }
            } else if (liveFragment instanceof MBPlayLiveFragment) {
                LiveFloatController contentFloatManager = ((MBPlayLiveFragment) liveFragment).mbContentFloatManager;
                if (contentFloatManager != null) {
                    if (!contentFloatManager.isFloatViewShowing() && contentFloatManager.getCurrentBundle() != null && contentFloatManager.getCurrentType() != -1) {
                        contentFloatManager.setFloatViewShowing(true);
                        contentFloatManager.show(contentFloatManager.getCurrentType(), contentFloatManager.getCurrentBundle());
                    }
                }
            }
            liveFragment = null;
        }
        if (personalDialog != null) {
            personalDialog.setOnUserInfoCallback(null);
            personalDialog.setOnPersonalCallback(null);
        }
        if(handler!= null){
            handler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver();
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        // After the parent's handling, the room-closing action cancels pending Handler tasks and
        // unregisters this receiver.
        super.onReceive(action, code, bundle);
        if (handler == null) return;
        switch (action) {
            case "action_closeing_liveroom":
                handler.removeCallbacksAndMessages(null);
                unregisterReceiver();
                break;
        }
    }

    /**
     * Closes currentDialog and clears its three callbacks only when it is showing, then closes and
     * releases the personal dialog.
     */
    public void releaseDialog() {
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog.setOnClickCallback(null);
                currentDialog.setOnContentClickCallback(null);
                currentDialog.setOnContentTypeClickCallback(null);
                currentDialog = null;
            }
        }
        dismissPersonalDialog();
    }

    /**
     * Takes effect for the next personal dialog; one already open keeps its value.
     */
    public void setPhoneLiving(boolean b) {
        isPhoneLiving = b;
    }

    public void showDynamicDialog(FragmentActivity act) {
        showDynamicDialogWithTopic(act, null);
    }

    /**
     * Skips a finishing activity; the topic (possibly null) goes to TopicClickHandler, which gets
     * the user's publish choice.
     */
    public void showDynamicDialogWithTopic(FragmentActivity act, Topic data) {
        if (act != null && !act.isFinishing()) {
            DynamicBottomDialog mDialog = new DynamicBottomDialog(act, new TopicClickHandler(data, act));
            currentDialog = mDialog;
            mDialog.show();
        }
    }

    /**
     * Confirming (type 2) blacklists mUid with mode 1 when logged in; otherwise it calls
     * AppNavigator.initPhotoPicker with the activity. The title text depends on isAnchor.
     */
    public void showBlacklistDialog(Activity act, boolean isAnchor, long mUid) {
        if (act == null) return;
        currentDialog = CurrencyDialog.create(act)
                .setText("取消", "拉黑")
                .setTitleText(isAnchor ? act.getResources().getString(R.string.blacktips_anchor) : act.getResources().getString(R.string.blacktips_user))
                .setOnClickCallback(type -> {
                    if (type == 2) {
                        if (AppGlobals.currentUser != null) {
                            RoomManagerHelper.setBlacklist(1, mUid);
                        } else {
                            AppNavigator.initPhotoPicker(act, 0);
                        }
                    }
                });
    }

    /**
     * 动态发布
     */
    public void startPublishWithoutTopic(Activity act, int requestCode) {
        // Same as startDynamicPublish with no topic attached.
        startDynamicPublish(act, null, requestCode);
    }

    /**
     * Needs a logged-in user; it starts the topic video record flow with the topic and request
     * code, then logs the event.
     */
    public void startDynamicPublish(Activity act, Topic topic, int requestCode) {
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser == null) {
            return;
        }

        if (currentUser == null) {
            if (act != null && !act.isFinishing()) {
                AppNavigator.initPhotoPicker(act, 0);
            }
            return;
        }
        TopicPublishHelper.startTopicVideoRecord(act, topic, requestCode);
        Analytics.onEventGlobal("930009");
    }
}
