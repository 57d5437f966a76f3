/*
 * Asks the user to confirm leaving a PK during its punishment stage and, on confirm, sends the end
 * request that matches pkType. It follows NewPkHangUpDialog in its layout flags and Activity
 * guards but calls stopEndPK or stopRegimentEndPK instead. Cancel only dismisses the dialog.
 * Confirm dismisses it before the request, and the result either runs stopPreparePk or toasts the
 * message.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 惩罚阶段退出弹窗
 */
class PunishTimeHangUpDialog(var mContext: Context, var pkType: Int) : BaseDialog(mContext) {

    /**
     * Invoked only after an end request reports code 200. The caller supplies what happens once
     * the PK has ended.
     */
    var stopPreparePk: (() -> Unit)? = null
    override fun getContentView(): Int = R.layout.dialog_pk_punish_time_hang_up

    override fun initView() {
        super.initView()

        findViewById<RoundTextView>(R.id.tvCancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@PunishTimeHangUpDialog.dismiss()
            }
        })

        findViewById<RoundTextView>(R.id.tvConfirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing first means the dialog is gone before the request returns, so the
                // callback and the toast run without it on screen.
                this@PunishTimeHangUpDialog.dismiss()
                // pkType 111 to 113 ends with stopEndPK, and 121 to 124 ends with
                // stopRegimentEndPK. Any other pkType value sends no request.
                when (pkType) {
                    111,
                    112,
                    113 -> {
                        NewPkHttpManager.getLazyInstance()
                            .stopEndPK(PunishTimeHangUpDialog::class.java) { code, msg ->
                                when (code) {
                                    200 -> {
                                        stopPreparePk?.invoke()
                                    }
                                    else -> {
                                        ToastUtils2.showLong(msg)
                                    }
                                }
                            }
                    }
                    121,
                    122,
                    123,
                    124 -> {
                        NewPkHttpManager.getLazyInstance()
                            .stopRegimentEndPK(PunishTimeHangUpDialog::class.java) { code, msg ->
                                when (code) {
                                    200 -> {
                                        stopPreparePk?.invoke()
                                    }
                                    else -> {
                                        // Codes other than 200 show msg as a long toast and do not
                                        // call stopPreparePk.
                                        ToastUtils2.showLong(msg)
                                    }
                                }
                            }
                    }
                }
            }
        })
    }

    override fun isCenter(): Boolean = true

    override fun setOnKeyDown(): Boolean = true

    override fun setOnBackgroundDismiss(): Boolean = true

    override fun show() {
        // Show and dismiss act only while mContext is an Activity that is not finishing or
        // destroyed. A context that is not an Activity leaves both calls doing nothing.
        if (mContext is Activity && (mContext as Activity).isFinishing == false && (mContext as Activity).isDestroyed == false) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && (mContext as Activity).isFinishing == false && (mContext as Activity).isDestroyed == false) {
            super.dismiss()
        }
    }
}
