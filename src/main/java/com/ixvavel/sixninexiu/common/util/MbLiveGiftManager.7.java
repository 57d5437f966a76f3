package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.GiftBannerPopup;
import app.net2.HttpClient;
import app.banner.AppSettings;
import app.data.Analytics;
import app.helper.ExperienceHelper;
import app.util.GiftTabManager;
import app.util.BaseBroadcastReceiver;
import app.util.GsonUtils;
import app.util.LiveRoomView;
import app.util.SvgSafeExecutor;
import app.util.PartyDialogState;
import app.util.LiveRoomView2;
import app.util.CommonUtils;
import app.util.ApiUrls;
import app.util.RoomTypes;
import app.util.ToastUtils3;
import app.util.Logger;
import app.login2.SimpleCallback;
import app.core.AppGlobals;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the gift panel popup of a live room: gift tabs, the stock tab, combo count, the selected
 * gift and the send request. It also handles the room broadcasts added in configureFilter. release
 * drops views, listeners, timers and pending requests.
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener , LiveRoomView {

    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";
    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    public static final int FLOWER_GIFT_ID = 2000424;
    public static final int GIFT_ID_B = 2001530;
    private static final int MESSAGE_WHAT = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";
    public static boolean isMorningDewShowing;

    public ViewPager2 giftPager;
    private GiftSkinAdapter giftSkinAdapter;
    private int currentTabIndex;
    private View emptyView;
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private ConstraintLayout rootLayout;
    private TabLayout tabLayout;
    private View headerView;
    private View bagView;
    private GiftParentAdapter parentAdapter;
    private HashMap<String, List<GiftInfo>> doubleDenierMap;
    private GiftBottomLayout bottomLayout;
    private String cachedUrl;
    private PKData pkData;
    private AccountIdentityDialog accountIdentityDialog;
    private GiftInfo currentGift;
    private GiftGridAdapter2 giftAdapter;
    private HashMap<Integer, Disposable> disposables;
    private ComboSuccessCallback comboSuccessCallback;
    private GiftInfo selectedGift;
    private GiftInfo lastSelectedGift;
    private VoiceRoomGiftView giftView;
    private ExperienceHelper experienceHelper;
    private UserBase sendTarget;
    private GiftBannerPopup presenter;
    private PopupWindow popupWindow;
    private GiftExperienceLayout experienceLayout;
    private FrameLayout containerLayout;
    private RecyclerView giftListView;
    private MoreVoiceUserInfo clickedUser;
    private RecyclerView skinListView;
    private String myUid;
    private boolean resetTabOnShow;
    private int roomType;
    public int comboCount;
    private int activeTab;
    private int selectedPosition;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> userList;
    private int morningDewState;
    private int notifyTabIndex;
    private List<String> tabNames;
    private View selectedItemView;
    private int stockTabIndex;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> stockGiftList;
    private FlowerTimerHandler handler;
    private int popupOffsetY;
    private boolean needShowBannerView;
    private long lastClickTime;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftClickListener;
    private boolean hasRequested;
    private GiftParentAdapter.ChildItemClickListener childClickListener;
    private int selectedPage;
    private int selectedGiftIndex;
    private GiftParentAdapter.OnPageSelectListener pageSelectListener;
    private Context context;
    private View rootView;
    private RoomInfo mRoomInfo;
    private LiveRoomView2 fragment;
    private SimpleCallback userManagerListener;

    public interface ComboSuccessCallback {

        void onComboSuccess();
    }

    /**
     * Rebuilds the mic user list from scratch on each call. Entries with an empty userId are
     * dropped, so the list can be shorter than the input.
     */
    @Override
    public void updateVoiceUsers(List<MoreVoiceUserInfo> moreVoiceUserInfos) {
        micUsers.clear();
        for (int i = 0; i < moreVoiceUserInfos.size(); i++) {
            MoreVoiceUserInfo userInfo = moreVoiceUserInfos.get(i);
            if (TextUtils.isEmpty(userInfo.userId)) {
                continue;
            }
            // the last entry goes to the front and is checked when nothing else was added yet
            if (i == moreVoiceUserInfos.size() - 1) {
                if (micUsers.size() < 1) {
                    userInfo.setChecked(true);
                }
                micUsers.add(0, userInfo);
            } else {
                micUsers.add(userInfo);
            }
        }
        if (giftView != null && micUsers != null) {
            giftView.setNewData(micUsers);
        }
    }

    /**
     * Reloads user info. The experience layout is re-initialised only if, when the response
     * arrives, the panel is still showing and no gift is current. A response after the panel
     * closed does nothing.
     */
    public void refreshExperienceOnShow() {
        HttpHelper.Companion.getInstance().getUserInfo(MbLiveGiftManager.class, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (getGiftPopup(MbLiveGiftManager.this) != null
                        && getGiftPopup(MbLiveGiftManager.this).isShowing() && getExperienceLayout(MbLiveGiftManager.this) != null
                        && getCurrentGift(MbLiveGiftManager.this) == null) {
                    getExperienceLayout(MbLiveGiftManager.this).initExperience();
                }
                return null;
            }
        });
    }

    @Override
    public void dismissDialogs() {
        dismissPanel(true);
    }

    /**
     * A null listener or a missing popup leaves everything as it was. Otherwise the popup's own
     * dismiss handler becomes resetGiftPanel, and the given listener is only kept through a soft
     * reference, so it can be collected.
     */
    @Override
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        if (popupWindow != null && dismissListener != null) {
            dismissListenerRef = new SoftReference<>(dismissListener);
            popupWindow.setOnDismissListener(() -> resetGiftPanel());
        }
    }

    @Override
    public int getState() {
        // 0 when no grid adapter exists.
        GiftGridAdapter2 adapter2 = getGiftAdapter();
        if (adapter2 != null) {
            return adapter2.getFirstGiftHave();
        }
        return 0;
    }

    @Override
    public void setSendTarget(UserBase userBase) {
        sendTarget = userBase;
    }

    @Override
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_closeing_liveroom");
        filter.addAction("action_select_gift_download");
        filter.addAction("action_set_gift_word");
        filter.addAction("action_one_key_send_gift_to_naming");
        filter.addAction("action_refresh_naming_data");
    }

    public void setShowBannerView(boolean needShowBannerView) {
        this.needShowBannerView = needShowBannerView;
    }

    @Override
    public void bindRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        if (presenter != null) {
            presenter.setRoomInfo(roomInfo);
        }
        // Only gifts on tab 7 or 14 have their send layout refreshed with the new room info.
        if (selectedGift != null && (selectedGift.getTab() == 7 || selectedGift.getTab() == 14)) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().refreshInfo(selectedGift, roomInfo);
            }
        }
    }

    @Override
    public void updateTabByName(String tabName, String msgContent) {
        if (tabNames != null && tabNames.size() > 0 && !TextUtils.isEmpty(tabName)) {
            // indexOf picks the first tab with that name. An unknown name gives -1, and nothing
            // changes.
            int tabIndex = tabNames.indexOf(tabName);

            if (tabIndex != -1) {
                updateTabState(tabIndex, true, true, msgContent);
            }
        }
    }

    @Override
    public void refreshSelectedGift() {
        updateSelectedGift(selectedGift);
    }

    @Override
    public void refreshNotifyTab(String msg, boolean isRefresh) {
        // -1 means no tab is marked for notifications.
        if (notifyTabIndex != -1) {
            // A refresh is kept only when the popup exists and is either showing or already on the
            // notify tab. Otherwise only the tab state is updated.
            if (isRefresh) {
                if (popupWindow == null) {
                    isRefresh = false;
                }
                if (popupWindow != null && !popupWindow.isShowing()) {
                    if (currentTabIndex != notifyTabIndex) {
                        isRefresh = false;
                    }
                }
            }
            updateTabState(notifyTabIndex, true, isRefresh, msg);
        }
    }

    public void setGiftData(ArrayList<GiftInfo> giftList) {
        applyGiftData(giftList, false);
    }

    @Override
    public void clearClickedUser() {
        if (clickedUser != null) {
            clickedUser = null;
        }
        if (giftView != null) {
            giftView.setCurrentClickedUser(null);
        }
    }

    /**
     * Needs a context, the parent adapter and a stock tab index that exists in the adapter.
     * Otherwise the data is dropped without notice.
     */
    public void applyGiftData(ArrayList<GiftInfo> giftList, boolean isResetPanoramicState) {
        if (context == null || parentAdapter == null) {
            return;
        }

        if (stockTabIndex == -1 || stockTabIndex >= parentAdapter.getItemCount()) {
            return;
        }

        if (isResetPanoramicState) {
            // go back to the stock tab with a cleared selection
            currentTabIndex = stockTabIndex;
            selectedPage = 0;
            selectedGiftIndex = -1;
            selectedPosition = 0;
            comboCount = 1;
            resetSelectedView();
            parentAdapter.setNewDataAndResetStorePage(giftList);

            if (giftPager != null) {
                // The pager jumps without animation, and only if it is not already on the stock
                // tab.
                if (giftPager.getCurrentItem() != stockTabIndex) {
                    giftPager.setCurrentItem(stockTabIndex, false);
                }
            }
            resetPagerToFirst();

            // Runs 80 ms later, after the synchronous pager moves above.
            SvgSafeExecutor.postDelayed(() -> resetPager(), 80);
            if (bottomLayout != null && bottomLayout.getSendLayout()!=null) {
                bottomLayout.getSendLayout().setSelectGiftInfo(null, getSendType(), mRoomInfo);
                bottomLayout.showGiftInfoLayout(false);
            }
        } else {
            // Without a reset the current tab and selection are kept. The list is refreshed 120 ms
            // later only when restWatchOutPosition returns true.
            parentAdapter.setNewData(giftList, stockTabIndex);
            if (restWatchOutPosition(giftList)) {
                SvgSafeExecutor.postDelayed(() -> refreshGiftList(), 120);
            }
        }
    }

    @Override
    public void showGiftPanel() {
        // Repeated taps inside the fast-click window are ignored.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Any exception from the steps below is caught and dropped, and the remaining steps are
        // skipped without a log.
        try {
            Logger.logDebugTagged("MbLiveGiftManager", "show old gift panel, tabCount=" + (tabNames == null ? 0 : tabNames.size())
                    + ", giftMapSize=" + (giftsByTab == null ? 0 : giftsByTab.size()));
            Analytics.onEvent("999324");
            // A finishing activity cannot host the popup window.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
            // -1 marks the offset as not yet measured. It is computed once from the navigation bar
            // height, which needs context to be an Activity.
            if (popupOffsetY == -1) {
                popupOffsetY = ViewFitterUtilKt.getNavigationBarHeight((Activity) context, false);
            }
            prepareData();
            // An existing popup is refreshed and shown again; the first show builds it with
            // createPopup.
            if (popupWindow != null) {
                Logger.logDebug("直接弹出，弹出后去刷新");
                refreshPanel();
                if (rootView != null) {
                    // When set, changeTab(-1) runs before the popup appears.
                    if (resetTabOnShow) {
                        changeTab(-1);
                    }
                    // 80 == Gravity.BOTTOM
                    if (popupWindow != null && rootView != null) {
                        popupWindow.showAtLocation(rootView, 80, 0, popupOffsetY);
                    }
                    onPanelShown();
                }
                if (selectedItemView != null) {
                    GiftTabManager.INSTANCE.startAnim(selectedItemView);
                }
                refreshExperienceOnShow();
            } else {
                Logger.logDebug("加载后弹出");
                createPopup();
                if (popupWindow != null && rootView != null) {
                    popupWindow.showAtLocation(rootView, 80, 0, popupOffsetY);
                    onPanelShown();
                }
            }
            PlaySvgHelper.Companion.setPlayMode(1);
            PartyDialogState.INSTANCE.setGiftPanelShowing(true);
            // A selected gift is restored and scrolled to 120 ms later. Without one, an empty
            // GiftInfo is passed.
            if (selectedGift != null) {
                restoreSelectedGift();
                refreshSelectedGift();
                SvgSafeExecutor.postDelayed(() -> scrollToSelectedGift(), 120L);
            } else {
                updateSelectedGift(new GiftInfo());
            }
            // The stock list is requested again on every show.
            loadStockGifts("msg 3");
            // mRoomInfo must be set by now. A null room throws here, and the catch skips
            // everything after it.
            if (RoomTypes.isVoiceRoom(mRoomInfo.getRoomType())) {
                if (giftView != null) {
                    giftView.setRoomInfo(mRoomInfo);
                    giftView.refreshVoiceView();
                }
            }
            // Only state 1 shows the morning dew view; any other value hides it.
            if (morningDewState == 1) {
                showMorningDewView();
            } else {
                hideMorningDewView();
            }
            updatePanelViews();
            updateGiftTips();
        } catch (Exception e) {}
    }

    /**
     * Switches the panel to the experience layout. The gift grid and skin list are hidden, the
     * last selected gift is deselected, and the send layout loses its gift.
     */
    public void showExperience(int tag) {
        dismissPanel(false);
        ViewGroup container = GiftGridAdapter2.giftContainer;
        if (container != null) {
            // Clears the background of the container shared through a static field of
            // GiftGridAdapter2.
            container.setBackgroundResource(0);
        }
        setGiftSelected(lastSelectedGift, false);
        if (selectedItemView != null) {
            selectedItemView.clearAnimation();
        }
        resetSelectedView();
        ViewFitterUtilKt.setVisible(giftListView, false);
        ViewFitterUtilKt.setVisible(skinListView, false);
        ViewFitterUtilKt.setVisible(experienceLayout, true);
        experienceLayout.initExperience();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, getSendType(), mRoomInfo);
        }
    }

    @Override
    public void setComboSuccessCallback(ComboSuccessCallback comboSuccessCallback) {
        this.comboSuccessCallback = comboSuccessCallback;
    }

    /**
     * The animation is cancelled before the reference is dropped, since nothing here can stop it
     * afterwards.
     */
    public void resetSelectedView() {
        cancelSelectAnimation();
        selectedItemView = null;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void setClickedUser(MoreVoiceUserInfo moreInfo) {
        clickedUser = moreInfo;
        if (giftView != null) {
            giftView.setCurrentClickedUser(moreInfo);
        }
    }

    @Override
    public void setMorningDew(int is2024MorningDew) {
        this.morningDewState = is2024MorningDew;
        // A value of 1 also calls changeTab(-1) right away.
        if (is2024MorningDew == 1) {
            changeTab(-1);
        }
    }

    /**
     * For these four gift ids, a combo above 5 asks for confirmation first, with the count in the
     * message (for example 6). Five or fewer go straight through.
     */
    public void sendGift(final GiftInfo giftInfo, boolean isStock, View inView, boolean more) {
        if (giftInfo.getGid() == 2000257
                || giftInfo.getGid() == 2000084
                || giftInfo.getGid() == 2000085
                || giftInfo.getGid() == 2000086) {
            if (comboCount > 5) {
                showStorageGiftDialog(giftInfo, isStock, inView, "您确定要在本房间发放" + comboCount + "个" + giftInfo.getName() + "?", more);
                return;
            }
        }
        // more selects the prompting send path; otherwise a single send.
        if (more) {
            sendGiftWithPrompt(giftInfo, isStock, inView);
        } else {
            sendSingleGift(giftInfo, isStock, inView);
        }
    }

    /**
     * Tears down everything this manager holds; most fields end up null.
     */
    @Override
    public void release() {
        if (this.micUsers != null) {
            this.micUsers.clear();
        }

        if (this.userList != null) {
            this.userList.clear();
        }

        if (this.stockGiftList != null) {
            this.stockGiftList.clear();
        }

        if (this.giftsByTab != null) {
            this.giftsByTab.clear();
        }

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        currentGift = null;

        if (giftAdapter != null) {
            giftAdapter = null;
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (experienceHelper != null) {
            experienceHelper = null;
        }

        if (experienceLayout != null) {
            experienceLayout = null;
        }

        if (this.userManagerListener != null) {
            ZalvoTiaApplication.getCommonHelper().removeUserListener(this.userManagerListener);
            this.userManagerListener = null;
            Logger.logTagged("charge", "MBLiveGiftManager执行了finalize()中remove(iUserManager)");
        }

        // Pending handler messages are removed before the handler is dropped, so no queued message
        // runs against released fields.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        this.unregisterReceiver();
        if (context != null) {
            context = null;
        }

        if (selectedItemView != null) {
            selectedItemView.clearAnimation();
            selectedItemView = null;
        }

        if (rootView != null) {
            rootView = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (fragment != null) {
            fragment = null;
        }

        if (dismissListenerRef != null) {
            dismissListenerRef = null;
        }

        if (bagView != null) {
            bagView = null;
        }

        if (popupWindow != null) {
            // The dismiss listener is removed before dismissing. Otherwise closing the popup here
            // would run resetGiftPanel on a half-released manager.
            popupWindow.setOnDismissListener(null);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        if (bottomLayout != null) {
            bottomLayout.onRelease();
            bottomLayout = null;
        }

        if (rootLayout != null) {
            rootLayout = null;
        }

        if (parentAdapter != null) {
            parentAdapter.setOnChildItemClickListener(null);
            parentAdapter.setOnChildPageSelectListener(null);
            parentAdapter = null;
        }

        if (giftView != null) {
            giftView.setOnVoiceRoomGiftClickListener(null);
            giftView.release();
            giftView = null;
        }

        if (childClickListener != null) {
            childClickListener = null;
        }

        // Each pending subscription is disposed before the map is dropped.
        if (disposables != null) {
            for (Integer key : disposables.keySet()) {
                Disposable disposable = disposables.get(key);
                if (disposable != null) {
                    disposable.dispose();
                }
            }

            disposables.clear();
            disposables = null;
        }

        // Requests tagged with this class are always cancelled. Gift list requests tagged with
        // GiftInfoResultNew are cancelled only when at most one activity remains.
        HttpHelper.Companion.getInstance().cancelRequests(MbLiveGiftManager.class);

        if (ZalvoTiaApplication.getInstance().activityCount <= 1) {
            HttpHelper.Companion.getInstance().cancelRequests(GiftInfoResultNew.class);
        }
    }

    /**
     * sendTarget must be non-null. Gift 2000084 shows a confirmation dialog first.
     */
    public void sendSingleGift(final GiftInfo giftInfo, boolean isStock, View inView) {
        if (giftInfo.getGid() == 2000084) {
            showGiftConfirmDialog(giftInfo, isStock, inView,
                    "该礼物价值由房主和管理们平均分配，您是否确定赠送？",
                    false);
        } else {
            sendGiftRequest(giftInfo, comboCount, String.valueOf(sendTarget.getUid()), isStock, inView);
        }
    }

    @Override
    public void refreshPkUser() {
        if (presenter != null && pkData != null) {
            presenter.updatePkUser(pkData.getUser());
        }
    }

    public void loadStockGifts(String content) {
        requestStockGifts(content, false);
    }

    @Override
    public void onSendNumberGift(GiftInfo giftInfo, String number) {
        sendNumberGift(giftInfo, number, false);
    }

    /**
     * Needs a logged-in user, the stock list and room info; otherwise nothing is requested.
     * isResetPanoramicState is passed on to applyGiftData.
     */
    public void requestStockGifts(String content, boolean isResetPanoramicState) {
        Logger.logDebugTagged(SWITCH_TAG, "包裹礼物加载 msg : " + content);

        if (AppGlobals.currentUser == null) {
            return;
        }

        if (stockGiftList == null || mRoomInfo == null) {
            return;
        }

        HttpHelper.Companion.getInstance().getStockGifts(MbLiveGiftManager.class, "" + mRoomInfo.getRid(), "" + AppSettings.getInstance().getActNewUserGift(), null, cachedUrl,
                new Function2<BaseResultInfo, String, Unit>() {
                    @Override
                    public Unit invoke(BaseResultInfo resultInfo, String s) {
                        Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载结束");
                        // A null body is ignored.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code 200 replaces the stock list. The list is cleared
                                // first, so a parse error midway leaves it partly filled and
                                // applyGiftData is not called. Other codes show the server msg as
                                // a toast.
                                if (jsonObject.optInt("code") == 200) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    getSortedGifts(MbLiveGiftManager.this).clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject optJSONObject = jsonArray.getJSONObject(i);
                                        GiftInfo giftInfo = GsonUtils.fromJson2(optJSONObject.toString(), GiftInfo.class);
                                        getSortedGifts(MbLiveGiftManager.this).add(giftInfo);
                                    }
                                    Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载完成");
                                    applyGiftData(getSortedGifts(MbLiveGiftManager.this), isResetPanoramicState);
                                } else {
                                    Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载失败 1");
                                    ToastUtils3.show(jsonObject.optString("msg"));
                                }

                            } catch (JSONException e) {
                                Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载失败 2");
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function2<Integer, String, Unit>() {
                    // A network failure is only logged, and the current stock list stays.
                    @Override
                    public Unit invoke(Integer integer, String s1) {
                        Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载失败 0");
                        return null;
                    }
                });
    }

    /**
     * dayNumber is the number of gifts to send, and senderUid is sent as dstuid. inView must be
     * non-null, since findViewById is called on it.
     */
    public void sendGiftRequest(final GiftInfo giftInfo, final int dayNumber, String senderUid, final boolean isStock, final View inView) {

        if (mRoomInfo == null ||giftInfo==null) {
            return;
        }

        // The cast comes before the multiply so large sends do not overflow int. For example,
        // 10000 gifts at price 300000 give 3,000,000,000, which is above Integer.MAX_VALUE
        // (2,147,483,647).
        long needPriceMoney = (long) dayNumber * giftInfo.getPrice();

        // Paid gifts go through the wealth check first. When it shows a popup, the send stops
        // here.
        if (!isStock) {
            if (showWealthPopupIfNeeded(giftInfo, dayNumber, senderUid, isStock, inView, needPriceMoney, false))
                return;
        }

        SoftReference<View> giftToolInfoSoftReference = new SoftReference<>(inView);
        View giftNumButton = giftToolInfoSoftReference.get();
        TextView giftNumTv = giftNumButton.findViewById(com.ixvavel.sixninexiu.R.id.gift_num);
        SoftReference<TextView> giftNumSoftReference = new SoftReference<>(giftNumTv);

        // Stock gifts with no count left stop here; the wealth check above is skipped for them.
        if (isStock && giftInfo.getNum() <= 0) {
            ToastUtils3.show("库存道具不足");
            return;
        }

        String giftSendNum = dayNumber + "";

        final HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", senderUid);
        params.put("rid", mRoomInfo.getRid());
        params.put("gid", giftInfo.getGid() + "");
        params.put("count", giftSendNum);
        params.put("source", "正常直播间送礼");
        params.put("isrunway", ZalvoTiaApplication.isRunway ? 1 : 0);

        // The special gift word is sent only for gifts with extendSignGift 1 and a non-empty word.
        if (giftInfo.getExtendSignGift() == 1) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null
                    && !TextUtils.isEmpty(bottomLayout.getSendLayout().getSpecialGiftWord())) {
                params.put("giftWord", bottomLayout.getSendLayout().getSpecialGiftWord());
            }
        }

        // "2" is sent for paid gifts and for gift_type 101 even from stock; "1" for other stock
        // gifts.
        if (!isStock || giftInfo.getGift_type() == 101) {
            params.put("isstock", "2");
        } else {
            params.put("isstock", "1");
        }

        // In room type 19 with a clicked user, the artist uid is added as thduid and the
        // voice-room send runs with these same params. The normal request below still goes out
        // afterwards.
        if (roomType == 19 && clickedUser != null) {
            Logger.logPrint("MBLIVE_GIFT_MANAGER_ROOM_TYPE","----"+clickedUser);
            params.put("thduid", mRoomInfo.getArtistuid());
            sendVoiceRoomGift(params, mRoomInfo.getArtistuid() + "", giftSendNum, roomType);
        }

        httpClient.request(ApiUrls.SEND_GIFT, params, new SendGiftCallback(this, giftInfo, isStock, giftNumSoftReference, giftSendNum, dayNumber));
    }
}
