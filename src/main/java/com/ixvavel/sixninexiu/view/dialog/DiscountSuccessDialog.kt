/*
 * Shows a centered dialog whose one button runs the subclass's doConfirm hook and then closes the
 * dialog. The constructor inflates the layout, wires that button and sizes the window, so
 * subclasses supply only doConfirm.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ixvavel.sixninexiu.R

abstract class DiscountSuccessDialog @JvmOverloads
constructor(context: Context, themeResId: Int = 0) : Dialog(context, R.style.AlertDialogStyle) {
    init {
        val viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_discountsuccess, null)
        setContentView(viewDialog)
        findViewById<TextView>(R.id.dialog_tv__know).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                doConfirm()
                // The context must be an Activity. doConfirm has already run by this point, but
                // dismissing is skipped when that Activity is finishing.
                if (!(context as Activity).isFinishing) {
                    dismiss()
                }
            }
        })
        setContentView(viewDialog)
        val window = window
        window?.setGravity(Gravity.CENTER)
        val window2 = window
        // The division happens first, so a 1080-pixel-wide display gives 1080 / 8 * 6 = 810
        // pixels.
        window2?.setLayout(getWidth() / 8 * 6, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
    }

    abstract fun doConfirm()

    fun getWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        return display.width
    }
}
