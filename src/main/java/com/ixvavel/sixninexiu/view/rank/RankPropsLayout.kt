/*
 * Shows one prop icon with a seconds countdown and removes itself from its parent when the
 * countdown ends. setViewType picks the icon, and for timed types it starts an RxJava interval
 * whose values are shown on the main thread. When the interval completes or fails, it calls
 * removeFromParent, and the removeState flag limits that to one removal per attachment. Any
 * animator that has this view as its listener removes the view when it ends, and detaching from
 * the window ends the animators, cancels the countdown and clears removeState.
 */
package com.ixvavel.sixninexiu.view.rank

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.util.concurrent.TimeUnit
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * s2道具view
 */
class RankPropsLayout @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(mContext, attrs, defStyleAttr), Animator.AnimatorListener {

    private var slideAnimator: ObjectAnimator? = null
    var removeObjectAnimator: ObjectAnimator? = null
    private var disposable: Disposable? = null
    private var remove: Boolean = false
    /**
     * Set to true by the first removeFromParent call, and reset to false in onDetachedFromWindow.
     */
    private var removeState: Boolean = false

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_rank_props_item, this)
    }

    fun isRemove(): Boolean = remove

    fun isRemoveState(): Boolean = removeState

    fun setRemove(remove: Boolean) {
        this.remove = remove
    }

    fun setRemoveState(removeState: Boolean) {
        this.removeState = removeState
    }

    fun release() {
        LogUtil.logPrint("S2RankPropsLayout", "onRelease")
        slideAnimator?.end()
        slideAnimator = null

        // The listener is removed first, so ending this animator does not trigger the parent
        // removal in onAnimationEnd.
        removeObjectAnimator?.removeListener(this)
        removeObjectAnimator?.end()
        removeObjectAnimator = null
    }

    /**
     * 从父布局中移除自身（仅执行一次）
     */
    fun removeFromParent() {
        LogUtil.logPrint("S2RankPropsLayout", "removeView isRemoveState-$removeState")
        if (removeState == false) {
            // The flag is set before the Activity check, so a call made while the Activity is
            // finishing still uses up the single removal.
            removeState = true
            if (mContext != null && mContext is Activity && !(mContext as Activity).isFinishing) {
                val vp = parent
                if (vp != null && vp is ViewGroup) {
                    vp.removeView(this)
                }
            }
        }
    }

    /**
     * 设置道具类型
     *
     * @param type    道具类型
     * @param time    道具时长
     * @param useDirection 道具使用方向
     */
    fun setViewType(type: Int, time: Int, useDirection: String) {
        LogUtil.logPrint("S2RankPropsLayout", "setViewType type-$type time-$time useDirection-$useDirection")
        // Only codes 1, 2 and 4 set an icon; any other code keeps the layout's default image.
        when (type) {
            1 -> {
                findViewById<ImageView?>(R.id.propsIv)?.setImageResource(R.drawable.ic_s_rank_prop_ssbj)
            }

            2 -> {
                findViewById<ImageView?>(R.id.propsIv)?.setImageResource(R.drawable.ic_s_rank_prop_yxdp)
            }

            4 -> {
                findViewById<ImageView?>(R.id.propsIv)?.setImageResource(R.drawable.ic_s_rank_prop_lzkj)
            }
        }
        // 左右方向目前不做区分
        when (useDirection) {
            "left" -> {
            }

            "right" -> {
            }
        }
        // Type 4 never counts down and hides the time text, so only some other path removes it. A
        // time of 0 or less also starts no countdown.
        if (time > 0 && type != 4) {
            startCountdown(time)
        }
        if (type == 4) {
            findViewById<RoundTextView?>(R.id.propsTimeTv)?.setVisibleOrHidden(false)
        } else {
            findViewById<RoundTextView?>(R.id.propsTimeTv)?.setVisibleOrHidden(true)
        }
    }

    fun slideIn() {
        // The view starts 240 px to the right of its laid-out position and slides to 0 over 500
        // ms.
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 240f, 0f)
        slideAnimator?.duration = 500
        slideAnimator?.start()
    }

    /**
     * 开始道具时间倒计时
     */
    fun startCountdown(time: Int) {
        // Disposes any running countdown, so a second call restarts the timer instead of letting
        // two timers write to the same text.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
        // Emits 0 through time once a second, starting immediately, and CountdownMapper turns
        // these into time down to 0. For example, time 3 shows 3, 2, 1 and 0 at 0, 1, 2 and 3 s,
        // and then onComplete removes the view.
        Observable.intervalRange(0, (time + 1).toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(CountdownMapper(time))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                    disposable = null
                    LogUtil.logPrint("S2RankPropsLayout", "startPropDownTime onError")
                    removeFromParent()
                }

                override fun onComplete() {
                    disposable?.dispose()
                    disposable = null
                    LogUtil.logPrint("S2RankPropsLayout", "startPropDownTime onComplete")
                    removeFromParent()
                }

                override fun onNext(currentTime: Int) {
                    findViewById<TextView?>(R.id.propsTimeTv)?.text = currentTime.toString()
                }
            })
    }

    private class CountdownMapper(private val time: Int) : Function<Long, Int> {

        override fun apply(aLong: Long): Int {
            return time - aLong.toInt()
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        // This path removes the view without reading or setting removeState, so it is independent
        // of removeFromParent.
        if (mContext != null && mContext is Activity && !(mContext as Activity).isFinishing) {
            val vp = parent
            if (vp != null && vp is ViewGroup) {
                vp.removeView(this)
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.logPrint("S2RankPropsLayout", "onDetachedFromWindow")
        release()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
        // Clears the guard so that the view, if it is attached again, can be removed once more.
        removeState = false
    }
}
