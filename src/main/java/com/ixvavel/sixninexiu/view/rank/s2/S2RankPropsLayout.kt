/*
 * A props badge view that inflates its own layout, can slide in from the right, and shows a
 * per-second countdown in propsTimeTv. When the countdown completes or fails, it removes itself
 * from its parent. removeState makes removeSelf act once, while removeRequested is only stored and
 * returned for callers. Detaching from the window ends the animators, disposes the countdown and
 * resets removeState, so a re-attached view can remove itself again. onAnimationEnd also removes
 * the view, for any animator that has this layout as its listener.
 */
package com.ixvavel.sixninexiu.view.rank.s2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.ixvavel.sixninexiu.R

import app.util.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

class S2RankPropsLayout @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * Holds the current countdown subscription; it is replaced by each startCountdown and cleared
     * on completion, error or detach.
     */
    private var disposable: Disposable? = null
    // 滑动效果
    private var slideAnimator: ObjectAnimator? = null
    // 消失效果
    var removeObjectAnimator: ObjectAnimator? = null

    private var removeState = false // 自己已经remove
    private var removeRequested = false // 请求remove

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_s2_rank_props, this)
    }

    /**
     * Only records the request; nothing in this class acts on it.
     */
    fun setRemove(removeRequest: Boolean) {
        this.removeRequested = removeRequest
    }

    fun isRemove(): Boolean {
        return removeRequested
    }

    fun setRemoveState(remove: Boolean) {
        this.removeState = remove
    }

    fun isRemoveState(): Boolean {
        return removeState
    }

    /**
     * end() jumps the slide to its final translation instead of leaving it part-way. Both
     * references are then dropped, so a second call does nothing.
     */
    fun onRelease() {
        Logger.log("S2RankPropsLayout", "onRelease")
        slideAnimator?.end()
        slideAnimator = null
        removeObjectAnimator?.removeListener(this)
        removeObjectAnimator?.end()
        removeObjectAnimator = null
    }

    /**
     * The flag is set before the context check, so later calls are no-ops even if this call
     * removed nothing because the Activity was finishing.
     */
    fun removeSelf() {
        Logger.log("S2RankPropsLayout", "removeView isRemoveState-$removeState")
        if (removeState) return
        removeState = true
        if (mContext !is Activity || (mContext as Activity).isFinishing) return
        if (parent is ViewGroup) {
            (parent as ViewGroup?)?.removeView(this)
        }
    }

    fun setViewType(type: Int, time: Int, useDirection: String) {
        Logger.log("S2RankPropsLayout", "setViewType type-$type time-$time useDirection-$useDirection")
        when(useDirection) {
            "left" -> {

            }
            "right" -> {

            }
        }
        // Only a positive time starts a countdown; zero or less leaves any running countdown as it
        // is.
        if (time > 0) {
            // 倒计时
            startCountdown(time)
        }
    }

    /**
     * Animates from 240px right of the laid-out position back to 0 over 500 ms. Each call replaces
     * the reference without ending the previous animator.
     */
    fun slideIn() {
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 240f, 0f).apply {
            duration = 500
        }
        slideAnimator?.start()
    }

    /**
     * 开始倒计时；
     */
    fun startCountdown(time: Int) {
        // Disposes a still-running countdown so two timers never write the same text. A reference
        // that is already disposed stays until onSubscribe replaces it.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
        // Emits time+1 ticks, 0 through time, the first immediately and then one per second. After
        // mapping, time 3 shows 3, 2, 1, 0 over three seconds and then completes.
        Observable.intervalRange(0, (time + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(CountdownMapper(time))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    // Stores the subscription as soon as it starts, so a later startCountdown or
                    // detach can cancel it.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(currentTime: Int) {
                        findViewById<TextView>(R.id.propsTimeTv)?.text = "$currentTime"
                    }

                    override fun onError(e: Throwable) {
                        // 处理错误
                        disposable?.dispose()
                        disposable = null
                        Logger.log("S2RankPropsLayout", "startPropDownTime onError")
                        removeSelf()
                    }

                    // Runs after 0 has been shown: it releases the subscription and removes the
                    // view once.
                    override fun onComplete() {
                        disposable?.dispose()
                        disposable = null
                        Logger.log("S2RankPropsLayout", "startPropDownTime onComplete")
                        removeSelf()
                    }
                })
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    /**
     * Removes the view directly, not through removeSelf, so removeState is not set here.
     */
    override fun onAnimationEnd(animation: Animator?) {
        if (mContext !is Activity || (mContext as Activity).isFinishing) return
        if (parent is ViewGroup) {
            (parent as ViewGroup?)?.removeView(this@S2RankPropsLayout)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    /**
     * Runs whether this view removed itself or its parent removed it. It releases the animators
     * and any running countdown, then resets removeState so a re-attached view can remove itself
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.log("S2RankPropsLayout", "onDetachedFromWindow")
        onRelease()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
        removeState = false
    }
}
