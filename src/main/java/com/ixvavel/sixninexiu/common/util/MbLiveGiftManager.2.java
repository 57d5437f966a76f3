package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.MorningDewDataInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.data.Analytics;
import app.live.core.common.util.AppNavigator;
import app.util.BaseBroadcastReceiver;
import app.live.core.common.util.HandlerUtils;
import app.live.core.common.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.util.Logger;
import app.util.RoomTypes;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.db.StealthPermissions;
import t0.a.s0.b;

public class MbLiveGiftManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {
    private static String DEFAULT_GIFT_POSITION = "0,0,-1";

    private GiftSkinAdapter doubleDenierAdapter;
    private GiftSkinAdapter giftSkinAdapter;
    private View selectedView;
    private List<GiftInfo> giftList;
    private int currentTabIndex;
    private ArrayList<String> tabTitles;
    private View emptyView;
    private TextView countLabel;
    private ConstraintLayout rootLayout;
    private List<Integer> redDotTabs;
    private List<Integer> lastRedDotTabs;
    private HashMap<String, List<GiftInfo>> giftMapA;
    private HashMap<String, List<GiftInfo>> doubleDenierMap;
    private GiftBottomLayout bottomLayout;
    private String cachedUrl;
    private AccountIdentityDialog identityDialog;
    private GiftInfo pendingFlowerInfo;
    private GiftGridAdapter2 giftAdapter;
    private HashMap<Integer, b> disposables;
    private GiftInfo selectedGift;
    private GiftInfo lastGift;
    private VoiceRoomGiftView giftView;
    private StealthPermissions experienceHelper;
    private UserBase currentUser;
    private GiftExperienceLayout experienceLayout;
    private FrameLayout containerLayout;
    private RecyclerView giftRecycler;
    private MoreVoiceUserInfo clickedUser;
    private RecyclerView doubleDenierRecycler;
    private boolean giftFlag;
    private int roomType;
    public int comboCount;
    private int selectedGid;
    private ArrayList<MoreVoiceUserInfo> micUsers;
    private int giftColumn;
    private int giftMode;
    private int tabCount;
    private List<String> tabNames;
    private int currentTabIndex2;
    private SparseArray<List<GiftInfo>> giftsByTab;
    private FlowerTimerHandler handler;
    private int initialParent;
    private int defaultPage;
    private boolean discountShown;
    private int fallbackPosition;
    private Context context;
    private RoomInfo roomInfo;
    private LiveBaseInterface fragment;

    private void onGiftItemClick(AdapterView<?> parent, View view, int position, int giftClazz, int page, boolean isStorage) {
        if (context == null) return;

        // Pending GiftInfo requests are cancelled before a new click is handled.
        HttpHelper.ToastOnFailureCallback.getInstance().cancelRequests(GiftInfo.class);

        GiftInfo item = (GiftInfo) parent.getAdapter().getItem(position);

        if (parent.getAdapter() instanceof GiftGridAdapter2) {
            giftAdapter = (GiftGridAdapter2) parent.getAdapter();
        }

        // A grid entry with gid 0 is not selectable.
        if (item.getGid() == 0) {
            return;
        }

        // Re-clicking the same gift on the same view does nothing. lastGift is cleared further
        // down and set only at the end of a full selection, so this shortcut applies only after a
        // click that reached the end.
        if (lastGift != null && lastGift.getGid() == item.getGid() && selectedView == view) {
            return;
        }

        if (giftAdapter != null) {
            giftAdapter.resetNamingViews();
        }

        // For a gift locked behind recharge, any current selection is cleared first. That includes
        // the static selection state on GiftGridAdapter2, so no cell stays highlighted. Then the
        // recharge dialog opens and the panel is dismissed.
        if (item.getRecharge_is_unlock() == 2) {
            if (selectedGift != null) {
                selectedGift = null;
                selectedView = null;
                // 礼物数据源数据变空
                if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                    bottomLayout.getSendLayout().setSelectGiftInfo(null, countCheckedUsers(), roomInfo);
                }
                if (giftAdapter != null) {
                    GiftGridAdapter2.selectedPosition = -1;// reset selection
                    GiftGridAdapter2.selectedItemLayout = null;//view
                    GiftGridAdapter2.selectedGiftId = "";// gift id
                    giftAdapter.notifyDataSetChanged();
                }
            }
            // 这个礼物需要充值
            ToastUtils3.show(item.getGidrecharge_unlock_txt());
            closePopup(false);
            updateSelectedGift(item);
            ZhiFuFastCDialog.Companion.show(context);
            dismissPanel();
            return;
        }

        GiftVideoDownManager.companion.getInstance().queueSelectGift(item.getGid() + "");
        if (lastGift != null) {
            lastGift = null;
        }
        // Runs only when the clicked gift differs from the current one. Sub-gift panels, vibration
        // and thumbnail highlight therefore happen on the first click only.
        if (selectedGift == null || selectedGift.getGid() != item.getGid()) {
            // 下拉礼物放这里（第一次点击）
            if (!isStorage) {
                // giftMapA takes precedence over doubleDenierMap for the same gid. A gid that is
                // present but has an empty list shows the experience layout, just like an absent
                // gid. Storage items leave the panels as they are.
                if (giftMapA != null && giftMapA.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> subGiftlist = giftMapA.get(String.valueOf(item.getGid()));
                    if (subGiftlist != null && subGiftlist.size() > 0) {
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, true);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, false);
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        if (giftSkinAdapter != null) {
                            giftSkinAdapter.setNewData(subGiftlist);
                        }
                    } else {
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                    }
                } else if (doubleDenierMap != null && doubleDenierMap.get(String.valueOf(item.getGid())) != null) {
                    List<GiftInfo> subGiftlist = doubleDenierMap.get(String.valueOf(item.getGid()));
                    if (subGiftlist != null && subGiftlist.size() > 0) {
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, true);
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, false);
                        if (doubleDenierAdapter != null) {
                            doubleDenierAdapter.setNewData(subGiftlist);
                        }
                    } else {
                        ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                        ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                    }
                } else {
                    ViewFitterUtilKt.setViewVisibility(doubleDenierRecycler, false);
                    ViewFitterUtilKt.setViewVisibility(giftRecycler, false);
                    ViewFitterUtilKt.setViewVisibility(experienceLayout, true);
                }
            }
            closePopup(false);
            updateSelectedGift(item);
            if (experienceHelper == null) {
                experienceHelper = new StealthPermissions();
            }
            if (experienceHelper.isVibrateEnabled()) {
                // Vibrates for 50 ms when the setting allows it.
                Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(50);
            }
            if (item.getShowGray() == 0 || item.getClicktype() == 1) {
                highlightGiftThumb(view);
            }
        }
        selectedGift = item;

        // containerLayout is shown only for gifts without a button_type.
        if (TextUtils.isEmpty(item.getButton_type()) && containerLayout != null) {
            ViewUtils2.setVisible(containerLayout);
        } else {
            ViewUtils2.setGone(containerLayout);
        }

        selectedView = view;

        // Type 16 gifts back up the chosen count; all other types restore it.
        if (selectedGift.getType() == 16) {
            backupSelectNum();
        } else {
            restoreSelectNum();
        }
        // Records the selection as "tab,page,gid", shared by every instance because the field is
        // static. For example, giftClazz 2, page 1 and gid 2000424 give "2,1,2000424". Both send
        // paths split this string on commas, so the three-part layout must stay.
        DEFAULT_GIFT_POSITION = new StringBuffer().append(giftClazz + "," + page + "," + selectedGift.getGid()).toString();
        Logger.logDebug("送礼  selectGiftId 设置");

        // The experience layout is updated before the checks below. Those checks can still return
        // before the grid selection is applied.
        experienceLayout.addExperience(selectedGift, roomInfo, comboCount, countCheckedUsers());

        // In type 19 rooms, an is_multiple value of "2" needs exactly one checked mic user. Both
        // more than one and zero stop the selection with a toast.
        if (TextUtils.equals("2", selectedGift.getIs_multiple())) {
            if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType()) && countCheckedUsers() > 1) {
                ToastUtils3.showCenter("当前礼物只能送给一位麦上主播");
                return;
            }
            if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType()) && countCheckedUsers() == 0) {
                ToastUtils3.showCenter("请选择发送对象");
                return;
            }
        }

        // Black-gold gifts with no owned count and a gmurl open a web page instead of being
        // selected. Anchor users are refused. The recipient is the clicked user, then the first
        // checked mic user, then currentUser. If no uid is found, the normal selection continues
        // below.
        if (selectedGift.getIs_black_gold() == 1 && selectedGift.getGift_num() == 0 && !TextUtils.isEmpty(selectedGift.getGmurl())) {
            if (isAnchorUser()) {
                ToastUtils3.show("仅用户可赠送");
                return;
            }
            String uidt = "";
            if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType()) && clickedUser != null) {
                uidt = clickedUser.getUid();
            } else if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType()) && micUsers != null) {
                for (int m = 0; m < micUsers.size(); m++) {
                    if (micUsers.get(m).isChecked) {
                        uidt = micUsers.get(m).getUid();
                        break;
                    }
                }
            } else {
                if (currentUser != null) {
                    uidt = currentUser.getUid() + "";
                }
            }
            if (!TextUtils.isEmpty(uidt)) {
                String url = appendDstUid(selectedGift.getGmurl(), uidt);
                AppNavigator.openWebPage(context, roomInfo, url, selectedGift.getActivity_name(), 1, true, "", null);
                return;
            }
        }

        // 如果是福袋，跳转特殊处理
        if (!TextUtils.isEmpty(selectedGift.getLink_url()) && selectedGift.getSpecial_gift() == 1) {
            Analytics.onEventGlobal("999326");
            GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
            if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
                int giftNum = bottomLayout.getSendLayout().getGiftNum();
                adapter.selectGiftItem(DEFAULT_GIFT_POSITION, position, giftNum);
            }
            if (isStorage) {
                adapter.parseSelectedParts();
                bottomLayout.showGiftInfoLayout(true);
            } else {
                GiftGridAdapter2.selectedGiftParts = null;
            }
            adapter.notifyDataSetChanged();
            selectedGid = selectedGift.getGid();

            if (roomInfo.getStatus() != 1) {
                ToastUtils3.show("直播间未开播不可使用");
            } else {
                AppNavigator.openWebPage(context, roomInfo, selectedGift.getLink_url(), "福袋", 1, true, "", null);
            }
            return;
        }

        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            // 如果是麦上用户，并且点击了单人，则显示指定用户，如果点了多人，则显示多人。如果当前是非麦用户，则显示指定用户。
            if (roomType == 19) {
                if (giftView != null) {
                    giftView.setSupportMultiTarget(isMultipleAllowed(item));
                    if (giftView.isCheckedAllMic()) {
                        // 全麦
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                    } else if (currentUser != null) {
                        // 单选
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, 1, roomInfo);
                    } else {
                        bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                    }
                } else {
                    bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
                }
            } else {
                bottomLayout.getSendLayout().setSelectGiftInfo(item, countCheckedUsers(), roomInfo);
            }
        }
        GiftGridAdapter2 adapter = (GiftGridAdapter2) parent.getAdapter();
        if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
            int giftNum = bottomLayout.getSendLayout().getGiftNum();
            adapter.selectGiftItem(DEFAULT_GIFT_POSITION, position, giftNum);
        }

        // Remembers the last clicked grid position.
        fallbackPosition = position;

        if (isStorage) {
            adapter.parseSelectedParts();
            bottomLayout.showGiftInfoLayout(true);
        } else {
            GiftGridAdapter2.selectedGiftParts = null;
        }
        adapter.notifyDataSetChanged();
        selectedGid = selectedGift.getGid();
        // Set only here, which is what makes the early return at the top possible.
        lastGift = selectedGift;
    }

    /**
     * Missing keys fall back to the defaults of optInt, optLong and optString (0, 0 and ""). A
     * null object gives null.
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

    public static HashMap getDisposables(MbLiveGiftManager manager) {
        return manager.disposables;
    }

    private void resendSelectedGift() {
        if (currentUser == null) {
            ToastUtils3.showIn(AppGlobals.appContext, "请选择送给的对象");
            return;
        } else {
            if (selectedGift != null && selectedView != null) {
                // Decides whether the gift is sent from stock. A gid part of -1 means no grid
                // position was recorded, so discountShown decides. Otherwise the gift counts as
                // stock only when its tab part equals currentTabIndex2. That value is tabCount,
                // one past the last named tab: with 4 tab names, "4,0,123" is stock and "1,0,123"
                // is not.
                String[] strs = DEFAULT_GIFT_POSITION.split(",");
                boolean isStock = false;
                try {
                    if (Integer.parseInt(strs[2]) == -1) {
                        isStock = false;
                        if (discountShown) {
                            isStock = true;
                        }
                    } else {
                        isStock = (Integer.parseInt(strs[0]) == currentTabIndex2 ? true : false);
                    }
                } catch (Exception e) {
                    isStock = discountShown;
                }
                Logger.logDebug("送礼  selectGiftId" + DEFAULT_GIFT_POSITION + "  STOREINDEX  " + currentTabIndex2 + " isStock " + discountShown);
                sendGift(selectedGift, isStock, selectedView, false);
            }
        }
    }

    // isOnlyUpdateTabGift: -1 重建全部，-2 刷新所有标签，-3 刷新当前标签，其它为要刷新的标签下标
    private void applyGiftResult(GiftInfoResultNew giftInfoResultNew, int isOnlyUpdateTabGift) {
        if (giftInfoResultNew != null && giftInfoResultNew.getData() != null) {
            GiftInfoData data = giftInfoResultNew.getData();
            String flowerIndex = data.getFlower_index();
            if (data.getGiftList() != null && data.getTabNameList() != null
                    && data.getTabNameList().size() <= data.getGiftList().size()) {
                tabCount = data.getTabNameList().size();
                tabNames = data.getTabNameList();
                // defaultPage moves to the tab named by flower_index. If no tab matches, it keeps
                // its previous value.
                if (!TextUtils.isEmpty(flowerIndex)) {
                    for (int i = 0; i < tabNames.size(); i++) {
                        if (TextUtils.equals(tabNames.get(i), flowerIndex)) {
                            defaultPage = i;
                            break;
                        }
                    }
                }
                currentTabIndex2 = tabCount;
                giftsByTab.clear();
                boolean batMode = giftMode == 1;
                List<List<GiftInfo>> tabGiftLists = giftInfoResultNew.getData().getGiftList();
                redDotTabs = new ArrayList<>();
                if (tabGiftLists != null) {
                    for (int tab = 0; tab < tabGiftLists.size(); tab++) {
                        List<GiftInfo> list = new ArrayList<>();
                        List<GiftInfo> tabGifts = tabGiftLists.get(tab);
                        if (tabGifts != null) {
                            for (GiftInfo info : tabGifts) {
                                // A tab is added to redDotTabs at most once, however many of its
                                // gifts carry the flag.
                                if (info.getIs_show_red_dot() == 1) {
                                    redDotTabs.add(tab);
                                    break;
                                }
                            }
                            list.addAll(tabGifts);
                        }
                        // The default tab gets the morning-dew list in front. When there is none,
                        // a placeholder gift is inserted at the front, but only in the -1 and -2
                        // modes. pendingFlowerInfo is consumed by that one insertion.
                        if (tab == defaultPage) {
                            if (giftList != null) {
                                list.addAll(0, giftList);
                            } else if (isOnlyUpdateTabGift == -1 || isOnlyUpdateTabGift == -2) {
                                GiftInfo info = new GiftInfo();
                                if (batMode) {
                                    info.setGid(2001530);
                                    info.setName("小蝙蝠");
                                    info.setHave(0);
                                    info.setRemaintime(0);
                                    info.setSend(0);
                                    info.setRemain(1);
                                } else {
                                    info.setGid(2000424);
                                    info.setName("鲜花");
                                    if (pendingFlowerInfo != null) {
                                        info.setHave(pendingFlowerInfo.getHave());
                                        info.setRemaintime(pendingFlowerInfo.getRemaintime());
                                        info.setSend(pendingFlowerInfo.getSend());
                                        info.setRemain(pendingFlowerInfo.getRemain());
                                        pendingFlowerInfo = null;
                                    } else {
                                        info.setHave(0);
                                        info.setRemaintime(0);
                                        info.setSend(0);
                                        info.setRemain(1);
                                    }
                                }
                                list.add(0, info);
                            }
                        }
                        giftsByTab.put(tab, list);
                    }
                }
                giftMapA = data.getSubgiftlist();
                doubleDenierMap = data.getDoubledenier();
                // Only the -1 and -2 modes reset giftFlag.
                if (isOnlyUpdateTabGift == -1) {
                    clearTabs();
                    initGiftPages();
                    giftFlag = false;
                } else if (isOnlyUpdateTabGift == -2) {
                    for (int tab = 0; tab < tabCount; tab++) {
                        updateTabGifts(tab);
                    }
                    giftFlag = false;
                } else if (isOnlyUpdateTabGift == -3) {
                    refreshCurrentTab(currentTabIndex);
                } else {
                    updateTabGifts(isOnlyUpdateTabGift);
                }
                // A non-empty red-dot set replaces the remembered set and is shown. An empty set
                // hides the remembered tabs and forgets them.
                if (redDotTabs != null && !redDotTabs.isEmpty()) {
                    if (lastRedDotTabs == null) {
                        lastRedDotTabs = new ArrayList<>();
                    }
                    lastRedDotTabs.clear();
                    lastRedDotTabs.addAll(redDotTabs);
                    for (int i = 0; i < redDotTabs.size(); i++) {
                        updateTabVisible(redDotTabs.get(i), true, "初始化红点");
                    }
                } else if (lastRedDotTabs != null && !lastRedDotTabs.isEmpty()) {
                    for (int i = 0; i < lastRedDotTabs.size(); i++) {
                        updateTabVisible(lastRedDotTabs.get(i), false, "初始化红点");
                    }
                    lastRedDotTabs.clear();
                }
            }
        }
    }

    public static void onGiftRemainUpdate(MbLiveGiftManager manager, int gid, long value) {
        manager.updateGiftRemain(gid, value);
    }

    private void scrollToGift(int parentPosition, int pagePosition, int position) {
        ViewPager2 pager = getPager(parentPosition);
        if (pager != null) {
            pager.setCurrentItem(pagePosition, false);
            // The selection is posted 200 ms after the non-animated page switch rather than run at
            // once.
            HandlerUtils.postDelayed(() -> selectGiftInPager(pager, position), 200L);
        }
    }

    /**
     * Restores the "0,0,-1" no-selection position. The adapter's static selection state is cleared
     * too, since it outlives any one adapter.
     */
    private void resetSelection() {
        lastGift = null;
        selectedGift = null;
        selectedView = null;
        DEFAULT_GIFT_POSITION = "0,0,-1";
        GiftGridAdapter2.selectedPosition = -1;
        GiftGridAdapter2.selectedItemLayout = null;
        GiftGridAdapter2.selectedGiftId = "";
        GiftGridAdapter2.selectedGiftParts = null;
    }

    private void applyMorningDewData(MorningDewDataInfo data) {

        if (null != data) {
            try {
                if (giftList != null) {
                    giftList.clear();
                }
                giftList = new ArrayList<>();
                GiftInfo info = new GiftInfo();
                info.setGid(data.getGid());
                info.setName(data.getName());
                info.setHave(data.getHave());
                // A remaining time is kept only for auto-incrementing data; otherwise it is 0.
                if (data.is_autoincr() == 1) {
                    info.setRemaintime(data.getSecond());
                } else {
                    info.setRemaintime(0);
                }
                giftList.add(info);
                // giftColumn still holds the previous owned count here. A rise turns on the red
                // dot for tab 0, and refreshGiftNew receives the difference: 3 before and 5 now
                // pass 2.
                if (info.getHave() > giftColumn) {
                    updateTabVisible(0, true, "33 >>");
                }
                if (AppSettings.getInstance().isGitHotFirstShow()) {
                    fragment.refreshGiftNew(info.getHave() - giftColumn);
                }
                // Stored as the new baseline for the next update.
                giftColumn = info.getHave();
                AppPreferences.getInstance().setMorningDewCount(giftColumn);
                GiftGridAdapter2 cur = getGiftAdapter();
                if (cur != null) {
                    cur.setPinnedGifts(giftList);
                    if (giftsByTab != null && giftsByTab.size() > defaultPage) {
                        List<GiftInfo> list = giftsByTab.get(defaultPage);
                        if (list != null && list.size() > 0 && list.get(0).getGid() == giftColumn) {
                            list.remove(0);
                            list.addAll(0, giftList);
                            giftsByTab.put(defaultPage, list);
                        }
                    }
                    // Restarts the once-a-second message 1 whenever the first pinned gift has a
                    // remaining time. Removing it first keeps only one pending.
                    if (giftList != null && giftList.size() != 0 && giftList.get(0).getRemaintime() != 0 && handler != null) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                if (handler != null) {
                    // Asks for the next gift download 1500 ms later.
                    handler.postDelayed(() -> {
                        GiftVideoDownManager.companion.getInstance().downNextGift();
                    }, 1500);
                }
            } catch (Exception ignored) {}
        }
    }

    public static void handleGiftStatic(MbLiveGiftManager manager, Context mContext, JSONObject response) {
        manager.showInsufficientBalance(mContext, response);
    }

    public static void onTimerTick(MbLiveGiftManager manager, int mIndex, long ticks) {
        manager.scheduleGiftTimer(mIndex, ticks);
    }

    private void sendToSelectedMic() {
        // Needs either a clicked user or at least one mic user.
        if (clickedUser != null || (micUsers != null && micUsers.size() > 0)) {

        } else {
            ToastUtils3.showCenter("当前麦上没有人可以赠送");
            return;
        }

        // Without a single clicked user, or in all-mic mode, at least one mic user must be
        // checked.
        if (clickedUser == null || giftView == null || giftView.isCheckedAllMic()) {
            if (micUsers.size() > 0 && countCheckedUsers() == 0) {
                //若麦上有人时，请选择需要接收礼物对象
                ToastUtils3.showCenter("请选择您要赠送的人。");
                return;
            }
        }

        if (selectedGift != null && selectedView != null) {
            // Uses the same stock rule as resendSelectedGift. Keep the two in step.
            String[] strs = DEFAULT_GIFT_POSITION.split(",");
            boolean isStock = false;
            try {
                if (Integer.parseInt(strs[2]) == -1) {
                    isStock = discountShown;
                } else {
                    isStock = Integer.parseInt(strs[0]) == currentTabIndex2;
                }
            } catch (Exception e) {
                isStock = discountShown;
            }
            sendGift(selectedGift, isStock, selectedView, true);
        }
    }
}
