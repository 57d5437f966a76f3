/*
 * Halves with integer division first: 1000 gives 328.5+110-100, truncated to 338.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivitySetBanner2 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return (it / 2 * 0.657 + it * 0.22 / 2 - 100).toInt()
    }
}
