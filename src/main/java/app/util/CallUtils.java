package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.core.AppGlobals;

/**
 * Phone helpers: opening the dialer with a number and reading the SIM operator's name.
 */
public class CallUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void dial(String number) {
        Context context = AppGlobals.appContext;
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showShort("无法拨打电话");
        }
    }

    public static void callPhone(String number) {
        dial(number);
    }

    /** The SIM operator's name, "" when there is no SIM or it cannot be read. */
    public static String getSimOperator() {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String name = manager.getSimOperatorName();
        return name == null ? "" : name;
    }
}
