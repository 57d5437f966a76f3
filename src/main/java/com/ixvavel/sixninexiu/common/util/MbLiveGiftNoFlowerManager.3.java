package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.SendGiftHintDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.base.core.adapter.GiftGridAdapter;
import app.banner.AppPreferences;
import app.base.core.util.GiftUserSelector;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GiftTabManager;
import app.base.core.util.helper.GiftVersionManager;
import app.util.GlideImageLoader;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.RoomTypes;
import app.util.SvgSafeExecutor;
import org.json.JSONObject;
import t0.a.s0.b;

/**
 * Gift panel controller. giftsByTab is keyed by tab position, the bag page sits after all named
 * tabs, and each inner page holds 8 gifts.
 */
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String CONFIRM_PROMPT = "\u795e\u79d8\u4eba\u53c2\u4e0e\u4eb2\u5bc6\u73a9\u6cd5\u5c06\u4ee5\u771f\u5b9e\u8eab\u4efd\u5c55\u793a\uff0c\u662f\u5426\u7ee7\u7eed\u8d60\u9001";
    /**
     * Static, so it is shared by every instance for the life of the process. It holds three
     * comma-separated values, and "0,0,-1" means nothing was selected.
     */
    private static String lastSelection = "0,0,-1"; // 上次选中的位置
    private GiftInfo selectedGift;
    private GiftInfo confirmedGift;
    private GiftUserSelector giftDialog;
    private View dialogView;
    private HashMap<Integer, b> countdownDisposables;
    private MbLiveGiftManager.ComboSuccessCallback comboCallback;
    private RecyclerView giftSkinRecycler;
    private RecyclerView childRecycler;
    private GiftSkinAdapter giftSkinAdapter;
    private GiftSkinAdapter secondSkinAdapter;
    private List<GiftInfo> giftList;
    private ArrayAdapter<String> listAdapter;
    private ArrayList<String> cachedList;
    private View panelView;
    private ConstraintLayout emptyLayout;
    private TabLayout tabLayout;
    private View headerView;
    private GiftParentAdapter parentAdapter;
    private UserBase targetUser;
    private PopupWindow popupWindow;
    private HashMap<String, List<GiftInfo>> giftsByCard;
    private FrameLayout bottomBarLayout;
    private MoreVoiceUserInfo clickedUser;
    private TextView giftBagText;
    private GiftBottomLayout bottomLayout;
    public ViewPager2 giftPager;
    private String giftTag;
    private int selectedPageIndex;
    private PKData pkData;
    private String autoSelectGiftId;
    private String giftParam;
    private boolean panelVisible;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private int sendCount;
    private int giftNumber;
    private String leftMessage;
    private String messageRight;
    private String curCardId;
    private String lastCardId;
    private boolean flowerTimerActive;
    private List<String> tabNames;
    private boolean adapterPending;
    private View animatingThumb;
    private int selectedTabId;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> bagGiftList;
    private GiftHandler handler;
    private int pageIndex;
    private int activeTab;
    private long lastClickTime;
    private VoiceRoomGiftView.GiftSendListener voiceGiftListener;
    private GiftParentAdapter.ChildItemClickListener childClickListener;
    private int bagCount;
    private GiftParentAdapter.ChildPageSelectListener parentItemListener;
    private Context context;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;

    /**
     * Nothing is sent here. Sending happens only in the dialog callback, through
     * onHintDialogResult.
     */
    private void showSendGiftHintDialog(GiftInfo gift, final int giftCount, String dstuid, boolean isStorage, View inView,
            boolean showTeenager, long totalPrice, String date, boolean isVoice) {
        new SendGiftHintDialog(context, showTeenager, giftCount, gift.getName(), totalPrice,
                checked -> onHintDialogResult(showTeenager, date, totalPrice, isVoice, gift, giftCount, isStorage,
                        inView, dstuid, checked))
                .show();
    }

    /**
     * Returns the value it stores so the call can be used as an expression.
     */
    public static int setSendCount(MbLiveGiftNoFlowerManager manager, int value) {
        manager.sendCount = value;
        return value;
    }

    /**
     * Does nothing when roomInfo is null. In room type 19, a selected gift with an empty button
     * type shows the default gift info instead of resetting the selection.
     */
    private void refreshPanelForRoom() {
        BaseRoomInfo info = roomInfo;
        if (info != null) {
            if (RoomTypes.isRoomType19(info.getRoomType())) {
                GiftInfo gift = selectedGift;
                if (gift != null && TextUtils.isEmpty(gift.getButton_type())) {
                    showDefaultGiftInfo();
                    return;
                }
            }
            resetSelection();
        }
    }

    /**
     * Keeps at most one thumb animating by clearing the previous one first. A null tab or a
     * missing thumb returns early and leaves the earlier animation running.
     */
    private void startThumbPulse(View tabView) {
        if (tabView == null) {
            return;
        }
        View thumb = tabView.findViewById(R.id.gift_thumb);
        if (thumb == null) {
            return;
        }
        // 先清除旧的动画
        View oldThumb = this.animatingThumb;
        if (oldThumb != null) {
            oldThumb.clearAnimation();
        }
        this.animatingThumb = thumb;
        GiftTabManager.INSTANCE.startPulseAnimation(thumb);
    }

    public static void accessParseGiftData(MbLiveGiftNoFlowerManager manager, Context context, JSONObject object) {
        manager.parseGiftData(context, object);
    }

    // 是否有上次选中的礼物参数
    private boolean hasLastSelection() {
        // Also needs a selected gift, so a stored position alone is not enough.
        return selectedGift != null && !TextUtils.isEmpty(lastSelection) && !"0,0,-1".equals(lastSelection);
    }

    /**
     * When the teenager hint is shown, the large-gift date is recorded only above 1,000,000, and a
     * checked box resets the teen hint to 0. Otherwise the large-gift date is always recorded. The
     * gift is sent only after the preferences are written.
     */
    private Unit onHintDialogResult(boolean showTeenager, String date, long totalPrice, boolean isVoice, GiftInfo gift,
            int giftCount, boolean isStorage, View inView, String dstuid, Boolean checked) {
        if (showTeenager) {
            AppPreferences.getInstance().setTeenagerHintDate(date);
            if (totalPrice > 1000000L) {
                AppPreferences.getInstance().setLargeGiftHintDate(date);
            }
            if (checked) {
                AppPreferences.getInstance().setTeenGiftHint(0);
            }
        } else {
            AppPreferences.getInstance().setLargeGiftHintDate(date);
        }
        if (isVoice) {
            // The voice-room path takes the count as a string.
            sendVoiceRoomGift(gift, "" + giftCount, isStorage, inView, false);
        } else {
            sendGift(gift, giftCount, dstuid, isStorage, inView, false);
        }
        return null;
    }

    /**
     * Does nothing until tab names and the pager exist. Bag positions come from bagGiftList and
     * named-tab positions from giftsByTab, both at 8 gifts per page.
     */
    private void selectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        List<String> tabNames = this.tabNames;
        if (tabNames != null && !tabNames.isEmpty() && giftPager != null) {
            if (isContainsGift) {
                // 包裹里没有该礼物时切到热门
                boolean found = false;
                // Reads bagGiftList whenever isContainsGift is true. If the gid is not found
                // there, the tab name is replaced before the lookup below.
                Iterator<GiftInfo> iterator = this.bagGiftList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(String.valueOf(iterator.next().getGid()), gid)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    tabName = "\u70ed\u95e8";
                }
            }
            int tabIndex;
            if (!tabName.equals("\u5305\u88f9")) {
                tabIndex = -1;
                for (int i = 0; i < this.tabNames.size(); i++) {
                    if (TextUtils.equals(tabName, this.tabNames.get(i))) {
                        tabIndex = i;
                        break;
                    }
                }
            } else {
                // 包裹页排在所有 tab 之后
                tabIndex = this.tabNames.size();
                // Exceptions from paging or selection are swallowed, and the pager keeps whatever
                // page it reached.
                try {
                    giftPager.setCurrentItem(tabIndex, false);
                    if (!TextUtils.isEmpty(gid)) {
                        ArrayList<GiftInfo> bagGifts = this.bagGiftList;
                        if (bagGifts != null) {
                            int size = bagGifts.size();
                            for (int i = 0; i < size; i++) {
                                // Position i maps to page i / 8 and slot i % 8; position 19 gives
                                // page 2, slot 3.
                                if (TextUtils.equals(gid, "" + this.bagGiftList.get(i).getGid())) {
                                    // 每页 8 个礼物
                                    selectGiftItem(tabIndex, i / 8, i % 8);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The bag index also reaches this block. It acts only if that index is below the tab
            // layout's count.
            if (tabIndex != -1) {
                TabLayout tabLayout = this.tabLayout;
                if (tabLayout != null && tabIndex < tabLayout.getTabCount()) {
                    try {
                        giftPager.setCurrentItem(tabIndex, false);
                        if (!TextUtils.isEmpty(gid)) {
                            SparseArray<List<GiftInfo>> giftsByTab = this.giftsByTab;
                            if (giftsByTab != null && tabIndex < giftsByTab.size()) {
                                List<GiftInfo> list = this.giftsByTab.get(tabIndex);
                                if (list != null) {
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        if (TextUtils.equals(gid, "" + list.get(i).getGid())) {
                                            selectGiftItem(tabIndex, i / 8, i % 8);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (giftNum != 0) {
                // The count is changed after the page switch and item selection above have already
                // been issued.
                SvgSafeExecutor.postDelayed(() -> changeSendNum(giftNum), 210L);
            }
            // Cleared so that a requested auto-selection is applied only once.
            autoSelectGiftId = "";
        }
    }

    public static int getGiftNumber(MbLiveGiftNoFlowerManager manager) {
        return manager.giftNumber;
    }

    private boolean hasMessages() {
        return !TextUtils.isEmpty(leftMessage) || !TextUtils.isEmpty(messageRight);
    }

    private void refreshTabGiftPage(int currentTabIndex) {
        if (context != null && parentAdapter != null && currentTabIndex != -1 && currentTabIndex < giftsByTab.size()) {
            if (currentTabIndex >= parentAdapter.getItemCount()) {
                return;
            }
            ViewPager2 viewPager2 = findPager(currentTabIndex);
            if (viewPager2 != null) {
                RecyclerView.Adapter adapter = viewPager2.getAdapter();
                if (adapter != null && adapter instanceof GiftChildAdapter) {
                    GiftChildAdapter childAdapter = (GiftChildAdapter) adapter;
                    if (giftsByTab != null) {
                        // Posted to the main thread. applyPageGifts reads giftsByTab when it runs,
                        // not when it is posted.
                        SvgSafeExecutor.postToMain(() -> applyPageGifts(childAdapter, currentTabIndex));
                    }
                }
            }
        }
    }

    public static void accessUpdateGiftList(MbLiveGiftNoFlowerManager manager) {
        manager.updateGiftList();
    }

    private void showDialogView() {
        View view = dialogView;
        if (view != null) {
            ViewFitterUtilKt.setViewVisibility(view, true);
        }
    }

    /**
     * Does nothing without a bottom layout or its send layout.
     */
    private void changeSendNum(int number) {
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            this.bottomLayout.getSendLayout().changeNum(number, false);
        }
    }

    public static MbLiveGiftManager.ComboSuccessCallback getComboCallback(MbLiveGiftNoFlowerManager manager) {
        return manager.comboCallback;
    }

    private void setupGiftPager() {
        hideRank();
        if (this.giftPager == null) {
            return;
        }
        // The parent adapter is built once and reused. The listeners are reattached on every call.
        if (parentAdapter == null) {
            parentAdapter = new GiftParentAdapter(context, this.giftsByTab, bagGiftList, this.activeTab);
        }
        parentAdapter.setOnChildItemClickListener(childClickListener);
        parentAdapter.setOnChildPageSelectListener(parentItemListener);
        // ViewPager2 rejects an offscreen limit below 1 other than its default. The guard keeps an
        // empty adapter from passing 0. With the limit equal to the item count, every tab page
        // stays attached once created.
        if (parentAdapter.getItemCount() > 0) {
            this.giftPager.setOffscreenPageLimit(parentAdapter.getItemCount());
        }
        // A new page callback is registered on each call to this method. Nothing here removes an
        // earlier one.
        this.giftPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                if (MbLiveGiftNoFlowerManager.getContext(manager) == null) {
                    return;
                }
                GiftTabManager tabManager = GiftTabManager.INSTANCE;
                tabManager.selectTab(MbLiveGiftNoFlowerManager.getContext(manager),
                        MbLiveGiftNoFlowerManager.getTabLayout(manager), index);
                // The tip for the old tab is shown before setCurrentTabIndex runs, so
                // getCurrentTabIndex still returns the previously selected page at this point.
                MbLiveGiftNoFlowerManager.accessShowGiftTip(manager,
                        MbLiveGiftNoFlowerManager.getCurrentTabIndex(manager), false, "44 >>");
                MbLiveGiftNoFlowerManager.accessShowGiftTip(manager, index, false, "55 >>");
                if (MbLiveGiftNoFlowerManager.getTabLayout(manager) != null) {
                    // Indexes below the tab count are named tabs. Anything at or past it is the
                    // bag page, which shows the header and passes -1 to clear the tab highlight.
                    if (index < MbLiveGiftNoFlowerManager.getTabLayout(manager).getTabCount()) {
                        MbLiveGiftNoFlowerManager.getHeaderView(manager).setVisibility(View.INVISIBLE);
                        tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getGiftBagText(manager), false);
                    } else {
                        MbLiveGiftNoFlowerManager.getHeaderView(manager).setVisibility(View.VISIBLE);
                        tabManager.updateTabStyles(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getTabLayout(manager), -1);
                        tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getGiftBagText(manager), true);
                    }
                }
                manager.resetGiftPanel(3);
                MbLiveGiftNoFlowerManager.setCurrentTabIndex(manager, index);
                // The bag page refreshes its gifts, sets the spot flag, hides the charge layout
                // and shows stock sorting. Other pages do the reverse and hide the gift info
                // layout.
                if (index == MbLiveGiftNoFlowerManager.getBagTabIndex(manager)) {
                    manager.refreshGifts("msg 0");
                    AppPreferences.getInstance().setShowSpot(true);
                    MbLiveGiftNoFlowerManager.getBottomLayout(manager).showChargeLayout(false);
                    MbLiveGiftNoFlowerManager.getBottomLayout(manager)
                            .showStockSort(true, MbLiveGiftNoFlowerManager.getRoomInfo(manager).getStock_sort());
                } else {
                    MbLiveGiftNoFlowerManager.getBottomLayout(manager).showChargeLayout(true);
                    MbLiveGiftNoFlowerManager.getBottomLayout(manager).showGiftInfoLayout(false);
                    MbLiveGiftNoFlowerManager.getBottomLayout(manager)
                            .showStockSort(false, MbLiveGiftNoFlowerManager.getRoomInfo(manager).getStock_sort());
                }
                MbLiveGiftNoFlowerManager.accessRefreshFromManager(manager);
            }
        });
        ViewPager2 giftPager = this.giftPager;
        if (giftPager != null) {
            // adapterPending records whether the pager still has to receive parentAdapter.
            adapterPending = false;
            giftPager.setAdapter(parentAdapter);
        } else {
            adapterPending = true;
        }
        // Doubles the touch slop of the RecyclerView inside ViewPager2, so a horizontal drag must
        // travel twice the system distance before the tab pager starts paging (for example 16 px
        // becomes 32 px). This reads private library fields by name. Any exception is swallowed,
        // so the default slop stays in effect.
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(this.giftPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            // 2倍系统识别滑动事件的最小距离
            touchSlopField.set(recyclerView, ((Integer) touchSlopField.get(recyclerView)).intValue() * 2);
        } catch (Exception e) {
        }
        // Auto-selection is forwarded only while a popup exists but is not showing, and only to a
        // BaseLiveCommonFragment.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && !popupWindow.isShowing()) {
            LiveRoomView2 fragment = this.fragment;
            if (fragment != null && fragment instanceof BaseLiveCommonFragment) {
                ((BaseLiveCommonFragment) fragment).openAutoSelectGift(autoSelectGiftId);
            }
        }
        // Message 1 is removed before it is re-sent, so at most one delayed message of that kind
        // is pending from here.
        SparseArray<List<GiftInfo>> giftsByTab = this.giftsByTab;
        if (giftsByTab != null) {
            int size = giftsByTab.size();
            int activeTab = this.activeTab;
            if (size > activeTab) {
                List<GiftInfo> giftInfos = this.giftsByTab.get(activeTab);
                if (giftInfos != null && !giftInfos.isEmpty() && giftInfos.get(0).getGid() == 2000424
                        && giftInfos.get(0).getRemaintime() != 0 && giftInfos.get(0).getHave() == 0) {
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.removeMessages(1);
                        this.handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
            }
        }
    }

    public static void accessUpdateSelectedGiftView(MbLiveGiftNoFlowerManager manager, GiftInfo info, boolean isSelect) {
        manager.updateSelectedGiftView(info, isSelect);
    }

    // 保存的选中 tab 是否就是当前 tab
    private boolean isSavedTabSelected() {
        // -1 means no tab is selected. The first field of the saved selection is compared with the
        // tab id.
        if (this.selectedTabId == -1) {
            return false;
        }
        String[] saved = getSavedSelection();
        return saved != null && TextUtils.equals(saved[0], String.valueOf(this.selectedTabId));
    }

    private void applyPageGifts(GiftChildAdapter childAdapter, int tabIndex) {
        childAdapter.setNewData(giftsByTab.get(tabIndex));
    }

    /**
     * Writes into the static GiftGridAdapter.selectedItemView shared by all grids. selectedGift
     * changes only when isSelect is true. Any exception leaves the views partly updated.
     */
    private void updateSelectedGiftView(GiftInfo giftInfo, boolean isSelect) {
        if (giftInfo != null) {
            ViewGroup itemView = GiftGridAdapter.selectedItemView;
            if (itemView != null) {
                try {
                    if (isSelect) {
                        selectedGift = giftInfo;
                    }
                    ImageView thumbView = (ImageView) itemView.findViewById(R.id.gift_thumb);
                    TextView nameView = (TextView) GiftGridAdapter.selectedItemView.findViewById(2131297919);
                    TextView priceView = (TextView) GiftGridAdapter.selectedItemView.findViewById(R.id.gift_price);
                    if (context != null) {
                        // The URL is the resolved base plus gid, ".png?v=" and the gift's version;
                        // gid 123 gives ".../mgift123.png?v=<version>". The image loads only when
                        // a context is present.
                        String url = DomainConfigManager.Companion.getInstance()
                                .resolveUrl("https://img.example/resource/mobile/image/gift/mgift")
                                + giftInfo.getGid() + ".png?v="
                                + GiftVersionManager.Companion.getInstance().getVersion("" + giftInfo.getGid());
                        GlideImageLoader.loadImage(context, url, thumbView, R.drawable.icon_gift_default);
                    }
                    nameView.setText(giftInfo.getName());
                    // A price of zero takes precedence over the diamond flag.
                    if (giftInfo.getPrice() == 0) {
                        priceView.setText("\u514d\u8d39");
                    } else if (giftInfo.getIs_diamond() == 1) {
                        priceView.setText(CommonUtils.formatCount(giftInfo.getPrice()) + "\u94bb\u77f3");
                    } else {
                        priceView.setText(CommonUtils.formatCount(giftInfo.getPrice()) + "\u4e5d\u5e01");
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static GiftBottomLayout getBottomLayout(MbLiveGiftNoFlowerManager manager) {
        return manager.bottomLayout;
    }

    public static PopupWindow getPopupWindow(MbLiveGiftNoFlowerManager manager) {
        return manager.popupWindow;
    }

    private boolean isAnchorUser() {
        UserBase user = AppGlobals.currentUser;
        return user != null && user.getIs_anchor() == 1;
    }

    // 更新礼物的折扣倒计时，剩余时间为 0 时取消折扣
    private void updateGiftCountdown(int gid, long remainTime) {
        SparseArray<List<GiftInfo>> giftsByTab = this.giftsByTab;
        if (giftsByTab != null && giftsByTab.size() > 0) {
            for (int tabIndex = 0; tabIndex < this.giftsByTab.size(); tabIndex++) {
                List<GiftInfo> list = this.giftsByTab.get(tabIndex);
                if (list != null && list.size() > 0) {
                    for (int position = 0; position < list.size(); position++) {
                        if (list.get(position).getGid() == gid) {
                            // At zero the discount flag and tag are cleared in the list itself. A
                            // page rebuilt later therefore shows no discount.
                            if (remainTime == 0L) {
                                GiftInfo info = list.get(position);
                                info.setIs_discount(0);
                                info.setLtag("");
                            }
                            if (remainTime < 300L) {
                                ViewPager2 giftPager = this.giftPager;
                                if (giftPager != null) {
                                    int currentItem = giftPager.getCurrentItem();
                                    ViewPager2 pager = findPager(currentItem);
                                    // A visible cell is touched only when the gift lies on the
                                    // displayed tab and on the displayed inner page. Position 13
                                    // is on page 1 (13 / 8) in slot 5 (13 % 8).
                                    if (pager != null && tabIndex == currentItem && position / 8 == pager.getCurrentItem()
                                            && pager.getChildCount() > 0) {
                                        View childAt = pager.getChildAt(0);
                                        if (childAt instanceof RecyclerView) {
                                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt)
                                                    .getLayoutManager();
                                            // Requires exactly one attached page view in the inner
                                            // pager; otherwise only the data in the list changes.
                                            if (layoutManager != null && layoutManager.getChildCount() > 0
                                                    && layoutManager.getChildCount() == 1) {
                                                View pageView = layoutManager.getChildAt(0);
                                                if (pageView != null) {
                                                    GridView gridView = (GridView) pageView.findViewById(R.id.mblive_room_gift_gridview);
                                                    if (gridView != null && gridView.getAdapter() != null) {
                                                        ListAdapter adapter = gridView.getAdapter();
                                                        if (adapter instanceof GiftGridAdapter && list.size() > 0) {
                                                            ((GiftGridAdapter) adapter).updateCountdown(position % 8, remainTime);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public static GiftInfo getConfirmedGift(MbLiveGiftNoFlowerManager manager) {
        return manager.confirmedGift;
    }

    public static String setGiftTag(MbLiveGiftNoFlowerManager manager, String giftTag) {
        manager.giftTag = giftTag;
        return giftTag;
    }

    // 礼物页面是否初始化
    private boolean isGiftDataReady() {
        // True only once the parent adapter, the tab names and the per-tab gift lists all exist
        // and are non-empty.
        if (parentAdapter != null) {
            List<String> tabNames = this.tabNames;
            if (tabNames != null && !tabNames.isEmpty()) {
                SparseArray<List<GiftInfo>> giftsByTab = this.giftsByTab;
                if (giftsByTab != null && giftsByTab.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each retry asks for one fewer remaining attempt.
     */
    private void onRetry(int retryCount) {
        requestGiftData(retryCount - 1);
    }

    private void onGiftSelected(GiftInfo giftInfo) {
        updateSendLayout();
    }

    public static void accessResetPanel(MbLiveGiftNoFlowerManager manager) {
        manager.resetPanel();
    }

    public static Context getContext(MbLiveGiftNoFlowerManager manager) {
        return manager.context;
    }

    // 0 号麦的用户是否被选中
    private boolean hasOwnerMicChecked() {
        // True only if a user on mic "0" is checked. An empty or null list gives false.
        ArrayList<MoreVoiceUserInfo> list = micUsers;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo info = micUsers.get(i);
                if (info.getMicNum().equals("0") && info.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void refreshPkUsers() {
        // PK users are pushed only when both the selector and the PK data exist.
        if (giftDialog != null) {
            PKData pkData = this.pkData;
            if (pkData != null) {
                List<PKAnchorInfo> user = pkData.getUser();
                giftDialog.setUsers(user);
            }
        }
    }

    public static GiftInfo setConfirmedGift(MbLiveGiftNoFlowerManager manager, GiftInfo info) {
        manager.confirmedGift = info;
        return info;
    }

    public static void accessOnPanelDismiss(MbLiveGiftNoFlowerManager manager) {
        manager.onPanelDismiss();
    }

    /**
     * lastClickTime is overwritten on every call. A run of taps each under 80 ms apart all count
     * as repeats. On the first call lastClickTime is 0, so the result is false.
     */
    private boolean isDoubleClick() {
        long interval = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return interval < 80L; // 80ms内视为连点
    }
}
