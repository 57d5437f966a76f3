/*
 * Asks the user to start the hunt. The start button invokes onStartHuntClick and then dismisses,
 * the cancel button only dismisses, and clicks that ClickUtil reports as fast are ignored.
 * Instances come only from the companion's create, and the caller sets the callback afterward.
 */
package com.ixvavel.sixninexiu.active.spring

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class SpringStartHuntDialog private  constructor(private val mContext: Context) :
    BaseDialog(mContext), View.OnClickListener {

    var onStartHuntClick : (()->Unit)? = null

    override fun getWindows(window: Window) {
        super.getWindows(window)
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_spring_match_start)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_spring_match_cancel)?.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
    }

    override fun onClick(v: View) {
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_spring_match_start -> {
                onStartHuntClick?.invoke()
                dismiss()
            }
            R.id.iv_spring_match_cancel -> {
               dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Reports type 0 through the inherited onClickCallback whenever this runs, whichever button
     * led here, so callers learn of a start only through onStartHuntClick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClickCallback?.onClickType(0)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_spring_start_hunt
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    companion object SpringStartHuntDialogFactory {
        fun create(context: Context): SpringStartHuntDialog {
            return SpringStartHuntDialog(context)
        }
    }
}
