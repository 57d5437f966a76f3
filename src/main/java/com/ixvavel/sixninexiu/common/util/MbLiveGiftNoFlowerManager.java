/*
 * Runs a live-room gift panel inside a PopupWindow. It loads the tabbed gift list over HTTP and
 * builds a tab strip and a two-level ViewPager2: one parent page per tab, plus a bag page one
 * index past the last tab, and each parent page holds child pages of eight-cell grids. It tracks
 * the selected gift, recipient and count, and sends gifts through several request paths, each with
 * its own result-code handling. Selection state is split between instance fields and static
 * strings (lastSelection and selectGiftId, both "tab,page,gid"), and GiftGridAdapter2's static
 * selection fields are shared by every grid, so restoring a selection after reopening depends on
 * those strings. A GiftHandler posts one-second ticks for the first gift of the active tab, and
 * showPkStart releases views, listeners, the handler and countdowns, after which context and views
 * are null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.banner.GiftBannerPopup;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.LiveRoomView;
import app.util.LiveBaseInterface;
import app.util.ToastUtils3;
import app.db.StealthPermissions;
import app.login2.SimpleCallback;
import org.json.JSONObject;
import io.reactivex.disposables.Disposable;
import android.app.Dialog;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;
import app.live.core.common.GiftPanelHelper;
import app.util.GiftManagerResetAction;
import app.util.Logger;
import app.util.DensityUtil3;
import app.util.RoomHistory;
import app.util.SvgSafeExecutor;
import app.util.WealthLevels;
import app.live.callback.MoreVoiceSendGiftManager;
import org.jetbrains.annotations.NotNull;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.dialog.SendGiftHintDialog;
import java.lang.reflect.Field;
import java.util.Iterator;
import n.f0.a.adapter.GiftGridAdapter;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GiftTabManager;
import app.util.InstanceHolder;
import app.util.GlideImageLoader;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import app.util.ViewUtils2;
import app.util.LiveBaseInterface;
import app.util.AppNavigator;
import app.util.RoomHistory;
import app.util.ToastUtil2;
import app.util.LogUtil;
import app.data.Analytics;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MorningDewDataInfo;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import app.banner.AppSettings;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ApiUrls;
import app.live.core.common.util.GiftMessageFailureCallback;
import app.live.core.common.util.GiftMessageSuccessCallback;
import app.util.RoomInfoHolder;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixvavel.sixninexiu.view.CommonItemDecoration;
import com.ixvavel.sixninexiu.view.dialog.DiscountGiftDialog;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.util.NoFlowerGiftCallback3;
import app.util.NoFlowerGiftFlushAction;
import app.pass.view.GiftListener;
import app.ui.viewpager.ViewPagerUtils;
import org.jetbrains.annotations.NotNull;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.InflateException;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean;
import java.util.Map;
import app.util.NoFlowerGiftCallback;
import org.json.JSONException;
import io.reactivex.Observer;
import android.view.Gravity;
import kotlin.jvm.functions.Function0;
import app.util.GsonUtils;
import app.util.PartyDialogState;
import app.login2.SimpleCallback;
import org.json.JSONArray;
import android.os.Bundle;
import com.ixvavel.sixninexiu.bean.NamingData;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import app.util.NoFlowerGiftCallback2; import app.util.NoFlowerGiftListCallback;
import android.os.Looper;
import android.os.Message;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {


    public static final String LOG_TAG = "MbLiveGiftNoFlowerManager";
    /**
     * Log tag used by showError; loadStockGiftList logs under the same literal text.
     */
    private static final String SWITCH_KEY = LOG_TAG + "_" + "Switch";
    private static final String LOG_PREFIX = LOG_TAG + " : ";
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String TMP_ID_KEY = "tmp_id";

    /**
     * Message of the dialog that showStealthConfirm shows before a stealth viewer sends.
     * CANCEL_TEXT and CONFIRM_TEXT label its two buttons, and only a callback value of 1 runs the
     * pending send.
     */
    private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
    private static final String CANCEL_TEXT = "取消";
    private static final String CONFIRM_TEXT = "赠送";

    /**
     * Gift ids with their own response handling. In sendMoreMicGift, a 2000424 result updates
     * have, remaintime and remain on the first grid cell and is persisted with setFlowerCount. A
     * 2001530 result reads is_autoincr and is persisted with setMorningDewCount. GiftHandler
     * compares the selected gift with FLOWER_GIFT_GID, not FLOWER_GIFT_ID.
     */
    public static final int FLOWER_GIFT_ID = 2000424;
    public static final int FLOWER_GIFT_GID = 2001530;
    /**
     * The what value for GiftHandler's one-second tick. Each sender calls removeMessages before
     * sendEmptyMessageDelayed, so a new request replaces a pending tick instead of starting a
     * second chain. The handler reposts on its own while the countdown stays above zero.
     */
    private static final int MSG_REFRESH_COUNTDOWN = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
    //上次layout选中的tab和礼物
    private static String lastSelection = "0,0,-1";
    public static boolean isPanelShown = false;

    private Context context;
    private GiftHandler handler;

    private View panelView;

    private FrameLayout bottomBarLayout;

    /**
     * Gift lists keyed by tab index, rebuilt by handleGiftResult on every list result. The
     * activeTab list can start with the entry from giftList; updateMorningDewGift and
     * parseGiftList swap that first entry in place when its gid matches.
     */
    private SparseArray<List<GiftInfo>> giftsByTab = new SparseArray<>();
    /**
     * Handles taps on the gift tabs. Guards return early when the tab strip or the parent adapter
     * is empty, when the tab position is outside the strip, or when currentTabIndex is past the
     * adapter's pages. The bag page index equals the tab count, so this listener never reaches the
     * bag page.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            GiftTabManager.INSTANCE.setTabBadgeVisible(tab, false);
            if (tab == null || MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) == null) {
                return;
            }
            if (tab.getPosition() == -1
                    || tab.getPosition() >= MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount()) {
                return;
            }
            if (MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount() == 0) {
                return;
            }

            // currentTabIndex must still point at an existing parent page; when a shorter list has
            // just been loaded, the tap is dropped.
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this)
                    >= MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount()) {
                return;
            }

            int tabPosition = tab.getPosition();
            // flowerTimerActive doubles here as the smoothScroll flag for setCurrentItem below: a
            // tab right next to the current one animates, and any other tab jumps. With
            // currentTabIndex 2, tapping tab 3 scrolls smoothly and tapping tab 5 jumps.
            // fetchGiftDetail reads the same field to skip repeated relation requests, so tab
            // switches also change that behaviour.
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this) - 1 == tabPosition
                    || MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this) + 1 == tabPosition) {
                MbLiveGiftNoFlowerManager.setFlowerTimerActive(MbLiveGiftNoFlowerManager.this, true);
            } else {
                MbLiveGiftNoFlowerManager.setFlowerTimerActive(MbLiveGiftNoFlowerManager.this, false);
            }
            // Hides the tapped tab's badge through updateTabState. A tab listed in pendingIndexes
            // keeps its badge, because updateTabState forces show to true for those indexes.
            MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, tabPosition, false, "11 >>>");

            MbLiveGiftNoFlowerManager.setCurrentTabIndex(MbLiveGiftNoFlowerManager.this, tab.getPosition());

            // selectedGid is restored before the page change, so the new page sees the gid saved
            // in selectGiftId for this tab, or 0 when the saved tab is a different one.
            MbLiveGiftNoFlowerManager.callRestoreSelectedGid(MbLiveGiftNoFlowerManager.this,
                    MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this));
            giftPager.setCurrentItem(MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this),
                    MbLiveGiftNoFlowerManager.isFlowerTimerActive(MbLiveGiftNoFlowerManager.this));
            Analytics.onEventGlobal("999325");
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


        }

        // The same page switch as onTabSelected, without the adjacent-tab animation, and only when
        // the pager is not already on that tab. It also restyles the tab and hides the bag
        // indicator, since a normal tab becomes current.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) == null || tab == null) return;
            if (MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) == null)
                return;
            if (tab.getPosition() >= MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount())
                return;

            int tabPosition = tab.getPosition();
            if (giftPager.getCurrentItem() == tabPosition) {
                return;
            }
            MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, tabPosition, false, "22 >>>");

            GiftTabManager tabManager = GiftTabManager.INSTANCE;
            tabManager.updateTabStyle(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), tab, true);

            if (MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this) != null
                    && tabPosition < MbLiveGiftNoFlowerManager.getTabLayout(MbLiveGiftNoFlowerManager.this).getTabCount()) {
                // A real tab is current again, so the bag page's indicator and its selected text
                // style are turned off.
                MbLiveGiftNoFlowerManager.this.giftBagIndicator.setVisibility(View.INVISIBLE);
                tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                        MbLiveGiftNoFlowerManager.getGiftBagText(MbLiveGiftNoFlowerManager.this), false);
            }

            if (MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount() == 0) {
                return;
            }
            if (MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this)
                    >= MbLiveGiftNoFlowerManager.getParentAdapter(MbLiveGiftNoFlowerManager.this).getItemCount()) {
                return;
            }

            MbLiveGiftNoFlowerManager.setCurrentTabIndex(MbLiveGiftNoFlowerManager.this, tab.getPosition());

            MbLiveGiftNoFlowerManager.callRestoreSelectedGid(MbLiveGiftNoFlowerManager.this,
                    MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this));
            giftPager.setCurrentItem(MbLiveGiftNoFlowerManager.getCurrentTabIndex(MbLiveGiftNoFlowerManager.this), false);
        }
    };
    /**
     * giftSkinRecycler, doubleDenierRecycler and their adapters become aliases of
     * skinRecyclerView, festivalRecyclerView, skinAdapter and festivalAdapter at the end of
     * bindViews; onGiftItemClick reaches the strips through these names.
     */
    private RecyclerView giftSkinRecycler;
    private RecyclerView doubleDenierRecycler;
    private TextView nicknameView;
    private TextView giftBagText;
    private View bagEntryView;
    private TabLayout tabLayout;
    public ViewPager2 giftPager;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private View emptyLayout;
    private TextView noFlowerRelationLeftTv;
    private TextView noFlowerRelationRightTv;
    private View contentView2;
    private View emptyView = null;
    private ConstraintLayout contentLayout;
    private GiftSkinAdapter giftSkinAdapter;

    private boolean isFlowerSelected;
    private GiftInfo selectedGift;
    private boolean isRefreshing = false;

    /**
     * Temporary card id. putCardParams sends it as tmp_id only when it is non-empty; the
     * constructor and updateCardIds turn null into an empty string.
     */
    private String cardId = "";

    private String lastRequestKey;
    private String lastRoomId = "";



    private String curCardId2;
    private String tipMessage;
    private String lastRoomId2;

    private boolean isLoading;

    private PKData pkData;
    private GiftSkinAdapter doubleDenierAdapter;

    /**
     * Card id sent as cur_card_id by putCardParams and passed to the list, stock and combo
     * requests. updateCardIds copies it into roomInfo and bannerPopup, and any change clears the
     * relation messages.
     */
    private String curCardId = "";
    private ArrayList<GiftInfo> giftList = new ArrayList<>();
    private GiftGridAdapter2 giftAdapter;
    private GiftParentAdapter parentAdapter;

    /**
     * Copied from roomInfo only in the constructor. The send paths compare it with 19 to pick the
     * multi-mic behaviour.
     */
    private int roomType = 0;
    private String lastGiftKey;
    /**
     * Index of the page after the last tab; handleGiftResult sets it to the tab count. The page
     * callback treats this index as the bag page, childClickListener marks clicks on it as stock,
     * and restoreSelection stores it as the saved tab. updateGiftData with resetStockPage sets it
     * to 0.
     */
    private int currentPage;
    private RoomInfo roomInfo;
    private LiveBaseInterface fragment;
    private SimpleCallback appListener;
    private GiftBottomLayout bottomLayout;
    private VoiceRoomGiftView voiceRoomGiftView;
    /**
     * Callbacks from VoiceRoomGiftView; bindViews registers them only in room type 19.
     */
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener = new VoiceRoomGiftView.OnVoiceRoomGiftClickListener() {
        @Override
        public void onProfileClick() {
            if (MbLiveGiftNoFlowerManager.getPopupWindow(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getPopupWindow(MbLiveGiftNoFlowerManager.this).isShowing()) {
                MbLiveGiftNoFlowerManager.getPopupWindow(MbLiveGiftNoFlowerManager.this).dismiss();
            }
        }

        @Override
        public void onSendObjectClick(View v, LinearLayout llSetMuBan) {
            if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) == null
                    || MbLiveGiftNoFlowerManager.getRootView(MbLiveGiftNoFlowerManager.this) == null) return;
            if (MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this) == null || llSetMuBan == null) return;

            // location stays {0, 0} when v is null, which puts the popup's bottom edge almost a
            // full screen height above the bottom.
            int[] location = new int[2];
            if (v != null) v.getLocationOnScreen(location);

            LayoutInflater inflate = MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getContext().getLayoutInflater();
            View view = inflate.inflate(R.layout.mb_live_gift_num_list, null);
            ListView listView = view.findViewById(R.id.chat_list);

            // The popup is as wide as llSetMuBan and as tall as its list content.
            PopupWindow popupWindow = new PopupWindow(view, llSetMuBan.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);


            if (MbLiveGiftNoFlowerManager.getTagList(MbLiveGiftNoFlowerManager.this) == null) {
                MbLiveGiftNoFlowerManager.setTagList(MbLiveGiftNoFlowerManager.this, new ArrayList<>());
            }
            MbLiveGiftNoFlowerManager.getTagList(MbLiveGiftNoFlowerManager.this).clear();
            // Rooms with rid 666 or 999 list userList, and every other room lists the fragment's
            // getmToData(). The item click below reads the same source, so a clicked position maps
            // to the same user whose name was listed.
            if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this) != null
                    && (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 666
                    || MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 999)) {
                for (UserBase kid : (List<UserBase>) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this)) {
                    MbLiveGiftNoFlowerManager.getTagList(MbLiveGiftNoFlowerManager.this).add(kid.getNickname());
                }
            } else {
                for (UserBase kid : MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData()) {
                    MbLiveGiftNoFlowerManager.getTagList(MbLiveGiftNoFlowerManager.this).add(kid.getNickname());
                }
            }
            // The ArrayAdapter is built once around tagList. Later opens clear and refill that
            // same list, so notifyDataSetChanged is enough to show the new names.
            if (MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this) == null) {
                MbLiveGiftNoFlowerManager.setListAdapter(MbLiveGiftNoFlowerManager.this,
                        new ArrayAdapter<>(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                                R.layout.ns_mblive_pop_chat_to_item,
                                MbLiveGiftNoFlowerManager.getTagList(MbLiveGiftNoFlowerManager.this)));
            }
            listView.setAdapter(MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this));
            MbLiveGiftNoFlowerManager.getListAdapter(MbLiveGiftNoFlowerManager.this).notifyDataSetChanged();
            // The clicked name becomes the title and the send target. An entry with uid 0 is
            // replaced by a new UserBase built from the room's artist uid and nickname.
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                popupWindow.dismiss();
                if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this) == null) return;
                if (MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 666
                        || MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this).getRid() == 999) {
                    MbLiveGiftNoFlowerManager.getTitleView(MbLiveGiftNoFlowerManager.this).setText(
                            ((UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position)).getNickname());
                    if (((UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position)).getUid() == 0) {
                        MbLiveGiftNoFlowerManager.setTargetUser(MbLiveGiftNoFlowerManager.this,
                                new UserBase(MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getArtistuid(),
                                        MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getNickname()));
                    } else {
                        MbLiveGiftNoFlowerManager.setTargetUser(MbLiveGiftNoFlowerManager.this,
                                (UserBase) MbLiveGiftNoFlowerManager.getUserList(MbLiveGiftNoFlowerManager.this).get(position));
                    }

                } else {
                    MbLiveGiftNoFlowerManager.getTitleView(MbLiveGiftNoFlowerManager.this).setText(
                            MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position).getNickname());
                    if (MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position).getUid() == 0) {
                        MbLiveGiftNoFlowerManager.setTargetUser(MbLiveGiftNoFlowerManager.this,
                                new UserBase(Long.valueOf(MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getArtistuid()),
                                        MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getRoomInfo().getNickname()));
                    } else {
                        MbLiveGiftNoFlowerManager.setTargetUser(MbLiveGiftNoFlowerManager.this,
                                MbLiveGiftNoFlowerManager.getFragment(MbLiveGiftNoFlowerManager.this).getmToData().get(position));
                    }

                }
            });

            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Adding and subtracting half the width cancels out, so xoff is the row's left edge
            // plus 11dp: width 300, left 40 and 11dp as 33 px give 150 + 40 + 33 - 150 = 73. The y
            // offset is measured up from the bottom: screen long side, minus the view's top on
            // screen, minus 8dp, plus the navigation bar, e.g. 2340 - 1800 - 24 + 0 = 516.
            int xoff = llSetMuBan.getWidth() / 2 + llSetMuBan.getLeft()
                    + CommonUtils.dpToPx(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), 11.0F)
                    - llSetMuBan.getWidth() / 2;
            popupWindow.showAtLocation(MbLiveGiftNoFlowerManager.getRootView(MbLiveGiftNoFlowerManager.this),
                    Gravity.BOTTOM | Gravity.LEFT, xoff,
                    AppGlobals.getScreenLongSide(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this)) - location[1]
                            - CommonUtils.dpToPx(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), 8.0F)
                            + AppUtils.getNavigationBarHeight());
        }

        @Override
        public void onTargetSelectionChanged() {
            // Keeps the send layout's recipient count equal to the number of checked mic users
            // with a non-empty userId.
            int select = MbLiveGiftNoFlowerManager.getCheckedMicUserCount(MbLiveGiftNoFlowerManager.this);
            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout() != null) {
                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(select);
            }
        }

        @Override
        public void onAllMicToggled(boolean isSingleMic) {
            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                    && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout() != null) {
                if (isSingleMic) {
                    MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(1);
                } else {
                    int select = MbLiveGiftNoFlowerManager.getCheckedMicUserCount(MbLiveGiftNoFlowerManager.this);
                    MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout().setSelectUserNum(select);
                }
            }
        }
    };
    /**
     * Cell index (0 to 7) of the selected gift within its grid page; -1 means none, and
     * scrollToSelectedGift does nothing while it is negative.
     */
    private int lastPageIndex = -1;
    private GiftParentAdapter.ChildItemClickListener childClickListener = new GiftParentAdapter.ChildItemClickListener() {
        @Override
        public void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int position, int pageIndex) {

            // Selection is locked only when the clicked child belongs to the parent page at
            // the bag page (currentPage). The same boolean is passed on with the click.
            MbLiveGiftNoFlowerManager.this.isStock = (
                    parentPosition == MbLiveGiftNoFlowerManager.this.currentPage);
            // The values are passed in the order position, parentPosition, pageIndex.
            // callOnGiftItemClick forwards them in that order, so onGiftItemClick receives
            // parentPosition as giftClazz and pageIndex as page, which become the first two parts
            // of selectGiftId.
            MbLiveGiftNoFlowerManager.callOnGiftItemClick(MbLiveGiftNoFlowerManager.this, parent, view, position,
                    parentPosition, pageIndex,
                    parentPosition == MbLiveGiftNoFlowerManager.this.currentPage);
        }
    };
    /**
     * When a child page changes inside a tab, the selection is cleared with resetGiftPanel and the
     * naming-animation state is checked again for the newly shown grid.
     */
    private GiftParentAdapter.OnPageSelectListener parentItemListener = new GiftParentAdapter.OnPageSelectListener() {
        @Override
        public void onPageSelected(int position) {
            MbLiveGiftNoFlowerManager.setLastPosition(MbLiveGiftNoFlowerManager.this, position);
            MbLiveGiftNoFlowerManager.this.resetGiftPanel(2);
            MbLiveGiftNoFlowerManager.accessUpdateGiftList(MbLiveGiftNoFlowerManager.this);
        }
    };
    private GiftExperienceLayout experienceLayout;
    private GiftInfo currentGiftInfo;
    private UserBase currentUser;
    private View rootView;
    private boolean isBlocked = false;
    private String messageRight;
    private String leftMessage;
    private boolean isFirstTab;

    private AccountIdentityDialog identityDialog;
    /**
     * Keyed by gid string and filled from getDoubledenier in handleGiftResult. onGiftItemClick
     * shows the list for a clicked gift in the double-denier strip, but only when giftsByTab2 has
     * no entry for that gid.
     */
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    private HashMap<String, List<GiftInfo>> tabGiftMap;
    private ArrayAdapter<String> listAdapter;
    private ArrayList<String> cachedList;
    private List<String> tabNames;
    private int currentTabIndex;
    /**
     * Time of the last isDoubleClick call. Every call updates it, not only the accepted ones.
     */
    private long lastClickTime = 0L;
    private MoreVoiceUserInfo clickedUser;
    private ArrayList<GiftInfo> giftList2 = new ArrayList<>();
    private int giftCounter;
    /**
     * Tab indexes that the last list result badged. They are kept so the next result without any
     * red-dot gifts can clear those badges.
     */
    private List<Integer> gidList;
    private StealthPermissions dataHolder;
    /**
     * Mic users from updateVoiceUsers, filled in place. micUserList is initialised to this same
     * object, and updateVoiceUsers only clears and refills it, so both names keep pointing at the
     * current users.
     */
    private ArrayList<MoreVoiceUserInfo> micUsers = new ArrayList<>();
    private List<UserBase> userList = new ArrayList<>();
    private GiftBannerPopup giftDialog;
    private GiftInfo confirmedGift;
    private boolean isSending;
    private int activeTab;
    /**
     * Count to send. onSelectNumChanged changes it, and it returns to 1 whenever no saved
     * selection survives a reset.
     */
    public int selectNum;
    private int selectedGid;
    /**
     * Child page index within the selected tab, set by restoreSelection as position / 8; -1 means
     * unknown. getSavedGiftCount falls back to it only when lastSelection cannot be parsed.
     */
    private int lastParentPosition = -1;

    private int hasStock;
    /**
     * Held morning-dew count, loaded from AppPreferences in the constructor. updateMorningDewGift
     * compares a new count with it to decide whether to badge tab 0, then persists the new value.
     */
    private int giftHaveCount = 0;
    private List<Integer> pendingIndexes;
    private boolean hasSelection;

    /**
     * Countdown subscriptions keyed by gift id. startCountdown disposes the older one for the same
     * id before starting another, and showPkStart disposes them all.
     */
    private HashMap<Integer, Disposable> countdownDisposables;

    private boolean hasAdapter;
    private boolean flowerTimerActive;

    /**
     * Last known flower count, loaded from AppPreferences; parseGiftList badges tab 0 when a
     * parsed have exceeds it.
     */
    private int lastHaveCount = 0;

    /**
     * True while refreshSafely or refreshRoom runs; setLoading(true) releases bannerPopup only
     * while it is set.
     */
    private boolean dismissing;
    private PopupWindow popupWindow;
    private int curPageIndex;
    private MbLiveGiftManager.ComboSuccessCallback comboCallback;
    /**
     * Soft reference to the listener passed to setDismissListener. The popup's own dismiss
     * callback is resetGiftSelection, which forwards to this listener.
     */
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private View contentView;
    /**
     * Bottom offset for showAtLocation; clearGifts fills it from the navigation bar height when it
     * holds -1.
     */
    private int panelYOffset;

    /**
     * Uses the card id stored in roomInfo (empty when roomInfo is null) and no temporary card id.
     */
    public MbLiveGiftNoFlowerManager(Activity act, final View root, RoomInfo roomInfo, LiveBaseInterface fragment) {
        this(act, root, roomInfo, fragment, roomInfo == null ? "" : roomInfo.getCurCardId());
    }

    /**
     * Static accessors like this one give the anonymous listeners and GiftHandler access to
     * private state through a manager argument.
     */
    public static GiftParentAdapter getParentAdapter(MbLiveGiftNoFlowerManager manager) {
        return manager.parentAdapter;
    }

    /**
     * Ends a relation-message request. The matching pending request is cleared, and when the
     * result belongs to the current room, card and selected gift, both messages are emptied and
     * the tip is hidden. A result for another room, card or gift leaves the shown tip as it is.
     * Returns null because the Kotlin caller expects Unit.
     */
    private Unit onRoomSelectionChanged(String rid, String cardId, String gid, Integer count, String source) {
        clearPendingIfMatch(rid, cardId, gid);
        if (roomInfo != null &&
                TextUtils.equals(rid, String.valueOf(roomInfo.getRid())) &&
                TextUtils.equals(cardId, getCurCardId()) &&
                TextUtils.equals(gid, getGiftIdString(selectedGift))) {
            clearCachedKeys();
            updateRelationTip();
        }
        return null;
    }

    public static boolean isFlowerTimerActive(MbLiveGiftNoFlowerManager manager) {
        return manager.flowerTimerActive;
    }

    /**
     * Sends the voice-room gift request. anchorStr holds one uid or several comma-joined uids, and
     * the room type comes from roomInfo.
     */
    private void sendGiftRequest(NSRequestParams params, String anchorStr, String giftNum, int roomType) {

        params.put("anchorStr", anchorStr);
        params.put("giftNum", giftNum);
        params.put("roomType", roomInfo.getRoomType());
        // cur_card_id 和 tmp_id 不随本次请求发送，请求后再放回
        String curCardId = (String) params.getValue("cur_card_id");
        String tmpId = (String) params.getValue("tmp_id");
        if (curCardId != null) {
            params.remove("cur_card_id");
        }
        if (tmpId != null) {
            params.remove("tmp_id");
        }
        HttpHelper.Companion.getInstance().setVoiceGift(MbLiveGiftNoFlowerManager.class, params);
        if (curCardId != null) {
            params.put("cur_card_id", curCardId);
        }
        if (tmpId != null) {
            params.put("tmp_id", tmpId);
        }

    }

    public static boolean setFlowerTimerActive(MbLiveGiftNoFlowerManager manager, boolean active) {
        manager.flowerTimerActive = active;
        return active;
    }

    private void sendStealthConfirmedGift(GiftInfo info) {
        requestSendGift(info, true);
    }

    /**
     * True only when a gift is selected and the saved tab in lastSelection matches selectedTabId.
     * The dismiss paths use it to keep a selection across close and reopen.
     */
    private boolean hasSelectedGift() {
        return isSavedTabSelected() && selectedGift != null;
    }

    public static void callRestoreSelectedGid(MbLiveGiftNoFlowerManager manager, int currentTab) {
        manager.restoreSelectedGid(currentTab);
    }

    /**
     * Empty string for a null gift or a non-positive gid. The relation-message code compares this
     * string to decide whether a response still belongs to the selected gift.
     */
    private String getGiftIdString(GiftInfo giftInfo) {
        return giftInfo != null && giftInfo.getGid() > 0
                ? String.valueOf(giftInfo.getGid()) : "";
    }

    /**
     * Any one of the three stealth flags set to 1 is enough. A null room, gift or current user
     * means no confirmation is asked.
     */
    private boolean isStealthViewer(GiftInfo giftInfo) {
        UserBase user = AppGlobals.currentUser;
        return roomInfo != null && giftInfo != null && user != null
                && (user.getStealthState() == 1 || user.getStealthCard() == 1 || user.getIs_stealth() == 1);
    }

    public static void callStartCountdown(MbLiveGiftNoFlowerManager manager, int a, long time) {
        manager.startCountdown(a, time);
    }

    /**
     * Returns true when it showed a hint dialog; the caller then stops, and the dialog result
     * sends the gift again through onHintDialogResult. Anchors, free gifts and users at or above
     * the reminder wealth level never get a hint.
     */
    private boolean shouldShowPriceTip(GiftInfo gift, int count, String dstuid, final boolean isStorage, final View inView, long allPrice, boolean isVoice) {
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null && currentUser.getIs_anchor() != 1 && gift.getPrice() > 0) {
            String lastTime = AppPreferences.getInstance().getTodayTime();
            String reminderTime = AppPreferences.getInstance().getPriceTodayTime();
            String todayDate = AppUtils.getTodayDate();
            int userLevel = AppGlobals.currentUser.getWealthlevel();
            int reminderLevelThreshold = AppPreferences.getInstance().getReminderUserLevel();
            int firstGiftFlag = AppGlobals.currentUser.getIs_first_gift_popup();
            if (userLevel < reminderLevelThreshold) {
                // The teen hint comes first: once per day, for a user flagged for the first-gift
                // popup, while the preference is on. Otherwise the price hint shows once per day
                // when the total is at least 1,000,000. Example: level 3 under a threshold of 5,
                // last teen hint yesterday, allPrice 1,200,000; with the flag and preference set
                // the teen dialog shows, otherwise the price dialog shows.
                if (!TextUtils.equals(lastTime, todayDate) && firstGiftFlag == 1 &&
                        AppPreferences.getInstance().getShowTeenGiftHint() == 1) {
                    showSendGiftHintDialog(gift, count, dstuid, isStorage, inView, true, allPrice, todayDate, isVoice);
                    return true;
                }
                if (!TextUtils.equals(reminderTime, todayDate) && allPrice >= 1000000L) {
                    showSendGiftHintDialog(gift, count, dstuid, isStorage, inView, false, allPrice, todayDate, isVoice);
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Popup dismiss callback installed by setDismissListener. A saved selection (hasSelectedGift)
     * survives: the send layout is refilled with it and selectNum is kept. Without one, the panel
     * selection is cleared and the count goes back to 1. Then the outer listener is notified,
     * queued handler messages are dropped, download queues are cleared and pending SVG playback
     * resumes.
     */
    private void resetGiftSelection() {
        // Read before anything is cleared, because the steps below reset currentGiftInfo and the
        // grid adapter.
        boolean panelReady = hasSelectedGift();
        currentGiftInfo = null;
        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
            giftAdapter = null;
        }
        // setLoading(true) runs with dismissing set, so bannerPopup is released rather than only
        // dismissed.
        refreshSafely();
        // The panel is reset only when no saved selection exists and currentTabIndex is within the
        // parent adapter's pages.
        if (!panelReady && parentAdapter != null && parentAdapter.getItemCount() > 0 &&
                parentAdapter != null && parentAdapter.getItemCount() > currentTabIndex &&
                currentTabIndex < parentAdapter.getItemCount()) {
            resetGiftPanel(1);
        }
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (panelReady && selectedGift != null) {
                bottomLayout.getSendLayout().setSelectGiftInfo(selectedGift, countCheckedMicUsers(), roomInfo);
                bottomLayout.getSendLayout().setSelectNum(selectNum);
                bottomLayout.showGiftInfoLayout(true);
            } else {
                bottomLayout.getSendLayout().setSelectNum(1);
            }
        }
        if (!panelReady) {
            selectNum = 1;
        }

        if (dismissListenerRef != null && dismissListenerRef.get() != null) {
            dismissListenerRef.get().onDismiss();
        }
        // Drops pending countdown ticks. The tick chain starts again only when a later send, list
        // result or page setup posts a new tick.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().clearQueues();
        lastRoomId2 = "";
        PlaySvgHelper.INSTANCE.startPendingPlay(context);
    }

    /**
     * Toasts the balance message and, when the response has a data object, opens the quick-pay
     * dialog with diffMoney (0 when missing). Unlike showInsufficientBalanceDialog, no dialog
     * opens without data and no callback is passed.
     */
    private void showBalanceNotEnough(Context context, JSONObject response) {
        String msg = context.getString(com.ixvavel.sixninexiu.R.string.yue_not_enough);
        ToastUtils3.show(msg);
        JSONObject data = response.optJSONObject("data");
        if (data == null) return;
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(context, 0, diffMoney, null);

    }

    public static HashMap getCountdownDisposables(MbLiveGiftNoFlowerManager manager) {
        return manager.countdownDisposables;
    }

    /**
     * Used for code 4202 from sendMoreMicGift. Without data, the quick-pay dialog opens without an
     * amount. With data, it gets diffMoney and hideRank as its callback, which refreshes the money
     * view.
     */
    private void showInsufficientBalanceDialog(Context context, JSONObject response) {
        String msg = context.getString(com.ixvavel.sixninexiu.R.string.yue_not_enough);
        ToastUtils3.show(msg);

        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            ZhiFuFastCDialog.Companion.show(context);
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(context, 0, diffMoney, this::hideRank);
    }

    public static void callUpdateGiftCount(MbLiveGiftNoFlowerManager manager, int gid, long total) {
        manager.updateGiftCountdown(gid, total);
    }

    /**
     * Child page index to restore. It is part 1 of lastSelection when that parses to a
     * non-negative number, else lastParentPosition when known, else the given default. With
     * lastSelection "2,1,2000424" the result is 1.
     */
    private int getSavedGiftCount(int defaultCount) {
        String[] stateParts = getSavedTabState();
        if (stateParts != null) {
            try {
                int value = Integer.parseInt(stateParts[1]);
                if (value >= 0) {
                    return value;
                }
            } catch (Exception ignored) {

            }
        }
        return lastParentPosition >= 0 ? lastParentPosition : defaultCount;
    }

    /**
     * res 1 is the confirm button. The multi-mic flag selects sendGift2 (the checked mic users)
     * instead of sendGiftOneKey to currentUser.
     */
    private void onGiftDialogResult(boolean isMoreMicRoom, GiftInfo gift, boolean isStorage, View view, int res) {
        if (1 == res) {
            if (isMoreMicRoom) {
                sendGift2(gift, isStorage, view);
            } else {
                sendGiftOneKey(gift, selectNum, String.valueOf(currentUser.getUid()), isStorage, view);
            }
        }
    }

    /**
     * No dialog for a null context or a finishing Activity; a context that is not an Activity
     * still gets the dialog.
     */
    private void showGiftConfirmDialog(final GiftInfo gift, final boolean isStorage, final View view, String titleString, final boolean isMoreMicRoom) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AppUtils.showTwoButtonDialog(context, titleString, context.getResources().getString(com.ixvavel.sixninexiu.R.string.Cancel),
                context.getResources().getString(com.ixvavel.sixninexiu.R.string.confirm), res -> onGiftDialogResult(isMoreMicRoom, gift, isStorage, view, res));
    }

    public static void callShowBalanceNotEnough(MbLiveGiftNoFlowerManager manager, Context context, JSONObject response) {
        manager.showBalanceNotEnough(context, response);
    }

    /**
     * Null when lastSelection is empty or has fewer than three comma parts, so callers may index
     * parts 0 to 2. split drops trailing empty parts, so "1,2," also gives null.
     */
    private String[] getSavedTabState() {
        if (TextUtils.isEmpty(lastSelection)) {
            return null;
        }
        String[] parts = lastSelection.split(",");
        return parts.length >= 3 ? parts : null;
    }

    /**
     * Shows the panel through clearGifts. Then, when an outer dismiss listener and a popup exist,
     * it replaces the popup's dismiss callback with onPopupDismiss.
     */
    private void resetPopupDismissListener() {
        clearGifts();
        if (dismissListenerRef == null || dismissListenerRef.get() == null || popupWindow == null) {
            return;
        }
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
    }

    public static void callShowErrorMessage(MbLiveGiftNoFlowerManager manager, Context context, String code, String msg) {
        manager.showAccountIdentityDialog(context, code, msg);
    }

    /**
     * Tab to restore. It is part 0 of lastSelection when that parses to a non-negative number.
     * Otherwise it is currentPage when the saved tab is selected, then currentTabIndex when
     * non-negative, and finally the default. "0,0,-1" gives 0, so the fallbacks apply only to an
     * unparsable or negative part.
     */
    private int getSavedTabPosition(int defaultPosition) {
        String[] stateParts = getSavedTabState();
        if (stateParts != null) {
            try {
                int value = Integer.parseInt(stateParts[0]);
                if (value >= 0) {
                    return value;
                }
            } catch (Exception ignored) {

            }
        }
        if (isSavedTabSelected()) {
            return currentPage;
        }
        return currentTabIndex >= 0 ? currentTabIndex : defaultPosition;
    }

    /**
     * The same steps as resetGiftSelection, but with resetGiftPanel(4) and without resuming SVG
     * playback or clearing lastRoomId2. It runs after onPanelHidden and as the popup callback
     * installed by resetPopupDismissListener.
     */
    private void onPopupDismiss() {
        boolean panelReady = hasSelectedGift();
        currentGiftInfo = null;
        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
            giftAdapter = null;
        }
        refreshSafely();
        if (!panelReady && parentAdapter != null && parentAdapter.getItemCount() > 0 &&
                currentTabIndex < parentAdapter.getItemCount()) {
            resetGiftPanel(4);
        }
        if (dismissListenerRef != null) {
            dismissListenerRef.get().onDismiss();
        }
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (panelReady && selectedGift != null) {
                bottomLayout.getSendLayout().setSelectGiftInfo(selectedGift, countCheckedMicUsers(), roomInfo);
                bottomLayout.getSendLayout().setSelectNum(selectNum);
                bottomLayout.showGiftInfoLayout(true);
            } else {
                bottomLayout.getSendLayout().setSelectNum(1);
            }
        }
        if (!panelReady) {
            selectNum = 1;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().clearQueues();
    }

    /**
     * Passes the selection on to giftDialog when one is set.
     */
    private void notifyGiftSelected(GiftInfo giftInfo) {
        if (giftDialog != null) {
            giftDialog.onGiftSelected(giftInfo);
        }
    }

    public static GiftInfo getSelectedGift(MbLiveGiftNoFlowerManager manager) {
        return manager.selectedGift;
    }

    private String getCardId() {
        return cardId;
    }

    /**
     * Returns true when the confirm dialog was shown. The caller must then stop, and the action
     * reruns the send with the confirmed flag set, only after button 1. Returns false, so the send
     * goes ahead directly, for non-stealth users, for a context that is not an Activity, and for a
     * finishing or destroyed Activity.
     */
    private boolean showStealthConfirm(final GiftInfo giftInfo, final Runnable action) {
        if (!isStealthViewer(giftInfo)) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        AppUtils.showCurrencyDialog(context, CONFIRM_PROMPT, CANCEL_TEXT, CONFIRM_TEXT,
                com.ixvavel.sixninexiu.R.color.color_333333, com.ixvavel.sixninexiu.R.color.color_ff3030,
                (which) -> {
                    if (1 == which && action != null) {
                        action.run();
                    }
                });
        return true;
    }

    public static boolean setFlowerSelected(MbLiveGiftNoFlowerManager manager, boolean selected) {
        manager.isFlowerSelected = selected;
        return selected;
    }

    /**
     * Selects the saved gift in the grid again, with up to three retries.
     */
    private void refreshGiftList() {
        retryScrollToGift();
    }

    private void onGiftDeselected(GiftInfo giftInfo) {
        updateRelationTip();
    }

    public static GiftInfo setSelectedGift(MbLiveGiftNoFlowerManager manager, GiftInfo info) {
        manager.selectedGift = info;
        return info;
    }
    private static final String KEY_SWITCH = "MbLiveGiftNoFlowerManager_Switch";
    private static final String TAG = "MbLiveGiftNoFlowerManager : ";
    private static final String MYSTERY_IDENTITY_TIP = "\u795e\u79d8\u4eba\u53c2\u4e0e\u4eb2\u5bc6\u73a9\u6cd5\u5c06\u4ee5\u771f\u5b9e\u8eab\u4efd\u5c55\u793a\uff0c\u662f\u5426\u7ee7\u7eed\u8d60\u9001";
    public static final int GIFT_ID_FLOWER = 2000424;
    private static String selectGiftId = "0,0,-1";
    private AccountIdentityDialog accountIdentityDialog;
    private GiftPanelHelper giftPanelHelper;
    private GiftExperienceLayout giftExperienceLayout;
    private View tipLayout;
    private TextView tipTitleView;
    private HashMap<Integer, Disposable> taskMap;
    private TextView tipContentView;
    private MbLiveGiftManager.ComboSuccessCallback giftActionListener;
    private ArrayAdapter<String> countAdapter;
    private ConstraintLayout panelLayout;
    private View maskView;
    private GiftParentAdapter giftParentAdapter;
    private UserBase targetUser;
    private PopupWindow countPopup;
    private MoreVoiceUserInfo selectedMicUser;
    private View selectedGiftView;
    private int pageIndex = 0;
    private String extraInfo;
    private boolean pendingShow;
    private String pendingExtras;
    private boolean panelInited;
    public int sendCount = 1;
    private ArrayList<MoreVoiceUserInfo> micUserList = micUsers;
    private String tipTitle;
    private String tipContent;
    private String tipAction;
    private String tipUrl;
    private String tipIcon;
    private int tabIndex;
    private boolean firstShow;
    private int storeIndex;
    private int checkedCount;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener micCheckListener;
    private boolean isStock;

    // Sends the gift once to every checked mic user in a multi-mic room.
    private void sendMoreMicGift(final GiftInfo gift, final String count, final boolean isStorage, final View view,
            boolean mysteryConfirmed) {
        // Gifts with is_multiple "2" may go to only one checked user in room type 19; with more
        // checked, a toast is shown and nothing is sent.
        if (!canSendMultiple(gift) && roomType == 19 && countCheckedMicUsers() > 1) {
            ToastUtils3.showToast("\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
            return;
        }
        // count must be a decimal integer string; parseInt throws for anything else.
        int parseInt = Integer.parseInt(count);
        // The product is cast to long before multiplying so a large count, recipient multiplier
        // and price cannot overflow int; for example count 10, countCheckedMicUsers() 3 and price 500
        // give 15000.
        long allPrice = (long) parseInt * countCheckedMicUsers() * gift.getPrice();
        // Price hints apply only to paid sends, not stock. When a hint dialog opens,
        // onHintDialogResult later calls this method again with the voice flag set.
        if (!isStorage && shouldShowPriceTip(gift, parseInt, "", isStorage, view, allPrice, true)) {
            return;
        }
        // view must contain the gift_num TextView. Its tag, an Integer stock count, is decremented
        // on success, and the soft reference lets the success callback skip that update once the
        // view is gone.
        TextView countView = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.gift_num);
        SoftReference countViewRef = new SoftReference<>(countView);
        // Stock must cover the count times the checked users, except for diamond gifts. With num
        // 5, count 2 and three checked users, 6 exceeds 5 and the send is refused.
        if (gift.getIs_diamond() != 1 && isStorage && gift.getNum() < Integer.valueOf(count).intValue() * countCheckedMicUsers()) {
            ToastUtils3.showToastShort(context, "\u5e93\u5b58\u9053\u5177\u4e0d\u8db3");
            return;
        }
        // For a stealth viewer, the dialog's confirm calls this method again with mysteryConfirmed
        // true, which skips this check; the checks above it run again on that call.
        if (!mysteryConfirmed && showStealthConfirm(gift, () -> sendMoreMicGift(gift, count, isStorage, view, true))) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        params.put("source", "\u591a\u4eba\u8fde\u9ea6\u623f\u76f4\u64ad\u95f4\u9001\u793c");
        // isrunway is 1 while the application's isCrashReportOn flag is set and 0 otherwise.
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);
        // A signature gift carries the text typed into the send layout; empty text sends no
        // giftWord.
        if (gift.getExtendSignGift() == 1) {
            GiftBottomLayout bottomLayout = this.bottomLayout;
            if (bottomLayout != null && bottomLayout.getSendLayout() != null
                    && !TextUtils.isEmpty(this.bottomLayout.getSendLayout().getSpecialGiftWord())) {
                params.put("giftWord", this.bottomLayout.getSendLayout().getSpecialGiftWord());
            }
        }
        // isstock 1 marks a stock send. Gift type 101 always sends 2, even from stock, and so does
        // every non-stock send.
        if (isStorage && gift.getGift_type() != 101) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }
        // thduid is the room's artist uid, added only in room type 19 while a mic user is
        // selected.
        if (roomType == 19 && selectedMicUser != null) {
            params.put("thduid", roomInfo.getArtistuid());
        }
        // time_key is the current time in milliseconds, a fresh value on each call.
        params.put("time_key", "" + System.currentTimeMillis());
        putCardParams(params);
        MoreVoiceSendGiftManager sendManager = MoreVoiceSendGiftManager.Companion.getInstance();
        // The callback captures this call's gift, count, stock flag and count view, so the
        // response updates the cell that was used for this send.
        sendManager.setSendGiftCallback(new MoreVoiceSendGiftManager.SendGiftCallback() {
            @Override
            public void onSuccess(@NotNull String responseString) {
                if (responseString != null) {
                    try {
                        JSONObject result = new JSONObject(responseString);
                        int code = result.optInt("code");
                        if (code == 200) {
                            JSONObject data = result.optJSONObject("data");
                            int gid = data.optInt("gid");
                            int isRefresh = data.optInt("is_refresh", 0);
                            // A 2000424 result refreshes the first cell of the active tab's grid.
                            // The countdown tick starts only when none are held and time remains.
                            if (gid == 2000424) {
                                int have = data.optInt("have");
                                int remainTime = data.optInt("remaintime");
                                int remain = data.optInt("remain");
                                GiftGridAdapter2 adapter = MbLiveGiftNoFlowerManager.this.getCurrentChildAdapter();
                                if (adapter != null) {
                                    adapter.updateFirstGift(have, remainTime, remain);
                                }
                                if (MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this) != null && remainTime != 0
                                        && have == 0) {
                                    MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this).removeMessages(MSG_REFRESH_COUNTDOWN);
                                    MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this)
                                            .sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000L);
                                }
                                MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, 0, false, "88 >>");
                                MbLiveGiftNoFlowerManager.setLastHaveCount(MbLiveGiftNoFlowerManager.this, have);
                                AppPreferences.getInstance().setFlowerCount(MbLiveGiftNoFlowerManager.getLastHaveCount(MbLiveGiftNoFlowerManager.this));
                            } else if (gid == 2001530) {
                                int have = data.optInt("have");
                                int isAutoIncr = data.optInt("is_autoincr");
                                GiftGridAdapter2 adapter = MbLiveGiftNoFlowerManager.this.getCurrentChildAdapter();
                                if (adapter != null) {
                                    adapter.updateFirstGift(have, isAutoIncr == 1 ? 60 : 0, 1);
                                }
                                if (isAutoIncr == 1) {
                                    if (MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this) != null) {
                                        MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this).removeMessages(MSG_REFRESH_COUNTDOWN);
                                        MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this)
                                                .sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000L);
                                    }
                                } else if (MbLiveGiftNoFlowerManager.getSelectedGift(MbLiveGiftNoFlowerManager.this) != null
                                        && MbLiveGiftNoFlowerManager.getSelectedGift(MbLiveGiftNoFlowerManager.this).getGid()
                                        == 2001530 && have == 0
                                        && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                                        && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout()
                                        != null) {
                                    MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout()
                                            .changeState(2, "\u4eca\u65e5\u5df2\u8fbe\u4e0a\u9650");
                                }
                                MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, 0, false, "88 >>");
                                MbLiveGiftNoFlowerManager.setGiftHaveCount(MbLiveGiftNoFlowerManager.this, have);
                                AppPreferences.getInstance().setMorningDewCount(MbLiveGiftNoFlowerManager.getGiftHaveCount(MbLiveGiftNoFlowerManager.this));
                            } else {
                                // Ordinary gifts: the balance, token coins and wealth level (when
                                // not -1) from the response replace the current user's values, and
                                // hideRank refreshes the money view.
                                long srcMoney = data.optLong("srcmoney");
                                long srcTokenCoin = data.optLong("srctokencoin");
                                int srcWealthLevel = data.optInt("srcwealthlevel", -1);
                                AppGlobals.currentUser.setMoney(srcMoney);
                                AppGlobals.currentUser.setTokencoin(srcTokenCoin);
                                if (srcWealthLevel > -1) {
                                    AppGlobals.currentUser.setWealthlevel(srcWealthLevel);
                                }
                                MbLiveGiftNoFlowerManager.this.hideRank();
                                SoftReference reference = countViewRef;
                                if (reference != null && reference.get() != null) {
                                    // The count view's tag holds the stock count as an Integer.
                                    // With tag 5 and count 2, 3 is shown. When nothing is left,
                                    // the tag becomes 0, the view is set invisible, the list
                                    // is refreshed, the selection is cleared with send state 3,
                                    // and dialogs are dismissed.
                                    int intValue = (Integer) ((TextView) countViewRef.get()).getTag();
                                    if (isStorage) {
                                        int left = intValue - Integer.valueOf(count).intValue();
                                        if (left > 0) {
                                            ((TextView) countViewRef.get()).setTag(Integer.valueOf(left));
                                            ((TextView) countViewRef.get()).setText(DensityUtil3.formatCount(left));
                                        } else {
                                            ((TextView) countViewRef.get()).setTag(Integer.valueOf(0));
                                            ((TextView) countViewRef.get()).setText(DensityUtil3.formatCount(left));
                                            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null) {
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .showGiftInfoLayout(false);
                                            }
                                            ((TextView) countViewRef.get()).setVisibility(View.INVISIBLE);
                                            MbLiveGiftNoFlowerManager.this.refreshGiftList();
                                            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                                                    && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                    .getSendLayout() != null) {
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .getSendLayout()
                                                        .setSelectGiftInfo(null,
                                                        MbLiveGiftNoFlowerManager.getCheckedMicUserCount(MbLiveGiftNoFlowerManager.this),
                                                        MbLiveGiftNoFlowerManager.getRoomInfo(MbLiveGiftNoFlowerManager.this));
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .getSendLayout().changeState(3, "");
                                            }
                                            MbLiveGiftNoFlowerManager.this.dismissDialogs();
                                        }
                                    }
                                }
                            }
                            // Clears the current tab's badge after every successful send, unless
                            // that tab is listed in pendingIndexes.
                            MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                            MbLiveGiftNoFlowerManager.showGiftTip(manager, MbLiveGiftNoFlowerManager.getCurrentTabIndex(manager), false, "99 >>");
                            // is_refresh 1 reloads the list with index -3, which handleGiftResult
                            // turns into a reload of the current tab's page only.
                            if (isRefresh == 1) {
                                MbLiveGiftNoFlowerManager.this.setVolume(-3);
                            }
                            // A srcwealth that fails to parse leaves the wealth as it was, while
                            // the level and next-level amount are still updated.
                            int wealthLevel = data.optInt("srcwealthlevel", -1);
                            String wealth = data.optString("srcwealth", "0");
                            if (wealthLevel > -1) {
                                UserBase user = AppGlobals.currentUser;
                                if (user != null) {
                                    user.setWealthlevel(wealthLevel);
                                    try {
                                        AppGlobals.currentUser.setWealth(Long.parseLong(wealth));
                                    } catch (Exception ignored) {}
                                    AppGlobals.currentUser.setNextlevelvalues(WealthLevels.INSTANCE.getLevelAmount(wealthLevel));
                                }
                            }
                        } else {
                            // Non-200 codes: 4001 gives a toast for three known gids and nothing
                            // for other gifts; 9501 toasts and sets skipRefresh; 4202 opens the
                            // balance dialog on the view's thread; 4203 toasts the stock message;
                            // 9002 and 9003 open the identity dialog; 9004 exits the activity; any
                            // other code toasts the server message or a default.
                            String message = result.optString("message", "\u9001\u793c\u5931\u8d25");
                            if (code != 4001) {
                                if (code != 9501) {
                                    if (code != 4202) {
                                        if (code != 4203) {
                                            switch (code) {
                                                case 9002:
                                                case 9003:
                                                    {
                                                        MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                                                        MbLiveGiftNoFlowerManager.callShowErrorMessage(manager,
                                                                MbLiveGiftNoFlowerManager.getContext(manager),
                                                                String.valueOf(code), result.optString("message"));
                                                        break;
                                                    }
                                                case 9004:
                                                    AppUtils.exitActivity(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this));
                                                    break;
                                                default:
                                                    ToastUtils3.showToast(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                                                            message);
                                                    break;
                                            }
                                        } else {
                                            ToastUtils3.showToast(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this),
                                                    "\u5e93\u5b58\u9053\u5177\u4e0d\u8db3");
                                        }
                                    } else {
                                        // Posted through the count view, so the dialog opens on
                                        // the UI thread and only while a context is still held.
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) != null) {
                                                    MbLiveGiftNoFlowerManager manager1 = MbLiveGiftNoFlowerManager.this;
                                                    MbLiveGiftNoFlowerManager.accessParseGiftData(manager1,
                                                            MbLiveGiftNoFlowerManager.getContext(manager1), result);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils3.showToast(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), message);
                                    MbLiveGiftNoFlowerManager.setSkipRefresh(MbLiveGiftNoFlowerManager.this, true);
                                }
                            } else if (gift.getGid() == 2000620) {
                                ToastUtils3.showToast("\u60a8\u5f53\u524d\u672a\u6709\u771f\u7231\u793c\u7269");
                            } else if (gift.getGid() == 2000424) {
                                ToastUtils3.showToast("\u60a8\u5f53\u524d\u672a\u6709\u9c9c\u82b1");
                            } else if (gift.getGid() == 2001530) {
                                ToastUtils3.showToast("\u60a8\u5f53\u524d\u672a\u6709\u5c0f\u8759\u8760");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // One enqueueGift call per checked user, each after dstuid is overwritten on the same
        // params object. The uids are also joined for a single sendGiftRequest: with checked uids
        // 11 and 22, anchorStr is "11,22". A null micUserList sends nothing.
        StringBuilder builder = new StringBuilder();
        if (micUserList != null) {
            for (int i = 0; i < micUserList.size(); i++) {
                MoreVoiceUserInfo info = micUserList.get(i);
                if (info.isChecked()) {
                    params.put("dstuid", info.getUid());
                    sendManager.enqueueGift(params);
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(info.getUid());
                }
            }
            sendGiftRequest(params, builder.toString(), count, roomInfo.getRoomType());
        }
    }

    /**
     * Runs a show request that arrived before the gift data was ready. A stored tab request is
     * replayed through showError; otherwise the panel is shown with clearGifts. Both fields are
     * cleared first, so the request runs only once.
     */
    private void showPendingPanel() {
        if (pendingShow && isGiftDataReady()) {
            String extras = this.pendingExtras;
            pendingShow = false;
            this.pendingExtras = "";
            if (!TextUtils.isEmpty(extras)) {
                showError(extras);
            } else {
                clearGifts();
            }
        }
    }

    public static GiftHandler getHandler(MbLiveGiftNoFlowerManager manager) {
        return manager.handler;
    }

    /**
     * Single-target send. The stock flag comes from selectGiftId: a gid part of -1 falls back to
     * isStock; otherwise the gift counts as stock when its tab part equals storeIndex.
     * "3,0,2000424" with storeIndex 3 is a stock send, and a parse error falls back to isStock.
     */
    private void sendToTargetUser() {
        if (targetUser == null) {
            ToastUtils3.showToastLong(AppGlobals.appContext, "\u8bf7\u9009\u62e9\u9001\u7ed9\u7684\u5bf9\u8c61");
            return;
        }
        if (selectedGift != null && selectedGiftView != null) {
            String[] parts = selectGiftId.split(",");
            boolean isStorage;
            try {
                isStorage = Integer.parseInt(parts[2]) == -1 ? isStock : Integer.parseInt(parts[0]) == storeIndex;
            } catch (Exception e) {
                isStorage = isStock;
            }
            Logger.logInfo("\u9001\u793c  selectGiftId" + selectGiftId + "  STOREINDEX  " + storeIndex + " isStock " + isStock);
            onGiftSendClicked(selectedGift, isStorage, selectedGiftView, false);
        }
    }

    private void callShowNotice(String first, String second, int value, boolean flag) {
        showNotice(first, second, value, flag);
    }

    /**
     * Fills the tip fields (title, content, the tab it belongs to and whether it is a first show)
     * and shows the tip layout with them.
     */
    private void showNotice(String title, String content, int tabIndex, boolean firstShow) {
        this.tipTitle = title;
        this.tipContent = content;
        this.tabIndex = tabIndex;
        this.firstShow = firstShow;
        showTipLayout();
    }

    /**
     * Only one identity dialog at a time: a showing dialog blocks a new one, and a new dialog
     * replaces the stored reference.
     */
    private void showAccountIdentityDialog(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        Dialog dialog = accountIdentityDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        accountIdentityDialog = AccountIdentityDialog.Companion.showDialog(context, code, msg);
    }

    public static int getLastHaveCount(MbLiveGiftNoFlowerManager manager) {
        return manager.lastHaveCount;
    }

    /**
     * Moves the tab's child pager to the page, then clicks the cell 200 ms later, once the page is
     * laid out. Nothing happens when the tab's pager view is not attached.
     */
    private void selectPagePosition(int parentPosition, int pagePosition, int position) {
        ViewPager2 pager = findPager(parentPosition);
        if (pager != null) {
            pager.setCurrentItem(pagePosition, false);
            SvgSafeExecutor.postDelayed(() -> clickGridItem(pager, position), 200L);
        }
    }

    private void showTipLayout() {
        if (tipLayout == null) {
            return;
        }
        TextView titleView = tipTitleView;
        if (titleView != null) {
            titleView.setText(tipTitle);
        }
        TextView contentView = tipContentView;
        if (contentView != null) {
            contentView.setText(tipContent);
        }
        ViewFitterUtilKt.setVisible(tipLayout, true);
    }

    public static int setLastHaveCount(MbLiveGiftNoFlowerManager manager, int count) {
        manager.lastHaveCount = count;
        return count;
    }

    /**
     * Multi-mic send. With a selected mic user and not all mics checked, the gift goes to that
     * user. Otherwise at least one user must be checked. The stock flag is derived from
     * selectGiftId as in sendToTargetUser, and an unmatched tab counts as not stock.
     */
    private void sendToMicUsers() {
        if (selectedMicUser == null) {
            ArrayList<MoreVoiceUserInfo> list = micUserList;
            if (list == null || list.size() <= 0) {
                ToastUtils3.showToastCenter("\u5f53\u524d\u9ea6\u4e0a\u6ca1\u6709\u4eba\u53ef\u4ee5\u8d60\u9001");
                return;
            }
        }
        MoreVoiceUserInfo micUser = selectedMicUser;
        boolean isStorage = false;
        if (micUser != null) {
            VoiceRoomGiftView view = voiceRoomGiftView;
            if (view != null && !view.isCheckedAllMic()) {
                if (selectedGift != null && selectedGiftView != null) {
                    String[] parts = selectGiftId.split(",");
                    try {
                        if (Integer.parseInt(parts[2]) == -1) {
                            isStorage = isStock;
                        } else if (Integer.parseInt(parts[0]) == storeIndex) {
                            isStorage = true;
                        }
                    } catch (Exception e) {
                        isStorage = isStock;
                    }
                    onGiftSendClicked(selectedGift, isStorage, selectedGiftView, true);
                }
                return;
            }
        }
        // micUserList is dereferenced here even when a mic user is selected. With users present
        // but a zero countCheckedMicUsers(), the user is asked to choose.
        if (micUserList.size() > 0 && countCheckedMicUsers() == 0) {
            ToastUtils3.showToastCenter("\u8bf7\u9009\u62e9\u60a8\u8981\u8d60\u9001\u7684\u4eba\u3002");
            return;
        }
        if (selectedGift != null && selectedGiftView != null) {
            String[] parts = selectGiftId.split(",");
            try {
                if (Integer.parseInt(parts[2]) == -1) {
                    isStorage = isStock;
                } else if (Integer.parseInt(parts[0]) == storeIndex) {
                    isStorage = true;
                }
            } catch (Exception e) {
                isStorage = isStock;
            }
            onGiftSendClicked(selectedGift, isStorage, selectedGiftView, true);
        }
    }

    /**
     * Like showGiftConfirmDialog, but through showConfirmDialog, with the choice handled by
     * onConfirmSelected. context is cast to Activity to check isFinishing.
     */
    private void showSendConfirmDialog(final GiftInfo gift, final boolean isStorage, final View view, String titleString,
            final boolean isMoreMicRoom) {
        Context currentContext = context;
        if (currentContext == null) {
            return;
        }
        if (((Activity) currentContext).isFinishing()) {
            return;
        }
        Context dialogContext = context;
        AppUtils.showConfirmDialog(dialogContext, titleString, dialogContext.getResources().getString(com.ixvavel.sixninexiu.R.string.Cancel),
                context.getResources().getString(com.ixvavel.sixninexiu.R.string.confirm),
                index -> onConfirmSelected(isMoreMicRoom, gift, isStorage, view, index));
    }

    public static int getGiftHaveCount(MbLiveGiftNoFlowerManager manager) {
        return manager.giftHaveCount;
    }

    /**
     * Stores the held morning-dew count; returns it so the call can be used as an expression.
     */
    public static int setGiftHaveCount(MbLiveGiftNoFlowerManager manager, int count) {
        manager.giftHaveCount = count;
        return count;
    }

    /**
     * Entry point of the send button. In order it checks: a single-target gift with several
     * checked users in room type 19; gift 2000712, which asks for confirmation and hands over to
     * GiftManagerResetAction; and a signature gift without text, which opens the text page and
     * cancels continuous sending. Every other case goes to refreshPanelForRoom, which performs the
     * send.
     */
    public void onSendClicked() {
        if (context == null) {
            return;
        }
        BaseRoomInfo info = roomInfo;
        if (info != null && RoomHistory.isRoomType19(info.getRoomType()) && !canSendMultiple(selectedGift) && countCheckedMicUsers() > 1) {
            ToastUtils3.showToastLong(context, "\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
            return;
        }
        GiftInfo gift = selectedGift;
        if (gift != null && gift.getGid() == 2000712) {
            BaseRoomInfo room = roomInfo;
            if (room != null && RoomHistory.isRoomType19(room.getRoomType()) && countCheckedMicUsers() > 1) {
                ToastUtils3.showToastLong(context, "\u53ea\u53ef\u9001\u7ed9\u5355\u4e2a\u4e3b\u64ad\u54e6");
                return;
            }
            new CommonConfirmCancelNoTitleDialog(context, "\u662f\u5426\u6210\u4e3a\u8be5\u4e3b\u64ad\u771f\u7231\u7c89",
                    "\u518d\u60f3\u60f3", "\u786e\u8ba4", null, new GiftManagerResetAction(this)).show();
        } else {
            GiftInfo signGift = selectedGift;
            if (signGift != null && signGift.getExtendSignGift() == 1) {
                GiftBottomLayout bottomLayout = this.bottomLayout;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null
                        && TextUtils.isEmpty(this.bottomLayout.getSendLayout().getSpecialGiftWord())) {
                    AppUtils.openGameWebView(context, roomInfo, selectedGift.getJumpUrl(), "\u793c\u7269\u6587\u5b57\u586b\u5199", 1);
                    this.bottomLayout.getSendLayout().getGiftSendButton().cancelContinuousSend();
                    return;
                }
            }
            refreshPanelForRoom();
        }
    }

    /**
     * index 1 is the confirm button. The multi-mic dialog continues through confirmSendGift, the
     * other through sendGift.
     */
    private void onConfirmSelected(boolean multiMicDialog, GiftInfo gift, boolean isStock, View countView, int index) {
        if (1 == index) {
            if (multiMicDialog) {
                confirmSendGift(gift, isStock, countView);
            } else {
                sendGift(gift, isStock, countView);
            }
        }
    }
    private View dialogView;
    private RecyclerView childRecycler;
    private GiftSkinAdapter secondSkinAdapter;
    private View headerView;
    private HashMap<String, List<GiftInfo>> giftsByCard;
    private String giftTag;
    private int selectedPageIndex;
    private String autoSelectGiftId;
    private String giftParam;
    private boolean panelVisible;
    private int giftNumber;
    private String lastCardId;
    private boolean adapterPending;
    private View animatingThumb;
    private int selectedTabId;
    private ArrayList<GiftInfo> bagGiftList;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftListener;
    private int bagCount = 0;

    /**
     * The dialog reports the state of its check box; onHintDialogResult records the day and then
     * sends.
     */
    private void showSendGiftHintDialog(GiftInfo gift, final int giftCount, String dstuid, boolean isStorage, View inView,
            boolean showTeenager, long totalPrice, String date, boolean isVoice) {
        new SendGiftHintDialog(context, showTeenager, giftCount, gift.getName(), totalPrice,
                checked -> onHintDialogResult(showTeenager, date, totalPrice, isVoice, gift, giftCount, isStorage,
                        inView, dstuid, checked))
                .show();
    }

    public static int setSendCount(MbLiveGiftNoFlowerManager manager, int value) {
        manager.sendCount = value;
        return value;
    }

    /**
     * Room type 19 with a gift that has no button_type sends to the mic users; every other case
     * sends to the single target. Without roomInfo nothing happens.
     */
    private void refreshPanelForRoom() {
        BaseRoomInfo info = roomInfo;
        if (info != null) {
            if (RoomHistory.isRoomType19(info.getRoomType())) {
                GiftInfo gift = selectedGift;
                if (gift != null && TextUtils.isEmpty(gift.getButton_type())) {
                    sendToMicUsers();
                    return;
                }
            }
            sendToTargetUser();
        }
    }

    /**
     * Keeps a single pulsing thumbnail: the previous one's animation is cleared before the new one
     * starts.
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
        manager.showInsufficientBalanceDialog(context, object);
    }

    // 是否有上次选中的礼物参数
    private boolean hasLastSelection() {
        return selectedGift != null && !TextUtils.isEmpty(lastSelection) && !"0,0,-1".equals(lastSelection);
    }

    /**
     * Records that the hint was shown today, so shouldShowPriceTip skips it until the date
     * changes. After a teen hint, the price date is stored too when the total exceeds 1,000,000,
     * and a checked box turns the teen hint off. The send then repeats with the confirmed flag
     * false, so the stealth check can still ask.
     */
    private Unit onHintDialogResult(boolean showTeenager, String date, long totalPrice, boolean isVoice, GiftInfo gift,
            int giftCount, boolean isStorage, View inView, String dstuid, Boolean checked) {
        if (showTeenager) {
            AppPreferences.getInstance().setTodayTime(date);
            if (totalPrice > 1000000L) {
                AppPreferences.getInstance().setPriceTodayTime(date);
            }
            if (checked) {
                AppPreferences.getInstance().setShowTeenGiftHint(0);
            }
        } else {
            AppPreferences.getInstance().setPriceTodayTime(date);
        }
        if (isVoice) {
            sendMoreMicGift(gift, "" + giftCount, isStorage, inView, false);
        } else {
            sendGift(gift, giftCount, dstuid, isStorage, inView, false);
        }
        return null;
    }

    /**
     * Opens a tab by name and can also select a gift and a count. The bag page sits at
     * tabNames.size(); other names map to their tab index, or -1. A gift at list index i is found
     * on page i / 8, cell i % 8, so index 13 is page 1, cell 5. The count is applied after 210 ms,
     * just after the 200 ms cell click. autoSelectGiftId is cleared at the end.
     */
    private void selectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        List<String> tabNames = this.tabNames;
        if (tabNames != null && !tabNames.isEmpty() && giftPager != null) {
            // With isContainsGift set, bagGiftList must be non-null; a gid not found there
            // switches to the hot tab by name.
            if (isContainsGift) {
                // 包裹里没有该礼物时切到热门
                boolean found = false;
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
                try {
                    giftPager.setCurrentItem(tabIndex, false);
                    if (!TextUtils.isEmpty(gid)) {
                        ArrayList<GiftInfo> bagGifts = this.bagGiftList;
                        if (bagGifts != null) {
                            int size = bagGifts.size();
                            for (int i = 0; i < size; i++) {
                                if (TextUtils.equals(gid, "" + this.bagGiftList.get(i).getGid())) {
                                    // 每页 8 个礼物
                                    selectPagePosition(tabIndex, i / 8, i % 8);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The bag index equals the tab count, so this block runs only for named tabs.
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
                                            selectPagePosition(tabIndex, i / 8, i % 8);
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
            // A giftNum of 0 keeps the current count.
            if (giftNum != 0) {
                SvgSafeExecutor.postDelayed(() -> changeSendNum(giftNum), 210L);
            }
            autoSelectGiftId = "";
        }
    }

    public static int getGiftNumber(MbLiveGiftNoFlowerManager manager) {
        return manager.giftNumber;
    }

    private boolean hasMessages() {
        return !TextUtils.isEmpty(leftMessage) || !TextUtils.isEmpty(messageRight);
    }

    /**
     * Replaces the gift list of one tab's child adapter on the main thread. Out-of-range indexes,
     * -1 and an unattached pager are ignored.
     */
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
                        SvgSafeExecutor.postToMain(() -> applyPageGifts(childAdapter, currentTabIndex));
                    }
                }
            }
        }
    }

    public static void accessUpdateGiftList(MbLiveGiftNoFlowerManager manager) {
        manager.updateNamingState();
    }

    private void showDialogView() {
        View view = dialogView;
        if (view != null) {
            ViewFitterUtilKt.setViewVisibility(view, true);
        }
    }

    private void changeSendNum(int number) {
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            this.bottomLayout.getSendLayout().changeNum(number, false);
        }
    }

    public static MbLiveGiftManager.ComboSuccessCallback getComboCallback(MbLiveGiftNoFlowerManager manager) {
        return manager.comboCallback;
    }

    /**
     * Wires the parent adapter to the pager. It creates the adapter once, attaches the click and
     * page listeners, replaces the page callback, sets the adapter and widens the touch slop. It
     * then offers auto-select while the popup is closed, and starts the flower tick when the
     * active tab's first gift is waiting.
     */
    private void setupGiftPager() {
        hideRank();
        if (this.giftPager == null) {
            return;
        }
        if (parentAdapter == null) {
            parentAdapter = new GiftParentAdapter(context, this.giftsByTab, bagGiftList, this.activeTab);
        }
        parentAdapter.setOnChildItemClickListener(childClickListener);
        parentAdapter.setOnChildPageSelectListener(parentItemListener);
        // Keeping every parent page alive lets findPager find pages by position even when they are
        // off screen.
        if (parentAdapter.getItemCount() > 0) {
            this.giftPager.setOffscreenPageLimit(parentAdapter.getItemCount());
        }
        // A new page callback is registered on each call to this method, after the earlier one is
        // removed.
        if (pageChangeCallback != null) {
            this.giftPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // A new callback is built on every call and the old one is unregistered above, so only one
        // page callback is active.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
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
                MbLiveGiftNoFlowerManager.showGiftTip(manager,
                        MbLiveGiftNoFlowerManager.getCurrentTabIndex(manager), false, "44 >>");
                MbLiveGiftNoFlowerManager.showGiftTip(manager, index, false, "55 >>");
                if (MbLiveGiftNoFlowerManager.getTabLayout(manager) != null) {
                    if (index < MbLiveGiftNoFlowerManager.getTabLayout(manager).getTabCount()) {
                        manager.giftBagIndicator.setVisibility(View.INVISIBLE);
                        tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getGiftBagText(manager), false);
                    } else {
                        manager.giftBagIndicator.setVisibility(View.VISIBLE);
                        tabManager.updateTabStyles(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getTabLayout(manager), -1);
                        tabManager.applyTabTextStyle(MbLiveGiftNoFlowerManager.getContext(manager),
                                MbLiveGiftNoFlowerManager.getGiftBagText(manager), true);
                    }
                }
                // Each page change clears the selection before currentTabIndex moves.
                manager.resetGiftPanel(3);
                MbLiveGiftNoFlowerManager.setCurrentTabIndex(manager, index);
                // An index equal to currentPage is the bag page: the stock list reloads, the
                // charge layout is hidden and stock sorting is shown. Any other page shows the
                // charge layout and hides gift info and sorting.
                if (index == manager.currentPage) {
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
                MbLiveGiftNoFlowerManager.accessUpdateGiftList(manager);
            }
        };
        this.giftPager.registerOnPageChangeCallback(pageChangeCallback);
        ViewPager2 giftPager = this.giftPager;
        if (giftPager != null) {
            adapterPending = false;
            giftPager.setAdapter(parentAdapter);
        } else {
            adapterPending = true;
        }
        // Reads ViewPager2's internal RecyclerView and doubles its touch slop, so a horizontal
        // drag must travel twice as far before it pages. Any reflection failure keeps the default.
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
        // Auto-select runs when the popup exists but is not shown yet.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && !popupWindow.isShowing()) {
            LiveBaseInterface fragment = this.fragment;
            if (fragment != null && fragment instanceof BaseLiveCommonFragment) {
                ((BaseLiveCommonFragment) fragment).openAutoSelectGift(autoSelectGiftId);
            }
        }
        // Starts the one-second tick when the active tab begins with gift 2000424 that has time
        // remaining and none held.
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
                        handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                        this.handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000L);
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
        // Compares part 0 of lastSelection with selectedTabId; a value of -1 turns the check off.
        if (this.selectedTabId == -1) {
            return false;
        }
        String[] saved = getSavedTabState();
        return saved != null && TextUtils.equals(saved[0], String.valueOf(this.selectedTabId));
    }

    private void applyPageGifts(GiftChildAdapter childAdapter, int tabIndex) {
        childAdapter.setNewData(giftsByTab.get(tabIndex));
    }

    /**
     * Writes into the static GiftGridAdapter2.selectedItemLayout shared by all grids. selectedGift
     * changes only when isSelect is true. Any exception leaves the views partly updated.
     */
    private void updateSelectedGiftView(GiftInfo giftInfo, boolean isSelect) {
        if (giftInfo != null) {
            ViewGroup itemView = GiftGridAdapter2.selectedItemLayout;
            if (itemView != null) {
                try {
                    if (isSelect) {
                        selectedGift = giftInfo;
                    }
                    ImageView thumbView = (ImageView) itemView.findViewById(R.id.gift_thumb);
                    TextView nameView = (TextView) GiftGridAdapter2.selectedItemLayout.findViewById(2131297919);
                    TextView priceView = (TextView) GiftGridAdapter2.selectedItemLayout.findViewById(R.id.gift_price);
                    if (context != null) {
                        // The thumbnail URL is the resolved base plus the gid and ".png", with the
                        // gid's resource path as the version query.
                        String url = DomainConfigManager.Companion.getInstance()
                                .resolveUrl("https://img.example/resource/mobile/image/gift/mgift")
                                + giftInfo.getGid() + ".png?v="
                                + InstanceHolder.Companion.getInstance().getResourcePath("" + giftInfo.getGid());
                        GlideImageLoader.loadImageWithPlaceholder(context, url, thumbView, R.drawable.icon_gift_default);
                    }
                    nameView.setText(giftInfo.getName());
                    // Three price labels: one for price 0, a diamond label when is_diamond is 1,
                    // and the coin label otherwise, each using CommonUtils.formatCount.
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
        // Inside each tab the search stops at the first matching gid, but every tab is checked, so
        // a gift listed in several tabs is updated in each. remainTime 0 ends the discount by
        // clearing is_discount and ltag. Below 300, the label is redrawn only when the gift sits
        // in the shown tab and on the shown child page: position 10 in tab 2 updates only while
        // tab 2 and page 1 are current, as cell 2.
        SparseArray<List<GiftInfo>> giftsByTab = this.giftsByTab;
        if (giftsByTab != null && giftsByTab.size() > 0) {
            for (int tabIndex = 0; tabIndex < this.giftsByTab.size(); tabIndex++) {
                List<GiftInfo> list = this.giftsByTab.get(tabIndex);
                if (list != null && list.size() > 0) {
                    for (int position = 0; position < list.size(); position++) {
                        if (list.get(position).getGid() == gid) {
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
                                    if (pager != null && tabIndex == currentItem && position / 8 == pager.getCurrentItem()
                                            && pager.getChildCount() > 0) {
                                        View childAt = pager.getChildAt(0);
                                        if (childAt instanceof RecyclerView) {
                                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt)
                                                    .getLayoutManager();
                                            // The cell is updated only when exactly one page view
                                            // is laid out, so the first child is the shown page.
                                            if (layoutManager != null && layoutManager.getChildCount() > 0
                                                    && layoutManager.getChildCount() == 1) {
                                                View pageView = layoutManager.getChildAt(0);
                                                if (pageView != null) {
                                                    GridView gridView = (GridView) pageView.findViewById(R.id.mblive_room_gift_gridview);
                                                    if (gridView != null && gridView.getAdapter() != null) {
                                                        ListAdapter adapter = gridView.getAdapter();
                                                        if (adapter instanceof GiftGridAdapter2 && list.size() > 0) {
                                                            ((GiftGridAdapter2) adapter).updateRewardLabel(position % 8, remainTime);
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
        // Ready means a parent adapter, at least one tab name and at least one tab list exist;
        // clearGifts and showError wait for this before showing.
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
     * Each retry lowers the budget by one; retryScrollToGift starts at 3.
     */
    private void onRetry(int retryCount) {
        scrollToSelectedGift(retryCount - 1);
    }

    private void onGiftSelected(GiftInfo giftInfo) {
        notifyGiftSelected(giftInfo);
    }

    public static void accessResetPanel(MbLiveGiftNoFlowerManager manager) {
        manager.retryScrollToGift();
    }

    public static Context getContext(MbLiveGiftNoFlowerManager manager) {
        return manager.context;
    }

    // 0 号麦的用户是否被选中
    private boolean hasOwnerMicChecked() {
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

    @Override
    public void refreshPkUser() {
        refreshPkUsers();
    }

    /**
     * Passes the PK anchors to giftDialog when both a dialog and PK data exist.
     */
    private void refreshPkUsers() {
        if (giftDialog != null) {
            PKData pkData = this.pkData;
            if (pkData != null) {
                List<PKAnchorInfo> user = pkData.getUser();
                giftDialog.setPkUsers(user);
            }
        }
    }

    public static GiftInfo setConfirmedGift(MbLiveGiftNoFlowerManager manager, GiftInfo info) {
        manager.confirmedGift = info;
        return info;
    }

    public static void accessOnPanelDismiss(MbLiveGiftNoFlowerManager manager) {
        manager.onPopupDismiss();
    }

    private boolean isDoubleClick() {
        // lastClickTime is updated on every call, so any call within 80 ms of the previous one
        // returns true, whether that one was accepted or not. With calls at 1000 and 1050 ms the
        // second is refused, and a third at 1100 is refused too.
        long interval = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return interval < 80L; // 80ms内视为连点
    }
    private ArrayList<String> tagList;
    private View tipView;
    private HashMap<String, List<GiftInfo>> giftsByTab2;
    private int selectedIndex;

    /**
     * Applies the saved selection once the grid has enough laid-out cells. selectGiftId goes into
     * the grid's static selection when the saved tab is selected, and updateSelection marks cell
     * lastPageIndex with selectNum. If the grid is not ready yet, it retries through
     * scrollToSelectedGift.
     */
    private void selectGiftView(int savedTabPosition, int retryCount) {
        GridView gridView = findGridView(findPager(savedTabPosition));
        GiftGridAdapter2 adapter = getGiftAdapter(gridView);
        if (gridView != null && adapter != null && gridView.getChildCount() > lastPageIndex) {
            giftAdapter = adapter;
            contentView2 = gridView.getChildAt(lastPageIndex);
            if (isSavedTabSelected()) {
                GiftGridAdapter2.selectedGiftId = selectGiftId;
                GiftGridAdapter2.selectedGiftParts = selectGiftId.split(",");
                if (bottomLayout != null) {
                    bottomLayout.showGiftInfoLayout(true);
                }
            } else {
                GiftGridAdapter2.selectedGiftParts = null;
            }
            adapter.updateSelection(lastPageIndex, selectNum);
            return;
        }
        if (retryCount > 0) scrollToSelectedGift(retryCount - 1);
    }

    /**
     * A saved tab different from currentTab clears selectedGid; a matching one takes the gid part,
     * so "2,0,2000424" with tab 2 gives 2000424. A gid part of -1 gives -1.
     */
    private void restoreSelectedGid(int currentTab) {
        String[] ids = selectGiftId.split(",");
        if (!TextUtils.equals(ids[0], "" + currentTab)) {
            selectedGid = 0;
        } else {
            if (!TextUtils.isEmpty(ids[2])) {
                selectedGid = Integer.valueOf(ids[2]);
            }
        }
    }

    public static void reloadGiftList(MbLiveGiftNoFlowerManager giftDialog) {
        giftDialog.refreshSafely();
    }

    /**
     * Listeners are cleared and added again before the tabs are rebuilt, so tabSelectedListener is
     * registered once; the first tab gets the selected style.
     */
    private void buildTabs() {
        if (context != null){
            if (tabNames != null && !tabNames.isEmpty() && tabLayout != null) {
                tabLayout.clearOnTabSelectedListeners();
                tabLayout.removeAllTabs();
                tabLayout.addOnTabSelectedListener(tabSelectedListener);

                for (int i = 0; i < tabNames.size(); i++) {
                    TabLayout.Tab tab =tabLayout.newTab();
                    View view = LayoutInflater.from(context).inflate(R.layout.item_gift_tab_layout, null);
                    TextView tvTab = view.findViewById(R.id.tvTab);
                    tvTab.setText(tabNames.get(i));
                    tab.setCustomView(view);
                    tabLayout.addTab(tab);
                }
                if (tabLayout!=null && tabLayout.getTabCount()>0){
                    TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                    GiftTabManager.INSTANCE.updateTabStyle(context,firstTab,true);
                }
            }
        }

    }

    private void reloadGiftPanel() {
        resetPagerToFirst();
    }

    private void retryScrollToGift() {
        scrollToSelectedGift(3);
    }

    public static void refreshViews(MbLiveGiftNoFlowerManager giftDialog) {
        giftDialog.resetPopupDismissListener();
    }

    // Puts dstuid into the query of the url, replacing an existing one and keeping the fragment
    private String appendDstUid(String url, String dstUid) {
        // An empty url or uid returns the url unchanged, and empty parameters are dropped. With
        // uid 9: "a#f" gives "a?dstuid=9#f"; "a?x=1&dstuid=5#f" gives "a?x=1&dstuid=9#f"; "a?&x=1"
        // gives "a?x=1&dstuid=9".
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(dstUid)) {
            int hashIndex = url.indexOf("#");
            String fragmentPart;
            if (hashIndex >= 0) {
                String base = url.substring(0, hashIndex);
                fragmentPart = url.substring(hashIndex);
                url = base;
            } else {
                fragmentPart = "";
            }
            int queryIndex = url.indexOf("?");
            if (queryIndex < 0) {
                return url + "?dstuid=" + dstUid + fragmentPart;
            }
            String path = url.substring(0, queryIndex);
            String[] params = url.substring(queryIndex + 1).split("&");
            StringBuilder builder = new StringBuilder();
            int replaced = 0;
            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    if (TextUtils.equals(param, "dstuid") || param.startsWith("dstuid=")) {
                        param = "dstuid=" + dstUid;
                        replaced = 1;
                    }
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(param);
                }
            }
            if (replaced == 0) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append("dstuid=");
                builder.append(dstUid);
            }
            url = path + "?" + builder + fragmentPart;
        }
        return url;
    }

    /**
     * Brings the saved selection back into view. It moves the parent pager to the saved tab and
     * its child pager to the saved page, then selects the cell a frame later. A missing child
     * pager is retried every 80 ms while retries remain. It requires a selected gift and a
     * lastPageIndex of at least 0.
     */
    private void scrollToSelectedGift(int retryCount) {
        if (selectedGift != null && lastPageIndex >= 0) {
            if (giftPager == null){
                return;
            }
        }else {
            return;
        }

        int savedTabPosition = getSavedTabPosition(giftPager.getCurrentItem());
        if (giftPager.getCurrentItem() != savedTabPosition)
            giftPager.setCurrentItem(savedTabPosition, false);
        ViewPager2 vp = findPager(savedTabPosition);

        if (vp == null) {
            if (retryCount > 0) SvgSafeExecutor.postDelayed(() -> onRetry(retryCount), 80L);
            return;
        }
        int saveGiftCount = getSavedGiftCount(vp.getCurrentItem());
        if (vp.getCurrentItem() != saveGiftCount)
            vp.setCurrentItem(saveGiftCount, false);

        // wait a frame so the item layout is done and can be selected
        SvgSafeExecutor.postDelayed(() -> selectGiftView(savedTabPosition, retryCount), 60L);
    }

    public static GiftGridAdapter2 getCurrentGiftAdapter(MbLiveGiftNoFlowerManager giftDialog) {
        return giftDialog.giftAdapter;
    }

    /**
     * A null gift counts as sendable to several users; only is_multiple "2" restricts a gift to
     * one.
     */
    private boolean canSendMultiple(GiftInfo gift) {
        if (gift == null) {
            return true;
        }
        return !TextUtils.equals(gift.getIs_multiple(), "2");
    }

    private void scrollToDefaultGift() {
        retryScrollToGift();
    }

    /**
     * Handles a cell tap. The gift from the grid becomes selectedGift, and the send layout,
     * selectGiftId and grid selection are updated. Some gifts end here instead: gifts locked by
     * recharge, black-gold gifts with a gmurl, and special gifts with a link_url.
     */
    private void onGiftItemClick(AdapterView<?> parent, View view, int position, int giftClazz, int page, boolean isStorage) {
        if (context == null) {
            return;
        }
        HttpHelper.Companion.getInstance().prepare(GiftInfo.class);
        GiftInfo item = (GiftInfo) parent.getAdapter().getItem(position);
        if (parent.getAdapter() instanceof GiftGridAdapter2) {
            giftAdapter = (GiftGridAdapter2) parent.getAdapter();
        }
        // Cells with gid 0 are ignored.
        if (item.getGid() == 0) {
            return;
        }
        // Tapping the already confirmed gift in the same cell does nothing; confirmedGift is set
        // only at the end of a completed selection.
        if (confirmedGift != null && confirmedGift.getGid() == item.getGid() && contentView2 == view) {
            return;
        }
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
        }
        String dstUid = "";
        // Locked by recharge: any selection is cleared, including the grid's static fields, then
        // the unlock text and the quick-pay dialog are shown and refreshRoom closes the panel.
        if (item.getRecharge_is_unlock() == 2) {
            if (selectedGift != null) {
                selectedGift = null;
                contentView2 = null;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
                }
                BaseAdapter adapter = giftAdapter;
                if (adapter != null) {
                    GiftGridAdapter2.selectedPosition = -1;
                    GiftGridAdapter2.selectedItemLayout = null;
                    GiftGridAdapter2.selectedGiftId = "";
                    adapter.notifyDataSetChanged();
                }
            }
            ToastUtil2.show(item.getGidrecharge_unlock_txt());
            ZhiFuFastCDialog.Companion.show(context);
            refreshRoom();
            return;
        }
        GiftVideoDownManager.Companion.getInstance().queueSelectGift("" + item.getGid());
        confirmedGift = null;
        int index = 0;
        // Only a change of gift updates the strips, vibrates and pulses; tapping the same gift
        // again skips this. For stock gifts the strips are left as they are.
        if (selectedGift == null || selectedGift.getGid() != item.getGid()) {
            if (!isStorage) {
                // giftsByTab2 takes precedence over cachedGiftMap. A gid with a skin list shows
                // the skin strip, one with only a double-denier list shows that strip, and an
                // empty list hides both.
                if (giftsByTab2 != null && giftsByTab2.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> list = giftsByTab2.get(String.valueOf(item.getGid()));
                    if (list != null && list.size() > 0) {
                        ViewFitterUtilKt.showOrHide(giftSkinRecycler, true);
                        ViewFitterUtilKt.showOrHide(doubleDenierRecycler, false);
                        if (giftSkinAdapter != null) {
                            giftSkinAdapter.setNewData(list);
                        }
                    } else {
                        ViewFitterUtilKt.showOrHide(giftSkinRecycler, false);
                        ViewFitterUtilKt.showOrHide(doubleDenierRecycler, false);
                    }
                } else if (cachedGiftMap != null && cachedGiftMap.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> list = cachedGiftMap.get(String.valueOf(item.getGid()));
                    if (list != null && list.size() > 0) {
                        ViewFitterUtilKt.showOrHide(doubleDenierRecycler, true);
                        ViewFitterUtilKt.showOrHide(giftSkinRecycler, false);
                        if (doubleDenierAdapter != null) {
                            doubleDenierAdapter.setNewData(list);
                        }
                    } else {
                        ViewFitterUtilKt.showOrHide(doubleDenierRecycler, false);
                        ViewFitterUtilKt.showOrHide(giftSkinRecycler, false);
                    }
                } else {
                    ViewFitterUtilKt.showOrHide(doubleDenierRecycler, false);
                    ViewFitterUtilKt.showOrHide(giftSkinRecycler, false);
                }
            }
            if (dataHolder == null) {
                dataHolder = new StealthPermissions();
            }
            // Vibrates for 50 ms when isRankHidden is set on the StealthPermissions holder.
            if (dataHolder.isRankHidden()) {
                ((Vibrator) context.getSystemService("vibrator")).vibrate(50L);
            }
            if (item.getShowGray() == 0 || item.getClicktype() == 1) {
                startThumbPulse(view);
            }
        }
        selectedGift = item;
        notifyGiftSelected(item);
        // Gifts with a button_type hide the bottom bar.
        if (TextUtils.isEmpty(selectedGift.getButton_type()) && bottomBarLayout != null) {
            ViewUtils2.setVisible(bottomBarLayout);
        } else {
            ViewUtils2.setGone(bottomBarLayout);
        }
        contentView2 = view;
        // Type 16 gifts always send one: the current count is saved and restored when another type
        // is picked. With selectNum 10, picking a type 16 gift sets 1, and picking a normal gift
        // next brings back 10.
        if (selectedGift.getType() == 16) {
            saveAndResetSelectNum();
        } else {
            restoreSelectNum();
        }
        // selectGiftId becomes "giftClazz,page,gid", for example "2,1,2000424". The send methods
        // read its parts to decide whether the gift comes from stock.
        selectGiftId = new StringBuffer().append(giftClazz + "," + page + "," + selectedGift.getGid()).toString();
        LogUtil.log("\u9001\u793c  selectGiftId \u8bbe\u7f6e");
        // A single-target gift in a multi-voice room stops here with a toast when more than one
        // user, or none, is checked. selectedGift and selectGiftId are already updated at this
        // point; confirmedGift is not.
        if (TextUtils.equals("2", selectedGift.getIs_multiple())) {
            BaseRoomInfo baseRoomInfo = roomInfo;
            if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && countCheckedMicUsers() > 1) {
                ToastUtil2.showCenter("\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
                return;
            }
            if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && countCheckedMicUsers() == 0) {
                ToastUtil2.showCenter("\u8bf7\u9009\u62e9\u53d1\u9001\u5bf9\u8c61");
                return;
            }
        }
        // Black-gold gift with none held and a gmurl: anchors are refused. Others get the page
        // with dstuid set to the clicked mic user, else the first checked mic user, else the
        // current target. When no uid is found, the normal selection continues.
        if (selectedGift.getIs_black_gold() == 1 && selectedGift.getGift_num() == 0 && !TextUtils.isEmpty(selectedGift.getGmurl())) {
            if (isAnchorUser()) {
                ToastUtil2.show("\u4ec5\u7528\u6237\u53ef\u8d60\u9001");
                return;
            }
            BaseRoomInfo baseRoomInfo = roomInfo;
            if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && clickedUser != null) {
                dstUid = clickedUser.getUid();
            } else if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && micUsers != null) {
                for (; index < micUsers.size(); index++) {
                    if (micUsers.get(index).isChecked) {
                        dstUid = micUsers.get(index).getUid();
                        break;
                    }
                }
            } else if (currentUser != null) {
                dstUid = "" + currentUser.getUid();
            }
            if (!TextUtils.isEmpty(dstUid)) {
                String url = appendDstUid(selectedGift.getGmurl(), dstUid);
                AppNavigator.openWebPage(context, roomInfo, url, selectedGift.getActivity_name(), 1, true, "", null);
                return;
            }
        }
        // Special link gifts mark the cell and open the link page only when the room status is 1,
        // then return without setting confirmedGift or lastPageIndex.
        if (!TextUtils.isEmpty(selectedGift.getLink_url()) && selectedGift.getSpecial_gift() == 1) {
            Analytics.onEvent("999326");
            GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                int giftNum = bottomLayout.getSendLayout().getGiftNum();
                adapter.selectGiftItem(selectGiftId, position, giftNum);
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
                ToastUtil2.show("\u76f4\u64ad\u95f4\u672a\u5f00\u64ad\u4e0d\u53ef\u4f7f\u7528");
            } else {
                AppNavigator.openWebPage(context, roomInfo, selectedGift.getLink_url(), "\u798f\u888b", 1, true, "", null);
            }
            return;
        }
        // In room type 19, the recipient count shown is the checked count when all mics are
        // checked, 1 when a single target is set, and the checked count otherwise.
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (roomType == 19) {
                if (voiceRoomGiftView != null) {
                    voiceRoomGiftView.setSupportMultiTarget(canSendMultiple(item));
                    if (voiceRoomGiftView.isCheckedAllMic()) {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedMicUsers(), roomInfo);
                    } else if (currentUser != null) {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, 1, roomInfo);
                    } else {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedMicUsers(), roomInfo);
                    }
                } else {
                    bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedMicUsers(), roomInfo);
                }
            } else {
                bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedMicUsers(), roomInfo);
            }
        }
        GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            int giftNum = bottomLayout.getSendLayout().getGiftNum();
            adapter.selectGiftItem(selectGiftId, position, giftNum);
        }
        // lastPageIndex keeps the cell for later restores, and confirmedGift marks that the
        // selection completed.
        lastPageIndex = position;
        if (isStorage) {
            adapter.parseSelectedParts();
            bottomLayout.showGiftInfoLayout(true);
        } else {
            GiftGridAdapter2.selectedGiftParts = null;
        }
        adapter.notifyDataSetChanged();
        selectedGid = selectedGift.getGid();
        confirmedGift = selectedGift;
    }

    public static View getRootView(MbLiveGiftNoFlowerManager giftDialog) {
        return giftDialog.rootView;
    }

    /**
     * Builds a GiftInfo from the listed keys only; missing keys become 0 or an empty string, and a
     * null object gives null.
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

    public static LiveBaseInterface getFragment(MbLiveGiftNoFlowerManager giftDialog) {
        return giftDialog.fragment;
    }

    public void showComboGift(GiftInfo sendGiftInfo, String count, String dstUid, boolean isStock) {
        sendGiftByCount(
                sendGiftInfo, count, dstUid, isStock, true);
    }

    /**
     * cur_card_id is always sent, even when empty; tmp_id only when the temporary card id is
     * non-empty.
     */
    private void putCardParams(NSRequestParams params) {
        if (params == null) {
            return;
        }
        {
            params.put("cur_card_id", getCurCardId());
            if (!TextUtils.isEmpty(getCardId()))
                params.put("tmp_id", getCardId());
        }
    }

    public static ArrayList getTagList(MbLiveGiftNoFlowerManager giftDialog) {
        return giftDialog.tagList;
    }

    /**
     * Turns a list result into tab names and giftsByTab, then refreshes views according to
     * tabPosition. -1 builds the tabs and the pager, -2 refreshes the selected cell in every tab,
     * -3 reloads the current tab's page, and any other value refreshes that one tab. A result with
     * fewer gift lists than tab names is dropped.
     */
    private void handleGiftResult(GiftInfoResultNew result, int tabPosition) {
        if (result != null && result.getData() != null) {
            GiftInfoData data = result.getData();
            String gid = data.getFlower_index();
            if (data.getGiftList() == null || data.getTabNameList() == null
                    || data.getTabNameList().size() > data.getGiftList().size()) {
                return;
            }
            // giftCounter is the tab count; with 5 tabs the bag page is index 5, which currentPage
            // records below.
            giftCounter = data.getTabNameList().size();//总页数
            tabNames = data.getTabNameList();
            // flower_index names a tab. activeTab becomes that tab's index and stays unchanged
            // when no tab has that name.
            if (!TextUtils.isEmpty(gid)){
                for (int i = 0; i <tabNames.size() ; i++) {
                    if (TextUtils.equals(tabNames.get(i),gid)){
                        activeTab = i;
                        break;
                    }
                }
            }
            currentPage = this.giftCounter;

            int j = 0;
            this.giftsByTab.clear();
            // After setMode(1), j is 1 and the activeTab list gets giftList at its front; when
            // giftList is null on a -1 or -2 load, a 2001530 placeholder with have 0 and remain 1
            // is put there instead.
            if (this.curPageIndex == 1) {
                j = 1;
            }
            List<List<GiftInfo>> giftsData = result.getData().getGiftList();
            this.pendingIndexes = new ArrayList<Integer>();
            if (giftsData != null) {
                for (int k = 0; k < giftsData.size(); k++) {
                    List<GiftInfo> list = new ArrayList<GiftInfo>();
                    List<GiftInfo> tabGifts = giftsData.get(k);
                    if (tabGifts != null) {
                        for (GiftInfo gift : tabGifts) {
                            if (gift == null)
                                continue;
                            // A tab index is added once per red-dot gift, so a tab with three such
                            // gifts appears three times; contains checks are unaffected.
                            if (gift.getIs_show_red_dot() == 1)
                                this.pendingIndexes.add(Integer.valueOf(k));
                            list.add(gift);
                        }
                    }
                    if (k == this.activeTab && j != 0) {
                        if (this.giftList != null) {
                            list.addAll(0, this.giftList);
                        } else if (tabPosition == -1 || tabPosition == -2) {
                            GiftInfo giftExample = new GiftInfo();
                            giftExample.setGid(2001530);
                            giftExample.setName("\u5c0f\u8759\u8760");
                            giftExample.setHave(0);
                            giftExample.setRemaintime(0);
                            giftExample.setSend(0);
                            giftExample.setRemain(1);
                            list.add(0, giftExample);
                        }
                    }
                    this.giftsByTab.put(k, list);
                }
            }
            // The skin and double-denier maps are replaced with each result; onGiftItemClick reads
            // them by gid string.
            this.giftsByTab2 = data.getSubgiftlist();
            this.cachedGiftMap = data.getDoubledenier();
            if (tabPosition == -1) {
                buildTabs();
                setupGiftPager();
                isFirstTab = false;
            } else if (tabPosition == -2) {
                for (int i = 0; i < giftCounter; i++) {
                    refreshTabGift(i);
                }
                isFirstTab = false;
            } else if(tabPosition==-3){
                refreshTabGiftPage(currentTabIndex);
            }else {
                refreshTabGift(tabPosition);
            }

            // Badges follow this result's red-dot tabs. When it has none, the tabs badged last
            // time are cleared and forgotten.
            if (pendingIndexes != null && !pendingIndexes.isEmpty()){
                if (gidList==null){
                    gidList =new ArrayList<>();
                }
                gidList.clear();
                gidList.addAll(pendingIndexes);
                for (int i = 0; i < pendingIndexes.size(); i++) {
                    int giftPosition = pendingIndexes.get(i);
                    updateTabVisibility(giftPosition, true,"初始化红点");
                }
            }else {
                if (gidList!=null && !gidList.isEmpty()){
                    for (int i = 0; i < gidList.size(); i++) {
                        int giftPosition = gidList.get(i);
                        updateTabVisibility(giftPosition, false,"初始化红点");
                    }
                    gidList.clear();
                }

            }
        }
    }

    public static ArrayList setTagList(MbLiveGiftNoFlowerManager giftDialog, ArrayList list) {
        giftDialog.tagList = list;
        return list;
    }
    private String lastUid;

    public static List getUserList(MbLiveGiftNoFlowerManager manager) {
        return manager.userList;
    }

    public static ArrayAdapter getListAdapter(MbLiveGiftNoFlowerManager manager) {
        return manager.listAdapter;
    }

    public static ArrayAdapter setListAdapter(MbLiveGiftNoFlowerManager manager, ArrayAdapter adapter) {
        return manager.listAdapter = adapter;
    }

    public static TextView getTitleView(MbLiveGiftNoFlowerManager manager) {
        return manager.nicknameView;
    }

    public static int getCheckedMicUserCount(MbLiveGiftNoFlowerManager manager) {
        return manager.countCheckedMicUsers();
    }

    public static UserBase setTargetUser(MbLiveGiftNoFlowerManager manager, UserBase user) {
        return manager.currentUser = user;
    }

    /**
     * Clears the manager's selection and the static selection shared by every GiftGridAdapter2,
     * and resets lastSelection.
     */
    private void clearSelection() {
        selectedGift = null;
        contentView2 = null;
        confirmedGift = null;
        lastSelection = "0,0,-1";
        GiftGridAdapter2.selectedPosition = -1;
        GiftGridAdapter2.selectedItemLayout = null;
        GiftGridAdapter2.selectedGiftId = "";
        GiftGridAdapter2.selectedGiftParts = null;

    }

    private void clearCachedKeys() {
        leftMessage = "";
        messageRight = "";
    }

    public static TabLayout getTabLayout(MbLiveGiftNoFlowerManager manager) {
        return manager.tabLayout;
    }

    public static int getCurrentTabIndex(MbLiveGiftNoFlowerManager manager) {
        return manager.currentTabIndex;
    }

    public static int setCurrentTabIndex(MbLiveGiftNoFlowerManager manager, int index) {
        return manager.currentTabIndex = index;
    }

    public static void showGiftTip(MbLiveGiftNoFlowerManager manager, int changeIndex, boolean visible, String msg) {
        manager.updateTabVisibility(changeIndex, visible, msg);
    }

    public static View getEmptyView(MbLiveGiftNoFlowerManager manager) {
        return manager.emptyView;
    }

    /**
     * Single-recipient send through SEND_GIFT. The order is: price hint for paid sends, stock
     * check, stealth confirm, then the request. In room type 19 with a clicked mic user, the
     * voice-room request with the artist uid goes out first, and the same params then go to
     * SEND_GIFT.
     */
    private void sendGift(final GiftInfo gift, final int giftCount, String dstuid, final boolean isStorage, final View inView, boolean mysteryConfirmed) {
        if (roomInfo == null || gift == null) {
            return;
        }
        // Widened to long before multiplying; 3 of a 500 gift give 1500.
        long allPrice = (long) giftCount * gift.getPrice();

        if (!isStorage && shouldShowPriceTip(gift, giftCount, dstuid, isStorage, inView, allPrice, false))
            return;
        // view is inView itself, which the parameter still keeps reachable.
        View view = new SoftReference<>(inView).get();

        TextView remainGold = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.gift_num);
        SoftReference<TextView> frarefer = new SoftReference<TextView>(remainGold);
        // A stock send needs at least one held; the count itself is not compared with the stock
        // here.
        if (isStorage && gift.getNum() <= 0) {
            ToastUtils3.show("库存道具不足");
            return;
        }

        if (!mysteryConfirmed && showStealthConfirm(gift, () -> resendConfirmedGift(gift, giftCount, dstuid, isStorage, inView))) {
            return;
        }

        String count = "" + giftCount;
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", dstuid);
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        params.put("source", "正常直播间送礼");
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);//1 强制走跑道

        if (gift.getExtendSignGift() == 1 && null != bottomLayout && null != bottomLayout.getSendLayout() && !TextUtils.isEmpty(bottomLayout.getSendLayout().getSpecialGiftWord())) {
            params.put("giftWord", bottomLayout.getSendLayout().getSpecialGiftWord());
        }

        if (isStorage && gift.getGift_type() != 101) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }

        putCardParams(params);
        if (roomType == 19 && clickedUser != null) {
            Logger.logPrint("MBLIVE_GIFT_MANAGER_ROOM_TYPE", "----" + clickedUser);
            params.put("thduid", roomInfo.getArtistuid());
            sendGiftRequest(params, String.valueOf(roomInfo.getArtistuid()), count, roomType);
        }

        // The handler receives the gift, the stock flag, the soft reference to the count view and
        // the count, so it can process the response.
        GiftSendResponseHandler giftSendResponseHandler = new GiftSendResponseHandler(this, gift, isStorage, frarefer, count);
        httpClient.request(ApiUrls.SEND_GIFT, params, giftSendResponseHandler);

    }

    private void resendConfirmedGift(GiftInfo gift, int giftCount, String dstuid, boolean isStorage, View inView) {
        sendGift(gift, giftCount, dstuid, isStorage, inView, true);
    }

    private void resendStorageGift(GiftInfo gift, String count, boolean isStorage, View inView) {
        sendMoreMicGift(gift, count, isStorage, inView, true);
    }

    /**
     * Restores the saved bag selection after the stock list reloads. The gid comes from
     * selectedGift, or from lastSelection when nothing is selected. A gid found at list index i
     * sets page i / 8 and cell i % 8, so i = 13 gives page 1, cell 5, and lastSelection becomes
     * "currentPage,1,gid". A gid no longer in the list clears the selection. Returns true only
     * when it is found.
     */
    private boolean restoreSelection(ArrayList<GiftInfo> giftList) {
        if (!isSavedTabSelected() || giftList == null || giftList.isEmpty()) {
            return false;
        }

        int gid = 0;
        if (selectedGift != null) {
            gid = selectedGift.getGid();
        }
        if (gid == 0 && !TextUtils.isEmpty(lastSelection)) {
            String[] lastGidSet = lastSelection.split(",");
            if (lastGidSet.length >= 3) {
                try {
                    gid = Integer.parseInt(lastGidSet[2]);
                } catch (Exception ignored) {
                }
            }
        }
        if (gid == 0) {
            return false;
        }
        for (int i = 0; i < giftList.size(); i++) {
            GiftInfo gift = giftList.get(i);
            if (gift != null && gift.getGid() == gid) {
                selectedGift = gift;
                confirmedGift = gift;
                currentTabIndex = currentPage;
                lastParentPosition = i / 8;
                lastPageIndex = i % 8;
                lastSelection = currentPage + "," + lastParentPosition + "," + gid;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(gift, countCheckedMicUsers(), roomInfo);
                    bottomLayout.getSendLayout().setSelectNum(selectNum);
                    bottomLayout.showGiftInfoLayout(true);
                }
                return true;
            }
        }

        resetPanelState();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
            bottomLayout.showGiftInfoLayout(false);
        }
        return false;
    }

    /**
     * With a saved selection, only the tab is restored; otherwise the tab, gift, gid and count go
     * back to their defaults.
     */
    private void resetGiftIndex() {
        if (hasSelectedGift()) {
            currentTabIndex = getSavedTabPosition(currentTabIndex);
            return;
        }
        currentTabIndex = 0;
        selectedGift = null;
        selectedGid = 0;
        selectNum = 1;
    }

    /**
     * Runs setLoading(true) with dismissing set, so bannerPopup is released; the old value is put
     * back even if setLoading throws.
     */
    private void refreshSafely() {
        boolean previousDismissing = dismissing;
        try {
            dismissing = true;
            setLoading(true);
        } finally {
            dismissing = previousDismissing;
        }
    }

    /**
     * Points selectedGift at the fresh GiftInfo carrying selectedGid in this tab's list and lets
     * the shown grid replace that cell. Nothing happens without a laid-out pager, grid or adapter
     * for the tab.
     */
    private void refreshTabGift(int onlyUpdateTabGiftIndex) {

        if (context == null || parentAdapter == null || onlyUpdateTabGiftIndex == -1 || onlyUpdateTabGiftIndex >= giftsByTab.size()) {
            return;
        }
        if (onlyUpdateTabGiftIndex >= parentAdapter.getItemCount()) {
            return;
        }
        ViewPager2 pager = findPager(onlyUpdateTabGiftIndex);

        if (pager == null) {
            return;
        }
        //子页面礼物
        GridView grid = findGridView(pager);
        if (grid == null) {
            return;
        }
        GiftGridAdapter2 adaper = getGiftAdapter(grid);
        if (adaper == null) {
            return;
        }
        List<GiftInfo> giftInfos = giftsByTab.get(onlyUpdateTabGiftIndex);

        int needToBeReplaceIndex = -1;

        for (int i = 0; i < giftInfos.size(); i++) {
            GiftInfo gift = giftInfos.get(i);
            if (gift.getGid() == selectedGid) {
                needToBeReplaceIndex = i;
                selectedGift = gift;
                break;
            }
        }

        if (needToBeReplaceIndex != -1) {
            // Indices of 8 and above are mapped into the grid page by modulo 8. For example, index
            // 13 becomes cell 5.
            if (needToBeReplaceIndex >= 8) {
                adaper.replaceItemLater(needToBeReplaceIndex % 8, selectedGift);
            } else {
                adaper.replaceItemLater(needToBeReplaceIndex, selectedGift);
            }

        }

    }

    /**
     * performItemClick runs the grid's item click listener as a tap would, so the normal selection
     * path handles it; out-of-range positions are ignored.
     */
    private void clickGridItem(ViewPager2 pager, int listPosition) {
        GridView grid = findGridView(pager);
        if (listPosition < 0 || grid == null || grid.getChildCount() <= listPosition) {
            return;
        }
        View childAt = grid.getChildAt(listPosition);
        if (childAt == null) {
            return;
        }
        long itemId = grid.getItemIdAtPosition(listPosition);
        //主动点击
        grid.performItemClick(childAt, listPosition, itemId);
    }

    /**
     * Stops the naming views of the previous grid, then takes the shown grid's adapter as
     * giftAdapter and turns its animation flag on when any of its gifts is currently being named.
     */
    private void updateNamingState() {
        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
        }
        if (giftPager == null) {
            return;
        }
        int currentPagePosition = giftPager.getCurrentItem();
        ViewPager2 pager = findPager(currentPagePosition);
        if (pager == null) {
            return;
        }
        GridView gridView = findGridView(pager);
        if (gridView == null) {
            return;
        }
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null && adapter instanceof GiftGridAdapter2) {
            giftAdapter = (GiftGridAdapter2) adapter;
            List<GiftInfo> giftList = giftAdapter.getGiftList();
            if (giftList != null) {
                for (GiftInfo gift : giftList) {
                    if (gift.getIsNaming() == 1) { //正在起名中
                        giftAdapter.isAnimating = true;
                        giftAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    private Unit onPanelRefresh() {
        reloadGiftPanel();
        return null;
    }

    private void queryGiftInfo() {
        fetchGiftDetail(selectedGift);
    }

    /**
     * Null info or data is ignored; otherwise the morning-dew entry is rebuilt. Returns null for
     * the Kotlin caller.
     */
    private Unit onMorningDewInfo(MorningDewInfo morningDewInfo) {
        if (morningDewInfo == null || morningDewInfo.getData() == null) {
            return null;
        }
        updateMorningDewGift(morningDewInfo.getData());
        return null;
    }

    /**
     * Replaces giftList with one GiftInfo from the morning-dew data, with remaintime only when
     * is_autoincr is 1. A count above the stored one badges tab 0, and the difference is reported
     * to the fragment while the hot-first flag is on. The new count is persisted, the entry is put
     * at the front of the active grid, and when its gid leads the activeTab list it is swapped in
     * there too. Exceptions are swallowed.
     */
    private void updateMorningDewGift(MorningDewDataInfo morningDewData) {
        if (morningDewData == null) {
            return;
        }
        try {
            if (giftList != null) {
                // The old list is cleared before the field gets a new list, so any holder of the
                // old list sees it empty.
                giftList.clear();
            }
            giftList = new ArrayList<>();
            GiftInfo gift = new GiftInfo();
            gift.setGid(morningDewData.getGid());
            gift.setName(morningDewData.getName());
            gift.setHave(morningDewData.getHave());
            if (morningDewData.is_autoincr() == 1) {
                gift.setRemaintime(morningDewData.getSecond());
            } else {
                gift.setRemaintime(0);
            }
            giftList.add(gift);

            if (gift.getHave() > giftHaveCount) {
                updateTabVisibility(0, true, "33 >>");
            }
            if (AppSettings.getInstance().isGitHotFirstShow()) {
                fragment.refreshGiftNew(gift.getHave() - giftHaveCount);
            }
            giftHaveCount = gift.getHave();
            AppPreferences.getInstance().setMorningDewCount(giftHaveCount);
            //子页面礼物
            GiftGridAdapter2 adaper = getCurrentChildAdapter();
            if (adaper != null) {
                adaper.prependGifts(giftList);
                if (giftsByTab != null && giftsByTab.size() > activeTab) {
                    List<GiftInfo> giftInfos = giftsByTab.get(activeTab);
                    // Swap the tab's leading morning-dew entry for the fresh one
                    if (giftInfos != null && giftInfos.size() > 0 && giftInfos.get(0).getGid() == gift.getGid()) {
                        giftInfos.remove(0);
                        giftInfos.addAll(0, giftList);
                        giftsByTab.put(activeTab, giftInfos);
                    }
                }
                if (giftList != null && giftList.size() != 0 && giftList.get(0).getRemaintime() != 0) {
                    if (handler != null) {
                        handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                    }
                }
            }
            if (handler != null) {
                // Starts the next queued gift download 1.5 s later.
                handler.postDelayed(() -> {
                    GiftVideoDownManager.Companion.getInstance().downNextGift();
                }, 1500);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the relation messages for the room, card and selected gift; with no room or card,
     * the tip is cleared instead. A request for the same room, card and gift is skipped while
     * flowerTimerActive is set. The callbacks carry the three keys, so onGiftMessage can drop
     * stale answers.
     */
    private void fetchGiftDetail(GiftInfo gift) {
        if (roomInfo == null || TextUtils.isEmpty(getCurCardId())) {
            clearCachedKeys();
            updateRelationTip();
            return;
        }
        String roomId = String.valueOf(roomInfo.getRid());
        String targetUid = getCurCardId();
        String giftId = getGiftIdString(gift);
        if (flowerTimerActive && TextUtils.equals(lastRoomId, roomId)
                && TextUtils.equals(lastUid, targetUid) && TextUtils.equals(lastGiftKey, giftId)) {
            return;
        }
        flowerTimerActive = true;
        lastRoomId = roomId;
        lastUid = targetUid;
        lastGiftKey = giftId;
        HttpHelper.Companion.getInstance().getGiftMessage(MbLiveGiftNoFlowerManager.class, roomId, targetUid, giftId, new GiftMessageSuccessCallback(this, roomId, targetUid, giftId), new GiftMessageFailureCallback(this, roomId, targetUid, giftId));
    }

    /**
     * Combo send through SEND_GIFT with the given count string. Gift 2000709 is refused when
     * selectNum exceeds 1. A stealth viewer confirms first, and the confirm calls this method
     * again with mysteryConfirmed true.
     */
    private void sendGiftByCount(final GiftInfo gift, final String giftCount, String dstuid, boolean isStorage, boolean mysteryConfirmed) {
        if (roomInfo == null || gift == null) {
            return;
        }
        if (gift.getGid() == 2000709 && selectNum > 1) {
            ToastUtils3.show("金主特权每次只需使用1张");
            return;
        }
        if (!mysteryConfirmed && showStealthConfirm(gift, () -> sendGiftByCount(gift, giftCount, dstuid, isStorage, true))) {
            return;
        }

        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", dstuid);//收礼人id
        params.put("rid", roomInfo.getRid());//房间号
        params.put("gid", "" + gift.getGid());//礼物id
        params.put("count", giftCount);//赠送数量
        params.put("source", "直播间送礼2");
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);//1 强制走跑道

        params.put("isstock", isStorage && gift.getGift_type() != 101 ? String.valueOf(1) : String.valueOf(2));
        putCardParams(params);
        httpClient.request(ApiUrls.SEND_GIFT, params, new JsonResponseHandler<BaseResultInfo>() {

            // Button 1 opens the returned room with the recent-room list and reports the popover;
            // any button dismisses the dialog.
            private void onJumpRoomClick(String rid, LiveCommonDialog dialog, int position) {
                if (position == 1) {
                    AnchorInfo artistInfo = new AnchorInfo();
                    artistInfo.setRid(rid);
                    artistInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
                    AppUtils.openRoomWithOption(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), artistInfo, true);
                    NewPkHttpManager.Companion.getInstance().requestStatPopover();
                }
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                if (responseString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        int nCode = jsonObject.optInt("code");
                        // On success, sending is enabled on the timer manager, a toast names the
                        // gift when it has a name, the current tab's badge is cleared, and
                        // is_refresh 1 reloads the current tab's page.
                        if (nCode == 200) {
                            XuanWuTimerManager.Companion.getInstance().enableSendGift(true);

                            int is_refresh = jsonObject.optInt("is_refresh", 0);
                            if (gift.getName() != null && !TextUtils.isEmpty(gift.getName())) {
                                ToastUtils3.show(gift.getName() + "使用成功");
                            } else {
                                ToastUtils3.show("赠送成功");
                            }

                            MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                            showGiftTip(manager, getCurrentTabIndex(manager), false, "赠送礼物 >>");

                            if (is_refresh == 1) {
                                MbLiveGiftNoFlowerManager.this.setVolume(-3);
                            }
                        } else {
                            String desc = jsonObject.optString("message", "使用失败");
                            if (nCode == 4001) {
                                if (gift.getGid() == 2000620) {
                                    ToastUtils3.showWarning("您当前未有真爱礼物");
                                } else if (gift.getGid() == MbLiveGiftNoFlowerManager.FLOWER_GIFT_ID) {
                                    ToastUtils3.showWarning("您当前未有鲜花");
                                } else if (gift.getGid() == 2001530) {
                                    ToastUtils3.showWarning("您当前未有小蝙蝠");
                                }
                            } else if (nCode == 4310) {
                                EventManager.getInstance().sendAction("pk_immortal_water_invisible");
                            } else if (nCode == 4510) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    final String rid = data.optString("rid", "");
                                    if (rid == null || TextUtils.isEmpty(rid) || TextUtils.equals(rid, "0")) {
                                        ToastUtils3.show(desc);
                                    } else {
                                        if (null != MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this)) {
                                            final LiveCommonDialog dialog = new LiveCommonDialog(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this));
                                            dialog.setOnClickCallback(i -> onJumpRoomClick(rid, dialog, i));
                                            dialog.show();
                                            dialog.setCommonStyle1("是否跳转可使用直播间?", desc, "我再想想", "确认跳转", com.ixvavel.sixninexiu.R.color.color_333333, com.ixvavel.sixninexiu.R.color.color_ff3030);
                                        }
                                    }
                                }
                            } else if (nCode == 9501) {
                                ToastUtils3.show(desc);
                                setSkipRefresh(MbLiveGiftNoFlowerManager.this, true);
                            } else if (nCode == 4202) {
                                if (null != MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this)) {
                                    MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                                    callShowBalanceNotEnough(manager, MbLiveGiftNoFlowerManager.getContext(manager), jsonObject);
                                }
                            } else if (nCode == 4203) {
                                ToastUtils3.show("库存道具不足");
                            } else if (nCode == 4204) {
                                ToastUtils3.show("爱心不足");
                            } else if (nCode == 9002 || nCode == 9003) {
                                if (null != MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this)) {
                                    MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                                    callShowErrorMessage(manager, MbLiveGiftNoFlowerManager.getContext(manager), String.valueOf(nCode), jsonObject.optString("message"));
                                }
                            } else if (nCode == 9004) {
                                AppUtils.exitActivity(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this));
                            } else {
                                ToastUtils3.show(desc);
                            }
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
	private View relationTipLayout;
	private GiftGridAdapter2 gridAdapter;
	private TextView relationLeftText;
	private TextView relationRightText;
	private RecyclerView skinRecyclerView;
	private RecyclerView festivalRecyclerView;
	private GiftSkinAdapter festivalAdapter;
	private GiftSkinAdapter skinAdapter;
	private ArrayAdapter<String> numberAdapter;
	private ArrayList<String> numberOptions;
	private ConstraintLayout giftBagLayout;
	private View giftBagIndicator;
	private View giftBagDot;
	private List<Integer> tabIndexList;
	private UserBase userBase;
	private List<Integer> tabPageCountList;
	private FrameLayout voiceGiftLayout;
	private TextView sendObjectName;
	public ViewPager2 giftViewPager; //tab的viewpage
	private String sortOrder;
	private int currentPageIndex;
	private String tmpId;
	private boolean requesting;
	private boolean refreshPending;
	private int savedSelectNum;
	private int panelType;
	private String pendingRid;
	private String pendingCardId;
	private String pendingGid;
	private boolean pendingSend;
	private int defaultTabIndex;
	private boolean adapterReady;
	private View loadingView;
	private boolean bagTabSelected;
	private int selectedParentIndex;
	private ArrayList<GiftInfo> storageGifts;
	private int lastTabIndex = -1;
	private boolean bagLoaded;
	private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftClickListener;
	private boolean skipRefresh;
	private GiftParentAdapter.OnPageSelectListener pageSelectListener;
	private View giftRootView;

	/**
	 * For type 16 gifts: keeps the current count for restoreSelectNum and shows 1.
	 */
	private void saveAndResetSelectNum() {
		savedSelectNum = selectNum;
		selectNum = 1;
		if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
			bottomLayout.getSendLayout().setSelectNum(selectNum);
		}
	}

	public static TextView getGiftBagText(MbLiveGiftNoFlowerManager manager) {
		return manager.giftBagText;
	}

	/**
	 * Multi-mic send from the panel. A single target that is set and visible while not all mics
	 * are checked gets the gift directly. Otherwise mic users must exist, and the flower gift goes
	 * out only when at most one user is checked and the mic 0 user is checked. With micUsers null,
	 * nothing happens.
	 */
	private void sendGift2(final GiftInfo giftInfo, boolean isBackPackGift, View animList){
		if (voiceRoomGiftView !=null && clickedUser !=null && !voiceRoomGiftView.isCheckedAllMic() && voiceRoomGiftView.isSingleTargetRootVisible()){
			sendGiftOneKey(giftInfo, selectNum, clickedUser.getUid(), isBackPackGift, animList);
		} else if (micUsers != null) {
			if (micUsers.size() > 0) {
				// 鲜花只能送给单独选中的主持人
				if (giftInfo.getGid()==FLOWER_GIFT_ID&&(countCheckedMicUsers()>1||!hasOwnerMicChecked())){
					ToastUtils3.showShort("鲜花只能送给主持人");
					return;
				}
				sendGiftFromView(giftInfo, "" + selectNum, isBackPackGift, animList);
			} else {
				ToastUtils3.show(AppGlobals.appContext, "操作对象为空");
			}
		}
	}

	/**
	 * On success a refresh is posted 200 ms later, only once: refreshPending blocks further posts
	 * until onGiftListLoaded clears it.
	 */
	private Unit onMysteryConfirm(boolean suc, Integer code, String msg) {
		if (suc) {
			isBlocked = false;
			requesting = false;
			if (!refreshPending) {
				refreshPending = true;
				SvgSafeExecutor.postDelayed(() -> refreshGifts(), 200L);
			}
		}
		return null;
	}

	/**
	 * Returns the selected parent page's child pager to page 0.
	 */
	private void resetPagerToFirst() {
		ViewPager2 viewPager = findPager(selectedParentIndex);
		if (viewPager != null && viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0, false);
		}
	}

	public static int getSelectedParentIndex(MbLiveGiftNoFlowerManager manager) {
		return manager.selectedParentIndex;
	}

	/**
	 * -1 means nothing is saved. The stored count is applied once, and the slot is emptied
	 * afterwards.
	 */
	private void restoreSelectNum() {
		if (savedSelectNum != -1) {
			selectNum = savedSelectNum;
			if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
				bottomLayout.getSendLayout().setSelectNum(selectNum);
			}
			savedSelectNum = -1;
		}
	}

	public static void callRefreshGiftBag(MbLiveGiftNoFlowerManager manager) {
		manager.loadGiftBagIfNeeded();
	}

	/**
	 * Finds the panel views and wires the skin strips, the bottom layout's listeners and, in room
	 * type 19, the voice-room target view. It needs the popup's content view; hideLoading calls it
	 * right after building the popup.
	 */
	private void bindViews(View dialogView) {
		if (dialogView == null) {
			return;
		}
		giftBagLayout = (ConstraintLayout) dialogView.findViewById(R.id.llGiftBag);
		giftBagText = (TextView) dialogView.findViewById(R.id.tvGiftBag);
		tabLayout = (TabLayout) dialogView.findViewById(R.id.tabLayout);
		giftBagDot = dialogView.findViewById(R.id.viewDotBag);
		giftBagIndicator = dialogView.findViewById(R.id.viewGiftBagIndicator);
		giftViewPager = (ViewPager2) dialogView.findViewById(R.id.mblive_room_gift_viewpager);
		giftPager = giftViewPager;
		View recyclerChild = giftViewPager.getChildAt(0);
		if (recyclerChild != null && recyclerChild instanceof RecyclerView) {
			recyclerChild.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		ViewPagerUtils.setChildAnimationsEnabled(giftViewPager, false);
		// adapterReady lets a parent adapter built earlier be attached to the newly found pager.
		if (adapterReady) {
			if (parentAdapter != null) {
				giftViewPager.setAdapter(parentAdapter);
			}
		}
		sendObjectName = (TextView) dialogView.findViewById(R.id.send_object_name);
		voiceGiftLayout = (FrameLayout) dialogView.findViewById(R.id.voiceGiftLayout);
		experienceLayout = (GiftExperienceLayout) dialogView.findViewById(R.id.experience_layout);

		relationTipLayout = dialogView.findViewById(R.id.no_flower_relation_tip_layout);
		relationLeftText = dialogView.findViewById(R.id.no_flower_relation_left_tv);
		relationRightText = dialogView.findViewById(R.id.no_flower_relation_right_tv);
		updateRelationTip();

		bottomLayout = dialogView.findViewById(R.id.gift_bottom_layout);

		festivalRecyclerView = dialogView.findViewById(R.id.double_festival_gift_rv);
		festivalRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
		// Double-denier strip: a picked item is shown in the send layout, and the gift selected
		// before is remembered, so a restore (isRestore true) can put confirmedGift back.
		festivalAdapter = new GiftSkinAdapter(context, new Function3<GiftInfo, Integer, Boolean, Unit>() {
			@Override
			public Unit invoke(GiftInfo giftInfo, Integer integer, Boolean isRestore) {
				MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
				if (getBottomLayout(manager)!=null&& getBottomLayout(manager).getSendLayout()!=null){
					if (isRestore){
						getBottomLayout(manager).getSendLayout().setSelectGiftInfo(getConfirmedGift(manager),getCheckedMicUserCount(manager),roomInfo);
					}else{
						if (getConfirmedGift(manager)==null){
							setConfirmedGift(manager, getSelectedGift(manager));
						}
						getBottomLayout(manager).getSendLayout().setSelectGiftInfo(giftInfo,getCheckedMicUserCount(manager),roomInfo);
					}
				}
				return null;
			}
		});
		// Each strip item takes 45 percent of the screen's short side.
		festivalAdapter.setItemWidth((int) (AppGlobals.screenShortSide*0.45));
		festivalRecyclerView.setAdapter(festivalAdapter);

		skinRecyclerView = dialogView.findViewById(R.id.gift_skin_layout);
		skinRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
		int widthSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
		int heightSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
		skinRecyclerView.addItemDecoration(new CommonItemDecoration(widthSpace,heightSpace));
		festivalRecyclerView.addItemDecoration(new CommonItemDecoration(widthSpace,heightSpace));
		// Skin strip: the selected cell's picture, name and price follow the picked skin, and a
		// restore shows confirmedGift again. Both paths make the shown gift selectedGift.
		skinAdapter = new GiftSkinAdapter(context, new Function3<GiftInfo, Integer, Boolean, Unit>() {
			@Override
			public Unit invoke(GiftInfo giftInfo, Integer integer, Boolean isRestore) {
				MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
				if (isRestore){
					accessUpdateSelectedGiftView(manager, getConfirmedGift(manager), true);
				}else{
					if (getConfirmedGift(manager)==null){
						setConfirmedGift(manager, getSelectedGift(manager));
					}
					accessUpdateSelectedGiftView(manager, giftInfo, true);
				}
				return null;
			}
		});
		skinRecyclerView.setAdapter(skinAdapter);
		giftSkinRecycler = skinRecyclerView;
		giftSkinAdapter = skinAdapter;
		doubleDenierRecycler = festivalRecyclerView;
		doubleDenierAdapter = festivalAdapter;
		if (bottomLayout!=null){
			bottomLayout.setGiftBottomListener(new GiftBottomLayout.GiftBottomListener() {

				@Override
				public boolean canShowGiftInfo() {
					// Gift info is shown only while the popup is visible.
					return getPopupWindow(MbLiveGiftNoFlowerManager.this)!=null
							&& getPopupWindow(MbLiveGiftNoFlowerManager.this).isShowing();
				}

				@Override
				public void onStockSortSelected(@NotNull String orderBy) {
					setGiftTag(MbLiveGiftNoFlowerManager.this, orderBy);
					loadStockGiftList("stock sort",true);
				}
			});
			if (bottomLayout!=null&& bottomLayout.getSendLayout()!=null){
				if (roomInfo!=null){
					bottomLayout.getSendLayout().setRid(roomInfo.getRid());
				}
				bottomLayout.getSendLayout().setGiftRootView(giftRootView);
				if (roomInfo!=null){
					bottomLayout.getSendLayout().setIsMoreAudioRoom(roomInfo.getRoomType()==19);
				}
				bottomLayout.getSendLayout().setGiftSendListener(new GiftListener() {
					private Unit doSendSelectedGift() {
						MbLiveGiftNoFlowerManager.this.onSendClicked();
						return null;
					}

					private void runUpdateSelectState() {
						accessResetPanel(MbLiveGiftNoFlowerManager.this);
					}

					@Override
					public void onGiftChosen(@NotNull GiftInfo info) {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						if (getParentAdapter(manager) !=null && GiftGridAdapter2.selectedPosition!=-1){
							setSelectedGift(manager, info);
							getParentAdapter(manager).updateGiftAt(GiftGridAdapter2.selectedPosition,info);
							if (info.getGift_num()<=0){  //礼物数量归零
								resetPanelState();
								if (getBottomLayout(manager)!=null&& getBottomLayout(manager).getSendLayout()!=null){
									getBottomLayout(manager).getSendLayout().setSelectGiftInfo(null, getCheckedMicUserCount(manager),roomInfo);
									getBottomLayout(manager).getSendLayout().changeState(3,"");
								}
								setLoading(false);
								setVolume(-2);
							}
						}
					}

					@Override
					public void onPanelShown() {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// 打折礼物先弹出打折卡确认框
						if (getContext(manager)!=null&& getSelectedGift(manager)!=null&&getSelectedGift(manager).getGift_type()==101){
							new DiscountGiftDialog(getContext(manager),getSelectedGift(manager).getDiscount_card_price(),
									getSelectedGift(manager).getName(),getSelectedGift(manager).getGid(),
									getSelectedGift(manager).getZhekou_tag(),getSelectedGift(manager).getPrice(),
									getSelectedGift(manager).getDiscount_card_desc(), new NoFlowerGiftFlushAction(manager)).show();
						}else{
							Analytics.onEventGlobal("81551");
							manager.onSendClicked();
						}

					}

					@Override
					public void onPanelHidden() {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						if (getPopupWindow(manager)!=null&&getPopupWindow(manager).isShowing()){
							getPopupWindow(manager).setOnDismissListener(null);
							getPopupWindow(manager).dismiss();
						}
						accessOnPanelDismiss(manager);
					}

					@Override
					public void onSelectNumChanged(int num, boolean isShowGift) {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						if (manager.selectNum !=num){
							manager.selectNum =num;
							if (!isShowGift){
								accessResetPanel(manager);
							}
						}
						if (isShowGift){
							refreshViews(MbLiveGiftNoFlowerManager.this);
							SvgSafeExecutor.postDelayed(() -> runUpdateSelectState(), 200L);
						}
					}

					public Unit onDiscountConfirmed() {
						doSendSelectedGift();
						return null;
					}
				});
			}

		}
		updateRelationTip();
		// Only room type 19 gets the voice-room target view; it is built once and bound again on
		// every call.
		if (roomInfo != null && RoomHistory.isRoomType19(roomInfo.getRoomType())) {
			voiceGiftLayout.removeAllViews();
			if (voiceRoomGiftView == null) {
				voiceRoomGiftView = new VoiceRoomGiftView(context);
			}
			voiceRoomGiftView.setRoomInfo(roomInfo);
			voiceRoomGiftView.initView();
			voiceRoomGiftView.setOnVoiceRoomGiftClickListener(clickListener);
			voiceGiftLayout.addView(voiceRoomGiftView);
		}
		giftBagLayout.setOnClickListener(this);
	}

	/**
	 * isBlocked is cleared on every result, the refresh flags only on success. A result with data
	 * rebuilds the tabs and the tip, and then a show request queued while data was missing runs.
	 */
	private Unit onGiftListLoaded(boolean suc, int index, GiftInfoResultNew resultNew, String msg) {
		isBlocked = false;
		if (suc) {
			requesting = false;
			refreshPending = false;
		}
		if (resultNew != null && resultNew.getData() != null) {
			handleGiftResult(resultNew, index);
			updateRelationTip();
		}
		showPendingPanel();
		return null;
	}

	/**
	 * Moves the parent pager to the saved tab when that index is inside the adapter's pages;
	 * out-of-range values leave it alone.
	 */
	private void syncPageIndex() {
		if (giftViewPager == null || parentAdapter == null || parentAdapter.getItemCount() == 0) {
			return;
		}
		int expectedPage = getSavedTabPosition(giftViewPager.getCurrentItem());
		if (expectedPage < 0 || expectedPage >= parentAdapter.getItemCount()) {
			return;
		}
		currentPageIndex = expectedPage;
		if (giftViewPager.getCurrentItem() != expectedPage) {
			giftViewPager.setCurrentItem(expectedPage, false);
		}
	}

	public static boolean setSkipRefresh(MbLiveGiftNoFlowerManager manager, boolean skip) {
		manager.skipRefresh = skip;
		return skip;
	}

	/**
	 * Clears the pending send only when all three keys match the finished request.
	 */
	private void clearPendingIfMatch(String rid, String cardId, String gid) {
		if (TextUtils.equals(pendingRid, rid) && TextUtils.equals(pendingCardId, cardId) && TextUtils.equals(pendingGid, gid)) {
			pendingSend = false;
			pendingRid = "";
			pendingCardId = "";
			pendingGid = "";
		}
	}

	/**
	 * Combo send to currentUser through sendComboGift; stealth viewers confirm first. Status 200
	 * notifies the combo callback, 4202 opens the balance dialog, 9004 exits the activity, and
	 * 9002 and 9003 show the identity dialog. Any other status does nothing.
	 */
	private void requestSendGift(@Nullable GiftInfo giftInfo, boolean mysteryConfirmed) {
		if (roomInfo == null || giftInfo == null) {
			return;
		}
		if (!mysteryConfirmed && showStealthConfirm(giftInfo,
				() -> sendStealthConfirmedGift(giftInfo))) {
			return;
		}
		HttpHelper.Companion.getInstance()
				.sendComboGift(BaseLiveCommonFragment.class, giftInfo, roomInfo.getRid(), String.valueOf(currentUser.getUid()), new Function2<Integer, JSONObject, Unit>() {
					@Override
					public Unit invoke(Integer status, JSONObject content) {
						Logger.logDebug("content 200"+status);
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						switch (status) {
							case 200:
								if (getComboCallback(manager) != null) {
									getComboCallback(manager).onComboSuccess();
								}
								break;
							case 4202:
								if (getContext(manager) != null) {
									callShowBalanceNotEnough(manager, getContext(manager), content);
								}
								break;
							case 9004:
								AppUtils.exitActivity(getContext(manager));
								break;
							case 9002:
							case 9003:
								if (getContext(manager) != null) {
									callShowErrorMessage(manager, getContext(manager), String.valueOf(status), content.optString("message"));
								}
								break;
							default:
								break;

						}
				return null;
					}
				}
			, getCurCardId());
	}

	/**
	 * From childClickListener, pageIndex receives the parent position and parentIndex the child
	 * page. Both reach onGiftItemClick in that order, as giftClazz and page.
	 */
	public static void callOnGiftItemClick(MbLiveGiftNoFlowerManager manager, AdapterView parent, View itemView, int position,
			int pageIndex, int parentIndex, boolean fromUser) {
		manager.onGiftItemClick(parent, itemView, position, pageIndex, parentIndex, fromUser);
	}

	/**
	 * Bag info is requested only when panelType is 1.
	 */
	private void loadGiftBagIfNeeded() {
		if (panelType == 1) {
			HttpHelper.Companion.getInstance().getUserBatInfo(MbLiveGiftNoFlowerManager.class, new NoFlowerGiftCallback3(this));
		}
	}

	/**
	 * The no-argument form reloads the whole list with index -1, unlike refreshGifts(String),
	 * which reloads the stock list.
	 */
	private void refreshGifts() {
		setVolume(-1);
	}

	private void updateTabVisibility(int changeIndex, boolean visible, String msg) {
		updateTabState(changeIndex, visible, false, msg);
	}

	public static RoomInfo getRoomInfo(MbLiveGiftNoFlowerManager manager) {
		return manager.roomInfo;
	}
    public static boolean panelFlag;
    private GiftBannerPopup bannerPopup;
    private ArrayAdapter<String> nicknameAdapter;
    private ArrayList<String> nicknameList;
    private View topView;
    private TextView targetNameView;
    private String pendingText;
    private boolean panelInitialized;
    private int childPosition;
    private List<UserBase> targetUsers;
    private int pageCount;
    private int updateTabIndex;
    private boolean tabsLoaded;
    private int stockPageIndex;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftCallback;
    private int lastPosition;
    private LiveBaseInterface liveRoomView2;
    private SimpleCallback appExecutor;

    /**
     * Counts checked mic users with a non-empty userId; a null or empty list gives 0.
     */
    private int countCheckedMicUsers() {
        int checked = 0;
        if (micUsers != null && micUsers.size() > 0) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo userInfo = micUsers.get(i);
                if (!TextUtils.isEmpty(userInfo.userId) && userInfo.isChecked()) {
                    checked++;
                }
            }
        }
        return checked;
    }

    /**
     * Sets a tab's badge and, with state set, reloads the list for that tab. Valid indexes run
     * from 0 to the tab count, where the tab count itself stands for the bag entry. A tab in
     * pendingIndexes always shows its badge. Afterwards liveRoomView2 gets 1 when any tab badge or
     * the bag entry is visible, else 0.
     */
    private void updateTabState(int index, boolean show, boolean state, String msg) {
        Logger.logDebugTagged("myGiftDataUpdate : ", "change : " + index + " , visible : " + show + " , refresh : " + state + " , msg : " + msg);
        if (tabLayout == null || tabLayout.getTabCount() == 0 || index < 0
                || index > tabLayout.getTabCount()) {
            return;
        }
        Logger.logDebugTagged("myGiftDataUpdate : ", "tabCount : " + tabLayout.getTabCount());
        if (pendingIndexes != null && pendingIndexes.size() > 0) {
            if (pendingIndexes.contains(index)) {
                show = true;
            }
        }
        if (tabLayout != null && index < tabLayout.getTabCount()) {
            GiftTabManager giftTabManager = GiftTabManager.INSTANCE;
            giftTabManager.setTabBadgeVisible(tabLayout.getTabAt(index), show);
            if (state) {
                setVolume(index);
            }
        }
        // The index one past the last tab stands for the bag entry
        if (bagEntryView != null && tabLayout != null && index == tabLayout.getTabCount()) {
            // Hiding the bag badge always applies. Showing it is skipped while the pager is on the
            // bag page, unless the popup exists and is hidden.
            if ((popupWindow != null && !popupWindow.isShowing()) || show == false || giftPager.getCurrentItem() != tabLayout.getTabCount()) {
                ViewFitterUtilKt.setVisibleOrHidden(bagEntryView, show);
            }
            if (state) {
                refreshGifts("msg 1");
            }
        }
        boolean tabVisible = GiftTabManager.INSTANCE.hasVisibleTab(tabLayout);
        boolean bagVisible = bagEntryView != null && bagEntryView.getVisibility() == View.VISIBLE;
        if (liveRoomView2 != null) {
            Logger.logDebugTagged("TheGiftManager : ", "index : " + index + " , visible : " + ((tabVisible || bagVisible) ? true : false) + " , tabVisible : " + tabVisible + " , bagVisible : " + bagVisible);
            liveRoomView2.refreshGiftNew((tabVisible || bagVisible) ? 1 : 0);
        }
    }

    public static int setLastPosition(MbLiveGiftNoFlowerManager manager, int position) {
        manager.lastPosition = position;
        return position;
    }

    private String getCurCardId() {
        return curCardId;
    }

    /**
     * Applies the relation messages for a request keyed by room, card and gift. After its pending
     * entry is cleared, a reply for anything other than the current room, card and selected gift
     * is dropped. Missing data or messages become empty strings, which hides the tip.
     */
    private Unit onGiftMessage(String rid, String cardId, String giftId,
                               QinmiGiftMessageBean requestTag, String flag) {
        clearPendingIfMatch(rid, cardId, giftId);
        if (roomInfo == null ||
                !TextUtils.equals(rid, String.valueOf(roomInfo.getRid())) ||
                !TextUtils.equals(cardId, getCurCardId()) ||
                !TextUtils.equals(giftId, getGiftIdString(selectedGift))) return null;

        QinmiGiftMessageBean.DataBean data = requestTag == null ? null : requestTag.getData();
        leftMessage = (data != null && data.getMessageLeft() != null) ? data.getMessageLeft() : "";
        messageRight = (data != null && data.getMessageRight() != null) ? data.getMessageRight() : "";
        updateRelationTip();
        return null;
    }

    /**
     * Runs one countdown per index (a gift id); an older subscription for the same index is
     * disposed first. Each tick updates that gift's discount label, and completion sends 0, which
     * ends the discount, then disposes the subscription.
     */
    private void startCountdown(final int index, long time) {
        if (countdownDisposables == null) {
            countdownDisposables = new HashMap<>();
        }
        if (countdownDisposables.get(index) != null) {
            countdownDisposables.get(index).dispose();
        }
        AppNavigator.startCountdown(time, new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                getCountdownDisposables(MbLiveGiftNoFlowerManager.this).put(index, d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                callUpdateGiftCount(MbLiveGiftNoFlowerManager.this, index, aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                callUpdateGiftCount(MbLiveGiftNoFlowerManager.this, index, 0L);
                if (getCountdownDisposables(MbLiveGiftNoFlowerManager.this) != null && getCountdownDisposables(MbLiveGiftNoFlowerManager.this).get(index) != null) {
                    ((Disposable) getCountdownDisposables(MbLiveGiftNoFlowerManager.this).get(index)).dispose();
                }
            }
        });
    }

    public static ArrayList getGiftList3(MbLiveGiftNoFlowerManager manager) {
        return manager.giftList2;
    }

    /**
     * Forwards the download state to the shown grid. With no popup, an empty gid or no grid,
     * nothing is updated.
     */
    private void updateDownloadProgress(int state, String downloadGiftID, int progress) {
        if (popupWindow != null
                && !TextUtils.isEmpty(downloadGiftID)
                && giftPager != null) {
            ViewPager2 viewPager2 = findPager(giftPager.getCurrentItem());
            if (viewPager2 != null) {
                GridView gridView = findGridView(viewPager2);
                if (gridView == null) return;
                ListAdapter adapter = gridView.getAdapter();
                if (adapter instanceof GiftGridAdapter2) {
                    ((GiftGridAdapter2) adapter).updateDownloadState(state, downloadGiftID, progress);
                }
            }
        }
    }

    @Override
    public void showFlowerGift(@Nullable GiftInfo giftInfo) {
        requestSendGift(giftInfo, false);
    }

    /**
     * Finds the GridView on the child pager's current page; null while the pages are not laid out.
     */
    public GridView findGridView(ViewPager2 vp2) {
        if (vp2 == null) return null;
        GridView gridView = null;
        if (vp2.getChildCount() > 0) {
            int vpIndex = vp2.getCurrentItem();
            View vpChild = vp2.getChildAt(0);
            if (vpChild instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) vpChild;
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View vpItem = layoutManager.findViewByPosition(vpIndex);
                    if (vpItem != null) {
                        gridView = vpItem.findViewById(R.id.mblive_room_gift_gridview);
                    }
                }
            }
        }
        return gridView;
    }

    public void setShowBannerView(boolean needShowBannerView) {
        this.hasSelection = needShowBannerView;
    }

    /**
     * Sets the recipient name. Without a current target, the anchor's name shows. Rooms other than
     * types 8 and 10 show the target's name. Types 8 and 10 show the mic user's name or the
     * anchor's, except rids 666 and 999, which build a target list of the anchor plus the given
     * user when that user differs, then refresh the name list.
     */
    @Override
    public void showUserNotice(long uid, String nickname) {
        if (targetNameView == null || liveRoomView2 == null || roomInfo == null) {
            return;
        }
        if (currentUser == null) {
            targetNameView.setText(liveRoomView2.getRoomInfo().getNickname());
            return;
        }
        if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
            targetNameView.setText(currentUser.getNickname());
        } else if (roomInfo.getRid() != 666 && roomInfo.getRid() != 999) {
            if (!TextUtils.isEmpty(liveRoomView2.getRoomInfo().getVoiceMicInfo().getMicNickname())) {
                targetNameView.setText(liveRoomView2.getRoomInfo().getVoiceMicInfo().getMicNickname());
            } else {
                targetNameView.setText(liveRoomView2.getRoomInfo().getNickname());
            }
        } else {
            // In these rooms the receiver is picked from the anchor and the given user
            if (targetUsers == null) {
                targetUsers = new ArrayList<>();
            }
            targetUsers.clear();
            long artistUid = Long.valueOf(liveRoomView2.getRoomInfo().getArtistuid()).longValue();
            targetUsers.add(new UserBase(artistUid, liveRoomView2.getRoomInfo().getNickname()));
            if (!TextUtils.isEmpty(nickname) && artistUid != uid) {
                targetUsers.add(new UserBase(uid, nickname));
            }
            if (!TextUtils.isEmpty(nickname)) {
                targetNameView.setText(nickname);
            } else {
                targetNameView.setText(liveRoomView2.getRoomInfo().getNickname());
            }
            if (nicknameList != null && nicknameAdapter != null) {
                nicknameList.clear();
                for (UserBase user : targetUsers) {
                    nicknameList.add(user.getNickname());
                }
                nicknameAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the child ViewPager2 inside the parent page at position; null when that page view is
     * not laid out.
     */
    public ViewPager2 findPager(int position) {
        if (giftPager == null) return null;
        ViewPager2 vp2 = null;
        if (giftPager.getChildCount() > 0) {
            View childAt = giftPager.getChildAt(0);
            if (childAt != null && childAt instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt).getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View pagerView = layoutManager.findViewByPosition(position);
                    if (pagerView != null) {
                        vp2 = pagerView.findViewById(R.id.mblive_viewpager);
                    }
                }
            }
        }
        return vp2;
    }

    @Override
    public void showToast(String content) {
        lastRoomId2 = "";
    }

    /**
     * Does nothing in landscape. Otherwise starts a discount countdown for every gid returned,
     * with its remaining time; exceptions while starting them are ignored.
     */
    public void fetchNoFlowerData() {
        if (CommonUtils.isLandscape()) {
            return;
        }
        HttpHelper.Companion.getInstance().getGiftExpirTime(MbLiveGiftNoFlowerManager.class, (rewardMap, s) -> {
            SvgSafeExecutor.executeSafely(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (rewardMap != null && rewardMap.size() > 0) {
                            for (Map.Entry<Integer, Long> entry : rewardMap.entrySet()) {
                                Integer key = entry.getKey();
                                Long value = entry.getValue();
                                callStartCountdown(MbLiveGiftNoFlowerManager.this, key, value);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return null;
        }, NoFlowerGiftCallback.INSTANCE);
    }

    /**
     * Clears the shown grid's selection. With force false, a showing bannerPopup is dismissed;
     * with force true, it is released only while dismissing is set.
     */
    @Override
    public void setLoading(boolean force) {
        lastRoomId2 = "";
        if (giftPager != null) {
            try {
                ViewPager2 viewPager2 = findPager(giftPager.getCurrentItem());
                if (viewPager2 != null) {
                    GiftGridAdapter2 adapter = getGiftAdapter(findGridView(viewPager2));
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bannerPopup != null) {
            if (!force && bannerPopup.isShowing()) {
                bannerPopup.dismissAnchoredPopup();
            } else if (force && dismissing) {
                bannerPopup.release();
            }
        }
    }

    /**
     * Builds the panel popup: inflates the layout, configures the popup, resets the gift index,
     * binds the views and fills in the recipient name. It returns early without a context, in
     * landscape, or when inflation fails and no popup exists.
     */
    @Override
    public void hideLoading() {
        if (context == null || CommonUtils.isLandscape()) return;
        try {
            panelView = LayoutInflater.from(context).inflate(R.layout.mb_live_gift_no_flower, null);
            panelView.setTag("MbLiveGiftNoFlowerManager");
            Logger.logDebugTagged("MbLiveGiftNoFlowerManager", "inflate layout=" + "mb_live_gift_no_flower");
            popupWindow = new PopupWindow(panelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } catch (InflateException ignored) {
        }
        if (popupWindow == null) return;
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.bottomAnimation);
        popupWindow.update();
        resetGiftIndex();
        bindViews(popupWindow.getContentView());
        showCountdown();
        hideRank();
        // bannerPopup is created only once, and only when hasSelection was set through
        // setShowBannerView.
        if (hasSelection && bannerPopup == null) {
            bannerPopup = new GiftBannerPopup(context, liveRoomView2, roomInfo, popupWindow, panelView, rootView, getCurCardId());
        }
    }

    public PKData getPkData() {
        return pkData;
    }

    /**
     * Handles a tab request in JSON (tabName, giftId, giftNum, isContainsGift); an empty tabName
     * is ignored. Without gift data, the request is stored and a load started. With data, the
     * panel is shown and the tab selected, after 1 s when the popup was not built yet or when the
     * bag tab is requested with an empty stock list.
     */
    @Override
    public void showError(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String tabName = jsonObject.optString("tabName");
            String giftId = jsonObject.optString("giftId");
            int giftNum = jsonObject.optInt("giftNum");
            boolean isContainsGift = jsonObject.optBoolean("isContainsGift");

            if (TextUtils.isEmpty(tabName)) {
                return;
            }

            if (!isGiftDataReady()) {
                lastRequestKey = data;
                isRefreshing = true;
                showEmpty();
                return;
            } else {
                Logger.logDebugTagged(SWITCH_KEY, tabName);
                long delaytime = 0;
                if (popupWindow == null || (TextUtils.equals("包裹", tabName) && giftList2.isEmpty())) {
                    delaytime = 1000;
                }
                clearGifts();
                View panelView = this.panelView;
                if (panelView == null) {
                    return;
                }
                panelView.postDelayed(() -> selectGiftTab(tabName, giftId, giftNum, isContainsGift), delaytime);
            }
        } catch (JSONException e) {
            Logger.logDebugTagged(SWITCH_KEY, "数据错误");
        }
    }

    @Override
    public void playGiftAnimation(GiftInfo giftInfo, String count, boolean isStock) {
        showComboGift(giftInfo, count, String.valueOf(currentUser.getUid()), isStock);
    }

    @Override
    public void updatePk(PKData pkData) {
        this.pkData = pkData;
    }

    public void sendGiftFromView(final GiftInfo gift, final String count, final boolean isStorage, final View view) {
        sendMoreMicGift(gift, count, isStorage, view, false);
    }

    /**
     * A count of 0 removes the gift and rebuilds the bag page, clearing selectedGid and
     * selectedGift when that gift was selected. The loop breaks right after the removal, so the
     * for-each iterator never advances over the changed list.
     */
    @Override
    public void updateCount(int gid, int count) {
        for (GiftInfo giftInfo : giftList2) {
            if (giftInfo.getGid() == gid) {
                if (count == 0) {
                    if (selectedGid == gid) {
                        selectedGid = 0;
                        selectedGift = null;
                    }
                    this.giftList2.remove(giftInfo);
                    this.resetPanelState();
                    this.refreshGiftData(this.giftList2);
                } else {
                    giftInfo.setNum(count);
                }
                break;
            }
        }
    }

    /**
     * Rebuilds micUsers in place and skips entries without a userId. The last entry moves to the
     * front and is checked only when no earlier entry was kept. For [X without userId, C], C is
     * checked and first; for [A, B, C], the order is C, A, B and nothing is checked.
     */
    @Override
    public void updateVoiceUsers(List<MoreVoiceUserInfo> users) {
        this.micUsers.clear();
        for (int i = 0; i < users.size(); i++) {
            MoreVoiceUserInfo userInfo = (MoreVoiceUserInfo) users.get(i);
            if (TextUtils.isEmpty(userInfo.userId)) {
                continue;
            }
            if (i == users.size() - 1) {
                if (micUsers.size() < 1) {
                    userInfo.setChecked(true);
                }
                micUsers.add(0, userInfo);
            } else {
                micUsers.add(userInfo);
            }
        }

        if (voiceRoomGiftView != null && micUsers != null) {
            voiceRoomGiftView.setNewData(micUsers);
        }
    }

    @Override
    public void dismissDialogs() {
        // Clears the grid selection; bannerPopup is released only while dismissing is set.
        setLoading(true);
    }

    /**
     * Keeps a soft reference to the listener and installs resetGiftSelection as the popup's own
     * callback, which forwards to it.
     */
    @Override
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        if (popupWindow != null && dismissListener != null) {
            dismissListenerRef = new SoftReference<PopupWindow.OnDismissListener>(dismissListener);
            popupWindow.setOnDismissListener(MbLiveGiftNoFlowerManager.this::resetGiftSelection);
        }
    }

    /**
     * Held count of the first gift in the active tab's grid, or 0 when that grid is not available.
     */
    @Override
    public int getState() {
        GiftGridAdapter2 adapter2 = getCurrentChildAdapter();
        if (adapter2 != null) {
            return adapter2.getFirstGiftHave();
        }
        return 0;
    }

    @Override
    public void showUserProfile(UserBase sendObject) {
        currentUser = sendObject;
    }

    /**
     * Dismisses the panel with dismissing set; when it was showing, setLoading(true) then releases
     * bannerPopup. The finally block clears dismissing even when a step throws.
     */
    @Override
    public void refreshRoom() {
        if (popupWindow != null) {
            boolean isShowing = popupWindow.isShowing();
            try {
                dismissing = true;
                popupWindow.dismiss();
                if (isShowing) {
                    dismissing = true;
                    this.setLoading(true);
                }
            } finally {
                dismissing = false;
            }
        }
    }

    /**
     * Changes the card id and keeps the temporary id.
     */
    public void setCurCardId(String str) {
        updateCardIds(str, cardId);
    }

    /**
     * A change of the card id (null counts as empty) clears the relation messages and, when gift
     * data exists, reloads the list. The temporary id is replaced without affecting the change
     * check.
     */
    public void updateCardIds(String cardId, String fullCardId) {
        if (cardId == null) {
            cardId = "";
        }
        boolean changed = !TextUtils.equals(this.curCardId, cardId);
        this.curCardId = cardId;
        this.cardId = fullCardId == null ? "" : fullCardId;
        if (roomInfo != null) {
            roomInfo.setCurCardId(this.curCardId);
        }
        if (bannerPopup != null) {
            bannerPopup.setCurCardId(this.curCardId);
        }
        if (changed) {
            clearCachedKeys();
            updateRelationTip();
            if (!TextUtils.isEmpty(this.curCardId) && isGiftDataReady()) {
                setVolume(-1);
            }
        }
    }

    /**
     * Adds the five actions handled in onReceive to the base filter.
     */
    @Override
    public void configureFilter(IntentFilter intentFilter) {
        super.configureFilter(intentFilter);
        intentFilter.addAction("action_closeing_liveroom");
        intentFilter.addAction("action_select_gift_download");
        intentFilter.addAction("action_set_gift_word");
        intentFilter.addAction("action_one_key_send_gift_to_naming");
        intentFilter.addAction("action_refresh_naming_data");
    }

    /**
     * Stores the new room and carries the current card id into it. A new rid clears the relation
     * messages, and the tip is refreshed either way. Selected gifts with tab 7 or 14 refresh their
     * send layout info.
     */
    @Override
    public void bindRoomInfo(RoomInfo roomInfo) {
        String newRoomId = "";
        String oldRoomId = this.roomInfo == null ? "" : String.valueOf(this.roomInfo.getRid());
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            newRoomId = String.valueOf(roomInfo.getRid());
        }
        if (this.roomInfo != null) {
            this.roomInfo.setCurCardId(curCardId);
        }
        if (!TextUtils.equals(oldRoomId, newRoomId)) {
            clearCachedKeys();
            updateRelationTip();
        } else {
            updateRelationTip();
        }
        if (bannerPopup != null) {
            bannerPopup.setCurCardId(curCardId);
            bannerPopup.setRoomInfo(roomInfo);
        }
        if (selectedGift != null && (selectedGift.getTab() == 7 || selectedGift.getTab() == 14)) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().refreshInfo(selectedGift, roomInfo);
            }
        }
    }

    /**
     * Badges the tab whose name equals msg and reloads the list for it; unknown names are ignored.
     */
    @Override
    public void showMessage(String msg, String msg1) {
        if (this.tabNames == null || this.tabNames.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        int index = this.tabNames.indexOf(msg);
        if (index != -1) {
            updateTabState(index, true, true, msg1);
        }
    }

    @Override
    public void refreshHeader() {
        notifyGiftSelected(this.selectedGift);
    }

    public void refreshGiftData(ArrayList<GiftInfo> giftData) {
        updateGiftData(giftData, false);
    }

    /**
     * Badges updateTabIndex. The reload stays on only when the popup is showing, or when it is
     * hidden and the current tab is that index; without a popup there is no reload.
     */
    @Override
    public void setFollowState(String handleResult, boolean refresh) {
        if (this.updateTabIndex == -1) {
            return;
        }
        boolean visible = true;
        if (refresh) {
            if (popupWindow == null) {
                refresh = false;
            }
            if (popupWindow != null && !popupWindow.isShowing()) {
                refresh = this.currentTabIndex == this.updateTabIndex;
            }
        }
        updateTabState(this.updateTabIndex, visible, refresh, handleResult);
    }
    private TextView tipTextView;
    private String extraParam;
    private String extraValue;
    private int storePageIndex;
    private GiftParentAdapter.OnChildItemClickListener childItemClickListener;
    private GiftParentAdapter.OnChildPageSelectListener childPageSelectListener;
    private SimpleCallback userListener;

    /**
     * Loads the stock list into the bag page at storePageIndex. With resetStockPage, the selection
     * and pages are reset and the first page reloads 80 ms later. Otherwise the data replaces the
     * bag page, and a restored selection is scrolled to 120 ms later.
     */
    public void updateGiftData(ArrayList<GiftInfo> giftData, boolean resetStockPage) {
        if (context == null || parentAdapter == null) {
            return;
        }
        if (storePageIndex == -1 || storePageIndex >= parentAdapter.getItemCount()) {
            return;
        }
        if (resetStockPage) {
            currentTabIndex = storePageIndex;
            lastParentPosition = 0;
            lastPageIndex = -1;
            currentPage = 0;
            selectNum = 1;
            resetPanelState();
            parentAdapter.setNewDataAndResetStorePage(giftData);
            if (giftPager != null && giftPager.getCurrentItem() != storePageIndex) {
                giftPager.setCurrentItem(storePageIndex, false);
            }
            resetPagerToFirst();
            SvgSafeExecutor.postDelayed(() -> reloadGiftPanel(), 80L);
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
                bottomLayout.showGiftInfoLayout(false);
            }
            return;
        }
        parentAdapter.setNewData(giftData, storePageIndex);
        if (restoreSelection(giftData)) {
            SvgSafeExecutor.postDelayed(() -> scrollToDefaultGift(), 120L);
        }
    }

    @Override
    public void hideInput() {
        if (clickedUser != null) {
            clickedUser = null;
        }
        if (voiceRoomGiftView != null) {
            voiceRoomGiftView.setCurrentClickedUser(null);
        }
    }

    /**
     * Clears the visible and stored selection: resets the highlighted cell, redraws it with
     * confirmedGift without selecting it, hides the strips and empties the send layout.
     */
    public void resetGiftPanel(int tag) {
        setLoading(false);
        if (GiftGridAdapter2.selectedItemLayout != null) {
            GiftGridAdapter2.selectedItemLayout.setBackgroundResource(0);
        }
        updateSelectedGiftView(confirmedGift, false);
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

    /**
     * Shows the panel. Without gift data it starts a load and returns, so a later call has to show
     * it. A built popup is shown at once; otherwise hideLoading builds it first. Then the saved
     * selection is restored 120 ms later, the stock list reloads, and voice, bag, naming, PK and
     * relation data are refreshed. Exceptions are swallowed.
     */
    @Override
    public void clearGifts() {
        if (CommonUtils.isLandscape()) {
            return;
        }
        try {
            if (context instanceof Activity
                    && (((Activity) context) == null || ((Activity) context).isFinishing())) {
                return;
            }

            boolean hasData = isGiftDataReady();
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

            // With the default of 0 the offset is kept; only -1 asks for the navigation bar
            // height.
            if (panelYOffset == -1) {
                panelYOffset = ViewFitterUtilKt.getNavigationBarHeight((Activity) context, false);
            }

            hideRank();
            if (popupWindow != null) {
                Logger.logVerbose("直接弹出，弹出后去刷新");
                showCountdown();
                if (rootView != null) {
                    // isFirstTab (set by setMuted) requests a fresh list before the popup shows.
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
                // cancelHttpRequests requests user info with an empty callback.
                cancelHttpRequests();
            } else {
                Logger.logVerbose("加载后弹出");
                hideLoading();
                if (popupWindow != null && rootView != null) {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, panelYOffset);
                    fetchNoFlowerData();
                }
            }

            PlaySvgHelper.INSTANCE.setPlayState(1);
            PartyDialogState.INSTANCE.setWebDialogShowing(true);

            if (selectedGift != null) {
                syncPageIndex();
                refreshHeader();
                SvgSafeExecutor.postDelayed(() -> {
                    refreshGiftList();
                }, 120);
            } else {
                notifyGiftSelected(new GiftInfo());
            }
            refreshGifts("msg 3");
            // roomInfo is dereferenced here, so this path needs a room.
            if (RoomHistory.isRoomType19(roomInfo.getRoomType())) {
                if (voiceRoomGiftView != null) {
                    voiceRoomGiftView.setRoomInfo(roomInfo);
                    voiceRoomGiftView.refreshVoiceView();
                }
            }
            if (curPageIndex == 1) {
                loadGiftBagIfNeeded();
            }
            updateNamingState();
            refreshPkUsers();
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
    public void updateVoiceUser(MoreVoiceUserInfo moreInfo) {
        clickedUser = moreInfo;
        if (voiceRoomGiftView != null) {
            voiceRoomGiftView.setCurrentClickedUser(moreInfo);
        }
    }

    /**
     * Adapter of the first grid in the active tab's child pager, through
     * GiftChildAdapter.getOneAdapter; null when that pager is not laid out.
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

    /**
     * Mode 1 makes handleGiftResult put giftList at the front of the active tab, and starts a
     * reload.
     */
    @Override
    public void setMode(int is2024MorningDew) {
        curPageIndex = is2024MorningDew;
        if (is2024MorningDew == 1) {
            setVolume(-1);
        }
    }

    /**
     * 解析礼物数据
     */
    public void parseGiftList(String result) {
        // Each array element replaces giftList, so only the last one is kept, though each still
        // updates the badge, the fragment count and lastHaveCount. The grid and the activeTab list
        // are updated only when tab 0 is current and lastParentPosition equals activeTab. A
        // missing data array throws, and the exception is ignored.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray giftArray = jsonObject.optJSONArray("data");

                for (int i = 0; i < giftArray.length(); i++) {
                    JSONObject gift = giftArray.getJSONObject(i);
                    if (this.giftList != null) {
                        this.giftList.clear();
                    }
                    this.giftList = new ArrayList<>();
                    this.currentGiftInfo = parseGiftInfo(gift);
                    this.giftList.add(this.currentGiftInfo);
                    if (this.currentGiftInfo.getHave() > this.lastHaveCount) {
                        updateTabVisibility(0, true, "33 >>");
                    }

                    if (AppSettings.getInstance().isGitHotFirstShow()) {
                        this.fragment.refreshGiftNew(this.currentGiftInfo.getHave() - this.lastHaveCount);
                    }
                    this.lastHaveCount = this.currentGiftInfo.getHave();
                }

                if (currentTabIndex == 0 && lastParentPosition == activeTab) {
                    GiftGridAdapter2 adapter = getCurrentChildAdapter();
                    if (adapter != null) {
                        adapter.prependGifts(giftList);
                        // 替换 giftsByTab 中该页的第一个礼物
                        if (giftsByTab != null && giftsByTab.size() > activeTab) {
                            List<GiftInfo> groupGifts = giftsByTab.get(activeTab);
                            // Only a list that starts with the flower gift gets the new entry
                            // swapped in.
                            if (groupGifts != null && groupGifts.size() > 0 && groupGifts.get(0).getGid() == FLOWER_GIFT_ID) {
                                groupGifts.remove(0);
                                groupGifts.addAll(0, giftList);
                                giftsByTab.put(activeTab, groupGifts);
                            }
                        }
                        if (giftList != null && giftList.size() != 0) {
                            GiftInfo firstGift = giftList.get(0);
                            if (firstGift.getRemaintime() != 0 && firstGift.getHave() == 0 && handler != null) {
                                handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                                handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                            }
                        }
                    }
                }

                if (handler != null) {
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

    /**
     * Releases the manager: clears lists and tabs, removes the application listener, stops the
     * handler, disposes countdowns, dismisses the popup without its listener, releases views and
     * cancels this class's requests. Afterwards context, popup and views are null.
     */
    @Override
    public void showPkStart() {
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
            giftDialog.dismissGiftPopWindow();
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
            ZalvoTiaApplication.getCommonHelper().removeUserListener(userListener);
            userListener = null;
            Logger.logWithTag("charge", "MBLiveGiftManager\u6267\u884c\u4e86finalize()\u4e2dremove(iUserManager)");
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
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
        companion.getInstance().cancelRequests(MbLiveGiftNoFlowerManager.class);
        // Requests tagged GiftInfoResultNew are cancelled only when liveRoomCount is at most 1.
        if (ZalvoTiaApplication.getInstance().liveRoomCount <= 1) {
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
        // Four gids with a count above 5 ask for confirmation first, with the count and gift name
        // in the message.
        if ((gift.getGid() == 2000257
                || gift.getGid() == 2000084
                || gift.getGid() == 2000085
                || gift.getGid() == 2000086)
                && selectNum > 5) {
            StringBuilder msg = new StringBuilder();
            msg.append("您确定要在本房间发放").append(selectNum).append("个").append(gift.getName()).append("?");
            showGiftConfirmDialog(gift, isStorage, view, msg.toString(), isMoreMic);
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
                giftDialog.setPkUsers(pkData.getUser());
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
        // Gift 2000084 asks first; every other gift goes to the current target with selectNum.
        if (giftInfo.getGid() == 2000084) {
            String msg = "该礼物价值由房主和管理们平均分配，您是否确定赠送？";
            showGiftConfirmDialog(giftInfo, isStock, view, msg, false);
            return;
        } else {
            sendGiftOneKey(giftInfo, selectNum, currentUser.getUid() + "", isStock, view);
        }
    }

    @Override
    public void showGiftToast(GiftInfo giftInfo, String number) {
        playGiftAnimation(giftInfo, number, false);
    }

    public void refreshGifts(String msg) {
        loadStockGiftList(msg, false);
    }

    /**
     * Non-empty messages are shown directly; otherwise they are requested for the selected gift.
     */
    public void onQinmiMessage(QinmiGiftMessageBean.DataBean dataBean) {
        if (dataBean != null
                && (!TextUtils.isEmpty(dataBean.getMessageLeft()) || !TextUtils.isEmpty(dataBean.getMessageRight()))) {
            leftMessage = dataBean.getMessageLeft() == null ? "" : dataBean.getMessageLeft();
            messageRight = dataBean.getMessageRight() != null ? dataBean.getMessageRight() : "";
            updateRelationTip();
            return;
        }
        queryGiftInfo();
    }

    // 加载包裹（库存）礼物列表
    public void loadStockGiftList(String msg, boolean isNeedResetIndex) {
        Logger.logDebugTagged("MbLiveGiftNoFlowerManager_Switch", "包裹礼物加载 msg : " + msg);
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
                                    if (code == 200) {
                                        JSONArray dataArray = json.optJSONArray("data");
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

    /**
     * Bag entry tap: ignored when the bag page is already current or the adapter has no bag page.
     * The bag badge is cleared, and the pager scrolls smoothly only when coming from the last tab.
     */
    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();
        if (id != R.id.llGiftBag) {
            return;
        }
        if (currentTabIndex == this.giftCounter) {
            return;
        }
        if (parentAdapter != null && parentAdapter.getItemCount() > this.giftCounter) {
            updateTabVisibility(giftCounter, false, "00 >>>");
            if (currentTabIndex + 1 == this.giftCounter) {
                isLoading = true;
            } else {
                isLoading = false;
            }
            currentTabIndex = giftCounter;
            restoreSelectedGid(currentTabIndex);
            this.giftPager.setCurrentItem(currentTabIndex, isLoading);
        }
    }

    public MbLiveGiftNoFlowerManager(Activity act, final View root, RoomInfo roomInfo, LiveBaseInterface fragment, String curCardId) {
        this(act, root, roomInfo, fragment, curCardId, "");
    }

    /**
     * Starts a list load when no tab lists exist; a finishing Activity does nothing.
     */
    @Override
    public void showEmpty() {
        Context ctx = context;
        if (ctx != null && ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        if (giftsByTab == null || giftsByTab.size() == 0) {
            setVolume(-1);
        }
    }

    /**
     * Reloads the list by tag for changeIndex. A -1 load without data is marked isBlocked, so
     * repeated -1 loads wait until onGiftListLoaded clears the flag.
     */
    @Override
    public void setVolume(int changeIndex) {
        boolean checkCachedData = changeIndex == -1 && !isGiftDataReady();
        if (checkCachedData && isBlocked) {
            return;
        }
        // The isDoubleClick() check runs before isBlocked is set, so a refused request leaves
        // the flag unchanged.
        if (isDoubleClick()) {
            return;
        }
        if (checkCachedData)
            isBlocked = true;

        HttpHelper.Companion.getInstance().getAllGiftListByTag(GiftInfoResultNew.class, roomInfo, new NoFlowerGiftListCallback(this, checkCachedData, changeIndex), new NoFlowerGiftCallback2(this, checkCachedData), getCurCardId());
    }

    /**
     * needRefresh makes clearGifts request a fresh list before showing.
     */
    @Override
    public void setMuted(boolean needRefresh) {
        this.isFirstTab = needRefresh;
        if (needRefresh) {
            isFlowerSelected = false;
        }
    }

    /**
     * Download state 2 is dropped while a built popup is hidden. Room closing stops the handler
     * and unregisters. A gift word fills the send layout. Naming data updates the selected gift
     * and redraws its cell. One-key send uses lastCount and goes to currentUser.
     */
    @Override
    public void onReceive(String a, int type, Bundle bd) {
        super.onReceive(a, type, bd);
        switch (a) {
            case "action_select_gift_download":
                if (bd != null) {
                    String giftId = bd.getString("giftId");
                    int state = bd.getInt("state", 0);
                    int progress = bd.getInt("progress", 0);
                    if (state == 2 && popupWindow != null && !popupWindow.isShowing()) {
                        return;
                    }
                    updateDownloadProgress(state, giftId, progress);
                }
                break;
            case "action_closeing_liveroom":  //正在退出房间
                //注意移除队列中的所有消息
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                unregisterReceiver();
                break;
            case "action_set_gift_word":
                if (bd != null && bottomLayout != null && bottomLayout.getSendLayout() != null && !TextUtils.isEmpty(bd.getString("giftWord")))
                    bottomLayout.getSendLayout().setGiftWord(bd.getString("giftWord"));
                break;
            case "action_refresh_naming_data":
                if (null != bd) {
                    NamingData data = (NamingData) bd.getSerializable("namingData");
                    // Naming data for a gid other than the selected gift's is ignored.
                    if (data == null || selectedGift == null || !TextUtils.equals(data.getGid(), String.valueOf(selectedGift.getGid()))) {
                        return;
                    }
                    String lastUid = data.getLastCount();
                    String namingName = data.getNamIngName();
                    String namIngheadimage = data.getNamIngheadimage();
                    String lastNamingUid = data.getNameIngUid();
                    String uid = selectedGift.getNameIngUid();
                    selectedGift.setIsNaming(data.isNaming());
                    selectedGift.setLastCount(lastUid);
                    selectedGift.setNameIngUid(lastNamingUid);
                    selectedGift.setNamIngCount(data.getNamIngCount());
                    selectedGift.setNamIngName(namingName);
                    selectedGift.setNamIngheadimage(namIngheadimage);
                    selectedGift.setNameIngIsSelf(data.getNameIngIsSelf());
                    if (contentView2 != null) {
                        GiftGridAdapter2.GiftViewHolder viewHolder = new GiftGridAdapter2.GiftViewHolder(contentView2);
                        if (giftAdapter != null) {
                            // The cell redraw passes true when the naming uid changed.
                            giftAdapter.bindNamingView(viewHolder, GiftGridAdapter2.selectedPosition, selectedGift, TextUtils.equals(lastNamingUid, uid) ? false : true);
                        }
                    }
                }
                break;
            case "action_one_key_send_gift_to_naming":
                if (bd != null) {
                    sendGiftOneKey((GiftInfo) bd.getSerializable("giftInfo"), bd.getInt("lastCount"), String.valueOf(currentUser.getUid()), false, contentView2);
                }
                break;
        }
    }

    /**
     * Starts with the confirmed flag false, so the price hint and the stealth confirm can still
     * apply.
     */
    public void sendGiftOneKey(final GiftInfo gift, final int giftCount, String dstuid, final boolean isStorage, final View inView) {
        sendGift(gift, giftCount, dstuid, isStorage, inView, false);
    }

    public void confirmSendGift(final GiftInfo gift, boolean isStorage, View view) {
        // this gift's value is shared among the room owner and admins, so ask before sending
        if (gift.getGid() == 2000084) {
            showSendConfirmDialog(gift, isStorage, view,
                    "\u8be5\u793c\u7269\u4ef7\u503c\u7531\u623f\u4e3b\u548c\u7ba1\u7406\u4eec\u5e73\u5747\u5206\u914d\uff0c\u60a8\u662f\u5426\u786e\u5b9a\u8d60\u9001\uff1f",
                    true);
        } else {
            sendGift2(gift, isStorage, view);
        }
    }

    /**
     * Shows the mic user's name when the room has mic info.
     */
    @Override
    public void showCountdown() {
        if (fragment != null && fragment.getRoomInfo() != null) {
            VoiceMicInfo voiceMicInfo = fragment.getRoomInfo().getVoiceMicInfo();
            if (voiceMicInfo != null) {
                showUserNotice(Long.valueOf(voiceMicInfo.getMicUid()), voiceMicInfo.getMicNickname());
            }
        }
    }

    /**
     * registerReceiver always returns true here, so the receiver is unregistered from the
     * broadcaster on each call.
     */
    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    @Override
    public void showRank() {
        if (giftDialog != null)
            giftDialog.dismissGiftPopWindow();
        pkData = null;
    }

    @Override
    public void hideRank() {

        if (bottomLayout != null) {
            bottomLayout.refreshMoneyView();
        }
    }

    public GiftGridAdapter2 getGiftAdapter(GridView gridView) {
        if (gridView != null) {
            ListAdapter adapter = gridView.getAdapter();
            if (adapter != null && adapter instanceof GiftGridAdapter2) {
                return (GiftGridAdapter2) adapter;
            }
        }
        return null;
    }

    /**
     * Quit URL from the first non-empty one among the send layout's gift, selectedGift and
     * confirmedGift; empty otherwise.
     */
    @Override
    public String getQuitUrl() {
        if (bottomLayout != null && bottomLayout.getSendLayout() != null && bottomLayout.getSendLayout().getCurrentGiftInfo() != null && !TextUtils.isEmpty(bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url())) {
            return bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url();
        } else if (selectedGift != null && !TextUtils.isEmpty(selectedGift.getQuit_url())) {
            return selectedGift.getQuit_url();
        } else if (confirmedGift != null && !TextUtils.isEmpty(confirmedGift.getQuit_url())) {
            return confirmedGift.getQuit_url();
        }
        return "";
    }
    private boolean isInitialized = false;
    private String tabName = "";
    private boolean isPanelVisible = false;
    private int selectedPosition = -1;
    private int selectedPage = 0;
    private boolean isBagSelected = false;
    private String giftName = "";
    private String giftIcon = "";
    private String giftDesc = "";
    private String actionUrl = "";
    private String tipText = "";
    private boolean isFirstShow = false;
    private List<String> tabTitles = null;
    private boolean isTabInit = false;
    private boolean isScrolling = false;
    private SparseArray<List<GiftInfo>> giftPages = new SparseArray<>();
    private GiftPanelHelper panelHelper = new GiftPanelHelper(this);
    private int pendingIndex = -1;
    private int retryCount = 0;
    private boolean isFirstLoad = true;

    private boolean isComboing = false;

    /**
     * Main constructor. The card ids are stored before the landscape check, so a landscape
     * instance keeps them but gets no context, views, listener or handler. Flower and morning-dew
     * counts come from AppPreferences, and the application context is used when act is null.
     */
    public MbLiveGiftNoFlowerManager(Activity act, View root, RoomInfo roomInfo, LiveBaseInterface fragment,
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
            this.roomInfo.setCurCardId(this.curCardId);
        }

        if (roomInfo != null) {
            this.roomType = roomInfo.getRoomType();
        }
        lastHaveCount = AppPreferences.getInstance().getFlowerCount();
        giftHaveCount = AppPreferences.getInstance().getMorningDewCount();

        if (context == null) context = AppGlobals.appContext;
        // The listener refreshes the money view while a user is logged in.
        appListener = new SimpleCallback() {
            @Override
            public void onFinished() {
                if (AppGlobals.currentUser != null) {
                    MbLiveGiftNoFlowerManager.this.hideRank();
                }
            }
        };
        // This listener stays registered with the shared helper until showPkStart removes it, and
        // holds a reference to this manager.
        ZalvoTiaApplication.getCommonHelper().addListener(appListener);
        userListener = appListener;
        handler = new GiftHandler(this);
    }

    private void initState() {

    }

    /**
     * Shows the intimacy (relation) tip under the panel with the left and right messages of the
     * last gift message; with both messages empty the tip is hidden.
     */
    private void updateRelationTip() {
        if (relationTipLayout == null) {
            return;
        }
        if (relationLeftText != null) {
            relationLeftText.setText(leftMessage);
        }
        if (relationRightText != null) {
            relationRightText.setText(messageRight);
        }
        ViewFitterUtilKt.setVisible(relationTipLayout, hasMessages());
    }

    /**
     * Kotlin-facing forwarders: each calls the matching private handler and returns null as Unit.
     */
    public static Unit ignoreGiftCallback(Integer count, String errMsg) { return null; }
    public Unit onGiftSent(String all, String single, String multi, Integer selectedCount, String action) { onRoomSelectionChanged(all, single, multi, selectedCount, action); return null; }
    public Unit forwardSendGift(boolean fromClick, String userId, long giftId, boolean allSelected, GiftInfo gift, int reserved, boolean playAnim, View view, String reward, Boolean qib) { onHintDialogResult(fromClick, userId, giftId, allSelected, gift, reserved, playAnim, view, reward, qib); return null; }
    public Unit onMorningDew(MorningDewInfo morningDewInfo) { onMorningDewInfo(morningDewInfo); return null; }
    public Unit forwardRefreshList() { reloadGiftPanel(); return null; }
    @Override
    public boolean registerReceiver() { return true; }
    public Unit forwardGiftUpdate(boolean isRid666, Integer sendCount, String giftName) { onMysteryConfirm(isRid666, sendCount, giftName); return null; }
    public Unit forwardGiftResult(boolean b, int i, GiftInfoResultNew giftInfoResultNew, String s) { onGiftListLoaded(b, i, giftInfoResultNew, s); return null; }
    public Unit forwardQinmiMessage(String r, String g, String b, QinmiGiftMessageBean qinmiGiftMessageBean, String r2) { onGiftMessage(r, g, b, qinmiGiftMessageBean, r2); return null; }

    /**
     * 鲜花倒计时handler
     */
    public static class GiftHandler extends Handler {
        /**
         * A soft reference, so queued messages do not keep the manager strongly reachable.
         */
        public SoftReference<MbLiveGiftNoFlowerManager> managerRef;

        public GiftHandler(MbLiveGiftNoFlowerManager giftManager) {
            // Bound to the main looper because the ticks update views.
            super(Looper.getMainLooper());
            managerRef = new SoftReference<>(giftManager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_COUNTDOWN:
                    if (managerRef != null && managerRef.get() != null) {
                        LogUtil.logVerbose("更新鲜花倒计时");
                        GiftGridAdapter2 currentAdapter = managerRef.get().getCurrentChildAdapter();
                        if (currentAdapter != null) {
                            // countDownFirstGift gives the remaining time after a tick; with
                            // flowers held and FLOWER_GIFT_GID selected, 0 is shown instead.
                            int time = currentAdapter.countDownFirstGift();
                            int flower = currentAdapter.getFirstGiftHave();
                            if (time >= 0 && getBottomLayout(managerRef.get()) != null && getBottomLayout(managerRef.get()).getSendLayout() != null) {
                                if (flower > 0 && getSelectedGift(managerRef.get()) != null && getSelectedGift(managerRef.get()).getGid() == FLOWER_GIFT_GID) {  // 持有鲜花且当前选中鲜花时显示0
                                    getBottomLayout(managerRef.get()).getSendLayout().notifyFlowerTime(0);
                                } else {
                                    getBottomLayout(managerRef.get()).getSendLayout().notifyFlowerTime(time);
                                }
                            }
                            // A positive time reposts in one second. When the countdown ends and
                            // parent page 1 is selected, bag info is requested.
                            if (time > 0) {
                                sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                            } else { // 倒计时结束后按当前状态刷新
                                if (getSelectedParentIndex(managerRef.get()) == 1) {
                                    callRefreshGiftBag(managerRef.get());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
