/*
 * Takes 22% minus 100: 1000 gives 120; inputs of 450 or less go negative.
 */
package com.ixvavel.sixninexiu.pay

internal object ZhiFuActivitySetBanner4 : (Int) -> Int {
    override fun invoke(height: Int): Int {
        return (height * 0.22 - 100).toInt()
    }
}
