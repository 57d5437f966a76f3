/*
 * Maps each numeric input to base minus that number, as an RxJava function.
 */
package com.ixvavel.sixninexiu.common.util.rank

import io.reactivex.functions.Function

class ScoreOffsetMapper<in T, out R>(private val base: Int) : Function<Any?, @UnsafeVariance R> {
    private fun subtractFromBase(number: Long): Long = base - number

    /**
     * With base 100, input 30 gives 70L; non-Number input throws ClassCastException.
     */
    override fun apply(t: Any): R = subtractFromBase((t as Number).toLong()) as R
}
