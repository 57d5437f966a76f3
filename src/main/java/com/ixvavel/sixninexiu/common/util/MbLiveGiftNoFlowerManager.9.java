package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.NamingData;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import n.f0.a.adapter.GiftGridAdapter2;
import app.event.EventManager;
import app.banner.GiftBannerPopup;
import app.util.BaseBroadcastReceiver;
import app.live.core.util.gift.LiveBaseInterface;
import app.util.LiveRoomView;
import app.live.core.util.gift.NoFlowerGiftCallback;
import app.util.NoFlowerGiftCallback2;

/**
 * Gift panel manager for a live room. It reacts to broadcast actions by their action string and
 * forwards gift sends to shared helpers.
 */
public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {

    private Context context;
    private View rootView;
    private GiftBottomLayout bottomLayout;
    private View contentView2;
    private GiftHandler handler;
    private PopupWindow popupWindow;
    private List<Integer> gidList;
    private GiftParentAdapter parentAdapter;

    private SparseArray<List<GiftInfo>> giftsByTab;
    private HashMap<String, List<GiftInfo>> cachedGiftMap;
    private GiftGridAdapter2 giftAdapter;
    private boolean hasSelection;
    private GiftInfo selectedGift;
    private GiftInfo confirmedGift;
    private RoomInfo roomInfo;
    private UserBase currentUser;
    private GiftBannerPopup giftDialog;
    private boolean isFirstTab;
    private String lastRoomId2;
    private String curCardId;
    private boolean isFlowerSelected;
    public static boolean isPanelShown;
    private String cardId;
    private ArrayList<GiftInfo> giftList2;
    private HashMap<String, List<GiftInfo>> giftsByTab2;
    private int roomType;
    private boolean isBlocked;
    private String lastRequestKey;
    private LiveBaseInterface fragment;
    private PKData pkData;

    /**
     * Delegates to the fuller constructor, passing an empty string as the last argument.
     */
    public MbLiveGiftNoFlowerManager(Activity act, final View root, RoomInfo roomInfo, LiveBaseInterface fragment, String curCardId) {
        this(act, root, roomInfo, fragment, curCardId, "");
    }

    @Override
    public void loadGiftsIfEmpty() {
        // Skips loading while the hosting activity is finishing, so a late request is not started
        // for a closing screen.
        Context ctx = context;
        if (ctx != null && ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        // Requests the full list (index -1) only when no tab data is held yet.
        if (giftsByTab == null || giftsByTab.size() == 0) {
            setVolume(-1);
        }
    }

    @Override
    public void setVolume(int changeIndex) {
        // Only a full reload (-1) with no local gift data counts as a cache check. isBlocked then
        // stops a second such request from going out while the flag stays set.
        boolean checkCachedData = changeIndex == -1 && !hasLocalGiftData();
        if (checkCachedData && isBlocked) {
            return;
        }
        // The isRequestBlocked() check runs before isBlocked is set, so a refused request leaves
        // the flag unchanged.
        if (isRequestBlocked()) {
            return;
        }
        if (checkCachedData)
            isBlocked = true;

        HttpHelper.Companion.getInstance().getAllGiftListByTag(GiftInfoResultNew.class, roomInfo, new NoFlowerGiftCallback(this, checkCachedData, changeIndex), new NoFlowerGiftCallback2(this, checkCachedData), getCurCardId());
    }

    @Override
    public void setMuted(boolean needRefresh) {
        // Passing true also clears the flower selection. Passing false keeps it.
        this.isFirstTab = needRefresh;
        if (needRefresh) {
            isFlowerSelected = false;
        }
    }

    @Override
    public void onReceive(String a, int type, Bundle bd) {
        super.onReceive(a, type, bd);
        switch (a) {
            case "action_select_gift_download":
                if (bd != null) {
                    String giftId = bd.getString("giftId");
                    int state = bd.getInt("state", 0);
                    int progress = bd.getInt("progress", 0);
                    // Progress in state 2 is dropped while the popup exists but is hidden. With no
                    // popup at all, it is still applied.
                    if (state == 2 && popupWindow != null && !popupWindow.isShowing()) {
                        return;
                    }
                    updateDownloadProgress(state, giftId, progress);
                }
                break;
            case "action_closeing_liveroom":  //正在退出房间
                //注意移除队列中的所有消息
                if (handler != null) {
                    // Passing null removes every pending callback and message, so none run after
                    // the room closes.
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
                    // Ignores naming updates for any gift other than the selected one. The gid is
                    // compared as a string.
                    if (data == null || selectedGift == null || !TextUtils.equals(data.getGid(), String.valueOf(selectedGift.getGid()))) {
                        return;
                    }
                    String lastUid = data.getLastCount();
                    String namingName = data.getNamIngName();
                    String namIngheadimage = data.getNamIngheadimage();
                    String lastNamingUid = data.getNameIngUid();
                    // The old naming uid is read before it is overwritten, so the bind below can
                    // tell whether the naming holder changed.
                    String uid = selectedGift.getNameIngUid();
                    selectedGift.setIsNaming(data.isNaming());
                    selectedGift.setLastCount(lastUid);
                    selectedGift.setNameIngUid(lastNamingUid);
                    selectedGift.setNamIngCount(data.getNamIngCount());
                    selectedGift.setNamIngName(namingName);
                    selectedGift.setNamIngheadimage(namIngheadimage);
                    selectedGift.setNameIngIsSelf(data.getNameIngIsSelf());
                    if (contentView2 != null) {
                        // Wraps contentView2 in a fresh holder and binds at the adapter's static
                        // selected position.
                        GiftGridAdapter2.GiftViewHolder viewHolder = new GiftGridAdapter2.GiftViewHolder(contentView2);
                        if (giftAdapter != null) {
                            giftAdapter.bindNamingView(viewHolder, GiftGridAdapter2.selectedPosition, selectedGift, TextUtils.equals(lastNamingUid, uid) ? false : true);
                        }
                    }
                }
                break;
            case "action_one_key_send_gift_to_naming":
                if (bd != null) {
                    // Sends to the current user's own uid, so currentUser must be set here. A
                    // missing lastCount reads as 0.
                    sendGiftOneKey((GiftInfo) bd.getSerializable("giftInfo"), bd.getInt("lastCount"), String.valueOf(currentUser.getUid()), false, contentView2);
                }
                break;
        }
    }

    public void sendGiftOneKey(final GiftInfo gift, final int giftCount, String dstuid, final boolean isStorage, final View inView) {
        performOneKeySend(gift, giftCount, dstuid, isStorage, inView, false);
    }

    @Override
    public void sendGift(final GiftInfo gift, final String count, String dstuid, boolean isStock) {
        performSendGift(gift, count, dstuid, isStock, false);
    }

    public void confirmSendGift(final GiftInfo gift, boolean isStorage, View view) {
        // this gift's value is shared among the room owner and admins, so ask before sending
        if (gift.getGid() == 2000084) {
            showSendConfirmDialog(gift, isStorage, view,
                    "\u8be5\u793c\u7269\u4ef7\u503c\u7531\u623f\u4e3b\u548c\u7ba1\u7406\u4eec\u5e73\u5747\u5206\u914d\uff0c\u60a8\u662f\u5426\u786e\u5b9a\u8d60\u9001\uff1f",
                    true);
        } else {
            // All other gifts are sent without a confirmation prompt.
            sendGiftDirectly(gift, isStorage, view);
        }
    }

    @Override
    public void selectMicUser() {
        if (fragment != null && fragment.getRoomInfo() != null) {
            VoiceMicInfo voiceMicInfo = fragment.getRoomInfo().getVoiceMicInfo();
            if (voiceMicInfo != null) {
                // The receiver is changed only when the room has voice mic info. Otherwise the
                // current receiver stays.
                setGiftReceiver(Long.valueOf(voiceMicInfo.getMicUid()), voiceMicInfo.getMicNickname());
            }
        }
    }

    @Override
    public void unregisterReceiver() {
        // Unregisters only when registerReceiver() returns true.
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    @Override
    public void showRank() {
        if (giftDialog != null)
            giftDialog.dismiss();
        // Clears the PK data together with closing the dialog.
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
            // Returns null when the grid is null or holds any other adapter type.
            if (adapter != null && adapter instanceof GiftGridAdapter2) {
                return (GiftGridAdapter2) adapter;
            }
        }
        return null;
    }

    @Override
    public String getRoomId() {
        // Priority order: the send layout's current gift, then the selected gift, then the
        // confirmed gift. The first non-empty quit url wins, and an empty string is returned when
        // none has one.
        if (bottomLayout != null && bottomLayout.getSendLayout() != null && bottomLayout.getSendLayout().getCurrentGiftInfo() != null && !TextUtils.isEmpty(bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url())) {
            return bottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url();
        } else if (selectedGift != null && !TextUtils.isEmpty(selectedGift.getQuit_url())) {
            return selectedGift.getQuit_url();
        } else if (confirmedGift != null && !TextUtils.isEmpty(confirmedGift.getQuit_url())) {
            return confirmedGift.getQuit_url();
        }
        return "";
    }

}
