/*
 * Scales an integer by 0.1654, truncating toward zero: 1000 gives 165.
 */
package com.ixvavel.sixninexiu.pay

internal object FastDialogBanner2 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return (it * 0.1654).toInt()
    }
}
