package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * Tap on the cancel text of [ShareViewDialog]: closes the dialog without sharing.
 */
class ShareCancelClickListener(private val dialog: ShareViewDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
