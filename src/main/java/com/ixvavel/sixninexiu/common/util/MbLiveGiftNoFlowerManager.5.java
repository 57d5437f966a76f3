package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.MorningDewDataInfo;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;

import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.db.StealthPermissions;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ApiUrls;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.live.core.common.util.GiftMessageFailureCallback;
import app.live.core.common.util.GiftMessageSuccessCallback;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.RoomInfoHolder;
import app.util.ToastUtils3;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;
import app.banner.GiftBannerPopup;
import t0.a.s0.b;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import org.json.JSONObject;

/*
 * Gift panel of the live room: gift selection and restoring, morning-dew gift updates,
 * tab and list handling, and sending gifts with their response handling.
 */
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {

    public static final String LOG_TAG = "MbLiveGiftNoFlowerManager";
    private static final String SWITCH_KEY = "MbLiveGiftNoFlowerManager_Switch";
    private static final String LOG_PREFIX = LOG_TAG + " : ";
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String CANCEL_TEXT = "取消";

    public static final int FLOWER_GIFT_ID = 2000424;

    private static final int MSG_REFRESH_COUNTDOWN = 0x1;

    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";

    /**
     * Format is "tab,parentPosition,gid". It is static, so it outlives a single manager instance.
     * The default gid of -1 matches no gift.
     */
    private static String lastSelection = "0,0,-1";

    public static boolean isPanelShown;

    private GiftInfo currentGiftInfo;
    private GiftInfo selectedGift;
    private GiftInfo confirmedGift;
    private GiftBannerPopup giftDialog;
    private StealthPermissions dataHolder;
    private View contentView;
    private GiftGridAdapter2 giftAdapter;
    private HashMap<Integer, b> countdownDisposables;
    private GiftSkinAdapter giftSkinAdapter;
    private List<GiftInfo> giftList;
    private ArrayAdapter<String> listAdapter;
    private TabLayout tabLayout;
    private View emptyView;
    private GiftParentAdapter parentAdapter;
    private UserBase currentUser;
    private PopupWindow popupWindow;
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    private HashMap<String, List<GiftInfo>> giftsByTab2;
    private MoreVoiceUserInfo clickedUser;
    private TextView nicknameView;
    private GiftBottomLayout bottomLayout;
    public ViewPager2 giftPager;
    private View contentView2;
    private int currentTabIndex;
    private PKData pkData;
    private String curCardId;
    private int roomType;
    public int selectNum;
    private int giftCounter;
    private int selectedGid;
    private boolean dismissing;
    private List<UserBase> userList;
    private int giftHaveCount;
    private String leftMessage;
    private String messageRight;
    private String lastRoomId;
    private String lastUid;
    private String lastGiftKey;
    private boolean flowerTimerActive;
    private int hasStock;
    private List<String> tabNames;
    private boolean hasAdapter;
    private View dialogView;
    private boolean isSending;
    private int currentPage;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> giftList2;
    private GiftHandler handler;
    private int activeTab;
    private boolean isLoading;
    private long lastClickTime;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener;
    private boolean hasSelection;
    private int lastParentPosition;
    private int lastPageIndex;
    private GiftParentAdapter.OnPageSelectListener parentItemListener;
    private Context context;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;

    /**
     * These static accessors let handlers created by this class, such as the anonymous response
     * handler below, read and change its private state.
     */
    public static List getUserList(MbLiveGiftNoFlowerManager p0) {
        return p0.userList;
    }

    public static ArrayAdapter getListAdapter(MbLiveGiftNoFlowerManager p0) {
        return p0.listAdapter;
    }

    public static ArrayAdapter setListAdapter(MbLiveGiftNoFlowerManager p0, ArrayAdapter p1) {
        return p0.listAdapter = p1;
    }

    public static TextView getTitleView(MbLiveGiftNoFlowerManager p0) {
        return p0.nicknameView;
    }

    public static int getCheckedMicUserCount(MbLiveGiftNoFlowerManager p0) {
        return p0.countCheckedMicUsers();
    }

    public static UserBase setTargetUser(MbLiveGiftNoFlowerManager p0, UserBase p1) {
        return p0.currentUser = p1;
    }

    /**
     * This also clears the static selection fields on GiftGridAdapter2, which are shared by every
     * grid adapter, and puts lastSelection back to its default.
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

    public static TabLayout getTabLayout(MbLiveGiftNoFlowerManager p0) {
        return p0.tabLayout;
    }

    public static int getCurrentTabIndex(MbLiveGiftNoFlowerManager p0) {
        return p0.currentTabIndex;
    }

    public static int setCurrentTabIndex(MbLiveGiftNoFlowerManager p0, int p1) {
        return p0.currentTabIndex = p1;
    }

    /**
     * The tip text and tab index go straight to updateTabVisibility.
     */
    public static void showGiftTip(MbLiveGiftNoFlowerManager p0, int p1, boolean p2, String p3) {
        p0.updateTabVisibility(p1, p2, p3);
    }

    public static View getEmptyView(MbLiveGiftNoFlowerManager p0) {
        return p0.emptyView;
    }

    private void sendGift(final GiftInfo gift, final int giftCount, String dstuid, final boolean isStorage, final View inView, boolean mysteryConfirmed) {
        if (roomInfo == null || gift == null) {
            return;
        }
        // The count is widened to long before multiplying, so large orders cannot overflow int
        // (for example, 10000 × 300000 = 3,000,000,000, which is above 2,147,483,647).
        long allPrice = (long) giftCount * gift.getPrice();

        // The price tip applies only to non-storage sends. When shouldShowPriceTip returns true,
        // this send stops here and no request goes out.
        if (!isStorage && shouldShowPriceTip(gift, giftCount, dstuid, isStorage, inView, allPrice, false))
            return;
        View view = new SoftReference<>(inView).get();

        // inView must not be null, because the remaining-count view is looked up on it before any
        // request is built.
        TextView remainGold = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.gift_num);
        SoftReference<TextView> frarefer = new SoftReference<TextView>(remainGold);
        // A storage send with zero or negative stock stops with a toast and sends no request.
        if (isStorage && gift.getNum() <= 0) {
            ToastUtils3.show("库存道具不足");
            return;
        }

        // The confirmation callback re-enters with mysteryConfirmed set to true, so the dialog is
        // not shown a second time for the same gift.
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

        // isstock is "1" only for storage gifts whose type is not 101. Everything else, including
        // type-101 storage gifts, is sent as "2".
        if (isStorage && gift.getGift_type() != 101) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }

        putCardParams(params);
        // This adds thduid to the shared params before the main request is built, so the SEND_GIFT
        // call below also carries it. The extra request is in addition to the main send, not a
        // replacement for it.
        if (roomType == 19 && clickedUser != null) {
            Logger.logPrint("MBLIVE_GIFT_MANAGER_ROOM_TYPE", "----" + clickedUser);
            params.put("thduid", roomInfo.getArtistuid());
            sendGiftRequest(params, String.valueOf(roomInfo.getArtistuid()), count, roomType);
        }

        GiftSendResponseHandler giftSendResponseHandler = new GiftSendResponseHandler(this, gift, isStorage, frarefer, count);
        httpClient.request(ApiUrls.SEND_GIFT, params, giftSendResponseHandler);

    }

    private void resendConfirmedGift(GiftInfo gift, int giftCount, String dstuid, boolean isStorage, View inView) {
        sendGift(gift, giftCount, dstuid, isStorage, inView, true);
    }

    private void resendStorageGift(GiftInfo gift, String count, boolean isStorage, View inView) {
        sendCountedGift(gift, count, isStorage, inView, true);
    }

    private boolean restoreSelection(ArrayList<GiftInfo> giftList) {
        if (!canRestoreSelection() || giftList == null || giftList.isEmpty()) {
            return false;
        }

        int gid = 0;
        if (selectedGift != null) {
            gid = selectedGift.getGid();
        }
        // The gid comes first from selectedGift, then from the third field of lastSelection. If
        // that field fails to parse, gid stays 0 and restoring is skipped.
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
                // Each page holds 8 gifts. For example, list index 19 gives parent page 2 and slot
                // 3.
                lastParentPosition = i / 8;
                lastPageIndex = i % 8;
                // Written in the same "tab,parent,gid" layout that is parsed above, so the next
                // restore can find the gift again.
                lastSelection = currentPage + "," + lastParentPosition + "," + gid;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(gift, countCheckedMicUsers(), roomInfo);
                    bottomLayout.getSendLayout().setSelectNum(selectNum);
                    bottomLayout.showGiftInfoLayout(true);
                }
                return true;
            }
        }

        // No gift in the list has the gid, so the panel is reset and the info layout is hidden.
        // This keeps a vanished gift from staying shown as selected.
        resetPanelState();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedMicUsers(), roomInfo);
            bottomLayout.showGiftInfoLayout(false);
        }
        return false;
    }

    private void resetGiftIndex() {
        // When saved state exists, only the tab index is restored and the current gift and count
        // are kept. Otherwise everything resets, and the count goes back to 1.
        if (hasSavedState()) {
            currentTabIndex = getSavedTabPosition(currentTabIndex);
            return;
        }
        currentTabIndex = 0;
        selectedGift = null;
        selectedGid = 0;
        selectNum = 1;
    }

    private void refreshSafely() {
        // dismissing is forced to true while dismissPanel runs. The finally block restores the
        // earlier value even if dismissPanel throws.
        boolean previousDismissing = dismissing;
        try {
            dismissing = true;
            dismissPanel(true);
        } finally {
            dismissing = previousDismissing;
        }
    }

    private void refreshTabGift(int onlyUpdateTabGiftIndex) {

        // The index must be valid both in giftsByTab and in the parent adapter, because the tab
        // list and the pager pages can differ in size.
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
        // This finds the selected gid in the tab's fresh list and swaps that entry into the
        // visible grid, leaving other cells untouched.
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
            // Indices above 8 are mapped into the grid page by modulo 8. For example, index 13
            // becomes cell 5.
            if (needToBeReplaceIndex > 8) {
                adaper.replaceItemLater(needToBeReplaceIndex % 8, selectedGift);
            } else {
                adaper.replaceItemLater(needToBeReplaceIndex, selectedGift);
            }

        }

    }

    private void clickGridItem(ViewPager2 pager, int listPosition) {
        GridView grid = findGridView(pager);
        // getChildAt only reaches cells that are currently laid out, so positions at or past the
        // child count are ignored instead of clicked.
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

    private void updateNamingState() {
        // Naming views on the previously held adapter are reset before the adapter for the current
        // page replaces it.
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
                    // One gift still being named is enough to switch the grid into animating mode.
                    // The loop stops at the first match.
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
        refreshPanel();
        return null;
    }

    private void queryGiftInfo() {
        fetchGiftDetail(selectedGift);
    }

    private Unit onMorningDewInfo(MorningDewInfo morningDewInfo) {
        // A response without info or data leaves the panel unchanged.
        if (morningDewInfo == null || morningDewInfo.getData() == null) {
            return null;
        }
        updateMorningDewGift(morningDewInfo.getData());
        return null;
    }

    private void updateMorningDewGift(MorningDewDataInfo morningDewData) {
        if (morningDewData == null) {
            return;
        }
        try {
            if (giftList != null) {
                giftList.clear();
            }
            // The morning-dew gift is always rebuilt as a one-item list from the server data.
            giftList = new ArrayList<>();
            GiftInfo gift = new GiftInfo();
            gift.setGid(morningDewData.getGid());
            gift.setName(morningDewData.getName());
            gift.setHave(morningDewData.getHave());
            // A countdown time is kept only when is_autoincr is 1. Otherwise it is 0, and no
            // countdown tick is scheduled below.
            if (morningDewData.is_autoincr() == 1) {
                gift.setRemaintime(morningDewData.getSecond());
            } else {
                gift.setRemaintime(0);
            }
            giftList.add(gift);

            // The tab tip appears only when the owned count rose since the last update.
            if (gift.getHave() > giftHaveCount) {
                updateTabVisibility(0, true, "33 >>");
            }
            if (AppSettings.getInstance().isGitHotFirstShow()) {
                // This passes the change in owned count. For example, 5 now against 3 before
                // passes 2.
                fragment.refreshGiftNew(gift.getHave() - giftHaveCount);
            }
            giftHaveCount = gift.getHave();
            // The new count is stored so the next update compares against it.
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
                        // Pending ticks are removed first so repeated updates do not stack several
                        // one-second countdowns.
                        handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                    }
                }
            }
            if (handler != null) {
                // The next gift video download starts 1.5 s later, even when no child adapter was
                // found.
                handler.postDelayed(() -> {
                    GiftVideoDownManager.Companion.getInstance().downNextGift();
                }, 1500);
            }
        } catch (Exception e) {
        }
    }

    private void fetchGiftDetail(GiftInfo gift) {
        // Without a room or card id, cached messages are cleared and the query state is reset
        // instead of requesting.
        if (roomInfo == null || TextUtils.isEmpty(getCurCardId())) {
            clearCachedKeys();
            resetQueryState();
            return;
        }
        String roomId = String.valueOf(roomInfo.getRid());
        String targetUid = getCurCardId();
        String giftId = getGiftIdString(gift);
        // While a query is active for the same room, card id and gift, a repeated call sends no
        // new request.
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
     * Unlike sendGift, this path shows no price tip and does no local stock check. Stock errors
     * come back as response codes.
     */
    private void sendGiftByCount(final GiftInfo gift, final String giftCount, String dstuid, boolean isStorage, boolean mysteryConfirmed) {
        if (roomInfo == null || gift == null) {
            return;
        }
        // The check uses selectNum, the panel's chosen count, not the giftCount argument.
        if (gift.getGid() == 2000709 && selectNum > 1) {
            ToastUtils3.show("金主特权每次只需使用1张");
            return;
        }
        if (!mysteryConfirmed && showStealthConfirm(gift, () -> resendGiftByCount(gift, giftCount, dstuid, isStorage))) {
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

        // This follows the same isstock rule as sendGift: "1" only for storage gifts whose type is
        // not 101.
        params.put("isstock", isStorage && gift.getGift_type() != 101 ? String.valueOf(1) : String.valueOf(2));
        putCardParams(params);
        httpClient.request(ApiUrls.SEND_GIFT, params, new JsonResponseHandler<BaseResultInfo>() {

            private void onJumpRoomClick(String rid, LiveCommonDialog dialog, int position) {
                // Position 1 is the confirm button. Only it opens the other room, but the dialog
                // closes for either button.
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
                        // The outcome is read from the body's code field, not from the HTTP
                        // status. 200 means the gift was used.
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
                            // Code 4001 shows a message only for these three gifts. Other gifts
                            // get no message.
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
                                    // An empty rid or "0" means there is no room to jump to, so
                                    // only the server message is shown.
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
                                // Code 9501 shows the message and also sets the stored flag on the
                                // manager.
                                setStoredFlag(MbLiveGiftNoFlowerManager.this, true);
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
                                // Code 9004 closes the current activity.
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

}
