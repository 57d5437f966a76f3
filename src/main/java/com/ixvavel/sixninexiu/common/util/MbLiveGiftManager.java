package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.login2.SimpleCallback;
import app.banner.AppPreferences;
import app.shared.core.common.GiftPanelHelper;
import app.data.Analytics;
import app.util.BaseBroadcastReceiver;
import app.shared.core.common.util.DensityUtil3;
import app.util.GiftTabManager;
import app.shared.core.common.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.shared.core.common.util.LogUtil;
import app.shared.core.common.util.ScreenUtil;
import app.banner.GiftBannerPopup;
import t0.a.s0.b;

/**
 * 礼物面板管理器：Tab 切换、送礼对象选择弹窗与礼物格子选中。
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver
        implements View.OnClickListener, LiveRoomView {

    public interface ComboSuccessCallback {
        void onComboSuccess();
    }

    public static final String LOG_TAG = "MbLiveGiftManager";
    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";
    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    public static final int FLOWER_GIFT_ID = 2000424;
    public static final int GIFT_ID_B = 2001530;
    private static final int ACTION_SEND = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
    // 保存的选中坐标，格式 "tab,page,position"
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";

    /**
     * Static, so the flag is shared by every panel instance.
     */
    public static boolean isMorningDewShowing = false;

    private TextView countLabel;
    private GiftSkinAdapter giftSkinAdapter;
    public ViewPager2 giftPager;
    private GiftSkinAdapter secondarySkinAdapter;
    private View selectedGiftView;
    private List<GiftInfo> giftList;
    private int lastTabIndex;
    private ArrayAdapter<String> tabNameAdapter;
    private ArrayList<String> userNameList;
    private View giftInfoView;
    /**
     * Held softly; the listener can be collected and the reference can then return null.
     */
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private TextView tipText;
    private ConstraintLayout rootLayout;
    private TabLayout tabLayout;
    private View bagIndicator;
    private View noDataView;
    private GiftParentAdapter giftParentAdapter;
    private List<Integer> giftIdList;
    private List<Integer> bagGiftIdList;
    private HashMap<String, List<GiftInfo>> normalGiftItems;
    private HashMap<String, List<GiftInfo>> bagGiftItems;
    private GiftBottomLayout bottomLayout;
    private String selectedTypeId;
    private PKData pkData;
    private AccountIdentityDialog identityDialog;
    private GiftInfo selectedGift;
    private GiftGridAdapter2 selectedGridAdapter;
    private HashMap<Integer, b> pendingTasks;
    private ComboSuccessCallback comboCallback;
    private GiftInfo currentGift;
    private GiftInfo lastGift;
    private VoiceRoomGiftView voiceRoomGiftView;
    private GiftBannerPopup bannerPopup;
    //当前用户
    private UserBase currentUser;
    private GiftPanelHelper panelHelper;
    private PopupWindow giftPopup;
    private GiftExperienceLayout experienceLayout;
    private FrameLayout containerLayout;
    private RecyclerView giftRecycler;
    private MoreVoiceUserInfo moreVoiceUserInfo;
    private RecyclerView secondaryRecycler;
    private String giftTabKey = "";
    private boolean panelShowing = false;
    private int roomType = 0;
    /**
     * Starts at 1 and is passed both to the grid selection and to the experience calculation.
     */
    public int comboCount = 1;
    private int giftCount = -1;
    private int giftFlag = 0;
    private ArrayList<MoreVoiceUserInfo> voiceUsers = new ArrayList<>();
    //房间用户
    private List<UserBase> userList = new ArrayList<>();
    private int flowerCount = 0;
    private int morningDewCount = 0;
    private int extraTabIndex = 0;
    private int defaultTabIndex = 0;
    private List<String> tabTitles = null;
    private boolean isLoadingGifts = false;
    private long lastClickTime = Long.MIN_VALUE;
    private View emptyView = null;
    private boolean autoPaging = false;
    private int specialTabIndex = -1;
    private SparseArray<List<GiftInfo>> pageGifts = new SparseArray<>();
    private ArrayList<GiftInfo> giftItems = new ArrayList<>();
    private PanelHandler handler = new PanelHandler(this);
    private int targetTabIndex = -1;
    private int selectCount = 0;
    private boolean enableGiftHelper = true;
    private long lastUpdateTime = 0L;

    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceRoomClickListener =
            new VoiceRoomGiftView.OnVoiceRoomGiftClickListener() {
                @Override
                public void onProfileClick() {
                    if (getPopupWindow(MbLiveGiftManager.this) != null
                            && getPopupWindow(MbLiveGiftManager.this).isShowing()) {
                        getPopupWindow(MbLiveGiftManager.this).dismiss();
                    }
                }

                @Override
                public void onSendObjectClick(View v, LinearLayout SendObjectLayout) {
                    if (getContext2(MbLiveGiftManager.this) == null) return;
                    if (getGiftView(MbLiveGiftManager.this) == null) return;

                    if (getGiftRecordManager(MbLiveGiftManager.this) == null
                            || SendObjectLayout == null) return;
                    int[] position = new int[2];
                    // With a null anchor view the location stays {0,0}, so the y offset below is
                    // measured from the screen top.
                    if (v != null) v.getLocationOnScreen(position);

                    //发送对象弹窗
                    View popView = getGiftRecordManager(MbLiveGiftManager.this).getContext().getLayoutInflater()
                            .inflate(R.layout.mb_live_gift_num_list, null);
                    ListView chatList = popView.findViewById(R.id.chat_list);
                    // The popup is as wide as the send-object layout.
                    int w = SendObjectLayout.getWidth();
                    int h = ViewGroup.LayoutParams.WRAP_CONTENT;
                    PopupWindow popupWindow = new PopupWindow(popView, w, h);
                    //生成数据源
                    if (getGiftList2(MbLiveGiftManager.this) == null) setGiftList(MbLiveGiftManager.this, new ArrayList<>());

                    getGiftList2(MbLiveGiftManager.this).clear();
                    // Rooms with rid 666 or 999 list the room user list; all others list the
                    // record manager's recipients. The click handler below must read the same
                    // list, because the row index is used directly.
                    if (getRoomInfo2(MbLiveGiftManager.this) != null && (getRoomInfo2(MbLiveGiftManager.this).getRid() == 666 || getRoomInfo2(MbLiveGiftManager.this).getRid() == 999))  //用户数组
                    {
                        for (UserBase user : getUserList(MbLiveGiftManager.this)) {
                            getGiftList2(MbLiveGiftManager.this).add(user.getNickname());
                        }
                    }else
                    {
                        for (UserBase userInfo : getGiftRecordManager(MbLiveGiftManager.this).getmToData()) {
                            getGiftList2(MbLiveGiftManager.this).add(userInfo.getNickname());
                        }
                    }
                    // The adapter is built once over that same list object; refilling in place
                    // means notifyDataSetChanged is enough to show the new names.
                    if (getTabNameAdapter(MbLiveGiftManager.this) == null)
                        setTabNameAdapter(MbLiveGiftManager.this,new ArrayAdapter<>(getContext2(MbLiveGiftManager.this), R.layout.ns_mblive_pop_chat_to_item, getGiftList2(MbLiveGiftManager.this)));
                    chatList.setAdapter(getTabNameAdapter(MbLiveGiftManager.this));
                    getTabNameAdapter(MbLiveGiftManager.this).notifyDataSetChanged();
                    //选中送礼对象
                    chatList.setOnItemClickListener((AdapterView<?> parent, View view, int position1, long id) -> {
                        popupWindow.dismiss();
                        if (getRoomInfo2(MbLiveGiftManager.this) == null) return;
                        if (getRoomInfo2(MbLiveGiftManager.this).getRid() == 666 || getRoomInfo2(MbLiveGiftManager.this).getRid() == 999) {
                            getTitleView(MbLiveGiftManager.this).setText(getUserList(MbLiveGiftManager.this).get(position1).getNickname());
                            // An entry with uid 0 is not sent to as is; it is replaced by a user
                            // built from the room's artist uid and nickname.
                            if (getUserList(MbLiveGiftManager.this).get(position1).getUid() == 0)
                                setCurrentUser(MbLiveGiftManager.this,new UserBase(getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getArtistuid(), getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getNickname()));
                            else setCurrentUser(MbLiveGiftManager.this,getUserList(MbLiveGiftManager.this).get(position1));
                        } else {
                            getTitleView(MbLiveGiftManager.this).setText(getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1).getNickname());
                            if (getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1).getUid() == 0)
                                setCurrentUser(MbLiveGiftManager.this,new UserBase(Long.valueOf(getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getArtistuid()), getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getNickname()));
                            else setCurrentUser(MbLiveGiftManager.this,getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1));
                        }
                    });
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    // Focusable and outside-touchable with a transparent background, so a touch
                    // outside closes the popup.
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Because the popup width equals the layout width, x reduces to left + 11dp.
                    // For example, width 300, left 40 and 11dp = 33px give 150 + 40 + 33 - 150 =
                    // 73.
                    int x = SendObjectLayout.getWidth() / 2 + SendObjectLayout.getLeft() + DensityUtil3.dpToPx(getContext2(MbLiveGiftManager.this), 11.0F) - w / 2;
                    // With BOTTOM gravity, y is the distance from the screen bottom. For example,
                    // long side 2340, anchor top 1800 and 8dp = 24px give 516 before the vertical
                    // offset, so the popup's bottom sits 8dp above the anchor.
                    popupWindow.showAtLocation(getGiftView(MbLiveGiftManager.this), Gravity.BOTTOM | Gravity.LEFT,
                            x, AppGlobals.getScreenLongSide(getContext2(MbLiveGiftManager.this)) - position[1] - DensityUtil3.dpToPx(getContext2(MbLiveGiftManager.this), 8.0F) + ScreenUtil.getVerticalOffset());
                }


                @Override
                public void onTargetSelectionChanged() {
                    // A positive count of selected targets adds experience for the current gift
                    // times comboCount times that count; zero or less resets the experience.
                    int sendNum=getSendMode(MbLiveGiftManager.this);
                    if (getBottomLayout(MbLiveGiftManager.this) != null
                            && getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                        getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(sendNum);
                    }

                    if (sendNum > 0) {
                        getExperienceLayout(MbLiveGiftManager.this).addExperience(getCurrentGift(MbLiveGiftManager.this), getRoomInfo2(MbLiveGiftManager.this),
                                comboCount, sendNum);
                    }else {
                        getExperienceLayout(MbLiveGiftManager.this).initExperience();
                    }
                }

                @Override
                public void onAllMicToggled(boolean isSingleMic) {
                    if (getBottomLayout(MbLiveGiftManager.this) != null
                            && getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                       // In single-mic mode the send layout shows 1, while the experience below
                       // still uses the full target count.
                       if(isSingleMic){
                           getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(1);
                       }else {
                           getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(getSendMode(MbLiveGiftManager.this));
                       }
                    }

                    if (getSendMode(MbLiveGiftManager.this) > 0) {
                        getExperienceLayout(MbLiveGiftManager.this).addExperience(getCurrentGift(MbLiveGiftManager.this), getRoomInfo2(MbLiveGiftManager.this),
                                comboCount, getSendMode(MbLiveGiftManager.this));
                    }else {
                        getExperienceLayout(MbLiveGiftManager.this).initExperience();
                    }
                }

            };
    private boolean isClicking = false;

    private GiftParentAdapter.OnGiftItemClickListener giftItemClickListener =
            new GiftParentAdapter.OnGiftItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int parentPosition, int position, int pageIndex) {
                    // The discount flag is set before relaying, and only for clicks on the
                    // discount tab's page.
                    setDiscountShown(MbLiveGiftManager.this, parentPosition == getDiscountTabIndex(MbLiveGiftManager.this));
                    relayItemClick(MbLiveGiftManager.this, parent, view, position, parentPosition, pageIndex,
                            parentPosition == getDiscountTabIndex(MbLiveGiftManager.this));
                }
            };
    /**
     * -1 means nothing remembered; the saved-index readers treat negative values as absent.
     */
    private int lastPageIndex = -1;
    private int lastItemPosition = -1;

    private GiftParentAdapter.OnGiftPageSelectedListener pageSelectedListener =
            new GiftParentAdapter.OnGiftPageSelectedListener() {
                @Override
                public void onPageSelected(int position) {
                    // The selected position is stored first, so refreshSelection and refreshGifts
                    // read the new page.
                    setSelectedPosition(MbLiveGiftManager.this, position);
                    MbLiveGiftManager.this.refreshSelection(2);
                    refreshGifts(MbLiveGiftManager.this);
                }
            };

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext2(MbLiveGiftManager.this) != null && tab != null
                    && getTabLayout(MbLiveGiftManager.this) != null
                    && tab.getPosition() < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                int position = tab.getPosition();
                // Reselecting the tab the pager already shows does nothing.
                if (giftPager.getCurrentItem() == position) {
                    return;
                }
                relaySelection(MbLiveGiftManager.this, position, false, "22 >>>");
                GiftTabManager tabManager = GiftTabManager.INSTANCE;
                tabManager.applyTabStyle(getContext2(MbLiveGiftManager.this), tab, true);
                if (getTabLayout(MbLiveGiftManager.this) != null
                        && position < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                    // A reselected regular tab hides the bag indicator and unstyles the bag text.
                    getGiftBagIndicator(MbLiveGiftManager.this).setVisibility(View.INVISIBLE);
                    tabManager.applyTextStyle(getContext2(MbLiveGiftManager.this), getGiftBagText(MbLiveGiftManager.this), false);
                }
                // The bound check uses the current index, not the new position; the pager moves
                // only when that index is within the adapter's pages.
                if (getParentAdapter(MbLiveGiftManager.this) != null
                        && getParentAdapter(MbLiveGiftManager.this).getItemCount() != 0
                        && getCurrentTabIndex(MbLiveGiftManager.this)
                        < getParentAdapter(MbLiveGiftManager.this).getItemCount()) {
                    setCurrentTabIndex(MbLiveGiftManager.this, tab.getPosition());
                    refreshPage(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this));
                    giftPager.setCurrentItem(getCurrentTabIndex(MbLiveGiftManager.this), false);
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            GiftTabManager.INSTANCE.resetTabStyle(tab, false);
            // A detached tab reports position -1; the adapter must have pages and the current
            // index must be within them before switching.
            if (tab != null && getTabLayout(MbLiveGiftManager.this) != null && tab.getPosition() != -1
                    && tab.getPosition() < getTabLayout(MbLiveGiftManager.this).getTabCount()
                    && getParentAdapter(MbLiveGiftManager.this) != null
                    && getParentAdapter(MbLiveGiftManager.this).getItemCount() != 0
                    && getCurrentTabIndex(MbLiveGiftManager.this)
                    < getParentAdapter(MbLiveGiftManager.this).getItemCount()) {
                int position = tab.getPosition();
                // 只有相邻 Tab 才平滑滚动
                if (getCurrentTabIndex(MbLiveGiftManager.this) - 1 != position
                        && getCurrentTabIndex(MbLiveGiftManager.this) + 1 != position) {
                    setAutoPaging(MbLiveGiftManager.this, false);
                } else {
                    setAutoPaging(MbLiveGiftManager.this, true);
                }
                relaySelection(MbLiveGiftManager.this, position, false, "11 >>>");
                // The index is updated before refreshPage and setCurrentItem, because both read it
                // back.
                setCurrentTabIndex(MbLiveGiftManager.this, tab.getPosition());
                refreshPage(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this));
                giftPager.setCurrentItem(getCurrentTabIndex(MbLiveGiftManager.this),
                        isAutoPaging(MbLiveGiftManager.this));
                // Every accepted tab switch sends this analytics event.
                Analytics.onEvent("999325");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}
    };

    private Context context;
    private View rootView;
    private RoomInfo roomInfo;
    private LiveBaseInterface fragment;
    private SimpleCallback loginCallback;

    /**
     * In landscape the constructor returns at once, so every field keeps its default (context and
     * roomInfo null) and no login listener is registered.
     */
    public MbLiveGiftManager(Activity activity, final View rootView, RoomInfo roomInfo, LiveBaseInterface fragment) {
        if (DensityUtil3.isLandscape()) {
            return;
        } else {
            context = activity;
            this.rootView = rootView;
            this.roomInfo = roomInfo;
            this.fragment = fragment;
            LogUtil.logDebugTagged(LOG_TAG, "create old gift panel, rid=" + (roomInfo != null ? roomInfo.getRid() : ""));
            if (roomInfo != null) {
                roomType = roomInfo.getRoomType();
            }
            flowerCount = AppPreferences.getInstance().getFlowerCount();
            morningDewCount = AppPreferences.getInstance().getMorningDewCount();

            // A null activity falls back to the application context, so later inflation and dp
            // conversions still have a context.
            if (context == null) {
                context = AppGlobals.appContext;
            }

            loginCallback = new SimpleCallback() {
                @Override
                public void onFinished() {
                    if (AppGlobals.currentUser != null) {
                        MbLiveGiftManager.this.refreshOnLogin();
                    }
                }
            };

            // The listener calls refreshOnLogin only once a login finishes with
            // AppGlobals.currentUser set; a finish without a user changes nothing.
            ZalvoTiaApplication.getCommonHelper().addListener(loginCallback);
        }
    }

    public static GiftParentAdapter getParentAdapter(MbLiveGiftManager mbLiveGiftManager) {
        return mbLiveGiftManager.giftParentAdapter;
    }

    /**
     * 选中指定 Tab 页中的礼物格子；格子尚未布局好时按剩余次数重试。
     */
    private void selectGridItem(int tabIndex, int retries) {
        // Either lookup is null while the tab's page or grid is not yet laid out; that case falls
        // through to the retry below.
        GridView gridView = findGridView(findViewPager(tabIndex));
        GiftGridAdapter2 adapter = getAdapterFromGrid(gridView);
        if (gridView != null && adapter != null) {
            int childCount = gridView.getChildCount();
            int itemPosition = this.lastItemPosition;
            // getChildCount counts only laid-out children, so the remembered position must be
            // below that count before a child can be picked.
            if (childCount > itemPosition) {
                selectedGridAdapter = adapter;
                selectedGiftView = gridView.getChildAt(itemPosition);
                // On the bag tab the saved coordinate is reset to "0,0,-1" and the info layout is
                // shown; on other tabs the parsed parts are cleared.
                if (isPackTabActive()) {
                    GiftGridAdapter2.savedPositionText = DEFAULT_GIFT_POSITION;
                    GiftGridAdapter2.savedPositionParts = DEFAULT_GIFT_POSITION.split(",");
                    GiftBottomLayout layout = this.bottomLayout;
                    if (layout != null) {
                        layout.showGiftInfoLayout(true);
                    }
                } else {
                    GiftGridAdapter2.savedPositionParts = null;
                }
                adapter.selectItem(this.lastItemPosition, comboCount);
                return;
            }
        }
        // Each retry spends one attempt: with retries 2 there are at most two more scheduled
        // tries, and at 0 the selection is dropped silently.
        if (retries > 0) {
            scheduleGridSelection(retries - 1);
        }
    }

    public static boolean isAutoPaging(MbLiveGiftManager mbLiveGiftManager) {
        return mbLiveGiftManager.autoPaging;
    }

    /**
     * Fallback order: a saved page field of 0 or more, then lastPageIndex if 0 or more, then the
     * argument. With "0,0,-1" the saved field gives 0.
     */
    private int getSavedPageIndex(int fallback) {
        String[] parts = getSavedPositionParts();
        if (parts != null) {
            try {
                // A non-numeric field throws and a negative one is skipped; both fall back as
                // below.
                int parseInt = Integer.parseInt(parts[1]);
                if (parseInt >= 0) {
                    return parseInt;
                }
            } catch (Exception e) {
                // 保存的坐标无效时使用后备值
            }
        }
        int pageIndex = this.lastPageIndex;
        return pageIndex >= 0 ? pageIndex : fallback;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setAutoPaging(MbLiveGiftManager mbLiveGiftManager, boolean b) {
        mbLiveGiftManager.autoPaging = b;
        return b;
    }

    /**
     * Null means no usable coordinate: an empty string or fewer than three fields. String.split
     * drops trailing empty fields, so "1,2," yields two parts and is rejected.
     */
    private String[] getSavedPositionParts() {
        boolean empty = TextUtils.isEmpty(DEFAULT_GIFT_POSITION);
        String[] none = null;
        if (empty) {
            return null;
        }
        String[] parts = DEFAULT_GIFT_POSITION.split(",");
        return parts.length >= 3 ? parts : none;
    }

    private void loadGiftConfig() {
        BaseRoomInfo info = roomInfo;
        int type = info != null ? info.getRoomType() : 0;
        // The callback ignores the result object and forwards only the data string.
        HttpHelper.Companion.getInstance().requestGiftConfig(MbLiveGiftManager.class, type, new Function2<BaseResultInfo, String, Unit>() {
            @Override
            public Unit invoke(BaseResultInfo baseResultInfo, String data) {
                MbLiveGiftManager.this.onGiftConfigLoaded(data);
                return null;
            }
        });
    }

    public static void refreshPage(MbLiveGiftManager mbLiveGiftManager, int currentTabIndex) {
        mbLiveGiftManager.restoreSelectedTab(currentTabIndex);
    }

    /**
     * Fallback order: a saved tab field of 0 or more, then specialTabIndex while the bag tab is
     * active, then lastTabIndex if 0 or more, then the argument. specialTabIndex starts at -1, so
     * -1 can be returned.
     */
    private int getSavedTabIndex(int fallback) {
        String[] parts = getSavedPositionParts();
        if (parts != null) {
            try {
                int parseInt = Integer.parseInt(parts[0]);
                if (parseInt >= 0) {
                    return parseInt;
                }
            } catch (Exception e) {
                // 保存的坐标无效时使用后备值
            }
        }
        if (isPackTabActive()) {
            return specialTabIndex;
        }
        int tabIndex = lastTabIndex;
        return tabIndex >= 0 ? tabIndex : fallback;
    }
}
