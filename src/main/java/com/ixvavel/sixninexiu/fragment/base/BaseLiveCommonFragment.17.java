package com.ixvavel.sixninexiu.fragment.base;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.RecCardProps;
import com.ixvavel.sixninexiu.bean.RedBagBean;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomIconInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.SvgData;
import com.ixvavel.sixninexiu.bean.UserAffectionBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.MbLiveSmallWindowControl;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;
import com.ixvavel.sixninexiu.common.util.DanmakuType;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserTreasureChestDialog;
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.event.EventManager;
import app.live.core.ext.DelayedPopupScheduler;
import app.pass.view.RealLoveGuideHelper;
import app.live.core.guide.event.FirstRechargeUpdateEvent;
import app.live.core.manager.AnimTaskQueue;
import app.banner.AppPreferences;
import app.live.core.manager.AppSettings;
import app.banner.BannerController;
import app.talmetor.GameGiftManager;
import app.util.AppUtils;
import app.util.ChatClientManager;
import app.util.ChatSender;
import app.util.DanmakuManager;
import app.util.EnterRoomEffectManager;
import app.util.GiftEffectController;
import app.util.GiftVideoController;
import app.util.GlideImageLoader;
import app.util.JsonViewUtilsKt;
import app.util.LevelBadgeAnimator;
import app.live.core.manager.util.LiveRoomController;
import app.util.LiveRoomData;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.PartyDialogState;
import app.util.RoomTypes;
import app.util.RunwayBroadcast;
import app.util.SvgSafeExecutor;
import app.util.SvgaAnimationQueue;
import app.util.SvgaGiftFlyingUtil;
import app.util.TeensModeManager;
import app.util.ToastUtils3;
import app.util.WealthGradeAnimator;
import app.gift.cache.GiftDownloader;
import app.live.core.party.mic.PartyMicManager;
import app.db.StealthPermissions;
import app.live.core.view.callback.AffectionGoneCallback;
import app.live.core.view.callback.FirstRechargeCloseCallback;
import app.live.core.view.callback.GiftPanelPopupTask;
import app.live.core.view.callback.NobilityAnimTask;
import app.live.core.view.callback.PendingWebPopupTask;
import app.live.core.view.callback.TreasureChestDismissCallback;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    private static final String TAG = BaseLiveCommonFragment.class.getSimpleName();
    public RoomInfo roomInfo;
    public RoomShortInfo roomShortInfo;
    public ChatSender talkUtil;
    public SVGAImageView svgGiftFlyScreen;
    public String roomId;
    public int roomType;
    public EnterRoomEffectManager mEnterRoomEffectManager;//进场效果管理类
    public LiveRoomAffectionView liveRoomAffectionView;
    public View userUpgradeLayout;
    public ImageView userHeadIv;
    public TextView userBrokenTips;
    public TextView returnLastRoomTv;
    public View returnLastRoomLayout;
    public SvgaGiftFlyingUtil svgaSuitGiftFlyingUtil;
    public SVGAImageView svgEnterLocalTycoonFlying;
    public SvgaAnimationQueue svgaEnterRoomFlyingUtil;
    public WealthGradeAnimator wealthGradeFlyingUtil;
    public SVGAImageView nobleUpGradesSvga;//贵族升级svga view
    public LevelBadgeAnimator nobleUpgradeSvgaUtil;//贵族升级svga 队列类
    public ImageView nobleUpgradeClose;//贵族升级关闭按钮
    public MBLiveRoomFooterView footer_view;
    public NewHeadLineView headlineContentLayout;
    public NewUserInteractionChatView newUserInteractionView; //新用户互动引导弹窗
    public NewHeadLineView gameHeadLineView;
    public StealthPermissions effectSettingManager; //特效管理类
    public LiveRoomPopupManager liveRoomPopupManager;
    public GiftEffectController liveUtil;
    public DanmakuManager danmakuManager; //弹幕管理类
    public NobilityAnimView mNobilityAnim;
    public BannerController mBannerViewManager;
    public RealLoveGuideHelper realloveGuideHelper;
    public MBLiveMoreDialog mMbLiveMoreDialog;
    public RunwayBroadcast mBroadcastAnimManager;
    public LiveRoomHeadManager headManager;
    public WordDistributionView mWordDistributionView;
    public LiveRoomView mbLiveGiftManager;
    public MBLiveFragment mMBLiveFragment;
    public GiftVideoController mbLiveOpenBoxManager;
    public LiveGiftVideoManager liveGiftVideoManager;
    private LiveActivityManager liveActivityManager;
    private SVGAImageView liveStreamingAreaSvg;
    private LiveRoomCardPropsPop propsPop;
    /**
     * Static, so the game name is shared by every instance and survives switching between rooms.
     */
    public static String giftGameName;
    public boolean isgetViewerListFinished = false;
    public boolean isAddRobot = false; // 是否加入机器人
    public boolean isTop = false; //是否置顶
    public boolean mIsLandScape = false;
    public boolean taskState = false; //浏览任务已完成
    public MBLiveGiftDistributionManager mbLiveGiftDistributionManager;
    public boolean havePassProveNotice = false;
    public boolean haveWeekNotic = false;
    public boolean isDestroy = false;
    /**
     * Pending web popup tasks in FIFO order. Created lazily on the first task.
     */
    private LinkedList<WebPageTaskList> webLinkList;  // 弹窗任务队列
    private boolean isPlaying = false;
    private boolean pendingWebPopupCanShowOverGiftPanel = false;
    public MBInputDialogHelper mMBInputHelper;
    private boolean isShowingTreasureChestDialog = false;
    private BounceDistributionManager mBounceDistributionManager;
    private MbLiveSmallWindowControl mbLiveSmallWindowControl;//小窗控制
    private boolean isAddDialogEnterRoomNum = false;
    private boolean isShowAttentionChatGuide = false; // 是否展示关注聊天引导
    private boolean isAttentionChatGuideShowing = false; // 关注聊天引导是否正在展示
    /**
     * Compared with roomId by message 110 before the follow guide may show.
     */
    private String attentionChatGuideRoomId; // 新关注时记录的房间ID，页面检查这个字段和当前房间ID是否一致，来判断该引导是否属于当前界面；不一致则不展示弹窗
    private SpendingLimitLiveRemindDialog spendingLimitLiveRemindDialog;//消费上限直播间提醒弹窗
    private TeensModelDialog teensModelDialog;//青少年模式弹窗
    /**
     * Built when the fragment is constructed. The no-argument Handler constructor binds to that
     * thread's Looper, so every message below is handled on that thread. The handler holds only a
     * weak reference back, so queued messages don't keep the fragment reachable.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);

    /**
     * Static nested class, so it captures no hidden reference to the outer fragment. Each message
     * first resolves the fragment through the weak reference and is dropped once that reference
     * has been cleared.
     */
    public static class GuideMessageHandler extends Handler {

        /**
         * Cleared by the garbage collector once nothing else holds the fragment. Every use must
         * re-check for null.
         */
        private final WeakReference<BaseLiveCommonFragment> fragmentRef;

        GuideMessageHandler(BaseLiveCommonFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Dispatches chat-socket traffic and timed UI steps by msg.what. The whole body is inside
         * one try, so an exception from any branch is logged and reported and never reaches the
         * Looper. A return inside a branch ends handling of that message only.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            try {
                // The fragment has been collected, so the message is dropped. Self-rescheduling
                // loops such as 12 stop here, because nothing re-posts them.
                BaseLiveCommonFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }

                switch (msg.what) {
                    case 0:
                        if (fragment.isgetViewerListFinished) {
                            boolean isAddOne = fragment.isAddRobot;
                        }
                        break;
                    case 80:
                        if (fragment.footer_view != null) {
                            fragment.footer_view.setVoicePromptVisible(false);
                        }
                        break;
                    // The teen-mode dialog is created once, only while the activity is alive, and
                    // shown only if it isn't already showing, so repeated 2000s don't stack
                    // dialogs.
                    case 2000:
                        if (TeensModeManager.INSTANCE.isChildModeActive()) {
                            if (fragment.teensModelDialog == null) {
                                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.teensModelDialog = new TeensModelDialog(fragment.getActivity());
                                }
                            }
                            if (fragment.teensModelDialog != null && !fragment.teensModelDialog.isShowing()) {
                                fragment.teensModelDialog.show();
                            }
                        }
                        break;
                    case 2002:
                        fragment.comboIvClick();
                        break;
                    // A disconnect the client manager expected is swallowed. Otherwise the manager
                    // is marked disconnected, the user is told, and the subclass gets the message
                    // with a null bean.
                    case 80004:
                        if (!ChatClientManager.getInstance().tryHandleExpectedDisconnect(msg.obj)) {
                            ChatClientManager.getInstance().onDisconnected(msg.obj);
                            fragment.showChatServerFailToast();//聊天失败提示
                            fragment.handleMessage(msg, null);
                        }
                        break;
                    case 80008:
                        ChatClientManager.getInstance().onConnectFailed(msg.obj);
                        fragment.showChatServerFailToast();
                        fragment.handleMessage(msg, null);
                        break;
                    // The client manager is marked connected before the room join is sent; the
                    // subclass is notified last.
                    case 80001:
                        ChatClientManager.getInstance().onConnected();
                        fragment.joinRoom();
                        fragment.handleMessage(msg, null);
                        break;
                    case 80002:
                        break;
                    // roomInfo must already exist here; the share info comes from the "shareinfo"
                    // bundle key.
                    case 2:
                        //更新分享内容
                        ShareInfo shareInfo = (ShareInfo) msg.getData().getSerializable("shareinfo");
                        fragment.roomInfo.setShare(shareInfo);
                        break;
                    case 3:
                        break;
                    case 5:
                        if (fragment.headManager != null) {
                            fragment.headManager.bindRoomInfo(fragment.roomInfo, fragment.roomShortInfo);
                        }
                        break;
                    case 6:
                        break;
                    case 11:
                        if (fragment.realloveGuideHelper != null) {
                            fragment.realloveGuideHelper.showGuide();
                        }
                        break;
                    // Refreshes the footer timer and re-posts itself every 65000 ms (65 s). The
                    // loop ends only when message 12 is removed from this handler or the fragment
                    // is gone.
                    case 12:
                        if (fragment.footer_view != null) {
                            fragment.footer_view.refreshTimer();
                        }
                        fragment.handler.sendEmptyMessageDelayed(12, 65000L);
                        break;
                    // removeMessages(16) first collapses any duplicate 16s already queued, so a
                    // burst produces one heart upload. In room type 19 the upload also requires
                    // PartyMicManager's heartEnabled flag.
                    case 16:
                        fragment.handler.removeMessages(16);
                        if (!RoomTypes.isRoomType19(fragment.roomType)) {
                            fragment.uploadUserHeart();
                        } else {
                            if (PartyMicManager.getInstance().heartEnabled) {
                                fragment.uploadUserHeart();
                            }
                        }
                        break;
                    // Same de-duplication as 16: pending 17s are cleared before the single upload.
                    case 17:
                        fragment.handler.removeMessages(17);
                        fragment.upLoadNewUserTotalWatchHeart();
                        break;
                    case 108:
                        fragment.getPassCheckHaveReceive();
                        break;
                    // The early returns run in order. Rooms "999" and "666", landscape, a pending
                    // 111/112 guide timer, a visible new-user view, or a shown teen-mode prompt
                    // each skip both the stage count and the dialog. None of them reschedule.
                    case 109:
                        if (TextUtils.equals(fragment.roomId, "999") || TextUtils.equals(fragment.roomId, "666")) {
                            return;
                        }
                        if (fragment.mIsLandScape) {
                            return;
                        }
                        // A queued quick-message or gift guide timer takes precedence over the
                        // party dialog for this pass.
                        if (hasMessages(111) || hasMessages(112)) {
                            return;
                        }
                        if (fragment.newUserInteractionView != null) {
                            if (fragment.newUserInteractionView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                        }
                        if (TouristsManager.instance.getTeenModeShown()) {
                            return;
                        }
                        // The party stage is counted at most once per fragment instance, and only
                        // for users without the new-user flag. The count comes before the
                        // open-dialog check, so it still advances when no dialog ends up shown.
                        if (!fragment.isAddDialogEnterRoomNum && !PartyDialogState.INSTANCE.isNewUserFlag()) {
                            PartyDialogState.INSTANCE.setPartyStage(PartyDialogState.INSTANCE.getPartyStage() + 1);
                            fragment.isAddDialogEnterRoomNum = true;
                        }
                        if (PartyDialogState.INSTANCE.hasAnyDialogOpen()) {
                            return;
                        }
                        // resolveNextDialog() runs while the log string is built, so its effect on
                        // PartyDialogState happens whether or not logging is on. Removing this log
                        // line also removes that call.
                        Logger.logPrint("CelebrationParty", "showNextDialog:" + PartyDialogState.INSTANCE.resolveNextDialog());
                        if (PartyDialogState.INSTANCE.isTicketShown()) {
                            GameGiftManager.INSTANCE.showGiftDialog(0);
                        }
                        break;
                    // The guide belongs only to the room recorded at follow time. It is skipped
                    // when the user has switched rooms, while the public chat input is open, or
                    // when frequency control refuses.
                    case 110:
                        // 检查三个条件：1. 记录的房间ID和当前房间一致 2. 公屏输入面板未显示 3. 频控允许展示
                        if (!TextUtils.equals(fragment.attentionChatGuideRoomId, fragment.roomId)
                                || fragment.isPublicChatInputShowing()) {
                            break;
                        }
                        if (!fragment.canShowAttentionChatGuide()) {
                            break;
                        }
                        ChatMessage pseudoMessage = new ChatMessage();
                        // Negative msgIds mark locally built messages that never came from the
                        // socket.
                        pseudoMessage.setMsgId(-35);
                        // The guide type is taken before recordAttentionChatGuideShow, so the
                        // recorded show counts against the type actually displayed. Both flags are
                        // set before the pseudo-message reaches the chat list.
                        int guideType = fragment.getNextAttentionChatGuideType();
                        pseudoMessage.setGuideType(guideType);
                        fragment.recordAttentionChatGuideShow(guideType);
                        fragment.isShowAttentionChatGuide = true;
                        fragment.isAttentionChatGuideShowing = true;
                        fragment.addMsgChat(pseudoMessage);
                        break;
                    // Starts the quick-message guide timer, then clears any other 111 still
                    // queued, so duplicates don't start it twice.
                    case 111:
                        if (fragment.newUserInteractionView != null) {
                            fragment.startQuickMsgGuideTimer();
                        }
                        removeMessages(111);
                        break;
                    // Same pattern as 111, for the gift guide timer.
                    case 112:
                        if (fragment.newUserInteractionView != null) {
                            fragment.startGiftGuideTimer();
                        }
                        removeMessages(112);
                        break;
                    case 114: //关闭上一次直播间入口
                        // arg1 0 hides only the return text. Any other value hides the whole
                        // return-to-last-room layout.
                        if (msg.arg1 == 0) {
                            if (fragment.returnLastRoomTv != null) {
                                fragment.returnLastRoomTv.setVisibility(View.GONE);
                            }
                        } else {
                            if (fragment.returnLastRoomLayout != null) {
                                fragment.returnLastRoomLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 115:
                        if (!PartyDialogState.INSTANCE.hasAnyDialogOpen()) {
                            fragment.getChatGuide();
                        }
                        break;
                    case 116:
                        if (fragment.getActivity() != null) {
                            if (!TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // State is checked again when the runnable runs, because
                                        // the fragment may have been detached or the activity
                                        // finished since the message was posted.
                                        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                                            // Tourists (no current user) get only the chat guide,
                                            // for 15000 ms. Logged-in users get the emoji guide
                                            // once: the preference goes from 1 to 0 before it
                                            // shows.
                                            if (AppGlobals.currentUser == null) {
                                                //新游客只弹发言引导
                                                fragment.showChatGuide(com.ixvavel.sixninexiu.R.layout.popup_chat_guide, 15000, 0);
                                            } else {
                                                if (AppPreferences.getInstance().getUserUseEmoji() == 1) {
                                                    AppPreferences.getInstance().setUserUseEmoji(0);
                                                    fragment.showChatGuide(com.ixvavel.sixninexiu.R.layout.popup_emoji_guide, 5000, 12);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    case 117:
                        fragment.removeAttentionChatGuide();
                        break;
                    case 80000: {
                        //公聊发言消息
                        ChatMessage bean = new ChatMessage();
                        // An empty payload is dropped before parsing.
                        String chat = (String) msg.obj;
                        //过滤一些内容为空的消息
                        if ("".equals(chat)) {
                            return;
                        }
                        bean.parseJson(chat);
                        Logger.logInfo("chat=" + chat);
                        // Audience filtering by msg_level applies only when logged in; tourists
                        // receive every level. "user" reaches non-anchors only and "anchor"
                        // reaches anchors only. "defined" reaches only uids in user_list, and
                        // "forbid" hides from uids in it. A null user_list lets both through.
                        if (AppGlobals.currentUser != null) {
                            if (TextUtils.equals(bean.getMsg_level(), "user") && AppGlobals.currentUser.getIs_anchor() != 0) {
                                return;
                            }
                            if (TextUtils.equals(bean.getMsg_level(), "anchor") && AppGlobals.currentUser.getIs_anchor() != 1) {
                                return;
                            }
                            if (TextUtils.equals(bean.getMsg_level(), "defined") && bean.getUser_list() != null && !bean.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                                return;
                            }
                            if (TextUtils.equals(bean.getMsg_level(), "forbid") && bean.getUser_list() != null && bean.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                                return;
                            }
                        }

                        // The app-wide chat handler sees the raw message before any fragment-level
                        // processing or filtering by msgId.
                        if (ZalvoTiaApplication.getInstance().appConfig != null && ZalvoTiaApplication.getInstance().appConfig.getChatHandler() != null) {
                            ZalvoTiaApplication.getInstance().appConfig.getChatHandler().handleMessage(msg);
                        }

                        // The subclass hook sees every parsed chat message before the msgId switch
                        // below. A return in that switch doesn't undo what the hook already did.
                        fragment.handleMessage(msg, bean);

                        // Read once here, before any branch calls initHeadManager. Later branches
                        // use this captured value rather than looking the head up again.
                        LiveRoomHeadThirdView thirdView = null;
                        if (fragment.headManager != null) {
                            thirdView = fragment.headManager.getThirdHead();
                        }
                        switch (bean.getMsgId()) {
                            case 2: {
                                JSONObject json = bean.getJsonObj();
                                if (json != null) {
                                    int mRoomNum = json.optInt("roomcount");
                                    if (mRoomNum > 0 && fragment.headManager != null
                                            && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                        fragment.roomInfo.setUsercount(mRoomNum);
                                        fragment.headManager.updateAnchorInfo(fragment.roomInfo.getUsercount(), fragment.roomType);
                                    }
                                }
                                break;
                            }
                            // Gift messages. A blind-box gift returns at once, skipping
                            // distribution, effects, the hot-price update and the resource
                            // download.
                            case 8:
                            case 1010:
                            case 1021:
                                Logger.logPrint("gift", "\u9001\u793c\u6d88\u606f---------------");
                                if (fragment.isBlindBoxGift(bean.getGid())) {
                                    return;
                                }
                                // Small animations are dispatched only when the server doesn't ask
                                // to hide them, and never for the two gift ids excluded here.
                                if (fragment.mbLiveGiftDistributionManager != null && bean.getHideSmallAnimation() == 0) {
                                    if (bean.getGid() != 2000764 && bean.getGid() != -2000765) {//盲盒礼物不分发
                                        fragment.mbLiveGiftDistributionManager.dispatchMessage(bean);
                                    }
                                }
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canShowGiftEffect(bean.getUid())
                                        && fragment.roomInfo != null && fragment.liveUtil != null) {
                                    // Full-screen gift effects are skipped in room types 8 and 10
                                    // and in landscape. A superpose flag of 0 means a single gift;
                                    // anything else goes through the combo path.
                                    if (fragment.roomType != 8 && fragment.roomType != 10 && !fragment.mIsLandScape
                                            && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                        if (bean.getIsSuperposeGift() == 0) {
                                            fragment.liveUtil.onGiftReceived(bean);
                                        } else {
                                            //连击礼物
                                            fragment.liveUtil.onAssociatedGift(bean);
                                        }
                                    }
                                }
                                // Hot price is stored in roomInfo before the header reads it back,
                                // so the header always shows the value from this message.
                                if (fragment.roomInfo != null) {
                                    fragment.roomInfo.setHotprice(bean.getHotprice());
                                }
                                if (fragment.roomInfo != null) {
                                    if (fragment.roomType == 8 || fragment.roomType == 10 || fragment.roomType == 19) {
                                        if (fragment.headManager != null) {
                                            fragment.headManager.setFirstHeadValue(fragment.roomInfo.getHotprice());
                                        }
                                    }
                                }
                                // Gifts to the room's artist update the header value, except for
                                // the three gift ids listed.
                                if (bean.getDstuid() == fragment.roomInfo.getArtistuid() && bean.getGid() != 2000084 && bean.getGid() != 2000085 && bean.getGid() != 2000086) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.setFirstHeadValue(fragment.roomInfo.getHotprice());
                                    }
                                }
                                //静默下载礼物资源
                                if (bean.getGid() != 0) {
                                    String gidVersion = AppInitDownloadResHelper.INSTANCE.getGiftVersion("" + bean.getGid());
                                    File mgiftZipDir = AppUtils.getZipDir();
                                    File dir = new File(mgiftZipDir, "/mgift" + bean.getGid() + "_" + gidVersion);
                                    GiftDownloader.Companion.getInstance().download(dir, "" + bean.getGid(), gidVersion);
                                }
                                break;
                            case 9:
                                // Only wins of 500 times or more get the full effect. The
                                // multiplier is passed as the gid of a fresh message with
                                // source_type 1; a 500x win plays with gid 500.
                                if (bean.getWin_beishu() >= 500) {
                                    if (fragment.effectSettingManager != null && fragment.effectSettingManager.canShowLuckyEffect(bean.getUid())
                                            && fragment.liveUtil != null) {
                                        ChatMessage msgbean = new ChatMessage();
                                        msgbean.setGid(bean.getWin_beishu());
                                        msgbean.setSource_type(1);
                                        fragment.liveUtil.showSvgGift(msgbean);
                                    }
                                }
                                break;
                            case 24:
                                // Balances change only for the entry whose uid matches the current
                                // user; other users in the list are ignored.
                                if (AppGlobals.currentUser != null && bean.getUpdateUsers() != null && fragment.mbLiveGiftManager != null) {
                                    for (UserBase user : bean.getUpdateUsers()) {
                                        if (AppGlobals.currentUser.getUid() == user.getUid() && fragment.mbLiveGiftManager != null) {
                                            AppGlobals.currentUser.setMoney(user.getMoney());
                                            AppGlobals.currentUser.setTokencoin(user.getTokencoin());
                                            fragment.mbLiveGiftManager.hideRank();
                                        }
                                    }
                                }
                                break;
                            case 25:
                                // The runway text comes from the room's short info when present,
                                // otherwise a built-in default. It is set before the blind-box and
                                // type checks below.
                                if (fragment.roomShortInfo != null && !TextUtils.isEmpty(fragment.roomShortInfo.getRunWayDes())) {
                                    bean.setRunWayDes(fragment.roomShortInfo.getRunWayDes());
                                } else {
                                    bean.setRunWayDes("\u8d60\u9001\u793c\u7269\u4e0a\u8dd1\u9053\uff0c\u5168\u7ad9\u7126\u70b9\u77a9\u76ee\uff0c\u52a9\u4f60C\u4f4d\u51fa\u9053");
                                }
                                if (fragment.isBlindBoxGift(bean.getGid())) {
                                    return;
                                }
                                // Type "10100" runway messages appear only when the user-return
                                // setting is on.
                                if (TextUtils.equals(bean.getType(), "10100") && !AppSettings.getInstance().getUserReturnAuthorStatusV4()) {
                                    return;
                                }
                                // roomheader 1 is ignored. 518 with a specialId plays the suit
                                // fly-screen in portrait with a fresh animator per message and
                                // never reaches the runway. Other values go to the runway queue.
                                if (bean.getRoomheader() != 1) {
                                    if (bean.getRoomheader() == 518) {
                                        if (!TextUtils.isEmpty(bean.getSpecialId()) && !fragment.mIsLandScape
                                                && fragment.getActivity() != null && fragment.svgGiftFlyScreen != null
                                                && !fragment.getActivity().isFinishing() && fragment.roomInfo != null) {
                                            fragment.svgaSuitGiftFlyingUtil = SvgaGiftFlyingUtil.create(fragment.getActivity(), fragment.svgGiftFlyScreen, fragment.roomInfo);
                                            fragment.svgaSuitGiftFlyingUtil.play(bean);
                                        }
                                        return;
                                    }
                                    if (fragment.headManager != null && fragment.headManager.getRunwayManager() != null) {
                                        fragment.headManager.getRunwayManager().addRunwayMessage(bean);
                                    }
                                }
                                break;
                            case 100:
                                fragment.setTrueLoveCountAndLevel(bean.getTrueLoveCount(), bean.getLoveLevel());
                                break;
                            case 101: {
                                // 守护数据更新
                                int guardCount = bean.getGuardCount();
                                int guardId = bean.getGuardId();
                                int guardLevel = bean.getGuardLevel();
                                int buyUid = bean.getBuyUid();
                                // Guard data is applied only when the current user is the buyer;
                                // other users' purchases leave roomInfo unchanged.
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == buyUid) {
                                    if (fragment.roomInfo != null) {
                                        fragment.roomInfo.setGuard_count(guardCount);
                                        fragment.roomInfo.setGuardId(guardId);
                                        fragment.roomInfo.setGuardLevel(guardLevel);
                                    }
                                    if (fragment.headManager != null && fragment.headManager.getFirstHead() != null) {
                                        fragment.headManager.getFirstHead().updateRoomInfo(fragment.roomInfo);
                                        fragment.headManager.getFirstHead().setGuardInfo(guardId, guardLevel);
                                    }
                                }
                                break;
                            }
                            case 406:
                                // A type-1 list with entries replaces the top users. Any other
                                // payload re-sets the room id on the head 2 s later, and the
                                // lambda re-checks headManager and roomInfo when it runs.
                                if (fragment.headManager != null && bean.getContributionTopUserList() != null) {
                                    if (bean.getContributionTopUserList().getType() == 1 && bean.getContributionTopUserList().getData() != null && !bean.getContributionTopUserList().getData().isEmpty()) {
                                        fragment.headManager.setTopUsers(bean.getContributionTopUserList());
                                    } else {
                                        SvgSafeExecutor.postDelayed(() -> {
                                            if (fragment != null && fragment.headManager != null && fragment.roomInfo != null) {
                                                fragment.headManager.setRoomId(fragment.roomInfo.getRid());
                                            }
                                        }, 2000L);
                                    }
                                }
                                break;
                            case 407:
                                fragment.havePassProveNotice = TextUtils.equals(bean.getType(), "1");
                                fragment.notifyGameRedPoint("9999", fragment.havePassProveNotice);
                                break;
                            case 432:
                                fragment.setHeadLineData(bean.getNewHeadLineBean(), bean.getMsgId(), fragment.headlineContentLayout);
                                break;
                            case 433:
                                fragment.setHeadLineData(bean.getGameHeadLineBean(), bean.getMsgId(), fragment.gameHeadLineView);
                                break;
                            case 545:
                                // childType 2 and 3 go to chat. 4 replaces the runway's default
                                // text and shows it at once. 5 broadcasts naming data. Other
                                // values are ignored.
                                if (bean.getChildType() == 2 || bean.getChildType() == 3) {
                                    fragment.addMsgChat(bean);
                                } else if (bean.getChildType() == 4) {
                                    if (fragment.roomShortInfo != null) {
                                        fragment.roomShortInfo.setRunWayRid(bean.getRid());
                                        fragment.roomShortInfo.setRunWayDes(bean.getRunWayDes());
                                    }
                                    if (fragment.headManager != null) {
                                        LiveRoomController wg = fragment.headManager.getRunwayManager();
                                        if (wg != null) {
                                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                                            ssb.append(bean.getRunWayDes());
                                            wg.setDefaultContent(ssb);
                                            wg.setRoomInfo(fragment.roomShortInfo);
                                            wg.showContent(ssb);
                                        }
                                    }
                                } else if (bean.getChildType() == 5) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("namingData", bean.getNamingData());
                                    EventManager.getInstance().sendActionWithBundle("action_refresh_naming_data", bundle);
                                }
                                break;
                            case 546:
                                // Type "2" initialises or updates the watch task. "1" queues the
                                // new-user top-up popup. "3" hides activity icon 9 and turns the
                                // recharge flag off for the current user.
                                if (TextUtils.equals(bean.getType(), "2")) {
                                    if (fragment.headManager == null) {
                                        fragment.initHeadManager();
                                        if (thirdView != null) {
                                            thirdView.initWatchTask(bean.getWatchTask());
                                        }
                                    } else {
                                        if (thirdView != null) {
                                            thirdView.updateWatchTask(bean.getWatchTask(), fragment.roomInfo);
                                        }
                                    }
                                } else if (TextUtils.equals(bean.getType(), "1")) {
                                    if (fragment.liveRoomPopupManager != null) {
                                        ActivityModel model = new ActivityModel("\u65b0\u7528\u6237\u7d2f\u5145\u9886\u53d6",
                                                "\u65b0\u7528\u6237\u7d2f\u5145\u9886\u53d6\u5f39\u7a97",
                                                0, false, 1, true, bean);
                                        fragment.liveRoomPopupManager.addPopup(model);
                                    }
                                } else if (TextUtils.equals(bean.getType(), "3")) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.hideActivityIcon(9);
                                    }
                                    if (AppGlobals.currentUser != null) {
                                        AppGlobals.currentUser.setIsShowRecharge(0);
                                    }
                                }
                                break;
                            case 11:
                                if (!fragment.mIsLandScape) {
                                    fragment.showHeart(bean.getGiftCount());
                                }
                                break;
                            case 12:
                                if (fragment.mBroadcastAnimManager != null) {
                                    fragment.mBroadcastAnimManager.addBroadcast(bean);
                                }
                                break;
                            case 13:
                            case 423://统一处理弹幕广播
                                // 423 takes the video-bottom path when danmuIsVideoBottom is 1. Id
                                // 13 uses the general path for danmu types 1–3 and the plain
                                // fly-word path otherwise.
                                if (bean.getMsgId() == 423) {
                                    if (bean.getDanmuIsVideoBottom() == 1) {
                                        fragment.handlerGeneralFlyWord2(bean.getDanmuItem());
                                    } else {
                                        fragment.handlerGeneralFlyWord(bean.getDanmuItem());
                                    }
                                } else {
                                    if (bean.getDanmuType() == 1 || bean.getDanmuType() == 2 || bean.getDanmuType() == 3)
                                        fragment.handlerGeneralFlyWord(bean.getDanmuItem());
                                    else
                                        fragment.handlerFlyWord(bean);
                                }

                                if (fragment.headManager != null) {
                                    fragment.headManager.setFirstHeadValue(fragment.roomInfo.getHotprice());
                                }
                                break;
                            case 14:
                                // Manager level changes only for the targeted user: 14 sets 1, 15
                                // sets 0.
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getDstuid()) {
                                    AppGlobals.currentUser.setManagerLevel(1);
                                }
                                break;
                            case 15:
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getDstuid()) {
                                    AppGlobals.currentUser.setManagerLevel(0);
                                }
                                break;
                            case 16:
                                // The mute flag lives in the local ChatSender and changes only
                                // when the current user is the target. 16 sets it, 17 clears it.
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getDstuid()
                                        && fragment.talkUtil != null) {
                                    AppUtils.showToast("\u60a8\u88ab\u7981\u8a00");
                                    fragment.talkUtil.isMuted = true;
                                }
                                break;
                            case 17:
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getDstuid()
                                        && fragment.talkUtil != null) {
                                    AppUtils.showToast("\u60a8\u88ab\u89e3\u9664\u7981\u8a00");
                                    fragment.talkUtil.isMuted = false;
                                }
                                break;
                            case 31:
                                if (fragment.roomInfo != null) {
                                    fragment.roomInfo.setFans_count(bean.getAttCount());
                                }
                                // The header refreshes only for a positive follower count while
                                // the activity is alive; the count is stored in roomInfo
                                // regardless.
                                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && bean.getAttCount() > 0) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.updateAnchorInfo(fragment.roomInfo.getUsercount(), fragment.roomType);
                                    }
                                }
                                break;
                            case 36:
                                if (fragment.mbLiveGiftManager != null) {
                                    fragment.mbLiveGiftManager.updateCount(bean.getGid(), bean.getGiftCount());
                                }
                                break;
                            case 49:
                                // An on_off of 0 means the room has closed. The fragment shows a
                                // toast and finishes.
                                if (bean.getOn_off() == 0) {
                                    ToastUtils3.showToast(fragment.getActivity(), "\u623f\u95f4\u5df2\u5173\u95ed");
                                    fragment.finish();
                                }
                                break;
                            case 51:
                                if (TextUtils.isEmpty(fragment.roomId)) {
                                    return;
                                }
                                try {
                                    if (bean.getJsonArray() != null && bean.getJsonArray().length() >= 1) {
                                        JsonObject object = (JsonObject) bean.getJsonArray().get(0);
                                        object.get("uid").getAsInt();
                                        object.get("nickname").getAsString();
                                    }
                                } catch (Exception e) {
                                    // 解析失败时不处理
                                }
                                break;
                            case 57:
                                //切换线路
                                if (fragment.getParentFragment() != null) {
                                    ((MBLiveFragment) fragment.getParentFragment()).switchVideoLine(bean);
                                }
                                break;
                            case 59:
                                if (fragment.roomInfo != null) {
                                    fragment.roomInfo.setSendType(bean.getSendType());
                                }
                                break;
                            case 71:        //红包状态更新
                                // Skipped entirely in landscape. Otherwise roomInfo gets a fresh
                                // RedPacket each time, and the head is created only if the
                                // fragment isn't destroyed.
                                if (!fragment.mIsLandScape) {
                                    RedPacket packet = new RedPacket();
                                    packet.setRedbag_downtime(bean.getRedbag_downtime());
                                    packet.setRedbag_key(bean.getRedbag_key());
                                    packet.setRedbag_count(bean.getRedbag_count());
                                    packet.setRedbag_status(bean.getRedbag_status());
                                    fragment.roomInfo.setRedbag(packet);
                                    if (fragment.headManager == null) {
                                        if (!fragment.isDestroy) {
                                            fragment.initHeadManager();
                                            if (thirdView != null) {
                                                thirdView.initRedPacket(fragment.roomInfo);
                                            }
                                        }
                                    } else {
                                        if (thirdView != null) {
                                            thirdView.updateRedPacket(fragment.roomInfo);
                                        }
                                    }
                                }
                                break;
                            case 79:
                                //更新轮播图
                                if (fragment.roomType != 8 && fragment.roomType != 10) {
                                    // The banner updates in all rooms except types 8 and 10.
                                    if (fragment.mBannerViewManager != null) {
                                        fragment.mBannerViewManager.updateBanner(bean);
                                    }
                                }
                                break;
                            case 98:
                                // Same 500x threshold as id 9. The header value updates only for a
                                // positive hot price.
                                if (bean.getWin_beishu() >= 500) {
                                    if (fragment.effectSettingManager != null && fragment.effectSettingManager.canShowLuckyEffect(bean.getUid())) {
                                        fragment.liveUtil.playActivityWeb(bean);
                                    }
                                }
                                if (bean.getHotprice() > 0L) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.setFirstHeadValue(bean.getHotprice());
                                    }
                                }
                                break;
                            case 223: {
                                TalmeTorInfoBean talmeTorBean = bean.getTalmeTorBean();
                                if (talmeTorBean != null && talmeTorBean.getType() != null) {
                                    int wishType = talmeTorBean.getType();
                                    // Type 3 pushes each wish into the danmaku as its own item,
                                    // with its list index. 5 closes the wish, 10 refreshes its
                                    // gift, and 11/12 post to chat.
                                    if (wishType == 3) {
                                        if (fragment.danmakuManager != null && talmeTorBean.getWish_info_five() != null
                                                && !talmeTorBean.getWish_info_five().isEmpty()) {
                                            // Locking on the manager keeps the batch together with
                                            // respect to any other code that synchronises on the
                                            // same instance.
                                            synchronized (fragment.danmakuManager) {
                                                for (int i = 0; i < talmeTorBean.getWish_info_five().size(); i++) {
                                                    String wish = (String) talmeTorBean.getWish_info_five().get(i);
                                                    fragment.danmakuManager.addDanmaku(wish, i, DanmakuType.WISH);
                                                }
                                            }
                                            if (fragment.liveUtil != null) {
                                                ChatMessage wishMessage = new ChatMessage();
                                                // A fixed negative gid selects the wish animation in
                                                // showSvgGift instead of a real gift.
                                                wishMessage.setGid(-999999);
                                                wishMessage.setSource_type(1);
                                                fragment.liveUtil.showSvgGift(wishMessage);
                                            }
                                        }
                                    } else if (wishType == 5) {
                                        if (fragment.headManager != null) {
                                            fragment.headManager.updateTalmeTorState(1);
                                        }
                                        EventManager.getInstance().sendAction("action_refresh_anchor_wish_close");
                                    } else if (wishType == 10) {
                                        if (fragment.headManager != null && thirdView != null) {
                                            thirdView.refreshTalmeTor(1);
                                        }
                                        EventManager.getInstance().sendAction("action_refresh_anchor_wish_gift");
                                    } else if (wishType == 11 || wishType == 12) {
                                        fragment.addMsgChat(bean);
                                    }
                                }
                                break;
                            }
                            case 231:
                                fragment.roomInfo.setNewhotprice(bean.getNewhotprice());
                                if (fragment.headManager != null) {
                                    fragment.headManager.setFirstHeadScore(bean.getNewhotprice());
                                }
                                break;
                            case 234:
                            case 300:
                            case 417:
                            case 418:
                            case 419:
                                fragment.addMsgChat(bean);
                                break;
                            case 240:        //任务更新
                                // taskState becomes true only for status 2 on a code-200 response
                                // with data. The more dialog is refreshed even when the response
                                // fails that check.
                                if (bean.getLiveTaskBean() != null && bean.getLiveTaskBean().getCode() == 200 && bean.getLiveTaskBean().getData() != null) {
                                    fragment.taskState = bean.getLiveTaskBean().getData().getStatus() == 2;
                                    fragment.switchMoreIv();
                                }
                                if (fragment.mMbLiveMoreDialog != null) {
                                    fragment.mMbLiveMoreDialog.refreshTaskState(bean.getLiveTaskBean());
                                }
                                break;
                            case 282: {
                                RecCardProps cardProps = bean.cardProps();
                                if (cardProps != null) {
                                    // The popup is built once with the first card data, then
                                    // reused. Later messages replace its data and show it only if
                                    // it is hidden.
                                    if (fragment.propsPop == null) {
                                        fragment.propsPop = new LiveRoomCardPropsPop(fragment.getContext(), cardProps);
                                    }
                                    fragment.propsPop.setCardPropsData(cardProps);
                                    if (!fragment.propsPop.isShowing()) {
                                        fragment.propsPop.show();
                                    }
                                }
                                break;
                            }
                            case 336:
                                // 直播间背景更换
                                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    // The activity may not be an MBLiveRoomActivity, so the cast
                                    // is wrapped locally and a failure only prints the stack
                                    // trace.
                                    try {
                                        ((MBLiveRoomActivity) fragment.getActivity()).setLiveRoomBg(bean.getUrl());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 341: {
                                String type = bean.getType();
                                // Types other than "1" and "2" keep the previous value but still
                                // re-send the red-point state.
                                if (TextUtils.equals(type, "1")) {
                                    fragment.haveWeekNotic = true;
                                } else if (TextUtils.equals(type, "2")) {
                                    fragment.haveWeekNotic = false;
                                }
                                fragment.notifyGameRedPoint("387", fragment.haveWeekNotic);
                                break;
                            }
                            case 410:
                                fragment.notifyGameRedPoint("10001", true);
                                break;
                            case 413:
                                fragment.notifyGameRedPoint("30023", TextUtils.equals(bean.getType(), "1"));
                                break;
                            case 414:
                                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    if (bean.getNobleType() == 1) {
                                        // A stealth upgrade plays only for the user's own upgrade.
                                        // A fresh animator is built per message.
                                        if (bean.getStealthState() == 1 && (AppGlobals.currentUser == null || bean.getUid() != AppGlobals.currentUser.getUid())) {
                                            return;
                                        }
                                        fragment.nobleUpgradeSvgaUtil = LevelBadgeAnimator.create(fragment.nobleUpGradesSvga, fragment.nobleUpgradeClose);
                                        fragment.nobleUpgradeSvgaUtil.play(bean);
                                    } else if (bean.getNobleType() == 2) {
                                        fragment.addMsgChat(bean);
                                    }
                                }
                                break;
                            case 415: {
                                // Targeting filters, all of which must pass. needLogin 1 requires
                                // login and 2 requires a tourist. Any non-zero userType requires
                                // login, 1 requires a non-anchor and 2 an anchor. liveStatus 1
                                // requires room status 1 and 2 requires room status 0.
                                if (bean.getNeedLogin() == 1 && AppGlobals.currentUser == null) {
                                    return;
                                }
                                if (bean.getNeedLogin() == 2 && AppGlobals.currentUser != null) {
                                    return;
                                }
                                if (bean.getUserType() != 0 && AppGlobals.currentUser == null) {
                                    return;
                                }
                                if (bean.getLiveStatus() == 1 && fragment.roomInfo.getStatus() != 1) {
                                    return;
                                }
                                if (bean.getLiveStatus() == 2 && fragment.roomInfo.getStatus() != 0) {
                                    return;
                                }
                                if (bean.getUserType() == 1 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 0) {
                                    return;
                                }
                                if (bean.getUserType() == 2 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
                                    return;
                                }
                                if (TextUtils.equals(bean.getType(), "2")) {
                                    if (TextUtils.equals(bean.getActivityType(), "doublegift")) {
                                        // The "doublegift" activity needs doublepackbag to be
                                        // non-zero.
                                        if (fragment.roomInfo != null && fragment.roomInfo.getDoublepackbag() == 0) {
                                            return;
                                        }
                                    }
                                    if (TextUtils.equals(bean.getActivityType(), "2026_go_dance_1")) {
                                        // For this activity type, staytime 0 opens the game room
                                        // now and a positive staytime defers it through the
                                        // scheduler. A negative staytime opens nothing, and the
                                        // message still ends here.
                                        if (bean.getStaytime() == 0) {
                                            if (bean.getNeedTop() == 1) {
                                                fragment.killAllPopupWindow();
                                            }
                                            if (fragment.roomInfo != null && !TextUtils.isEmpty(bean.getOpenurl())) {
                                                DownloadSource source = bean.getBgInfo();
                                                AppUtils.startGameRoom(fragment.getActivity(), fragment.roomInfo, bean.getOpenurl(), bean.getGameName(), bean.getSubType(), bean.getJsonStr(), source);
                                            }
                                        } else if (bean.getStaytime() > 0) {
                                            DelayedPopupScheduler.Companion.getInstance().schedule(bean.getStaytime(), bean, new Function1<ChatMessage, Unit>() {
                                                @Override
                                                public Unit invoke(ChatMessage delayed) {
                                                    // The deferred copy re-checks needTop and roomInfo
                                                    // when it fires, since the room may have changed
                                                    // during the delay.
                                                    if (delayed.getNeedTop() == 1) {
                                                        fragment.killAllPopupWindow();
                                                    }
                                                    if (fragment.roomInfo != null && !TextUtils.isEmpty(delayed.getOpenurl())) {
                                                        DownloadSource delayedSource = delayed.getBgInfo();
                                                        AppUtils.startGameRoom(fragment.getActivity(), fragment.roomInfo, delayed.getOpenurl(), delayed.getGameName(), delayed.getSubType(), delayed.getJsonStr(), delayedSource);
                                                    }
                                                    return null;
                                                }
                                            });
                                        }
                                        return;
                                    }
                                    String jsonStr = bean.getJsonStr();
                                    // Gift-panel-priority popups go through PartyDialogState's
                                    // task queue and are flushed at once. That queue decides when
                                    // they show, not the checks below.
                                    if (bean.getIs_gift_panel_priority() == 1 && fragment.roomInfo != null) {
                                        PartyDialogState dialogState = PartyDialogState.INSTANCE;
                                        dialogState.enqueueTask(new GiftPanelPopupTask(fragment, bean));
                                        dialogState.flushTasks();
                                        return;
                                    }
                                    PartyDialogState dialogState = PartyDialogState.INSTANCE;
                                    // Java binds && tighter than ||, so the whole chain before the
                                    // || is one condition. A message with needTop != 0 takes the
                                    // immediate path even when another popup, guide, game or the
                                    // gift panel is showing, or when the fragment isn't on top.
                                    if (!dialogState.isPopupShowing() && !dialogState.isGuideShowing()
                                            && !LittleGameManager.Companion.getINSTANCE().getGameIsShowing()
                                            && (bean.getIs_gift_panel_priority() != 1 || !dialogState.isGiftPanelShowing()) && fragment.isTop
                                            || bean.getNeedTop() != 0) {
                                        // giftGameName is static, so it holds across fragments.
                                        // While a popup for the same game is up, the payload is
                                        // forwarded as an event instead of opening a second popup.
                                        if (!TextUtils.isEmpty(BaseLiveCommonFragment.giftGameName)
                                                && TextUtils.equals(bean.getGameName(), BaseLiveCommonFragment.giftGameName)) {
                                            if (TextUtils.equals(bean.getGameName(), BaseLiveCommonFragment.giftGameName)) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("chatJson", bean.getJsonStr());
                                                EventManager.getInstance().sendActionWithBundle("action_live_room_socket", bundle);
                                            }
                                            return;
                                        }
                                        if (bean.getNeedTop() == 1) {
                                            fragment.killAllPopupWindow();
                                        }
                                        // Recorded before the popup is queued, so a follow-up for
                                        // the same game is forwarded rather than re-opened.
                                        BaseLiveCommonFragment.giftGameName = bean.getGameName();
                                        if (fragment.roomInfo != null && !TextUtils.isEmpty(bean.getOpenurl())) {
                                            fragment.addRoomWebSocketPopupToQueue(bean, jsonStr, bean.getBgInfo());
                                        }
                                        return;
                                    }
                                    // Otherwise the popup waits until PartyDialogState is idle.
                                    // The flag is false only when priority was 1 but roomInfo was
                                    // null above.
                                    fragment.pendingWebPopupCanShowOverGiftPanel = bean.getIs_gift_panel_priority() != 1;
                                    dialogState.runWhenIdle(new PendingWebPopupTask(fragment, bean, jsonStr));
                                    return;
                                }
                                if (TextUtils.equals(bean.getType(), "3")) {
                                    // "magicgj" location updates are dropped while doublepackbag
                                    // is 0.
                                    if (TextUtils.equals(bean.getActivityType(), "magicgj")) {
                                        if (fragment.roomInfo != null && fragment.roomInfo.getDoublepackbag() == 0) {
                                            return;
                                        }
                                    }
                                    if (fragment.liveActivityManager != null && bean.getLiveActivityLocationData() != null) {
                                        fragment.liveActivityManager.updateLocation(bean.getLiveActivityLocationData());
                                    }
                                    return;
                                }
                                if (TextUtils.equals(bean.getType(), "3000")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msgType", bean.getType());
                                    EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                                    return;
                                }
                                if (TextUtils.equals(bean.getType(), "3003")) {
                                    LuckyBagInfo luckyBagInfo = bean.getLuckyBagInfo();
                                    if (!fragment.mIsLandScape && !fragment.isDestroy) {
                                        if (fragment.headManager == null) {
                                            fragment.initHeadManager();
                                        }
                                        if (thirdView != null) {
                                            thirdView.showLuckyBag(luckyBagInfo, 2);
                                        }
                                    }
                                    if (luckyBagInfo != null && AppGlobals.currentUser != null
                                            && TextUtils.equals(luckyBagInfo.getUid(), String.valueOf(AppGlobals.currentUser.getUid()))) {
                                        if (fragment.mbLiveGiftManager != null) {
                                            fragment.mbLiveGiftManager.refreshRoom();
                                        }
                                    }
                                    return;
                                }
                                // 3004 and 3005 fall through to the lucky-bag prize dialog below.
                                // 3007 shows its content as a toast. Types other than 101/102 are
                                // forwarded to listeners as raw JSON.
                                if (!TextUtils.equals(bean.getType(), "3004") && !TextUtils.equals(bean.getType(), "3005")) {
                                    if (TextUtils.equals(bean.getType(), "3007")) {
                                        String content = bean.getContent();
                                        if (!TextUtils.isEmpty(content)) {
                                            ToastUtils3.showText(content);
                                        }
                                        return;
                                    }
                                    if (!TextUtils.equals(bean.getType(), "101") && !TextUtils.equals(bean.getType(), "102")) {
                                        // A "closepackbag" activity updates doublepackbag before
                                        // being forwarded, so later type 2/3 checks see the new
                                        // value.
                                        if (TextUtils.equals(bean.getType(), "5") && TextUtils.equals(bean.getActivityType(), "closepackbag")) {
                                            if (fragment.roomInfo != null) {
                                                fragment.roomInfo.setDoublepackbag(bean.getDoublepackbag());
                                            }
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("chatJson", bean.getJsonStr());
                                        EventManager.getInstance().sendActionWithBundle("action_live_room_socket", bundle);
                                        return;
                                    }
                                    //将网页链接任务加入网页任务队列管理
                                    WebPageTaskList webTask = bean.getWebPageTaskList();
                                    // Created on first use.
                                    if (fragment.webLinkList == null) {
                                        fragment.webLinkList = new LinkedList<>();
                                    }
                                    // While a web task is playing, new tasks wait in FIFO order.
                                    // Otherwise the task runs at once.
                                    if (fragment.isPlaying) {
                                        //加入链表等待执行
                                        fragment.webLinkList.add(webTask);
                                    } else {
                                        //直接执行任务
                                        fragment.executeWebTask(webTask);
                                    }
                                    return;
                                }
                                fragment.showLuckyBagPrizeDialog(bean.getType(), bean.getLuckyBagPrizeInfo());
                                Bundle bundle = new Bundle();
                                bundle.putString("msgType", bean.getType());
                                EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                                break;
                            }
                            case 416:
                                try {
                                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                        if (fragment.getActivity() instanceof MBLiveRoomActivity) {
                                            // While the headline animation plays, the fly-screen
                                            // is queued at the tail of the celebration queue
                                            // instead of starting over it.
                                            if (fragment.isHeadLineAnimShowing()) {
                                                CelebrationPartySvg celeSvg = ((MBLiveRoomActivity) fragment.getActivity()).getCeleSvg();
                                                if (celeSvg != null && celeSvg.getUpdateModelQueue() != null) {
                                                    celeSvg.getUpdateModelQueue().addLast(bean.getSuperFlyScreen());
                                                }
                                            } else {
                                                ((MBLiveRoomActivity) fragment.getActivity()).startTopSvg(bean.getSuperFlyScreen());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 420: {
                                UserAffectionBean userAffectionBean = bean.getUserAffectionBean();
                                if (userAffectionBean != null) {
                                    String type = userAffectionBean.getType();
                                    if (TextUtils.equals(type, "1")) {
                                        if (fragment.liveRoomAffectionView != null) {
                                            fragment.liveRoomAffectionView.setGoneBack(new AffectionGoneCallback(fragment, bean));
                                            fragment.liveRoomAffectionView.show(userAffectionBean);
                                        }
                                    } else if (TextUtils.equals(type, "2") && fragment.userUpgradeLayout != null) {
                                        GlideImageLoader.loadImage(fragment.getContext(), userAffectionBean.getHeadImg(), fragment.userHeadIv);
                                        fragment.userBrokenTips.setText(Html.fromHtml(userAffectionBean.getDesc(), null, null));
                                        fragment.userUpgradeLayout.setVisibility(View.VISIBLE);
                                        // The lambda holds the fragment strongly until it runs,
                                        // unlike the handler's own weak reference.
                                        postDelayed(() -> fragment.userUpgradeLayout.setVisibility(View.GONE),
                                                userAffectionBean.getDelayTime() * 1000L);
                                    }
                                }
                                break;
                            }
                            case 421:
                                if (bean.getWealthGradeResult() != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    // The animator is a shared instance. Its root view is set only
                                    // while it has none, but the room id is refreshed on every
                                    // message.
                                    if (fragment.wealthGradeFlyingUtil == null) {
                                        fragment.wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(fragment.getActivity());
                                    }
                                    if (fragment.rootView != null && fragment.wealthGradeFlyingUtil.getRootView() == null) {
                                        fragment.wealthGradeFlyingUtil.setRootView(fragment.rootView);
                                    }
                                    if (!TextUtils.isEmpty(fragment.roomId)) {
                                        fragment.wealthGradeFlyingUtil.setRoomId(fragment.roomId);
                                    }
                                    fragment.wealthGradeFlyingUtil.show(bean.getWealthGradeResult());
                                }
                                break;
                            case 422:
                                if (bean.getNobilityChatBean() != null && fragment.mNobilityAnim != null) {
                                    // Nobility animations go through the shared animation queue at
                                    // priority 1 rather than playing directly.
                                    AnimTaskQueue.INSTANCE.add(1, new NobilityAnimTask(fragment, bean));
                                }
                                break;
                            case 424:
                                if (bean.getExhibitionBSocketBean() != null && bean.getExhibitionBSocketBean().getType() != null) {
                                    int exhibitionType = bean.getExhibitionBSocketBean().getType();
                                    if (exhibitionType == 1) {
                                        fragment.addMsgChat(bean);
                                    } else if (exhibitionType == 2 && bean.getExhibitionBSocketBean().getData() != null) {
                                        LiveRoomData.INSTANCE.getExhibitionData().postValue(bean.getExhibitionBSocketBean().getData());
                                    }
                                }
                                break;
                            case 451:
                                // The drainage dialog appears only in portrait and only for a
                                // different room than the current one.
                                if (!fragment.mIsLandScape && !TextUtils.equals(bean.getRid(), fragment.roomId)) {
                                    fragment.showDrainageDialog(bean.getMessage(), bean.getIs_force(), bean.getRid(), bean.getTimer_num());
                                }
                                break;
                            case 518:
                                if (fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999") && !TextUtils.equals(fragment.roomId, "666")) {
                                    return;
                                }
                                break;
                            case 531:
                                // Only in new-user rooms. Type "1" cancels the running timer
                                // before the treasure dialog and marks it showing before show().
                                // Type "3" queues a poke popup.
                                if (RoomTypes.isNewUserRoom(fragment.roomType, fragment.roomId)) {
                                    if (TextUtils.equals(bean.getType(), "1")) {
                                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                            fragment.cancelCurrentTimer();
                                            NewUserTreasureChestDialog dialog = new NewUserTreasureChestDialog(fragment.getActivity(), fragment.roomInfo, fragment.getFooterGiftTargetView());
                                            dialog.setOnDismisscallback(new TreasureChestDismissCallback(fragment));
                                            fragment.isShowingTreasureChestDialog = true;
                                            dialog.show();
                                        }
                                    } else if (TextUtils.equals(bean.getType(), "3") && fragment.liveRoomPopupManager != null) {
                                        ActivityModel model = new ActivityModel("ShowPokeDialog", "\u6233\u4e00\u6233", 0, false, 1, true, bean);
                                        fragment.liveRoomPopupManager.addPopup(model);
                                    }
                                }
                                break;
                            case 536:
                                if (TextUtils.equals(bean.getType(), "1")) {
                                    fragment.addMsgChat(bean);
                                }
                                break;
                            case 538:
                                if (fragment.mbLiveGiftManager != null) {
                                    // A Java switch on a String throws NullPointerException for a
                                    // null type; the outer catch handles it.
                                    switch (bean.getType()) {
                                        case "1":
                                            fragment.mbLiveGiftManager.reloadGifts(true);
                                            break;
                                        case "2":
                                            fragment.mbLiveGiftManager.resetSelection(-1);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            case 558:
                                //主播房间在线状态
                                if (fragment.getParentFragment() != null && !TextUtils.isEmpty(bean.getType())) {
                                    ((MBLiveFragment) fragment.getParentFragment()).roomLiveStatus(bean.getType());
                                }
                                break;
                            case 568:
                                if (bean.getActivityInformation() != null && thirdView != null) {
                                    thirdView.setActivityInformation(bean.getActivityInformation());
                                }
                                break;
                            case 610:
                                // Same MBLiveFragment parent requirement as 57.
                                if (fragment.getParentFragment() != null) {
                                    ((MBLiveFragment) fragment.getParentFragment()).resetRadio(bean.getRoomType());
                                }
                                break;
                            case 621:
                                if (bean.getSvgData() != null && fragment.liveStreamingAreaSvg != null) {
                                    SvgData svgData = bean.getSvgData();
                                    SvgUtil.INSTANCE.playSvga(fragment.liveStreamingAreaSvg, svgData.getCartoon_url(),
                                            svgData.getImg_placeholder(), svgData.getText_placeholder(), null);
                                }
                                break;
                            case 624: {
                                // A null red-bag bean hides the red bag rather than leaving a
                                // stale one.
                                RedBagBean mRedBagBean = bean.getRedBagBean();
                                if (thirdView != null) {
                                    if (mRedBagBean != null) {
                                        thirdView.showRedBag(mRedBagBean, 1);
                                    } else {
                                        thirdView.hideRedBag();
                                    }
                                }
                                break;
                            }
                            case 633:
                                if (fragment.mbLiveGiftManager instanceof MbLiveGiftNoFlowerManager) {
                                    ((MbLiveGiftNoFlowerManager) fragment.mbLiveGiftManager).updateQinmiGift(bean.getQinmiGiftBean());
                                }
                                break;
                            case 706:
                                if (TextUtils.equals(bean.getRid(), fragment.roomId)) {
                                    fragment.addMsgChat(bean);
                                }
                                break;
                            case 1001:
                                // Entry messages are dropped until roomInfo exists.
                                if (fragment.roomInfo == null) {
                                    return;
                                }
                                // Level, wealth, role and guard fields are synced only for the
                                // current user's own entry.
                                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getUid()) {
                                    AppGlobals.currentUser.setWealthlevel(bean.getWealthlevel());
                                    AppGlobals.currentUser.setWealth(bean.getWealth());
                                    AppGlobals.currentUser.setManagerLevel(bean.getManagerLevel());
                                    AppGlobals.currentUser.setDan(bean.getDan());
                                    AppGlobals.currentUser.setGrade(bean.getGrade());
                                    AppGlobals.currentUser.setStar(bean.getStar());
                                    AppGlobals.currentUser.setIdentity(bean.getSrcidentity());
                                    fragment.roomInfo.setLoveLevel(bean.getLoveLevel());
                                    fragment.roomInfo.setScore(bean.getScore());
                                    fragment.roomInfo.setGuardId(bean.getGuardId());
                                    fragment.roomInfo.setGuardLevel(bean.getGuardLevel());
                                    if (fragment.headManager != null && fragment.headManager.getFirstHead() != null) {
                                        fragment.headManager.getFirstHead().setLoveLevel(fragment.roomInfo.getCurrentLoveLevel());
                                        fragment.headManager.getFirstHead().setGuardInfo(bean.getGuardId(), bean.getGuardLevel());
                                    }
                                }
                                // Each entry type has its own per-uid effect setting. The fly-in
                                // needs a specialId and portrait, and goes through the shared
                                // queue bound to the tycoon view.
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canShowEnterFlying(bean.getUid())
                                        && !TextUtils.isEmpty(bean.getSpecialId()) && !fragment.mIsLandScape
                                        && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.svgaEnterRoomFlyingUtil = SvgaAnimationQueue.getInstance(fragment.svgEnterLocalTycoonFlying);//动画队列管理类
                                    fragment.svgaEnterRoomFlyingUtil.enqueue(bean);
                                }
                                if (fragment.effectSettingManager != null) {
                                    if (fragment.mEnterRoomEffectManager != null && !fragment.mIsLandScape && fragment.effectSettingManager.canShowEnterEffect(bean.getUid())) {
                                        fragment.mEnterRoomEffectManager.enqueueMessage(bean);
                                    }
                                    if (fragment.effectSettingManager.canShowCar(bean.getUid())) {
                                        //处理座驾动画
                                        String carVersion = AppInitDownloadResHelper.INSTANCE.getVersion("" + bean.getCarId(), 3);
                                        if (!fragment.mIsLandScape && bean.getStealthCard() != 1
                                                && !TextUtils.isEmpty(carVersion) && AppGlobals.currentUser != null) {
                                            if (fragment.liveGiftVideoManager != null) {
                                                fragment.liveGiftVideoManager.play(bean);
                                            }
                                        }
                                    }
                                }
                                // Counts of zero or below leave the audience number unchanged.
                                if (bean.getRoomcount() > 0 && fragment.headManager != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.roomInfo.setUsercount(bean.getRoomcount());
                                    fragment.headManager.updateAnchorInfo(fragment.roomInfo.getUsercount(), fragment.roomType);
                                }
                                break;
                            case 1006:    //达成条件后产生特效
                                if (fragment.roomInfo != null) {
                                    Logger.logVerbose("MESSAGE_ACHIEVE_EFFECT----- show");
                                    fragment.liveUtil.playGroupWeb(bean);
                                }
                                break;
                            case 1008:
                                // Unlike 8/1010/1021, there is no blind-box check, every message
                                // is distributed, and it always takes the single-gift path.
                                if (fragment.mbLiveGiftDistributionManager != null) {
                                    fragment.mbLiveGiftDistributionManager.dispatchMessage(bean);
                                }
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canShowGiftEffect(bean.getUid())
                                        && fragment.roomInfo != null && fragment.liveUtil != null) {
                                    if (fragment.roomType != 8 && fragment.roomType != 10 && !fragment.mIsLandScape
                                            && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                        fragment.liveUtil.onGiftReceived(bean);
                                    }
                                }
                                if (fragment.roomInfo != null) {
                                    fragment.roomInfo.setHotprice(bean.getHotprice());
                                }
                                if (fragment.roomInfo != null) {
                                    if (fragment.roomType == 8 || fragment.roomType == 10 || fragment.roomType == 19) {
                                        if (fragment.headManager != null) {
                                            fragment.headManager.setFirstHeadValue(fragment.roomInfo.getHotprice());
                                        }
                                    }
                                }
                                if (fragment.roomInfo != null && bean.getDstuid() == fragment.roomInfo.getArtistuid() && bean.getGid() != 2000084 && bean.getGid() != 2000085 && bean.getGid() != 2000086) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.setFirstHeadValue(fragment.roomInfo.getHotprice());
                                    }
                                }
                                if (bean.getGid() != 0) {
                                    String gidVersion = AppInitDownloadResHelper.INSTANCE.getGiftVersion("" + bean.getGid());
                                    File mgiftZipDir = AppUtils.getZipDir();
                                    File dir = new File(mgiftZipDir, "/mgift" + bean.getGid() + "_" + gidVersion);
                                    GiftDownloader.Companion.getInstance().download(dir, "" + bean.getGid(), gidVersion);
                                }
                                break;
                            case 1018:
                                // A new reminder dialog is created only when none is showing, so
                                // repeated messages don't stack dialogs.
                                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                                        && TextUtils.equals(bean.getType(), "1") && AppSettings.getInstance().getSpendingRemindSwitch() == 1
                                        && (fragment.spendingLimitLiveRemindDialog == null || !fragment.spendingLimitLiveRemindDialog.isShowing())) {
                                    fragment.spendingLimitLiveRemindDialog = new SpendingLimitLiveRemindDialog(fragment.getActivity(), bean.getContent());
                                    fragment.spendingLimitLiveRemindDialog.show();
                                }
                                break;
                            case 1023:
                                if (fragment.mbLiveOpenBoxManager != null) {
                                    fragment.mbLiveOpenBoxManager.playGiftVideo(bean);
                                }
                                break;
                            case 1025:
                                if (bean.getWordCombo() != null && fragment.mWordDistributionView != null) {
                                    JsonViewUtilsKt.logEmojiMessage("getWordCombo != nul");
                                    fragment.mWordDistributionView.setDataAndPlayAnim(bean.getWordCombo());
                                }
                                break;
                            case 1100:
                                if (bean.getRoomcount() > 0 && fragment.headManager != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.roomInfo.setUsercount(bean.getRoomcount());
                                    fragment.headManager.updateAnchorInfo(fragment.roomInfo.getUsercount(), fragment.roomType);
                                }
                                break;
                            case 1101: {
                                JSONObject json = bean.getJsonObj();
                                // A missing JSON body ends handling of this message; the count
                                // needs it.
                                if (json == null) {
                                    return;
                                }
                                int mRoomNum = json.optInt("roomcount");
                                if (mRoomNum > 0 && fragment.headManager != null
                                        && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.roomInfo.setUsercount(mRoomNum);
                                    fragment.headManager.updateAnchorInfo(fragment.roomInfo.getUsercount(), fragment.roomType);
                                }
                                break;
                            }
                            case 3001:
                                // Codes 8 and 1 mean the user is muted. Code 9 rebuilds the
                                // violation notice into the chat.
                                if (bean.getCode() == 8 || bean.getCode() == 1) {
                                    ToastUtils3.showToast(fragment.getActivity(), "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00\u4e86\u3002");
                                    return;
                                }
                                if (bean.getCode() == 9) {
                                    //违规词
                                    try {
                                        BaseLiveCommonFragment current = fragmentRef.get();
                                        MBInputDialogHelper helper;
                                        if (current == null) {
                                            helper = null;
                                        } else {
                                            helper = current.mMBInputHelper;
                                        }
                                        String type;
                                        // The violation type is looked up by the rejected text.
                                        // Without a match, nothing is shown.
                                        if (helper != null && helper.getViolationTypes() != null) {
                                            type = (String) helper.getViolationTypes().get(bean.getMessage());
                                        } else {
                                            type = null;
                                        }
                                        if (!TextUtils.isEmpty(type)) {
                                            ChatMessage message = new ChatMessage();
                                            message.setMsgId(-8);
                                            // The stored template's two bracketed placeholders are
                                            // replaced with the rejected text and the violation
                                            // type.
                                            String content = AppPreferences.getInstance().getSystemViolationMsg()
                                                    .replace("[\u5185\u5bb9]", bean.getMessage())
                                                    .replace("[\u7c7b\u578b]", type);
                                            // The lazy groups match each anchor separately. '<a
                                            // href="u">see</a>' becomes "see" in the content, and
                                            // the first href ("u") becomes the activity URL.
                                            message.setContent(content.replaceAll("<a href=\"(.*?)\">(.*?)</a>", "$2"));
                                            message.setRid("0");
                                            message.setType("");
                                            Matcher matcher = Pattern.compile("href=\"(.*?)\"").matcher(content);
                                            if (matcher.find()) {
                                                message.setActivityUrl(matcher.group(1));
                                            }
                                            fragmentRef.get().addMsgChat(message);
                                            ToastUtils3.showText("\u5185\u5bb9\u8fdd\u89c4\uff0c\u53d1\u9001\u5931\u8d25");
                                        }
                                    } catch (Exception e) {
                                        // 违规提示失败时不处理
                                    }
                                }
                                break;
                            case 3002:
                                if (bean.getCustomSystemMsgBubble() != null
                                        && !TextUtils.equals(bean.getCustomSystemMsgBubble().getActivityType(), "gift_exhibition_giftHall")) {
                                    fragment.addMsgChat(bean);
                                }
                                break;
                            case 3009:
                                if (fragment.liveRoomPopupManager != null) {
                                    ActivityModel model = new ActivityModel("CustomEnterBigHead",
                                            "\u81ea\u5b9a\u4e49\u8fdb\u623f\u5927\u5934\u50cf\u6d88\u606f",
                                            0, false, 4, true, bean);
                                    fragment.liveRoomPopupManager.addPopup(model);
                                }
                                break;
                            case 4001: {
                                int code = bean.getCode();
                                // Codes 1, 2, 4 and 8 are toasts and 3 asks to unblock. Any other
                                // code shows a toast with its number.
                                switch (code) {
                                    case 1:
                                        ToastUtils3.showToast(fragment.getActivity(), "\u60a8\u5df2\u88ab\u7981\u8a00!");
                                        break;
                                    case 2:
                                        ToastUtils3.showToast(fragment.getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u7591\u4f3c\u5e7f\u544a!");
                                        break;
                                    case 3:
                                        AppUtils.showConfirmDialog(fragment.getActivity(), "\u786e\u5b9a", "\u53d6\u6d88",
                                                "\u5bf9\u65b9\u5df2\u88ab\u60a8\u62c9\u9ed1\uff0c\u662f\u5426\u5c06\u5176\u4ece\u9ed1\u540d\u5355\u5185\u79fb\u51fa\uff1f",
                                                1, new AppUtils.ConfirmCallback() {
                                            @Override
                                            public void confirm(String callBackStr) {
                                                // Parses the private-chat partner's uid as a Long; a
                                                // non-numeric uid throws inside the callback.
                                                GiftEffectController.setBlacklist(0, Long.valueOf(fragment.getPrivateChatObject().getUid()));
                                            }

                                            @Override
                                            public void cancle() {
                                            }
                                        });
                                        break;
                                    case 4:
                                        ToastUtils3.showToast(fragment.getActivity(), "\u4f60\u5df2\u88ab\u5bf9\u65b9\u62c9\u9ed1\uff01");
                                        break;
                                    case 8:
                                        ToastUtils3.showToast(fragment.getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u5305\u542b\u654f\u611f\u8bcd\uff01");
                                        break;
                                    default:
                                        ToastUtils3.showToast(fragment.getActivity(), "\u804a\u5929\u4fe1\u606f\u5f02\u5e38\uff01code = " + bean.getCode());
                                        break;
                                }
                                break;
                            }
                            case 5101:
                                if (fragment.mBounceDistributionManager != null) {
                                    fragment.mBounceDistributionManager.dispatchMessage(bean);
                                }
                                break;
                            case 6032:
                                fragment.refreshActivityBanner();
                                break;
                            case 561:
                                if (TextUtils.equals(bean.getType(), "4")) {
                                    if (fragment.headManager != null && thirdView != null) {
                                        thirdView.showGiftCount(bean.getGiftNum(), bean.getGiftUrl());
                                    }
                                } else if (TextUtils.equals(bean.getType(), "5")) {
                                    fragment.addMsgChat(bean);
                                }
                                break;
                            case 562:
                                fragment.addMsgChat(bean);
                                break;
                            case 563:
                                if (fragment.roomInfo != null && bean.firstRechangeNewGetBean != null) {
                                    // First-recharge updates apply only to logged-in users whose
                                    // userOld5 flag isn't 1. The dialog opens only on day 1 and
                                    // outside statuses 0 and 4.
                                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserOld5() != 1) {
                                        EventBus.getDefault().post(new FirstRechargeUpdateEvent());
                                        if (AppGlobals.currentUser != null && bean.firstRechangeNewGetBean.getFirstrechargev1() != null) {
                                            AppGlobals.currentUser.setFirstrechargev1(bean.firstRechangeNewGetBean.getFirstrechargev1());
                                        }
                                        if (fragment.headManager != null) {
                                            fragment.headManager.refreshFirstRecharge();
                                        }
                                        if (AppGlobals.currentUser.getFirstrechargev1().getStatus() != 0
                                                && AppGlobals.currentUser.getFirstrechargev1().getStatus() != 4
                                                && bean.firstRechangeNewGetBean.getDay() == 1) {
                                            FirstRechargeNewDialog dialog = new FirstRechargeNewDialog(fragment.getActivity(), fragment.roomInfo, FirstRechargeCloseCallback.INSTANCE);
                                            dialog.setCompleteSocket(true);
                                            dialog.show();
                                        }
                                    }
                                }
                                break;
                            case 626:
                                if (thirdView != null) {
                                    int type = -1;
                                    // Maps server type strings to local codes: "1"→1, "2"→2,
                                    // "3"→3, "4"→0, "5"→4, "6"→5. Any other string leaves -1 and
                                    // does nothing; a null type throws in the string switch.
                                    switch (bean.getType()) {
                                        case "1":
                                            type = 1;
                                            break;
                                        case "2":
                                            type = 2;
                                            break;
                                        case "3":
                                            type = 3;
                                            break;
                                        case "4":
                                            type = 0;
                                            break;
                                        case "5":
                                            type = 4;
                                            break;
                                        case "6":
                                            type = 5;
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (type) {
                                        case 0:
                                        case 1:
                                            //随机延迟后展示活动入口
                                            int upperBound = (int) (Math.random() * 1000.0);
                                            fragment.handler.postDelayed(() -> fragment.showSummerLuckyBag(2), upperBound);
                                            break;
                                        case 2:
                                        case 3:
                                            if (bean.getPartyDressUpData() != null) {
                                                fragment.setSmallVideoData(bean.getPartyDressUpData().getStreamRes());
                                            }
                                            break;
                                        case 4:
                                            thirdView.updateLuckyBag(bean.getLuckyBagInfo());
                                            break;
                                        case 5:
                                            thirdView.hideRedBag();
                                            //调用小窗关闭
                                            if (fragment.mbLiveSmallWindowControl != null) {
                                                fragment.mbLiveSmallWindowControl.close();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            case 627:
                                fragment.addMsgChat(bean);
                                break;
                            case 628:
                                if (bean.getChatSvgaSource() != null && bean.getChatSvgaSource().getType() == 1) {
                                    fragment.addMsgChat(bean);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 111002: {
                        Bundle data = msg.getData();
                        fragment.setFooterHeightDynamic(data.getBoolean("show"), data.getInt("height"));
                        break;
                    }
                    case 111003:
                        fragment.moreMicUiShow();
                        try {
                            // Runs 100 ms after the mic UI is shown, so the scroll happens after
                            // that layout change.
                            postDelayed(() -> fragment.scrollBefore(), 100L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 111004:
                        try {
                            RoomIconInfo iconInfo = (RoomIconInfo) msg.obj;
                            if (iconInfo != null) {
                                // The global black-room flag is set before roomInfo is
                                // overwritten. Any field present in iconInfo replaces the one in
                                // roomInfo.
                                ZalvoTiaApplication.isBlackRoom = iconInfo.isBlack();
                                if (fragment.mMBLiveFragment != null) {
                                    fragment.mMBLiveFragment.setBannerRecyclerLayoutParams(iconInfo.getActivityMaxWidth(), iconInfo.getActivityMaxHeight());
                                }
                                BeanUtils.beanCopy(iconInfo, fragment.roomInfo);
                                fragment.setRoomIconInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logVerbose("MSG_SET_ROOM_ICON_INFO \u5f02\u5e38\u6355\u83b7 e = " + e.toString());
                        }
                        break;
                    case 111005:
                        try {
                            RoomShortInfo shortInfo = (RoomShortInfo) msg.obj;
                            if (shortInfo != null) {
                                // Static send-gift and send-chat statuses are updated before the
                                // short info is applied, so anything reading them during
                                // setRoomShortInfo sees the new values.
                                RoomTypes.sendGiftStatus = shortInfo.getSend_gift_status();
                                RoomTypes.sendChatStatus = shortInfo.getSend_chat_status();
                                fragment.setRoomShortInfo(shortInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 111006:
                        fragment.closeSmartAnimLayout();
                        break;
                    case 111007:
                        fragment.closeScrollAnimLayout();
                        break;
                    default:
                        // Unknown codes go to the subclass with no parsed bean.
                        fragment.handleMessage(msg, null);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logPrint(BaseLiveCommonFragment.TAG, "Exception  e = " + e.toString());
                WeakReference<BaseLiveCommonFragment> ref = this.fragmentRef;
                if (ref != null && ref.get() != null) {
                    this.fragmentRef.get().saveChatMsgError("\u76f4\u64ad\u95f4handleMessage\u5f02\u5e38\u6355\u83b7\uff08BaseLiveCommonFragment\uff09",
                            e, msg.what, (String) msg.obj);
                }
                String threadName = "";
                try {
                    threadName = Thread.currentThread().getName();
                } catch (Exception e3) {
                    e.printStackTrace();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("  errorMsg = ");
                builder.append(e.toString());
                for (StackTraceElement element : e.getStackTrace()) {
                    builder.append("\n");
                    builder.append(element.toString());
                }
                CrashReport.postCatchedException(new Exception("\u76f4\u64ad\u95f4handleMessage\u5f02\u5e38\u6355\u83b7__e= "
                        + e + " what = " + msg.what + " message = " + msg.obj + " threadName  = " + threadName
                        + "content = " + builder.toString()));
            }
        }

        /**
         * Returns null, not Unit.INSTANCE, for Kotlin function types that expect a Unit result.
         */
        public static Unit noResult() {
            return null;
        }
    }
}
