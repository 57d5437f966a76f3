/*
 * Click handler for the guide popup that reaches the helper through the runnable's outer listener
 * and sends the message, unless CommonUtils reports a fast double click.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import app.util.CommonUtils

/**
 *   @describe  点击查看提示的弹出框
 *
 */
class PopupClickListener(private val runnable: PopupRunnable) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!CommonUtils.isFastDoubleClick()) {
            val helper = runnable.outer.helper
            helper.sendMessage()
        }
    }
}
