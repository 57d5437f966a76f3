package com.ixvavel.sixninexiu.common.util;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.lib.core.common.util.GiftPanelListener;
import app.util.GiftTabManager;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.RoomTypes;
import app.util.ToastUtils3;
import org.json.JSONObject;

import t0.a.g0_2;
import t0.a.s0.b;

public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener, GiftPanelListener {

    private static final String LOG_PREFIX = "MbLiveGiftManager : ";

    public static final int FLOWER_GIFT_ID = 2000424;

    private static final int ACTION_SEND = 1;

    // Saved selection as "tab,page,giftId".
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";

    public ViewPager2 giftPager;
    private int currentTabIndex;
    private View panelView;
    private TextView countLabel;
    private TabLayout tabLayout;
    private View tabContainer;
    private View bagView;
    private GiftParentAdapter parentAdapter;
    private List<Integer> redDotTabs;
    private List<Integer> pageIndexes;
    private HashMap<String, List<GiftInfo>> giftMapA;
    private HashMap<String, List<GiftInfo>> doubleDenierMap;
    private GiftBottomLayout bottomLayout;
    private String cachedText;
    private AccountIdentityDialog identityDialog;
    private HashMap<Integer, b> disposables;
    private GiftPanelCallback panelCallback;
    private GiftInfo selectedGift;
    private GiftInfo lastGift;
    private VoiceRoomGiftView giftView;
    private PopupWindow popupWindow;
    private GiftExperienceLayout experienceLayout;
    private FrameLayout containerLayout;
    private MoreVoiceUserInfo selectedMicUser;
    private String autoSelectId;
    private boolean busy;
    public int comboCount;
    private int savedSelectNum;
    private int selectedGid;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> userList;
    private int recordedTab;
    private int recordedPage;
    private int extraTabIndex;
    private int pageCount;
    private List<String> tabNames;
    private boolean isLoading;
    private long lastRequestTime;
    private View headerView;
    private boolean dataLoaded;
    private int currentTabIndex2;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> allGifts;
    private FlowerTimerHandler handler;
    private int initialParent;
    private long lastUpdateTime = 0L;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceRoomClickListener;
    private GiftParentAdapter.ChildItemClickListener childClickListener;
    private int selectedPage;
    private int fallbackPosition;
    private GiftParentAdapter.OnPageSelectListener pageSelectListener;
    private Context context;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;

    public interface GiftPanelCallback {
        void onEvent();
    }

    /**
     * These static methods expose private members to code that holds a manager. The setters return
     * the assigned value so they can be used inside expressions.
     */
    public static void callShowTipDialog(MbLiveGiftManager manager, Context context, String first, String second) {
        manager.showTipDialog(context, first, second);
    }

    private void trySendGift() {
        if (context == null) {
            return;
        }
        BaseRoomInfo room = roomInfo;
        // In room type 19, a gift that doesn't support multiple anchors is blocked once more than
        // one user is checked.
        if (room != null && RoomTypes.isRoomType19(room.getRoomType()) && !supportsMultipleAnchors(selectedGift)
                && countCheckedUsers() > 1) {
            ToastUtils3.showShortToast(context, "当前礼物只能送给一位麦上主播");
            return;
        }
        // Gift 2000712 needs exactly one recipient in room type 19 and an explicit confirmation
        // before it is sent.
        if (selectedGift != null && selectedGift.getGid() == 2000712) {
            BaseRoomInfo liveRoomInfo = roomInfo;
            if (liveRoomInfo != null && RoomTypes.isRoomType19(liveRoomInfo.getRoomType()) && countCheckedUsers() > 1) {
                ToastUtils3.showShortToast(context, "只可送给单个主播哦");
                return;
            }

            new CommonConfirmCancelNoTitleDialog(context, "是否成为该主播真爱粉", "再想想", "确认", null,
                    () -> onSendConfirmed()).show();
        } else {
            // An extend-sign gift cannot be sent until its special word is filled in. The web view
            // is opened to collect it.
            if (selectedGift != null && selectedGift.getExtendSignGift() == 1) {
                if (bottomLayout != null && bottomLayout.getSendLayout() != null
                        && TextUtils.isEmpty(bottomLayout.getSendLayout().getSpecialGiftWord())) {
                    AppUtils.openGameWebView(context, roomInfo, selectedGift.getJumpUrl(), "礼物文字填写", 1);
                    // Continuous send is cancelled so a held send button doesn't retry while the
                    // word is still empty.
                    bottomLayout.getSendLayout().getGiftSendButton().cancelContinuousSend();
                    return;
                }
            }
            sendOrConfirmGift();
        }
    }

    /**
     * Re-selects the remembered gift in the current tab's list and updates the send layout. It
     * returns false without touching state when the saved tab is not the current tab or the list
     * is null or empty. If the gift is not in the list, the selection is cleared and the info
     * layout is hidden.
     */
    private boolean restoreSelectedGift(ArrayList<GiftInfo> dataList) {
        if (!isGiftSelectable() || dataList == null || dataList.isEmpty()) {
            return false;
        }
        int targetGiftId = selectedGift != null ? selectedGift.getGid() : 0;
        // A selected gift's id takes priority. Only when none is selected is the id taken from the
        // third field of the saved selection. If that field fails to parse, the id stays 0 and the
        // method returns false.
        if (targetGiftId == 0 && !TextUtils.isEmpty(DEFAULT_GIFT_POSITION)) {
            String[] parts = DEFAULT_GIFT_POSITION.split(",");
            if (parts.length >= 3) {
                try {
                    targetGiftId = Integer.parseInt(parts[2]);
                } catch (Exception ignored) {
                }
            }
        }
        if (targetGiftId == 0) return false;

        // Each gift page holds 8 gifts.
        for (int i = 0; i < dataList.size(); i++) {
            GiftInfo info = dataList.get(i);
            if (info != null && info.getGid() == targetGiftId) {
                selectedGift = info;
                lastGift = info;
                currentTabIndex = currentTabIndex2;
                // Index i maps to page i / 8 and slot i % 8. For example, i = 11 gives page 1,
                // slot 3.
                selectedPage = i / 8;
                fallbackPosition = i % 8;
                // DEFAULT_GIFT_POSITION is static, so this rewrites the saved selection for every
                // manager instance, not only this one.
                DEFAULT_GIFT_POSITION = currentTabIndex2 + "," + selectedPage + "," + targetGiftId;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(info, countCheckedUsers(), roomInfo);
                    bottomLayout.getSendLayout().setSelectNum(comboCount);
                    bottomLayout.showGiftInfoLayout(true);
                }
                return true;
            }
        }

        // The gift was not found on this tab, so the old selection must not stay shown in the
        // bottom layout.
        resetSelection();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedUsers(), roomInfo);
            bottomLayout.showGiftInfoLayout(false);
        }
        return false;
    }

    public static GiftInfo getSelectedGift(MbLiveGiftManager manager) {
        return manager.selectedGift;
    }

    /**
     * Nothing is sent when roomInfo is null. In room type 19, a gift with an empty button type
     * takes the voice-room path. Every other case uses sendGift.
     */
    private void sendOrConfirmGift() {
        BaseRoomInfo room = roomInfo;
        if (room != null) {
            if (RoomTypes.isRoomType19(room.getRoomType())) {
                if (selectedGift != null && TextUtils.isEmpty(selectedGift.getButton_type())) {
                    sendVoiceRoomGift();
                    return;
                }
            }
            sendGift();
        }
    }

    public static boolean setBusy(MbLiveGiftManager manager, boolean value) {
        manager.busy = value;
        return value;
    }

    /**
     * "0,0,-1" is the initial saved value, meaning nothing has been chosen yet. A gift object
     * alone does not count as a selection.
     */
    private boolean hasSelectedGift() {
        return selectedGift != null && !TextUtils.isEmpty(DEFAULT_GIFT_POSITION) && !DEFAULT_GIFT_POSITION.equals("0,0,-1");
    }

    public static GiftInfo setSelectedGift(MbLiveGiftManager manager, GiftInfo gift) {
        manager.selectedGift = gift;
        return gift;
    }

    private void setupGiftPager() {
        prepareViews();
        if (giftPager == null) return;

        if (parentAdapter == null) {
            parentAdapter = new GiftParentAdapter(context, giftsByTab, allGifts, initialParent);
        }
        parentAdapter.setOnChildItemClickListener(childClickListener);
        parentAdapter.setOnChildPageSelectListener(pageSelectListener);
        if (parentAdapter.getItemCount() > 0) {
            // ViewPager2 keeps this many pages on each side, so every tab page stays created while
            // the panel is open.
            giftPager.setOffscreenPageLimit(parentAdapter.getItemCount());
        }

        giftPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (context == null) return;
                GiftTabManager manager = GiftTabManager.INSTANCE;
                manager.selectTab(context, getTabLayout(MbLiveGiftManager.this), position);
                relaySelection(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this), false, "44 >>");
                relaySelection(MbLiveGiftManager.this, position, false, "55 >>");

                if (getTabLayout(MbLiveGiftManager.this) != null) {
                    // Positions below the tab count are normal tabs. The position equal to the tab
                    // count is the bag page, which is not a TabLayout tab.
                    if (position < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                        getBagIndicator(MbLiveGiftManager.this).setVisibility(View.INVISIBLE);
                        manager.applyTabTextStyle(context, getBagTitleView(MbLiveGiftManager.this), false);
                    } else {
                        getBagIndicator(MbLiveGiftManager.this).setVisibility(View.VISIBLE);
                        // -1 deselects every TabLayout tab while the bag page is showing.
                        manager.updateTabStyles(context, getTabLayout(MbLiveGiftManager.this), -1);
                        manager.applyTabTextStyle(context, getBagTitleView(MbLiveGiftManager.this), true);
                    }
                }
                showExperiencePage(3);
                setCurrentTabIndex(MbLiveGiftManager.this, position);
                // On this page, stock gifts are reloaded and the charge layout is swapped for the
                // stock-sort control. Other pages restore the charge layout and hide the gift
                // info.
                if (position == getSendMode(MbLiveGiftManager.this)) {
                    loadStockGifts("msg 0");
                    AppPreferences.getInstance().setShowSpot(true);
                    bottomLayout.showChargeLayout(false);
                    bottomLayout.showStockSort(true, getRoomInfo(MbLiveGiftManager.this).getStock_sort());
                } else {
                    bottomLayout.showChargeLayout(true);
                    bottomLayout.showGiftInfoLayout(false);
                    bottomLayout.showStockSort(false, getRoomInfo(MbLiveGiftManager.this).getStock_sort());
                }
                refreshGifts(MbLiveGiftManager.this);
            }
        });

        if (giftPager != null) {
            isLoading = false;
            giftPager.setAdapter(parentAdapter);
        } else {
            isLoading = true;
        }

        // Doubles the pager's touch slop so small drags don't switch pages.
        try {
            // This depends on private field names inside ViewPager2 and RecyclerView. Any
            // reflection failure is swallowed and the default slop stays.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(giftPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 2);
        } catch (Exception ignored) {
        }

        if (popupWindow != null && !popupWindow.isShowing() && fragment != null && fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).openAutoSelectGift(autoSelectId);
        }
        if (giftsByTab == null || giftsByTab.size() <= initialParent)
            return;
        List<GiftInfo> mData = giftsByTab.get(initialParent);
        if (mData != null && !mData.isEmpty()) {
            // If the first gift of the initial tab is the flower gift, still has time remaining
            // and is not owned, a tick is scheduled in one second. Any pending tick is removed
            // first so only one stays queued.
            if (mData.get(0).getGid() == FLOWER_GIFT_ID && mData.get(0).getRemaintime() != 0
                    && mData.get(0).getHave() == 0) {
                if (handler != null) {
                    handler.removeMessages(ACTION_SEND);
                    handler.sendEmptyMessageDelayed(ACTION_SEND, 1000);
                }
            }
        }
    }

    /**
     * Without a saved selection, the panel falls back to tab 0 with no gift and a count of 1.
     */
    private void restoreTabIndex() {
        if (hasSelectedGift()) {
            currentTabIndex = resolveSavedParent(currentTabIndex);
        } else {
            currentTabIndex = 0;
            selectedGift = null;
            selectedGid = 0;
            comboCount = 1;
        }
    }

    public static FlowerTimerHandler getHandler(MbLiveGiftManager manager) {
        return manager.handler;
    }

    /**
     * -1 means no tab is current. Otherwise the first field of the saved selection must name the
     * current tab.
     */
    private boolean isGiftSelectable() {
        if (currentTabIndex2 == -1)
            return false;
        String[] parts = splitSavedSelection();
        return parts != null && TextUtils.equals(parts[0], String.valueOf(currentTabIndex2));
    }

    /**
     * Returns early for -1, for positions beyond the gift map or the adapter, and when the grid or
     * its adapter can't be found.
     */
    private void refreshTabGift(int position) {
        if (context == null || null == parentAdapter || position == -1
                || position >= giftsByTab.size())
            return;
        if (position >= parentAdapter.getItemCount()) return;
        ViewPager2 viewPager2 = findViewPager(position);

        if (viewPager2 != null) {
            GridView gridViewTab2 = findGridView(viewPager2);
            if (gridViewTab2 != null) {
                GiftGridAdapter2 imageAdapter = getAdapterFromGrid(gridViewTab2);
                if (imageAdapter == null) {
                    return;
                }
                List<GiftInfo> giftDatas = giftsByTab.get(position);
                int gridViewTab2Selected = -1;
                // The first gift whose id equals selectedGid wins and replaces selectedGift with
                // that tab's instance.
                for (int i = 0; i < giftDatas.size(); i++) {
                    GiftInfo info = giftDatas.get(i);
                    if (info.getGid() == selectedGid) {
                        gridViewTab2Selected = i;
                        selectedGift = info;
                        break;
                    }
                }

                if (gridViewTab2Selected != -1) {
                    if (gridViewTab2Selected > 8) {
                        int p2 = gridViewTab2Selected % 8;
                        imageAdapter.refreshItem(p2, selectedGift);
                    } else {
                        imageAdapter.refreshItem(gridViewTab2Selected, selectedGift);
                    }
                }
            }
        }
    }

    public static int getRecordedTab(MbLiveGiftManager manager) {
        return manager.recordedTab;
    }

    private boolean isAnchorUser() {
        return AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1;
    }

    public static int setRecordedTab(MbLiveGiftManager manager, int value) {
        manager.recordedTab = value;
        return value;
    }

    /**
     * True when a checked user sits on mic number "0".
     */
    private boolean hasMicGiftChecked() {
        if (micUsers != null && micUsers.size() > 0) {
            for (MoreVoiceUserInfo micUser : micUsers) {
                if (micUser.getMicNum().equals("0") && micUser.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stashes the current count so restoreSelectNum can bring it back, then shows 1.
     */
    private void resetSelectNum() {
        savedSelectNum = comboCount;
        comboCount = 1;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectNum(comboCount);
        }
    }

    public static int getRecordedPage(MbLiveGiftManager manager) {
        return manager.recordedPage;
    }

    /**
     * Returns true when two calls fall within 80 ms. The timestamp is updated on every call, so a
     * steady burst keeps returning true. The first call compares against 0 and returns false.
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis() - lastUpdateTime;
        lastUpdateTime = System.currentTimeMillis();
        return currentTime < 80;
    }

    private void scrollChildPagerToStart() {
        ViewPager2 viewPager2 = findViewPager(currentTabIndex2);
        if (viewPager2 != null && viewPager2.getCurrentItem() != 0) {
            viewPager2.setCurrentItem(0, false);
        }
    }

    public static int setRecordedPage(MbLiveGiftManager manager, int value) {
        manager.recordedPage = value;
        return value;
    }

    private void resetPager() {
        scrollChildPagerToStart();
    }

    private void restoreSelectNum() {
        // -1 marks "nothing stashed", so a restore applies only once per reset.
        if (savedSelectNum != -1) {
            comboCount = savedSelectNum;
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().setSelectNum(comboCount);
            }
            savedSelectNum = -1;
        }
    }

    public static void callHandleGiftResponse(MbLiveGiftManager manager, Context context, JSONObject object) {
        manager.handleGiftResponse(context, object);
    }

    private void syncPagerSelection() {
        if (giftPager != null && parentAdapter != null && parentAdapter.getItemCount() != 0) {
            // The saved tab is resolved and applied only if it is a valid adapter position. The
            // pager moves without animation, and only when it is not already there.
            int index = resolveSavedParent(giftPager.getCurrentItem());
            if (index >= 0 && index < parentAdapter.getItemCount()) {
                currentTabIndex = index;
                if (giftPager.getCurrentItem() != index) {
                    giftPager.setCurrentItem(index, false);
                }
            }
        }
    }

    public static int getExtraTabIndex(MbLiveGiftManager manager) {
        return manager.extraTabIndex;
    }

    private void reloadGiftPanel() {
        refreshGiftPanel();
    }

    private void updateTabVisible(int needUpdateIndex, boolean showRedDot, String msg) {
        updateTabState(needUpdateIndex, showRedDot, false, msg);
    }

    public static void callRefreshUserInfo(MbLiveGiftManager manager) {
        manager.refreshUserInfo();
    }

    private void updateTabState(int needUpdateIndex, boolean showRedDot, boolean refreshNums, String msg1) {
        Logger.logDebugTagged("myGiftDataUpdate : ", "change : " + needUpdateIndex + " , visible : "
                + showRedDot + " , refresh : " + refreshNums + " , msg : " + msg1);
        // needUpdateIndex may equal the tab count, which addresses the bag rather than a tab.
        if (tabLayout != null && tabLayout.getTabCount() != 0 && needUpdateIndex >= 0 && needUpdateIndex <= tabLayout.getTabCount()) {
            Logger.logDebugTagged("myGiftDataUpdate : ", "tabCount : " + tabLayout.getTabCount());
            // Tabs listed in redDotTabs always get the badge, whatever the caller passed.
            if (redDotTabs != null && redDotTabs.size() > 0 && redDotTabs.contains(needUpdateIndex)) {
                showRedDot = true;
            }
            if (tabLayout != null && needUpdateIndex < tabLayout.getTabCount()) {
                TabLayout.Tab mTab = tabLayout.getTabAt(needUpdateIndex);
                GiftTabManager.INSTANCE.setTabBadgeVisible(mTab, showRedDot);
                if (refreshNums) {
                    refreshTab(needUpdateIndex);
                }
            }

            if (bagView != null && tabLayout != null) {
                if (needUpdateIndex == tabLayout.getTabCount()) {
                    // The bag dot is left unchanged only while the open panel is showing the bag
                    // page with the dot on, so the user doesn't see it appear on the page they are
                    // viewing.
                    if ((popupWindow != null && !popupWindow.isShowing()) || !showRedDot || giftPager.getCurrentItem() != tabLayout.getTabCount()) {
                        ViewFitterUtilKt.setVisibleOrHidden(bagView, showRedDot);
                    }
                    if (refreshNums) {
                        loadStockGifts("msg 1");
                    }
                }
            }
            boolean getVisibleTab = GiftTabManager.INSTANCE.hasVisibleTab(tabLayout);
            boolean getBagVisible = bagView != null && bagView.getVisibility() == View.VISIBLE;
            if (fragment != null) {
                // The fragment gets 1 if any tab badge or the bag dot is visible, otherwise 0.
                boolean res = getVisibleTab || getBagVisible;
                Logger.logDebugTagged("TheGiftManager : ", "index : " + needUpdateIndex + " , visible : "
                        + res + " , tabVisible : " + getVisibleTab + " , bagVisible : "
                        + getBagVisible);
                fragment.refreshGiftNew(res ? 1 : 0);
            }
        }
    }

    public static void callUpdateGiftPanel(MbLiveGiftManager manager) {
        manager.updateGiftPanel();
    }

    /**
     * Returns null as the Kotlin Unit result. A null response or null payload is ignored.
     */
    private Unit onMorningDewData(MorningDewInfo data) {
        if (data == null) return null;

        if (data.getData() != null) {
            applyMorningDewData(data.getData());
        }
        return null;
    }

    /**
     * Keeps at most one countdown per tagIndex by disposing the earlier one before starting a new
     * one. The new disposable is stored in onSubscribe.
     */
    private void scheduleGiftTimer(final int tagIndex, long timeInterval) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        if (disposables.get(tagIndex) != null) {
            disposables.get(tagIndex).dispose();
        }

        AppUtils.startCountdown(timeInterval, new g0_2<Long>() {
            @Override public void onNext(@NonNull Long aLong) {
                onGiftCountTick(MbLiveGiftManager.this, tagIndex, aLong);
            }

            @Override public void onComplete() {
                // A final tick of 0 is sent so listeners always see the countdown end, even if the
                // last onNext value was not 0.
                onGiftCountTick(MbLiveGiftManager.this, tagIndex, 0L);
                if (getDisposables(MbLiveGiftManager.this) != null
                        && getDisposables(MbLiveGiftManager.this).get(tagIndex) != null)
                    ((b) getDisposables(MbLiveGiftManager.this).get(tagIndex)).dispose();
            }

            @Override public void onSubscribe(@NonNull b d) {
                getDisposables(MbLiveGiftManager.this).put(tagIndex, d);
            }

            // Errors are dropped, so a failed countdown leaves the last tick value showing.
            @Override public void onError(@NonNull Throwable e) {
            }
        });
    }

    public static GiftPanelCallback getPanelCallback(MbLiveGiftManager manager) {
        return manager.panelCallback;
    }

    /**
     * Only the grid on the currently shown tab is updated. Progress for gifts on other tabs is not
     * applied here.
     */
    private void updateDownloadProgress(int position, String giftId, int progress) {
        if (popupWindow != null && !TextUtils.isEmpty(giftId) && giftPager != null) {
            ViewPager2 pager = findViewPager(giftPager.getCurrentItem());
            if (pager != null) {
                GridView gv = findGridView(pager);
                if (gv != null) {
                    ListAdapter adapter = gv.getAdapter();
                    if (adapter != null && adapter instanceof GiftGridAdapter2)
                        ((GiftGridAdapter2) adapter).updateDownloadState(position, giftId, progress);
                }
            }
        }
    }

    public static GiftBottomLayout getBottomLayout(MbLiveGiftManager manager) {
        return manager.bottomLayout;
    }

    public static void callShowGiftDetail(MbLiveGiftManager manager, GiftInfo info, boolean anim) {
        manager.showGiftDetail(info, anim);
    }

    public static GiftInfo getLastGift(MbLiveGiftManager manager) {
        return manager.lastGift;
    }

    public static PopupWindow getPopupWindow(MbLiveGiftManager manager) {
        return manager.popupWindow;
    }

    private void clickGridItem(ViewPager2 viewPager2, int childPosition) {
        GridView gridView = findGridView(viewPager2);
        // Only children currently laid out in the GridView can be clicked. Positions beyond its
        // child count are ignored.
        if (childPosition >= 0) {
            if (gridView != null && gridView.getChildCount() > childPosition) {
                View view = gridView.getChildAt(childPosition);
                if (view != null) {
                    long id = gridView.getItemIdAtPosition(childPosition);
                    gridView.performItemClick(view, childPosition, id);
                }
            }
        }
    }

    private void postGiftToAnchors(NSRequestParams params, String buffer, String count, int roomType) {
        params.put("anchorStr", buffer);
        params.put("giftNum", count);
        params.put("roomType", roomInfo.getRoomType());
        HttpHelper.Companion.getInstance().requestAnchorGift(MbLiveGiftManager.class, params);
    }

    public static void callRefreshGiftPanel(MbLiveGiftManager manager) {
        manager.refreshGiftPanel();
    }

    public static String setCachedText(MbLiveGiftManager manager, String text) {
        manager.cachedText = text;
        return text;
    }

    private boolean hasSelectionInTab() {
        return isGiftSelectable() && selectedGift != null;
    }

    public static GiftInfo setLastGift(MbLiveGiftManager manager, GiftInfo gift) {
        manager.lastGift = gift;
        return gift;
    }

    public static Context getContext(MbLiveGiftManager manager) {
        return manager.context;
    }

    private Unit onSendConfirmed() {
        sendOrConfirmGift();
        return null;
    }

    /**
     * The balance toast always shows. The quick-pay dialog opens only when the response has a data
     * object, and a missing diffMoney is passed as 0.
     */
    private void showInsufficientBalance(Context context, JSONObject json) {
        ToastUtils3.showToast(context.getString(com.ixvavel.sixninexiu.R.string.yue_not_enough));
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson == null) {
            return;
        }
        long money = dataJson.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(context, 0, money, null);
    }

    public static void callRefreshAfterSend(MbLiveGiftManager manager) {
        manager.refreshAfterSend();
    }
}
