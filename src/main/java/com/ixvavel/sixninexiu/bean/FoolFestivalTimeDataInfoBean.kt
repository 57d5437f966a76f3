/*
 * Innermost layer pairing the polling time, which defaults to 0, with nullable rank-change data.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalTimeDataInfoBean(
    /**
     * 轮训时间
     */
    val time: Int = 0,
    val data: FoolFestivalRankChangeBean?
) : Serializable
