/*
 * Middle layer of the timing response: its own code plus a nullable FoolFestivalTimeDataInfoBean.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalTimeDataBean(
    val code: Int = 0,
    val data: FoolFestivalTimeDataInfoBean?
) : Serializable
