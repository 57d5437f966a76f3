/*
 * Progress dialog using the dialog_progress layout; it returns false from setOnBackgroundDismiss
 * and 0 as its background dim alpha.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R

class ProgressDialog(context: Context) : BaseDialog(context) {
	override fun getContentView(): Int {
		return R.layout.dialog_progress
	}

	override fun setOnBackgroundDismiss(): Boolean {
		return false
	}

	override fun setBackgroundDimAlpha(): Float {
		return 0f
	}
}
