/*
 * Drives a ranked PK overlay inside a live room. It inflates a PK bar, a bottom card row and a
 * slay panel into host layouts, fills them from rank data, and keeps them current from chat
 * messages. An initial fetch in init, and later onRankMessage and onS2RankMessage calls, feed
 * setViewInfo, updateTeamProps and the countdown helpers, which all share the view fields, pkId,
 * countDownTime and propsQueue. Two RxJava interval streams run the PK timer and a single slay or
 * first-kill countdown, while RankHandler runs delayed hides on the main looper. clearPkState
 * resets one round; release stops timers, cancels requests and drops view references.
 */
package com.ixvavel.sixninexiu.common.util.rank

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.Domain
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.PKAttentionResult
import com.ixvavel.sixninexiu.bean.RankCardUseInfo
import com.ixvavel.sixninexiu.bean.RankDataInfo
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.S2RankPropsBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.FrameImageView
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.RankSvgDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.rank.RankAnchorInfoView
import com.ixvavel.sixninexiu.view.rank.RankFirstKillDialog
import com.ixvavel.sixninexiu.view.rank.RankPkResultDialog
import com.ixvavel.sixninexiu.view.rank.RankPropsLayout
import com.ixvavel.sixninexiu.view.setViewVisibility as setLayoutVisible
import com.ixvavel.sixninexiu.view.setViewVisibility as setViewVisible
import com.ixvavel.sixninexiu.view.truncateWithDots as truncateText
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import app.core.AppGlobals
import app.event.EventManager as EventBus
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.util.FontUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.ScreenUtil
import app.util.CommonUtils
import com.ixvavel.sixninexiu.common.util.ToastUtil

/**
 * The host fragment type decides which fragment callbacks run: MBLiveChatFragment gets PK video,
 * anchor info and click handling, and MBPlayLiveFragment gets push-layout changes. If activity is
 * null or finishing, or currentFragment is null, init stops early: nothing loads, activityRef
 * stays null and svgDialog stays null, so the animation methods do nothing.
 */
class S2RankManager(
    val activity: Activity?,
    private var currentFragment: Fragment?,
    private val rootView: View?,

    private val pkLayout: RelativeLayout?,
    private val pkBottomLayout: RelativeLayout?,

    val roomId: String,
    val roomType: Int,
    val token: String?,

) : View.OnClickListener {
    /**
     * Holds the same text as TAG, because simpleName of this class is "S2RankManager"; it is used
     * for the log lines.
     */
    private val tag = S2RankManager::class.java.simpleName
    companion object {
        const val TAG = "S2RankManager"
        /**
         * Colours the whole title prefix and the first match of pecialText in one highlight
         * colour. Example: title "A:", content "win x2", pecialText "x2" gives temp "A:win x2",
         * with spans on 0..2 and 6..8. If pecialText is not found, indexOf returns -1, setSpan
         * throws, the catch swallows it and the method returns null.
         */
        fun buildHighlightSpannable(
            title: String?,
            content: String?,
            pecialText: String?
        ): Spannable? {
            // Empty or null content yields null even when a title is given.
            if (content.isNullOrEmpty()) return null
            try {
                // The title is prepended, so title offsets start at 0 and the pecialText search
                // runs over title plus content.
                val temp = if (title.isNullOrEmpty()) content else title + content
                val ssb = SpannableString(temp)
                if (!title.isNullOrEmpty()) {
                    ssb.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDDF86")),
                        0,
                        title.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (!pecialText.isNullOrEmpty()) {
                    // Only the first occurrence is coloured; later repeats stay plain.
                    val start = temp.indexOf(pecialText)
                    ssb.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDDF86")),
                        start,
                        start + pecialText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                return ssb
            } catch (e: Throwable) {
            }
            // Reached only when a span call throws.
            return null
        }
    }

    /**
     * Created lazily on the first active round in setViewInfo. Until then the handler?. calls that
     * schedule MSG_RESULT, MSG_FIRST_KILL or MSG_SLAY_HIDE post nothing, so those auto-hides do
     * not happen.
     */
    private var handler: RankHandler? = null
    //PK信息
    private var pkLayoutView: View? = null
    /**
     * Stays non-null after clearPkState while pkLayoutView is nulled. initPkViews checks either
     * one for null, so the next round inflates again.
     */
    private var pkBottomView: View? = null
    /**
     * Looked up from rootView. Message type 50 uses its bottom edge to place the first-kill
     * dialog.
     */
    private var liveVideoView: View? = null//视频区域view

    /**
     * The views from here down to pkAttentionIv come from rootView, not from the inflated PK
     * layouts, so they may be null when the host layout lacks those ids.
     */
    private var pkNickLayout: View? = null//主播信息
    private var pkUserIv: ImageView? = null//头像
    private var pkNickNameTv: TextView? = null//昵称
    private var pkAttentionIv: ImageView? = null//关注

    private var killTimeTv: TextView? = null

    private var leftProcessTv: TextView? = null
    private var rightProcessTv: TextView? = null
    private var progressSvga: SVGAImageView? = null

    private var frameImgRank: FrameImageView? = null


    private var pkTimeLayout: LinearLayout? = null
    private var pkTimeTitleTv: TextView? = null
    private var pkCountDownTv: TextView? = null
    private var pkLeftTv: TextView? = null
    private var pkRightTv: TextView? = null
    /**
     * Set true only at the end of setViewInfo for an active round; every hide or reset path sets
     * it back to false.
     */
    private var isPkVisible = false//是否显示

    /**
     * Stops setViewInfo from reseeding the timer on repeat calls within a round. Type 4 messages
     * still resync through setCountDownTime.
     */
    private var countdownStarted = false//倒计时
    /**
     * Seconds left in the round. tickCountDown shows the value and then decrements it, and
     * reaching 0 ends the overlay.
     */
    private var countDownTime = 0//倒计时

    //卡片
    private var propsBgLayout: LinearLayout? = null
    private var rankPropLeftLayout: LinearLayout? = null
    private var rankPropRightLayout: LinearLayout? = null

    private var winStreakTv: TextView? = null
    private var inWeaknessTv: TextView? = null

    private var pkResultDialog: RankPkResultDialog? = null
    private var slayView: View? = null
    /**
     * Set before the start animation plays, so setViewInfo plays it at most once per round.
     * hidePkView resets it.
     */
    private var pkStartPlaying: Boolean = false
    private var firstKillDialog: RankFirstKillDialog? = null
    private var slayIv: ImageView? = null
    private var slayCountDownTv: TextView? = null
    private var escapeSlayTv: TextView? = null
    private var anchorInfoView: RankAnchorInfoView? = null
    private var pkStartSvgView: PkStartSvgManagerView? = null
    /**
     * A soft reference, so the manager does not keep the Activity strongly reachable.
     * isActivityGone reads it, and release clears it.
     */
    private var activityRef: SoftReference<Activity>? = null
    private var isPlayLiveFragment: Boolean = false
    private var svgDialog: RankSvgDialog? = null
    private var timerDisposable: Disposable? = null
    private var slayDisposable: Disposable? = null
    /**
     * String form of the current round's pkid. Type 4 countdown messages apply only when their
     * pkid equals it. It is empty outside a round.
     */
    private var pkId: String = ""
    /**
     * Filled by updateVideoUrl from the second team's domain and shown by showPkVideo. It is empty
     * when no usable URL arrived.
     */
    private var pkVideoUrl: String = ""
    /**
     * Left share of the progress bar in percent, kept between 25 and 75. The right bar always gets
     * 100 minus this value.
     */
    private var leftWeight: Float = 50f
    /**
     * One instance is reused for every round; setAnchorInfo overwrites its fields, and the click
     * handlers pass it to the fragment.
     */
    private val anchorInfo = PKAnchorInfo()
    /**
     * FIFO of prop animations waiting for frameImgRank. queuePropAnimation appends to it and the
     * onFinished callback set in initPkViews drains it.
     */
    private val propsQueue = LinkedList<S2RankPropsBean>()

    /**
     * return@run leaves only the run block, so an early exit skips the setup below without
     * throwing from the constructor.
     */
    init { run {
        if (activity == null || activity.isFinishing || currentFragment == null) return@run
        this.activityRef = SoftReference(activity)
        this.isPlayLiveFragment = currentFragment is MBPlayLiveFragment
        this.svgDialog = RankSvgDialog(activity)
        // The first fetch happens during construction. Its callback can arrive after release,
        // where isActivityGone returns false because activityRef was cleared.
        loadRankData()
    } }

    /**
     * Nulling the field makes playProgressSvga a no-op, and lets a late decode callback skip the
     * view until initPkViews looks it up again.
     */
    private fun releaseProgressSvga() {
        this.progressSvga?.stopAnimation()
        this.progressSvga?.clear()
        this.progressSvga = null
    }

    /**
     * Runs from RankHandler five seconds after showPkResult. It ends the round through
     * clearPkState even when the dialog is already closed.
     */
    private fun dismissPkResult() {
        if (this.pkResultDialog?.isShowing == true) {
            this.pkResultDialog?.dismiss()
        }
        clearPkState()
    }

    /**
     * Called once per second by startCountDownTimer. The first tick fires at once, so a seed of 3
     * shows 3, 3, 2, 1, and then the tick that finds 0 hides the overlay.
     */
    private fun tickCountDown() {
        if (this.countDownTime > 0) {
            LogUtil.log(tag, "updateTime  chat=  countDownTime  = ${this.countDownTime}")
            this.pkCountDownTv?.text = ScreenUtil.formatCountDown(this.countDownTime)
            this.countDownTime--
        } else {
            this.countdownStarted = false
            this.isPkVisible = false
            this.pkNickLayout?.let { setViewVisible(it, false) }
            this.pkLayout?.let { setViewVisible(it, false) }
            this.pkBottomLayout?.let { setViewVisible(it, false) }
            this.anchorInfoView?.let { setViewVisible(it, false) }
            hidePkView()
            disposeTimer()
        }
    }

    /**
     * A card with remaining time (diff_time above 0) is shown or refreshed with that many seconds.
     * A null or expired card removes its view of that type from the row.
     */
    private fun applyCardProp(
        parentLayout: LinearLayout?,
        props: RankCardUseInfo?,
        type: Int
    ) {
        // Example: diff_time 12 starts or restarts a 12 s countdown; diff_time 0 or a null card
        // hides the view.
        if ((props != null) && (props.diff_time > 0)) {
            showCardProp(parentLayout, type, props.diff_time)
        } else {
            this.hideCardProps(parentLayout, type)
        }
    }

    /**
     * Each card type has a fixed view id. A child with that id that is not in remove state gets
     * its countdown restarted. Otherwise a new RankPropsLayout, 30dp wide, is created. Nothing
     * happens once the activity is finishing or the row is null.
     */
    private fun addOrUpdateProp(parentLayout: LinearLayout?, viewId: Int, type: Int, time: Int) {
        val activity = this.activity
        if (activity != null && !activity.isFinishing && parentLayout != null) {
            val childCount = parentLayout.childCount
            val params = LinearLayout.LayoutParams(dpToPx(activity, 30), LinearLayout.LayoutParams.WRAP_CONTENT)
            // The left row puts a 6dp margin on the right side of each card, and the right row
            // puts it on the left side.
            if (parentLayout == this.rankPropLeftLayout) {
                params.rightMargin = dpToPx(activity, 6)
            } else {
                params.leftMargin = dpToPx(activity, 6)
            }
            if (childCount > 0) {
                var isAdd = 1
                for (i in 0 until childCount) {
                    val view = parentLayout.getChildAt(i)
                    // A view whose id matches but is already removing does not count, so a fresh
                    // view with the same id is added beside it.
                    if (viewId == view.id) {
                        val layout: RankPropsLayout? = parentLayout.findViewById(viewId)
                        if (layout != null && !layout.isRemoveState()) {
                            layout.startCountdown(time)
                            isAdd = 0
                        }
                    }
                }
                // When the row already has children, new cards go in at index 0, ahead of existing
                // ones.
                if (isAdd == 1) {
                    val layout = RankPropsLayout(activity)
                    layout.setViewType(type, time, if (parentLayout == this.rankPropLeftLayout) "left" else "right")
                    layout.id = viewId
                    parentLayout.addView(layout, 0, params)
                }
            } else {
                // An empty row simply appends the first card.
                val layout = RankPropsLayout(activity)
                layout.setViewType(type, time, if (parentLayout == this.rankPropLeftLayout) "left" else "right")
                layout.id = viewId
                parentLayout.addView(layout, params)
            }
        }
    }

    /**
     * Passed as the start callback of the assault animation. It sends a startAssault request for
     * this room, tagged with this class so that release can cancel it.
     */
    private fun cancelRankRequest() {
        RankHttpHelper.getInstance().startAssault(this@S2RankManager.javaClass, this@S2RankManager.roomId)
    }

    /**
     * slayDisposable is shared by every startCountDown call, so this also stops a running
     * first-kill countdown.
     */
    private fun disposeSlayCountDown() {
        slayDisposable?.dispose()
        slayDisposable = null
    }

    /**
     * Returns null after release, or when init exited early.
     */
    private fun getLiveActivity(): Activity? {
        return this.activityRef?.get()
    }

    /**
     * Skipped for MBPlayLiveFragment hosts. The follow icon is shown only when the result code is
     * 200 and isFollow is 0; it is hidden for any other isFollow value.
     */
    private fun getAttentionStatus(pkAnchorInfo: PKAnchorInfo?) {
        if ((pkAnchorInfo != null) && !isPlayLiveFragment) {
            HttpHelper.getInstance().getPkAttentionStatus(this.javaClass, pkAnchorInfo.rid, { result: PKAttentionResult?, _: String? ->
                if ((result != null) && (result.getCode() == 200)) {
                    this.pkAttentionIv?.let { setViewVisible(it, result.getData()!!.isFollow == 0) }
                }
            }, null)
        }
    }

    /**
     * Runs once, from init. Only a status of 2 builds the views and then checks isHead; other
     * statuses, null results and exceptions leave the overlay untouched.
     */
    private fun loadRankData() {
        if (TextUtils.isEmpty(this.roomId)) return
        RankHttpHelper.getInstance().getPkInitInfo(this.javaClass, this.roomId) { result: RankDataInfo? ->
            try {
                if (result != null && (!isActivityGone())) {
                    if (result.status == 2) {
                        this.initPkViews(result, true)
                        this.onHeadChanged(result.isHead)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A non-empty video_url takes priority over domain plus flow. Example: video_domain "d/",
     * video_flow "f" gives "d/f", but if video_url "u" is also set the result is "u". When both
     * are empty, the previous value is kept.
     */
    private fun updateVideoUrl(domain: Domain?) {
        if (domain == null) return
        if (!TextUtils.isEmpty(domain.video_flow)) {
            this.pkVideoUrl = domain.video_domain + domain.video_flow
        }
        if (!TextUtils.isEmpty(domain.video_url)) {
            this.pkVideoUrl = domain.video_url
        }
    }

    /**
     * pkStartPlaying is reset here, so the start animation can play again in the next round. The
     * event posted here, with is_show false, is the counterpart of the is_show true event sent
     * from setViewInfo.
     */
    private fun hidePkView() {
        this.pkStartPlaying = false
        val fragment = this.currentFragment
        if (fragment is MBLiveChatFragment) {
            fragment.hidePKVideo(null)
        } else if (fragment is MBPlayLiveFragment) {
            fragment.changePushLayoutParams(0)
        }
        val bundle = Bundle()
        bundle.putBoolean("is_show", false)
        EventBus.getInstance().post("action_pk_view_is_show", bundle)
    }

    /**
     * A null isHead, or any value other than 1, shows the PK video.
     */
    private fun onHeadChanged(isHead: Int?) {
        if (isHead == null || isHead != 1) {
            showPkVideo()
        }
    }

    /**
     * Empty roomId and room types 18, 19 and 8 never get PK views. Inflation happens only while
     * pkLayoutView or pkBottomView is null, so repeat calls within a round only hide the play-live
     * PK video view.
     */
    private fun initPkViews(rankDataInfo: RankDataInfo?, isSetViewInfo: Boolean) {
        try {
            if (TextUtils.isEmpty(roomId) || roomType == 18
                || roomType == 19 || roomType == 8
            ) {
                return
            }
            // Both host containers are emptied first, so views inflated for an earlier round do
            // not pile up.
            if (activity != null && !activity.isFinishing
                && pkLayout != null && pkBottomLayout != null
                && (pkLayoutView == null || pkBottomView == null)
            ) {
                pkLayout.removeAllViews()
                pkBottomLayout.removeAllViews()
                // inflate with a parent attaches the layout and returns the parent itself, so
                // pkLayoutView is pkLayout and the findViewById lookups below search inside it.
                pkLayoutView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_rank_s2, pkLayout)
                // Inflated without a parent. setViewInfo later attaches it to rootView, and
                // clearPkState detaches it.
                slayView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_rank_s2_slay_kill, null)
                pkBottomView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_rank_s2_bottom, pkBottomLayout)
                // Any failed lookup is swallowed, so later code must treat each of these fields as
                // possibly null.
                if (rootView != null) {
                    try {
                        liveVideoView = rootView.findViewById(R.id.ns_live_video)
                        pkNickLayout = rootView.findViewById(R.id.pk_nick_layout)//PK主播信息
                        pkUserIv = rootView.findViewById(R.id.pkUserIv)
                        pkNickNameTv = rootView.findViewById(R.id.pk_nick_name_tv)
                        pkAttentionIv = rootView.findViewById(R.id.pk_attention_iv)
                        pkStartSvgView = rootView.findViewById(R.id.voiceGameSvgManagerTopView)
                    } catch (e: Throwable) {
                    }
                }
                // Clicks are wired only for MBLiveChatFragment hosts, even though onClick also has
                // a branch for MBPlayLiveFragment.
                if (currentFragment is MBLiveChatFragment) {
                    pkNickNameTv?.setOnClickListener(this)
                    pkAttentionIv?.setOnClickListener(this)
                }
                this.killTimeTv = this.pkLayoutView?.findViewById(R.id.killTimeTv)
                this.leftProcessTv = this.pkLayoutView?.findViewById(R.id.leftProcessTv)
                this.rightProcessTv = this.pkLayoutView?.findViewById(R.id.rightProcessTv)
                this.progressSvga = this.pkLayoutView?.findViewById(R.id.progressSVGA)
                this.pkTimeLayout = this.pkLayoutView?.findViewById(R.id.pkTimeLayout)
                this.pkTimeTitleTv = this.pkLayoutView?.findViewById(R.id.pkTimeTitleTv)
                this.pkCountDownTv = this.pkLayoutView?.findViewById(R.id.pkCountDownTv)
                this.pkLeftTv = this.pkLayoutView?.findViewById(R.id.pkLeftTv)
                this.pkRightTv = this.pkLayoutView?.findViewById(R.id.pkRightTv)
                this.frameImgRank = this.pkLayoutView?.findViewById(R.id.frameImgRank)
                // Each finished animation pulls the next queued item, so queued props play one
                // after another until propsQueue is empty.
                frameImgRank?.onFinished = {
                    LogUtil.log(tag,"frameImgRank onFinished-->${propsQueue.size}")
                    val itemBean = propsQueue.pollFirst()
                    if(itemBean != null) {
                        frameImgRank?.loadPartyAnimation(itemBean.dirName,itemBean.url)
                    }
                }

                this.slayIv = slayView?.findViewById(R.id.slayIv)
                this.slayCountDownTv = slayView?.findViewById(R.id.slayCountDownTv)
                this.escapeSlayTv = slayView?.findViewById(R.id.escapeSlayTv)
                this.propsBgLayout = this.pkBottomView?.findViewById(R.id.propsBgLayout)
                this.rankPropLeftLayout = this.pkBottomView?.findViewById(R.id.rankPropLeftLayout)
                this.rankPropRightLayout = this.pkBottomView?.findViewById(R.id.rankPropRightLayout)
                this.winStreakTv = this.pkBottomView?.findViewById(R.id.winStreakTv)
                this.inWeaknessTv = this.pkBottomView?.findViewById(R.id.inWeakness)
                // The same typeface is applied to both scores and the countdown; loadTypeface may
                // return null, and that null is assigned too.
                val typeface: Typeface? = FontUtil.loadTypeface(activity)
                this.pkLeftTv?.typeface = typeface
                this.pkRightTv?.typeface = typeface
                this.pkCountDownTv?.typeface = typeface
                this.isPkVisible = false
                // setViewInfo calls back into this method with false, which avoids a loop when
                // views were missing.
                if (isSetViewInfo) this.setViewInfo(rankDataInfo)
                this.playProgressSvga()
            }
            // Runs on every call, including when inflation was skipped.
            if (currentFragment is MBPlayLiveFragment) {
                (currentFragment as MBPlayLiveFragment).hidePKVideoView()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only when the stored activity is still reachable and finishing. A cleared or
     * never-set reference returns false, so callers then go on.
     */
    private fun isActivityGone(): Boolean {
        val act = this.getLiveActivity()
        if (act != null) {
            val activity1 = this.getLiveActivity()
            if (activity1 != null && activity1.isFinishing) {
                return true
            }
        }
        return false
    }

    /**
     * While an animation runs, the request is queued at the back. When idle with a backlog, this
     * request is queued at the back and the oldest queued item plays. With an empty queue, this
     * request plays at once.
     */
    private fun queuePropAnimation(dirName: String, url: String) {
        LogUtil.log(tag,"frameImgRank?.isRunning--${frameImgRank?.isRunning}")
        if (frameImgRank?.isRunning == true) {
            propsQueue.addLast(S2RankPropsBean(dirName,url))
        } else {
            // Example: queue [A], nothing running, request B arrives: the queue becomes [A, B] and
            // A plays, so arrival order is kept.
            if(propsQueue.size > 0){
                propsQueue.addLast(S2RankPropsBean(dirName,url))
                val itemBean = propsQueue.pollFirst()
                if(itemBean != null) {
                    frameImgRank?.loadPartyAnimation(itemBean.dirName,itemBean.url)
                }
            } else {
               frameImgRank?.loadPartyAnimation(dirName,url)
            }
        }
    }


    /**
     * Ends one round without releasing the manager. Nulling pkLayoutView forces initPkViews to
     * inflate again for the next round. Removing handler messages also drops pending result,
     * first-kill and slay-hide actions.
     */
    private fun clearPkState() {
        this.pkId = ""
        disposeSlayCountDown()
        // The queue is emptied before frameImgRank is released, so a later onFinished has nothing
        // left to chain.
        propsQueue.clear()
        frameImgRank?.onRelease()
        // Removing all messages also cancels a pending MSG_RESULT, which would otherwise run
        // clearPkState a second time.
        this.handler?.removeCallbacksAndMessages(null)
        this.hidePkView()
        this.isPkVisible = false
        this.countdownStarted = false
        this.countDownTime = 0
        this.pkVideoUrl = ""
        this.leftWeight = 50.0f
        this.releaseProgressSvga()
        // The prop rows are emptied and nulled below; they are looked up again on the next
        // inflation.
        this.pkLayoutView = null
        this.rankPropLeftLayout?.removeAllViews()
        this.rankPropLeftLayout = null
        this.rankPropRightLayout?.removeAllViews()
        this.rankPropRightLayout = null

        // Casting the parent to ViewGroup can throw, and any failure is ignored.
        this.slayView?.let {
            try{
                if ((it.parent != null)) {
                    (it.parent as ViewGroup).removeView(it)
                }
            } catch (e:Throwable){}
        }
        this.anchorInfoView?.let {
            try {
                if ((it.parent != null)) {
                    (it.parent as ViewGroup).removeView(it)
                }
            } catch (e:Throwable){}
        }
        //移除旧的信息
        this.rootView?.let {
            // Also removes both views directly from rootView when it is a ViewGroup; removing a
            // view that is not a child has no effect.
            try {
                if ((it is ViewGroup)) {
                    (it as ViewGroup).removeView(anchorInfoView)
                    (it as ViewGroup).removeView(slayView)
                }
            } catch (e:Throwable){}
        }
    }

    /**
     * Views already in remove state are left to finish their own removal and are not removed
     * twice.
     */
    private fun hideCardProp(parentLayout: LinearLayout?, viewId: Int) {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            val layout: RankPropsLayout? = parentLayout?.findViewById(viewId)
            if (layout != null && !layout.isRemoveState()) {
                layout.removeFromParent()
            }
        }
    }

    /**
     * The type-to-id mapping here must match showCardProp, or a card could be shown under one id
     * and hidden under another. Types outside 1 to 5 are ignored.
     */
    private fun hideCardProps(parentLayout: LinearLayout?, type: Int) {
        when (type) {
            2 -> this.hideCardProp(parentLayout, R.id.cjsjPropsView)
            1 -> this.hideCardProp(parentLayout, R.id.htsdPropsView)
            3 -> this.hideCardProp(parentLayout, R.id.bfwlPropsView)
            4 -> this.hideCardProp(parentLayout, R.id.ywpmPropsView)
            5 -> this.hideCardProp(parentLayout, R.id.fjcyPropsView)
            else -> {
            }
        }
    }

    /**
     * Needs both a bean and a domain, otherwise nothing changes. The nickname is truncated to 5
     * characters with dots for display.
     */
    private fun setAnchorInfo(teamListBean: TeamListBean?) {
        val bean = teamListBean ?: return
        bean.domain ?: return
        anchorInfo.nickname = teamListBean.nickname

        try {
            // A missing uid or rid becomes "0". A non-numeric value sets both to 0, even if the
            // other one parsed; example: uid "12" with rid "x" gives uid 0 and rid 0.
            val uid = teamListBean.uid ?: "0"
            anchorInfo.uid = uid.toLong()
            val rid = teamListBean.rid ?: "0"
            anchorInfo.rid = rid.toLong()
        } catch (e: Exception) {
            anchorInfo.uid = 0
            anchorInfo.rid = 0
        }

        //主播信息显示
        pkNickLayout?.let { setViewVisible(it, currentFragment is MBLiveChatFragment) }
        pkNickNameTv?.text = truncateText(teamListBean.nickname, 5)

        ImageLoader.loadImage(this.activity, teamListBean.headimage, this.pkUserIv)
        getAttentionStatus(anchorInfo)
        updateVideoUrl(teamListBean.domain)
    }

    /**
     * Example: left 300, right 100 gives 300/400*100 = 75. Left 900, right 100 gives 90, clamped
     * to 75. Both 0 gives 50. The two horizontal weights always add up to 100.
     */
    private fun updateProgressWeights(totalPriceLeft: Long, totalPriceRight: Long) {
        val totalSum = totalPriceRight + totalPriceLeft
        leftWeight = if (totalSum == 0.toLong()) {
            50f
        } else {
            totalPriceLeft.toFloat() * 1.0f / totalSum * 100
        }
        if (leftWeight > 75) {
            leftWeight = 75f
        } else if (leftWeight < 25) {
            leftWeight = 25f
        }
        // The casts assume both bars sit in a ConstraintLayout. The new params are set again, so
        // the layout picks up the changed weight.
        val lp1 = leftProcessTv?.layoutParams as ConstraintLayout.LayoutParams?
        val lp2 = rightProcessTv?.layoutParams as ConstraintLayout.LayoutParams?
        lp1?.let { it.horizontalWeight = leftWeight

            leftProcessTv?.layoutParams = it
        }
        lp2?.let { it.horizontalWeight = 100 - leftWeight
            rightProcessTv?.layoutParams = it
        }
    }

    /**
     * Each type has its own view id, so cards of different types sit side by side in one row.
     */
    private fun showCardProp(parentLayout: LinearLayout?, type: Int, time: Int) {
        when (type) {
            2 -> this.addOrUpdateProp(parentLayout, R.id.cjsjPropsView, type, time)
            1 -> this.addOrUpdateProp(parentLayout, R.id.htsdPropsView, type, time)
            3 -> this.addOrUpdateProp(parentLayout, R.id.bfwlPropsView, type, time)
            4 -> this.addOrUpdateProp(parentLayout, R.id.ywpmPropsView, type, time)
            5 -> this.addOrUpdateProp(parentLayout, R.id.fjcyPropsView, type, time)
            else -> {
            }
        }
    }

    /**
     * result 1 plays the success animation, 2 plays the failure one, and any other value plays
     * nothing.
     */
    private fun playChallengeResult(result: Int) {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            if (result == 1) {
                this.playInvadeSvga("challenge_succeed.svga")
            } else if (result == 2) {
                this.playInvadeSvga("challenge_failure.svga")
            }
        }
    }

    /**
     * true hides the slay panel at once. false keeps it visible with the continue text. In both
     * cases the countdowns stop and the panel hides two seconds later through MSG_SLAY_HIDE.
     */
    private fun showSlayResult(slayResult: Boolean) {
        disposeSlayCountDown()//处理倒计时
        slayView?.let { setViewVisible(it,  if (slayResult) false else true)}
        slayCountDownTv?.let { setViewVisible(it,false)}
        killTimeTv?.let { setViewVisible(it,false)}
        escapeSlayTv?.text = if (slayResult) "段位PK结束" else "段位PK继续"
        // Removing it first keeps only the latest hide pending.
        this.handler?.removeMessages(RankHandler.MSG_SLAY_HIDE)
        // Needs the handler from setViewInfo; without it the panel stays as set here.
        this.handler?.sendEmptyMessageDelayed(RankHandler.MSG_SLAY_HIDE, 2000L)
    }

    /**
     * Returns before touching the time if the PK views are not inflated. Otherwise it seeds
     * countDownTime, shows it, and restarts the one-second timer from scratch.
     */
    private fun setCountDownTime(time: Int) {
        if (this.pkCountDownTv == null) return
        this.countDownTime = time
        LogUtil.log(tag, "setTime  chat=  countDownTime  = ${this.countDownTime}")
        this.pkCountDownTv!!.text = ScreenUtil.formatCountDown(this.countDownTime)
        this.startCountDownTimer()
    }

    /**
     * Builds or refreshes the whole overlay for one rank snapshot. A null snapshot, or a finishing
     * activity, only marks the overlay hidden. A status other than 2 hides it. Status 2 attaches
     * the slay and anchor views, starts timers and fills the teams.
     */
    private fun setViewInfo(rankDataInfo: RankDataInfo?) {
        if (rankDataInfo == null) {
            this.isPkVisible = false
        } else {
            val activity = this.activity
            if (!(activity != null && !activity.isFinishing )) {
                this.isPkVisible = false
                return
            }
            // The nested call passes false so it does not come back here; this call then goes on
            // with the freshly found views.
            if (this.pkLayoutView == null && this.pkLayout != null) this.initPkViews(rankDataInfo,
                false
            )
            // Any status other than 2 hides every surface and, for MBPlayLiveFragment hosts,
            // restores the push layout with 0.
            if (rankDataInfo.status != 2) {
                this.isPkVisible = false
                this.pkNickLayout?.let { setViewVisible(it, false) }
                this.pkLayout?.let { setViewVisible(it , false) }
                this.pkBottomLayout?.let { setViewVisible(it,false) }
                this.anchorInfoView?.let { setViewVisible(it, false) }
                val fragment = this.currentFragment
                if (fragment is MBPlayLiveFragment) {
                    fragment.changePushLayoutParams(0)
                }
            } else {
                this.pkId = "${rankDataInfo.pkid}"
                if (this.rootView != null) {
                    try {
                        val view = this.rootView.findViewById<View>(R.id.giftDistriParent)
                        // Placement depends on the root layout type. RelativeLayout and
                        // ConstraintLayout each get equal rules: 150dp wide, horizontally centred,
                        // bottom aligned with rank_layout, 38dp bottom margin.
                        if (rootView is RelativeLayout) {
                            val params = RelativeLayout.LayoutParams(dpToPx(activity, 150),
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rank_layout)
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            params.bottomMargin = dpToPx(activity, 38)
                            // The slay view goes right after giftDistriParent. An index of 0 or -1
                            // (not found) appends it at the end instead.
                            val i1 = this.rootView.indexOfChild(view)
                            if (i1 > 0) {
                                this.rootView.addView(this.slayView, i1 + 1, params)
                            } else {
                                this.rootView.addView(this.slayView, params)
                            }
                            // Only when isHead is 1 does a RankAnchorInfoView get created and
                            // inserted after ly_right_bottom, with the same 0 or -1 fallback.
                            if (rankDataInfo.isHead == 1) {
                                val i = this.rootView.indexOfChild(
                                    this.rootView.findViewById(
                                        R.id.ly_right_bottom
                                    )
                                )
                                this.anchorInfoView = RankAnchorInfoView(activity)

                                val anchorParams = RelativeLayout.LayoutParams(
                                    -2, -2)
                                anchorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                anchorParams.addRule(RelativeLayout.BELOW, R.id.rank_bottom_layout)
                                // With a win streak showing, the anchor card is pulled up 30dp.
                                // The ConstraintLayout branch does the same with translationY
                                // instead of a margin.
                                if (rankDataInfo.nowWinCount > 0) {
                                    anchorParams.topMargin = dpToPx(activity, -30)
                                }
                                if (i > 0) {
                                    this.rootView.addView(this.anchorInfoView, i + 1, anchorParams)
                                } else {
                                    this.rootView.addView(this.anchorInfoView, anchorParams)
                                }
                                this.anchorInfoView?.setDataInfo(rankDataInfo.teamList)
                            }
                        } else if (rootView is ConstraintLayout) {
                            val params = ConstraintLayout.LayoutParams(
                                dpToPx(activity,150),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.startToStart = ConstraintSet.PARENT_ID
                            params.endToEnd = ConstraintSet.PARENT_ID
                            params.bottomToBottom = R.id.rank_layout
                            params.bottomMargin = dpToPx(activity,38)
                            val i1 = this.rootView.indexOfChild(view)
                            if (i1 > 0) {
                                this.rootView.addView(slayView, i1 + 1, params)
                            } else {
                                this.rootView.addView(slayView, params)
                            }
                            if (rankDataInfo.isHead == 1) {
                                val i: Int = this.rootView.indexOfChild(
                                    this.rootView.findViewById(
                                        R.id.bv_banner
                                    )
                                )
                                this.anchorInfoView = RankAnchorInfoView(activity)

                                val anchorParams = ConstraintLayout.LayoutParams(-2, -2)
                                anchorParams.endToEnd = ConstraintSet.PARENT_ID
                                anchorParams.topToBottom = R.id.rank_bottom_layout
                                if (i > 0) {
                                    this.rootView.addView(this.anchorInfoView, i + 1, anchorParams)
                                } else {
                                    this.rootView.addView(this.anchorInfoView, anchorParams)
                                }
                                if (rankDataInfo.nowWinCount > 0) {
                                    this.anchorInfoView?.translationY =
                                        dpToPx(activity, -30).toFloat()
                                }
                                this.anchorInfoView?.setDataInfo(rankDataInfo.teamList)
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
                // The handler is bound once and then reused for later rounds.
                if (this.handler == null) {
                    this.handler = RankHandler()
                    this.handler!!.bind(this)
                }
                // Seeds the PK timer only on the first active snapshot of a round; clearPkState
                // and tickCountDown set the flag back.
                if (!this.countdownStarted) {
                    this.countdownStarted = true
                    setCountDownTime(rankDataInfo.remaintTime)
                }

                // The streak and weakness labels are only ever shown here. Right padding of 58dp
                // and 72dp keeps their numbers off the artwork; a count of 0 leaves the label as
                // it was.
                if (rankDataInfo.nowWinCount > 0) {
                    this.winStreakTv?.setPadding(0, 0, dpToPx(activity, 58), dpToPx(activity, 2))
                    this.winStreakTv?.text = rankDataInfo.nowWinCount.toString()
                    setViewVisible(this.winStreakTv, true)
                }
                if (rankDataInfo.weakStatus > 0) {
                    this.inWeaknessTv?.setPadding(0, 0, dpToPx(activity, 72), dpToPx(activity, 2))
                    this.inWeaknessTv?.text = rankDataInfo.weakStatus.toString()
                    this.inWeaknessTv?.let { setViewVisible(it,true) }
                }
                // The first-kill countdown uses the shared slayDisposable, so starting it cancels
                // a running slay countdown, and a later slay countdown cancels it.
                if (rankDataInfo.firstKillStatus == 1 && rankDataInfo.firstKillDiffTime > 0) {
                    this.startCountDown(killTimeTv, rankDataInfo.firstKillDiffTime,
                        false) { killTimeTv?.let { setViewVisible(it,false )}}
                }
                // A needPrice above 0 picks the costed slay panel; otherwise the plain seconds
                // countdown runs on killTimeTv.
                if (rankDataInfo.slayStatus == 1) {
                    if (rankDataInfo.needPrice > 0) {
                        showSlayCountDownWithCost(
                            rankDataInfo.slayKillDiffTime,
                            rankDataInfo.killedSendCost,
                            rankDataInfo.needPrice,
                            "")
                    } else {
                        showSlayCountDown(rankDataInfo.slayKillDiffTime, "")
                    }
                } else {
                    slayView?.let { setViewVisible(it,false)}
                }
                // Shown only while either the first-kill or the slay countdown has time left.
                killTimeTv?.let { setViewVisible(it, if (((rankDataInfo.firstKillStatus == 1 && (rankDataInfo.firstKillDiffTime > 0))
                            || (rankDataInfo.slayStatus == 1 && (rankDataInfo.slayKillDiffTime > 0)))){
                        true
                    } else {
                        false
                })}

                val teamList = rankDataInfo.teamList
                // The start animation needs more than 10 seconds left, so joining late in a round
                // skips it.
                if (!pkStartPlaying) {
                    if (countDownTime > 10) {
                        showPkStartSvg(teamList, rankDataInfo.isHead == 1)
                    }
                }
                // Anything other than exactly two teams skips the anchor info, scores and cards.
                // When this room is not the head, the second team entry fills the anchor info.
                if (teamList != null && teamList.size == 2) {
                    val teamListBean = teamList[1]
                    if (rankDataInfo.isHead != 1) {
                        this.setAnchorInfo(teamListBean)
                    }
                    updateTeamProps(teamList)
                }
                // Sent on every active snapshot, not only the first one.
                val bundle = Bundle()
                bundle.putBoolean("is_show", true)
                EventBus.getInstance().post("action_pk_view_is_show", bundle)
                this.pkLayout?.let { setViewVisible(it, true) }
                this.pkBottomLayout?.let { setViewVisible(it, true)  }
                val fragment = this.currentFragment
                if (fragment is MBPlayLiveFragment) {
                    fragment.changePushLayoutParams(1)
                }
                this.isPkVisible = true
            }
        }
    }

    /**
     * Team 0 drives the left side and team 1 the right. card1 shows only on the side whose rid is
     * this room, and card2 only when the current user used it. card3 goes to the opposite row and
     * card4 to the team's own row.
     */
    private fun updateTeamProps(teamList: ArrayList<TeamListBean>?) {
        if (teamList != null && teamList.size == 2) {
            val bean1 = teamList[0]
            val bean2 = teamList[1]
            val totalPriceLeft = bean1?.totalprice ?: 0L
            val totalPriceRight = bean2?.totalprice ?: 0L
            updateProgressWeights(totalPriceLeft, totalPriceRight)
            // The weights computed just above can be overwritten here when a score is masked.
            bean1?.let {
                if (TextUtils.equals(it.rid, roomId)) {
                    applyCardProp(this.rankPropLeftLayout, it.card1, 1)
                }
                if ((it.card2 != null) && TextUtils.equals(it.card2.card_use_id, "${AppGlobals.currentUser?.uid}")) {
                    applyCardProp(this.rankPropLeftLayout, it.card2, 2)
                }
                applyCardProp(this.rankPropRightLayout, it.card3, 3)
                applyCardProp(this.rankPropLeftLayout, it.card4, 4)
                // 对方使用了隐藏卡时不显示真实分数
                if (TextUtils.equals(it.uid, "${AppGlobals.currentUser?.uid}") || (it.card4 == null
                            || TextUtils.equals(it.card4.card_use_id, "${AppGlobals.currentUser?.uid}"))
                    || (it.card4.diff_time <= 0)) {
                    this.pkLeftTv?.text = totalPriceLeft.toString()
                } else {
                    // The score is masked only when card4 has time left, was used by someone else,
                    // and the team's uid is not the current user. The bar then gets equal values,
                    // 50/50, so it gives no hint of the real score.
                    this.pkLeftTv?.text = "???"
                    updateProgressWeights(totalPriceRight, totalPriceRight)
                }
            }
            bean2?.let {
                if (TextUtils.equals(it.rid, roomId)) {
                    applyCardProp(this.rankPropRightLayout, it.card1, 1)
                }
                if ((it.card2 != null) && TextUtils.equals(it.card2.card_use_id, "${AppGlobals.currentUser?.uid}")) {
                    applyCardProp(this.rankPropRightLayout, it.card2, 2)
                }
                applyCardProp(this.rankPropLeftLayout, it.card3, 3)
                applyCardProp(this.rankPropRightLayout, it.card4, 4)
                if (TextUtils.equals(it.uid, "${AppGlobals.currentUser?.uid}") || (it.card4 == null
                            || TextUtils.equals(it.card4.card_use_id, "${AppGlobals.currentUser?.uid}"))
                    || (it.card4.diff_time <= 0)) {
                    this.pkRightTv?.text = totalPriceRight.toString()
                } else {
                    this.pkRightTv?.text = "???"
                    // Same masking for the right side. Passing the left total twice again gives
                    // 50.
                    updateProgressWeights(totalPriceLeft, totalPriceLeft)
                }
            }
            // A missing prop row counts as holding no cards. The card background shows only when
            // at least one row holds a card.
            this.propsBgLayout?.let { setLayoutVisible(it, (this.rankPropLeftLayout?.childCount ?: 0) > 0
                    ||  (this.rankPropRightLayout?.childCount ?: 0) > 0) }
        }
    }

    /**
     * Does nothing until initPkViews has found the view. Decoding is asynchronous and decode
     * errors are ignored.
     */
    private fun playProgressSvga() {
        if (this.progressSvga == null) return
        // The callback reads the field again, so a view released while decoding is skipped.
        SVGAParser.shareParser().decodeFromAssets("anim_3v3_progress.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                progressSvga?.setVideoItem(videoItem)
                progressSvga?.startAnimation()
            }

            override fun onError() {
            }
        }, null)
    }

    /**
     * Hides the overlay and schedules MSG_RESULT five seconds out, which ends the round even
     * without user action. A dialog that is already showing only gets the timer rescheduled.
     */
    private fun showPkResult(resultBean: RankResultBean?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        if (resultBean == null) return
        this.countdownStarted = false
        this.handler?.removeMessages(RankHandler.MSG_RESULT)
        this.handler?.sendEmptyMessageDelayed(RankHandler.MSG_RESULT, 5000L)
        try {
            this.pkNickLayout?.let { setViewVisible(it, false) }
            this.pkLayout?.let { setViewVisible(it , false) }
            this.pkBottomLayout?.let { setViewVisible(it,false) }
            this.anchorInfoView?.let { setViewVisible(it, false) }
            if (this.pkResultDialog != null && this.pkResultDialog!!.isShowing) {
                return
            }
            // The dialog is created once and reused. Its click callback is replaced on each
            // result, so it captures the latest resultBean.
            if (this.pkResultDialog == null) {
                LogUtil.debug(tag, "showResultDialog ")
                this.pkResultDialog = RankPkResultDialog(activity)
            }
                pkResultDialog?.setOnClickCallback(object : BaseDialog.OnClickCallback {
                    override fun onClickType(type: Int) {
                        if (type == 0) {
                            handler?.removeMessages(RankHandler.MSG_RESULT)
                            clearPkState()
                        } else if (type == 1) {
                            // Button 1 does nothing when activeUrl is empty. Otherwise it opens
                            // the web activity in whichever fragment type hosts the manager,
                            // closes the dialog and ends the round.
                            if (!TextUtils.isEmpty(resultBean.activeUrl)) {
                                val information = ActivityInformation()
                                information.posterurl = resultBean.activeUrl
                                if (currentFragment is MBPlayLiveFragment) {
                                    (currentFragment as MBPlayLiveFragment).showWebActivityDialog(information, false)
                                } else if (currentFragment is MBLiveChatFragment) {
                                    (currentFragment as MBLiveChatFragment).showWebActivityDialog(information, false)
                                }
                                pkResultDialog?.dismiss()
                                handler?.removeMessages(RankHandler.MSG_RESULT)
                                clearPkState()
                            }
                        }
                    }
                })
            pkResultDialog?.setDataInfo(resultBean)
            pkResultDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Only MBLiveChatFragment hosts with a known URL show the PK video; other hosts and empty URLs
     * are ignored.
     */
    private fun showPkVideo() {
        val fragment = this.currentFragment
        if (fragment is MBLiveChatFragment && !TextUtils.isEmpty(this.pkVideoUrl)) {
            fragment.showPkVideoView(null, this.pkVideoUrl, 0)
        }
    }

    /**
     * pkStartPlaying is set even when the activity is null and nothing plays, so this round will
     * not try again.
     */
    private fun showPkStartSvg(teamList: ArrayList<TeamListBean>?, isMystery: Boolean) {
        if (this.pkStartSvgView == null) return
        pkStartPlaying = true
        //判断横竖屏
        val activity: Activity? = this.activity
        if (activity != null) {
            // Landscape counts only on API 23 and above; older devices always pass false.
            val isLandscape =
                !(Build.VERSION.SDK_INT < 23 || !ScreenUtil.isLandscape(activity))
            this.pkStartSvgView?.apply {
                showS2RankPkSvga(activity, "pkStartSvga.svga", isLandscape,
                teamList, isMystery, null)}
        }
    }

    /**
     * Emits count down to 0, one value per second, and then calls onFinish. Example: count 3 shows
     * 3, 2, 1, 0. isFormatTime picks CommonUtils formatting over a plain "Ns" label.
     */
    private fun startCountDown(
        textView: TextView?,
        count: Int,
        isFormatTime: Boolean,
        onFinish: (() -> Unit)?
    ) {
        disposeSlayCountDown()
        // take(count + 1) includes the 0 tick. The interval runs on io and the labels update on
        // the main thread.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take((count + 1).toLong())
            .map { count - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(time: Long) {
                    if (isFormatTime) {
                        textView?.text = CommonUtils.formatSecondsLong(time)
                    } else {
                        textView?.text = "${time}s"
                    }
                }

                override fun onComplete() {
                    disposeSlayCountDown()
                    onFinish?.invoke()
                }

                override fun onError(e: Throwable) {
                    disposeSlayCountDown()
                    onFinish?.invoke()
                }

                // Storing the disposable lets the next startCountDown or disposeSlayCountDown
                // cancel this run before it finishes.
                override fun onSubscribe(disposable: Disposable) {
                    slayDisposable = disposable
                }
            })
    }

    /**
     * Handles the event-style S2 messages. type picks the animation, status picks the stage, dan
     * picks the assault artwork, and result picks success or failure. Unknown types and a null
     * type do nothing.
     */
    private fun handleS2Rank(type: String?, dan: Int, result: Int, status: Int, auto: Int) {
        // Looked up again here because initPkViews may not have run yet.
        if (this.pkStartSvgView == null) {
            this.pkStartSvgView = this.rootView?.findViewById(R.id.voiceGameSvgManagerTopView)
        }
        LogUtil.log("S2RankManager", "status:$status")
        LogUtil.log("S2RankManager", "auto:$auto")
        if (type != null) {
            when (type) {
                "2023_s2_assault" -> {
                    // status 0 gives button mode 1. status 1 with auto 1, or status 1 with auto 0
                    // for a logged-in non-anchor user, gives mode 2. Anything else gives 0 and
                    // skips the assault animation. Example: status 1, auto 0, anchor user gives 0.
                    val isShowButton: Int =
                        (if ((status == 0)) 1 else if ((status == 1) && (auto == 0)
                                && (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 0)
                            || ((status == 1) && (auto == 1))
                        ) 2 else 0)
                    LogUtil.log("S2RankManager", "isShowButton:$isShowButton")
                    if (isShowButton > 0) {
                        playAssaultSvg(
                            getSvgName(dan),
                            getAgreeDrawable(dan),
                            getEvilDrawable(dan),
                            getSvgDrawable(dan),
                            isShowButton
                        ) {
                            this@S2RankManager.cancelRankRequest()
                        }
                    }
                    // status 2 plays the challenge result even when the button mode was 0.
                    if (status == 2) {
                        this.playChallengeResult(result)
                    }
                }
                "2023_s2_invade" -> {
                    if (status == 1) {
                        this.playInvadeSvga("Plane.svga")
                    }
                }
                "2023_s2_heartDemon" -> {
                    if (status == 1) {
                        this.showDemonsInvade()
                    } else if (status == 2) {
                        this.playChallengeResult(result)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Shows the slay panel with a formatted countdown and the sent-versus-needed text. The panel
     * hides when the countdown ends. A non-positive time hides it at once, and a null message
     * skips the toast.
     */
    private fun showSlayCountDownWithCost(
        slayKillDiffTime: Int,
        killedSendCost: Int,
        needPrice: Int,
        message: String?
    ) {
        if (slayKillDiffTime > 0) {
            if (message != null) {
                ToastUtil.show(message)
            }
            slayView?.let { setViewVisible(it,true)}
            slayCountDownTv?.let { setViewVisible(it,true)}
            startCountDown(slayCountDownTv, slayKillDiffTime, true) { slayView?.let { setViewVisible(it,false)} }
            escapeSlayTv?.text = "赠送${killedSendCost}/${needPrice}九币\n可逃离斩杀"
        } else {
            slayView?.let { setViewVisible(it, false)}
        }
    }

    /**
     * Uses killTimeTv with plain seconds. A non-positive time changes nothing and does not hide
     * the label.
     */
    private fun showSlayCountDown(slayKillDiffTime: Int, message: String?) {
        if (slayKillDiffTime > 0) {
            if (message != null) {
                ToastUtil.show(message)
            }
            killTimeTv?.let { setViewVisible(it,true)}
            startCountDown(killTimeTv, slayKillDiffTime, false) { killTimeTv?.let { setViewVisible(it,false)} }
        }
    }

    /**
     * The dialog is shown before the animation starts, matching the other animation methods.
     */
    private fun showDemonsInvade() {
        val activity = this.activity
        if (activity != null && !activity.isFinishing) {
            this.svgDialog?.show()
            this.svgDialog?.showDemonsInvadeSvg(activity)
        }
    }

    /**
     * dan 4 to 6 picks field2 and 7 to 8 picks field3; every other value, including 0 and
     * negatives, falls back to field1.
     */
    private fun getSvgName(dan: Int): String {
        return when (dan) {
            4, 5, 6 -> {
                "field2.svga"
            }
            7, 8 -> {
                "field3.svga"
            }
            else -> "field1.svga"
        }
    }

    private fun getEvilDrawable(level: Int): Int {
        return 0
    }

    private fun getSvgDrawable(level: Int): Int {
        return 0
    }

    fun getAgreeDrawable(level: Int): Int {
        return 0
    }

    /**
     * Skipped when the activity is null or finishing. svgDialog is null when init exited early, so
     * then nothing happens. start is handed to the dialog, which decides when to call it.
     */
    fun playAssaultSvg(
        svgName: String,
        agreeDrawable: Int,
        evilDrawable: Int,
        svgDrawable: Int,
        showButton: Int,
        start: () -> Unit
    ) {
        val activity =this.activity
        if (activity != null && !activity.isFinishing) {
            this.svgDialog?.show()
            this.svgDialog?.startAssaultSvg(
                svgName,
                agreeDrawable,
                evilDrawable,
                svgDrawable,
                showButton,
                start
            )
        }
    }

    fun playInvadeSvga(svgName: String) {
        val activity =this.activity
        if (activity != null && !activity.isFinishing) {
            this.svgDialog?.show()
            this.svgDialog?.startInvadeSvga(
                svgName
            )
        }
    }

    /**
     * Any previous timer is disposed first, so only one tick stream runs. The first tick fires at
     * once because the initial delay is 0.
     */
    fun startCountDownTimer() {
        disposeTimer()
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    tickCountDown()
                }
            })
    }

    /**
     * Safe to call repeatedly; it also clears the field when the stream is already disposed.
     */
    fun disposeTimer() {
        val disposable = this.timerDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        this.timerDisposable = null
    }

    /**
     * Stops both streams, cancels requests tagged with this class, unbinds the handler and drops
     * view references. The activity field itself stays set, so a late HTTP callback can still pass
     * its activity checks.
     */
    fun release() {
        this.pkId = ""
        disposeSlayCountDown()
        this.disposeTimer()
        // A dialog that is not showing keeps its reference here.
        if (this.pkResultDialog != null && this.pkResultDialog!!.isShowing) {
            this.pkResultDialog?.dismiss()
            this.pkResultDialog = null
        }
        if (this.firstKillDialog != null && this.firstKillDialog!!.isShowing) {
            this.firstKillDialog?.dismiss()
            this.firstKillDialog = null
        }
        this.activityRef?.clear()
        this.activityRef = null
        this.currentFragment = null
        HttpHelper.getInstance().cancelRequests(this.javaClass)
        RankHttpHelper.getInstance().cancelRequests(this.javaClass)
        if (this.handler != null) {
            this.handler?.removeCallbacksAndMessages(null)
            this.handler?.unbind()
            this.handler = null
        }
        this.releaseProgressSvga()
        this.pkLayout?.removeAllViews()
        this.pkBottomLayout?.removeAllViews()
        this.pkLayoutView = null
        this.leftProcessTv = null
        this.rightProcessTv = null
        this.pkTimeLayout = null
        this.pkTimeTitleTv = null
        this.pkCountDownTv = null
        this.pkLeftTv = null
        this.pkRightTv = null
        this.rankPropLeftLayout?.removeAllViews()
        this.rankPropLeftLayout = null
        this.rankPropRightLayout?.removeAllViews()
        this.rankPropRightLayout = null
        this.isPkVisible = false
        this.countdownStarted = false
        this.countDownTime = 0
        this.pkVideoUrl = ""
        this.leftWeight = 50.0f
    }

    /**
     * Routes rank chat messages by rank type. The activity must be alive and the message non-null.
     * Types not listed below are ignored.
     */
    fun onRankMessage(message: ChatMessage?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        if (message == null) return
        when (message.getRankType()) {
            // Only a status 2 snapshot rebuilds the overlay, but the head check runs for any
            // snapshot and can show the PK video.
            1 -> {
                val openRankDataInfo = message.getRankDataInfo()
                if (openRankDataInfo != null && openRankDataInfo.status == 2) {
                    this.setViewInfo(openRankDataInfo)
                }
                this.onHeadChanged(message.getRankDataInfo()?.isHead)
            }
            2 -> {
                this.showPkResult(message.getRankResultBean())
            }
            3 -> {
                val updateRankDataInfo = message.getRankDataInfo()
                if (updateRankDataInfo?.status == 2) {
                    this.updateTeamProps(updateRankDataInfo.teamList)
                }
            }
            // A countdown resync for another pkid is ignored, so stale rounds cannot move the
            // timer.
            4 -> {
                if (TextUtils.equals(message.getPkid(), this.pkId)) {
                    this.setCountDownTime(message.getRankTime())
                }
            }
            // Updates the logged-in user's dan, star and grade only when the uids match and
            // userdan is present.
            21 -> {
                if ( AppGlobals.currentUser == null || message.getRankUpdateUserBean() == null) return
                if ( AppGlobals.currentUser?.uid == message.getRankUpdateUserBean()?.uid
                    && message.getRankUpdateUserBean()?.userdan != null
                ) {
                    AppGlobals.currentUser?.dan = (message.getRankUpdateUserBean()?.userdan!!.dan)
                    AppGlobals.currentUser?.star = (message.getRankUpdateUserBean()?.userdan!!.star)
                    AppGlobals.currentUser?.grade = (message.getRankUpdateUserBean()?.userdan!!.grade)
                }
            }
            // Types 60 and 50 both stop the shared countdown and hide its label.
            60 -> {
                disposeSlayCountDown()
                killTimeTv?.let { setViewVisible(it,false)}
            }
            50 -> {
                disposeSlayCountDown()
                killTimeTv?.let { setViewVisible(it,false)}
                // post defers the work until after layout, so getBottom returns the placed
                // position. No dialog is built when liveVideoView is null.
                liveVideoView?.post {
                    val bottom:Int? =liveVideoView?.getBottom()
                    firstKillDialog = bottom?.let {
                        RankFirstKillDialog(activity,
                                it, message.getS2RankFirstKillBean())
                    }
                    firstKillDialog?.show()
                }
                // The dialog closes after three seconds; removing the message first keeps only the
                // latest one pending.
                this.handler?.removeMessages(RankHandler.MSG_FIRST_KILL)
                this.handler?.sendEmptyMessageDelayed(RankHandler.MSG_FIRST_KILL, 3000L)
            }
            51 -> {
                this.showSlayResult(true)
            }
            // Types 52 to 54 are wrapped in try/catch, so a failing update leaves the panel as it
            // was.
            52 -> {
                val bean = message.getS2RankSlayKillBean()
                if (bean != null) {
                    try {
                        this.showSlayCountDown(bean.slayKillDiffTime, bean.message)
                    } catch (e: Throwable) {
                    }
                }
            }
            53 -> {
                val bean = message.getS2RankSlayKillBean()
                if (bean != null) {
                    try {
                        this.showSlayCountDownWithCost(bean.slayKillDiffTime, bean.killedSendCost,
                            bean.needPrice, bean.message)
                    } catch (e: Throwable) {
                    }
                }
            }
            // Only refreshes the sent-versus-needed text; the countdown is not restarted.
            54 -> {
                val bean = message.getS2RankSlayKillBean()
                if (bean != null) {
                    try {
                        escapeSlayTv?.setText("赠送${bean.killedSendCost}/${bean.needPrice}九币\n可逃离斩杀")
                    } catch (e: Throwable) {
                    }
                }
            }
            55 -> {
                this.showSlayResult(false)
            }
            56 -> {
                // type strings "1" to "5" each map to one prop animation directory and archive.
                // They go through queuePropAnimation, so bursts play in order.
                val type = message.getType() ?: return
                when (type) {
                    "1" -> {
                        queuePropAnimation("s2_rank_htsd", "https://static.example/s2_rank_htsd.zip")
                    }
                    "2" ->
                        queuePropAnimation("s2_rank_cjsj", "https://static.example/s2_rank_cjsj.zip")
                    "3" ->
                        queuePropAnimation("s2_rank_bfwl", "https://static.example/s2_rank_bfwl.zip")
                    "4" ->
                        queuePropAnimation("s2_rank_yupm", "https://static.example/s2_rank_yupm.zip")
                    "5" ->
                        queuePropAnimation("s2_rank_fjcy", "https://static.example/s2_rank_fjcy.zip")
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Thin guard over handleS2Rank: it returns when the activity is gone or the message is null.
     */
    fun onS2RankMessage(
        chatMsg: ChatMessage?
    ) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        if (chatMsg != null) {
            handleS2Rank(
                chatMsg.getS2RankType(),
                chatMsg.dan,
                chatMsg.result,
                chatMsg.status,
                chatMsg.auto
            )
        }
    }

    /**
     * isFastClick guards both branches against repeated taps. The play-live branch opens the
     * contribution view only for a parsed uid above 0.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pk_attention_iv -> {
                v?:return
                if (ClickUtil.isFastClick()) return
                val fragment = this.currentFragment
                fragment?.let {
                    if (it is MBLiveChatFragment) {
                        it.pkAnchorAttention(v, this.anchorInfo)
                    }
                }
            }
            R.id.pk_nick_name_tv -> {
                if (ClickUtil.isFastClick()) return
                val fragment = this.currentFragment
                fragment?.let {
                if ((fragment is MBLiveChatFragment)) {
                    fragment.showPkAnchorInfo(this.anchorInfo)
                } else if (fragment is MBPlayLiveFragment) {
                    if ((this.anchorInfo.uid > 0L)) {
                        fragment.setContributionTopUser(this.anchorInfo.uid.toString())
                    }
                }
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs on the main looper. A soft reference to the manager means queued messages do nothing
     * after unbind or once the manager is collected.
     */
    class RankHandler : Handler(Looper.getMainLooper()) {

        companion object{
            const val MSG_RESULT: Int = 2
            const val MSG_TYPE_3: Int = 3
            const val MSG_TYPE_4: Int = 4
            const val MSG_TYPE_5: Int = 5
            const val MSG_FIRST_KILL: Int = 6
            const val MSG_SLAY_HIDE: Int = 7
        }
        private var reference: SoftReference<S2RankManager>? = null
        fun unbind() {
            this.reference = null
        }

        fun bind(s1RankManager: S2RankManager) {
            this.reference = SoftReference(s1RankManager)
        }

        /**
         * A null manager turns every handled message into a no-op; unknown codes are ignored.
         */
        override fun handleMessage(msg: Message) {
            val manager: S2RankManager? = reference?.get()
            when (msg.what) {
                MSG_RESULT ->
                    manager?.dismissPkResult()
                MSG_FIRST_KILL -> {
                    val dialog = manager?.firstKillDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                MSG_SLAY_HIDE -> {
                    manager?.slayView?.let { setViewVisible(it,false) }
                }
                else -> Unit
            }
        }
    }
}
