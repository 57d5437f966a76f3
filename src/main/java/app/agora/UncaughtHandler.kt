package app.agora

fun interface UncaughtHandler {
    /**
     * May throw any Throwable, so callers must be ready to catch it.
     */
    @Throws(Throwable::class)
    fun handleException(t: Thread?, e: Throwable?, throughCrashing: Boolean, safeModel: Boolean)
}
