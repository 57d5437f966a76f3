/*
 * Click listener that does nothing, so the view consumes taps.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

object TreasureChestNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
