package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.live.core.common.GiftPanelHelper;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.GiftManagerResetAction;
import app.util.LiveRoomView;
import app.util.Logger;
import app.live.core.common.util.NumberFormatHelper;
import app.util.RoomTypes;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils3;
import app.util.WealthLevels;
import app.live.callback.MoreVoiceSendGiftManager;
import org.json.JSONObject;

import p1.d.a.d_2;
import t0.a.s0.b;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {
    private static final String KEY_SWITCH = "MbLiveGiftNoFlowerManager_Switch";
    private static final String TAG = "MbLiveGiftNoFlowerManager : ";
    private static final String MYSTERY_IDENTITY_TIP = "\u795e\u79d8\u4eba\u53c2\u4e0e\u4eb2\u5bc6\u73a9\u6cd5\u5c06\u4ee5\u771f\u5b9e\u8eab\u4efd\u5c55\u793a\uff0c\u662f\u5426\u7ee7\u7eed\u8d60\u9001";
    public static final int GIFT_ID_FLOWER = 2000424;
    /**
     * This is static, so all instances share it. The format is three comma-separated integers.
     * With the default third part of -1, the storage decision falls back to isStock.
     */
    private static String selectGiftId = "0,0,-1";
    private AccountIdentityDialog accountIdentityDialog;
    private GiftInfo selectedGift;
    private VoiceRoomGiftView voiceRoomGiftView;
    private GiftPanelHelper giftPanelHelper;
    private GiftExperienceLayout giftExperienceLayout;
    private View tipLayout;
    private TextView tipTitleView;
    private HashMap<Integer, b> taskMap;
    private TextView tipContentView;
    private MbLiveGiftManager.OnGiftActionListener giftActionListener;
    private ArrayAdapter<String> countAdapter;
    private View panelView;
    private ConstraintLayout panelLayout;
    private View maskView;
    private GiftParentAdapter giftParentAdapter;
    private UserBase targetUser;
    private PopupWindow countPopup;
    private MoreVoiceUserInfo selectedMicUser;
    private GiftBottomLayout bottomLayout;
    private View selectedGiftView;
    private int pageIndex;
    private String extraInfo;
    private boolean pendingShow;
    private String pendingExtras;
    private boolean panelInited;
    private int roomType;
    private int sendCount;
    private ArrayList<MoreVoiceUserInfo> micUserList;
    private int lastHaveCount;
    private int giftHaveCount;
    private String tipTitle;
    private String tipContent;
    private String tipAction;
    private String tipUrl;
    private String tipIcon;
    private int tabIndex;
    private boolean firstShow;
    private int storeIndex;
    private ArrayList<GiftInfo> giftList;
    private GiftHandler handler;
    private int checkedCount;
    private VoiceRoomGiftView.OnMicCheckListener micCheckListener;
    private boolean isStock;
    private Context context;
    private RoomInfo roomInfo;

    // Sends the gift once to every checked mic user in a multi-mic room.
    private void sendMoreMicGift(final GiftInfo gift, final String count, final boolean isStorage, final View view,
            boolean mysteryConfirmed) {
        // A gift that cannot go to several users is blocked in room type 19 once more than one
        // recipient is counted.
        if (!canSendMultiple(gift) && roomType == 19 && getCurrentUid() > 1) {
            ToastUtils3.showToast("\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
            return;
        }
        // The count must be a decimal integer string. A NumberFormatException is not caught here.
        int parseInt = Integer.parseInt(count);
        // The product is cast to long before multiplying so a large count, recipient multiplier
        // and price cannot overflow int; for example count 10, getCurrentUid() 3 and price 500
        // give 15000.
        long allPrice = (long) parseInt * getCurrentUid() * gift.getPrice();
        // The price tip applies only to non-storage sends. A true return ends this call.
        if (!isStorage && shouldShowPriceTip(gift, parseInt, "", isStorage, view, allPrice, true)) {
            return;
        }
        TextView countView = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.gift_num);
        // A soft reference keeps the callback from holding the view. The callback checks get() for
        // null before use.
        SoftReference countViewRef = new SoftReference<>(countView);
        // Stock has to cover one count per recipient. With num 5, count 2 and 3 recipients, 6
        // exceeds 5 and the send stops. Gifts with is_diamond equal to 1 skip this check.
        if (gift.getIs_diamond() != 1 && isStorage && gift.getNum() < Integer.valueOf(count).intValue() * getCurrentUid()) {
            ToastUtils3.showToastShort(context, "\u5e93\u5b58\u9053\u5177\u4e0d\u8db3");
            return;
        }
        // Passing mysteryConfirmed as true skips this check. Otherwise, when the interception
        // takes over, sending resumes only through the supplied callback.
        if (!mysteryConfirmed && interceptMysterySend(gift, () -> sendMoreMicGiftConfirmed(gift, count, isStorage, view))) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        params.put("source", "\u591a\u4eba\u8fde\u9ea6\u623f\u76f4\u64ad\u95f4\u9001\u793c");
        params.put("isrunway", ZalvoTiaApplication.isCrashReportOn ? 1 : 0);
        if (gift.getExtendSignGift() == 1) {
            GiftBottomLayout bottomLayout = this.bottomLayout;
            if (bottomLayout != null && bottomLayout.getSendLayout() != null
                    && !TextUtils.isEmpty(this.bottomLayout.getSendLayout().getSpecialGiftWord())) {
                params.put("giftWord", this.bottomLayout.getSendLayout().getSpecialGiftWord());
            }
        }
        // Gift type 101 is always sent with isstock 2, even from storage.
        if (isStorage && gift.getGift_type() != 101) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }
        // thduid is added only in room type 19 and only when a mic user is selected.
        if (roomType == 19 && selectedMicUser != null) {
            params.put("thduid", roomInfo.getArtistuid());
        }
        params.put("time_key", "" + System.currentTimeMillis());
        putCardParams(params);
        MoreVoiceSendGiftManager sendManager = MoreVoiceSendGiftManager.Companion.getInstance();
        // The callback is set before the loop below issues any send.
        sendManager.setCallback(new MoreVoiceSendGiftManager.SendGiftCallback() {
            @Override
            public void onSuccess(@d_2 String responseString) {
                if (responseString != null) {
                    try {
                        JSONObject result = new JSONObject(responseString);
                        int code = result.optInt("code");
                        // Only code 200 counts as success. Every other code takes the error branch
                        // below.
                        if (code == 200) {
                            JSONObject data = result.optJSONObject("data");
                            int gid = data.optInt("gid");
                            int isRefresh = data.optInt("is_refresh", 0);
                            // This literal equals GIFT_ID_FLOWER. The flower branch updates the
                            // grid and the stored flower count instead of the user's balance.
                            if (gid == 2000424) {
                                int have = data.optInt("have");
                                int remainTime = data.optInt("remaintime");
                                int remain = data.optInt("remain");
                                GiftGridAdapter2 adapter = MbLiveGiftNoFlowerManager.this.getCurrentChildAdapter();
                                if (adapter != null) {
                                    adapter.updateFlowerBatch(have, remainTime, remain);
                                }
                                // removeMessages(1) comes before sendEmptyMessageDelayed, so only
                                // one what=1 tick is ever pending. The tick restarts only when
                                // none are left and the server still reports remaining time.
                                if (MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this) != null && remainTime != 0
                                        && have == 0) {
                                    MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this).removeMessages(1);
                                    MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this)
                                            .sendEmptyMessageDelayed(1, 1000L);
                                }
                                MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, 0, false, "88 >>");
                                MbLiveGiftNoFlowerManager.setLastHaveCount(MbLiveGiftNoFlowerManager.this, have);
                                AppPreferences.getInstance().setFlowerCount(MbLiveGiftNoFlowerManager.getLastHaveCount(MbLiveGiftNoFlowerManager.this));
                            } else if (gid == 2001530) {
                                int have = data.optInt("have");
                                int isAutoIncr = data.optInt("is_autoincr");
                                GiftGridAdapter2 adapter = MbLiveGiftNoFlowerManager.this.getCurrentChildAdapter();
                                if (adapter != null) {
                                    // With auto increment, 60 is passed as the remaining time,
                                    // otherwise 0. The remain value is always 1.
                                    adapter.updateFlowerBatch(have, isAutoIncr == 1 ? 60 : 0, 1);
                                }
                                if (isAutoIncr == 1) {
                                    if (MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this) != null) {
                                        MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this).removeMessages(1);
                                        MbLiveGiftNoFlowerManager.getHandler(MbLiveGiftNoFlowerManager.this)
                                                .sendEmptyMessageDelayed(1, 1000L);
                                    }
                                } else if (MbLiveGiftNoFlowerManager.getCurrentGift(MbLiveGiftNoFlowerManager.this) != null
                                        && MbLiveGiftNoFlowerManager.getCurrentGift(MbLiveGiftNoFlowerManager.this).getGid()
                                        == 2001530 && have == 0
                                        && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                                        && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout()
                                        != null) {
                                    // State 2 is set only when there is no auto increment, the
                                    // current gift is this id, and none is left.
                                    MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this).getSendLayout()
                                            .changeState(2, "\u4eca\u65e5\u5df2\u8fbe\u4e0a\u9650");
                                }
                                MbLiveGiftNoFlowerManager.showGiftTip(MbLiveGiftNoFlowerManager.this, 0, false, "88 >>");
                                MbLiveGiftNoFlowerManager.setGiftHaveCount(MbLiveGiftNoFlowerManager.this, have);
                                AppPreferences.getInstance().setMorningDewCount(MbLiveGiftNoFlowerManager.getGiftHaveCount(MbLiveGiftNoFlowerManager.this));
                            } else {
                                // For all other gifts, the balances returned by the server replace
                                // the local user's money, token coin and wealth level.
                                long srcMoney = data.optLong("srcmoney");
                                long srcTokenCoin = data.optLong("srctokencoin");
                                int srcWealthLevel = data.optInt("srcwealthlevel");
                                AppGlobals.currentUser.setMoney(srcMoney);
                                AppGlobals.currentUser.setTokencoin(srcTokenCoin);
                                AppGlobals.currentUser.setWealthlevel(srcWealthLevel);
                                MbLiveGiftNoFlowerManager.this.hideRank();
                                SoftReference reference = countViewRef;
                                if (reference != null && reference.get() != null) {
                                    // The count view's tag holds the stock count as an Integer.
                                    // With tag 5 and count 2, 3 is shown. When nothing is left,
                                    // the tag becomes 0, the view is set invisible (4), the list
                                    // is refreshed, the selection is cleared with send state 3,
                                    // and dialogs are dismissed.
                                    int intValue = (Integer) ((TextView) countViewRef.get()).getTag();
                                    if (isStorage) {
                                        int left = intValue - Integer.valueOf(count).intValue();
                                        if (left > 0) {
                                            ((TextView) countViewRef.get()).setTag(Integer.valueOf(left));
                                            ((TextView) countViewRef.get()).setText(NumberFormatHelper.formatCount(left));
                                        } else {
                                            ((TextView) countViewRef.get()).setTag(Integer.valueOf(0));
                                            ((TextView) countViewRef.get()).setText(NumberFormatHelper.formatCount(left));
                                            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null) {
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .showGiftInfoLayout(false);
                                            }
                                            ((TextView) countViewRef.get()).setVisibility(4);
                                            MbLiveGiftNoFlowerManager.this.refreshGiftList();
                                            if (MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this) != null
                                                    && MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                    .getSendLayout() != null) {
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .getSendLayout()
                                                        .setSelectGiftInfo(null,
                                                        MbLiveGiftNoFlowerManager.getSelectParentPosition(MbLiveGiftNoFlowerManager.this),
                                                        MbLiveGiftNoFlowerManager.getSelectChildPosition(MbLiveGiftNoFlowerManager.this));
                                                MbLiveGiftNoFlowerManager.getBottomLayout(MbLiveGiftNoFlowerManager.this)
                                                        .getSendLayout().changeState(3, "");
                                            }
                                            MbLiveGiftNoFlowerManager.this.dismissDialogs();
                                        }
                                    }
                                }
                            }
                            MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
                            MbLiveGiftNoFlowerManager.showGiftTip(manager, MbLiveGiftNoFlowerManager.getCurrentPage(manager), false, "99 >>");
                            if (isRefresh == 1) {
                                MbLiveGiftNoFlowerManager.this.setVolume(-3);
                            }
                            // This block runs for every successful gift. The -1 default skips it
                            // when srcwealthlevel is absent. If srcwealth does not parse, the
                            // previous wealth value is kept.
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
                            // Error dispatch works as follows. 4001 shows a per-gift toast for
                            // three gift ids only. 9501 toasts and sets the stored flag. 4202
                            // shows the limit dialog. 4203 shows the fixed stock toast. 9002 and
                            // 9003 show the error message, and 9004 exits the activity. Any other
                            // code toasts the server message, or the default text when message is
                            // absent.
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
                                        // The limit dialog is created from the view's message
                                        // queue, and only while a context is still available.
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this) != null) {
                                                    MbLiveGiftNoFlowerManager manager1 = MbLiveGiftNoFlowerManager.this;
                                                    MbLiveGiftNoFlowerManager.callShowSendLimitDialog(manager1,
                                                            MbLiveGiftNoFlowerManager.getContext(manager1), result);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils3.showToast(MbLiveGiftNoFlowerManager.getContext(MbLiveGiftNoFlowerManager.this), message);
                                    MbLiveGiftNoFlowerManager.setStoredFlag(MbLiveGiftNoFlowerManager.this, true);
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
        // One request is sent per checked mic user. The same params object is reused, and dstuid
        // is overwritten before each send. The builder joins the uids with commas, for example
        // "101,205". If micUserList is null, nothing is sent and sendGiftRequest is not called.
        StringBuilder builder = new StringBuilder();
        if (micUserList != null) {
            for (int i = 0; i < micUserList.size(); i++) {
                MoreVoiceUserInfo info = micUserList.get(i);
                if (info.isChecked()) {
                    params.put("dstuid", info.getUid());
                    sendManager.send(params);
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(info.getUid());
                }
            }
            // This runs once after the loop with the joined uid list, even if no user was checked
            // and the list is empty.
            sendGiftRequest(params, builder.toString(), count, roomInfo.getRoomType());
        }
    }

    /**
     * The pending flags are cleared before showing, so a re-entrant call cannot show twice.
     * Non-empty extras go to showError instead of the panel.
     */
    private void showPendingPanel() {
        if (pendingShow && isReadyToShow()) {
            String extras = this.pendingExtras;
            pendingShow = false;
            this.pendingExtras = "";
            if (!TextUtils.isEmpty(extras)) {
                showError(extras);
            } else {
                showPanel();
            }
        }
    }

    /**
     * This is a static accessor, used from the send callback through the outer instance.
     */
    public static GiftHandler getHandler(MbLiveGiftNoFlowerManager manager) {
        return manager.handler;
    }

    private void sendToTargetUser() {
        if (targetUser == null) {
            ToastUtils3.showToastLong(AppGlobals.appContext, "\u8bf7\u9009\u62e9\u9001\u7ed9\u7684\u5bf9\u8c61");
            return;
        }
        if (selectedGift != null && selectedGiftView != null) {
            // Storage is decided as follows. If the third part is -1, isStock is used. Otherwise
            // the send counts as storage when the first part equals storeIndex. Fewer parts or a
            // non-number also fall back to isStock.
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

    private void showAccountIdentityDialog(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        Dialog dialog = accountIdentityDialog;
        // A second dialog is not stacked while one is still showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        accountIdentityDialog = AccountIdentityDialog.Companion.showDialog(context, code, msg);
    }

    public static int getLastHaveCount(MbLiveGiftNoFlowerManager manager) {
        return manager.lastHaveCount;
    }

    private void selectPagePosition(int parentPosition, int pagePosition, int position) {
        ViewPager2 pager = findPager(parentPosition);
        if (pager != null) {
            pager.setCurrentItem(pagePosition, false);
            // The grid click runs 200 ms after the non-animated page change instead of at once.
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

    /**
     * This returns the value just stored, so the caller can chain it.
     */
    public static int setLastHaveCount(MbLiveGiftNoFlowerManager manager, int count) {
        manager.lastHaveCount = count;
        return count;
    }

    private void sendToMicUsers() {
        // The empty-list check applies only when no mic user is selected.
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
            // A selected mic user sends directly unless every mic is checked.
            if (view != null && !view.isCheckedAllMic()) {
                if (selectedGift != null && selectedGiftView != null) {
                    String[] parts = selectGiftId.split(",");
                    try {
                        // This gives the same storage rule as sendToTargetUser. isStorage stays
                        // false when the third part is not -1 and the first part does not match
                        // storeIndex.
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
        // but a zero getCurrentUid(), the user is asked to choose.
        if (micUserList.size() > 0 && getCurrentUid() == 0) {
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

    private void showSendConfirmDialog(final GiftInfo gift, final boolean isStorage, final View view, String titleString,
            final boolean isMoreMicRoom) {
        Context currentContext = context;
        if (currentContext == null) {
            return;
        }
        // The context must be an Activity. No dialog is shown once the activity is finishing.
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

    private void onSendClicked() {
        if (context == null) {
            return;
        }
        BaseRoomInfo info = roomInfo;
        // The checks run in order. First the room type 19 multi-recipient block, then gift
        // 2000712's confirm dialog for a single anchor, then the sign-gift word check, and finally
        // resetPager.
        if (info != null && RoomTypes.isRoomType19(info.getRoomType()) && !canSendMultiple(selectedGift) && getCurrentUid() > 1) {
            ToastUtils3.showToastLong(context, "\u5f53\u524d\u793c\u7269\u53ea\u80fd\u9001\u7ed9\u4e00\u4f4d\u9ea6\u4e0a\u4e3b\u64ad");
            return;
        }
        GiftInfo gift = selectedGift;
        if (gift != null && gift.getGid() == 2000712) {
            BaseRoomInfo room = roomInfo;
            if (room != null && RoomTypes.isRoomType19(room.getRoomType()) && getCurrentUid() > 1) {
                ToastUtils3.showToastLong(context, "\u53ea\u53ef\u9001\u7ed9\u5355\u4e2a\u4e3b\u64ad\u54e6");
                return;
            }
            new CommonConfirmCancelNoTitleDialog(context, "\u662f\u5426\u6210\u4e3a\u8be5\u4e3b\u64ad\u771f\u7231\u7c89",
                    "\u518d\u60f3\u60f3", "\u786e\u8ba4", null, new GiftManagerResetAction(this)).show();
        } else {
            GiftInfo signGift = selectedGift;
            // A sign gift with an empty word opens the web view and cancels continuous sending
            // instead of sending.
            if (signGift != null && signGift.getExtendSignGift() == 1) {
                GiftBottomLayout bottomLayout = this.bottomLayout;
                if (bottomLayout != null && bottomLayout.getSendLayout() != null
                        && TextUtils.isEmpty(this.bottomLayout.getSendLayout().getSpecialGiftWord())) {
                    AppUtils.openGameWebView(context, roomInfo, selectedGift.getJumpUrl(), "\u793c\u7269\u6587\u5b57\u586b\u5199", 1);
                    this.bottomLayout.getSendLayout().getGiftSendButton().cancelContinuousSend();
                    return;
                }
            }
            resetPager();
        }
    }

    private void onConfirmSelected(boolean multiMicDialog, GiftInfo gift, boolean isStock, View countView, int index) {
        // Only index 1 sends. Any other index does nothing.
        if (1 == index) {
            if (multiMicDialog) {
                confirmSendGift(gift, isStock, countView);
            } else {
                sendGift(gift, isStock, countView);
            }
        }
    }
}
