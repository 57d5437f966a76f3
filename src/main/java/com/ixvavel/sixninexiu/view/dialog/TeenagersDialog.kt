/*
 * Shows a notice dialog whose confirm button closes it; when isShowCountDown is set, it also
 * closes itself after five seconds while counting down in the button label. CountDownSecondsTimer
 * turns CountDownTimer ticks into whole seconds for that label. dismiss cancels and drops the
 * timer, and onDismiss then runs the caller's dismissClick.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import app.util.LogUtil

class TeenagersDialog(val mContext: Context, val isShowCountDown: Boolean, val dismissClick: () -> Unit)
    : BaseDialog(mContext) {

    /**
     * Set only when isShowCountDown is true.
     */
    private var timer: CountDownSecondsTimer? = null

    override fun getContentView(): Int {
        return R.layout.dialog_teenagers
    }

    override fun dismiss() {

        if (mContext is Activity) {

            if (!mContext.isFinishing && !mContext.isDestroyed) {

                super.dismiss()
            }
        }

        // The timer is cancelled even when the lifecycle guard skips super.dismiss, so it cannot
        // fire on a dead Activity.
        timer?.cancel()
        timer = null
    }

    override fun initDatas() {
        super.initDatas()

        if (isShowCountDown) {
            // Preset label; the first tick may overwrite it with 4, since about 4999 ms remain and
            // 4999 / 1000 truncates to 4.
            findViewById<TextView>(R.id.dialog_tourists_commit).text = "确定（5）"

            timer = CountDownSecondsTimer(5000, 1000, {

                findViewById<TextView>(R.id.dialog_tourists_commit).text = "确定"
                dismiss()

            }) {

                findViewById<TextView>(R.id.dialog_tourists_commit).text = "确定（$it）"
            }

            timer?.start()
        }

        findViewById<TextView>(R.id.dialog_tourists_commit).setOnClickListener {

            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

        // The caller's callback runs after each dismissal reaches onDismiss, whether from a button
        // tap or the countdown.
        dismissClick.invoke()
    }

    class CountDownSecondsTimer(millis: Long,
                                countDownInterval: Long,
                                val onFinish: () -> Unit,
                                val onTickClick: (Long) -> Unit)
        : CountDownTimer(millis, countDownInterval) {
        override fun onFinish() {
            LogUtil.logPrint("TouristsAndTeenagers", "onFinish")
            onFinish.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {

            // Integer division truncates, so 3999 ms shows as 3.
            val seconds = millisUntilFinished / 1000
            LogUtil.logPrint("TouristsAndTeenagers", "onTick:$seconds")
            onTickClick.invoke(seconds)
        }
    }

    /**
     * A null or empty title keeps the layout's title, and a null commitMsg keeps the current
     * label, although a running countdown overwrites the label on its next tick.
     */
    fun setMsg(title: String?, message: String?, commitMsg: String? = null) {
        findViewById<TextView>(R.id.tv_dialog_message).text = message

        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_dialog_title).text = title
        }

        commitMsg?.let {

            findViewById<TextView>(R.id.dialog_tourists_commit).text = it
        }
    }

    override fun show() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed) {

                super.show()
            }
        }
    }
}
