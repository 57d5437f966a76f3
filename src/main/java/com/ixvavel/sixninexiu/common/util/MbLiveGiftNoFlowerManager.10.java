package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.util.GiftTabManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.login2.SimpleCallback;

/**
 * Gift panel controller for a live room, acting as a broadcast receiver, a click listener and a
 * room view. It does nothing further when built in landscape.
 */
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver
        implements View.OnClickListener, LiveRoomView {
    private static final String LOG_PREFIX = "MbLiveGiftNoFlowerManager : ";
    private static final String TMP_ID_KEY = "tmp_id";
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String SWITCH_KEY = "MbLiveGiftNoFlowerManager_Switch";
    private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
    private static final String CANCEL_TEXT = "取消";

    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";

    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private GiftSkinAdapter giftSkinAdapter;
    private ArrayAdapter<String> listAdapter;
    private View panelView;
    private TabLayout tabLayout;
    private View bagEntryView;
    private GiftParentAdapter parentAdapter;
    private UserBase currentUser;
    private PopupWindow popupWindow;
    private FrameLayout bottomBarLayout;
    private MoreVoiceUserInfo clickedUser;
    private TextView nicknameView;
    public ViewPager2 giftPager;
    private View contentView;
    private int activeTab;
    /**
     * Room and card id strings start as "" rather than null, so string checks need no null test.
     */
    private String lastRoomId = "";
    private String curCardId = "";
    private String cardId = "";

    private boolean isBlocked = false;
    private boolean isInitialized = false;
    private boolean isRefreshing = false;
    private String tabName = "";
    private boolean isPanelVisible = false;

    private int roomType = 0;
    public int sendCount = 1;
    private int selectedPosition = -1;
    private int selectedPage = 0;
    private boolean isBagSelected = false;
    private ArrayList<MoreVoiceUserInfo> micUsers = new ArrayList<>();
    private List<UserBase> userList = new ArrayList<>();
    private int lastHaveCount = 0;
    private int giftHaveCount = 0;
    private int bagCount = 0;
    private String giftName = "";
    private String giftIcon = "";
    private String giftDesc = "";
    private String actionUrl = "";
    private String tipText = "";
    private boolean isFirstShow = false;
    private int pageIndex = 0;
    private List<String> tabTitles = null;
    private boolean isTabInit = false;
    private View emptyView = null;
    private boolean isScrolling = false;
    private int lastTabIndex = -1;
    private SparseArray<List<GiftInfo>> giftPages = new SparseArray<>();
    private ArrayList<GiftInfo> giftList = new ArrayList<>();
    private PanelHelper panelHelper = new PanelHelper(this);
    private int pendingIndex = -1;
    private int retryCount = 0;
    private boolean isFirstLoad = true;
    private long lastClickTime = 0L;

    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener = new VoiceRoomGiftView.OnVoiceRoomGiftClickListener() {
        @Override
        public void onProfileClick() {
            // Dismiss is called only for a popup that exists and is showing.
            if (MbLiveGiftNoFlowerManager.getPopupWindow(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getPopupWindow(MbLiveGiftNoFlowerManager.this).isShowing()) {
                MbLiveGiftNoFlowerManager.this.dismissPopup();
            }
        }

        @Override
        public void onSendObjectClick(View v, LinearLayout llSetMuBan) {
            // These guards also cover a manager built in landscape, where context, rootView and
            // fragment were never assigned.
            if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getRootView(MbLiveGiftNoFlowerManager.this) == null) return;
            if (MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this) == null || llSetMuBan == null) return;

            int[] location = new int[2];
            // If v is null, location stays {0, 0} and the y offset below becomes close to the full
            // screen height.
            if (v != null) v.getLocationOnScreen(location);

            LayoutInflater inflate = MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getContext().getLayoutInflater();
            View view = inflate.inflate(R.layout.mb_live_gift_num_list, null);
            ListView listView = view.findViewById(R.id.chat_list);

            // The popup is exactly as wide as the layout it opens from. Its height wraps the list.
            PopupWindow popupWindow = new PopupWindow(view, llSetMuBan.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);


            // The cached list is created once and then cleared and refilled in place on every
            // open. The adapter is built over this same instance, so swapping in a new list would
            // leave the adapter showing stale names.
            if (MbLiveGiftNoFlowerManager.getCachedList(MbLiveGiftNoFlowerManager.this) == null) {
                MbLiveGiftNoFlowerManager.setCachedList(MbLiveGiftNoFlowerManager.this, new ArrayList<>());
            }
            MbLiveGiftNoFlowerManager.getCachedList(MbLiveGiftNoFlowerManager.this).clear();
            if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this) != null
                    && (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 666
                    || MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 999)) {
                for (UserBase kid : (List<UserBase>) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this)) {
                    MbLiveGiftNoFlowerManager.getCachedList(MbLiveGiftNoFlowerManager.this).add(kid.getNickname());
                }
            } else {
                for (UserBase kid : MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData()) {
                    MbLiveGiftNoFlowerManager.getCachedList(MbLiveGiftNoFlowerManager.this).add(kid.getNickname());
                }
            }
            if (MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this) == null) {
                MbLiveGiftNoFlowerManager.setListAdapter(MbLiveGiftNoFlowerManager.this,
                        new ArrayAdapter<>(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                                R.layout.ns_mblive_pop_chat_to_item,
                                MbLiveGiftNoFlowerManager.getCachedList(MbLiveGiftNoFlowerManager.this)));
            }
            listView.setAdapter(MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this));
            // The adapter may already exist from an earlier open, and its backing list was changed
            // in place, so it must be told to refresh.
            MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this).notifyDataSetChanged();
            // The position indexes the same source that filled the names: the user list for rid
            // 666 or 999, otherwise getmToData(). Both branches here must pick the same source, or
            // the title and the target will not match the tapped row.
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                // Dismissing comes before the roomInfo check, so the popup closes even when no
                // target can be set.
                popupWindow.dismiss();
                if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this) == null) return;
                if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 666
                        || MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 999) {
                    MbLiveGiftNoFlowerManager.getTitleView(MbLiveGiftNoFlowerManager.this).setText(
                            ((UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position)).getNickname());
                    // An entry with uid 0 is not used directly. The target is rebuilt from the
                    // room's artist uid and nickname.
                    if (((UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position)).getUid() == 0) {
                        MbLiveGiftNoFlowerManager.setCurrentUser(MbLiveGiftNoFlowerManager.this,
                                new UserBase(MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getArtistuid(),
                                        MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getNickname()));
                    } else {
                        MbLiveGiftNoFlowerManager.setCurrentUser(MbLiveGiftNoFlowerManager.this,
                                (UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position));
                    }

                } else {
                    MbLiveGiftNoFlowerManager.getTitleView(MbLiveGiftNoFlowerManager.this).setText(
                            MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position).getNickname());
                    if (MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position).getUid() == 0) {
                        MbLiveGiftNoFlowerManager.setCurrentUser(MbLiveGiftNoFlowerManager.this,
                                new UserBase(Long.valueOf(MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getArtistuid()),
                                        MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getNickname()));
                    } else {
                        MbLiveGiftNoFlowerManager.setCurrentUser(MbLiveGiftNoFlowerManager.this,
                                MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position));
                    }

                }
            });

            // Outside touch, focus and a non-null transparent background together let taps outside
            // the popup and the back key close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The two width/2 terms cancel exactly, since the same integer value is added and
            // subtracted, so xoff is always the anchor's left plus 11dp. For example, width 301,
            // left 40 and 11dp = 33px give 150 + 40 + 33 - 150 = 73.
            int xoff = llSetMuBan.getWidth() / 2 + llSetMuBan.getLeft()
                    + CommonUtils.dpToPx(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), 11.0F)
                    - llSetMuBan.getWidth() / 2;
            // With BOTTOM gravity, y is measured up from the bottom edge, which puts the popup's
            // bottom 8dp below the sender view's top. For example, a 2340 long side, top at 1900,
            // 8dp = 24 and a 126 navigation bar give 2340 - 1900 - 24 + 126 = 542.
            popupWindow.showAtLocation(MbLiveGiftNoFlowerManager.getRootView(MbLiveGiftNoFlowerManager.this),
                    Gravity.BOTTOM | Gravity.LEFT, xoff,
                    AppGlobals.getScreenLongSide(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this)) - location[1]
                            - CommonUtils.dpToPx(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), 8.0F)
                            + AppUtils.getNavigationBarHeight());
        }

        @Override
        public void onTargetSelectionChanged() {
            int select = MbLiveGiftNoFlowerManager.getSelectUserNum(MbLiveGiftNoFlowerManager.this);
            // The count is pushed only when the bottom layout and its send layout both exist.
            // Otherwise it is dropped, not queued.
            if (MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout() != null) {
                MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(select);
            }
        }

        @Override
        public void onMicModeChanged(boolean isSingleMic) {
            if (MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout() != null) {
                if (isSingleMic) {
                    // Single-mic mode always counts exactly one recipient, whatever is selected.
                    MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(1);
                } else {
                    int select = MbLiveGiftNoFlowerManager.getSelectUserNum(MbLiveGiftNoFlowerManager.this);
                    MbLiveGiftNoFlowerManager.getGiftBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(select);
                }
            }
        }
    };

    private boolean isComboing = false;

    private GiftParentAdapter.ChildItemClickListener childClickListener = new GiftParentAdapter.ChildItemClickListener() {
        @Override
        public void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int position, int pageIndex) {

            // Selection is locked only when the clicked child belongs to the parent page at
            // getParentPageIndex. The same boolean is passed on with the click.
            MbLiveGiftNoFlowerManager.setSelectionLocked(MbLiveGiftNoFlowerManager.this,
                    parentPosition == MbLiveGiftNoFlowerManager.getParentPageIndex(MbLiveGiftNoFlowerManager.this));
            MbLiveGiftNoFlowerManager.dispatchItemSelected(MbLiveGiftNoFlowerManager.this, parent, view, position,
                    parentPosition, pageIndex,
                    parentPosition == MbLiveGiftNoFlowerManager.getParentPageIndex(MbLiveGiftNoFlowerManager.this));
        }
    };

    private int lastParentPosition = -1;
    private int lastPageIndex = -1;

    private GiftParentAdapter.OnPageSelectListener parentItemListener = new GiftParentAdapter.OnPageSelectListener() {
        @Override
        public void onPageSelected(int position) {
            // The pending index must be stored before the reset and refresh that read it.
            MbLiveGiftNoFlowerManager.setPendingGiftIndex(MbLiveGiftNoFlowerManager.this, position);
            MbLiveGiftNoFlowerManager.this.resetGiftPanel(2);
            MbLiveGiftNoFlowerManager.refreshFromManager(MbLiveGiftNoFlowerManager.this);
        }
    };

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab's badge is cleared before any guard, so it is hidden even when the switch is
            // rejected.
            GiftTabManager.INSTANCE.setTabBadgeVisible(tab, false);
            if (tab == null || MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) == null) {
                return;
            }
            if (tab.getPosition() == -1
                    || tab.getPosition() >= MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount()) {
                return;
            }
            if (MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount() == 0) {
                return;
            }

            // This compares the index from before the tap, so a stale index past the adapter's
            // page count blocks the switch.
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this)
                    >= MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount()) {
                return;
            }

            int tabPosition = tab.getPosition();
            // The change is animated only when the new tab is next to the current one. For
            // example, from tab 2, tapping 3 scrolls smoothly, while tapping 0 jumps. The flag is
            // stored and reused as the smoothScroll argument below.
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this) - 1 == tabPosition
                    || MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this) + 1 == tabPosition) {
                MbLiveGiftNoFlowerManager.setSendingGift(MbLiveGiftNoFlowerManager.this, true);
            } else {
                MbLiveGiftNoFlowerManager.setSendingGift(MbLiveGiftNoFlowerManager.this, false);
            }
            MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, tabPosition, false, "11 >>>");

            // The index is updated only after the tip call, which still receives the new position
            // separately. selectGiftTab and the pager then read the new value.
            MbLiveGiftNoFlowerManager.setCurrentTabIndex(MbLiveGiftNoFlowerManager.this, tab.getPosition());

            MbLiveGiftNoFlowerManager.selectGiftTab(MbLiveGiftNoFlowerManager.this,
                    MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this));
            giftPager.setCurrentItem(MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this),
                    MbLiveGiftNoFlowerManager.isSendingGift(MbLiveGiftNoFlowerManager.this));
            Analytics.onEventGlobal("999325");
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) == null || tab == null) return;
            if (MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) == null)
                return;
            if (tab.getPosition() >= MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount())
                return;

            int tabPosition = tab.getPosition();
            // A reselect only re-syncs when the pager has drifted from the tab. It never animates,
            // because false is passed below.
            if (giftPager.getCurrentItem() == tabPosition) {
                return;
            }
            MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, tabPosition, false, "22 >>>");

            GiftTabManager tabManager = GiftTabManager.INSTANCE;
            tabManager.updateTabStyle(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), tab, true);

            if (MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) != null
                    && tabPosition < MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount()) {
                // The bag entry's indicator is hidden and its text drawn unselected, since a
                // regular tab now owns the selection.
                MbLiveGiftNoFlowerManager.getGiftBagIndicator(MbLiveGiftNoFlowerManager.this).setVisibility(View.INVISIBLE);
                tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                        MbLiveGiftNoFlowerManager.getGiftBagText(MbLiveGiftNoFlowerManager.this), false);
            }

            if (MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount() == 0) {
                return;
            }
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this)
                    >= MbLiveGiftNoFlowerManager.getGiftParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount()) {
                return;
            }

            MbLiveGiftNoFlowerManager.setCurrentTabIndex(MbLiveGiftNoFlowerManager.this, tab.getPosition());

            MbLiveGiftNoFlowerManager.selectGiftTab(MbLiveGiftNoFlowerManager.this,
                    MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this));
            giftPager.setCurrentItem(MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this), false);
        }
    };

    private Context context;
    private View rootView;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;
    private SimpleCallback appListener;

    /**
     * Card ids are normalised to "" before the landscape check, so these two fields are never
     * null. In landscape the constructor returns at once, leaving context, rootView, roomInfo and
     * fragment null and registering no listener. Later callbacks depend on their null guards for
     * that case.
     */
    public MbLiveGiftNoFlowerManager(Activity act, View root, RoomInfo roomInfo, LiveRoomView2 fragment,
                                     String curCardId, String tmpId) {
        this.curCardId = curCardId == null ? "" : curCardId;
        this.cardId = tmpId == null ? "" : tmpId;
        if (CommonUtils.isLandscape()) {
            return;
        }
        context = act;
        this.rootView = root;
        this.roomInfo = roomInfo;
        this.fragment = fragment;
        Logger.logDebugTagged("MbLiveGiftNoFlowerManager",
                "create no-flower gift panel, rid=" + (roomInfo == null ? "" : roomInfo.getRid())
                        + ", curCardIdEmpty=" + TextUtils.isEmpty(this.curCardId));

        if (this.roomInfo != null) {
            // The room's card id is overwritten with the normalised value, so it is "" rather than
            // null when none was given.
            this.roomInfo.setCurCardId(this.curCardId);
        }

        if (roomInfo != null) {
            this.roomType = roomInfo.getRoomType();
        }
        // Flower and morning-dew counts are snapshotted from preferences once, at construction.
        lastHaveCount = AppPreferences.getInstance().getFlowerCount();
        giftHaveCount = AppPreferences.getInstance().getMorningDewCount();

        // If the activity was null, the application context is used instead. rootView and fragment
        // still keep whatever was passed in.
        if (context == null) context = AppGlobals.appContext;
        appListener = new SimpleCallback() {
            @Override
            public void onFinished() {
                // The rank is hidden only when the finished callback fires while a user is logged
                // in.
                if (AppGlobals.currentUser != null) {
                    MbLiveGiftNoFlowerManager.this.hideRank();
                }
            }
        };
        // This listener stays registered with the shared helper after construction and holds a
        // reference to this manager.
        ZalvoTiaApplication.getCommonHelper().addListener(appListener);
    }

    private void initState() {

    }

    /**
     * These bridges match Kotlin function types. Each forwards its arguments unchanged and returns
     * null in place of Unit.
     */
    public static Unit ignoreGiftCallback(Integer count, String errMsg) { return null; }
    public Unit onGiftSent(String all, String single, String multi, Integer selectedCount, String action) { onRoomSelectionChanged(all, single, multi, selectedCount, action); return null; }
    public Unit forwardSendGift(boolean fromClick, String userId, long giftId, boolean allSelected, GiftInfo gift, int reserved, boolean playAnim, View view, String reward, Boolean qib) { sendGiftWithResult(fromClick, userId, giftId, allSelected, gift, reserved, playAnim, view, reward, qib); return null; }
    public Unit onMorningDew(MorningDewInfo morningDewInfo) { onMorningDewInfo(morningDewInfo); return null; }
    public Unit forwardRefreshList() { reloadGiftPanel(); return null; }
    /**
     * Always reports true.
     */
    @Override
    public boolean registerReceiver() { return true; }
    public Unit forwardGiftUpdate(boolean isRid666, Integer sendCount, String giftName) { onMysteryConfirm(isRid666, sendCount, giftName); return null; }
    public Unit forwardGiftResult(boolean b, int i, GiftInfoResultNew giftInfoResultNew, String s) { onGiftListLoaded(b, i, giftInfoResultNew, s); return null; }
    public Unit forwardQinmiMessage(String r, String g, String b, QinmiGiftMessageBean qinmiGiftMessageBean, String r2) { onGiftMessage(r, g, b, qinmiGiftMessageBean, r2); return null; }
}
