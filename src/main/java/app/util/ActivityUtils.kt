package app.util

import android.app.Activity

/**
 * Finishes the activity unless it is null or already finishing; any error is ignored.
 */
fun Activity?.finishActivitySafely() {
    if (this != null) {
        try {
            // Does nothing if the activity is already finishing; any Throwable from finish is
            // swallowed.
            if (!isFinishing) {
                finish()
            }
        } catch (e: Throwable) {

        }
    }
}

/** The call form ActivityUtils.finishActivitySafely(activity) of the extension above. */
object ActivityUtils {
    fun finishActivitySafely(activity: Activity?) = activity.finishActivitySafely()
}
