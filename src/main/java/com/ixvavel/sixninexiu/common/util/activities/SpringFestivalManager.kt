/*
 * Runs a two-team PK score bar for one live room, fed by a single HTTP request and by later calls
 * to onDataReceived. Building the manager registers for the expand broadcast and fetches data at
 * once. Accepted data lazily inflates the bar into the root view, starts a one-second countdown,
 * fills scores, avatars and proportional bars, and may play an SVGA effect. The first accepted
 * data also starts a short timer that collapses the bar toward a matching activity widget.
 * countDownTime, firstLoad and countdownStarted are shared across these paths, and release()
 * undoes the registration and the view insertion.
 */
package com.ixvavel.sixninexiu.common.util.activities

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
import com.ixvavel.sixninexiu.bean.ActivitiesTeam
import com.ixvavel.sixninexiu.bean.EventActivities
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.runOnMainThread
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityView
import com.opensource.svgaplayer.SVGAImageView

import java.util.concurrent.TimeUnit

import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.pass.view.SvgaCallbackAdapter as SVGACallbackAdapter
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Implements BroadcastListener so onReceive gets the expand action, and AnimationListener so the
 * collapse animation can hide the bar when it ends.
 */
class SpringFestivalManager(val activity: Activity?, private val rootView: View?, val roomId: String, val roomType: Int) : EventBroadcaster.BroadcastListener, Animation.AnimationListener {
    private val logTag = SpringFestivalManager::class.java.simpleName
    /**
     * Looked up in inflatePkBar. hidePkBar scans its children for one whose tag matches
     * activityId, to use as the collapse target.
     */
    private var activityContainer: RelativeLayout? = null

    private var countDownText: TextView? = null
    private var leftProcessImage: ImageView? = null
    private var rightProcessImage: ImageView? = null
    private var leftAvatar: ImageView? = null
    private var rightAvatar: ImageView? = null
    private var leftScoreText: TextView? = null
    private var rightScoreText: TextView? = null
    private var svgaView: SVGAImageView? = null
    private var pkBarView: View? = null
    /**
     * Copied from view_activity_id on every data push and compared as a string with child tags in
     * hidePkBar.
     */
    private var activityId: String? = null
    private var receiver: BroadcastReceiver?
    private var broadcastHelper: EventBroadcaster?
    private var animationSet: AnimationSet? = null
    /**
     * Stays true until the first accepted data starts the auto-collapse timer. tickCountdown and
     * release set it back, so the next data push starts that timer again.
     */
    private var firstLoad = true
    private var countdownDisposable: Disposable? = null
    private var pollDisposable: Disposable? = null
    private var hasActiveData = false
    /**
     * Keeps later data pushes from restarting the countdown; only type 5 data writes countDownTime
     * directly.
     */
    private var countdownStarted = false
    /**
     * Blocks overlapping SVGA plays. It is cleared when playback finishes or when decoding yields
     * no entity.
     */
    private var svgaPlaying = false
    /**
     * Left share of the progress bar in percent, kept between 25 and 75 by updateProgressBars.
     */
    private var leftPercent = 50f

    /**
     * The receiver is created with this manager as listener, and release() unregisters the same
     * instance.
     */
    init {
        broadcastHelper = AppBroadcastHelper.getInstance().broadcaster
        receiver = broadcastHelper?.createReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_expand_native_widget")
        broadcastHelper?.registerReceiver(receiver, intentFilter)
        requestPkData()
    }

    /**
     * Clearing the reference after dispose lets hidePkBar and tickCountdown call this repeatedly
     * without disposing twice.
     */
    private fun stopPoll() {
        if (pollDisposable != null) {
            pollDisposable?.dispose()
            pollDisposable = null
        }
    }

    /**
     * Stops the auto-collapse timer first, so a manual close and the timer completing do not
     * collapse the bar twice.
     */
    private fun hidePkBar() {
        stopPoll()

        var needHide = true
        if (activityContainer != null) {
            // 找到活动容器
            val count = activityContainer!!.childCount
            var child: LiveActivityView? = null
            for (index in 0 until count) {
                val id = activityContainer!!.getChildAt(index)?.tag
                if (TextUtils.equals(this.activityId, id!!.toString())) {
                    child = activityContainer!!.getChildAt(index) as LiveActivityView
                    break
                }
            }
            // 获取安卓原生挂件位置
            if (child != null) {
                needHide = false
                // Example: child x 600, width 100, center y 300 and bar y 800 give endX 550 and
                // offsetY -500, moving the bar up. Both branches of offsetY equal endY minus
                // rootViewY.
                val rootViewY = pkBarView!!.y
                val endX = child.x - child.width / 2
                val endY = child.y + child.height / 2
                val offsetY = if (rootViewY > endY) -(rootViewY - endY) else endY - rootViewY

                // Shrinks the width to half and keeps the height, pivoting on the view's top-left
                // corner.
                val scaleAnim = ScaleAnimation(1f, 0.5f, 1f, 1f)
                // Absolute pixel deltas from 0.5 to the target offsets, so the bar slides toward
                // the widget while it fades.
                val translateAnim = TranslateAnimation(0.5f, endX, 0.5f, offsetY)
                val alphaAnim = AlphaAnimation(1f, 0f)

                // One duration and listener govern scale, move and fade together. onAnimationEnd
                // then hides the real view.
                animationSet = AnimationSet(true)
                animationSet?.addAnimation(scaleAnim)
                animationSet?.addAnimation(translateAnim)
                animationSet?.addAnimation(alphaAnim)
                animationSet?.duration = 1000
                animationSet?.setAnimationListener(this)
                pkBarView?.startAnimation(animationSet)
            }
        }
        // With no container or no child tagged with activityId, the bar is hidden at once with no
        // animation.
        if (needHide) {
            pkBarView?.setViewVisibility(false)
        }
    }

    /**
     * Only code 200 with a non-null body reaches onDataReceived. Failures are ignored, so
     * onReceive can retry while the bar is still null.
     */
    private fun requestPkData() {
        val params = NSRequestParams()
        params.put("rid", roomId)
        HttpClient.getInstance().get4("https://www.live-app.example/activity/activity_2024springContests/getPkData", params, object : JsonResponseHandler<EventActivities?>() {
            override fun onSuccess(code: Int, responseString: String?, message: String?, jsonResult: EventActivities?) {
                if (code == 200 && jsonResult != null) {
                    onDataReceived(jsonResult.data)
                }
            }

            override fun onFailure(errCode: Int, errMessage: String?) {

            }
        })
    }

    /**
     * For an empty roomId or room type 18, 19 or 8 nothing is inflated. pkBarView stays null,
     * later visibility calls do nothing, and every data push comes back here.
     */
    private fun inflatePkBar() {
        if (TextUtils.isEmpty(this.roomId)) return
        if (this.roomType == 18 || this.roomType == 19 || this.roomType == 8) return
        // 填充挂件
        val rootView1 = this.rootView ?: return
        // Inflated without a parent, so the layout params are built below for whichever root type
        // is found.
        pkBarView = LayoutInflater.from(this.activity).inflate(R.layout.layout_annual_qualifiers_pk, null)
        this.countDownText = pkBarView?.findViewById(R.id.tv_count_down)
        this.leftProcessImage = pkBarView?.findViewById(R.id.leftProcessIv)
        this.rightProcessImage = pkBarView?.findViewById(R.id.rightProcessIv)
        this.leftAvatar = pkBarView?.findViewById(R.id.leftIv)
        this.rightAvatar = pkBarView?.findViewById(R.id.rightIv)
        this.leftScoreText = pkBarView?.findViewById(R.id.pkLeftTv)
        this.rightScoreText = pkBarView?.findViewById(R.id.pkRightTv)
        this.svgaView = pkBarView?.findViewById(R.id.svgaIv)
        // One typeface for both scores and the countdown. It is null without an activity, which
        // leaves the default font.
        val daYiFont = if (activity != null) FontUtil.loadTypeface(activity) else null
        this.leftScoreText?.typeface = daYiFont
        this.rightScoreText?.typeface = daYiFont
        this.countDownText?.typeface = daYiFont
        // isRecentlyTapped debounces the close button, so a double tap does not start a second
        // collapse.
        this.pkBarView?.findViewById<View>(R.id.closePkBar)?.setOnClickListener {
            if (!AppUtils.isRecentlyTapped()) hidePkBar()
        }
        this.activityContainer = rootView1.findViewById(R.id.rl_activity_container)
        // 原生挂件位置
        val animationLayout = rootView1.findViewById<View>(R.id.ll_mblive_head)
        // indexOfChild returns -1 when the head layout is absent, so index > 0 falls back to
        // appending at the end. Any addView exception, such as an index beyond the child count, is
        // swallowed and leaves the bar inflated but unattached. Roots of other types never get the
        // bar.
        try {
            when (rootView1) {
                is RelativeLayout -> {
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video)
                    val index = animationLayout?.let { rootView1.indexOfChild(it) }
                    if (index != null && index > 0) {
                        // Inserted right after the head layout, so it draws above it while staying
                        // aligned to the video's bottom edge.
                        rootView1.addView(pkBarView, index + 1, layoutParams)
                    } else {
                        rootView1.addView(pkBarView, layoutParams)
                    }
                }

                is ConstraintLayout -> {
                    val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    // Placed below the video with a 50dp gap, two positions after the head layout
                    // in child order.
                    layoutParams.topToBottom = R.id.ns_live_video
                    layoutParams.topMargin = dpIntToPx(activity, 50)

                    val index = animationLayout?.let { rootView1.indexOfChild(it) }
                    if (index != null && index > 0) {
                        rootView1.addView(pkBarView, index + 2, layoutParams)
                    } else {
                        rootView1.addView(pkBarView, layoutParams)
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Shows the starting value at once, then hands over to the per-second timer. Before inflation
     * countDownText is null, so no timer starts, yet onDataReceived has already set
     * countdownStarted.
     */
    private fun startCountdown(surplusTime: Int) {
        if (this.countDownText == null) return
        this.countDownTime = surplusTime
        Logger.logPrint(logTag, "setTime  chat=  countDownTime  = " + countDownTime)
        this.countDownText?.text = AppUtils.formatDuration(countDownTime)
        startCountdownTimer()
    }

    /**
     * Completes after about five seconds, because interval with zero delay emits at 0 through 5 s
     * and take(6) stops after the sixth item. The stored disposable lets stopPoll cancel it early.
     */
    private fun startPolling() {
        stopPoll()
        // counts 5..0 once per second, then collapses the PK bar
        Observable.interval(0, 1, TimeUnit.SECONDS).take(6).map { 5 - it }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onSubscribe(disposable: Disposable) {
                pollDisposable = disposable
            }

            override fun onNext(aLong: Long) {
            }

            override fun onError(e: Throwable) {
                stopPoll()
            }

            // hidePkBar calls stopPoll again, which clears the now finished disposable.
            override fun onComplete() {
                hidePkBar()
            }
        })
    }

    /**
     * Example: totals 900 and 100 give 90, clamped to 75, so the weights become 75 and 25. Totals
     * of 0 and 0 give 50/50 rather than dividing by zero.
     */
    private fun updateProgressBars(totalPriceLeft: Long, totalPriceRight: Long) {
        val total = totalPriceLeft + totalPriceRight
        this.leftPercent = if (total == 0L) 50f else (totalPriceLeft * 1.0f / total) * 100
        if (this.leftPercent > 75) {
            this.leftPercent = 75f
        } else if (this.leftPercent < 25) {
            this.leftPercent = 25f
        }

        val leftParam = leftProcessImage?.layoutParams
        val rightParam = rightProcessImage?.layoutParams
        if (leftParam != null) {
            (leftParam as ConstraintLayout.LayoutParams).horizontalWeight = leftPercent
            leftProcessImage?.layoutParams = leftParam
        }
        if (rightParam != null) {
            (rightParam as ConstraintLayout.LayoutParams).horizontalWeight = 100 - leftPercent
            rightProcessImage?.layoutParams = rightParam
        }
    }

    /**
     * Seconds left in the contest. onReceive reads it to decide whether the expand broadcast may
     * show the bar again.
     */
    private var countDownTime: Int = 0

    /**
     * Shows the value, then decrements it. Starting at 3 it shows 3, 2, 1 over three ticks, and
     * the fourth tick sees 0 and resets.
     */
    private fun tickCountdown() {
        if (this.countDownTime > 0) {
            Logger.logPrint(logTag, "updateTime  chat=  countDownTime  = " + countDownTime)
            this.countDownText?.text = AppUtils.formatDuration(countDownTime)
            this.countDownTime -= 1
        } else {
            // Resetting these flags lets the next data push restart both the countdown and the
            // auto-collapse timer.
            this.firstLoad = true
            this.countDownTime = 0
            this.countdownStarted = false
            this.hasActiveData = false
            this.pkBarView?.setViewVisibility(false)
            disposeCountdown()
            stopPoll()
        }
    }

    private fun startCountdownTimer() {
        disposeCountdown()
        // The zero initial delay makes the first tick fire at once, re-rendering the value
        // startCountdown just set and decrementing it. Ticks are observed on the main thread
        // because they touch views.
        this.countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
            tickCountdown()
        })
    }

    private fun disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        countdownDisposable = null
    }

    /**
     * Direction 0 selects the left file for the own team, and any other value selects the right
     * file. The base URL goes through resolveResourceUrl before download or cache lookup.
     */
    private fun playSvga(direction: Int) {
        svgaPlaying = true
        val svgaPrefix = "https://img.img.live-app.example/public/activity/2024/springFestival/liveRoom/appSvga/"
        val file = if (direction == 0) "springFestivalLeft.svga" else "springFestivalRight.svga"
        val svgaUrl = DomainConfigManager.getInstance().resolveResourceUrl(svgaPrefix)
        downloadOrUseNetSVGA(svgaUrl, file) { decodeEntity ->
            if (decodeEntity == null) {
                svgaPlaying = false
                svgaView?.setVisibleOrHidden(false)
            } else {
                // The callback is set before playback starts, so onFinished hides the view and
                // releases the flag.
                svgaView?.callback = object : SVGACallbackAdapter() {
                    override fun onFinished() {
                        super.onFinished()
                        svgaPlaying = false
                        svgaView?.setVisibleOrHidden(false)
                    }
                }
                runOnMainThread({
                    Logger.logDebug(" isPlay onMainThread")
                    svgaView?.setVisibleOrHidden(true)
                    svgaView?.setVideoItem(decodeEntity)
                    svgaView?.startAnimation()
                })
            }
        }
    }


    override fun onAnimationStart(animation: Animation?) {

    }

    /**
     * A view animation does not move the real view, so hiding it here stops the bar from
     * reappearing where it started.
     */
    override fun onAnimationEnd(animation: Animation?) {
        pkBarView?.setViewVisibility(false)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onReceive(action: String?, index: Int, bundle: Bundle?) {
        when (action) {
            "action_expand_native_widget" -> {
                // A bar that was never inflated, such as after a failed request or a non-active
                // status, triggers a fresh fetch. Otherwise the bar reappears only while time
                // remains.
                if (pkBarView == null) {
                    requestPkData()
                } else if (countDownTime > 0) {
                    pkBarView?.setViewVisibility(true)
                }
            }
        }
    }

    /**
     * Clears the animation listener after cancelling, so a late onAnimationEnd does not reach this
     * manager.
     */
    fun release() {
        this.firstLoad = true
        this.hasActiveData = false
        this.countdownStarted = false
        broadcastHelper?.unregisterReceiver(receiver)
        animationSet?.cancel()
        animationSet?.setAnimationListener(null)
        disposeCountdown()
        stopPoll()
        leftPercent = 50f
        // A null parent makes the cast throw, and the catch absorbs it. The second removal repeats
        // the same step against rootView directly.
        try {
            pkBarView?.let {
                (it.parent as ViewGroup).removeView(it)
            }
        } catch (e: Throwable) {
        }
        try {
            if (rootView is ViewGroup) {
                pkBarView?.let {
                    rootView.removeView(it)
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * The checks run in order: missing data, then a missing or finishing activity, then a status
     * other than 2, each returning early. Only data with status 2 inflates, counts down or updates
     * scores.
     */
    fun onDataReceived(data: ActivitiesData?) {
        if (data == null) {
            hasActiveData = false
            return
        }
        if (activity == null || activity.isFinishing) {
            hasActiveData = false
            return
        }
        if (data.status != 2) {
            hasActiveData = false
            pkBarView?.setViewVisibility(false)
            return
        }
        if (pkBarView == null) {
            inflatePkBar()
        }
        // Type 5 data resets the remaining time even after the countdown has started, and the
        // running timer keeps ticking from the new value.
        if (data.type == 5) {
            countDownTime = data.surplus_time
        }
        if (!countdownStarted) {
            countdownStarted = true
            startCountdown(data.surplus_time)
        }
        // Type 2 data shows the bar only while countdownTime is positive.
        if (data.type == 2) {
            pkBarView?.setViewVisibility(countDownTime > 0)
        }
        activityId = data.view_activity_id
        val teamList: List<ActivitiesTeam?>? = data.teamList
        if (teamList != null && teamList.size == 2) {
            // The team whose rid equals roomId goes on the left. If neither rid matches, the
            // second team is treated as the own team.
            val myTeam = if (teamList[0]?.rid == roomId) teamList[0] else teamList[1]
            val rivalTeam = if (teamList[0]?.rid == roomId) teamList[1] else teamList[0]

            // Missing teams or totals count as 0, so the bars fall back to 50/50 when both are
            // missing.
            val totalPriceLeft = myTeam?.totalprice ?: 0L
            val totalPriceRight = rivalTeam?.totalprice ?: 0L
            updateProgressBars(totalPriceLeft, totalPriceRight)
            leftScoreText?.text = totalPriceLeft.toString()
            rightScoreText?.text = totalPriceRight.toString()
            GlideImageLoader.loadCircleImg(activity, myTeam?.headimage, leftAvatar)
            GlideImageLoader.loadCircleImg(activity, rivalTeam?.headimage, rightAvatar)
            // Type 4 plays the left or right effect depending on which team's uid equals up_uid.
            // While an effect is playing, new ones are skipped and not queued.
            if (data.type == 4) {
                if (!svgaPlaying) {
                    if (TextUtils.equals(data.up_uid, myTeam?.uid)) {
                        playSvga(0)
                    }
                    if (TextUtils.equals(data.up_uid, rivalTeam?.uid)) {
                        playSvga(1)
                    }
                }
            }
        }
        if (firstLoad) {
            firstLoad = false
            startPolling()
        }
        this.hasActiveData = true
    }

    /**
     * Exposes the contest key constant through a read-only property.
     */
    companion object {
        private const val ACTIVITY_KEY = "2024_spring_pk"
        val activityKey: String
            get() = ACTIVITY_KEY
    }
}
