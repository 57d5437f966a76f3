/*
 * Pairs an optional title with an optional numeric event id.
 */
package com.ixvavel.sixninexiu.bean

data class ScheduleData(val title: String?, val eventId: Long?)
