/*
 * Displays a hunt reward message and closes on the confirm icon. create wraps the reward name into
 * a full sentence before the private constructor stores it. initView then writes that sentence
 * into the result text view.
 */
package com.ixvavel.sixninexiu.active.spring

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

@SuppressLint("NonConstantResourceId")
class SpringHuntResultDialog private constructor(context: Context, huntresult: String): BaseDialog(context), View.OnClickListener {

    companion object {
        fun create(context: Context, huntResult: String): SpringHuntResultDialog {

            // Example: huntResult "Lantern" becomes 恭喜获得【Lantern】，请查收, so the constructor never
            // receives the bare name.
            return SpringHuntResultDialog(context,"恭喜获得【${huntResult}】，请查收")
        }
    }

    override fun getWindows(window: Window) {
        super.getWindows(window)
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    private val mContext = context

    private val huntresult = huntresult

    override fun getContentView(): Int {
        return R.layout.dialog_spring_hunt_result
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
        // Because of ?., a missing TextView leaves the text unset instead of throwing.
        findViewById<TextView>(R.id.tv_spring_hunt_result)?.text = huntresult
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_spring_makesure)?.setOnClickListener(this)
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onClick(v: View) {
        // A tap that ClickUtil reads as a fast repeat is dropped before the confirm handling.
        if (ClickUtil.isFastDoubleClick()) return
        when (v.id) {
            R.id.iv_spring_makesure -> {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
