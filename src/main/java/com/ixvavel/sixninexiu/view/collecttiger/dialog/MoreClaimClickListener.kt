package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * "Claim" on the dialog of several cards: closes it.
 */
class MoreClaimClickListener(private val dialog: NYCatClaimMoreDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
