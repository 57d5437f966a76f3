/*
 * Turns numeric login error codes into messages and shows them. getErrorMessage resolves a code to
 * a string resource named after it, through the application context. The three show methods
 * resolve that text, optionally prefer a caller's message, and toast it on the passed Activity's
 * UI thread. Instances only carry a code, read back through getErrorCode.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.ToastUtils2;
import app.util.AppUtils;

///提示错误码统计
public class LoginErrorCode {
    private int errorCode;

    public LoginErrorCode(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    private static final long serialVersionUID = 1L;

    /**
     * getErrorMessage builds the resource name from the value, so each code that needs its own
     * text needs a string resource named ERROR_CODE_ followed by the number.
     */
    public static final int ERROR_CODE_400 = 400;
    public static final int ERROR_CODE_401 = 401;
    public static final int ERROR_CODE_413 = 413;

    public static final int ERROR_CODE_4110 = 4110;       ///用户账户信息为空
    public static final int ERROR_CODE_4111 = 4111;
    public static final int ERROR_CODE_4112 = 4112;
    public static final int ERROR_CODE_4113 = 4113;
    public static final int ERROR_CODE_4114 = 4114;
    public static final int ERROR_CODE_4115 = 4115;
    public static final int ERROR_CODE_4116 = 4116;

    public static final int ERROR_CODE_4120 = 4120;
    public static final int ERROR_CODE_4121 = 4121;
    public static final int ERROR_CODE_4122 = 4122;
    public static final int ERROR_CODE_4123 = 4123;
    public static final int ERROR_CODE_4124 = 4124;
    public static final int ERROR_CODE_4125 = 4125;

    public static final int ERROR_CODE_4126 = 4126;     ///个数为4-16之间
    public static final int ERROR_CODE_4127 = 4127;     ///个数为4-20之间
    public static final int ERROR_CODE_4130 = 4130;

    public static final int ERROR_CODE_4100 = 4100;
    public static final int ERROR_CODE_4101 = 4101;

    public static final int ERROR_CODE_4200 = 4200;
    public static final int ERROR_CODE_4201 = 4201;
    public static final int ERROR_CODE_4400 = 4400;

    public static String getErrorMessage(int mCode) {
        Context context = AppGlobals.appContext;
        Resources resources = context.getResources();

        // Example: 4126 gives ERROR_CODE_4126. getIdentifier returns 0 when no such string exists,
        // which selects the shared ERRORCODE_error text; if that is missing too, getString(0)
        // throws Resources.NotFoundException.
        String fieldName = "ERROR_CODE_" + mCode;
        int mReid = resources.getIdentifier(fieldName, "string", context.getPackageName());
        if (mReid == 0) {
            mReid = resources.getIdentifier("ERRORCODE_error", "string", context.getPackageName());
        }

        return resources.getString(mReid);
    }

    public static void showErrorToast(final Context context, int mCode) {
        // The text is resolved from the application context even when context is null; context
        // itself must be an Activity, since it is cast for runOnUiThread.
        String mMessage = getErrorMessage(mCode);
        if (null != context) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No toast is shown once the Activity is finishing.
                    if (!((Activity) context).isFinishing()) {
                        ToastUtils2.showShort(mMessage);
                    }
                }
            });
        }

    }

    public static void showErrorToastWithMessage(final Context context, int mCode, String message) {
        String messageCode = getErrorMessage(mCode);

        String mMessage = message;
        // A null or empty caller message falls back to the resource text for the code; otherwise
        // the caller's text wins.
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = messageCode;
        }

        if (null != context) {
            final String toastMessage = mMessage;

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!((Activity) context).isFinishing()) {
                        ToastUtils2.showShort(toastMessage);
                    }
                }
            });
        }
    }

    public static void showErrorPopup(final Context context, int mCode, String message, String showCode) {
        String messageCode = getErrorMessage(mCode);

        String mMessage = message;
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = messageCode;
        }

        if (null != context) {
            final String toastMessage = mMessage;

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the two toast methods, this one does not check isFinishing before
                    // showing.
                    AppUtils.showToast(toastMessage);
                }
            });
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
