package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * The single button of [S13NormalDialog] ("收下奖励" for [S13NormalDialog.INPUT_TYPE_ONE], "确定"
 * otherwise): the notice has been read, so it closes whatever showType it was shown with.
 */
class S13NormalClickListener(private val dialog: S13NormalDialog, val showType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
