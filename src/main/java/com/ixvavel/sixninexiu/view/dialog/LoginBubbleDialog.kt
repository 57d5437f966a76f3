/*
 * Shows a bottom-anchored bubble with no dimming. Its image and tap target depend on type: a tap
 * opens AccountBindPhoneActivity with 0 when type is 0, otherwise with 3, then dismisses. The
 * close icon only dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity
import kotlinx.android.synthetic.main.dialog_login_bubble.*

class LoginBubbleDialog (val mContext: Context, val type: Int) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_login_bubble
    }

    override fun initView() {
        super.initView()
        // Any type other than 0 or 1 leaves the image unset, yet taps still go to the 3 branch.
        when (type) {
            0 -> iv_login_bubble.setImageResource(R.drawable.ic_bind_phone_buddle)
            1 ->iv_login_bubble.setImageResource(R.drawable.ic_set_psw_buddle)
        }
        iv_login_bubble.setOnClickListener {
            if (type == 0) {
                AccountBindPhoneActivity.startActivity(mContext, 0)
            } else {
                AccountBindPhoneActivity.startActivity(mContext, 3)
            }
            dismiss()
        }
        ic_bubble_close.setOnClickListener {
            dismiss()
        }
        // A transparent background means only the bubble image shows.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    // Zero alpha leaves the screen behind undimmed.
    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    override fun isBottom(): Boolean {
        return true
    }

}
