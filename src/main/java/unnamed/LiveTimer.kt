/*
 * Counts elapsed whole seconds on the main thread and reports them as minutes and seconds to one
 * attached listener. stop keeps the count so start resumes from it, while reset also zeroes it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class LiveTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var elapsedSeconds = 0
    private var running = false
    private var listener: TickListener? = null

    interface TickListener {
        fun onTick(minutes: Int, seconds: Int)
    }

    // 重置：停止计时并将当前计时设为 0
    fun reset() {

        stop()
        elapsedSeconds = 0
    }

    fun attachListener(listener: TickListener) {
        this.listener = listener
    }

    fun start() {
        // This guard keeps a second start from posting a parallel tick chain that would double the
        // tick rate.
        if (!running) {
            running = true
            // The first tick runs one second after start, so the listener gets 0:01 a second later.
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tickRunnable)
    }



    private val tickRunnable = object : Runnable {
        override fun run() {
            if (running) {
                elapsedSeconds++
                val minutes = elapsedSeconds / 60
                // For example, 125 elapsed seconds gives 2 minutes and 5 seconds.
                val seconds = elapsedSeconds % 60
                listener?.onTick(minutes, seconds)
                handler.postDelayed(this, 1000)
            }
        }
    }

}
