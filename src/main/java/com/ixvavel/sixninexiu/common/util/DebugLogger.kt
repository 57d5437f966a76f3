package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.text.TextUtils
import app.util.Logger

/**
 * Messages of the list screens: errors and notices shown to the user as toasts, raw answers
 * written to the log.
 */
object DebugLogger {

    private const val TAG = "DebugLogger"

    /** Shows a load error of the screen, when there is a message. */
    @JvmStatic
    fun showError(context: Context?, msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        if (context != null) ToastUtil.show(context, msg) else ToastUtil.show(msg)
    }

    @JvmStatic
    fun showMessage(msg: String?) {
        if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg)
    }

    @JvmStatic
    fun print(msg: String) {
        Logger.print(TAG, msg)
    }

    /** Writes a line of the emoji panel's layout log. */
    @JvmStatic
    fun logEmojiMessage(msg: String?) {
        app.util.logEmojiMessage(msg)
    }

    @JvmStatic
    fun log(msg: String?) {
        Logger.log(TAG, msg ?: "")
    }
}
