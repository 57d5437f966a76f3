/*
 * Maps an elapsed-tick count to seconds remaining: time 5 and tick 2 give 3.
 */
package com.ixvavel.sixninexiu.view.rank.s2

import io.reactivex.functions.Function

class CountdownMapper(private  val time: Int) : Function<Long, Int> {
    override fun apply(aLong: Long): Int {
        // 将间隔每秒1加用时间time减掉，即可得到剩余时间；
        return time - aLong.toInt()
    }
}
