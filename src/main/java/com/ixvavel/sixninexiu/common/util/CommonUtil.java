package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.core.AppGlobals;
import app.util.AppNavigator;

/**
 * Helpers of the shop, pay, props and dress-up screens: toasts, loading dialogs, login, number and
 * date texts, reading raw files, the clipboard.
 */
public class CommonUtil {

    /*------------- toasts -------------*/

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void showTip(String msg) {
        ToastUtil.show(msg);
    }

    /*------------- dialogs and login -------------*/

    /** A loading dialog with the message; cancelable lets back and outside taps close it. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        return CommonUtils.createLoadingDialog(context, msg, cancelable);
    }

    /** Same as {@link #createLoadingDialog(Context, String, boolean)}; the caller shows it. */
    public static Dialog showLoadingDialog(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg == null ? "" : msg, cancelable);
    }

    /** The "requesting" dialog of a running request, already shown; back closes it. */
    public static Dialog getRequestDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        Dialog dialog = createLoadingDialog(context, "请求中...", true);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    public static void showLoginDialog(Activity activity, String tips) {
        CommonUtils.showLoginDialog(activity, tips);
    }

    /** Opens the login screen; from tells it where it was opened from. */
    public static void startLogin(Activity activity, int from) {
        ClickUtil.toLogin(activity, from);
    }

    /**
     * Whether the app may change the sound settings (needed while "do not disturb" is on). When it
     * may not, the system page that grants it is opened and false is returned.
     */
    public static boolean checkPermission(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || nm.isNotificationPolicyAccessGranted()) {
            return true;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*------------- views -------------*/

    /** Dims the button while it is pressed. */
    public static void prepareButton(View button) {
        if (button == null) {
            return;
        }
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /** Width in pixels of text drawn with the text view's paint. */
    public static int measureTextWidth(TextView textView, String text) {
        if (textView == null || text == null) {
            return 0;
        }
        return (int) textView.getPaint().measureText(text);
    }

    /** Copies the text to the clipboard and says so. */
    public static void copyText(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.show(context, "已复制到剪贴板");
        }
    }

    /*------------- network -------------*/

    /** True (and says so) when the phone has no network. */
    public static boolean isNoNetwork() {
        if (!CommonUtils.isNetworkAvailable(AppGlobals.appContext)) {
            ToastUtil.show("网络连接失败，请检查网络");
            return true;
        }
        return false;
    }

    /*------------- data -------------*/

    /** The stream's text (UTF-8), null when it cannot be read. The stream is closed. */
    public static String readStream(InputStream is) {
        if (is == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /** Whether a value from a price table is set: not empty, not "null" and not 0. */
    public static boolean isValidValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim())) {
            return false;
        }
        try {
            return Double.parseDouble(value.trim()) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /*------------- texts -------------*/

    /** A value already divided by 10,000, with the 万 unit: 2.5 gives "2.5万". */
    public static String formatTenThousands(double value) {
        return AppNavigator.formatTenThousand(value);
    }

    /** A value already divided by 100,000,000, with the 亿 unit. */
    public static String formatHundredMillions(double value) {
        return AppNavigator.formatHundredMillion(value);
    }

    /** 123456789 gives "1.23亿", 123456 gives "12.34万", smaller numbers stay as they are. */
    public static String formatLargeNumber(long value) {
        if (Math.abs(value) >= 100000000L) {
            return AppNavigator.formatHundredMillion(value / 1.0e8);
        }
        if (Math.abs(value) >= 10000L) {
            return AppNavigator.formatTenThousand(value / 10000.0);
        }
        return String.valueOf(value);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** Tomorrow as "yyyy-MM-dd". */
    public static String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The cupid game's name of bet option nid: the title (first line) of its gm_bet_item_desc
     * entry, or "nid号" for an option not in the list.
     */
    public static String getBetItemName(String nid) {
        String[] nids = AppGlobals.appContext.getResources().getStringArray(com.ixvavel.sixninexiu.R.array.gm_bet_item_nids);
        String[] desc = AppGlobals.appContext.getResources().getStringArray(com.ixvavel.sixninexiu.R.array.gm_bet_item_desc);
        for (int i = 0; i < nids.length && i < desc.length; i++) {
            if (TextUtils.equals(nids[i], nid)) {
                return desc[i].split("\n")[0];
            }
        }
        return nid + "号";
    }

    /** The line naming a room game's drawn option winId (its bet option name). */
    public static String getWinMessage(String winId) {
        return getBetItemName(winId);
    }

    /** The id shown as the gift of a drawn option: the option's own number, 0 when it has none. */
    public static int getWinGiftId(String winId) {
        try {
            return Integer.parseInt(winId.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
