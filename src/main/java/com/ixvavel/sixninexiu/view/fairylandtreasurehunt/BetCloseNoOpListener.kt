package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View

/**
 * Takes the tap on the close button and does nothing with it.
 */
object BetCloseNoOpListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
