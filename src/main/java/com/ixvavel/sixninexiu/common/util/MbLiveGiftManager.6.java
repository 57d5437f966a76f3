package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftChildAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.banner.GiftBannerPopup;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.live.core.common.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.WealthLevels;
import app.live.callback.MoreVoiceSendGiftManager;
import app.login2.SimpleCallback;
import t0.a.s0.b;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MbLiveGiftManager - 直播间礼物管理类
 * <p>
 * 功能：礼物面板展示、Tab 切换、礼物发送
 */
public class MbLiveGiftManager extends BaseBroadcastReceiver implements
        View.OnClickListener,
        LiveRoomView {
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";
    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";
    private static final int ACTION_SEND = 1;

    private Context context;
    private RoomInfo roomInfo;

    private ArrayList<GiftInfo> allGifts;
    private List<GiftInfo> giftList;
    private List<String> tabNames;

    private GiftInfo selectedGift;
    private GiftInfo lastGift;
    private GiftInfo currentGift;
    private int selectedGid;
    private int selectedTabIndex;

    private GiftParentAdapter parentAdapter;
    private ArrayAdapter<String> nameAdapter;
    private ArrayList<String> tabTitles;
    private int currentTabIndex;

    private PopupWindow popupWindow;
    private View rootView;
    private View emptyView;
    private View selectedView;
    private TabLayout tabLayout;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public ViewPager2 giftPager;
    private View tabContainer;
    private View bagView;
    private FrameLayout containerLayout;
    private TextView nicknameView;

    private FlowerTimerHandler handler;
    private AccountIdentityDialog identityDialog;
    private GiftBannerPopup presenter;
    private ComboSuccessCallback comboCallback;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private List<UserBase> userList;
    private boolean isLoading;
    private HashMap<Integer, b> disposables;
    private SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
    private boolean enableGiftHelper;
    private SimpleCallback simpleCallback;
    private long lastClickTime;
    private LiveBaseInterface fragment;
    private GiftBottomLayout bottomLayout;
    private PKData pkData;
    private int giftLimit;
    private int roomType;
    private String autoSelectId;
    private int defaultPage;
    private int activeTab;
    private boolean autoPaging;

    private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceRoomClickListener;
    private GiftParentAdapter.ChildItemClickListener childClickListener;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private MoreVoiceUserInfo clickedUser;
    private GiftExperienceLayout experienceLayout;
    private View emptyView2;
    private UserBase currentUser;

    /**
     * Shows the recipient name in the gift panel. Does nothing until the nickname view, fragment
     * and room info are all set; with no current user it falls back to the room's nickname.
     */
    @Override
    public void showUserNotice(long uid, String nick) {
        if (nicknameView == null || fragment == null || roomInfo == null) return;

        if (currentUser == null) {
            nicknameView.setText(fragment.getRoomInfo().getNickname());
            return;
        }

        // For room types 8 and 10 the name comes from the room or the mic; every other room type
        // shows the current user's nickname.
        if (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10) {
            if (roomInfo.getRid() == 666 || roomInfo.getRid() == 999) {
                // The list is rebuilt on each call. The artist is always first, and the given uid
                // is added second only when a nick is given and the uid differs from the artist.
                // For example, uid equal to the artist's uid leaves a single entry.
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

                // Tab titles mirror userList in the same order, so index i in the name adapter is
                // userList entry i.
                if (tabTitles != null && nameAdapter != null) {
                    tabTitles.clear();
                    for (UserBase user : userList) {
                        tabTitles.add(user.getNickname());
                    }
                    nameAdapter.notifyDataSetChanged();
                }
            } else {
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

    @Override
    public void showToast(String msg) {
        // Only stores the message as the id to auto-select; nothing is shown here.
        autoSelectId = msg;
    }

    @Override
    public void setLoading(boolean keepBanner) {
        // Clears any pending auto-select id before resetting the visible grid. An error while
        // finding the grid is printed and does not stop the banner handling below.
        autoSelectId = "";
        if (giftPager != null) {
            try {
                ViewPager2 vp = findViewPager(giftPager.getCurrentItem());
                if (vp != null) {
                    GiftGridAdapter2 adapter = getAdapterFromGrid(findGridView(vp));
                    if (adapter != null) adapter.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (presenter == null) return;
        // The banner is closed when asked to keep it or when it is not showing; a showing banner
        // is only hidden otherwise.
        if (keepBanner || !presenter.isShowing()) {
            presenter.close();
        } else {
            presenter.hide();
        }
    }

    @Override
    public void hideLoading() {
        // Builds the panel on first call only. Nothing happens without a context or in landscape.
        if (context == null || CommonUtils.isLandscape()) return;

        // Once built, later calls only refresh the gift list and balance.
        if (popupWindow != null && emptyView != null) {
            refreshGifts();
            refreshBalance();
            return;
        }

        try {
            emptyView = LayoutInflater.from(context).inflate(R.layout.mb_live_gift, null);
            emptyView.setTag("MbLiveGiftManager");
            Logger.logDebugTagged("MbLiveGiftManager", "inflate layout=mb_live_gift");

            popupWindow = new PopupWindow(emptyView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } catch (InflateException e) {

        }

        // A failed inflate leaves the popup null, so setup stops here.
        if (popupWindow == null) return;

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup are delivered to it; the
        // colour 0 makes it transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.bottomAnimation);
        popupWindow.update();

        resetSelection2();
        bindViews(popupWindow.getContentView());
        refreshGifts();
        refreshBalance();

        // The banner popup is created at most once, and only when the gift helper is enabled.
        if (enableGiftHelper && presenter == null) {
            presenter = new GiftBannerPopup(context, fragment, roomInfo, popupWindow, emptyView, rootView);
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(final GiftInfo gift, final String giftCount,
                         boolean isFromStack, final View sourceView) {
        // In room type 19, a gift that does not allow several recipients is refused when more than
        // one mic user is checked.
        if (!isMultipleAllowed(gift) && roomType == 19 && countCheckedUsers() > 1) {
            ToastUtils3.showLong("当前礼物只能送给一位麦上主播");
            return;
        }

        // giftCount must be a decimal integer string, or this throws. The cast to long before
        // multiplying keeps the product from overflowing int; for example, count 10 to 3 users at
        // price 100 gives 3000.
        int count = Integer.parseInt(giftCount);
        long totalValue = (long) count * countCheckedUsers() * gift.getPrice();

        // The wealth check applies only to sends not taken from stock. When it shows its popup,
        // the send stops here.
        if (!isFromStack && showWealthPopupIfNeeded(gift, count, "", isFromStack,
                sourceView, totalValue, true)) {
            return;
        }

        TextView giftNumView = sourceView.findViewById(R.id.gift_num);
        // A soft reference, so the pending callback does not keep the count view alive.
        final SoftReference<TextView> numRef = new SoftReference<>(giftNumView);

        // Stock must cover every recipient. With 5 in stock, a count of 2 to 3 users needs 6 and
        // is refused; diamond gifts skip this check.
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

        // "1" marks a stock send, but gift type 101 is always sent as "2".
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
        // The callback is set before any send below, so it is in place for each request's
        // response.
        manager.setCallback(new MoreVoiceSendGiftManager.SendGiftCallback() {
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
                            int have = data.optInt("have");
                            int remaintime = data.optInt("remaintime");
                            int remain = data.optInt("remain");
                            GiftGridAdapter2 adapter = getGiftAdapter();
                            if (adapter != null) adapter.updateFirstGift(have, remaintime, remain);

                            // A one-second tick starts only while a wait remains and none are
                            // held. Removing pending messages first keeps a single tick queued.
                            if (getTimerHandler(MbLiveGiftManager.this) != null && remaintime != 0 && have == 0) {
                                getTimerHandler(MbLiveGiftManager.this).removeMessages(ACTION_SEND);
                                getTimerHandler(MbLiveGiftManager.this).sendEmptyMessageDelayed(ACTION_SEND, 1000);
                            }
                            relaySelection(MbLiveGiftManager.this, 0, false, "88 >>");
                            setGiftRow(MbLiveGiftManager.this, have);
                            AppPreferences.getInstance().setFlowerCount(getGiftRow(MbLiveGiftManager.this));
                        // 小蝙蝠
                        } else if (gid == 2001530) {
                            int have = data.optInt("have");
                            int autoIncr = data.optInt("is_autoincr");
                            GiftGridAdapter2 adapter = getGiftAdapter();
                            if (adapter != null)
                                adapter.updateFirstGift(have, autoIncr == 1 ? 60 : 0, 1);

                            if (autoIncr == 1) {
                                if (getTimerHandler(MbLiveGiftManager.this) != null) {
                                    getTimerHandler(MbLiveGiftManager.this).removeMessages(ACTION_SEND);
                                    getTimerHandler(MbLiveGiftManager.this).sendEmptyMessageDelayed(ACTION_SEND, 1000);
                                }
                            } else if (getCurrentGift(MbLiveGiftManager.this) != null &&
                                    getCurrentGift(MbLiveGiftManager.this).getGid() == 2001530 &&
                                    have == 0 && getBottomLayout(MbLiveGiftManager.this) != null &&
                                    getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                                getBottomLayout(MbLiveGiftManager.this).getSendLayout()
                                        .changeState(2, "今日已达上限");
                            }
                            relaySelection(MbLiveGiftManager.this, 0, false, "88 >>");
                            setGiftColumn(MbLiveGiftManager.this, have);
                            AppPreferences.getInstance().setMorningDewCount(getGiftColumn(MbLiveGiftManager.this));
                        } else {
                            // For other gifts the reply carries the new balance and wealth level,
                            // which replace the user's copies.
                            long money = data.optLong("srcmoney");
                            long token = data.optLong("srctokencoin");
                            int wealth = data.optInt("srcwealthlevel");
                            AppGlobals.currentUser.setMoney(money);
                            AppGlobals.currentUser.setTokencoin(token);
                            AppGlobals.currentUser.setWealthlevel(wealth);

                            refreshBalance();
                            if (numRef != null && numRef.get() != null) {
                                // The count view's tag must hold the stock count as an Integer.
                                // For example, a tag of 5 and a send of 2 leaves 3.
                                int currentCount = (int) ((TextView) numRef.get()).getTag();
                                if (isFromStack) {
                                    int remain = currentCount - Integer.valueOf(giftCount);
                                    // When stock runs out, the count is hidden, the selection is
                                    // cleared and the send button is reset.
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
                                        resetPanelState();
                                        if (getBottomLayout(MbLiveGiftManager.this) != null &&
                                                getBottomLayout(MbLiveGiftManager.this).getSendLayout() != null) {
                                            getBottomLayout(MbLiveGiftManager.this).getSendLayout()
                                                    .setSelectGiftInfo(null,
                                                            getTabIndex(MbLiveGiftManager.this),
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

                        // The server sets is_refresh to 1 to request a tab reload.
                        if (refresh == 1) switchTab(-3);

                        // -1 means the reply has no wealth level, and the experience bar is left
                        // unchanged. A non-numeric srcwealth is ignored while the level still
                        // updates.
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
                                    getCurrentGift(MbLiveGiftManager.this),
                                    getRoomInfo2(MbLiveGiftManager.this),
                                    count, getTabIndex(MbLiveGiftManager.this), numRef);
                        }
                    } else {
                        String message = json.optString("message", "送礼失败");
                        // Code 4001 shows a message only for these three gift ids; other gifts get
                        // nothing.
                        if (code == 4001) {
                            if (gift.getGid() == 2000620) {
                                ToastUtils3.showLong("您当前未有真爱礼物");
                            } else if (gift.getGid() == 2000424) {
                                ToastUtils3.showLong("您当前未有鲜花");
                            } else if (gift.getGid() == 2001530) {
                                ToastUtils3.showLong("您当前未有小蝙蝠");
                            }
                        } else if (code == 9501) {
                            ToastUtils3.show(getContext2(MbLiveGiftManager.this), message);
                            setGiftFlag(MbLiveGiftManager.this, true);
                        } else if (code == 4202) {
                            // Posted to the source view so the result handling runs on the UI
                            // thread.
                            sourceView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getContext2(MbLiveGiftManager.this) != null) {
                                        handleSendResult(MbLiveGiftManager.this, getContext2(MbLiveGiftManager.this), json);
                                    }
                                }
                            });
                        } else if (code == 4203) {
                            ToastUtils3.show(getContext2(MbLiveGiftManager.this), "库存道具不足");
                        } else if (code == 9002 || code == 9003) {
                            showGiftHint(MbLiveGiftManager.this, getContext2(MbLiveGiftManager.this), String.valueOf(code), json.optString("message"));
                        } else if (code == 9004) {
                            // Code 9004 closes the current activity.
                            AppUtils.exitActivity(getContext2(MbLiveGiftManager.this));
                        } else {
                            ToastUtils3.show(getContext2(MbLiveGiftManager.this), message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each checked mic user gets its own request, with dstuid overwritten before each send.
        // The uids are also joined by commas, for example "11,22", for the call that follows. No
        // mic users means nothing is sent.
        StringBuilder uids = new StringBuilder();
        if (micUsers != null) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo u = micUsers.get(i);
                if (u.isChecked()) {
                    params.put("dstuid", u.getUid());
                    manager.send(params);
                    if (uids.length() > 0) uids.append(",");
                    uids.append(u.getUid());
                }
            }
            sendGiftRequest(params, uids.toString(), giftCount, roomInfo.getRoomType());
        }
    }

    @Override
    public void showError(String tabInfo) {
        // Expects JSON with tabName, giftId, giftNum and isContainsGift; an empty or unnamed
        // request is ignored.
        if (TextUtils.isEmpty(tabInfo)) return;

        try {
            JSONObject json = new JSONObject(tabInfo);
            String tabName = json.optString("tabName");
            String giftId = json.optString("giftId");
            int giftNum = json.optInt("giftNum");
            boolean containsGift = json.optBoolean("isContainsGift");

            if (TextUtils.isEmpty(tabName)) return;
            Logger.logDebugTagged(SWITCH_TAG, tabName);

            // Selection waits one second when the popup is not built yet, or when the bag tab is
            // asked for while the gift list is empty. Otherwise it is still posted and runs after
            // the current message.
            long delay = popupWindow == null || (TextUtils.equals("包裹", tabName) && allGifts.isEmpty()) ? 1000 : 0;
            resetPendingTasks();

            if (emptyView == null) return;
            emptyView.postDelayed(() ->
                    selectTabForGift(tabName, giftId, giftNum, containsGift), delay);
        } catch (JSONException e) {
            Logger.logDebugTagged(SWITCH_TAG, "数据错误");
        }
    }

    @Override
    public void playGiftAnimation(GiftInfo gift, String count, boolean isFromStack) {
        // currentUser must be set before this is called.
        sendGiftToUser(gift, count, String.valueOf(currentUser.getUid()), isFromStack);
    }

    /**
     * Returns null unless the default page's pager holds a GiftChildAdapter.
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
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                if (giftList != null) giftList.clear();
                giftList = new ArrayList<>();
                currentGift = parseGiftInfo(obj);
                giftList.add(currentGift);

                // giftLimit keeps the previous "have" count. A rise shows tab 0, and the gain is
                // passed on: a previous count of 3 and a new one of 5 give 2.
                if (currentGift.getHave() > giftLimit) {
                    updateTabVisible(0, true, "33 >>");
                }

                if (AppSettings.getInstance().isGitHotFirstShow()) {
                    fragment.refreshGiftNew(currentGift.getHave() - giftLimit);
                }
                giftLimit = currentGift.getHave();
            }

            // The grid is updated only while tab 0 is current and on the default page.
            if (currentTabIndex == 0 && activeTab == defaultPage) {
                GiftGridAdapter2 adapter = getGiftAdapter();
                if (adapter != null) {
                    adapter.setGiftList(giftList);

                    if (giftsByTab != null && giftsByTab.size() > defaultPage) {
                        List<GiftInfo> list = giftsByTab.get(defaultPage);
                        // The cached tab list is patched only when its first entry is the flower
                        // gift, which is then replaced by the freshly parsed entry.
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

            // The next gift video download is started 1.5 seconds later, and only when a handler
            // exists. Parse errors skip everything silently.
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

    @Override
    public void updateCount(int gid, int count) {
        // Only the first gift with a matching gid is changed. An unknown gid changes nothing.
        for (GiftInfo gift : allGifts) {
            if (gift.getGid() == gid) {
                // A count of 0 removes the gift and clears the selection if it was selected.
                // Removing inside the loop is followed at once by return, so iteration does not
                // continue over the changed list.
                if (count == 0) {
                    if (selectedGid == gid) {
                        selectedGid = 0;
                        selectedGift = null;
                    }
                    allGifts.remove(gift);
                    resetPanelState();
                    setGiftData(allGifts);
                } else {
                    gift.setNum(count);
                }
                return;
            }
        }
    }

}
