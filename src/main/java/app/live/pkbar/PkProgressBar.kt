/*
 * Shows a two-sided score bar for a live room's contest and builds it only once valid data
 * arrives. Data comes from a request made at construction, or is pushed in through updateData.
 * Each accepted update inflates the layout into the root view once, starts the per-second
 * countdown once per cycle, and sets bar weights, scores and avatars from a two-team list. The
 * first update of a cycle also arms a timer that plays an exit animation about five seconds later.
 * When the countdown reaches zero it hides the bar and clears the cycle flags. reset() disposes
 * both timers, cancels the animation, unregisters the receiver and detaches the layout.
 */
package app.live.pkbar

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivitiesData
import com.ixvavel.sixninexiu.bean.EventActivities
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityView
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.event.EventBroadcaster
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.LogUtil

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Acts as its own broadcast listener, for expand requests, and its own animation listener, so the
 * exit animation's end can hide the bar.
 */
class PkProgressBar(
    val activity: Activity?,
    private val rootView: View?,
    val roomId: String,
    val roomType: Int
) : EventBroadcaster.BroadcastListener, Animation.AnimationListener {
    private var pkLayout: View? = null
    private var activityContainer: RelativeLayout? = null      //活动容器
    private var countdownText: TextView? = null                //倒计时显示
    private var leftProcessImage: ImageView? = null             //左侧进度条
    private var rightProcessImage: ImageView? = null             //右侧进度条
    private var leftAvatar: ImageView? = null                   //左侧头像
    private var rightAvatar: ImageView? = null                  //右侧头像
    private var leftScoreText: TextView? = null                  //左侧礼物总值
    private var rightScoreText: TextView? = null                  //右侧礼物总值
    /**
     * Kept within 25 to 75 by updateWeights; the right bar always gets 100 minus this value.
     */
    private var leftWeight = 50f                        //左侧权重，右侧权重 = 100 - leftWeight
    /**
     * Set by startCountdown and by type 5 updates, lowered by one on each tick until zero.
     */
    private var remainingSeconds = 0    //倒计时剩余秒数
    private var receiver: BroadcastReceiver? = null
    private var broadcastHelper: EventBroadcaster? = null
    /**
     * Matched against each container child's tag, via toString, when the exit animation picks its
     * target.
     */
    private var liveRoomTag: String? = null                          //小窗的 tag，用于查找退出动画的目标视图
    private var animationSet: AnimationSet? = null
    private var dataValid = false                        //数据是否有效
    /**
     * Guards startCountdown so only the first accepted update of a cycle starts ticking; cleared
     * when the countdown ends and by reset().
     */
    private var timerStarted = false
    /**
     * Set back to true when the countdown ends and by reset(), so the next cycle's first update
     * arms the exit timer again.
     */
    private var awaitingFirstUpdate = true //首次收到数据时启动退出倒计时
    //倒计时
    private var tickDisposable: Disposable? = null
    /**
     * Holds the pending exit timer so closing, the countdown's end or reset() can cancel it before
     * it fires.
     */
    private var timeoutDisposable: Disposable? = null
    private val logTag = javaClass.simpleName


    /**
     * The receiver is registered before the first request, so an expand broadcast can trigger
     * another fetch while the first is pending.
     */
    init {
        broadcastHelper = EventManager.getInstance().broadcaster
        receiver = broadcastHelper?.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("action_expand_native_widget")
        broadcastHelper?.registerReceiver(receiver, filter)
        loadPkData()
    }


    //判断活动是否开始
    private fun loadPkData() {
        // The room is identified to the server only by its id under the key "rid".
        val params = NSRequestParams()
        params["rid"] = roomId
        HttpClient.getInstance().get4(
            "https://www.live-site.example/activity/activity_2024Preliminary/getPkData",
            params,
            object : JsonResponseHandler<EventActivities?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: EventActivities?
                ) {
                    // Only a 200 response with a body is forwarded; a body whose data is null
                    // makes updateData mark the data invalid.
                    if (statusCode == 200 && response != null) {
                        updateData(response.data)
                    }
                }

                // Failures are ignored; the bar stays uninflated until an expand broadcast
                // requests the data again.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }


    /**
     * Returns without inflating for an empty room id, the listed room types or a missing root
     * view; pkLayout then stays null, so every later accepted update calls this again.
     */
    private fun initView() {
        if (TextUtils.isEmpty(roomId)) return
        //部分房间类型不显示PK
        if (roomType == 18 || roomType == 19
            || roomType == 8
        ) return
        if (rootView == null) return
        // Inflated with no parent, so the layout params built below decide its size and placement.
        pkLayout = LayoutInflater.from(activity).inflate(
            R.layout.layout_annual_qualifiers_pk_2024, null
        )
        countdownText = pkLayout?.findViewById(R.id.countDownTv)
        leftProcessImage = pkLayout?.findViewById(R.id.leftProcessIv)
        rightProcessImage = pkLayout?.findViewById(R.id.rightProcessIv)
        leftAvatar = pkLayout?.findViewById(R.id.leftIv)
        rightAvatar = pkLayout?.findViewById(R.id.rightIv)
        leftScoreText = pkLayout?.findViewById(R.id.pkLeftTv)
        rightScoreText = pkLayout?.findViewById(R.id.pkRightTv)
        val typeface = activity?.let { FontUtil.loadTypeface(it) }
        leftScoreText?.typeface = typeface
        rightScoreText?.typeface = typeface
        countdownText?.typeface = typeface

        // The close button starts the exit animation at once, unless AppNavigator reports a recent
        // tap, which drops repeated taps.
        pkLayout?.findViewById<View?>(R.id.closePkBar)?.setOnClickListener { if (!AppNavigator.isRecentlyTapped()) playExitAnimation() }
        activityContainer = rootView.findViewById(R.id.rl_activity_container)
        val titleLayout = rootView.findViewById<View?>(R.id.ll_mblive_head)
        try {
            // Placed over the video view's bottom edge. It is inserted just after the title
            // layout, so it draws above the title and below later children. A title at index 0 or
            // a missing title falls back to appending.
            if (rootView is RelativeLayout) {
                val pkLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                pkLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video)
                val index = titleLayout?.let { rootView.indexOfChild(it) }
                if (index != null && index > 0) {
                    rootView.addView(pkLayout, index + 1, pkLayoutParams)
                } else {
                    rootView.addView(pkLayout, pkLayoutParams)
                }
            } else if (rootView is ConstraintLayout) {
                val pkLayoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                pkLayoutParams.topToBottom = R.id.ns_live_video
                pkLayoutParams.topMargin = activity.dpIntToPx(50)
                val index = titleLayout?.let { rootView.indexOfChild(it) }
                if (index != null && index > 0) {
                    rootView.addView(pkLayout, index + 2, pkLayoutParams)
                } else {
                    rootView.addView(pkLayout, pkLayoutParams)
                }
            }
        } catch (_: Throwable) {

        }
        LogUtil.logPrint("EventActivitiesManager", "initView")
    }


    /**
     * Skipped when the countdown view was not found. The first tick fires with no delay, shows
     * this same value and only then starts counting down.
     */
    private fun startCountdown(time: Int) {
        if (countdownText == null) return
        remainingSeconds = time //00:00
        LogUtil.logPrint(logTag, "setTime  chat=  countDownTime  = $remainingSeconds")
        countdownText?.text = AppNavigator.formatDuration(remainingSeconds)
        startCountdownTimer()
    }


    /**
     * Any earlier exit timer is disposed first, so only one can be pending. The interval emits at
     * 0 through 5 seconds, and take(6) completes after the sixth emission, so the exit plays about
     * 5 seconds after this call.
     */
    private fun startExitTimer() {
        disposeTimeout()
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map(CountdownMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeoutDisposable = d
                }

                // The mapped values are not used; only completion matters.
                override fun onNext(t: Long) {

                }

                override fun onError(e: Throwable) {
                    disposeTimeout()
                }

                override fun onComplete() {
                    playExitAnimation()
                }
            })
    }

    /**
     * Turns the emission index into seconds left: index 0 gives 5 and index 5 gives 0.
     */
    object CountdownMapper : Function<Long, Long> {
        override fun apply(t: Long): Long {
            return 5 - t
        }
    }


    //启动第一个定时器， 轮询倒计时
    private fun startCountdownTimer() {
        // Cancels any earlier tick stream so two streams never decrement the same counter.
        cancelCountdownTimer()
        tickDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    tick()
                }
            })
    }

    private fun cancelCountdownTimer() {
        tickDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        tickDisposable = null
    }


    /**
     * Worked example: left 300 and right 100 give a total of 400, so 75 left and 25 right. Left
     * 900 and right 100 give 90, which is capped to 75. A zero total splits the bar 50/50.
     */
    private fun updateWeights(totalPriceLeft: Long, totalPriceRight: Long) {
        //左边权重 = 左侧总值/总值*100（限制在25~75之间），右边权重 = 100 - 左边权重
        val total = totalPriceLeft + totalPriceRight
        //分母为零，处理除法
        val proportion = if (total == 0L) {
            50f
        } else {
            totalPriceLeft * 1f / total * 100f
        }
        leftWeight = proportion
        if (leftWeight > 75f) {
            leftWeight = 75f
        } else if (leftWeight < 25f) {
            leftWeight = 25f
        }
        // Both bars' params are cast to ConstraintLayout params, and each is assigned back so the
        // new horizontal weight is laid out.
        val layoutLeft = leftProcessImage?.layoutParams
        val layoutRight = rightProcessImage?.layoutParams
        if (layoutLeft != null) {
            (layoutLeft as ConstraintLayout.LayoutParams).horizontalWeight = leftWeight
            leftProcessImage?.layoutParams = layoutLeft
        }
        if (layoutRight != null) {
            (layoutRight as ConstraintLayout.LayoutParams).horizontalWeight = 100 - leftWeight
            rightProcessImage?.layoutParams = layoutRight
        }
    }

    /**
     * Shows the current value, then lowers it. Starting from 3, ticks show 3, 2 and 1, and the
     * next tick ends the cycle: it hides the bar, clears the flags and cancels both timers.
     */
    private fun tick() {
        if (remainingSeconds > 0) {
            LogUtil.logPrint(logTag, "updateTime  chat=  countDownTime  = $remainingSeconds")
            countdownText?.text = AppNavigator.formatDuration(remainingSeconds)
            remainingSeconds--
        } else {
            awaitingFirstUpdate = true
            remainingSeconds = 0
            timerStarted = false
            dataValid = false
            pkLayout?.setViewVisibility(false)
            cancelCountdownTimer()
            disposeTimeout()
        }
    }


    private fun disposeTimeout() {
        if (timeoutDisposable != null) {
            timeoutDisposable?.dispose()
            timeoutDisposable = null
        }
    }

    /**
     * Shrinks and fades the bar toward the child of activityContainer whose tag text equals
     * liveRoomTag. If there is no container or no match, the bar is just hidden.
     */
    private fun playExitAnimation() {
        disposeTimeout()
        activityContainer?.let { container ->
            var i = 0
            val size = container.childCount
            var teamView: LiveActivityView? = null
            while (i < size) {
                val childAt = container.getChildAt(i)
                val tag = childAt?.tag
                if (tag != null && TextUtils.equals(liveRoomTag, tag.toString())) {
                    // A matching child is cast to LiveActivityView.
                    teamView = container.getChildAt(i) as LiveActivityView
                    break
                }
                i++
            }
            teamView?.run {
                val y = pkLayout?.y
                // The target is the point half a width left of the target's x, at its vertical
                // centre.
                val teamViewX = x - width / 2
                val teamViewY = this.y + height / 2
                // Both branches give the target centre minus the bar's y. For example, a bar at
                // 800 and a centre at 300 give -500, which moves the bar up.
                val endY = if (y!! > teamViewY) {
                    -(y - teamViewY)
                } else {
                    (teamViewY - y)
                }
                // Only the width is scaled, about the default pivot at the view's origin; the
                // height stays the same.
                val scaleAnimation = ScaleAnimation(1f, 0.5f, 1f, 1f)  //宽缩小到0.5
                val translateAnimation =
                    TranslateAnimation(0.5f, teamViewX, 0.5f, endY)
                val alphaAnimation = AlphaAnimation(1f, 0f)
                // The set shares one interpolator, and its 1000 ms duration applies to all three
                // child animations.
                animationSet = AnimationSet(true)
                animationSet?.addAnimation(scaleAnimation)
                animationSet?.addAnimation(translateAnimation)
                animationSet?.addAnimation(alphaAnimation)
                animationSet?.duration = 1000
                animationSet?.setAnimationListener(this@PkProgressBar)
                pkLayout?.startAnimation(animationSet)
            } ?: pkLayout?.setViewVisibility(false)
        } ?: pkLayout?.setViewVisibility(false)
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    /**
     * Hides the bar after the exit animation finishes.
     */
    override fun onAnimationEnd(animation: Animation?) {
        //动画结束后隐藏这个view
        pkLayout?.setViewVisibility(false)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * After this, expand broadcasts are no longer delivered. The layout is removed from its
     * current parent and then from the root view; a layout already detached is left as it is.
     */
    fun reset() {
        awaitingFirstUpdate = true
        dataValid = false
        timerStarted = false
        broadcastHelper?.unregisterReceiver(receiver)
        animationSet?.run {
            cancel()
            setAnimationListener(null)
        }
        cancelCountdownTimer()
        disposeTimeout()
        leftWeight = 50f
        pkLayout?.let {
            try {
                (it.parent as ViewGroup).removeView(it)
            } catch (_: Throwable) {

            }
        }
        rootView?.let {
            try {
                if (it is ViewGroup) {
                    pkLayout?.let { layout -> it.removeView(layout) }
                }
            } catch (_: Throwable) {

            }
        }
    }


    /**
     * Null data only marks the data invalid. A missing or finishing activity stops processing
     * before anything is touched.
     */
    fun updateData(data: ActivitiesData?) {
        data?.run {
            if (activity == null || activity.isFinishing) {
                dataValid = false
                return
            }
            // Any status other than 2 hides the bar and leaves the timers running.
            if (status != 2) {
                dataValid = false
                pkLayout?.setViewVisibility(false)
                return
            }
            if (pkLayout == null) {
                initView()
            }

            // Type 5 resets the remaining seconds on every update; for other types, only the first
            // startCountdown of the cycle sets them.
            if (type == 5) {
                remainingSeconds = surplus_time
            }
            //首次启动倒计时
            if (!timerStarted) {
                timerStarted = true
                startCountdown(surplus_time)
            }
            // For type 2, the bar is visible exactly while seconds remain.
            if (type == 2) {
                pkLayout?.setViewVisibility(!(remainingSeconds <= 0))
            }

            //记录小窗的tag，退出动画时用于查找目标视图
            liveRoomTag = view_activity_id
            teamList?.let {
                if (it.size == 2) {
                    // The team whose rid equals this room goes on the left. If neither matches,
                    // the second entry goes left and the first goes right. A missing total counts
                    // as 0.
                    val leftTeam = if (it[0]?.rid == roomId) it[0] else it[1]
                    val rightTeam = if (it[0]?.rid == roomId) it[1] else it[0]
                    val total = 0L
                    val leftTotalPrice = leftTeam?.totalprice ?: total
                    val rightTotalPrice = rightTeam?.totalprice ?: total
                    updateWeights(leftTotalPrice, rightTotalPrice)
                    if (leftScoreText != null) {
                        leftScoreText?.text = leftTotalPrice.toString()
                    }
                    if (rightScoreText != null) {
                        rightScoreText?.text = rightTotalPrice.toString()
                    }

                    GlideImageLoader.loadCircleImg(activity, leftTeam?.headimage, leftAvatar)
                    GlideImageLoader.loadCircleImg(activity, rightTeam?.headimage, rightAvatar)
                }
            }

            // Only the first accepted update of a cycle arms the exit timer.
            if (awaitingFirstUpdate) { // 首次收到数据，启动退出倒计时
                awaitingFirstUpdate = false
                startExitTimer()
            }
            dataValid = true
        } ?: kotlin.run { dataValid = false }
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        when (action) {
            "action_expand_native_widget" -> {
                LogUtil.logPrint(logTag, "annualQualifiersLayout is null :${pkLayout == null}")
                LogUtil.logPrint(logTag, "countDownTime :$remainingSeconds")
                // Without an inflated layout, the data is fetched again; otherwise the bar is
                // shown again only while the countdown has time left.
                if (pkLayout == null) {
                    loadPkData()
                } else {
                    if (remainingSeconds > 0) {
                        pkLayout?.setViewVisibility(true)
                    }
                }
            }
        }
    }


}
