package com.ixvavel.sixninexiu.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A "get code" button with a countdown: while counting it is disabled and reads "Ns", at the end
 * (or on [reset]) it is enabled again with its own label.
 */
class CountdownButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var label: CharSequence? = null
    private var endTimeMs = 0L

    private val tick = object : Runnable {
        override fun run() {
            val remaining = ((endTimeMs - System.currentTimeMillis() + 999) / 1000).toInt()
            if (remaining <= 0) {
                reset()
            } else {
                text = "${remaining}s"
                handler.postDelayed(this, 1000)
            }
        }
    }

    /** Counts down to the wall-clock time [endTimeMs]. */
    fun startCountdownWithEndTime(endTimeMs: Long) {
        handler.removeCallbacks(tick)
        if (label == null) label = text
        this.endTimeMs = endTimeMs
        isEnabled = false
        tick.run()
    }

    /** Counts down [seconds] from now. */
    fun startCountdownFrom(seconds: Int) {
        startCountdownWithEndTime(System.currentTimeMillis() + seconds * 1000L)
    }

    /** Stops counting; the button is enabled with its label again. */
    fun reset() {
        handler.removeCallbacks(tick)
        label?.let { text = it }
        label = null
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
