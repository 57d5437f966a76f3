/*
 * The countdown starts in initView when endTime is positive. Each tick from
 * AppNavigator.startCountdown rewrites the text with the reason and the remaining time, and on
 * completion the text falls back to the reason alone. The subscription is kept from onSubscribe
 * and disposed in onDismiss, so a closed dialog stops getting ticks.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.util.AppNavigator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogPkBanBinding
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Tells the anchor that PK is banned for them: the reason ([remarks]) and the time left until the
 * ban ends ([endTime], seconds), counting down. Closed with the close icon or the button.
 */
class PkBanDialog(val mContext: Context, val remarks: String?, val endTime: Long) : BaseDialog(mContext) {

    private val binding: DialogPkBanBinding by binding()
    private var disposable: Disposable? = null

    override fun getContentView(): Int = R.layout.dialog_pk_ban

    override fun isCenter(): Boolean = true

    override fun initView() {
        super.initView()
        binding.title.text = "PK功能已被限制"
        binding.pkBanTv.text = remarks ?: ""
        binding.close.setOnClickListener { dismiss() }
        binding.surebt.setOnClickListener { dismiss() }
        // With endTime 0 or below no countdown runs, and only the reason is shown.
        if (endTime > 0) {
            AppNavigator.startCountdown(endTime, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    binding.pkBanTv.text = "${remarks ?: ""}\n解除限制还需：${formatTime(t)}"
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    binding.pkBanTv.text = remarks ?: ""
                }
            })
        }
    }

    private fun formatTime(seconds: Long): String {
        // Hours are not wrapped at 24; for example, 90061 seconds gives 25:01:01.
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    override fun show() {
        // A finishing activity gets no window, so no countdown is started for it.
        if (mContext is Activity && mContext.isFinishing) return
        super.show()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Cleared after disposing so a later dismiss finds nothing left to stop.
        disposable?.dispose()
        disposable = null
    }
}
