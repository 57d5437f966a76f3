/*
 * Scales an integer by 0.22, truncating toward zero: 1000 gives 220.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivitySetBanner12 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return (it * 0.22).toInt()
    }
}
