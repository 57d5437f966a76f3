/*
 * Shows the dialog_general_hint layout with no further setup.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R

class GeneralHintDialog(val mContext: Context, type: Int) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_general_hint
}
