/*
 * A centered dialog with two buttons, where one just closes it and the other runs the caller's
 * sendNow callback before closing, and each show records a per-user flag.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import app.banner.AppPreferences as UserPreferences
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 年度梦馨弹窗
 */
class YearMengXinDialog (val mContext: Context) : BaseDialog(mContext), View.OnClickListener{

    /**
     * Must be assigned before the send button is tapped; while it is null, that tap only dismisses
     * the dialog.
     */
    var sendNow: (()->Unit) ? = null

    override fun getContentView(): Int {
        return R.layout.dialog_year_mengxin
    }

    override fun isCenter() = true

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.year_mengxin_in_gift_tv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.year_mengxin_in_send_tv)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            R.id.year_mengxin_in_gift_tv == v?.id -> {
                dismiss()
            }
            R.id.year_mengxin_in_send_tv == v?.id -> {
                // The callback runs before dismiss, while the dialog is still showing.
                sendNow?.invoke()
                dismiss()
            }
        }
    }

    /**
     * The flag is written only when a current user exists; with none, nothing is recorded.
     */
    override fun show() {
        super.show()
        // 记录当前用户已弹出过该弹窗
        ZalvoTiaApplication.currentUser?.let {
            UserPreferences.getInstance().setYearMengXinShown(it.uid, true)
        }
    }
}
