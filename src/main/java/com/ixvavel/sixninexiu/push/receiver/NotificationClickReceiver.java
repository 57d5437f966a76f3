/*
 * Turns a click on a notification built by the app into navigation. onReceive reads the
 * notification's extras and picks one of two paths using the pushAppstatus flag. When the flag is
 * true, a chat or page is started directly. When it is false, every screen except the main one is
 * closed, MainTabActivity is restarted with the push details as JSON, and then the same kinds of
 * targets are opened on top. Every room target goes through openRoom, which needs a logged-in
 * user; a room known only by a number inside a URL first has its room type fetched from the server
 * by fetchRoomTypeAndOpen.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.friend.NewFriendListFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.DynamicNoticeFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TencentSystemFragment;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import n.f0.a.m.chat.IntentExtraKeys;
import app.core.AppGlobals;
import app.config.LabelConstants;
import app.push.PushNotificationHelper;
import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.CommonUtils;
import app.util.GsonUtils;
import app.util.LogUtil;
import app.live.callback.ServerApi;

public class NotificationClickReceiver extends BroadcastReceiver {


    /**
     * Opens a live room and marks the push as its entry source. A second call within the
     * fast-click window returns without doing anything. With no current user, the app's launcher
     * activity is started instead and the method returns, so this method never enters a room while
     * logged out.
     */
    private void openRoom(final Context mContext, final String rid, final int roomType) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            Intent launchIntent = AppGlobals.appContext.getPackageManager().getLaunchIntentForPackage(AppGlobals.appContext.getPackageName());
            AppGlobals.appContext.startActivity(launchIntent);
            return;
        }

        AnchorInfo info = new AnchorInfo();
        info.setRid(rid);
        info.setRoomType(roomType);
        info.setEnterFrom(LabelConstants.ENTER_FROM_PUSH);
        AppNavigator.openRoom(mContext, info);
    }


    @Override
    public void onReceive(final Context context, final Intent mIntent) {
        // Missing extras read as false, 0 or null, except type, which reads as -1. In both
        // branches msgtype picks the target, and a value with no case opens nothing beyond what
        // the branch has already done before its switch.
        final boolean appstatus = mIntent.getBooleanExtra("pushAppstatus", false);
        final int msgtype = mIntent.getIntExtra("msgtype", 0);
        final String rid = mIntent.getStringExtra("rid");
        final String title = mIntent.getStringExtra("title");
        final String uid = mIntent.getStringExtra("uid");
        final String msgtitle = mIntent.getStringExtra("msgtitle");
        final String url = mIntent.getStringExtra("url");
        final int roomType = mIntent.getIntExtra("roomType", 0);
        final String content = mIntent.getStringExtra("content");
        boolean isFriend = mIntent.getBooleanExtra("isFriend", false);
        boolean isIntentToChatDetail = mIntent.getBooleanExtra("isIntentToChatDetail", false);
        int type = mIntent.getIntExtra("type", -1);
        if (appstatus) {
            // A notification that carries both a sender uid and a message title opens that
            // one-to-one conversation and returns. In that case no click statistic is sent and
            // msgtype is never looked at.
            if (uid != null && msgtitle != null) {
                final ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(uid);
                chatInfo.setChatName(title);
                Intent timIntent = new Intent(context, ConversationActivity.class);
                timIntent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
                timIntent.putExtra(IntentExtraKeys.INSTANCE.getChatTypeKey(), 0);
                timIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(timIntent);
                return;
            }
            // The click is reported only when the shared PushNotificationHelper holds a
            // push_message_stat marker with a positive id. The report uses the type and id stored
            // in that helper, not values from this intent.
            if (TextUtils.equals(PushNotificationHelper.getInstance().stat, "push_message_stat") && PushNotificationHelper.getInstance().statId > 0) {
                // 上传统计数据（点击推送）
                ServerApi.getInstance().reportPushClick(PushNotificationHelper.getInstance().statMsgType, PushNotificationHelper.getInstance().statId);
            }

            // In this branch 100000 opens the system-notice page, while the background branch
            // treats the same value as a link. Every page case launches SubPageActivity and passes
            // the fragment class to show in the CLASSFRAMENT extra.
            switch (msgtype) {
                case 400000:
                    openRoom(context, rid, roomType);
                    break;

                case 200000: // 跳到新朋友列表
                    Intent nearby = new Intent(context, SubPageActivity.class);
                    nearby.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
                    nearby.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(nearby);
                    break;

                case 100001: // 推送消息随机开播间
                    EventManager.getInstance().sendActionWithType("action_random_openliveroom", 1048581, null);
                    break;
                //社交通知
                case 100000:
                    Intent systemNotice = new Intent(context, SubPageActivity.class);
                    systemNotice.putExtra("CLASSFRAMENT", TencentSystemFragment.class);
                    systemNotice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(systemNotice);
                    break;

                case 500000: // 跳到动态页面
                    Intent tencentSystemNoticeIntent = new Intent(context, SubPageActivity.class);
                    tencentSystemNoticeIntent.putExtra("CLASSFRAMENT", DynamicNoticeFragment.class);
                    tencentSystemNoticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(tencentSystemNoticeIntent);
                    break;
            }

        } else {
            // The push fields are packed into a details object and passed as JSON to
            // MainTabActivity, which is started after all other activities are finished. The user
            // therefore lands on the main tabs, and any chat, room or page started below opens on
            // top of it.
            NotificeDetailsEntiry detailsEntiry = new NotificeDetailsEntiry();
            detailsEntiry.setMsgtype(msgtype);
            detailsEntiry.setTitle(title);
            detailsEntiry.setRid(rid);
            detailsEntiry.setUid(uid);
            detailsEntiry.setUrl(url);
            ZalvoTiaApplication.getInstance().finishAllActivitiesExceptMain();
            Intent umIntent = new Intent(context, MainTabActivity.class);
            umIntent.putExtra("notifyDetails", GsonUtils.toJson3(detailsEntiry));
            umIntent.putExtra("offlineMessageType", PushContants.IMBACKMessage);
            umIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(umIntent);

            LogUtil.logDebugTagged("NotificationClickReceiver", content + ";uid = " + uid + ";title = " + msgtitle + "; isFriend = " + isFriend);
            //接收到消息跳转后打开聊天详情
            if (isIntentToChatDetail) {
                // The chat is opened right after the main screen is started. If the IM SDK is not
                // logged in, the main screen is asked to switch tabs instead.
                openChatConversation(context, uid, msgtitle, isFriend);
            }

            // The same statistic rule as the foreground branch applies here. It runs after the
            // main screen, and any chat, have been started.
            if (TextUtils.equals(PushNotificationHelper.getInstance().stat, "push_message_stat") && PushNotificationHelper.getInstance().statId > 0) {
                // 上传统计数据（点击推送）
                ServerApi.getInstance().reportPushClick(PushNotificationHelper.getInstance().statMsgType, PushNotificationHelper.getInstance().statId);
            }
            switch (msgtype) {
                case 400000: // 直播间
                    openRoom(context, rid, roomType);
                    break;

                case 200000: // 跳到新朋友列表
                    Intent nearby = new Intent(context, SubPageActivity.class);
                    nearby.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
                    nearby.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(nearby);
                    break;

                case 100001: // 推送消息随机开播间
                    EventManager.getInstance().sendActionWithType("action_random_openliveroom", 1048581, null);
                    break;

                case 500000: // 跳到动态页面
                    Intent tencentDynamicNoticeIntent = new Intent(context, SubPageActivity.class);
                    tencentDynamicNoticeIntent.putExtra("CLASSFRAMENT", DynamicNoticeFragment.class);
                    tencentDynamicNoticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(tencentDynamicNoticeIntent);
                    break;


                case 100000:

                    // Without a logged-in user, a link notification is dropped before the URL is
                    // read.
                    if (AppGlobals.currentUser == null) {
                        return;
                    }

                    // A null url opens nothing at all.
                    if (url != null) {
                        if (url.contains("/")) {
                            // 链接第5段为大于1的房间号时进入直播间，否则打开网页
                            String[] startRidArry = url.split("/");
                            // Splitting "a/b/c/d/12345" gives five pieces, and piece 4 is 12345,
                            // which is above 1, so the room is looked up and opened. "a/b/c/d/0"
                            // gives 0, which is not above 1. "a/b/c/d/x" throws during parsing,
                            // and the catch handles it. A url with fewer than five pieces fails
                            // the length check. Each of these three cases shows the url as a web
                            // page in AdvertiseActivity instead.
                            if (startRidArry.length > 4) {
                                try {
                                    long startRid = Long.valueOf(Long.parseLong(startRidArry[4]));
                                    if (startRid > 1) {
                                        fetchRoomTypeAndOpen(context, startRidArry[4]);
                                    } else {
                                        Intent advertiseIntent = new Intent(context, AdvertiseActivity.class);
                                        advertiseIntent.putExtra("title", title);
                                        advertiseIntent.putExtra("advertiseMentTitle", title);
                                        advertiseIntent.putExtra("url", url);
                                        advertiseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(advertiseIntent);
                                    }
                                } catch (Exception e) {
                                    Intent advertiseIntent = new Intent(context, AdvertiseActivity.class);
                                    advertiseIntent.putExtra("title", title);
                                    advertiseIntent.putExtra("advertiseMentTitle", title);
                                    advertiseIntent.putExtra("url", url);
                                    advertiseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(advertiseIntent);
                                }

                            } else {
                                Intent advertiseIntent = new Intent(context, AdvertiseActivity.class);
                                advertiseIntent.putExtra("title", title);
                                advertiseIntent.putExtra("advertiseMentTitle", title);
                                advertiseIntent.putExtra("url", url);
                                advertiseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(advertiseIntent);
                            }

                        } else {
                            // A url without a slash falls back to the rid extra, and nothing opens
                            // when rid is empty.
                            if (!TextUtils.isEmpty(rid)) {
                                if (type == 1) {
                                    openRoom(context, rid, roomType);
                                } else {
                                    openRoom(context, rid, roomType);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Looks up the room's type on the server by room number, because a link supplies only the
     * number, and then enters the room through openRoom. The request is asynchronous, so this
     * method returns at once. A failure or a null response opens nothing.
     */
    private void fetchRoomTypeAndOpen(final Context context, final String rid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().get4("https://api.liveshow.example/v2/room_live/getRoomInfo", params, new JsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int code, String msg, String subCode, EnterRoomResultInfo response) {
                if (response != null) {
                    int roomType = response.getData().getRoomType();
                    openRoom(context, rid, roomType);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Opens a one-to-one chat with uid and passes isFriend on to the conversation screen, but only
     * when the IM SDK reports a logged-in state. Otherwise it sends an event asking the main
     * screen to select tab position 2.
     */
    private void openChatConversation (Context context, String uid, String title, boolean isFriend) {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            final ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(uid);
            chatInfo.setChatName(title);
            Intent timIntent = new Intent(context, ConversationActivity.class);
            timIntent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
            timIntent.putExtra(IntentExtraKeys.INSTANCE.getChatTypeKey(), 0);
            timIntent.putExtra(IntentExtraKeys.INSTANCE.isFriendKey(), isFriend);
            timIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(timIntent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 2);
            EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
        }
    }
}
