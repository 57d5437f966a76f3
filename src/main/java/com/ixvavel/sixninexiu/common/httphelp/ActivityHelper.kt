package com.ixvavel.sixninexiu.common.httphelp

import app.topic.api.CallManager
import java.util.Locale

class ActivityHelper : CallManager() {
    companion object {
        const val TAG = "ActivityHelper"
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityHelper()
        }

        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        /** A countdown of at least one day is shown as a number of days instead of a clock. */
        fun isLongCountdown(remainingMillis: Long): Boolean = remainingMillis >= DAY_MILLIS

        /** Whole days left in [remainingMillis]. */
        fun countdownValue(remainingMillis: Long): Long = remainingMillis / DAY_MILLIS

        /** Remaining time under a day as HH:mm:ss; negative values read as 00:00:00. */
        fun formatCountdown(remainingMillis: Long): String {
            val totalSeconds = if (remainingMillis > 0) remainingMillis / 1000 else 0
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /** Set once the server answers that the recall activity has ended. */
    @Volatile
    var isActivityOver: Boolean = false
        private set

    fun onActivityOver() {
        isActivityOver = true
    }

}
