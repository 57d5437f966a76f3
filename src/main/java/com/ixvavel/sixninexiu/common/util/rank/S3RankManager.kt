/*
 * Drives a ranked PK overlay in a live room: it inflates a progress bar, bottom prop rows and a
 * task-tip layer into the host layouts, fills them from rank data, and hides them when the PK
 * ends. At construction it fetches the initial rank state, and afterwards handleMessage2 routes
 * each incoming rank chat message by rankType to team, countdown, result or animation updates.
 * updateRankData is the central path: it inflates the views on demand through initViews, attaches
 * the task layer, seeds the countdown and renders both teams. A one-second Rx interval counts the
 * PK time down, and ManagerHandler delays dismissing the result dialog and hiding the task tips.
 * release ends one PK but keeps the manager usable, while reset tears everything down, including
 * requests, handler messages and host references.
 */
package com.ixvavel.sixninexiu.common.util.rank

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.ixvavel.sixninexiu.bean.PKAttentionResult
import com.ixvavel.sixninexiu.bean.RankCardUseInfo
import com.ixvavel.sixninexiu.bean.RankDataInfo
import com.ixvavel.sixninexiu.bean.RankResultBean
import com.ixvavel.sixninexiu.bean.S2RankPropsBean
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.FrameImageView
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.runOnMainThread
import com.ixvavel.sixninexiu.view.setVisibleOrHidden as setViewShown
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.rank.RankPkResultDialog
import com.ixvavel.sixninexiu.view.rank.RankPropsLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.core.AppGlobals
import app.event.EventManager
import app.pass.view.SvgaCallbackAdapter as SVGACallbackAdapter
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * S3 排位 PK 视图与消息管理
 */
class S3RankManager(
    private val activity: Activity?,
    private var fragment: Fragment?,
    private val rootView: View?,
    private val pkLayout: RelativeLayout?,
    private val pkBottomLayout: RelativeLayout?,
    val roomId: String,
    val roomType: Int,
    val token: String?
) : View.OnClickListener {

    /**
     * Soft reference to the host activity, set only when init runs with a live activity and a
     * fragment. It is read by refActivity, isActivityGone and the team head image loads, and reset
     * clears it.
     */
    private var activityRef: SoftReference<Activity>? = null

    /**
     * True when the host fragment is MBPlayLiveFragment; fetchAttentionStatus then skips the
     * follow-state request.
     */
    private var isPlayLive = false

    // ---- PK 动画 / 任务提示 View ----
    private var frameImage: FrameImageView? = null
    /**
     * Found in rootView by initViews; showStartSvga plays the PK opening animation on it.
     */
    private var startSvgManager: PkStartSvgManagerView? = null
    /**
     * Inflated without a parent in initViews, added to rootView by updateRankData and detached
     * again in release.
     */
    private var sjTaskView: View? = null
    private var sjTaskLeftTv: TextView? = null
    private var sjTaskRightTv: TextView? = null
    /**
     * Task-tip animation view; it is hidden either by MSG_HIDE_TASK_TIPS or directly when a
     * non-auto-hide animation finishes.
     */
    private var sjTaskTipsSvga: SVGAImageView? = null

    // ---- 主播信息区（rootView 内）----
    private var liveVideoView: View? = null
    /**
     * Opponent anchor block inside rootView, filled by bindTeamAnchor from the second team.
     */
    private var pkNickLayout: View? = null
    private var pkUserIv: ImageView? = null
    private var pkNickNameTv: TextView? = null
    /**
     * Follow button for the opponent anchor; it is wired only for MBLiveChatFragment and hidden
     * once the follow request reports that the user already follows.
     */
    private var pkAttentionIv: ImageView? = null

    // ---- 进度条区（pkLayout 内）----
    private var rankLayoutView: View? = null
    /**
     * Together with rankLayoutView this marks the overlay as inflated; initViews inflates again
     * whenever either one is null.
     */
    private var bottomLayoutView: View? = null
    private var leftIv: ImageView? = null
    private var rightIv: ImageView? = null
    private var leftProcessTv: TextView? = null
    private var rightProcessTv: TextView? = null
    /**
     * Progress-bar decoration, decoded from assets by playProgressSvga and stopped and cleared by
     * releaseProgressSvga.
     */
    private var progressSvga: SVGAImageView? = null
    private var pkTimeLayout: LinearLayout? = null
    private var pkTimeTitleTv: TextView? = null
    private var countDownTv: TextView? = null
    private var pkLeftTv: TextView? = null
    private var pkRightTv: TextView? = null
    /**
     * Created lazily by the first showResult and reused afterwards; reset dismisses it and drops
     * it.
     */
    private var resultDialog: RankPkResultDialog? = null

    // ---- 道具图层（pkBottomLayout 内）----
    private var propsBgLayout: LinearLayout? = null
    /**
     * Rows of RankPropsLayout children, each keyed by a view id, so each side holds at most one
     * live view per prop type.
     */
    private var leftPropsLayout: LinearLayout? = null
    private var rightPropsLayout: LinearLayout? = null
    /**
     * Shown only while the rank data reports maxSucNums above zero.
     */
    private var winStreakTv: TextView? = null

    // ---- 状态标志 ----
    private var pkShowing = false
    /**
     * Keeps updateRankData from re-seeding the countdown on every refresh of the same PK; rankType
     * 4 messages and the task tip can still reset the time.
     */
    private var timerStarted = false
    /**
     * Makes the opening animation play once per PK; hidePkView clears it.
     */
    private var pkStartPlayed = false
    /**
     * Makes the "S3task.svga" tip play once per PK even though updateTeams runs on every team
     * update.
     */
    private var taskSvgaPlayed = false
    /**
     * Remaining PK seconds, shown by the countdown text and reduced by one on each timer tick.
     */
    private var countDownTime = 0

    /**
     * Created on the first active updateRankData; until then the delayed dismiss and hide messages
     * are silently not sent.
     */
    private var handler: ManagerHandler? = null
    private var timerDisposable: Disposable? = null
    private val TAG = S3RankManager::class.java.simpleName

    // ---- 数据 ----
    private var pkId = ""
    /**
     * Opponent stream URL built by applyDomain; while it is empty, showPkVideo does nothing.
     */
    private var videoUrl = ""
    /**
     * Left team's share of the bar in percent, kept within 25..75; the right side gets 100 minus
     * this value.
     */
    private var progressWeight = 50f
    /**
     * A single instance, overwritten by bindTeamAnchor and handed to the fragment when the
     * nickname or follow button is clicked.
     */
    private val anchorInfo = PKAnchorInfo()
    /**
     * FIFO of prop animations waiting while frameImage is busy; the frameImage onFinished callback
     * plays the next one.
     */
    private val pendingProps = LinkedList<S2RankPropsBean>()

    /**
     * Without a live activity and a fragment no initial fetch happens, and activityRef stays null.
     */
    init {
        if (activity != null && !activity.isFinishing && fragment != null) {
            activityRef = SoftReference(activity)
            isPlayLive = fragment is MBPlayLiveFragment
            fetchRankData()
        }
    }

    /**
     * Runs on the main looper and holds the manager only through a SoftReference. After
     * clearManager, or once the reference is cleared, handled messages do nothing.
     */
    class ManagerHandler : Handler(Looper.getMainLooper()) {
        companion object {
            /**
             * MSG_DISMISS_RESULT closes the result dialog and releases the PK; MSG_HIDE_TASK_TIPS
             * hides the task-tip animation.
             */
            const val MSG_DISMISS_RESULT = 2
            const val MSG_HIDE_TASK_TIPS = 8
            const val MSG_RESERVED_3 = 3
            const val MSG_RESERVED_4 = 4
            const val MSG_RESERVED_5 = 5
        }

        private var managerRef: SoftReference<S3RankManager>? = null

        fun bindManager(manager: S3RankManager) {
            this.managerRef = SoftReference(manager)
        }

        fun clearManager() {
            this.managerRef = null
        }

        override fun handleMessage(msg: Message) {
            // May be null after clearManager, in which case both branches below are skipped
            // through the safe calls.
            val manager = managerRef?.get()
            when (msg.what) {
                MSG_DISMISS_RESULT -> manager?.dismissResult()
                MSG_HIDE_TASK_TIPS -> manager?.sjTaskTipsSvga?.setVisibleOrHidden(false)
            }
        }
    }

    // ====================================================================
    // 公开接口
    // ====================================================================

    val isPkShowing: Boolean get() = pkShowing

    fun ignoreChatMessage(chatMessage: ChatMessage?) {
        if (activity != null && activity.isFinishing) return
    }

    /**
     * Lets the host override the flag; the next updateRankData or countdown end sets it again.
     */
    fun setPkShowing(showing: Boolean) {
        pkShowing = showing
    }

    fun getActivity(): Activity? = activity

    /**
     * 处理 Rank 消息
     */
    fun handleMessage2(chatMessage: ChatMessage?) {
        // Messages are dropped once the activity is finishing.
        if (activity == null || activity.isFinishing || chatMessage == null) return
        when (chatMessage.rankType) {
            // A full refresh happens only for status 2, but the video call runs for any status; it
            // has no effect until applyDomain has produced a videoUrl.
            1 -> {
                val status = chatMessage.rankDataInfo?.status
                if (status == 2) {
                    updateRankData(chatMessage.rankDataInfo)
                }
                showPkVideo()
            }
            // Final result: hides the overlay and shows the result dialog, which auto-closes after
            // 5 s.
            2 -> {
                showResult(chatMessage.rankResultBean)
            }
            // Lighter refresh for status 2: teams, scores, props and the time title, without
            // rebuilding views or re-sending the show event.
            3 -> {
                val status3 = chatMessage.rankDataInfo?.status
                if (status3 == 2) {
                    updateTeams(chatMessage.rankDataInfo.teamList)
                    updateTaskTip(chatMessage.rankDataInfo)
                }
            }
            // Countdown resync, applied only when the message's pkid matches the one stored by
            // updateRankData.
            4 -> {
                if (TextUtils.equals(chatMessage.pkid, pkId)) {
                    setCountDown(chatMessage.rankTime)
                }
            }
            // When the update concerns the current user, their dan, star and grade are updated in
            // place; each field keeps its old value when the message field is null.
            21 -> {
                val uInfo = AppGlobals.currentUser
                if (uInfo != null && chatMessage.rankUpdateUserBean != null) {
                    if (uInfo.uid == chatMessage.rankUpdateUserBean.uid) {
                        if (chatMessage.rankUpdateUserBean.userdan != null) {
                            uInfo.dan = chatMessage.rankUpdateUserBean?.userdan?.dan ?: uInfo.dan
                            uInfo.star = chatMessage.rankUpdateUserBean?.userdan?.star ?: uInfo.star
                            uInfo.grade = chatMessage.rankUpdateUserBean?.userdan?.grade ?: uInfo.grade
                        }
                    }
                }
            }
            56 -> {
                // The type field selects either a queued frame animation through playPropsAnim or
                // a task-tip animation. For "3" and "5" the task texts are hidden first, and the
                // tip hides itself right after it finishes.
                when (chatMessage.type) {
                    "1" -> playPropsAnim("s3_rank_ssbj", "https://anim.cdn.example/s3_rank_ssbj.zip")
                    "2" -> playPropsAnim("s3_rank_yxdp", "https://anim.cdn.example/s3_rank_yxdp.zip")
                    "3" -> {
                        sjTaskLeftTv?.setVisibleOrHidden(false)
                        sjTaskRightTv?.setVisibleOrHidden(false)
                        sjTaskTipsSvga?.setVisibleOrHidden(true)
                        playTaskTipsSvg("s3_rank_wlzh.svga", false)
                    }
                    "4" -> playPropsAnim("s3_rank_lzkj", "https://anim.cdn.example/s3_rank_lzkj.zip")
                    "5" -> {
                        sjTaskLeftTv?.setVisibleOrHidden(false)
                        sjTaskRightTv?.setVisibleOrHidden(false)
                        sjTaskTipsSvga?.setVisibleOrHidden(true)
                        playTaskTipsSvg("s3_rank_gld.svga", false)
                    }
                }
            }
        }
    }

    /**
     * Both branches ignore fast double clicks; follow works only from MBLiveChatFragment, while
     * the anchor info opens from either host type.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pk_attention_iv -> {
                if (CommonUtils.isFastDoubleClick()) return
                when (fragment) {
                    is MBLiveChatFragment -> (fragment as MBLiveChatFragment).pkAnchorAttention(v, anchorInfo)
                }
            }
            R.id.pk_nick_name_tv -> {
                if (CommonUtils.isFastDoubleClick()) return
                when (fragment) {
                    is MBLiveChatFragment -> (fragment as MBLiveChatFragment).showPkAnchorInfo(anchorInfo)
                    is MBPlayLiveFragment -> (fragment as MBPlayLiveFragment).showPkAnchorInfo(anchorInfo)
                }
            }
        }
    }

    /**
     * Full teardown for when the host goes away. It cancels the timer, dismisses the dialog, drops
     * the activity and fragment, and cancels every request tagged with this class. It also empties
     * the handler and drops it, so a pending auto-dismiss never fires. Unlike release it neither
     * calls hidePkView nor detaches sjTaskView from rootView.
     */
    fun reset() {
        pkId = ""
        cancelTimer()
        if (resultDialog?.isShowing == true) {
            resultDialog?.dismiss()
            resultDialog = null
        }
        activityRef?.clear()
        activityRef = null
        fragment = null
        // Requests are tagged with S3RankManager::class.java, so this cancels the pending init and
        // follow requests of any instance of this class, not just this one.
        HttpHelper.getInstance().cancelByClass(S3RankManager::class.java)
        RankHttpHelper.getInstance().cancelByClass(S3RankManager::class.java)
        // 清理 Handler
        handler?.run {
            removeCallbacksAndMessages(null)
            clearManager()
            handler = null
        }
        releaseProgressSvga()
        // Removing the inflated children and nulling rankLayoutView makes the next initViews
        // inflate fresh layouts.
        pkLayout?.removeAllViews()
        pkBottomLayout?.removeAllViews()
        rankLayoutView = null; leftProcessTv = null; rightProcessTv = null; pkTimeLayout = null
        pkTimeTitleTv = null; countDownTv = null; pkLeftTv = null; pkRightTv = null
        leftPropsLayout?.removeAllViews(); leftPropsLayout = null
        rightPropsLayout?.removeAllViews(); rightPropsLayout = null
        pkShowing = false; timerStarted = false; taskSvgaPlayed = false
        countDownTime = 0; videoUrl = ""; progressWeight = 50f
    }

    /**
     * The interval starts with zero delay, so the first tick runs at once. Cancelling first keeps
     * a single subscription; ticks are produced on the io scheduler and handled on the main
     * thread. Example: with countDownTime 3, ticks at 0 s, 1 s and 2 s show 3, 2 and 1, and the
     * tick at 3 s ends the PK view.
     */
    fun startTimer() {
        cancelTimer()
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> { tickCountDown() })
    }

    fun cancelTimer() {
        timerDisposable?.let { if (!it.isDisposed) it.dispose() }
        timerDisposable = null
    }

    // ====================================================================
    // 内部方法
    // ====================================================================

    private fun refActivity(): Activity? = activityRef?.get()

    /**
     * Returns false when no reference is held, so fetch callbacks still proceed in that case.
     */
    private fun isActivityGone(): Boolean = refActivity()?.isFinishing == true

    /**
     * Runs 5 s after a result through the handler, or from the dialog callback, and ends the PK
     * locally.
     */
    private fun dismissResult() {
        if (resultDialog?.isShowing == true) resultDialog?.dismiss()
        release()
    }

    /**
     * Ends the current PK but keeps fragment, activity reference and handler (only its messages
     * are cleared), so a later rank message can show a new PK. Clearing pkId first makes type-4
     * countdown messages carrying the old pkid stop matching.
     */
    private fun release() {
        // 标记已结束
        pkId = ""
        pendingProps.clear()
        // 释放帧动画和消息队列
        frameImage?.onRelease()
        // Also drops any pending MSG_HIDE_TASK_TIPS, since sjTaskView is detached below.
        handler?.removeCallbacksAndMessages(null)
        // 隐藏 PK 视图
        hidePkView()
        // 重置状态
        pkShowing = false; timerStarted = false; taskSvgaPlayed = false
        countDownTime = 0; videoUrl = ""; progressWeight = 50f
        // 释放资源
        releaseProgressSvga()
        // 清空视图引用
        rankLayoutView = null
        // 道具 layout 移除所有子视图
        leftPropsLayout?.removeAllViews()
        leftPropsLayout = null
        rightPropsLayout?.removeAllViews()
        rightPropsLayout = null
        // 移除 sjTaskView
        sjTaskView?.let {
            runCatching {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
            }
        }
        // Second removal straight from rootView; if the view was already detached above, it is no
        // longer a child and removeView finds nothing to remove.
        rootView?.let { root ->
            runCatching {
                if (root is ViewGroup) root.removeView(sjTaskView)
            }
        }
    }

    /**
     * Clearing pkStartPlayed lets the next PK play its opening animation again. Each host type
     * hides its own PK video, and MBPlayLiveFragment also resets its push layout.
     */
    private fun hidePkView() {
        pkStartPlayed = false
        when (fragment) {
            is MBLiveChatFragment -> (fragment as MBLiveChatFragment).hidePKVideo(null)
            is MBPlayLiveFragment -> (fragment as MBPlayLiveFragment).apply {
                this.hidePKVideoView()
                this.changePushLayoutParams(0)
            }
        }
        // Listeners of "action_pk_view_is_show" receive false here, matching the true sent at the
        // end of updateRankData.
        val bundle = Bundle().apply { putBoolean("is_show", false) }
        EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
    }

    /**
     * While time remains it shows and then decrements the value; at zero it hides every overlay
     * part, stops the timer and clears the flags. pkId and the inflated views are kept until
     * release or reset.
     */
    private fun tickCountDown() {
        if (countDownTime > 0) {
            Logger.logPrint(TAG, "updateTime  chat=  countDownTime  = $countDownTime")
            countDownTv?.text = AppUtils.formatDuration(countDownTime)
            countDownTime--
        } else {
            timerStarted = false
            pkShowing = false; taskSvgaPlayed = false
            pkNickLayout?.setVisibleOrHidden(false)
            pkLayout?.setVisibleOrHidden(false)
            pkBottomLayout?.setVisibleOrHidden(false)
            sjTaskLeftTv?.setVisibleOrHidden(false)
            sjTaskRightTv?.setVisibleOrHidden(false)
            sjTaskTipsSvga?.setVisibleOrHidden(false)
            hidePkView()
            cancelTimer()
        }
    }

    /**
     * Does nothing until initViews has found the view; decode errors are ignored and leave the bar
     * static.
     */
    private fun playProgressSvga() {
        if (progressSvga != null) {
            SVGAParser.shareParser().decodeFromAssets(
                "anim_pk_progress.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        progressSvga?.setVideoItem(videoItem)
                        progressSvga?.startAnimation()
                    }
                    override fun onError() {}
                }, null
            )
        }
    }

    private fun releaseProgressSvga() {
        // Stops and clears the animation before dropping the reference; initViews looks the view
        // up again when it re-inflates.
        progressSvga?.apply { stopAnimation(); clear() }
        progressSvga = null
    }

    /**
     * video_url wins because it is assigned last. Example: video_domain "a" plus video_flow "b"
     * gives "ab" unless video_url is non-empty. When both are empty, the previous videoUrl stays.
     */
    private fun applyDomain(domain: Domain?) {
        if (domain == null) return
        if (!TextUtils.isEmpty(domain.video_flow)) {
            videoUrl = domain.video_domain + domain.video_flow
        }
        if (!TextUtils.isEmpty(domain.video_url)) {
            videoUrl = domain.video_url
        }
    }

    // ====================================================================
    // UI 渲染
    // ====================================================================

    private fun updateTeams(teamList: java.util.ArrayList<TeamListBean>?) {
        // Works only with exactly two teams; index 0 fills the left side and index 1 the right
        // side.
        if (teamList == null || teamList.size != 2) return
        val team1 = teamList[0]; val team2 = teamList[1]
        val totalPrice1 = team1?.totalprice ?: 0L
        val totalPrice2 = team2?.totalprice ?: 0L
        // The task text is shown per side whose showSJStatus is 1, and the auto-hiding task tip
        // plays on the first such update of a PK; otherwise all task parts are hidden.
        if ((team1 != null && team1.showSJStatus == 1) || (team2 != null && team2.showSJStatus == 1)) {
            sjTaskLeftTv?.setVisibleOrHidden(team1 != null && team1.showSJStatus == 1)
            sjTaskRightTv?.setVisibleOrHidden(team2 != null && team2.showSJStatus == 1)
            sjTaskLeftTv?.text = team1?.crystalTaskDesc.toString()
            sjTaskRightTv?.text = team2?.crystalTaskDesc.toString()
            if (!taskSvgaPlayed) { taskSvgaPlayed = true; playTaskTipsSvg("S3task.svga", true) }
        } else {
            sjTaskLeftTv?.setVisibleOrHidden(false)
            sjTaskRightTv?.setVisibleOrHidden(false)
            sjTaskTipsSvga?.setVisibleOrHidden(false)
        }
        // Sets the bar from the real totals first; the hidden-score branches below may overwrite
        // it.
        updateProgress(totalPrice1, totalPrice2)
        // 左侧道具
        if (team1 != null) {
            // A card1 timer appears only for the team of this room and only when the current user
            // used the card.
            if (TextUtils.equals(team1.rid, roomId) && team1.card1 != null) {
                if (TextUtils.equals(team1.card1.card_use_id, AppGlobals.currentUser?.uid.toString())) {
                    showCardProps(leftPropsLayout, team1.card1, 1)
                }
            }
            // card2 hides the team's score. It applies when the team is not the current user's,
            // someone else used the card and time remains. The score then reads "???" and the bar
            // is set from the other team's total on both sides, which gives 50/50: totals 300 and
            // 100 become updateProgress(100, 100). Otherwise the real score is shown and any card2
            // view is removed.
            if (!TextUtils.equals(team1.uid, AppGlobals.currentUser?.uid.toString()) && team1.card2 != null
                && !TextUtils.equals(team1.card2.card_use_id, AppGlobals.currentUser?.uid.toString()) && team1.card2.diff_time > 0) {
                pkLeftTv?.text = "???"
                updateProgress(totalPrice2, totalPrice2)
                showCardProps(leftPropsLayout, team1.card2, 2)
            } else {
                pkLeftTv?.text = totalPrice1.toString()
                playPropByType(leftPropsLayout, 2)
            }
            // card4 is shown or removed only for the team whose rid is this room; a null card
            // takes the removal path in showCardProps.
            if (TextUtils.equals(team1.rid, roomId)) {
                showCardProps(leftPropsLayout, team1.card4, 4)
            }
        }
        // 右侧道具
        if (team2 != null) {
            // Mirror of the left side for the second team.
            if (TextUtils.equals(team2.rid, roomId) && team2.card1 != null) {
                if (TextUtils.equals(team2.card1.card_use_id, AppGlobals.currentUser?.uid.toString())) {
                    showCardProps(rightPropsLayout, team2.card1, 1)
                }
            }
            if (!TextUtils.equals(team2.uid, AppGlobals.currentUser?.uid.toString()) && team2.card2 != null
                && !TextUtils.equals(team2.card2.card_use_id, AppGlobals.currentUser?.uid.toString()) && team2.card2.diff_time > 0
            ) {
                // Runs after the left-side block, so when both scores are hidden this right-side
                // even split is the one that remains.
                pkRightTv?.text = "???"
                updateProgress(totalPrice1, totalPrice1)
                showCardProps(rightPropsLayout, team2.card2, 2)
            } else {
                pkRightTv?.text = totalPrice2.toString()
                playPropByType(rightPropsLayout, 2)
            }
            if (TextUtils.equals(team2.rid, roomId)) {
                showCardProps(rightPropsLayout, team2.card4, 4)
            }
        }
        // The props background is visible while either row has children and invisible (keeping its
        // space) otherwise. If a row is null, the !! throws, runCatching absorbs it, and the
        // visibility stays as it was.
        propsBgLayout?.run { runCatching { setVisibleOrInvisible(leftPropsLayout?.childCount!! > 0 || rightPropsLayout?.childCount!! > 0) } }
    }

    /**
     * An active card (diff_time > 0) adds or restarts its countdown view; a null or expired card
     * removes the view of that type.
     */
    private fun showCardProps(propsLayout: LinearLayout?, cardUseInfo: RankCardUseInfo?, typeFlex: Int) {
        if (cardUseInfo != null && cardUseInfo.diff_time > 0) {
            showPropsByType(propsLayout, typeFlex, cardUseInfo.diff_time)
        } else {
            playPropByType(propsLayout, typeFlex)
        }
    }

    /**
     * Removes the prop view with the given id from the row unless it is already in its removal
     * state; a missing view or a finishing activity does nothing.
     */
    private fun playPropAnim(parentLayout: LinearLayout?, viewId: Int) {
        if (activity == null || activity.isFinishing) return
        val rankPropsLayout = parentLayout?.findViewById<RankPropsLayout>(viewId)
        rankPropsLayout?.let {
            if (!it.isRemoveState()) it.removeFromParent()
        }
    }

    /**
     * Only types 1, 2 and 4 can be added; types 3 and 5 appear only in the removal mapping of
     * playPropByType.
     */
    private fun showPropsByType(parentLayout: LinearLayout?, typeFlex: Int, diffTime: Int) {
        when (typeFlex) {
            1 -> addPropsView(parentLayout, R.id.htsdPropsView, typeFlex, diffTime)
            2 -> addPropsView(parentLayout, R.id.cjsjPropsView, typeFlex, diffTime)
            4 -> addPropsView(parentLayout, R.id.ywpmPropsView, typeFlex, diffTime)
        }
    }

    /**
     * Each prop is 34 dp wide with wrap-content height and a 6 dp margin on its side facing the
     * centre. If a live child with the same id exists, its countdown restarts instead of adding a
     * duplicate. A new view goes to index 0 when the row already has children, and is appended
     * when the row is empty.
     */
    private fun addPropsView(parentLayout: LinearLayout?, viewId: Int, typeFlex: Int, diffTime: Int) {
        if (activity == null || activity.isFinishing || parentLayout == null) return
        var needAddNewProp = true
        val childCount = parentLayout.childCount
        val params = LinearLayout.LayoutParams(dpIntToPx(activity, 34), -2)
        if (parentLayout == leftPropsLayout) {
            params.rightMargin = dpIntToPx(activity, 6)
        } else {
            params.leftMargin = dpIntToPx(activity, 6)
        }
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parentLayout.getChildAt(i)
                if (child.id == viewId) {
                    parentLayout.findViewById<RankPropsLayout>(viewId)?.let {
                        if (!it.isRemoveState()) { needAddNewProp = false; it.startCountdown(diffTime) }
                    }
                }
            }
            if (needAddNewProp) {
                val newPropsLayout = RankPropsLayout(activity)
                newPropsLayout.setViewType(typeFlex, diffTime,  if (parentLayout == leftPropsLayout) "left" else "right")
                newPropsLayout.id = viewId
                parentLayout.addView(newPropsLayout, 0, params)
            }
        } else {
            val newPropsLayout = RankPropsLayout(activity)
            newPropsLayout.setViewType(typeFlex, diffTime, if (parentLayout == leftPropsLayout) "left" else "right")
            newPropsLayout.id = viewId
            parentLayout.addView(newPropsLayout, params)
        }
    }

    /**
     * Maps a card type to its prop view id and removes that view; types outside 1..5 are ignored.
     */
    private fun playPropByType(parentLayout:  LinearLayout?, typeFlex: Int) {
        when (typeFlex) {
            1 -> playPropAnim(parentLayout, R.id.htsdPropsView)
            2 -> playPropAnim(parentLayout, R.id.cjsjPropsView)
            3 -> playPropAnim(parentLayout, R.id.bfwlPropsView)
            4 -> playPropAnim(parentLayout, R.id.ywpmPropsView)
            5 -> playPropAnim(parentLayout, R.id.fjcyPropsView)
        }
    }

    /**
     * Left weight = left total / sum × 100, clamped to 25..75, and 50 when both totals are zero.
     * Examples: 300 vs 100 gives 75; 900 vs 100 gives 90, clamped to 75; 0 vs 0 gives 50. The two
     * text views' layout params must be ConstraintLayout params, because the weights are set as
     * chain horizontal weights.
     */
    private fun updateProgress(totalPrice1: Long, totalPrice2: Long) {
        val totalPrice = totalPrice2 + totalPrice1
        progressWeight = if (totalPrice == 0L) 50f else (totalPrice1 * 1.0f / totalPrice * 100)
        when {
            progressWeight > 75 -> progressWeight = 75f
            progressWeight < 25 -> progressWeight = 25f
        }
        val paramsLeft = leftProcessTv?.layoutParams
        val paramsRight = rightProcessTv?.layoutParams
        paramsLeft?.apply { (this as ConstraintLayout.LayoutParams).horizontalWeight = progressWeight; leftProcessTv?.layoutParams = this }
        paramsRight?.apply { (this as ConstraintLayout.LayoutParams).horizontalWeight = 100 - progressWeight; rightProcessTv?.layoutParams = this }
    }

    /**
     * Ignored until initViews has found the countdown text. Every call restarts the timer, so the
     * first tick re-shows the new value immediately.
     */
    private fun setCountDown(rankTime: Int) {
        if (countDownTv == null) return
        countDownTime = rankTime
        Logger.logPrint(TAG, "setTime  chat=  countDownTime  = $countDownTime")
        countDownTv?.text = AppUtils.formatDuration(countDownTime)
        startTimer()
    }

    // ====================================================================
    // 业务逻辑
    // ====================================================================

    private fun showResult(resultBean: RankResultBean?) {
        // Nothing happens without a live activity or a result bean; clearing timerStarted lets the
        // next PK seed its countdown.
        if (activity == null || activity.isFinishing || resultBean == null) return
        timerStarted = false
        // Each result message pushes the auto-dismiss back to 5 s. If the handler was never
        // created, no auto-dismiss is scheduled.
        handler?.removeMessages(ManagerHandler.MSG_DISMISS_RESULT)
        handler?.sendEmptyMessageDelayed(ManagerHandler.MSG_DISMISS_RESULT, 5000L)
        try {
            pkNickLayout?.setVisibleOrHidden(false)
            pkLayout?.setVisibleOrHidden(false)
            pkBottomLayout?.setVisibleOrHidden(false)
            sjTaskLeftTv?.setVisibleOrHidden(false)
            sjTaskRightTv?.setVisibleOrHidden(false)
            sjTaskTipsSvga?.setVisibleOrHidden(false)
            // An already visible dialog is left as is; the overlay is still hidden and the dismiss
            // rescheduled above.
            if (resultDialog?.isShowing == true) return
            if (resultDialog == null) {
                Logger.logMessage(TAG, "showResultDialog ")
                resultDialog = RankPkResultDialog(activity)
            }
                // Type 0 cancels the auto-dismiss and releases the PK. Type 1 with an activeUrl
                // opens that URL in the host's web dialog, then dismisses and releases; other
                // types are ignored.
                resultDialog?.setOnClickCallback(object : BaseDialog.OnClickCallback {
                    override fun onClickType(type: Int) {
                        if (type == 0) {
                            handler?.removeMessages(ManagerHandler.MSG_DISMISS_RESULT)
                            release()
                        } else if (type == 1 && !TextUtils.isEmpty(resultBean.activeUrl)) {
                            val information = ActivityInformation()
                            information.posterurl = resultBean.activeUrl
                            when (fragment) {
                                is MBPlayLiveFragment -> (fragment as MBPlayLiveFragment).showWebActivityDialog(information, false)
                                is MBLiveChatFragment -> (fragment as MBLiveChatFragment).showWebActivityDialog(information, false)
                            }
                            resultDialog?.dismiss()
                            handler?.removeMessages(ManagerHandler.MSG_DISMISS_RESULT)
                            release()
                        }
                    }
                })
            // Any exception from building or showing the dialog is swallowed by the surrounding
            // catch.
            resultDialog?.setDataInfo(resultBean)
            resultDialog?.show()
        } catch (ignored: Exception) {}
    }

    /**
     * pkStartPlayed is set only when the start view exists; the flag passed along is true only on
     * API 23+ when AppUtils.isFlatDisplay reports true.
     */
    private fun showStartSvga(teamList: java.util.ArrayList<TeamListBean>?, draw: Boolean) {
        startSvgManager?.let { view ->
            pkStartPlayed = true
            activity?.let {
                val isTaskShowing = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppUtils.isFlatDisplay(it)
                view.showS3RankPkSvga(it, "S3PKStartSvga.svga", isTaskShowing, teamList, draw, null)
            }
        }
    }

    private fun showPkVideo() {
        // Each host type has its own video call; a missing fragment or URL skips it.
        if (fragment == null || TextUtils.isEmpty(videoUrl)) return
        when (fragment) {
            is MBLiveChatFragment -> (fragment as MBLiveChatFragment).showPkVideoView(null, videoUrl, 0)
            is MBPlayLiveFragment -> (fragment as MBPlayLiveFragment).showRankPkVideoView(null, videoUrl)
        }
    }

    /**
     * Loads the named animation from the resolved remote base through downloadOrUseNetSVGA. With
     * autoHide, the tip is hidden through the handler 1 s after a failed load or 3 s after it
     * finishes; without it, the tip is hidden at once in both cases. Playback is posted with
     * runOnMainThread because it touches the view.
     */
    private fun playTaskTipsSvg(svgName: String, autoHide: Boolean) {
        val netUrl = DomainConfigManager.getInstance().resolveResourceUrl(
            "https://img.cdn.example/public/activity/2024/paragraph/liveRoom/appSvga/"
        )
        netUrl.downloadOrUseNetSVGA(svgName) { svgaEntity ->
            if (svgaEntity == null) {
                if (autoHide) {
                    handler?.removeMessages(ManagerHandler.MSG_HIDE_TASK_TIPS); handler?.sendEmptyMessageDelayed(ManagerHandler.MSG_HIDE_TASK_TIPS, 1000)
                } else {
                    sjTaskTipsSvga?.setViewShown(false)
                }
                return@downloadOrUseNetSVGA
            }
            sjTaskTipsSvga?.setCallback(object : SVGACallbackAdapter() {
                override fun onFinished() {
                    super.onFinished()
                    if (autoHide) {
                        handler?.removeMessages(ManagerHandler.MSG_HIDE_TASK_TIPS); handler?.sendEmptyMessageDelayed(ManagerHandler.MSG_HIDE_TASK_TIPS, 3000)
                    } else {
                        sjTaskTipsSvga?.setViewShown(false)
                    }
                }
            })
            runOnMainThread({
                Logger.logDebug(" isPlay onMainThread")
                sjTaskTipsSvga?.setViewShown(true)
                sjTaskTipsSvga?.setVideoItem(svgaEntity)
                sjTaskTipsSvga?.startAnimation()
            })
        }
    }

    /**
     * Keeps prop animations in arrival order. While one runs, new ones queue; if the player is
     * idle but the queue is not empty, the new one is queued behind the others and the oldest
     * plays. Example: A running, then B and C arrive → both queued; A finishes → B plays through
     * onFinished.
     */
    private fun playPropsAnim(
        type: String,
        url: String
    ) {
        Logger.logPrint(TAG, "frameImgRank?.isRunning()--${frameImage?.isRunning}")
        if (frameImage?.isRunning == true) {
            pendingProps.addLast(S2RankPropsBean(type, url))
        } else if (pendingProps.size > 0) {
            pendingProps.addLast(S2RankPropsBean(type, url))
            pendingProps.pollFirst()?.let { props ->
                frameImage?.loadPartyAnimation(props.dirName, props.url)
            }
        } else {
            frameImage?.loadPartyAnimation(type, url)
        }
    }

    // ====================================================================
    // 初始化
    // ====================================================================

    private fun fetchRankData() {
        // The request is tagged with this class so reset can cancel it. Only an active status (2)
        // builds the views with data and tries to start the video, and exceptions in the callback
        // are swallowed.
        if (TextUtils.isEmpty(roomId)) return
        RankHttpHelper.getInstance().getPkInitInfo(S3RankManager::class.java, roomId) { info: RankDataInfo? ->
            try {
                if (info == null) return@getPkInitInfo
                if (isActivityGone()) return@getPkInitInfo
                if (info.status != 2) return@getPkInitInfo
                initViews(info, true)
                showPkVideo()
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Returns early for an empty room id, for room types 18, 19 and 8, or a finishing activity.
     * Inflation happens only when the layouts are not yet inflated. The progress layout attaches
     * to pkLayout and the bottom layout to pkBottomLayout, while the task layer is inflated
     * detached.
     */
    private fun initViews(rankDataInfo: RankDataInfo?, show: Boolean) {
        try {
            if (TextUtils.isEmpty(roomId)) return
            if (roomType == 18 || roomType == 19 || roomType == 8) return
            if (activity == null || activity.isFinishing) return
            if (pkLayout != null && pkBottomLayout != null) {
                if (rankLayoutView == null || bottomLayoutView == null) {
                    pkLayout.removeAllViews()
                    pkBottomLayout.removeAllViews()
                    rankLayoutView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_rank_s3, pkLayout)
                    sjTaskView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_rank_s3_sj_task, null)
                    bottomLayoutView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_rank_s3_bottom, pkBottomLayout)

                    // Host lookups run in runCatching, so a view of an unexpected type leaves the
                    // remaining fields unset instead of failing initViews.
                    rootView?.let {
                        runCatching {
                            liveVideoView = it.findViewById(R.id.ns_live_video)
                            pkNickLayout = it.findViewById(R.id.pk_nick_layout)
                            pkUserIv = it.findViewById(R.id.pkUserIv)
                            pkNickNameTv = it.findViewById(R.id.pk_nick_name_tv)
                            pkAttentionIv = it.findViewById(R.id.pk_attention_iv)
                            startSvgManager = it.findViewById(R.id.voiceGameSvgManagerTopView)
                        }
                    }

                    // Click wiring needs a fragment; the follow button is made visible and
                    // clickable only for MBLiveChatFragment.
                    fragment?.let {
                        pkNickNameTv?.setOnClickListener(this)
                        when (it) {
                            is MBLiveChatFragment -> {
                                pkAttentionIv?.setVisibleOrHidden(true)
                                pkAttentionIv?.setOnClickListener(this)
                            }
                            else -> pkAttentionIv?.setVisibleOrHidden(false)
                        }
                    }

                    // 进度条区
                    leftIv = rankLayoutView?.findViewById(R.id.leftIv)
                    rightIv = rankLayoutView?.findViewById(R.id.rightIv)
                    leftProcessTv = rankLayoutView?.findViewById(R.id.leftProcessTv)
                    rightProcessTv = rankLayoutView?.findViewById(R.id.rightProcessTv)
                    progressSvga = rankLayoutView?.findViewById(R.id.progressSVGA)
                    pkTimeLayout = rankLayoutView?.findViewById(R.id.pkTimeLayout)
                    pkTimeTitleTv = rankLayoutView?.findViewById(R.id.pkTimeTv)
                    countDownTv = rankLayoutView?.findViewById(R.id.pkTimeCountDownTv)
                    pkLeftTv = rankLayoutView?.findViewById(R.id.pkLeftTv)
                    pkRightTv = rankLayoutView?.findViewById(R.id.pkRightTv)
                    // Each finished frame animation pulls the next queued prop from pendingProps,
                    // which keeps playPropsAnim's queue moving.
                    frameImage = rankLayoutView?.findViewById<FrameImageView>(R.id.frameImgRank)?.apply {
                        onFinished = {
                            Logger.logPrint(TAG, "frameImgRank onFinished-->${pendingProps.size}")
                            pendingProps.pollFirst()?.let { props -> frameImage?.loadPartyAnimation(props.dirName, props.url) }
                        }
                    }

                    // SJ 任务视图
                    sjTaskLeftTv = sjTaskView?.findViewById(R.id.sjTaskLeft)
                    sjTaskRightTv = sjTaskView?.findViewById(R.id.sjTaskRight)
                    sjTaskTipsSvga = sjTaskView?.findViewById(R.id.sjTaskTips)

                    // 底层道具区
                    propsBgLayout = bottomLayoutView?.findViewById(R.id.propsBgLayout)
                    leftPropsLayout = bottomLayoutView?.findViewById(R.id.rankPropLeftLayout)
                    rightPropsLayout = bottomLayoutView?.findViewById(R.id.rankPropRightLayout)
                    winStreakTv = bottomLayoutView?.findViewById(R.id.winStreakTv)

                    // 设置字体
                    val font = FontUtil.loadTypeface(activity)
                    pkLeftTv?.typeface = font
                    pkRightTv?.typeface = font
                    countDownTv?.typeface = font

                    // Stays false until updateRankData finishes rendering.
                    pkShowing = false
                    // When updateRankData calls this with show false, it continues the rendering
                    // itself; with show true, updateRankData finds rankLayoutView set and does not
                    // call initViews again.
                    if (show) {
                        updateRankData(rankDataInfo)
                    }
                    playProgressSvga()
                }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Central render path for an active PK. It inflates lazily, attaches the task layer, creates
     * the handler, seeds the countdown, fills heads, anchor and teams, then announces the overlay.
     * A null bean or finishing activity only clears pkShowing.
     */
    private fun updateRankData(rankDataInfo: RankDataInfo?) {
        if (rankDataInfo == null) {
            pkShowing = false
            return
        }
        if (activity == null || activity.isFinishing) {
            pkShowing = false
            return
        }
        if (rankLayoutView == null && pkLayout != null) {
            initViews(rankDataInfo, false)
        }
        // A non-active status hides every overlay part and resets the push layout, without
        // touching the timer or pkId.
        if (rankDataInfo.status != 2) {
            pkShowing = false; taskSvgaPlayed = false
            pkNickLayout?.setVisibleOrHidden(false)
            pkLayout?.setVisibleOrHidden(false)
            pkBottomLayout?.setVisibleOrHidden(false)
            sjTaskLeftTv?.setVisibleOrHidden(false)
            sjTaskRightTv?.setVisibleOrHidden(false)
            sjTaskTipsSvga?.setVisibleOrHidden(false)
            (fragment as? MBPlayLiveFragment)?.changePushLayoutParams(0)
            return
        }
        // Stored so type-4 messages and updateTaskTip can match their pkid against it.
        pkId = rankDataInfo.pkid.toString()
        // 添加 sjTaskView 到 rootView
        rootView?.let {
            runCatching {
                val friendLayout = it.findViewById<View>(R.id.giftDistriParent)
                if (it is RelativeLayout) {
                    val params = RelativeLayout.LayoutParams(-1, -1).apply {
                        addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video)
                        addRule(RelativeLayout.ALIGN_TOP, R.id.ns_live_video)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                    val index = it.indexOfChild(friendLayout)
                    if (index > 0) it.addView(sjTaskView, index + 1, params) else it.addView(sjTaskView, params)
                } else if (it is ConstraintLayout) {
                    val params = ConstraintLayout.LayoutParams(-1, 0).apply {
                        startToStart = 0
                        endToEnd = 0
                        bottomToBottom = R.id.rank_layout
                        topToTop = R.id.rank_layout
                        topMargin = dpIntToPx(activity, 16)
                    }
                    val index = it.indexOfChild(friendLayout)
                    if (index > 0) it.addView(sjTaskView, index + 1, params) else it.addView(sjTaskView, params)
                }
            }
        }
        // Handler 仅在首次创建
        if (handler == null) {
            // One handler for the manager's lifetime; release only clears its messages.
            handler = ManagerHandler().also { it.bindManager(this) }
        }
        // The countdown is seeded from remaintTime only once per PK; later refreshes rely on the
        // timer and on type-4 messages.
        if (!timerStarted) { timerStarted = true; setCountDown(rankDataInfo.remaintTime) }
        // 胜利次数
        if (rankDataInfo.maxSucNums > 0) winStreakTv?.text = rankDataInfo.maxSucNums.toString()
        // The win streak text is updated and shown only for counts above zero.
        winStreakTv.setVisibleOrHidden(rankDataInfo.maxSucNums > 0)
        // 初始化战队和主播信息
        val teamList = rankDataInfo.teamList
        // The opening animation needs more than 10 s left, so a PK joined near its end skips it;
        // isHead == 1 sets its draw flag.
        if (!pkStartPlayed && countDownTime > 10) showStartSvga(teamList, rankDataInfo.isHead == 1)
        if (teamList != null && teamList.size == 2) {
            val team1 = teamList[0]
            val team2 = teamList[1]
            GlideImageLoader.loadImageWithType(refActivity(), team1?.headimage, 1, leftIv)
            GlideImageLoader.loadImageWithType(refActivity(), team2?.headimage, 1, rightIv)
            // The opponent shown in the anchor block is always the second team.
            bindTeamAnchor(team2)
            updateTeams(teamList)
        }
        // 业务状态
        updateTaskTip(rankDataInfo)
        // 发布状态
        val bundle = Bundle().apply { putBoolean("is_show", true) }
        // Announces the overlay before showing it; hidePkView sends the matching false.
        EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
        pkLayout?.setVisibleOrHidden(true)
        pkBottomLayout?.setVisibleOrHidden(true)
        (fragment as? MBPlayLiveFragment)?.changePushLayoutParams(1)
        // Set last, so it reads true only after a complete render.
        pkShowing = true
    }

    /**
     * Needs a domain, since the video URL comes from it. uid and rid parse as Long, with null read
     * as "0"; any parse failure sets both to 0. It then requests the follow state and builds the
     * video URL.
     */
    private fun bindTeamAnchor(team: TeamListBean?) {
        if (team == null || team.domain == null) return
        anchorInfo.nickname = team.nickname
        try {
            anchorInfo.uid = (team.uid ?: "0").toLong()
            anchorInfo.rid = (team.rid ?: "0").toLong()
        } catch (e: Exception) {
            anchorInfo.uid = 0L
            anchorInfo.rid = 0L
        }
        pkNickLayout?.setVisibleOrHidden(true)
        pkNickNameTv?.text = truncateWithDots(team.nickname, 5)
        GlideImageLoader.loadImage(activity, team.headimage, pkUserIv)
        fetchAttentionStatus(anchorInfo)
        applyDomain(team.domain)
    }

    /**
     * Skipped for play-live hosts; the follow button stays visible only when a 200 response
     * reports isFollow == 0, and errors leave it unchanged.
     */
    private fun fetchAttentionStatus(anchorInfo: PKAnchorInfo?) {
        if (anchorInfo == null || isPlayLive) return
        HttpHelper.getInstance().getFollowData(
            S3RankManager::class.java,
            anchorInfo.rid,
            { obj: PKAttentionResult?, err: String? ->
                if (obj == null || obj.code != 200) return@getFollowData
                pkAttentionIv?.setVisibleOrHidden(obj.data.isFollow == 0)
            }, null
        )
    }

    /**
     * The time title switches when either team's card5 has status 1. The countdown resets from
     * this data only if its pkid matches the stored pkId; otherwise the title returns to the
     * normal PK label.
     */
    private fun updateTaskTip(rankDataInfo: RankDataInfo?) {
        if (rankDataInfo == null) return
        val teamList = rankDataInfo.teamList
        if (teamList != null && teamList.size == 2) {
            val team1 = teamList[0]; val team2 = teamList[1]
            if ((team1?.card5 != null && team1.card5?.status == 1) || (team2?.card5 != null && team2.card5?.status == 1)) {
                pkTimeTitleTv?.text = "绝杀倒计时"
                if (TextUtils.equals(rankDataInfo.pkid, pkId)) setCountDown(rankDataInfo.remaintTime)
            } else {
                pkTimeTitleTv?.text = "PK时间"
            }
        }
    }
}
