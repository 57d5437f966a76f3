package app.live.core.manager

import android.os.Handler
import android.os.Looper
import java.util.PriorityQueue

/**
 * Runs room animation tasks on the main thread, one per main-loop turn, so a burst of socket
 * messages does not start all its animations inside one frame. Higher priorities run first;
 * tasks of equal priority keep their arrival order.
 */
object AnimTaskQueue {

    private class Entry(val priority: Int, val order: Long, val task: () -> Unit)

    private val queue = PriorityQueue<Entry>(11) { a, b ->
        if (a.priority != b.priority) b.priority.compareTo(a.priority) else a.order.compareTo(b.order)
    }
    private val handler = Handler(Looper.getMainLooper())
    private var counter = 0L
    private var scheduled = false

    private val drain = Runnable {
        val entry = synchronized(queue) {
            scheduled = false
            queue.poll()
        }
        entry?.let {
            try {
                it.task()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        scheduleNext()
    }

    private fun scheduleNext() {
        synchronized(queue) {
            if (scheduled || queue.isEmpty()) return
            scheduled = true
        }
        handler.post(drain)
    }

    fun add(priority: Int, task: () -> Unit) {
        synchronized(queue) {
            queue.add(Entry(priority, counter++, task))
        }
        scheduleNext()
    }

    /** Drops every task not yet run, e.g. when leaving the room. */
    fun clear() {
        synchronized(queue) {
            queue.clear()
            scheduled = false
        }
        handler.removeCallbacks(drain)
    }
}
