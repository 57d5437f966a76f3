/*
 * Shows an unclaimed red-packet badge in the live room: setLuckyBagInfo stores the room and
 * packet, then updateBagState either hides the view or loads its icon, starts a shake animation
 * and runs a per-second countdown. Each tick updates the progress ring and time label and writes
 * the remaining seconds back into the packet model. On completion the view hides, drops the packet
 * and posts refresh events. endSeconds keeps the first countdown length, so progress is measured
 * against it, and is reset to 0 whenever the view hides. showView scales the view in only while it
 * is gone, and cancelAndHide or detaching stops the animation and timer.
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

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RedBagBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.setViewVisibility

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import app.event.EventManager
import app.data.Analytics
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.Logger
import app.util.TimeUtils2
import app.util.ViewUtils2

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.view_live_lucky_bag2.view.*

/**
 * 老板的要求-未抢完的红包View
 */
class BossRequirementRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LiveRoomHeadThirdView.ShowViewCallback {
    companion object {
        private val TAG = "LiveLuckyBagView"
    }

    /**
     * 倒计时的订阅
     */
    private var timerDisposable: Disposable? = null
    // Ended before a new one is created, so only one shake runs at a time.
    private var rotationAnimator: ObjectAnimator? = null//控制红包的抖动

    private var roomInfo: RoomInfo? = null
    private var luckyBagInfo: RedBagBean? = null
    private var surplusCount: Int = 0//剩余红包的个数
    // Set only by the first startCountdown after a reset, so a restart with fewer seconds still
    // measures progress against the original length.
    private var endSeconds: Int = 0//结束的时间

    private var countFinished = false

    init {
        // Inflated with this view as parent, so the synthetic view properties resolve against it.
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        ivLiveLuckyBag.setImageResource(R.drawable.ic_new_bag)
        // Stays disabled until showView enables it.
        isEnabled = false
    }

    private fun startCountdown(time: Int) {
        // A negative time starts no countdown and leaves the current one running.
        if (time >= 0) {
            if (endSeconds == 0) {
                endSeconds = time
            }
            // The earlier countdown is disposed first so two timers never update the same views.
            if (timerDisposable != null && !timerDisposable!!.isDisposed) {
                timerDisposable?.dispose()
                timerDisposable = null
            }
            // intervalRange emits indexes 0 to time, the first one immediately and then one per
            // second; with time 5 the mapper yields 5, 4, 3, 2, 1, 0 and then completes.
            Observable.intervalRange(0, (time + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(CountdownMapper(time))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onComplete() {
                        Logger.logDebugTagged(TAG, "返回时间  ========  onComplete")
                        // Forces a full ring, since calculateProgress returns 0 for the final
                        // value 0.
                        liveLuckyBagLayout?.setProgress(100)
                        countFinished = true
                        if (ivLiveLuckyBag != null) {
                            GlideImageLoader.loadNormalImg(
                                getContext(),
                                luckyBagInfo?.icon1,
                                ivLiveLuckyBag
                            )
                            ivLiveLuckyBag?.isClickable = true
                        }
                        luckyBagInfo = null
                        visibility = View.GONE
                        // Also zeroes endSeconds, so the next countdown records a fresh length.
                        resetLuckyBagHint()


                        //去刷新年货红包
                        EventManager.getInstance().sendAction("action_refresh_year_bag")
                    }

                    override fun onSubscribe(d: Disposable) {
                        timerDisposable = d
                        Logger.logDebugTagged(TAG, "返回时间  ========  onSubscribe")
                    }

                    override fun onNext(t: Int) {
                        Logger.logDebugTagged(TAG, "返回时间 ====== " + t)
                        countFinished = false
                        // Each tick also resets countFinished; e.g. 30 left of 60 gives 50.
                        liveLuckyBagLayout?.setProgress(calculateProgress(t, endSeconds))
                        if (t >= 0) {
                            tvLuckyBagTime?.setViewVisibility(true)
                            tvLuckyBagTime?.text = TimeUtils2.formatMinutesAndSeconds(t.toLong())
                            //更新业务模型中的时间
                            luckyBagInfo?.end_seconds = t
                        } else {
                            tvLuckyBagTime.setViewVisibility(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.logDebugTagged(TAG, "返回时间  ========" + e.message)
                    }
                })
        }
    }

    /**
     * 将计时器的计数转换为剩余秒数
     */
    class CountdownMapper(private val initialSeconds: Int) : Function<Long, Int> {

        /**
         * Turns the emission index into seconds left, e.g. index 2 of a 10-second run gives 8.
         */
        override fun apply(aLong: Long): Int {
            // Calculate remaining seconds
            return initialSeconds - aLong.toInt()
        }
    }

    private fun updateBagState() {
        if (luckyBagInfo != null) {
            GlideImageLoader.loadNormalImg(
                getContext(),
                luckyBagInfo?.icon1,
                ivLiveLuckyBag
            )
            // A null count or time throws here. A packet with no count or no time left is handled
            // like no packet at all.
            if (luckyBagInfo?.surplus_count!! <= 0 || luckyBagInfo?.end_seconds!! <= 0) {
                luckyBagInfo = null
                visibility = View.GONE
                resetLuckyBagHint()
            } else {
                ViewUtils2.setInvisible(luckyBagCountTv)
                startRotationAnimation()
                // end_seconds is rewritten on every tick, so a later call resumes from the time
                // that was left.
                startCountdown(luckyBagInfo?.end_seconds!!)
            }
        } else {
            luckyBagInfo = null
            visibility = View.GONE
            resetLuckyBagHint()
        }
    }

    private fun resetLuckyBagHint() {
        endSeconds = 0
        EventManager.getInstance().sendActionWithType("action_lucky_bag_hint2", 1048581, null)
    }

    fun getRoomOneLuckyBagId(): Int {
        // Always returns 0, whatever packet is held.
        return 0
    }

    private fun startRotationAnimation() {
        // Swings ±20 degrees at each tenth of the cycle and returns to 0 at the end, so with 2000
        // ms each swing lasts 200 ms.
        val keyframes = PropertyValuesHolder.ofKeyframe(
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
        rotationAnimator?.end()
        rotationAnimator =
            ObjectAnimator.ofPropertyValuesHolder(ivLiveLuckyBag, keyframes).apply {
                duration = 2000 // 动画时长
                // Five repeats give six passes, about 12 seconds of shaking.
                repeatCount = 5 // 动画重复次数
                start()
            }
    }

    fun onBagClicked() {
        Analytics.onEventGlobal("999327")
        // Passes a null url when no packet is held.
        AppUtils.openGameWebView(context, roomInfo, luckyBagInfo?.url, "春节红包", 2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation and the timer so neither keeps touching views after detach.
        rotationAnimator?.end()
        rotationAnimator = null

        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            timerDisposable = null
        }
    }

    /**
     * 计算已过时间的百分比
     */
    fun calculateProgress(startTime: Int, gameTime: Int): Int {
        // Also guards the BigDecimal division against a zero divisor.
        if (startTime == 0 || gameTime == 0) {
            return 0
        }
        val startTimeDecimal = BigDecimal(startTime)
        val gameTimeDecimal = BigDecimal(gameTime)
        // The quotient is floored to two places: 59 of 60 gives 0.98, so the method returns 2.
        val result = startTimeDecimal.divide(gameTimeDecimal, 2, RoundingMode.FLOOR).toDouble()
        return ((1 - (result)) * 100).toInt()
    }

    /**
     * 隐藏当前View并停止倒计时
     */
    fun cancelAndHide() {
        // Unlike completion, this keeps luckyBagInfo and posts no events.
        visibility = View.GONE
        rotationAnimator?.end()
        rotationAnimator = null
        countFinished = true
        endSeconds = 0
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            timerDisposable = null
        }
    }

    /**
     * 保存之前产生的业务模型
     */
    fun setLuckyBagInfo(roomInfo: RoomInfo?, luckyBagInfo: RedBagBean) {
        this.roomInfo = roomInfo
        this.luckyBagInfo = luckyBagInfo
        // A null count is stored as 0.
        this.surplusCount = luckyBagInfo.surplus_count ?: 0
        updateBagState()
    }

    override fun showView() {
        (this@BossRequirementRedPacketView).run {
            // Animates only from the gone state, so calls while visible do nothing.
            if (visibility == View.GONE) {
                // Both axes grow from 0 to full size together over 300 ms.
                val scaleXAnimator = ObjectAnimator.ofFloat(this@BossRequirementRedPacketView, SCALE_X, 0f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(this@BossRequirementRedPacketView, SCALE_Y, 0f, 1f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = 300
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.setTarget(this@BossRequirementRedPacketView)
                animatorSet.start()
                isEnabled = true
                visibility = View.VISIBLE
            }
        }
    }

    private fun getResourceLayout(): Int {
        return R.layout.view_live_lucky_bag2
    }

}
