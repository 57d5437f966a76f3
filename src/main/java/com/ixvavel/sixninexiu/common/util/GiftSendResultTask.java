/*
 * Applies a gift-send response on the main thread. It parses the raw JSON, and on code 200 it
 * updates state by the returned gift id: gid 2000424, gid 2001530 and every other gift each take
 * their own path, then steps common to all successes run. Any other code becomes a toast, a
 * dialog, a room refresh or leaving the activity. State is read and written through the handler's
 * manager, the static accessors of MbLiveGiftNoFlowerManager, AppGlobals.currentUser and
 * AppPreferences. A null body, malformed JSON or any exception thrown while applying the response
 * ends in the generic failure toast.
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
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.LogUtil;
import app.util.RoomInfoHolder;
import app.util.ToastUtils3;
import app.util.WealthLevels;
import app.diagnosis.XuanWuTimerManager;
import app.event.EventManager;

import org.json.JSONObject;

public class GiftSendResultTask implements Runnable {

    /**
     * Kept as the raw body because this task parses it itself instead of using the typed response
     * the handler received.
     */
    public final String responseString;
    public final GiftSendResponseHandler responseHandler;
    public GiftSendResultTask(GiftSendResponseHandler responseHandler, String responseString) {
        this.responseHandler = responseHandler;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        // A null body skips parsing and falls through to the failure toast at the end.
        if (responseString != null) {
            try {
                // Everything through the error switch sits in one try, so bad JSON, a missing data
                // object on success or a non-numeric count all end in the same failure toast.
                JSONObject obj = new JSONObject(responseString);
                int code = obj.optInt("code");
                String message = obj.optString("message");

                // Only 200 is success; every other value goes to the error switch, including 0
                // when the field is absent.
                if (code == 200) {
                    XuanWuTimerManager.Companion.getInstance().enableSendGift(true);
                    JSONObject info = obj.optJSONObject("data");
                    int gid = info.optInt("gid");
                    // Defaults to 0, so the volume step further down runs only when the server
                    // sends exactly 1.
                    int isRefresh = info.optInt("is_refresh", 0);
                    LogUtil.log("handleSendClick", "LIVE_NEW_SEND_GIFT"+gid);
                    // Checks the gid of the gift that was sent, not the gid returned in data; ids
                    // in the inclusive range 2001323 to 2001336 reload the stock list.
                    if(null != responseHandler.gift && responseHandler.gift.getGid() >= 2001323 && responseHandler.gift.getGid() <= 2001336){
                        LogUtil.log("handleSendClick", "刷新包裹");
                        responseHandler.manager.loadStockGiftList("刷新包裹", true);
                    }
                    // Branches on the gid returned by the server, so exactly one of the three
                    // paths runs, and the common steps after them run for every success.
                    if(gid==2000424){//鲜花
                        int have = info.optInt("have");  //剩余数量
                        int remainTime = info.optInt("remaintime");  //剩余时间
                        int remain = info.optInt("remain"); //每日可领取

                        GiftGridAdapter2 adapter = responseHandler.manager.getCurrentChildAdapter();//拿到当前节点的适配器
                        if (adapter != null) {
                            adapter.updateFirstGift(have, remainTime, remain);
                        }

                        // A daily allowance of 0 locks the send button in state 2 with the limit
                        // text, whatever have and remainTime are.
                        if(remain==0){  //每日不可领取
                            if(MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager)!=null && MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout()!=null)
                                MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout().changeState(2, "今日已达上限");
                        }else {
                            // The timer starts only when more can be claimed, time is still
                            // counting and nothing is held: remain 5, remainTime 30, have 0 starts
                            // it, while have 1 does not.
                            if(remainTime!=0 && have == 0){ //每日可领取，剩余时间不为0，背包为0
                                if(MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager)!=null){
                                    // Clearing any pending message 1 before queueing a new one
                                    // keeps a single delayed message, so repeated sends don't
                                    // stack timers.
                                    MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager).removeMessages(1);
                                    MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager).sendEmptyMessageDelayed(1, 1000);
                                }
                                if(MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager)!=null && MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout()!=null)
                                    MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout().notifyFlowerTime(remainTime);
                            }
                        }

                        MbLiveGiftNoFlowerManager.showGiftTip(responseHandler.manager, 0, false, "66 >>");

                        // The count is stored on the manager first and then persisted from the
                        // manager's value, so both agree.
                        MbLiveGiftNoFlowerManager.setLastHaveCount(responseHandler.manager,have);
                        AppPreferences.getInstance().setFlowerCount(MbLiveGiftNoFlowerManager.getLastHaveCount(responseHandler.manager));

                    }else if(gid == 2001530){//小蝙蝠
                        int have = info.optInt("have");  //剩余数量
                        int is_autoincr = info.optInt("is_autoincr"); //是否自增

                        GiftGridAdapter2  adapter = responseHandler.manager.getCurrentChildAdapter();//拿到当前节点的适配器
                        if (adapter != null) {
                            // With auto-increment the time argument is 60, otherwise 0; the daily
                            // argument is always 1 on this path.
                            adapter.updateFirstGift(have, is_autoincr == 1 ? 60:0, 1);
                        }

                        if(is_autoincr == 1) { //自增
                            if(MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager)!=null){
                                MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager).removeMessages(1);
                                MbLiveGiftNoFlowerManager.getHandler(responseHandler.manager).sendEmptyMessageDelayed(1, 1000);
                            }
                        }else {
                            // Locks the button only if the currently selected gift is still
                            // 2001530 and its count reached 0, so a user who has switched to
                            // another gift is left alone.
                            if(MbLiveGiftNoFlowerManager.getSelectedGift(responseHandler.manager)!=null && MbLiveGiftNoFlowerManager.getSelectedGift(responseHandler.manager).getGid() == 2001530 && have == 0){ //背包为0
                                if(MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager)!=null && MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout()!=null)
                                    MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout().changeState(2, "今日已达上限");
                            }
                        }
                        MbLiveGiftNoFlowerManager.showGiftTip(responseHandler.manager, 0, false, "88 >>");

                        MbLiveGiftNoFlowerManager.setGiftHaveCount(responseHandler.manager,have);
                        AppPreferences.getInstance().setMorningDewCount(MbLiveGiftNoFlowerManager.getGiftHaveCount(responseHandler.manager));
                    }else{
                        // Every other gift replaces the sender's balances with the server's values
                        // after the send; srcwealthlevel defaults to -1, so a missing level leaves
                        // the current one.
                        long srcmoney = info.optLong("srcmoney");
                        long srctokencoin = info.optLong("srctokencoin");
                        int srcwealthlevel = info.optInt("srcwealthlevel", -1);
                        AppGlobals.currentUser.setMoney(srcmoney);
                        AppGlobals.currentUser.setTokencoin(srctokencoin);
                        if (srcwealthlevel > -1) {
                            AppGlobals.currentUser.setWealthlevel(srcwealthlevel);
                        }
                        responseHandler.manager.hideRank();
                        // Only storage sends touch the count label, and nothing happens if the
                        // soft reference has been cleared.
                        if (responseHandler.isStorage) {
                            if (responseHandler.weakReference != null && responseHandler.weakReference.get() != null) {
                                int size = (Integer) ((TextView) responseHandler.weakReference.get()).getTag();
                                // Example: tag 10 and count "3" leave 7, so tag and text become 7;
                                // tag 3 and count "3" leave 0 and take the exhausted branch. count
                                // must parse as an integer or the outer catch shows the failure
                                // toast.
                                int count = size - Integer.valueOf(responseHandler.count);

                                // At zero or below the stock is used up: the tag becomes 0, the
                                // label and info layout are hidden, the panel is reset, the send
                                // layout loses its selected gift and enters state 3, and dialogs
                                // are dismissed.
                                if (count > 0) {
                                    ((TextView) responseHandler.weakReference.get()).setTag(count);
                                    ((TextView) responseHandler.weakReference.get()).setText(CommonUtils.formatWanCount(count));
                                } else {
                                    ((TextView) responseHandler.weakReference.get()).setTag(0);
                                    ((TextView) responseHandler.weakReference.get()).setText(CommonUtils.formatWanCount(count));
                                    if(MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager)!=null)
                                    MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).showGiftInfoLayout(false);
                                    ((TextView) responseHandler.weakReference.get()).setVisibility(View.INVISIBLE);
                                    responseHandler.manager.resetPanelState();
                                    if(MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager)!=null && MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout()!=null){
                                        MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout().setSelectGiftInfo(null, MbLiveGiftNoFlowerManager.getCheckedMicUserCount(responseHandler.manager), MbLiveGiftNoFlowerManager.getRoomInfo(responseHandler.manager));
                                        MbLiveGiftNoFlowerManager.getBottomLayout(responseHandler.manager).getSendLayout().changeState(3, "");
                                    }
                                    responseHandler.manager.dismissDialogs();

                                }
                            }
                        }
                    }


                    // The room-send event fires only when room info and the current user both
                    // exist and the sender's uid differs from the room's artist uid.
                    if(MbLiveGiftNoFlowerManager.getRoomInfo(responseHandler.manager)!=null && AppGlobals.currentUser != null && MbLiveGiftNoFlowerManager.getRoomInfo(responseHandler.manager).getArtistuid() != AppGlobals.currentUser.getUid()){
                        EventManager.getInstance().sendAction("action_live_room_send_gift");
                    }
                    // Runs on every success, after any gift-specific tip above, using the current
                    // tab index.
                    MbLiveGiftNoFlowerManager.showGiftTip(responseHandler.manager, MbLiveGiftNoFlowerManager.getCurrentTabIndex(responseHandler.manager),false,"77 >>");


                    if(isRefresh == 1){
                        responseHandler.manager.setVolume(-3);

                    }
                    // Runs for every gift path and needs a non-null currentUser; besides the level
                    // it updates wealth and the amount for that level from WealthLevels.
                    int wealthlevel = info.optInt("srcwealthlevel", -1); //用户财富等级
                    String wealth = info.optString("srcwealth", "0");
                    if(wealthlevel > -1 && null != AppGlobals.currentUser){
                        AppGlobals.currentUser.setWealthlevel(wealthlevel);
                        // A wealth value that does not parse as a long is ignored and the old
                        // wealth kept, while the level and next-level amount are still set.
                        try{
                            AppGlobals.currentUser.setWealth(Long.parseLong(wealth));
                        }catch (Exception e){

                        }
                        AppGlobals.currentUser.setNextlevelvalues(WealthLevels.INSTANCE.getLevelAmount(wealthlevel));

                    }

                }else {
                    // Falls back to the fixed failure text when the body has no message; the
                    // default case and code 4510 display this text.
                    String errorMessage = obj.optString("message", "送礼失败");
                    switch (code) {
                        case 4204:
                            ToastUtils3.showToast("爱心不足");
                            break;
                        case 4202:
                            // In landscape inside MBLiveChatFragment the room is refreshed and the
                            // screen returned to portrait; after that, whenever a context exists,
                            // the whole JSON object goes to accessParseGiftData.
                            if(MbLiveGiftNoFlowerManager.getFragment(responseHandler.manager)!=null&&CommonUtils.isLandscape()&& MbLiveGiftNoFlowerManager.getFragment(responseHandler.manager) instanceof MBLiveChatFragment){
                                    responseHandler.manager.refreshRoom();
                                    ((MBLiveChatFragment) MbLiveGiftNoFlowerManager.getFragment(responseHandler.manager)).resetPortrait();
                            }
                            if(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager)!=null)
                                MbLiveGiftNoFlowerManager.accessParseGiftData(responseHandler.manager,MbLiveGiftNoFlowerManager.getContext(responseHandler.manager), obj);
                            break;
                        case 4203:
                            ToastUtils3.showToast("库存道具不足");
                            break;
                        case 9501:
                            // Shows the message read at the top, which is empty if the server sent
                            // none, then tells the manager to skip its refresh.
                            ToastUtils3.showToast(message);
                            MbLiveGiftNoFlowerManager.setSkipRefresh(responseHandler.manager, true);
                            break;
                        case 9002:
                        case 9003:
                            // 9002 and 9003 share one handler, which receives the code as text
                            // along with the server message.
                            if(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager)!=null)
                                MbLiveGiftNoFlowerManager.callShowErrorMessage(responseHandler.manager,MbLiveGiftNoFlowerManager.getContext(responseHandler.manager), String.valueOf(code), obj.optString("message"));
                            break;
                        case 9004:
                            AppUtils.exitActivity(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager));
                            break;

                        case 4001:
                            // Only three gift ids get a message; 4001 for any other gid shows
                            // nothing.
                            if(responseHandler.gift.getGid() == 2000620)
                                ToastUtils3.showToast("您当前未有真爱礼物");
                            else if(responseHandler.gift.getGid() == 2000424){ //鲜花
                                ToastUtils3.showToast("您当前未有鲜花");
                            }else if(responseHandler.gift.getGid() == 2001530){ //小蝙蝠
                                ToastUtils3.showToast("您当前未有小蝙蝠");
                            }
                            break;
                        case 4510:
                            // Code 4510 needs a data object; without one nothing is shown.
                            JSONObject data = obj.optJSONObject("data");
                            if(data!=null){
                                String rid = data.optString("rid", "");
                                // An empty rid or "0" leaves only a toast of the message; any
                                // other rid offers that room in a confirmation dialog, shown only
                                // if a context exists.
                                if (null != rid && !TextUtils.isEmpty(rid) && !TextUtils.equals(rid, "0")) {
                                    if(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager)!=null) {
                                        LiveCommonDialog commonDialog = new LiveCommonDialog(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager));
                                        // The callback gets an int from the dialog;
                                        // enterSuggestedRoom opens the room only when it is 1.
                                        commonDialog.setOnClickCallback(t-> enterSuggestedRoom(rid, commonDialog, t));
                                        commonDialog.show();
                                        commonDialog.setCommonStyle1("是否跳转可使用直播间?", errorMessage, "我再想想", "确认跳转", R.color.color_333333, R.color.color_ff3030);
                                    }
                                } else {
                                    ToastUtils3.showToastMessage(errorMessage);
                                }
                            }
                            break;
                        default:
                            ToastUtils3.showToast(errorMessage);
                            break;
                    }
                }
            } catch (Exception e) {
                ToastUtils3.showToast("送礼失败");
            }

        } else {
            ToastUtils3.showToast("送礼失败");
        }
    }

    /**
     * Builds an AnchorInfo with the target rid and the recent-room list from RoomInfoHolder, opens
     * that room and requests the popover statistic; the dialog is dismissed whichever value came
     * in.
     */
    private void enterSuggestedRoom(String rid, LiveCommonDialog commonDialog, int positive) {
        if(positive==1){
            // 直播间跳转
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(rid);
            anchorInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
            AppUtils.openRoomWithOption(MbLiveGiftNoFlowerManager.getContext(responseHandler.manager),anchorInfo,true);
            NewPkHttpManager.Companion.getInstance().requestStatPopover();
        }
        commonDialog.dismiss();
    }

}
