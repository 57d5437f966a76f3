package com.ixvavel.sixninexiu.fragment.base;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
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
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.opensource.svgaplayer.SVGAImageView;

import app.core.AppGlobals;
import app.pass.view.ChatEventBus;
import app.banner.BannerController;
import app.banner.KeyboardHeightObserver;
import app.util.ScreenUtil2;
import app.util.RunwayBroadcast;
import app.util.LiveRoomView;
import app.util.EnterRoomEffectManager;
import app.util.GiftVideoController;
import app.util.GiftEffectController;
import app.util.GiftManager;
import app.util.RoomTypes;
import app.util.GiftDanmakuManager;
import app.util.DanmakuManager;
import app.util.LogUtil;
import app.util.WealthGradeAnimator;
import app.live.callback.LeaveRoomManager;
import app.db.StealthPermissions;
import app.live.fragment.base.callbacks.ViewCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackN;
import app.live.fragment.base.callbacks.IntegerBooleanCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackT;
import app.live.fragment.base.callbacks.FragmentResumeAction;
import app.live.fragment.base.callbacks.HotWordClickHandler;
import app.live.fragment.base.callbacks.InputHelperCallback;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;

/**
 * 直播间相关基类，MBlive/全民直播
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView, View.OnClickListener, BannerController.BannerCallback {
    public String roomId;
    public int roomType;
    /**
     * 直播间信息
     **/
    public RoomInfo roomInfo;
    public boolean isDestroy = false;
    private View enterRoomAnimLayout;
    public DanmakuManager danmakuManager;
    public GiftDanmakuManager giftDanmakuManager;
    public StealthPermissions effectSettingManager;
    public LinearLayout hotWordLayout;
    public HotWordRoomView hotwordView;
    public EnterRoomEffectManager mEnterRoomEffectManager;
    public GiftManager mbLiveGiftManager;
    public MBInputDialogHelper mMBInputHelper;
    public WealthGradeAnimator wealthGradeFlyingUtil;
    private View ll_broadcast_container;
    public RunwayBroadcast mBroadcastAnimManager;
    public int heightNavigation = 0;
    //右侧
    public View commonMsgTipsScrollLayout;
    public ImageView rightIconIv;
    public MarqueeView rightMsgTv;
    public RightAnimHelper rightAnimHelper;//右侧信息
    public View commonMsgTipsLayout;
    // ----------------------左侧-------------------------------
    public ImageView iconIv;
    public MarqueeView msgTv;
    public HorizontalSlideAnimator leftAnimHelper;//左侧消息

    public View rl_voice_root;
    public View voiceGameRoot;

    public RelativeLayout ns_live_video;
    public AstrologyView astrology;

    public NewHeadLineView gameHeadLineView;
    public LiveRoomAffectionView liveRoomAffectionView;
    public View userUpgradeLayout;
    public ImageView userHeadIv;
    public TextView userBrokenTips;
    public LiveRoomFirstRechargeView liveRoomFirstRechargeView;
    public LiveRoomChatGuideView liveRoomChatGuideView;
    public ViewStub mContentFloatStub;
    public ImageView mScreenModIv;
    private View mFloatClickBg;
    public MBLiveRoomFooterView footer_view;
    public FrameLayout footer_layout_temp;
    public View returnLastRoomLayout;
    public TextView returnLastRoomTv;
    public XCDanmuView mDanmuView;
    public XCDanmuView mDanmuView2;
    public XCDanmuView tenYearDanmu;
    private FrameLayout ns_groupgiftview;

    public NewTaskCenterLivingView newTaskCenterLivingView;
    public TaskCenterLivingView taskCenterLivingView;
    public NewUserInteractionChatView newUserInteractionView;
    public TextView newUserInteractionGiftInBag;
    public NobilityAnimView mNobilityAnim;

    public SVGAImageView enterRoomSvg;
    public SVGAImageView svgEnterLocalTycoonFlying;
    public SVGAImageView svgGiftFlyScreen;
    public SVGAImageView svg_hot_word;
    public LiveGiftVideoManager liveGiftVideoManager;//礼物视频礼物管理
    public MBLiveGiftDistributionManager mbLiveGiftDistributionManager;
    private BounceBombView bounce_bombView;
    private BounceDistributionManager mBounceDistributionManager;

    public LiveRoomTalmeTorManager liveRoomTalmeTorManager;//主播中心的心愿弹框

    public GiftVideoController mbLiveOpenBoxManager;
    public GiftEffectController liveUtil;

    public SVGAImageView liveActivitySvg;
    public SVGAImageView nobleUpGradesSvga;
    public ImageView nobleUpgradeClose;
    private SVGAImageView liveStreamingAreaSvg;
    private KeyboardHeightObserver mKeyBoardListener;
    public boolean mIsClick;

    /**
     * MBLive区域
     */
    private View mbLiveHeadLayout;
    public MVPager2 mBvBanner;
    public BannerController mBannerViewManager;
    public NewHeadLineView headlineContentLayout;

    public WordDistributionView mWordDistributionView;
    private ConstraintLayout liveRoomGamesLayout;
    private RelativeLayout rl_activity_container;

    /**
     * Created with the fragment, so it exists before initData and initView post to it.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);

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
            // onInitDataDelayed runs 150 ms later on the handler's thread, after initData has
            // returned.
            handler.postDelayed(this::onInitDataDelayed, 150);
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
            hotwordView.loadHotWord(1, roomId);
            hotwordView.setOnClickSenHotWord(new HotWordClickHandler(this));
        }
        MBInputDialogHelper mMBInputHelper = this.mMBInputHelper;
        if (null != mMBInputHelper) {
            mMBInputHelper.setInputCallback(new InputHelperCallback(this));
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
                handler.removeMessages(111006);
                handler.sendEmptyMessage(111006);
            }

            @Override
            public void onScrollRepeat(int i) {

            }
        });
        commonMsgTipsLayout.setOnClickListener(this::onCommonMsgTipsClick);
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
                handler.removeMessages(111007);
                handler.sendEmptyMessage(111007);
            }

            @Override
            public void onScrollRepeat(int i) {

            }

        });
        commonMsgTipsScrollLayout.setOnClickListener(v -> onScrollTipsClick(v));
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
            mBannerViewManager.setBannerCallback(this);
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
        liveUtil = new GiftEffectController(rl_bottomheight, ns_groupgiftview);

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
        footer_view.getPublicChatIv().setOnLongClickListener(v -> onPublicChatLongClick(v));
        returnLastRoomLayout = inflate.findViewById(R.id.returnLastRoomLayout);
        returnLastRoomTv = inflate.findViewById(R.id.returnLastRoomTv);
        enterRoomSvg = inflate.findViewById(R.id.enterRoomSvg);
        switchPrivateChatIv();

        /** 礼物-视频礼物动画初始化 **/
        ViewStub videoGiftStub = inflate.findViewById(R.id.mblive_video_gift_enter_room_anim);
        // The video gift manager is a shared instance. Each initView rebinds it to this fragment's
        // stub.
        liveGiftVideoManager = LiveGiftVideoManager.Companion.getInstance();
        liveGiftVideoManager.setViewStub(videoGiftStub);

        ViewStub giftOpenBoxStub = inflate.findViewById(R.id.giftOpenBoxVs);
        // Unlike the video gift manager, the open-box controller is new for every view creation.
        mbLiveOpenBoxManager = new GiftVideoController();
        mbLiveOpenBoxManager.setGiftViewStub(giftOpenBoxStub);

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
        if (RoomTypes.isNormalRoom(roomType, roomId)) {
            // The gone listener is only attached in rooms that RoomTypes.isNormalRoom accepts for
            // this type and id.
            newUserInteractionView.setViewGoneListener(new IntegerBooleanCallback(this));
        }
        // The start time is stamped at view creation, not when initData runs.
        LeaveRoomManager.INSTANCE.setStartTime(System.currentTimeMillis());

        // A second initView restarts the 5000 ms timer for message 12 instead of queuing another
        // one.
        handler.removeMessages(12);
        handler.sendEmptyMessageDelayed(12, 5000);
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

}
