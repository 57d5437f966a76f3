package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * "OK" on the reward notice: closes it.
 */
class RewardSureClickListener(private val dialog: NYCatRewardDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
