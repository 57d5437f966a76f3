package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.bean.NamingData;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.GiftBannerPopup;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import lib.core.app.common.util.AppNavigator;
import app.util.BaseBroadcastReceiver;
import lib.core.app.common.util.FaceResources;
import lib.core.app.common.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.util.Logger;
import lib.core.app.common.util.RequestGate;
import app.util.RoomInfoHolder;
import lib.core.app.common.util.TaskRunner;
import app.util.ToastUtils3;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;
import org.json.JSONObject;

public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {
    public static final String LOG_TAG = "MbLiveGiftManager";
    private static final String SWITCH_TAG = "MbLiveGiftManager_Switch";
    private static final String LOG_PREFIX = "MbLiveGiftManager : ";
    private static final int MSG_COUNT_DOWN = 1;
    private static String tabState = "0,0,-1";
    private PopupWindow popupWindow;
    private FrameLayout view;
    private ConstraintLayout relativeLayout;
    private TabLayout tabLayout;
    private View tabContainer;
    public ViewPager2 viewPager;
    private View view_bag;
    private GiftInfo lastClickGiftInfo;
    private GiftGridAdapter2 adapter;
    private GiftParentAdapter parentAdapter;
    private GiftInfo currentGiftInfo;
    private String currentNamingGid;
    private View currentGiftView;
    private int currentSelectedGid;

    private List<Integer> redDotTabList;
    private int pre_tab_index;

    private ArrayList<String> tabTitles;
    private LiveBaseInterface targetFragment;
    private List<UserBase> selectedUserList;
    private boolean isClick;
    private RoomInfo roomInfo;
    private UserBase currentUser;
    private boolean giftFlag;
    public int comboCount;
    private int currentTabIndex;
    private int roomType;
    private int currentTab2;
    private GiftParentAdapter.ParentCallback parentCallback;
    public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static final int FLOWER_GIFT_ID = 2000424;

    public static boolean isMorningDewShowing = false;

    /**
     * Posts to the main looper and holds the manager only through a SoftReference, so queued ticks
     * do not keep it strongly reachable. Each tick that still has time left posts the next one
     * 1000 ms later.
     */
    public static class FlowerTimerHandler extends Handler {

        public SoftReference<MbLiveGiftManager> giftManagerSoftReference;

        public FlowerTimerHandler(MbLiveGiftManager manager) {
            super(Looper.getMainLooper());
            giftManagerSoftReference = new SoftReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, the same value as MSG_COUNT_DOWN.
            if (msg.what == 1) {
                if (giftManagerSoftReference != null && giftManagerSoftReference.get() != null) {
                    Logger.logVerbose("更新鲜花倒计时");
                    GiftGridAdapter2 adapter = giftManagerSoftReference.get().getGiftAdapter();
                    if (adapter != null) {
                        int n = adapter.countDownFirstGift();
                        int first_gift_count = adapter.getFirstGiftHave();
                        if (n >= 0) {
                            if (getBottomLayout(giftManagerSoftReference.get()) != null) {
                                if (getBottomLayout(giftManagerSoftReference.get()).getSendLayout() != null) {
                                    // For gid 2001530, while the first gift count is above zero,
                                    // the send layout is shown 0 instead of the countdown value n.
                                    if (first_gift_count > 0 && getCurrentGift(giftManagerSoftReference.get()) != null && getCurrentGift(giftManagerSoftReference.get()).getGid() == 2001530) {
                                        getBottomLayout(giftManagerSoftReference.get()).getSendLayout().notifyFlowerTime(0);
                                    } else {
                                        getBottomLayout(giftManagerSoftReference.get()).getSendLayout().notifyFlowerTime(n);
                                    }
                                }
                            }
                        }
                        // A positive n keeps the chain going one second at a time. At zero or
                        // below the chain stops, then either the gift listener runs (last page
                        // index 1) or the whole panel is refreshed.
                        if (n > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            if (getLastPageIndex(giftManagerSoftReference.get()) == 1) {
                                callGiftListener(giftManagerSoftReference.get());
                            } else {
                                refreshGiftPanel(giftManagerSoftReference.get());
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean sendGift;
    private PKData pkData;

    private GiftBannerPopup giftGiyfBannerPresenter;
    public TabLayout.OnTabSelectedListener onTabSelectedListener;
    // 缓存礼物分页列表数据
    private SparseArray<List<GiftInfo>> giftsCacheArray;

    private int pre_tab_index2;
    private FlowerTimerHandler handlerGiftFloatHint;
    private AccountIdentityDialog accountIdentityDialog;
    // 底部礼物栏的view
    private GiftBottomLayout giftBottomLayout;

    private long mLastClickTime;
    // 发送回调
    private ComboSuccessCallback comboSuccessCallback;
    private boolean isSendGiftRequestSuccess;

    private Context context;

    @Override
    public boolean registerReceiver() {
        return true;
    }

    public interface ComboSuccessCallback {
        void onComboSuccess();
    }

    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.llGiftBag) {
            // Switches only when the bag tab is not already current and the adapter has a page at
            // that index. The animation flag is true only when the bag tab is directly to the
            // right of the current tab. For example, tab 2 to bag 3 scrolls smoothly, while tab 0
            // to bag 3 jumps.
            if (pre_tab_index != countGiftBag && parentAdapter != null && parentAdapter.getItemCount() > countGiftBag) {
                updateTabVisible(countGiftBag, false, "00 >>>");
                if (pre_tab_index + 1 == countGiftBag) {
                    isSendGiftRequestSuccess = true;
                } else {
                    isSendGiftRequestSuccess = false;
                }
                // The stored index is updated before setCurrentItem, so later clicks compare
                // against the bag index.
                pre_tab_index = countGiftBag;
                restoreSelectedTab(6);
                viewPager.setCurrentItem(pre_tab_index, isSendGiftRequestSuccess);
            }
        }
    }

    private int countGiftBag;

    @Override
    public void onReceive(String action, int options, Bundle extra) {
        super.onReceive(action, options, extra);

        switch (action) {

            case "action_select_gift_download": {// 更新礼物下载进度
                if (extra != null) {
                    String gid = extra.getString("giftId");
                    int state = extra.getInt("state", 0);
                    int pro = extra.getInt("progress", 0);
                    // Progress updates are dropped only when state is 2 and the popup exists but
                    // is hidden. Every other state is always applied.
                    if (state != 2 || popupWindow == null || popupWindow.isShowing()) {
                        updateDownloadProgress(state, gid, pro);
                    }
                }
            }
            break;

            case "action_closeing_liveroom": {// 离开直播房间
                // Pending countdown ticks are cleared before unregistering, so no tick runs after
                // the room is left.
                if (handlerGiftFloatHint != null) {
                    handlerGiftFloatHint.removeCallbacksAndMessages(null);
                }
                unregisterReceiver();
            }
            break;

            case "action_refresh_naming_data": {// 刷新命名数据
                if (extra != null) {
                    NamingData name_data = (NamingData) extra.getSerializable("namingData");
                    if (name_data != null && currentGiftInfo != null) {
                        // The naming data carries the gid as a string, so the current gift's id is
                        // converted before comparing. Only the currently selected gift is updated.
                        if (TextUtils.equals(name_data.getGid(), String.valueOf(currentGiftInfo.getGid()))) {
                            String getlast_count = name_data.getLastCount();
                            String name_ing_name = name_data.getNamIngName();
                            String name_ing_image = name_data.getNamIngheadimage();
                            String target_name_ig_userid = name_data.getNameIngUid();
                            String original_name_ig_userid = currentGiftInfo.getNameIngUid();

                            currentGiftInfo.setIsNaming(name_data.isNaming());
                            currentGiftInfo.setLastCount(getlast_count);
                            currentGiftInfo.setNameIngUid(target_name_ig_userid);
                            currentGiftInfo.setNamIngCount(name_data.getNamIngCount());
                            currentGiftInfo.setNamIngName(name_ing_name);
                            currentGiftInfo.setNamIngheadimage(name_ing_image);
                            currentGiftInfo.setNameIngIsSelf(name_data.getNameIngIsSelf());
                            if (currentGiftView != null) {
                                // A new holder wraps the existing item view so it can be rebound
                                // in place. The last argument is true when the naming user id
                                // changed.
                                GiftGridAdapter2.GiftViewHolder giftViewHolder = new GiftGridAdapter2.GiftViewHolder(currentGiftView);
                                if (adapter != null) {
                                    adapter.bindNamingView(giftViewHolder, GiftGridAdapter2.selectedPosition, currentGiftInfo, !TextUtils.equals(target_name_ig_userid, original_name_ig_userid));
                                }
                            }
                        }
                    }
                }
            }
            break;

            case "action_one_key_send_gift_to_naming": {// 一键送出礼物
                if (extra != null) {
                    GiftInfo gift = (GiftInfo) extra.getSerializable("giftInfo");
                    // Bundle.getInt returns 0 when "lastCount" is absent.
                    int countNumber = extra.getInt("lastCount");
                    sendGiftRequest(gift, countNumber, String.valueOf(currentUser.getUid()), false, currentGiftView);
                }
            }
            break;

            case "action_set_gift_word": {// 设置送礼寄语
                // A missing or empty word is ignored, so the current word stays.
                if (extra != null && giftBottomLayout != null && giftBottomLayout.getSendLayout() != null && !TextUtils.isEmpty(extra.getString("giftWord"))) {
                    giftBottomLayout.getSendLayout().setGiftWord(extra.getString("giftWord"));
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void loadGiftsIfNeeded() {

        // Nothing is loaded while the hosting activity is finishing.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity != null && activity.isFinishing()) {
                return;
            }
        }
        long getcurrent_uid = getCurrentUid();
        // Reloads when the cache is missing or empty, or when mLastClickTime differs from the
        // current uid.
        if (giftsCacheArray == null || giftsCacheArray.size() == 0 || mLastClickTime != getcurrent_uid) {
            loadGiftList(-1);
        }
    }

    @Override
    public String getQuitUrl() {

        // Quit URL priority is the send layout's gift, then currentGiftInfo, then
        // lastClickGiftInfo. An empty string is returned when none has one.
        if (giftBottomLayout != null && giftBottomLayout.getSendLayout() != null
                && giftBottomLayout.getSendLayout().getCurrentGiftInfo() != null
                && !TextUtils.isEmpty(giftBottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url()))
            return giftBottomLayout.getSendLayout().getCurrentGiftInfo().getQuit_url();

        if (currentGiftInfo != null && !TextUtils.isEmpty(currentGiftInfo.getQuit_url()))
            return currentGiftInfo.getQuit_url();

        if (lastClickGiftInfo != null && !TextUtils.isEmpty(lastClickGiftInfo.getQuit_url()))
            return lastClickGiftInfo.getQuit_url();

        return "";
    }

    public void sendGiftWithPrompt(final GiftInfo giftInfo, boolean isStorage, View targetView) {
        // Gid 2000084 goes through a confirmation dialog before sending. All other gifts are sent
        // directly.
        if (giftInfo.getGid() == 2000084) {
            showGiftConfirmDialog(giftInfo, isStorage, targetView, "该礼物价值由房主和管理们平均分配，您是否确定赠送？", true);
        } else {
            sendGiftToTargets(giftInfo, isStorage, targetView);
        }
    }

    // 送礼2
    @Override
    public void sendGift(final GiftInfo giftInfo, final String count, String targetUid, boolean isStorage) {
        // Returns without any feedback when the room or gift is missing.
        if (roomInfo == null || giftInfo == null) {
            return;
        }
        // Gid 2000709 is rejected whenever comboCount is above 1.
        if (giftInfo.getGid() == 2000709 && comboCount > 1) {
            ToastUtils3.showText("金主特权每次只需使用1张");
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);// 收礼人
        params.put("rid", roomInfo.getRid());// 房间号
        params.put("gid", giftInfo.getGid() + "");// 礼物id
        params.put("count", count);// 礼物数量
        params.put("source", "直播间送礼2");// 来源
        params.put("isrunway", ZalvoTiaApplication.isRunway ? 1 : 0);
        // isstock is "1" only for storage sends of gifts whose type is not 101. Every other case
        // sends "2".
        params.put("isstock", (isStorage && (giftInfo.getGift_type() != 101)) ? String.valueOf(1) : String.valueOf(2));
        client.get4(FaceResources.SEND_GIFT, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String json, String header, BaseResultInfo result) {
                // The outcome is read from the raw JSON code, not from the typed result. 200 means
                // success.
                if (json != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.optInt("code");
                        if (code == 200) {
                            XuanWuTimerManager.Companion.getInstance().enableSendGift(true);
                            int is_refresh = object.optInt("is_refresh", 0);
                            if (giftInfo.getName() != null && !TextUtils.isEmpty(giftInfo.getName())) {
                                ToastUtils3.showText(giftInfo.getName() + "使用成功");
                            } else {
                                ToastUtils3.showText("赠送成功");
                            }
                            // 开始刷新数据
                            relaySelection(MbLiveGiftManager.this, getCurrentTabIndex(MbLiveGiftManager.this), false, "赠送礼物 >>");
                            // After the tab is reselected, is_refresh == 1 also triggers a full
                            // list reload with change index -3.
                            if (is_refresh == 1) {
                                loadGiftList(-3);
                            }
                        } else if (code == 4001) {
                            // For code 4001, a tip is shown only for these three gids. Other gifts
                            // get no message.
                            if (giftInfo.getGid() == 2000620) {
                                ToastUtils3.showTip("您当前未有真爱礼物");
                            } else if (giftInfo.getGid() == FLOWER_GIFT_ID) {
                                ToastUtils3.showTip("您当前未有鲜花");
                            } else if (giftInfo.getGid() == 2001530) {
                                ToastUtils3.showTip("您当前未有小蝙蝠");
                            }
                        } else if (code == 4204) {
                            ToastUtils3.showText("爱心不足");
                        } else if (code == 4203) {
                            ToastUtils3.showText("库存道具不足");
                        } else if (code == 4202) {
                            if (getContext2(MbLiveGiftManager.this) != null) {
                                handleGiftStatic(MbLiveGiftManager.this, getContext2(MbLiveGiftManager.this), object);
                            }
                        } else if (code == 9501) {
                            String message = object.optString("message", "使用失败");
                            ToastUtils3.showText(message);
                            // For code 9501, the server message is shown and the gift flag is set.
                            setGiftFlag(MbLiveGiftManager.this, true);
                        } else if (code == 9003) {
                            if (getContext2(MbLiveGiftManager.this) != null) {
                                showGiftHint(MbLiveGiftManager.this, getContext2(MbLiveGiftManager.this), String.valueOf(code), object.optString("message"));
                            }
                        } else if (code == 9002) {
                            if (getContext2(MbLiveGiftManager.this) != null) {
                                showGiftHint(MbLiveGiftManager.this, getContext2(MbLiveGiftManager.this), String.valueOf(code), object.optString("message"));
                            }
                        } else if (code == 9004) {
                            AppNavigator.exitActivity(getContext2(MbLiveGiftManager.this));
                        } else if (code == 4310) {
                            EventManager.getInstance().sendAction("pk_immortal_water_invisible");
                        } else if (code == 4510) {// 跳转直播间
                            String message = object.optString("message", "使用失败");
                            JSONObject data = object.optJSONObject("data");
                            // For code 4510, missing data ends silently. An empty rid or "0" shows
                            // only the message. Otherwise a dialog is offered.
                            if (data == null) {
                                return;
                            }
                            String rid = data.optString("rid", "");

                            if (rid == null || TextUtils.isEmpty(rid) || TextUtils.equals(rid, "0")) {
                                ToastUtils3.showText(message);
                                return;
                            }

                            if (getContext2(MbLiveGiftManager.this) != null) {
                                LiveCommonDialog dialog = new LiveCommonDialog(getContext2(MbLiveGiftManager.this));
                                dialog.setOnClickCallback(which -> {
                                    // Only button 1 opens the target room, passing the recent
                                    // rooms list and requesting the popover stat. Any button
                                    // dismisses the dialog.
                                    if (which == 1) {
                                        AnchorInfo info = new AnchorInfo();
                                        info.setRid(rid);
                                        info.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
                                        // 跳转直播间
                                        AppNavigator.openRoomWithOption(getContext2(MbLiveGiftManager.this), info, true);
                                        NewPkHttpManager.Companion.getInstance().requestStatPopover();
                                    }
                                    dialog.dismiss();
                                });
                                dialog.show();
                                dialog.setCommonStyle1("是否跳转可使用直播间?", message, "我再想想", "确认跳转", R.color.color_333333, R.color.color_ff3030);
                            }

                        } else {
                            String message = object.optString("message", "使用失败");
                            ToastUtils3.showText(message);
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

    @Override
    public void loadGiftList(int whether_onresume) {
        // Repeated calls caught by isDoubleClick are dropped without loading.
        if (isDoubleClick()) {
            return;
        }
        // The uid is captured when the request starts, so both callbacks get the uid the request
        // was made for, even if the user changes before the response.
        long getcurrent_uid = getCurrentUid();
        // 加载礼物分页
        HttpHelper.Companion.getInstance().requestGiftList(GiftInfoResultNew.class, roomInfo,
                (result, message) -> onGiftListResult(getcurrent_uid, whether_onresume, result, message),
                (code, message) -> onGiftListError(getcurrent_uid, code, message));
    }


    @Override
    public void selectMicUser() {

        if (targetFragment != null && targetFragment.getRoomInfo() != null) {
            VoiceMicInfo info = targetFragment.getRoomInfo().getVoiceMicInfo();
            if (info != null) {
                updateReceiver(Long.valueOf(info.getMicUid()), info.getMicNickname());
            }
        }
    }

    public GiftGridAdapter2 getAdapterFromGrid(GridView gridView) {
        if (gridView != null) {
            ListAdapter adapter = gridView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof GiftGridAdapter2) {
                    return ((GiftGridAdapter2) adapter);
                }
            }
        }
        return null;
    }

    @Override
    public void unregisterReceiver() {
        // registerReceiver always returns true, so the receiver is always unregistered here.
        if (registerReceiver()) {
            EventManager.getInstance().getDispatcher().unregisterReceiver(receiver);
        }
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        giftFlag = needRefresh;
    }

    /**
     * Child 0 of a ViewPager2 is its internal RecyclerView. The page view is found by the current
     * item position. Returns null when the page is not laid out yet or has no grid.
     */
    public GridView findGridView(ViewPager2 viewPager) {
        if (viewPager != null && viewPager.getChildCount() > 0) {
            int getcurrentPosition = viewPager.getCurrentItem();
            View view = viewPager.getChildAt(0);
            if (view != null && view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View targetView = layoutManager.findViewByPosition(getcurrentPosition);
                    if (targetView != null) {
                        return targetView.findViewById(R.id.mblive_room_gift_gridview);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void release() {

        if (giftGiyfBannerPresenter != null) {
            giftGiyfBannerPresenter.release();
        }
        pkData = null;
    }

    /**
     * Same lookup as findGridView, but for the page at the given index.
     */
    public ViewPager2 findViewPager(int index) {
        if (viewPager != null && viewPager.getChildCount() > 0) {
            View view = viewPager.getChildAt(0);
            if (view != null && view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                if (layoutManager != null && layoutManager.getChildCount() > 0) {
                    View targetView = layoutManager.findViewByPosition(index);
                    if (targetView != null) {
                        return targetView.findViewById(R.id.mblive_viewpager);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void refreshMoney() {
        if (giftBottomLayout != null) {
            giftBottomLayout.refreshMoneyView();
        }
    }

    public void loadGiftCountDown() {
        // No request is made when RequestGate says to skip.
        if (RequestGate.shouldSkip()) {
            return;
        }
        HttpHelper.Companion.getInstance().requestGiftCountDown(MbLiveGiftManager.class, new Function2<HashMap<Integer, Long>, String, Unit>() {
            @Override
            public Unit invoke(HashMap<Integer, Long> countDownMap, String message) {
                // Entries are handled on TaskRunner. An exception from any entry ends the loop
                // silently, so later entries are not processed.
                TaskRunner.run(() -> {
                    try {
                        if (countDownMap != null && countDownMap.size() > 0) {
                            for (Map.Entry<Integer, Long> entry : countDownMap.entrySet()) {
                                onTimerTick(MbLiveGiftManager.this, entry.getKey(), entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                    }
                });
                return null;
            }
        }, MbLiveGiftManager::onCountDownFailed);
    }

    /**
     * A failed countdown request is ignored. Null is returned to satisfy the Kotlin Unit return
     * type.
     */
    public static Unit onCountDownFailed(Integer code, String message) {
        return null;
    }

    public Unit onMorningDewResult(MorningDewInfo info) {
        onMorningDewData(info);
        return null;
    }

    public Unit runCallback() {
        handleCallback();
        return null;
    }

    /**
     * Bridge for the Kotlin callback. uid is the value captured when the request started, and
     * changeIndex is the value passed to loadGiftList.
     */
    public Unit onGiftListResult(long uid, int changeIndex, GiftInfoResultNew result, String message) {
        onGiftListLoaded(uid, changeIndex, result, message);
        return null;
    }

    public Unit onGiftListError(long uid, Integer code, String message) {
        onGiftListFailed(uid, code, message);
        return null;
    }

    public Unit onSendGiftResult(boolean first, String label, long value, boolean isStorage, GiftInfo gift, int giftCount,
            boolean second, View view, String message, Boolean result) {
        handleSendGiftResult(first, label, value, isStorage, gift, giftCount, second, view, message, result);
        return null;
    }

}
