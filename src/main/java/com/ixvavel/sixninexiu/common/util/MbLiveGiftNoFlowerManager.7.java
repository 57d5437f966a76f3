package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.GiftBannerPopup;
import app.util.BaseBroadcastReceiver;
import app.util.GiftTabManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.util.NoFlowerGiftCallback;
import app.util.CommonUtils;
import app.util.SvgSafeExecutor;
import app.live.core.manager.util.AppNavigator;
import app.util.Logger;
import app.login2.SimpleCallback;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {

    private static final String SWITCH_KEY = "MbLiveGiftNoFlowerManager_Switch";
    private static final String TAG = "MbLiveGiftNoFlowerManager : ";
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
    public static boolean panelFlag;

    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private AccountIdentityDialog identityDialog;
    private GiftInfo currentGiftInfo;
    private GiftInfo selectedGift;
    private VoiceRoomGiftView voiceRoomGiftView;
    private GiftBannerPopup bannerPopup;
    private GiftGridAdapter2 giftAdapter;
    private HashMap<Integer, Disposable> countdownDisposables;
    private ArrayAdapter<String> nicknameAdapter;
    private ArrayList<String> nicknameList;
    private View panelView;
    private TabLayout tabLayout;
    private View topView;
    private View bagEntryView;
    private GiftParentAdapter parentAdapter;
    private List<Integer> pendingIndexes;
    private UserBase currentUser;
    private PopupWindow popupWindow;
    private TextView targetNameView;
    private GiftBottomLayout bottomLayout;
    public ViewPager2 giftPager;
    private String pendingText;
    private int currentTabIndex;
    private PKData pkData;
    private String lastRoomId2;
    private String curCardId;
    private String cardId;
    private boolean isRefreshing;
    private String lastRequestKey;
    private boolean panelInitialized;
    private int giftNumber;
    public int lastParentPosition;
    private int childPosition;
    private int selectedGid;
    private boolean dismissing;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> targetUsers;
    private int pageCount;
    private int pageIndex;
    private String leftMessage;
    private String messageRight;
    private int updateTabIndex;
    private List<String> tabNames;
    private boolean tabsLoaded;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> giftList2;
    private int stockPageIndex;
    private boolean hasSelection;
    private long lastClickTime;
    private VoiceRoomGiftView.Callback voiceGiftCallback;
    private GiftParentAdapter.Listener parentItemListener;
    private int lastPosition;
    private Context context;
    private View rootView;
    private RoomInfo roomInfo;
    private LiveRoomView2 liveRoomView2;
    private SimpleCallback appExecutor;

    /**
     * Counts only mic users that have a userId and are checked; null or empty lists give 0.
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

    private void updateTabState(int index, boolean show, boolean state, String msg) {
        Logger.logDebugTagged("myGiftDataUpdate : ", "change : " + index + " , visible : " + show + " , refresh : " + state + " , msg : " + msg);
        // Index may equal the tab count, which stands for the bag entry; anything larger or
        // negative is ignored.
        if (tabLayout == null || tabLayout.getTabCount() == 0 || index < 0
                || index > tabLayout.getTabCount()) {
            return;
        }
        Logger.logDebugTagged("myGiftDataUpdate : ", "tabCount : " + tabLayout.getTabCount());
        // Indexes in pendingIndexes always show their badge, whatever the caller asked.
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
            // The bag entry's visibility changes only when the popup exists but is hidden, when
            // hiding, or when the pager is not on the page one past the tabs. This keeps it
            // visible while that page is showing.
            if ((popupWindow != null && !popupWindow.isShowing()) || show == false || giftPager.getCurrentItem() != tabLayout.getTabCount()) {
                ViewFitterUtilKt.setVisibleOrHidden(bagEntryView, show);
            }
            if (state) {
                refreshGifts("msg 1");
            }
        }
        // The room badge is 1 if any tab badge or the bag entry is visible, otherwise 0.
        boolean tabVisible = GiftTabManager.INSTANCE.hasVisibleTab(tabLayout);
        boolean bagVisible = bagEntryView != null && bagEntryView.getVisibility() == View.VISIBLE;
        if (liveRoomView2 != null) {
            Logger.logDebugTagged("TheGiftManager : ", "index : " + index + " , visible : " + ((tabVisible || bagVisible) ? true : false) + " , tabVisible : " + tabVisible + " , bagVisible : " + bagVisible);
            liveRoomView2.refreshGiftNew((tabVisible || bagVisible) ? 1 : 0);
        }
    }

    /**
     * Writes the position and returns it unchanged, so it can be used inside an expression.
     */
    public static int setLastPosition(MbLiveGiftNoFlowerManager manager, int position) {
        manager.lastPosition = position;
        return position;
    }

    private String getCurCardId() {
        return curCardId;
    }

    /**
     * The pending entry is cleared before the match check, so even a stale response clears it.
     * Data is applied only if room id, card id and gift id all match the current state. Missing
     * message halves become empty strings.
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
        refreshGiftViews();
        return null;
    }

    /**
     * At most one countdown runs per index; an earlier one under the same index is disposed before
     * the new one starts.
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
                getGiftRewardMap(MbLiveGiftNoFlowerManager.this).put(index, d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                applyGiftCount(MbLiveGiftNoFlowerManager.this, index, aLong);
            }

            // Errors are ignored, so the count keeps its last emitted value.
            @Override
            public void onError(@NonNull Throwable e) {
            }

            // On completion the count is set to 0 before the stored disposable is disposed.
            @Override
            public void onComplete() {
                applyGiftCount(MbLiveGiftNoFlowerManager.this, index, 0L);
                if (getGiftRewardMap(MbLiveGiftNoFlowerManager.this) != null && getGiftRewardMap(MbLiveGiftNoFlowerManager.this).get(index) != null) {
                    ((Disposable) getGiftRewardMap(MbLiveGiftNoFlowerManager.this).get(index)).dispose();
                }
            }
        });
    }

    public static ArrayList getGiftList3(MbLiveGiftNoFlowerManager manager) {
        return manager.giftList2;
    }

    /**
     * Only the grid on the visible page receives download progress.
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
     * ViewPager2 keeps its pages in a RecyclerView as child 0. Returns null until the current page
     * is laid out.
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
     * No current user means the anchor's name is shown. Room types 8 and 10 use the mic or
     * receiver logic below, other types show the current user.
     */
    @Override
    public void updateSendTarget(long uid, String nickname) {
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
            // The given user is added only with a nickname and a uid different from the anchor's,
            // so the anchor is never listed twice.
            if (!TextUtils.isEmpty(nickname) && artistUid != uid) {
                targetUsers.add(new UserBase(uid, nickname));
            }
            if (!TextUtils.isEmpty(nickname)) {
                targetNameView.setText(nickname);
            } else {
                targetNameView.setText(liveRoomView2.getRoomInfo().getNickname());
            }
            // The dropdown names follow targetUsers in the same order.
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
     * Returns the inner pager of the given outer page, or null if that page is not laid out.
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
     * Skipped in landscape. Each returned entry maps a key to a value for applyGiftCombo.
     */
    public void fetchNoFlowerData() {
        if (CommonUtils.isLandscape()) {
            return;
        }
        HttpHelper.ToastOnFailureCallback.getInstance().getGiftExpirTime(MbLiveGiftNoFlowerManager.class, (rewardMap, s) -> {
            SvgSafeExecutor.executeSafely(new Runnable() {
                @Override
                public void run() {
                    // Any exception ends the pass, leaving later entries unapplied.
                    try {
                        if (rewardMap != null && rewardMap.size() > 0) {
                            for (Map.Entry<Integer, Long> entry : rewardMap.entrySet()) {
                                Integer key = entry.getKey();
                                Long value = entry.getValue();
                                applyGiftCombo(MbLiveGiftNoFlowerManager.this, key, value);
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
     * force=false only hides a showing banner. force=true releases it, but only while dismissing
     * is set by refreshRoom.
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
                bannerPopup.hide();
            } else if (force && dismissing) {
                bannerPopup.release();
            }
        }
    }

    /**
     * Each call inflates a new layout and builds a new popup. If inflation fails, popupWindow
     * keeps its previous value.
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
        // A transparent background drawable lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.bottomAnimation);
        popupWindow.update();
        resetGiftIndex();
        bindViews(popupWindow.getContentView());
        showCountdown();
        hideRank();
        // The banner is created once, and only when setShowBannerView(true) was called.
        if (hasSelection && bannerPopup == null) {
            bannerPopup = new GiftBannerPopup(context, liveRoomView2, roomInfo, popupWindow, panelView, rootView, getCurCardId());
        }
    }

    public PKData getPkData() {
        return pkData;
    }

    /**
     * The payload is JSON with tabName, giftId, giftNum and isContainsGift; an empty tabName is
     * ignored.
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

            // Before the panel is ready, the raw payload is kept in lastRequestKey with
            // isRefreshing set, and nothing is shown.
            if (!isPanelReady()) {
                lastRequestKey = data;
                isRefreshing = true;
                showEmpty();
                return;
            } else {
                Logger.logDebugTagged(SWITCH_KEY, tabName);
                long delaytime = 0;
                // Waits 1000 ms when there is no popup yet or the "包裹" tab list is empty,
                // otherwise posts with no delay.
                if (popupWindow == null || (TextUtils.equals("包裹", tabName) && giftList2.isEmpty())) {
                    delaytime = 1000;
                }
                clearGifts();
                // The runnable is posted on the panel view that exists now, not on a later
                // replacement.
                View panelView = this.panelView;
                if (panelView == null) {
                    return;
                }
                panelView.postDelayed(() -> showGiftFromTab(tabName, giftId, giftNum, isContainsGift), delaytime);
            }
        } catch (JSONException e) {
            Logger.logDebugTagged(SWITCH_KEY, "数据错误");
        }
    }

    /**
     * currentUser must be set before this is called.
     */
    @Override
    public void playGiftAnimation(GiftInfo giftInfo, String count, boolean isStock) {
        showComboGift(giftInfo, count, String.valueOf(currentUser.getUid()), isStock);
    }

    @Override
    public void updatePk(PKData pkData) {
        this.pkData = pkData;
    }

    public void sendGiftFromView(final GiftInfo gift, final String count, final boolean isStorage, final View view) {
        sendGift(gift, count, isStorage, view, false);
    }

    /**
     * The loop breaks right after removing from giftList2, so the for-each never advances over the
     * changed list. Only the first entry with a matching gid is touched. A zero count drops the
     * gift and clears the selection if it was selected; any other count just updates the stored
     * number.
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
     * Entries with an empty userId are skipped. The last list entry is moved to the front. It is
     * pre-checked only if no earlier entry was added. micUsers must already exist, since it is
     * cleared before any null check.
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
    public void closePanel() {
        setLoading(true);
    }

    /**
     * The caller's listener is held only softly and may be collected. The popup itself always
     * calls resetGiftSelection on dismiss.
     */
    @Override
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        if (popupWindow != null && dismissListener != null) {
            dismissListenerRef = new SoftReference<PopupWindow.OnDismissListener>(dismissListener);
            popupWindow.setOnDismissListener(MbLiveGiftNoFlowerManager.this::resetGiftSelection);
        }
    }

    @Override
    public int getState() {
        GiftGridAdapter2 adapter2 = getCurrentChildAdapter();
        if (adapter2 != null) {
            return adapter2.getFirstGiftHave();
        }
        return 0;
    }

    @Override
    public void setCurrentUser(UserBase sendObject) {
        currentUser = sendObject;
    }

    /**
     * dismissing stays true across dismiss and setLoading(true), so the banner is released only on
     * this path. The finally block resets the flag even if dismiss throws.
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
     * Keeps the current full card id and replaces only the current one.
     */
    public void setCurCardId(String str) {
        updateCardIds(str, cardId);
    }

    /**
     * A null card id becomes "". Change detection looks only at curCardId, not at the full card
     * id. On change, caches and panel data are reset, and setVolume(-1) runs only for a non-empty
     * id on a ready panel.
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
            resetPanelData();
            if (!TextUtils.isEmpty(this.curCardId) && isPanelReady()) {
                setVolume(-1);
            }
        }
    }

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
     * Rooms are compared by rid as strings, with no room counted as "". A new room resets cached
     * data, and the same room only redraws.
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
            resetPanelData();
        } else {
            refreshGiftViews();
        }
        if (bannerPopup != null) {
            bannerPopup.setCurCardId(curCardId);
            bannerPopup.setRoomInfo(roomInfo);
        }
        // Only gifts of tab 7 or 14 get their send layout refreshed for the new room.
        if (selectedGift != null && (selectedGift.getTab() == 7 || selectedGift.getTab() == 14)) {
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                bottomLayout.getSendLayout().refreshInfo(selectedGift, roomInfo);
            }
        }
    }

    /**
     * msg is a tab name and must match tabNames exactly.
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
     * An updateTabIndex of -1 means there is no tab to update.
     */
    @Override
    public void setFollowState(String handleResult, boolean refresh) {
        if (this.updateTabIndex == -1) {
            return;
        }
        boolean visible = true;
        // Without a popup, no refresh happens. With a hidden popup, refresh happens only when the
        // current tab is the updated one. A showing popup keeps the caller's value.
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
}
