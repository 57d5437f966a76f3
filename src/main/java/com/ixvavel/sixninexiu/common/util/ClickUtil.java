package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.login.LoginDialogActivity;

import app.util.AppNavigator;
import app.util.DensityUtil;
import app.util.DoubleClickGuard;

/**
 * Click guards and the room/login jumps that list items make on a tap.
 */
public class ClickUtil {

    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    /** True when the previous tap was less than 500 ms ago (the tap is then ignored). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now >= lastClickTime && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True for a second tap within one second. */
    public static boolean isFastDoubleClick() {
        return DoubleClickGuard.isFastDoubleClick();
    }

    /** Records the tap; true when it came too fast after the previous one. */
    public static boolean checkClick(Context context) {
        return isFastClick();
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /** Opens the anchor's live room. */
    public static void jumpToRoom(Context context, AnchorInfo anchorInfo) {
        AppNavigator.enterLiveRoom(context, anchorInfo);
    }

    /** Opens the anchor's live room; with inLiveRoom the room screen on top takes the new room. */
    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo, boolean inLiveRoom) {
        AppNavigator.openRoomWithOption(context, anchorInfo, inLiveRoom);
    }

    /** Opens the room rid of the given type; from is where the user came from. */
    public static void goLiveRoom(Context context, int roomType, String rid, int from, String nickname) {
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(roomType);
        anchorInfo.setNickname(nickname);
        anchorInfo.setEnterSource(String.valueOf(from));
        AppNavigator.enterLiveRoom(context, anchorInfo);
    }

    /** Opens the login dialog; from tells the login screen where it was opened from. */
    public static void toLogin(Activity activity, int from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginDialogActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
