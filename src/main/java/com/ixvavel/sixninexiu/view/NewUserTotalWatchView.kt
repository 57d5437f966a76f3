/*
 * Shows a watch-task widget that counts down the seconds left with a progress bar, then shows a
 * claimable or all-done state with an icon that wobbles. show() picks a branch by task_status (1
 * counting, 2 reward waiting, 4 all done). The countdown subscription in disposable and the
 * rotation in animator are shared by show(), release() and onDetachedFromWindow(). A
 * RunwayTextView scrolls one-off notices, and its runwayFinish callback, set at the end of each
 * show(), switches back to the static label. lastDataBean keeps the previous data so status 4 can
 * tell a fresh change from a repeat.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.WatchTask
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout
import app.util.GlideImageLoader
import app.util.TimeUtils2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class NewUserTotalWatchView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(mContext, attrs, defStyleAttr), LiveRoomHeadThirdView.ShowViewCallback {
    /**
     * Holds the status-1 countdown subscription. It is disposed before a new countdown starts, on
     * status 2 or 4, and on detach or release.
     */
    var disposable: Disposable? = null
    /**
     * Wobble rotation on the icon. startBreathingAnim builds it once and reuses it until release
     * or detach sets it back to null.
     */
    var animator: ObjectAnimator? = null
    /**
     * Argument of the previous show() call. Status 4 compares against it so the all-done notice
     * scrolls only when the status has just changed.
     */
    var lastDataBean: WatchTask? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_total_watch, this)

    }


    /**
     * Turns the intervalRange tick index into seconds left. With startSeconds 5, ticks 0 to 5 map
     * to 5, 4, 3, 2, 1, 0.
     */
    class SecondsMapper(private val startSeconds: Int) : Function<Long, Int> {
        override fun apply(t: Long): Int {
            return startSeconds - t.toInt()
        }
    }

    /**
     * Percent done, from the share of time left. For time 30 and number 120, 30/120 floored to two
     * places is 0.25, so the result is (1 - 0.25) * 100 = 75. It returns 0 when either value is
     * zero, which also avoids dividing by zero.
     */
    fun getProgress(time: Int, number: Int): Int {
        if (time == 0 || number == 0) {
            return 0
        }
        return ((1 - BigDecimal(time).divide(
            BigDecimal(number),
            2,
            RoundingMode.FLOOR
        ).toDouble()) * 100).toInt()
    }

    /**
     * Stops the wobble and the countdown when the view leaves the window, so later ticks do not
     * update detached children.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.end()
        animator = null
        disposable?.let {
            if (it.isDisposed.not()) {
                disposable?.dispose()
            }

            disposable = null
        }

    }

    /**
     * Does the same cleanup as detach. It first clears runwayFinish so a scroll that is still
     * running cannot call back into this view.
     */
    fun release() {
        findViewById<RunwayTextView>(R.id.boxGet)?.runwayFinish = null
        findViewById<RunwayTextView>(R.id.boxGet)?.release()

        animator?.end()
        animator = null
        disposable?.let {
            if (it.isDisposed.not()) {
                disposable?.dispose()
            }

            disposable = null
        }

    }


    @SuppressLint("SetTextI18n")
    fun show(dataBean: WatchTask?, roomInfo: RoomInfo?) {
        // Clears the static label and resets the scroller text size, so each branch below starts
        // from the same state.
        findViewById<TextView>(R.id.boxGetNoScroll).text = ""
        findViewById<RunwayTextView>(R.id.boxGet).textSize = 8F
        when (dataBean?.task_status) {
            1 -> {
                // remain_time is the number of seconds left. dataBean cannot be null here because
                // its status matched 1.
                var maxSecond = dataBean.remain_time
                // Cancels any earlier countdown so two timers never write the label at the same
                // time.
                disposable?.let {
                    if (it.isDisposed.not()) {
                        disposable?.dispose()
                        disposable = null
                    }
                }
                // Sets the starting progress right away, before the first tick arrives.
                findViewById<RoundRectProgressLayout>(R.id.watchTaskLayout).setProgress(
                    getProgress(
                        maxSecond, dataBean.number
                    )
                )
                // Emits maxSecond + 1 ticks, the first at once and then one per second. They are
                // mapped to the seconds left, counting down to 0, and delivered on the main
                // thread. With remain_time 3, the label shows 3, 2, 1 and 0, and then onComplete
                // runs.
                Observable.intervalRange(0, (maxSecond + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(
                        SecondsMapper(
                            maxSecond
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Observer<Int> {
                            override fun onSubscribe(d: Disposable) {
                                // Stored so that a later show(), release() or detach can cancel
                                // this countdown.
                                disposable = d
                            }

                            fun onTick(aLong: Int) {
                                if (aLong >= 0) {
                                    findViewById<TextView>(R.id.boxGetNoScroll).text =
                                        TimeUtils2.formatMinutesAndSeconds(aLong.toLong())
                                    findViewById<RoundRectProgressLayout>(R.id.watchTaskLayout).setProgress(
                                        getProgress(
                                            aLong, dataBean.number
                                        )
                                    )
                                    // Stops any wobble left over from an earlier claimable state
                                    // while the countdown runs.
                                    if (animator != null && animator?.isRunning == true) {
                                        animator?.end()
                                    }
                                }

                            }

                            override fun onNext(o: Int) {
                                onTick(o)
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onComplete() {
                                // isShowTip is an application-wide flag. The scrolling completion
                                // notice is shown once and the flag is then cleared, so later
                                // completions go straight to the static label with the wobble.
                                if (ZalvoTiaApplication.isShowTip) {
                                    findViewById<TextView>(R.id.boxGetNoScroll).text = ""
                                    findViewById<RunwayTextView>(R.id.boxGet).showStaticText(
                                        "任务完成，奖励待领取", ChatMessage(), dpIntToPx(context, 48)
                                    ) {
                                    }
                                    findViewById<RunwayTextView>(R.id.boxGet).visibility =
                                        View.VISIBLE
                                    // When the scroll ends, the runwayFinish callback set below
                                    // hides the scroller and restores the static label.
                                    findViewById<RunwayTextView>(R.id.boxGet).resumeScrolling()

                                    ZalvoTiaApplication.isShowTip = false
                                } else {
                                    findViewById<TextView>(R.id.boxGetNoScroll).text = "待领取"
                                    findViewById<TextView>(R.id.boxGetNoScroll).textSize = 8f
                                    startBreathingAnim()
                                }
                                findViewById<RoundRectProgressLayout>(R.id.watchTaskLayout).setProgress(
                                    100
                                )

                            }


                        }
                    )
            }

            // Reward waiting. The scrolling notice is shown only when the tip flag is set and
            // isInit is false. Otherwise the static label and the wobble are shown.
            2 -> {
                disposable?.dispose()
                if (ZalvoTiaApplication.isShowTip && dataBean.isInit == false) {
                    findViewById<TextView>(R.id.boxGetNoScroll).text = ""
                    findViewById<RunwayTextView>(R.id.boxGet).showStaticText(
                        "任务完成，奖励待领取", ChatMessage(), dpIntToPx(context, 48)
                    ) {
                    }
                    findViewById<RunwayTextView>(R.id.boxGet).visibility = View.VISIBLE
                    findViewById<RunwayTextView>(R.id.boxGet).resumeScrolling()

                    ZalvoTiaApplication.isShowTip = false
                } else {
                    findViewById<TextView>(R.id.boxGetNoScroll).text = "待领取"
                    findViewById<TextView>(R.id.boxGetNoScroll).textSize = 8f
                    startBreathingAnim()
                }
                findViewById<RoundRectProgressLayout>(R.id.watchTaskLayout).setProgress(100)
            }

            // All done. The notice scrolls only when there was a previous bean with a different
            // status. A first call, or a repeated status 4, gets the smaller static label instead.
            4 -> {
                disposable?.dispose()
                animator?.end()
                if (lastDataBean != null && lastDataBean?.task_status != dataBean.task_status) {
                    findViewById<TextView>(R.id.boxGetNoScroll).text = ""
                    findViewById<RunwayTextView>(R.id.boxGet).showStaticText(
                        "今日观看任务已全部完成", ChatMessage(), dpIntToPx(context, 48)
                    ) {
                    }
                    findViewById<RunwayTextView>(R.id.boxGet).visibility = View.VISIBLE
                    findViewById<RunwayTextView>(R.id.boxGet).resumeScrolling()

                } else {
                    findViewById<TextView>(R.id.boxGetNoScroll).text = "全部完成"
                    findViewById<TextView>(R.id.boxGetNoScroll).textSize = 7f
                }
                findViewById<RoundRectProgressLayout>(R.id.watchTaskLayout).setProgress(100)
            }

        }

        // Loads the icon only when a URL is present. Otherwise the previously loaded image stays.
        if (!dataBean?.icon_url.isNullOrEmpty()) {
            GlideImageLoader.loadNormalImg(
                mContext, dataBean?.icon_url, findViewById<ImageView>(R.id.boxSvga)
            )
        }

        // Replaced on every show(), so it uses the latest dataBean. After a scroll ends, it
        // restores the all-done label for status 4. For any other status, including a null bean,
        // it shows the claimable label and starts the wobble. It then hides the scroller.
        findViewById<RunwayTextView>(R.id.boxGet).runwayFinish = {
            if (dataBean != null && dataBean.task_status == 4) {
                findViewById<TextView>(R.id.boxGetNoScroll).text = "全部完成"
                findViewById<TextView>(R.id.boxGetNoScroll).textSize = 7f
            } else {
                findViewById<TextView>(R.id.boxGetNoScroll).text = "待领取"
                findViewById<TextView>(R.id.boxGetNoScroll).textSize = 8f
                startBreathingAnim()
            }
            findViewById<RunwayTextView>(R.id.boxGet).visibility = View.GONE
        }
        // Saved after the branches, so the status-4 check in this call compared against the
        // previous call.
        lastDataBean = dataBean

    }

    /**
     * Scales the view in from nothing over 300 ms, but only when it is GONE. Views that are
     * VISIBLE or INVISIBLE are left as they are.
     */
    override fun showView() {
        if (visibility == View.GONE) {
            val animatorX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 1f)
            val animatorY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1f)
            val animatorSet = AnimatorSet()
            // 设置动画的执行时间
            animatorSet.duration = 300
            // 同时执行两个动画
            animatorSet.playTogether(animatorX, animatorY)
            // 给哪个View添加变换的属性
            animatorSet.setTarget(this)

            animatorSet.start()
            visibility = View.VISIBLE

        }
    }

    /**
     * The first call builds the rotation. It starts at 0, swings between -20 and 20 degrees at
     * each tenth of the cycle, and returns to 0. The cycle lasts 2000 ms, so each swing takes 200
     * ms, and it repeats forever. Later calls start the same animator again.
     */
    fun startBreathingAnim() {
        if (animator == null) {
            val valuesHolder = PropertyValuesHolder.ofKeyframe(
                "rotation", Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, -20.0f), Keyframe.ofFloat(0.2f, 20.0f),
                Keyframe.ofFloat(0.3f, -20.0f), Keyframe.ofFloat(0.4f, 20.0f), Keyframe.ofFloat(0.5f, -20.0f),
                Keyframe.ofFloat(0.6f, 20.0f), Keyframe.ofFloat(0.7f, -20.0f), Keyframe.ofFloat(0.8f, 20.0f),
                Keyframe.ofFloat(0.9f, -20.0f), Keyframe.ofFloat(1.0f, 0.0f)
            )
            animator = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<ImageView>(R.id.boxSvga),
                valuesHolder
            )
            animator?.duration = 2000
            animator?.repeatCount = ObjectAnimator.INFINITE
        }
        // Starts the animation only when the icon exists in the inflated layout.
        if (findViewById<ImageView>(R.id.boxSvga) != null) {

            animator?.start()

        }


    }

}
