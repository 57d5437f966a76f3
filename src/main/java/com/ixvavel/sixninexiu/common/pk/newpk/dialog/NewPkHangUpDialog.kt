/*
 * Asks the user to confirm cancelling a PK that is still being prepared, and on confirm sends the
 * stop request that matches pkType. Cancel only dismisses the dialog. Confirm dismisses first and
 * then calls NewPkHttpManager, whose callback either runs stopPreparePk or shows the returned
 * message. Both show and dismiss act only when mContext is an Activity that is neither finishing
 * nor destroyed.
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
 * 准备中的PK取消弹窗
 */
class NewPkHangUpDialog(var mContext: Context, var pkType: Int) : BaseDialog(mContext) {

    /**
     * The caller sets this before confirm is tapped. It is invoked only when the stop request
     * reports code 200, and nothing happens if it is still null.
     */
    var stopPreparePk: (() -> Unit)? = null
    override fun getContentView(): Int = R.layout.dialog_new_pk_hang_up

    override fun initView() {
        super.initView()

        findViewById<RoundTextView>(R.id.tvCancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@NewPkHangUpDialog.dismiss()
            }
        })

        findViewById<RoundTextView>(R.id.tvConfirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@NewPkHangUpDialog.dismiss()
                // pkType 111 to 113 calls stopPreparePK, and 121 to 124 calls
                // stopRegimentPreparePK. Any other value sends nothing, so confirm then only
                // closes the dialog.
                when (pkType) {
                    111,
                    112,
                    113 -> {
                        NewPkHttpManager.getLazyInstance()
                            .stopPreparePK(NewPkHangUpDialog::class.java) { code, msg ->
                                when (code) {
                                    200 -> {
                                        stopPreparePk?.invoke()
                                    }
                                    else -> {
                                        // Any code other than 200 shows msg as a long toast and
                                        // leaves stopPreparePk uncalled.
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
                            .stopRegimentPreparePK(NewPkHangUpDialog::class.java) { code, msg ->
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
                }
            }
        })
    }

    override fun isCenter(): Boolean = true

    override fun setOnKeyDown(): Boolean = true

    override fun setOnBackgroundDismiss(): Boolean = true

    override fun show() {
        // Adding a window for a finishing or destroyed Activity would fail, so the call is
        // skipped. A context that is not an Activity never shows the dialog, and dismiss below
        // uses the same check.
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
