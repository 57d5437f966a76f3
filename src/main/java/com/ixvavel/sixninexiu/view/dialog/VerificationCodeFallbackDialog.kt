/*
 * Fallback dialog for verification codes. It offers a voice-code button next to a "got it" button
 * that only dismisses. The voice button calls `sendCode` with a callback that dismisses this
 * dialog. It is hidden unless `voiceStatus` is 1. Each time the dialog starts, the button's
 * countdown is restored from `CountdownStore` under `countdownKey`. A stored end timestamp is
 * preferred, then remaining seconds, and otherwise the button is reset. `setContent` fills the
 * message text.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.CountdownButton
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.diagnosis.CountdownStore

/**
 * `sendCode` receives a function that dismisses this dialog. The caller decides if and when to
 * invoke it after sending.
 */
class VerificationCodeFallbackDialog(
    mContext: Context,
    private val countdownKey: String,
    private val voiceStatus: Int?,
    private var sendCode: (() -> Unit) -> Unit,
) : BaseDialog(mContext) {

    /**
     * Each flow uses its own key, so countdowns in login, phone change, phone binding and account
     * clean-up are stored and restored separately.
     */
    companion object {
        const val COUNT_DOWN_KEY_LOGIN = "loginPhone"//登录页面的key
        const val COUNT_DOWN_KEY_CHANGE_PHONE = "changePhone"//换绑手机号的key
        const val COUNT_DOWN_KEY_BIND_PHONE = "bindPhone"//绑定手机号的key
        const val COUNT_DOWN_KEY_CLEAN_ACCOUNT = "accountClean"//清账的key
    }


    override fun getContentView() = R.layout.dialog_verification_code_fallback

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tv_got_it).setOnClickListener {
            dismiss()
        }
        findViewById<CountdownButton>(R.id.tv_voice_code).setOnClickListener {
            sendCode{dismiss()}
        }
    }

    override fun initView() {
        super.initView()
        // A null `voiceStatus` or any value but 1 hides the voice button.
        if (voiceStatus != 1) {
            findViewById<CountdownButton>(R.id.tv_voice_code).setVisibleOrHidden(false)
            val params = findViewById<RoundTextView>(R.id.tv_got_it).layoutParams as ConstraintLayout.LayoutParams
            params.endToEnd = 2131301751
            params.marginStart = 0
        }
    }

    override fun isCenter() = true

    /**
     * `onStart` runs on every showing, so reopening the dialog picks up the countdown progress
     * made while it was closed.
     */
    override fun onStart() {
        super.onStart()
        syncCountdownState()
    }

    /**
     * 同步倒计时状态并自动开始倒计时
     */
    private fun syncCountdownState() {
        // 先尝试获取结束时间戳
        val endTimeMs = CountdownStore.getCountdownEnd(countdownKey)
        // An end timestamp lets the button compute the time left itself, so time spent elsewhere
        // is counted.
        if (endTimeMs != null) {
            findViewById<CountdownButton>(R.id.tv_voice_code).startCountdownWithEndTime(endTimeMs)
        } else {
            // 回退到秒数方式
            val remainingSeconds = CountdownStore.getRemainingSeconds(countdownKey)
            // Zero or negative seconds means no countdown is running, so the button goes back to
            // its idle state.
            if (remainingSeconds > 0) {
                findViewById<CountdownButton>(R.id.tv_voice_code).startCountdownFrom(remainingSeconds)
            } else {
                // 无倒计时，重置按钮状态
                findViewById<CountdownButton>(R.id.tv_voice_code).reset()
            }
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_content).setText(content)
    }
}
