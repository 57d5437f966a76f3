/*
 * A reusable two-button dialog. Callers assign the left and right click lambdas and call
 * setContent for the title and body; each button runs its lambda, if set, and then closes the
 * dialog. On large-screen or flat-display layouts, initView narrows the window to half the
 * screen's short side.
 */
package com.ixvavel.sixninexiu.common.dialog

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.core.AppGlobals
import app.util.DensityUtil3
import com.zalvotia.common.R

class CommonDialog(val mContext: Context) : BaseDialog(mContext) {

    var leftButtonClick: (() -> Unit)? = null
    var rightButtonClick: (() -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_layout_common
    }

    override fun setDialogWith(): Float {
        return 0.75f
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_left)?.let {
            it.setOnClickListener {
                // The callback runs before dismiss, so it still sees the dialog open; a null
                // callback only closes it.
                leftButtonClick?.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_right)?.let {
            it.setOnClickListener {
                rightButtonClick?.invoke()
                dismiss()
            }
        }

    }

    override fun initView() {
        super.initView()
        //初始化
        val win = this.window
        if (win != null && context != null) {
            val lp = win.attributes
            // Example: with a short side of 1080 px the window becomes 540 px wide; when neither
            // check matches, the window attributes stay as the base class set them.
            if (DensityUtil3.isLargeScreenLayout(context)) {
                lp.width = AppGlobals.screenShortSide / 2
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                win.attributes = lp
            } else if (mContext is Activity) {
                if (DensityUtil3.isFlatDisplay(mContext)) {
                    lp.width = AppGlobals.screenShortSide / 2
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    win.attributes = lp
                }
            }
        }
    }

    fun setContent(
        content: String?,
        title: String? = "温馨提示"
    ) {
        findViewById<TextView>(R.id.dialog_common_title_tv)?.text = title
        findViewById<TextView>(R.id.dialog_common_content_tv)?.text = content
    }
}
