package com.ixvavel.sixninexiu.fragment.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomIconInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.MbLiveSmallWindowControl;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomWebPopupModel;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.LiveRoomChatGuideView;
import com.ixvavel.sixninexiu.view.LiveRoomFirstRechargeView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.TaskCenterLivingView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeListDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewNiuEggDialog;
import com.ixvavel.sixninexiu.view.dialog.RecognizerInputDialog;
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.banner.KeyboardHeightObserver;
import app.pass.view.AnchoredPopupWindow;
import app.pass.view.RealLoveGuideHelper;
import app.main.core.widget.popup.MBLiveHotPopWindow;
import app.util.ChatSender;
import app.util.CommonUtils;
import app.util.EnterRoomEffectManager;
import app.util.GiftDanmakuManager;
import app.util.GiftEffectController;
import app.util.GiftVideoController;
import app.util.LevelBadgeAnimator;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.RechargeDialogManager;
import app.util.RunwayBroadcast;
import app.util.SvgaAnimationQueue;
import app.util.SvgaGiftFlyingUtil;
import app.util.WealthGradeAnimator;
import app.util.DanmakuManager;
import app.db.StealthPermissions;
import app.main.core.live.callbacks.AttentionGuideCallback;
import app.main.core.live.callbacks.CloseScrollLayoutCallback;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    /**
     * These message codes share one handler with the codes below, so each value must stay distinct
     * from all the others.
     */
    public static final int MSG_SET_ROOM_ICON_INFO = 111004;
    public static final int MSG_SET_ROOM_SHORT_INFO = 111005;
    public static final int MSG_CLOSE_SMART_LAYOUT = 111006;
    public static final int MSG_CLOSE_SCROLL_LAYOUT = 111007;
    public static final int FAST_RE_SEND = 2001; // 快速重新发送
    /**
     * This is 60 × 1000 = 60000 ms, one minute.
     */
    private static final long QUICK_MSG_GUIDE_DELAY_MS = 60L * 1000L; // 快捷消息引导延迟展示时间（ms）
    /**
     * This is 90 × 1000 = 90000 ms.
     */
    private static final long GIFT_GUIDE_DELAY_MS = 90L * 1000L; // 送礼引导延迟展示时间（ms）
    private static final String GIFT_MANAGER_ROUTE_TAG = "GiftManagerRoute";
    private static final String GIFT_EXTRA_CUR_CARD_ID = "cur_card_id";
    private static final String GIFT_EXTRA_TMP_ID = "tmp_id";
    /**
     * This is 2 × 60 × 1000 = 120000 ms, two minutes.
     */
    private static final long ATTENTION_CHAT_GUIDE_FIRST_DELAY_MS = 2 * 60L * 1000L; // 公聊区聊天引导第一次展示延迟
    /**
     * This is 15 × 1000 = 15000 ms.
     */
    private static final long ATTENTION_CHAT_GUIDE_DURATION_MS = 15L * 1000L; // 公聊区聊天引导展示时间
    private static final int ATTENTION_CHAT_GUIDE_STYLE_COUNTDOWN = 0; // 引导样式：按钮倒计时
    private static final int ATTENTION_CHAT_GUIDE_DAILY_MAX_COUNT = 6; // 每天当前展示次数最大值
    private static final int ATTENTION_CHAT_GUIDE_MAX_USER_LEVEL = 10; // 财富等级低于当前值的用户展示
    private static final int CANCLE_LOCK = 6;
    public static final int CLOSE_VOICE_PROMPT = 80;
    public static final int GIFT_ANIMATOR = 12;
    public static final int LODING_ROOM = 5;
    public static final int LOVEFANS = 3;
    public static final int LOVEFANS_GUIDE = 11;
    public static final int MSG_ATTENTION_GUIDE_ENENT = 110;
    public static final int MSG_ATTENTION_GUIDE_REMOVE = 117;
    public static final int MSG_CHAT_GUIDE = 115;
    public static final int MSG_DIALOG_ENENT = 109;
    public static final int MSG_FAST_SEND_GIFT = 2002;
    public static final int MSG_INPUT_DIALOG_STATE = 111003;
    public static final int MSG_NEW_USER_INTERACTION_CALL = 111;
    public static final int MSG_NEW_USER_INTERACTION_SEND = 112;
    public static final int MSG_PASSCHECK_RECEIVE = 108;
    public static final int MSG_PUBLIC_CHAT_SCROLL = 111001;
    public static final int MSG_RETURN_LAST_ROOM = 114;
    public static final int MSG_SET_CHAT_LIST_HEIGHT = 111002;
    public static final int MSG_TEENS_MODEL_DIALOG = 2000;
    public static final int REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART = 17;
    public static final int REQUEST_UPLOAD_USERHEART = 16;
    public static final int SHARE_ROOM = 2;
    public static final int UN_LOGIN_MSG_CHAT_GUIDE = 116;

    public int roomType;
    public AstrologyView astrology;
    public ImageView iconIv;
    public RoomLastInfo lastRoomInfo;
    public ArrayList<RoomLastInfo> lastRoomInfos;
    public FrameLayout footer_layout_temp;
    public MBLiveRoomFooterView footer_view;
    private View mFloatClickBg;
    public NewUserInteractionChatView newUserInteractionView;
    public boolean isFullScreenMode = false;//直播间是否是全屏模式
    public NewTaskCenterLivingView newTaskCenterLivingView;
    public LiveFloatController mContentFltManager;
    public ViewStub mContentFloatStub;
    public RelativeLayout ns_live_video;
    public LiveRoomAffectionView liveRoomAffectionView;
    public AnchorInfo anchorInfo;
    public LiveRoomTalmeTorManager liveRoomTalmeTorManager;
    public UserBase anchor;
    public boolean isKeyBoardShowing;       // 键盘是否弹出
    public PKData pkData;
    private boolean pendingWebPopupCanShowOverGiftPanel = false;
    private final static String TAG = BaseLiveCommonFragment.class.getSimpleName();
    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;
    private LuckyBagPrizeDialog luckyBagResultDialog;

    private FirstRechargeNewDialog newUserPayDialog;

    private FrameLayout ns_groupgiftview;//大背景礼物
    public GiftEffectController liveUtil;
    private BounceBombView bounce_bombView;
    private BounceDistributionManager mBounceDistributionManager;
    public View commonMsgTipsLayout;//消息滚动View
    public NewHeadLineView headlineContentLayout;

    public View commonMsgTipsScrollLayout;
    /**
     * 弹幕View
     */
    public XCDanmuView mDanmuView;
    public XCDanmuView mDanmuView2;    //普通弹幕View

    /**
     * 10周年弹幕通道
     */
    public XCDanmuView tenYearDanmu;//10周年弹幕
    private Runnable tenYearsCheckInRunnable;

    public TextView newUserInteractionGiftInBag;
    public DanmakuManager danmakuManager;//弹幕管理类
    public GiftDanmakuManager giftDanmakuManager;//礼物弹幕管理类
    private Serializable externalData;
    public NewHeadLineView gameHeadLineView;
    public AnchoredPopupWindow commonPopupWindow;
    public SVGAImageView liveActivitySvg;
    private LiveActivityManager liveActivityManager;
    private RelativeLayout rl_activity_container;
    private View ll_broadcast_container;
    public RunwayBroadcast mBroadcastAnimManager;
    public EnterRoomEffectManager mEnterRoomEffectManager;
    public LiveRoomHeadManager headManager;

    public SvgaAnimationQueue svgaEnterRoomFlyingUtil; //入房和富豪贵族飞屏及特权通用SVGA飞屏管理类
    public LevelBadgeAnimator nobleUpgradeSvgaUtil;
    public SvgaGiftFlyingUtil svgaSuitGiftFlyingUtil; //套装礼物飞屏svga管理类
    public WealthGradeAnimator wealthGradeFlyingUtil; //富豪升级飞屏svga管理类
    public RealLoveGuideHelper realloveGuideHelper;//真爱礼物引导

    /**
     * This starts as an empty string rather than null, so string checks on it need no null guard.
     */
    private String autoOpenUrlForQueue = "";


    public static String giftGameName = "";
    public static String openWebUrl = "";
    /**
     * This is evaluated once, when the class is first loaded. The uid and date are fixed from then
     * on, and the uid part is empty if no user was set at that moment. For uid 123 the key is
     * "123-" followed by the date string.
     */
    public static final String SP_KEY = (AppGlobals.currentUser == null ? "" : String.valueOf(AppGlobals.currentUser.getUid())) + "-" + CommonUtils.currentDate();
    public HorizontalSlideAnimator leftAnimHelper;
    public RightAnimHelper rightAnimHelper;
    public StealthPermissions effectSettingManager;
    public boolean isDestroy = false;                               //是否销毁Fragment
    private boolean giftGuideShownToday = false; // 送礼提示当天是否显示
    private boolean giftGuideRequested = false; // 送礼提示是否已请求
    private Runnable giftGuideRunnable;
    private boolean quickMsgGuideShownToday;
    private Runnable quickMsgGuideRunnable;
    private final Object roomIconRequestTag = new Object();
    private final Object roomShortRequestTag = new Object();
    private final List<Runnable> chatGuideTasks = new ArrayList<>();
    private RoomIconInfo pendingRoomIconInfo;
    private String pendingRoomIconRoomId;
    private RoomShortInfo pendingRoomShortInfo;
    private String pendingRoomShortRoomId;
    public ChatSender talkUtil;
    public BannerController mBannerViewManager;
    public MVPager2 mBvBanner;
    public LiveRoomChatGuideView liveRoomChatGuideView;
    public LiveRoomFirstRechargeView liveRoomFirstRechargeView;
    public RecognizerInputDialog recognizerInputDialog; //语音输入dialog
    public MBInputDialogHelper mMBInputHelper;
    private KeyboardHeightObserver mKeyBoardListener;

    public MBLiveMoreDialog mMbLiveMoreDialog; //更多dialog
    public RechargeDialogManager myDialogs; //充值dialog


    private View mbLiveHeadLayout; //直播间头部区域
    public ImageView userHeadIv; //头像
    public ImageView rightIconIv; //右边图标
    public MarqueeView msgTv; //消息滚动第一行
    public MarqueeView rightMsgTv; //消息滚动第二行
    public TextView userBrokenTips;//头像碎了提示

    public View returnLastRoomLayout;
    public TextView returnLastRoomTv;
    public HotWordRoomView hotwordView;
    public LinearLayout hotWordLayout;
    public SVGAImageView svg_hot_word;
    public SVGAImageView svgGiftFlyScreen; //礼物飞屏
    public LiveRoomView mbLiveGiftManager; //直播间礼物弹框
    public MBLiveFragment mMBLiveFragment;
    public PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener; //礼物弹框关闭监听器
    public SVGAImageView nobleUpGradesSvga;//贵族升级飞屏
    public ImageView nobleUpgradeClose;//飘屏关闭按钮
    public SVGAImageView svgEnterLocalTycoonFlying;
    public SVGAImageView enterRoomSvg;
    public ImageView mScreenModIv;
    private SVGAImageView liveStreamingAreaSvg;//直播间地区飞屏
    private SVGAImageView svgaImageView;

    public GiftVideoController mbLiveOpenBoxManager;
    public LiveGiftVideoManager liveGiftVideoManager;

    public View rl_voice_root;  //私聊mic图标根布局
    public View voiceGameRoot; //私聊mic图标
    public MBLiveGiftDistributionManager mbLiveGiftDistributionManager; //直播间礼物打赏管理器
    public WordDistributionView mWordDistributionView; //直播间礼物打赏头部广播
    public NobilityAnimView mNobilityAnim; //礼物飘屏
    private WebActivityDialog mWebActivityDialog;
    private CurrencyDialog drainageDialog;
    private NewNiuEggDialog newNiuEggDialog;
    private TeensModelDialog teensModelDialog;
    private LiveRoomCardPropsPop propsPop;
    private MbLiveSmallWindowControl mbLiveSmallWindowControl;
    private ConstraintLayout liveRoomGamesLayout;
    private LinkedList<WebPageTaskList> webLinkList;
    private Runnable mShowSurveyRunnable;
    public MBLiveHotPopWindow mbLiveHotPopWindow = null;

    public View userUpgradeLayout; //用户升级动画
    public String roomId;
    public RoomInfo roomInfo;
    public TaskCenterLivingView taskCenterLivingView;
    public RoomShortInfo roomShortInfo;
    public String contributionTopUid;
    private boolean isAddDialogEnterRoomNum = false; //是否添加了dialog直播间次数，防止未同意隐私协议时多次调用接口
    public boolean mIsLandScape = false; //是否是横屏模式 true为是
    public int landVideoDefaultVisi = 0;
    public int heightNavigation = 0;
    public boolean taskState = false;
    public boolean havePassProveNotice = false;
    public boolean haveNobleNotic = false;
    public boolean haveWeekNotic = false;
    public boolean isAddRobot = false; //聊天时候同台互动进入判断
    public boolean isTop = false;
    public boolean mIsClick;
    public boolean isGettShare = true; //是否获取到分享数据
    public boolean needShowGuardBuy = false; //是否需要显示守护购买dialog
    public boolean needShowGuardList = false; //是否需要显示守护列表dialog

    private View enterRoomAnimLayout;//底部进入房间动画SVGAImageView+文字
    private AnimView mAnimView; //礼物动画view
    public int videoHeight; //视频高度
    public boolean needOpenGame = false; //是否需要打开游戏
    public boolean needOpenInputView = false; //是否需要打开输入框
    public String needOpenGameId = "";//当前需要打开的游戏ID
    public boolean needOpenWeb = false;//是否需要打开web半圆角弹框
    public String needOpenWebUrl = "";//需要打开的web地址
    public String needOpenWebTitle = "";//需要打开的web标题
    public String needOpenWebJsonStr = "";//需要打开的web参数json，有需要携带参数时使用
    public int needOpenWebShowType = 0;//需要打开的web样式
    public boolean needShowPersonInfoDialog = false; //是否需要展示个人信息dialog
    public boolean needShowPriveateChat = false; //是否需要展示私聊dialog
    public boolean needShowMore = false; //是否需要展示更多dialog
    public boolean needShowTrueLove = false;//是否需要展示真爱弹框
    public boolean needShowGame = false; //游戏大厅
    public boolean needShowFirstRecharge = false; //首充大礼包
    public boolean needShowGiftPanel = false; //是否需要打开礼物面板
    public boolean needShowLoginDialog = false;
    public LiveRoomPopupManager liveRoomPopupManager;

    private SpendingLimitLiveRemindDialog spendingLimitLiveRemindDialog;

    private boolean isShowingTreasureChestDialog = false;
    private boolean showSurpriseGiftBag;
    private boolean isShowSendGiftGuide = false;


    private String attentionChatGuideRoomId;
    private boolean isShowAttentionChatGuide = false;
    private boolean isAttentionChatGuideShowing = false;

    public boolean isShowTrueLoveChatGuide = false;
    /**
     * -1 means no height has been recorded yet.
     */
    public int halfModeChatLvHeight = -1;
    /**
     * -1 means no pending click.
     */
    private int performClick = -1;
    private long lastChatServerFailToastTime = 0L;

    public boolean isgetViewerListFinished = false;//获取房间观众列表是否完成

    /**
     * A single Observer instance is kept because LiveData matches observers by identity. A new
     * lambda could not remove this one.
     */
    private final Observer<Integer> dismissMbInputDialogObserver = integer -> onDismissMbInputDialog(integer);

    public final GuideMessageHandler handler = new GuideMessageHandler(this);
    private boolean isShowChatGuide = false;
    private boolean isPlaying = false;

    private void addRoomWebSocketPopupToQueue(ChatMessage chatMsg, String jsonStr, DownloadSource bgInfo) {
        // A popup is queued only when there is a room and an open url. Messages without an url are
        // ignored rather than queued empty.
        if (chatMsg != null && liveRoomPopupManager != null && roomInfo != null
                && !TextUtils.isEmpty(chatMsg.getOpenurl())) {
            LiveRoomWebPopupModel model = new LiveRoomWebPopupModel(roomInfo, chatMsg.getOpenurl(),
                    chatMsg.getGameName(), chatMsg.getSubType(), jsonStr, bgInfo);
            ActivityModel activityModel = new ActivityModel("RoomWebSocket", "\u76f4\u64ad\u95f4web\u5f39\u7a97", 0, false, 1,
                    true, model);
            // The popup is queued through the popup manager instead of being shown directly, so it
            // waits its turn among other room popups.
            liveRoomPopupManager.addPopup(activityModel);
        }
    }

    // 房间附加信息在视图就绪前返回时先缓存，就绪后再分发（房间已切换则丢弃）
    private void applyPendingRoomExtraIfReady() {
        // Responses that arrive before the views are ready are held in the pending fields and
        // delivered from here. A response whose room id no longer matches roomId, because the room
        // switched meanwhile, is dropped without dispatch.
        if (!isRoomExtraViewReady()) {
            return;
        }
        // Each pending pair is read into locals and both fields are cleared before dispatching. A
        // dispatch that re-enters this method, or throws, then cannot deliver the same response
        // twice.
        RoomIconInfo pendingRoomIconInfo = this.pendingRoomIconInfo;
        if (pendingRoomIconInfo != null) {
            String pendingRoomIconRoomId = this.pendingRoomIconRoomId;
            this.pendingRoomIconInfo = null;
            this.pendingRoomIconRoomId = null;
            if (TextUtils.equals(pendingRoomIconRoomId, roomId)) {
                dispatchRoomIconResponse(pendingRoomIconRoomId, pendingRoomIconInfo);
            }
        }
        RoomShortInfo pendingRoomShortInfo = this.pendingRoomShortInfo;
        if (pendingRoomShortInfo != null) {
            String pendingRoomShortRoomId = this.pendingRoomShortRoomId;
            this.pendingRoomShortInfo = null;
            this.pendingRoomShortRoomId = null;
            if (TextUtils.equals(pendingRoomShortRoomId, roomId)) {
                dispatchRoomShortResponse(pendingRoomShortRoomId, pendingRoomShortInfo);
            }
        }
    }

    private void attentionGuideClick() {
        HttpHelper.Companion.getInstance().requestAttention(BaseLiveCommonFragment.class, roomId, new AttentionGuideCallback(this));
    }

    private void cachePendingRoomIconResponse(String requestRoomId, RoomIconInfo roomIconInfo) {
        // A null info is never cached, so an existing pending response for the same room is not
        // overwritten by an empty one.
        if (canDeferRoomExtraResponse(requestRoomId) && roomIconInfo != null) {
            pendingRoomIconRoomId = requestRoomId;
            pendingRoomIconInfo = roomIconInfo;
        }
    }

    private void cachePendingRoomShortResponse(String requestRoomId, RoomShortInfo responseRoomShortInfo) {
        // This follows the same rule as the icon cache: a later non-null response for the current
        // room replaces any earlier pending one.
        if (canDeferRoomExtraResponse(requestRoomId) && responseRoomShortInfo != null) {
            pendingRoomShortRoomId = requestRoomId;
            pendingRoomShortInfo = responseRoomShortInfo;
        }
    }

    /**
     * Caching is only worth it while the response still belongs to the current room and the
     * fragment is alive. In every other case the response is dropped rather than kept.
     */
    private boolean canDeferRoomExtraResponse(String requestRoomId) {
        return TextUtils.equals(requestRoomId, roomId) && handler != null && !isRemoving() && !isDetached()
                && !isDestroy;
    }

    private boolean canShowAttentionChatGuide() {
        UserBase currentUser = AppGlobals.currentUser;
        // The literal 10 has the same value as ATTENTION_CHAT_GUIDE_MAX_USER_LEVEL, and the
        // literal 6 below matches ATTENTION_CHAT_GUIDE_DAILY_MAX_COUNT. Changing a constant does
        // not change these checks.
        if (currentUser != null && handler != null && currentUser.getIs_anchor() == 0 && AppGlobals.currentUser.getWealthlevel() < 10) {
            BaseRoomInfo roomInfo = this.roomInfo;
            // Only non-anchor users below wealth level 10 in an unfollowed room qualify. The room
            // id must be non-empty and not one of the two excluded ids, the guide must not have
            // been shown yet in this room, and the public chat input must be closed.
            if (roomInfo != null && !roomInfo.getIsfollow() && !TextUtils.isEmpty(roomId) && !roomId.equals("666")
                    && !roomId.equals("999") && !isShowAttentionChatGuide && !isPublicChatInputShowing()
                    && AppPreferences.getInstance().getAttentionChatGuideCount() < 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pending responses are cleared as well as the requests being cancelled. A response
     * already cached for the old room therefore cannot be applied after the switch.
     */
    private void cancelRoomExtraRequests() {
        pendingRoomIconInfo = null;
        pendingRoomIconRoomId = null;
        pendingRoomShortInfo = null;
        pendingRoomShortRoomId = null;
        HttpHelper.Companion httpHelperCompanion = HttpHelper.Companion;
        // The request tags are per-instance objects, so this cancels only the requests this
        // fragment issued with them.
        httpHelperCompanion.getInstance().cancelRequest(roomIconRequestTag);
        httpHelperCompanion.getInstance().cancelRequest(roomShortRequestTag);
    }

    /**
     * The activity model tag is cleared and the marquee stopped before the close animation starts.
     * The layout then holds no model while it animates out.
     */
    private void closeScrollAnimLayout() {
        View commonMsgTipsScrollLayout = this.commonMsgTipsScrollLayout;
        if (commonMsgTipsScrollLayout != null) {
            commonMsgTipsScrollLayout.setTag(com.ixvavel.sixninexiu.R.id.tag_key_activity_model, null);
        }
        MarqueeView rightMsgTv = this.rightMsgTv;
        if (rightMsgTv != null) {
            rightMsgTv.stopScroll();
        }
        RightAnimHelper rightAnimHelper = this.rightAnimHelper;
        if (rightAnimHelper != null) {
            // The helper is passed in as captured here, so the callback works on the same instance
            // even if the field is reassigned before the animation ends.
            rightAnimHelper.closeAnim(true, new CloseScrollLayoutCallback(this, rightAnimHelper));
        }
    }
}
