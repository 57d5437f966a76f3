package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Back arrow of the latest records: closes them.
 */
class RecordLastBackClickListener(private val dialog: FairylandRecordLastDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
