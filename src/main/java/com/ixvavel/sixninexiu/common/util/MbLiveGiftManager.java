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
import app.live.core.common.GiftPanelHelper;
import app.data.Analytics;
import app.util.BaseBroadcastReceiver;
import app.util.DensityUtil3;
import app.util.GiftTabManager;
import app.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.util.LogUtil;
import app.util.MorningDewInvoker;
import app.util.ScreenUtil;
import app.banner.GiftBannerPopup;
import io.reactivex.disposables.Disposable;
import android.os.Vibrator;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MorningDewDataInfo;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import org.json.JSONObject;
import app.banner.AppSettings;
import app.util.AppNavigator;
import app.util.ThreadHelper;
import app.util.Logger;
import app.util.RoomHistory;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.db.StealthPermissions;
import android.widget.ListAdapter;
import androidx.annotation.NonNull;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;
import java.lang.reflect.Field;
import app.util.AppUtils;
import io.reactivex.Observer;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.view.dialog.SendGiftHintDialog;
import java.util.Iterator;
import app.banner.GiftBannerPopup;
import app.util.DomainConfigManager;
import app.util.InstanceHolder;
import app.util.DensityUtil3;
import app.util.GlideImageLoader;
import app.util.LiveBaseInterface;
import app.live.core.common.util.SendGiftHintListener;
import app.util.ThreadHelper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixvavel.sixninexiu.view.CommonItemDecoration;
import com.ixvavel.sixninexiu.view.dialog.DiscountGiftDialog;
import app.live.core.common.GiftDataHelper;
import app.util.GiftFlushAction;
import app.util.SvgSafeExecutor;
import app.live.core.helper.LiveHelper;
import app.pass.view.GiftListener;
import app.ui.viewpager.ViewPagerUtils;
import android.view.InflateException;
import android.view.WindowManager;
import app.util.CommonUtils;
import app.util.WealthLevels;
import app.live.callback.MoreVoiceSendGiftManager;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.IntentFilter;
import kotlin.jvm.functions.Function0;
import app.net2.HttpClient;
import app.util.GsonUtils;
import app.util.PartyDialogState;
import app.util.ApiUrls;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.NamingData;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import java.util.Map;
import app.net2.JsonResponseHandler;
import app.live.core.common.util.FaceResources;
import app.util.CommonUtils;
import app.util.RoomInfoHolder;
import app.util.SvgSafeExecutor;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;

/**
 * 礼物面板管理器：Tab 切换、送礼对象选择弹窗与礼物格子选中。
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver
        implements View.OnClickListener, LiveRoomView {

    /**
     * Callback that showFlowerGift runs when the combo-send request answers with code 200; it is
     * stored by setGiftListener and may be null, in which case a successful combo send notifies
     * nobody.
     */
    public interface ComboSuccessCallback {
        void onComboSuccess();
    }

    public static final String LOG_TAG = "MbLiveGiftManager";
    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";
    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    /**
     * Gift id of the pinned flower entry: applyGiftResult builds its placeholder with this gid,
     * setupGiftPager starts the countdown when it leads the first list, and sendGiftToTargets
     * applies its host-only rule to it.
     */
    public static final int FLOWER_GIFT_ID = 2000424;
    /**
     * Same gid as the bat placeholder that applyGiftResult pins when giftMode is 1; the send
     * callbacks and FlowerTimerHandler compare against the literal value.
     */
    public static final int GIFT_ID_B = 2001530;
    /**
     * Shares the value 1 with MSG_COUNT_DOWN, so a message posted as ACTION_SEND lands in
     * FlowerTimerHandler's countdown branch; sendGiftOrStorage also compares the two-button dialog
     * choice with it, so choice 1 means confirm.
     */
    private static final int ACTION_SEND = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
    // 保存的选中坐标，格式 "tab,page,position"
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";

    public static boolean isMorningDewShowing = false;

    private TextView countLabel;
    private GiftSkinAdapter giftSkinAdapter;
    /**
     * Outer pager with one page per named tab and a final backpack page; bindViews also stores it
     * in viewPager, which findViewPager and onClick read.
     */
    public ViewPager2 giftPager;
    private GiftSkinAdapter secondarySkinAdapter;
    private View selectedGiftView;
    /**
     * One-element list holding the pinned first gift, filled by parseGiftList or
     * applyMorningDewData; applyGiftResult prepends it to the defaultPage tab when it is non-null
     * and builds a placeholder otherwise.
     */
    private List<GiftInfo> giftList;
    private int lastTabIndex;
    private ArrayAdapter<String> tabNameAdapter;
    private ArrayList<String> userNameList;
    private View giftInfoView;
    /**
     * Outer dismiss listener given to setDismissListener; resetGiftPanel and onPopupDismissed call
     * it only while the SoftReference still resolves, so a collected listener is skipped without
     * notice.
     */
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private TextView tipText;
    private ConstraintLayout rootLayout;
    private TabLayout tabLayout;
    private View bagIndicator;
    private View noDataView;
    private List<Integer> giftIdList;
    private List<Integer> bagGiftIdList;
    private HashMap<String, List<GiftInfo>> normalGiftItems;
    private HashMap<String, List<GiftInfo>> bagGiftItems;
    private GiftBottomLayout bottomLayout;
    private String selectedTypeId;
    private PKData pkData;
    private AccountIdentityDialog identityDialog;
    /**
     * Gift currently chosen in a grid; cleared by resetSelection, by updateCount when its stock
     * reaches 0, by restoreTabIndex without a saved selection and by the locked-gift branch of
     * onGiftItemClick.
     */
    private GiftInfo selectedGift;
    private GiftGridAdapter2 selectedGridAdapter;
    private HashMap<Integer, Disposable> pendingTasks;
    private ComboSuccessCallback comboCallback;
    /**
     * Written by showSelectedGiftInfo when its isSelect flag is true and by parseGiftList;
     * resetGiftPanel and onPopupDismissed use it to refill the send bar when the selection is
     * kept.
     */
    private GiftInfo currentGift;
    /**
     * Previous tap target: onGiftItemClick returns early when the same gid is tapped in the same
     * cell, and the skin strips save selectedGift here when it is null so a later click can put it
     * back.
     */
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
     * Number of gifts per send, read by every send path and the experience preview; type-16 gifts,
     * panel resets without a kept selection and stock resets force it back to 1.
     */
    public int comboCount = 1;
    private int giftCount = -1;
    /**
     * Set to true when a gift-list reply belongs to another user, is empty, or its request fails
     * for the current user; set back to false after a full rebuild (-1) or an all-tabs refresh
     * (-2).
     */
    private boolean giftFlag = false;
    /**
     * Mic-seat users of type-19 rooms, rebuilt by updateVoiceUsers; countCheckedUsers only counts
     * entries with a non-empty userId.
     */
    private ArrayList<MoreVoiceUserInfo> micUsers = new ArrayList<>();
    //房间用户
    private List<UserBase> userList = new ArrayList<>();
    /**
     * Seeded from AppPreferences in the constructor, like morningDewCount below.
     */
    private int flowerCount = 0;
    private int morningDewCount = 0;
    private int extraTabIndex = 0;
    private int defaultTabIndex = 0;
    private ArrayList<String> tabTitles = null;
    private boolean isLoadingGifts = false;
    private long lastClickTime = Long.MIN_VALUE;
    private View emptyView = null;
    private boolean autoPaging = false;
    private int specialTabIndex = -1;
    private SparseArray<List<GiftInfo>> pageGifts = new SparseArray<>();
    private ArrayList<GiftInfo> giftItems = new ArrayList<>();
    /**
     * Created with the manager and holding it only through a SoftReference; showPkStart clears its
     * messages and nulls it, so later posts check it for null first.
     */
    private FlowerTimerHandler handler = new FlowerTimerHandler(this);
    private int targetTabIndex = -1;
    private int selectCount = 0;
    private boolean enableGiftHelper = true;
    /**
     * Timestamp read and rewritten by isDoubleClick on every call.
     */
    private long lastUpdateTime = 0L;

    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceRoomClickListener =
            new VoiceRoomGiftView.OnVoiceRoomGiftClickListener() {
                // Tapping the profile entry closes the gift panel when it is showing.
                @Override
                public void onProfileClick() {
                    if (getPopupWindow(MbLiveGiftManager.this) != null
                            && getPopupWindow(MbLiveGiftManager.this).isShowing()) {
                        getPopupWindow(MbLiveGiftManager.this).dismiss();
                    }
                }

                @Override
                public void onSendObjectClick(View v, LinearLayout SendObjectLayout) {
                    // Without a context, root view, fragment or target layout there is nothing to
                    // anchor the dropdown to, so nothing is shown.
                    if (getContext(MbLiveGiftManager.this) == null) return;
                    if (getGiftView(MbLiveGiftManager.this) == null) return;

                    if (getGiftRecordManager(MbLiveGiftManager.this) == null
                            || SendObjectLayout == null) return;
                    // Screen position of the tapped view; it stays {0,0} when v is null.
                    int[] position = new int[2];
                    if (v != null) v.getLocationOnScreen(position);

                    //发送对象弹窗
                    View popView = getGiftRecordManager(MbLiveGiftManager.this).getContext().getLayoutInflater()
                            .inflate(R.layout.mb_live_gift_num_list, null);
                    ListView chatList = popView.findViewById(R.id.chat_list);
                    // The dropdown takes exactly the target layout's width, and its height wraps
                    // the rows.
                    int w = SendObjectLayout.getWidth();
                    int h = ViewGroup.LayoutParams.WRAP_CONTENT;
                    PopupWindow popupWindow = new PopupWindow(popView, w, h);
                    //生成数据源
                    if (getTabTitles(MbLiveGiftManager.this) == null) setTabTitles(MbLiveGiftManager.this, new ArrayList<>());

                    getTabTitles(MbLiveGiftManager.this).clear();
                    // Rooms with rid 666 or 999 take names from userList, which showUserNotice
                    // rebuilds; all others use the fragment's getmToData list. The click handler
                    // below must index the same source, or a position would pick the wrong user.
                    if (getRoomInfo2(MbLiveGiftManager.this) != null && (getRoomInfo2(MbLiveGiftManager.this).getRid() == 666 || getRoomInfo2(MbLiveGiftManager.this).getRid() == 999))  //用户数组
                    {
                        for (UserBase user : getUserList(MbLiveGiftManager.this)) {
                            getTabTitles(MbLiveGiftManager.this).add(user.getNickname());
                        }
                    }else
                    {
                        for (UserBase userInfo : getGiftRecordManager(MbLiveGiftManager.this).getmToData()) {
                            getTabTitles(MbLiveGiftManager.this).add(userInfo.getNickname());
                        }
                    }
                    // The adapter is created once and bound to the list instance current at that
                    // moment; later opens only refill that list and notify.
                    if (getNameAdapter(MbLiveGiftManager.this) == null)
                        setNameAdapter(MbLiveGiftManager.this,new ArrayAdapter<>(getContext(MbLiveGiftManager.this), R.layout.ns_mblive_pop_chat_to_item, getTabTitles(MbLiveGiftManager.this)));
                    chatList.setAdapter(getNameAdapter(MbLiveGiftManager.this));
                    getNameAdapter(MbLiveGiftManager.this).notifyDataSetChanged();
                    //选中送礼对象
                    chatList.setOnItemClickListener((AdapterView<?> parent, View view, int position1, long id) -> {
                        popupWindow.dismiss();
                        if (getRoomInfo2(MbLiveGiftManager.this) == null) return;
                        if (getRoomInfo2(MbLiveGiftManager.this).getRid() == 666 || getRoomInfo2(MbLiveGiftManager.this).getRid() == 999) {
                            getNicknameView(MbLiveGiftManager.this).setText(getUserList(MbLiveGiftManager.this).get(position1).getNickname());
                            if (getUserList(MbLiveGiftManager.this).get(position1).getUid() == 0)
                                setCurrentUser(MbLiveGiftManager.this,new UserBase(getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getArtistuid(), getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getNickname()));
                            else setCurrentUser(MbLiveGiftManager.this,getUserList(MbLiveGiftManager.this).get(position1));
                        } else {
                            getNicknameView(MbLiveGiftManager.this).setText(getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1).getNickname());
                            if (getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1).getUid() == 0)
                                setCurrentUser(MbLiveGiftManager.this,new UserBase(Long.valueOf(getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getArtistuid()), getGiftRecordManager(MbLiveGiftManager.this).getRoomInfo().getNickname()));
                            else setCurrentUser(MbLiveGiftManager.this,getGiftRecordManager(MbLiveGiftManager.this).getmToData().get(position1));
                        }
                    });
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Because w equals the layout width, this reduces to the layout's left edge
                    // plus 11dp; e.g. width 300px, left 40px and 11dp = 33px give 150 + 40 + 33 -
                    // 150 = 73px.
                    int x = SendObjectLayout.getWidth() / 2 + SendObjectLayout.getLeft() + DensityUtil3.dpToPx(getContext(MbLiveGiftManager.this), 11.0F) - w / 2;
                    // With BOTTOM gravity the y value is a distance up from the screen bottom: the
                    // long screen side minus the tapped view's top minus 8dp puts the popup's
                    // bottom just above the tapped view, shifted by ScreenUtil's vertical offset.
                    popupWindow.showAtLocation(getGiftView(MbLiveGiftManager.this), Gravity.BOTTOM | Gravity.LEFT,
                            x, AppGlobals.getScreenLongSide(getContext(MbLiveGiftManager.this)) - position[1] - DensityUtil3.dpToPx(getContext(MbLiveGiftManager.this), 8.0F) + ScreenUtil.getVerticalOffset());
                }


                @Override
                public void onTargetSelectionChanged() {
                    int sendNum=callGetSendType(MbLiveGiftManager.this);
                    if (getBottomLayout(MbLiveGiftManager.this) != null
                            && getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                        getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(sendNum);
                    }

                    if (sendNum > 0) {
                        getExperienceLayout(MbLiveGiftManager.this).addExperience(getSelectedGift(MbLiveGiftManager.this), getRoomInfo2(MbLiveGiftManager.this),
                                comboCount, sendNum);
                    }else {
                        getExperienceLayout(MbLiveGiftManager.this).initExperience();
                    }
                }

                @Override
                public void onAllMicToggled(boolean isSingleMic) {
                    if (getBottomLayout(MbLiveGiftManager.this) != null
                            && getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                       if(isSingleMic){
                           getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(1);
                       }else {
                           getBottomLayout(MbLiveGiftManager.this).getSendLayout().setSelectUserNum(callGetSendType(MbLiveGiftManager.this));
                       }
                    }

                    if (callGetSendType(MbLiveGiftManager.this) > 0) {
                        getExperienceLayout(MbLiveGiftManager.this).addExperience(getSelectedGift(MbLiveGiftManager.this), getRoomInfo2(MbLiveGiftManager.this),
                                comboCount, callGetSendType(MbLiveGiftManager.this));
                    }else {
                        getExperienceLayout(MbLiveGiftManager.this).initExperience();
                    }
                }

            };
    private boolean isClicking = false;

    /**
     * parentPosition equal to currentTabIndex2 means the tap came from the backpack page; that
     * flag becomes both discountShown and onGiftItemClick's isStorage argument.
     */
    private GiftParentAdapter.OnGiftItemClickListener giftItemClickListener =
            new GiftParentAdapter.OnGiftItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int parentPosition, int position, int pageIndex) {
                    setDiscountShown(MbLiveGiftManager.this, parentPosition == MbLiveGiftManager.this.currentTabIndex2);
                    relayItemClick(MbLiveGiftManager.this, parent, view, position, parentPosition, pageIndex,
                            parentPosition == MbLiveGiftManager.this.currentTabIndex2);
                }
            };
    private int lastPageIndex = -1;
    private int lastItemPosition = -1;

    private GiftParentAdapter.OnGiftPageSelectedListener pageSelectedListener =
            new GiftParentAdapter.OnGiftPageSelectedListener() {
                // A page change in any tab's inner pager records the position, drops the current
                // selection through showExperience and re-checks naming animations on the visible
                // grid.
                @Override
                public void onPageSelected(int position) {
                    setPagerPosition(MbLiveGiftManager.this, position);
                    MbLiveGiftManager.this.showExperience(2);
                    refreshGifts(MbLiveGiftManager.this);
                }
            };

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // The reselect path only acts on a valid tab index, and does nothing when the pager
            // already shows that page.
            if (getContext(MbLiveGiftManager.this) != null && tab != null
                    && getTabLayout(MbLiveGiftManager.this) != null
                    && tab.getPosition() < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                int position = tab.getPosition();
                if (giftPager.getCurrentItem() == position) {
                    return;
                }
                // relaySelection with false clears the opened tab's red dot unless the tab is
                // still listed in redDotTabs.
                relaySelection(MbLiveGiftManager.this, position, false, "22 >>>");
                GiftTabManager tabManager = GiftTabManager.INSTANCE;
                tabManager.updateTabStyle(getContext(MbLiveGiftManager.this), tab, true);
                if (getTabLayout(MbLiveGiftManager.this) != null
                        && position < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                    // Any named tab hides the backpack indicator and gives the backpack label its
                    // unselected style.
                    getGiftBagIndicator(MbLiveGiftManager.this).setVisibility(View.INVISIBLE);
                    tabManager.applyTabTextStyle(getContext(MbLiveGiftManager.this), getGiftBagText(MbLiveGiftManager.this), false);
                }
                // The pager only moves while the adapter has pages and the previous index is
                // inside its range.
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
            GiftTabManager.INSTANCE.setTabBadgeVisible(tab, false);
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
                    // Non-neighbour jumps switch without animation, e.g. tab 0 to tab 3 jumps
                    // while tab 2 to tab 3 slides.
                    setAutoPaging(MbLiveGiftManager.this, false);
                } else {
                    setAutoPaging(MbLiveGiftManager.this, true);
                }
                relaySelection(MbLiveGiftManager.this, position, false, "11 >>>");
                setCurrentTabIndex(MbLiveGiftManager.this, tab.getPosition());
                refreshPage(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this));
                giftPager.setCurrentItem(getCurrentTabIndex(MbLiveGiftManager.this),
                        isAutoPaging(MbLiveGiftManager.this));
                // Analytics event logged only when the pager actually moved.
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
     * In landscape the constructor returns at once and leaves every field at its default, so no
     * panel can be built from this instance.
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
            // roomType stays 0 without room info; the send paths compare it with 19.
            if (roomInfo != null) {
                roomType = roomInfo.getRoomType();
            }
            flowerCount = AppPreferences.getInstance().getFlowerCount();
            morningDewCount = AppPreferences.getInstance().getMorningDewCount();

            // Falls back to the application context when no activity is given; the Activity-only
            // checks elsewhere then do nothing.
            if (context == null) {
                context = AppGlobals.appContext;
            }

            // After a user change, refreshes the money view when a user is logged in; the callback
            // is also kept in userManagerListener so showPkStart can unregister it.
            loginCallback = new SimpleCallback() {
                @Override
                public void onFinished() {
                    if (AppGlobals.currentUser != null) {
                        MbLiveGiftManager.this.hideRank();
                    }
                }
            };

            ZalvoTiaApplication.getCommonHelper().addListener(loginCallback);
            userManagerListener = loginCallback;
        }
    }

    /**
     * Static accessors like this one let the anonymous listeners and FlowerTimerHandler reach
     * private state; most of them only return or assign one field.
     */
    public static GiftParentAdapter getParentAdapter(MbLiveGiftManager mbLiveGiftManager) {
        return mbLiveGiftManager.parentAdapter;
    }

    /**
     * 选中指定 Tab 页中的礼物格子；格子尚未布局好时按剩余次数重试。
     */
    private void selectGridItem(int tabIndex, int retries) {
        GridView gridView = findGridView(findViewPager(tabIndex));
        GiftGridAdapter2 adapter = getAdapterFromGrid(gridView);
        if (gridView != null && adapter != null) {
            int childCount = gridView.getChildCount();
            // fallbackPosition is the in-page cell index, 0 to 7, saved by onGiftItemClick or
            // restoreSelectedGift.
            int itemPosition = this.fallbackPosition;
            // The cell must already be a laid-out child of the grid; otherwise the retry path at
            // the end runs.
            if (childCount > itemPosition) {
                selectedGridAdapter = adapter;
                selectedGiftView = gridView.getChildAt(itemPosition);
                // When the saved selection lies on the backpack tab, the saved "tab,page,gid"
                // string is also split into selectedGiftParts, which the adapter uses to mark the
                // backpack cell, and the gift info area is shown.
                if (isGiftSelectable()) {
                    GiftGridAdapter2.selectedGiftId = DEFAULT_GIFT_POSITION;
                    GiftGridAdapter2.selectedGiftParts = DEFAULT_GIFT_POSITION.split(",");
                    GiftBottomLayout layout = this.bottomLayout;
                    if (layout != null) {
                        layout.showGiftInfoLayout(true);
                    }
                } else {
                    GiftGridAdapter2.selectedGiftParts = null;
                }
                // Marks the cell as selected with the current send count.
                adapter.updateSelection(itemPosition, comboCount);
                return;
            }
        }
        // Each failed attempt restarts the whole sync with one fewer retry, so a start value of 3
        // gives a few more attempts before giving up.
        if (retries > 0) {
            syncPagerSelection(retries - 1);
        }
    }

    public static boolean isAutoPaging(MbLiveGiftManager mbLiveGiftManager) {
        return mbLiveGiftManager.autoPaging;
    }

    /**
     * Reads the page field of DEFAULT_GIFT_POSITION, e.g. "4,2,2001530" gives 2; an unparsable or
     * negative field falls back to lastPageIndex when that is non-negative, then to the caller's
     * value.
     */
    private int getSavedPageIndex(int fallback) {
        String[] parts = getSavedPositionParts();
        if (parts != null) {
            try {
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

    public static boolean setAutoPaging(MbLiveGiftManager mbLiveGiftManager, boolean b) {
        mbLiveGiftManager.autoPaging = b;
        return b;
    }

    /**
     * Returns the split saved position only when it has at least three fields; "0,0,-1" gives
     * three, an empty string gives null.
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

    /**
     * Requests the gift configuration for the room type, 0 without room info; the raw response
     * string goes to parseGiftList.
     */
    private void loadGiftConfig() {
        BaseRoomInfo info = roomInfo;
        int type = info != null ? info.getRoomType() : 0;
        HttpHelper.Companion.getInstance().requestGiftConfig(MbLiveGiftManager.class, type, new Function2<BaseResultInfo, String, Unit>() {
            @Override
            public Unit invoke(BaseResultInfo baseResultInfo, String data) {
                MbLiveGiftManager.this.parseGiftList(data);
                return null;
            }
        });
    }

    public static void refreshPage(MbLiveGiftManager mbLiveGiftManager, int currentTabIndex) {
        mbLiveGiftManager.restoreDefaultPage(currentTabIndex);
    }

    /**
     * Same parsing as getSavedPageIndex but on the tab field; when it is unusable, a backpack
     * selection yields specialTabIndex, otherwise lastTabIndex when non-negative, then the
     * fallback.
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
        if (isGiftSelectable()) {
            return specialTabIndex;
        }
        int tabIndex = lastTabIndex;
        return tabIndex >= 0 ? tabIndex : fallback;
    }

    private GiftSkinAdapter doubleDenierAdapter;
    private View selectedView;
    /**
     * Outer page treated as active; written by the tab and page callbacks, restoreTabIndex,
     * syncPagerSelection and restoreSelectedGift.
     */
    private int currentTabIndex;
    /**
     * Tabs whose list held a red-dot gift in the latest applyGiftResult; lastRedDotTabs keeps the
     * previous set so those dots can be cleared when none remain.
     */
    private List<Integer> redDotTabs;
    private List<Integer> lastRedDotTabs;
    /**
     * Sub-gift (skin) lists keyed by gid string; the first tap on such a gift shows giftRecycler
     * filled with them.
     */
    private HashMap<String, List<GiftInfo>> giftMapA;
    /**
     * Second sub-list map keyed by gid string, shown in doubleDenierRecycler only when giftMapA
     * has no entry for the gid.
     */
    private HashMap<String, List<GiftInfo>> doubleDenierMap;
    private String cachedUrl;
    /**
     * Flower state used once by the next flower placeholder that applyGiftResult builds, then
     * cleared.
     */
    private GiftInfo pendingFlowerInfo;
    /**
     * Grid adapter of the last tapped cell; replaced by updateNamingGifts and cleared on dismiss.
     */
    private GiftGridAdapter2 giftAdapter;
    /**
     * Countdown subscriptions keyed by gift id, filled by scheduleGiftTimer and disposed in
     * showPkStart.
     */
    private HashMap<Integer, Disposable> disposables;
    private VoiceRoomGiftView giftView;
    private StealthPermissions experienceHelper;
    /**
     * Mic user picked directly; when set and all-mic is off, several send paths target only this
     * user.
     */
    private MoreVoiceUserInfo clickedUser;
    private RecyclerView doubleDenierRecycler;
    /**
     * Gid of the selection; refreshTabGift looks it up in refreshed lists and updateCount compares
     * it with removed stock.
     */
    private int selectedGid;
    /**
     * Last known have-count of the pinned gift from applyMorningDewData; a rise above it lights
     * the red dot of tab 0.
     */
    private int giftColumn;
    /**
     * A value of 1 makes applyGiftResult pin the bat placeholder instead of the flower one.
     */
    private int giftMode;
    private int tabCount;
    private List<String> tabNames;
    /**
     * Index of the backpack page, equal to the number of named tabs once a result is applied; -1
     * makes isGiftSelectable return false.
     */
    private int currentTabIndex2;
    /**
     * Gift lists per outer tab, handed to GiftParentAdapter on creation, so in-place edits here
     * reach the same lists the adapter holds.
     */
    private SparseArray<List<GiftInfo>> giftsByTab = new SparseArray<>();
    private int initialParent;
    /**
     * Tab that receives the pinned first gift; set from flower_index in applyGiftResult and by
     * restoreDefaultPage.
     */
    private int defaultPage;
    private boolean discountShown;
    private int fallbackPosition;

    /**
     * Handles every grid-cell tap: ignores empty and repeated taps, blocks locked gifts, picks the
     * sub-strip, records the selection, then either opens a web page for black-gold and lucky-bag
     * gifts or updates the send bar and grid highlight.
     */
    private void onGiftItemClick(AdapterView<?> parent, View view, int position, int giftClazz, int page, boolean isStorage) {
        if (context == null) return;

        // Drops in-flight GiftInfo requests so a reply for an earlier tap cannot overwrite this
        // one.
        HttpHelper.Companion.getInstance().cancelRequests(GiftInfo.class);

        GiftInfo item = (GiftInfo) parent.getAdapter().getItem(position);

        if (parent.getAdapter() instanceof GiftGridAdapter2) {
            giftAdapter = (GiftGridAdapter2) parent.getAdapter();
        }

        // gid 0 cells are empty grid fillers and cannot be selected.
        if (item.getGid() == 0) {
            return;
        }

        // Tapping the same gift in the same cell again changes nothing, so the count and highlight
        // stay as they are.
        if (lastGift != null && lastGift.getGid() == item.getGid() && selectedView == view) {
            return;
        }

        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
        }

        // Locked gift (recharge_is_unlock 2): a previous selection is cleared in the send bar and
        // in the static GiftGridAdapter2 fields shared by all grids, then a toast, the recharge
        // dialog and panel dismissal follow.
        if (item.getRecharge_is_unlock() == 2) {
            if (selectedGift != null) {
                selectedGift = null;
                selectedView = null;
                // 礼物数据源数据变空
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedUsers(), roomInfo);
                }
                if (giftAdapter != null) {
                    GiftGridAdapter2.selectedPosition = -1;// reset selection
                    GiftGridAdapter2.selectedItemLayout = null;//view
                    GiftGridAdapter2.selectedGiftId = "";// gift id
                    giftAdapter.notifyDataSetChanged();
                }
            }
            // 这个礼物需要充值
            ToastUtils3.show(item.getGidrecharge_unlock_txt());
            setLoading(false);
            updatePkCurrentGift(item);
            ZhiFuFastCDialog.Companion.show(context);
            refreshRoom();
            return;
        }

        // Queues this gift's resources for download before the selection is applied.
        GiftVideoDownManager.Companion.getInstance().queueSelectGift(item.getGid() + "");
        if (lastGift != null) {
            lastGift = null;
        }
        // The sub-strip choice runs only on the first tap of a new gift and never on the backpack
        // page; the experience layout shows when neither map holds a non-empty list for the gid.
        if (selectedGift == null || selectedGift.getGid() != item.getGid()) {
            // 下拉礼物放这里（第一次点击）
            if (!isStorage) {
                if (giftMapA != null && giftMapA.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> subGiftlist = giftMapA.get(String.valueOf(item.getGid()));
                    if (subGiftlist != null && subGiftlist.size() > 0) {
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, true);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, false);
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        if (giftSkinAdapter != null) {
                            giftSkinAdapter.setNewData(subGiftlist);
                        }
                    } else {
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                    }
                } else if (doubleDenierMap != null && doubleDenierMap.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> subGiftlist = doubleDenierMap.get(String.valueOf(item.getGid()));
                    if (subGiftlist != null && subGiftlist.size() > 0) {
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, true);
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, false);
                        if (doubleDenierAdapter != null) {
                            doubleDenierAdapter.setNewData(subGiftlist);
                        }
                    } else {
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                    }
                } else {
                    ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                    ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                    ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                }
            }
            setLoading(false);
            updatePkCurrentGift(item);
            // Created on first use; vibration follows its isRankHidden flag.
            if (experienceHelper == null) {
                experienceHelper = new StealthPermissions();
            }
            if (experienceHelper.isRankHidden()) {
                Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(50);
            }
            // The thumb pulses only for gifts not shown gray or with click type 1.
            if (item.getShowGray() == 0 || item.getClicktype() == 1) {
                startThumbAnimation(view);
            }
        }
        selectedGift = item;

        // The voice-target area stays visible only for gifts without a button_type.
        if (TextUtils.isEmpty(item.getButton_type()) && containerLayout != null) {
            ViewUtils2.setVisible(containerLayout);
        } else {
            ViewUtils2.setGone(containerLayout);
        }

        selectedView = view;

        // Type-16 gifts force a count of 1 and stash the previous count; selecting any other type
        // restores the stashed count once.
        if (selectedGift.getType() == 16) {
            resetSelectNum();
        } else {
            restoreSelectNum();
        }
        // Stores the selection as "tab,page,gid", e.g. tab 2, page 1, gid 2000424 gives
        // "2,1,2000424"; restoreSelectedGift later searches by this third field.
        DEFAULT_GIFT_POSITION = new StringBuffer().append(giftClazz + "," + page + "," + selectedGift.getGid()).toString();
        Logger.logDebug("送礼  selectGiftId 设置");

        experienceLayout.addExperience(selectedGift, roomInfo, comboCount, countCheckedUsers());

        // Gifts with is_multiple "2" in type-19 rooms need exactly one checked recipient; on
        // failure the selection above is kept but the send bar and grid are not updated.
        if (TextUtils.equals("2", selectedGift.getIs_multiple())) {
            if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType()) && countCheckedUsers() > 1) {
                ToastUtils3.showCenter("当前礼物只能送给一位麦上主播");
                return;
            }
            if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType()) && countCheckedUsers() == 0) {
                ToastUtils3.showCenter("请选择发送对象");
                return;
            }
        }

        // A black-gold gift with zero stock and a gmurl opens that page instead of selecting;
        // anchors are refused.
        if (selectedGift.getIs_black_gold() == 1 && selectedGift.getGift_num() == 0 && !TextUtils.isEmpty(selectedGift.getGmurl())) {
            if (isAnchorUser()) {
                ToastUtils3.show("仅用户可赠送");
                return;
            }
            String uidt = "";
            // Recipient order: the clicked mic user, then the first checked mic user, then
            // currentUser outside type-19 rooms. An empty uid falls through to the normal
            // selection path below.
            if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType()) && clickedUser != null) {
                uidt = clickedUser.getUid();
            } else if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType()) && micUsers != null) {
                for (int m = 0; m < micUsers.size(); m++) {
                    if (micUsers.get(m).isChecked) {
                        uidt = micUsers.get(m).getUid();
                        break;
                    }
                }
            } else {
                if (currentUser != null) {
                    uidt = currentUser.getUid() + "";
                }
            }
            if (!TextUtils.isEmpty(uidt)) {
                String url = appendDstUid(selectedGift.getGmurl(), uidt);
                AppNavigator.openWebPage(context, roomInfo, url, selectedGift.getActivity_name(), 1, true, "", null);
                return;
            }
        }

        // 如果是福袋，跳转特殊处理
        if (!TextUtils.isEmpty(selectedGift.getLink_url()) && selectedGift.getSpecial_gift() == 1) {
            Analytics.onEventGlobal("999326");
            GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                int giftNum = bottomLayout.getSendLayout().getGiftNum();
                adapter.selectGiftItem(DEFAULT_GIFT_POSITION, position, giftNum);
            }
            if (isStorage) {
                adapter.parseSelectedParts();
                bottomLayout.showGiftInfoLayout(true);
            } else {
                GiftGridAdapter2.selectedGiftParts = null;
            }
            adapter.notifyDataSetChanged();
            selectedGid = selectedGift.getGid();

            if (roomInfo.getStatus() != 1) {
                ToastUtils3.show("直播间未开播不可使用");
            } else {
                AppNavigator.openWebPage(context, roomInfo, selectedGift.getLink_url(), "福袋", 1, true, "", null);
            }
            return;
        }

        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            // 如果是麦上用户，并且点击了单人，则显示指定用户，如果点了多人，则显示多人。如果当前是非麦用户，则显示指定用户。
            if (roomType == 19) {
                if (giftView != null) {
                    giftView.setSupportMultiTarget(isSingleGift(item));
                    if (giftView.isCheckedAllMic()) {
                        // 全麦
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                    } else if (currentUser != null) {
                        // 单选
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, 1, roomInfo);
                    } else {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                    }
                } else {
                    bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                }
            } else {
                bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
            }
        }
        // The grid records the saved position string and this cell together with the send bar's
        // current count.
        GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            int giftNum = bottomLayout.getSendLayout().getGiftNum();
            adapter.selectGiftItem(DEFAULT_GIFT_POSITION, position, giftNum);
        }

        // Remembered so syncPagerSelection can re-select the cell after the panel reopens.
        fallbackPosition = position;

        // Backpack cells keep the parsed selection parts and show the info area; other tabs clear
        // the parts.
        if (isStorage) {
            adapter.parseSelectedParts();
            bottomLayout.showGiftInfoLayout(true);
        } else {
            GiftGridAdapter2.selectedGiftParts = null;
        }
        adapter.notifyDataSetChanged();
        selectedGid = selectedGift.getGid();
        // Marks this tap as handled so an identical next tap hits the early return above.
        lastGift = selectedGift;
    }

    /**
     * Builds a GiftInfo from a JSON object; missing keys take optInt/optLong's 0 or optString's
     * empty string, and a null object yields null.
     */
    private GiftInfo parseGiftInfo(JSONObject obj) {
        GiftInfo info;
        if (obj != null) {
            info = new GiftInfo();
            info.setGid(obj.optInt("gid"));
            info.setName(obj.optString("name"));
            info.setType(obj.optInt("type"));
            info.setPrice(obj.optInt("price"));
            info.setProfit(obj.optInt("profit"));
            info.setTab(obj.optInt("tab"));
            info.setNewtab(obj.optInt("newtab"));
            info.setRestype(obj.optInt("restype"));
            info.setIsshow(obj.optInt("isshow"));
            info.setAddtime(obj.optLong("addtime"));
            info.setDesc(obj.optString("desc"));
            info.setStreamer_num(obj.optInt("streamer_num"));
            info.setStreamer_level(obj.optInt("streamer_level"));
            info.setX(obj.optInt("x"));
            info.setY(obj.optInt("y"));
            info.setTarget(obj.optInt("target"));
            info.setUsemeans(obj.optInt("usemeans"));
            info.setQuantity(obj.optInt("quantity"));
            info.setPosition(obj.optInt("position"));
            info.setHave(obj.optInt("have"));
            info.setSend(obj.optInt("send"));
            info.setRemaintime(obj.optInt("remaintime"));
            info.setRemain(obj.optInt("remain"));
            info.setLengthtime(obj.optInt("lengthtime"));
            info.setExtendSignGift(obj.optInt("extendSignGift"));
            info.setJumpUrl(obj.optString("jumpUrl"));
            info.setActivity_name(obj.optString("activity_name"));
            info.setQuit_url(obj.optString("quit_url"));
            info.setSend_gift_url(obj.optString("send_gift_url"));
            info.setIs_multiple(obj.optString("is_multiple"));
        } else {
            info = null;
        }
        return info;
    }

    public static HashMap getDisposables(MbLiveGiftManager manager) {
        return manager.disposables;
    }

    /**
     * Single-target send: without currentUser a toast asks for a recipient; otherwise it needs
     * both selectedGift and selectedView and sends with more=false.
     */
    private void resendSelectedGift() {
        if (currentUser == null) {
            ToastUtils3.showIn(AppGlobals.appContext, "请选择送给的对象");
            return;
        } else {
            if (selectedGift != null && selectedView != null) {
                // Backpack or not: a gid field of -1 uses discountShown; otherwise the tab field
                // must equal currentTabIndex2, e.g. "3,0,2001" with currentTabIndex2 3 is a
                // backpack send. A parse failure also falls back to discountShown.
                String[] strs = DEFAULT_GIFT_POSITION.split(",");
                boolean isStock = false;
                try {
                    if (Integer.parseInt(strs[2]) == -1) {
                        isStock = false;
                        if (discountShown) {
                            isStock = true;
                        }
                    } else {
                        isStock = (Integer.parseInt(strs[0]) == currentTabIndex2 ? true : false);
                    }
                } catch (Exception e) {
                    isStock = discountShown;
                }
                Logger.logDebug("送礼  selectGiftId" + DEFAULT_GIFT_POSITION + "  STOREINDEX  " + currentTabIndex2 + " isStock " + discountShown);
                sendGift(selectedGift, isStock, selectedView, false);
            }
        }
    }

    // isOnlyUpdateTabGift: -1 重建全部，-2 刷新所有标签，-3 刷新当前标签，其它为要刷新的标签下标
    private void applyGiftResult(GiftInfoResultNew giftInfoResultNew, int isOnlyUpdateTabGift) {
        if (giftInfoResultNew != null && giftInfoResultNew.getData() != null) {
            GiftInfoData data = giftInfoResultNew.getData();
            String flowerIndex = data.getFlower_index();
            // Needs at least as many gift lists as tab names; otherwise the whole result is
            // ignored and nothing changes.
            if (data.getGiftList() != null && data.getTabNameList() != null
                    && data.getTabNameList().size() <= data.getGiftList().size()) {
                tabCount = data.getTabNameList().size();
                tabNames = data.getTabNameList();
                // flower_index names the tab that gets the pinned gift; without a match
                // defaultPage keeps its previous value.
                if (!TextUtils.isEmpty(flowerIndex)) {
                    for (int i = 0; i < tabNames.size(); i++) {
                        if (TextUtils.equals(tabNames.get(i), flowerIndex)) {
                            defaultPage = i;
                            break;
                        }
                    }
                }
                // The backpack page follows the named tabs, so all three indices equal tabCount;
                // e.g. five named tabs put the backpack at page 5.
                currentTabIndex2 = tabCount;
                // the backpack page follows the named tabs
                stockTabIndex = tabCount;
                countGiftBag = tabCount;
                giftsByTab.clear();
                boolean batMode = giftMode == 1;
                List<List<GiftInfo>> tabGiftLists = giftInfoResultNew.getData().getGiftList();
                redDotTabs = new ArrayList<>();
                if (tabGiftLists != null) {
                    // Each tab list is copied so the response lists stay untouched; a tab joins
                    // redDotTabs once, on its first gift flagged with a red dot.
                    for (int tab = 0; tab < tabGiftLists.size(); tab++) {
                        List<GiftInfo> list = new ArrayList<>();
                        List<GiftInfo> tabGifts = tabGiftLists.get(tab);
                        if (tabGifts != null) {
                            for (GiftInfo info : tabGifts) {
                                if (info.getIs_show_red_dot() == 1) {
                                    redDotTabs.add(tab);
                                    break;
                                }
                            }
                            list.addAll(tabGifts);
                        }
                        // The defaultPage tab is led by giftList when present; without it a
                        // placeholder is built only on a full rebuild or all-tabs refresh: a bat
                        // when giftMode is 1, otherwise a flower seeded once from
                        // pendingFlowerInfo.
                        if (tab == defaultPage) {
                            if (giftList != null) {
                                list.addAll(0, giftList);
                            } else if (isOnlyUpdateTabGift == -1 || isOnlyUpdateTabGift == -2) {
                                GiftInfo info = new GiftInfo();
                                if (batMode) {
                                    info.setGid(2001530);
                                    info.setName("小蝙蝠");
                                    info.setHave(0);
                                    info.setRemaintime(0);
                                    info.setSend(0);
                                    info.setRemain(1);
                                } else {
                                    info.setGid(2000424);
                                    info.setName("鲜花");
                                    if (pendingFlowerInfo != null) {
                                        info.setHave(pendingFlowerInfo.getHave());
                                        info.setRemaintime(pendingFlowerInfo.getRemaintime());
                                        info.setSend(pendingFlowerInfo.getSend());
                                        info.setRemain(pendingFlowerInfo.getRemain());
                                        pendingFlowerInfo = null;
                                    } else {
                                        info.setHave(0);
                                        info.setRemaintime(0);
                                        info.setSend(0);
                                        info.setRemain(1);
                                    }
                                }
                                list.add(0, info);
                            }
                        }
                        giftsByTab.put(tab, list);
                    }
                }
                // Both sub-gift maps are replaced on every applied result.
                giftMapA = data.getSubgiftlist();
                doubleDenierMap = data.getDoubledenier();
                // -1 rebuilds tabs and pager, -2 and a plain tab index swap child data, -3 only
                // swaps the selected gift on the current tab.
                if (isOnlyUpdateTabGift == -1) {
                    fillGiftTabs();
                    setupGiftPager();
                    giftFlag = false;
                } else if (isOnlyUpdateTabGift == -2) {
                    for (int tab = 0; tab < tabCount; tab++) {
                        refreshTabGifts(tab);
                    }
                    giftFlag = false;
                } else if (isOnlyUpdateTabGift == -3) {
                    refreshTabGift(currentTabIndex);
                } else {
                    refreshTabGifts(isOnlyUpdateTabGift);
                }
                // New red dots are shown and remembered; when none remain, the previously shown
                // ones are cleared.
                if (redDotTabs != null && !redDotTabs.isEmpty()) {
                    if (lastRedDotTabs == null) {
                        lastRedDotTabs = new ArrayList<>();
                    }
                    lastRedDotTabs.clear();
                    lastRedDotTabs.addAll(redDotTabs);
                    for (int i = 0; i < redDotTabs.size(); i++) {
                        updateTabVisible(redDotTabs.get(i), true, "初始化红点");
                    }
                } else if (lastRedDotTabs != null && !lastRedDotTabs.isEmpty()) {
                    for (int i = 0; i < lastRedDotTabs.size(); i++) {
                        updateTabVisible(lastRedDotTabs.get(i), false, "初始化红点");
                    }
                    lastRedDotTabs.clear();
                }
            }
        }
    }

    public static void onGiftRemainUpdate(MbLiveGiftManager manager, int gid, long value) {
        manager.updateGiftCountdown(gid, value);
    }

    /**
     * Moves the tab's inner pager to the page at once, then clicks the cell 200 ms later so the
     * page has time to lay out its grid.
     */
    private void scrollToGift(int parentPosition, int pagePosition, int position) {
        ViewPager2 pager = findViewPager(parentPosition);
        if (pager != null) {
            pager.setCurrentItem(pagePosition, false);
            ThreadHelper.postDelayed(() -> clickGridItem(pager, position), 200L);
        }
    }

    /**
     * "0,0,-1" is the no-selection marker that hasSelectedGift tests; the static GiftGridAdapter2
     * fields are shared by all grids and are reset together.
     */
    private void resetSelection() {
        lastGift = null;
        selectedGift = null;
        selectedView = null;
        DEFAULT_GIFT_POSITION = "0,0,-1";
        GiftGridAdapter2.selectedPosition = -1;
        GiftGridAdapter2.selectedItemLayout = null;
        GiftGridAdapter2.selectedGiftId = "";
        GiftGridAdapter2.selectedGiftParts = null;
    }

    /**
     * Turns the pinned-gift reply into a one-item giftList and pushes it into the defaultPage grid
     * and cached list; any exception is swallowed.
     */
    private void applyMorningDewData(MorningDewDataInfo data) {

        if (null != data) {
            try {
                if (giftList != null) {
                    giftList.clear();
                }
                giftList = new ArrayList<>();
                GiftInfo info = new GiftInfo();
                info.setGid(data.getGid());
                info.setName(data.getName());
                info.setHave(data.getHave());
                // The countdown is filled only when the count grows on its own.
                if (data.is_autoincr() == 1) {
                    info.setRemaintime(data.getSecond());
                } else {
                    info.setRemaintime(0);
                }
                giftList.add(info);
                // A have-count above the last known value lights tab 0's dot; e.g. 2 before and 3
                // now lights it and, with the first-show setting on, reports +1 to the fragment.
                if (info.getHave() > giftColumn) {
                    updateTabVisible(0, true, "33 >>");
                }
                if (AppSettings.getInstance().isGitHotFirstShow()) {
                    fragment.refreshGiftNew(info.getHave() - giftColumn);
                }
                giftColumn = info.getHave();
                AppPreferences.getInstance().setMorningDewCount(giftColumn);
                GiftGridAdapter2 cur = getGiftAdapter();
                if (cur != null) {
                    cur.prependGifts(giftList);
                    // The cached first entry is swapped only when it already holds the same gid.
                    if (giftsByTab != null && giftsByTab.size() > defaultPage) {
                        List<GiftInfo> list = giftsByTab.get(defaultPage);
                        if (list != null && list.size() > 0 && list.get(0).getGid() == info.getGid()) {
                            list.remove(0);
                            list.addAll(0, giftList);
                            giftsByTab.put(defaultPage, list);
                        }
                    }
                    // Restarts the one-second countdown whenever the pinned gift still has time
                    // left.
                    if (giftList != null && giftList.size() != 0 && giftList.get(0).getRemaintime() != 0 && handler != null) {
                        handler.removeMessages(MSG_COUNT_DOWN);
                        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    }
                }
                // Starts the next queued gift download 1.5 s later.
                if (handler != null) {
                    handler.postDelayed(() -> {
                        GiftVideoDownManager.Companion.getInstance().downNextGift();
                    }, 1500);
                }
            } catch (Exception ignored) {}
        }
    }

    public static void handleGiftStatic(MbLiveGiftManager manager, Context mContext, JSONObject response) {
        manager.showInsufficientBalance(mContext, response);
    }

    public static void onTimerTick(MbLiveGiftManager manager, int mIndex, long ticks) {
        manager.scheduleGiftTimer(mIndex, ticks);
    }

    /**
     * Mic-seat send: needs a clicked user or at least one mic user, and at least one checked user
     * unless a single clicked user is targeted with all-mic off.
     */
    private void sendToSelectedMic() {
        if (clickedUser != null || (micUsers != null && micUsers.size() > 0)) {

        } else {
            ToastUtils3.showCenter("当前麦上没有人可以赠送");
            return;
        }

        if (clickedUser == null || giftView == null || giftView.isCheckedAllMic()) {
            if (micUsers.size() > 0 && countCheckedUsers() == 0) {
                //若麦上有人时，请选择需要接收礼物对象
                ToastUtils3.showCenter("请选择您要赠送的人。");
                return;
            }
        }

        if (selectedGift != null && selectedView != null) {
            // Same backpack decision as resendSelectedGift, then sends with more=true.
            String[] strs = DEFAULT_GIFT_POSITION.split(",");
            boolean isStock = false;
            try {
                if (Integer.parseInt(strs[2]) == -1) {
                    isStock = discountShown;
                } else {
                    isStock = Integer.parseInt(strs[0]) == currentTabIndex2;
                }
            } catch (Exception e) {
                isStock = discountShown;
            }
            sendGift(selectedGift, isStock, selectedView, true);
        }
    }
    private View panelView;
    private View tabContainer;
    private View bagView;
    /**
     * Outer pager adapter, built once in setupGiftPager over giftsByTab and allGifts and released
     * in showPkStart.
     */
    private GiftParentAdapter parentAdapter;
    private List<Integer> pageIndexes;
    private String cachedText;
    private GiftPanelCallback panelCallback;
    /**
     * The panel popup, built by hideLoading; most show and refresh paths treat null as "panel not
     * built yet".
     */
    private PopupWindow popupWindow;
    private MoreVoiceUserInfo selectedMicUser;
    /**
     * Id stored by showToast and passed to openAutoSelectGift when the pager is set up; cleared by
     * setLoading, resetGiftPanel and selectGiftTab.
     */
    private String autoSelectId;
    private boolean busy;
    /**
     * Count stashed by resetSelectNum for type-16 gifts; restoreSelectNum restores it unless it is
     * -1, then sets it to -1.
     */
    private int savedSelectNum;
    private int recordedTab;
    private int recordedPage;
    private int pageCount;
    /**
     * True when setupGiftPager ran before the pager existed, so bindViews attaches the adapter
     * later.
     */
    private boolean isLoading;
    private long lastRequestTime;
    private View headerView;
    private boolean dataLoaded;
    /**
     * Backpack (stock) gifts, refilled in place by requestStockGifts and handed to
     * GiftParentAdapter.
     */
    private ArrayList<GiftInfo> allGifts = new ArrayList<>();
    /**
     * Same listener object as giftItemClickListener, handed to the adapter; showPkStart nulls it.
     */
    private GiftParentAdapter.ChildItemClickListener childClickListener = giftItemClickListener;
    /**
     * Page index of a backpack selection restored by restoreSelectedGift.
     */
    private int selectedPage;
    private GiftParentAdapter.OnPageSelectListener pageSelectListener;

    public interface GiftPanelCallback {
        void onEvent();
    }

    public static void callShowTipDialog(MbLiveGiftManager manager, Context context, String first, String second) {
        manager.showAccountIdentity(context, first, second);
    }

    /**
     * Send-bar entry: checks recipient rules, asks for confirmation or a gift word when needed,
     * then calls sendOrConfirmGift.
     */
    private void trySendGift() {
        if (context == null) {
            return;
        }
        BaseRoomInfo room = roomInfo;
        // In type-19 rooms a gift that is not single-target may not go to several checked users.
        if (room != null && RoomHistory.isRoomType19(room.getRoomType()) && !isSingleGift(selectedGift)
                && countCheckedUsers() > 1) {
            ToastUtils3.showShortToast(context, "当前礼物只能送给一位麦上主播");
            return;
        }
        // Gift 2000712 needs one recipient and a confirmation dialog whose confirm button runs
        // onSendConfirmed.
        if (selectedGift != null && selectedGift.getGid() == 2000712) {
            BaseRoomInfo liveRoomInfo = roomInfo;
            if (liveRoomInfo != null && RoomHistory.isRoomType19(liveRoomInfo.getRoomType()) && countCheckedUsers() > 1) {
                ToastUtils3.showShortToast(context, "只可送给单个主播哦");
                return;
            }

            new CommonConfirmCancelNoTitleDialog(context, "是否成为该主播真爱粉", "再想想", "确认", null,
                    () -> onSendConfirmed()).show();
        } else {
            // Gifts with extendSignGift 1 need a gift word first; without one the word page opens
            // and continuous sending is cancelled.
            if (selectedGift != null && selectedGift.getExtendSignGift() == 1) {
                if (bottomLayout != null && bottomLayout.getSendLayout() != null
                        && TextUtils.isEmpty(bottomLayout.getSendLayout().getSpecialGiftWord())) {
                    AppUtils.openGameWebView(context, roomInfo, selectedGift.getJumpUrl(), "礼物文字填写", 1);
                    bottomLayout.getSendLayout().getGiftSendButton().cancelContinuousSend();
                    return;
                }
            }
            sendOrConfirmGift();
        }
    }

    /**
     * Finds the selection again in a new backpack list by gid and rebuilds page and cell from its
     * index; returns true only on a match.
     */
    private boolean restoreSelectedGift(ArrayList<GiftInfo> dataList) {
        if (!isGiftSelectable() || dataList == null || dataList.isEmpty()) {
            return false;
        }
        // Falls back to the gid field of DEFAULT_GIFT_POSITION when no gift object is held.
        int targetGiftId = selectedGift != null ? selectedGift.getGid() : 0;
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
                // Index 11 gives page 1, cell 3; the position string is rewritten with the
                // backpack tab so the next sync lands there.
                selectedPage = i / 8;
                fallbackPosition = i % 8;
                DEFAULT_GIFT_POSITION = currentTabIndex2 + "," + selectedPage + "," + targetGiftId;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(info, countCheckedUsers(), roomInfo);
                    bottomLayout.getSendLayout().setSelectNum(comboCount);
                    bottomLayout.showGiftInfoLayout(true);
                }
                return true;
            }
        }

        // Not found, e.g. the gift ran out: selection and send-bar info are cleared.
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
     * Type-19 rooms send gifts without button_type to mic users; every other case goes to the
     * single-target path. Without room info nothing is sent.
     */
    private void sendOrConfirmGift() {
        BaseRoomInfo room = roomInfo;
        if (room != null) {
            if (RoomHistory.isRoomType19(room.getRoomType())) {
                if (selectedGift != null && TextUtils.isEmpty(selectedGift.getButton_type())) {
                    sendToSelectedMic();
                    return;
                }
            }
            resendSelectedGift();
        }
    }

    public static boolean setBusy(MbLiveGiftManager manager, boolean value) {
        manager.busy = value;
        return value;
    }

    /**
     * True only for a held gift whose saved position is non-empty and not the "0,0,-1" marker.
     */
    private boolean hasSelectedGift() {
        return selectedGift != null && !TextUtils.isEmpty(DEFAULT_GIFT_POSITION) && !DEFAULT_GIFT_POSITION.equals("0,0,-1");
    }

    public static GiftInfo setSelectedGift(MbLiveGiftManager manager, GiftInfo gift) {
        manager.selectedGift = gift;
        return gift;
    }

    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Builds or rewires the outer pager: adapter, page-change callback, touch slop, optional
     * auto-select and the flower countdown.
     */
    private void setupGiftPager() {
        hideRank();
        if (giftPager == null) return;

        // Created once; later calls reuse it with the same list objects.
        if (parentAdapter == null) {
            parentAdapter = new GiftParentAdapter(context, giftsByTab, allGifts, initialParent);
        }
        parentAdapter.setOnChildItemClickListener(childClickListener);
        parentAdapter.setOnChildPageSelectListener(pageSelectListener);
        // Keeps every tab page alive so findViewPager and findGridView can reach tabs that are not
        // on screen.
        if (parentAdapter.getItemCount() > 0) {
            giftPager.setOffscreenPageLimit(parentAdapter.getItemCount());
        }

        // Removes the previous callback so repeated setup does not stack callbacks.
        if (pageChangeCallback != null) {
            giftPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (context == null) return;
                GiftTabManager manager = GiftTabManager.INSTANCE;
                manager.selectTab(context, getTabLayout(MbLiveGiftManager.this), position);
                // Clears red dots of the previous page and the new page.
                relaySelection(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this), false, "44 >>");
                relaySelection(MbLiveGiftManager.this, position, false, "55 >>");

                // Pages past the named tabs are the backpack: indicator shown and named tabs
                // unstyled.
                if (getTabLayout(MbLiveGiftManager.this) != null) {
                    if (position < getTabLayout(MbLiveGiftManager.this).getTabCount()) {
                        getGiftBagIndicator(MbLiveGiftManager.this).setVisibility(View.INVISIBLE);
                        manager.applyTabTextStyle(context, getGiftBagText(MbLiveGiftManager.this), false);
                    } else {
                        getGiftBagIndicator(MbLiveGiftManager.this).setVisibility(View.VISIBLE);
                        manager.updateTabStyles(context, getTabLayout(MbLiveGiftManager.this), -1);
                        manager.applyTabTextStyle(context, getGiftBagText(MbLiveGiftManager.this), true);
                    }
                }
                // A page change drops the selection, and showExperience also clears the send bar's
                // gift.
                showExperience(3);
                setCurrentTabIndex(MbLiveGiftManager.this, position);
                pre_tab_index = position;
                // The backpack page loads stock, hides the charge area and shows stock sorting;
                // other pages do the reverse and also hide the gift info.
                if (position == MbLiveGiftManager.this.currentTabIndex2) {
                    loadStockGifts("msg 0");
                    AppPreferences.getInstance().setShowSpot(true);
                    bottomLayout.showChargeLayout(false);
                    bottomLayout.showStockSort(true, getRoomInfo2(MbLiveGiftManager.this).getStock_sort());
                } else {
                    bottomLayout.showChargeLayout(true);
                    bottomLayout.showGiftInfoLayout(false);
                    bottomLayout.showStockSort(false, getRoomInfo2(MbLiveGiftManager.this).getStock_sort());
                }
                refreshGifts(MbLiveGiftManager.this);
            }
        };
        giftPager.registerOnPageChangeCallback(pageChangeCallback);

        if (giftPager != null) {
            isLoading = false;
            giftPager.setAdapter(parentAdapter);
        } else {
            isLoading = true;
        }

        // Doubles the pager's touch slop so small drags don't switch pages.
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(giftPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 2);
        } catch (Exception ignored) {
        }

        // Auto-select is requested only while the popup exists but is hidden.
        if (popupWindow != null && !popupWindow.isShowing() && fragment != null && fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).openAutoSelectGift(autoSelectId);
        }
        // A flower at the head of the initialParent tab with time left and none in hand starts the
        // one-second countdown.
        if (giftsByTab == null || giftsByTab.size() <= initialParent)
            return;
        List<GiftInfo> mData = giftsByTab.get(initialParent);
        if (mData != null && !mData.isEmpty()) {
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
     * Runs before bindViews on first build: keeps the saved tab when a selection exists, otherwise
     * resets tab, gift and count.
     */
    private void restoreTabIndex() {
        if (hasSelectedGift()) {
            currentTabIndex = getSavedTabIndex(currentTabIndex);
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
     * e.g. currentTabIndex2 4 and "4,1,2001" give true; "2,1,2001" gives false.
     */
    private boolean isGiftSelectable() {
        if (currentTabIndex2 == -1)
            return false;
        String[] parts = getSavedPositionParts();
        return parts != null && TextUtils.equals(parts[0], String.valueOf(currentTabIndex2));
    }

    /**
     * After a -3 refresh, finds the selected gid in the tab's new list and swaps the fresh object
     * into the visible grid.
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
                for (int i = 0; i < giftDatas.size(); i++) {
                    GiftInfo info = giftDatas.get(i);
                    if (info.getGid() == selectedGid) {
                        gridViewTab2Selected = i;
                        selectedGift = info;
                        break;
                    }
                }

                if (gridViewTab2Selected != -1) {
                    // The grid shows one page of 8, so index 10 maps to cell 2.
                    if (gridViewTab2Selected >= 8) {
                        int positionInPage = gridViewTab2Selected % 8;
                        imageAdapter.replaceItemLater(positionInPage, selectedGift);
                    } else {
                        imageAdapter.replaceItemLater(gridViewTab2Selected, selectedGift);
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
     * True when the seat with mic number "0" is checked; sendGiftToTargets needs this for flower
     * sends.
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
     * True when called less than 80 ms after the previous call; the timestamp moves on every call,
     * so setVolume drops a whole burst of quick calls.
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis() - lastUpdateTime;
        lastUpdateTime = System.currentTimeMillis();
        return currentTime < 80;
    }

    /**
     * Returns the backpack tab's inner pager to its first page.
     */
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
        if (savedSelectNum != -1) {
            comboCount = savedSelectNum;
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().setSelectNum(comboCount);
            }
            savedSelectNum = -1;
        }
    }

    public static void callHandleGiftResponse(MbLiveGiftManager manager, Context context, JSONObject object) {
        manager.showInsufficientBalance2(context, object);
    }

    /**
     * Moves only the outer pager to the saved tab; inner page and cell are left to
     * syncPagerSelection(int).
     */
    private void syncPagerSelection() {
        if (giftPager != null && parentAdapter != null && parentAdapter.getItemCount() != 0) {
            int index = getSavedTabIndex(giftPager.getCurrentItem());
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
        reloadGifts();
    }

    /**
     * Badge-only update without reloading gifts.
     */
    private void updateTabVisible(int needUpdateIndex, boolean showRedDot, String msg) {
        updateTabState(needUpdateIndex, showRedDot, false, msg);
    }

    public static void callRefreshUserInfo(MbLiveGiftManager manager) {
        manager.loadGiftList2();
    }

    /**
     * Updates one dot (0..tabCount-1 for named tabs, tabCount for the backpack), optionally
     * reloads that tab's gifts, then tells the fragment whether any dot shows.
     */
    private void updateTabState(int needUpdateIndex, boolean showRedDot, boolean refreshNums, String msg1) {
        Logger.logDebugTagged("myGiftDataUpdate : ", "change : " + needUpdateIndex + " , visible : "
                + showRedDot + " , refresh : " + refreshNums + " , msg : " + msg1);
        if (tabLayout != null && tabLayout.getTabCount() != 0 && needUpdateIndex >= 0 && needUpdateIndex <= tabLayout.getTabCount()) {
            Logger.logDebugTagged("myGiftDataUpdate : ", "tabCount : " + tabLayout.getTabCount());
            // A tab still listed in redDotTabs keeps its dot even when the caller asks to clear
            // it.
            if (redDotTabs != null && redDotTabs.size() > 0 && redDotTabs.contains(needUpdateIndex)) {
                showRedDot = true;
            }
            if (tabLayout != null && needUpdateIndex < tabLayout.getTabCount()) {
                TabLayout.Tab mTab = tabLayout.getTabAt(needUpdateIndex);
                GiftTabManager.INSTANCE.setTabBadgeVisible(mTab, showRedDot);
                // refreshNums reloads just that tab through setVolume(index).
                if (refreshNums) {
                    setVolume(needUpdateIndex);
                }
            }

            if (bagView != null && tabLayout != null) {
                // A true dot is skipped while the pager is on the backpack page unless the popup
                // exists but is hidden; refreshNums reloads stock.
                if (needUpdateIndex == tabLayout.getTabCount()) {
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
                boolean res = getVisibleTab || getBagVisible;
                Logger.logDebugTagged("TheGiftManager : ", "index : " + needUpdateIndex + " , visible : "
                        + res + " , tabVisible : " + getVisibleTab + " , bagVisible : "
                        + getBagVisible);
                // Reports 1 when any tab or the backpack shows a dot, else 0.
                fragment.refreshGiftNew(res ? 1 : 0);
            }
        }
    }

    public static void callUpdateGiftPanel(MbLiveGiftManager manager) {
        manager.syncPagerSelection(3);
    }

    private Unit onMorningDewData(MorningDewInfo data) {
        if (data == null) return null;

        if (data.getData() != null) {
            applyMorningDewData(data.getData());
        }
        return null;
    }

    /**
     * One countdown per gift id: a running one for the same id is disposed first; ticks go to
     * updateGiftCountdown and completion sends 0 before disposing.
     */
    private void scheduleGiftTimer(final int tagIndex, long timeInterval) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        if (disposables.get(tagIndex) != null) {
            disposables.get(tagIndex).dispose();
        }

        AppUtils.startCountdown(timeInterval, new Observer<Long>() {
            @Override public void onNext(@NonNull Long aLong) {
                onGiftRemainUpdate(MbLiveGiftManager.this, tagIndex, aLong);
            }

            @Override public void onComplete() {
                onGiftRemainUpdate(MbLiveGiftManager.this, tagIndex, 0L);
                if (getDisposables(MbLiveGiftManager.this) != null
                        && getDisposables(MbLiveGiftManager.this).get(tagIndex) != null)
                    ((Disposable) getDisposables(MbLiveGiftManager.this).get(tagIndex)).dispose();
            }

            @Override public void onSubscribe(@NonNull Disposable d) {
                // Storing the subscription lets the next call for the same id, or showPkStart,
                // dispose it.
                getDisposables(MbLiveGiftManager.this).put(tagIndex, d);
            }

            @Override public void onError(@NonNull Throwable e) {
            }
        });
    }

    public static GiftPanelCallback getPanelCallback(MbLiveGiftManager manager) {
        return manager.panelCallback;
    }

    /**
     * Pushes download progress for gid into the grid of the current tab; the first argument
     * carries the broadcast's state value.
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
        manager.showSelectedGiftInfo(info, anim);
    }

    public static GiftInfo getLastGift(MbLiveGiftManager manager) {
        return manager.lastGift;
    }

    public static PopupWindow getPopupWindow(MbLiveGiftManager manager) {
        return manager.popupWindow;
    }

    /**
     * Clicks through the grid so the usual onGiftItemClick path runs; cells not yet laid out are
     * skipped.
     */
    private void clickGridItem(ViewPager2 viewPager2, int childPosition) {
        GridView gridView = findGridView(viewPager2);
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

    /**
     * Adds the comma-joined anchor uids, count and room type to the given params and posts them
     * with requestAnchorGift.
     */
    private void postGiftToAnchors(NSRequestParams params, String buffer, String count, int roomType) {
        params.put("anchorStr", buffer);
        params.put("giftNum", count);
        params.put("roomType", roomInfo.getRoomType());
        HttpHelper.Companion.getInstance().requestAnchorGift(MbLiveGiftManager.class, params);
    }

    public static void callRefreshGiftPanel(MbLiveGiftManager manager) {
        manager.reloadGifts();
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
     * Code-4202 handler used by showComboGift: a toast, then the recharge dialog with diffMoney;
     * without a data object only the toast appears.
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
        manager.setupPopupDismiss();
    }
    private TextView nicknameView;
    private ArrayAdapter<String> nameAdapter;
    private GiftBannerPopup pkHelper;
    private long loadedUid;
    private View animatingThumbView;
    private FlowerTimerHandler timerHandler;
    private int lastGiftIndex;

    public static void callSendSelectedGift(MbLiveGiftManager manager) {
        manager.trySendGift();
    }

    /**
     * Code-4202 handler used by the send paths: without a data object a plain recharge dialog
     * opens, otherwise the dialog gets diffMoney and refreshes the money view through hideRank.
     */
    private void showInsufficientBalance2(Context context, JSONObject json) {
        ToastUtils3.show(context.getString(com.ixvavel.sixninexiu.R.string.yue_not_enough));
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            ZhiFuFastCDialog.Companion.show(context);
            return;
        }
        long diff = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.showWithDiffMoney(context, 0, diff, this::hideRank);
    }

    public static GiftExperienceLayout getExperienceLayout(MbLiveGiftManager manager) {
        return manager.experienceLayout;
    }

    /**
     * Rebuilds the tab strip from tabNames; listeners are cleared before tabs are removed and
     * tabSelectedListener is attached again before the new tabs are added.
     */
    private void fillGiftTabs() {
        if (context == null || tabNames == null || tabNames.isEmpty() || tabLayout == null) {
            return;
        }

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(context)
                    .inflate(com.ixvavel.sixninexiu.R.layout.item_gift_tab_layout, null);
            TextView textView = tabView.findViewById(com.ixvavel.sixninexiu.R.id.tvTab);
            textView.setText(tabNames.get(i));
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The first tab gets the selected style.
        if (tabLayout != null&&tabLayout.getTabCount()>0) {
            GiftTabManager.INSTANCE.updateTabStyle(context, tabLayout.getTabAt(0),
                    true);

        }
    }

    /**
     * Finishing activities get no dialog; the choice goes to onConfirmSend.
     */
    private void showGiftConfirmDialog(final GiftInfo gift, final boolean isStorage, final View view, String message, final boolean isMoreMicRoom) {
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AppUtils.showTwoButtonDialog(context, message,
                context.getResources().getString(com.ixvavel.sixninexiu.R.string.Cancel), context.getResources().getString(com.ixvavel.sixninexiu.R.string.confirm),
                choice -> onConfirmSend(isMoreMicRoom, gift, isStorage, view,  choice));
    }

    public static GiftGridAdapter2 getGiftAdapter(MbLiveGiftManager manager) {
        return manager.giftAdapter;
    }

    // Sets or replaces the dstuid query parameter, keeping any #fragment at the end
    private String appendDstUid(String url, String uidValue) {
        // e.g. "p?a=1&dstuid=5#f" with "9" gives "p?a=1&dstuid=9#f", and "p#f" gives
        // "p?dstuid=9#f"; an empty url or uid returns url unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(uidValue)) {
            return url;
        }

        String fragment = "";
        int fragmentIndex = url.indexOf("#");
        if (fragmentIndex >= 0) {
            fragment = url.substring(fragmentIndex);
            url = url.substring(0, fragmentIndex);
        }

        int paramIndex = url.indexOf("?");
        if (paramIndex < 0) {
            return url + "?dstuid=" + uidValue + fragment;
        }

        String base = url.substring(0, paramIndex);
        String query = url.substring(paramIndex + 1);
        String[] params = query.split("&");
        StringBuilder newQuery = new StringBuilder();
        boolean found = false;

        // Empty pieces from "&&" are dropped, and a bare "dstuid" key is replaced too.
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                continue;
            }

            if (TextUtils.equals(param, "dstuid") || param.startsWith("dstuid=")) {
                param = "dstuid=" + uidValue;
                found = true;
            }

            if (newQuery.length() > 0) {
                newQuery.append("&");
            }
            newQuery.append(param);
        }

        if (!found) {
            if (newQuery.length() > 0) {
                newQuery.append("&");
            }
            newQuery.append("dstuid=").append(uidValue);
        }

        return base + "?" + newQuery + fragment;
    }

    /**
     * Drops replies whose uid, captured when the request started, differs from the current user,
     * e.g. after an account switch; those and empty replies set giftFlag.
     */
    private Unit onGiftInfoLoaded(long requestLongId,int isOnlyUpdateTabGift, GiftInfoResultNew result, String broadcast) {
        if (requestLongId != getCurrentUid()) {
            giftFlag = true;
            return null;
        }
        if (result == null || result.getData() == null) {
            giftFlag = true;
            return null;
        }
        loadedUid = requestLongId;
        applyGiftResult(result,isOnlyUpdateTabGift);
        return null;
    }

    /**
     * Shows the panel through clearGifts, then makes onPopupDismissed the dismiss action when an
     * outer listener is still held.
     */
    private void setupPopupDismiss() {
        clearGifts();
        if (dismissListenerRef != null && dismissListenerRef.get() != null && popupWindow != null) {
            popupWindow.setOnDismissListener(() -> onPopupDismissed());
        }
    }

    /**
     * Returns the room root view passed to the constructor, which the panel is shown over.
     */
    public static View getGiftView(MbLiveGiftManager manager) {
        return manager.rootView;
    }

    /**
     * Null counts as single-target; only is_multiple "2" marks a gift limited to one recipient.
     */
    private boolean isSingleGift(GiftInfo giftInfo) {
        return giftInfo == null || !TextUtils.equals(giftInfo.getIs_multiple(), "2");
    }

    private void updatePkCurrentGift(GiftInfo currentGiftInfo) {
        GiftBannerPopup pkHelper = this.pkHelper;
        if (pkHelper != null) {
            pkHelper.onGiftSelected(currentGiftInfo);
        }
    }

    /**
     * Returns the fragment passed to the constructor.
     */
    public static LiveBaseInterface getGiftRecordManager(MbLiveGiftManager manager) {
        return manager.fragment;
    }

    /**
     * Only failures for the current user set giftFlag.
     */
    private Unit onGiftRequestError(long requestLongId, Integer errorCode, String errorMsg) {
        if (requestLongId == getCurrentUid()) {
            giftFlag = true;
        }
        return null;
    }

    /**
     * At most one identity dialog is shown at a time.
     */
    private void showAccountIdentity(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        Dialog dialog = this.identityDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        identityDialog = AccountIdentityDialog.Companion.showDialog(context, code, msg);
    }

    public static ArrayList getTabTitles(MbLiveGiftManager manager) {
        return manager.tabTitles;
    }

    /**
     * Finishing activities get no dialog; the choice goes to sendGiftOrStorage.
     */
    private void showStorageGiftDialog(final GiftInfo gift, final boolean isStorage, final View view, String message, final boolean isMoreMicRoom) {
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AppUtils.showTwoButtonDialog(context, message,
                context.getResources().getString(com.ixvavel.sixninexiu.R.string.Cancel), context.getResources().getString(com.ixvavel.sixninexiu.R.string.confirm),
                choice -> sendGiftOrStorage(isMoreMicRoom, gift, isStorage, view, choice));
    }

    public static ArrayList setTabTitles(MbLiveGiftManager manager, ArrayList list) {
        manager.tabTitles = list;
        return list;
    }

    /**
     * Dismiss action installed by setDismissListener: keeps or clears the selection, notifies the
     * outer listener, stops timers and download queues, and resumes pending SVG playback.
     */
    private void resetGiftPanel() {
        // Must be read before selectedGift is cleared, because hasSelectedGift checks it.
        boolean keepSelection = hasSelectedGift();
        selectedGift = null;
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
            this.giftAdapter = null;
        }
        setLoading(true);
        if (!keepSelection) {
            GiftParentAdapter adapter = parentAdapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                GiftParentAdapter adapter1 = parentAdapter;
                if (adapter1 != null) {
                    int itemCount = adapter1.getItemCount();
                    int tabIndex = currentTabIndex;
                    if (itemCount > tabIndex && tabIndex < parentAdapter.getItemCount()) {
                        showExperience(1);
                    }
                }
            }
        }
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            // A kept selection refills the send bar from currentGift and the count; otherwise the
            // count shows 1.
            if (keepSelection && currentGift != null) {
                this.bottomLayout.getSendLayout().setSelectGiftInfo(currentGift, countCheckedUsers(), roomInfo);
                this.bottomLayout.getSendLayout().setSelectNum(comboCount);
                this.bottomLayout.showGiftInfoLayout(true);
            } else {
                this.bottomLayout.getSendLayout().setSelectNum(1);
            }
        }
        if (!keepSelection) {
            comboCount = 1;
        }
        SoftReference<PopupWindow.OnDismissListener> reference = dismissListenerRef;
        PopupWindow.OnDismissListener outerListener = reference != null ? reference.get() : null;
        if (outerListener != null) {
            outerListener.onDismiss();
        }
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().clearQueues();
        autoSelectId = "";
        PlaySvgHelper.INSTANCE.startPendingPlay(context);
    }

    /**
     * SendGiftHintListener receives every argument needed to send once the hint is answered.
     */
    private void showSendGiftHintDialog(GiftInfo gift, final int giftCount, String dstuid, boolean isStorage, View inView,
            boolean showTeenager, long totalPrice, String date, boolean isVoice) {
        new SendGiftHintDialog(context, showTeenager, giftCount, gift.getName(), totalPrice,
                new SendGiftHintListener(this, showTeenager, date, totalPrice, isVoice, gift, giftCount, isStorage, inView, dstuid))
                .show();
    }

    public static List<UserBase> getUserList(MbLiveGiftManager manager) {
        return manager.userList;
    }

    /**
     * Only one thumb pulses at a time; the previous one's animation is cleared first.
     */
    private void startThumbAnimation(View view) {
        if (view == null) {
            return;
        }
        View thumbView = view.findViewById(com.ixvavel.sixninexiu.R.id.gift_thumb);
        if (thumbView == null) {
            return;
        }
        View previous = animatingThumbView;
        if (previous != null) {
            previous.clearAnimation();
        }
        animatingThumbView = thumbView;
        GiftTabManager.INSTANCE.startPulseAnimation(thumbView);
    }

    public static ArrayAdapter getNameAdapter(MbLiveGiftManager manager) {
        return manager.nameAdapter;
    }

    /**
     * Choice 1 confirms: mic-seat rooms go to sendGiftToTargets, others send one request to
     * currentUser, which must be set.
     */
    private void onConfirmSend(boolean isMoreMicRoom, GiftInfo info, boolean isStorage, View view, int choice) {
        if (1 == choice) {
            if (isMoreMicRoom) {
                sendGiftToTargets(info, isStorage, view);
            } else {
                sendGiftRequest(info, comboCount, String.valueOf(currentUser.getUid()), isStorage, view);
            }
        }
    }

    // Switches to the named tab (or the backpack tab) and selects the gift with the given id; 8 gifts per page
    private void selectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        List<String> list = tabNames;
        if (list != null && !list.isEmpty() && giftPager != null) {
            int giftIndex = 0;
            // When the gift is expected in the backpack but allGifts lacks the gid, the target
            // becomes a fixed named tab.
            if (isContainsGift) {
                Iterator<GiftInfo> iterator = allGifts.iterator();
                while (true) {
                    int found;
                    if (iterator.hasNext()) {
                        if (!TextUtils.equals(String.valueOf(iterator.next().getGid()), gid)) {
                            continue;
                        }
                        found = 1;
                    } else {
                        found = 0;
                    }
                    if (found == 0) {
                        tabName = "\u70ed\u95e8";
                    }
                    break;
                }
            }
            int tabIndex;
            // The fixed backpack name selects page tabNames.size(), right after the named tabs;
            // that index is not below getTabCount, so the named-tab block below is skipped.
            if (!tabName.equals("\u5305\u88f9")) {
                tabIndex = 0;
                while (true) {
                    if (tabIndex >= tabNames.size()) {
                        tabIndex = -1;
                        break;
                    }
                    if (TextUtils.equals(tabName, (String) tabNames.get(tabIndex))) {
                        break;
                    }
                    tabIndex++;
                }
            } else {
                tabIndex = tabNames.size();
                try {
                    giftPager.setCurrentItem(tabIndex, false);
                    if (!TextUtils.isEmpty(gid)) {
                        ArrayList<GiftInfo> gifts = allGifts;
                        if (gifts != null) {
                            int size = gifts.size();
                            if (size > 0) {
                                for (int index = 0; index < size; index++) {
                                    if (TextUtils.equals(gid, "" + allGifts.get(index).getGid())) {
                                        // 8 gifts per page: index 19 scrolls to page 2, cell 3.
                                        scrollToGift(tabIndex, index / 8, index % 8);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {}
            }
            if (tabIndex != -1) {
                TabLayout layout = tabLayout;
                if (layout != null && tabIndex < layout.getTabCount()) {
                    try {
                        giftPager.setCurrentItem(tabIndex, false);
                        if (!TextUtils.isEmpty(gid)) {
                            SparseArray<List<GiftInfo>> array = giftsByTab;
                            if (array != null && tabIndex < array.size()) {
                                List tabGifts = giftsByTab.get(tabIndex);
                                if (tabGifts != null) {
                                    int size = tabGifts.size();
                                    if (size > 0) {
                                        for (; giftIndex < size; giftIndex++) {
                                            if (TextUtils.equals(gid, "" + ((GiftInfo) tabGifts.get(giftIndex)).getGid())) {
                                                scrollToGift(tabIndex, giftIndex / 8, giftIndex % 8);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {}
                }
            }
            // The count is applied 210 ms later, after scrollToGift's 200 ms click has selected
            // the gift.
            if (giftNum != 0) {
                ThreadHelper.postDelayed(() -> changeSendNum(giftNum), 210L);
            }
            autoSelectId = "";
        }
    }

    public static ArrayAdapter setNameAdapter(MbLiveGiftManager manager, ArrayAdapter adapter) {
        manager.nameAdapter = adapter;
        return adapter;
    }

    /**
     * Clears the old selection, adopts the visible grid's adapter as giftAdapter and turns on its
     * naming animation when any gift there has isNaming 1.
     */
    private void updateNamingGifts() {
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
        }
        ViewPager2 pager = giftPager;
        if (pager != null) {
            ViewPager2 childPager = findViewPager(pager.getCurrentItem());
            if (childPager != null) {
                GridView gridView = findGridView(childPager);
                if (gridView != null) {
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter != null && adapter instanceof GiftGridAdapter2) {
                        List<GiftInfo> gifts = (this.giftAdapter = (GiftGridAdapter2) adapter).getGiftList();
                        if (gifts != null) {
                            Iterator<GiftInfo> iterator = gifts.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                            } while (iterator.next().getIsNaming() != 1);
                            GiftGridAdapter2 namingAdapter = this.giftAdapter;
                            namingAdapter.isAnimating = true;
                            namingAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps one tab's child data on the main thread; -1 and out-of-range indices are ignored.
     */
    private void refreshTabGifts(int onlyUpdateTabGiftIndex) {
        if (context != null && parentAdapter != null && onlyUpdateTabGiftIndex != -1 && onlyUpdateTabGiftIndex < giftsByTab.size()) {
            if (onlyUpdateTabGiftIndex >= parentAdapter.getItemCount()) {
                return;
            }
            ViewPager2 pager = findViewPager(onlyUpdateTabGiftIndex);
            if (pager != null) {
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (adapter != null && adapter instanceof GiftChildAdapter) {
                    GiftChildAdapter childAdapter = (GiftChildAdapter) adapter;
                    if (giftsByTab != null) {
                        ThreadHelper.post(() -> setChildData(childAdapter, onlyUpdateTabGiftIndex));
                    }
                }
            }
        }
    }

    public static TextView getNicknameView(MbLiveGiftManager manager) {
        return manager.nicknameView;
    }

    /**
     * Dismiss action set by setupPopupDismiss; same reset as resetGiftPanel but it neither clears
     * autoSelectId nor resumes SVG playback, and it notifies the outer listener before touching
     * the send bar.
     */
    private void onPopupDismissed() {
        boolean keepSelection = hasSelectedGift();
        selectedGift = null;
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
            this.giftAdapter = null;
        }
        if (!keepSelection) {
            GiftParentAdapter adapter = parentAdapter;
            if (adapter != null && adapter.getItemCount() > 0 && currentTabIndex < parentAdapter.getItemCount()) {
                showExperience(4);
            }
        }
        SoftReference<PopupWindow.OnDismissListener> reference = dismissListenerRef;
        PopupWindow.OnDismissListener outerListener = reference != null ? reference.get() : null;
        if (outerListener != null) {
            outerListener.onDismiss();
        }
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (keepSelection && currentGift != null) {
                this.bottomLayout.getSendLayout().setSelectGiftInfo(currentGift, countCheckedUsers(), roomInfo);
                this.bottomLayout.getSendLayout().setSelectNum(comboCount);
                this.bottomLayout.showGiftInfoLayout(true);
            } else {
                this.bottomLayout.getSendLayout().setSelectNum(1);
            }
        }
        if (!keepSelection) {
            comboCount = 1;
        }
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().clearQueues();
    }

    /**
     * Redraws the highlighted cell (GiftGridAdapter2.selectedItemLayout) with the gift's image,
     * name and price; isSelect also records it as currentGift. Errors from missing views are
     * swallowed.
     */
    private void showSelectedGiftInfo(GiftInfo giftInfo, boolean isSelect) {
        if (giftInfo != null) {
            ViewGroup itemView = GiftGridAdapter2.selectedItemLayout;
            if (itemView != null) {
                try {
                    if (isSelect) {
                        currentGift = giftInfo;
                    }
                    ImageView thumbView = (ImageView) itemView.findViewById(com.ixvavel.sixninexiu.R.id.gift_thumb);
                    TextView nameView = (TextView) GiftGridAdapter2.selectedItemLayout.findViewById(2131297919);
                    TextView priceView = (TextView) GiftGridAdapter2.selectedItemLayout.findViewById(com.ixvavel.sixninexiu.R.id.gift_price);
                    if (context != null) {
                        String imageUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.gift-cdn.example/resource/mobile/image/gift/mgift")
                                + giftInfo.getGid() + ".png?v=" + InstanceHolder.Companion.getInstance().getResourcePath("" + giftInfo.getGid());
                        GlideImageLoader.loadImageWithPlaceholder(context, imageUrl, thumbView, com.ixvavel.sixninexiu.R.drawable.icon_gift_default);
                    }
                    nameView.setText(giftInfo.getName());
                    // Price 0 shows a fixed free label; diamond gifts and other gifts get the
                    // formatted price with different unit suffixes.
                    if (giftInfo.getPrice() == 0) {
                        priceView.setText("\u514d\u8d39");
                    } else if (giftInfo.getIs_diamond() == 1) {
                        priceView.setText(DensityUtil3.formatPriceWan(giftInfo.getPrice()) + "\u94bb\u77f3");
                    } else {
                        priceView.setText(DensityUtil3.formatPriceWan(giftInfo.getPrice()) + "\u4e5d\u5e01");
                    }
                } catch (Exception e) {}
            }
        }
    }

    public static int callGetSendType(MbLiveGiftManager manager) {
        return manager.countCheckedUsers();
    }

    /**
     * Applies one countdown tick to the gift in every tab, stopping at the first match within each
     * tab.
     */
    private void updateGiftCountdown(int gid, long remaining) {
        SparseArray<List<GiftInfo>> array = giftsByTab;
        if (array != null && array.size() > 0) {
            for (int tabIndex = 0; tabIndex < giftsByTab.size(); tabIndex++) {
                List<GiftInfo> gifts = giftsByTab.get(tabIndex);
                if (gifts != null && gifts.size() > 0) {
                    for (int giftIndex = 0; giftIndex < gifts.size(); giftIndex++) {
                        if (gifts.get(giftIndex).getGid() == gid) {
                            // At 0 the discount flag and label are cleared in the data.
                            if (remaining == 0L) {
                                GiftInfo info = gifts.get(giftIndex);
                                info.setIs_discount(0);
                                info.setLtag("");
                            }
                            // Below 300 the label changes only if the gift is on the shown tab and
                            // inner page; e.g. tab 1 shown, index 9 on inner page 1 updates cell
                            // 1.
                            if (remaining < 300L) {
                                ViewPager2 pager = giftPager;
                                if (pager != null) {
                                    int currentItem = pager.getCurrentItem();
                                    ViewPager2 childPager = findViewPager(currentItem);
                                    if (childPager != null && tabIndex == currentItem && giftIndex / 8 == childPager.getCurrentItem()
                                            && childPager.getChildCount() > 0) {
                                        View childAt = childPager.getChildAt(0);
                                        if (childAt instanceof RecyclerView) {
                                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt)
                                                    .getLayoutManager();
                                            if (layoutManager != null && layoutManager.getChildCount() > 0
                                                    && layoutManager.getChildCount() == 1) {
                                                View pageView = layoutManager.getChildAt(0);
                                                if (pageView != null) {
                                                    GridView gridView = (GridView) pageView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_room_gift_gridview);
                                                    if (gridView != null && gridView.getAdapter() != null) {
                                                        ListAdapter adapter = gridView.getAdapter();
                                                        if (adapter instanceof GiftGridAdapter2 && gifts.size() > 0) {
                                                            ((GiftGridAdapter2) adapter).updateRewardLabel(giftIndex % 8, remaining);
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

    public static UserBase setCurrentUser(MbLiveGiftManager manager, UserBase user) {
        manager.currentUser = user;
        return user;
    }

    private void reloadGifts() {
        loadGiftListWithRetry();
    }

    /**
     * Passes the PK users to the banner helper when both exist.
     */
    private void updatePkAnchors() {
        if (pkHelper != null) {
            PKData pkData = this.pkData;
            if (pkData != null) {
                List<PKAnchorInfo> user = pkData.getUser();
                pkHelper.setPkUsers(user);
            }
        }
    }

    public static TabLayout getTabLayout(MbLiveGiftManager manager) {
        return manager.tabLayout;
    }

    /**
     * DEFAULT_GIFT_POSITION is read as "tab,page,gid", and only the tab part is used. The saved
     * tab becomes defaultPage when it is the current tab; any other tab gets 0. With "0,0,-1",
     * tab 0 gets defaultPage 0.
     */
    private void restoreDefaultPage(int currentTab) {
        String[] parts = DEFAULT_GIFT_POSITION.split(",");
        if (!TextUtils.equals(parts[0], "" + currentTab)) {
            defaultPage = 0;
        } else {
            defaultPage = Integer.valueOf(parts[0]);
        }
    }

    public static int getCurrentTabIndex(MbLiveGiftManager manager) {
        return manager.currentTabIndex;
    }

    private void onSelectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        selectGiftTab(tabName, gid, giftNum, isContainsGift);
    }

    /**
     * Requests the list and refreshes only tab index 3 through applyGiftResult's plain-index
     * branch.
     */
    private void loadGiftListWithRetry() {
        setVolume(3);
    }

    public static int setCurrentTabIndex(MbLiveGiftManager manager, int index) {
        manager.currentTabIndex = index;
        return index;
    }

    private int activeTab;

    private int currentPage;

    private int pagerPosition;

    private int sendMode;

    private int badgeCount;

    private GiftGridAdapter2 giftGridAdapter;

    private LiveHelper liveHelper;

    private GiftDataHelper giftDataHelper;

    private FlowerTimerHandler giftHandler;

    /**
     * A single clicked target (all-mic off, single-target view visible) gets one request;
     * otherwise the checked mic users get a mic-seat send.
     */
    private void sendGiftToTargets(GiftInfo gift, boolean isHalf, View target) {
        if (giftView != null && this.clickedUser != null&& !giftView.isCheckedAllMic()&&giftView.isSingleTargetRootVisible()) {
            sendGiftRequest(gift, comboCount, this.clickedUser.getUid(), isHalf, target);
        } else {
            if (micUsers == null) {
                return;
            }
            if (micUsers.size() > 0) {
                // Flowers go only to the host: exactly one checked user, and that seat must be mic
                // "0".
                if (gift.getGid() == FLOWER_GIFT_ID && (countCheckedUsers() > 1 || !hasMicGiftChecked())) {
                    ToastUtils3.showText("鲜花只能送给主持人");
                } else {
                    sendGift(gift, "" + comboCount, isHalf, target);
                }
            } else {
                ToastUtils3.showToast(AppGlobals.appContext, "操作对象为空");
            }
        }
    }

    /**
     * Replays a saved selection after pages change: outer page, inner page, then cell; a level not
     * yet laid out retries later with retryCount lowered by one.
     */
    private void syncPagerSelection(int retryCount) {
        if (selectedGift == null || fallbackPosition < 0 || giftPager == null) {
            return;
        }
        int parentIdx = getSavedTabIndex(giftPager.getCurrentItem());
        if (giftPager.getCurrentItem() != parentIdx) {
            giftPager.setCurrentItem(parentIdx, false);
        }
        ViewPager2 inner = findViewPager(parentIdx);
        // The inner pager is not built yet, so it retries in 80 ms while retries remain.
        if (inner == null) {
            if (retryCount > 0) {
                SvgSafeExecutor.postDelayed(() -> {
                    retrySyncPager(retryCount);
                }, 80L);
            }
            return;
        }
        int childIdx = getSavedPageIndex(inner.getCurrentItem());
        if (inner.getCurrentItem() != childIdx) {
            inner.setCurrentItem(childIdx, false);
        }
        // The 60 ms wait lets the inner page lay out before selectGridItem reads its children.
        SvgSafeExecutor.postDelayed(() -> {
            selectGridItem(parentIdx, retryCount);
        }, 60L);
    }

    /**
     * Every caller passes false, so this clears a tab's dot unless the tab is still in redDotTabs.
     */
    public static void relaySelection(MbLiveGiftManager manager, int tab, boolean visible, String label) {
        manager.updateTabVisible(tab, visible, label);
    }

    /**
     * Only the ACTION_SEND choice sends; any other choice does nothing.
     */
    private void sendGiftOrStorage(boolean isRechargeOrPk, GiftInfo giftInfo, boolean isHalf, View target,int action) {
        if(ACTION_SEND==action) {
            if (isRechargeOrPk) {
                sendGiftWithPrompt(giftInfo, isHalf, target);
            } else {
                sendSingleGift(giftInfo, isHalf, target);
            }
        }
    }

    /**
     * Returns the backpack indicator view (viewGiftBagIndicator).
     */
    public static View getGiftBagIndicator(MbLiveGiftManager manager) {
        return manager.tabContainer;
    }

    /**
     * Wires the inflated panel: finds views, attaches strip adapters and send-bar listeners, and
     * adds the voice-room target view; must run after hideLoading inflates the popup content.
     */
    private void bindViews(View root) {
        if(root==null){
            return;
        }
        rootLayout=root.findViewById(R.id.llGiftBag);
        countLabel=root.findViewById(R.id.tvGiftBag);
        tabLayout=root.findViewById(R.id.tabLayout);
        bagView=root.findViewById(R.id.viewDotBag);
        tabContainer=root.findViewById(R.id.viewGiftBagIndicator);
        giftPager=root.findViewById(R.id.mblive_room_gift_viewpager);
        // findViewPager and onClick read the pager through this alias.
        viewPager=giftPager;
        View child = giftPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        ViewPagerUtils.setChildAnimationsEnabled(giftPager, false);
        // An adapter built before the pager existed is attached now.
        if(this.isLoading){
            if (this.parentAdapter != null) {
                this.giftPager.setAdapter(this.parentAdapter);
            }
        }

        nicknameView=root.findViewById(R.id.send_object_name);
        containerLayout=root.findViewById(R.id.voiceGiftLayout);
        experienceLayout=root.findViewById(R.id.experience_layout);
        bottomLayout=root.findViewById(R.id.gift_bottom_layout);

        doubleDenierRecycler=root.findViewById(R.id.double_festival_gift_rv);
        doubleDenierRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Second strip: a click puts lastGift back in the send bar; otherwise the strip item is
        // shown, after first saving the grid gift in lastGift.
        doubleDenierAdapter = new GiftSkinAdapter(context, (info, isLast,isClick) -> {
            if(bottomLayout!=null&&bottomLayout.getSendLayout()!=null){
                if(isClick) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(getLastGift(this), callGetSendType(this), roomInfo);
                }else{

                    if (getLastGift(this) == null) {
                        setLastGift(this, getSelectedGift(this));
                    }
                    bottomLayout.getSendLayout().setSelectGiftInfo(info, callGetSendType(this), roomInfo);
                }
            }
            return null;
        });
        // Items take 45% of the screen width.
        doubleDenierAdapter.setItemWidth((int)(AppGlobals.screenWidth*0.45));
        doubleDenierRecycler.setAdapter(doubleDenierAdapter);

        giftRecycler=root.findViewById(R.id.gift_skin_layout);
        giftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        giftRecycler.addItemDecoration(new CommonItemDecoration(marginLeft, marginRight));
        doubleDenierRecycler.addItemDecoration(new CommonItemDecoration(marginLeft, marginRight));
        // Skin strip: same rule, but it redraws the highlighted cell instead of the send bar.
        giftSkinAdapter = new GiftSkinAdapter(context, (info, isLast,isClick) -> {
            if(isClick){
                callShowGiftDetail(this, getLastGift(this), true);
            }else {

                if (getLastGift(this) == null) {
                  setLastGift(this, getSelectedGift(this));
                }
                callShowGiftDetail(this, info, true);
            }
            return null;
        });
        giftRecycler.setAdapter(giftSkinAdapter);

        if (bottomLayout != null) {
            // Gift info is allowed only while the panel shows; a sort choice is kept in cachedText
            // and reloads stock with a reset.
            bottomLayout.setGiftBottomListener(new GiftBottomLayout.GiftBottomListener() {
                @Override
                public boolean canShowGiftInfo() {
                    return getPopupWindow(MbLiveGiftManager.this) != null
                            && getPopupWindow(MbLiveGiftManager.this).isShowing();
                }

                @Override
                public void onStockSortSelected(@org.jetbrains.annotations.NotNull String sortKey) {
                    setCachedText(MbLiveGiftManager.this, sortKey);
                    requestStockGifts("stock sort",true);
                }
            });
            if (bottomLayout != null&&bottomLayout.getSendLayout()!=null) {
                if(roomInfo!=null) {
                    bottomLayout.getSendLayout().setRid(roomInfo.getRid());
                }
                bottomLayout.getSendLayout().setGiftRootView(rootView);

                if(roomInfo!=null) {
                    bottomLayout.getSendLayout().setIsMoreAudioRoom(roomInfo.getRoomType() == 19);
                }
                bottomLayout.getSendLayout().setGiftSendListener(new GiftListener() {

                    private void refreshState() {
                        callUpdateGiftPanel(MbLiveGiftManager.this);
                    }

                    private Unit reloadPanel() {
                        callSendSelectedGift(MbLiveGiftManager.this);
                        return null;
                    }

                    @Override
                    public void onGiftChosen(@org.jetbrains.annotations.NotNull GiftInfo mSendGiftInfo) {
                        if (getGiftAdapter(MbLiveGiftManager.this) != null && GiftGridAdapter2.selectedPosition != -1) {
                            setSelectedGift(MbLiveGiftManager.this, mSendGiftInfo);
                            getGiftAdapter(MbLiveGiftManager.this).replaceItemLater(GiftGridAdapter2.selectedPosition,mSendGiftInfo);
                            if(mSendGiftInfo.getGift_num()<=0){
                                resetSelectedView();
                                if (bottomLayout != null&&bottomLayout.getSendLayout()!=null) {
                                    bottomLayout.getSendLayout().setSelectGiftInfo(null,getCurrentTabIndex(MbLiveGiftManager.this),roomInfo);
                                    bottomLayout.getSendLayout().changeState(3,"");
                                }
                                setLoading(false);
                                setVolume(-2);
                            }
                        }
                    }

                    @Override
                    public void onPanelShown() {
                        GiftInfo gift = getSelectedGift(MbLiveGiftManager.this);
                        if(context!=null&&gift!=null&&gift.getGift_type()==101) {
                            new DiscountGiftDialog(context,
                                    gift.getDiscount_card_price(),
                                            gift.getName(),
                                            gift.getGid(),
                                            gift.getZhekou_tag(),
                                            gift.getPrice(),
                                            gift.getDiscount_card_desc(),
                                            new GiftFlushAction(MbLiveGiftManager.this)).show();
                        }else {
                            Analytics.onEventGlobal("81551");
                            callSendSelectedGift(MbLiveGiftManager.this);
                        }
                    }

                    @Override
                    public void onPanelHidden() {
                        if (getPopupWindow(MbLiveGiftManager.this) != null && getPopupWindow(MbLiveGiftManager.this).isShowing()) {
                            getPopupWindow(MbLiveGiftManager.this).setOnDismissListener(null);
                            getPopupWindow(MbLiveGiftManager.this).dismiss();
                        }
                        dismissDialogs();
                    }


                    @Override
                    public void onSelectNumChanged(int selectNum, boolean isAlreadyCharged) {
                        if (comboCount != selectNum) {
                            comboCount = selectNum;
                            if (!isAlreadyCharged) {
                                callUpdateGiftPanel(MbLiveGiftManager.this);
                            }
                        }
                        if (isAlreadyCharged) {
                            callRefreshAfterSend(MbLiveGiftManager.this);
                            SvgSafeExecutor.postDelayed(() -> {
                                refreshState();
                            }, 200);
                        }
                        experienceLayout.addExperience(getSelectedGift(MbLiveGiftManager.this), roomInfo, comboCount,
                                callGetSendType(MbLiveGiftManager.this));
                    }

                    public  Unit reloadPanelUnit(){
                        reloadPanel();
                        return null;
                    }
                });

            }

        }
        experienceLayout.initExperience();

        // Type-19 rooms replace the target area with the voice-room view.
        if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType())) {
            containerLayout.removeAllViews();
            if (giftView == null) {
                giftView = new VoiceRoomGiftView(context);
            }
            giftView.setRoomInfo(roomInfo);
            giftView.initView();
            giftView.setOnVoiceRoomGiftClickListener(voiceRoomClickListener);
            containerLayout.addView(giftView);

        }
        rootLayout.setOnClickListener(this);
    }

    /**
     * Returns the backpack label TextView (tvGiftBag).
     */
    public static TextView getGiftBagText(MbLiveGiftManager manager) {
        return manager.countLabel;
    }

    /**
     * The pinned-gift fetch runs only when initialParent is 1.
     */
    private void loadGiftList2() {
        if (initialParent == 1) {
            HttpHelper.Companion.getInstance().getUserBatInfo(MbLiveGiftManager.class, new MorningDewInvoker(this));
        }
    }

    // Stores the reminder dates, then sends the gift
    public Unit onGiftHintConfirmed(boolean isFirstGiftHint, String today, long allPrice, boolean isVoice,
            GiftInfo giftInfo, int count, boolean isStorage, View view, String dstuid, Boolean noMoreReminder) {
        // The first hint stores today, totals above 1,000,000 also store the price-hint day, and
        // noMoreReminder turns the teen hint off; the other hint stores only the price day.
        if (isFirstGiftHint) {
            AppPreferences.getInstance().setTodayTime(today);
            if (allPrice > 1000000L) {
                AppPreferences.getInstance().setPriceTodayTime(today);
            }
            if (noMoreReminder) {
                AppPreferences.getInstance().setShowTeenGiftHint(0);
            }
        } else {
            AppPreferences.getInstance().setPriceTodayTime(today);
        }
        // Voice rooms use the mic-seat send with a string count.
        if (isVoice) {
            sendGift(giftInfo, "" + count, isStorage, view);
        } else {
            sendGiftRequest(giftInfo, count, dstuid, isStorage, view);
        }
        return null;
    }

    public static int getSendMode(MbLiveGiftManager manager) {
        return manager.sendMode;
    }

    /**
     * 0 when logged out; list requests are tagged with this value.
     */
    private long getCurrentUid() {
        if (AppGlobals.currentUser == null) {
            return 0;
        }
        return AppGlobals.currentUser.getUid();
    }

    /**
     * Counts checked users with a non-empty userId; 0 for a null or empty list.
     */
    private int countCheckedUsers() {
        ArrayList<MoreVoiceUserInfo> list = this.micUsers;
        if(list!=null&&list.size()>0){
            int count=0;
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo micUser=micUsers.get(i);
                if(!TextUtils.isEmpty(micUser.userId)){
                    if(micUser.isChecked()){
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    public static void refreshGifts(MbLiveGiftManager manager) {
        manager.updateNamingGifts();
    }

    // sets send count
    private void changeSendNum(int count) {
        if (bottomLayout != null&&bottomLayout.getSendLayout()!=null) {
            bottomLayout.getSendLayout().changeNum(count, false);
        }
    }

    public static boolean setDiscountShown(MbLiveGiftManager manager, boolean v) {
        manager.discountShown = v;
        return v;
    }



    /**
     * Passes arguments in order, so the listener's (position, parentPosition, pageIndex) become
     * onGiftItemClick's (position, tab, page).
     */
    public static void relayItemClick(MbLiveGiftManager manager,
                                      AdapterView adv,
                                      View v,
                                      int group,
                                      int item,
                                      int pos,
                                      boolean ignoreBell) {
        manager.onGiftItemClick(adv, v, group, item, pos, ignoreBell);
    }

    private void setChildData(GiftChildAdapter adapter, int key) {
        adapter.setNewData(this.giftsByTab.get(key));
    }

    public static RoomInfo getRoomInfo2(MbLiveGiftManager manager) {
        return manager.roomInfo;
    }

    private long getCurrentUidPlaceholderGuard() {
        return getCurrentUid();
    }

    public static int setPagerPosition(MbLiveGiftManager manager, int position) {
        manager.pagerPosition = position;
        return position;
    }

    private void retrySyncPager(int retryCount) {
        syncPagerSelection(retryCount - 1);
    }

    public static ArrayList getSortedGifts(MbLiveGiftManager manager) {
        return manager.allGifts;
    }

    /**
     * Returns true after showing a spending hint, telling the caller to stop; only non-anchor
     * users, priced gifts and wealth levels below the configured level qualify.
     */
    private boolean showWealthPopupIfNeeded(GiftInfo giftInfo, int comboCount, String blockInfo, boolean extraFlag, View anchorView, long balance, boolean ignoreScreen) {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
            if (giftInfo.getPrice() > 0) {
                String todayTime = AppPreferences.getInstance().getTodayTime();
                String balanceTimeStr = AppPreferences.getInstance().getPriceTodayTime();
                String currentTime = AppUtils.getTodayDate();
                int skinId = AppGlobals.currentUser.getWealthlevel();
                int requiredSkinId = AppPreferences.getInstance().getReminderUserLevel();
                int giftFlag = AppGlobals.currentUser.getIs_first_gift_popup();
                // e.g. level 3 below 5, last hint day not today, first-gift flag 1 and teen hint
                // on give the teen hint; otherwise a total of 1,200,000 with another price day
                // gives the price hint.
                if (skinId < requiredSkinId) {
                    if (!TextUtils.equals(todayTime, currentTime) && giftFlag == 1
                            && AppPreferences.getInstance().getShowTeenGiftHint() == 1) {
                        showSendGiftHintDialog(giftInfo, comboCount, blockInfo, extraFlag, anchorView, true, balance, currentTime, ignoreScreen);
                        return true;
                    }
                    if (!TextUtils.equals(balanceTimeStr, currentTime) && balance >= 1000000) {
                        showSendGiftHintDialog(giftInfo, comboCount, blockInfo, extraFlag, anchorView, false, balance, currentTime, ignoreScreen);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Combo send to currentUser, which must be set: 200 notifies comboCallback, 4202 opens the
     * balance flow, 9002/9003 the identity dialog, 9004 leaves the activity.
     */
    @Override
    public void showFlowerGift(@Nullable GiftInfo giftInfo) {
        if (roomInfo== null||giftInfo == null){
            return;
        }
        HttpHelper.Companion.getInstance().sendComboGift(BaseLiveCommonFragment.class, giftInfo, roomInfo.getRid(),
                String.valueOf(currentUser.getUid()), (code, jsonObject) -> {
                    Logger.log("content 200"+code);
                    switch (code) {
                        case 200:
                            if (comboCallback != null) {
                                comboCallback.onComboSuccess();
                            }
                            break;
                        case 4202:
                            if (context != null) {
                                callHandleGiftResponse(MbLiveGiftManager.this, context, jsonObject);
                            }
                            break;
                        case 9003:
                        case 9002:
                            if (context != null) {
                                callShowTipDialog(MbLiveGiftManager.this, context, String.valueOf(code), jsonObject.optString("message"));
                            }
                            break;
                        case 9004:
                            AppUtils.exitActivity(context);
                            break;
                    }
                    return null;
            });
    }

    public PKData getPkData() {
        return pkData;
    }
    private int selectedTabIndex;
    private GiftBannerPopup presenter;
    private SimpleCallback simpleCallback;
    private int giftLimit;
    private View emptyView2;

    /**
     * Sets the target nickname label.
     */
    @Override
    public void showUserNotice(long uid, String nick) {
        if (nicknameView == null || fragment == null || roomInfo == null) return;

        // With no chosen user yet the label shows the anchor's nickname.
        if (currentUser == null) {
            nicknameView.setText(fragment.getRoomInfo().getNickname());
            return;
        }

        // Room types 8 and 10 with rid 666 or 999 rebuild userList as anchor first, then the given
        // user when different, and refill the dropdown list when it exists.
        if (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10) {
            if (roomInfo.getRid() == 666 || roomInfo.getRid() == 999) {
                if (userList == null) userList = new ArrayList<>();
                userList.clear();

                if (!TextUtils.isEmpty(nick)) {
                    userList.add(new UserBase(Long.valueOf(fragment.getRoomInfo().getArtistuid()),
                            fragment.getRoomInfo().getNickname()));
                    if (Long.valueOf(fragment.getRoomInfo().getArtistuid()) != uid) {
                        userList.add(new UserBase(uid, nick));
                    }
                } else {
                    userList.add(new UserBase(Long.valueOf(fragment.getRoomInfo().getArtistuid()),
                            fragment.getRoomInfo().getNickname()));
                }

                if (!TextUtils.isEmpty(nick)) {
                    nicknameView.setText(nick);
                } else {
                    nicknameView.setText(fragment.getRoomInfo().getNickname());
                }

                if (tabTitles != null && nameAdapter != null) {
                    tabTitles.clear();
                    for (UserBase user : userList) {
                        tabTitles.add(user.getNickname());
                    }
                    nameAdapter.notifyDataSetChanged();
                }
            } else {
                // Other type 8/10 rooms show the mic nickname or, when empty, the anchor's.
                String micNick = fragment.getRoomInfo().getVoiceMicInfo().getMicNickname();
                if (!TextUtils.isEmpty(micNick)) {
                    nicknameView.setText(micNick);
                } else {
                    nicknameView.setText(fragment.getRoomInfo().getNickname());
                }
            }
        } else {
            nicknameView.setText(currentUser.getNickname());
        }
    }

    /**
     * Only stores msg as the auto-select id for the next pager setup.
     */
    @Override
    public void showToast(String msg) {
        autoSelectId = msg;
    }

    /**
     * Clears the visible grid's highlight and the auto-select id; the banner closes fully when
     * keepBanner is true or it is hidden, otherwise only its anchored popup is dismissed.
     */
    @Override
    public void setLoading(boolean keepBanner) {
        autoSelectId = "";
        if (giftPager != null) {
            try {
                ViewPager2 vp = findViewPager(giftPager.getCurrentItem());
                if (vp != null) {
                    GiftGridAdapter2 adapter = getAdapterFromGrid(findGridView(vp));
                    if (adapter != null) adapter.clearSelection();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (presenter == null) return;
        if (keepBanner || !presenter.isShowing()) {
            presenter.close();
        } else {
            presenter.dismissAnchoredPopup();
        }
    }

    /**
     * Builds the panel once; later calls only refresh the target label and money view.
     */
    @Override
    public void hideLoading() {
        if (context == null || CommonUtils.isLandscape()) return;

        if (popupWindow != null && emptyView != null) {
            showCountdown();
            hideRank();
            return;
        }

        try {
            // An InflateException leaves popupWindow null, and the check below returns.
            emptyView = LayoutInflater.from(context).inflate(R.layout.mb_live_gift, null);
            emptyView.setTag("MbLiveGiftManager");
            Logger.logDebugTagged("MbLiveGiftManager", "inflate layout=mb_live_gift");

            popupWindow = new PopupWindow(emptyView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } catch (InflateException e) {

        }

        if (popupWindow == null) return;

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.bottomAnimation);
        popupWindow.update();

        // restoreTabIndex must come before bindViews, which reads the restored state.
        restoreTabIndex();
        bindViews(popupWindow.getContentView());
        showCountdown();
        hideRank();

        // The banner helper is created once, and only when enabled.
        if (enableGiftHelper && presenter == null) {
            presenter = new GiftBannerPopup(context, fragment, roomInfo, popupWindow, emptyView, rootView);
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(final GiftInfo gift, final String giftCount,
                         boolean isFromStack, final View sourceView) {
        // Gifts limited to one recipient cannot go to several checked mic users.
        if (!isSingleGift(gift) && roomType == 19 && countCheckedUsers() > 1) {
            ToastUtils3.showLong("当前礼物只能送给一位麦上主播");
            return;
        }

        // giftCount must parse as an int; total = count × checked users × price, e.g. 10 × 2 × 100
        // = 2,000.
        int count = Integer.parseInt(giftCount);
        long totalValue = (long) count * countCheckedUsers() * gift.getPrice();

        // Only non-backpack sends can show a spending hint.
        if (!isFromStack && showWealthPopupIfNeeded(gift, count, "", isFromStack,
                sourceView, totalValue, true)) {
            return;
        }

        // sourceView must be non-null; its count TextView holds the stock as an int tag.
        TextView giftNumView = sourceView.findViewById(R.id.gift_num);
        final SoftReference<TextView> numRef = new SoftReference<>(giftNumView);

        // Non-diamond backpack sends need stock of at least count × checked users, e.g. 5 × 3
        // needs 15.
        if (gift.getIs_diamond() != 1 && isFromStack &&
                gift.getNum() < Integer.valueOf(giftCount) * countCheckedUsers()) {
            ToastUtils3.showMessage(context, "库存道具不足");
            return;
        }

        final NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", giftCount);
        params.put("source", "多人连麦房直播间送礼");
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);

        if (gift.getExtendSignGift() == 1 && bottomLayout != null &&
                bottomLayout.getSendLayout() != null) {
            String word = bottomLayout.getSendLayout().getSpecialGiftWord();
            if (!TextUtils.isEmpty(word)) params.put("giftWord", word);
        }

        // isstock is 1 only for backpack gifts not of type 101.
        if (isFromStack && gift.getGift_type() != 101) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }

        if (roomType == 19 && clickedUser != null) {
            params.put("thduid", roomInfo.getArtistuid());
        }
        params.put("time_key", "" + System.currentTimeMillis());

        MoreVoiceSendGiftManager manager = MoreVoiceSendGiftManager.Companion.getInstance();
        // The callback is set on the shared MoreVoiceSendGiftManager instance before the sends are
        // queued.
        manager.setSendGiftCallback(new MoreVoiceSendGiftManager.SendGiftCallback() {
            @Override
            public void onSuccess(String response) {
                if (response == null) return;
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code");
                    if (code == 200) {
                        JSONObject data = json.optJSONObject("data");
                        int gid = data.optInt("gid");
                        int refresh = data.optInt("is_refresh", 0);

                        // 鲜花
                        if (gid == 2000424) {
                            // A flower reply refreshes the pinned cell and restarts the countdown
                            // when time remains and none are left; its have-count is saved.
                            int have = data.optInt("have");
                            int remaintime = data.optInt("remaintime");
                            int remain = data.optInt("remain");
                            GiftGridAdapter2 adapter = getGiftAdapter();
                            if (adapter != null) adapter.updateFirstGift(have, remaintime, remain);

                            if (getHandler(MbLiveGiftManager.this) != null && remaintime != 0 && have == 0) {
                                getHandler(MbLiveGiftManager.this).removeMessages(ACTION_SEND);
                                getHandler(MbLiveGiftManager.this).sendEmptyMessageDelayed(ACTION_SEND, 1000);
                            }
                            relaySelection(MbLiveGiftManager.this, 0, false, "88 >>");
                            setRecordedTab(MbLiveGiftManager.this, have);
                            AppPreferences.getInstance().setFlowerCount(getRecordedTab(MbLiveGiftManager.this));
                        // 小蝙蝠
                        } else if (gid == 2001530) {
                            // A bat reply with auto-increment gets a 60 s countdown; otherwise a
                            // selected bat with none left shows the daily-limit state.
                            int have = data.optInt("have");
                            int autoIncr = data.optInt("is_autoincr");
                            GiftGridAdapter2 adapter = getGiftAdapter();
                            if (adapter != null)
                                adapter.updateFirstGift(have, autoIncr == 1 ? 60 : 0, 1);

                            if (autoIncr == 1) {
                                if (getHandler(MbLiveGiftManager.this) != null) {
                                    getHandler(MbLiveGiftManager.this).removeMessages(ACTION_SEND);
                                    getHandler(MbLiveGiftManager.this).sendEmptyMessageDelayed(ACTION_SEND, 1000);
                                }
                            } else if (getSelectedGift(MbLiveGiftManager.this) != null &&
                                    getSelectedGift(MbLiveGiftManager.this).getGid() == 2001530 &&
                                    have == 0 && getBottomLayout(MbLiveGiftManager.this) != null &&
                                    getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                                getBottomLayout(MbLiveGiftManager.this).getSendLayout()
                                        .changeState(2, "今日已达上限");
                            }
                            relaySelection(MbLiveGiftManager.this, 0, false, "88 >>");
                            setRecordedPage(MbLiveGiftManager.this, have);
                            AppPreferences.getInstance().setMorningDewCount(getRecordedPage(MbLiveGiftManager.this));
                        } else {
                            // Other gifts update balance, tokens and wealth level and refresh the
                            // money view; backpack sends lower the cell's stock tag, and at zero
                            // the selection is cleared.
                            long money = data.optLong("srcmoney");
                            long token = data.optLong("srctokencoin");
                            int wealth = data.optInt("srcwealthlevel", -1);
                            AppGlobals.currentUser.setMoney(money);
                            AppGlobals.currentUser.setTokencoin(token);
                            if (wealth > -1) {
                                AppGlobals.currentUser.setWealthlevel(wealth);
                            }

                            hideRank();
                            if (numRef != null && numRef.get() != null) {
                                int currentCount = (int) ((TextView) numRef.get()).getTag();
                                if (isFromStack) {
                                    // e.g. tag 5 and sending 2 leave 3; sending 5 leaves 0, which
                                    // hides the count.
                                    int remain = currentCount - Integer.valueOf(giftCount);
                                    if (remain > 0) {
                                        ((TextView) numRef.get()).setTag(remain);
                                        ((TextView) numRef.get()).setText(CommonUtils.formatWanCount(remain));
                                    } else {
                                        ((TextView) numRef.get()).setTag(0);
                                        ((TextView) numRef.get()).setText(CommonUtils.formatWanCount(remain));
                                        if (getBottomLayout(MbLiveGiftManager.this) != null) {
                                            getBottomLayout(MbLiveGiftManager.this).showGiftInfoLayout(false);
                                        }
                                        ((TextView) numRef.get()).setVisibility(View.INVISIBLE);
                                        resetSelectedView();
                                        if (getBottomLayout(MbLiveGiftManager.this) != null &&
                                                getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                                            getBottomLayout(MbLiveGiftManager.this).getSendLayout()
                                                    .setSelectGiftInfo(null,
                                                            callGetSendType(MbLiveGiftManager.this),
                                                            getRoomInfo2(MbLiveGiftManager.this));
                                            getBottomLayout(MbLiveGiftManager.this).getSendLayout()
                                                    .changeState(3, "");
                                        }
                                        dismissDialogs();
                                    }
                                }
                            }
                        }

                        relaySelection(MbLiveGiftManager.this,
                                getCurrentTabIndex(MbLiveGiftManager.this), false, "99 >>");

                        // is_refresh 1 refreshes the selected gift on the current tab.
                        if (refresh == 1) setVolume(-3);

                        // Wealth level and value refresh the experience bar; an unparsable wealth
                        // string keeps the old wealth.
                        int wealth2 = data.optInt("srcwealthlevel", -1);
                        String wealthValue = data.optString("srcwealth", "0");
                        if (wealth2 > -1 && AppGlobals.currentUser != null) {
                            AppGlobals.currentUser.setWealthlevel(wealth2);
                            try {
                                AppGlobals.currentUser.setWealth(Long.parseLong(wealthValue));
                            } catch (Exception ignored) {
                            }
                            AppGlobals.currentUser.setNextlevelvalues(WealthLevels.INSTANCE.getLevelAmount(wealth2));
                            getExperienceLayout(MbLiveGiftManager.this).refreshExperience(wealth2, wealthValue, isFromStack,
                                    getSelectedGift(MbLiveGiftManager.this),
                                    getRoomInfo2(MbLiveGiftManager.this),
                                    count, callGetSendType(MbLiveGiftManager.this), numRef);
                        }
                    } else {
                        String message = json.optString("message", "送礼失败");
                        // 4001 names the missing free gift, 9501 marks busy, 4202 opens recharge
                        // on the view's thread, 4203 reports low stock, 9002/9003 show the
                        // identity dialog, 9004 exits.
                        if (code == 4001) {
                            if (gift.getGid() == 2000620) {
                                ToastUtils3.showLong("您当前未有真爱礼物");
                            } else if (gift.getGid() == 2000424) {
                                ToastUtils3.showLong("您当前未有鲜花");
                            } else if (gift.getGid() == 2001530) {
                                ToastUtils3.showLong("您当前未有小蝙蝠");
                            }
                        } else if (code == 9501) {
                            ToastUtils3.show(getContext(MbLiveGiftManager.this), message);
                            setBusy(MbLiveGiftManager.this, true);
                        } else if (code == 4202) {
                            sourceView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getContext(MbLiveGiftManager.this) != null) {
                                        callHandleGiftResponse(MbLiveGiftManager.this, getContext(MbLiveGiftManager.this), json);
                                    }
                                }
                            });
                        } else if (code == 4203) {
                            ToastUtils3.show(getContext(MbLiveGiftManager.this), "库存道具不足");
                        } else if (code == 9002 || code == 9003) {
                            callShowTipDialog(MbLiveGiftManager.this, getContext(MbLiveGiftManager.this), String.valueOf(code), json.optString("message"));
                        } else if (code == 9004) {
                            AppUtils.exitActivity(getContext(MbLiveGiftManager.this));
                        } else {
                            ToastUtils3.show(getContext(MbLiveGiftManager.this), message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The same params object is reused: dstuid is overwritten before each enqueue, then
        // postGiftToAnchors adds all uids to it.
        StringBuilder uids = new StringBuilder();
        if (micUsers != null) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo u = micUsers.get(i);
                if (u.isChecked()) {
                    params.put("dstuid", u.getUid());
                    manager.enqueueGift(params);
                    if (uids.length() > 0) uids.append(",");
                    uids.append(u.getUid());
                }
            }
            postGiftToAnchors(params, uids.toString(), giftCount, roomInfo.getRoomType());
        }
    }

    /**
     * Reads a JSON tab-switch request (tabName, giftId, giftNum, isContainsGift), shows the panel
     * and selects the tab after a delay.
     */
    @Override
    public void showError(String tabInfo) {
        if (TextUtils.isEmpty(tabInfo)) return;

        try {
            JSONObject json = new JSONObject(tabInfo);
            String tabName = json.optString("tabName");
            String giftId = json.optString("giftId");
            int giftNum = json.optInt("giftNum");
            boolean containsGift = json.optBoolean("isContainsGift");

            if (TextUtils.isEmpty(tabName)) return;
            Logger.logDebugTagged(SWITCH_TAG, tabName);

            // A 1 s delay when the panel is not built yet, or when "包裹" is asked for with no stock
            // loaded, gives loading time to finish.
            long delay = popupWindow == null || (TextUtils.equals("包裹", tabName) && allGifts.isEmpty()) ? 1000 : 0;
            clearGifts();

            if (emptyView == null) return;
            emptyView.postDelayed(() ->
                    onSelectGiftTab(tabName, giftId, giftNum, containsGift), delay);
        } catch (JSONException e) {
            Logger.logDebugTagged(SWITCH_TAG, "数据错误");
        }
    }

    /**
     * Uses currentUser's uid, which must be set.
     */
    @Override
    public void playGiftAnimation(GiftInfo gift, String count, boolean isFromStack) {
        showComboGift(gift, count, String.valueOf(currentUser.getUid()), isFromStack);
    }

    /**
     * Grid adapter of the defaultPage tab's inner pager, where the pinned gift sits; null until
     * that page is laid out.
     */
    public GiftGridAdapter2 getGiftAdapter() {
        if (giftPager != null) {
            ViewPager2 vp = findViewPager(defaultPage);
            if (vp != null && vp.getAdapter() != null &&
                    vp.getAdapter() instanceof GiftChildAdapter) {
                return ((GiftChildAdapter) vp.getAdapter()).getOneAdapter();
            }
        }
        return null;
    }

    @Override
    public void updatePk(PKData data) {
        this.pkData = data;
    }

    public void parseGiftList(String json) {
        if (json == null) return;
        try {
            JSONArray dataArray = new JSONObject(json).optJSONArray("data");
            // Each entry replaces giftList, so only the last entry stays; each raises the tab-0
            // dot when its have-count exceeds giftLimit.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                if (giftList != null) giftList.clear();
                giftList = new ArrayList<>();
                currentGift = parseGiftInfo(obj);
                giftList.add(currentGift);

                if (currentGift.getHave() > giftLimit) {
                    updateTabVisible(0, true, "33 >>");
                }

                if (AppSettings.getInstance().isGitHotFirstShow()) {
                    fragment.refreshGiftNew(currentGift.getHave() - giftLimit);
                }
                giftLimit = currentGift.getHave();
            }

            // The grid and cache change only when tab 0 is active and activeTab equals
            // defaultPage; the cached first entry is swapped only if it is a flower.
            if (currentTabIndex == 0 && activeTab == defaultPage) {
                GiftGridAdapter2 adapter = getGiftAdapter();
                if (adapter != null) {
                    adapter.prependGifts(giftList);

                    if (giftsByTab != null && giftsByTab.size() > defaultPage) {
                        List<GiftInfo> list = giftsByTab.get(defaultPage);
                        if (list != null && list.size() > 0 && list.get(0).getGid() == 2000424) {
                            list.remove(0);
                            list.addAll(0, giftList);
                            giftsByTab.put(defaultPage, list);
                        }
                    }

                    if (giftList != null && giftList.size() != 0 &&
                            giftList.get(0).getRemaintime() != 0 && giftList.get(0).getHave() == 0) {
                        if (handler != null) {
                            handler.removeMessages(ACTION_SEND);
                            handler.sendEmptyMessageDelayed(ACTION_SEND, 1000);
                        }
                    }
                }
            }

            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GiftVideoDownManager.Companion.getInstance().downNextGift();
                    }
                }, 1500);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stock update: 0 removes the gift, clears the selection if it was this gift and redraws the
     * backpack; the return right after keeps the loop off the changed list.
     */
    @Override
    public void updateCount(int gid, int count) {
        for (GiftInfo gift : allGifts) {
            if (gift.getGid() == gid) {
                if (count == 0) {
                    if (selectedGid == gid) {
                        selectedGid = 0;
                        selectedGift = null;
                    }
                    allGifts.remove(gift);
                    resetSelectedView();
                    setGiftData(allGifts);
                } else {
                    gift.setNum(count);
                }
                return;
            }
        }
    }
    private static final int MESSAGE_WHAT = 1;
    private AccountIdentityDialog accountIdentityDialog;
    private ComboSuccessCallback comboSuccessCallback;
    private GiftInfo lastSelectedGift;
    private RecyclerView giftListView;
    private RecyclerView skinListView;
    private String myUid;
    private boolean resetTabOnShow;
    private int selectedPosition;
    private int morningDewState;
    private int notifyTabIndex;
    private View selectedItemView;
    private int stockTabIndex;
    private ArrayList<GiftInfo> stockGiftList = new ArrayList<>();
    private int popupOffsetY = -1;
    private boolean needShowBannerView;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftClickListener;
    private boolean hasRequested;
    private int selectedGiftIndex;
    private RoomInfo mRoomInfo;
    private SimpleCallback userManagerListener;

    /**
     * Rebuilds micUsers, skipping entries without userId; e.g. [A, B, C] gives [C, A, B] without
     * checking C, while [empty, empty, C] gives [C] with C checked.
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
     * Refreshes user info, then resets the experience bar if the panel is open with nothing
     * selected.
     */
    public void refreshExperienceOnShow() {
        HttpHelper.Companion.getInstance().getUserInfo(MbLiveGiftManager.class, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (getPopupWindow(MbLiveGiftManager.this) != null
                        && getPopupWindow(MbLiveGiftManager.this).isShowing() && getExperienceLayout(MbLiveGiftManager.this) != null
                        && getSelectedGift(MbLiveGiftManager.this) == null) {
                    getExperienceLayout(MbLiveGiftManager.this).initExperience();
                }
                return null;
            }
        });
    }

    /**
     * Closes the banner fully.
     */
    @Override
    public void dismissDialogs() {
        setLoading(true);
    }

    /**
     * Keeps the outer listener through a SoftReference and makes resetGiftPanel the popup's
     * dismiss action; a null listener or missing popup changes nothing.
     */
    @Override
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        if (popupWindow != null && dismissListener != null) {
            dismissListenerRef = new SoftReference<>(dismissListener);
            popupWindow.setOnDismissListener(() -> resetGiftPanel());
        }
    }

    /**
     * Have-count of the pinned gift, or 0 when its grid is not available.
     */
    @Override
    public int getState() {
        GiftGridAdapter2 adapter2 = getGiftAdapter();
        if (adapter2 != null) {
            return adapter2.getFirstGiftHave();
        }
        return 0;
    }

    @Override
    public void showUserProfile(UserBase userBase) {
        currentUser = userBase;
    }

    /**
     * Dismissing runs whichever dismiss action is installed.
     */
    @Override
    public void refreshRoom() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each added action is handled in onReceive.
     */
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

    /**
     * Stores the room in mRoomInfo, which stock loading and voice refresh read; the constructor's
     * roomInfo is unchanged. Selected gifts of tab 7 or 14 refresh the send bar.
     */
    @Override
    public void bindRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        if (presenter != null) {
            presenter.setRoomInfo(roomInfo);
        }
        if (selectedGift != null && (selectedGift.getTab() == 7 || selectedGift.getTab() == 14)) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().refreshInfo(selectedGift, roomInfo);
            }
        }
    }

    /**
     * Finds the tab by name, shows its dot and reloads it.
     */
    @Override
    public void showMessage(String tabName, String msgContent) {
        if (tabNames != null && tabNames.size() > 0 && !TextUtils.isEmpty(tabName)) {
            int tabIndex = tabNames.indexOf(tabName);

            if (tabIndex != -1) {
                updateTabState(tabIndex, true, true, msgContent);
            }
        }
    }

    @Override
    public void refreshHeader() {
        updatePkCurrentGift(selectedGift);
    }

    /**
     * With isRefresh, a reload happens only when the popup exists and is showing, or is hidden
     * while already on notifyTabIndex.
     */
    @Override
    public void setFollowState(String msg, boolean isRefresh) {
        if (notifyTabIndex != -1) {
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
    public void hideInput() {
        if (clickedUser != null) {
            clickedUser = null;
        }
        if (giftView != null) {
            giftView.setCurrentClickedUser(null);
        }
    }

    /**
     * Puts a new backpack list into the pager; stockTabIndex must be a valid page.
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
                if (giftPager.getCurrentItem() != stockTabIndex) {
                    giftPager.setCurrentItem(stockTabIndex, false);
                }
            }
            // Reset runs again 80 ms later, after the page change has laid out the inner pager.
            scrollChildPagerToStart();

            SvgSafeExecutor.postDelayed(() -> resetPager(), 80);
            if (bottomLayout != null && bottomLayout.getSendLayout()!=null) {
                bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedUsers(), mRoomInfo);
                bottomLayout.showGiftInfoLayout(false);
            }
        } else {
            // Without a reset, the previous selection is looked up in the new list and replayed
            // 120 ms later.
            parentAdapter.setNewData(giftList, stockTabIndex);
            if (restoreSelectedGift(giftList)) {
                SvgSafeExecutor.postDelayed(() -> syncPagerSelection(3), 120);
            }
        }
    }

    /**
     * Shows the panel, building it on first use, then refreshes selection, stock, voice view,
     * pinned gift or PK anchors, naming and gift config; any exception is swallowed.
     */
    @Override
    public void clearGifts() {
        // Quick repeated calls are ignored.
        if (CommonUtils.isFastClick()) {
            return;
        }
        try {
            Logger.logDebugTagged("MbLiveGiftManager", "show old gift panel, tabCount=" + (tabNames == null ? 0 : tabNames.size())
                    + ", giftMapSize=" + (giftsByTab == null ? 0 : giftsByTab.size()));
            Analytics.onEvent("999324");
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
            // The navigation-bar height is measured once and used as the bottom offset.
            if (popupOffsetY == -1) {
                popupOffsetY = context instanceof Activity ? ViewFitterUtilKt.getNavigationBarHeight((Activity) context, false) : 0;
            }
            hideRank();
            if (popupWindow != null) {
                Logger.logDebug("直接弹出，弹出后去刷新");
                showCountdown();
                if (rootView != null) {
                    // resetTabOnShow forces a full rebuild on each show.
                    if (resetTabOnShow) {
                        setVolume(-1);
                    }
                    // 80 == Gravity.BOTTOM
                    if (popupWindow != null && rootView != null) {
                        popupWindow.showAtLocation(rootView, 80, 0, popupOffsetY);
                    }
                    loadGiftCountDown();
                }
                if (selectedItemView != null) {
                    GiftTabManager.INSTANCE.startPulseAnimation(selectedItemView);
                }
                refreshExperienceOnShow();
            } else {
                Logger.logDebug("加载后弹出");
                hideLoading();
                if (popupWindow != null && rootView != null) {
                    popupWindow.showAtLocation(rootView, 80, 0, popupOffsetY);
                    loadGiftCountDown();
                }
            }
            PlaySvgHelper.INSTANCE.setPlayState(1);
            PartyDialogState.INSTANCE.setWebDialogShowing(true);
            // A held selection is replayed now and again 120 ms later, once pages have laid out.
            if (selectedGift != null) {
                syncPagerSelection();
                refreshHeader();
                SvgSafeExecutor.postDelayed(() -> syncPagerSelection(3), 120L);
            } else {
                updatePkCurrentGift(new GiftInfo());
            }
            loadStockGifts("msg 3");
            if (RoomHistory.isMultiVoiceRoom(mRoomInfo.getRoomType())) {
                if (giftView != null) {
                    giftView.setRoomInfo(mRoomInfo);
                    giftView.refreshVoiceView();
                }
            }
            // morningDewState 1 fetches the pinned gift; otherwise the PK anchors go to the
            // banner.
            if (morningDewState == 1) {
                loadGiftList2();
            } else {
                updatePkAnchors();
            }
            updateNamingGifts();
            loadGiftConfig();
        } catch (Exception e) {}
    }

    /**
     * Drops the selection and shows the experience bar instead of the sub-strips, clearing the
     * send bar's gift.
     */
    public void showExperience(int tag) {
        setLoading(false);
        ViewGroup container = GiftGridAdapter2.selectedItemLayout;
        if (container != null) {
            container.setBackgroundResource(0);
        }
        showSelectedGiftInfo(lastSelectedGift, false);
        if (selectedItemView != null) {
            selectedItemView.clearAnimation();
        }
        resetSelectedView();
        ViewFitterUtilKt.setVisible(giftListView, false);
        ViewFitterUtilKt.setVisible(skinListView, false);
        ViewFitterUtilKt.setVisible(experienceLayout, true);
        experienceLayout.initExperience();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedUsers(), mRoomInfo);
        }
    }

    @Override
    public void setGiftListener(ComboSuccessCallback comboSuccessCallback) {
        this.comboCallback = comboSuccessCallback;
    }

    /**
     * resetSelection plus the selected item view.
     */
    public void resetSelectedView() {
        resetSelection();
        selectedItemView = null;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Sets clickedUser and the voice view's current target.
     */
    @Override
    public void updateVoiceUser(MoreVoiceUserInfo moreInfo) {
        clickedUser = moreInfo;
        if (giftView != null) {
            giftView.setCurrentClickedUser(moreInfo);
        }
    }

    /**
     * A value of 1 starts a full rebuild, and clearGifts then fetches the pinned gift.
     */
    @Override
    public void setMode(int is2024MorningDew) {
        this.morningDewState = is2024MorningDew;
        if (is2024MorningDew == 1) {
            setVolume(-1);
        }
    }

    /**
     * Gifts 2000257, 2000084, 2000085 and 2000086 ask for confirmation above 5, e.g. count 6; more
     * picks the mic-seat path.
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
        if (more) {
            sendGiftWithPrompt(giftInfo, isStock, inView);
        } else {
            sendSingleGift(giftInfo, isStock, inView);
        }
    }

    /**
     * Tears down: clears lists and views, releases helpers, unregisters listeners and the
     * receiver, disposes countdowns and cancels requests.
     */
    @Override
    public void showPkStart() {

        if (giftGiyfBannerPresenter != null) {
            giftGiyfBannerPresenter.release();
        }
        pkData = null;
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

        // Removes the user listener added in the constructor.
        if (this.userManagerListener != null) {
            ZalvoTiaApplication.getCommonHelper().removeUserListener(this.userManagerListener);
            this.userManagerListener = null;
            Logger.logTagged("charge", "MBLiveGiftManager执行了finalize()中remove(iUserManager)");
        }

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

        // The dismiss action is removed before dismissing so the reset does not run on cleared
        // state.
        if (popupWindow != null) {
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

        HttpHelper.Companion.getInstance().cancelRequests(MbLiveGiftManager.class);

        // GiftInfoResultNew requests are cancelled only when at most one activity remains.
        if (ZalvoTiaApplication.getInstance().activityCount <= 1) {
            HttpHelper.Companion.getInstance().cancelRequests(GiftInfoResultNew.class);
        }
    }

    /**
     * currentUser must be non-null. Gift 2000084 shows a confirmation dialog first.
     */
    public void sendSingleGift(final GiftInfo giftInfo, boolean isStock, View inView) {
        if (giftInfo.getGid() == 2000084) {
            showGiftConfirmDialog(giftInfo, isStock, inView,
                    "该礼物价值由房主和管理们平均分配，您是否确定赠送？",
                    false);
        } else {
            sendGiftRequest(giftInfo, comboCount, String.valueOf(currentUser.getUid()), isStock, inView);
        }
    }

    @Override
    public void refreshPkUser() {
        if (presenter != null && pkData != null) {
            presenter.setPkUsers(pkData.getUser());
        }
    }

    /**
     * Loads stock without resetting the backpack page.
     */
    public void loadStockGifts(String content) {
        requestStockGifts(content, false);
    }

    @Override
    public void showGiftToast(GiftInfo giftInfo, String number) {
        playGiftAnimation(giftInfo, number, false);
    }

    /**
     * Needs a logged-in user and mRoomInfo; on code 200 allGifts is cleared and refilled in place,
     * then passed to applyGiftData.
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
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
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
                    @Override
                    public Unit invoke(Integer integer, String s1) {
                        Logger.logDebugTagged(SWITCH_TAG, "库存礼物加载失败 0");
                        return null;
                    }
                });
    }

    /**
     * dayNumber is the number of gifts to send, and senderUid is sent as dstuid. inView may be
     * null, in which case no count view is tracked.
     */
    public void sendGiftRequest(final GiftInfo giftInfo, final int dayNumber, String senderUid, final boolean isStock, final View inView) {

        if (mRoomInfo == null ||giftInfo==null) {
            return;
        }

        // e.g. 10 × 100 = 1,000 for the hint check.
        long needPriceMoney = (long) dayNumber * giftInfo.getPrice();

        if (!isStock) {
            if (showWealthPopupIfNeeded(giftInfo, dayNumber, senderUid, isStock, inView, needPriceMoney, false))
                return;
        }

        SoftReference<View> giftToolInfoSoftReference = new SoftReference<>(inView);
        View giftNumButton = giftToolInfoSoftReference.get();
        TextView giftNumTv = giftNumButton != null ? giftNumButton.findViewById(com.ixvavel.sixninexiu.R.id.gift_num) : null;
        SoftReference<TextView> giftNumSoftReference = new SoftReference<>(giftNumTv);

        // Backpack gifts need stock above 0.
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
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);

        if (giftInfo.getExtendSignGift() == 1) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null
                    && !TextUtils.isEmpty(bottomLayout.getSendLayout().getSpecialGiftWord())) {
                params.put("giftWord", bottomLayout.getSendLayout().getSpecialGiftWord());
            }
        }

        // isstock is 2 for non-backpack or type-101 gifts, 1 otherwise.
        if (!isStock || giftInfo.getGift_type() == 101) {
            params.put("isstock", "2");
        } else {
            params.put("isstock", "1");
        }

        // Type-19 rooms with a clicked user also post the anchor uid through postGiftToAnchors.
        if (roomType == 19 && clickedUser != null) {
            Logger.logPrint("MBLIVE_GIFT_MANAGER_ROOM_TYPE","----"+clickedUser);
            params.put("thduid", mRoomInfo.getArtistuid());
            postGiftToAnchors(params, mRoomInfo.getArtistuid() + "", giftSendNum, roomType);
        }

        // SendGiftCallback gets the count view through a SoftReference along with the counts.
        httpClient.request(ApiUrls.SEND_GIFT, params, new SendGiftCallback(this, giftInfo, isStock, giftNumSoftReference, giftSendNum, dayNumber));
    }
    private static final int MSG_COUNT_DOWN = 1;
    private static String tabState = "0,0,-1";
    private FrameLayout view;
    private ConstraintLayout relativeLayout;
    public ViewPager2 viewPager;
    private View view_bag;
    private GiftInfo lastClickGiftInfo;
    private GiftGridAdapter2 adapter;
    private GiftInfo currentGiftInfo;
    private String currentNamingGid;
    private View currentGiftView;
    private int currentSelectedGid;

    private List<Integer> redDotTabList;
    private int pre_tab_index;
    private LiveBaseInterface targetFragment;
    private List<UserBase> selectedUserList;
    private boolean isClick;
    private int currentTab2;
    private GiftParentAdapter.ChildItemClickListener parentCallback;

    /**
     * Main-thread handler driving the pinned gift's one-second countdown; it reaches the manager
     * only through a SoftReference.
     */
    public static class FlowerTimerHandler extends Handler {

        public SoftReference<MbLiveGiftManager> giftManagerSoftReference;

        public FlowerTimerHandler(MbLiveGiftManager manager) {
            super(Looper.getMainLooper());
            giftManagerSoftReference = new SoftReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNT_DOWN) {
                if (giftManagerSoftReference != null && giftManagerSoftReference.get() != null) {
                    Logger.logVerbose("更新鲜花倒计时");
                    GiftGridAdapter2 adapter = giftManagerSoftReference.get().getGiftAdapter();
                    if (adapter != null) {
                        // n is the remaining time after this tick; a bat with stock shows 0 in the
                        // send bar, otherwise n is shown.
                        int n = adapter.countDownFirstGift();
                        int first_gift_count = adapter.getFirstGiftHave();
                        if (n >= 0) {
                            if (getBottomLayout(giftManagerSoftReference.get()) != null) {
                                if (getBottomLayout(giftManagerSoftReference.get()).getSendLayout() != null) {
                                    if (first_gift_count > 0 && getSelectedGift(giftManagerSoftReference.get()) != null && getSelectedGift(giftManagerSoftReference.get()).getGid() == 2001530) {
                                        getBottomLayout(giftManagerSoftReference.get()).getSendLayout().notifyFlowerTime(0);
                                    } else {
                                        getBottomLayout(giftManagerSoftReference.get()).getSendLayout().notifyFlowerTime(n);
                                    }
                                }
                            }
                        }
                        // Positive n ticks again in 1 s; otherwise loadGiftList2 runs when
                        // extraTabIndex is 1, else a gift-list refresh of tab 3.
                        if (n > 0) {
                            sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                        } else {
                            if (getExtraTabIndex(giftManagerSoftReference.get()) == 1) {
                                callRefreshUserInfo(giftManagerSoftReference.get());
                            } else {
                                callRefreshGiftPanel(giftManagerSoftReference.get());
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean sendGift;

    private GiftBannerPopup giftGiyfBannerPresenter;
    public TabLayout.OnTabSelectedListener onTabSelectedListener;
    // 缓存礼物分页列表数据
    private SparseArray<List<GiftInfo>> giftsCacheArray;

    private int pre_tab_index2;
    private FlowerTimerHandler handlerGiftFloatHint;

    private long mLastClickTime;
    private boolean isSendGiftRequestSuccess;

    /**
     * Always true, so unregisterReceiver always unregisters.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Backpack label: switches to the backpack page when not already there and that page exists.
     */
    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.llGiftBag) {
            if (pre_tab_index != countGiftBag && parentAdapter != null && parentAdapter.getItemCount() > countGiftBag) {
                updateTabVisible(countGiftBag, false, "00 >>>");
                // Smooth scroll only when coming from the tab right before it.
                if (pre_tab_index + 1 == countGiftBag) {
                    isSendGiftRequestSuccess = true;
                } else {
                    isSendGiftRequestSuccess = false;
                }
                pre_tab_index = countGiftBag;
                // restoreDefaultPage(6) sets defaultPage to 0 unless the saved tab field is "6".
                restoreDefaultPage(6);
                viewPager.setCurrentItem(pre_tab_index, isSendGiftRequestSuccess);
            }
        }
    }

    private int countGiftBag;

    @Override
    public void onReceive(String action, int options, Bundle extra) {
        super.onReceive(action, options, extra);

        switch (action) {

            case "action_select_gift_download": {// 更新礼物下载进度
                if (extra != null) {
                    String gid = extra.getString("giftId");
                    int state = extra.getInt("state", 0);
                    int pro = extra.getInt("progress", 0);
                    // A state-2 update is skipped while the panel exists but is hidden.
                    if (state != 2 || popupWindow == null || popupWindow.isShowing()) {
                        updateDownloadProgress(state, gid, pro);
                    }
                }
            }
            break;

            case "action_closeing_liveroom": {// 离开直播房间
                if (handlerGiftFloatHint != null) {
                    handlerGiftFloatHint.removeCallbacksAndMessages(null);
                }
                unregisterReceiver();
            }
            break;

            case "action_refresh_naming_data": {// 刷新命名数据
                if (extra != null) {
                    NamingData name_data = (NamingData) extra.getSerializable("namingData");
                    // Applies only to currentGiftInfo with the same gid; the cell is redrawn with
                    // a flag set when the naming owner changed.
                    if (name_data != null && currentGiftInfo != null) {
                        if (TextUtils.equals(name_data.getGid(), String.valueOf(currentGiftInfo.getGid()))) {
                            String getlast_count = name_data.getLastCount();
                            String name_ing_name = name_data.getNamIngName();
                            String name_ing_image = name_data.getNamIngheadimage();
                            String target_name_ig_userid = name_data.getNameIngUid();
                            String original_name_ig_userid = currentGiftInfo.getNameIngUid();

                            currentGiftInfo.setIsNaming(name_data.isNaming());
                            currentGiftInfo.setLastCount(getlast_count);
                            currentGiftInfo.setNameIngUid(target_name_ig_userid);
                            currentGiftInfo.setNamIngCount(name_data.getNamIngCount());
                            currentGiftInfo.setNamIngName(name_ing_name);
                            currentGiftInfo.setNamIngheadimage(name_ing_image);
                            currentGiftInfo.setNameIngIsSelf(name_data.getNameIngIsSelf());
                            if (currentGiftView != null) {
                                GiftGridAdapter2.GiftViewHolder giftViewHolder = new GiftGridAdapter2.GiftViewHolder(currentGiftView);
                                if (adapter != null) {
                                    adapter.bindNamingView(giftViewHolder, GiftGridAdapter2.selectedPosition, currentGiftInfo, !TextUtils.equals(target_name_ig_userid, original_name_ig_userid));
                                }
                            }
                        }
                    }
                }
            }
            break;

            case "action_one_key_send_gift_to_naming": {// 一键送出礼物
                if (extra != null) {
                    GiftInfo gift = (GiftInfo) extra.getSerializable("giftInfo");
                    // One-key send uses lastCount and currentUser's uid, as a non-backpack send.
                    int countNumber = extra.getInt("lastCount");
                    sendGiftRequest(gift, countNumber, String.valueOf(currentUser.getUid()), false, currentGiftView);
                }
            }
            break;

            case "action_set_gift_word": {// 设置送礼寄语
                if (extra != null && bottomLayout != null && bottomLayout.getSendLayout() != null && !TextUtils.isEmpty(extra.getString("giftWord"))) {
                    bottomLayout.getSendLayout().setGiftWord(extra.getString("giftWord"));
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Full rebuild unless giftsCacheArray holds data and mLastClickTime equals the current uid.
     */
    @Override
    public void showEmpty() {

        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity != null && activity.isFinishing()) {
                return;
            }
        }
        long getcurrent_uid = getCurrentUid();
        if (giftsCacheArray == null || giftsCacheArray.size() == 0 || mLastClickTime != getcurrent_uid) {
            setVolume(-1);
        }
    }

    /**
     * Order: the send bar's gift, currentGiftInfo, lastClickGiftInfo; "" when none has a quit_url.
     */
    @Override
    public String getQuitUrl() {

        if (bottomLayout != null && bottomLayout.getSendLayout() != null
                && bottomLayout.getSendLayout().getCurrentGiftInfo() != null
                && !TextUtils.isEmpty(bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url()))
            return bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url();

        if (currentGiftInfo != null && !TextUtils.isEmpty(currentGiftInfo.getQuit_url()))
            return currentGiftInfo.getQuit_url();

        if (lastClickGiftInfo != null && !TextUtils.isEmpty(lastClickGiftInfo.getQuit_url()))
            return lastClickGiftInfo.getQuit_url();

        return "";
    }

    /**
     * Gift 2000084 asks for confirmation before the mic-seat send.
     */
    public void sendGiftWithPrompt(final GiftInfo giftInfo, boolean isStorage, View targetView) {
        if (giftInfo.getGid() == 2000084) {
            showGiftConfirmDialog(giftInfo, isStorage, targetView, "该礼物价值由房主和管理们平均分配，您是否确定赠送？", true);
        } else {
            sendGiftToTargets(giftInfo, isStorage, targetView);
        }
    }

    // 送礼2
    @Override
    public void showComboGift(final GiftInfo giftInfo, final String count, String targetUid, boolean isStorage) {
        if (roomInfo == null || giftInfo == null) {
            return;
        }
        // Gift 2000709 allows only a count of 1 per use.
        if (giftInfo.getGid() == 2000709 && comboCount > 1) {
            ToastUtils3.showText("金主特权每次只需使用1张");
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);// 收礼人
        params.put("rid", roomInfo.getRid());// 房间号
        params.put("gid", giftInfo.getGid() + "");// 礼物id
        params.put("count", count);// 礼物数量
        params.put("source", "直播间送礼2");// 来源
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);
        // isstock is 1 only for backpack gifts not of type 101.
        params.put("isstock", (isStorage && (giftInfo.getGift_type() != 101)) ? String.valueOf(1) : String.valueOf(2));
        client.get4(FaceResources.SEND_GIFT, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String json, String header, BaseResultInfo result) {
                if (json != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.optInt("code");
                        // 200 shows a toast and clears the current tab's dot; is_refresh 1
                        // refreshes the selected gift.
                        if (code == 200) {
                            XuanWuTimerManager.Companion.getInstance().enableSendGift(true);
                            int is_refresh = object.optInt("is_refresh", 0);
                            if (giftInfo.getName() != null && !TextUtils.isEmpty(giftInfo.getName())) {
                                ToastUtils3.showText(giftInfo.getName() + "使用成功");
                            } else {
                                ToastUtils3.showText("赠送成功");
                            }
                            // 开始刷新数据
                            relaySelection(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this), false, "赠送礼物 >>");
                            if (is_refresh == 1) {
                                setVolume(-3);
                            }
                        } else if (code == 4001) {
                            if (giftInfo.getGid() == 2000620) {
                                ToastUtils3.showTip("您当前未有真爱礼物");
                            } else if (giftInfo.getGid() == FLOWER_GIFT_ID) {
                                ToastUtils3.showTip("您当前未有鲜花");
                            } else if (giftInfo.getGid() == 2001530) {
                                ToastUtils3.showTip("您当前未有小蝙蝠");
                            }
                        } else if (code == 4204) {
                            ToastUtils3.showText("爱心不足");
                        } else if (code == 4203) {
                            ToastUtils3.showText("库存道具不足");
                        } else if (code == 4202) {
                            if (getContext(MbLiveGiftManager.this) != null) {
                                handleGiftStatic(MbLiveGiftManager.this, getContext(MbLiveGiftManager.this), object);
                            }
                        } else if (code == 9501) {
                            String message = object.optString("message", "使用失败");
                            ToastUtils3.showText(message);
                            setBusy(MbLiveGiftManager.this, true);
                        } else if (code == 9003) {
                            if (getContext(MbLiveGiftManager.this) != null) {
                                callShowTipDialog(MbLiveGiftManager.this, getContext(MbLiveGiftManager.this), String.valueOf(code), object.optString("message"));
                            }
                        } else if (code == 9002) {
                            if (getContext(MbLiveGiftManager.this) != null) {
                                callShowTipDialog(MbLiveGiftManager.this, getContext(MbLiveGiftManager.this), String.valueOf(code), object.optString("message"));
                            }
                        } else if (code == 9004) {
                            AppNavigator.exitActivity(getContext(MbLiveGiftManager.this));
                        } else if (code == 4310) {
                            EventManager.getInstance().sendAction("pk_immortal_water_invisible");
                        } else if (code == 4510) {// 跳转直播间
                            String message = object.optString("message", "使用失败");
                            JSONObject data = object.optJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            String rid = data.optString("rid", "");

                            if (rid == null || TextUtils.isEmpty(rid) || TextUtils.equals(rid, "0")) {
                                ToastUtils3.showText(message);
                                return;
                            }

                            if (getContext(MbLiveGiftManager.this) != null) {
                                LiveCommonDialog dialog = new LiveCommonDialog(getContext(MbLiveGiftManager.this));
                                dialog.setOnClickCallback(which -> {
                                    if (which == 1) {
                                        AnchorInfo info = new AnchorInfo();
                                        info.setRid(rid);
                                        info.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
                                        // 跳转直播间
                                        AppNavigator.openRoomWithOption(getContext(MbLiveGiftManager.this), info, true);
                                        NewPkHttpManager.Companion.getInstance().requestStatPopover();
                                    }
                                    dialog.dismiss();
                                });
                                dialog.show();
                                dialog.setCommonStyle1("是否跳转可使用直播间?", message, "我再想想", "确认跳转", R.color.color_333333, R.color.color_ff3030);
                            }

                        } else {
                            String message = object.optString("message", "使用失败");
                            ToastUtils3.showText(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * Requests gift lists; the argument is applyGiftResult's mode. The uid is captured now so
     * replies for an earlier user are dropped; calls within 80 ms of the previous one are skipped.
     */
    @Override
    public void setVolume(int whether_onresume) {
        if (isDoubleClick()) {
            return;
        }
        long getcurrent_uid = getCurrentUid();
        // 加载礼物分页
        HttpHelper.Companion.getInstance().requestGiftList(GiftInfoResultNew.class, roomInfo,
                (result, message) -> onGiftListResult(getcurrent_uid, whether_onresume, result, message),
                (code, message) -> onGiftListError(getcurrent_uid, code, message));
    }


    /**
     * Refreshes the target label from the room's mic info.
     */
    @Override
    public void showCountdown() {

        if (fragment != null && fragment.getRoomInfo() != null) {
            VoiceMicInfo info = fragment.getRoomInfo().getVoiceMicInfo();
            if (info != null) {
                showUserNotice(Long.valueOf(info.getMicUid()), info.getMicNickname());
            }
        }
    }

    public GiftGridAdapter2 getAdapterFromGrid(GridView gridView) {
        if (gridView != null) {
            ListAdapter adapter = gridView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof GiftGridAdapter2) {
                    return ((GiftGridAdapter2) adapter);
                }
            }
        }
        return null;
    }

    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getDispatcher().unregisterReceiver(receiver);
        }
    }

    @Override
    public void setMuted(boolean needRefresh) {
        giftFlag = needRefresh;
    }

    /**
     * Finds the grid on the inner pager's current page; null until that page is laid out.
     */
    public GridView findGridView(ViewPager2 viewPager) {
        if (viewPager != null && viewPager.getChildCount() > 0) {
            int getcurrentPosition = viewPager.getCurrentItem();
            View view = viewPager.getChildAt(0);
            if (view != null && view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View targetView = layoutManager.findViewByPosition(getcurrentPosition);
                    if (targetView != null) {
                        return targetView.findViewById(R.id.mblive_room_gift_gridview);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds the inner pager of an outer page through the outer pager's RecyclerView; null when
     * that page is not laid out.
     */
    public ViewPager2 findViewPager(int index) {
        if (viewPager != null && viewPager.getChildCount() > 0) {
            View view = viewPager.getChildAt(0);
            if (view != null && view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View targetView = layoutManager.findViewByPosition(index);
                    if (targetView != null) {
                        return targetView.findViewById(R.id.mblive_viewpager);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the money view in the bottom bar.
     */
    @Override
    public void hideRank() {
        if (bottomLayout != null) {
            bottomLayout.refreshMoneyView();
        }
    }

    /**
     * Closes the banner's gift list and drops the PK data, so the next PK starts without the old
     * contributors.
     */
    @Override
    public void showRank() {
        if (presenter != null) {
            presenter.dismissGiftPopWindow();
        }
        pkData = null;
    }

    /**
     * Pushes the current PK users into the banner, the same as refreshPkUser.
     */
    @Override
    public void hideGiftPanel() {
        refreshPkUser();
    }

    public void loadGiftCountDown() {
        // No request is made when the screen is in landscape.
        if (CommonUtils.isLandscape()) {
            return;
        }
        // Entries map gift id to countdown value, each passed to scheduleGiftTimer.
        HttpHelper.Companion.getInstance().requestGiftCountDown(MbLiveGiftManager.class, new Function2<HashMap<Integer, Long>, String, Unit>() {
            @Override
            public Unit invoke(HashMap<Integer, Long> countDownMap, String message) {
                // Entries are handled on the main thread. An exception from any entry ends the loop
                // silently, so later entries are not processed.
                ThreadHelper.post(() -> {
                    try {
                        if (countDownMap != null && countDownMap.size() > 0) {
                            for (Map.Entry<Integer, Long> entry : countDownMap.entrySet()) {
                                onTimerTick(MbLiveGiftManager.this, entry.getKey(), entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                    }
                });
                return null;
            }
        }, MbLiveGiftManager::onCountDownFailed);
    }

    /**
     * Failures are ignored.
     */
    public static Unit onCountDownFailed(Integer code, String message) {
        return null;
    }

    public Unit onMorningDewResult(MorningDewInfo info) {
        onMorningDewData(info);
        return null;
    }

    public Unit runCallback() {
        reloadGiftPanel();
        return null;
    }

    /**
     * Bridge for the Kotlin callback. uid is the value captured when the request started, and
     * changeIndex is the value passed to setVolume.
     */
    public Unit onGiftListResult(long uid, int changeIndex, GiftInfoResultNew result, String message) {
        onGiftInfoLoaded(uid, changeIndex, result, message);
        return null;
    }

    /**
     * Bridge for the failure callback; uid is the value captured by setVolume.
     */
    public Unit onGiftListError(long uid, Integer code, String message) {
        onGiftRequestError(uid, code, message);
        return null;
    }

    /**
     * Forwards all arguments in order to onGiftHintConfirmed.
     */
    public Unit onSendGiftResult(boolean first, String label, long value, boolean isStorage, GiftInfo gift, int giftCount,
            boolean second, View view, String message, Boolean result) {
        onGiftHintConfirmed(first, label, value, isStorage, gift, giftCount, second, view, message, result);
        return null;
    }
}
