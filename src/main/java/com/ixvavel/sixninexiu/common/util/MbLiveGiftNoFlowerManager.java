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
import app.util.LiveRoomView2;
import app.util.ToastUtils3;
import app.db.StealthPermissions;
import app.login2.SimpleCallback;
import org.json.JSONObject;
import t0.a.s0.b;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {


    public static final String LOG_TAG = "MbLiveGiftNoFlowerManager";
    private static final String SWITCH_KEY = LOG_TAG + "_" + "Switch";
    private static final String LOG_PREFIX = LOG_TAG + " : ";
    private static final String CUR_CARD_ID_KEY = "cur_card_id";
    private static final String TMP_ID_KEY = "tmp_id";

    private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
    private static final String CANCEL_TEXT = "取消";
    private static final String CONFIRM_TEXT = "赠送";

    public static final int FLOWER_GIFT_ID = 2000424;
    public static final int FLOWER_GIFT_GID = 2001530;
    private static final int MSG_REFRESH_COUNTDOWN = 1;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
    //上次layout选中的tab和礼物
    private static String lastSelection = "0,0,-1";
    public static boolean isPanelShown;

    private Context context;
    private GiftHandler handler;

    private View panelView;

    private FrameLayout bottomBarLayout;

    private SparseArray<List<GiftInfo>> giftsByTab;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    private RecyclerView giftSkinRecycler;
    private RecyclerView doubleDenierRecycler;
    private TextView nicknameView;
    private TextView giftBagText;
    private View bagEntryView;
    private TabLayout tabLayout;
    public ViewPager2 giftPager;
    private View emptyLayout;
    private TextView noFlowerRelationLeftTv;
    private TextView noFlowerRelationRightTv;
    private View contentView2;
    private View emptyView;
    private ConstraintLayout contentLayout;
    private GiftSkinAdapter giftSkinAdapter;

    private boolean isFlowerSelected;
    private GiftInfo selectedGift;
    private boolean isRefreshing;

    private String cardId;

    private String lastRequestKey;
    private String lastRoomId;



    private String curCardId2;
    private String tipMessage;
    private String lastRoomId2;

    private boolean isLoading;

    private PKData pkData;
    private GiftSkinAdapter doubleDenierAdapter;

    private String curCardId;
    private List<GiftInfo> giftList;
    private GiftGridAdapter2 giftAdapter;
    private GiftParentAdapter parentAdapter;

    private int roomType;
    private String lastGiftKey;
    private int currentPage;
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;
    private SimpleCallback appListener;
    private GiftBottomLayout bottomLayout;
    private VoiceRoomGiftView voiceRoomGiftView;
    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener clickListener;
    private int lastPageIndex;
    private GiftParentAdapter.ChildItemClickListener childClickListener;
    private GiftParentAdapter.OnPageSelectListener parentItemListener;
    private GiftExperienceLayout experienceLayout;
    private GiftInfo currentGiftInfo;
    private UserBase currentUser;
    private View rootView;
    private boolean isBlocked;
    private String messageRight;
    private String leftMessage;
    private boolean isFirstTab;

    private AccountIdentityDialog identityDialog;
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    private HashMap<String, List<GiftInfo>> tabGiftMap;
    private ArrayAdapter<String> listAdapter;
    private ArrayList<String> cachedList;
    private List<String> tabNames;
    private int currentTabIndex;
    private long lastClickTime;
    private MoreVoiceUserInfo clickedUser;
    private ArrayList<GiftInfo> giftList2;
    private int giftCounter;
    private List<Integer> gidList;
    private StealthPermissions dataHolder;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> userList;
    private GiftBannerPopup giftDialog;
    private GiftInfo confirmedGift;
    private boolean isSending;
    private int activeTab;
    public int selectNum;
    private int selectedGid;
    private int lastParentPosition;

    private int hasStock;
    private int giftHaveCount;
    private List<Integer> pendingIndexes;
    private boolean hasSelection;

    private HashMap<Integer, b> countdownDisposables;

    private boolean hasAdapter;
    private boolean flowerTimerActive;

    private int lastHaveCount;

    private boolean dismissing;
    private PopupWindow popupWindow;
    private int curPageIndex;
    private MbLiveGiftManager.ComboSuccessCallback comboCallback;
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private View contentView;
    private int panelYOffset;

    public MbLiveGiftNoFlowerManager(Activity act, final View root, RoomInfo roomInfo, LiveRoomView2 fragment) {
        // With no room, the card id becomes "".
        this(act, root, roomInfo, fragment, roomInfo == null ? "" : roomInfo.getCurCardId());
    }

    public static GiftParentAdapter getParentAdapter(MbLiveGiftNoFlowerManager manager) {
        return manager.parentAdapter;
    }

    /**
     * The pending entry is cleared for every event. The view refreshes only when the room, the
     * card and the selected gift all match. With no gift selected, getGiftIdString gives "", so an
     * event with an empty gid also matches.
     */
    private Unit onRoomSelectionChanged(String rid, String cardId, String gid, Integer count, String source) {
        clearPendingIfMatch(rid, cardId, gid);
        if (roomInfo != null &&
                TextUtils.equals(rid, String.valueOf(roomInfo.getRid())) &&
                TextUtils.equals(cardId, getCurCardId()) &&
                TextUtils.equals(gid, getGiftIdString(selectedGift))) {
            clearCachedKeys();
            refreshSelectionView();
        }
        // This is a Kotlin Unit callback, so null stands in for Unit.
        return null;
    }

    public static boolean isFlowerTimerActive(MbLiveGiftNoFlowerManager manager) {
        return manager.flowerTimerActive;
    }

    /**
     * roomInfo must be non-null here, because the room type is read from it.
     */
    private void sendGiftRequest(NSRequestParams params, String anchorStr, String giftNum, int roomType) {

        params.put("anchorStr", anchorStr);
        params.put("giftNum", giftNum);
        params.put("roomType", roomInfo.getRoomType());
        // cur_card_id 和 tmp_id 不随本次请求发送，请求后再放回
        String curCardId = params.getValue("cur_card_id");
        String tmpId = params.getValue("tmp_id");
        if (curCardId != null) {
            params.remove("cur_card_id");
        }
        if (tmpId != null) {
            params.remove("tmp_id");
        }
        // The request goes out while both keys are absent from params.
        HttpHelper.Companion.getInstance().setVoiceGift(MbLiveGiftNoFlowerManager.class, params);
        // Only keys that were present are put back, so the caller's params object ends up with the
        // same card and tmp keys it had before the call.
        if (curCardId != null) {
            params.put("cur_card_id", curCardId);
        }
        if (tmpId != null) {
            params.put("tmp_id", tmpId);
        }

    }

    /**
     * Returns the value written, so the call can be used as an expression.
     */
    public static boolean setFlowerTimerActive(MbLiveGiftNoFlowerManager manager, boolean active) {
        manager.flowerTimerActive = active;
        return active;
    }

    private void sendStealthConfirmedGift(GiftInfo info) {
        requestSendGift(info, true);
    }

    private boolean hasSelectedGift() {
        return isPanelReady() && selectedGift != null;
    }

    public static void callRestoreSelectedGid(MbLiveGiftNoFlowerManager manager, int currentTab) {
        manager.restoreSelectedGid(currentTab);
    }

    /**
     * Returns "" for a null gift or a gid of 0 or less. A gid of 2000424 gives "2000424".
     */
    private String getGiftIdString(GiftInfo giftInfo) {
        return giftInfo != null && giftInfo.getGid() > 0
                ? String.valueOf(giftInfo.getGid()) : "";
    }

    private boolean isStealthViewer(GiftInfo giftInfo) {
        UserBase user = AppGlobals.currentUser;
        // Any one of the three stealth flags equal to 1 is enough. giftInfo is only checked for
        // null.
        return roomInfo != null && giftInfo != null && user != null
                && (user.getStealthState() == 1 || user.getStealthCard() == 1 || user.getIs_stealth() == 1);
    }

    public static void callStartCountdown(MbLiveGiftNoFlowerManager manager, int a, long time) {
        manager.startCountdown(a, time);
    }

    /**
     * Returns true when a tip dialog is shown and takes over the send. Tips apply only to
     * non-anchor users whose wealth level is below the configured threshold, and only for gifts
     * with a positive price.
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
            // The first-gift tip wins over the large-total tip. Each tip compares its own stored
            // day string with today's, so each shows at most once a day.
            if (userLevel < reminderLevelThreshold) {
                if (!TextUtils.equals(lastTime, todayDate) && firstGiftFlag == 1 &&
                        AppPreferences.getInstance().getShowTeenGiftHint() == 1) {
                    showPriceTipDialog(gift, count, dstuid, isStorage, inView, true, allPrice, todayDate, isVoice);
                    return true;
                }
                // The total must be at least 1000000. A total of 999999 sends with no tip.
                if (!TextUtils.equals(reminderTime, todayDate) && allPrice >= 1000000L) {
                    showPriceTipDialog(gift, count, dstuid, isStorage, inView, false, allPrice, todayDate, isVoice);
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Used when the selection is cleared. The current gift and count are kept on the send bar only
     * if a gift was selected while the panel was ready. Otherwise the count goes back to 1.
     */
    private void resetGiftSelection() {
        // This is evaluated before refreshSafely, so the branches below act on the state at entry.
        boolean panelReady = hasSelectedGift();
        currentGiftInfo = null;
        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
            giftAdapter = null;
        }
        refreshSafely();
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

        if (dismissListenerRef != null) {
            dismissListenerRef.get().onDismiss();
        }
        if (handler != null) {
            // A null token removes every pending message, including the countdown refresh.
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().clearQueues();
        // lastRoomId2 is cleared and queued SVG playback is started here, which onPopupDismiss
        // does not do.
        lastRoomId2 = "";
        PlaySvgHelper.INSTANCE.launchPendingPlay(context);
    }

    /**
     * The toast always shows. The fast-pay dialog opens only when the response has a "data"
     * object. A missing diffMoney is read as 0.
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
     * Unlike showBalanceNotEnough, a missing "data" still opens the plain pay dialog. With data,
     * the ranking view is hidden through the dialog's callback.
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
        manager.updateGiftCount(gid, total);
    }

    /**
     * Reads field 1 of lastSelection, e.g. "2,5,-1" gives 5. If that field is negative or cannot
     * be parsed, lastParentPosition is used when it is 0 or more, otherwise defaultCount.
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
     * Only res == 1 (confirm) sends. A single-target send uses currentUser's uid, so currentUser
     * must be set before the dialog is shown.
     */
    private void onGiftDialogResult(boolean isMoreMicRoom, GiftInfo gift, boolean isStorage, View view, int res) {
        if (1 == res) {
            if (isMoreMicRoom) {
                sendMoreMicGift(gift, isStorage, view);
            } else {
                sendGiftOneKey(gift, selectNum, String.valueOf(currentUser.getUid()), isStorage, view);
            }
        }
    }

    /**
     * A dialog cannot be attached to a finishing activity, so nothing is shown and nothing is
     * sent.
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
     * Returns null for an empty value or fewer than three fields, e.g. "3,1".
     */
    private String[] getSavedTabState() {
        if (TextUtils.isEmpty(lastSelection)) {
            return null;
        }
        String[] parts = lastSelection.split(",");
        return parts.length >= 3 ? parts : null;
    }

    private void resetPopupDismissListener() {
        // The gifts are cleared on every call, even when no dismiss listener gets installed.
        clearGifts();
        if (dismissListenerRef == null || dismissListenerRef.get() == null || popupWindow == null) {
            return;
        }
        // The listener is installed only when a caller-supplied listener is still alive and a
        // popup exists.
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
    }

    public static void callShowErrorMessage(MbLiveGiftNoFlowerManager manager, Context context, String code, String msg) {
        manager.showErrorMessage(context, code, msg);
    }

    /**
     * Reads field 0 of lastSelection. If it is missing, unparsable or negative, the order is:
     * currentPage when the panel is ready, then currentTabIndex when it is 0 or more, then
     * defaultPosition.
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
        if (isPanelReady()) {
            return currentPage;
        }
        return currentTabIndex >= 0 ? currentTabIndex : defaultPosition;
    }

    /**
     * Same reset as resetGiftSelection, but the outer dismiss listener is notified before the send
     * bar is updated.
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

    private void notifyGiftSelected(GiftInfo giftInfo) {
        if (giftDialog != null) {
            giftDialog.setCurrentGift(giftInfo);
        }
    }

    public static GiftInfo getSelectedGift(MbLiveGiftNoFlowerManager manager) {
        return manager.selectedGift;
    }

    private String getCardId() {
        return cardId;
    }

    /**
     * Returns true only when the confirmation dialog is shown. In that case the action runs later,
     * and only if the user confirms (which == 1). Returns false for a non-stealth user, a context
     * that is not an Activity, or an activity that is finishing or destroyed. No dialog is shown
     * in those cases and the action is not run.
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

    private void refreshGiftList() {
        retryScrollToGift();
    }

    private void onGiftDeselected(GiftInfo giftInfo) {
        refreshSelectionView();
    }

    public static GiftInfo setSelectedGift(MbLiveGiftNoFlowerManager manager, GiftInfo info) {
        manager.selectedGift = info;
        return info;
    }
}
