/*
 * Ignores the width and returns -1, Android's MATCH_PARENT layout size.
 */
package com.ixvavel.sixninexiu.view

object VideoPkLayoutHeightFunction : (Int) -> Int {

    override fun invoke(width: Int): Int {
        return -1
    }
}
