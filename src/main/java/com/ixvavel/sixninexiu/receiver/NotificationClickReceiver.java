/*
 * Handles a tap on an anchor push notification. Unless processes are reported as running, it reads
 * the serialized AnchorNotification and the "pushAppstatus" and "sn" extras, then packs the room
 * data and a built AnchorInfo into one Bundle. It opens the main tab screen when the status is
 * "offline", and otherwise the live room hosting MBLiveFragment. Both launches add
 * FLAG_ACTIVITY_NEW_TASK because a receiver's context has no activity task.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import app.banner.AppPreferences;
import app.util.AppNavigator;
import app.util.LogUtil;
import app.util.ToastUtil2;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When AppNavigator reports running processes, a toast asks the user to close the game
        // first, and nothing is opened.
        if (AppNavigator.hasRunningProcesses()) {
            ToastUtil2.showMessage(context, "当前游戏正在运行，请先关闭游戏");
            return;
        }
        AnchorNotification anchorNotification = null;
        String pushAppstatus = intent.getStringExtra("pushAppstatus");
        String sn = intent.getStringExtra("sn");
        // A failed cast or deserialization is logged and the click is dropped, so the receiver
        // does not crash.
        try {
            anchorNotification = (AnchorNotification) intent.getSerializableExtra("notification");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("notification error", "anchorNotification get error");
            return;
        }

        if (anchorNotification == null) {
            return;
        }

        // The same notification travels under several keys: its fields as separate values, the
        // whole object, and the derived AnchorInfo under "mb_anchor".
        Bundle bundle2 = new Bundle();
        bundle2.putString("roomId", anchorNotification.getRoomid());
        bundle2.putString("isPlay", anchorNotification.getStatus());
        bundle2.putString("nickname", anchorNotification.getName());
        bundle2.putInt("roomType", anchorNotification.getRoom_type());
        bundle2.putSerializable("notification", anchorNotification);
        bundle2.putString("sn", sn);
        AnchorInfo mbAnchor = new AnchorInfo();
        mbAnchor.setRid(anchorNotification.getRoomid());
        // Status is parsed only when non-empty, so a missing status leaves AnchorInfo's default;
        // for example, "1" becomes status 1.
        if (!TextUtils.isEmpty(anchorNotification.getStatus()))
            mbAnchor.setStatus(Integer.parseInt(anchorNotification.getStatus()));
        mbAnchor.setPhonehallposter(anchorNotification.getHostimage());
        mbAnchor.setHeadimage120(anchorNotification.getHostimage());
        bundle2.putParcelable("mb_anchor", mbAnchor);
        // TextUtils.equals accepts null, so an intent without pushAppstatus takes the live-room
        // branch.
        if (TextUtils.equals(pushAppstatus, "offline")) {
            Intent i = new Intent(context, MainTabActivity.class);
            // notificationtype -1 marks the offline route and 0 the live-room route, so the opened
            // screen can tell them apart.
            bundle2.putInt("notificationtype", -1);
            bundle2.putString("pushAppstatus", pushAppstatus);
            i.putExtra("bundle", bundle2);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            // A global click toggle of 0 blocks only the live-room route; the offline route
            // ignores it.
            if (AppPreferences.getInstance().getGlobalToggleClick() == 0) {
                return;
            }

            bundle2.putInt("notificationtype", 0);
            Intent intent2 = new Intent(context, MBLiveRoomActivity.class);
            intent2.putExtra("CLASSFRAMENT", MBLiveFragment.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("bundle", bundle2);
            context.startActivity(intent2);
        }

    }
}
