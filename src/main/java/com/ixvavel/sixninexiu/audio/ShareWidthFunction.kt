/*
 * Returns the owner's heightDp in pixels; the width argument passed in is not used.
 */
package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.view.dpIntToPx

class ShareWidthFunction(private val owner: ShareIconResizer) : (Int) -> Int {
    override fun invoke(heightDp: Int): Int {
        return dpIntToPx(owner.context, owner.heightDp)
    }
}
