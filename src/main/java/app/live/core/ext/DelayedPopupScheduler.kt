package app.live.core.ext

import android.os.Handler
import android.os.Looper
import com.ixvavel.sixninexiu.bean.ChatMessage

/**
 * Runs a room message's popup action after the message's stay time (in seconds) on the main
 * thread. The message is handed to the action when it fires, so the action sees the same copy
 * that was scheduled.
 */
class DelayedPopupScheduler private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Runnable>()

    fun schedule(delaySeconds: Int, message: ChatMessage, action: (ChatMessage) -> Unit) {
        val task = object : Runnable {
            override fun run() {
                synchronized(pending) { pending.remove(this) }
                action(message)
            }
        }
        synchronized(pending) { pending.add(task) }
        handler.postDelayed(task, delaySeconds.coerceAtLeast(0) * 1000L)
    }

    /** Drops every action that has not fired yet. */
    fun cancelAll() {
        synchronized(pending) {
            pending.forEach { handler.removeCallbacks(it) }
            pending.clear()
        }
    }

    companion object {
        @get:JvmName("lazyInstance") private val instance by lazy { DelayedPopupScheduler() }

        fun getInstance(): DelayedPopupScheduler = instance
    }
}
