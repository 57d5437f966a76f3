/*
 * Maps interval tick n to count minus n, so ticks 0 to count become count down to 0.
 */
package com.ixvavel.sixninexiu.view

import io.reactivex.functions.Function

// 将已计时的秒数换算为剩余秒数
class CountdownMapper(private val count: Long) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return count - (t as Number).toLong()
    }
}
