/*
 * Returns false for every key event, leaving each one unhandled so the view's default key
 * processing still runs.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.view.KeyEvent
import android.view.View

object NoOpKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
