/*
 * Key listener that never consumes a key event, leaving default handling intact.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.KeyEvent
import android.view.View

object NoopKeyListener : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        event.action
        return false
    }

}
