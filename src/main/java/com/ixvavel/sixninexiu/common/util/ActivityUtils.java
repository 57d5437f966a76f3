package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;

import app.core.AppGlobals;
import app.util.AppNavigator;
import app.util.AppUtils;

/**
 * Activity-level shortcuts of the game pages, the about screen and the video pages: the login
 * screen, rooms, loading dialogs and the system developer options.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /** Closes the activity unless it is already finishing. */
    public static void finishActivity(Activity activity) {
        app.util.ActivityUtils.INSTANCE.finishActivitySafely(activity);
    }

    /** A loading dialog with the message, not yet shown; cancelable lets back and outside taps close it. */
    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        return AppUtils.createProgressDialog(context, message, cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        return AppUtils.createLoadingDialog(context, message, cancelable);
    }

    /** Same as {@link #createLoadingDialog(Context, String, boolean)}; the caller shows it. */
    public static Dialog showLoadingDialog(Context context, String message, boolean cancelable) {
        return CommonUtil.showLoadingDialog(context, message, cancelable);
    }

    /** Whether the system's developer options are switched on for this device. */
    public static boolean isDeveloperMode() {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /** Opens the system's developer options page. */
    public static void showDeveloperOptions(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Whether the screen is a tablet's (the game page then takes half its width). */
    public static boolean isTablet(Activity activity) {
        return AppNavigator.isFlatDisplay(activity);
    }

    /**
     * Sends a logged-out user to the login entry screen; from names where the user came from
     * (LoginEntryActivity.FROM_LIVEROOM, 12, for the live room).
     */
    public static void openPage(Activity activity, int from) {
        AppUtils.initPhotoPicker(activity, from);
    }

    /** The login entry screen, its result delivered to the activity under requestCode. */
    public static void startLoginForResult(Activity activity, int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showLoginDialog(Activity activity, String tips) {
        AppNavigator.showLoginDialog(activity, tips);
    }

    public static void showLoginTip(Activity activity, String tips) {
        AppNavigator.showLoginTip(activity, tips);
    }

    /** The request signature ("ncode") of the key text, as the web pages' other requests sign it. */
    public static String encrypt(String key) {
        return AppUtils.generateKey(key);
    }

    /** Opens the anchor's room (a grain-rain game room when the anchor carries its page). */
    public static void openAnchorInfo(Context context, AnchorInfo anchorInfo) {
        AppUtils.openRoom(context, anchorInfo);
    }

    /** Opens the room of the given type and id in its state; from names where it was opened from. */
    public static void openRoom(Context context, int roomType, String rid, int status, String from) {
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(roomType);
        anchorInfo.setStatus(status);
        anchorInfo.setFrom(from);
        AppUtils.openRoom(context, anchorInfo);
    }

    /**
     * Enters room rid of the given type in its state (1 live); enterFrom names where it was entered
     * from and isRandom marks a room picked at random (0 when not). anchorInfo may be null, then
     * one is made from these values. inLiveRoom reuses the room screen already on top; giftExtras
     * (the gift panel's tab as JSON) opens the gift panel on that tab once in the room.
     */
    public static void enterRoom(Context context, AnchorInfo anchorInfo, int roomType, String rid, int status,
                                 String enterFrom, int isRandom, boolean inLiveRoom, String giftExtras) {
        AnchorInfo info = anchorInfo != null ? anchorInfo : new AnchorInfo();
        info.setRid(rid);
        info.setRoomType(roomType);
        info.setStatus(status);
        info.setEnterFrom(enterFrom);
        info.setIsRandom(isRandom);
        if (giftExtras == null || giftExtras.isEmpty()) {
            AppUtils.openRoomWithOption(context, info, inLiveRoom);
        } else {
            AppUtils.showAnchorGift(context, info, giftExtras);
        }
    }

    /** Shows the seconds left as "HH:mm:ss". */
    public static void setCountdownText(TextView textView, int seconds) {
        if (textView != null) {
            textView.setText(TimeFormatUtils.formatTime(seconds * 1000L));
        }
    }

    /** Whether the activity is still there to start a page from (not null, finishing or destroyed). */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
