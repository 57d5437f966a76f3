/*
 * Scales an integer by 0.504, truncating toward zero: 1000 gives 504.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivitySetBanner16 : (Int) -> Int {

    override fun invoke(it: Int): Int {
        return (it * 0.504).toInt()
    }
}
