package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/**
 * Toasts of the game and music screens; same as {@link ToastUtil}.
 */
public class ToastUtils {

    public static void show(String msg) {
        ToastUtil.show(msg);
    }

    public static void show(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    /** A long toast on the app context. */
    public static void showLong(String msg) {
        app.util.ToastUtils2.showLong(msg);
    }

    /** The app's own toast layout, centred. */
    public static void showCustomToast(String msg) {
        app.util.ToastUtils2.showCustomToast(msg);
    }
}
