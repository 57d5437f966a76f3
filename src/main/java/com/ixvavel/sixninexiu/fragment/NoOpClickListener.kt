/*
 * Click listener that ignores every click; its shared instance absorbs background taps.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

class NoOpClickListener : View.OnClickListener {
    companion object {
        val instance = NoOpClickListener()
    }

    override fun onClick(v: View?) {

    }

}
