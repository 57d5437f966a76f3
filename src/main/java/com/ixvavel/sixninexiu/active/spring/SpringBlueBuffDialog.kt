/*
 * Shows a fixed popup layout whose only wired control is a close icon. Instances come only from
 * create, because the constructor is private. BaseDialog calls the overridden hooks for layout,
 * window, events and data.
 */
package com.ixvavel.sixninexiu.active.spring

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

@SuppressLint("NonConstantResourceId")
class SpringBlueBuffDialog private constructor(context: Context): BaseDialog(context), View.OnClickListener {

    companion object {
        fun create(context: Context): SpringBlueBuffDialog {
            return SpringBlueBuffDialog(context)
        }
    }

    override fun getWindows(window: Window) {
        super.getWindows(window)
        // Runs after super, so the shared animation style is applied on top of BaseDialog's own
        // window setup.
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    private val mContext = context

    override fun getContentView(): Int {
        return R.layout.dialog_spring_blue_buff
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_spring_close)?.setOnClickListener(this)
    }

    /**
     * Returns false to this BaseDialog hook; the close icon's click handler is the dismiss path
     * wired in this class.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onClick(v: View) {
        // Drops a tap that ClickUtil flags as a fast repeat, so a quick double tap cannot run the
        // close handling twice.
        if (ClickUtil.isFastDoubleClick()) return
        when (v.id) {
            R.id.iv_spring_close -> {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
