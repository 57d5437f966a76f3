package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import app.ui.popup.NewUserGiftBagRulePopup

/**
 * Rule icon of the new-user pay dialog: shows the rule text from the tier list below the icon.
 */
class RuleClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v == null) return
        val popup = NewUserGiftBagRulePopup(dialog.ruleContent, dialog.context)
        dialog.rulePop = popup
        popup.showAsDropDown(v)
    }
}
