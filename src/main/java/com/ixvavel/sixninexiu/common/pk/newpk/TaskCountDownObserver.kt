/*
 * RxJava countdown observer that draws each tick into the owner's tips text view and stores the
 * remaining time on the owner's task. It saves its subscription on the owner so the owner can
 * dispose it. On completion it resets the page counter and posts message 10 to the owner's
 * handler.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.text.Html
import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.AnchorTask
import app.span.buildSpannableString
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * task 倒计时
 * */
class TaskCountDownObserver(private val owner: NewPkModeManager, val anchorTask: AnchorTask) : Observer<Long> {
    override fun onComplete() {
        owner.pageIndex = 1
        owner.mCountdownDisposable?.dispose()
        owner.mCountdownDisposable = null
        // Pending message 10 is removed first, so only one stays queued.
        owner.handler?.removeMessages(10)
        owner.handler?.sendEmptyMessage(10)
    }
    override fun onSubscribe(d: Disposable) {
        owner.mCountdownDisposable = d
    }
    override fun onNext(value: Long) = onCountdownTick(value)
    fun onCountdownTick(value: Long): Unit {
        var showMessage = anchorTask.message
        if (anchorTask.up == 1 && !TextUtils.isEmpty(anchorTask.message2)) {
            // For up equal to 1 with a second message, each tick raises the counter, and from 5 on
            // message2 is shown; for example, after a reset to 1, the fourth tick shows message2.
            ++owner.pageIndex
            if (owner.pageIndex >= 5) {
                showMessage = anchorTask.message2
            }
        }
        owner.anchorTask?.time = value
        owner.tipsPrefixTv?.buildSpannableString() {
            addText(Html.fromHtml(showMessage, null, null))
            // The check uses this observer's task, while the number shown is the tick value.
            if (anchorTask.time > 0 && !TextUtils.isEmpty(anchorTask.time_suffix)) {
                addText("${value}${anchorTask.time_suffix}")
            }
        }
    }
    override fun onError(e: Throwable) = Unit
}
