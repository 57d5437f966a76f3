package com.ixvavel.sixninexiu.common.pk

import io.reactivex.functions.Function

/**
 * 倒计时：把已计时的次数换算成剩余秒数
 * Turns the tick count of Observable.interval into seconds remaining. For countdown 5, ticks 0..5
 * map to 5, 4, 3, 2, 1, 0.
 */
class CountdownMapper(private val countdown: Int) : Function<Any, Long> {
    /**
     * The incoming tick must be a Long, as Observable.interval emits.
     */
    override fun apply(t: Any): Long {
        val time = t as Long
        return countdown - time
    }
}
