/*
 * Turns an incoming push into a system notification. It parses an optional JSON payload, packs the
 * routing data into a broadcast intent for NotificationClickReceiver and builds a high-priority
 * notification. The notification is posted under an ID fixed per message type or, for chat, a
 * shared static chat ID. Some types also fire side effects such as an in-app event or a saved
 * reminder, and these run even when PushContants.isShowPush suppresses the notification. It also
 * cancels notifications by category and vibrates the device, through a holder-class singleton
 * whose mutable fields are shared by all callers.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.push.receiver.NotificationClickReceiver;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.Random;

import app.banner.AppSettings;
import n.f0.a.im.NewsRemindManager;
import app.event.EventManager;
import app.util.GlideImageLoader;
import app.util.GsonUtils;
import app.util.NotificationChannels;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushNotificationHelper {
    private static final String TAG = "PushMsgHandleManager";

    public static PushNotificationHelper getInstance() {
        return PushNotificationHolder.getInstance();
    }

    public static class PushNotificationHolder {
        /**
         * Created when the holder class is first initialized, which the first getInstance call
         * triggers; the field is not final, but nothing here reassigns it.
         */
        private static PushNotificationHelper INSTANCE = new PushNotificationHelper();

        public static PushNotificationHelper getInstance() {
            return INSTANCE;
        }

        private PushNotificationHolder() {

        }

    }


    /**
     * 统计推送广告的信息
     */
    public String stat;
    /**
     * Overwritten by setStatInfo for each parsed payload, so these fields hold only the most
     * recent message's values and are shared by every caller of the singleton.
     */
    public int statId;
    public int statMsgType;


    //默认的NotifyId
    private static final int NOTIFY_ID_DEFAULT = 1001;
    //系统消息的NotifyId
    private static final int NOTIFY_ID_SYSTEM = 1101;
    //好友的NotifyId
    private static final int NOTIFY_ID_FRIEND = 1102;

    //房间的NotifyId
    private static final int NOTIFY_ID_ROOM = 1103;

    //其他消息的NotifyId
    public static int NOTIFY_ID_MESSAGE = 1104;

    //活动的NotifyId
    private static final int NOTIFY_ID_ACTION = 1105;

    //聊天信息的NotifyId
    private static final int NOTIFY_ID_CHAT = 1106;

    // 聊天通知使用的 NotifyId
    private static int notifyId = 1107;

    private static final String SHOW_DETAIL_SP_KEY = "sp_show_detail_message";

    /**
     * Removes every notification the app posted, including chat ones with random IDs, which the
     * per-category cancel methods below cannot reach.
     */
    public void cancelAll(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    public void cancelFriendNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID_FRIEND);
        }
    }

    public void cancelSystemNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID_SYSTEM);
        }
    }

    public void cancelRoomNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID_ROOM);
        }
    }

    /**
     * 生成NOTIFY_ID
     */
    public int generateNotifyId() {
        // Keeps the last six digits of the epoch milliseconds, e.g. 5,123,456 ms gives 123,456;
        // values repeat every 1,000,000 ms, and two calls in the same millisecond return the same
        // ID.
        return (int) (System.currentTimeMillis() % 1000000);
    }

    /**
     * 设置统计推送广告信息
     *
     * stat推送消息所属id ,statId 统计id ,msgType 推送消息类型
     */
    public void setStatInfo(String stat, int statId, int msgType) {
        this.stat = stat;
        this.statId = statId;
        this.statMsgType = msgType;
    }

    private boolean hasPendingNotice = false;

    /**
     * 通知消息
     */
    public void showNotification(Context context, String jsonStr, String uid, String rid, int roomType, String title, String content
            , boolean isFriend, boolean isIntentToChatDetail, String messageIconUrl) {
        NotificeDetailsEntiry notificeDetailsEntiry = null;
        //json解析
        if (jsonStr != null) {
            notificeDetailsEntiry = JsonUtils.fromJsonString(jsonStr, NotificeDetailsEntiry.class);
            if (notificeDetailsEntiry != null && notificeDetailsEntiry.getMsgtype() == 0) {
                // A parsed payload whose JSON carries no type defaults to type 100000.
                notificeDetailsEntiry.setMsgtype(100000);//系统
            }
        }
        // Past this point a null title guarantees a parsed payload, which the type switch below
        // relies on when it reads the payload without a null check.
        if (notificeDetailsEntiry == null && title == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //推送消息 点击进行处理
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        if (notificeDetailsEntiry != null) {
            intent.putExtra("pushAppstatus", !PushContants.isShowPush);
            intent.putExtra("title", notificeDetailsEntiry.getTitle());
            intent.putExtra("rid", notificeDetailsEntiry.getRid());
            intent.putExtra("url", notificeDetailsEntiry.getUrl());
            if (notificeDetailsEntiry.getExtra() != null) {
                intent.putExtra("type", notificeDetailsEntiry.getExtra().getType());
            }
            // Landing page 4 replaces the payload's type with 100001 for the click handler, while
            // the statistics below still record the payload's own type.
            if (notificeDetailsEntiry.getLandingPage() == 4) {
                intent.putExtra("msgtype", 100001);
            } else {
                intent.putExtra("msgtype", notificeDetailsEntiry.getMsgtype());
            }
            //统计信息需要
            setStatInfo(notificeDetailsEntiry.getStat(),
                    notificeDetailsEntiry.getStat_id(), notificeDetailsEntiry.getMsgtype());
        }
        // Runs after the payload block, so a non-null rid overwrites any msgtype and rid set above
        // with 400000 and this rid.
        if (rid != null) {
            intent.putExtra("pushAppstatus", !PushContants.isShowPush);
            intent.putExtra("msgtype", 400000);
            intent.putExtra("rid", rid);
            intent.putExtra("roomType", roomType);
        }
        // Content reaches the intent only when it equals this exact voice-call label; other text
        // is not forwarded.
        if (TextUtils.equals("[语音通话]", content)) {
            intent.putExtra("content", content);
        }
        String extra = content + ";uid = " + uid + "; isFriend = " + isFriend;
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("isIntentToChatDetail", isIntentToChatDetail);
        intent.putExtra("uid", uid);
        intent.putExtra("msgtitle", title);
        intent.setAction("notification_clicked");
        // The request code changes with time so each push gets its own PendingIntent; with a
        // repeated code, FLAG_UPDATE_CURRENT would replace the extras of the earlier
        // notification's intent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, generateNotifyId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder builder = NotificationChannels.createDefaultHighBuilder(context, notificationManager);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // When a payload was parsed, its title and content win over the parameters, both here in
        // the expanded style and in the collapsed title and text below.
        bigTextStyle.setBigContentTitle(notificeDetailsEntiry != null ? notificeDetailsEntiry.getTitle() : title)
                .bigText(notificeDetailsEntiry != null ? notificeDetailsEntiry.getContent() : content);
        Bitmap largeIcon = null;
        if (!TextUtils.isEmpty(messageIconUrl)) {
            // With no URL the large icon stays null and the builder sets none.
            largeIcon = GlideImageLoader.getBitmap(context, messageIconUrl);
        }

        Notification notification = builder.setTicker("Android filecast ticker")
                .setSmallIcon(R.drawable.logo)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentTitle(notificeDetailsEntiry != null ? notificeDetailsEntiry.getTitle() : title)
                .setContentText(notificeDetailsEntiry != null ? notificeDetailsEntiry.getContent() : content)
                .setLargeIcon(largeIcon)
                .setStyle(bigTextStyle)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)//设置最大优先级
                .build();

        // The type switch runs only when both title and content are null, and the chat path only
        // when both are non-null; when exactly one is null, nothing is posted.
        if (notificationManager != null && title == null && content == null) {
            switch (notificeDetailsEntiry.getMsgtype()) {
                //系统消息
                case 100000:
                    // IDs are fixed per category, so a new push of the same category replaces the
                    // previous one on screen.
                    if (PushContants.isShowPush) {
                        notificationManager.notify(NOTIFY_ID_MESSAGE, notification);
                    }
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        obj.optLong("datetime");
                        String title2 = obj.optString("title");
                        // A title containing the recharge-success text stores a reminder flag and
                        // sends an action event, whether or not the notification was shown.
                        if (null != title2 && title2.contains("充值成功")) {
                            NewsRemindManager.getInstance().saveRemind("mine_recharge_record", 1, 0, 0);
                            EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null);
                        }


                    } catch (Exception e) {
                    }
                    break;
                //房间消息
                case 400000:
                    if (PushContants.isShowPush) {
                        notificationManager.notify(NOTIFY_ID_ROOM, notification);
                    }
                    break;

                //系统消息-互动消息
                case 500000:
                    if (PushContants.isShowPush) {
                        notificationManager.notify(NOTIFY_ID_SYSTEM, notification);
                    }
                    //系统消息播报
                    PushContants.INTERACTIVE_ACTION_TYPE = notificeDetailsEntiry.getAction_type();

                    // INTERACTIVE_ACTION_TYPE is copied just before this, so it is set even if
                    // parsing fails. datetime is read in seconds and multiplied by 1000 for Date;
                    // a missing field gives 0. The same NoticeEvent is posted on EventBus and also
                    // stored serialized in AppSettings.
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        Long mDateTime = obj.optLong("datetime");
                        EventBus.getDefault().post(new NoticeEvent(5, "", notificeDetailsEntiry.getText(), DateTimeUtil.getTimeFormatText(new Date(mDateTime * 1000)), mDateTime, false));
                        AppSettings.getInstance().setTencentInteractive(GsonUtils.toJson3(new NoticeEvent(5, "", notificeDetailsEntiry.getText(), DateTimeUtil.getTimeFormatText(new Date(mDateTime * 1000)), mDateTime, false)));
                    } catch (Exception e) {
                    }
                    break;
                case 200000:// 活动消息
                    if (PushContants.isShowPush) {
                        notificationManager.notify(NOTIFY_ID_ACTION, notification);
                    }
                    break;
            }
        } else if (notificationManager != null && title != null && content != null) {
            Random random = new Random();



            if (PushContants.isShowPush) {
                // notifyId is static and starts at 1107; only uid 400000 replaces it with a random
                // value from 0 to 999, so ordinary chat notifications reuse one ID and replace
                // each other. Example: after a 400000 push draws 42, later chat pushes also post
                // under 42.
                if (TextUtils.equals(uid, "400000")) {
                    notifyId = random.nextInt(1000);
                }
                notificationManager.notify(notifyId, notification);
            } else if (PushContants.isShowPush) {
                notifyId = random.nextInt(1000);
                notificationManager.notify(NOTIFY_ID_CHAT, notification);
            }
        }

    }

    public void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null == vibrator) {
            return;
        }
        // API 26 and above get the waveform, played once because the repeat index is -1; older
        // versions get a single 300 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{50, 200, 50, 200}, -1));//前面延迟了50毫秒，振动了200，延迟了50毫秒，振动了200
        } else {
            vibrator.vibrate(300);
        }
    }

    public void handleTimMessage(Context context, V2TIMManager manager) {
    }

}
