/*
 * Shows a countdown that ticks down once per second and hides itself at zero. startCountdown seeds
 * the shared count and shows it, then the runnable lowers it each second and calls setTime, which
 * either posts the next tick or stops and hides the view. Pending ticks are cleared on restart and
 * on detach.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class NYCatCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var count = 0

    /**
     * Each run lowers count by one and lets setTime decide whether another tick follows. For
     * example, after startCountdown(3) the view shows 3, then 2, then 1, then hides.
     */
    private val runnable = object : Runnable {
        override fun run() {
            count--
            setTime(count)
        }
    }

    /**
     * This is the same instance that setTime posts and removeCallbacks cancels, so running it from
     * outside also lowers count.
     */
    fun getRunnable(): Runnable {
        return runnable
    }

    @SuppressLint("SetTextI18n")
    private fun setTime(time: Int) {
        // Zero or negative input hides the view but keeps the space it takes up, and schedules
        // nothing further.
        if (time <= 0) {
            removeCallbacks(runnable)
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            setText("$time" + "秒后开启喵喵雨")
            postDelayed(runnable, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    fun startCountdown(second: Int) {
        // Cancelling first means a restart replaces the running countdown rather than adding a
        // second chain of ticks.
        removeCallbacks(runnable)
        this.count = second
        setTime(second)
    }
}
