package com.ixvavel.sixninexiu.adapter.fairyland

import android.view.View
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandImportantTipsDialog

/**
 * Rule icon on shop goods: shows the game's rules notice.
 */
class RuleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = v?.context ?: return
        FairylandImportantTipsDialog(context).show()
    }
}
