/*
 * Holds a nullable, mutable list of TimeSlotItem plus two integers, cardUse and unit.
 */
package com.ixvavel.sixninexiu.bean

data class MyTimeSlotBean(
    val timeList: MutableList<TimeSlotItem>?,
    val cardUse:Int,
    val unit: Int,

)
