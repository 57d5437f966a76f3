package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomePagePendantInfo;
import com.ixvavel.sixninexiu.bean.MainDialogActivity;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.databinding.NsMaintabActivityBinding;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.manager.PrivateChatManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.HomePopupManager;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.SecondFloorManager;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.PrivacyUpdateDialog;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyAnchorDialog;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyDialog;
import com.ixvavel.sixninexiu.view.dialog.TeenagersModeDialog;
import com.tencent.qcloud.tim.uikit.PushContants;

import java.util.List;

import kotlin.Unit;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.home.pendant.HomePendantState;
import app.init.StartupHelper;
import app.live.callback.MainTabsFactory;
import app.ui.tab.TabItem;
import app.ui.tab.TabSelectListener;
import app.update.UpdateManager;
import app.util.AppNavigator;
import app.util.AppUtils;
import app.util.GsonUtils;
import app.util.TeensModeManager;
import app.util.ToastUtils3;

/**
 * The main screen: the five tabs that {@link MainTabsFactory} builds (live hall, discovery,
 * messages, attention, me) in a pager driven by the bottom tab bar. It also runs the home
 * popup chain ({@link HomePopupManager}), the second floor of the live hall, the login prompt
 * for visitors, the unread badges of the message and me tabs, and routes the push payloads that
 * the notification handlers start it with.
 */
public class MainTabActivity extends BaseActivity {

    public static final int TAB_LIVE_HALL = 0;
    public static final int TAB_DISCOVERY = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ATTENTION = 3;
    public static final int TAB_MINE = 4;

    /** Request code of a home popup web page; its result moves the popup chain on. */
    private static final int REQUEST_HOME_POPUP_PAGE = 1001;

    /** Two back presses within this many milliseconds leave the app. */
    private static final long EXIT_INTERVAL = 2000L;

    private NsMaintabActivityBinding binding;

    /** The layout root; dynamic lists put their full-screen overlays on it. */
    public View rootView;

    /** Runs the home popups; the live hall and the me tab mark clicks on it. */
    public HomePopupManager homePopupManager;

    /** Set once the user closed the home short video, so it is not offered again. */
    public boolean isCloseShortVideo = false;

    private List<Fragment> fragments;
    private SecondFloorManager secondFloorManager;
    private ZalvoTiaVideoView videoCoverView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastBackPressTime = 0L;
    private boolean resumed = false;

    @Override
    public void setContentView() {
        binding = NsMaintabActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootView = binding.getRoot();
    }

    @Override
    public void initViews() {
        // Opened from a push with the app not started (a cold start): start it as the launcher does.
        if (ZalvoTiaApplication.sessionManager == null) {
            StartupHelper.startAppAndFetchConfig();
        }
        fragments = MainTabsFactory.INSTANCE.createTabFragments();
        List<TabItem> tabItems = MainTabsFactory.INSTANCE.createTabItems();

        binding.mainTabViewpager.setOffscreenPageLimit(fragments.size());
        binding.mainTabViewpager.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), fragments));

        binding.mainTabBottomLayout.initBottomManager(handler);
        binding.mainTabBottomLayout.setupTabs(fragments, tabItems);
        binding.mainTabBottomLayout.setContentPageAndTab(binding.mainTabViewpager);
        binding.mainTabBottomLayout.loadSkinConfig();

        binding.loginLayout.setVisibility(View.GONE);
        binding.secondFloorLayout.setVisibility(View.GONE);
        binding.headerView.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        homePopupManager = new HomePopupManager(this);
        homePopupManager.setCanShowPopup(() -> canShowHomePopup());
        homePopupManager.setOnPopupsFinished(() -> {
            LiveHallFragment liveHall = getLiveHallFragment();
            if (liveHall != null) {
                liveHall.showHomePendant(true);
            }
            return Unit.INSTANCE;
        });
        refreshUnreadViews();
        UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
        handleIntent(getIntent());
    }

    @Override
    public void initEvents() {
        binding.mainTabBottomLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position, int previousPosition, String title) {
                onMainTabSelected(position, previousPosition);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.ivLoginButton.setOnClickListener(v -> {
            binding.loginLayout.setVisibility(View.GONE);
            AppNavigator.showLoginDialog(MainTabActivity.this, "");
        });
        binding.loginLayout.setOnClickListener(v -> binding.loginLayout.setVisibility(View.GONE));
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_open_home_activity_dialog");
        filter.addAction("action_open_maintab_select_attention");
        filter.addAction("com.zalvotia.maintabactivity");
        filter.addAction("action_tabactivity_login");
        filter.addAction("action_mine_message_num");
        filter.addAction("action_mine_refersh_remind");
        filter.addAction("action_chat_message_unread");
        filter.addAction("action_chat_greet_message_unread");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("action_dynamic_message_unread");
        filter.addAction("action_refersh_message_center");
        filter.addAction("action_upload_friendread");
        filter.addAction("action_upload_interactiveread");
        filter.addAction("action_web_login_success");
        filter.addAction("action_login_out");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        if (action == null || isFinishing()) {
            return;
        }
        switch (action) {
            case "action_open_home_activity_dialog":
                if (bundle != null && bundle.getSerializable("data") instanceof ActivityModel) {
                    openHomeActivityDialog((ActivityModel) bundle.getSerializable("data"));
                }
                break;
            case "action_open_maintab_select_attention":
                setCurrentTab(TAB_ATTENTION);
                break;
            case "com.zalvotia.maintabactivity":
                // Sent when an input panel closes (true) or opens (false) over a tab.
                boolean show = bundle != null && bundle.getBoolean("hiddenOrShow", true);
                binding.mainTabBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.bottomDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case "action_tabactivity_login":
                showLoginLayout();
                break;
            case "action_mine_message_num":
            case "action_mine_refersh_remind":
                binding.mainTabBottomLayout.refreshInfoRemind();
                break;
            case "action_web_login_success":
                binding.loginLayout.setVisibility(View.GONE);
                refreshUnreadViews();
                break;
            case "action_login_out":
                refreshUnreadViews();
                break;
            default:
                // Every other action is an unread count change.
                refreshUnreadViews();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        ZalvoTiaApplication.isAppForeground = true;
        refreshUnreadViews();
        PrivateChatManager.Companion.getInstance().startCountdown(this);
        if (getCurrentTabIndex() == TAB_LIVE_HALL && homePopupManager != null) {
            homePopupManager.resumePopups();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        PrivateChatManager.Companion.getInstance().cancelCountdown();
        if (homePopupManager != null) {
            homePopupManager.suspendPopups(false);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (homePopupManager != null) {
            homePopupManager.clearAll();
            homePopupManager = null;
        }
        if (secondFloorManager != null) {
            secondFloorManager.removeBehavior();
            secondFloorManager = null;
        }
        if (videoCoverView != null) {
            videoCoverView.release();
            videoCoverView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOME_POPUP_PAGE) {
            showNextHomeActivity();
        }
        // Results for the tab fragments (sign page 201, pickers ...) go to the shown tab.
        Fragment current = getCurrentFragment();
        if (current != null && current.isAdded() && requestCode != REQUEST_HOME_POPUP_PAGE) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (secondFloorManager != null && secondFloorManager.handleBackPress()) {
                return true;
            }
            if (binding.loginLayout.getVisibility() == View.VISIBLE) {
                binding.loginLayout.setVisibility(View.GONE);
                return true;
            }
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > EXIT_INTERVAL) {
                lastBackPressTime = now;
                ToastUtils3.show("再按一次退出程序");
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Leaves the app: every screen is finished. */
    public void exit() {
        ZalvoTiaApplication.getInstance().exitApp();
        finish();
    }

    // ==================== Tabs ====================

    public int getCurrentTabIndex() {
        return binding == null ? TAB_LIVE_HALL : binding.mainTabBottomLayout.getCurrentTab();
    }

    public void setCurrentTab(int index) {
        if (binding != null) {
            binding.mainTabBottomLayout.setCurrentTab(index);
        }
    }

    private Fragment getCurrentFragment() {
        return binding == null ? null : binding.mainTabBottomLayout.getFragment(getCurrentTabIndex());
    }

    private LiveHallFragment getLiveHallFragment() {
        if (fragments != null && !fragments.isEmpty() && fragments.get(TAB_LIVE_HALL) instanceof LiveHallFragment) {
            return (LiveHallFragment) fragments.get(TAB_LIVE_HALL);
        }
        return null;
    }

    private void onMainTabSelected(int position, int previousPosition) {
        LiveHallFragment liveHall = getLiveHallFragment();
        if (liveHall != null) {
            liveHall.onMainTabVisibleChanged(position == TAB_LIVE_HALL);
        }
        if (homePopupManager != null) {
            if (position == TAB_LIVE_HALL) {
                homePopupManager.resumePopups();
            } else {
                homePopupManager.suspendPopups(false);
            }
        }
        if (position != TAB_LIVE_HALL) {
            isCanShowSecondFloor(false);
        }
        if (position == TAB_MESSAGE) {
            binding.mainTabBottomLayout.hideSysMsgCount(TAB_MESSAGE);
            UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
        }
        if (position == TAB_DISCOVERY) {
            AppPreferences.getInstance().setClickDiscover(true);
        }
        binding.mainTabBottomLayout.refreshTabView2(TAB_ATTENTION, 0);
    }

    /** Refreshes the message tab badge from the unread counts and the me tab reminders. */
    private void refreshUnreadViews() {
        if (binding == null) {
            return;
        }
        UnreadMsgCountManager unread = UnreadMsgCountManager.Companion.getLazyInstance();
        binding.mainTabBottomLayout.refreshMessageUnread(unread.getChatMsgUnreadCount() > 0);
        int systemCount = unread.getSystemMsgUnreadCount() + unread.getDynamicMsgUnreadCount()
                + unread.getGreetMsgUnreadCount();
        if (getCurrentTabIndex() == TAB_MESSAGE) {
            binding.mainTabBottomLayout.refreshTabView2(TAB_MESSAGE, 0);
        } else {
            binding.mainTabBottomLayout.refreshTabView2(TAB_MESSAGE, systemCount);
        }
        binding.mainTabBottomLayout.refreshInfoRemind();
    }

    // ==================== Members the tabs use ====================

    /**
     * The single muted video player that the home and dynamic lists move between their cards.
     */
    public ZalvoTiaVideoView getVideoCoverView() {
        if (videoCoverView == null) {
            videoCoverView = new ZalvoTiaVideoView(this);
        }
        return videoCoverView;
    }

    public void setIsCloseShortVideo(boolean isCloseShortVideo) {
        this.isCloseShortVideo = isCloseShortVideo;
    }

    /**
     * Shows the login prompt over the tabs to a visitor; a signed-in user has nothing to do.
     */
    public void showLoginLayout() {
        if (AppGlobals.currentUser != null || binding == null) {
            return;
        }
        binding.loginLayout.setVisibility(View.VISIBLE);
        binding.loginLayout.bringToFront();
    }

    /**
     * The live hall asks for the second floor while its hot page shows (true) and gives it up on
     * the other pages (false).
     */
    public void isCanShowSecondFloor(boolean canShow) {
        if (canShow) {
            if (TextUtils.isEmpty(ZalvoTiaApplication.getSecondFloorPageUrl())) {
                return;
            }
            if (secondFloorManager == null) {
                secondFloorManager = new SecondFloorManager(this, binding.secondFloorLayout, binding.pbLoading,
                        binding.headerView, binding.secondFloorToMainTv, binding.mainTabViewpager,
                        binding.mainTabBottomLayout);
            } else {
                secondFloorManager.initBehavior();
            }
        } else if (secondFloorManager != null) {
            secondFloorManager.removeBehavior();
        }
    }

    // ==================== Home popups ====================

    /** Popups show only on the live hall tab of a resumed main screen. */
    private boolean canShowHomePopup() {
        if (!resumed || isFinishing() || getCurrentTabIndex() != TAB_LIVE_HALL) {
            return false;
        }
        LiveHallFragment liveHall = getLiveHallFragment();
        return liveHall == null || liveHall.canShowHomePopup();
    }

    /** The live hall became visible: the popup chain goes on where it stopped. */
    public void judgeHomePopupFromLiveHall() {
        if (homePopupManager != null) {
            homePopupManager.resumePopups();
        }
    }

    /** The popup that is showing or about to show, if any. */
    public ActivityModel getCurrentHomePopupActivity() {
        return homePopupManager == null ? null : homePopupManager.getCurrentActivity();
    }

    /** Closes the current popup and lets the manager show the next one. */
    public void showNextHomeActivity() {
        if (homePopupManager != null) {
            homePopupManager.reschedule();
        }
    }

    /** The home pendant was tapped: its page opens as the home H5 popup. */
    public void openHomePendantPopupFromPendant() {
        HomePagePendantInfo info = HomePendantState.INSTANCE.getPendantInfo();
        if (info == null || TextUtils.isEmpty(info.getOpenUrl())) {
            return;
        }
        String type = TextUtils.isEmpty(info.getActivityType()) ? HomePopupManager.HOME_WEB_POPUP : info.getActivityType();
        ActivityModel model = new ActivityModel(HomePopupManager.HOME_WEB_POPUP, type, 5, false, 1, false,
                new MainDialogActivity(type, info.getOpenUrl(), 1));
        openHomeActivityDialog(model);
    }

    /**
     * Shows one popup of the home chain. Each way out (page result, dialog dismissed, nothing to
     * show) asks the manager for the next one.
     */
    public void openHomeActivityDialog(ActivityModel model) {
        if (model == null || isFinishing()) {
            return;
        }
        switch (model.getActivityId()) {
            case "CheckPrivacy":
                checkPrivacyUpdate();
                break;
            case "CheckAppUpdate":
                UpdateManager.getInstance().setHomeDialogListener(() -> showNextHomeActivity());
                UpdateManager.getInstance().checkUpdate(this, false, null);
                break;
            case "TeensModel":
                if (!TouristsManager.INSTANCE.getTeenModeShown() && !TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                    TeenagersModeDialog dialog = new TeenagersModeDialog(this);
                    dialog.setExtraOnDismissListener(d -> showNextHomeActivity());
                    dialog.show();
                    TouristsManager.INSTANCE.setTeenModeShown(true);
                } else {
                    showNextHomeActivity();
                }
                break;
            case "AnchorPushDialog": {
                PushNotifyAnchorDialog dialog = new PushNotifyAnchorDialog(this);
                dialog.setExtraOnDismissListener(d -> showNextHomeActivity());
                dialog.show();
                break;
            }
            case "UserPushDialog": {
                PushNotifyDialog dialog = new PushNotifyDialog(this);
                dialog.setExtraOnDismissListener(d -> showNextHomeActivity());
                dialog.show();
                break;
            }
            case "LoginBubble":
                showLoginLayout();
                break;
            default:
                openHomePopupPage(model);
                break;
        }
    }

    private void checkPrivacyUpdate() {
        long serverTime = ZalvoTiaApplication.lastActiveTime;
        long agreedTime = AppPreferences.getInstance().getPrivacyPolicyTime();
        if (serverTime > 0 && agreedTime > 0 && serverTime > agreedTime) {
            PrivacyUpdateDialog dialog = new PrivacyUpdateDialog(this);
            dialog.setExtraOnDismissListener(d -> showNextHomeActivity());
            dialog.show();
        } else {
            if (agreedTime <= 0 && serverTime > 0) {
                // The first start agreed in the privacy gate; that agreement covers this version.
                AppPreferences.getInstance().setPrivacyPolicyTime(serverTime);
            }
            showNextHomeActivity();
        }
    }

    /** Web popups: the daily pages, the H5 popup of the pendant and the pushed activities. */
    private void openHomePopupPage(ActivityModel model) {
        Object data = model.getData();
        String url = null;
        String type = model.getType();
        if (data instanceof MainDialogActivity) {
            url = ((MainDialogActivity) data).getUrl();
            type = ((MainDialogActivity) data).getType();
        } else if (data instanceof PushMessageModel) {
            PushMessageModel push = (PushMessageModel) data;
            url = !TextUtils.isEmpty(push.getUrl()) ? push.getUrl() : push.getOpenurl();
            type = push.getTitle();
        }
        if (TextUtils.isEmpty(url)) {
            showNextHomeActivity();
            return;
        }
        MainPageWebActivity.Companion.startActivityForResult(this, url, -1, type, REQUEST_HOME_POPUP_PAGE);
    }

    // ==================== Push routing ====================

    /**
     * Routes what a notification put into the intent: an IM or TPNS payload under
     * "customContent", a clicked push under "notifyDetails", a live anchor under "bundle".
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String customContent = intent.getStringExtra("customContent");
        if (!TextUtils.isEmpty(customContent)) {
            intent.removeExtra("customContent");
            // Once the tabs are up, the content goes back to TransparentPushRoutingActivity, which
            // routes it over them (and is the activity that TPNSManager may finish).
            handler.post(() -> {
                Intent route = new Intent(this, TransparentPushRoutingActivity.class);
                route.putExtra("customContent", customContent);
                startActivity(route);
            });
            return;
        }
        String notifyDetails = intent.getStringExtra("notifyDetails");
        if (!TextUtils.isEmpty(notifyDetails)
                && intent.getIntExtra(PushContants.OFFLINEMESSAGETYPE, 0) == PushContants.IMBACKMessage) {
            intent.removeExtra("notifyDetails");
            NotificeDetailsEntiry details = GsonUtils.fromJson2(notifyDetails, NotificeDetailsEntiry.class);
            if (details != null && !TextUtils.isEmpty(details.getRid())) {
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(details.getRid());
                AppUtils.openRoom(this, anchorInfo);
            } else if (details != null && !TextUtils.isEmpty(details.getUrl())) {
                AdvertiseActivity.start(this, false, details.getUrl(), details.getTitle());
            }
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null && bundle.getParcelable("mb_anchor") instanceof AnchorInfo) {
            intent.removeExtra("bundle");
            AnchorInfo anchorInfo = bundle.getParcelable("mb_anchor");
            if (anchorInfo != null && !TextUtils.isEmpty(anchorInfo.getRid())) {
                AppUtils.openRoom(this, anchorInfo);
            }
        }
    }

    /** The pages of the main tabs; all five are kept alive. */
    private static class MainTabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> pages;

        MainTabPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.pages = pages;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
