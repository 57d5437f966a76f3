/*
 * Picture-in-picture permission request dialog. The open button marks `isClickTrue` and dismisses,
 * and cancel just dismisses. `onDismiss` then reports the choice to `clickCallBack` and resets the
 * flag for the next showing. Both `show` and `dismiss` act only when the context is an `Activity`
 * that is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * explain：画中画申请弹窗
 */
class WindowPlayApplyDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * True only between an open click and the following `onDismiss`, which resets it after
     * reporting.
     */
    var isClickTrue = false
    var clickCallBack: ((isClickTrue: Boolean) -> Unit)? = null
    /**
     * The property `clickCallBack` already generates a JVM setter named `setClickCallBack`. The
     * different JVM name avoids the signature clash with this function.
     */
    @JvmName("setClickCallBackBlock")
    fun setClickCallBack(clickCallBack: (isClickTrue: Boolean) -> Unit) {
        this.clickCallBack = clickCallBack
    }

    override fun getContentView(): Int {
        return R.layout.dialog_window_play_apply
    }

    /**
     * With a non-`Activity` context this override never dismisses.
     */
    override fun dismiss() {
        // 仅在 Activity 仍然存活时关闭
        if(mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed){
            super.dismiss()
        }
    }

    override fun widthIsMathParent() = true


    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.cancelBt).setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.openBt).setOnClickListener {
            isClickTrue=true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The callback runs before the reset, so it receives true only when the open button caused
        // this dismissal.
        clickCallBack?.invoke(isClickTrue)
        isClickTrue = false
    }

    override fun show() {
        // 仅在 Activity 仍然存活时显示
        if(mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed){
            super.show()
        }
    }

}
