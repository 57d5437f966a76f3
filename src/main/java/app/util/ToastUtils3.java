/*
 * Presents many alias names for a toast, each forwarding to one of four ToastUtils2 calls:
 * showShort, showLong, showCenterToast with LENGTH_SHORT, or showShortWithContext and
 * showLongWithContext. Only showRes and showCustomToast check anything before forwarding, and
 * getErrorMessage returns a text from ToastUtil2 without showing it.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.AppGlobals;

/**
 * Toast entry points used across the app. Messages go through {@link ToastUtils2}, which shows
 * them in the overlay toast when that permission is granted and as a system Toast otherwise.
 * A context argument only gates the call (nothing is shown without one); short and long differ
 * in duration, the centre variants show the text in the middle of the screen.
 */
public class ToastUtils3 {

    // ---- application context, short duration ----

    public static void showToast(String msg) {
        // The text is passed on unchanged; no null or empty check happens at this level.
        ToastUtils2.showShort(msg);
    }

    public static void show(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showMessage(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showText(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showShort(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showTip(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showTips(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showShortToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    /**
     * The warning, error, info, success and notice names all make exactly the same showShort call
     * as the plain aliases, so at this level nothing differs in style or duration.
     */
    public static void showWarning(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showError(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showErrorToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showInfo(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showInfoToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showSuccessToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showNotice(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showResultToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showDataOutOfRangeToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showDefaultToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showToastMessage(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showGlobalToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showAppToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    /** Shows the string resource; -1 means no message. */
    public static void showRes(int resId) {
        // -1 means no message. The application context is checked before getString, which would
        // otherwise be called on null. Any other id must name an existing string, because
        // getString throws Resources.NotFoundException for an unknown one.
        if (resId == -1 || AppGlobals.appContext == null) {
            return;
        }
        ToastUtils2.showShort(AppGlobals.appContext.getString(resId));
    }

    // ---- application context, long duration ----

    public static void showLong(String msg) {
        // This is the only alias without a context that uses the long duration.
        ToastUtils2.showLong(msg);
    }

    // ---- centred ----

    public static void showCenter(String msg) {
        // Centred variants without a context pass AppGlobals.appContext as it stands at the time
        // of the call.
        ToastUtils2.showCenterToast(AppGlobals.appContext, msg, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(String msg) {
        ToastUtils2.showCenterToast(AppGlobals.appContext, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastCenter(String msg) {
        ToastUtils2.showCenterToast(AppGlobals.appContext, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The caller's context is passed through here in place of the application context.
     */
    public static void showCenter(Context context, String msg) {
        ToastUtils2.showCenterToast(context, msg, Toast.LENGTH_SHORT);
    }

    /** The styled toast from layout_custom_toast, centred; empty text shows nothing. */
    public static void showCustomToast(String msg) {
        // ToastUtils2.showCustomToast is reached only with non-empty text and a set application
        // context.
        if (TextUtils.isEmpty(msg) || AppGlobals.appContext == null) {
            return;
        }
        ToastUtils2.showCustomToast(msg);
    }

    // ---- with a context, short duration ----

    public static void showToast(Context context, String msg) {
        // ToastUtils2 takes the message before the context, so each alias in this group swaps the
        // argument order.
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void show(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showMessage(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showShort(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showToastShort(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showShortToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showPrompt(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showToastWithContext(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showWithContext(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showMessageWithContext(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showContextToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showActivityToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showAppToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    /**
     * The warn, error and cancel names make the same short call as the other context aliases.
     */
    public static void showWarnToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showErrorToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showCancelToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    public static void showIn(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    // ---- with a context, long duration ----

    public static void showLong(Context context, String msg) {
        // Both long aliases with a context go to showLongWithContext, again with the message
        // first.
        ToastUtils2.showLongWithContext(msg, context);
    }

    public static void showToastLong(Context context, String msg) {
        ToastUtils2.showLongWithContext(msg, context);
    }

    /** Text for a server result code of the room management calls. */
    public static String getErrorMessage(int statusCode) {
        // ToastUtil2, without the s, is a different class from ToastUtils2; its text is returned
        // as it is and nothing is shown.
        return ToastUtil2.getErrorMessage(statusCode);
    }
}
