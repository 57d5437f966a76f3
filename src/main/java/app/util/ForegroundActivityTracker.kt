package app.util

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Identifies the currently foreground android.app.Activity.
 *
 * Access with "ForegroundActivityTracker.getSharedInstance().getForegroundActivity()".
 */
class ForegroundActivityTracker {
    /**
     * A weak reference keeps the tracker from holding a finished Activity; reads may return null.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Whether the bound app is in the foreground.
     */
    var isActive: Boolean = false

    /**
     * Returns the current foreground Activity.
     */
    val foregroundActivity: Activity?
        get() = if (activityRef == null) null else activityRef!!.get()

    /**
     * Sets the current foreground Activity.
     */
    fun setForegroundActivity(activity: Activity) {
        // Replaces any previously tracked Activity.
        activityRef = WeakReference<Activity>(activity)
    }

    companion object {
        val TAG: String = "ForegroundActivityManager"

        @JvmStatic
        val sharedInstance: ForegroundActivityTracker
            get() = instance

        /**
         * The same tracker as [sharedInstance].
         */
        @JvmStatic
        fun getInstance(): ForegroundActivityTracker {
            return instance
        }

        /**
         * Created eagerly when the class loads, so sharedInstance always returns this one object.
         */
        private val instance = ForegroundActivityTracker()
    }
}
