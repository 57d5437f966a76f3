package com.ixvavel.sixninexiu.common.util;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.CommonItemDecoration;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.dialog.DiscountGiftDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.live.core.common.GiftDataHelper;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.GiftFlushAction;
import app.util.LiveRoomView;
import app.util.Logger;
import app.util.RoomTypes;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils3;
import app.live.core.common.util.UserBatInfoCallback;
import app.live.core.helper.LiveHelper;
import app.pass.view.GiftListener;
import app.ui.viewpager.ViewPagerUtils;

import t0.a.s0.b;

/**
 * 直播间礼物控制器
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {

    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";

    private static final int ACTION_SEND = 1;

    private static String DEFAULT_GIFT_POSITION = "0,0,-1";

    private Context context;

    private View rootView;

    private TextView countLabel;

    private ConstraintLayout rootLayout;

    private TabLayout tabLayout;

    private View bagView;

    private View tabContainer;

    public TabLayout.OnTabSelectedListener tabSelectedListener;

    public ViewPager2 giftPager;

    private GiftParentAdapter parentAdapter;

    private SparseArray<List<GiftInfo>> giftsByTab;

    private GiftBottomLayout bottomLayout;

    private TextView nicknameView;
    private VoiceRoomGiftView giftView;
    private FrameLayout containerLayout;
    private GiftExperienceLayout experienceLayout;


    private GiftInfo currentGift;

    private GiftInfo selectedGift;

    private List<Integer> pageIndexes;

    private ArrayList<GiftInfo> allGifts;

    private HashMap<String, List<GiftInfo>> giftMapA;

    private HashMap<String, List<GiftInfo>> doubleDenierMap;

    private RecyclerView giftRecycler;

    private RecyclerView doubleDenierRecycler;

    private GiftSkinAdapter giftSkinAdapter;
    private GiftSkinAdapter doubleDenierAdapter;

    private GiftInfo lastGift;

    private boolean isLoading;

    private AccountIdentityDialog identityDialog;

    /**
     * The gift count sent with each gift. It is changed through onSelectNumChanged.
     */
    public int comboCount;

    public static final int GIFT_ID_B = 2001530;

    public static final int FLOWER_GIFT_ID = 2000424;

    private boolean autoPaging;

    private int activeTab;

    private int fallbackPosition;

    private int initialParent;

    private int currentPage;

    private int pagerPosition;

    private int sendMode;

    private GiftParentAdapter.OnPageSelectListener pageSelectListener;

    private GiftParentAdapter.ChildItemClickListener childClickListener;

    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceRoomClickListener;

    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";

    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";

    private HashMap<Integer, b> disposables;

    private int badgeCount;

    private ComboSuccessCallback comboCallback;

    private PKData pkData;

    private GiftGridAdapter2 giftGridAdapter;

    private LiveHelper liveHelper;

    private GiftDataHelper giftDataHelper;

    private GiftHandler giftHandler;

    private UserBase currentUser;

    private MoreVoiceUserInfo clickedUser;

    private ArrayList<MoreVoiceUserInfo> micUsers;

    private List<UserBase> userList;
    private int giftColumn;
    /**
     * Called only when showFlowerGift gets code 200.
     */
    public interface ComboSuccessCallback {
        void onComboSuccess();
    }



    private RoomInfo roomInfo;

    private boolean discountShown;

    /**
     * Sends to the single clicked user only when the voice gift view exists, a user was clicked,
     * "all mic" is not checked and the single-target row is visible. Otherwise the gift goes to
     * the mic users. A null list silently does nothing. An empty list shows a toast.
     */
    private void sendGiftToTargets(GiftInfo gift, boolean isHalf, View target) {
        if (giftView != null && this.clickedUser != null&& !giftView.isCheckedAllMic()&&giftView.isSingleTargetRootVisible()) {
            sendGiftRequest(gift, comboCount, this.clickedUser.getUid(), isHalf, target);
        } else {
            if (micUsers == null) {
                return;
            }
            if (micUsers.size() > 0) {
                // The flower gift is refused with a toast when more than one user is checked, or
                // when no mic gift is checked.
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
     * Puts the outer and inner pagers back on the saved gift without animation. If the inner pager
     * for the parent page is not created yet, it tries again after 80 ms with one retry fewer.
     * With retryCount 3 that is at most three retries, about 240 ms, and at 0 it gives up. Nothing
     * happens without a selected gift, with a negative fallbackPosition, or without a pager.
     */
    private void syncPagerSelection(int retryCount) {
        if (selectedGift == null || fallbackPosition < 0 || giftPager == null) {
            return;
        }
        int parentIdx = resolveSavedParent(giftPager.getCurrentItem());
        if (giftPager.getCurrentItem() != parentIdx) {
            giftPager.setCurrentItem(parentIdx, false);
        }
        ViewPager2 inner = findViewPager(parentIdx);
        if (inner == null) {
            if (retryCount > 0) {
                SvgSafeExecutor.postDelayed(() -> {
                    retrySyncPager(retryCount);
                }, 80L);
            }
            return;
        }
        int childIdx = resolveSavedPosition(inner.getCurrentItem());
        if (inner.getCurrentItem() != childIdx) {
            inner.setCurrentItem(childIdx, false);
        }
        // The item is selected 60 ms after the inner pager is moved, so the child page has time to
        // lay out first. The remaining retryCount is passed on.
        SvgSafeExecutor.postDelayed(() -> {
            selectGiftItem(parentIdx, retryCount);
        }, 60L);
    }

    /**
     * These static relays give outside code access to the private members of a given manager.
     */
    public static void relaySelection(MbLiveGiftManager manager, int tab, boolean visible, String label) {
        manager.updateTabVisible(tab, visible, label);
    }

    /**
     * Only ACTION_SEND is handled, and any other action does nothing. The first flag picks the
     * path that may prompt before sending.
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

    public static View getGiftBagIndicator(MbLiveGiftManager manager) {
        return manager.tabContainer;
    }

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
        // ViewPager2 holds its pages in an internal RecyclerView as its first child. Turning off
        // over-scroll there removes the edge glow at the first and last page.
        View child = giftPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        ViewPagerUtils.setChildAnimationsEnabled(giftPager, false);
        // The existing parent adapter is attached to the newly found pager only while isLoading is
        // set. Otherwise the pager is left without an adapter here.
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
        // On a click, the send layout goes back to the gift saved in lastGift. Otherwise the
        // current gift is saved once, only if nothing is saved yet, before the skin is shown. That
        // way later skin picks do not overwrite the gift to return to.
        doubleDenierAdapter = new GiftSkinAdapter(context, (info, isLast,isClick) -> {
            if(bottomLayout!=null&&bottomLayout.getSendLayout()!=null){
                if(isClick) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(getLastGift(this), getCurrentTabIndex(this), roomInfo);
                }else{

                    if (getLastGift(this) == null) {
                        setLastGift(this, getCurrentGift(this));
                    }
                    bottomLayout.getSendLayout().setSelectGiftInfo(info, getCurrentTabIndex(this), roomInfo);
                }
            }
            return null;
        });
        // The item width is 45% of the screen width, e.g. 1080 px gives 486 px.
        doubleDenierAdapter.setItemWidth((int)(AppGlobals.screenWidth*0.45));
        doubleDenierRecycler.setAdapter(doubleDenierAdapter);

        giftRecycler=root.findViewById(R.id.gift_skin_layout);
        giftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        giftRecycler.addItemDecoration(new CommonItemDecoration(marginLeft, marginRight));
        doubleDenierRecycler.addItemDecoration(new CommonItemDecoration(marginLeft, marginRight));
        // This follows the same lastGift rule as the adapter above, but it applies the gift to the
        // whole panel instead of only the send layout.
        giftSkinAdapter = new GiftSkinAdapter(context, (info, isLast,isClick) -> {
            if(isClick){
                applyGiftInfo(this, getLastGift(this), true);
            }else {

                if (getLastGift(this) == null) {
                  setLastGift(this, getCurrentGift(this));
                }
                applyGiftInfo(this, info, true);
            }
            return null;
        });
        giftRecycler.setAdapter(giftSkinAdapter);

        if (bottomLayout != null) {
            bottomLayout.setGiftBottomListener(new GiftBottomLayout.GiftBottomListener() {
                @Override
                public boolean canShowGiftInfo() {
                    return getGiftPopup(MbLiveGiftManager.this) != null
                            && getGiftPopup(MbLiveGiftManager.this).isShowing();
                }

                @Override
                public void onStockSortSelected(@p1.d.a.d_2 String sortKey) {
                    setStatusText(MbLiveGiftManager.this, sortKey);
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
                        refreshGiftState(MbLiveGiftManager.this);
                    }

                    private Unit reloadPanel() {
                        refreshGiftPanel2(MbLiveGiftManager.this);
                        return null;
                    }

                    @Override
                    public void onGiftChosen(@p1.d.a.d_2 GiftInfo mSendGiftInfo) {
                        // Acts only when a grid cell is selected (selectedPosition not -1). When
                        // the updated count reaches 0 or less, the selection, the send layout and
                        // the loading state are all cleared.
                        if (getGiftGridAdapter(MbLiveGiftManager.this) != null && GiftGridAdapter2.selectedPosition != -1) {
                            setCurrentGift(MbLiveGiftManager.this, mSendGiftInfo);
                            getGiftGridAdapter(MbLiveGiftManager.this).replaceItemLater(GiftGridAdapter2.selectedPosition,mSendGiftInfo);
                            if(mSendGiftInfo.getGift_num()<=0){
                                resetPanelState();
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
                        GiftInfo gift = getCurrentGift(MbLiveGiftManager.this);
                        if(context!=null&&gift!=null&&gift.getGift_type()==101) {
                            new DiscountGiftDialog(context,
                                    gift.getDiscount_card_price(),
                                            gift.getName(),
                                            gift.getGid(),
                                            gift.getZhekou_tag(),
                                            gift.getPrice(),
                                            gift.getDiscount_card_desc(),
                                            new GiftFlushAction(this)).show();
                        }else {
                            Analytics.onEventGlobal("81551");
                            refreshGiftPanel2(MbLiveGiftManager.this);
                        }
                    }

                    @Override
                    public void onPanelHidden() {
                        // The dismiss listener is removed before dismissing, so the popup's own
                        // dismiss handling does not run for this close.
                        if (getGiftPopup(MbLiveGiftManager.this) != null && getGiftPopup(MbLiveGiftManager.this).isShowing()) {
                            getGiftPopup(MbLiveGiftManager.this).setOnDismissListener(null);
                            getGiftPopup(MbLiveGiftManager.this).dismiss();
                        }
                        dismissDialogs();
                    }


                    @Override
                    public void onSelectNumChanged(int selectNum, boolean isAlreadyCharged) {
                        // comboCount changes only when the number differs. When already charged,
                        // the gift info is updated first and the state is refreshed 200 ms later
                        // instead of at once. The experience layout is updated in every case.
                        if (comboCount != selectNum) {
                            comboCount = selectNum;
                            if (!isAlreadyCharged) {
                                refreshGiftState(MbLiveGiftManager.this);
                            }
                        }
                        if (isAlreadyCharged) {
                            updateGiftInfo(MbLiveGiftManager.this);
                            SvgSafeExecutor.postDelayed(() -> {
                                refreshState();
                            }, 200);
                        }
                        experienceLayout.addExperience(getCurrentGift(MbLiveGiftManager.this), roomInfo, comboCount,
                                getCurrentTabIndex(MbLiveGiftManager.this));
                    }

                    public  Unit reloadPanelUnit(){
                        reloadPanel();
                        return null;
                    }
                });

            }

        }
        experienceLayout.initExperience();

        // The voice gift view is reused across calls, so the container is emptied first. Adding a
        // view that still has a parent would throw.
        if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType())) {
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

    public static TextView getGiftBagText(MbLiveGiftManager manager) {
        return manager.countLabel;
    }

    private void loadGiftList2() {
        // User bag info is requested only when initialParent is 1.
        if (initialParent == 1) {
            HttpHelper.Companion.getInstance().getUserBatInfo(MbLiveGiftManager.class, new UserBatInfoCallback(this));
        }
    }

    // Stores the reminder dates, then sends the gift
    private Unit onGiftHintConfirmed(boolean isFirstGiftHint, String today, long allPrice, boolean isVoice,
            GiftInfo giftInfo, int count, boolean isStorage, View view, String dstuid, Boolean noMoreReminder) {
        // On the first-hint path, today's date is stored as shown. The price date is stored only
        // when allPrice is above 1,000,000. noMoreReminder is unboxed here, so it must be non-null
        // on this path.
        if (isFirstGiftHint) {
            AppPreferences.getInstance().setTodayTime(today);
            if (allPrice > 1000000L) {
                AppPreferences.getInstance().setPriceTodayTime(today);
            }
            if (noMoreReminder) {
                AppPreferences.getInstance().setFirstGiftReminder(0);
            }
        } else {
            // The other hint is the price hint, so only its date is recorded.
            AppPreferences.getInstance().setPriceTodayTime(today);
        }
        // Voice rooms go through the multi-target send with the count as text. Other rooms send
        // straight to dstuid.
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
     * Returns 0 when no user is logged in.
     */
    private long getCurrentUid() {
        if (AppGlobals.currentUser == null) {
            return 0;
        }
        return AppGlobals.currentUser.getUid();
    }

    /**
     * Only entries with a non-empty userId that are checked are counted. A null or empty list
     * gives 0.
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
        manager.updateNamingState();
    }

    // sets send count
    private void changeSendNum(int count) {
        // This does nothing until the bottom layout and its send layout exist.
        if (bottomLayout != null&&bottomLayout.getSendLayout()!=null) {
            bottomLayout.getSendLayout().changeNum(count, false);
        }
    }

    /**
     * Returns the stored value so the call can be used as an expression.
     */
    public static boolean setDiscountShown(MbLiveGiftManager manager, boolean v) {
        manager.discountShown = v;
        return v;
    }



    public static void relayItemClick(MbLiveGiftManager manager,
                                      AdapterView adv,
                                      View v,
                                      int group,
                                      int item,
                                      int pos,
                                      boolean ignoreBell) {
        manager.onGiftItemClick(adv, v, group, item, pos, ignoreBell);
    }

    /**
     * SparseArray.get returns null for a tab with no entry, so the adapter then receives null.
     */
    private void setChildData(GiftChildAdapter adapter, int key) {
        adapter.setNewData(this.giftsByTab.get(key));
    }

    public static RoomInfo getRoomInfo2(MbLiveGiftManager manager) {
        return manager.roomInfo;
    }

    private long getCurrentUidPlaceholderGuard() {
        return getCurrentUid();
    }

    /**
     * Returns the stored position so the call can be used as an expression.
     */
    public static int setPagerPosition(MbLiveGiftManager manager, int position) {
        manager.pagerPosition = position;
        return position;
    }

    /**
     * Each retry lowers the count by one, so syncPagerSelection always stops once it reaches 0.
     */
    private void retrySyncPager(int retryCount) {
        syncPagerSelection(retryCount - 1);
    }

    public static ArrayList getSortedGifts(MbLiveGiftManager manager) {
        return manager.allGifts;
    }

    /**
     * Returns true when a hint dialog was shown instead of sending, so the caller must stop. Hints
     * apply only to non-anchor users, priced gifts, and wealth levels below the stored reminder
     * level.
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
                if (skinId < requiredSkinId) {
                    // The first-gift hint is shown at most once per day. The stored date must
                    // differ from today, and both the user flag and the stored hint flag must be
                    // 1.
                    if (!TextUtils.equals(todayTime, currentTime) && giftFlag == 1
                            && AppPreferences.getInstance().getShowTeenGiftHint() == 1) {
                        showSendGiftHint(giftInfo, comboCount, blockInfo, extraFlag, anchorView, true, balance, currentTime, ignoreScreen);
                        return true;
                    }
                    // Checked only when the first-gift hint was not shown. For a large amount the
                    // stored price date must differ from today, and 1,000,000 itself already
                    // counts.
                    if (!TextUtils.equals(balanceTimeStr, currentTime) && balance >= 1000000) {
                        showSendGiftHint(giftInfo, comboCount, blockInfo, extraFlag, anchorView, false, balance, currentTime, ignoreScreen);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void showFlowerGift(@Nullable GiftInfo giftInfo) {
        // Nothing is sent without room info or a gift. currentUser must be set here because its
        // uid is read without a check.
        if (roomInfo== null||giftInfo == null){
            return;
        }
        HttpHelper.Companion.getInstance().sendComboGift(BaseLiveCommonFragment.class, giftInfo, roomInfo.getRid(),
                String.valueOf(currentUser.getUid()), (code, jsonObject) -> {
                    Logger.log("content 200"+code);
                    // Only the listed codes are handled and any other code is ignored. The combo
                    // callback runs only on 200, and context is checked before every use except
                    // the exit case.
                    switch (code) {
                        case 200:
                            if (comboCallback != null) {
                                comboCallback.onComboSuccess();
                            }
                            break;
                        case 4202:
                            if (context != null) {
                                handleSendResult(MbLiveGiftManager.this, context, jsonObject);
                            }
                            break;
                        case 9003:
                        case 9002:
                            if (context != null) {
                                showGiftHint(MbLiveGiftManager.this, context, String.valueOf(code), jsonObject.optString("message"));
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


}
