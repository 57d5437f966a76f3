package com.ixvavel.sixninexiu.common.pk

import io.reactivex.functions.Function

/**
 * 倒计时：把已计时的次数换算成剩余秒数
 */
class CountDownMapper(countDown: Int) : Function<Any, Any> {
    private val countDown: Int
    /**
     * The incoming tick must be a Long, as Observable.interval emits.
     */
    override fun apply(tickValue: Any): Any {
        return remainingSeconds(tickValue as Long)
    }

    /**
     * Tick 0 gives countDown and each tick removes one: for countDown 3, ticks 0 to 3 give 3, 2,
     * 1, 0.
     */
    private fun remainingSeconds(tick: Long): Long {
        return (countDown - tick)
    }

    init {
        this.countDown = countDown
    }
}
