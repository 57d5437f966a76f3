/*
 * Handles a gift send response on the main thread, parsing the raw JSON and updating the gift
 * panel, the current user's balances and wealth state through MbLiveGiftManager's static
 * accessors. A 200 code splits three ways by the response gid: the flower gift, gid 2001530, and
 * any other gift, which updates money and decrements a storage item's shown count. All three then
 * share a tail that reselects the current tab and refreshes wealth level and experience. Other
 * codes map to toasts, dialogs, navigation or a busy flag, and a null body or any thrown exception
 * shows the generic failure toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.banner.AppPreferences;
import app.util.AppNavigator;
import app.util.CommonUtils;
import app.util.LogUtil;
import app.util.RoomInfoHolder;
import app.util.ToastUtil2;
import app.util.WealthLevels;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;

import org.json.JSONObject;

/**
 * Pairs the request context from the callback with the raw response body; both are read only in
 * run().
 */
public class SendGiftResponseTask implements Runnable {
    public final SendGiftCallback callback;
    public final String responseString;

    public SendGiftResponseTask(SendGiftCallback callback, String responseString) {
        this.callback = callback;
        this.responseString = responseString;
    }

    /**
     * Called from the 4510 dialog's click callback. Choice 1 opens room rid with the recent rooms
     * from RoomInfoHolder and requests the popover stat; every choice ends by dismissing the
     * dialog.
     */
    private void handleJumpChoice(String rid, LiveCommonDialog alertDialog, int choice) {
        if (choice == 1) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(rid);
            anchorInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
            AppNavigator.openRoomWithOption(MbLiveGiftManager.getContext(callback.manager), anchorInfo, true);
            NewPkHttpManager.Companion.getInstance().requestStatPopover();
        }

        alertDialog.dismiss();
    }

    @Override
    public void run() {
        // With no body there is nothing to parse, so the generic failure text is shown.
        if (responseString == null) {
            ToastUtil2.showToast("送礼失败");
        } else {
            try {
                JSONObject json = new JSONObject(responseString);
                // optInt yields 0 for a missing code, so such a body goes to the default case.
                int code = json.optInt("code");
                String msg = json.optString("message");

                if (code == 200) {
                    XuanWuTimerManager.Companion.getInstance().enableSendGift(true);
                    // optJSONObject returns null when data is absent; the next call then throws
                    // and the outer catch shows the failure toast.
                    JSONObject data = json.optJSONObject("data");
                    int gid = data.optInt("gid");
                    // Defaults to 0, so the volume call below happens only when the server sends
                    // 1.
                    int isRefresh = data.optInt("is_refresh", 0);
                    LogUtil.logPrint("handleSendClick", "LIVE_NEW_SEND_GIFT" + gid);

                    // Uses the gid of the gift that was sent, not the response gid; any gid from
                    // 2001323 to 2001336 inclusive reloads the stock gifts.
                    if (callback.gift != null && callback.gift.getGid() >= 2001323 && callback.gift.getGid() <= 2001336) {
                        LogUtil.logPrint("handleSendClick", "刷新包裹");
                        callback.manager.requestStockGifts("刷新包裹", true);
                    }

                    // Flower gift: update the remaining count and the refill timer
                    if (gid == 2000424) {
                        // Missing fields read as 0, which reaches the remain == 0 branch below and
                        // shows the limit state.
                        int have = data.optInt("have");
                        int remaintime = data.optInt("remaintime");
                        int remain = data.optInt("remain");
                        GiftGridAdapter2 adapter = callback.manager.getGiftAdapter();
                        if (adapter != null) {
                            adapter.updateFirstGift(have, remaintime, remain);
                        }

                        // remain 0 wins: the limit state is shown and no timer starts. Otherwise
                        // the timer restarts only when have is 0 and remaintime is nonzero; e.g.
                        // have 0, remaintime 120 posts message 1 after 1000 ms and shows 120 on
                        // the send layout.
                        if (remain == 0) {
                            if (MbLiveGiftManager.getBottomLayout(callback.manager) != null && MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout() != null) {
                                MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout().changeState(2, "今日已达上限");
                            }
                        } else if (remaintime != 0 && have == 0) {
                            if (MbLiveGiftManager.getHandler(callback.manager) != null) {
                                // Removing first leaves a single pending message 1 on the handler.
                                MbLiveGiftManager.getHandler(callback.manager).removeMessages(1);
                                MbLiveGiftManager.getHandler(callback.manager).sendEmptyMessageDelayed(1, 1000);
                            }
                            if (MbLiveGiftManager.getBottomLayout(callback.manager) != null && MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout() != null) {
                                MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout().notifyFlowerTime(remaintime);
                            }
                        }

                        MbLiveGiftManager.relaySelection(callback.manager, 0, false, "66 >>");
                        // have is stored on the manager and read back for the preference, so the
                        // persisted flower count equals have.
                        MbLiveGiftManager.setRecordedTab(callback.manager, have);
                        AppPreferences.getInstance().setFlowerCount(MbLiveGiftManager.getRecordedTab(callback.manager));
                    } else if (gid == 2001530) {
                        int have = data.optInt("have");
                        int isAutoincr = data.optInt("is_autoincr");
                        GiftGridAdapter2 adapter = callback.manager.getGiftAdapter();
                        if (adapter != null) {
                            // The time passed is 60 when is_autoincr is 1 and 0 otherwise; remain
                            // is always 1 here.
                            adapter.updateFirstGift(have, isAutoincr == 1 ? 60 : 0, 1);
                        }

                        // With is_autoincr 1 the one-second timer restarts as in the flower
                        // branch; otherwise the limit state is shown only when this gid is still
                        // the selected gift and have is 0.
                        if (isAutoincr == 1) {
                            if (MbLiveGiftManager.getHandler(callback.manager) != null) {
                                MbLiveGiftManager.getHandler(callback.manager).removeMessages(1);
                                MbLiveGiftManager.getHandler(callback.manager).sendEmptyMessageDelayed(1, 1000);
                            }
                        } else if (MbLiveGiftManager.getSelectedGift(callback.manager) != null && MbLiveGiftManager.getSelectedGift(callback.manager).getGid() == 2001530) {
                            if (have == 0) {
                                if (MbLiveGiftManager.getBottomLayout(callback.manager) != null && MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout() != null) {
                                    MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout().changeState(2, "今日已达上限");
                                }
                            }
                        }

                        MbLiveGiftManager.relaySelection(callback.manager, 0, false, "88 >>");
                        // Same pattern as the flower branch, persisted as the morning dew count.
                        MbLiveGiftManager.setRecordedPage(callback.manager, have);
                        AppPreferences.getInstance().setMorningDewCount(MbLiveGiftManager.getRecordedPage(callback.manager));
                    } else {
                        // Missing srcmoney or srctokencoin read as 0 and are written as 0; a
                        // missing srcwealthlevel reads as -1 and leaves the level unchanged.
                        long srcmoney = data.optLong("srcmoney");
                        long srctokencoin = data.optLong("srctokencoin");
                        int srcWealthLevel = data.optInt("srcwealthlevel", -1);
                        AppGlobals.currentUser.setMoney(srcmoney);
                        AppGlobals.currentUser.setTokencoin(srctokencoin);
                        if (srcWealthLevel > -1) {
                            AppGlobals.currentUser.setWealthlevel(srcWealthLevel);
                        }
                        callback.manager.hideRank();
                        // Gift sent from storage: decrease the count shown on the item
                        if (callback.isStorage && callback.weakReference != null && callback.weakReference.get() != null) {
                            // The tag holds the stored count; count is the sent quantity as a
                            // string. E.g. tag 10, count "3" gives 7, written as tag and text; tag
                            // 3, count "5" gives -2, so the tag becomes 0 and the view is hidden.
                            int realCount = (Integer) ((TextView) callback.weakReference.get()).getTag() - Integer.valueOf(callback.count);
                            if (realCount > 0) {
                                ((TextView) callback.weakReference.get()).setTag(realCount);
                                ((TextView) callback.weakReference.get()).setText(CommonUtils.formatWanCount(realCount));
                            } else {
                                ((TextView) callback.weakReference.get()).setTag(0);
                                ((TextView) callback.weakReference.get()).setText(CommonUtils.formatWanCount(realCount));
                                // Once stock reaches zero the selection is cleared: info layout
                                // hidden, selected view reset, the send layout given a null gift
                                // and state 3, and open dialogs dismissed.
                                if (MbLiveGiftManager.getBottomLayout(callback.manager) != null)
                                    MbLiveGiftManager.getBottomLayout(callback.manager).showGiftInfoLayout(false);
                                ((TextView) callback.weakReference.get()).setVisibility(View.INVISIBLE);
                                callback.manager.resetSelectedView();
                                if (MbLiveGiftManager.getBottomLayout(callback.manager) != null && MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout() != null) {
                                    MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout().setSelectGiftInfo(null, MbLiveGiftManager.callGetSendType(callback.manager), MbLiveGiftManager.getRoomInfo2(callback.manager));
                                    MbLiveGiftManager.getBottomLayout(callback.manager).getSendLayout().changeState(3, "");
                                }

                                callback.manager.dismissDialogs();
                            }
                        }
                    }

                    // The action is sent only when the room's artist uid differs from the current
                    // user's uid.
                    if (MbLiveGiftManager.getRoomInfo2(callback.manager) != null && AppGlobals.currentUser != null && MbLiveGiftManager.getRoomInfo2(callback.manager).getArtistuid() != AppGlobals.currentUser.getUid()) {
                        EventManager.getInstance().sendAction("action_live_room_send_gift");
                    }

                    // Runs for every 200 result, after the per-gid branches.
                    MbLiveGiftManager.relaySelection(callback.manager, MbLiveGiftManager.getCurrentTabIndex(callback.manager), false, "77 >>");
                    if (isRefresh == 1) {
                        callback.manager.setVolume(-3);
                    }

                    // Read again so flower and gid 2001530 results also update the level; a
                    // missing value (-1) skips the whole wealth and experience refresh.
                    int onlineUserWealthLevel = data.optInt("srcwealthlevel", -1);
                    String srcwealth = data.optString("srcwealth", "0");
                    if (onlineUserWealthLevel > -1 && AppGlobals.currentUser != null) {
                        AppGlobals.currentUser.setWealthlevel(onlineUserWealthLevel);

                        // srcwealth defaults to "0"; a non-numeric value leaves wealth unchanged
                        // while level and experience still update.
                        try {
                            AppGlobals.currentUser.setWealth(Long.parseLong(srcwealth));
                        } catch (Exception ignored) {
                        }

                        // The next-level amount comes from the level table for the new level.
                        AppGlobals.currentUser.setNextlevelvalues(WealthLevels.INSTANCE.getLevelAmount(onlineUserWealthLevel));
                        // Receives srcwealth as the raw string and the request's storage flag,
                        // quantity and view reference from the callback.
                        MbLiveGiftManager.getExperienceLayout(callback.manager).refreshExperience(onlineUserWealthLevel, srcwealth, callback.isStorage, MbLiveGiftManager.getSelectedGift(callback.manager), MbLiveGiftManager.getRoomInfo2(callback.manager), callback.giftCount, MbLiveGiftManager.callGetSendType(callback.manager), callback.weakReference);
                    }
                } else {
                    // Falls back to the generic failure text when message is absent; case 9501
                    // uses msg instead, which is then empty.
                    String def = json.optString("message", "送礼失败");
                    switch(code) {
                        case 4510:
                            // A null data object shows nothing. A rid that is empty or "0" only
                            // shows the message as a tip; any other rid offers a dialog to jump to
                            // that room, and only when a context exists.
                            JSONObject _data = json.optJSONObject("data");
                            if (_data != null) {
                                String rid = _data.optString("rid", "");
                                if (rid == null || TextUtils.isEmpty(rid) || TextUtils.equals(rid, "0")) {
                                    ToastUtil2.showTip(def);
                                    return;
                                }

                                if (MbLiveGiftManager.getContext(callback.manager) != null) {
                                    final LiveCommonDialog alertDialog = new LiveCommonDialog(MbLiveGiftManager.getContext(callback.manager));
                                    alertDialog.setOnClickCallback(choice -> handleJumpChoice(rid, alertDialog, choice));
                                    alertDialog.show();
                                    alertDialog.setCommonStyle1("是否跳转可使用直播间?", def, "我再想想", "确认跳转", R.color.color_333333, R.color.color_ff3030);
                                }
                            }
                            break;
                        case 4204:
                            ToastUtil2.showToast("爱心不足");
                            break;
                        case 4203:
                            ToastUtil2.showToast("库存道具不足");
                            break;
                        case 4202:
                            // Only in landscape with the chat fragment as record manager is the
                            // room refreshed and the fragment reset to portrait; the manager's
                            // response handling then gets the full json either way when a context
                            // exists.
                            if (MbLiveGiftManager.getGiftRecordManager(callback.manager) != null && CommonUtils.isLandscape() && MbLiveGiftManager.getGiftRecordManager(callback.manager) instanceof MBLiveChatFragment) {
                                callback.manager.refreshRoom();
                                ((MBLiveChatFragment)MbLiveGiftManager.getGiftRecordManager(callback.manager)).resetPortrait();
                            }

                            if (MbLiveGiftManager.getContext(callback.manager) != null) {
                                MbLiveGiftManager.callHandleGiftResponse(callback.manager, MbLiveGiftManager.getContext(callback.manager), json);
                            }
                            break;
                        case 4001:
                            // Only these three gids get a specific toast; any other gid shows
                            // nothing under 4001. A null gift throws here and ends in the outer
                            // catch.
                            if (callback.gift.getGid() == 2000620) {
                                ToastUtil2.showToast("您当前未有真爱礼物");
                            } else if (callback.gift.getGid() == 2000424) {
                                ToastUtil2.showToast("您当前未有鲜花");
                            } else if (callback.gift.getGid() == 2001530) {
                                ToastUtil2.showToast("您当前未有小蝙蝠");
                            }
                            break;
                        case 9002:
                        case 9003:
                            // Both codes share the tip dialog, receiving the code as a string.
                            if (MbLiveGiftManager.getContext(callback.manager) != null) {
                                MbLiveGiftManager.callShowTipDialog(callback.manager, MbLiveGiftManager.getContext(callback.manager), String.valueOf(code), json.optString("message"));
                            }
                            break;
                        case 9004:
                            // Exits the activity through AppNavigator.
                            AppNavigator.exitActivity(MbLiveGiftManager.getContext(callback.manager));
                            break;
                        case 9501:
                            ToastUtil2.showToast(msg);
                            // Besides the toast, 9501 marks the manager busy.
                            MbLiveGiftManager.setBusy(callback.manager, true);
                            break;
                        default:
                            ToastUtil2.showToast(def);
                    }
                }
            } catch (Exception e) {
                // Catches JSON errors and any runtime exception from the handling above, such as a
                // non-numeric count string or a missing data object.
                ToastUtil2.showToast("送礼失败");
            }

        }
    }
}
