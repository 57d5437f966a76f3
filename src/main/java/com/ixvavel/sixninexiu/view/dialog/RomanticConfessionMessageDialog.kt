/*
 * Shows a confession result: a non-null message replaces the title text, and isSucceed chooses
 * between the obtained and not-obtained sugar background images.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class RomanticConfessionMessageDialog(
	context: Context,
	val isSucceed:Boolean,
	val message: String?
) : BaseDialog(context) {

	override fun getContentView(): Int {
		return R.layout.dialog_romantic_confession_message
	}

	override fun initDatas() {
		super.initDatas()
		// A null message leaves the layout's own text in place.
		message?.let {
			val tvConfessTitle: TextView =  findViewById(R.id.tvConfessDialog)
			tvConfessTitle.text = it
		}
		if (isSucceed) {
			findViewById<ImageView>(R.id.ivConfessionDialogBg)
				.setImageResource(R.drawable.confess_obtain_sugar)
		} else {
			findViewById<ImageView>(R.id.ivConfessionDialogBg)
				.setImageResource(R.drawable.confess_un_obtain_sugar)
		}
	}
}
