/*
 * Outer layer of the timing response: a status code and a message around a nullable
 * FoolFestivalTimeDataBean, which in turn nests the polling time and rank data.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalTimeBaseBean(
    /**
     * 状态码
     */
    val code: Int = 0,
    /**
     * 信息
     */
    val message: String = "",
    /**
     * 数据
     */
    val data: FoolFestivalTimeDataBean?
) : Serializable
