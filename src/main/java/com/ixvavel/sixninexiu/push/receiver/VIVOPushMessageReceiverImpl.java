/*
 * Handles a click on a vivo push notification by parsing the JSON in its ext parameter and sending
 * the app to the matching screen. An IM message goes straight to MainTabActivity with the sender's
 * id. Every other click ends in SplashActivity, carrying whatever pushExtra holds after parsing,
 * and the same string is also stored in PushContants.VIVOMESSAGE. Click statistics are reported
 * from the extra object inside the same JSON.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import app.util.GsonUtils;
import app.live.callback.ServerApi;
import app.util.LogUtil;

import org.json.JSONObject;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private final static String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();
    private String roomId = null;
    /**
     * Holds the payload handed to the splash screen. When parsing sets nothing, it keeps the value
     * from an earlier call on this instance, which starts as null.
     */
    private String pushExtra = null;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Map<String,String> params = upsNotificationMessage.getParams();
        String ext = params.get("ext");
        if(ext != null) {
            try {
                JSONObject extJson = new JSONObject(ext);
                // getString throws when msgType is missing, which jumps to the catch. The splash
                // screen is still started afterwards.
                String msgType = extJson.getString("msgType");
                // 腾讯im消息
                if(TextUtils.equals(msgType , "JXIMMessage")) {
                    Intent imIntent = new Intent(context, MainTabActivity.class);
                    // The click type -1 and the sender's userId are passed to MainTabActivity as a
                    // small JSON string.
                    imIntent.putExtra("customContent", "{\"click_type\":-1,\"id\":\"" + extJson.getString("userId") + "\"}");
                    // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from
                    // outside an Activity. This check sets the flag for an Application context,
                    // and for any context on API levels up to 23 or from 28 on.
                    if (context instanceof Application) {
                        imIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (android.os.Build.VERSION.SDK_INT <= 23 || android.os.Build.VERSION.SDK_INT >= 28) {
                        imIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(imIntent);
                    return;
                }
                if(TextUtils.equals(msgType , "ASM")) {
                    pushExtra = ext;
                }
                JSONObject extra = extJson.optJSONObject("extra");
                int landingPage = extra.optInt("landingPage");
                int roomType = extra.optInt("room_type");
                String rid = extra.optString("rid");
                // A room number takes precedence over an ASM payload: pushExtra is replaced with
                // details carrying msgtype 400000, the value NotificationClickReceiver uses to
                // open a room, together with the room type.
                if(!TextUtils.isEmpty(rid)) {
                    roomId = rid;
                    NotificeDetailsEntiry notificeDetailsEntiry = new NotificeDetailsEntiry();
                    notificeDetailsEntiry.setRid(roomId);
                    notificeDetailsEntiry.setMsgtype(400000);
                    notificeDetailsEntiry.setRoomType(roomType);
                    pushExtra = GsonUtils.toJson3(notificeDetailsEntiry);
                } else if(landingPage == 4) {
                    NotificeDetailsEntiry notificeDetailsEntiry = new NotificeDetailsEntiry();
                    notificeDetailsEntiry.setLandingPage(4);
                }

                String stat = extra.optString("stat");
                int statId = extra.optInt("stat_id");
                // The report uses the extra object's lowercase msgtype field, not the msgType read
                // above.
                if (TextUtils.equals(stat, "push_message_stat") && statId > 0) {
                    // 上传统计
                    ServerApi.getInstance().reportPushClick(extra.optInt("msgtype"), extra.optInt("stat_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PushContants.VIVOMESSAGE = pushExtra;
        Intent mIntent = new Intent(context, SplashActivity.class);
        mIntent.putExtra("umOfflineMessage",pushExtra);
        mIntent.putExtra("offlineMessageType",PushContants.UmOffMessage);
        if (context instanceof Application) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (android.os.Build.VERSION.SDK_INT <= 23 || android.os.Build.VERSION.SDK_INT >= 28) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        LogUtil.logTagged(TAG, "onReceiveRegId = " + s);
    }
}
