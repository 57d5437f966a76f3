/*
 * Declares crash interception that hands uncaught exceptions to an UncaughtHandler. It takes
 * optional flags for passing crashes through, safe mode and catching exceptions, and both methods
 * return a Boolean.
 */
package app.agora

import android.content.Context

/**
 * 崩溃拦截组件 Host。
 */
interface CrashInterceptor {
    fun init(context: Context?)

    fun intercept(handler: UncaughtHandler): Boolean

    fun interceptWithFlags(
        handler: UncaughtHandler,
        throughCrashing: Boolean,
        safeModel: Boolean,
        catchException: Boolean
    ): Boolean
}
