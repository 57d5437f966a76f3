/*
 * Serializable envelope pairing a code and message with CalendarShowBeanData.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class CalendarShowBean(
    val code: Int,
    val data: CalendarShowBeanData,
    val message: String
) : Serializable
