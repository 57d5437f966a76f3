/*
 * Shows a countdown in seconds on a TextView: each tick, posted one second apart, decrements time
 * and writes prefix, the formatted time and postfix. At zero it stops, calls timeOver and shows
 * endText. Each start method removes the pending tick first, so restarting never runs two chains
 * at once.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class CountDownTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attributeSet, defStyle){

    var timeOver: (() -> Unit)? = null
    private var prefix: String? = null
    private var postfix: String? = null
    private var endText: String? = null
    var time: Long = 0
    private var cutDownRule: ((Long) -> String)? = null
    /**
     * Decrements before formatting, so a start call first shows the full time and each tick one
     * second less.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            time --
            setTime()
        }
    }
    private val oneHour = 3600

    private fun formatTime(time: Long): String{
        // Example: 3725 s gives 01:02:05.
        val hour = time.toInt() / oneHour
        val minute = time.toInt() / 60 % 60
        val second = time.toInt() % 60
        return timeToString(hour) + ":" + timeToString(minute) + ":" + timeToString(second)
    }

    private fun formatTimeMinute(time: Long): String{
        // Hours are dropped: 3725 s gives "02 : 05".
        val minute = time.toInt() / 60 % 60
        val second = time.toInt() % 60
        return timeToString(minute) + " : " + timeToString(second)
    }

    private fun formatTimeSecond(time: Long): String{
        return time.toString()
    }

    fun timeToString(time: Int):String{
        return if(time < 10){
            "0${time}"
        }else{
            time.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTime() {
        // A start time of 0 or less comes straight here without making the view visible.
        if (time <= 0) {
            removeCallbacks(runnable)
            timeOver?.invoke()
            setText(endText ?: "")
            return
        }
        visibility = View.VISIBLE
        val text = prefix ?: ""
        setText(text + cutDownRule?.invoke(time) + (postfix ?: ""))
        postDelayed(runnable, 1000)
    }

    fun startCutDown(pre: String, timeCut: Long) {
        removeCallbacks(runnable)
        // Postfix and endText left by earlier calls stay in effect.
        this.prefix = pre
        this.time = timeCut
        this.cutDownRule = ::formatTimeSecond
        setTime()
    }

    fun startCutDown(pre: String? = null
                     , post: String? = null
                     , timeCut: Long? = null
                     , endT: String? = null
                     ,rule: ((Long) -> String)? = ::formatTimeMinute) {
        // A null time hides the view and stops the ticks.
        if (timeCut == null) {
            removeCallbacks(runnable)
            this.visibility = View.GONE
            return
        }
        removeCallbacks(runnable)
        this.prefix = pre
        this.postfix = post
        this.endText = endT
        this.time = timeCut
        this.cutDownRule = rule
        setTime()
    }

    /**
     * Prefix and endText from earlier calls remain.
     */
    fun startCutDownEnd(post: String, timeCut: Long) {
        removeCallbacks(runnable)
        this.postfix = post
        this.time = timeCut
        this.cutDownRule = ::formatTimeSecond
        setTime()
    }



    /**
     * Stops without calling timeOver or changing the text.
     */
    fun clearCountDown() {
        removeCallbacks(runnable)
        time = 0
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking while detached; time keeps its value.
        removeCallbacks(runnable)
    }

}
