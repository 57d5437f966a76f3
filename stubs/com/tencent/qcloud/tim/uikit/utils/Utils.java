// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): small view
// helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

public class Utils {
    private static final long CLICK_INTERVAL_MS = 500;
    private static long lastClickAt;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /** True when called again within 500 ms (a repeated tap to ignore). */
    public static synchronized boolean isNotClickable() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastClickAt < CLICK_INTERVAL_MS;
        lastClickAt = now;
        return tooSoon;
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * URL of the default avatar picked by the last two digits of a user id. The set of default
     * avatars lived on the app's image host, which is not known here, so there is none ("").
     */
    public static String getImHeadByNumber(String number) {
        return "";
    }

    /** Lets the popup lay out over the status bar (full screen) or keeps it below it. */
    public static void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {
        if (popupWindow == null) return;
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            popupWindow.setIsLaidOutInScreen(needFullScreen);
        } else {
            popupWindow.setClippingEnabled(!needFullScreen);
        }
    }
}
