package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * "Claim" on the claim dialog: closes it.
 */
class ClaimClickListener(private val dialog: NYCatClaimDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
