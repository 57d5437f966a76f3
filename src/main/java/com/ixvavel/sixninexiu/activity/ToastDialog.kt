/*
 * Shows a toast-like dialog with an icon and a text set by setData, and showShort displays it and
 * dismisses it after the given delay; it returns false from both the key and the
 * background-dismiss hooks of BaseDialog.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class ToastDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_toast

    override fun setOnKeyDown(): Boolean = false

    override fun setOnBackgroundDismiss(): Boolean = false

    fun setData(drawable: Int, content: String?) {
        findViewById<TextView>(R.id.tv_toast_dialog).text = content
        findViewById<ImageView>(R.id.iv_toast_dialog).setImageResource(drawable)
    }

    /**
     * 显示短时间显示
     */
    fun showShort(time: Long) {
        // The dialog only shows when the context is an Activity that is not finishing; with any
        // other context the call does nothing.
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            // The delayed dismiss is posted on the text view in milliseconds and rechecks
            // isFinishing, so an Activity that is closing by then gets no dismiss call.
            findViewById<TextView>(R.id.tv_toast_dialog).postDelayed(
                { if (!(mContext as Activity).isFinishing) dismiss() },
                time
            )
        }
    }
}
