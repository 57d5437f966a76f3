/*
 * Shows a countdown box in a live room. startDownTime runs a one-second RxJava tick on an io
 * thread, turns each tick into seconds left, and updates the time text and RoundRectProgressLayout
 * on the main thread. In the last ten seconds of each 300-second window, type becomes 2 and the
 * box image starts swinging. In that state, openWeekStarBox can request the box for roomId and
 * shows a result dialog on a win or a toast otherwise. The disposable field holds the running
 * subscription, and endDownTime, release and onDetachedFromWindow all dispose it.
 */
package com.ixvavel.sixninexiu.view

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.event.EventManager
import app.banner.BannerController
import app.util.ToastUtils2

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dialog.WeekStartResultDialog
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Length of one countdown window; it caps the progress denominator at 300 - 10 = 290.
 */
private const val WEEK_STAR_BOX_COUNT_DOWN_TIME = 300//按照秒数算
/**
 * Seconds at the end of each window that are shown as claimable; the displayed countdown is
 * shifted down by this amount, so it reads 0:00 just as they begin.
 */
private const val WEEK_STAR_BOX_READY_TIME = 10//按10秒算

class WeekStartBoxLayout @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(mContext, attrs, defStyleAttr), LiveRoomHeadThirdView.ShowViewCallback {
    var disposable: Disposable? = null
    /**
     * Stays true until the first openBox response arrives; after that, each countdown tick brings
     * a hidden box back through showView.
     */
    private var isFirstShow: Boolean = true
    /**
     * 1 倒计时中；2 待领取
     */
    var type = 1
    /**
     * Starting seconds of the current countdown; the map step uses it to turn tick indexes into
     * seconds left, and it also caps the progress maximum.
     */
    var time = 0
    var bannerCallback: BannerController.BannerCallback? = null
    var liveCommonDialog: LiveCommonDialog? = null
    /**
     * Set on entering the claimable state and cleared before each open request, so only one
     * request runs at a time; it is set again if the request returns no result.
     */
    var isClicked = false
    var downY = 0f
    var lastY = 0f
    val fullHeight: Int = mContext.resources.displayMetrics.heightPixels
    val marginBottom = mContext.dpIntToPx(50)
    private var animator: ObjectAnimator? = null
    var roomId: String? = ""
    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_week_start_box, this)
    }

    fun setRid(rid: String?) {
        roomId = rid
    }

    /**
     * Returns the elapsed share in percent: time/number is floored to two decimals and subtracted
     * from 1. For example, 145 of 290 gives 0.50, so 50. If either argument is 0 the result is 0,
     * with no division.
     */
    fun getProgress(time: Int, number:Int) : Int {
        if(time == 0 || number == 0){
            return 0
        }
        val a = BigDecimal(time)
        val b = BigDecimal(number)
        return  ((1 - a.divide(b,2,  RoundingMode.FLOOR).toDouble()) *100).toInt()
    }
    /**
     * Runs on completion, on error or for a non-positive start time; it fills the bar, goes back
     * to type 1 and stops the tick, so a later startDownTime starts fresh.
     */
    fun endDownTime(){
        (findViewById<RoundRectProgressLayout>(R.id.weekStarLayout))?.run {
            this.setProgress(100)
        }
        type = 1
        setViewVisibility(this, false)
        disposable?.run {
            if(!isDisposed){
                dispose()
            }
        }
        disposable = null
        EventManager.getInstance().sendActionWithType("action_week_star_box_hint",0x100005,null)
    }
    /**
     * Any earlier subscription is disposed first, so only one countdown drives the views.
     */
    fun startDownTime(downTime: Int){
        if(downTime > 0){
            time = downTime
            disposable?.run {
                if(!isDisposed){
                    dispose()
                }
            }
            disposable = null
            findViewById<ImageView>(R.id.week_start_box_iv)?.run {
                setImageResource(R.drawable.icon_week_start_box)
            }
            // Emits indexes 0 to time-1, the first at once and then one each second, so the mapped
            // values run from time down to 1 and never reach 0.
            Observable.intervalRange(0L,time.toLong(), 0L,1L, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                .subscribeOn(Schedulers.io())//在子线程中操作（在子线程中生产事件）
                .map(object : Function<Long, Int> {
                    override fun apply(aLong: Long): Int {
                        return time - aLong.toInt()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//切回主线程 （在主线程中接收事件）
                .subscribe(object : Observer<Int> {

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Int) {
                        try {
                            if (!(mContext is Activity && (mContext as Activity).isFinishing())) {
                                // min wraps every five minutes, so this branch runs whenever t
                                // modulo 300 is at most 10. For example, t = 8 and t = 308 are
                                // claimable, and t = 70 is not.
                                val min = (t / 60) % 5
                                val secondOnly = t % 60
                                if (min == 0 && secondOnly <= WEEK_STAR_BOX_READY_TIME) {//设置打开盲盒
                                    // Only reached when t is a multiple of 300, such as t = 300;
                                    // the bar is set to 0.
                                    if(secondOnly == 0){
                                        (findViewById<RoundRectProgressLayout>(R.id.weekStarLayout))?.run {
                                            this.setProgress(0)
                                        }
                                    }
                                    if (type != 2) {
                                        isClicked = true
                                        type = 2
                                        startBreathingAnim()
                                        findViewById<TextView>(R.id.week_start_box_time_tv)?.apply {
                                            text = "待领取"
                                        }
                                    }
                                } else {//设置倒计时中
                                    if (!isFirstShow) {
                                        showView()
                                    }
                                    if (type != 1) {
                                        type = 1
                                        if (animator?.isRunning == true) {
                                            animator?.end()
                                        }
                                    }
                                    // Example: t = 70 gives t1 = 60, minuteTop 1 and secondTop 0,
                                    // shown as "1:00"; seconds below 10 get a leading zero.
                                    val t1 = t - WEEK_STAR_BOX_READY_TIME
                                    val minuteTop = (t1 / 60) % 5
                                    val secondTop = t1 % 60
                                    if (secondTop < 10) {
                                        findViewById<TextView>(R.id.week_start_box_time_tv)?.run {
                                            text = "$minuteTop:0$secondTop"
                                        }
                                    } else {
                                        findViewById<TextView>(R.id.week_start_box_time_tv)?.let {
                                            it.text = "$minuteTop:$secondTop"
                                        }
                                    }
                                    // s equals t1 modulo 300. Example: time = 300 and t = 155 give
                                    // s = 145, max = 290 and progress 50. A start time of 100
                                    // lowers max to 90, so the first tick shows progress 0.
                                    val s = minuteTop * 60 + secondTop
                                    var max = (WEEK_STAR_BOX_COUNT_DOWN_TIME - WEEK_STAR_BOX_READY_TIME)
                                    if(max > time - WEEK_STAR_BOX_READY_TIME){
                                        max = time - WEEK_STAR_BOX_READY_TIME
                                    }

                                    (findViewById<RoundRectProgressLayout>(R.id.weekStarLayout))?.run {
                                        this.setProgress(getProgress(s, max))
                                    }

                                }
                            }
                        }catch (e: Throwable){

                        }

                    }

                    override fun onComplete() {
                        endDownTime()
                    }

                    override fun onError(e: Throwable) {
                        endDownTime()
                    }
                })

        }else{
            endDownTime()
        }
    }
    override fun showView() {
        // Only a GONE box is animated in; a box that is visible or INVISIBLE is left as it is.
        if (View.GONE == visibility) {
            val animatorX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.0f, 1.0f)
            val animatorY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.0f, 1.0f)
            val animatorSet =  AnimatorSet()
            animatorSet.duration = 300
            animatorSet.playTogether(animatorX, animatorY)
            animatorSet.setTarget(this)
            animatorSet.start()
            visibility = View.VISIBLE
        }


    }

    /**
     * 请求开启周星盲盒，倒计时未结束时只做提示
     */
    fun openWeekStarBox(){
        // A request is sent only when the box is claimable, bannerCallback is set and roomId is
        // not empty. During the countdown, a toast is shown instead.
        if(type == 2){
            if(isClicked && bannerCallback != null && !TextUtils.isEmpty(this.roomId)){
                isClicked = false
                HttpHelper.getInstance().openBox(BaseLiveCommonFragment::class.java, this.roomId) { bean ->
                    isFirstShow = false
                    bean?.apply {
                        setViewVisibility(this@WeekStartBoxLayout, false)
                        if(win == 1){
                            WeekStartResultDialog(mContext, bannerCallback, this@WeekStartBoxLayout.roomId).show(this)
                        }else{
                            ToastUtils2.showLong("很遗憾没有抽中礼物")
                        }
                    }?:run {
                        if(type == 2){
                            isClicked = true
                        }
                    }
                }
            }
        }else{
            ToastUtils2.showLong("倒计时结束后开奖")
        }
    }
    /**
     * 开启盒子摇摆动画
     */
    fun startBreathingAnim(){
        // Built once and reused. Each 2-second cycle swings the box image between -20 and 20
        // degrees at every tenth, ends at 0, and repeats until the animator is ended.
        if(animator == null){
            animator = PropertyValuesHolder.ofKeyframe("rotation",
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
            ).let { value ->
                ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<ImageView>(R.id.week_start_box_iv), value
                )
            }
            animator?.run {
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
            }
        }
        if(findViewById<ImageView>(R.id.week_start_box_iv) != null){
            animator?.start()
        }
    }

    /**
     * Stops the swing and the countdown and resets type to 1, but does not hide the view or send
     * the hint event.
     */
    fun release(){
        animator?.end()
        animator = null
        type = 1
        disposable?.apply {
            if (!isDisposed) { this.dispose() }
        }
        disposable = null
    }
    /**
     * Stops the animation and the ticks once the view leaves the window; type is left unchanged.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.end()
        animator = null
        disposable?.apply {
            if (!isDisposed) { this.dispose() }
        }
        disposable = null
    }
}
