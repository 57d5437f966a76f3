package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * The back arrow of the rules: closes them.
 */
class RuleBackClickListener(private val dialog: NYCatRuleDailog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
