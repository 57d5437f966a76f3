package com.ixvavel.sixninexiu.common.pk

import io.reactivex.functions.Function

/**
 * Turns the tick count of Observable.interval into seconds remaining. For countdown 5, ticks 0..5
 * map to 5, 4, 3, 2, 1, 0.
 */
class CountdownMapper(private val countdown: Int) : Function<Any, Long> {
    override fun apply(t: Any): Long {
        val time = t as Long
        return countdown - time
    }
}
