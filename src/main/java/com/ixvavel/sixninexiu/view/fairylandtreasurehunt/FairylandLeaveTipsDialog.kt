/*
 * Asks for confirmation before leaving the fairyland game. initEvents attaches
 * SureLeaveClickListener and CancelLeaveClickListener to the two images. sureClick holds an
 * optional callback, null by default, that this class never calls itself. show and dismiss act
 * only while the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FairylandLeaveTipsDialog(val mContext: Context) : BaseDialog(mContext) {
    var sureClick: (() -> Unit)? = null

    override fun getContentView() = R.layout.dialog_fairyland_leave

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.sureLeave).setOnClickListener(SureLeaveClickListener(this))
        findViewById<ImageView>(R.id.cancelLeave).setOnClickListener(CancelLeaveClickListener(this))
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

}
