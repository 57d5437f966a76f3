/*
 * Serializable holder grouping a Calendar list, MyCoin, Time, integer fields and the calendarh5
 * string.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class CalendarShowBeanData(
    val button: Int,
    val calendar: List<Calendar>,
    val myCoin: MyCoin,
    val now: Int,
    val remindMe: Int,
    val rid: Int,
    val time: Time,
    val show: Int,
    val calendarh5: String
) : Serializable
