/*
 * Scales an integer by 0.256, truncating toward zero: 1000 gives 256.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivityInitViews5 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return (it * 0.256).toInt()
    }
}
