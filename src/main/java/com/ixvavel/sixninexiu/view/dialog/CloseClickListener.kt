package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * Close icon of the new-user pay dialog.
 */
class CloseClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
