package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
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

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.db.StealthPermissions;
import app.live.core.manager.AppSettings;
import app.banner.GiftBannerPopup;
import app.data.Analytics;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.util.GiftTabManager;
import app.live.core.manager.util.GsonUtils;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.PartyDialogState;
import app.util.RoomTypes;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils3;
import app.live.core.user.UserInfoListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reactive.core.disposables.Disposable;

// Manages the no-flower gift panel: showing and hiding it, tab and page selection,
// parsing and loading gift lists, and sending gifts.
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver
        implements View.OnClickListener, LiveRoomView {

    private static final String LOG_PREFIX = "MbLiveGiftNoFlowerManager : ";
    private static final String TMP_ID_KEY = "tmp_id";
    private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
    private static final String CANCEL_TEXT = "取消";
    public static final int FLOWER_GIFT_ID = 2000424;
    public static final int FLOWER_GIFT_GID = 2001530;
    private static final int MSG_REFRESH_COUNTDOWN = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";

    public static boolean isPanelShown = false;

    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private AccountIdentityDialog identityDialog;
    private GiftInfo currentGiftInfo;
    private GiftInfo selectedGift;
    private GiftInfo confirmedGift;
    private VoiceRoomGiftView voiceRoomGiftView;
    StealthPermissions dataHolder;
    GiftBannerPopup giftDialog;
    GiftExperienceLayout experienceLayout;
    private GiftGridAdapter2 giftAdapter;
    HashMap<Integer, Disposable> countdownDisposables;
    MbLiveGiftManager.ComboSuccessCallback comboCallback;
    private RecyclerView giftSkinRecycler;
    private RecyclerView childRecycler;
    //单个礼物对象
    private List<GiftInfo> giftList;
    private View panelView;
    private TextView tipTextView;
    private ConstraintLayout panelLayout;
    private TabLayout tabLayout;
    private View bagEntryView;
    private View contentView;
    private GiftParentAdapter parentAdapter;
    private List<Integer> gidList;
    private UserBase currentUser;
    private List<Integer> pendingIndexes;
    private PopupWindow popupWindow;
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    //多人麦位模式下，点击麦位
    private MoreVoiceUserInfo clickedUser;
    private GiftBottomLayout bottomLayout;
    public ViewPager2 giftPager;
    public String curCardId2;
    private int currentTabIndex;
    private PKData pkData;
    private String extraParam;
    private String extraValue;
    private boolean isFirstTab;
    private boolean isBlocked;
    private boolean isRefreshing;
    private String lastRequestKey;
    //礼物选中的数量
    public int selectNum;
    private int selectedGid;
    private int currentPage;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> userList;
    private int lastHaveCount;
    private int curPageIndex;
    private String leftMessage;
    private String messageRight;
    private int giftCounter;
    private List<String> tabNames;
    private View emptyView;
    private boolean isLoading;
    private int storePageIndex;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> giftList2;
    private GiftHandler handler;
    private int panelYOffset;
    private int activeTab;
    private boolean hasSelection;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener;
    private GiftParentAdapter.OnChildItemClickListener childItemClickListener;
    private int lastParentPosition;
    private int lastPageIndex;
    private GiftParentAdapter.OnChildPageSelectListener childPageSelectListener;
    private Context context;
    private View rootView;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;
    private UserInfoListener userListener;

    /**
     * Applies a freshly loaded stock (bag) list to the page at storePageIndex. With
     * resetStockPage, tab, page, count and selection state are reset before the data swap. Without
     * it, only the data is replaced and the current page is kept.
     */
    public void updateGiftData(ArrayList<GiftInfo> giftData, boolean resetStockPage) {
        if (context == null || parentAdapter == null) {
            return;
        }
        // -1 means there is no stock page. The index must also be below the adapter's page count,
        // so with 3 pages only 0 to 2 pass.
        if (storePageIndex == -1 || storePageIndex >= parentAdapter.getItemCount()) {
            return;
        }
        if (resetStockPage) {
            currentTabIndex = storePageIndex;
            lastParentPosition = 0;
            lastPageIndex = -1;
            currentPage = 0;
            // The selected count goes back to 1 because the selection is cleared just below.
            selectNum = 1;
            resetPanelState();
            parentAdapter.setNewDataAndResetStorePage(giftData);
            // The pager is only moved when it is not already on the stock page, and the jump is
            // never animated.
            if (giftPager != null && giftPager.getCurrentItem() != storePageIndex) {
                giftPager.setCurrentItem(storePageIndex, false);
            }
            resetPagerToFirst();
            // Deferred by 80 ms so it runs after the data swap and page jump above.
            SvgSafeExecutor.postDelayed(() -> reloadGiftPanel(), 80L);
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                // The selection was reset, so the send bar's gift is cleared and its info layout
                // hidden, keeping it in step.
                bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
                bottomLayout.showGiftInfoLayout(false);
            }
            return;
        }
        parentAdapter.setNewData(giftData, storePageIndex);
        // The delayed scroll is only queued when restoreSelection reports that it found something
        // to restore.
        if (restoreSelection(giftData)) {
            SvgSafeExecutor.postDelayed(() -> scrollToDefaultGift(), 120L);
        }
    }

    @Override
    public void hideInput() {
        // The clicked mic-seat user is dropped both here and in the voice-room view, so a later
        // send does not target it.
        if (clickedUser != null) {
            clickedUser = null;
        }
        if (voiceRoomGiftView != null) {
            voiceRoomGiftView.setCurrentClickedUser(null);
        }
    }

    /**
     * Order matters here. The empty view's animation must be cleared before resetPanelState nulls
     * emptyView, or that animation can no longer be reached.
     */
    public void resetGiftPanel(int tag) {
        dismissPanel(false);
        if (GiftGridAdapter2.selectedItemLayout != null) {
            GiftGridAdapter2.selectedItemLayout.setBackgroundResource(0);
        }
        // The confirmed gift is marked unselected so its grid item stops showing as picked.
        updateGiftSelectState(confirmedGift, false);
        if (emptyView != null) {
            emptyView.clearAnimation();
        }
        resetPanelState();
        ViewFitterUtilKt.setViewVisibility(giftSkinRecycler, false);
        ViewFitterUtilKt.setViewVisibility(childRecycler, false);

        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
        }
    }

    @Override
    public void clearGifts() {
        // In landscape the panel is never shown.
        if (CommonUtils.isLandscape()) {
            return;
        }
        // Any exception in this block is caught and ignored. A failure partway, such as a null
        // roomInfo below, skips every later step without notice.
        try {
            if (context instanceof Activity
                    && (((Activity) context) == null || ((Activity) context).isFinishing())) {
                return;
            }

            boolean hasData = hasGiftData();
            // Without gift data, the panel is not shown. isRefreshing is set and the empty state
            // is shown instead.
            if (!hasData) {
                Logger.logDebugTagged("MbLiveGiftNoFlowerManager",
                        "wait gift data before show, curCardIdEmpty=" + TextUtils.isEmpty(getCurCardId()));
                isRefreshing = true;
                showEmpty();
                return;
            }
            isRefreshing = false;

            Logger.logDebugTagged("MbLiveGiftNoFlowerManager", "show no-flower gift panel, tabCount="
                    + (tabNames == null ? 0 : tabNames.size())
                    + ", giftMapSize=" + (giftsByTab == null ? 0 : giftsByTab.size())
                    + ", curCardIdEmpty=" + TextUtils.isEmpty(getCurCardId()));
            Analytics.onEventGlobal("999324");

            // The manager treats -1 as "not yet measured". The navigation bar height is then
            // computed once and reused as the popup's bottom offset.
            if (panelYOffset == -1) {
                panelYOffset = ViewFitterUtilKt.getNavigationBarHeight((Activity) context, false);
            }

            hideRank();
            // If a popup already exists, it is shown at once and refreshed afterwards. Otherwise
            // initPanel builds it before it is shown.
            if (popupWindow != null) {
                Logger.logVerbose("直接弹出，弹出后去刷新");
                showCountdown();
                if (rootView != null) {
                    if (isFirstTab) {
                        setVolume(-1);
                    }
                    if (popupWindow != null && rootView != null) {
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, panelYOffset);
                    }
                    fetchNoFlowerData();
                }
                if (emptyView != null) {
                    GiftTabManager.INSTANCE.startPulseAnimation(emptyView);
                }
                // This call issues a user-info request tagged with this class. Its completion
                // callback does nothing.
                cancelHttpRequests();
            } else {
                Logger.logVerbose("加载后弹出");
                initPanel();
                if (popupWindow != null && rootView != null) {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, panelYOffset);
                    fetchNoFlowerData();
                }
            }

            PlaySvgHelper.INSTANCE.setPlayState(1);
            PartyDialogState.INSTANCE.setWebDialogShowing(true);

            // When a gift was picked earlier, its page and selection are restored, and the list is
            // refreshed 120 ms later. Otherwise listeners get an empty GiftInfo.
            if (selectedGift != null) {
                syncPageIndex();
                refreshSelectedGift();
                SvgSafeExecutor.postDelayed(() -> {
                    refreshGiftList();
                }, 120);
            } else {
                notifyGiftSelected(new GiftInfo());
            }
            refreshGifts("msg 3");
            if (RoomTypes.isRoomType19(roomInfo.getRoomType())) {
                if (voiceRoomGiftView != null) {
                    voiceRoomGiftView.setRoomInfo(roomInfo);
                    voiceRoomGiftView.refreshVoiceView();
                }
            }
            // curPageIndex is the mode set through setMode. Mode 1 loads the gift bag.
            if (curPageIndex == 1) {
                loadGiftBagIfNeeded();
            }
            updateNamingState();
            updatePanelState();
            queryGiftInfo();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /** 重置面板状态 */
    public void resetPanelState() {
        clearSelection();
        emptyView = null;
    }

    @Override
    public void setGiftListener(MbLiveGiftManager.ComboSuccessCallback listener) {
        this.comboCallback = listener;
    }

    public boolean isShowing2() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void setClickedUser(MoreVoiceUserInfo moreInfo) {
        clickedUser = moreInfo;
        if (voiceRoomGiftView != null) {
            voiceRoomGiftView.setCurrentClickedUser(moreInfo);
        }
    }

    /**
     * Returns the grid adapter of page activeTab. Returns null when the pager is missing, the page
     * has no adapter, or the adapter is not a GiftChildAdapter.
     */
    public GiftGridAdapter2 getCurrentChildAdapter() {
        if (giftPager != null) {
            ViewPager2 pager = findPager(activeTab);
            if (pager != null && pager.getAdapter() != null) {
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (adapter instanceof GiftChildAdapter) {
                    return ((GiftChildAdapter) adapter).getOneAdapter();
                }
            }
        }
        return null;
    }

    @Override
    public void setMode(int is2024MorningDew) {
        // The mode is kept in curPageIndex, where clearGifts reads it later.
        curPageIndex = is2024MorningDew;
        if (is2024MorningDew == 1) {
            setVolume(-1);
        }
    }

    /**
     * 解析礼物数据
     */
    public void parseGiftList(String result) {
        // A null result does nothing. A missing "data" array throws inside the try and is ignored.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray giftArray = jsonObject.optJSONArray("data");

                for (int i = 0; i < giftArray.length(); i++) {
                    JSONObject gift = giftArray.getJSONObject(i);
                    if (this.giftList != null) {
                        this.giftList.clear();
                    }
                    // Each entry replaces giftList with a new one-element list. After the loop,
                    // only the last entry remains in it.
                    this.giftList = new ArrayList<>();
                    this.currentGiftInfo = parseGiftInfo(gift);
                    this.giftList.add(this.currentGiftInfo);
                    // lastHaveCount holds the previous "have" value. For example, going from 2 to
                    // 5 updates tab 0 and, when enabled, passes 3 to refreshGiftNew; lastHaveCount
                    // then becomes 5. A drop from 5 to 1 passes -4.
                    if (this.currentGiftInfo.getHave() > this.lastHaveCount) {
                        updateTabVisibility(0, true, "33 >>");
                    }

                    if (AppSettings.getInstance().isGiftRefreshEnabled()) {
                        this.fragment.refreshGiftNew(this.currentGiftInfo.getHave() - this.lastHaveCount);
                    }
                    this.lastHaveCount = this.currentGiftInfo.getHave();
                }

                // Only applied when tab 0 is current and the last selected parent position is the
                // active tab.
                if (currentTabIndex == 0 && lastParentPosition == activeTab) {
                    GiftGridAdapter2 adapter = getCurrentChildAdapter();
                    if (adapter != null) {
                        adapter.prependGifts(giftList);
                        // 替换 giftsByTab 中该页的第一个礼物
                        if (giftsByTab != null && giftsByTab.size() > activeTab) {
                            List<GiftInfo> groupGifts = giftsByTab.get(activeTab);
                            // The first gift of the cached group is swapped only when it has
                            // FLOWER_GIFT_ID. Otherwise the cached group stays as it was.
                            if (groupGifts != null && groupGifts.size() > 0 && groupGifts.get(0).getGid() == FLOWER_GIFT_ID) {
                                groupGifts.remove(0);
                                groupGifts.addAll(0, giftList);
                                giftsByTab.put(activeTab, groupGifts);
                            }
                        }
                        if (giftList != null && giftList.size() != 0) {
                            GiftInfo firstGift = giftList.get(0);
                            // A countdown tick is queued only for a gift with time remaining and
                            // none owned. Removing pending ticks first keeps at most one in the
                            // queue.
                            if (firstGift.getRemaintime() != 0 && firstGift.getHave() == 0 && handler != null) {
                                handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                                handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                            }
                        }
                    }
                }

                if (handler != null) {
                    // The next gift video download is started 1.5 s after parsing.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            GiftVideoDownManager.Companion.getInstance().downNextGift();
                        }
                    }, 1500);
                }
            } catch (Exception e) {
                // 忽略解析异常
            }
        }
    }

    @Override
    public void release() {
        if (micUsers != null) {
            micUsers.clear();
        }
        if (userList != null) {
            userList.clear();
        }
        if (giftList2 != null) {
            giftList2.clear();
        }
        if (giftsByTab != null) {
            giftsByTab.clear();
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        currentGiftInfo = null;
        if (giftAdapter != null) {
            giftAdapter = null;
        }
        if (giftDialog != null) {
            giftDialog.dismissPopup();
            giftDialog.release();
            giftDialog = null;
        }
        if (dataHolder != null) {
            dataHolder = null;
        }
        if (experienceLayout != null) {
            experienceLayout = null;
        }
        if (userListener != null) {
            ZalvoTiaApplication.getUserManager().removeUserListener(userListener);
            userListener = null;
            Logger.logWithTag("charge", "MBLiveGiftManager\u6267\u884c\u4e86finalize()\u4e2dremove(iUserManager)");
        }
        if (handler != null) {
            // This removes every pending message and runnable on the handler, including countdown
            // ticks and the queued video download.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregistering runs before context is nulled.
        unregisterReceiver();
        if (context != null) {
            context = null;
        }
        if (emptyView != null) {
            emptyView.clearAnimation();
            emptyView = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (panelView != null) {
            panelView = null;
        }
        if (fragment != null) {
            fragment = null;
        }
        if (dismissListenerRef != null) {
            dismissListenerRef = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        if (popupWindow != null) {
            // The dismiss listener is detached before dismissing, so tearing down the popup does
            // not run dismiss handling.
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
        if (panelLayout != null) {
            panelLayout = null;
        }
        if (parentAdapter != null) {
            parentAdapter.setOnChildItemClickListener(null);
            parentAdapter.setOnChildPageSelectListener(null);
            parentAdapter = null;
        }
        if (voiceRoomGiftView != null) {
            voiceRoomGiftView.setOnVoiceRoomGiftClickListener(null);
            voiceRoomGiftView.release();
            voiceRoomGiftView = null;
        }
        if (childItemClickListener != null) {
            childItemClickListener = null;
        }
        if (countdownDisposables != null) {
            // Each countdown subscription is disposed before the map is cleared and dropped.
            for (Integer key : countdownDisposables.keySet()) {
                Disposable disposable = countdownDisposables.get(key);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
            countdownDisposables.clear();
            countdownDisposables = null;
        }
        HttpHelper.Companion companion = HttpHelper.Companion;
        // This cancels every request tagged with this class, including the stock list load and the
        // user-info call.
        companion.getInstance().cancelRequests(MbLiveGiftNoFlowerManager.class);
        // Requests tagged GiftInfoResultNew are cancelled only when the live-room count is 1 or
        // less. With more rooms they are left running.
        if (ZalvoTiaApplication.getApp().liveRoomCount <= 1) {
            companion.getInstance().cancelRequests(GiftInfoResultNew.class);
        }
    }

    /**
     * 点击了送出礼物按钮
     *
     * @param gift
     * @param isStorage
     * @param view
     * @param isMoreMic
     */
    public void onGiftSendClicked(final GiftInfo gift, boolean isStorage, View view, boolean isMoreMic) {
        if ((gift.getGid() == 2000257
                || gift.getGid() == 2000084
                || gift.getGid() == 2000085
                || gift.getGid() == 2000086)
                && selectNum > 5) {
            StringBuilder msg = new StringBuilder();
            msg.append("您确定要在本房间发放").append(selectNum).append("个").append(gift.getName()).append("?");
            showBatchSendConfirmDialog(gift, isStorage, view, msg.toString(), isMoreMic);
            return;
        } else if (isMoreMic) {
            confirmSendGift(gift, isStorage, view);
            return;
        }
        sendGift(gift, isStorage, view);
    }

    @Override
    public void hideGiftPanel() {
        if (giftDialog != null) {
            if (pkData != null) {
                giftDialog.setPkUser(pkData.getUser());
            }
        }
    }

    /**
     * 发送礼物方法
     *
     * @param giftInfo
     * @param isStock
     * @param view
     */
    public void sendGift(final GiftInfo giftInfo, boolean isStock, View view) {
        // This gift always asks for confirmation before sending. The target uid comes from
        // currentUser, which must not be null here.
        if (giftInfo.getGid() == 2000084) {
            String msg = "该礼物价值由房主和管理们平均分配，您是否确定赠送？";
            showGiftConfirmDialog(giftInfo, isStock, view, msg, false);
            return;
        } else {
            sendGiftOneKey(giftInfo, selectNum, currentUser.getUid() + "", isStock, view);
        }
    }

    @Override
    public void onGiftNumberSelected(GiftInfo giftInfo, String number) {
        updateGiftNumber(giftInfo, number, false);
    }

    public void refreshGifts(String msg) {
        loadStockGiftList(msg, false);
    }

    public void onQinmiMessage(QinmiGiftMessageBean.DataBean dataBean) {
        // The tip is shown when either side of the message is non-empty, and a null side becomes
        // "". Otherwise the gift info is queried instead.
        if (dataBean != null
                && (!TextUtils.isEmpty(dataBean.getMessageLeft()) || !TextUtils.isEmpty(dataBean.getMessageRight()))) {
            leftMessage = dataBean.getMessageLeft() == null ? "" : dataBean.getMessageLeft();
            messageRight = dataBean.getMessageRight() != null ? dataBean.getMessageRight() : "";
            showQinmiTip();
            return;
        }
        queryGiftInfo();
    }

    // 加载包裹（库存）礼物列表
    public void loadStockGiftList(String msg, boolean isNeedResetIndex) {
        Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "包裹礼物加载 msg : " + msg);
        // No request is made without a logged-in user, giftList2 or roomInfo.
        if (AppGlobals.currentUser != null && giftList2 != null && roomInfo != null) {
            HttpHelper.Companion.getInstance().getGiftListWithOrder(
                    MbLiveGiftNoFlowerManager.class,
                    "" + roomInfo.getRid(),
                    "" + AppSettings.getInstance().getActNewUserGift(),
                    getCurCardId(),
                    curCardId2,
                    new Function2<BaseResultInfo, String, Unit>() {
                        @Override
                        public Unit invoke(BaseResultInfo baseResultInfo, String response) {
                            Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "库存礼物加载结束");
                            if (response != null) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    int code = json.optInt("code");
                                    // The list is cleared only on code 200, so any other code or a
                                    // parse failure keeps the previous stock list.
                                    if (code == 200) {
                                        JSONArray dataArray = json.optJSONArray("data");
                                        // The shared stock list is refilled in server order, then
                                        // handed to updateGiftData with the caller's reset flag.
                                        getGiftList3(MbLiveGiftNoFlowerManager.this).clear();
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject item = dataArray.getJSONObject(i);
                                            String jsonStr = item.toString();
                                            GiftInfo gift = GsonUtils.fromJson2(jsonStr, GiftInfo.class);
                                            getGiftList3(MbLiveGiftNoFlowerManager.this).add(gift);
                                        }
                                        Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "库存礼物加载完成");
                                        updateGiftData(getGiftList3(MbLiveGiftNoFlowerManager.this), isNeedResetIndex);
                                    } else {
                                        Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "库存礼物加载失败 1");
                                        ToastUtils3.showToast(json.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "库存礼物加载失败 2");
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    },
                    new Function2<Integer, String, Unit>() {
                        @Override
                        public Unit invoke(Integer errorCode, String errorMsg) {
                            Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "库存礼物加载失败 0");
                            return null;
                        }
                    }
            );
        }
    }

    /**
     * Despite its name, this only sends a user-info request tagged with this class.
     */
    public void cancelHttpRequests() {
        HttpHelper.Companion.getInstance().getUserInfo(
                MbLiveGiftNoFlowerManager.class,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();
        // Only the gift bag entry is handled here.
        if (id != R.id.llGiftBag) {
            return;
        }
        // giftCounter is the bag tab's index. A click while already on it does nothing.
        if (currentTabIndex == this.giftCounter) {
            return;
        }
        // The bag tab must exist in the adapter before switching to it.
        if (parentAdapter != null && parentAdapter.getItemCount() > this.giftCounter) {
            updateTabVisibility(giftCounter, false, "00 >>>");
            // The switch animates only when the bag tab is next to the current one. For example,
            // from tab 2 to bag tab 3 it scrolls smoothly, while from tab 0 it jumps.
            if (currentTabIndex + 1 == this.giftCounter) {
                isLoading = true;
            } else {
                isLoading = false;
            }
            currentTabIndex = giftCounter;
            restoreSelectedGid(6);
            this.giftPager.setCurrentItem(currentTabIndex, isLoading);
        }
    }
}
