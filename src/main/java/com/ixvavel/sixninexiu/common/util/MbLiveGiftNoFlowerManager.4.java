package com.ixvavel.sixninexiu.common.util;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import n.f0.a.adapter.GiftGridAdapter2;
import app.util.GiftTabManager;
import app.util.BaseBroadcastReceiver;
import app.util.LiveRoomView;
import app.util.SvgSafeExecutor;
import app.util.ViewUtils2;
import app.framework.core.util.helper.LiveBaseInterface;
import app.framework.core.util.helper.AppNavigator;
import app.framework.core.util.helper.RoomHistory;
import app.framework.core.util.helper.ToastUtil2;
import app.framework.core.util.helper.LogUtil;
import app.data.Analytics;
import app.db.StealthPermissions;
import org.json.JSONObject;

/**
 * Gift panel manager – tabs, pager, selection, send logic.
 */
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver
        implements View.OnClickListener, LiveRoomView {
    // "tab,page,gid" of the last selected gift
    private static String selectGiftId = "0,0,-1";
    private GiftInfo selectedGift;
    private GiftInfo confirmedGift;
    private VoiceRoomGiftView voiceRoomGiftView;
    private StealthPermissions dataHolder;
    private GiftGridAdapter2 giftAdapter;
    private RecyclerView giftSkinRecycler;
    private RecyclerView doubleDenierRecycler;
    private GiftSkinAdapter doubleDenierAdapter;
    private GiftSkinAdapter giftSkinAdapter;
    private List<GiftInfo> giftList;
    private ArrayList<String> tagList;
    private View tipView;
    private TextView giftBagText;
    private ConstraintLayout emptyLayout;
    private TabLayout tabLayout;
    private GiftParentAdapter parentAdapter;
    private List<Integer> pendingIndexes;
    private UserBase currentUser;
    private List<Integer> gidList;
    private HashMap<String, List<GiftInfo>> giftsByTab2;
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    private FrameLayout bottomBarLayout;
    private MoreVoiceUserInfo clickedUser;
    private GiftBottomLayout bottomLayout;
    public ViewPager2 giftPager;
    private View contentView2;
    private int currentTabIndex;
    private PKData pkData;
    private boolean isFirstTab;
    private int roomType;
    public int selectNum;
    private int selectedGid;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private int curPageIndex;
    private int giftCounter;
    private List<String> tabNames;
    private boolean hasAdapter;
    private int currentPage;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> giftList2;
    private int activeTab;            // currently selected tab index
    private boolean hasSelection;
    private long lastClickTime;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener;
    private int selectedIndex;
    private int lastPageIndex;
    private GiftParentAdapter.OnPageSelectListener parentItemListener;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    private Context context;
    private View rootView;
    private RoomInfo roomInfo;
    private LiveBaseInterface fragment;

    private void selectGiftView(int savedTabPosition, int retryCount) {
        GridView gridView = findGridView(findPager(savedTabPosition));
        GiftGridAdapter2 adapter = getGiftAdapter(gridView);
        if (gridView != null && adapter != null && gridView.getChildCount() > lastPageIndex) {
            giftAdapter = adapter;
            contentView2 = gridView.getChildAt(lastPageIndex);
            if (safeIsShowing()) {
                // The adapter's selection is shared state, so it is set from the static
                // selectGiftId for whichever adapter is drawing.
                GiftGridAdapter2.selectedGiftId = selectGiftId;
                GiftGridAdapter2.selectedGiftParts = selectGiftId.split(",");
                if (bottomLayout != null) {
                    bottomLayout.showGiftInfoLayout(true);
                }
            } else {
                GiftGridAdapter2.selectedGiftParts = null;
            }
            // Runs only once the grid has a child at lastPageIndex, the position of the last
            // clicked item. While the panel is hidden the shared selection parts are cleared so
            // that a closed panel does not draw a highlight.
            adapter.updateSelection(lastPageIndex, selectNum);
            return;
        }
        // Each retry calls scrollToSelectedGift with one fewer try, so the count always runs out.
        // Starting from 3 gives at most four attempts (3, 2, 1, 0) before the selection is
        // dropped.
        if (retryCount > 0) scrollToSelectedGift(retryCount - 1);
    }

    /**
     * The stored gid is used only when the remembered selection belongs to currentTab. Any other
     * tab resets selectedGid to 0, and an empty gid part leaves it unchanged.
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

    private void buildTabs() {
        if (context != null){
            if (tabNames != null && !tabNames.isEmpty() && tabLayout != null) {
                // Old listeners are removed so that repeated rebuilds do not register the listener
                // twice. It is attached again before the tabs are added, so it also receives the
                // automatic selection of the first added tab.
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
                // The first tab is styled as selected, matching the selection TabLayout gives it
                // when it is added.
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
            // The fragment was cut off above, so a "?" that appears only inside the fragment is
            // not treated as the query.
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
     * Restores the highlight on the remembered gift. It needs selectedGift, a non-negative
     * lastPageIndex and the outer pager, and returns quietly otherwise. Both pagers jump without
     * animation so that the final selection is not made on a page that is still scrolling.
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
            // The inner pager for the tab may not be created yet, so a later attempt is posted
            // while retries remain.
            if (retryCount > 0) SvgSafeExecutor.postDelayed(() -> onScrollRetry(retryCount), 80L);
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
     * A null gift counts as allowed. Only is_multiple "2" limits a gift to a single target.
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

    private void onGiftItemClick(AdapterView<?> parent, View view, int position, int giftClazz, int page, boolean isStorage) {
        if (context == null) {
            return;
        }
        HttpHelper.Companion.getInstance().prepare(GiftInfo.class);
        GiftInfo item = (GiftInfo) parent.getAdapter().getItem(position);
        if (parent.getAdapter() instanceof GiftGridAdapter2) {
            giftAdapter = (GiftGridAdapter2) parent.getAdapter();
        }
        if (item.getGid() == 0) {
            return;
        }
        // A second click on the confirmed gift in the same cell does nothing. confirmedGift is
        // cleared below and set again only at the very end of a full normal selection, so every
        // early return leaves it null and the next click is handled in full.
        if (confirmedGift != null && confirmedGift.getGid() == item.getGid() && contentView2 == view) {
            return;
        }
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
        }
        String dstUid = "";
        // A gift that needs a recharge to unlock never stays selected. Both this panel's state and
        // the adapter's shared selection are reset, the pay dialog opens and the panel is
        // dismissed.
        if (item.getRecharge_is_unlock() == 2) {
            if (selectedGift != null) {
                selectedGift = null;
                contentView2 = null;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(null, getSelectedUserCount(), roomInfo);
                }
                BaseAdapter adapter = giftAdapter;
                if (adapter != null) {
                    GiftGridAdapter2.selectedPosition = -1;
                    GiftGridAdapter2.selectedItem = null;
                    GiftGridAdapter2.selectedGiftId = "";
                    adapter.notifyDataSetChanged();
                }
            }
            ToastUtil2.show(item.getGidrecharge_unlock_txt());
            ZhiFuFastCDialog.Companion.show(context);
            dismiss();
            return;
        }
        GiftVideoDownManager.Companion.getInstance().preDownload("" + item.getGid());
        confirmedGift = null;
        int index = 0;
        // Skin lists, vibration and the click effect run only when the gift changes. Storage gifts
        // never show skin rows.
        if (selectedGift == null || selectedGift.getGid() != item.getGid()) {
            if (!isStorage) {
                // The sub-gift list takes precedence over the double list, and at most one of the
                // two rows is shown. If both are missing or empty, both rows are hidden.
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
            if (dataHolder.isVibrateEnabled()) {
                ((Vibrator) context.getSystemService("vibrator")).vibrate(50L);
            }
            if (item.getShowGray() == 0 || item.getClicktype() == 1) {
                onGiftViewClicked(view);
            }
        }
        selectedGift = item;
        showSelectedGiftInfo(item);
        if (TextUtils.isEmpty(selectedGift.getButton_type()) && bottomBarLayout != null) {
            ViewUtils2.setVisible(bottomBarLayout);
        } else {
            ViewUtils2.setGone(bottomBarLayout);
        }
        contentView2 = view;
        if (selectedGift.getType() == 16) {
            onSpecialTypeGiftSelected();
        } else {
            onNormalTypeGiftSelected();
        }
        // The id is written before the target checks below. A gift that is refused for its targets
        // is therefore still remembered as "tab,page,gid", for example "2,0,1005".
        selectGiftId = new StringBuffer().append(giftClazz + "," + page + "," + selectedGift.getGid()).toString();
        LogUtil.log("\u9001\u793c  selectGiftId \u8bbe\u7f6e");
        // When is_multiple is "2" in a multi-voice room, exactly one receiver must be selected.
        // Zero or more than one shows a toast and stops.
        if (TextUtils.equals("2", selectedGift.getIs_multiple())) {
            BaseRoomInfo baseRoomInfo = roomInfo;
            if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && getSelectedUserCount() > 1) {
                ToastUtil2.showCenter("\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
                return;
            }
            if (baseRoomInfo != null && RoomHistory.isMultiVoiceRoom(baseRoomInfo.getRoomType()) && getSelectedUserCount() == 0) {
                ToastUtil2.showCenter("\u8bf7\u9009\u62e9\u53d1\u9001\u5bf9\u8c61");
                return;
            }
        }
        // A black-gold gift with no stock and a gm url is handled through a web page instead of
        // being sent. Anchors are refused.
        if (selectedGift.getIs_black_gold() == 1 && selectedGift.getGift_num() == 0 && !TextUtils.isEmpty(selectedGift.getGmurl())) {
            if (isAnchor()) {
                ToastUtil2.show("\u4ec5\u7528\u6237\u53ef\u8d60\u9001");
                return;
            }
            BaseRoomInfo baseRoomInfo = roomInfo;
            // The receiver is the clicked user, else the first checked mic user, else the current
            // user. If no uid is found, the method falls through to the normal selection below.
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
        // A special gift with a link url is highlighted, and its page opens only while the room
        // status is 1. The method returns before confirmedGift is set.
        if (!TextUtils.isEmpty(selectedGift.getLink_url()) && selectedGift.getSpecial_gift() == 1) {
            Analytics.onEvent("999326");
            GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                int giftNum = bottomLayout.getSendLayout().getGiftNum();
                adapter.setSelection(selectGiftId, position, giftNum);
            }
            if (isStorage) {
                adapter.selectStorageGift();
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
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (roomType == 19) {
                if (voiceRoomGiftView != null) {
                    voiceRoomGiftView.setSupportMultiTarget(canSendMultiple(item));
                    // With a current user and not all mics checked, the send layout counts a
                    // single target. Otherwise it uses the selected user count.
                    if (voiceRoomGiftView.isCheckedAllMic()) {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, getSelectedUserCount(), roomInfo);
                    } else if (currentUser != null) {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, 1, roomInfo);
                    } else {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, getSelectedUserCount(), roomInfo);
                    }
                } else {
                    bottomLayout.getSendLayout().setSelectGiftInfo(item, getSelectedUserCount(), roomInfo);
                }
            } else {
                bottomLayout.getSendLayout().setSelectGiftInfo(item, getSelectedUserCount(), roomInfo);
            }
        }
        GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            int giftNum = bottomLayout.getSendLayout().getGiftNum();
            adapter.setSelection(selectGiftId, position, giftNum);
        }
        // Remembered so that scrollToSelectedGift and selectGiftView can find this cell again.
        lastPageIndex = position;
        if (isStorage) {
            adapter.selectStorageGift();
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
     * Only these fields are copied. optInt gives 0 and optString gives "" when a key is missing,
     * and a null object yields null.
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

    private void sendGift(GiftInfo sendGiftInfo, String count, String dstUid, boolean isStock) {
        sendGiftByCount(
                sendGiftInfo, count, dstUid, isStock, true);
    }

    /**
     * cur_card_id is always sent. tmp_id is sent only when a card id is present.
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
     * Rejects a result with more tab names than gift lists, since every tab needs a list. Extra
     * gift lists beyond the tab count are still stored.
     */
    private void handleGiftResult(GiftInfoResultNew result, int tabPosition) {
        if (result != null && result.getData() != null) {
            GiftInfoData data = result.getData();
            String gid = data.getFlower_index();
            if (data.getGiftList() == null || data.getTabNameList() == null
                    || data.getTabNameList().size() > data.getGiftList().size()) {
                return;
            }
            giftCounter = data.getTabNameList().size();//总页数
            tabNames = data.getTabNameList();
            // activeTab moves to the tab whose name equals flower_index. If no name matches, the
            // previous activeTab is kept.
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
            // Cleared first so that tabs missing from this result do not keep stale gifts.
            this.giftsByTab.clear();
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
                            // A tab index is added once for each red-dot gift, so it can appear
                            // more than once.
                            if (gift.getIs_show_red_dot() == 1)
                                this.pendingIndexes.add(Integer.valueOf(k));
                            list.add(gift);
                        }
                    }
                    // Only when curPageIndex is 1 does the active tab get extra items at its
                    // front. giftList is used if present; otherwise a built-in entry is added, and
                    // only on the full reloads -1 and -2.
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
            this.giftsByTab2 = data.getSubgiftlist();
            this.cachedGiftMap = data.getDoubledenier();
            // -1 rebuilds the tabs and the pager, -2 refreshes every tab, -3 updates the current
            // tab, and any other value refreshes only that tab index.
            if (tabPosition == -1) {
                buildTabs();
                initGiftPager();
                isFirstTab = false;
            } else if (tabPosition == -2) {
                for (int i = 0; i < giftCounter; i++) {
                    refreshTabGift(i);
                }
                isFirstTab = false;
            } else if(tabPosition==-3){
                updateTabGift(currentTabIndex);
            }else {
                refreshTabGift(tabPosition);
            }

            // gidList remembers which tabs were lit. When a result has no red dots, exactly those
            // tabs are switched off and the list is emptied.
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
}
