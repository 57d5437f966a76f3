/*
 * Routes toast requests to the ToastUtils2 short, long and centred toast calls, using either a
 * given Context or the app-wide context from AppGlobals. Most public methods are aliases that end
 * in one of a few core calls: show for short toasts, showLongWithContext or showLong for long
 * ones, and showCenterToast for centred ones. Methods without a Context either rely on ToastUtils2
 * or read AppGlobals.appContext, which must already be set for showStringRes. getErrorMessage
 * separately maps numeric result codes to fixed Chinese messages for display.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppGlobals;

public class ToastUtil2 {
    /** A short toast of the text, shown on the given context. */
    public static void show(Context context, String message) {
        ToastUtils2.showShortWithContext(message, context);
    }

    /** A short toast of the text, shown on the app context. */
    public static void show(String message) {
        ToastUtils2.showShort(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showLongMessage(Context context, String message) {
        ToastUtils2.showLongWithContext(message, context);
    }

    public static void showLongToast(Context context, String message) {
        ToastUtils2.showLongWithContext(message, context);
    }

    public static void showLongText(String message) {
        ToastUtils2.showLong(message);
    }

    public static void showCenterToast(String message) {
        // Does nothing when the app context is not yet set or the message is null or empty; any
        // exception from the toast call is printed instead of propagated.
        try {
            Context context = AppGlobals.appContext;
            if ((context != null) && (!TextUtils.isEmpty(message))) {
                ToastUtils2.showCenterToast(context, message,  0);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getErrorMessage(int code) {
        String str;
        // Each listed code has its own text; any other code, such as 4228 or 0, falls through to
        // the generic '操作失败' message.
        switch(code){
            case 600:
                str = "您的权限不足";
                break;
            case 4230:
                str = "喇叭或者飞屏内容不能为空";
                break;
            case 4250:
                str = "房间编号有误";
                break;
            case 4255:
                str = "用户余额不足";
                break;
            case 4210:
                str = "操作人不存在";
                break;
            case 4211:
                str = "被操作人不存在，可能为游客";
                break;
            case 4212:
                str = "操作人不是主播";
                break;
            case 4213:
                str = "已经是管理员";
                break;
            case 4214:
                str = "不是管理员";
                break;
            case 4215:
                str = "操作人和被操作人为同一个人";
                break;
            case 4216:
                str = "用户已经被踢了";
                break;
            case 4217:
                str = "用户已经被禁言";
                break;
            case 4218:
                str = "用户没有被禁言";
                break;
            case 4219:
                str = "用户为vip，不能被禁言";
                break;
            case 4220:
                str = "用户信息不存在，非法用户";
                break;
            case 4221:
                str = "用户为贵族守护，普通管理员不能被踢";
                break;
            case 4222:
                str = "用户在黑名单中";
                break;
            case 4223:
                str = "普通管理员不能踢vip用户";
                break;
            case 4224:
                str = "低等级的贵族管理员不能踢高等级";
                break;
            case 4225:
                str = "普通管理员不能禁言vip用户";
                break;
            case 4226:
                str = "普通管理员不能禁言贵族用户";
                break;
            case 4227:
                str = "低等级的贵族管理员不能禁言高等级";
                break;
            default:
                str = "操作失败";
                break;
        }
        return str;
    }

    /**
     * Shows the same long toast as showLongToast and showLongMessage.
     */
    public static void showLongQuiet(Context context, String message) {
        ToastUtils2.showLongWithContext(message, context);
    }

    public static void showLongDefault(Context context, String message) {
        showLongWithDuration(context, message, 0);
    }

    public static void showLongWithDuration(Context context, String message, int duration) {
        // Delegates to the same long toast call as showLongMessage.
        ToastUtils2.showLongWithContext(message, context);
    }

    public static void showStringRes(int resId) {
        // -1 means no resource and shows nothing; any other id is resolved through the app
        // context.
        if (resId == -1){
          return;
        }
        Context context = AppGlobals.appContext;
        showLongMessage(context, context.getResources().getString(resId));
    }

    public static void showLongTextAlt(String message) {
        showLongText(message);
    }

    public static void showLongAppContext(String message) {
        // Uses the app-wide context, so it can be called without an activity.
        showLongDefault(AppGlobals.appContext, message);
    }

    // The names below are the ones callers across the app use for the same short, long and
    // centred toasts.

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showTip(Context context, String message) {
        show(context, message);
    }

    public static void showTip(String message) {
        show(message);
    }

    public static void showHint(String message) {
        show(message);
    }

    public static void showNotice(String message) {
        show(message);
    }

    public static void showErrorToast(String message) {
        show(message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showAppToast(Context context, String message) {
        show(context, message);
    }

    public static void showActivityToast(Context context, String message) {
        show(context, message);
    }

    public static void showInActivity(Context context, String message) {
        show(context, message);
    }

    public static void showLong(Context context, String message) {
        // Goes through showLongToast, so this shows a long toast even though it has the same shape
        // as the short aliases above.
        showLongToast(context, message);
    }

    public static void showCenter(String message) {
        // Keeps the same null-context and empty-message checks as showCenterToast.
        showCenterToast(message);
    }
}
