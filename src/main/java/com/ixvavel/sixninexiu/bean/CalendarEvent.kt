package com.ixvavel.sixninexiu.bean

/**
 * An event for the system calendar: title, description, location, start and end time in
 * milliseconds, the reminder in minutes before the start, the recurrence rule (e.g.
 * "FREQ=DAILY") and how many times it repeats.
 */
data class CalendarEvent(
    var title: String?,
    var description: String?,
    var eventLocation: String?,
    var start: Long,
    var end: Long,
    var advanceTime: Int,
    var rRule: String?,
    var count: Int
)
