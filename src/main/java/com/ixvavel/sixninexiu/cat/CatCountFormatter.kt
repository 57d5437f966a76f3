package com.ixvavel.sixninexiu.cat

/**
 * The count badge on a cat card: shown only when the user holds at least one of the cat, as
 * "x3", with "x99+" for more than 99.
 */
object CatCountFormatter {

    private const val MAX_SHOWN = 99

    /** Shortest time between two counted rounds of taps in the cat-catching view. */
    private const val COUNT_INTERVAL_MS = 1000L

    private var lastCountAt = 0L

    /**
     * Whether a round of taps may be counted now: true at most once a second, so fast tapping
     * does not report rounds faster than that.
     */
    @JvmStatic
    fun canCount(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastCountAt != 0L && now - lastCountAt < COUNT_INTERVAL_MS) return false
        lastCountAt = now
        return true
    }

    /** first: whether the badge is shown; second: its text. */
    @JvmStatic
    fun formatCount(count: Int?): Pair<Boolean, String> {
        val n = count ?: 0
        if (n <= 0) return Pair(false, "")
        return Pair(true, if (n > MAX_SHOWN) "x$MAX_SHOWN+" else "x$n")
    }

    /** The same formatting, under the name the repertory adapter uses. */
    object CatHelper {
        @JvmStatic
        fun formatCount(count: Int?): Pair<Boolean, String> = CatCountFormatter.formatCount(count)
    }
}
