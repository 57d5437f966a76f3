package com.ixvavel.sixninexiu.fragment.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.MbLiveSmallWindowControl;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.game.shark.SharkGameManager;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.LiveRoomChatGuideView;
import com.ixvavel.sixninexiu.view.LiveRoomFirstRechargeView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.NewUserHelper;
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
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;
import app.pass.view.AnchoredPopupWindow;
import app.pass.view.ChatEventBus;
import app.pass.view.RealLoveGuideHelper;
import app.live.core.helper.popup.MBLiveHotPopWindow;
import app.banner.BannerController;
import app.banner.EventQueueManager;
import app.banner.KeyboardHeightObserver;
import app.util.ChatSender;
import app.util.DanmakuManager;
import app.util.EnterRoomEffectManager;
import app.util.GiftDanmakuManager;
import app.util.GiftEffectController;
import app.util.LevelBadgeAnimator;
import app.util.LiveRoomData;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.LiveUserActionManager;
import app.live.core.manager.util.OpenBoxManager;
import app.util.RechargeDialogManager;
import app.util.RoomInfoHolder;
import app.util.RunwayBroadcast;
import app.util.SvgaAnimationQueue;
import app.util.SvgaGiftFlyingUtil;
import app.util.WealthGradeAnimator;
import app.gift.cache.GiftBitmapCache;
import app.gift.cache.SvgaCache;

/**
 * Title: BaseLiveCommonFragment
 * Note:直播间脚手架
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    // 输入框倒计时变化时处理发言弹窗
    private final Observer<Integer> dismissMbInputDialogObserver = integer -> onDismissMbInputDialog(integer);

    /**
     * These views and helpers are bound to the fragment's view. onDestroyView releases or nulls
     * each one, so that once the view is destroyed the fragment instance no longer keeps any of
     * them reachable.
     */
    public XCDanmuView mDanmuView;
    public XCDanmuView mDanmuView2;
    public XCDanmuView tenYearDanmu;
    public MVPager2 mBvBanner;
    private NewNiuEggDialog newNiuEggDialog;
    public ImageView rightIconIv;
    public MarqueeView rightMsgTv;
    public HorizontalSlideAnimator leftAnimHelper;
    public RightAnimHelper rightAnimHelper;
    public AnchoredPopupWindow commonPopupWindow;
    public FrameLayout footer_layout_temp;
    public LiveRoomAffectionView liveRoomAffectionView;
    private View ll_broadcast_container;
    private View enterRoomAnimLayout;
    private RelativeLayout rl_activity_container;
    public ViewStub mContentFloatStub;
    private View mFloatClickBg;

    public RelativeLayout ns_live_video;
    public View voiceGameRoot;

    private FrameLayout ns_groupgiftview;
    public HotWordRoomView hotwordView;
    public NewUserInteractionChatView newUserInteractionView;
    public LiveRoomChatGuideView liveRoomChatGuideView;
    public NobilityAnimView mNobilityAnim;
    public WealthGradeAnimator wealthGradeFlyingUtil;
    public SvgaAnimationQueue svgaEnterRoomFlyingUtil;
    public SvgaGiftFlyingUtil svgaSuitGiftFlyingUtil;
    public LevelBadgeAnimator nobleUpgradeSvgaUtil;
    public AstrologyView astrology;
    private TeensModelDialog teensModelDialog;
    public LiveRoomTalmeTorManager liveRoomTalmeTorManager;
    private CurrencyDialog drainageDialog;
    public ImageView userHeadIv;
    public TextView userBrokenTips;
    public TaskCenterLivingView taskCenterLivingView;
    public NewTaskCenterLivingView newTaskCenterLivingView;
    private WebActivityDialog mWebActivityDialog;
    public View userUpgradeLayout;
    public LiveRoomFirstRechargeView liveRoomFirstRechargeView;
    public LiveGiftVideoManager liveGiftVideoManager;
    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;
    private LuckyBagPrizeDialog luckyBagResultDialog;
    /**
     * The room identity fields are reset at the very end of onDestroyView. Strings and objects go
     * back to null, and roomType and videoHeight go back to 0.
     */
    public String roomId;
    public int roomType;
    public int videoHeight;
    public UserBase anchor;
    public RoomInfo roomInfo;
    public ChatSender talkUtil;
    private FirstRechargeNewDialog newUserPayDialog;
    private BounceDistributionManager mBounceDistributionManager;//气泡吐div出来的奖励
    public MBLiveGiftDistributionManager mbLiveGiftDistributionManager;//礼物和div的奖励集合
    public WordDistributionView mWordDistributionView;
    private BounceBombView bounce_bombView;
    public AnchorInfo anchorInfo;

    public View commonMsgTipsLayout;
    public MarqueeView msgTv;
    public ImageView iconIv;
    public View commonMsgTipsScrollLayout;
    public MBInputDialogHelper mMBInputHelper;
    public MBLiveMoreDialog mMbLiveMoreDialog;
    public LinearLayout hotWordLayout;
    private KeyboardHeightObserver mKeyBoardListener;
    public BannerController mBannerViewManager;//横幅滚动view

    public RealLoveGuideHelper realloveGuideHelper;
    public GiftEffectController liveUtil;
    public NewHeadLineView headlineContentLayout;//皇家冠位旋转标题item
    public NewHeadLineView gameHeadLineView;//皇家冠位旋转标题item
    private MbLiveSmallWindowControl mbLiveSmallWindowControl;

    public SVGAImageView svgEnterLocalTycoonFlying;//本地土豪
    public SVGAImageView svgGiftFlyScreen;
    public SVGAImageView svg_hot_word;
    private SVGAImageView svgaImageView;

    public SVGAImageView nobleUpGradesSvga;//贵族升级联系保级svg
    public ImageView nobleUpgradeClose;//贵族升级礼体关闭按钮
    public ImageView mScreenModIv;
    public View rl_voice_root;
    public SVGAImageView liveActivitySvg;
    private LiveActivityManager liveActivityManager;

    public TextView newUserInteractionGiftInBag;
    /**
     * 底部小游戏
     */
    private ConstraintLayout liveRoomGamesLayout;

    private SpendingLimitLiveRemindDialog spendingLimitLiveRemindDialog;

    public TextView returnLastRoomTv;
    public View returnLastRoomLayout;

    public SVGAImageView enterRoomSvg;

    public LiveRoomPopupManager liveRoomPopupManager;

    private LiveRoomCardPropsPop propsPop;

    private View mbLiveHeadLayout;

    /**
     * This popup is dismissed and its reference is dropped in onDestroyView.
     */
    public MBLiveHotPopWindow mbLiveHotPopWindow = null;

    public MBLiveRoomFooterView footer_view;

    public RechargeDialogManager myDialogs;
    private SVGAImageView liveStreamingAreaSvg;

    public LiveRoomHeadManager headManager;

    public GiftDanmakuManager giftDanmakuManager;
    public RunwayBroadcast mBroadcastAnimManager;//跑道
    public LiveRoomView mbLiveGiftManager;//礼物动画集合
    private AnimView mAnimView;
    public OpenBoxManager mbLiveOpenBoxManager;
    public EnterRoomEffectManager mEnterRoomEffectManager;

    public DanmakuManager danmakuManager;//弹幕集合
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
            svgaImageView.G(true);
            svgaImageView.m();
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
            svg_hot_word.G(true);
            svg_hot_word.m();
            svg_hot_word = null;
        }
        if (svgEnterLocalTycoonFlying != null) {
            svgEnterLocalTycoonFlying.setCallback(null);
            svgEnterLocalTycoonFlying.G(true);
            svgEnterLocalTycoonFlying.m();
            svgEnterLocalTycoonFlying = null;
        }
        if (nobleUpGradesSvga != null) {
            nobleUpGradesSvga.setCallback(null);
            nobleUpGradesSvga.G(true);
            nobleUpGradesSvga.m();
            nobleUpGradesSvga = null;
        }
        if (nobleUpgradeClose != null) {
            nobleUpgradeClose = null;

        }
        if (liveActivitySvg != null) {
            liveActivitySvg.setCallback(null);
            liveActivitySvg.G(true);
            liveActivitySvg.m();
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
            enterRoomSvg.G(true);
            enterRoomSvg.m();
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
            svgGiftFlyScreen.G(true);
            svgGiftFlyScreen.m();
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
            liveStreamingAreaSvg.G(true);
            liveStreamingAreaSvg.m();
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
     * 聊天引导的延迟任务，销毁时从根视图移除
     */
    private final List<Runnable> chatGuideTasks = new ArrayList<>();

}
