package com.ixvavel.sixninexiu.view.collecttiger

import android.view.View

/**
 * The shaded area above the picker: closes it (with the bottom slide of NYCatChoseActivity.finish).
 */
class CancelClickListener(private val activity: NYCatChoseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
