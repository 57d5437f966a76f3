package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.dialog.SendGiftHintDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import n.f0.a.adapter.GiftGridAdapter2;
import app.live.core.common.PkGiftHelper;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.DomainConfigManager;
import app.live.core.common.util.GiftResourceVersionManager;
import app.util.GiftTabManager;
import app.util.GlideImageLoader;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.live.core.common.util.PriceFormatUtils;
import app.live.core.common.util.SendGiftHintListener;
import app.util.ToastUtils3;
import app.live.core.common.util.UiThreadUtils;
import org.json.JSONObject;

/**
 * Holds the gift panel state for a live room: tabs, pages of 8 gifts, the selection, combo count
 * and popup. It also receives broadcasts and handles clicks.
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {
    private static final int ACTION_SEND = 1;
    /**
     * Static and non-final, so a change here applies to every instance; see restoreDefaultPage.
     */
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";
    private TextView nicknameView;
    public ViewPager2 giftPager;
    private int currentTabIndex;
    private ArrayAdapter<String> nameAdapter;
    private ArrayList<String> tabTitles;
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private TabLayout tabLayout;
    private GiftParentAdapter parentAdapter;
    private GiftBottomLayout bottomLayout;
    private String cachedUrl;
    private PKData pkData;
    private AccountIdentityDialog identityDialog;
    private GiftInfo selectedGift;
    private GiftGridAdapter2 giftAdapter;
    private ComboSuccessCallback comboCallback;
    private GiftInfo currentGift;
    private UserBase currentUser;
    private PkGiftHelper pkHelper;
    private PopupWindow popupWindow;
    private GiftExperienceLayout experienceLayout;
    private FrameLayout containerLayout;
    private String autoSelectId;
    private boolean giftFlag;
    public int comboCount;
    private int defaultPage;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private List<UserBase> userList;
    private List<String> tabNames;
    private long loadedUid;
    private View animatingThumbView;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private ArrayList<GiftInfo> allGifts;
    private FlowerTimerHandler timerHandler;
    private int lastTabIndex;
    private int lastGiftIndex;
    private long lastClickTime;
    private GiftParentAdapter.OnPageSelectListener pageSelectListener;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    private Context context;
    private View rootView;//根布局
    private RoomInfo roomInfo;
    private LiveRoomView2 fragment;

    /**
     * Static accessors like this let code outside the class reach private state and methods.
     */
    public static void callSendSelectedGift(MbLiveGiftManager manager) {
        manager.sendSelectedGift();
    }

    /**
     * The balance toast always shows. Without a "data" object the plain recharge dialog opens.
     * Otherwise diffMoney is passed, or 0 when it is absent, with onRechargeCancel as the cancel
     * callback.
     */
    private void showInsufficientBalance2(Context context, JSONObject json) {
        ToastUtils3.show(context.getString(com.ixvavel.sixninexiu.R.string.yue_not_enough));
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            ZhiFuFastCDialog.Companion.show(context);
            return;
        }
        long diff = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.showWithDiffMoney(context, 0, diff, this::onRechargeCancel);
    }

    public static GiftExperienceLayout getExperienceLayout(MbLiveGiftManager manager) {
        return manager.experienceLayout;
    }

    private void fillGiftTabs() {
        if (context == null || tabNames == null || tabNames.isEmpty() || tabLayout == null) {
            return;
        }

        // Listeners are cleared first so the shared listener is registered exactly once, however
        // often the tabs are rebuilt. It is added before the tabs, so the selection TabLayout
        // makes on the first addTab reaches it.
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
        // The first tab is styled as selected after all tabs exist.
        if (tabLayout != null&&tabLayout.getTabCount()>0) {
            GiftTabManager.INSTANCE.updateTabStyle(context, tabLayout.getTabAt(0),
                    true);

        }
    }

    /**
     * Skips the dialog when the context is gone or its Activity is finishing, since no window can
     * host it then.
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
     * Returns null because the Kotlin callback expects Unit.
     */
    private Unit onGiftInfoLoaded(long requestLongId,int isOnlyUpdateTabGift, GiftInfoResultNew result, String broadcast) {
        // Responses for a uid that is no longer current are dropped. Every path except a
        // successful apply sets giftFlag.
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

    private void setupPopupDismiss() {
        // The popup is dismissed first. The listener is attached only while the outer dismiss
        // listener is still reachable through the soft reference and a popup exists.
        dismissPopup();
        if (dismissListenerRef != null && dismissListenerRef.get() != null && popupWindow != null) {
            popupWindow.setOnDismissListener(() -> onPopupDismissed());
        }
    }

    public static View getGiftView(MbLiveGiftManager manager) {
        return manager.rootView;
    }

    private boolean isSingleGift(GiftInfo giftInfo) {
        // Null counts as a single gift. Only is_multiple equal to "2" marks a multiple one.
        return giftInfo == null || !TextUtils.equals(giftInfo.getIs_multiple(), "2");
    }

    private void updatePkCurrentGift(GiftInfo currentGiftInfo) {
        PkGiftHelper pkHelper = this.pkHelper;
        if (pkHelper != null) {
            pkHelper.setCurrentGift(currentGiftInfo);
        }
    }

    public static LiveRoomView2 getGiftRecordManager(MbLiveGiftManager manager) {
        return manager.fragment;
    }

    private Unit onGiftRequestError(long requestLongId, Integer errorCode, String errorMsg) {
        // An error for a stale uid is ignored, so only the current request can set giftFlag.
        if (requestLongId == getCurrentUid()) {
            giftFlag = true;
        }
        return null;
    }

    private void showAccountIdentity(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        Dialog dialog = this.identityDialog;
        // At most one identity dialog is shown, and calls made while it is showing are ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        identityDialog = AccountIdentityDialog.Companion.showDialog(context, code, msg);
    }

    public static ArrayList getTabTitles(MbLiveGiftManager manager) {
        return manager.tabTitles;
    }

    private void showStorageGiftDialog(final GiftInfo gift, final boolean isStorage, final View view, String message, final boolean isMoreMicRoom) {
        if (context == null || ((Activity) context).isFinishing()) {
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

    private void resetGiftPanel() {
        // Read before selectedGift is cleared, so the decision reflects the panel's state before
        // the reset.
        boolean keepSelection = shouldKeepSelection();
        selectedGift = null;
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
            this.giftAdapter = null;
        }
        dismissGiftPanel(true);
        if (!keepSelection) {
            GiftParentAdapter adapter = parentAdapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                GiftParentAdapter adapter1 = parentAdapter;
                if (adapter1 != null) {
                    int itemCount = adapter1.getItemCount();
                    int tabIndex = currentTabIndex;
                    if (itemCount > tabIndex && tabIndex < parentAdapter.getItemCount()) {
                        resetTabSelection(1);
                    }
                }
            }
        }
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            // Kept selections show the current gift with its combo count, and otherwise the count
            // shown returns to 1. comboCount is reset to 1 only when the selection is not kept.
            if (keepSelection && currentGift != null) {
                this.bottomLayout.getSendLayout().setSelectGiftInfo(currentGift, getSendType(), roomInfo);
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
        if (reference != null) {
            reference.get().onDismiss();
        }
        // Pending timer messages and gift video downloads are cancelled so none of them outlive
        // the panel.
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GiftVideoDownManager.Companion.getInstance().cancelAll();
        autoSelectId = "";
        PlaySvgHelper.Companion.release(context);
    }

    private void showSendGiftHintDialog(GiftInfo gift, final int giftCount, String dstuid, boolean isStorage, View inView,
            boolean showTeenager, long totalPrice, String date, boolean isVoice) {
        // gift must be non-null. The listener receives every send argument, while the dialog
        // itself needs only the count, name and total price.
        new SendGiftHintDialog(context, showTeenager, giftCount, gift.getName(), totalPrice,
                new SendGiftHintListener(this, showTeenager, date, totalPrice, isVoice, gift, giftCount, isStorage, inView, dstuid))
                .show();
    }

    public static List getUserList(MbLiveGiftManager manager) {
        return manager.userList;
    }

    private void startThumbAnimation(View view) {
        if (view == null) {
            return;
        }
        View thumbView = view.findViewById(com.ixvavel.sixninexiu.R.id.gift_thumb);
        if (thumbView == null) {
            return;
        }
        // The previous thumb's animation is cleared so only one thumb animates at a time.
        View previous = animatingThumbView;
        if (previous != null) {
            previous.clearAnimation();
        }
        animatingThumbView = thumbView;
        GiftTabManager.INSTANCE.startThumbAnimation(thumbView);
    }

    public static ArrayAdapter getNameAdapter(MbLiveGiftManager manager) {
        return manager.nameAdapter;
    }

    private void onConfirmSend(boolean isMoreMicRoom, GiftInfo info, boolean isStorage, View view, int choice) {
        // Only choice 1 sends. The single-target path sends to currentUser, which must then be
        // non-null, using the current comboCount.
        if (1 == choice) {
            if (isMoreMicRoom) {
                sendMoreMicGift(info, isStorage, view);
            } else {
                sendGift(info, comboCount, String.valueOf(currentUser.getUid()), isStorage, view);
            }
        }
    }

    // Switches to the named tab (or the backpack tab) and selects the gift with the given id; 8 gifts per page
    private void selectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        List<String> list = tabNames;
        if (list != null && !list.isEmpty() && giftPager != null) {
            int giftIndex = 0;
            // If the gid is not in allGifts, the request falls back to a fixed tab name, and the
            // gift is then searched for only in that tab. tabName must be non-null because equals
            // is called on it below.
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
            // The backpack tab is addressed one page past the named tabs (index tabNames.size()),
            // and its gift is looked up in allGifts rather than in giftsByTab. Example: gift index
            // 19 is selected on page 2, slot 3 (19 / 8 = 2, 19 % 8 = 3).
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
                                        selectGiftPosition(tabIndex, index / 8, index % 8);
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
                // When the layout holds exactly one tab per name, as fillGiftTabs builds it, this
                // check is false for the backpack index, so that page is not switched a second
                // time.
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
                                                selectGiftPosition(tabIndex, giftIndex / 8, giftIndex % 8);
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
            // Runs even when the tab was not found (tabIndex == -1). The count is applied 210 ms
            // later, after the setCurrentItem calls above, not at once.
            if (giftNum != 0) {
                UiThreadUtils.postDelayed(() -> applyGiftNum(giftNum), 210L);
            }
            // autoSelectId is emptied here and in resetGiftPanel on every path through this
            // method.
            autoSelectId = "";
        }
    }

    public static ArrayAdapter setNameAdapter(MbLiveGiftManager manager, ArrayAdapter adapter) {
        manager.nameAdapter = adapter;
        return adapter;
    }

    private void updateNamingGifts() {
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
        }
        ViewPager2 pager = giftPager;
        if (pager != null) {
            ViewPager2 childPager = getChildPager(pager.getCurrentItem());
            if (childPager != null) {
                GridView gridView = getGridView(childPager);
                if (gridView != null) {
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter != null && adapter instanceof GiftGridAdapter2) {
                        // Side effect: the adapter of the grid on screen becomes giftAdapter,
                        // whose selection was cleared just above.
                        List<GiftInfo> gifts = (this.giftAdapter = (GiftGridAdapter2) adapter).getGiftList();
                        if (gifts != null) {
                            Iterator<GiftInfo> iterator = gifts.iterator();
                            // Naming is switched on only if some gift has isNaming == 1. Otherwise
                            // showNaming keeps its previous value.
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                            } while (iterator.next().getIsNaming() != 1);
                            GiftGridAdapter2 namingAdapter = this.giftAdapter;
                            namingAdapter.showNaming = true;
                            namingAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void refreshTabGifts(int onlyUpdateTabGiftIndex) {
        // -1 means no tab. The index must fall within both giftsByTab and the parent adapter. The
        // child adapter update is posted to the UI thread.
        if (context != null && parentAdapter != null && onlyUpdateTabGiftIndex != -1 && onlyUpdateTabGiftIndex < giftsByTab.size()) {
            if (onlyUpdateTabGiftIndex >= parentAdapter.getItemCount()) {
                return;
            }
            ViewPager2 pager = getChildPager(onlyUpdateTabGiftIndex);
            if (pager != null) {
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (adapter != null && adapter instanceof GiftChildAdapter) {
                    GiftChildAdapter childAdapter = (GiftChildAdapter) adapter;
                    if (giftsByTab != null) {
                        UiThreadUtils.post(() -> updateChildAdapter(childAdapter, onlyUpdateTabGiftIndex));
                    }
                }
            }
        }
    }

    public static TextView getNicknameView(MbLiveGiftManager manager) {
        return manager.nicknameView;
    }

    /**
     * Same as resetGiftPanel, except that the panel is not dismissed, autoSelectId is kept, SVG
     * playback is not released, and the outer dismiss listener runs before the bottom layout is
     * updated.
     */
    private void onPopupDismissed() {
        boolean keepSelection = shouldKeepSelection();
        selectedGift = null;
        GiftGridAdapter2 giftAdapter = this.giftAdapter;
        if (giftAdapter != null) {
            giftAdapter.clearSelection();
            this.giftAdapter = null;
        }
        if (!keepSelection) {
            GiftParentAdapter adapter = parentAdapter;
            if (adapter != null && adapter.getItemCount() > 0 && currentTabIndex < parentAdapter.getItemCount()) {
                resetTabSelection(4);
            }
        }
        SoftReference<PopupWindow.OnDismissListener> reference = dismissListenerRef;
        if (reference != null) {
            reference.get().onDismiss();
        }
        GiftBottomLayout bottomLayout = this.bottomLayout;
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            if (keepSelection && currentGift != null) {
                this.bottomLayout.getSendLayout().setSelectGiftInfo(currentGift, getSendType(), roomInfo);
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
        GiftVideoDownManager.Companion.getInstance().cancelAll();
    }

    /**
     * selectedItemView is static, so this writes into whichever cell was selected last.
     * currentGift changes only when isSelect is true, and failures while filling the views are
     * swallowed.
     */
    private void showSelectedGiftInfo(GiftInfo giftInfo, boolean isSelect) {
        if (giftInfo != null) {
            ViewGroup itemView = GiftGridAdapter2.selectedItemView;
            if (itemView != null) {
                try {
                    if (isSelect) {
                        currentGift = giftInfo;
                    }
                    ImageView thumbView = (ImageView) itemView.findViewById(com.ixvavel.sixninexiu.R.id.gift_thumb);
                    TextView nameView = (TextView) GiftGridAdapter2.selectedItemView.findViewById(2131297919);
                    TextView priceView = (TextView) GiftGridAdapter2.selectedItemView.findViewById(com.ixvavel.sixninexiu.R.id.gift_price);
                    if (context != null) {
                        // The thumbnail URL is the base plus gid plus ".png?v=" plus that gid's
                        // resource version. Example: gid 12 ends in "mgift12.png?v=" followed by
                        // the version.
                        String imageUrl = DomainConfigManager.Companion.getInstance().replaceDomain("https://img.gift-cdn.example/resource/mobile/image/gift/mgift")
                                + giftInfo.getGid() + ".png?v=" + GiftResourceVersionManager.Companion.getInstance().getVersion("" + giftInfo.getGid());
                        GlideImageLoader.loadImage(context, imageUrl, thumbView, com.ixvavel.sixninexiu.R.drawable.icon_gift_default);
                    }
                    nameView.setText(giftInfo.getName());
                    // Price 0 shows the free label first, whatever is_diamond says. Otherwise
                    // is_diamond == 1 chooses the first currency label and any other value the
                    // second.
                    if (giftInfo.getPrice() == 0) {
                        priceView.setText("\u514d\u8d39");
                    } else if (giftInfo.getIs_diamond() == 1) {
                        priceView.setText(PriceFormatUtils.formatPrice(giftInfo.getPrice()) + "\u94bb\u77f3");
                    } else {
                        priceView.setText(PriceFormatUtils.formatPrice(giftInfo.getPrice()) + "\u4e5d\u5e01");
                    }
                } catch (Exception e) {}
            }
        }
    }

    public static int callGetSendType(MbLiveGiftManager manager) {
        return manager.getSendType();
    }

    /**
     * Only the first matching gift in each tab is handled, but every tab is scanned, so a gid
     * listed in several tabs is updated in each of them.
     */
    private void updateGiftCountdown(int gid, long remaining) {
        SparseArray<List<GiftInfo>> array = giftsByTab;
        if (array != null && array.size() > 0) {
            for (int tabIndex = 0; tabIndex < giftsByTab.size(); tabIndex++) {
                List<GiftInfo> gifts = giftsByTab.get(tabIndex);
                if (gifts != null && gifts.size() > 0) {
                    for (int giftIndex = 0; giftIndex < gifts.size(); giftIndex++) {
                        if (gifts.get(giftIndex).getGid() == gid) {
                            // Zero clears the discount flag and label on the model itself, so the
                            // state holds even when the cell is not on screen.
                            if (remaining == 0L) {
                                GiftInfo info = gifts.get(giftIndex);
                                info.setIs_discount(0);
                                info.setLtag("");
                            }
                            if (remaining < 300L) {
                                ViewPager2 pager = giftPager;
                                if (pager != null) {
                                    int currentItem = pager.getCurrentItem();
                                    ViewPager2 childPager = getChildPager(currentItem);
                                    // The visible cell is touched only when the gift's tab is the
                                    // current page and its page of 8 is the current child page.
                                    // Example: giftIndex 10 is on child page 1, slot 2.
                                    if (childPager != null && tabIndex == currentItem && giftIndex / 8 == childPager.getCurrentItem()
                                            && childPager.getChildCount() > 0) {
                                        View childAt = childPager.getChildAt(0);
                                        if (childAt instanceof RecyclerView) {
                                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt)
                                                    .getLayoutManager();
                                            // Updated only when exactly one page view is attached
                                            // to the child RecyclerView.
                                            if (layoutManager != null && layoutManager.getChildCount() > 0
                                                    && layoutManager.getChildCount() == 1) {
                                                View pageView = layoutManager.getChildAt(0);
                                                if (pageView != null) {
                                                    GridView gridView = (GridView) pageView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_room_gift_gridview);
                                                    if (gridView != null && gridView.getAdapter() != null) {
                                                        ListAdapter adapter = gridView.getAdapter();
                                                        if (adapter instanceof GiftGridAdapter2 && gifts.size() > 0) {
                                                            ((GiftGridAdapter2) adapter).updateCountdown(giftIndex % 8, remaining);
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

    private void updatePkAnchors() {
        if (pkHelper != null) {
            PKData pkData = this.pkData;
            if (pkData != null) {
                List<PKAnchorInfo> user = pkData.getUser();
                pkHelper.setPkAnchors(user);
            }
        }
    }

    public static TabLayout getTabLayout(MbLiveGiftManager manager) {
        return manager.tabLayout;
    }

    /**
     * DEFAULT_GIFT_POSITION is read as "tab,x,page", and the middle part is unused. With "0,0,-1",
     * tab 0 gets defaultPage -1 and any other tab gets 0. An empty third part leaves defaultPage
     * unchanged. A non-numeric third part makes Integer.valueOf throw.
     */
    private void restoreDefaultPage(int currentTab) {
        String[] parts = DEFAULT_GIFT_POSITION.split(",");
        if (!TextUtils.equals(parts[0], "" + currentTab)) {
            defaultPage = 0;
        } else if (!TextUtils.isEmpty(parts[2])) {
            defaultPage = Integer.valueOf(parts[2]);
        }
    }

    public static int getCurrentTabIndex(MbLiveGiftManager manager) {
        return manager.currentTabIndex;
    }

    private void onSelectGiftTab(String tabName, String gid, int giftNum, boolean isContainsGift) {
        selectGiftTab(tabName, gid, giftNum, isContainsGift);
    }

    private void loadGiftListWithRetry() {
        loadGiftList(3);
    }

    public static int setCurrentTabIndex(MbLiveGiftManager manager, int index) {
        manager.currentTabIndex = index;
        return index;
    }
}
