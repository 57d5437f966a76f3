/*
 * Drives a ranked PK overlay inside a live room: it builds the overlay view, fills it from an
 * initial HTTP fetch and from chat messages, runs a per-second countdown and shows a result dialog
 * at the end. Construction with a live activity and a fragment starts getDatas, whose callback
 * inflates the layout through initPkView and may open the opponent's video. After that,
 * handleChatMessage dispatches on rankType to updatePkData, showResultDialog, startCountdown or a
 * current-user rank update. Countdown ticks and the automatic result dismissal run as messages on
 * RankTimerHandler, which updatePkData creates on first use. resetState clears one PK's state
 * after a result, and release tears everything down.
 */
package com.ixvavel.sixninexiu.common.util.rank

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.Domain
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.RankDataInfo
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.loadSvga
import com.ixvavel.sixninexiu.common.preloadSvga
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.RankPropsLayout
import com.ixvavel.sixninexiu.view.setViewVisibility as setViewVisible
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import app.core.AppGlobals
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.util.FontUtil
import app.util.LogUtil
import app.util.CommonUtils
import app.event.EventManager as AppEventBus
import app.pass.view.SvgaCallbackAdapter

import java.lang.ref.SoftReference

/**
 * 排位PK视图与数据管理类。
 */
class S1RankManager(
    activity: Activity?,
    currentFragment: Fragment?,
    pkLayout: RelativeLayout?,
    roomId: String,
    roomType: Int,
    token: String?
) : View.OnClickListener {

    /**
     * 图片与svga
     **/
    // 进度调svga
    private var progressSvga: SVGAImageView? = null

    /**
     * Parent the layout is inflated into; its visibility is toggled together with rootView.
     */
    private val pkContainer: RelativeLayout?

    // 奖励道具svga
    private var propSvga: SVGAImageView? = null
    // 在顶部的地方显示svga
    private var topPropSvga: SVGAImageView? = null

    // 奖励道具layout
    private var rankPropLayout: LinearLayout? = null

    /**
     * 基础变量
     **/
    // 房间信息

    private val roomId: String

    /**
     * initPkView builds nothing for types 18, 19 and 8.
     */
    private val roomType: Int

    // 签名
    private val token: String?

    // 播放流地址
    private var videoUrl: String = ""

    // 进度条
    private var progressPercent = 50f

    // PK信息控制
    private val anchorInfo = PKAnchorInfo()

    /**
     * Created lazily in updatePkData and nulled by release; while it is null, the ?. calls in
     * startCountdown and showResultDialog schedule nothing, so no tick or automatic hide happens.
     */
    private var timerHandler: RankTimerHandler? = null

    /**
     * Non-null means the layout is inflated; initPkView inflates only while it is null, and
     * resetState nulls it so the next PK inflates again.
     */
    private var rootView: View? = null

    // 进度条左右数据
    private var leftProcessText: TextView? = null
    private var rightProcessText: TextView? = null
    // 时间布局
    private var pkTimeLayout: LinearLayout? = null
    // 时间标题
    private var pkTitleText: TextView? = null
    // 倒计时时间
    private var pkTimeText: TextView? = null
    // 左右PK个数
    private var pkLeftText: TextView? = null
    private var pkRightText: TextView? = null
    // 底部昵称
    private var bottomVsLeftText: TextView? = null
    private var bottomVsRightText: TextView? = null

    /**
     * Follow button for the opponent; getAttentionStatus shows it only when the follow status is
     * 0.
     */
    private var rankFlowImage: ImageView? = null
    /**
     * Opponent-video toggle; made visible only outside play-live mode and when guard is 1.
     */
    private var rightVideoOpenImage: ImageView? = null

    /**
     * 其他参数
     **/
    // PK是否打开流
    private var videoOpened = false

    // 是否正在显示PK进度条
    private var pkViewVisible = false

    // 是否已经开始倒计时
    private var countdownStarted = false

    // 当前剩余秒数
    private var remainingTime = 0

    // 结果弹窗
    private var resultDialog: RankResultDialog? = null

    /**
     * Strong reference used for inflation and for the finishing checks; release does not clear it.
     */
    private val hostActivity: Activity?

    private var hostFragment: Fragment? = null

    /**
     * Set only when init's checks pass; read by isActivityFinishing and cleared in release.
     */
    private var activityRef: SoftReference<Activity>? = null

    /**
     * True for MBPlayLiveFragment hosts; in that mode the follow status is not fetched and the
     * follow and video buttons get no click listener.
     */
    private var isPlayLive = false

    init {
        hostActivity = activity
        hostFragment = currentFragment
        this.pkContainer = pkLayout
        this.roomId = roomId
        this.roomType = roomType
        this.token = token
        // Without a live activity and a fragment nothing is fetched, so the overlay appears only
        // once a chat message reaches updatePkData.
        if (hostActivity != null && !hostActivity.isFinishing && hostFragment != null) {
            activityRef = SoftReference<Activity>(hostActivity)
            isPlayLive = hostFragment is MBPlayLiveFragment
            getDatas()
        }
    }

    /**
     * 构建流地址
     **/
    private fun buildVideoUrl(domain: Domain?) {

        // A missing flow leaves the previous videoUrl in place until resetState or release clears
        // it.
        if (domain == null || TextUtils.isEmpty(domain.video_flow)) {
            return
        }
        // Plain concatenation with no separator added, e.g. "host/" + "stream" gives
        // "host/stream".
        videoUrl = domain.video_domain + domain.video_flow

    }

    /**
     * 隐藏对方主播视频
     **/
    private fun hidePkVideo() {

        // Only the chat fragment can hide the PK video; for any other host this does nothing.
        if (hostFragment != null && hostFragment is MBLiveChatFragment) {
            (hostFragment as MBLiveChatFragment).hidePKVideo(null)
        }

    }

    // 初始化排位view
    private fun initPkView(info: RankDataInfo?, isShow: Boolean) {
        try {
            if (TextUtils.isEmpty(roomId)) {
                return
            }

            // Returning here leaves rootView null, so every later updatePkData call tries
            // initPkView again.
            if (roomType == 18 || roomType == 19) {
                return
            }

            if (roomType == 8) {
                return
            }

            // With a non-null parent, inflate attaches the layout and returns the parent itself,
            // so rootView ends up referring to pkContainer; removeAllViews first drops children
            // from an earlier inflation.
            if (hostActivity != null && !hostActivity.isFinishing && pkContainer != null && rootView == null) {
                pkContainer.removeAllViews()

                rootView = LayoutInflater.from(hostActivity).inflate(R.layout.layout_rank_s1, pkContainer)

                leftProcessText = rootView?.findViewById(R.id.leftProcessTv)
                rightProcessText = rootView?.findViewById(R.id.rightProcessTv)
                progressSvga = rootView?.findViewById(R.id.progressSVGA)
                pkTimeLayout = rootView?.findViewById(R.id.pk_time_layout)
                pkTitleText = rootView?.findViewById(R.id.pk_title_tv)
                pkTimeText = rootView?.findViewById(R.id.pk_time_tv)
                pkLeftText = rootView?.findViewById(R.id.pk_left_tv)
                pkRightText = rootView?.findViewById(R.id.pk_right_tv)
                bottomVsLeftText = rootView?.findViewById(R.id.bottomVsLeftTv)
                bottomVsRightText = rootView?.findViewById(R.id.bottomVsRightTv)

                rankFlowImage = rootView?.findViewById(R.id.rankFlowIv)
                propSvga = rootView?.findViewById(R.id.propSvga)
                topPropSvga = rootView?.findViewById(R.id.topPropSvga)
                // When the top animation ends, both prop animations are stopped and hidden.
                topPropSvga?.callback = object : SvgaCallbackAdapter() {
                    override fun onFinished() {
                        hidePropSvga()
                        hideTopPropSvga()
                    }
                }
                rightVideoOpenImage = rootView?.findViewById(R.id.rightVideoOpenIv)
                rankPropLayout = rootView?.findViewById(R.id.rankPropLayout)
                val typeface = FontUtil.loadTypeface(hostActivity)
                pkLeftText?.typeface = typeface
                pkRightText?.typeface = typeface
                pkTimeText?.typeface = typeface

                // The right nickname is clickable in both modes; the follow and video buttons
                // react only outside play-live mode.
                bottomVsRightText?.setOnClickListener(this)
                if (!isPlayLive) {
                    rankFlowImage?.setOnClickListener(this)
                    if (info != null) {
                        if (info.guard == 1) {
                            rightVideoOpenImage?.setViewVisible(true)
                        }
                    }
                    rightVideoOpenImage?.setOnClickListener(this)
                }

                pkViewVisible = false
                // getDatas passes true so data is shown at once; updatePkData passes false because
                // it fills the view itself after this returns.
                if (isShow) {
                    updatePkData(info)
                }
                // Must follow the findViewById calls, because loadProgressSvga returns when
                // progressSvga is null.
                loadProgressSvga()

                preloadSvga("https://img.img.live-room.example/resource/mobile/activity/2023s2/", "huoshao.svga")
                preloadSvga("https://img.img.live-room.example/resource/mobile/activity/2023s2/", "shuiyan.svga")
            }
            // Runs whenever the room checks pass, even if the view was inflated earlier.
            if (hostFragment is MBPlayLiveFragment) {
                (hostFragment as MBPlayLiveFragment).hidePKVideoView()
            }
        } catch (e: Exception) {

        }
    }

    private fun getRefActivity(): Activity? {
        // Null both when no reference was ever set and when the soft reference has been cleared.
        return if (activityRef != null && activityRef?.get() != null) activityRef?.get() else null
    }

    // 是否关闭
    private fun isActivityFinishing(): Boolean {
        // False when there is no referenced activity, so getDatas' callback goes ahead unless a
        // referenced activity is actually finishing.
        return null != getRefActivity() && getRefActivity()?.isFinishing ?: false
    }

    private fun removePropView(id: Int) {
        if (hostActivity == null || hostActivity!!.isFinishing) return

        // Removes a badge only if one with this id exists and is not already being removed; the
        // badge's own removeView does the work.
        val propView: RankPropsLayout? = rankPropLayout?.findViewById(id)
        if (propView != null && !propView.isRemoveState) {
            propView.removeView()
        }
    }

    /**
     * Codes 1–5 map to fixed badge ids, the same mapping as showPropByType; other values are
     * ignored.
     */
    private fun removePropByType(type: Int) {
        if (type == 1) {
            removePropView(R.id.mistyPropsView)
        } else if (type == 2) {
            removePropView(R.id.ignisPropsView)
        } else if (type == 3) {
            removePropView(R.id.doublePropsView)
        } else if (type == 4) {
            removePropView(R.id.cardsafePropsView)
        } else if (type == 5) {
            removePropView(R.id.beautyPropsView)
        }
    }

    /**
     * 更新对方主播信息
     **/
    private fun updateAnchorInfo(bean: TeamListBean?) {

        // A missing domain skips the whole update, so nickname and ids keep the previous
        // opponent's values.
        if (bean == null || bean.domain == null) {
            return
        }

        anchorInfo.nickname = bean.nickname
        try {
            // Null ids become "0"; a non-numeric id throws, and the catch sets both to 0, e.g. uid
            // "123" with rid "x" ends as uid 0 and rid 0.
            anchorInfo.uid = (if (bean.uid == null) "0" else bean.uid)?.toLong() ?: 0
            anchorInfo.rid = (if (bean.rid == null) "0" else bean.rid)?.toLong() ?: 0
        } catch (e: Exception) {
            anchorInfo.uid = 0
            anchorInfo.rid = 0
        }

        buildVideoUrl(bean.domain)
    }

    /**
     * 更新进度条比例
     **/
    private fun updateProgressWeight(leftValue: Long, rightValue: Long) {

        val total = leftValue + rightValue
        // Left share as a percentage, clamped to 25–75: 900 vs 100 gives 90 and then 75, so the
        // right weight is 25; 0 vs 0 gives 50/50.
        progressPercent = if (total == 0L) 50f else (leftValue * 1f / total) * 100
        if (progressPercent > 75) {
            progressPercent = 75f
        } else if (progressPercent < 25) {
            progressPercent = 25f
        }

        val leftMsgInfo = leftProcessText?.layoutParams
        val rightMsgInfo = rightProcessText?.layoutParams

        if (leftMsgInfo != null) {
            (leftMsgInfo as ConstraintLayout.LayoutParams).apply {
                this.horizontalWeight = progressPercent
            }
            leftProcessText?.layoutParams = leftMsgInfo
        }
        if (rightMsgInfo != null) {
            (rightMsgInfo as ConstraintLayout.LayoutParams).apply {
                this.horizontalWeight = (100 - progressPercent)
            }
            rightProcessText?.layoutParams = rightMsgInfo
        }
    }

    /**
     * Type 3 gets double_time, type 1 gets misty_time and type 4 gets 0 from updatePkData.
     */
    private fun showPropByType(type: Int, time: Int) {
        if (type == 1) {
            addPropView(R.id.mistyPropsView, type, time)
        } else if (type == 2) {
            addPropView(R.id.ignisPropsView, type, time)
        } else if (type == 3) {
            addPropView(R.id.doublePropsView, type, time)
        } else if (type == 4) {
            addPropView(R.id.cardsafePropsView, type, time)
        } else if (type == 5) {
            addPropView(R.id.beautyPropsView, type, time)
        }
    }

    /**
     * 加载进度条SVGA
     **/
    private fun loadProgressSvga() {
        progressSvga ?: return

        // Decodes from assets asynchronously and starts playback on success; on error the bar
        // simply has no animation.
        val parser = SVGAParser.shareParser()
        parser.decodeFromAssets("anim_3v3_progress.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                progressSvga?.setVideoItem(videoItem)
                progressSvga?.startAnimation()
            }

            override fun onError() {
            }
        }, null)
    }

    private fun showResultDialog(result: RankResultBean?) {

        if (hostActivity == null || hostActivity!!.isFinishing) {
            return
        }

        if (result == null) {
            return
        }

        // Ends the countdown flag and restarts a 5-second MSG_HIDE_RESULT, which calls
        // dismissResultAndReset; a repeated result pushes the deadline back again.
        countdownStarted = false
        timerHandler?.removeMessages(RankTimerHandler.MSG_HIDE_RESULT)
        timerHandler?.sendEmptyMessageDelayed(RankTimerHandler.MSG_HIDE_RESULT, 5000)
        try {
            rootView?.setViewVisible(false)
            pkContainer?.setViewVisible(false)
            //避免重复展示
            if (resultDialog != null && resultDialog?.isShowing == true) {
                return
            }
            // The dialog is built once and reused; setDataInfo refreshes it on each show. Click
            // type 0 cancels the automatic hide and resets state, while type 1 opens the web page
            // in the host fragment, dismisses the dialog and resets.
            if (resultDialog == null) {
                LogUtil.print("AAAAAAAAAA  showResultDialog ")
                resultDialog = RankResultDialog(hostActivity).apply {
                    setOnClickCallback(object : BaseDialog.OnClickCallback {
                        override fun onClickType(type: Int) {
                            if (type == 0) {
                                timerHandler?.removeMessages(RankTimerHandler.MSG_HIDE_RESULT)
                                resetState()
                            } else if (type == 1) {
                                val activityInformation = ActivityInformation()
                                activityInformation.posterurl = "https://www.live-room.example/mActive/index.html#/qualifier/live?isLive=true"
                                if (hostFragment is MBPlayLiveFragment) {
                                    (hostFragment as MBPlayLiveFragment).showWebActivityDialog(activityInformation, false)
                                } else if (hostFragment is MBLiveChatFragment) {
                                    (hostFragment as MBLiveChatFragment).showWebActivityDialog(activityInformation, false)
                                }
                                resultDialog?.dismiss()
                                timerHandler?.removeMessages(RankTimerHandler.MSG_HIDE_RESULT)
                                resetState()
                            }
                        }
                    })
                }
            }
            resultDialog?.setDataInfo(result, roomId, token, isPlayLive)
            resultDialog?.show()
        } catch (e: Exception) {

        }
    }

    // PK视频切流
    private fun showPkVideo() {
        // Needs a chat fragment and a non-empty URL; otherwise nothing is shown, though callers
        // still set videoOpened to true.
        if (hostFragment != null && hostFragment is MBLiveChatFragment && !TextUtils.isEmpty(videoUrl)) {
            (hostFragment as MBLiveChatFragment).showPkVideoView(null, videoUrl, 0)
        }
    }

    private fun startPropSvga(type: Int) {
        // Type 2 plays on topPropSvga, whose finish callback hides both views; every other type
        // plays on propSvga.
        if (type == 2) {
            loadSvga("https://img.img.live-room.example/resource/mobile/activity/2023s2/", "huoshao.svga") { videoItem ->
                videoItem?.let {
                    topPropSvga?.setViewVisible(true)
                    topPropSvga?.setVideoItem(it)
                    topPropSvga?.startAnimation()
                }
            }
        } else {
            loadSvga("https://img.img.live-room.example/resource/mobile/activity/2023s2/", "shuiyan.svga") { videoItem ->
                videoItem?.let {
                    propSvga?.setViewVisible(true)
                    propSvga?.setVideoItem(it)
                    propSvga?.startAnimation()
                }
            }
        }
    }

    private fun hideProgressSvga() {
        progressSvga?.stopAnimation()
        progressSvga?.clear()
        // Nulling the field makes later loadProgressSvga calls return at once, so the bar animates
        // again only after initPkView re-inflates.
        progressSvga = null
    }

    private fun hidePropSvga() {
        propSvga?.let {
            // Stops and hides only while it is animating; a stopped but visible view is left as it
            // is.
            if (it.isAnimating) {
                propSvga?.stopAnimation()
                propSvga?.clear()
                propSvga?.setViewVisible(false)
            }
        }
    }

    private fun hideTopPropSvga() {
        topPropSvga?.stopAnimation()
        topPropSvga?.clear()
        topPropSvga?.setViewVisible(false)
    }

    private fun addPropView(id: Int, type: Int, time: Int) {
        if (hostActivity == null || hostActivity!!.isFinishing) {
            return
        }

        // An empty container gets the badge appended. Otherwise a new badge is inserted at index 0
        // only if no same-id badge is live, so an existing live badge keeps its original time,
        // while one that is being removed may coexist with the new one.
        rankPropLayout?.also {
            val count = it.childCount
            if (count > 0) {
                var flag = true
                for (i in 0 until count) {
                    val child = it.getChildAt(i)
                    if (id == child.id) {
                        val ignisPropLayout: RankPropsLayout? = it.findViewById(id)
                        if (ignisPropLayout != null && !ignisPropLayout.isRemoveState) {
                            flag = false
                        }
                    }
                }
                if (flag) {
                    RankPropsLayout(hostActivity).apply {
                        setViewType(type, time)
                        this.id = id
                        rankPropLayout?.addView(this, 0)
                        showAddView()
                    }
                }
            } else {
                RankPropsLayout(hostActivity).apply {
                    setViewType(type, time)
                    this.id = id
                    rankPropLayout?.addView(this)
                    showAddView()
                }
            }
        }
    }

    override fun onClick(v: View?) {

        // Each branch is throttled by ClickUtil.isFastClick.
        when (v?.id) {
            R.id.rankFlowIv -> {
                if (ClickUtil.isFastClick()) return
                hostFragment?.let {
                    if (hostFragment is MBLiveChatFragment) {
                        (hostFragment as MBLiveChatFragment).pkAnchorAttention(v, anchorInfo)
                    }
                }
            }
            R.id.bottomVsRightTv -> {
                if (ClickUtil.isFastClick()) return

                hostFragment?.let {
                    if (hostFragment is MBLiveChatFragment) {
                        (hostFragment as MBLiveChatFragment).showPkAnchorInfo(anchorInfo)
                    } else if (hostFragment is MBPlayLiveFragment) {
                        // A uid of 0 comes from a missing or unparsable id, so nothing is opened.
                        if (anchorInfo.uid > 0) {
                            (hostFragment as MBPlayLiveFragment).setContributionTopUser(anchorInfo.uid.toString())
                        }
                    }
                }
            }
            R.id.rightVideoOpenIv -> {
                if (ClickUtil.isFastClick()) return

                // Flips between showing and hiding the opponent's stream on each accepted click.
                if (videoOpened) {
                    videoOpened = false
                    hidePkVideo()
                } else {
                    videoOpened = true
                    showPkVideo()
                }
            }
        }

    }

    /**
     * Runs on the main looper and holds the manager through a soft reference, so after
     * clearManager or collection, pending messages are dropped; only MSG_TICK and MSG_HIDE_RESULT
     * are handled.
     */
    class RankTimerHandler : Handler(Looper.getMainLooper()) {

        companion object {
            const val MSG_TICK: Int = 1
            const val MSG_HIDE_RESULT: Int = 2
            const val MSG_CODE_3: Int = 3
            const val MSG_CODE_4: Int = 4
            const val MSG_CODE_5: Int = 5
        }

        private var managerRef: SoftReference<S1RankManager>? = null

        /**
         * updatePkData calls this right after creating the handler, before any message is sent.
         */
        fun bindManager(manager: S1RankManager) {
            managerRef = SoftReference<S1RankManager>(manager)
        }

        fun clearManager() {
            managerRef = null
        }

        override fun handleMessage(msg: Message) {
            val manager = managerRef?.get()
            when (msg.what) {
                MSG_TICK -> {
                    manager?.onCountdownTick()
                }

                MSG_HIDE_RESULT -> {
                    manager?.dismissResultAndReset()
                }
            }
        }
    }

    /**
     * Reached from MSG_HIDE_RESULT five seconds after a result, or earlier if called directly.
     */
    fun dismissResultAndReset() {
        if (resultDialog != null && resultDialog?.isShowing == true) {
            resultDialog?.dismiss()
        }
        resetState()
    }

    /**
     * Each tick removes pending ticks before posting the next, keeping one chain. From 3 it shows
     * 2 and then 1; on reaching 0 it hides the overlay and the video and posts no further tick.
     */
    fun onCountdownTick() {
        remainingTime -= 1
        if (remainingTime > 0) {
            pkTimeText?.text = CommonUtils.formatSeconds(remainingTime)
            timerHandler?.removeMessages(RankTimerHandler.MSG_TICK)
            timerHandler?.sendEmptyMessageDelayed(RankTimerHandler.MSG_TICK, 1_000)
        } else {
            countdownStarted = false
            pkViewVisible = false
            rootView?.setViewVisible(false)
            pkContainer?.setViewVisible(false)
            hidePkVideo()
        }
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getRoomType(): Int {
        return roomType
    }

    fun getToken(): String? {
        return token
    }

    fun getAnchorInfo(): PKAnchorInfo {
        return this.anchorInfo
    }

    fun isCountdownStarted(): Boolean {
        return countdownStarted
    }

    fun setCountdownStarted(started: Boolean) {
        countdownStarted = started
    }

    fun getRemainingTime(): Int {
        return remainingTime
    }

    fun setRemainingTime(value: Int) {
        remainingTime = value
    }

    fun getProgressPercent(): Float {
        return progressPercent
    }

    fun setProgressPercent(value: Float) {
        progressPercent = value
    }

    fun getHostActivity(): Activity? {
        return hostActivity
    }

    fun isPlayLive(): Boolean {
        return isPlayLive
    }

    fun setPlayLive(value: Boolean) {
        isPlayLive = value
    }

    fun getDatas() {
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // Tagged with the class so release can cancel it; only status 2 builds and fills the view
        // and then applies unite_status.
        RankHttpHelper.getInstance().getPkInitInfo(
            S1RankManager::class.java,
            roomId
        ) { result ->
            try {
                if (result != null && isActivityFinishing().not() && result.status == 2) {
                    initPkView(result, true)
                    handleUniteStatus(result.unite_status)
                }
            } catch (e: Exception) {

            }
        }
    }

    /*** 处理排位消息 */
    fun handleChatMessage(chatMsg: ChatMessage?) {

        // Nothing is handled once the activity is missing or finishing.
        if (hostActivity == null || hostActivity!!.isFinishing) return

        chatMsg ?: return
        if (chatMsg.rankType == 1) {
            if (chatMsg.rankDataInfo != null && chatMsg.rankDataInfo?.status == 2) {
                updatePkData(chatMsg.rankDataInfo)
            }
            // Applied even when the data status is not 2.
            handleUniteStatus(chatMsg.rankDataInfo?.unite_status)
        } else if (chatMsg.rankType == 2) { // 结束
            showResultDialog(chatMsg.rankResultBean)
        } else if (chatMsg.rankType == 3) { // 更新PK数据
            if (chatMsg.rankDataInfo != null && chatMsg.rankDataInfo?.status == 2) {
                updatePkData(chatMsg.rankDataInfo)
            }
        } else if (chatMsg.rankType == 4) { // 跟新时间
            // Resets the countdown to the sent time; it ticks only if updatePkData has already
            // created the handler.
            startCountdown(chatMsg.rankTime)
        } else if (chatMsg.rankType == 21) { //跟新用户等级
            AppGlobals.currentUser?.apply {
                if (chatMsg.rankUpdateUserBean != null) {
                    //更新的uid
                    val uid = chatMsg.rankUpdateUserBean?.uid
                    // Only the current user's entry is changed; null dan, star or grade fields
                    // keep their old values.
                    if (this.uid == uid && chatMsg.rankUpdateUserBean?.userdan != null) {
                        this.dan = chatMsg.rankUpdateUserBean?.userdan?.dan ?: this.dan
                        this.star = chatMsg.rankUpdateUserBean?.userdan?.star ?: this.star
                        this.grade = chatMsg.rankUpdateUserBean?.userdan?.grade ?: this.grade
                    }
                }
            }
        }
    }

    // 可切流(1)时打开对方主播视频
    fun handleUniteStatus(unite_status: Int?) {
        unite_status?.let {
            // Only 1 opens the video; other values and null leave it as it is, and nothing closes
            // it here.
            if (it == 1) {
                videoOpened = true
                showPkVideo()
            }
        }
    }

    fun startCountdown(time: Int) {
        // Returns while the view is not inflated, so a time sent before inflation is dropped.
        val timeTv = pkTimeText ?: return
        remainingTime = time
        timeTv.text = CommonUtils.formatSeconds(remainingTime)
        // Dropping the pending tick makes a new time replace the running count instead of adding a
        // second chain.
        timerHandler?.removeMessages(RankTimerHandler.MSG_TICK)
        timerHandler?.sendEmptyMessageDelayed(RankTimerHandler.MSG_TICK, 1_000)
    }

    fun updatePkData(data: RankDataInfo?) {
        data ?: run {
            pkViewVisible = false
            return
        }
        if (hostActivity == null || hostActivity!!.isFinishing) {
            pkViewVisible = false
            return
        }

        // Inflates lazily when chat data arrives before the initial fetch has built the view.
        if (rootView == null && pkContainer != null) {
            initPkView(data, false)
        }

        // Any status other than 2 hides the overlay but keeps the countdown, the handler and the
        // flags.
        if (data.status != 2) {
            pkViewVisible = false
            rootView?.setViewVisible(false)
            pkContainer?.setViewVisible(false)
            return
        }

        if (timerHandler == null) {
            timerHandler = RankTimerHandler()
            timerHandler?.bindManager(this)
        }

        // Seeded only once per PK; later remaintTime values are ignored here, and corrections
        // arrive through startCountdown.
        if (!countdownStarted) {
            countdownStarted = true
            startCountdown(data.remaintTime)
        }
        val guard = data.guard
        if (!isPlayLive && guard == 1) {
            rightVideoOpenImage?.setViewVisible(true)
        }

        val teamList = data.teamList
        // Exactly two teams are expected: the second one becomes anchorInfo. Any other size skips
        // all team rendering, but the overlay is still shown below.
        if (teamList?.size == 2) {
            val itemLeft = teamList[0]
            val itemRight = teamList[1]
            updateAnchorInfo(itemRight)

            val leftValue = itemLeft?.totalprice ?: 0
            val rightValue = itemRight?.totalprice ?: 0
            updateProgressWeight(leftValue, rightValue)

            pkLeftText?.text = leftValue.toString()
            pkRightText?.text = rightValue.toString()

            bottomVsLeftText?.text = itemLeft?.nickname
            bottomVsRightText?.text = itemRight?.nickname
            // anchorInfo was just updated, so the request uses the current opponent's rid; it is
            // sent on every data update.
            getAttentionStatus(anchorInfo)

            itemLeft?.apply {
                // Left isIgnis plays the top animation; otherwise the lower animation is hidden
                // only when the right side explicitly has isMisty 0.
                if (isIgnis == 1) {
                    startPropSvga(2)
                } else if (itemRight?.isMisty == 0) {
                    hidePropSvga()
                }
                if (isDouble == 1 && double_time > 0) {
                    showPropByType(3, double_time)
                } else {
                    removePropByType(3)
                }

                // The cardsafe badge is added when flagged but is never removed here; only
                // resetState and release clear the container.
                if (cardsafe == 1) {
                    showPropByType(4, 0)
                }
            }

            // Right misty plays the lower animation (type 3 goes to propSvga) and adds the misty
            // badge; otherwise both are removed.
            if (itemRight != null && itemRight.isMisty == 1) {
                startPropSvga(3)
                showPropByType(1, itemRight.misty_time)

            } else {
                hidePropSvga()
                removePropByType(1)
            }
        }
        // Broadcasts visibility true on every accepted update; resetState broadcasts false.
        val intent = Bundle()
        intent.putBoolean("is_show", true)
        AppEventBus.getInstance().post("action_pk_view_is_show", intent)
        rootView?.setViewVisible(true)
        pkContainer?.setViewVisible(true)
        pkViewVisible = true
    }

    /**
     * 获取对方主播的关注状态
     */
    private fun getAttentionStatus(anchorInfo: PKAnchorInfo?) {
        anchorInfo ?: return
        //游玩不展示关注
        if (isPlayLive) return

        HttpHelper.getInstance().requestPkAttentionStatus(S1RankManager::class.java, anchorInfo.rid, { result, message ->
            if (result != null && result.code == 200) {
                // A follow status of 0 shows the follow button and any other value hides it;
                // failures leave it unchanged.
                rankFlowImage?.setViewVisible(result.data.isFollow == 0)
            }
        }, { _, _ -> })

    }

    fun release() {
        // Cancels both HTTP tags and every pending message, and unbinds the handler so late
        // messages do nothing. It stops the animations, dismisses the dialog, empties the
        // container and zeroes the counters; after this the manager needs re-creating.
        activityRef?.clear()
        activityRef = null
        hostFragment = null
        HttpHelper.getInstance().cancelRequest(S1RankManager::class.java)
        RankHttpHelper.getInstance().cancelRequest(S1RankManager::class.java)
        timerHandler?.let {
            it.removeCallbacksAndMessages(null)
            it.clearManager()
            timerHandler = null
        }
        hideProgressSvga()
        hidePropSvga()
        hideTopPropSvga()
        if (resultDialog?.isShowing == true) {
            resultDialog?.dismiss()
        }
        resultDialog = null
        pkContainer?.removeAllViews()
        propSvga = null
        topPropSvga = null
        rankPropLayout?.removeAllViews()
        rankPropLayout = null

        rootView = null
        leftProcessText = null
        rightProcessText = null
        pkTimeLayout = null
        pkTitleText = null
        pkTimeText = null
        pkLeftText = null
        pkRightText = null
        bottomVsLeftText = null
        rankFlowImage = null
        rightVideoOpenImage = null

        pkViewVisible = false
        countdownStarted = false
        remainingTime = 0
        videoUrl = ""
        progressPercent = 50f
    }

    /**
     * Unlike release, this keeps timerHandler, resultDialog and the container's children; nulling
     * rootView makes the next updatePkData re-inflate, and initPkView then clears the old views.
     */
    fun resetState() {
        //通知PK视图隐藏
        val intent = Bundle()
        intent.putBoolean("is_show", false)
        AppEventBus.getInstance().post("action_pk_view_is_show", intent)

        if (videoOpened) {
            videoOpened = false
        }
        // Drops pending ticks and the automatic hide together.
        timerHandler?.removeCallbacksAndMessages(null)
        hidePkVideo()
        pkViewVisible = false
        countdownStarted = false
        remainingTime = 0
        videoUrl = ""
        progressPercent = 50f
        hideProgressSvga()
        hidePropSvga()
        hideTopPropSvga()
        rootView = null
        propSvga = null
        topPropSvga = null
        rankPropLayout?.removeAllViews()
        rankPropLayout = null
    }
}
