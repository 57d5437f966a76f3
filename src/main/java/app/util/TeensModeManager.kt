/*
 * Keeps teen-mode state and two alarms. The mode flag, password and used-time statistic are
 * persisted in AppCnfSpHelper, while the shown flag lives only in memory. startTeensTimer reads
 * the used time, schedules the night reminder, and sets a usage alarm for the time left.
 * cancelTeensTimer resets the used time to 0 and cancels that usage alarm. Both alarms broadcast
 * to SystemInfoReceivers: the usage alarm with request code 3 and action action_teens_model_timer,
 * and the night reminder with request code 0.
 */
package app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.ixvavel.sixninexiu.activity.TeensModelVerActivity
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers

import app.banner.AppPreferences as AppCnfSpHelper
import app.banner.TeensModeBase

/**
 * 青少年模式管理工具
 */
object TeensModeManager : TeensModeBase() {

    /**
     * The methods below fetch their own AlarmManager from the context and do not read or write
     * this field.
     */
    var alarmManager: AlarmManager? = null
    /**
     * Held in memory only, so it is false again after the process restarts. setOverlayVisible and
     * setShown both write it, and getShown and isShown both read it.
     */
    private var shown: Boolean = false

    /**
     * 40 × 60 × 1000 = 2,400,000 ms.
     */
    const val FORTY_MINUTES_MS: Long = 40 * 60 * 1000L

    /**
     * The alarms' PendingIntent flags. The immutable flag is part of a PendingIntent's identity, so
     * all three alarms, and their cancel, use the same flags.
     */
    private val ALARM_FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * The cancel matches the alarm set by startTeensTimer because the component, action, request
     * code 3 and flags are all the same. The used-time statistic is reset before that happens.
     */
    fun cancelTeensTimer(activity: Context) {
        AppCnfSpHelper.getInstance().setChildrenStatistics(0)
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(activity, SystemInfoReceivers::class.java)
        i.setAction("action_teens_model_timer")
        val sender = PendingIntent.getBroadcast(activity, 3, i, ALARM_FLAGS)
        alarmManager.cancel(sender)
    }

    fun getShown(): Boolean {
        return shown
    }

    fun getTeensPassword(): String? {
        return AppCnfSpHelper.getInstance().getTeenagersPassword()
    }

    /**
     * Passes 22:00 and 06:00 as the range bounds. The time check runs first.
     */
    fun isNightRestrictionActive(): Boolean {
        // 如果未开启青少年模式，则直接返回false
        return TimeUtils2.isInTimeRange(22, 0, 6, 0) && isTeensModeEnabled()
    }

    fun isShown(): Boolean {
        return shown
    }

    fun isTeensModeEnabled(): Boolean {
        return AppCnfSpHelper.getInstance().isChildrenModle()
    }

    fun rescheduleNightReminder(context: Context) {
        scheduleNightReminder(context)
    }

    /**
     * nightTime[0] is used as an absolute wall-clock time. Setting an alarm again with an equal
     * PendingIntent replaces the earlier one, so repeated calls leave a single night alarm.
     */
    fun scheduleNightReminder(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val nightTime = TimeUtils2.getNightTimeRange()
        val i = Intent(context, SystemInfoReceivers::class.java)
        i.setAction("action_childrenmodle_night")
        val sender = PendingIntent.getBroadcast(context, 0, i, ALARM_FLAGS)
        Logger.logDebugTagged(
            "NSActivityLifecycleCallbacks",
            " 22 dian " + nightTime[0]
        )
        alarmManager.set(AlarmManager.RTC_WAKEUP, nightTime[0], sender)
    }

    fun setChildrenMode(isChildrenModle: Boolean) {
        AppCnfSpHelper.getInstance().setChildrenModle(isChildrenModle)
    }

    fun setOverlayVisible(isShow: Boolean) {
        shown = isShow
    }

    fun setShown(value: Boolean) {
        shown = value
    }

    fun setTeensPassword(teenagersPassword: String) {
        AppCnfSpHelper.getInstance().setTeenagersPassword(teenagersPassword)
    }

    fun startTeensTimer(activity: Context) {
        // The !! throws if the stored statistic is null.
        val cancelTime: Long = AppCnfSpHelper.getInstance().getChildrenStatistics()!!
        // For example, 30 minutes used (1,800,000 ms) leaves 600,000 ms, so the alarm fires in 10
        // minutes. Exactly 40 minutes gives 0 and an alarm due now. More than 40 minutes is
        // negative, which opens the verification activity and schedules neither alarm.
        val laveTime = FORTY_MINUTES_MS - cancelTime
        if (laveTime < 0) {
            TeensModelVerActivity.startFlags(activity, false, 1)
            return
        }
        Logger.logDebugTagged("NSActivityLifecycleCallbacks", "开启40 分钟 laveTime = $laveTime")
        scheduleNightReminder(activity)
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(activity, SystemInfoReceivers::class.java)
        i.setAction("action_teens_model_timer")
        val sender = PendingIntent.getBroadcast(activity, 3, i, ALARM_FLAGS)
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + laveTime, sender)
    }
}
