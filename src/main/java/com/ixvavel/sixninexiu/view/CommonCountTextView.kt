/*
 * Shows a per-second countdown as text toward an absolute end time in milliseconds. Both start
 * methods cancel any pending tick, store the prefix, suffix, end text and optional formatter, set
 * endTime and call setTime. setTime then reschedules itself through runnable until the remaining
 * time reaches zero.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * @description 通用的倒计时
 */
class CommonCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    //倒计时结束后,所做的事情
    var  timeOver:  (() -> Unit)?  = null
    /**
     * The JvmName keeps this method from clashing on the JVM with the generated setter of the
     * timeOver property, which takes the same parameter type.
     */
    @JvmName("setTimeOverBlock")
    fun setTimeOver(timeOver: () -> Unit) {
        this.timeOver = timeOver
    }

    //自定义计时规则
    private var  cutDownRule:(( Long)->String)?=null
    //倒计时小于0时要显示的文字
    private var  endText: String? =null
    //前缀:显示的内容
    private var  prefix: String?=null
    //后缀:显示的内容
    private var  postfix: String?=null

    private var  endTime: Long =0

    var  runnable: Runnable = object: Runnable {
        override fun run(){
            setTime()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTime() {
        val time = endTime - System.currentTimeMillis()
        // Remaining seconds round up, so 2300 ms left shows 3, and only a non-positive remainder
        // ends the countdown.
        var newTime = ceil(time.toDouble() / 1000)
        if (newTime < 0) newTime = 0.0
        if (newTime <= 0) {
            removeCallbacks(runnable)
            timeOver?.invoke()
            setText(endText?:"")
        } else {
            visibility = View.VISIBLE
            val realTimeText = cutDownRule?.invoke(newTime.toLong()) ?: newTime.toLong().toString()
            val text =
                "${prefix ?: ""}${realTimeText}${postfix ?: ""}"
            setText(text)
            // The next tick waits for the sub-second remainder so it lands on a whole second: with
            // 2300 ms left it fires after 300 ms and shows 2, while an exact multiple of 1000
            // waits a full second.
            postDelayed(runnable, if(time%1000<=0)1000 else time%1000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }
    /**
     * 使用死时间结束时间开始计时
     *
     * @param endTime 结束时间 死时间, 格式毫秒数
     * @param pre 前缀文字
     * @param post 后缀文字
     * @param endT 时间跑完时候剩余的文字
     */
    fun startCountdownWithEndTime(
        endTime: Long,
        pre: String? = null,
        post: String? = null,
        endT: String?=null,
        rule: ((Long) -> String)? = null,
    ) {
        removeCallbacks(runnable)
        prefix = pre
        postfix = post
        endText = endT
        cutDownRule = rule
        this@CommonCountTextView.endTime=endTime
        setTime()
    }
    /**
     * 从当前时间开始倒计时, 格式秒数
     *
     * @param pre 前缀文字
     * @param post 后缀文字
     * @param timeCut 倒计时秒数
     * @param endT 时间跑完时候与剩余的文字
     */
    fun startCutDown(pre: String? = null, post: String? = null, timeCut: Long?, endT: String? = null,rule: ((Long) -> String)? = null) {
        // A null or non-positive duration hides the view and cancels ticking without calling
        // timeOver.
        if (timeCut != null && timeCut > 0L) {
            removeCallbacks(runnable)
            prefix = pre
            postfix = post
            endText = endT
            cutDownRule = rule
            this@CommonCountTextView.endTime = System.currentTimeMillis() + timeCut * 1000
            setTime()
        } else {
            removeCallbacks(runnable)
            visibility = View.GONE
        }
    }


    /**
     * 停止计时器
     */
    fun stopCutDown() {
        // Stopping shows the end text but, unlike reaching zero, does not invoke timeOver.
        removeCallbacks(runnable)
        setText(endText ?: "")
    }

}
