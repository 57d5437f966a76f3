/*
 * Shows a countdown that ticks once per second. updateCountdown seeds the remaining time, then
 * either shows ActivityHelper's long-form value once or starts the per-second ticker. The ticker
 * subtracts 1000 from endTime on each run and fires gameOver when it reaches zero, and detaching
 * from the window removes the pending tick.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper

//倒计时
class UserReturnCountTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {



    private var endTime: Long = 0
    var shouldShow: Boolean = true
    private var prefix: String? = null
    private var savedPrefix: String? = null
    private var finishedText: String? = null
    var gameOver: (() -> Unit)? = null

    // A single shared instance, so removeCallbacks(runnable) cancels exactly what was posted.
    val runnable: Runnable = CountdownTicker()

    inner class CountdownTicker : Runnable {
        override fun run() {
            // endTime drops by 1000 per run; for example, 3000 shows 2000, then 1000, and then
            // gameOver is called without the text changing.
            endTime -= 1000
            if (endTime <= 0) {
                gameOver?.invoke()
            } else {
                // The next tick is posted only in the short-format branch; a long countdown shows
                // savedPrefix plus the value, with no suffix, and ticking stops.
                val diffTime = if (ActivityHelper.isLongCountdown(endTime)) {
                    (savedPrefix ?: "") + ActivityHelper.countdownValue(endTime)

                } else {
                    postDelayed(this, 1000)
                    ActivityHelper.formatCountdown(endTime)
                }
                text = diffTime
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(
        prefix: String? = null,
        timeExpect: Long?,
        suffix: String? = null,
        finishedText: String? = null
    ) {
        this.finishedText = finishedText
        // A null time hides the view and cancels any tick; shouldShow false also hides it.
        if (timeExpect == null) {
            removeCallbacks(runnable)
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
            if (shouldShow) {
                visibility = VISIBLE
                if (timeExpect <= 0) {
                    removeCallbacks(runnable)
                    gameOver?.invoke()
                    text = this.finishedText
                } else {
                    endTime = timeExpect
                    this.prefix = prefix
                    savedPrefix = prefix
                    text = if (ActivityHelper.isLongCountdown(timeExpect)) {
                        (prefix ?: "") + ActivityHelper.countdownValue(timeExpect).toString() + (suffix ?: "")
                    } else {
                        // Removing before posting keeps a single pending tick, so repeated updates
                        // do not make the countdown run faster.
                        removeCallbacks(runnable)
                        postDelayed(runnable, 1000)
                        ActivityHelper.formatCountdown(timeExpect)
                    }
                }
            } else {
                visibility = INVISIBLE
            }
        }
    }


}
