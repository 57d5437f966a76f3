package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * The rule button of the user's cat stock: shows the user rules.
 */
class RuleClickListener(private val dialog: NYCatMyRepertoryDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        NYCatRuleDailog(dialog.context, NYCatRuleDailog.TYPE_USER).show()
    }
}
