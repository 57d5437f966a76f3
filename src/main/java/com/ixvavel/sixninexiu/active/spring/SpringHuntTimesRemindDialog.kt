/*
 * Shows a static reminder layout with the shared dialog animation, and is created only through
 * create. It registers no click listener on its views. Because setOnBackgroundDismiss is not
 * overridden, BaseDialog's default for that hook applies.
 */
package com.ixvavel.sixninexiu.active.spring

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

@SuppressLint("NonConstantResourceId")
class SpringHuntTimesRemindDialog private constructor(context: Context):BaseDialog(context),View.OnClickListener {
    companion object {
        fun create(context: Context): SpringHuntTimesRemindDialog {
            return SpringHuntTimesRemindDialog(context)
        }
    }

    override fun getWindows(window: Window) {
        super.getWindows(window)
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    private val mContext = context

    override fun getContentView(): Int {
        return R.layout.dialog_spring_hunt_times_remind
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
    }

    override fun initEvents() {
        // Unlike the other spring dialogs, this one binds no view to this listener.
        super.initEvents()

    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onClick(v: View) {
        // Only the fast-repeat guard runs here; no view id is handled.
        if (ClickUtil.isFastDoubleClick()) return
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
