/*
 * Shows the spring match win layout and passes its two image buttons to callbacks that the caller
 * sets. The send-now button only invokes sendNowClick and leaves the dialog open, while the take
 * button invokes takeGift and then dismisses. Clicks that ClickUtil reports as fast are ignored,
 * and a callback left null is skipped. Instances come only from the companion's create.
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

class SpringMatchWinDialog private  constructor(private val mContext: Context,private val rid: String) :
    BaseDialog(mContext), View.OnClickListener {

    /**
     * Both are read at click time, so they may be assigned at any point after create and before
     * the user taps.
     */
    var sendNowClick : (()->Unit)? = null
    var takeGift : (()->Unit)? = null

    override fun getWindows(window: Window) {
        super.getWindows(window)
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
        // If the layout lacks either id, that button gets no listener and stays inert.
        findViewById<ImageView>(R.id.iv_spring_match_win_take)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_spring_match_win_sendnow)?.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
    }

    override fun onClick(v: View) {
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_spring_match_win_sendnow -> {
                sendNowClick?.invoke()
            }

            R.id.iv_spring_match_win_take -> {
                takeGift?.invoke()
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_spring_match_win
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    companion object SpringMatchWinDialogFactory {
        fun create(context: Context,rid:String): SpringMatchWinDialog {
            return SpringMatchWinDialog(context,rid)
        }
    }
}
