package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.bean.EnterRoomShort;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PartyDressUpData;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.TenYearsCheckInBean;
import com.ixvavel.sixninexiu.bean.TotalWatchTaskResultBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.RecognizerInputDialog;
import com.ixvavel.sixninexiu.view.dialog.SevenDayDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.AppGlobals;
import app.banner.BannerController;
import app.banner.AppSettings;
import app.util.ChatSender;
import app.util.LiveRoomView;
import app.live.callback.PermissionHelper;
import app.live.callback.ServerApi;
import app.util.ViewUtils2;
import app.util.LiveRoomView2;
import app.live.core.common.util.DensityUtil3;
import app.live.core.common.util.AppNavigator;
import app.util.RoomTypes;
import app.util.LiveFloatController;
import app.live.core.common.util.ToastUtil2;
import app.live.core.common.util.LogUtil;
import app.data.Analytics;
import app.voice.connect.VoiceConnectManager;
import app.live.fragment.base.callbacks.FragmentResetAction;
import app.live.controller.HorizontalSlideAnimator;
import app.media.svga.SvgaDynamicItem;

/**
 * Shared live room fragment logic: chat list sizing, footer input, gift manager switching,
 * heartbeat uploads and room dialogs.
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    public boolean mIsClick;
    public FrameLayout footer_layout_temp;
    public MBLiveRoomFooterView footer_view;
    public ChatSender talkUtil;
    public LinearLayout hotWordLayout;
    public HotWordRoomView hotwordView;
    public LiveRoomView mbLiveGiftManager;
    public RecognizerInputDialog recognizerInputDialog;
    public LiveRoomPopupManager liveRoomPopupManager;
    public MBInputDialogHelper mMBInputHelper;
    public ImageView mScreenModIv;
    public HorizontalSlideAnimator leftAnimHelper;
    public RoomInfo roomInfo;
    public boolean mIsLandScape = false;
    public String roomId;
    public int roomType;
    public boolean taskState = false;
    public boolean havePassProveNotice = false;
    public boolean haveNobleNotic = false;

    public boolean needShowTrueLove = false;
    public boolean needShowLoginDialog = false;
    public LiveFloatController mContentFltManager;
    private boolean isAttentionChatGuideShowing = false;
    /**
     * -1 means the half-screen chat height has not been measured yet.
     */
    public int halfModeChatLvHeight = -1;
    private WebActivityDialog mWebActivityDialog;
    /**
     * Carries the delayed messages 16, 17 and 117 used by this class.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);


    /**
     * Does nothing once the activity is gone or finishing. The popup is recorded after show(), and
     * clickShow is handed to the dismiss handler.
     */
    public void showSevenDayActivity(boolean clickShow) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        //显示七日活动
        SevenDayDialog dialog = new SevenDayDialog(getActivity(), new FragmentResetAction(this));
        dialog.show();
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.recordPopupShown("7天福利");
        }
        dialog.setOnDismissListener(dialog1 -> onSevenDayDismiss(clickShow, dialog1));
    }


    /**
     * 显示分享
     */
    public void showSharePop(Activity activity) {
        // The fast-click guard runs first, so a rapid second tap is dropped even when the activity
        // is valid.
        if (DensityUtil3.isFastClick()) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ShareDialog.create(activity, roomInfo, roomId);
    }


    /**
     * 显示真爱团
     */
    public void showTrueLoveFans() {
        // In landscape the flag is set before the screen-mode click, so it is already true when
        // that click handler runs.
        if (mIsLandScape) {
            //显示真爱团
            needShowTrueLove = true;
            mScreenModIv.performClick();
        } else {
            createContentFloatManager();
            if (mContentFltManager != null) {
                mContentFltManager.show(5, null);
            }
        }
    }


    /**
     * 用于活动
     */
    public void showWebActivityDialog(ActivityInformation activityinfo, boolean sendCloseEvent) {
        // Hides the keyboard, adjusts dialog height and cancels the current timer before creating
        // the dialog. Any previous dialog is dismissed so only the newest one is kept.
        if (getActivity() == null || activityinfo == null) {
            return;
        }
        DensityUtil3.hideSoftInput(getActivity());
        setDialogHeight();
        cancelCurrentTimer();
        if (mWebActivityDialog != null) mWebActivityDialog.dismiss();
        mWebActivityDialog = WebActivityDialog.create(getActivity(), activityinfo, roomInfo, roomId, mIsLandScape, sendCloseEvent);
    }


    /**
     * Resizes the chat list. true selects the one-third-screen height, false the half-screen
     * layout. Does nothing when roomType is 5, there is no activity, or there is no footer
     * container.
     */
    public void switchChatListHeight(boolean type) {
        if (getActivity() == null || roomType == 5 || footer_layout_temp == null)
            return;
        // The cast assumes the host is MBLiveRoomActivity; any other host throws
        // ClassCastException.
        MBLiveRoomActivity activity = (MBLiveRoomActivity) getActivity();
        //竖屏,聊天室在视频的下方，所以需要得到视频的位置，然后对聊天室的高度进行适配
        int videoHeight = AppGlobals.getScreenShortSide(getActivity()) * 3 / 4;

        //横屏
        if (roomType == 5) {
            videoHeight = AppGlobals.getScreenShortSide(getActivity()) * 9 / 16;
        }

        float margin_top = AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_chat_height);
        int screenHeight = AppGlobals.getScreenLongSide(getActivity());
        if (getChatListLv() != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getChatListLv().getLayoutParams();
            if (type) {
                // Full-screen mode uses a third of the long screen side, e.g. 2340 / 3 = 780.
                lp.height = (int) (screenHeight / 3);

            } else {
                if (activity != null) {
                    int videoY = activity.getVideoViewYPos();
                    // The half-screen height is computed once and cached. The initial -1, and any
                    // value below 1, forces a recompute on the next call.
                    if (halfModeChatLvHeight < 1) {
                        margin_top = AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_chat_margin_top);
                        // With a known video position, the chat fills the gap between the video's
                        // bottom and the footer's top. Example: footer top 2100, video height 810,
                        // videoY 200 gives 2100 - 810 - 200 = 1090.
                        if (videoY > 1) {
                            int[] location = new int[2];
                            footer_layout_temp.getLocationOnScreen(location);
                            if (RoomTypes.isRoomType18Or19(roomType)) {
                                // Room types 18 and 19 extend that gap by 120 px and then subtract
                                // 5 dp.
                                halfModeChatLvHeight = location[1] - videoHeight - videoY + 120 - DensityUtil3.dpToPx(getActivity(), 5);
                            } else {
                                halfModeChatLvHeight = location[1] - videoHeight - videoY;
                                LogUtil.logPrint("RRRRRR", "switchChatListHeight halfModeChatLvHeight" + halfModeChatLvHeight);
                            }
                        } else {
                            // Without a video position, the height becomes the screen height minus
                            // the stacked video margin, video, chat margin and footer heights.
                            lp.height = (int) (AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top) + videoHeight + margin_top + footer_layout_temp.getHeight());//再加上底部栏
                            halfModeChatLvHeight = ViewUtils2.getScreenHeight(getActivity()) - lp.height + 0;
                        }
                    }

                    // The cached height is used only for room types other than 6, 18 and 19. Type
                    // 6 gets a fixed 220 dp.
                    if (roomType == 6) {
                        lp.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 220);
                    } else if (RoomTypes.isRoomType18Or19(roomType)) {


                        // On a flat display the chat list floats at 140 dp. Otherwise it fills the
                        // space below the voice root view.
                        if (AppNavigator.isFlatDisplay(getActivity())) {
                            lp.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 140);
                            lp.removeRule(RelativeLayout.BELOW);
                        } else {
                            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                            lp.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                        }


                    } else {
                        lp.height = halfModeChatLvHeight;
                    }
                }
            }
            if (getChatListLv() != null)
                getChatListLv().setLayoutParams(lp);
        }

    }

    /**
     * No target user, so the input addresses everyone.
     */
    public void switchFooter(boolean isShowInput, boolean isMenu, boolean isShowGuide, boolean isNewUserInteraction, String msg) {
        switchFooter(isShowInput, isMenu, isShowGuide, isNewUserInteraction, msg, null);
    }


    /**
     * 切换footer消息，
     *
     * @param isShowInput 输入框是否显示
     * @param isMenu      当点击菜单触发
     * @param msg         发送主播跳转消息
     */
    public void switchFooter(boolean isShowInput, boolean isMenu, boolean isShowGuide, boolean isNewUserInteraction, String msg, UserBase dstUser) {
        // Opening always targets the anchor hint. A null dstUser addresses everyone through user
        // 0.
        if (isShowInput) {
            showOrDismissFloatClickBg(true);
            ensureMBInputHelperReady();
            if (mMBInputHelper != null) {
                if (footer_view != null) {
                    mMBInputHelper.showInternal(footer_view, false, isMenu, isShowGuide, isNewUserInteraction, msg);
                }
                if (dstUser == null) {
                    setPublicChatObject(new UserBase(0, "所有人"));
                } else {
                    setPublicChatObject(dstUser);
                }
                mMBInputHelper.setHintName("主播");
            }
        } else {
            // Closing goes through the helper's back handling rather than hiding views directly.
            if (mMBInputHelper != null)
                mMBInputHelper.handleBack();
        }
    }


    /**
     * The red point shows if any one of the task, new game, pass or noble notices is pending.
     */
    public void switchMoreIv() {
        if (footer_view != null) {
            if (taskState || GameCenterHelper.haveNewGame() || havePassProveNotice || haveNobleNotic) {
                ViewUtils2.setVisible(footer_view.getMoreRedPoint());
            } else {
                ViewUtils2.setGone(footer_view.getMoreRedPoint());
            }
        }
    }

    /**
     * Sends the watch-task check and queues message 17 for five seconds later. A server result of
     * 0 removes any pending message 17.
     */
    public void upLoadNewUserTotalWatchHeart() {
        if (AppGlobals.currentUser != null) {
            HttpHelper.Companion.getInstance().checkWatchTask(BaseLiveCommonFragment.class,
                    AppGlobals.currentUser.getUid(), roomId, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer result) {
                            if (result == 0) {
                                handler.removeMessages(17);
                            }
                            return null;
                        }
                    });
            handler.sendEmptyMessageDelayed(17, 5 * 1000);
        }
    }

    /**
     * Runs only for a logged-in user whose live duration status is not 1. Each call queues message
     * 16 for thirty seconds later.
     */
    public void uploadUserHeart() {
        if (AppGlobals.currentUser != null && AppSettings.getInstance().getLiveUserDurationStatus() != 1) {
            HttpHelper.Companion.getInstance().checkUserHeart(BaseLiveCommonFragment.class, AppGlobals.currentUser.getUid(), roomId);

            handler.sendEmptyMessageDelayed(16, 30 * 1000);
        }
    }


    /**
     * 二次创建MbLiveGiftManager实例
     */
    private boolean ensureGiftManager(@Nullable String curCardId, String tmpId) {
        if (getActivity() == null || getActivity().isFinishing() || rootView == null || roomInfo == null) {
            return false;
        }

        // Any non-null card id selects the no-flower manager, including an empty string. The log
        // below records emptiness separately for that reason.
        boolean wantNoFlowerGiftManager = curCardId != null;
        String targetManagerName = wantNoFlowerGiftManager
                ? MbLiveGiftNoFlowerManager.class.getSimpleName()
                : MbLiveGiftManager.class.getSimpleName();
        String currentManagerName = mbLiveGiftManager == null ? "null" : mbLiveGiftManager.getClass().getSimpleName();
        LogUtil.logDebugTagged("GiftManagerRoute",
                "target=" + targetManagerName
                        + ", current=" + currentManagerName
                        + ", hasCurCardId=" + (curCardId != null)
                        + ", curCardIdEmpty=" + TextUtils.isEmpty(curCardId));

        // Recreation is decided only by the runtime type of the current manager. A null current
        // manager always needs creating.
        boolean needCreate = wantNoFlowerGiftManager
                ? !(mbLiveGiftManager instanceof MbLiveGiftNoFlowerManager)
                : !(mbLiveGiftManager instanceof MbLiveGiftManager);
        // The replacement is built and bound before it is swapped in. If either step throws, the
        // current manager stays in place and the half-built one is released. The old manager is
        // released only after the field points at the new one.
        if (needCreate) {
            LiveRoomView oldGiftManager = mbLiveGiftManager;
            LiveRoomView newGiftManager;
            try {
                if (wantNoFlowerGiftManager) {
                    newGiftManager = new MbLiveGiftNoFlowerManager(getActivity(), rootView, roomInfo, this, curCardId, tmpId);
                } else {
                    newGiftManager = new MbLiveGiftManager(getActivity(), rootView, roomInfo, this);
                }
            } catch (Exception e) {
                LogUtil.logDebugTagged("GiftManagerRoute",
                        "create manager failed, keep current=" + currentManagerName + ", target=" + targetManagerName);
                return false;
            }

            try {
                newGiftManager.bindRoomInfo(roomInfo);
            } catch (Exception e) {
                safeReleaseGiftManager(newGiftManager);
                LogUtil.logDebugTagged("GiftManagerRoute",
                        "refresh new manager failed, keep current=" + currentManagerName + ", target=" + targetManagerName);
                return false;
            }

            mbLiveGiftManager = newGiftManager;
            safeReleaseGiftManager(oldGiftManager);
        } else if (wantNoFlowerGiftManager && mbLiveGiftManager instanceof MbLiveGiftNoFlowerManager) {
            try {
                ((MbLiveGiftNoFlowerManager) mbLiveGiftManager).updateCardIds(curCardId, tmpId);
            } catch (Exception e) {
                LogUtil.logDebugTagged("GiftManagerRoute",
                        "update curCardId failed, manager=" + currentManagerName);
                return false;
            }
        }

        // Every successful path ends by binding roomInfo to the current manager, so a freshly
        // created one is bound twice.
        if (mbLiveGiftManager != null) {
            try {
                mbLiveGiftManager.bindRoomInfo(roomInfo);
            } catch (Exception e) {
                LogUtil.logDebugTagged("GiftManagerRoute",
                        "refresh manager failed, manager=" + mbLiveGiftManager.getClass().getSimpleName());
                return false;
            }
        }
        return true;
    }

    private void openPublicChat(String msg, boolean isShowGuide, boolean isNewUserInteraction, UserBase dstUser) {
        // Landscape without a login sets the flag and switches screen mode instead of opening the
        // input.
        if (mIsLandScape && AppGlobals.currentUser == null) {
            needShowLoginDialog = true;
            mScreenModIv.performClick();
        } else {
            // Without a login, the video is reset and the call returns before any chat UI changes.
            if (AppGlobals.currentUser == null) {
                refreshVideoDefault();
                AppNavigator.initPhotoPicker(getActivity(), 12);
                return;
            } else if (RoomTypes.counterS == 1) {
                ToastUtil2.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
            } else {
                if (hotwordView != null) {
                    if (hotWordLayout != null && leftAnimHelper != null) {
                        hotWordLayout.setVisibility(leftAnimHelper.isSliding() ? View.VISIBLE : View.GONE);
                    }
                    hotwordView.setViewShowState(false);
                    hotwordView.setStop(true);
                }

                mIsClick = true;
                // Outside landscape and room type 19, the BELOW rule is dropped so the chat list
                // is no longer pinned under another view while typing.
                if (!mIsLandScape && getChatListLv() != null && roomType != 19) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getChatListLv().getLayoutParams();
                    lp.removeRule(RelativeLayout.BELOW);
                    getChatListLv().setLayoutParams(lp);
                }
                if (hotWordLayout != null && leftAnimHelper != null) {
                    hotWordLayout.setVisibility(leftAnimHelper.isSliding() ? View.VISIBLE : View.GONE);
                }
                ViewUtils2.setGone(hotwordView);
                moreMicUiDismiss();
                switchFooter(true, false, isShowGuide, isNewUserInteraction, msg, dstUser);
                // Room types 18 and 19 report a separate analytics event.
                if (RoomTypes.isRoomType18Or19(roomType)) {
                    Analytics.onEventGlobal("51005");
                } else {
                    Analytics.onEventGlobal("90022");
                }
            }
        }
    }


    /**
     * 取消关注
     */
    public void doUnAttTask(final RoomInfo roomInfo, String token, boolean isPop, View clickView) {
        // The result handler uses the roomInfo argument, not the field of the same name.
        ServerApi.getInstance().followRoomAnchor(roomInfo, token, isPop,
                (code, result) -> handleUnAttTaskResult(roomInfo, clickView, code, result));
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    /**
     * Cancels the pending guide message 117 and removes the guide entry from the chat.
     * Rescheduling is optional.
     */
    public void removeAttentionChatGuide(boolean reschedule) {
        if (handler != null) {
            handler.removeMessages(117);
        }
        if (getListChatAdapter() != null) {
            getListChatAdapter().removeAttentionGuideMsg();
        }
        isAttentionChatGuideShowing = false;
        if (reschedule) {
            scheduleAttentionChatGuide();
        }
    }


    public void showFastInputDialog(boolean isGameOpen) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(activity, 12);
        } else {
            // Without record-audio permission, only a request is made. The empty callback means
            // the user must trigger the dialog again after granting.
            if (PermissionHelper.getInstance().hasRecordAudioPermission(activity)) {
                if (activity instanceof MBLiveRoomActivity) {
                    ((MBLiveRoomActivity) activity).setVolume(false);
                }
                // In a voice fragment, the connect manager's audio source is set to 0 before
                // recognition starts.
                if (this instanceof VoiceFragment) {
                    VoiceConnectManager manager = ((VoiceFragment) this).moreVoiceManager;
                    if (manager != null) {
                        manager.setAudioSource(0);
                    }
                }
                // The dialog is created once and reused. Its callback sends the text publicly only
                // for status 1 with non-empty content.
                if (recognizerInputDialog == null) {
                    recognizerInputDialog = new RecognizerInputDialog(getActivity(), new Function2<Integer, String, Unit>() {
                        @Override
                        public Unit invoke(Integer uiStatus, String content) {
                            if (footer_view != null) {
                                footer_view.setVoiceAnimationView(false);
                            }
                            if (uiStatus == 1) {
                                if (!TextUtils.isEmpty(content) && talkUtil != null) {
                                    talkUtil.sendPublicContent(content, AppGlobals.currentUser);
                                }
                            }
                            return null;
                        }
                    });
                }
                // A dialog that is already showing is not restarted. The recognizer is initialized
                // and recording starts before the dialog appears.
                if (recognizerInputDialog != null && !recognizerInputDialog.isShowing()) {
                    recognizerInputDialog.setGameOpen(isGameOpen);
                    if (footer_view != null) {
                        footer_view.setVoiceAnimationView(true);
                    }
                    recognizerInputDialog.initSpeechRecognizer();
                    recognizerInputDialog.onStartRecode();
                    recognizerInputDialog.show();
                }
            } else {
                PermissionHelper.getInstance().requestRecordAudioPermission(getActivity(), () -> {
                });
            }
        }
    }

    /**
     * Returns null where a Kotlin Unit is expected; callers ignore the value.
     */
    public static Unit handleAudienceListEmpty() {
        return null;
    }

    /**
     * The on* methods below adapt the handle* methods to Kotlin function callbacks, returning null
     * in place of Unit.
     */
    public Unit onEnterRoomIconReceived(String msg, EnterRoomIcon enterRoomIcon) {
        handleEnterRoomIcon(msg, enterRoomIcon);
        return null;
    }

    public Unit onEnterRoomShortReceived(String msg, EnterRoomShort item) {
        handleEnterRoomShort(msg, item);
        return null;
    }

    public Unit onAnchorInfoReset(String res, DynamicAnchorInfo mAnchorInfo) {
        handleAnchorInfoReset(res, mAnchorInfo);
        return null;
    }

    public Unit onTenYearsCheckIn(String msg, long roomId, TenYearsCheckInBean obj) {
        handleTenYearsCheckIn(msg, roomId, obj);
        return null;
    }

    public Unit onShareRoomUrlReceived(ShareInfo mShareInfo) {
        handleShareRoomUrl(mShareInfo);
        return null;
    }

    public Unit onWatchTaskResult(TotalWatchTaskResultBean bean) {
        handleWatchTask(bean);
        return null;
    }

    public Unit onEnterRoomSetup() {
        handleEnterRoomSetup();
        return null;
    }

    public Unit onEnterRoomSetupDone() {
        handleEnterRoomSetupDone();
        return null;
    }

    public Unit onActivityViewInit(String name, ConstraintLayout layout, DownloadSource source, Activity activity, SVGAVideoEntity entity, SvgaDynamicItem dynamicItem) {
        handleActivityViewInit(name, layout, source, activity, entity, dynamicItem);
        return null;
    }

    public Unit onActivityLayoutReady(ConstraintLayout layout) {
        handleActivityLayoutReady(layout);
        return null;
    }

    public Unit onRoomShortInfoSet(PartyDressUpData dress) {
        handleRoomShortInfo(dress);
        return null;
    }

    public Unit onActivityFileReady(Activity activity, ConstraintLayout activityView, File cacheFile) {
        handleActivityFileReady(activity, activityView, cacheFile);
        return null;
    }

    public Unit onAudienceListShown(int count1, int count2, RankListIfShow item) {
        handleAudienceListShown(count1, count2, item);
        return null;
    }

    public Unit onLuckyBagShown(LuckyBagInfo info) {
        handleLuckyBagShown(info);
        return null;
    }

    public Unit onLuckyBagPrizeListShown() {
        handleLuckyBagPrizeListShown();
        return null;
    }

    public Unit onManagerInit() {
        handleManagerInit();
        return null;
    }

    public Unit onManagerInitDone() {
        handleManagerInitDone();
        return null;
    }
}
