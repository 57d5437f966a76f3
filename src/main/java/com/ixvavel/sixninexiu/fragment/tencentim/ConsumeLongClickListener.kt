/*
 * Marks every long press as handled by returning true and does nothing else.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.view.View

object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
