/*
 * Shows a centered rules dialog that closes from either its image button or its text button, with
 * no other action. All setup happens in the constructor: it inflates the layout, attaches both
 * dismiss listeners, then sizes the window from the display width read through getWidth.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class HourListRulesDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, R.style.AlertDialogStyle) {
    init {
        val viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_hourlist_rules, null)
        setContentView(viewDialog)
        findViewById<ImageView>(R.id.dialog_iv_hourlist_finish).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.dialog_tv_hourlist_know).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        setContentView(viewDialog)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val window2 = window
        // Width is five eighths of the display, with the division done first, so 1080 / 8 * 5 =
        // 675 pixels; the height follows the content.
        window2?.setLayout(getWidth() / 8 * 5, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns the default display's width in pixels, read again on each call.
     */
    fun getWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        return display.width
    }
}
