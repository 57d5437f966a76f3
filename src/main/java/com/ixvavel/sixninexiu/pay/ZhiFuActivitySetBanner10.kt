/*
 * Scales an integer by 0.657, truncating toward zero: 1000 gives 657.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivitySetBanner10 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return (it * 0.657).toInt()
    }
}
