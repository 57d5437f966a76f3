package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View

/**
 * The rule button of the anchor's task dialog: shows the anchor rules.
 */
class RuleClickListener2(private val dialog: NYCatAnchorTasksDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        NYCatRuleDailog(dialog.context, NYCatRuleDailog.TYPE_ANCHOR).show()
    }
}
