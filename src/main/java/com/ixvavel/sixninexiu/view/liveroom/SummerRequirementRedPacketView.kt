/*
 * Shows a floating lucky-bag icon that counts down a remaining time as text and as a progress
 * value, and hides itself when the countdown ends with at most one bag left. bind stores the room
 * and bag, then resumeCountdown either shakes the icon and starts an Rx interval from the bag's
 * lastTime, or hides the view and resets. Each tick maps elapsed seconds to remaining seconds,
 * sets progress according to icon_countdow_direction and writes the remaining time back into the
 * bag, so a later resume continues from there. The countdown subscription and the shake animator
 * are released in dismiss and onDetachedFromWindow.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.data.Analytics
import app.util.AppNavigator
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.TimeUtils2
import app.util.ViewUtils2
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LuckyBagInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.setViewVisibility
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_live_lucky_bag.view.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class SummerRequirementRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),LiveRoomHeadThirdView.ShowViewCallback {

    companion object {
        private const val TAG = "LiveLuckyBagView"
        /** 逆向倒计时 */
        private const val DIRECTION_REVERSE = 1
        /** 正向倒计时 */
        private const val DIRECTION_FORWARD = 2
    }

    private val bagsLazy = lazy { arrayListOf<LuckyBagInfo>() }
    private val bags: ArrayList<LuckyBagInfo> get() = bagsLazy.value
    private var roomInfo: RoomInfo? = null

    /** 红包信息 */
    private var luckyBag: LuckyBagInfo? = null

    /** 倒计时订阅 */
    private var countdownDisposable: Disposable? = null
    /**
     * Set by bind and updateCountAndUrl; the countdown hides the view on completion only while
     * this is at most 1.
     */
    var num = 0 // 红包数量
        private set
    private var rotateAnimator: ObjectAnimator? = null

    /** 倒计时是否已结束 */
    private var isCountdownFinished = false
    /** 总倒计时 */
    private var totalCountdown = 0
    /**
     * A positive icon_countdown_max wins; otherwise the total captured by startCountdown is the
     * denominator.
     */
    private fun getDirectionTotalTime(): Int {
        val iconTotal = luckyBag?.icon_countdown_max ?: 0
        return if (iconTotal <= 0) totalCountdown else iconTotal
    }
    /** 倒计时完成后的进度 */
    private fun getLuckyBagCompleteProgress(): Int {
        return when (luckyBag?.icon_countdow_direction) {
            // 正向倒计时，结束后进度为0
            DIRECTION_FORWARD -> 0
            // 逆向倒计时或未知，结束后进度为100
            else -> 100
        }
    }


    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        ivLiveLuckyBag.setImageResource(R.drawable.ic_new_bag)
        // Stays disabled until showView enables it.
        isEnabled = false
    }

    
    private fun startCountdown(total: Int) {
        // A negative total is ignored; a total of 0 still emits one tick of 0 and then completes.
        if (total < 0) return
        // Only the first start after a reset records the total, so a resume from a smaller
        // lastTime keeps the full length, e.g. start at 60, resume at 30, total stays 60.
        if (totalCountdown == 0) {
            totalCountdown = total
        }

        // 取消之前的倒计时
        if (countdownDisposable != null && countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }

        // Emits total+1 elapsed values 0..total, the first at once and then one per second; the
        // mapper turns them into total..0, e.g. total 3 gives 3, 2, 1, 0, then onComplete.
        Observable.intervalRange(0, total + 1L, 0, 1, TimeUnit.SECONDS)

            .subscribeOn(Schedulers.io())
            .map(RemainingSecondsMapper(total))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onComplete() {
                    LogUtil.logDebugTagged(TAG, "返回时间  ======== " + " onComplete")
                    // Sets the final progress for the direction, then marks the icon clickable and
                    // broadcasts a refresh even when more bags remain.
                    liveLuckyBagLayout?.setProgress(getLuckyBagCompleteProgress())
                    isCountdownFinished = true
                    ivLiveLuckyBag?.isClickable = true
                    EventManager.getInstance().sendAction("action_refresh_summer_bag")
                    if (num <= 1) {
                        luckyBag = null
                        this@SummerRequirementRedPacketView.visibility = GONE
                        resetLuckyBag()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept so that the next startCountdown or dismiss can cancel this run.
                    countdownDisposable = d
                    LogUtil.logDebugTagged(TAG, "返回时间  ======== " + " onSubscribe")
                }

                override fun onNext(aLong: Int) {
                    LogUtil.logDebugTagged(TAG, "返回时间 ====== $aLong")
                    isCountdownFinished = false

                    // 进度（默认反向：剩余倒计时越少，进度越大；正向：剩余倒计时越多，进度越大）
                    val progress = getProgressByDirection(aLong)
                    liveLuckyBagLayout?.setProgress(progress)

                    // 剩余时间
                    if (aLong >= 0) {
                        if (tvLuckyBagTime != null) {
                            tvLuckyBagTime.setViewVisibility(true)
                            tvLuckyBagTime?.text = TimeUtils2.formatMinutesAndSeconds(aLong.toLong())
                        }
                        // Writing the remaining seconds back lets resumeCountdown restart from
                        // this point.
                        luckyBag?.lastTime = aLong
                    } else  {
                        tvLuckyBagTime.setViewVisibility(false)
                    }
                }

                // Errors are only logged; the view keeps its last progress and text.
                override fun onError(e: Throwable) {
                    LogUtil.logDebugTagged(TAG, "返回时间  ========" + e.message)
                }
            })
    }
    private fun resumeCountdown() {
        val luckyBag = luckyBag
        if (luckyBag != null) {
            // Restarts only while bags remain and time is left; every other case hides the view
            // and resets.
            if (num > 0 && luckyBag.lastTime!! > 0) {
                playShakeAnimation() // 抖动
                startCountdown(luckyBag.lastTime!!)
            } else {
                this.luckyBag = null
                this.visibility = GONE
                resetLuckyBag()
            }
        } else {
            this.luckyBag = null
            this.visibility = GONE
            resetLuckyBag()
        }
    }
    /** 正向倒计时进度：剩余时间占总时长的百分比 */
    private fun getForwardProgress(leftTime: Int): Int {
        val total = getDirectionTotalTime()
        // E.g. total 60 and 15 seconds left gives 100*15/60 = 25.
        if (leftTime <= 0 || total <= 0) return 0
        if (leftTime >= total) return 100
        val percent = (100L * leftTime / total).toInt()
        return percent.coerceIn(0, 100)
    }

    /** 逆向倒计时进度：已过时间占总时长的百分比 */
    private fun getReverseProgress(leftTime: Int): Int {
        val total = getDirectionTotalTime()
        if (total <= 0) return 0
        if (leftTime <= 0) return 100
        if (leftTime >= total) return 0
        // E.g. total 60 and 15 seconds left gives 100*45/60 = 75.
        val percent = (100L * (total - leftTime) / total).toInt()
        return percent.coerceIn(0, 100)
    }
    /** 根据倒计时方向计算进度 */
    private fun getProgressByDirection(currentTime: Int): Int {
        // An unknown direction uses calculatePercent against totalCountdown only, ignoring
        // icon_countdown_max.
        return when (luckyBag?.icon_countdow_direction) {
            DIRECTION_FORWARD -> getForwardProgress(currentTime)
            DIRECTION_REVERSE -> getReverseProgress(currentTime)
            else -> calculatePercent(currentTime, totalCountdown)
        }
    }
    private fun resetLuckyBag() {
        // Clearing the total lets the next startCountdown record a fresh one.
        totalCountdown = 0
        EventManager.getInstance().sendActionWithType(
            "action_lucky_bag_hint2",
            1048581,
            null
        )
    }
    /** 播放来回晃动的红包动画 */
    private fun playShakeAnimation() {
        // 使用关键帧实现来回晃动效果
        val animator = PropertyValuesHolder.ofKeyframe(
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
            Keyframe.ofFloat(1.0f, 0f),
        )

        // Ends any running shake so that two animators do not drive rotation at once.
        rotateAnimator?.end()
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(ivLiveLuckyBag, animator).apply {
            duration = 2000
            // Five repeats make six runs of 2000 ms, 12 seconds of shaking.
            repeatCount = 5
            start()
        }
    }
    fun getRoomOneLuckyBagId(): Int {
        // Returns 0 when no bag is bound.
        return luckyBag?.roomOneLuckyBagId ?: 0
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator?.end()
        rotateAnimator = null

        // Cancels the ticks so that no further updates reach the detached views.
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countdownDisposable = null
    }
    fun openLuckyBagLink() {
        Analytics.onEventGlobal("999327")
        AppNavigator.openGameWebView(
            context,
            roomInfo,
            luckyBag?.url,
            luckyBag?.title ?: "",
            2
        )
    }

    override fun showView() {
        // Only a hidden view is shown, scaling from 0 to 1 over 300 ms and becoming enabled; an
        // already visible view is left as it is.
        if (visibility == GONE) {
            // 动画
            val animatorX = ObjectAnimator.ofFloat(this, SCALE_X, 0f, 1f)
            val animatorY = ObjectAnimator.ofFloat(this, SCALE_Y, 0f, 1f)
            val animatorSetScale = AnimatorSet()
            animatorSetScale.duration = 300
            animatorSetScale.playTogether(animatorX, animatorY)
            animatorSetScale.setTarget(this)
            animatorSetScale.start()
            isEnabled = true
            this.visibility = VISIBLE

        }
    }

    /**
     * Returns 100 minus the floored two-decimal ratio as a percent, e.g. 15 and 60 give 0.25, so
     * 75. Either argument being 0 gives 0, so a finished countdown reports 0 here, not 100.
     */
    fun calculatePercent(number1: Int, number2: Int): Int {
        if (number1 == 0 || number2 == 0) return 0
        val bd1 = BigDecimal(number1)
        val bd2 = BigDecimal(number2)
        // 计算商：保留两位小数，向下取整
        val result = bd1.divide(bd2, 2, RoundingMode.FLOOR)
        return ((1 - result.toDouble()) * 100).toInt()
    }
    /**
     * Unlike the reset path, this keeps luckyBag and sends no event.
     */
    fun dismiss() {
        this.visibility = GONE
        // 结束动画
        rotateAnimator?.end()
        rotateAnimator = null

        isCountdownFinished = true
        totalCountdown = 0

        // 取消倒计时
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countdownDisposable = null
    }

    fun bind(roomInfo: RoomInfo?,
        luckyBag: LuckyBagInfo) {
        this.roomInfo = roomInfo
        this.luckyBag = luckyBag
        // The badge text is not updated here; only updateCountAndUrl changes it.
        num = luckyBag.num

        resumeCountdown()
        ImageLoader.loadNormalImg(context,this.luckyBag?.icon2,ivLiveLuckyBag)

    }

    fun updateCountAndUrl(num:Int,url: String) {
        luckyBag?.url = url
        this.num = num
        // The badge shows only for more than one bag and is capped at "99+"; otherwise it is made
        // invisible rather than removed.
        if (num > 1) {
            ViewUtils2.setVisible(luckyBagCountTv)
            var countText = "$num"
            if (num > 99) {
                countText = "99+"
            }
            luckyBagCountTv?.text = countText
        } else {
            ViewUtils2.setInvisible(luckyBagCountTv)
        }
    }

    private fun getResourceLayout(): Int {
                return R.layout.view_live_lucky_bag
    }




    /**
     * 将已过去的秒数转换为剩余秒数
     */
    class RemainingSecondsMapper(private val totalSeconds: Int) : Function<Long, Int> {
        /**
         * Converts elapsed seconds t into remaining seconds, e.g. total 10 and t 4 give 6.
         */
        override fun apply(t: Long): Int {
            return totalSeconds - t.toInt()
        }
    }
}
