/*
 * Shows a lucky-bag badge in the live room that shakes, counts down the bag's remaining seconds
 * with a progress ring, and then hides itself. bind() stores the room and bag and calls
 * refreshView(). refreshView() either starts the shake and the countdown, or hides the view and
 * sends the hint event. The countdown runs on an Rx interval and writes the remaining seconds back
 * into the bag, so a later bind resumes where it left off. showView() pops the hidden view in,
 * while reset() and detaching stop the timer and the animation.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LuckyBagInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.util.TimeUtils2
import app.util.ViewUtils2
import app.util.LogUtil
import app.util.AppNavigator
import app.data.Analytics
import app.event.EventManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class LiveLuckyBagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LiveRoomHeadThirdView.ShowViewCallback {

    /**
     * Holds the running countdown's subscription, set in onSubscribe, so that a new start, reset()
     * or detach can cancel it.
     */
    private var timerDisposable: Disposable? = null
    private var roomInfo: RoomInfo? = null
    /**
     * Current bag; its lastTime is overwritten on every tick, and the bag is set to null once the
     * countdown completes or the bag fails the check in refreshView().
     */
    private var luckyBag: LuckyBagInfo? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var totalTime: Int = 0  // 总时长（秒）
    private var finished = false

    // 将已流逝的秒数转换为剩余秒数
    private class CountdownMapper(private val total: Int) : Function<Long, Int> {
        /**
         * Example: with total 5, the interval's elapsed values 0..5 become 5, 4, 3, 2, 1, 0.
         */
        override fun apply(aLong: Long): Int {
            return total - aLong.toInt()
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(getResourceLayout(), this)

        // Starts disabled; only showView() enables the view.
        isEnabled = false

    }

    private fun startCountdown(time: Int) {
        // A negative time starts nothing and leaves any running timer in place.
        if (time < 0) return
        // The total is kept from the first start unless a later start has more time, so a
        // restart with less time left keeps progress relative to the original length. It
        // returns to 0 only through reset() or sendLuckyBagHintAction().
        if (totalTime == 0 || time > totalTime) totalTime = time
        // Only one countdown may run, so the old one is cancelled first; otherwise both would
        // update the text, and both would complete, hiding the view and sending the hint twice.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
        // Emits time+1 values one second apart, the first at once, so after mapping the observer
        // sees time, time-1, ... 0 and then completes. Ticks are produced off the main thread but
        // delivered on it, because they touch views.
        Observable.intervalRange(0, (time + 1).toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .map(CountdownMapper(time))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                    LogUtil.logDebugTagged(TAG, "返回时间  ========  onSubscribe")
                }

                override fun onNext(t: Int) {
                    LogUtil.logDebugTagged(TAG, "返回时间 ====== $t")
                    finished = false
                    // Progress is the elapsed share of totalTime. The last tick (t = 0) yields 0
                    // because calculateProgress returns 0 for a zero time, and onComplete then
                    // sets 100.
                    findViewById<RoundRectProgressLayout?>(R.id.liveLuckyBagLayout)?.setProgress(
                        calculateProgress(
                            t,
                            totalTime
                        )
                    )
                    if (t >= 0) {
                        if (findViewById<TextView>(R.id.tvLuckyBagTime) != null) {
                            setViewVisibility(findViewById<TextView?>(R.id.tvLuckyBagTime), true)
                            findViewById<TextView?>(R.id.tvLuckyBagTime)?.setText(
                                TimeUtils2.formatMinutesAndSeconds(
                                    t.toLong()
                                )
                            )
                        }
                        // Storing the remaining seconds lets refreshView() restart from this point
                        // if the bag is bound or refreshed again.
                        luckyBag?.lastTime = t
                    } else {
                        setViewVisibility(
                            findViewById<TextView?>(R.id.tvLuckyBagTime),
                            false
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.logDebugTagged(TAG, "返回时间  ========" + e.message)
                }

                // Completion restores the small icon and makes it clickable, then drops the bag
                // and hides the view before notifying through sendLuckyBagHintAction().
                override fun onComplete() {
                    LogUtil.logDebugTagged(TAG, "返回时间  ========  onComplete")
                    findViewById<RoundRectProgressLayout?>(R.id.liveLuckyBagLayout)?.setProgress(
                        100
                    )
                    finished = true
                    if (findViewById<ImageView?>(R.id.ivLiveLuckyBag) != null) {
                        findViewById<ImageView?>(R.id.ivLiveLuckyBag)?.setImageResource(
                            R.drawable.ic_lucky_bag_small_icon
                        )
                        findViewById<ImageView?>(R.id.ivLiveLuckyBag)?.setClickable(true)
                    }

                    luckyBag = null
                    visibility = GONE
                    sendLuckyBagHintAction()
                }
            })
    }

    private fun refreshView() {
        // A bag is shown only when it has at least one item and time left; anything else hides the
        // view and sends the hint event.
        if (luckyBag != null && luckyBag?.num!! > 0 && luckyBag?.lastTime!! > 0) {

            // The count badge appears only for more than one bag and reads "99+" above 99; with
            // one bag it is made invisible, so it still keeps its space in the layout.
            if (luckyBag?.num!! > 1) {
                ViewUtils2.setVisible(findViewById<TextView?>(R.id.luckyBagCountTv))
                var numStr = luckyBag?.num.toString()
                if (luckyBag?.num!! > 99) {
                    numStr = "99+"
                }
                findViewById<TextView?>(R.id.luckyBagCountTv)?.setText(numStr)
            } else {
                ViewUtils2.setInvisible(findViewById<TextView?>(R.id.luckyBagCountTv))
            }

            // The shake is restarted before the countdown on every refresh.
            startShakeAnimation()
            startCountdown(luckyBag?.lastTime!!)
        } else {
            luckyBag = null
            visibility = GONE
            sendLuckyBagHintAction()
        }
    }

    private fun sendLuckyBagHintAction() {
        // Clearing totalTime here makes the next startCountdown take its time as the new full
        // length.
        totalTime = 0
        EventManager.getInstance().sendActionWithType("action_lucky_bag_hint", 1048581, null)
    }

    /**
     * 开始循环抖动动画
     */
    private fun startShakeAnimation() {

        val rotation = PropertyValuesHolder.ofKeyframe(
            "rotation",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -20f),
            Keyframe.ofFloat(0.2f, 20f),
            Keyframe.ofFloat(0.3f, -20f),
            Keyframe.ofFloat(0.4f, 20f),
            Keyframe.ofFloat(0.5f, -20f),
            Keyframe.ofFloat(0.6f, 20f),
            Keyframe.ofFloat(0.7f, -20f),
            Keyframe.ofFloat(0.8f, 20f),
            Keyframe.ofFloat(0.9f, -20f),
            Keyframe.ofFloat(1f, 0f)
        )

        // Ending the previous animator first keeps two rotations from acting on the icon at once.
        shakeAnimator?.end()
        // 创建ObjectAnimator
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<ImageView?>(R.id.ivLiveLuckyBag),
            rotation
        )

        // The keyframes swing the icon between -20 and 20 degrees and back to 0 in each 2 s run;
        // repeatCount 5 gives six runs, about 12 s in all.
        shakeAnimator?.duration = 2000  // 2秒周期
        shakeAnimator?.repeatCount = 5 // 重复5次
        shakeAnimator?.start()
    }


    /**
     * Records the analytics event, then opens the bag's URL in the game web page with the stored
     * room; with no bag, the URL passed is null.
     */
    fun openLuckyBagPage() {
        Analytics.onEventGlobal("999327")
        AppNavigator.openGameWebView(
            context,
            roomInfo,
            luckyBag?.url,
            "福袋",
            1
        )
    }


    private fun getResourceLayout(): Int {
        return R.layout.view_live_lucky_bag
    }

    /**
     * Stops the shake and the timer and clears totalTime, but unlike completion it neither hides
     * the view nor sends the hint event.
     */
    fun reset() {
        shakeAnimator?.end()
        shakeAnimator = null
        finished = true
        totalTime = 0
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            timerDisposable = null
        }
    }

    fun bind(roomInfo: RoomInfo?, luckyBagInfo: LuckyBagInfo) {
        this.roomInfo = roomInfo
        this.luckyBag = luckyBagInfo
        refreshView()
    }

    override fun showView() {
        // Only a hidden view is animated: it scales from 0 to full size on both axes over 300 ms,
        // then is enabled and shown. A view that is already visible is left untouched.
        if (visibility == View.GONE) {

            val animX: ObjectAnimator = ObjectAnimator.ofFloat(
                this,
                View.SCALE_X,
                0f,
                1f
            ) //默认是从0到1
            val animY: ObjectAnimator =
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1f)

            //组合
            val animatorSet: AnimatorSet = AnimatorSet()
            animatorSet.duration = 300
            animatorSet.playTogether(animX, animY)
            animatorSet.setTarget(this)
            animatorSet.start()

            this.setEnabled(true)
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the elapsed share as a percent: time/number is floored to two decimals and
     * subtracted from 1. For 45 s left of 60, 0.75 gives 25; if either value is zero, the result
     * is 0.
     */
    fun calculateProgress(time: Int, number: Int): Int {
        if (time == 0 || number == 0) return 0
        var digit =
            (1 - BigDecimal(time).divide(BigDecimal(number), 2, RoundingMode.FLOOR)
                .toDouble())
        return (digit * 100).toInt()
    }

    //销毁数据
    public override fun onDetachedFromWindow() {
        // Cancels the same animator and timer as reset(), so no tick touches the view after it
        // leaves the window; totalTime and finished keep their values.
        super.onDetachedFromWindow()
        shakeAnimator?.end()
        shakeAnimator = null
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            timerDisposable = null
        }
    }

    companion object {
        private val TAG: String = "LiveLuckyBagView"
    }
}
