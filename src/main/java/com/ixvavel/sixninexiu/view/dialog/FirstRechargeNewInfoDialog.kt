/*
 * Shows a text dialog with a close button that displays the given rule text with extra spacing
 * between lines; it is shown or dismissed only when its context is a non-finishing Activity.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogFirstRechargeNewInfoBinding

class FirstRechargeNewInfoDialog(val mContext: Context, val content: String) : BaseDialog(mContext) {


    private val binding: DialogFirstRechargeNewInfoBinding by binding()

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_new_info
    }

    override fun dismiss() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // Each newline is doubled to leave a blank line between rules, so "a\nb" is shown as
        // "a\n\nb".
        binding.ruleTv.text=content.replace("\n","\n\n")
        binding.close.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }
    override fun setDialogWith(): Float {
        return 1f
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.66f
    }
}
