package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomIconInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewNiuEggDialog;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import java.io.Serializable;
import java.util.LinkedList;

import app.core.AppGlobals;
import app.banner.BannerController;
import app.data.Analytics;
import shared.core.app.common.util.AppNavigator;
import app.util.CommonUtils;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView2;
import shared.core.app.common.util.RoomHistory;
import app.util.ViewUtils2;
import app.live.fragment.base.callbacks.GiftInfoCallback;
import app.audio.DynamicState;
import app.db.StealthPermissions;

/**
 * Shared base for live-room fragments. It routes clicks from the room's chat, footer, header and
 * anchor views, reacts to rotation and resets per-room state on destroy. Fields are public because
 * subclasses and helpers read and write them directly.
 */
public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {
    private LiveActivityManager liveActivityManager;
    public MVPager2 mBvBanner;
    public NewHeadLineView gameHeadLineView;
    public NewHeadLineView headlineContentLayout;
    public LiveFloatController mContentFltManager;

    public StealthPermissions effectSettingManager;
    /**
     * 是否正在播放中
     */
    private boolean isPlaying = false;

    public UserBase anchor;
    public AnchorInfo anchorInfo;
    public RoomInfo roomInfo;
    public String roomId;
    public int roomType;
    public MBLiveRoomFooterView footer_view;
    public LiveRoomHeadManager headManager;
    public ImageView mScreenModIv;

    public boolean isTop = false;
    public MBLiveMoreDialog mMbLiveMoreDialog;

    public boolean mIsLandScape = false;

    public int landVideoDefaultVisi = 0;

    public int heightNavigation = 0;

    public boolean taskState = false;

    public boolean isKeyBoardShowing;

    public MBInputDialogHelper mMBInputHelper;
    public PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;
    public MBLiveFragment mMBLiveFragment;
    public boolean isFullScreenMode = false;
    public boolean isgetViewerListFinished = false;
    public boolean isAddRobot = false;
    public boolean mIsClick;
    private Serializable externalData;

    public boolean havePassProveNotice = false;
    public boolean isGettShare = true;
    public boolean needShowGuardBuy = false;
    public boolean needShowGuardList = false;
    public boolean needOpenGame = false;
    public boolean needOpenInputView = false;
    public String needOpenGameId = "";
    public boolean needOpenWeb = false;
    public String needOpenWebUrl = "";
    public String needOpenWebTitle = "";
    public String needOpenWebJsonStr = "";
    public int needOpenWebShowType = 0;
    public boolean needShowPriveateChat = false;

    /**
     * 需要的更多点击事件
     */
    public boolean needShowMore = false;
    public boolean needShowLoginDialog = false;

    public boolean isDestroy = false;

    private boolean showSurpriseGiftBag;
    public int halfModeChatLvHeight = -1;
    private boolean isAddDialogEnterRoomNum = false;
    private boolean isShowAttentionChatGuide = false;
    private boolean isAttentionChatGuideShowing = false;
    private String attentionChatGuideRoomId;
    public boolean isShowTrueLoveChatGuide = false;

    private int performClick = -1;

    private NewNiuEggDialog newNiuEggDialog;

    private boolean isShowSendGiftGuide = false;

    public boolean haveNobleNotic = false;
    public boolean haveWeekNotic = false;

    /**
     * The handler holds this fragment. onDestroy clears its messages and callbacks.
     */
    public final LiveRoomHandler handler = new LiveRoomHandler(this);

    private boolean isShowingTreasureChestDialog = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input:
            case R.id.tv_chat:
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
                        handler.sendEmptyMessageDelayed(2002, 200);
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
            case R.id.tvGiveGift:
                if (mIsLandScape && AppGlobals.currentUser == null) {
                    needShowLoginDialog = true; // 判断需要进行登录
                    mScreenModIv.performClick(); // 还原窗口
                    return;
                }
                prepareLiveRoomGift();
                break;


            case R.id.mb_message_more:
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
                        if (effectSettingManager != null && effectSettingManager.isVibrateEnabled()) {
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    footer_view.sendGift(roomId, new GiftInfoCallback(this));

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
            ZalvoTiaApplication.getInstance().appConfig.isOnkeyRegistChangePwd();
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
            headManager.getSecondHead().setFlatDisplay(AppNavigator.isFlatDisplay(getActivity()));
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
        DynamicState.reset();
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
}
