/*
 * Wraps a status code, a message and a nullable rank-change payload as one Serializable response.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalRankBaseBean(
    /**
     * 状态码
     */
    val code: Int = 0,
    val message: String = "",
    val data: FoolFestivalRankChangeBean?
) : Serializable
