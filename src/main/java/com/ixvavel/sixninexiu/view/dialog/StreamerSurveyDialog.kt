/*
 * Asks a yes/no survey question in an undimmed, bottom-anchored, wrap-width dialog and reports the
 * outcome through ResultListener. A 10-second countdown closes it with SELECT_TIMEOUT if nothing
 * is tapped. handleSelection records the choice, notifies, stops the timer and dismisses.
 * onDismiss then blocks the survey for roomId and increases the ignore count when the outcome was
 * a timeout or no choice. The listener has to be set through setSurveyResultListener before any
 * result arrives, or results are silently dropped.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.banner.AppPreferences
import com.ixvavel.sixninexiu.R

/**
 * 主播调查弹窗
 * 超时10秒未点击自动关闭
 */
class StreamerSurveyDialog(
    context: Context,
    private val roomId: String,
    private val content: String
) : BaseDialog(context) {

    private var resultListener: ResultListener? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Zero means no choice has been made yet. onDismiss relies on this to tell a dismissal without
     * an answer apart from one of the three selections.
     */
    private var selectType = 0

    interface ResultListener {
        fun onResult(type: Int)
    }

    companion object {
        const val SELECT_YES = 1
        const val SELECT_NO = 2
        const val SELECT_TIMEOUT = 3  // 超时未点击
    }

    override fun getContentView(): Int {
        return R.layout.dialog_streamer_survey
    }

    override fun isBottomPop(): Boolean = true
    override fun widthIsWrapContent(): Boolean = true

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initView() {
        super.initView()
        val tvQuestion = findViewById<TextView?>(R.id.tv_question)
        tvQuestion?.text = content
    }

    override fun initEvents() {
        super.initEvents()
        // 提示文本点击 -> 按超时关闭
        findViewById<View>(R.id.tv_tips)?.setOnClickListener {
            handleSelection(SELECT_TIMEOUT)
        }
        // 选择「是」
        findViewById<View>(R.id.btn_yes)?.setOnClickListener {
            handleSelection(SELECT_YES)
        }
        // 选择「否」
        findViewById<View>(R.id.btn_no)?.setOnClickListener {
            handleSelection(SELECT_NO)
        }
        // 启动10秒超时倒计时
        startTimer()
    }

    /**
     * selectType is set before dismiss(), so onDismiss sees the choice. For SELECT_TIMEOUT,
     * onDismiss skips its own callback, so the listener hears exactly once.
     */
    private fun handleSelection(type: Int) {
        this.selectType = type
        resultListener?.onResult(type)
        stopTimer()
        dismiss()
    }

    private fun startTimer() {
        // Runs for 10000 ms with 1000 ms ticks. The ticks are ignored and only onFinish acts.
        val countDownTimer = object : CountDownTimer(10 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // If the dialog has already closed by the time the countdown ends, nothing is
                // recorded or reported twice.
                if (isShowing) {
                    handleSelection(SELECT_TIMEOUT)
                }
            }
        }
        this.countDownTimer = countDownTimer
        countDownTimer.start()
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        // Clearing the reference makes the second stopTimer call, from onDismiss after
        // handleSelection, a no-op.
        countDownTimer = null
    }

    /**
     * 关闭后：超时或未选择时记录当前直播间
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        stopTimer()
        // For example, tapping yes leaves selectType at 1 and nothing is stored. A timeout leaves
        // it at 3, which stores the block and the count. Closing by back or an outside tap leaves
        // it at 0, which stores both and also reports SELECT_TIMEOUT.
        if (selectType == SELECT_TIMEOUT || selectType == 0) {
            val prefs = AppPreferences.getInstance()
            prefs.blockSurveyInRoom(roomId)
            prefs.increaseSurveyIgnoreCount()
            if (selectType == 0) {
                resultListener?.onResult(SELECT_TIMEOUT) // 未选择即关闭也按超时处理
            }
        }
    }

    fun setSurveyResultListener(listener: ResultListener) {
        this.resultListener = listener
    }
}
