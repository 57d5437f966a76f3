/*
 * A top-anchored dialog that shows a card image and text from RecCardProps and closes itself about
 * five seconds after it appears. Once the dialog is shown, onShow starts an RxJava countdown whose
 * completion dismisses it. closeTimer disposes the countdown on dismiss and before each new one,
 * so at most one runs. Tapping the image sends the show_gift_dialog action through EventManager
 * and dismisses.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.util.GlideImageLoader
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RecCardProps
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LiveRoomCardPropsPop(var mContext: Context, mData: RecCardProps) : BaseDialog(mContext), DialogInterface.OnShowListener {

    private var mDisposable: io.reactivex.disposables.Disposable? = null
    var mData: RecCardProps = mData
    private var bgIv: ImageView? = null
    private var contentTv: TextView? = null
    override fun initView() {
        super.initView()
        this.setCancelable(true)
        bgIv = findViewById(R.id.bgIv)
        contentTv = findViewById(R.id.contentTv)
        setCardPropsData(mData)
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun getContentView(): Int {
        return R.layout.view_live_room_card_props
    }

    override fun initEvents() {
        super.initEvents()
        // The dialog is its own show listener, so the countdown starts only once the window is
        // shown.
        this.setOnShowListener(this)
        bgIv?.setOnClickListener {
            //跳转到礼物商城
            EventManager.getInstance().sendAction("show_gift_dialog")
            dismiss()

        }
    }

    /**
     * An exception here is ignored, and the dialog then stays until dismissed another way.
     */
    override fun onShow(dialog: DialogInterface?) {
        try {
            countDownShowTime()
        } catch (e: Exception) {
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        closeTimer()
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.TOP)
        window?.setWindowAnimations(R.style.upAnimation)
    }

    /**
     * Reaches super.show only for an Activity context that is neither finishing nor destroyed; any
     * other context never shows the dialog.
     */
    override fun show() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            }
            if ((mContext as Activity).isDestroyed) {
                return
            }
            super.show()
        }
    }

    /**
     * Uses the same guard as show, so a non-Activity context or a finishing Activity leaves the
     * dialog undismissed.
     */
    override fun dismiss() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            }
            if ((mContext as Activity).isDestroyed) {
                return
            }
            super.dismiss()
        }
    }

    // 倒计时 开启计时
    private fun countDownShowTime(){
        closeTimer()
        var downTime = 5L
        // interval emits 0 at once, then one value per second; take(6) keeps 0 to 5, so onComplete
        // fires about 5 s after show. observeOn delivers each value on the main thread.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(downTime + 1).map(countdownMapper).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Observer<Long> {
            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                mDisposable = disposable
            }

            override fun onNext(aLong: Long) {
                onTick(aLong)
            }

            fun onTick(aLong: Long) {
            }

            override fun onError(throwable: Throwable) {
            }

            // closeTimer runs even when dismiss is skipped by the Activity guard, so the
            // subscription is always released.
            override fun onComplete() {
                dismiss()
                closeTimer()
            }
        })
    }
    /**
     * Disposes the current subscription, if any, and clears the reference, so repeated calls do
     * nothing more.
     */
    fun closeTimer() {
        if (null != mDisposable) {
            if (null != mDisposable) {
                mDisposable!!.dispose()
            }
            mDisposable = null
        }
    }
    /**
     * Turns tick n into the seconds left, e.g. tick 2 gives 3.
     */
    private object countdownMapper : Function<Long, Long> {
        @Throws(Exception::class)
        override fun apply(aLong: Long): Long {
            return 5 - aLong
        }
    }

    fun setCardPropsData(data: RecCardProps) {
        this.mData = data
        // Any exception from loading the image or setting the text is swallowed by runCatching.
        runCatching {
            GlideImageLoader.loadNormalImg(mContext, data.background, bgIv)
            contentTv?.text = data.text
        }
    }
}
