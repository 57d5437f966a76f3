/*
 * Forwards click guards, dp conversion and live-room entry to ClickUtil and AppNavigator, and
 * checks whether a network connection is up. showToast depends on init: until init gets a non-null
 * context, appContext stays null and showToast hands null to ToastUtil.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import app.util.AppNavigator;

/**
 * Click guards and helpers of the older screens; see {@link ClickUtil}.
 */
public class ClickUtils {

    private static Context appContext;

    /** Keeps the application context for {@link #showToast(String)}. */
    public static void init(Context context) {
        if (context != null) {
            // Only the application context is stored, so this static field does not keep a
            // passed-in activity alive.
            appContext = context.getApplicationContext();
        }
    }

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    public static int dip2px(Context context, float dp) {
        return ClickUtil.dip2px(context, dp);
    }

    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo) {
        AppNavigator.enterLiveRoom(context, anchorInfo);
    }

    public static void showToast(String msg) {
        ToastUtil.show(appContext, msg);
    }

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network, info stays null and the result is
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
