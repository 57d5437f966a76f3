/*
 * Shows a seconds countdown: startCountdown stores the count and renders it, each render posts the
 * shared runnable one second later, and each run lowers remainingTime by one and renders again, so
 * the chain stops only once the value reaches zero and the view hides.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class NYCatCountTextView : AppCompatTextView{

    private var remainingTime: Int = 0
    val runnable: Runnable = CountdownRunnable(this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * 启动倒计时
     */
    fun startCountdown(time : Int) {
        // Drops any pending tick so that a restart does not leave two chains counting at once.
        removeCallbacks(runnable)
        remainingTime = time
        setTime(time)
    }

    /**
     * 设置时间
     */
    @SuppressLint("SetTextI18n")
    private fun setTime(time: Int) {
        if (time <= 0) {
            removeCallbacks(runnable)
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        text = "$time" + "秒后开启天降鸿福"
        postDelayed(runnable, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    /** 每秒将剩余时间减一并刷新显示 */
    class CountdownRunnable(private val view: NYCatCountTextView) : Runnable {
        override fun run() {
            val time = view.remainingTime - 1
            view.setTime(time)
            view.remainingTime = time
        }
    }
}
