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
import app.util.ChatSender;
import app.util.CommonUtils;
import app.util.EnterRoomEffectManager;
import app.util.GiftDanmakuManager;
import app.util.RoomManagerHelper;
import app.util.GiftVideoController;
import app.util.LevelBadgeAnimator;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveBaseInterface;
import app.util.LiveBaseInterface;
import app.util.RechargeDialogManager;
import app.util.RunwayBroadcast;
import app.util.SvgaAnimationQueue;
import app.util.SvgaGiftFlyingUtil;
import app.util.WealthGradeAnimator;
import app.util.DanmakuManager;
import app.db.StealthPermissions;
import com.ixvavel.sixninexiu.common.httphelp.AttentionGuideCallback;
import app.live.fragment.base.callbacks.DialogItemCallback;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.bean.SvgUpdateModel;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.manager.ActResPreDownloadManager;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.AppNavigator;
import app.util.DomainConfigManager;
import app.file.FileUtil2;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.RoomHistory;
import app.util.ViewUtils2;
import app.live.callback.ServerApi;
import app.live.fragment.base.callbacks.BooleanCallbackT;
import app.live.fragment.base.callbacks.BooleanChatGuideCallback;
import app.live.fragment.base.callbacks.BooleanFlagCallback;
import app.live.fragment.base.callbacks.BooleanIntegerCallback;
import app.live.fragment.base.callbacks.CustomDialogCallback;
import app.live.fragment.base.callbacks.EnterRoomIconCallback;
import app.live.fragment.base.callbacks.EnterRoomIconCallback2;
import app.live.fragment.base.callbacks.EnterRoomShortCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackE;
import app.live.fragment.base.callbacks.LayoutRefreshAction;
import app.live.fragment.base.callbacks.ResourceDownloadCallback;
import app.live.fragment.base.callbacks.ShareInfoCallback;
import app.live.fragment.base.callbacks.StaticNoArgCallbackG;
import app.live.fragment.base.callbacks.SvgaAnimationCallback;
import app.live.fragment.base.callbacks.TotalWatchTaskCallback;
import app.util.ShareHelper;
import org.json.JSONObject;
import android.os.Bundle;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatGuideBean;
import com.ixvavel.sixninexiu.bean.CustomDialogBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.bean.EnterRoomShort;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.TotalWatchTaskResultBean;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import app.util.RidLogUtil;
import app.util.LiveUserActionManager;
import app.util.PartyDialogState;
import app.util.RoomHistory;
import app.util.ToastUtil2;
import app.config.LabelConstants;
import app.event.EventManager;
import android.content.DialogInterface;
import com.ixvavel.sixninexiu.adapter.HotWordAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.PartyDressUpData;
import com.ixvavel.sixninexiu.bean.TenYearsCheckInBean;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.Iterator;
import app.pass.view.SvgaCallbackAdapter;
import app.util.DensityUtil3;
import app.talmetor.GameGiftManager;
import app.data.Analytics;
import app.main.core.fragment.callback.CheckInCallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import android.widget.EditText;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.RedBagBean;
import com.ixvavel.sixninexiu.view.dialog.MBLiveBackgroundSettingDialog;
import app.live.callback.PermissionHelper;
import app.util.AppUtils;
import app.live.fragment.base.callbacks.StaticStringCallback;
import app.live.fragment.base.callbacks.ChatMessageHandler;
import android.app.Dialog;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import com.ixvavel.sixninexiu.bean.SharkGameData;
import com.ixvavel.sixninexiu.bean.TotalRechargeMessageBean;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;
import com.ixvavel.sixninexiu.game.shark.SharkGameManager;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.view.dialog.NewUserTotalRechargeDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserTotalRechargedDialog;
import com.ixvavel.sixninexiu.view.dialog.PokeDialog;
import java.lang.ref.SoftReference;
import app.core.RetentionBaseBean;
import app.core.RetentionBean;
import app.util.DensityUtil2;
import app.live.core.common.util.FaceResources;
import app.util.GsonUtils;
import app.util.LiveNavKt;
import app.util.OverlayWindows;
import app.live.fragment.base.callbacks.DialogInterfaceCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackF;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackL;
import app.live.core.ui.callbacks.SelectedGiftResultCallback;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.bean.StreamRes;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomLuckyBagPrizePopupModel;
import com.ixvavel.sixninexiu.view.NewUserHelper;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import kotlin.Pair;
import app.audio.DynamicState;
import app.live.fragment.base.callbacks.LuckyBagInfoCallback;
import app.live.fragment.base.callbacks.LuckyBagPrizeListListener;
import app.live.fragment.base.callbacks.NewTaskCenterGoneListener;
import app.live.fragment.base.callbacks.TaskCenterGoneListener;
import app.util.ChatClientManager;
import app.util.LiveMsgHelper;
import app.util.Logger;
import app.util.RoomInfoHolder;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.TenYearDanmuContent;
import com.ixvavel.sixninexiu.bean.TenYearDanmuListBean;
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.dialog.StreamerSurveyDialog;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import app.ui.popup2.HotWordPopup;
import app.util.NobleBadgeHelper;
import app.diagnosis.RetentionBoxManager;
import app.live.fragment.base.callbacks.BooleanListCallback;
import app.live.fragment.base.callbacks.RedBagCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackM;
import app.live.fragment.base.callbacks.BooleanDynamicAnchorCallback;
import app.live.fragment.base.callbacks.LuckyBagIntCallback;
import app.live.fragment.base.callbacks.ActivityListenerAction;
import app.live.fragment.base.callbacks.StringCallback;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import app.pass.view.ChatEventBus;
import app.util.ScreenUtil2;
import app.live.callback.LeaveRoomManager;
import app.live.fragment.base.callbacks.ViewCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackN;
import app.live.fragment.base.callbacks.IntegerBooleanCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackT;
import app.live.fragment.base.callbacks.FragmentResumeAction;
import app.live.fragment.base.callbacks.HotWordClickHandler;
import app.live.fragment.base.callbacks.InputHelperCallback;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import app.live.fragment.base.callbacks.GiftInfoCallback;
import app.banner.EventQueueManager;
import app.util.LiveRoomData;
import app.gift.cache.GiftBitmapCache;
import app.gift.cache.SvgaCache;
import android.text.Html;
import android.view.KeyEvent;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.ArrayUtils;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeGetDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog;
import java.util.Random;
import app.util.ToastUtils2;
import app.live.fragment.base.callbacks.FragmentHideAction;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackC;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackD;
import app.live.fragment.base.callbacks.StringPairCallback;
import android.content.IntentFilter;
import com.ixvavel.sixninexiu.activity.ActivityCenterActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.game.Version;
import app.banner.AppSettings;
import app.util.SessionManager;
import app.util.ToastUtils3;
import app.live.fragment.base.callbacks.DynamicAnchorHandler;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import com.ixvavel.sixninexiu.bean.BottomData;
import com.ixvavel.sixninexiu.bean.OpenWebInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import app.im.ImManager;
import app.util.LiveRoomController;
import app.core.lib.net.callback.AudienceListCallback;
import app.live.fragment.base.callbacks.PartyDressUpCallback;
import app.live.fragment.base.callbacks.StaticNoArgCallbackS;
import com.ixvavel.sixninexiu.view.dialog.SevenDayDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import kotlin.jvm.functions.Function2;
import app.voice.connect.VoiceConnectManager;
import app.live.fragment.base.callbacks.FragmentResetAction;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import java.lang.ref.WeakReference;
import app.util.ThreadHelper;
import app.util.ViewUtils;
import app.util.VoiceManager;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.bean.RecCardProps;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.SvgData;
import com.ixvavel.sixninexiu.bean.UserAffectionBean;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;
import com.ixvavel.sixninexiu.common.util.DanmakuType;
import com.ixvavel.sixninexiu.view.dialog.NewUserTreasureChestDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView;
import com.tencent.bugly.crashreport.CrashReport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.live.core.ext.DelayedPopupScheduler;
import app.live.core.guide.event.FirstRechargeUpdateEvent;
import app.live.core.manager.AnimTaskQueue;
import app.util.JsonViewUtilsKt;
import app.util.SvgSafeExecutor;
import app.util.TeensModeManager;
import app.gift.cache.GiftDownloader;
import app.live.core.party.mic.PartyMicManager;
import app.live.core.view.callback.AffectionGoneCallback;
import app.live.core.view.callback.FirstRechargeCloseCallback;
import app.live.core.view.callback.GiftPanelPopupTask;
import app.live.core.view.callback.NobilityAnimTask;
import app.live.core.view.callback.PendingWebPopupTask;
import app.live.core.view.callback.TreasureChestDismissCallback;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveBaseInterface, View.OnClickListener, BannerController.BannerCallback {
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
    public RoomManagerHelper liveUtil;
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
    public HotWordPopup mbLiveHotPopWindow = null;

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
    private final Observer<Integer> dismissMbInputDialogObserver = integer -> onInputDismissRequested(integer);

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
            liveRoomPopupManager.addActivity(activityModel);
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
        if (currentUser != null && handler != null && currentUser.getIs_anchor() == 0 && AppGlobals.currentUser.getWealthlevel() < ATTENTION_CHAT_GUIDE_MAX_USER_LEVEL) {
            BaseRoomInfo roomInfo = this.roomInfo;
            // Only non-anchor users below wealth level 10 in an unfollowed room qualify. The room
            // id must be non-empty and not one of the two excluded ids, the guide must not have
            // been shown yet in this room, and the public chat input must be closed.
            if (roomInfo != null && !roomInfo.getIsfollow() && !TextUtils.isEmpty(roomId) && !roomId.equals("666")
                    && !roomId.equals("999") && !isShowAttentionChatGuide && !isPublicChatInputShowing()
                    && AppPreferences.getInstance().getAttentionChatGuideDailyCount() < ATTENTION_CHAT_GUIDE_DAILY_MAX_COUNT) {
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
        httpHelperCompanion.getInstance().cancelByTag(roomIconRequestTag);
        httpHelperCompanion.getInstance().cancelByTag(roomShortRequestTag);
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
            rightMsgTv.reset();
        }
        RightAnimHelper rightAnimHelper = this.rightAnimHelper;
        if (rightAnimHelper != null) {
            // The helper is passed in as captured here, so the callback works on the same instance
            // even if the field is reassigned before the animation ends.
            rightAnimHelper.closeAnim(true, new DialogItemCallback(this, rightAnimHelper));
        }
    }


   /**
    * 创建聊天发送礼物输入框
    */
   private void createMBInputHelper() {
      FragmentActivity act = getActivity();
      // With an invalid activity nothing is created, and any existing helper is kept.
      if (isActivityInvalid(act)) {
         return;
      }
      mMBInputHelper = new MBInputDialogHelper(act, this, false,
              new BooleanFlagCallback(this),
              new BooleanCallbackT(this),
              new BooleanIntegerCallback(this)
      );
      if (mWordDistributionView != null) {//传入弹幕数量view
         mWordDistributionView.setInputHelper(mMBInputHelper);
      }
      // Cake time is passed only when the fool setting is on and room info is loaded.
      if (AppPreferences.getInstance().isShowFool() && roomInfo != null) {
         if (mMBInputHelper != null) {
            mMBInputHelper.setReverseTime(roomInfo.getAccept_cake_time());
         }
      }
   }

   /**
    * 派发房间图标
    *
    * @param requestRoomId
    * @param roomIconInfo
    */
   private void dispatchRoomIconResponse(String requestRoomId, RoomIconInfo roomIconInfo) {
      if (handler != null) {
         Message obtainMessage = handler.obtainMessage();
         obtainMessage.obj = roomIconInfo;
         obtainMessage.what = MSG_SET_ROOM_ICON_INFO;
         // Any room-icon message still queued is dropped first, so only the newest response
         // reaches the handler.
         handler.removeMessages(MSG_SET_ROOM_ICON_INFO);
         handler.sendMessage(obtainMessage);
      }
   }

   /**
    * 派发短房间信息
    *
    * @param requestRoomId
    * @param responseRoomShortInfo
    */
   private void dispatchRoomShortResponse(String requestRoomId, RoomShortInfo responseRoomShortInfo) {
      roomShortInfo = responseRoomShortInfo;

      if (handler != null) {
         Message obtainMessage = handler.obtainMessage();
         obtainMessage.obj = roomShortInfo;
         obtainMessage.what = MSG_SET_ROOM_SHORT_INFO;
         // Same rule as for room icons: only the latest short-info message stays queued. The field
         // was already set above, so the message carries the same object the field now holds.
         handler.removeMessages(MSG_SET_ROOM_SHORT_INFO);
         handler.sendMessage(obtainMessage);
      }
   }

   private void doCompletedAction(ViewGroup parentView, View needRemoveView) {
      // Posted to the main thread, so the view is removed there whatever thread the animation
      // callback runs on.
      ThreadHelper.post(() -> onWebTaskCompleted(needRemoveView, parentView));
   }

   private void doInitLivePopupManager() {
      try {
         Activity context = getActivity();
         // Skipped once the fragment or its activity is finishing or destroyed. Any exception
         // below is only logged.
         if (isDestroy || context == null || context.isFinishing() || context.isDestroyed()) {
            return;
         }
         // The previous manager is released first, so only one popup manager is live at a time.
         if (liveRoomPopupManager != null) {
            liveRoomPopupManager.clearAll();
            liveRoomPopupManager = null;
         }
         liveRoomPopupManager = new LiveRoomPopupManager(context, roomId, roomType, this);
         liveRoomPopupManager.setOnDismissCallback(StaticNoArgCallbackG.instance);
         //自动打开活动
         liveRoomPopupManager.setAutoOpenUrl(autoOpenUrlForQueue);
      } catch (Exception e) {
         LogUtil.logPrint("BaseLiveCommonFragment", "e-->" + e.toString());
      }
   }

   private boolean ensureGiftManager(@Nullable String curCardId) {
      return ensureGiftManager(curCardId, "");
   }

   private boolean ensureLegacyGiftManagerForDefaultEntry() {
      // Checked before ensureGiftManager, because that call can replace the manager. Anchor and
      // gift data are reloaded only when a different or missing manager was swapped for an
      // MbLiveGiftManager.
      boolean shouldUpdateManagerState = !(mbLiveGiftManager instanceof MbLiveGiftManager);
      // Returns false when the manager cannot be ensured or is not the MbLiveGiftManager type.
      if (!ensureGiftManager(null) || !(mbLiveGiftManager instanceof MbLiveGiftManager)) {
         return false;
      }

      if (shouldUpdateManagerState) {
         mbLiveGiftManager.showUserProfile(anchor);
         mbLiveGiftManager.hideLoading();
         mbLiveGiftManager.showEmpty();
      }
      return true;
   }

   private void ensureMBInputHelperReady() {
      if (isActivityInvalid(getActivity())) {
         return;
      }
      // An existing helper is reused and reattached to this fragment instead of being rebuilt.
      if (mMBInputHelper == null) {
         createMBInputHelper();
      } else {
         mMBInputHelper.bindFragment(this);
      }
   }

   private void ensureUserHeartStarted() {
      if (handler != null) {
         UserBase currentUser = AppGlobals.currentUser;
         // 非主播且心跳未在进行时上报
         if (currentUser != null && currentUser.getIs_anchor() != 1 && !handler.hasMessages(REQUEST_UPLOAD_USERHEART)) {
            uploadUserHeart();
         }
      }
   }

   private void executeWebTask(WebPageTaskList webPageTaskList) {
      // A null or empty source list posts nothing.
      if (webPageTaskList != null && webPageTaskList.getDownloadSource() != null
              && webPageTaskList.getDownloadSource().size() > 0) {
         ThreadHelper.post(() -> onWebTaskReady(webPageTaskList));
      }
   }

   private void getChatGuide() {
      // The flag is set before the request, so the guide is fetched at most once per fragment,
      // even if the request fails.
      if (isShowChatGuide) {
         return;
      }
      isShowChatGuide = true;
      // Read now, on the calling thread, and handed to the callback.
      final boolean isTablet = AppNavigator.isFlatDisplay(this.getActivity());
      HttpHelper.Companion.getInstance().getChatGuide(BaseLiveCommonFragment.class, roomId, new BooleanChatGuideCallback(this, isTablet));
   }

   @Nullable
   private String getCurCardIdFromGiftExtras(String extraInfo) {
      if (TextUtils.isEmpty(extraInfo)) {
         return null;
      }

      try {
         JSONObject jsonObject = new JSONObject(extraInfo);
         // A missing key gives null, while a key with an empty value gives "". Unparseable or
         // empty input also gives null.
         if (!jsonObject.has("cur_card_id")) {
            return null;
         }

         return jsonObject.optString("cur_card_id", "");
      } catch (Exception ignored) {
         return null;
      }
   }

   private long getCurrentLiveUserUid() {
      // Gives 0 when no user is logged in.
      return AppGlobals.currentUser == null ? 0L : AppGlobals.currentUser.getUid();
   }

   /**
    * 获取自定义礼包
    */
   private void getCustomDialog() {
      HttpHelper.Companion.getInstance().getCustomizedPackUrl(BaseLiveCommonFragment.class, roomId,
              new CustomDialogCallback(this),
              new FragmentNoArgCallbackE(this)
      );
   }

   private View getFooterGiftTargetView() {
      if (footer_view == null) {
         return null;
      }
      return footer_view.getGiftViewLayout();
   }

   private int getNextAttentionChatGuideType() {
      if (RoomHistory.isRoomType18Or19(roomType)) {
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * 查询是否已领取
    */
   private void getPassCheckHaveReceive() {
      // Message 108 is queued for 600000 ms (10 minutes) before the query is sent, whatever the
      // query returns.
      handler.sendEmptyMessageDelayed(MSG_PASSCHECK_RECEIVE, 600000L);
      final boolean isTablet = AppNavigator.isFlatDisplay(this.getActivity());
      ServerApi.getInstance().getPassCheckReceiveStatus(roomId,
              (result, totalBean) -> onPassCheckReceiveResult(isTablet, result, totalBean));
   }

   private void getRoomIconInfo() {
      // The room id is captured now, so the callback knows which room it asked for even if roomId
      // changes before the response arrives.
      final String requestRoomId = roomId;
      HttpHelper.Companion.getInstance().getRoomIconInfo(roomIconRequestTag, requestRoomId, new EnterRoomIconCallback2(this, requestRoomId));
   }

   private void getRoomShortInfo() {
      final String requestRoomId = roomId;
      HttpHelper.Companion.getInstance().getRoomShortInfo(roomShortRequestTag, requestRoomId, new EnterRoomShortCallback(this, requestRoomId));
   }

   /**
    * 开播任务
    */
   private void getRoomTask() {
      ServerApi.getInstance().checkLiveTask(roomId, BaseLiveCommonFragment.this::onRoomTaskStateLoaded);

   }

   /**
    * 获取分享地址
    */
   private void getShareRoomUrl() {
      FragmentActivity activity = getActivity();
      BaseRoomInfo baseRoomInfo = roomInfo;
      if (baseRoomInfo == null || activity == null) return;
      // Cleared only once a fetch actually starts. With no room info or activity the flag stays as
      // it was.
      isGettShare = false;
      new ShareInfoCallback(this).invoke(buildRoomShareInfo(roomInfo));
   }

   /**
    * The room's share card (title, text, image and link) as the room info carries it.
    */
   private ShareInfo buildRoomShareInfo(RoomInfo room) {
      ShareInfo shareInfo = new ShareInfo();
      shareInfo.setTitle(room.getShareTitle());
      shareInfo.setContent(room.getShareContent());
      shareInfo.setImage(room.getShareImage());
      shareInfo.setUrl(room.getShareUrl());
      return shareInfo;
   }

   private String getTmpIdFromGiftExtras(String extraInfo) {
      if (TextUtils.isEmpty(extraInfo)) {
         // Empty, unparseable input, or input without tmp_id, all give "".
         return "";
      }

      try {
         return new JSONObject(extraInfo).optString("tmp_id", "");
      } catch (Exception ignored) {
         return "";
      }
   }

   /**
    * 观看任务
    */
   private void getWatchTask() {
      HttpHelper.Companion.getInstance().getCurrentWatchTask(BaseLiveCommonFragment.class, new TotalWatchTaskCallback(this));

   }

   private boolean hasAutoSelectGiftTab(String extraInfo) {
      // False for empty or unparseable input, and for a missing or empty tabName.
      boolean result = false;

      try {
         if (TextUtils.isEmpty(extraInfo)) {
            return result;

         }

         JSONObject jsonObject = new JSONObject(extraInfo);
         String tabName = jsonObject.optString("tabName");

         result = !TextUtils.isEmpty(tabName);


      } catch (Exception ex) {


      }

      return result;
   }

   private boolean hasShownGiftGuideToday() {
      if (AppGlobals.currentUser == null) {
         return false;
      }

      // Compared per uid against today's date. With no logged-in user it counts as not shown.
      return TextUtils.equals(CommonUtils.todayDate(), AppPreferences.getInstance().getLiveGiftGuideShownDate(AppGlobals.currentUser.getUid()));
   }

   private boolean hasShownQuickMsgGuideToday() {
      if (AppGlobals.currentUser == null) {
         return false;
      }
      return TextUtils.equals(CommonUtils.todayDate(), AppPreferences.getInstance().getLiveQuickMsgGuideShownDate(AppGlobals.currentUser.getUid()));
   }

   /* 隐藏房间背景上的view
    *
    * */
   private void hideBackGroundView() {
      hideView(mDanmuView);
      hideView(mDanmuView2);
      hideView(ns_groupgiftview);
   }

   private void hideGiftGuide() {
      if (newUserInteractionView != null
              && newUserInteractionView.getCurrentType() == 1) {
         // The view's pending runnable is cancelled together with hiding. This happens only while
         // type 1 is showing; hideQuickMsgGuide does the same for type 0.
         newUserInteractionView.removeCallbacks(newUserInteractionView.getMRunnable());
         ViewUtils2.setGone(newUserInteractionView);
      }
   }

   private void hideQuickMsgGuide() {
      if (newUserInteractionView != null
              && newUserInteractionView.getCurrentType() == 0) {
         newUserInteractionView.removeCallbacks(newUserInteractionView.getMRunnable());
         ViewUtils2.setGone(newUserInteractionView);
      }
   }

   /* 隐藏view
    *
    * */
   private void hideView(View view) {
      if (ViewUtils2.isVisible(view)) {
         // INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not shift.
         // Views that are not visible are left untouched.
         view.setVisibility(View.INVISIBLE);
      }
   }

   private void initActivityView(List<DownloadSource> resource) {
      Activity activity = getActivity();
      if (activity == null) return;
      isPlaying = true;
      // 父布局
      ConstraintLayout container = new ConstraintLayout(activity);
      // A size of 0x0 with all four edges tied to the parent makes the container fill the parent.
      ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(0, 0);
      containerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      container.setLayoutParams(containerParams);

      for (DownloadSource downloadSource : resource) {
         if (downloadSource != null) {
            String jumpUrl = downloadSource.getTo_click();
            // 子布局
            ConstraintLayout.LayoutParams itemParams = new ConstraintLayout.LayoutParams(AppGlobals.getScreenShortSide(activity), AppGlobals.getScreenLongSide(activity));
            // svga动画
            if (downloadSource.getType() == 1) {

               if (downloadSource.getMask() == 1) {
                  // A mask of 1 dims the container with black at alpha 0x66 (102/255, about 40%).
                  container.setBackgroundColor(Color.parseColor("#66000000"));
               }
               itemParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
               svgaImageView = new SVGAImageView(activity);
               // The animation plays once.
               svgaImageView.setLoops(1);
               svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               // URL and name are joined with no separator, so getUrl() must already end with one.
               String svgUrl = downloadSource.getUrl() + downloadSource.getName();
               LogUtil.logPrint(TAG, "svgPath=" + svgUrl);
              SvgUtil.INSTANCE.playSvgByName(svgUrl, downloadSource.getImg_placeholder(), downloadSource.getText_placeholder(), new SvgaAnimationCallback(this,jumpUrl,container,downloadSource,activity),  new LayoutRefreshAction(this,container));
               container.addView(svgaImageView, itemParams);
            } else if (downloadSource.getType() == 2) {
               if (downloadSource.getMask() == 1) {
                  container.setBackgroundColor(Color.parseColor("#66000000"));
               }
               // The file is played from the local save dir when present. Otherwise it is
               // downloaded under the same name and played by the download callback.
               final String realFileUrl = ActResPreDownloadManager.Companion.getVideoDir() + downloadSource.getName();
               LogUtil.logPrint(TAG, "filePath=" + realFileUrl);
               boolean exists = FileUtil2.fileExists(realFileUrl);

               mAnimView = new AnimView(activity);
               //缩放模式
               mAnimView.setScaleType(ScaleType.FIT_XY);
               //开启Mask
               mAnimView.supportMask(true, true);
               //自动填充文字颜色
               mAnimView.enableAutoTxtColorFill(true);
               //视频模式
               mAnimView.setVideoMode(1);

               mAnimView.enableVersion1(true);
               //动画监听
               mAnimView.setAnimListener(new IAnimListener() {
                  @Override
                  public void onFailed(int errorType, @Nullable String errorMsg) {
                     LogUtil.logPrint(TAG, "onFailed i=" + errorType + "  s=" + errorMsg);
                     if (mAnimView == null) {
                        return;
                     }
                     doCompletedAction(container, mAnimView);
                  }

                  @Override
                  public void onVideoStart() {
                     LogUtil.logPrint(TAG, "onVideoStart");
                  }

                  @Override
                  public boolean onVideoConfigReady(@NonNull AnimConfig animConfig) {
                     LogUtil.logPrint(TAG, "onVideoConfigReady animConfig=" + animConfig);
                     return true;
                  }

                  @Override
                  public void onVideoComplete() {
                    LogUtil.logPrint(TAG, "onVideoComplete");
                     if (mAnimView == null) {
                        return;
                     }
                     doCompletedAction(container, mAnimView);
                  }

                  @Override
                  public void onVideoDestroy() {
                     LogUtil.logPrint(TAG, "onVideoDestroy");
                  }

                  @Override
                  public void onVideoRender(int frameIndex, @Nullable AnimConfig animConfig) {
                     LogUtil.logPrint(TAG, "onVideoRender i=" + frameIndex + "  animConfig=" + animConfig);
                  }
               });
               List<SvgUpdateModel> placeholder = downloadSource.getImg_placeholder();
               // 设置替换内容
               if (placeholder != null && mAnimView != null && placeholder.size() > 0) {
                  mAnimView.setFetchResource(new IFetchResource() {
                     @Override
                     public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> result) {
                        // Every placeholder whose key matches the tag answers with its bitmap, so
                        // duplicate keys answer more than once. If none match, null is passed once
                        // so the player still gets an answer.
                        boolean findCustomizedResource = false, isFinished = false;
                        if (placeholder.size() > 0) {
                           for (SvgUpdateModel svgUpdateModel : placeholder) {
                              if (TextUtils.equals(svgUpdateModel.getKey(), resource.getTag())) {
                                 result.invoke(GlideImageLoader.getBitmap(activity, svgUpdateModel.getValue()));
                                 findCustomizedResource = true;
                              }
                           }
                        }
                        isFinished = findCustomizedResource;
                        if (!isFinished) {
                            result.invoke(null);
                        }
                     }

                     @Override
                     public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> result) {
                        // Same rule for text: matched values are passed on, and null is passed
                        // once when no key matches.
                        boolean findCustomizedResource = false, isFinished = false;
                        if (placeholder.size() > 0) {
                           for (SvgUpdateModel svgUpdateModel : placeholder) {
                              if (TextUtils.equals(svgUpdateModel.getKey(), resource.getTag())) {
                                  result.invoke(svgUpdateModel.getValue());
                                 findCustomizedResource = true;
                              }
                           }
                        }
                        isFinished = findCustomizedResource;
                        if (!isFinished) {
                            result.invoke(null);
                        }
                     }

                     @Override
                     public void releaseResource(@NonNull List<Resource> list) {
                     }
                  });
               } else {
                  // Without placeholders no fetcher is set, and the animation plays its own
                  // content.
                  mAnimView.setFetchResource(null);
               }
               //开始播放
               LogUtil.logPrint(TAG, "fileExists=" + exists);
               if (exists) {
                 mAnimView.startPlay(new File(realFileUrl));
               } else {
                  String serverUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(downloadSource.getUrl());
                  LogUtil.logPrint(TAG, "resourceUrl=" + serverUrl);
                  BigResourcesDownManage.Companion.getInstance().downloadVideoFile(serverUrl + downloadSource.getName(), ActResPreDownloadManager.Companion.getVideoDir(), downloadSource.getName(), new ResourceDownloadCallback(this,activity,container));
               }
               container.addView(mAnimView, itemParams);
            }
         }
      }
      if (container.getParent() != null) {
         ViewGroup parent = (ViewGroup) (container.getParent());
         parent.removeView(container);
      }
      // Earlier activity views are cleared, so only this container is shown. liveRoomGamesLayout
      // must already exist.
      liveRoomGamesLayout.removeAllViews();
      liveRoomGamesLayout.addView(container);
   }

   private void initHeadManager() {
      if (headManager == null && rootView != null) {// 初始化头部View
         // Created only once, and only after rootView exists.
         headManager = new LiveRoomHeadManager(this, getActivity(), rootView, roomType != 19, mIsLandScape);
      }
   }

   /**
    * 初始化房间头部信息
    */
   private void initHeadViewData() {
      initHeadManager();
      // Needs headManager and roomInfo to be non-null here. If rootView was still null,
      // headManager is null at this point.
      headManager.bindRoomInfo(roomInfo, roomShortInfo);
      if (headManager.getThirdHead() != null) {
         headManager.getThirdHead().setShowType(1);
         // Show type 2 replaces 1 when the exhibition setting is 1.
         if (AppPreferences.getInstance().getGiftExhibitionStatus() == 1) {
            headManager.getThirdHead().setShowType(2);
         }
      }
      if (roomInfo.getRedbag() != null && headManager.getThirdHead() != null) {
         headManager.getThirdHead().showRedBag(roomInfo);
      }

      if (handler != null) {
         // Runs 12 seconds (1000 * 12 ms) after the header data is bound.
         handler.postDelayed(() -> resetHeadManager(), 1000 * 12L);
      }

      //加载红包
      showLuckyBag();
      //加载春节红包
      showSpringFestivalRedBag();
   }

    private void initlastRoomView() {
        try {
            if (rootView == null) {
                return;
            }
            final CircleImageFrameView view = rootView.findViewById(R.id.lastRoomIcon);
            ImageView packUp = rootView.findViewById(R.id.packUp);
            if (mMBLiveFragment == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor.getLastRoomInfos() == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor.getLastRoomInfos().isEmpty()) {
                return;
            }
            if (roomInfo == null) {
                return;
            }
            lastRoomInfos = mMBLiveFragment.mMBAnchor.getLastRoomInfos();
            roomInfo.setLastRoomInfos(lastRoomInfos);
            // The non-empty check above guarantees size() - 1 is at least 0, so the most recently
            // added entry is the room offered for return.
            lastRoomInfo = lastRoomInfos.get(lastRoomInfos.size() - 1);
            if (lastRoomInfo == null) {
                return;
            }
            GlideImageLoader.loadPicWithPlaceholder(getContext(), lastRoomInfo.getHeadimage(), view, R.drawable.icon_head_default);
            returnLastRoomLayout.setVisibility(mMBLiveFragment.showReturnLastRoom ? View.VISIBLE : View.GONE);

            if (view != null && getContext() != null) {
                view.setBorderWidth(ViewFitterUtilKt.dpToPx(getContext(), 2.0f));
                view.setBorderColor(Color.TRANSPARENT);
                view.setProgressColor(Color.parseColor("#EB2854"));
                view.startAnimation(30000L);
            }

            if (returnLastRoomTv != null) {
                returnLastRoomTv.setVisibility(View.VISIBLE);
            }

            // Two delayed 114 messages are queued: arg1 0 after 5 * 1000 = 5000 ms and arg1 1
            // after 30 * 1000 = 30000 ms. The second one matches the 30000 ms ring animation
            // started on the icon above.
            Message message = new Message();
            message.what = MSG_RETURN_LAST_ROOM;
            message.arg1 = 0;
            handler.sendMessageDelayed(message, 5 * 1000);
            Message message1 = new Message();
            message1.what = MSG_RETURN_LAST_ROOM;
            message1.arg1 = 1;
            handler.sendMessageDelayed(message1, 30 * 1000);
            // Click listeners are attached only after every earlier step succeeds. An early return
            // or an exception leaves the layout without them.
            returnLastRoomLayout.setOnClickListener(v -> onLastRoomClick(view, v));
            packUp.setOnClickListener(v -> hideLastRoomTv(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * True for a null activity and for one that is finishing or already destroyed.
     */
    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Async results are applied only while the fragment is alive and both the room id and the live
     * user uid still match the request. After destroy this is always false.
     */
    private boolean isCurrentRoomAndUser(String requestRoomId, long requestUid) {
        return !isDestroy
                && TextUtils.equals(requestRoomId, roomId)
                && requestUid == getCurrentLiveUserUid();
    }

    private boolean isPublicChatInputShowing() {
        return mMBInputHelper != null && mMBInputHelper.isShowing();
    }



    /**
     * False when there is no current user. Otherwise true only when is_tip_user equals 1.
     */
    private boolean isNewUserGuideEligible() {
        return AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_tip_user() == 1;
    }

    /**
     * Extra room views may be touched only while every lifecycle condition holds. Any removal,
     * detach or destroy makes this false.
     */
    private boolean isRoomExtraViewReady() {
        return !(handler == null || rootView == null || roomInfo == null
                || !isAdded() || isRemoving() || isDetached() || isDestroy);
    }

    /**
     * 跳转新直播间
     */
    private void jumpNewLiveRoom(String rid) {
        // 如果在连麦，去跳转房间 要主动断开连麦
        if (RoomHistory.isRoomType19(roomType) && getMoreVoiceManager() != null && getMoreVoiceManager().getCurrentMicNum() != -1) {
            RidLogUtil.reportExitConnect(roomId);
        }
        // This local object shadows the anchorInfo field, which stays unchanged. The new room
        // opens with type and status 0 and is marked as a room jump.
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(0);
        anchorInfo.setStatus(0);
        anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_ROOM_JUMP);
        AppNavigator.openRoom(getActivity(), anchorInfo);
    }

    /**
     * 关闭所有弹窗
     */
    private void killAllPopupWindow() {
        // Each step below is either unconditional or null-guarded, so this can run before any
        // dialog was created.
        ZalvoTiaApplication.getInstance().finishActivitiesOf(LiveRoomGamesActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(ZhiFuFastCDialog.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(FloatWindowActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(ConversationActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(RoomChatMessageActivity.class);
        LiveUserActionManager.getInstance().dismissPersonalDialog();
        if (mContentFltManager != null) {
            mContentFltManager.removeCurrentFragment();
        }
        if (mWebActivityDialog != null) {
            mWebActivityDialog.dismiss();
        }
        if (mMbLiveMoreDialog != null) {
            // The more dialog is released before it is dismissed.
            mMbLiveMoreDialog.release();
            mMbLiveMoreDialog.dismiss();
        }
        if(myDialogs != null){
            myDialogs.release();
        }
        if (newNiuEggDialog!= null && newNiuEggDialog.isShowing()){
            newNiuEggDialog.dismiss();
        }
        LittleGameManager.Companion.getINSTANCE().dismissGameListDialog();
        RechargeActivityManager.Companion.getInstance().release();
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.refreshRoom();
        }
    }

    /**
     * 关注引导结果：已关注则展示主播信息，否则发起关注
     */
    public Unit onAttentionGuideResult(PKAttentionResult result, String message) {
        if (result != null) {
            // A non-null result is assumed to carry data. An isFollow of 1 shows the anchor info;
            // otherwise a follow is sent only when a room exists and the user has a token.
            if (result.getData().getIsFollow() == 1) {
                setDialogHeight();
                showAnchorInfo();
            } else if (roomInfo != null) {
                UserBase user = AppGlobals.currentUser;
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    doUnAttTask(roomInfo, AppGlobals.currentUser.getToken());
                }
            }
        }
        return null;
    }

    public Unit onScrollAnimLayoutClosed(RightAnimHelper animHelper) {
        animHelper.finish();
        // The animation is always finished. The popup queue advances only while the fragment, its
        // view and its activity still exist.
        if (!isDestroy && view != null && getActivity() != null) {
            showNextDialog();
        }
        return null;
    }

    public Unit onSmartAnimLayoutClosed(HorizontalSlideAnimator animator) {
        animator.finish();
        if (hotWordLayout != null && hotwordView != null) {
            // The hot word container mirrors the visibility of the hot word view itself.
            hotWordLayout.setVisibility(hotwordView.getVisibility());
        }
        if (!isDestroy && view != null && getActivity() != null) {
            showNextDialog();
        }
        return null;
    }

    /**
     * 输入框显示状态变化：关闭后恢复热词和弹窗队列，打开时暂停计时
     */
    private Unit onInputDialogShowChanged(Boolean isShowing) {
        if (!isShowing) {
            // The hot words are restored only when the saved hot-word state is 1.
            if (AppPreferences.getInstance().getHotWordState() == 1) {
                if (hotwordView != null) {
                    hotwordView.setStop(false);
                }
                if (hotWordLayout != null) {
                    hotWordLayout.setVisibility(View.VISIBLE);
                }
                ViewUtils2.setVisible(hotwordView);
            }
            if (handler != null) {
                // Removing before sending keeps at most one 111003 message pending.
                handler.removeMessages(MSG_INPUT_DIALOG_STATE);
                handler.sendEmptyMessage(MSG_INPUT_DIALOG_STATE);
            }
            showOrDismissFloatClickBg(false);
            showNextDialog();
        } else {
            // Opening the input pauses the current timer instead of touching the popup queue.
            cancelCurrentTimer();
        }
        return null;
    }

    public Unit onKeyBoardStateChanged(Boolean isShowing) {
        isKeyBoardShowing = isShowing;
        return null;
    }

    /**
     * The height is auto-unboxed, so a null Integer throws NullPointerException here.
     */
    private Unit onInputHeightChanged(Boolean isShowing, Integer height) {
        // INVISIBLE keeps the header's and banner's layout space while the input is open, so
        // nothing shifts when they reappear.
        mbLiveHeadLayout.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
        mBvBanner.setVisibility(!isShowing ? View.VISIBLE : View.INVISIBLE);
        if (handler != null) {
            // Any pending 111002 is dropped first, so the handler only sees the latest "show" and
            // "height" pair.
            handler.removeMessages(MSG_SET_CHAT_LIST_HEIGHT);
            Message message = handler.obtainMessage();
            message.what = MSG_SET_CHAT_LIST_HEIGHT;
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShowing);
            bundle.putInt("height", height);
            message.setData(bundle);
            handler.sendMessage(message);
        }
        return null;
    }

    /**
     * 网页任务动画播放结束后清理容器，并继续执行队列中的下一个任务
     */
    private void onWebTaskCompleted(View animView, ViewGroup group) {
        // Each animation type is stopped in its own way. Any other view is only removed with the
        // container's children.
        if (animView instanceof SVGAImageView) {
            SVGAImageView svgaImageView = (SVGAImageView) animView;
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
        } else if (animView instanceof AnimView) {
            ((AnimView) animView).stopPlay();
        }
        group.setBackgroundColor(Color.TRANSPARENT);
        group.removeAllViews();
        // Web tasks play one at a time. The next one is taken from the head of the queue, and
        // isPlaying stays true across chained tasks until the queue is empty.
        if (webLinkList != null && !webLinkList.isEmpty()) {
            executeWebTask(webLinkList.pollFirst());
        } else {
            isPlaying = false;
        }
    }

    /**
     * This is static, so it touches only the shared party popup state and no fragment fields.
     */
    public static Unit onLivePopupManagerFinished() {
        PartyDialogState state = PartyDialogState.INSTANCE;
        state.setDialogOffered(true);
        state.showNextWebDialog();
        return null;
    }

    /**
     * 关注请求结果
     */
    private void onAttentionResult(RoomInfo info, View clickView, int code, String message) {
        // Results that arrive after the activity is gone or finishing are ignored entirely.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (code == 200) {
                if (info != null) {
                    // Room types 8 and 10 keep the follow state in the voice mic info as the int
                    // 1. All other types use the room flag.
                    if (roomType != 8 && roomType != 10) {
                        info.setIsfollow(true);
                        // The head takes the follow here: the success event below skips follows made in the room.
                        if (headManager != null) headManager.updateFirstHead(info);
                    } else {
                        info.getVoiceMicInfo().setIsFollow(1);
                    }
                }
                if (clickView != null) {
                    clickView.setVisibility(View.GONE);
                }
                sendAttentionAfterTrueGuide();
                // The success event is sent twice: once with no data, then with a bundle carrying
                // "is_from_live_room" and, when info exists, "roomId".
                EventManager.getInstance().sendEvent("action_attention_success", 1048581, null);
                ToastUtil2.showToast(getActivity(), "\u5173\u6ce8\u6210\u529f");
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_live_room", true);
                if (info != null) {
                    bundle.putString("roomId", String.valueOf(info.getRid()));
                }
                EventManager.getInstance().sendEvent("action_attention_success", 1048581, bundle);
                showRealLoveGuide();
            } else if (4403 == code) {
                ToastUtil2.showToast(getActivity(), "\u4e0d\u662f\u4e3b\u64ad\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else if (4404 == code) {
                ToastUtil2.showToast(getActivity(),
                        "\u7528\u6237\u5728\u60a8\u7684\u9ed1\u540d\u5355\u5217\u8868\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else if (4405 == code) {
                ToastUtil2.showToast(getActivity(), "\u60a8\u88ab\u5bf9\u65b9\u62c9\u9ed1\u4e86\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else {
                // Codes without a fixed message show the server message, or a fallback text with
                // the code appended when the message is empty.
                String toast = TextUtils.isEmpty(message) ? "\u5173\u6ce8\u5931\u8d25\uff01 \u9519\u8bef\u7801 = " + code : message;
                ToastUtil2.showToast(getActivity(), toast);
            }
            // Every non-200 code, including the three handled above, also sends the failure event.
            if (code != 200) {
                EventManager.getInstance().sendEvent("action_attention_failed", 1048581, null);
            }
        }
    }

    private void onWebTaskReady(WebPageTaskList webPageTaskList) {
        // Only the task's download source is used.
        initActivityView(webPageTaskList.getDownloadSource());
    }

    /**
     * 获得守护信息，需要时显示守护弹窗
     */
    public Unit onAnchorInfoFetched(boolean showGuard, DynamicAnchorInfo info) {
        // The anchorInfo field is replaced only for code 200 with data. When a guard is requested,
        // a missing guard info opens the purchase view, otherwise the list.
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            AnchorInfo data = info.getData();
            anchorInfo = data;
            if (showGuard && data != null) {
                if (data.getGuardInfo() == null) {
                    showGuardBuy();
                } else {
                    showGuardList();
                }
            }
        }
        return null;
    }

    private Unit onFirstChargeNext() {
        return showNextDialog();
    }

    public Unit onFirstChargeClose() {
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.closeActivity("\u8d85\u503c\u9996\u5145");
        }
        return null;
    }

    public Unit onChatGuideLoaded(boolean showFlag, ChatGuideBean bean) {
        if (liveRoomChatGuideView != null && roomInfo != null) {
            // The bean is assumed non-null. A chatShow of 1 shows the guide; any other value hides
            // it.
            if (bean.getChatShow() == 1) {
                liveRoomChatGuideView.show(bean, showFlag);
            } else {
                liveRoomChatGuideView.setVisibility(View.GONE);
            }
        }
        return null;
    }

    public Unit onCustomDialogLoaded(CustomDialogBean bean) {
        // No web dialog opens in landscape. The popup manager is closed only when the dialog
        // actually opened.
        if (getActivity() != null && !getActivity().isFinishing() && roomInfo != null && !mIsLandScape) {
            AppNavigator.openWebDialog(getActivity(), roomInfo, bean.getUrl(), "\u81ea\u5b9a\u4e49\u793c\u5305\u5f39\u7a97",
                    bean.getShow_type());
            if (liveRoomPopupManager != null) {
                liveRoomPopupManager.closeActivity("\u76f4\u64ad\u5185\u81ea\u5b9a\u4e49\u793c\u5305");
            }
        }
        return null;
    }

    public Unit onCustomDialogNext() {
        showNextDialog();
        return null;
    }

    private Unit onLuckyBagPrizeListLoaded(boolean isFromChatMsg, List luckyBagPrizeList) {
        if (luckyBagPrizeList != null) {
            showLuckyBagPrizeList(luckyBagPrizeList, isFromChatMsg);
        }
        return null;
    }

    private void onPassCheckReceiveResult(boolean showFlag, int state, int taskCenterType) {
        // Only state 1 with userOld5 not equal to 1 shows a task center. A type of 1 picks the new
        // view, and any other type picks the old one.
        if (state == 1) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getUserOld5() != 1) {
                if (taskCenterType == 1) {
                    if (newTaskCenterLivingView != null) {
                        newTaskCenterLivingView.show(showFlag);
                    }
                } else {
                    if (taskCenterLivingView != null) {
                        taskCenterLivingView.show(showFlag);
                    }
                }
            }
        }
    }

    private Unit onRoomIconInfoLoaded(String requestRoomId, EnterRoomIcon icon) {
        if (icon != null && icon.getData() != null) {
            RoomIconInfo data = icon.getData();
            // Responses that cannot be applied yet are cached under the requesting room id, not
            // dropped.
            if (!shouldApplyRoomExtraResponse(requestRoomId)) {
                cachePendingRoomIconResponse(requestRoomId, data);
                return null;
            }
            dispatchRoomIconResponse(requestRoomId, data);
        }
        return null;
    }

    private Unit onRoomShortInfoLoaded(String requestRoomId, EnterRoomShort ers) {
        if (ers != null && ers.getData() != null) {
            RoomShortInfo data = ers.getData();
            if (!shouldApplyRoomExtraResponse(requestRoomId)) {
                cachePendingRoomShortResponse(requestRoomId, data);
                return null;
            }
            dispatchRoomShortResponse(requestRoomId, data);
        }
        return null;
    }

    private void onRoomTaskStateLoaded(boolean taskState) {
        this.taskState = taskState;
        switchMoreIv();
    }

    private Unit onShareRoomUrlLoaded(ShareInfo info) {
        // The flag is set back to true even when info is null. Only a non-null info is stored on
        // roomInfo, and roomInfo must then be non-null. It is passed to the handler as message 2
        // under the key "shareinfo".
        isGettShare = true;
        if (info != null) {
            roomInfo.setShare(info);
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareinfo", info);
            message.setData(bundle);
            message.what = SHARE_ROOM;
            handler.sendMessage(message);
        }
        return null;
    }

    private Unit onWatchTaskLoaded(TotalWatchTaskResultBean bean) {
        // A head view task is shown only when the root is a RelativeLayout and the task status is
        // not 0.
        if (getActivity() != null && rootView != null && !getActivity().isFinishing()
                && rootView instanceof RelativeLayout && bean != null && bean.getData() != null
                && bean.getData().getTask_status() != 0) {
            initHeadManager();
            if (headManager != null && headManager.getThirdHead() != null) {
                headManager.getThirdHead().updateWatchTask(bean.getData(), roomInfo);
            }
            String actUrl = bean.getData().getAct_url();
            if (!TextUtils.isEmpty(actUrl)) {
                // Only a non-empty act url is cached.
                TouristsManager.INSTANCE.cacheActUrl(actUrl);
            }
            // Message 17 follows 5000 ms later.
            handler.sendEmptyMessageDelayed(REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART, 5000L);
        }
        return null;
    }

    /**
     * A fast double tap is dropped so the previous room is not opened twice. The opened room gets
     * no last-room list of its own, and pending message 114 is removed so it cannot fire after
     * leaving. The layout is hidden even when there is no last room.
     */
    private void onLastRoomClick(CircleImageFrameView anim, View v) {
        if (DensityUtil3.isFastDoubleClick()) return;
        if (lastRoomInfo != null) {
            String lRid = lastRoomInfo.getRoomId();
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(lRid);
            anchorInfo.setLastRoomInfos(null);
            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_LAST_ROOM);
            AppNavigator.openRoomWithOption(getActivity(), anchorInfo, true);
            handler.removeMessages(MSG_RETURN_LAST_ROOM);
            if (anim != null) {
                anim.cancelAnimation();
            }
        }
        returnLastRoomLayout.setVisibility(View.GONE);
    }

    private void hideLastRoomTv(View view) {
        if (returnLastRoomTv != null) {
            returnLastRoomTv.setVisibility(View.GONE);
        }
    }

    private void onInputDismissRequested(Integer requestCode) {
        if (mMBInputHelper != null)
            mMBInputHelper.dismiss();
    }

    /**
     * The shown flag is set before the message is added, so only the first call adds a message;
     * later calls do nothing until the flag is cleared elsewhere.
     */
    private Unit onChatMessage(ChatMessage message) {
        GameGiftManager manager = GameGiftManager.INSTANCE;
        if (!manager.getDialogShown()) {
            manager.setDialogShown(true);
            addMsgChat(message);
        }
        return null;
    }

    private void reloadUserInfo() {
        getUserInfo();
    }


    private void refreshGiftRoom() {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.refreshRoom();
    }

    /**
     * performClick goes back to the -1 "no pending click" value only after the third head consumes
     * it; if the head is not ready yet, the pending click and its data are kept for a later call.
     */
    private void applyPerformClick() {
        if (headManager != null && headManager.getThirdHead() != null) {
            headManager.getThirdHead().performHeadClick(this.performClick, this.externalData);
            this.performClick = -1;
        }
    }

    public static Unit handleGuideLink(String link) {
        if (!TextUtils.isEmpty(link))
            GameGiftManager.INSTANCE.postUrl(link);
        return null;
    }

    /**
     * A negative height means no half-mode chat height has been set, so the default for the
     * current orientation is applied.
     */
    private void restoreChatListHeight() {
        if (halfModeChatLvHeight < 0) switchChatListHeight(mIsLandScape);
    }

    /**
     * The gift panel hid the chat and footer when it opened (showGiftWithCurrentManager): they
     * come back, at the chat list's height, when it closes.
     */
    private void onGiftPopDismissed() {
        isShowChatAndFooterView(true);
        restoreChatListHeight();
    }


    /**
     * The room id and uid are captured with the request so a reply for a room or user that has
     * since changed can be told apart from a current one.
     */
    private void requestTenYearsCheckIn(String requestRoomId, long requestUserUid) {
        if (!isCurrentRoomAndUser(requestRoomId, requestUserUid)) return;
        HttpHelper.Companion.getInstance().checkCarveupDesc(BaseLiveCommonFragment.class, new CheckInCallback(this, requestRoomId, requestUserUid));
    }

    public Unit onTenYearsCheckIn(String requestRoomId, long requestUserUid, TenYearsCheckInBean checkInBean) {
        // The same check runs again on the reply, because the user may have switched rooms or
        // accounts while the request was in flight.
        if (checkInBean == null || !isCurrentRoomAndUser(requestRoomId, requestUserUid)) return null;
        // The two checks are independent, so one reply can both add the chat message and open the
        // check-in page.
        if (checkInBean.getSign_up() == 0) {
            ChatMessage message = new ChatMessage();
            message.setMsgId(-37);
            message.setTenYearsCheckInBean(checkInBean);
            addMsgChat(message);
        }
        if (checkInBean.is_sign() == 0) {
            AppNavigator.openGameWebView(getActivity(), roomInfo, checkInBean.is_sign_url(), "十周年打卡", 1);
        }
        return null;
    }

    /**
     * Runs on the UI thread. Expects roomInfo, its voice mic info and anchor to be non-null, and
     * both the anchor uid and requestRoomId to be decimal integers, or Integer.parseInt throws
     * NumberFormatException before the head and gift views are updated.
     */
    private void applyAnchorInfo(DynamicAnchorInfo data, String requestRoomId) {
        anchorInfo = data.getData();
        roomInfo.getVoiceMicInfo().setMicNickname(data.getData().getNickname());
        roomInfo.getVoiceMicInfo().setIsFollow(data.getData().getIsfollow());
        roomInfo.getVoiceMicInfo().setMicUid(Integer.parseInt(data.getData().getUid()));
        roomInfo.getVoiceMicInfo().setMicRid(Integer.parseInt(requestRoomId));

        if (headManager != null)
            headManager.bindRoomInfo(roomInfo, roomShortInfo);
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.showCountdown();
        }
        anchor.setUid(Integer.parseInt(data.getData().getUid()));
        addToSendGiftData(anchor);
    }

    private Unit onAnchorInfoResult(String requestRoomId, DynamicAnchorInfo data) {
        if (data != null && data.getCode() == 200 && data.getData() != null && getActivity() != null) {
            // The result can arrive off the main thread, so view updates are posted to the UI
            // thread; only code 200 with data and an attached activity is applied.
            getActivity().runOnUiThread(() -> applyAnchorInfo(data, requestRoomId));
        }
        return null;
    }

    private Unit refreshActivityBannerIcon(EnterRoomIcon enterRoomIcon) {
        if (enterRoomIcon != null && enterRoomIcon.getData() != null && headManager != null && headManager.getThirdHead() != null)
            headManager.getThirdHead().setActivityBannersAndUpdateAll(enterRoomIcon.getData().getBannerIcon());
        return null;
    }

    public Unit reInviteShareGame() {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.hideRank();
        return null;
    }

    public Unit reportNiuEggShow() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.reportPopupShow(2);
        return null;
    }

    /**
     * When the manager reports the dialog as handled, its finish callback runs in place of
     * advancing the dialog queue.
     */
    private Unit onNiuEggDismiss(DialogInterface dialogInterface) {
        GameGiftManager manager = GameGiftManager.INSTANCE;
        if (manager.getHandled()) {
            manager.runFinishCallback();
            return null;
        }

        showNextDialog();
        return null;
    }

    private void onActivityDialogClosed(DialogInterface dialog) {
        showNextDialog();
    }

    private void onActivityDialogDismissed(DialogInterface dialog) {
        showNextDialog();
    }

    public Unit sendTypeOneMessage() {
        if (getListChatAdapter() != null) {
            UserBase bean = AppGlobals.currentUser;
            // Users with getUserOld5() equal to 1 never get this message; a missing current user
            // still gets it.
            if (bean == null || bean.getUserOld5() != 1) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                message.setType("1");
                addMsgChat(message);
            }
        }
        return null;
    }

    public Unit sendTypeZeroMessage() {
        if (getListChatAdapter() != null && handler != null) {
            UserBase bean = AppGlobals.currentUser;
            if (bean == null || bean.getUserOld5() != 1) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                message.setType("0");
                addMsgChat(message);
            }
        }
        return null;
    }

    /**
     * The web dialog flag is cleared before showNextWebPop so the next web pop is not blocked by
     * the one that just closed.
     */
    private void onEnterRoomDone() {
        PartyDialogState.INSTANCE.setWebDialogShowing(false);
        isShowChatAndFooterView(true);
        if (
                mbLiveGiftManager != null && roomType == 19) {
            mbLiveGiftManager.hideInput();
        }
        showNextWebPop();
        showNextDialog();
    }

    /**
     * 十周年状态开启时展示进房消息，否则延时再发
     */
    private void checkTenYearsStatus() {
        if (roomShortInfo != null && roomShortInfo.getTenYearStatus() == 1) {
            if (getListChatAdapter() != null && handler != null && (AppGlobals.currentUser == null || AppGlobals.currentUser.getUserOld5() != 1)) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                addMsgChat(message);
            }
        } else {
            // Any status other than 1, or no short info yet, schedules message 108 after 90000 ms,
            // that is 90 seconds.
            handler.sendEmptyMessageDelayed(MSG_PASSCHECK_RECEIVE, 90000L);
        }
    }

    private Unit sendFirstChargeGift(String gift_count, String gift_id) {
        try {
            if (mbLiveGiftManager != null) {
                // Empty count or id sends nothing; a non-numeric gift id throws inside the try and
                // is only logged.
                if (!TextUtils.isEmpty(gift_count) && !TextUtils.isEmpty(gift_id)) {
                    int gid = Integer.parseInt(gift_id);
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setGid(gid);
                    mbLiveGiftManager.showComboGift(giftInfo, "1", gift_count, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebugTagged("首充赠送失败 : ", e.getMessage());
        }
        return null;
    }

    private void showFirstRechargeView() {
        if (liveRoomFirstRechargeView != null) {
            liveRoomFirstRechargeView.show();
        }
    }

    /**
     * The caller's bundle is changed in place by adding roomInfo before it is passed on.
     */
    private void showRoomFloat(Bundle arg) {
        if (arg != null && roomInfo != null) {
            arg.putSerializable("roomInfo", roomInfo);
            onShowFloat(16, arg);
        }
    }

    private Unit onFlowerGiftInfo(GiftInfo giftInfo) {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.showFlowerGift(giftInfo);
        return null;
    }

    private Unit onDialogShowNext() {
        return showNextDialog();
    }

    private Unit onActivityDialogNext() {
        return showNextDialog();
    }

    private Unit onActivityDialogGift() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.closeActivity("甄选好礼");
        return null;
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    private boolean onViewLongClick(View view) {
        Analytics.onEventGlobal("921000");
        showPopWindow(view);
        return true;
    }

    private Unit onMessageInteraction(Integer interactionType, Boolean isAnimation) {
        try {
            // A null isAnimation throws on unboxing; the catch turns that into a silent no-op.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_tip_user() == 1 && isAnimation) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-36);
                message.setInteractionType(interactionType);
                addMsgChat(message);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Unit refreshHeadLineData() {
        // Both headline views are skipped once the fragment is marked destroyed, so a late
        // callback does not touch torn-down views.
        if (!isDestroy && headlineContentLayout != null) {
            headlineContentLayout.setNextData();
        }
        if (!isDestroy && gameHeadLineView != null) {
            gameHeadLineView.setNextData();
        }
        return null;
    }

    private void onScrollMsgViewClick(View view) {
        onScrollMsgClick();
    }

    private void onSmartMsgViewClick(View view) {
        onSmartMsgClick();
    }

    private Unit onViewClick(View view) {
        onClick(view);
        return null;
    }

    public void restartMsgMarquee() {
        msgTv.tryStartScroll();
    }

    private Unit onMsgMarqueeFinished() {
        // The marquee restarts 1000 ms after it finishes, giving a one-second pause between
        // scrolls.
        if (handler != null) {
            handler.postDelayed(() -> restartMsgMarquee(), 1000L);
        }
        return null;
    }

    public void restartRightMsgMarquee() {
        rightMsgTv.tryStartScroll();
    }

    private Unit onRightMsgMarqueeFinished() {
        if (handler != null) {
            handler.postDelayed(() -> restartRightMsgMarquee(), 1000L);
        }
        return null;
    }

    private Unit completeSvgaLayout(ConstraintLayout layout) {
        SVGAImageView svgaImage = svgaImageView;
        if (svgaImage != null) {
            doCompletedAction(layout, svgaImage);
        }
        return null;
    }

    private void startAnimFile(File file) {
        if (mAnimView != null) {
            mAnimView.startPlay(file);
        }
    }

    /**
     * A null file means there is nothing to play, so the layout is completed at once instead of
     * waiting for a playback end.
     */
    public Unit handleAnimFile(Activity activity, ConstraintLayout layout, File file) {
        if (file != null) {
            activity.runOnUiThread(() -> startAnimFile(file));
        } else if (mAnimView != null) {
            doCompletedAction(layout, mAnimView);
        }
        return null;
    }

    private void onSvgaKeyClick(ConstraintLayout parentView, DownloadSource entity, String key) {
        doCompletedAction(parentView, svgaImageView);
        AppNavigator.openGameWebView(getActivity(), roomInfo, entity.getClickUrl(), "", 1);
    }

    private void showSvgaEntity(SVGAVideoEntity svgaVideoEntity, SVGADynamicEntity dynamicItem) {
        if (svgaImageView != null) {
            SvgUtil.instance.fitViewToVideo(svgaVideoEntity, dynamicItem, svgaImageView);
        }
    }

    private Unit onSvgaBannerLoaded(String bannerNo, ConstraintLayout parentView,
                                    DownloadSource entity, Activity activity, SVGAVideoEntity svgaVideoEntity, SVGADynamicEntity dynamicItem) {
        LogUtil.logPrint(TAG, "svgaVideoEntity=" + svgaVideoEntity);
        // A failed load or a missing view still calls doCompletedAction, so the banner layout
        // never stays open with nothing playing.
        if (svgaVideoEntity != null && svgaImageView != null) {
            // 有点击key时由点击关闭，否则播放结束后关闭
            if (!TextUtils.isEmpty(bannerNo)) {
                dynamicItem.setClickKey(bannerNo);
                svgaImageView.setOnAnimKeyClickListener(key -> onSvgaKeyClick(parentView, entity, key));
            }
            svgaImageView.setCallback(new SvgaCallbackAdapter() {
                @Override
                public void onFinished() {
                    // With a click key the banner closes on key click instead, so the finish
                    // callback only closes key-less banners.
                    if (svgaImageView != null && TextUtils.isEmpty(bannerNo)) {
                        doCompletedAction(parentView, svgaImageView);
                    }
                }
            });
            activity.runOnUiThread(() -> showSvgaEntity(svgaVideoEntity, dynamicItem));
        } else if (svgaImageView != null) {
            doCompletedAction(parentView, svgaImageView);
        }
        return null;
    }

    private Unit onDressUpLoaded(PartyDressUpData partyDressUpData) {
        if (partyDressUpData.getStreamRes() != null && !partyDressUpData.getStreamRes().isEmpty()) {
            setSmallVideoData(partyDressUpData.getStreamRes());
        }
        return null;
    }



    /**
     * getHeight returns 0 until the view has been laid out, so this must run after layout for the
     * value to be real.
     */
    private void updateHeightNavigation(RelativeLayout rl_navigation) {
        heightNavigation = rl_navigation.getHeight();
    }

    public Unit onDialogShowSelectGift() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.closeActivity("甄选好礼");
        return null;
    }

    private Unit onHotWordSelected(HotWordAdapter adapter, HotWord hotWord) {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_newer() == 1)
            Analytics.onEventGlobal("999414");
        if (mMBInputHelper != null) {
            mMBInputHelper.bindFragment(this);
            mMBInputHelper.sendChatMsgLive(adapter, hotWord);
        }
        return null;
    }

    private void clickPublicChatIv() {
        if (footer_view != null) {
            if (footer_view.getPublicChatIv() != null) {
                footer_view.getPublicChatIv().performClick();
            }
        }
    }


    /**
     * Removes every entry whose chat word equals the given one, not just the first.
     * TextUtils.equals treats two null words as equal. The adapter's own list is edited in place,
     * then the adapter is refreshed.
     */
    public Unit removeHotWordFromList(HotWord hotWord) {
        try {
            if (hotwordView == null || hotwordView.hotWordAdapter == null) {
                return null;
            }
            HotWordAdapter adapter = hotwordView.hotWordAdapter;

            if (adapter.getHotwordList() == null || adapter.getHotwordList().isEmpty()) {
                return null;
            }

            // Removal goes through the iterator, since removing from the list inside a for-each
            // loop throws ConcurrentModificationException.
            Iterator<HotWord> it = adapter.getHotwordList().iterator();
            while (it.hasNext()) {
                HotWord word = it.next();
                if (TextUtils.equals(hotWord.getChatWord(), word.getChatWord())) {
                    it.remove();
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void resetHeadManager() {
        if (headManager != null)
            headManager.clearFirstHead();
    }

    public Unit onOpenGames() {
        // Without a logged-in user the wish page is not opened.
        if (AppGlobals.currentUser == null)
            AppNavigator.initPhotoPicker(getActivity(), 12);
        else if (mBannerViewManager != null)
            mBannerViewManager.openGames(roomInfo, LiveRoomTalmeTorManager.Companion.getWishUrl(), "主播心愿", 1, 0, "");
        return null;
    }

    public Unit sendSystemChatMessage() {
        ChatMessage message = new ChatMessage();
        message.setGid(-999999);
        message.setSource_type(1);
        liveUtil.showSvgGift(message);
        return null;
    }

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

    /**
     * The old-user play-task tip asked for a minute into the room (see onlyOneInit): a tip the
     * server sends is shown to the user.
     */
    public static void handleOnlyOneInit(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils3.showToast(tips);
        }
    }

    private void onlyOneInit() {
        if (AppGlobals.currentUser != null) {
            if (handler != null) {
                handler.postDelayed(this::checkTenYearsStatus,
                        30 * 1000);
                // The guide timers start only in normal rooms and only for users flagged with
                // is_tip_user == 1.
                if (RoomHistory.isNormalRoom(roomType, roomId) && AppGlobals.currentUser.getIs_tip_user() == 1) {
                    startQuickMsgGuideTimer();
                    startGiftGuideTimer();
                }
            }
        }

        // The first-recharge step runs 5 s after init, and only when the firstrechargev1 status is
        // exactly 2.
        if (handler != null && AppGlobals.currentUser != null && AppGlobals.currentUser.getFirstrechargev1() != null && AppGlobals.currentUser.getFirstrechargev1().getStatus() == 2) {
            handler.postDelayed(this::showFirstRechargeView, 5 * 1000);
        }

        if (handler != null) {
            TouristsManager.INSTANCE.dismissPopup(commonPopupWindow);
            // Message 116 fires 1 s after init, right after any open tourist popup has been
            // dismissed.
            handler.sendEmptyMessageDelayed(UN_LOGIN_MSG_CHAT_GUIDE, 1000);
        }

        // The old-user play-task tips are requested once, 60 s after init, and only when userOld5
        // is 1.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserOld5() == 1) {
            GameGiftManager.INSTANCE.setMessageCallback(new ChatMessageHandler(this));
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
            if (handler != null) handler.removeMessages(MSG_CLOSE_SCROLL_LAYOUT);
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
                activityModel = liveRoomPopupManager.getCurrentActivity();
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
            if (handler != null) handler.removeMessages(MSG_CLOSE_SMART_LAYOUT);
            if (msgTv != null) msgTv.reset();
            if (leftAnimHelper != null) leftAnimHelper.reset();
            ActivityModel activityModel = null;
            if (commonMsgTipsLayout != null) {
                Object tag = commonMsgTipsLayout.getTag(R.id.tag_key_activity_model);
                if (tag instanceof ActivityModel)
                    activityModel = (ActivityModel) tag;
            }
            if (activityModel == null) {
                activityModel = liveRoomPopupManager.getCurrentActivity();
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
            mMBInputHelper.sendChatMsg(editText, 0);
        }
    }

    private void onSurveyOptionSelected(String bottomTitleStr, int option) {
        uploadSurveyResult(bottomTitleStr, option);
    }

    private void onSurveyScheduleTick(String bottomTitleStr, String bottomButtonJsonStr) {
        // A tick is skipped when the fragment is detached or being removed, or when another dialog
        // is already active. The survey waits for a later tick.
        if (getActivity() != null && !isDetached() && !isRemoving()) {
            if (!PartyDialogState.INSTANCE.getHasActiveDialog()) {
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
        PartyDialogState.INSTANCE.setLookShown(true);
        HttpHelper.Companion.getInstance().reportPopupStat(1, 2, null);
        AppUtils.openWebPage(getActivity(), roomInfo, AppPreferences.getInstance().getSevenDayUrl(), "7天观看活动", 1);
        return null;
    }

    private void onSevenDayDialogDismiss(boolean opened, DialogInterface dialogInterface) {
        // When the activity was opened, the queue is not advanced and the active flag stays set.
        if (!opened) {
            showNextDialog();
            PartyDialogState.INSTANCE.setLookShown(false);
        }
    }

    public Unit showLuckyBagResultDialog() {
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
                if (headManager != null && headManager.getThirdHead() != null) {
                    headManager.getThirdHead().showLuckyBag(bagInfo, 1);
                }
            }
        }
        return null;
    }

    private Unit handleSummerLuckyBag(int bagState, LuckyBagInfo bagInfo) {
        if (bagInfo != null) {
            initHeadManager();
            if (headManager != null) {
                headManager.bindRoomInfo(roomInfo, roomShortInfo);
            }
            if (headManager != null && headManager.getThirdHead() != null) {
                // A null bag list hides the summer bag icon instead of showing an empty one.
                if (bagInfo.getBagList() != null) {
                    headManager.getThirdHead().showSummerLuckyBag(bagInfo, bagInfo.getBagList(), bagState);
                } else {
                    headManager.getThirdHead().hideSummerLuckyBag();
                }
            }
        }
        return null;
    }

    private Unit handleSpringFestivalRedBag(RedBagBean redBagBean) {
        if (redBagBean != null) {
            initHeadManager();
            if (headManager != null && headManager.getThirdHead() != null) {
                headManager.getThirdHead().showRedBag(redBagBean, 1);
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
            RidLogUtil.cleanUserMicScore(roomId);
        }
    }

    private void onMoreDialogItemClick(int itemType) {
        // Item codes map to actions; unknown codes do nothing. Voice-manager actions are skipped
        // when no voice manager exists.
        if (itemType == 16) {
            showShare();//分享
        } else if (itemType == 4) {
            PermissionHelper.getInstance().requestStoragePermissionForFragment(this, this::onMicPermissionGranted);
        } else if (itemType == 1001) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().showHostLuckyWheel();
            }
        } else if (itemType == 5) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().onGameOpenClick();
            }
        } else if (itemType == 21) {
            String url = "https://www.liveroom.example/mActive/index.html#/voiceInteractiveGame?isLive=true";
            AppUtils.openWebPage(getActivity(), roomInfo, url, "板球游戏", 1);
        } else if (itemType == 6) {
            if (getMbLiveVoiceManager() != null) {
                getMbLiveVoiceManager().showTeamGameConfirm();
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
                        newUserTotalRechargedDialog.setOnDismissListener(dialogInterface -> onActivityDialogClosed(dialogInterface));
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
                    newUserTotalRechargeDialog.setOnDismissListener(dialogInterface -> onActivityDialogDismissed(dialogInterface));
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
                            AppGlobals.currentUser.getFpackBagType(), () -> onActivityDialogNext(), new SelectedGiftResultCallback(this));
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
                if (!AppPreferences.getInstance().getBooleanState("live-" + DensityUtil3.currentDate())) {
                    AppPreferences.getInstance().setBooleanState("live-" + DensityUtil3.currentDate(), true);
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
                AppPreferences.getInstance().setBooleanState(AppGlobals.currentUser.getUid() + "-live-" + DensityUtil3.currentDate(), true);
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
        if (extData instanceof RetentionBaseBean) {
            return ((RetentionBaseBean) extData).getRetentionData();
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
                RetentionBaseBean retentionBase = GsonUtils.fromJson2(json3, RetentionBaseBean.class);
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
            this.mbLiveGiftManager.showUserProfile(this.anchor);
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
        AppPreferences.getInstance().recordAttentionChatGuideShown(this.roomId, 0);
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
                guideMessageHandler.removeMessages(MSG_ATTENTION_GUIDE_ENENT);
                this.handler.removeMessages(MSG_ATTENTION_GUIDE_REMOVE);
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
            if (!TextUtils.equals(this.attentionChatGuideRoomId, this.roomId) || !this.handler.hasMessages(MSG_ATTENTION_GUIDE_ENENT)) {
                this.attentionChatGuideRoomId = this.roomId;
                this.handler.removeMessages(MSG_ATTENTION_GUIDE_ENENT);
                // 120000 ms = 2 minutes after scheduling.
                this.handler.sendEmptyMessageDelayed(MSG_ATTENTION_GUIDE_ENENT, 120000L);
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
            Runnable checkInRunnable = this.tenYearsCheckInRunnable = () -> requestTenYearsCheckIn(currentRoomId, currentLiveUserUid);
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
                OverlayWindows.showOverlayAndSaveChoice(getActivity(), inflate, linearLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a room. Returns early with nothing changed when roomInfo or mMBLiveFragment
     * is null. A roomId that is already set is kept, and only an empty one is filled from
     * getRid().
     */
    private void setEnterRoom(final RoomInfo roomInfo, int loginRoomOnly, boolean linkServer) {
        Logger.logInfo("---LiveChatFragment  void setEnterRoom--");
        if (roomInfo == null || mMBLiveFragment == null) {
            Logger.logInfo("---LiveChatFragment  void error--");
            return;
        }
        roomType = roomInfo.getRoomType();
        this.roomInfo = roomInfo;
        if (TextUtils.isEmpty(roomId)) {
            roomId = roomInfo.getRid() + "";
        }
        NewUserHelper.INSTANCE.updateRoomInfo(this.roomInfo);
        Logger.logVerbose("roomType ------" + this.roomInfo.getRoomType());
        // A rid of 0 is never written to DynamicState.
        if (this.roomInfo != null && this.roomInfo.getRid() != 0) {
            DynamicState.INSTANCE.setRid(String.valueOf(this.roomInfo.getRid()));
        }
        if (getListChatAdapter() != null) {
            getListChatAdapter().setRoomInfo(this.roomInfo);
        }
        if (mDanmuView != null) {
            mDanmuView.reset();
        }
        if (mDanmuView2 != null) {
            mDanmuView2.reset();
        }

        if (tenYearDanmu != null) {
            tenYearDanmu.reset();
        }

        initManager();
        ensureUserHeartStarted();

        if (talkUtil == null) {
            talkUtil = new ChatSender(getActivity(), ChatClientManager.getInstance(), this, true);
        }

        // The anchor is rebuilt on every entry from the room's artist uid and nickname, and it is
        // pushed into the recent-user list.
        UserBase anchorTemp = anchor = new UserBase(this.roomInfo.getArtistuid(), this.roomInfo.getNickname());
        if (talkUtil != null) {
            talkUtil.addOrUpdateRecentUser(anchorTemp);
        }
        if (rootView == null) {
            // Message 5 is removed before it is re-sent, so repeated entries keep a single delayed
            // message.
            handler.removeMessages(LODING_ROOM);
            handler.sendEmptyMessageDelayed(LODING_ROOM, 1000);

        }
        //启动打招呼和礼物引导

        stopQuickMsgGuideTimer();
        stopGiftGuideTimer();
        startQuickMsgGuideTimer();
        startGiftGuideTimer();
        String giftExtras = mMBLiveFragment == null ? "" : mMBLiveFragment.getGiftExtras();
        String curCardId = getCurCardIdFromGiftExtras(giftExtras);
        String tmpId = getTmpIdFromGiftExtras(giftExtras);
        // A free card is in play only when a card id can be read from the gift extras. Then the
        // no-flower panel is prepared instead of the plain gift manager.
        boolean isOneCardFree = curCardId != null;
        boolean isgiftLoginSuccess = ensureGiftManager(curCardId, tmpId) && mbLiveGiftManager != null;
        if (isgiftLoginSuccess) {
            if (isOneCardFree) {
                isgiftLoginSuccess = prepareNoFlowerGiftManagerForOpen(true);
                if (isgiftLoginSuccess && mMBLiveFragment != null)
                    mMBLiveFragment.setGiftExtras();
            } else {
                mbLiveGiftManager.showUserProfile(anchor);
                mbLiveGiftManager.hideLoading();
                if (mMBLiveFragment != null) {
                    mbLiveGiftManager.showToast(giftExtras);
                    mMBLiveFragment.setGiftExtras();
                }
                mbLiveGiftManager.showEmpty();
            }
        }

        // The dismiss listener is built once and kept for later room entries. It is assigned
        // before the prepared panel is opened below.
        if (mbLiveGiftPopOnDismissListener == null)
            mbLiveGiftPopOnDismissListener =
                    this::onGiftPopDismissed;
        if (isOneCardFree && isgiftLoginSuccess)
            openPreparedNoFlowerGiftPanel(giftExtras);
        setDialogHeight();
        LiveMsgHelper.INSTANCE.setPendingList(roomInfo.getChat_path());
        // The greeting entry is set only for a logged-in non-anchor in a normal room. In every
        // other case it is cleared, so the previous room's anchor does not stay behind.
        if (RoomHistory.isRoomTypeNormal(roomType) && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
            //喜欢主播可以打招呼的消息
            SysAndAnchorBean bean = new SysAndAnchorBean();
            bean.setContent("喜欢主播，就去打声招呼吧~");
            bean.setTitle(this.roomInfo.getNickname());
            bean.setMessagType(2);
            bean.setUnReadCount(0);
            bean.setLastMessageTime(0L);
            bean.setConversationId(this.roomInfo.getArtistuid() + "");
            bean.setMessageIcon(this.roomInfo.getHeadimage());
            PushContants.anchorBean = bean;
        } else {
            PushContants.anchorBean = null;
        }

        sendAttentionChat();
        setChildEnterRoom(roomInfo, 0);
        // The flag is cleared first, so the photo picker step runs at most once per request, and
        // only for a user who is not logged in.
        if (needShowLoginDialog) {
            needShowLoginDialog = false;
            if (AppGlobals.currentUser == null) {
                if (getActivity() != null) {
                    refreshVideoDefault();
                    AppUtils.initPhotoPicker(getActivity(), 12);
                }
            }
        }

        // The first-recharge request is skipped when there is no user, for rooms "999" and "666",
        // and when getUserOld5() is 1.
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(roomId) &&
                !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666") &&
                AppGlobals.currentUser.getUserOld5() != 1) {
            HttpHelper.Companion.getInstance().getFirstRechargeNote(BaseLiveCommonFragment.class, roomId);
        }

        if (taskCenterLivingView != null && roomInfo != null) {
            taskCenterLivingView.setRoomInfo(roomInfo);
            taskCenterLivingView.setGoneListener(new TaskCenterGoneListener(this));
        }

        if (newTaskCenterLivingView != null && roomInfo != null) {
            newTaskCenterLivingView.setRoomInfo(roomInfo);
            newTaskCenterLivingView.setGoneListener(new NewTaskCenterGoneListener(this));
        }

        initlastRoomView();
        //设置房间信息
        RoomInfoHolder.INSTANCE.setRoomInfo(roomInfo);
        //记录入链房间信息
        RoomInfoHolder.INSTANCE.setLastRoomInfo(roomInfo);

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getOpenDialogType())) {
            openActivityDialog(roomInfo.getOpenDialogType(),null);
        }

        if (handler != null) {
            if (this.roomInfo != null && this.roomInfo.getTenYearStatus() == 1) {
                scheduleTenYearsCheckIn();
            }

            if (AppGlobals.currentUser != null) {
                // Users at wealth level 10 or lower wait 10000 ms, and higher levels wait 15000
                // ms. The message is removed first so only one is ever pending.
                int checkInTime  = AppGlobals.currentUser.getWealthlevel() <= 10 ? 10000: 15000;
                handler.removeMessages(MSG_CHAT_GUIDE);
                handler.sendEmptyMessageDelayed(MSG_CHAT_GUIDE, checkInTime);
            }

            if (!needShowLoginDialog && performClick != -1 ) {
                handler.postDelayed(this::applyPerformClick,1500);
            }
        }

        // With linkServer the icon and short info are fetched again. Without it, the cached
        // roomShortInfo is applied as it is, which may be null.
        if (linkServer) {
            getRoomIconInfo();
            getRoomShortInfo();
        } else {
            setRoomIconInfo();
            setRoomShortInfo(roomShortInfo);
        }
    }

    /**
     * On entry the footer is lifted so its bottom sits at mRoomInfoImgViewBottom. For example, 900
     * - 120 gives a bottomMargin of 780. The result is negative when the footer is taller than
     * that bottom. On leaving, the margin is reset to 0.
     */
    private void setFooterHeightDynamic(boolean isEnter, int mRoomInfoImgViewBottom) {
        if (footer_view != null && footer_layout_temp != null) {
            ViewGroup.MarginLayoutParams layParams = (ViewGroup.MarginLayoutParams) footer_layout_temp.getLayoutParams();
            getLiveRoomChatListHeight(isEnter);
            if (isEnter) {
                layParams.bottomMargin = mRoomInfoImgViewBottom - footer_layout_temp.getHeight();
            } else {
                layParams.bottomMargin = 0;
            }
            footer_layout_temp.setLayoutParams(layParams);
        }
    }

    /**
     * Sizing is posted so it runs after the parent's layout pass and has real sizes. The attach
     * listener sizes the parent again on later attaches.
     */
    private void setGiftParentViewSize(RelativeLayout parentView) {
        if (parentView != null) {
            parentView.post(() -> updateHeightNavigation(parentView));
            try {
                parentView.addOnAttachStateChangeListener(new NavigationHeightAttachListener(this, parentView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHeadLineData(NewHeadLineBean bean, int position,
                                 NewHeadLineView headlineV) {
        Activity context = getActivity();
        if (gameHeadLineView == null || headlineContentLayout == null ||
                bean == null || context == null || roomId == null || context.isFinishing()
                || !(context instanceof MBLiveRoomActivity) ||
                roomInfo == null)
            return;
        // A showRoomType of 1 is hidden in room type 19, and 2 is shown only in type 19. Any other
        // value is shown in every room.
        if ((bean.getShowRoomType() == 1) && (roomInfo.getRoomType() == 19)) {
            return;
        } else if ((bean.getShowRoomType() == 2) && (roomInfo.getRoomType() != 19)) {
            return;
        }
        // This writes the position into the caller's bean.
        bean.setMyBannerId(position);
        MBLiveRoomActivity liveRoomActivity = (MBLiveRoomActivity) context;
        CelebrationPartySvg partySvg = liveRoomActivity.getCeleSvg();
        //如果欢迎动画在播放，将横幅缓存队列等欢迎动画播完毕再显示
        if (partySvg != null && (partySvg.isSvgDisplaying() || partySvg.isSvgPrepare())) {
            headlineV.addQueue(bean, roomId, context, roomInfo);
        } else
            headlineV.setData(bean, roomId, context, roomInfo);
    }

    /**
     * Does nothing until rootView exists. The control is created once, and its room id is
     * refreshed on every call even when there are no streams to add.
     */
    private void setSmallVideoData(List<StreamRes> streams) {
        if (rootView == null)
            return;
        if (mbLiveSmallWindowControl == null) {
            mbLiveSmallWindowControl = new MbLiveSmallWindowControl(getActivity(), rootView);
        }
        mbLiveSmallWindowControl.setRoomId(getRoomId());
        if (streams != null && !streams.isEmpty()) {
            mbLiveSmallWindowControl.addStreams(streams);
        }
    }

    /**
     * roomInfo is updated before the head view is refreshed, so updateRoomInfo reads the new count
     * and level.
     */
    private void setTrueLoveCountAndLevel(int count, int trueLoveLevel) {
        if (roomInfo != null) {
            roomInfo.setTrueLoveCount(count);
            roomInfo.setLoveLevel(trueLoveLevel);
        }
        if (headManager != null && headManager.getFirstHead() != null) {
            headManager.getFirstHead().updateRoomInfo(roomInfo);
            headManager.getFirstHead().setLoveLevelIcon(trueLoveLevel);
        }

    }

    /**
     * A room-extra response is applied only when it belongs to the current roomId and the view is
     * ready. Late replies for a room already left are dropped.
     */
    private boolean shouldApplyRoomExtraResponse(String requestRoomId) {
        boolean sameRoom = TextUtils.equals(requestRoomId, roomId);
        boolean roomExtraViewReady = isRoomExtraViewReady();
        return sameRoom && roomExtraViewReady;
    }

    /**
     * The gift guide needs a new user who has the send-gift pop. It must not have been spoken for
     * this uid or shown today.
     */
    private boolean shouldShowGiftGuide() {
        if (isNewUserGuideEligible()) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getRegNewUserInfo() != null
                    && AppGlobals.currentUser.getRegNewUserInfo().getNew_user_flag()
                    && AppGlobals.currentUser.getRegNewUserInfo().getHasSendGiftPop()
                    && !AppPreferences.getInstance().isLiveGiftGuideShown(AppGlobals.currentUser.getUid())
                    && !hasShownGiftGuideToday()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The quick-message guide needs a new user whose chat task is unfinished. It must not have
     * been spoken for this uid or shown today.
     */
    private boolean shouldShowQuickMsgGuide() {
        if (isNewUserGuideEligible()) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getRegNewUserInfo() != null
                    && AppGlobals.currentUser.getRegNewUserInfo().getNew_user_flag()
                    && !AppGlobals.currentUser.getRegNewUserInfo().getFinishChatTask()
                    && !AppPreferences.getInstance().isLiveQuickMsgGuideSpoken(AppGlobals.currentUser.getUid())
                    && !hasShownQuickMsgGuideToday()) {
                return true;
            }
        }
        return false;
    }

    private void showBackGroundView() {
        showView(mDanmuView);
        showView(mDanmuView2);
        showView(ns_groupgiftview);
    }

    /**
     * Each call replaces commonPopupWindow. Non-null dismiss tasks are collected in
     * chatGuideTasks.
     */
    private void showChatGuide(int countdown, int duration, int speed) {
        if (footer_view == null) {
            return;
        }
        Pair<AnchoredPopupWindow, Runnable> result = TouristsManager.instance.createPopup(getActivity(), footer_view, countdown, duration, speed);
        commonPopupWindow = result.getFirst();
        Runnable dismissTask = result.getSecond();
        if (dismissTask != null) {
            chatGuideTasks.add(dismissTask);
        }
    }

    /**
     * The flags are set and saved before the view is shown, so any later call returns early. The
     * guide shows at most once per fragment and is recorded for today.
     */
    private void showGiftGuideIfNeeded() {
        if (!shouldShowGiftGuide() || newUserInteractionView == null || giftGuideRequested) {
            return;
        }
        giftGuideRequested = true;
        giftGuideShownToday = true;
        isShowSendGiftGuide = true;
        saveGiftGuideShownToday();
        newUserInteractionView.initView(roomInfo, false, 1);
        newUserInteractionView.show(AppUtils.isFlatDisplay(getActivity()));
    }

    /**
     * PK state is passed on only for types 123 and 112. The timer is cancelled and the chat and
     * footer are hidden even when there is no gift manager.
     */
    private void showGiftWithCurrentManager() {
        if (mbLiveGiftManager != null) {
            Logger.logDebugTagged("GiftManagerRoute", "show=" + mbLiveGiftManager.getClass().getSimpleName());
            ViewUtils2.setGone(newUserInteractionGiftInBag);
            if (null != roomInfo)
                mbLiveGiftManager.bindRoomInfo(roomInfo);

            if (pkData != null && (pkData.getType() == 123 || pkData.getType() == 112))
                mbLiveGiftManager.updatePk(pkData);
            mbLiveGiftManager.clearGifts();
            mbLiveGiftManager.setDismissListener(mbLiveGiftPopOnDismissListener);
        }
        cancelCurrentTimer();
        isShowChatAndFooterView(false);
    }

    /**
     * Requires roomInfo to be set, because its rid is read directly.
     */
    private void showLuckyBag() {
        HttpHelper.Companion.getInstance().getRoomLuckyBagInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), new LuckyBagInfoCallback(this));
    }

    /**
     * Both lucky-bag dialogs are closed first, so at most one shows at a time. With a popup
     * manager the result is queued as an activity instead of being shown at once.
     */
    private void showLuckyBagPrizeDialog(String giftName, LuckyBagPrizeInfo info) {
        if (info == null) {
            return;
        }
        //Activity正在销毁, 就不显示窗口
        if (getContext() == null || getContext().isFinishing() || getContext().isDestroyed()) {
            return;
        }

        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }

        if (liveRoomPopupManager != null) {
            LiveRoomLuckyBagPrizePopupModel model = new LiveRoomLuckyBagPrizePopupModel(giftName, info);
            ActivityModel activityModel = new ActivityModel("LuckyBagPrize", "福袋开奖结果", 0, false, 1, true, model);
            liveRoomPopupManager.addActivity(activityModel);
        } else {
            luckyBagResultDialog = new LuckyBagPrizeDialog(getContext(), this, giftName, info);
            luckyBagResultDialog.show();
        }
    }

    /**
     * The list dialog always opens directly and never goes through the popup manager. A new
     * instance replaces the stored one on each call.
     */
    private void showLuckyBagPrizeList(List<LuckyBagLotteryInfo> lotteryInfos, boolean hideNext) {
        //Activity正在销毁, 就不显示窗口
        if (getContext() == null || getContext().isDestroyed() || getContext().isFinishing()) {
            return;
        }
        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }
        luckyBagPrizeListDialog = new LuckyBagPrizeListDialog(getContext(), hideNext, lotteryInfos, new LuckyBagPrizeListListener(this));
        luckyBagPrizeListDialog.show();
    }

    /**
     * The next web pop is sent only when an action is pending and no party or other dialog is in
     * progress.
     */
    private void showNextWebPop() {
        if (PartyDialogState.INSTANCE.getPendingAction() == null ||
                PartyDialogState.INSTANCE.isPartyPending() ||
                PartyDialogState.INSTANCE.isDialogBusy()) {
            return;
        }
        EventManager.getInstance().sendAction("action_show_next_url");
    }


    private void showPopWindow(View mbSettingView) {
        try {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (mbLiveHotPopWindow == null) {
                    mbLiveHotPopWindow = new HotWordPopup();
                    mbLiveHotPopWindow.show(activity);
                }

                if (!activity.isFinishing()) {
                    mbLiveHotPopWindow.showAbove(mbSettingView);
                }
                // The popup is created once and reused, and the callback is replaced on each show.
                mbLiveHotPopWindow.setCallback(string -> sendPopWindowText(string));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showQuickMsgGuideIfNeeded() {
        if (!shouldShowQuickMsgGuide()) {
            return;
        }

        if (quickMsgGuideShownToday || newUserInteractionView == null) {
            return;
        }

        // The flag is set and saved before the view is shown, so later calls on the same day
        // return early even if showing fails.
        quickMsgGuideShownToday = true;
        saveQuickMsgGuideShownToday();
        newUserInteractionView.initView(roomInfo, false, 0);
        newUserInteractionView.show(AppNavigator.isFlatDisplay(getActivity()));
    }

    private void showRetentionPopup(Bundle bundle) {
        // Every early exit goes to showNextDialog so the popup queue keeps moving when the data is
        // missing or cannot be parsed.
        if (bundle == null || bundle.getSerializable("data") == null) {
            showNextDialog();
            return;
        }

        ActivityModel activityModel = (ActivityModel) bundle.getSerializable("data");
        if (activityModel == null) {
            showNextDialog();
            return;
        }

        RetentionBean retentionBean;
        Object activityData = activityModel.getData();

        // Push messages carry the retention data inside ext_data, while other models carry it
        // directly.
        if (activityData instanceof PushMessageModel) {
            PushMessageModel pushMessageModel = (PushMessageModel) activityData;
            Object extData = pushMessageModel.getExt_data();
            retentionBean = parseRetentionData(extData);
        } else {
            retentionBean = parseRetentionData(activityData);
        }

        if (retentionBean == null) {
            showNextDialog();
            return;
        }

        // 根据cartoonShow字段选择展示方式
        if (retentionBean.getCartoonShow()) {
            RetentionBoxManager.INSTANCE.showBlindBox(
                    getContext(),
                    (ViewGroup) rootView,
                    new StringCallback(this),
                    retentionBean.getPackageUrl()
            );
        } else { // 否则直接打开 WebView
            AppNavigator.openGameWebView(getContext(), roomInfo, retentionBean.getPackageUrl(), "用户留存礼包", 2);
        }

        // The activity is closed after either display path has been started.
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.closeActivity("充值次留");
        }
    }

    private void showSayHelloSetting() {
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putBoolean("isContentFloat", true);
        // The manager can still be null here if the fragment was not added, and then nothing is
        // shown.
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(true);
            mContentFltManager.show(12, bundle);
        }
    }

    // 显示分享界面
    private void showShare() {
        // Sharing needs a non-empty share url and an attached activity. Without a logged-in user
        // the share is replaced by the branch below.
        if (roomInfo == null || roomInfo.getShare() == null || TextUtils.isEmpty(roomInfo.getShare().getUrl()) || getActivity() == null) {
            return;
        }

        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        showSharePop(getActivity());
        // The room url is fetched only while isGettShare is set, and it starts out true.
        if (isGettShare) {
            getShareRoomUrl();
        }
        // The event id depends on the room type, and 999338 is logged for every share.
        if (RoomHistory.isRoomType18Or19(roomType)) {
            Analytics.onEventGlobal("51002");
        } else {
            Analytics.onEventGlobal("90018");
        }
        Analytics.onEventGlobal("999338");
    }

    private void showSpringFestivalRedBag() {
        HttpHelper.Companion.getInstance().getRoomRedPackInit(BaseLiveCommonFragment.class, roomInfo.getRid(),
                new RedBagCallback(this));
    }

    private void showSummerLuckyBag(int val) {
        HttpHelper.Companion.getInstance().getTycoonBagInit(BaseLiveCommonFragment.class, roomInfo.getRid(),
                new LuckyBagIntCallback(this, val)
        );
    }

    private void showSurveyDialog(String rid, String screenType) {
        AppPreferences prefs = AppPreferences.getInstance();
        // 前置条件检查
        if (prefs.isSurveyIgnoreLimitReached() || prefs.isSurveyBlockedInRoom(rid) || getContext() == null) {
            return;
        }
        StreamerSurveyDialog dialog = new StreamerSurveyDialog(getContext(), rid, screenType);
        dialog.setSurveyResultListener(result -> onSurveyOptionSelected(rid, result));
        dialog.show();
    }

    private void showView(View v) {
        // Only INVISIBLE views are made visible. GONE views stay gone.
        if (v != null && v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示webtask对话框
     */
    private void showWebTaskDialog() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppNavigator.initPhotoPicker(getActivity(), 12);
            return;
        }
        // The keyboard is hidden before the task dialog opens.
        DensityUtil3.hideKeyboardFromActivity(getActivity());
        WebTaskDialog.create(getActivity(), roomInfo, roomId)
                .setOnClickCallback(type -> onWebTaskAction(type));
    }

    private void startGiftGuideTimer() {
        if (handler == null || newUserInteractionView == null || !shouldShowGiftGuide()) {
            return;
        }

        // Reset the daily guide state if needed
        resetGiftGuideDailyStateIfNeeded();

        // Any one of these blocks a second schedule: a guide already requested, a guide shown
        // today, or a runnable still pending. The daily reset runs first so a new day can clear
        // the flags.
        if (giftGuideRequested || giftGuideShownToday || giftGuideRunnable != null) {
            return;
        }


        giftGuideRunnable = () -> onGiftGuideTimeout();
        // 1.5分钟=90秒 = 90000毫秒

        handler.postDelayed(giftGuideRunnable, 1000 * 90);
    }

    private void startQuickMsgGuideTimer() {
        if (handler == null || newUserInteractionView == null || !shouldShowQuickMsgGuide()) {
            return;
        }

        resetQuickMsgGuideDailyStateIfNeeded();

        // A non-null runnable means a timer is already pending. stopQuickMsgGuideTimer nulls it so
        // the timer can be started again.
        if (quickMsgGuideShownToday || quickMsgGuideRunnable != null) {
            return;
        }

        quickMsgGuideRunnable = () -> onQuickMsgGuideTimeout();
        // The quick message guide fires after 60,000 ms, that is one minute, which is earlier than
        // the 90 second gift guide.
        handler.postDelayed(quickMsgGuideRunnable, 60_000L);
    }

    private void startSurveySchedule(int delaySeconds, final String rid, final String screenType) {
        AppPreferences prefs = AppPreferences.getInstance();

        // 安全起见：先清理旧的定时，防止重复触发
        if (mShowSurveyRunnable != null) {
            handler.removeCallbacks(mShowSurveyRunnable);
            mShowSurveyRunnable = null;
        }

        //  检查总开关和黑名单
        if (prefs.isSurveyIgnoreLimitReached() || prefs.isSurveyBlockedInRoom(rid)) {
            return;
        }

        // 启动新定时
        mShowSurveyRunnable = () -> onSurveyScheduleTick(rid, screenType);
        // Multiplying by a long keeps large delays from overflowing int; for example, 30 seconds
        // becomes 30,000 ms.
        handler.postDelayed(mShowSurveyRunnable, delaySeconds * 1000L);
    }

    private void stopGiftGuideTimer() {
        if (handler != null) {
            if (giftGuideRunnable != null) {
                handler.removeCallbacks(giftGuideRunnable);
            }
            // Pending messages with what 112 are removed along with the runnable. The field is
            // nulled even without a handler, so a later start can schedule again.
            handler.removeMessages(MSG_NEW_USER_INTERACTION_SEND);
        }
        giftGuideRunnable = null;
    }

    private void stopQuickMsgGuideTimer() {
        if (handler != null) {
            if (quickMsgGuideRunnable != null) {
                handler.removeCallbacks(quickMsgGuideRunnable);
            }
            // The same applies here for messages with what 111.
            handler.removeMessages(MSG_NEW_USER_INTERACTION_CALL);
        }
        quickMsgGuideRunnable = null;
    }

    private void switchPrivateChatIv() {
        if (footer_view != null && footer_view.getPrivateChatUnread() != null) {
            int unreadCount = UnreadMsgCountManager.Companion.getLazyInstance().getMessageLiveroomUnReadCount();
            // Counts from 1 to 99 are shown as they are, anything above shows "99+" (150 shows
            // "99+"), and zero or less hides the badge.
            if (unreadCount > 0 && unreadCount <= 99) {
                footer_view.getPrivateChatUnread().setText(unreadCount + "");
                footer_view.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else if (unreadCount > 99) {
                footer_view.getPrivateChatUnread().setText("99+");
                footer_view.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else {
                footer_view.getPrivateChatUnread().setVisibility(View.GONE);
            }
        }
    }

    private void uploadSurveyResult(String rid, int result) {
        HttpHelper.Companion.getInstance().upClickNewYear(rid, result);
    }

    @Override
    public void addToData(UserBase userBase) {
        setSendGiftObject(userBase);
    }

    @Override
    public void addToSendGiftData(UserBase userBase) {
        if (talkUtil != null) {
            talkUtil.addRecentUser(userBase);
        }

        setSendGiftObject(userBase);
    }

    public Unit cancelCurrentTimer() {
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.cancelDisposable();
        }
        return null;
    }

    public void clientExit() {
        if (ZalvoTiaApplication.getInstance().appConfig != null) {
            ZalvoTiaApplication.getInstance().appConfig.exit();
        }
    }

    public void closeSmartAnimLayout() {
        try {
            if (commonMsgTipsLayout != null) {
                //将Tag设为空值
                commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, null);
            }
            if (msgTv != null) {
                msgTv.reset();
            }
            if (leftAnimHelper != null) {
                leftAnimHelper.hide(true, new ActivityListenerAction(this, leftAnimHelper));
            }
        } catch (Exception ignored) {
        }
    }

    public void comboIvClick() {
        if (mbLiveGiftManager != null) {
            if (footer_view != null && footer_view.getRoomBottomGiftInfoBean() != null) {
                // Once the footer count reaches 999, combo clicks return before any vibration or
                // gift.
                if (footer_view.getNum() >= 999) {
                    return;
                }
                // Vibration is wrapped so a detached activity or a missing vibrator service cannot
                // stop the gift from showing below.
                try {
                    if (effectSettingManager == null) {
                        effectSettingManager = new StealthPermissions();
                    }
                    if (effectSettingManager != null && effectSettingManager.isRankHidden()) {
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(50);//震动50ms
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mbLiveGiftManager.showFlowerGift(footer_view.getRoomBottomGiftInfoBean().getGiftInfo());
            }
        }
    }

    /**
     * 创建浮层管理器
     **/
    public void createContentFloatManager() {
        // The float manager is built once, and only while the fragment is added, because it needs
        // getChildFragmentManager. The popup timer is cancelled on every call, even when the
        // manager already exists.
        if (mContentFltManager == null && isAdded()) {
            mContentFltManager = new LiveFloatController(getActivity(), mContentFloatStub, this, getChildFragmentManager());
        }
        cancelCurrentTimer();
    }

    public void dismissFastInputDialog() {
        if (recognizerInputDialog != null && recognizerInputDialog.isShowing()) {
            if (footer_view != null)
                footer_view.setVoiceAnimationView(false);
            recognizerInputDialog.onStopRecode();
        }

    }

    public void doUnAttTask(final RoomInfo roomInfo, String flag) {
        doUnAttTask(roomInfo, flag, false, null);
    }

    public void fetchAnchorInfo(String rid, boolean isAttentionFlag) {
        HttpHelper.Companion.getInstance().getAnchorInfo(BaseLiveCommonFragment.class, rid,
                new BooleanDynamicAnchorCallback(this, isAttentionFlag)
        );
    }

    /**
     * 退出房间
     */
    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }

        RoomHistory.inLiveRoom = false;
        goneLatelyChatUserView();
        gonePrivateChatView();
        cancelRoomExtraRequests();

        // Requests are tagged with this class rather than the instance, so this cancels every
        // request any fragment made under the BaseLiveCommonFragment tag, including the red bag,
        // lucky bag and anchor info calls.
        HttpHelper.Companion.getInstance().cancelByClass(BaseLiveCommonFragment.class);
        ActivityHelper.Companion.getINSTANCE().cancelByClass(BaseLiveCommonFragment.class);

        stopGiftGuideTimer();
        stopQuickMsgGuideTimer();

        // Clearing all callbacks and messages also drops the survey runnable, which has no stop
        // method of its own.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDanmuView != null) {
            mDanmuView.stopAll();
        }
        if (mDanmuView2 != null) {
            mDanmuView2.stopAll();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventManager.getInstance().sendActionWithType("action_closeing_liveroom", 1048581, null);
    }

    /**
     * 首充引导
     */
    public void firstCharge() {
        // 判断弹窗是否已经关闭
        PartyDialogState fansChargeDialogStatus = PartyDialogState.INSTANCE;
        // The flag is checked before logging, but it is set only after the activity and room id
        // checks pass, so the recharge animation is started at most once while the flag stays set.
        if (fansChargeDialogStatus.isChargeDismissed()) {
            return;
        }
        Analytics.onEventGlobal("95111");
        if (getActivity() == null || getActivity().isFinishing() || getRoomId() == null) {
            return;
        }
        fansChargeDialogStatus.setChargeDismissed(true);

        RechargeActivityManager manager = RechargeActivityManager.Companion.getInstance();
        // The activity is passed as a SoftReference, which the VM may clear under memory pressure.
        manager.showRechargeAnimation(new SoftReference<>(getActivity()),
                getRoomId(),
                1,
                "",
                () -> onFirstChargeNext(), new FragmentNoArgCallbackM(this));
    }

    public void forcedOutOfTheStudio(String roomid) {
        // The main tab is started and the exit broadcast carries the room id before this
        // fragment's finish cleanup runs.
        startActivity(new Intent(getContext(), MainTabActivity.class));
        BroadcastUtils.sendBroadcast(getContext(), "receiver_get_exit_live_room", roomid);
        finish();
    }

    @Override
    public View getCurrentView() {
        return this.getView();
    }

    public void getLuckyBagPrizeList(String red_packet_id, boolean isFansExclusive) {
        HttpHelper.Companion.getInstance().getOneLuckyBagLotteryInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), red_packet_id,
                new BooleanListCallback(this, isFansExclusive)
        );
    }

    public LiveRoomView getMbLiveGiftManager() {
        return mbLiveGiftManager;
    }

    public UserBase getPrivateChatObject() {
        if (talkUtil == null) {
            return null;
        }
        return talkUtil.getPrivateChatTarget();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public ChatSender getTalkUtil() {
        return talkUtil;
    }

    public void getUserInfo() {
        switchMoreIv();
        // The user info refresh is skipped in these two rooms and while the teen mode flag is set.
        if (!TextUtils.equals(roomId, "66771") && !TextUtils.equals(roomId, "80523559")) {
            if (!TouristsManager.instance.getTeenModeShown()) {
                ServerApi.getInstance().refreshUserInfo();
            }
        }

    }

    @Override
    public ArrayList<UserBase> getmToData() {
        if (talkUtil == null) {
            return null;
        }
        return talkUtil.getRecentUsers();
    }

    /**
     * 隐藏最近联系人
     */
    @Override
    public boolean goneLatelyChatUserView() {
        // This always returns false after restoring the chat and footer.
        isShowChatAndFooterView(true);
        return false;
    }

    @Override
    public void gonePrivateChatView() {
        //收起键盘
        try {
            // A detached fragment throws here, which is caught so the chat and footer are still
            // restored.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isShowChatAndFooterView(true);
    }

    public void handlerFlyWord(ChatMessage chatMessage) {
        if (mDanmuView == null) return;
        DanmuItem item = new DanmuItem();
        // The key comes from the current milliseconds, so two items created in the same
        // millisecond get equal keys.
        item.key = System.currentTimeMillis() + "";
        item.postContent = chatMessage.getContent();
        item.posterName = chatMessage.getNickname();
        item.posterAvatarUrl = chatMessage.getAvatarUrl120();
        item.wealthlevel = chatMessage.getSrclevel();
        item.userId = chatMessage.getUserid();
        // 神秘人除外
        if (NobleBadgeHelper.INSTANCE.isHighNoble(chatMessage.getNoble_badge()) && !TextUtils.equals("神秘人", item.posterName)) {
            item.noble_badge = chatMessage.getNoble_badge();
            mDanmuView.postNobleDanmu(item);
        } else {
            mDanmuView.postPlainDanmu(item);
        }

    }

    /**
     * 显示轮滚通知JSON
     */
    public void handlerGeneralFlyWord(DanmuItem danmuItem) {
        if (mDanmuView == null) return;
        danmuItem.key = System.currentTimeMillis() + "";
        mDanmuView.queueDanmu(danmuItem);
    }

    /**
     * 显示轮滚通知Json2
     */
    public void handlerGeneralFlyWord2(DanmuItem danmuItem) {
        if (mDanmuView2 == null) return;
        danmuItem.key = System.currentTimeMillis() + "";
        mDanmuView2.queueDanmu(danmuItem);
    }

    public void handlerTenYearFlyWord(TenYearDanmuListBean tenYearDanmuListBean) {
        TenYearDanmuContent tenYearDanmuContent;
        for (int i = 0; i < tenYearDanmuListBean.getList().size(); i++) {
            tenYearDanmuContent = tenYearDanmuListBean.getList().get(i);
            tenYearDanmuContent.setBgcenter(tenYearDanmuListBean.getBgcenter());
            tenYearDanmuContent.setBghead(tenYearDanmuListBean.getBghead());
            tenYearDanmuContent.setBgend(tenYearDanmuListBean.getBgend());

            // Backgrounds of the first item are set even when the view is null. The loop then
            // stops before anything is queued.
            if (tenYearDanmu == null) {
                return;
            }
            // The loop index is appended so items from one batch get distinct keys, for example
            // the same millis followed by "0", "1", "2".
            tenYearDanmuContent.setKey(System.currentTimeMillis() + "" + i);
            tenYearDanmu.enqueueTenYearDanmu(tenYearDanmuContent);
        }

    }

    /**
     * 隐藏观众席
     */
    public void hideAudienceView() {
        if (mContentFltManager != null) {
            mContentFltManager.closeFloatView();
        }
    }

    @Override
    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves roomId null and the ints at 0. Null arguments leave all three
            // fields unchanged.
            roomId = args.getString("roomId");
            roomType = args.getInt("roomType");
            videoHeight = args.getInt("video_height");
        }
    }

    @Override
    public void initData() {
        super.initData();
        initLivePopupManager();
        effectSettingManager = new StealthPermissions();
        // Depends on initView having already assigned enterRoomAnimLayout and enterRoomSvg. Until
        // then both fields are null.
        mEnterRoomEffectManager = new EnterRoomEffectManager(getActivity().getApplicationContext(), enterRoomAnimLayout, enterRoomSvg);
        // ll_broadcast_container comes from initView too. roomType is read as it is now, so a
        // later change does not reach this manager.
        mBroadcastAnimManager = new RunwayBroadcast(getActivity(), ll_broadcast_container, this, roomType);
        getRoomTask();
        ensureUserHeartStarted();
        ChatEventBus.getInstance().attachChatList(getChatListLv());

        Handler handler = this.handler;
        if (null != handler) {
            // refreshHeadLineData runs 150 ms later on the handler's thread, after initData has
            // returned.
            handler.postDelayed(this::refreshHeadLineData, 150);
        }
    }

    /**
     * 初始化礼物弹框
     **/
    public void initGiftManager() {
        // Nothing is created while the activity is finishing or rootView is missing.
        // mbLiveGiftManager then keeps its previous value.
        if (null != getActivity() && !getActivity().isFinishing() && null != rootView) {

            mbLiveGiftManager = new MbLiveGiftManager(getActivity(), rootView, roomInfo, this);
        }
    }


    public void initLivePopupManager() {
        doInitLivePopupManager();
    }

    public void initManager() {
        // Without a context or rootView neither danmaku manager is created. Each one is built once
        // and reused on later calls.
        if (null != getContext() && null != rootView) {
            if (null == danmakuManager) {
                danmakuManager = new DanmakuManager(getContext(), rootView);
            }
            if (null == giftDanmakuManager) {
                giftDanmakuManager = new GiftDanmakuManager(getContext(), rootView);
            }
        }
        // 房间类型 5 及房间 999、666 不显示主播心愿
        if (null != getContext() && null == liveRoomTalmeTorManager && roomType != 5
                && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
            // Built once. It receives danmakuManager as it stands, which is still null if the
            // context or rootView check above failed.
            liveRoomTalmeTorManager = new LiveRoomTalmeTorManager(getContext(), danmakuManager,
                    new FragmentNoArgCallbackT(this), new FragmentNoArgCallbackN(this));
        }
        // Hot words are only loaded and made clickable when roomId is non-empty.
        if (null != hotwordView && !TextUtils.isEmpty(roomId)) {
            hotwordView.initOnce(1, roomId);
            hotwordView.setOnClickSenHotWord(new HotWordClickHandler(this));
        }
        MBInputDialogHelper mMBInputHelper = this.mMBInputHelper;
        if (null != mMBInputHelper) {
            mMBInputHelper.setHotWordCallback(new InputHelperCallback(this));
        }
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        // Cleared on each view creation so a flag left true by an earlier teardown does not carry
        // over.
        isDestroy = false;
        RelativeLayout rl_bottomheight = (RelativeLayout) inflate.findViewById(R.id.rszl_root);
        setGiftParentViewSize(rl_bottomheight);//调整礼物显示的高度
        LogUtil.logVerbose("heightNavigation-->" + heightNavigation);
        // The navigation bar height is only queried while the field is 0. A nonzero preset value
        // is kept, and a platform result of 0 causes another query next time.
        if (heightNavigation == 0) {
            heightNavigation = AppGlobals.getNavigationBarHeight(getActivity());
        }
        LogUtil.logVerbose("heightNavigation--->" + heightNavigation);
        hotWordLayout = inflate.findViewById(R.id.hotWordLayout);
        hotwordView = inflate.findViewById(R.id.hotword_view);
        if (null == wealthGradeFlyingUtil) {
            wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(getActivity());
        }
        commonMsgTipsLayout = inflate.findViewById(R.id.commonMsgTipsLayout);
        iconIv = inflate.findViewById(R.id.iconIv);
        msgTv = inflate.findViewById(R.id.msgTv);
        // Left tips slide over 1200 ms with an accelerate-decelerate curve, matching the right
        // side.
        leftAnimHelper = new HorizontalSlideAnimator(commonMsgTipsLayout, 1200, new AccelerateDecelerateInterpolator());
        msgTv.setOnMarqueeClickListener(() -> {
            onSmartMsgClick();
        });
        msgTv.setRepeatCount(3);
        msgTv.setOnMarqueeListener(new MarqueeView.MarqueeListener() {
            @Override
            public void onScrollEnd() {
                // Removing before sending leaves at most one 111006 queued, even when scroll-end
                // callbacks arrive in quick succession.
                handler.removeMessages(MSG_CLOSE_SMART_LAYOUT);
                handler.sendEmptyMessage(MSG_CLOSE_SMART_LAYOUT);
            }

            @Override
            public void onScrollRepeat(int i) {

            }
        });
        commonMsgTipsLayout.setOnClickListener(this::onSmartMsgViewClick);
        //右侧
        commonMsgTipsScrollLayout = inflate.findViewById(R.id.commonMsgTipsScrollLayout);
        rightIconIv = inflate.findViewById(R.id.rightIconIv);
        rightMsgTv = inflate.findViewById(R.id.rightMsgTv);
        rightAnimHelper = new RightAnimHelper(commonMsgTipsScrollLayout, 1200, new AccelerateDecelerateInterpolator());
        rightMsgTv.setOnMarqueeClickListener(this::onScrollMsgClick);
        rightMsgTv.setRepeatCount(3);
        rightMsgTv.setOnMarqueeListener(new MarqueeView.MarqueeListener() {
            @Override
            public void onScrollEnd() {
                // Same rule for the right-hand marquee: at most one 111007 is pending at a time.
                handler.removeMessages(MSG_CLOSE_SCROLL_LAYOUT);
                handler.sendEmptyMessage(MSG_CLOSE_SCROLL_LAYOUT);
            }

            @Override
            public void onScrollRepeat(int i) {

            }

        });
        commonMsgTipsScrollLayout.setOnClickListener(v -> onScrollMsgViewClick(v));
        mbLiveHeadLayout = inflate.findViewById(R.id.ll_mblive_head);
        svgGiftFlyScreen = inflate.findViewById(R.id.svg_gift_fly_screen);
        newUserInteractionView = inflate.findViewById(R.id.newUserInteractionView);

        taskCenterLivingView = inflate.findViewById(R.id.taskCenterLivingView);
        newTaskCenterLivingView = inflate.findViewById(R.id.newTaskCenterLivingView);
        newUserInteractionGiftInBag = inflate.findViewById(R.id.new_user_interaction_gift_in_bag);
        mNobilityAnim = inflate.findViewById(R.id.nobility_anim);
        liveStreamingAreaSvg = inflate.findViewById(R.id.liveStreamingAreaSvg);
        mKeyBoardListener = KeyboardHeightObserver.create(getActivity());
        mKeyBoardListener.setOnSoftKeyBoardChangeListener(new KeyboardHeightObserver.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int heightDiff) {
                // Showing the keyboard clears mIsClick. The guide picture then updates on hide
                // only if mIsClick was set again while the keyboard was up.
                mIsClick = false;
            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
                if (mIsClick) {
                    setChatGuidePicture(heightDiff);
                }
            }
        });

        rl_voice_root = inflate.findViewById(R.id.rl_voice_root);
        voiceGameRoot = inflate.findViewById(R.id.voiceGameRoot);
        /**
         * 直播区域
         **/
        ns_live_video = inflate.findViewById(R.id.ns_live_video);


        /**
         * 星座动效
         **/
        astrology = inflate.findViewById(R.id.view_astrology);
        initHeadManager();
        /**
         * mbLive的头部轮播
         **/
        headlineContentLayout = inflate.findViewById(R.id.layout_headline);
        gameHeadLineView = inflate.findViewById(R.id.game_layout_headline);
        liveRoomChatGuideView = inflate.findViewById(R.id.liveRoomChatGuideView);
        liveRoomAffectionView = inflate.findViewById(R.id.liveRoomAffectionView);
        userUpgradeLayout = inflate.findViewById(R.id.userUpgradeLayout);
        userHeadIv = inflate.findViewById(R.id.userHeadIv);
        userBrokenTips = inflate.findViewById(R.id.userBrokenTips);
        liveRoomFirstRechargeView = inflate.findViewById(R.id.liveRoomFirstRechargeView);
        mContentFloatStub = inflate.findViewById(R.id.vs_content_float);
        mScreenModIv = inflate.findViewById(R.id.iv_mb_liveroom_screenmod);
        mScreenModIv.setOnClickListener(this);
        /**
         ** 活动接口轮播
         **/
        mBvBanner = inflate.findViewById(R.id.bv_banner);
        if (null == mBannerViewManager) {
            mBannerViewManager = new BannerController(getActivity());
            mBannerViewManager.setCallback(this);
        }
        /**
         ** 弹幕
         **/
        mDanmuView = inflate.findViewById(R.id.rl_liveroom_danmu);
        mDanmuView2 = inflate.findViewById(R.id.rl_liveroom_danmu2);
        // roomId must be set before initView. The danmu views take its value now and are not
        // updated if roomId changes later.
        mDanmuView.setCurrentRid(roomId);
        mDanmuView2.setCurrentRid(roomId);
        tenYearDanmu = inflate.findViewById(R.id.rl_ten_year_danmu);
        tenYearDanmu.setCurrentRid(roomId);
        // Integer division runs before the multiply, so the height is three times a truncated
        // quarter. A screen height of 2001 gives 500 * 3 = 1500, not 1500.75.
        tenYearDanmu.getLayoutParams().height = AppGlobals.getScreenHeight(getContext()) / 4 * 3;

        svgEnterLocalTycoonFlying = inflate.findViewById(R.id.svg_enterlocaltycoon_flying);
        View enter_local_tycoon = inflate.findViewById(R.id.mblive_enterroom_localtycoon);
        // A ClassCastException or NullPointerException here only skips this sizing and the 80dp
        // lift. The rest of initView still runs.
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgEnterLocalTycoonFlying.getLayoutParams();
            layoutParams.width = ScreenUtil2.getScreenWidth(getContext());
            // Keeps the 750:1334 portrait ratio at full screen width. Multiplying before dividing
            // keeps precision: a width of 1080 gives 1080 * 1334 / 750 = 1920 (1920.96 truncated).
            layoutParams.height = layoutParams.width * 1334 / 750;
            svgEnterLocalTycoonFlying.setLayoutParams(layoutParams);
            // Lifts the tycoon entry view 80dp, converted to pixels for this screen's density.
            enter_local_tycoon.setTranslationY(-ScreenUtil2.dip2px(getContext(), 80.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        svg_hot_word = inflate.findViewById(R.id.svg_hot_word);
        nobleUpGradesSvga = inflate.findViewById(R.id.noble_upgrade_svga);
        nobleUpgradeClose = inflate.findViewById(R.id.noble_upgrade_close);
        liveActivitySvg = inflate.findViewById(R.id.live_activity_svga);
        /**
         ** 礼物动画
         **/
        ns_groupgiftview = inflate.findViewById(R.id.ns_groupgiftview);
        liveUtil = new RoomManagerHelper(rl_bottomheight, ns_groupgiftview);

        ViewStub svgStub = inflate.findViewById(R.id.ns_root);
        liveRoomGamesLayout = inflate.findViewById(R.id.liveRoomGamesLayout);
        // The stubs are handed to liveUtil uninflated, so their layouts cost nothing until
        // liveUtil uses them.
        liveUtil.bindSvgStub(svgStub);
        ViewStub associateStub = inflate.findViewById(R.id.ns_associated_root);
        liveUtil.bindAssociatedStub(associateStub);
        footer_view = inflate.findViewById(R.id.footer_view);
        footer_layout_temp = inflate.findViewById(R.id.footer_layout_temp);

        footer_view.setOnFooterClick(new ViewCallback(this));
        footer_view.getPublicChatIv().setOnLongClickListener(v -> onViewLongClick(v));
        returnLastRoomLayout = inflate.findViewById(R.id.returnLastRoomLayout);
        returnLastRoomTv = inflate.findViewById(R.id.returnLastRoomTv);
        enterRoomSvg = inflate.findViewById(R.id.enterRoomSvg);
        switchPrivateChatIv();

        /** 礼物-视频礼物动画初始化 **/
        ViewStub videoGiftStub = inflate.findViewById(R.id.mblive_video_gift_enter_room_anim);
        // The video gift manager is a shared instance. Each initView rebinds it to this fragment's
        // stub.
        liveGiftVideoManager = LiveGiftVideoManager.Companion.getInstance();
        liveGiftVideoManager.inflate(videoGiftStub);

        ViewStub giftOpenBoxStub = inflate.findViewById(R.id.giftOpenBoxVs);
        // Unlike the video gift manager, the open-box controller is new for every view creation.
        mbLiveOpenBoxManager = new GiftVideoController();
        mbLiveOpenBoxManager.bindRoot(giftOpenBoxStub);

        //初始化礼物分发动画
        GiftDistributionParentView giftDistributionParentView = inflate.findViewById(R.id.giftDistriParent);
        mWordDistributionView = inflate.findViewById(R.id.wordDistributionView);
        bounce_bombView = inflate.findViewById(R.id.bounce_bombView);
        mbLiveGiftDistributionManager = new MBLiveGiftDistributionManager(giftDistributionParentView);
        mBounceDistributionManager = new BounceDistributionManager(bounce_bombView);

        mFloatClickBg = inflate.findViewById(R.id.vv_float_click);
        mFloatClickBg.setOnClickListener(this);

        ll_broadcast_container = inflate.findViewById(R.id.ll_broadcast_container);
        enterRoomAnimLayout = inflate.findViewById(R.id.ll_enter_anim_layout);

        createMBInputHelper();
        if (RoomHistory.isNormalRoom(roomType, roomId)) {
            // The gone listener is only attached in rooms that RoomHistory.isNormalRoom accepts for
            // this type and id.
            newUserInteractionView.setViewGoneListener(new IntegerBooleanCallback(this));
        }
        // The start time is stamped at view creation, not when initData runs.
        LeaveRoomManager.INSTANCE.setStartTime(System.currentTimeMillis());

        // A second initView restarts the 5000 ms timer for message 12 instead of queuing another
        // one.
        handler.removeMessages(GIFT_ANIMATOR);
        handler.sendEmptyMessageDelayed(GIFT_ANIMATOR, 5000);
        rl_activity_container = inflate.findViewById(R.id.rl_activity_container);

        // The celebration finish callback is only registered when the host is MBLiveRoomActivity
        // and it is not finishing.
        if (null != getActivity() && !getActivity().isFinishing() && getActivity() instanceof MBLiveRoomActivity) {
            CelebrationPartySvg celeSvg = ((MBLiveRoomActivity) getActivity()).getCeleSvg();
            if (celeSvg != null) {
                celeSvg.setAllSvgPlayFinished(new FragmentResumeAction(this));
            }
        }

        // Runs last, so any pending room extra is applied after every view and manager above is
        // bound.
        applyPendingRoomExtraIfReady();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input:
            case R.id.tv_chat:
            case R.id.tv_liveroom_public_chat:
            case R.id.iv_voiceroom_public_chat:
                // In landscape, an action that needs the portrait UI is recorded in a need* flag.
                // The screen-mode button is then clicked to leave landscape, and whatever reads
                // the flag takes up the action after rotation.
                if (mIsLandScape) {
                    needOpenInputView = true;
                    mScreenModIv.performClick();
                    return;
                }
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_newer() == 1) {
                    Analytics.onEventGlobal("999414");
                }
                openPublicChat("", false, false);
                break;
            case R.id.btSend:
                if (footer_view != null) {
                    // A footer count of 998 skips the combo click. Message 2002 is posted on the
                    // handler 200 ms later instead.
                    if (footer_view.getNum() == 998) {
                        handler.sendEmptyMessageDelayed(MSG_FAST_SEND_GIFT, 200);
                        return;
                    }
                    comboIvClick();
                }
                break;
            case R.id.vv_float_click:
                if (mMBInputHelper != null) {
                    mMBInputHelper.dismiss();
                }
                // Mic UI and the float background are restored only when the keyboard is not
                // showing. The input helper is dismissed either way.
                if (!isKeyBoardShowing) {
                    moreMicUiShow();
                    showOrDismissFloatClickBg(false);
                }
                break;

            case R.id.view_contribution_users:
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录，全屏窗口需要
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                // Without a logged-in user, video is reset and AppNavigator.initPhotoPicker is
                // called with 12. The same pair repeats in every branch that needs login.
                if (AppGlobals.currentUser == null) {
                    refreshVideoDefault();
                    AppNavigator.initPhotoPicker(getActivity(), 12);
                    return;
                }
                if (CommonUtils.isFastDoubleClick())//屏蔽多次连续点击
                    return;

                if (mMBInputHelper != null) {
                    mMBInputHelper.dismiss();
                }
                // 判断需要进行登录
                if (AppGlobals.currentUser != null) {
                    showAudienceList(0, -1);
                }

                // Room types 18 and 19 report under a different analytics event id than other
                // rooms. The same split repeats in other branches.
                if (RoomHistory.isRoomType18Or19(roomType)) {
                    Analytics.onEventGlobal("51009");
                } else {
                    Analytics.onEventGlobal("90028");
                }
                break;

            case R.id.guardBg:
                if (CommonUtils.isFastDoubleClick())//屏蔽多次连续点击
                    return;
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    refreshVideoDefault();
                    AppNavigator.initPhotoPicker(getActivity(), 12);
                    return;
                }

                fetchAnchorInfo(roomId, true);

                break;

            // trueLoveBg has no body of its own and falls through to tv_love_fans_hint.
            case R.id.trueLoveBg:

            case R.id.tv_love_fans_hint:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    refreshVideoDefault();
                    AppNavigator.initPhotoPicker(getActivity(), 12);
                    return;
                }

                showTrueLoveFans();
                break;
            // anchorCoinBanner falls through to trueLoveNum and shares its tag handling.
            case R.id.anchorCoinBanner:

            case R.id.trueLoveNum:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    refreshVideoDefault();
                    AppNavigator.initPhotoPicker(getActivity(), 12);
                    return;
                }
                // A missing tag means 0. A non-null tag must be an Integer, or the cast throws.
                // Analytics are sent only for tag 0.
                Object tag = v.getTag();
                int mTag = 0;
                if (tag != null) {
                    mTag = (Integer) tag;
                }
                showAudienceList(1, mTag);
                if (mTag == 0)
                    if (RoomHistory.isRoomType18Or19(roomType)) {
                        Analytics.onEventGlobal("51008");
                    } else {
                        Analytics.onEventGlobal("90025");
                    }
                break;
            case R.id.followLayout:
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    refreshVideoDefault();
                    AppNavigator.initPhotoPicker(getActivity(), 12);
                    return;
                }

                // In a room where isBlack() is 1, a toast is shown and the follow task is never
                // started.
                if (roomInfo.isBlack() == 1) {
                    AppNavigator.showToast(AppGlobals.appContext.getResources().getString(R.string.blacktips_success));
                    return;
                }

                doUnAttTask(roomInfo, AppGlobals.currentUser.getToken());

                if (RoomHistory.isRoomType18Or19(roomType)) {
                    Analytics.onEventGlobal("51004");
                } else {
                    Analytics.onEventGlobal("90021");
                }

                break;
            case R.id.iv_liveroom_gift:
            case R.id.tvGiveGift:
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                prepareLiveRoomGift();
                break;


            case R.id.mb_message_more:
            case R.id.iv_liveroom_more:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (mIsLandScape) {
                    needShowMore = true;
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                showMoreDialog();
                break;

            case R.id.mb_message_privatemsg:
            case R.id.iv_liveroom_private_chat:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (mIsLandScape) {
                    needShowPriveateChat = true;
                    mScreenModIv.performClick();
                    return;
                }
                showPrivateChatDialog();
                break;


            case R.id.iv_laba:
                if (footer_view != null) {
                    // Vibration is best-effort. Any exception here is printed and swallowed so the
                    // gift is still sent. The settings object is created on first use, and the
                    // vibration lasts 50 ms.
                    try {
                        if (effectSettingManager == null) {
                            effectSettingManager = new StealthPermissions();
                        }
                        if (effectSettingManager != null && effectSettingManager.isRankHidden()) {
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    footer_view.firstClickComboLayout(roomId, new GiftInfoCallback(this));

                    Analytics.onEventGlobal("999312");
                }
                break;
            case 2131298643:
            case R.id.iv_pk_punishment:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // RoomInfo is read through its RoomIconInfo type. With no room info loaded, the
                // click does nothing and sends no analytics.
                RoomIconInfo roomIconInfo = roomInfo;
                if (roomIconInfo == null) {
                    return;
                }
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                // BlackHouse 0 opens anchor info. Otherwise only a bhouse of type 1 does anything,
                // and that path needs a logged-in user.
                if (roomIconInfo.getBlackHouse() == 0) {
                    setDialogHeight();
                    showAnchorInfo();
                } else if (roomInfo.getBhouse() != null && roomInfo.getBhouse().getType() == 1) {
                    if (AppGlobals.currentUser == null) {
                        refreshVideoDefault();
                        AppNavigator.initPhotoPicker(getActivity(), 12);
                    } else {
                        getBlackHouseInfo();
                    }
                }

                if (RoomHistory.isRoomType18Or19(roomType)) {
                    Analytics.onEventGlobal("51000");
                } else {
                    Analytics.onEventGlobal("90015");
                }
                break;
            default:
                break;
        }
    }

    public void joinRoom() {
        if (ZalvoTiaApplication.getInstance().appConfig != null) {
            ZalvoTiaApplication.getInstance().appConfig.sendLogin();
        }
    }


    public void notifyGameRedPoint(String gameId, boolean isShowRed) {


        // When the more dialog exists, it stores and redraws the red point itself. Otherwise only
        // the stored state is updated. The main more icon is refreshed in both cases.
        if (mMbLiveMoreDialog != null) {
            mMbLiveMoreDialog.updateGameRedPointDateAndView(gameId, isShowRed);
        } else {
            // 存本地
            GameCenterHelper.updateGameRedPointDate(gameId, isShowRed);
        }
        // 主界面的更多红点刷新
        switchMoreIv();
    }

    @Override
    public boolean isChatAndFooterVisible() {
        // True only in portrait with both the footer and the chat list visible. A null footer or
        // chat list counts as hidden.
        ViewGroup chatListLv = getChatListLv();
        if (!mIsLandScape && footer_view != null && footer_view.getVisibility() == View.VISIBLE) {
            if (chatListLv != null && chatListLv.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public boolean isHeadLineAnimShowing() {
        if ((gameHeadLineView != null && gameHeadLineView.isAnimPlaying()) || (headlineContentLayout != null && headlineContentLayout.isAnimPlaying())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isTreasureChestDialogShowing() {
        return isShowingTreasureChestDialog;
    }

    @Override
    public void onBannerLookMoreClick(LinkedList<IBanner> data, View view) {
        // The banner timer is cancelled before the drawer opens. Any exception from either step is
        // printed and swallowed.
        try {
            cancelCurrentTimer();
            if (mMBLiveFragment != null) {
                mMBLiveFragment.openOrCloseDrawer(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dialogs showing during a rotation are closed and opened again so they are laid out for
        // the new orientation. Each field is cleared before reopening so it no longer refers to
        // the dismissed instance.
        Dialog dialog = this.newNiuEggDialog;
        if (dialog != null && dialog.isShowing()) {
            newNiuEggDialog.dismiss();
            newNiuEggDialog.setOnMyDismiss(null);
            newNiuEggDialog = null;
            openNewNiuEgg();
        }
        Dialog dialog2 = this.mMbLiveMoreDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            // onConfigurationChanged and the callback reset run on the old dialog before it is
            // dropped. showMoreDialog then runs with the field already null.
            mMbLiveMoreDialog.dismiss();
            mMbLiveMoreDialog.onConfigurationChanged();
            mMbLiveMoreDialog.setOnClickCallback(null);
            mMbLiveMoreDialog = null;
            showMoreDialog();
        }
        if (getMbLiveVoiceManager() != null) {
            getMbLiveVoiceManager().onScreenChanged();
        }
        if (gameHeadLineView != null) {
            gameHeadLineView.onConfigurationChanged();
        }
        if (headlineContentLayout != null) {
            headlineContentLayout.onConfigurationChanged();
        }

        if (headManager != null && headManager.getSecondHead() != null) {
            headManager.getSecondHead().setRunwayBackground(AppNavigator.isFlatDisplay(getActivity()));
        }
        if (getListChatAdapter() != null) {
            getListChatAdapter().notifyDataSetChanged();
        }

        // Only room type 5 swaps layouts on rotation. Every other type is forced back to portrait
        // 3 seconds (3 * 1000 ms) after any configuration change. The posted runnable stays on the
        // handler until onDestroy clears it.
        if (roomType != 5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 3 * 1000);
        } else {
            // In room type 5, a portrait change while already in portrait needs no layout swap, so
            // nothing is re-inflated.
            if (!mIsLandScape) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return;
                }
            }
            LayoutInflater  inflater = LayoutInflater.from(getActivity());
            ViewGroup contentView = (ViewGroup) getView();
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The whole root is re-inflated for the new orientation. mIsLandScape must be set
                // before reinitializeView, which receives it, and before switchScreenCheck.
                rootView = inflater.inflate(getLayoutId(), null);
                mIsLandScape = false;
                // The activity manager is released and dropped when returning to portrait.
                liveActivityManager.release();
                liveActivityManager = null;
                reinitializeView(mIsLandScape);
                switchScreenCheck();
                ViewUtils2.setVisible(mBvBanner);
                smoothToBottom();
            } else {
                // Video is restored to its default state before the landscape layout replaces the
                // current one.
                refreshVideoDefault();
                mIsLandScape = true;
                rootView = inflater.inflate(R.layout.mb_liveroom_chat_layout_land, null);
                reinitializeView(mIsLandScape);
                switchScreenCheck();
                ViewUtils2.setGone(mBvBanner);
            }
            // The fragment's own view is kept as the container and only its children are replaced.
            // Without this, the newly inflated root would never be shown.
            if (contentView != null) {
                contentView.removeAllViews();
                contentView.addView(rootView);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onlyOneInit runs once per fragment creation, not on each view re-inflation during
        // rotation.
        super.onCreate(savedInstanceState);
        onlyOneInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMBLiveFragment = null;
        halfModeChatLvHeight = -1;
        DynamicState.INSTANCE.reset();
        isDestroy = true;
        stopGiftGuideTimer();

        stopQuickMsgGuideTimer();

        // All pending handler work is removed, including delayed sends and the portrait reset, so
        // nothing runs against a destroyed fragment.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The float view is marked hidden before release, and the manager is then dropped.
        if (mContentFltManager != null) {
            mContentFltManager.setFloatViewShowing(false);
            mContentFltManager.release();
            mContentFltManager = null;
        }
        mbLiveGiftPopOnDismissListener = null;
        effectSettingManager = null;
        isFullScreenMode = false;
        isgetViewerListFinished = false;
        isAddRobot = false;
        isTop = false;
        roomInfo = null;
        anchorInfo = null;
        anchor = null;
        mIsLandScape = false;
        landVideoDefaultVisi = 0;
        isKeyBoardShowing = false;
        heightNavigation = 0;
        isPlaying = false;
        isShowSendGiftGuide = false;
        needShowGuardBuy = false;
        needShowGuardList = false;
        needOpenGame = false;
        needOpenInputView = false;
        // The need* strings are reset to null, not to their initial "". Code reading them after
        // destroy must handle null.
        needOpenGameId = null;
        needOpenWeb = false;
        needOpenWebUrl = null;
        needOpenWebTitle = null;
        needOpenWebJsonStr = null;
        needOpenWebShowType = 0;
        performClick = -1;
        externalData = null;
        showSurpriseGiftBag = false;
        havePassProveNotice = false;
        haveNobleNotic = false;
        haveWeekNotic = false;
        // isGettShare resets to true, matching its initial value. The other flags reset to false,
        // and performClick resets to -1.
        isGettShare = true;
        taskState = false;
        isAddDialogEnterRoomNum = false;
        isShowingTreasureChestDialog = false;
        mIsClick = false;
        isShowAttentionChatGuide = false;
        isAttentionChatGuideShowing = false;
        attentionChatGuideRoomId = null;
        isShowTrueLoveChatGuide = false;
    }
    /**
     * super runs first, then each release. Every step is guarded by a null check and the field is
     * nulled afterwards. A view that was never fully bound is therefore skipped, and a repeated
     * call finds nothing left to release. Process-wide singletons are also cleared here, so state
     * from this room is not carried into the next one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model tag is cleared so these views no longer hold the model object.
        if (commonMsgTipsLayout != null) {
            commonMsgTipsLayout.setTag(R.id.tag_key_activity_model, null);
        }
        if (commonMsgTipsScrollLayout != null) {
            commonMsgTipsScrollLayout.setTag(R.id.tag_key_activity_model, null);
        }
        // The guide timers are stopped before any view is released, so they cannot fire into views
        // that are being torn down.
        stopGiftGuideTimer();
        stopQuickMsgGuideTimer();
        // The listener is removed before detached(), so no gone-callback triggered while detaching
        // can reach this fragment.
        if (newUserInteractionView != null) {
            newUserInteractionView.setViewGoneListener(null);
            newUserInteractionView.detached();
            newUserInteractionView = null;
        }
        if (msgTv != null) {
            msgTv.reset();
        }
        if (rightMsgTv != null) {
            rightMsgTv.reset();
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
        // These singletons are shared across rooms. They are released each time a room view goes
        // away, not when the process ends.
        RechargeActivityManager.Companion.getInstance().release();
        SharkGameManager.Companion.getINSTANCE().dismissAllDialog();
        // Dialog pattern: dismiss only if it is showing, then drop the reference so the dialog
        // does not outlive the view.
        if (null != propsPop) {
            if (propsPop.isShowing()) {
                propsPop.dismiss();
            }
            propsPop = null;
        }
        if (null != drainageDialog) {
            if (drainageDialog.isShowing()) {
                drainageDialog.dismiss();
            }
            drainageDialog = null;
        }
        // The hot word callback is cleared before release(), so release() cannot call back into
        // this fragment.
        if (mMBInputHelper != null) {
            mMBInputHelper.setHotWordCallback(null);
            mMBInputHelper.release();
            mMBInputHelper = null;
        }
        if (mbLiveHotPopWindow != null) {
            mbLiveHotPopWindow.dismiss();
            mbLiveHotPopWindow = null;
        }
        // roomInfo itself is not nulled here. Only its token delay is reset to 0.
        if (roomInfo != null) {
            roomInfo.setRoomTokenDelayTime(0);
        }

        if (null != mMbLiveMoreDialog) {
            if (mMbLiveMoreDialog.isShowing()) {
                mMbLiveMoreDialog.dismiss();
            }
            mMbLiveMoreDialog.setOnClickCallback(null);
            mMbLiveMoreDialog = null;
        }
        if (luckyBagResultDialog != null) {
            if (luckyBagResultDialog.isShowing()) {
                luckyBagResultDialog.dismiss();
            }
            luckyBagResultDialog = null;
        }
        if (luckyBagPrizeListDialog != null) {
            if (luckyBagPrizeListDialog.isShowing()) {
                luckyBagPrizeListDialog.dismiss();
            }
            luckyBagPrizeListDialog = null;
        }
        if (null != mbLiveOpenBoxManager) {
            mbLiveOpenBoxManager.releaseGiftView();
            mbLiveOpenBoxManager = null;
        }
        if (null != liveActivityManager) {
            liveActivityManager.release();
            liveActivityManager = null;
        }
        // The helper's room info is cleared, and the chat list is unregistered from the bus.
        // unregister must receive the same object that was registered.
        NewUserHelper.INSTANCE.updateRoomInfo(null);
        ChatEventBus.getInstance().unregister(getChatListLv());
        LiveUserActionManager.getInstance().releaseAll();
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        if (giftDanmakuManager != null) {
            giftDanmakuManager.release();
            giftDanmakuManager = null;
        }
        if (myDialogs != null) {
            myDialogs.release();
            myDialogs = null;
        }

        if (liveRoomTalmeTorManager != null) {
            liveRoomTalmeTorManager.release();
            liveRoomTalmeTorManager = null;
        }
        if (null != realloveGuideHelper && realloveGuideHelper.isShowing()) {
            realloveGuideHelper.dismiss();
            realloveGuideHelper = null;
        }
        if (wealthGradeFlyingUtil != null) {
            wealthGradeFlyingUtil.release();
            wealthGradeFlyingUtil = null;
        }
        if (svgaEnterRoomFlyingUtil != null) {
            svgaEnterRoomFlyingUtil.release();
            svgaEnterRoomFlyingUtil = null;
        }
        if (nobleUpgradeSvgaUtil != null) {
            nobleUpgradeSvgaUtil.release();
            nobleUpgradeSvgaUtil = null;
        }
        if (svgaSuitGiftFlyingUtil != null) {
            svgaSuitGiftFlyingUtil.release();
            svgaSuitGiftFlyingUtil = null;
        }


        if (null != mKeyBoardListener) {
            mKeyBoardListener.detach();
            mKeyBoardListener = null;
        }
        if (headManager != null) {
            headManager.release();
            headManager = null;
        }
        if (newUserPayDialog != null) {
            if (newUserPayDialog.isShowing()) {
                newUserPayDialog.dismiss();
            }
            newUserPayDialog.release();
            newUserPayDialog = null;
        }
        if (null != liveUtil) {
            liveUtil.release();
            liveUtil = null;
        }
        if (headlineContentLayout != null) {
            headlineContentLayout.onRelease();
            headlineContentLayout = null;
        }
        if (gameHeadLineView != null) {
            gameHeadLineView.onRelease();
            gameHeadLineView = null;
        }
        if (liveGiftVideoManager != null) {
            liveGiftVideoManager.release();
            liveGiftVideoManager = null;
        }
        if (mBroadcastAnimManager != null) {
            mBroadcastAnimManager.release();
            mBroadcastAnimManager = null;
        }
        if (null != mbLiveGiftManager) {
            mbLiveGiftManager.showPkStart();
            mbLiveGiftManager = null;
        }
        // This is a global counter. It is reset to 0 whenever a room view is destroyed.
        AppGlobals.sessionCount = 0;
        if (null != mBannerViewManager) {
            mBannerViewManager.release();
            mBannerViewManager = null;
        }

        // The global event queue and the bitmap and SVGA caches are cleared, so resources loaded
        // for this room are not kept after it closes.
        EventQueueManager.INSTANCE.clear();

        GiftBitmapCache.Companion.getInstance().clear();
        SvgaCache.Companion.getInstance().clear();

        if (null != talkUtil) {
            talkUtil = null;
        }
        if (mbLiveSmallWindowControl != null) {
            mbLiveSmallWindowControl.release();
            mbLiveSmallWindowControl = null;
        }
        if (newNiuEggDialog != null) {
            newNiuEggDialog.setOnMyDismiss(null);
            newNiuEggDialog = null;
        }

        // SVGA view teardown: the callback is cleared first, so nothing reaches this fragment
        // while the animation is stopped and cleared. The same sequence is repeated for each SVGA
        // view below.
        if (svgaImageView != null) {
            svgaImageView.setCallback(null);
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
            svgaImageView = null;
        }

        // The listener and the resource fetcher are removed before stopPlay(), so stopping the
        // animation does not call back into this fragment.
        if (mAnimView != null) {
            mAnimView.setAnimListener(null);
            mAnimView.setFetchResource(null);
            mAnimView.stopPlay();
            mAnimView = null;
        }
        // The observer is removed before reset(), so any change that reset() makes to the
        // second-count LiveData is not delivered to onDismissMbInputDialog. It has to be the same
        // observer field instance that was registered, because a new lambda would not match and
        // the registration would stay.
        LiveRoomData liveRoomData = LiveRoomData.INSTANCE;
        liveRoomData.getSecondCountLiveData().removeObserver(dismissMbInputDialogObserver);
        liveRoomData.reset();

        if (footer_view != null) {
            footer_view = null;
        }
        if (commonPopupWindow != null) {
            if (commonPopupWindow.isShowing()) {
                commonPopupWindow.dismiss();
            }
            commonPopupWindow = null;
        }
        // The shared holder stops pointing at this room's info.
        RoomInfoHolder.INSTANCE.setRoomInfo(null);
        // Pending chat guide runnables are removed from the root view. If getView() returns null,
        // nothing is removed, but the list is cleared anyway. An empty list does nothing.
        for (Runnable runnable : chatGuideTasks) {
            if (getView() != null) {
                getView().removeCallbacks(runnable);
            }
        }
        chatGuideTasks.clear();

        if (mContentFloatStub != null) {
            mContentFloatStub = null;
        }
        if (liveRoomChatGuideView != null) {
            liveRoomChatGuideView = null;
        }
        if (liveRoomAffectionView != null) {
            liveRoomAffectionView = null;
        }
        if (userUpgradeLayout != null) {

            userUpgradeLayout = null;
        }
        if (userHeadIv != null) {
            userHeadIv = null;
        }
        if (userBrokenTips != null) {

            userBrokenTips = null;
        }
        if (liveRoomFirstRechargeView != null) {
            liveRoomFirstRechargeView = null;
        }
        if (mbLiveGiftDistributionManager != null) {
            mbLiveGiftDistributionManager.reset();
            mbLiveGiftDistributionManager = null;
        }
        if (mBounceDistributionManager != null) {
            mBounceDistributionManager.reset();
            mBounceDistributionManager = null;
        }
        if (mWordDistributionView != null) {
            mWordDistributionView = null;
        }
        if (bounce_bombView != null) {
            bounce_bombView = null;
        }
        if (mFloatClickBg != null) {
            mFloatClickBg = null;
        }
        if (enterRoomAnimLayout != null) {
            enterRoomAnimLayout = null;
        }
        if (ll_broadcast_container != null) {
            ll_broadcast_container = null;
        }
        if (mEnterRoomEffectManager != null) {
            mEnterRoomEffectManager.release();
            mEnterRoomEffectManager = null;
        }
        if (svg_hot_word != null) {
            svg_hot_word.setCallback(null);
            svg_hot_word.stopAnimation(true);
            svg_hot_word.clear();
            svg_hot_word = null;
        }
        if (svgEnterLocalTycoonFlying != null) {
            svgEnterLocalTycoonFlying.setCallback(null);
            svgEnterLocalTycoonFlying.stopAnimation(true);
            svgEnterLocalTycoonFlying.clear();
            svgEnterLocalTycoonFlying = null;
        }
        if (nobleUpGradesSvga != null) {
            nobleUpGradesSvga.setCallback(null);
            nobleUpGradesSvga.stopAnimation(true);
            nobleUpGradesSvga.clear();
            nobleUpGradesSvga = null;
        }
        if (nobleUpgradeClose != null) {
            nobleUpgradeClose = null;

        }
        if (liveActivitySvg != null) {
            liveActivitySvg.setCallback(null);
            liveActivitySvg.stopAnimation(true);
            liveActivitySvg.clear();
            liveActivitySvg = null;
        }

        if (mScreenModIv != null) {
            mScreenModIv.setOnClickListener(null);
            mScreenModIv = null;
        }
        if (mDanmuView != null) {
            mDanmuView.reset();
            mDanmuView = null;
        }
        if (mDanmuView2 != null) {
            mDanmuView2.reset();
            mDanmuView2 = null;
        }
        if (tenYearDanmu != null) {
            tenYearDanmu.reset();
            tenYearDanmu = null;
        }
        if (mBvBanner != null) {
            mBvBanner = null;
        }
        if (ns_live_video != null) {
            ns_live_video = null;
        }
        if (rl_voice_root != null) {
            rl_voice_root = null;
        }
        if (voiceGameRoot != null) {
            voiceGameRoot = null;
        }

        if (footer_layout_temp != null) {
            footer_layout_temp = null;
        }
        if (ns_groupgiftview != null) {
            ns_groupgiftview = null;
        }
        if (returnLastRoomLayout != null) {
            returnLastRoomLayout = null;
        }
        if (returnLastRoomTv != null) {
            returnLastRoomTv = null;
        }
        if (enterRoomSvg != null) {
            enterRoomSvg.setCallback(null);
            enterRoomSvg.stopAnimation(true);
            enterRoomSvg.clear();
            enterRoomSvg = null;
        }
        // Child views are removed before the container reference is dropped.
        if (liveRoomGamesLayout != null) {
            liveRoomGamesLayout.removeAllViews();
            liveRoomGamesLayout = null;
        }
        if (hotwordView != null) {
            hotwordView.setOnClickSenHotWord(null);
            hotwordView = null;
        }
        hotWordLayout = null;

        commonMsgTipsLayout = null;
        iconIv = null;
        msgTv = null;
        commonMsgTipsScrollLayout = null;

        mbLiveHeadLayout = null;


        rightIconIv = null;
        rightMsgTv = null;
        if (leftAnimHelper != null) {
            leftAnimHelper.reset();
        }
        if (rightAnimHelper != null) {
            rightAnimHelper.reset();
        }
        leftAnimHelper = null;
        rightAnimHelper = null;

        if (svgGiftFlyScreen != null) {
            svgGiftFlyScreen.setCallback(null);
            svgGiftFlyScreen.stopAnimation(true);
            svgGiftFlyScreen.clear();
            svgGiftFlyScreen = null;
        }
        // The view's own pending runnable is removed so it cannot run after this point. The gone
        // listener and room info are cleared for the same reason.
        if (taskCenterLivingView != null) {
            taskCenterLivingView.removeCallbacks(taskCenterLivingView.getMRunnable());
            taskCenterLivingView.setGoneListener(null);
            taskCenterLivingView.setRoomInfo(null);
            taskCenterLivingView = null;
        }
        if (newTaskCenterLivingView != null) {
            newTaskCenterLivingView.removeCallbacks(newTaskCenterLivingView.getMRunnable());
            newTaskCenterLivingView.setGoneListener(null);
            newTaskCenterLivingView.setRoomInfo(null);
            newTaskCenterLivingView = null;
        }

        newUserInteractionGiftInBag = null;
        if (mNobilityAnim != null) {
            mNobilityAnim.release();
            mNobilityAnim = null;
        }
        if (astrology != null) {
            astrology.setOnClickListener(null);
            astrology = null;
        }

        if (spendingLimitLiveRemindDialog != null) {
            if (spendingLimitLiveRemindDialog.isShowing()) {
                spendingLimitLiveRemindDialog.dismiss();
            }
            spendingLimitLiveRemindDialog = null;
        }
        if (rl_activity_container != null) {
            rl_activity_container.removeAllViews();
            rl_activity_container = null;
        }
        if (teensModelDialog != null) {
            if (teensModelDialog.isShowing()) {
                teensModelDialog.dismiss();
            }
            teensModelDialog = null;
        }
        // Unlike the other dialogs, this one is dismissed without first checking isShowing().
        if (mWebActivityDialog != null) {
            mWebActivityDialog.dismiss();
            mWebActivityDialog = null;
        }
        if (liveStreamingAreaSvg != null) {
            liveStreamingAreaSvg.setCallback(null);
            liveStreamingAreaSvg.stopAnimation(true);
            liveStreamingAreaSvg.clear();
            liveStreamingAreaSvg = null;
        }

        // Base view references and room identity are cleared last.
        rootView = null;
        view = null;
        anchorInfo = null;
        anchor = null;
        roomId = null;
        roomType = 0;
        videoHeight = 0;
    }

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
                            RechargeActivityManager.Companion.getInstance().showRechargeAnimation(new SoftReference<>(getActivity()), getRoomId(), 2, AppGlobals.currentUser.getFpackBagType(), () -> onDialogShowNext(), new FragmentHideAction(this));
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
                this.mMBInputHelper.onBackPressed();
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
                    this.handler.postDelayed(() -> clickPublicChatIv(), 500);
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
                    this.handler.sendEmptyMessageDelayed(MSG_PASSCHECK_RECEIVE, 120 * 1000);
                    sendAttentionChat();
                }
                // Login builds the popup manager. The logout branch clears it and sets it to null.
                initLivePopupManager();
                break;
            case "com.zalvotia.logout":
                if (this.handler != null) {
                    this.handler.removeMessages(REQUEST_UPLOAD_USERHEART);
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
                        this.mMBInputHelper.bindFragment(this);
                        this.mMBInputHelper.sendChatMsgLive(null, new Gson().fromJson(bundle.getString("hotwordJson"), HotWord.class));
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
                    this.handler.postDelayed(() -> showRoomFloat(bundle), 500);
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
                        headManager.getFirstHead().updateRoomInfo(roomInfo);
                        headManager.getFirstHead().setGuardLevelIcon(guardId, guardLevel);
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
                            PartyDialogState.INSTANCE.reportPackBagStat(1);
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
                    getActivity().runOnUiThread(() -> refreshGiftRoom());

                }
                break;
            case "action_down_mic":
                if (!TextUtils.isEmpty(roomId)) {
                    RidLogUtil.downMic(roomId);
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
                    this.mContentFltManager.setFloatViewShowing(false);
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
                    this.mbLiveGiftManager.refreshRoom();
                }
                showGift();
                break;
            case "action_live_folat_fragment":
                // The float manager is created first. The gift panel is closed, and a floatType of
                // 0 (the default when missing) shows nothing.
                createContentFloatManager();
                if (this.mbLiveGiftManager != null) {
                    this.mbLiveGiftManager.refreshRoom();
                }
                if (this.mContentFltManager != null && bundle != null && bundle.getInt("floatType") != 0) {
                    this.mContentFltManager.show(bundle.getInt("floatType"), bundle);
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
            // reloadUserInfo() runs 3000 ms later on the guide handler, so it still fires if the
            // fragment leaves the foreground in that window.
            handler.postDelayed(() -> {
                reloadUserInfo();
            }, 3000L);
        }
        if (SessionManager.isPendingLogin) {
            AppUtils.cancelPendingTask();
        }

        Logger.logPrint("TouristsAndTeenagers", "MBliveDialogHelper onResume");
        if (roomInfo != null && roomInfo.getRid() != 0) {
            DynamicState.INSTANCE.setRid(String.valueOf(roomInfo.getRid()));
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
        if (gameGiftManager.getDialogShown() && !PartyDialogState.INSTANCE.getHasAnyDialogOpen()) {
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
                List<MoreVoiceUserInfo> backUsers = getMbLiveVoiceManager().getUserInfoList();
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
            if (RoomHistory.counterR == 1) {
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
                        mbLiveGiftManager.showUserProfile(anchor);
                        Analytics.onEventGlobal("51001");
                    } else if (roomType == 19) {
                        //语音房
                        if (getMbLiveVoiceManager() != null) {
                            List<MoreVoiceUserInfo> backUsers = getMbLiveVoiceManager().getUserInfoList();
                            mbLiveGiftManager.updateVoiceUsers(backUsers);
                        }
                        Analytics.onEventGlobal("51001");
                    } else {
                        mbLiveGiftManager.updateVoiceUser(null);
                        mbLiveGiftManager.showUserProfile(anchor);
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
    public void setEnterRoomAndConnectChatServer(RoomInfo roomInfo, int enterType, boolean isConnectChatServer) {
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
            ZalvoTiaApplication.getInstance().appConfig.init(AppGlobals.currentUser, handler, roomInfo);
            if (needReconnect) {
                ZalvoTiaApplication.getInstance().appConfig.reconnect();
            } else {
                ZalvoTiaApplication.getInstance().appConfig.updateHandler(handler);
            }
        }
        setEnterRoom(roomInfo, enterType, isConnectChatServer);
    }

    public void setMBLiveFragment(MBLiveFragment mbLiveFragment) {
        this.mMBLiveFragment = mbLiveFragment;
    }

    @Override
    public void setPublicChatObject(UserBase user) {
        if (talkUtil != null) {
            talkUtil.setPublicChatTarget(user);
        }
    }

    @Override
    public void shareRoom() {
        if (getActivity() != null) {
            showSharePop(getActivity());
        }
    }

    public void setSendGiftObject(UserBase userBase) {
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.showUserProfile(userBase);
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
        HttpHelper.Companion.getInstance().getRoomDressUp(roomId, new PartyDressUpCallback(this));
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
        HttpHelper.Companion.getInstance().checkRankListIfShow(BaseLiveCommonFragment.class, new AudienceListCallback(BaseLiveCommonFragment.this, mGetRoomInfoRequestCount, point), StaticNoArgCallbackS.instance);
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
            drainageDialog.setOnClickCallback(index -> onDrainageResult(toRoomid, index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showOneRecharge() {
        // Only offered in portrait and when PartyDialogState does not block it. The dialog manager
        // is created once and reused.
        if (getActivity() != null && !mIsLandScape && !PartyDialogState.INSTANCE.isOneArDismissed()) {
            if (myDialogs == null) {
                myDialogs = new RechargeDialogManager();
            }
            myDialogs.showFirstRechargeDialog(getActivity(), roomId, true, dialog -> onOneRechargeDismiss(dialog));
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
            mMbLiveMoreDialog.setOnClickCallback(index -> onMoreDialogItemClick(index));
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
            mMBInputHelper.bindFragment(BaseLiveCommonFragment.this);
            if (footer_view != null) {
                mMBInputHelper.show(footer_view, false, false);
            }

            // The hint is set only for a non-empty name; otherwise the current hint is kept.
            if (!TextUtils.isEmpty(userName)) {
                mMBInputHelper.updateHintName(userName);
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
            liveRoomPopupManager.closeActivity("7天福利");
        }
        dialog.setOnDismissListener(dialog1 -> onSevenDayDialogDismiss(clickShow, dialog1));
    }


    /**
     * 显示分享
     */
    public void showSharePop(Activity activity) {
        // The fast-click guard runs first, so a rapid second tap is dropped even when the activity
        // is valid.
        if (DensityUtil3.isFastDoubleClick()) {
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
                            if (RoomHistory.isRoomType18Or19(roomType)) {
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
                            halfModeChatLvHeight = DensityUtil3.getScreenHeight(getActivity()) - lp.height + 0;
                        }
                    }

                    // The cached height is used only for room types other than 6, 18 and 19. Type
                    // 6 gets a fixed 220 dp.
                    if (roomType == 6) {
                        lp.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 220);
                    } else if (RoomHistory.isRoomType18Or19(roomType)) {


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
                    mMBInputHelper.show(footer_view, false, isMenu, isShowGuide, isNewUserInteraction, msg);
                }
                if (dstUser == null) {
                    setPublicChatObject(new UserBase(0, "所有人"));
                } else {
                    setPublicChatObject(dstUser);
                }
                mMBInputHelper.updateHintName("主播");
            }
        } else {
            // Closing goes through the helper's back handling rather than hiding views directly.
            if (mMBInputHelper != null)
                mMBInputHelper.onBackPressed();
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
                                handler.removeMessages(REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART);
                            }
                            return null;
                        }
                    });
            handler.sendEmptyMessageDelayed(REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART, 5 * 1000);
        }
    }

    /**
     * Runs only for a logged-in user whose live duration status is not 1. Each call queues message
     * 16 for thirty seconds later.
     */
    public void uploadUserHeart() {
        if (AppGlobals.currentUser != null && AppSettings.getInstance().getLiveUserDurationStatus() != 1) {
            HttpHelper.Companion.getInstance().checkUserHeart(BaseLiveCommonFragment.class, AppGlobals.currentUser.getUid(), roomId);

            handler.sendEmptyMessageDelayed(REQUEST_UPLOAD_USERHEART, 30 * 1000);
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
            } else if (RoomHistory.counterS == 1) {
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
                if (RoomHistory.isRoomType18Or19(roomType)) {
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
                (code, result) -> onAttentionResult(roomInfo, clickView, code, result));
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
            handler.removeMessages(MSG_ATTENTION_GUIDE_REMOVE);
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
        onRoomIconInfoLoaded(msg, enterRoomIcon);
        return null;
    }

    public Unit onEnterRoomShortReceived(String msg, EnterRoomShort item) {
        onRoomShortInfoLoaded(msg, item);
        return null;
    }

    public Unit onAnchorInfoReset(String res, DynamicAnchorInfo mAnchorInfo) {
        onAnchorInfoResult(res, mAnchorInfo);
        return null;
    }

    public Unit onShareRoomUrlReceived(ShareInfo mShareInfo) {
        onShareRoomUrlLoaded(mShareInfo);
        return null;
    }

    public Unit onWatchTaskResult(TotalWatchTaskResultBean bean) {
        onWatchTaskLoaded(bean);
        return null;
    }

    public Unit onEnterRoomSetup() {
        // The counterpart of onEnterRoomDone: web dialogs wait and the chat and footer stay hidden.
        PartyDialogState.INSTANCE.setWebDialogShowing(true);
        isShowChatAndFooterView(false);
        return null;
    }

    public Unit onEnterRoomSetupDone() {
        onEnterRoomDone();
        return null;
    }

    public Unit onActivityViewInit(String name, ConstraintLayout layout, DownloadSource source, Activity activity, SVGAVideoEntity entity, SVGADynamicEntity dynamicItem) {
        onSvgaBannerLoaded(name, layout, source, activity, entity, dynamicItem);
        return null;
    }

    public Unit onActivityLayoutReady(ConstraintLayout layout) {
        completeSvgaLayout(layout);
        return null;
    }

    public Unit onRoomShortInfoSet(PartyDressUpData dress) {
        onDressUpLoaded(dress);
        return null;
    }

    public Unit onActivityFileReady(Activity activity, ConstraintLayout activityView, File cacheFile) {
        handleAnimFile(activity, activityView, cacheFile);
        return null;
    }

    public Unit onAudienceListShown(int count1, int count2, RankListIfShow item) {
        onAudienceListResult(count1, count2, item);
        return null;
    }

    public Unit onLuckyBagShown(LuckyBagInfo info) {
        handleLuckyBagResult(info);
        return null;
    }

    public Unit onLuckyBagPrizeListShown() {
        cancelCurrentTimer();
        return null;
    }

    public Unit onManagerInit() {
        doInitLivePopupManager();
        return null;
    }

    public Unit onManagerInitDone() {
        showNextDialog();
        return null;
    }


    /**
     * Static, holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment reachable through the handler itself.
     */
    public static class GuideMessageHandler extends Handler {

        private final WeakReference<BaseLiveCommonFragment> fragmentRef;


        public GuideMessageHandler(BaseLiveCommonFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Called when the treasure chest dialog closes: shows the "gift in bag" hint for a few
         * seconds unless suppressed, then either waits for the send-gift guide or shows the next dialog.
         */
        public static Unit onTreasureChestDialogClosed(BaseLiveCommonFragment fragment, Boolean hintSuppressed) {
            // Cleared before any early return, so the flag is reset even when the views or user
            // info are missing and nothing else happens.
            fragment.isShowingTreasureChestDialog = false;
            // If either new-user view is missing, the only effect of closing the dialog is
            // resetting the flag; no hint and no next dialog.
            if (fragment.newUserInteractionView != null && fragment.newUserInteractionGiftInBag != null) {
                if (fragment.handler == null) {
                    return null;
                }
                UserBase user = AppGlobals.currentUser;
                // With no logged-in user or no new-user registration info, no hint is shown and
                // showNextDialog is not called.
                if (user != null && user.getRegNewUserInfo() != null) {
                    // Java precedence makes this (visible && type 1) || isShowSendGiftGuide, so
                    // once the send-gift guide has been shown this branch is taken whatever the
                    // view's state.
                    if (fragment.newUserInteractionView.getVisibility() == View.VISIBLE
                            && fragment.newUserInteractionView.getCurrentType() == 1 || fragment.isShowSendGiftGuide) {
                        // hintSuppressed is a boxed Boolean; passing null throws on unboxing here.
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils2.setVisible(newUserInteractionGiftInBag);
                                // The task captures the fragment strongly, keeping it reachable
                                // for the 5 s. The field is re-read when the task runs, so the
                                // view assigned at that moment is hidden, or nothing if it is
                                // null.
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils2.setGone(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                        // Runs whether or not the hint was suppressed.
                        fragment.showNextDialog();
                        return null;
                    }
                    // Reads the global user again rather than the local copy checked above.
                    if (AppGlobals.currentUser.getRegNewUserInfo().getNew_user_flag() && AppGlobals.currentUser.getRegNewUserInfo().getHasSendGiftPop()
                            && !fragment.isShowSendGiftGuide) {
                        // Posts what=112 after 10 s. Unlike the other two paths, this one does not
                        // call showNextDialog here.
                        fragment.handler.sendEmptyMessageDelayed(MSG_NEW_USER_INTERACTION_SEND, 10000L);
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils2.setVisible(newUserInteractionGiftInBag);
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils2.setGone(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                    } else {
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils2.setVisible(newUserInteractionGiftInBag);
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils2.setGone(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                        // Reached when the user is not flagged new, has no pending send-gift pop,
                        // or the guide was already shown.
                        fragment.showNextDialog();
                    }
                }
            }
            return null;
        }

        /**
         * These static helpers take the fragment explicitly and return Unit so they fit Kotlin
         * function types. The value returned is null, not Unit.INSTANCE.
         */
        public static Unit onAddChatMessage(BaseLiveCommonFragment fragment, ChatMessage message) {
            fragment.addMsgChat(message);
            return null;
        }

        public static Unit onNobilityEnter(BaseLiveCommonFragment fragment, ChatMessage message) {
            // Requires mNobilityAnim to be set; a null view throws here.
            fragment.mNobilityAnim.enter(message.getNobilityChatBean());
            return null;
        }

        public static Unit onWebSocketPopup(BaseLiveCommonFragment fragment, ChatMessage message) {
            // Uses the JSON carried by the message; the overload below lets the caller supply a
            // different string.
            fragment.addRoomWebSocketPopupToQueue(message, message.getJsonStr(), null);
            return null;
        }

        public static Unit onWebSocketPopupWithJson(BaseLiveCommonFragment fragment, ChatMessage message, String jsonStr) {
            fragment.addRoomWebSocketPopupToQueue(message, jsonStr, null);
            return null;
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
                    case CLOSE_VOICE_PROMPT:
                        if (fragment.footer_view != null) {
                            fragment.footer_view.setVoicePromptVisible(false);
                        }
                        break;
                    // The teen-mode dialog is created once, only while the activity is alive, and
                    // shown only if it isn't already showing, so repeated 2000s don't stack
                    // dialogs.
                    case MSG_TEENS_MODEL_DIALOG:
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
                    case MSG_FAST_SEND_GIFT:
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
                    case SHARE_ROOM:
                        //更新分享内容
                        ShareInfo shareInfo = (ShareInfo) msg.getData().getSerializable("shareinfo");
                        fragment.roomInfo.setShare(shareInfo);
                        break;
                    case 3:
                        break;
                    case LODING_ROOM:
                        if (fragment.headManager != null) {
                            fragment.headManager.bindRoomInfo(fragment.roomInfo, fragment.roomShortInfo);
                        }
                        break;
                    case 6:
                        break;
                    case LOVEFANS_GUIDE:
                        if (fragment.realloveGuideHelper != null) {
                            fragment.realloveGuideHelper.showGuide();
                        }
                        break;
                    // Refreshes the footer timer and re-posts itself every 65000 ms (65 s). The
                    // loop ends only when message 12 is removed from this handler or the fragment
                    // is gone.
                    case GIFT_ANIMATOR:
                        if (fragment.footer_view != null) {
                            fragment.footer_view.startGiftAnimation();
                        }
                        fragment.handler.sendEmptyMessageDelayed(GIFT_ANIMATOR, 65000L);
                        break;
                    // removeMessages(16) first collapses any duplicate 16s already queued, so a
                    // burst produces one heart upload. In room type 19 the upload also requires
                    // PartyMicManager's heartEnabled flag.
                    case REQUEST_UPLOAD_USERHEART:
                        fragment.handler.removeMessages(REQUEST_UPLOAD_USERHEART);
                        if (!RoomHistory.isRoomType19(fragment.roomType)) {
                            fragment.uploadUserHeart();
                        } else {
                            if (PartyMicManager.getInstance().heartEnabled) {
                                fragment.uploadUserHeart();
                            }
                        }
                        break;
                    // Same de-duplication as 16: pending 17s are cleared before the single upload.
                    case REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART:
                        fragment.handler.removeMessages(REQUEST_UPLOAD_NEWUSER_TOTALWATCHHEART);
                        fragment.upLoadNewUserTotalWatchHeart();
                        break;
                    case MSG_PASSCHECK_RECEIVE:
                        fragment.getPassCheckHaveReceive();
                        break;
                    // The early returns run in order. Rooms "999" and "666", landscape, a pending
                    // 111/112 guide timer, a visible new-user view, or a shown teen-mode prompt
                    // each skip both the stage count and the dialog. None of them reschedule.
                    case MSG_DIALOG_ENENT:
                        if (TextUtils.equals(fragment.roomId, "999") || TextUtils.equals(fragment.roomId, "666")) {
                            return;
                        }
                        if (fragment.mIsLandScape) {
                            return;
                        }
                        // A queued quick-message or gift guide timer takes precedence over the
                        // party dialog for this pass.
                        if (hasMessages(MSG_NEW_USER_INTERACTION_CALL) || hasMessages(MSG_NEW_USER_INTERACTION_SEND)) {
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
                        if (PartyDialogState.INSTANCE.getHasAnyDialogOpen()) {
                            return;
                        }
                        // resolveNextDialog() runs while the log string is built, so its effect on
                        // PartyDialogState happens whether or not logging is on. Removing this log
                        // line also removes that call.
                        Logger.logPrint("CelebrationParty", "showNextDialog:" + PartyDialogState.INSTANCE.resolveNextDialog());
                        if (PartyDialogState.INSTANCE.isTicketShown()) {
                            GameGiftManager.INSTANCE.setCount(0);
                        }
                        break;
                    // The guide belongs only to the room recorded at follow time. It is skipped
                    // when the user has switched rooms, while the public chat input is open, or
                    // when frequency control refuses.
                    case MSG_ATTENTION_GUIDE_ENENT:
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
                    case MSG_NEW_USER_INTERACTION_CALL:
                        if (fragment.newUserInteractionView != null) {
                            fragment.startQuickMsgGuideTimer();
                        }
                        removeMessages(MSG_NEW_USER_INTERACTION_CALL);
                        break;
                    // Same pattern as 111, for the gift guide timer.
                    case MSG_NEW_USER_INTERACTION_SEND:
                        if (fragment.newUserInteractionView != null) {
                            fragment.startGiftGuideTimer();
                        }
                        removeMessages(MSG_NEW_USER_INTERACTION_SEND);
                        break;
                    case MSG_RETURN_LAST_ROOM: //关闭上一次直播间入口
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
                    case MSG_CHAT_GUIDE:
                        if (!PartyDialogState.INSTANCE.getHasAnyDialogOpen()) {
                            fragment.getChatGuide();
                        }
                        break;
                    case UN_LOGIN_MSG_CHAT_GUIDE:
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
                    case MSG_ATTENTION_GUIDE_REMOVE:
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
                        if (ZalvoTiaApplication.getInstance().appConfig != null && ZalvoTiaApplication.getInstance().appConfig.getCallbackHandler() != null) {
                            ZalvoTiaApplication.getInstance().appConfig.getCallbackHandler().handleMessage(msg);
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
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canViewGuardHidden(bean.getUid())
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
                                            fragment.liveUtil.handleAssociatedGift(bean);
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
                                    if (fragment.effectSettingManager != null && fragment.effectSettingManager.canViewEntryHidden(bean.getUid())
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
                                            fragment.svgaSuitGiftFlyingUtil = SvgaGiftFlyingUtil.getInstance(fragment.getActivity(), fragment.svgGiftFlyScreen, fragment.roomInfo);
                                            fragment.svgaSuitGiftFlyingUtil.addMessage(bean);
                                        }
                                        return;
                                    }
                                    if (fragment.headManager != null && fragment.headManager.getRunwayManager() != null) {
                                        fragment.headManager.getRunwayManager().enqueue(bean);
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
                                        fragment.headManager.getFirstHead().setGuardLevelIcon(guardId, guardLevel);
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
                                        fragment.liveRoomPopupManager.addActivity(model);
                                    }
                                } else if (TextUtils.equals(bean.getType(), "3")) {
                                    if (fragment.headManager != null) {
                                        fragment.headManager.setThirdHeadType(9);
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
                                    if (fragment.effectSettingManager != null && fragment.effectSettingManager.canViewEntryHidden(bean.getUid())) {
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
                                                    fragment.danmakuManager.addWishDanmaku(wish, i);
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
                                            fragment.headManager.updateThirdHead(1);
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
                                        fragment.nobleUpgradeSvgaUtil = LevelBadgeAnimator.getInstance(fragment.nobleUpGradesSvga, fragment.nobleUpgradeClose);
                                        fragment.nobleUpgradeSvgaUtil.enqueue(bean);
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
                                        dialogState.addPartyClickAction(new GiftPanelPopupTask(fragment, bean));
                                        dialogState.showNextWebDialog();
                                        return;
                                    }
                                    PartyDialogState dialogState = PartyDialogState.INSTANCE;
                                    // Java binds && tighter than ||, so the whole chain before the
                                    // || is one condition. A message with needTop != 0 takes the
                                    // immediate path even when another popup, guide, game or the
                                    // gift panel is showing, or when the fragment isn't on top.
                                    if (!dialogState.isPartyPending() && !dialogState.isDialogBusy()
                                            && !LittleGameManager.Companion.getINSTANCE().getGameIsShowing()
                                            && (bean.getIs_gift_panel_priority() != 1 || !dialogState.isWebDialogShowing()) && fragment.isTop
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
                                    dialogState.setPendingAction(new PendingWebPopupTask(fragment, bean, jsonStr));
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
                                        fragment.liveActivityManager.setActivityViewLocation(bean.getLiveActivityLocationData());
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
                                        fragment.wealthGradeFlyingUtil.attachView(fragment.rootView);
                                    }
                                    if (!TextUtils.isEmpty(fragment.roomId)) {
                                        fragment.wealthGradeFlyingUtil.setRoomId(fragment.roomId);
                                    }
                                    fragment.wealthGradeFlyingUtil.onGradeReceived(bean.getWealthGradeResult());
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
                                        LiveRoomData.INSTANCE.getGiftExhibitionLiveData().postValue(bean.getExhibitionBSocketBean().getData());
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
                                if (RoomHistory.isNewUserRoom(fragment.roomType, fragment.roomId)) {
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
                                        fragment.liveRoomPopupManager.addActivity(model);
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
                                            fragment.mbLiveGiftManager.setMuted(true);
                                            break;
                                        case "2":
                                            fragment.mbLiveGiftManager.setVolume(-1);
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
                                    ((MbLiveGiftNoFlowerManager) fragment.mbLiveGiftManager).onQinmiMessage(bean.getQinmiGiftBean());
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
                                        fragment.headManager.getFirstHead().setLoveLevelIcon(fragment.roomInfo.getCurrentLoveLevel());
                                        fragment.headManager.getFirstHead().setGuardLevelIcon(bean.getGuardId(), bean.getGuardLevel());
                                    }
                                }
                                // Each entry type has its own per-uid effect setting. The fly-in
                                // needs a specialId and portrait, and goes through the shared
                                // queue bound to the tycoon view.
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canViewStealthed(bean.getUid())
                                        && !TextUtils.isEmpty(bean.getSpecialId()) && !fragment.mIsLandScape
                                        && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    fragment.svgaEnterRoomFlyingUtil = SvgaAnimationQueue.getInstance(fragment.svgEnterLocalTycoonFlying);//动画队列管理类
                                    fragment.svgaEnterRoomFlyingUtil.enqueue(bean);
                                }
                                if (fragment.effectSettingManager != null) {
                                    if (fragment.mEnterRoomEffectManager != null && !fragment.mIsLandScape && fragment.effectSettingManager.canViewVipHidden(bean.getUid())) {
                                        fragment.mEnterRoomEffectManager.enqueueMessage(bean);
                                    }
                                    if (fragment.effectSettingManager.canViewAnchorHidden(bean.getUid())) {
                                        //处理座驾动画
                                        String carVersion = AppInitDownloadResHelper.INSTANCE.getVersion("" + bean.getCarId(), 3);
                                        if (!fragment.mIsLandScape && bean.getStealthCard() != 1
                                                && !TextUtils.isEmpty(carVersion) && AppGlobals.currentUser != null) {
                                            if (fragment.liveGiftVideoManager != null) {
                                                fragment.liveGiftVideoManager.addMessage(bean);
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
                                if (fragment.effectSettingManager != null && fragment.effectSettingManager.canViewGuardHidden(bean.getUid())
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
                                        && TextUtils.equals(bean.getType(), "1") && AppSettings.getInstance().getUserTodaySpendingLimitState() == 1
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
                                    fragment.liveRoomPopupManager.addActivity(model);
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
                                                RoomManagerHelper.setBlacklist(0, Long.valueOf(fragment.getPrivateChatObject().getUid()));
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
                                    fragment.mBounceDistributionManager.dispatch(bean);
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
                                                fragment.mbLiveSmallWindowControl.release();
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
                    case MSG_SET_CHAT_LIST_HEIGHT: {
                        Bundle data = msg.getData();
                        fragment.setFooterHeightDynamic(data.getBoolean("show"), data.getInt("height"));
                        break;
                    }
                    case MSG_INPUT_DIALOG_STATE:
                        fragment.moreMicUiShow();
                        try {
                            // Runs 100 ms after the mic UI is shown, so the scroll happens after
                            // that layout change.
                            postDelayed(() -> fragment.scrollBefore(), 100L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_SET_ROOM_ICON_INFO:
                        try {
                            RoomIconInfo iconInfo = (RoomIconInfo) msg.obj;
                            if (iconInfo != null) {
                                // The global black-room flag is set before roomInfo is
                                // overwritten. Any field present in iconInfo replaces the one in
                                // roomInfo.
                                ZalvoTiaApplication.isBlackRoom = iconInfo.isBlack() == 1;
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
                    case MSG_SET_ROOM_SHORT_INFO:
                        try {
                            RoomShortInfo shortInfo = (RoomShortInfo) msg.obj;
                            if (shortInfo != null) {
                                // Static send-gift and send-chat statuses are updated before the
                                // short info is applied, so anything reading them during
                                // setRoomShortInfo sees the new values.
                                RoomHistory.counterR = shortInfo.getSend_gift_status();
                                RoomHistory.counterS = shortInfo.getSend_chat_status();
                                fragment.setRoomShortInfo(shortInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_CLOSE_SMART_LAYOUT:
                        fragment.closeSmartAnimLayout();
                        break;
                    case MSG_CLOSE_SCROLL_LAYOUT:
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


    public abstract RecyclerView getChatListLv();

    public abstract void getLiveRoomChatListHeight(boolean b);

    /**
     * Each on… method below adapts the matching …Action method to a Unit-returning callback and
     * always returns null.
     */
    public Unit onHotWordAdapterItemClick(HotWordAdapter adapter, HotWord word) {
        onHotWordSelected(adapter, word);
        return null;
    }

    public Unit onHotWordSelected(HotWord it) {
        onHotWordSelected(hotwordView != null ? hotwordView.hotWordAdapter : null, it);
        return null;
    }

    public Unit onRetentionPopupResult(String it) {
        openRetentionUrl(it);
        return null;
    }

    public Unit onInitViewClick(View v) {
        onViewClick(v);
        return null;
    }

    public Unit onSevenDayActivity() {
        openSevenDayActivity();
        return null;
    }

    public Unit onInitViewToggle(Integer viewMode, Boolean b) {
        onMessageInteraction(viewMode, b);
        return null;
    }

    public Unit onSpringFestivalRedBag(RedBagBean bean) {
        handleSpringFestivalRedBag(bean);
        return null;
    }

    public Unit onInitViewReady() {
        onEnterRoomDone();
        return null;
    }

    public Unit onSummerLuckyBag(int type, LuckyBagInfo params) {
        handleSummerLuckyBag(type, params);
        return null;
    }

    public abstract void addMsgChat(ChatMessage msg);

    public Unit onGiftClick(GiftInfo it) {
        onFlowerGiftInfo(it);
        return null;
    }

    public Unit onDialogShown() {
        onActivityDialogGift();
        return null;
    }

    /**
     * No-op defaults; subclasses override only the hooks they need.
     */
    public void getBlackHouseInfo() {

    }

    @Override
    public void showLove() {

    }

    @Override
    public void showHeart(int heart) {

    }

    @Override
    public void startTitleTabAnim() {

    }

    public void initRankData() {

    }

    public void moreMicUiDismiss() {

    }

    /**
     * 多人房mic更多主播列表界面展示
     */
    public void moreMicUiShow() {

    }


    public Unit onReceiveStateUpdate() {
        if (headManager != null) {
            headManager.bindRoomInfo(roomInfo, roomShortInfo);
        }
        return null;
    }

    public abstract void handleMessage(Message msg, ChatMessage chatMsg);

    /**
     * True only for these two ids; every other gift id is not treated as a blind box.
     */
    public boolean isBlindBoxGift(int giftId) {
        return giftId == 2000838 || giftId == 2000839;
    }

    public abstract void setChildEnterRoom(RoomInfo roomInfo, int position);

    public abstract void scrollBefore();

    public abstract void sendAttentionAfterTrueGuide();

    public abstract void showAlphaVideoPlayer();

    public void showRealLoveGuide() {

    }

    public abstract void showAttentionGuide();

    public abstract void switchScreenCheck();

    public abstract void smoothToBottom();

    public abstract void isShowChatAndFooterView(boolean isShow);

    public abstract MBChatRecyclerAdapter getListChatAdapter();

    public abstract VoiceManager getMbLiveVoiceManager();

    public abstract VoiceConnectManager getMoreVoiceManager();

    public Unit onReceiveBannerUpdate() {
        if (mBannerViewManager != null && roomInfo != null) {
            mBannerViewManager.setBanners(roomInfo, mBvBanner);
        }
        return null;
    }

    public Unit onMbInputEnabled(Boolean enable) {
        onInputDialogShowChanged(enable);
        return null;
    }

    public Unit onReceiveMessagePair(String first, String second) {
        sendFirstChargeGift(first, second);
        return null;
    }

    public Unit onMbInputVisible(Boolean visible) {
        onKeyBoardStateChanged(visible);
        return null;
    }

    public Unit onMbInputChanged(Boolean enable, Integer isAnchor) {
        onInputHeightChanged(enable, isAnchor);
        return null;
    }

    public Unit onOnlyOneMessage(ChatMessage it) {
        onChatMessage(it);
        return null;
    }

    @Override
    public boolean registerReceiver() {
        // Always true for every subclass that does not override it.
        return true;
    }

    public Unit onActivityDialogOpened() {
        cancelCurrentTimer();
        return null;
    }

    public Unit onFirstChargeChecked() {
        showFirstRechargeView();
        return null;
    }

    public Unit onNewNiuEggOpen() {
        reportNiuEggShow();
        return null;
    }

    public Unit onCustomDialogEmpty() {
        onCustomDialogNext();
        return null;
    }

    public Unit onNewNiuEggDismiss(DialogInterface dialog) {
        onNiuEggDismiss(dialog);
        return null;
    }

    public Unit onLuckyBagPrizesLoaded(boolean success, List prizes) {
        onLuckyBagPrizeListLoaded(success, prizes);
        return null;
    }

    public Unit onShareGameReinvite() {
        reInviteShareGame();
        return null;
    }

    public Unit onActivityBannerRefresh(EnterRoomIcon it) {
        refreshActivityBannerIcon(it);
        return null;
    }
}
