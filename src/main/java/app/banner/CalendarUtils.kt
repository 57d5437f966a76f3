/*
 * Each insert checks both calendar permissions, then gets the app's calendar id by looking it up
 * by account name and local type, creating the calendar if none is found. It then writes an event
 * row and a reminder row tied to the new event id. The delete paths only look the calendar up and
 * never create it. Each public method catches exceptions around its provider calls and prints
 * them.
 */
package app.banner

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.bean.CalendarEvent
import java.util.TimeZone

/**
 * Writes reminders into the system calendar. Events go into a local calendar account of the
 * app's own, so [deleteCalendarEvent] can remove everything the app added without touching the
 * user's other events.
 *
 * [insertEvent] returns the new event id, -1 when the insert failed and -2 when the calendar
 * permissions are not granted.
 */
object CalendarUtils {

    /**
     * This account name together with ACCOUNT_TYPE_LOCAL is the key that findCalendarId matches
     * and createCalendar writes, so changing it hides calendars the app already created.
     */
    private const val ACCOUNT_NAME = "live_reminder@local"
    private const val CALENDAR_NAME = "live_reminder"

    /**
     * Both read and write must be granted; with either missing, insertEvent returns -2 and the
     * delete methods return without doing anything.
     */
    private fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
            PackageManager.PERMISSION_GRANTED

    /** Id of the app's calendar, -1 when it does not exist. */
    private fun findCalendarId(context: Context): Long {
        // A null cursor or no matching row falls through to -1, and with several matches the first
        // row's id wins; the return inside use leaves the whole function and still closes the
        // cursor.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return -1
    }

    private fun createCalendar(context: Context): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            // As written the literal is out of Int range, so it is a Long narrowed by toInt, which
            // keeps the same 32 ARGB bits.
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFFF5A8C.toInt())
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // Local calendars may only be created by a sync adapter.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // A null uri from the provider is reported as -1, like a failed lookup; otherwise parseId
        // reads the numeric id at the end of the uri.
        val result = context.contentResolver.insert(uri, values) ?: return -1
        return ContentUris.parseId(result)
    }

    private fun obtainCalendarId(context: Context): Long {
        val id = findCalendarId(context)
        // Ids of 0 and up are real rows, so only the -1 from the lookup leads to creating the
        // calendar.
        return if (id >= 0) id else createCalendar(context)
    }

    /**
     * Adds [event] to the app's calendar, with a reminder [CalendarEvent.advanceTime] minutes
     * before the start and the recurrence rule repeated [CalendarEvent.count] times.
     */
    @JvmStatic
    fun insertEvent(context: Context?, event: CalendarEvent): Long {
        if (context == null) return -1
        if (!hasPermission(context)) return -2
        return try {
            val calendarId = obtainCalendarId(context)
            if (calendarId < 0) return -1
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.EVENT_LOCATION, event.eventLocation)
                put(CalendarContract.Events.DTSTART, event.start)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // HAS_ALARM is set here because the reminder row is added right after this event
                // insert.
                put(CalendarContract.Events.HAS_ALARM, 1)
                val rule = event.rRule
                if (rule.isNullOrEmpty()) {
                    put(CalendarContract.Events.DTEND, event.end)
                } else {
                    // Recurring events carry a duration instead of an end time.
                    val seconds = ((event.end - event.start) / 1000).coerceAtLeast(0)
                    // Example: a start at 10:00:00 and an end at 11:30:00 are 5,400,000 ms apart,
                    // which gives 5400 seconds and "PT5400S"; an end before the start is clamped
                    // to "PT0S".
                    put(CalendarContract.Events.DURATION, "PT${seconds}S")
                    // A positive count appends a COUNT term, so "FREQ=WEEKLY" with count 4 becomes
                    // "FREQ=WEEKLY;COUNT=4"; a count of 0 or less leaves the rule as given.
                    put(
                        CalendarContract.Events.RRULE,
                        if (event.count > 0) "$rule;COUNT=${event.count}" else rule
                    )
                }
            }
            // Without an event uri there is no id to link the reminder to, so the function stops
            // with -1 before writing the reminder.
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                ?: return -1
            val eventId = ContentUris.parseId(eventUri)
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, event.advanceTime)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // The uri returned by this insert is not read, so the result depends only on the event
            // insert.
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
            eventId
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /** Removes every event the app added to its calendar. */
    @JvmStatic
    fun deleteCalendarEvent(context: Context?) {
        if (context == null || !hasPermission(context)) return
        try {
            val calendarId = findCalendarId(context)
            if (calendarId < 0) return
            // This single delete on the calendar id removes all event rows of that calendar; the
            // calendar itself stays.
            context.contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "${CalendarContract.Events.CALENDAR_ID} = ?",
                arrayOf(calendarId.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Removes the event with [eventId] returned by [insertEvent]. */
    @JvmStatic
    fun deleteCalendarEventById(context: Context?, eventId: Long) {
        // A negative id also covers insertEvent's -1 and -2 codes, so passing a failed result here
        // does nothing.
        if (context == null || eventId < 0 || !hasPermission(context)) return
        try {
            context.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                null,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
