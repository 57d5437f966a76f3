/*
 * Runs the PK battle panel of a live room. It inflates a per-`layoutId` layout into
 * `pkChatModeRootView` and a task-tip strip into `rankBottomLayout`. It binds up to six anchor
 * slots and draws the score bar, the countdowns and the result animations. Data arrives through
 * the `PkCallback` overrides and through `PkModeHandler` messages on the main looper. `onPkData`
 * must run before any view exists, because it is the only path that inflates. The handler also
 * drives two self-rescheduling one-second ticks: `MSG_UPDATE_TIME` during the battle, and
 * `MSG_TICK_PUNISH` once results are in. The second tick ends in `onPkStart`, which tears
 * everything down through `resetPkView`. `release` must be the last call.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorTask
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.bean.PKResult
import com.ixvavel.sixninexiu.bean.PkUpDateData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.pk.PkChatModeUserLayout
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.NumberScrollView
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setGoneAll
import com.ixvavel.sixninexiu.view.setVisibleAll
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.bugly.crashreport.CrashReport
import app.span.buildSpannableString
import app.fragment.PkCallback
import app.core.AppGlobals
import app.event.EventManager
import app.util.AppUtils
import app.util.BaseBroadcastReceiver
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.FontUtil
import app.util.LivePkView
import app.util.Logger
import app.util.ViewUtils
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * 新对战模式管理
 */
class NewPkModeManager(
        var mContext: Activity?,
        var parentFragment: LivePkView?,
        var rootView: View?,
        var roomInfo: RoomInfo?,
        var svgManagerView: PkStartSvgManagerView?,
        var isRegimentPk: Int = -1
) : PkCallback,
        View.OnClickListener,
        BaseBroadcastReceiver() {

    /**
     * Loaded through `FontUtil` on the first successful inflate and then reused for the score and
     * time texts; `release` nulls it.
     */
    private var typeface: Typeface? = null
    /**
     * Set to 1 by `onPkData` for states "2"/"3", and also unconditionally by `refreshScoreBar`,
     * `setProgressBar`, `updateCountdown` and `showPunishCountdown`. Only `resetPkView` puts it
     * back to 0. `resetPkView` reads it to decide whether to undo the container shift, and
     * `onClick` only opens the rules page while it is 1.
     */
    private var pkState = 0    //pk状态 0 未开始 1 进行中
    private var incrTime = 0   //pk已进行的时间
    /**
     * Seconds shown in the battle countdown. `updateCountdown` lowers it by one per tick outside
     * pure mode and stops ticking once it is negative.
     */
    private var remainTime = 0     //pk剩余时间
    /**
     * Seconds of the post-result countdown. `showPunishCountdown` lowers it per tick outside pure
     * mode and tears the PK down once it goes below zero.
     */
    private var punishTime = 0 //pk惩罚的时间
    /**
     * Taken from server data only when `parentFragment` is not an `MBPlayLiveFragment`. When it is
     * 1, the result animations, contribution bar and attack animation are skipped, and both timers
     * show `incrTime` counting up instead of counting down.
     */
    private var pureMode = 0 //是否是主播连线模式
    private var showPkPieces = 0 //进度条是否展示贡献值
    /**
     * The score of the current room's side, not necessarily group A: the update paths swap the
     * server's A/B scores when this room is in group B, so the left side of the bar is always this
     * room's.
     */
    private var groupAScore = 0L //a组分数
    private var groupBScore = 0L //b组分数
    private var isGroupPk = false//是否是战队PK
    /**
     * Starts at -1 so the first `inflatePkLayout` always inflates. Afterwards a different id
     * forces a re-inflate.
     */
    private var layoutId = -1//卡片样式id
    /**
     * Seeded from `WindowManagerConfig` at construction. Updated through
     * `applyFoldState`/`refreshFoldState` and by each `applyFoldParams` call.
     */
    private var isFoldDisplay = WindowManagerConfig.getInstance().isFlat//是否是折叠屏并且展开状态
    /**
     * When 1, the last ten seconds of the battle countdown switch to the kill-shot title,
     * background and tip icon in `updateCountdown`.
     */
    private var showKoStatus = 0//绝杀时刻状态 1: 开启

    private var parentView: View? = null //pk布局
    private var bottomLayoutView: View? = null //底部提示布局

    private var processGroup: Group? = null
    private var bottomTipsView: View? = null
    private var propsProgressSvga: SVGAImageView? = null
    /**
     * Progress-bar animation found in the inflated layout. It is hidden while the attack animation
     * plays and restored when the countdown ends.
     */
    var progressSvga: SVGAImageView? = null
    private var progressAttackSvga: SVGAImageView? = null
    /**
     * Created in `attachSvgContainer` rather than taken from the inflated layout, so it survives
     * re-inflation. It is constrained to `progressGuideline`, so it moves with the boundary of the
     * score bar.
     */
    private var guidelineSvga: SVGAImageView? = null
    private var pkIcon: ImageView? = null
    private var tipIcon: ImageView? = null
    private var leftResultImage: ImageView? = null
    private var rightResultImage: ImageView? = null
    private var timeText: TextView? = null
    private var pkLeftTv: TextView? = null
    private var pkRightTv: TextView? = null
    private var leftProcessTv: TextView? = null
    private var rightProcessTv: TextView? = null
    private var titleText: TextView? = null
    private var timeLayout: View? = null
    private var hangUpTv: TextView? = null //挂榜取关按钮
    private var challengeTextView: RoundTextView? = null  //加成挑战
    private var pkLayoutContainer: ConstraintLayout? = null
    private var tipsBgView: RoundTextView? = null    //对战tips背景
    private var tipsGuideline: Guideline? = null    //任务进度指示器
    /**
     * Also created in `attachSvgContainer`. `setProgressBar` moves it to the clamped score
     * percentage, and reset/release put it back at 0.5.
     */
    private var progressGuideline: Guideline? = null //进度条指示器
    /**
     * Cached on the first `setProgressBar` call and then reused for every later bar update.
     */
    private var leftProcessParams: ConstraintLayout.LayoutParams? = null
    private var rightProcessParams: ConstraintLayout.LayoutParams? = null
    private var tipsInfoLayout: LinearLayout? = null    //tips布局
    internal var tipsPrefixTv: TextView? = null
    private var tipsSuffixTv: TextView? = null
    private var numberScrollView: NumberScrollView? = null
    private var pkContainer: FrameLayout? = null
    /**
     * Both are looked up once from `rootView` at construction. `inflatePkLayout` inflates nothing
     * unless both were found.
     */
    private var pkChatModeRootView: RelativeLayout? = rootView?.findViewById(R.id.pkChatModeRootView)
    private var rankBottomLayout: RelativeLayout? = rootView?.findViewById(R.id.rank_bottom_layout)

    /**
     * The task currently shown in the bottom tips. `TaskStartCountDown` stops updating text once
     * `resetPkView` clears it.
     */
    internal var anchorTask: AnchorTask? = null
    /**
     * Set by `TaskStartCountDown.onSubscribe`. It is disposed before any new countdown starts, on
     * time-less tasks, on reset and on release, so at most one countdown writes to the tips.
     */
    internal var mCountdownDisposable: io.reactivex.disposables.Disposable? = null
    internal var pageIndex: Int = 1

    /**
     * True only when this room won. For group PK it also requires this room to be the top scorer.
     * Together with `flashCount` and the fragment type, it gates the hang-up button.
     */
    private var isWinner = false
    /**
     * Counts punish ticks since the last reset. The hang-up button may appear only after more than
     * ten ticks.
     */
    private var flashCount = 0

    /**
     * Slots are filled by position: `pkAnchorList[0]` goes to `userLayout1`, and so on. Anchors
     * after the sixth are never bound, and a slot missing from the inflated layout stays null.
     */
    private var userLayout1: PkChatModeUserLayout? = null
    private var userLayout2: PkChatModeUserLayout? = null
    private var userLayout3: PkChatModeUserLayout? = null
    private var userLayout4: PkChatModeUserLayout? = null
    private var userLayout5: PkChatModeUserLayout? = null
    private var userLayout6: PkChatModeUserLayout? = null

    /**
     * One-shot guard so the start animation plays once per PK. `resetPkView` clears it.
     */
    private var startSvgPlayed = false //是否已经播放过开始SVGA

    /**
     * One-shot guard so the win/lose/draw animation plays once per PK, even though both the result
     * push and state-"3" data can trigger it.
     */
    private var resultShown = false // 是否已经展示过结果动画

    /**
     * Messages sent here run on the main looper. `release` clears its back-reference and sets it
     * to null, and several paths fall back to `onPkStart` when it is null.
     */
    internal var handler: PkModeHandler? = PkModeHandler(this)
    /**
     * Replaced with `pkData.user` itself, not a copy, by `onPkData`, `updateAnchorValue` and
     * `updateCenterAnchor`. `clear()` here therefore also empties that `PKData`'s list.
     */
    private var pkAnchorList = mutableListOf<PKAnchorInfo>()
    private var pkType = -1

    /**
     * The SVGA container must be attached before any task data arrives. The task request is
     * asynchronous, and its callback only shows tips if the bottom views have already been
     * inflated.
     */
    init {
        attachSvgContainer()
        getAnchorTask()
    }

    /**
     * 结算PK
     */
    private fun settlePkResult() {
        roomInfo?.let { r ->
            //获取当前主播的结果
            var result = 0
            // The result stays 0, which falls into the draw branch, when the current room is not
            // in the list.
            if (pkAnchorList.size > 0) {
                for (pkAnchorInfo in pkAnchorList) {
                    if (pkAnchorInfo.rid == r.rid.toLong()) {
                        result = pkAnchorInfo.result
                        break
                    }
                }
            } else {
                // With no anchors there is nothing to settle, so the PK is torn down and nothing
                // more runs.
                onPkStart()
                return
            }
            //重置胜利标记
            isWinner = false
            // When contribution values are hidden, or in pure mode, only the top scorer gets the
            // result emoji on its slot.
            if (showPkPieces == 0 || pureMode == 1) {
                markResultEmoji(getTopScoreRid().toString())
            }

            //展示对战结果动画
            if (!resultShown && pureMode != 1) {
                // The guard is set before the animation starts, so a later state-"3" refresh or a
                // repeated result push does not replay it.
                resultShown = true
                when (result) {
                    1//胜利
                    -> {
                        isWinner = true
                        showStartPkSvga("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/",
                                "new_pk_result_win.svga")
                        // The win/lose emoji over the bar plays only when contribution values are
                        // shown. The empty branch covers the hidden case.
                        if (showPkPieces == 0 || pureMode == 1) {
                        } else {
                            showResultEmojiSvga(true)
                        }
                    }

                    2 -> { //失败
                        showStartPkSvga("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/",
                                "new_pk_result_lose.svga")
                        if (showPkPieces == 0 || pureMode == 1) {
                        } else {
                            showResultEmojiSvga(false)
                        }
                    }

                    else -> { //平局
                        // In a draw no emoji is shown, so any emoji left over the bar is hidden.
                        guidelineSvga?.run {
                            setVisibleOrHidden(false)
                        }
                        showStartPkSvga("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/",
                                "new_pk_result_draw.svga")
                    }
                }
            }
            // Switches from the battle tick to the punish tick. Any pending `MSG_TICK_PUNISH` is
            // dropped before one is sent, so only one punish chain runs, and the battle countdown
            // is cancelled. With no handler (after `release`) the PK is torn down instead.
            handler?.let {
                it.removeMessages(PkModeHandler.MSG_TICK_PUNISH)
                it.sendEmptyMessage(PkModeHandler.MSG_TICK_PUNISH)
                it.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
            } ?: kotlin.run { onPkStart() }
        }
    }

    /**
     * 开始任务倒计时
     */
    private fun taskStartCountDown(task: AnchorTask) {
        // Cancels the pending auto-hide of the tips and any previous countdown before starting a
        // new one. Without this, two countdowns would overwrite `tipsPrefixTv` in turn.
        handler?.removeMessages(PkModeHandler.MSG_HIDE_TIPS)
        mCountdownDisposable?.dispose()
        mCountdownDisposable = null
        // `TaskStartCountDown` stores its disposable through `onSubscribe`, which is how the next
        // call or a reset can stop it.
        AppUtils.startCountdown(task.time, TaskStartCountDown(this, task))
    }

    /**
     * 加成挑战Tips
     */
    private fun createChallengeTextView(): RoundTextView? {
        // Builds the pill-shaped label that `showStartPkSvga` overlays during the start animation.
        // It is kept in `challengeTextView` so the finish callback can detach it.
        challengeTextView = RoundTextView(mContext)
        challengeTextView?.setTextColor(Color.WHITE)
        challengeTextView?.setTextSize(12f)
        challengeTextView?.getDelegate()?.setCornerRadius(15)
        challengeTextView?.getDelegate()?.setBackgroundColor(Color.parseColor("#80000000"))
        challengeTextView?.setPadding(dpIntToPx(mContext, 8), dpIntToPx(mContext, 2), dpIntToPx(mContext, 8), dpIntToPx(mContext, 2))
        return challengeTextView
    }

    /**
     * 获取对战任务数据
     */
    private fun getAnchorTask() {
        // A missing `roomInfo` sends room id 0.
        val roomId: Int = roomInfo?.rid?.toInt() ?: 0
        // Only `isRegimentPk == 0` uses the plain task endpoint. Any other value, including the
        // constructor default -1, requests the regiment task. Requests are tagged with this class
        // so `release` can cancel them with `cancelByClass`.
        if (isRegimentPk == 0) {
            NewPkHttpManager.getInstance().getAnchorTask(NewPkModeManager::class.java, roomId) {
                // A null response leaves any current task unchanged.
                if (it != null) {
                    anchorTask = it
                    showAnchorTask()
                }
            }
        } else {
            NewPkHttpManager.getInstance().getRegimentAnchorTask(NewPkModeManager::class.java, roomId) {
                if (it != null) {
                    anchorTask = it
                    showAnchorTask()
                }
            }
        }
    }

    /**
     * 请求PK关注状态
     */
    private fun getAttentionStatus(pkAnchorInfo: PKAnchorInfo?, index: Int) {
        pkAnchorInfo ?: return
        // The index is the anchor's position in `pkAnchorList`, which matches the slot numbering
        // used by `bindUserLayouts`.
        HttpHelper.getInstance().getFollowData(NewPkModeManager::class.java, pkAnchorInfo.rid, { result, _ ->
            result?.apply {
                // Only a 200 code updates a slot. Indexes above 5 have no slot and are ignored.
                if (code == 200) {
                    val isFollow = data.isFollow
                    when (index) {
                        0 -> {
                            userLayout1?.setFlowState(isFollow)
                        }

                        1 -> {
                            userLayout2?.setFlowState(isFollow)
                        }

                        2 -> {
                            userLayout3?.setFlowState(isFollow)
                        }

                        3 -> {
                            userLayout4?.setFlowState(isFollow)
                        }

                        4 -> {
                            userLayout5?.setFlowState(isFollow)
                        }

                        5 -> {
                            userLayout6?.setFlowState(isFollow)
                        }
                    }
                }
            }
        }, null)
    }

    /**
     * 获取对战过程中分数最高主播id
     */
    private fun getTopScoreRid(): Long {
        // Finds the highest `totalprice` and returns 0 on an empty list. Null prices count as 0.
        var anchor: PKAnchorInfo? = null
        var topScore = 0L
        if (pkAnchorList.isNotEmpty()) {
            anchor = pkAnchorList[0]
            val score = anchor.totalprice?.toLong() ?: 0L
            topScore = score
            // The comparison is strict, so the earliest anchor wins ties: with scores [300, 500,
            // 500] the second anchor's rid is returned. For a single anchor the range 1..0 is
            // empty.
            for (index in 1..(pkAnchorList.size - 1)) {
                val pkAnchorInfo = pkAnchorList[index]
                val tempScore = pkAnchorInfo.totalprice?.toLong() ?: 0L
                if (topScore < tempScore) {
                    anchor = pkAnchorInfo
                    topScore = tempScore
                }
            }
        }
        return anchor?.rid ?: 0L
    }

    /**
     * 展示战队PK结果
     *
     * @param isRefresh true 动态更新 false 推送展示结果
     */
    private fun groupPkResult(aResult: Int, bResult: Int, isRefresh: Boolean) {
        // Both result images come from the inflated layout, so nothing is shown before the first
        // inflate.
        if (leftResultImage == null || rightResultImage == null) return
        var groupName = ""
        // The group of the current room picks which side's result applies. If the room is not
        // found, the name stays empty and the result falls to the draw branch.
        for (pkAnchorInfo in pkAnchorList) {
            if (roomInfo?.rid?.toLong() == pkAnchorInfo.rid) {
                groupName = pkAnchorInfo.group
                break
            }
        }
        var result = 0
        result = if (TextUtils.equals(groupName, "A")) {
            aResult
        } else if (TextUtils.equals(groupName, "B")) {
            bResult
        } else {
            0
        }
        //不展示贡献值时标记分数最高的主播
        if (showPkPieces == 0 || pureMode == 1) {
            markResultEmoji(getTopScoreRid().toString())
        }
        val resourceUrl = "https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/"
        var svgaName = ""
        when (result) {
            1 -> { //胜利
                // The left image is always this room's side. A win shows win/fail, a loss
                // fail/win, and a draw the draw picture on both sides.
                ViewUtils.setDrawables2(mContext, leftResultImage, rightResultImage,
                        R.drawable.pic_pk_win, R.drawable.pic_pk_fail)
                if (showPkPieces == 0 || pureMode == 1) {
                } else {
                    showResultEmojiSvga(true)
                }
                //只有分数最高才判定为胜利
                if (roomInfo?.rid?.toLong() == getTopScoreRid()) {
                    isWinner = true
                }
                svgaName = "new_pk_result_win.svga"
            }

            2 -> { //失败
                ViewUtils.setDrawables2(mContext, leftResultImage, rightResultImage,
                        R.drawable.pic_pk_fail, R.drawable.pic_pk_win)
                if (showPkPieces == 0 || pureMode == 1) {
                } else {
                    showResultEmojiSvga(false)
                }
                svgaName = "new_pk_result_lose.svga"
            }

            else -> { //平局
                svgaName = "new_pk_result_draw.svga"
                guidelineSvga?.run {
                    setVisibleOrHidden(false)
                }
                ViewUtils.setDrawables2(mContext, leftResultImage, rightResultImage,
                        R.drawable.pic_pk_draw_new, R.drawable.pic_pk_draw_new)
            }
        }

        // The result images stay hidden until the animation finishes. `pureMode` is checked again
        // in the callback because newer data may have changed it by then.
        if (!resultShown && pureMode != 1) { //播放一次SVGA展示对战结果
            resultShown = true
            showStartPkSvga(resourceUrl, svgaName, false, finished = {
                if (pureMode == 1) {
                    setGoneAll(leftResultImage, rightResultImage)
                } else {
                    setVisibleAll(leftResultImage, rightResultImage)
                }
                applyFoldParams()
            })
        } else if (isRefresh && pureMode != 1) {
            // For a state-"3" refresh after the animation has already played, the images are shown
            // at once. Result pushes (`isRefresh == false`) never take this path.
            setVisibleAll(leftResultImage, rightResultImage)
            applyFoldParams()
        }
        // The same timer switch as in `settlePkResult`: start the punish tick and stop the battle
        // countdown.
        handler?.let {
            it.removeMessages(PkModeHandler.MSG_TICK_PUNISH)
            it.sendEmptyMessage(PkModeHandler.MSG_TICK_PUNISH)
            it.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
        } ?: kotlin.run { onPkStart() }
    }

    private fun resetPkView() {
        // Undoes the 14dp container shift that `onPkData` applies when contribution values are
        // shown, and broadcasts that the panel is hidden. This is keyed on `pkState` before it is
        // cleared further down.
        if (pkState == 1) {
            val layoutParams = pkContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin = dpIntToPx(mContext, 0)
                pkContainer?.layoutParams = layoutParams
            } else {
                Logger.logPrint(TAG, "Failed to set topMargin - layoutParams is not MarginLayoutParams")
            }
            val bundle = Bundle()
            bundle.putBoolean("is_show", false)
            EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
        }
        groupAScore = 0L
        groupBScore = 0L
        isWinner = false
        flashCount = 0
        mCountdownDisposable?.dispose()
        mCountdownDisposable = null
        // `rankBottomLayout` is hidden here, while `inflatePkLayout` and `applyFoldParams` leave
        // its visibility alone.
        setGoneAll(parentView, timeLayout, titleText, timeText, leftResultImage,
                rightResultImage, tipIcon, pkIcon, guidelineSvga, propsProgressSvga,
                progressAttackSvga, hangUpTv, rankBottomLayout)
        incrTime = 0
        pkState = 0
        showKoStatus = 0
        startSvgPlayed = false
        resultShown = false
        // Empties the list, which is also the `user` list of the last `PKData` assigned to it.
        pkAnchorList.clear()
        userLayout1?.setMuteState(0, parentFragment)
        userLayout2?.setMuteState(0, parentFragment)
        userLayout3?.setMuteState(0, parentFragment)
        userLayout4?.setMuteState(0, parentFragment)
        userLayout5?.setMuteState(0, parentFragment)
        userLayout6?.setMuteState(0, parentFragment)
        //清除结果图标
        userLayout1?.hideResultEmoji()
        userLayout2?.hideResultEmoji()
        userLayout3?.hideResultEmoji()
        userLayout4?.hideResultEmoji()
        userLayout5?.hideResultEmoji()
        userLayout6?.hideResultEmoji()
        //恢复默认进度条
        progressGuideline?.setGuidelinePercent(0.5f)
        tipsGuideline?.setGuidelinePercent(0.0f)
        // Clearing the task makes any still-running `TaskStartCountDown` skip its text updates.
        anchorTask = null
        hideBottomTips()

        //解除挂榜取关弹窗
        NewPkDialogManager.getInstanceLazy().dismissPunishTimeHangUp()
    }

    /**
     * 隐藏旧PK排行相关布局
     */
    private fun initRankLayout() {
        // Every view id is looked up on `rootView`. `setGoneAll` receives null for ids the current
        // root lacks.
        rootView?.run {
            setGoneAll(findViewById(R.id.rank_layout),
                    findViewById(R.id.vs_pk_rank),
                    findViewById(R.id.pk_home_name_tv),
                    findViewById(R.id.leftRankImg),
                    findViewById(R.id.rightRankImg),
                    findViewById(R.id.bottom),
                    findViewById(R.id.pk_nick_layout),
                    findViewById(R.id.pkUserIv),
                    findViewById(R.id.pk_nick_name_tv),
                    findViewById(R.id.pk_attention_iv))
        }
    }

    /**
     * 添加SVGA播放容器View
     */
    private fun attachSvgContainer() {
        // Builds a full-width `ConstraintLayout` holding a vertical guideline and the 32x23dp
        // emoji SVGA centred on it. The container is then attached to `rootView` below the live
        // header. Nothing is attached if `mContext` is null.
        val constraintLayout = mContext?.run {
            ConstraintLayout(this)
        }
        progressGuideline = mContext?.run {
            Guideline(this)
        }
        guidelineSvga = mContext?.run {
            SVGAImageView(this)
        }
        guidelineSvga?.run {
            progressGuideline?.run {
                // The guideline needs this id because the SVGA's start and end constraints refer
                // to it.
                id = R.id.pk_props_card_guideline_id
                val layoutParams = ConstraintLayout.LayoutParams(0, 0)
                layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL
                layoutParams.guidePercent = 0.5f
                constraintLayout?.addView(this, layoutParams)
            }
            val layoutParams = ConstraintLayout.LayoutParams(dpIntToPx(mContext, 32), dpIntToPx(mContext, 23))
            layoutParams.startToStart = R.id.pk_props_card_guideline_id
            layoutParams.endToEnd = R.id.pk_props_card_guideline_id
            // Makes the SVGA drop its frames when the view is detached.
            setClearsAfterDetached(true)
            constraintLayout?.addView(this, layoutParams)

            var pkRecPkView: View? = null
            // Only `RelativeLayout` and `ConstraintLayout` roots receive the container. Any
            // exception while attaching is swallowed by `runCatching`, leaving the SVGA
            // unattached.
            runCatching {
                when (this@NewPkModeManager.rootView) {
                    is RelativeLayout -> {
                        pkRecPkView = this@NewPkModeManager.rootView
                        // Full width and wrap height, placed below `ll_mblive_head` and pulled up
                        // by 5dp.
                        val layoutParams = RelativeLayout.LayoutParams(-1, -2)
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_mblive_head)
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        layoutParams.topMargin = -dpIntToPx(mContext, 5)
                        pkRecPkView?.run {
                            (this as? RelativeLayout)?.addView(constraintLayout, layoutParams)
                        }
                    }

                    is ConstraintLayout -> {
                        pkRecPkView = this@NewPkModeManager.rootView
                        mContext?.let { context ->
                            val compatHeight = context.resources.getDimension(R.dimen.mb_live_video_margin_top).toInt() +
                                    AppGlobals.getDensity(context)
                            // The top margin is the video top-margin dimension plus
                            // `AppGlobals.getDensity`, minus 5dp. This places the container at
                            // roughly the same height as in the `RelativeLayout` case.
                            val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
                            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.topMargin = compatHeight - dpIntToPx(mContext, 5)
                            (pkRecPkView as? ConstraintLayout)?.addView(constraintLayout, layoutParams)
                        }
                    }

                    else -> {}
                }
            }
            // The emoji stays hidden until `showResultEmojiSvga` plays.
            setVisibleOrHidden(false)
        }

    }

    /**
     * 根据不同对战ID加载不同的布局
     */
    private fun inflatePkLayout(layoutId: Int) {
        Logger.logPrint(TAG, "layoutId-->$layoutId")
        // Room types 18, 19 and 8, or a missing `roomInfo`, get no panel at all. Later steps that
        // need `timeText` then return early.
        if (roomInfo == null || roomInfo?.run {
                    roomType == 18
                            || roomType == 19
                            || roomType == 8
                } == true) {
            return
        }
        // A finishing activity also gets no panel. The rank-layout hiding and the per-call reset
        // below are skipped too.
        if (mContext == null || parentFragment?.activity == null || parentFragment?.activity?.run { isFinishing } == true) {
            return
        }
        initRankLayout()
        // Re-inflation happens only on the first call or when the layout id changes. Otherwise the
        // existing views are reused and only reset below.
        if (mContext != null && (parentView == null || this.layoutId != layoutId)) {
            if (pkChatModeRootView != null && rankBottomLayout != null) {
                this.layoutId = layoutId
                // Both hosts are emptied before inflating, so only one panel and one tip strip
                // ever exist. The `attachToRoot` argument `true` makes each `inflate` return the
                // host.
                pkChatModeRootView?.removeAllViews()
                rankBottomLayout?.removeAllViews()
                parentView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_pk_new_mode, pkChatModeRootView, true)
                bottomLayoutView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_pk_bottom_tips_layout, rankBottomLayout, true)
                if (typeface == null) {
                    typeface = mContext?.run { FontUtil.loadTypeface(this) }
                }
                pkContainer = parentView?.findViewById(R.id.pkContainerLayout)
                // Picks the child layout per companion layout id. Unknown ids fall back to the 1v1
                // layout.
                val layout = when (layoutId) {
                    LAYOUT_1V1 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v1, null)
                    LAYOUT_1V5 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v5, null)
                    LAYOUT_1V2 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v2, null)
                    LAYOUT_1V4 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v4, null)
                    LAYOUT_1V3 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v3, null)
                    LAYOUT_2V2 -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_2v2, null)
                    else -> LayoutInflater.from(mContext).inflate(R.layout.layout_pk_new_mode_1v1, null)
                }
                pkContainer?.removeAllViews()
                pkContainer?.addView(layout)
                processGroup = parentView?.findViewById(R.id.group)
                leftProcessTv = parentView?.findViewById(R.id.leftProcessTv)
                rightProcessTv = parentView?.findViewById(R.id.rightProcessTv)

                propsProgressSvga = parentView?.findViewById(R.id.propsProgressSvga)
                progressSvga = parentView?.findViewById(R.id.progressSVGA)
                progressAttackSvga = parentView?.findViewById(R.id.progressAttackSVGA)
                pkLeftTv = parentView?.findViewById(R.id.pk_left_tv)
                pkRightTv = parentView?.findViewById(R.id.pk_right_tv)
                pkLeftTv?.typeface = typeface
                pkRightTv?.typeface = typeface
                hangUpTv = parentView?.findViewById(R.id.hangUpTv)
                // This class is the click listener for both the hang-up button and the time badge;
                // `onClick` dispatches on their ids.
                hangUpTv?.setOnClickListener(this)
                timeLayout = parentView?.findViewById(R.id.pk_time_layout)
                timeLayout?.setOnClickListener(this)

                pkIcon = parentView?.findViewById(R.id.pkIcon)
                titleText = parentView?.findViewById(R.id.pk_title_tv)
                timeText = parentView?.findViewById(R.id.pk_time_tv)
                tipIcon = parentView?.findViewById(R.id.iv_pk_tip)
                leftResultImage = parentView?.findViewById(R.id.guideline_PKView_result_leftImageView)
                rightResultImage = parentView?.findViewById(R.id.guideline_PKView_result_rightImageView)
                timeText?.typeface = typeface

                pkLayoutContainer = parentView?.findViewById(R.id.pkLayoutContainer)
                // The anchor cards are hidden while the foldable screen is flat.
                pkLayoutContainer?.setViewVisibility(!isFoldDisplay)
                // The slots are searched on `parentView`, which includes the child layout just
                // added to `pkContainer`. A layout with fewer slots leaves the rest null.
                userLayout1 = parentView?.findViewById(R.id.user1)
                userLayout2 = parentView?.findViewById(R.id.user2)
                userLayout3 = parentView?.findViewById(R.id.user3)
                userLayout4 = parentView?.findViewById(R.id.user4)
                userLayout5 = parentView?.findViewById(R.id.user5)
                userLayout6 = parentView?.findViewById(R.id.user6)

                //bottom
                bottomTipsView = bottomLayoutView?.findViewById(R.id.bottomTipsLayout)
                tipsBgView = bottomLayoutView?.findViewById(R.id.tipsBgLayout)
                tipsGuideline = bottomLayoutView?.findViewById(R.id.guideLine)
                tipsInfoLayout = bottomLayoutView?.findViewById(R.id.tipsInfoLayout)
                tipsPrefixTv = bottomLayoutView?.findViewById(R.id.tipsPrefixTv)
                numberScrollView = bottomLayoutView?.findViewById(R.id.numberScrollView)
                tipsSuffixTv = bottomLayoutView?.findViewById(R.id.tipsSuffixTv)
                // `progressSvga` was just looked up, so the progress animation can start.
                showProgressAnim()
            }
        }
        // Every call, reused or not, resets the time badge to its small background and hides the
        // timer, icons, bar group and SVGAs. The later steps of `onPkData` then show only what the
        // current state needs.
        timeLayout?.run {
            setBackgroundResource(R.drawable.icon_pk_countdown_bg_small)
        }
        setGoneAll(timeLayout, pkIcon, timeText, titleText, leftResultImage,
                rightResultImage, tipIcon, processGroup, guidelineSvga,
                propsProgressSvga, progressAttackSvga, hangUpTv)
        // Re-applies the bottom strip position and re-shows any pending task tip into the current
        // views.
        applyFoldParams()
        showAnchorTask()
    }

    /**
     * Compares rids as strings and returns false for an empty slot. `updateAnchorValue`,
     * `markResultEmoji` and `updateMuteState` use it to find which slot shows a given anchor.
     */
    private fun isSameAnchor(userLayout: PkChatModeUserLayout?, pkAnchorInfo: PKAnchorInfo): Boolean {
        if (userLayout?.mAnchorInfo != null
                && TextUtils.equals("${pkAnchorInfo.rid}", "${userLayout.mAnchorInfo?.rid}")) {
            return true
        }
        return false
    }

    /**
     * 更新PK底部布局位置，折叠屏展开时下移
     */
    private fun applyFoldParams(isFoldDisplayLayout: Boolean = isFoldDisplay) {
        val layout = rankBottomLayout ?: return
        isFoldDisplay = isFoldDisplayLayout
        // The strip is pushed further down when both result images are showing.
        var isShowResult = leftResultImage?.visibility == View.VISIBLE && rightResultImage?.visibility == View.VISIBLE
        var topMargin = 0
        // Margins: flat with results showing gives 70dp, flat without results 35dp, otherwise 0.
        // For example, a flat screen during the battle gets 35dp.
        if (isFoldDisplayLayout) {
            if (isShowResult) {
                topMargin = dpIntToPx(mContext, 70)
            } else {
                topMargin = dpIntToPx(mContext, 35)
            }
        }
        // Only `RelativeLayout` and `ConstraintLayout` parent params are moved; other types are
        // left as they are.
        val layoutParams = layout.layoutParams ?: return

        when (layoutParams) {
            is RelativeLayout.LayoutParams -> {
                layoutParams.run {
                    // All vertical anchors are removed first, so only the one rule added next
                    // positions the strip.
                    removeRule(RelativeLayout.BELOW)
                    removeRule(RelativeLayout.ABOVE)
                    removeRule(RelativeLayout.ALIGN_TOP)
                    removeRule(RelativeLayout.ALIGN_BOTTOM)
                    addRule(RelativeLayout.BELOW, if (!isFoldDisplayLayout) R.id.ns_live_video else R.id.ll_mblive_head)
                    this.topMargin = topMargin
                    layout.layoutParams = this
                }
            }

            is ConstraintLayout.LayoutParams -> {
                layoutParams.run {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    // A present `push_container_layout` takes precedence over the fold state.
                    topToBottom = when {
                        rootView?.findViewById<View>(R.id.push_container_layout) != null -> R.id.push_container_layout
                        !isFoldDisplayLayout -> R.id.rank_layout
                        else -> R.id.ll_mblive_head
                    }
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    this.topMargin = topMargin
                    layout.layoutParams = this
                }
            }
        }
    }

    /**
     * 更新贡献值进度条显示与隐藏
     */
    private fun updatePkPieStatus() {
        Logger.logPrint(TAG, "updatePkPieStatus-->$showPkPieces")
        // The contribution bar group is shown only when `showPkPieces` is nonzero and the room is
        // not in pure mode.
        if (showPkPieces == 0 || pureMode == 1) {
            setGoneAll(processGroup)
        } else {
            setVisibleAll(processGroup)
        }
    }

    /**
     * Stores the new fold state, hides the anchor cards when flat and moves the bottom strip to
     * match.
     */
    private fun applyFoldLayout(isFoldDisplayLayout: Boolean) {
        this.isFoldDisplay = isFoldDisplayLayout
        pkLayoutContainer?.setViewVisibility(!isFoldDisplayLayout)
        applyFoldParams(isFoldDisplayLayout)
    }

    fun applyFoldState(isFoldDisplayLayout: Boolean) {
        applyFoldLayout(isFoldDisplayLayout)
    }

    /**
     * Re-reads the flat state from `WindowManagerConfig` and applies it.
     */
    fun refreshFoldState() {
        applyFoldState(WindowManagerConfig.getInstance().isFlat)
    }

    /**
     * 绑定PK主播数据
     */
    private fun bindUserLayouts() {
        ViewUtils.setVisibilityOrToggle(parentView, View.VISIBLE)
        //处理PK数据
        val pkAnchorSize = pkAnchorList.size
        Logger.logPrint(TAG, "setUserData-->$pkAnchorSize")
        for (index in 0 until pkAnchorSize) {
            val pkAnchorInfo = pkAnchorList[index]
            // Each anchor is stamped with the current `pkState` before binding, so a slot sees
            // whether the battle is running.
            pkAnchorInfo.pkState = pkState
            when (index) {
                0 -> {
                    userLayout1
                }

                1 -> {
                    userLayout2
                }

                2 -> {
                    userLayout3
                }

                3 -> {
                    userLayout4
                }

                4 -> {
                    userLayout5
                }

                5 -> {
                    userLayout6
                }

                else -> {
                    // Anchors beyond the sixth have no slot and are skipped.
                    null
                }
            }?.run {
                pkNum = pkAnchorSize
                this.pkType = this@NewPkModeManager.pkType
                this.isGroupPk = this@NewPkModeManager.isGroupPk
                this.isRegimentPk = this@NewPkModeManager.isRegimentPk
                groupId = pkAnchorInfo.group
                isNewPk = true
                // Requires `parentFragment` and `roomInfo` to be non-null, which they are until
                // `release`.
                setAnchorInfo(parentFragment!!, roomInfo!!, pkAnchorInfo, this@NewPkModeManager.pureMode)
            }
        }
    }

    /**
     * 显示对战任务提示
     */
    private fun showAnchorTask() {
        // Tips show only for a non-empty message. Without an inflated bottom layout, the view
        // calls below do nothing.
        if (!TextUtils.isEmpty(anchorTask?.message)) {
            anchorTask?.run {
                Logger.logPrint(TAG, "showAnchorTask: message = ${anchorTask!!.message}")
                bottomLayoutView?.run {
                    setVisibleOrHidden(true)
                }
                bottomTipsView?.setVisibleOrHidden(true)
                if (process != 0) {
                    // The expression reduces to `current_process / process`. For example, 3 of 10
                    // gives 0.3. Nonzero values under 0.25 are raised to 0.25 so a little progress
                    // stays visible; 1 of 10 draws at 0.25. There is no upper clamp.
                    val processPercent = ((current_process * 0.1f / process) * 0.1f) * 100
                    tipsGuideline?.setGuidelinePercent(
                            when {
                                processPercent < 0.25f -> {
                                    if (processPercent != 0.0f) 0.25f else 0.0f
                                }

                                else -> {
                                    processPercent
                                }
                            }
                    )
                } else {
                    tipsGuideline?.setGuidelinePercent(0.0f)
                }
                //任务失败展示灰色
                if (fail == 1) {
                    // Background priority: a failed task first, then any task with a target, then
                    // the default gradient.
                    tipsBgView?.getDelegate()?.setGradientColors(Color.parseColor("#99000000"),
                            Color.parseColor("#99000000"))
                } else if (process > 0) {
                    tipsBgView?.getDelegate()?.setGradientColors(Color.parseColor("#66B920BA"),
                            Color.parseColor("#66B920BA"))
                } else {
                    val start = Color.parseColor("#CCB920BA")
                    val end = Color.parseColor("#80B920BA")
                    tipsBgView?.getDelegate()?.setGradientColors(start, end)
                }

                // The plain prefix text is the only tip view shown; the suffix and the scrolling
                // number are hidden.
                tipsPrefixTv?.setVisibleOrHidden(true)
                tipsSuffixTv?.setVisibleOrHidden(false)
                numberScrollView?.setVisibleOrHidden(false)
                // A timed task shows its full text and starts the countdown, which then rewrites
                // the prefix every tick. An untimed task shows its message once and hides the tips
                // after 5 seconds.
                if (anchorTask!!.time > 0) {
                    tipsPrefixTv?.buildSpannableString(AnchorTaskFullStyle(anchorTask!!))
                    taskStartCountDown(this)
                } else {
                    mCountdownDisposable?.dispose()
                    mCountdownDisposable = null
                    tipsPrefixTv?.buildSpannableString(AnchorTaskMessageStyle(anchorTask!!))
                    handler?.removeMessages(PkModeHandler.MSG_HIDE_TIPS)
                    handler?.sendEmptyMessageDelayed(PkModeHandler.MSG_HIDE_TIPS, 5000)
                }
                // The click listener is always attached, but it only fires when `extraData` is
                // present.
                bottomTipsView?.isClickable = extraData != null
                bottomTipsView?.setOnClickListener(TaskClickListener(anchorTask!!))
            }
        }
    }

    /**
     * 更新对战任务，已有任务时只刷新进度
     */
    fun updateAnchorTask(anchorTask: AnchorTask) {
        // An update (`up == 1`) to an existing task merges the new message, `extraData` and
        // progress into the stored task. Any other task replaces it and is shown from scratch.
        if (anchorTask.up == 1 && this.anchorTask != null) {
            this.anchorTask?.message = anchorTask.message
            this.anchorTask?.extraData = anchorTask.extraData
            bottomTipsView?.isClickable = anchorTask.extraData != null
            // The progress mapping is the same as in `showAnchorTask`. For example,
            // `current_process` 1 with `process` 4 sets the guideline to 0.25.
            if (anchorTask.process != 0) {
                this.anchorTask?.process = anchorTask.process
                this.anchorTask?.current_process = anchorTask.current_process
                val processPercent = ((anchorTask.current_process * 0.1f / anchorTask.process) * 0.1f) * 100
                tipsGuideline?.setGuidelinePercent(
                        when {
                            processPercent < 0.25f -> {
                                if (processPercent != 0.0f) 0.25f else 0.0f
                            }

                            else -> {
                                processPercent
                            }
                        }
                )
            } else {
                // With no target, the stored task takes the new `message2`, and `up` is set to 1
                // so the countdown formats `message` with minutes and seconds.
                tipsGuideline?.setGuidelinePercent(0.0f)
                this.anchorTask?.message2 = anchorTask.message2
                this.anchorTask?.up = 1
            }
            //任务失败展示灰色
            if (anchorTask.fail == 1) {
                tipsBgView?.getDelegate()?.setGradientColors(Color.parseColor("#99000000"),
                        Color.parseColor("#99000000"))
            } else if (anchorTask.process > 0) {
                tipsBgView?.getDelegate()?.setGradientColors(Color.parseColor("#66B920BA"),
                        Color.parseColor("#66B920BA"))
            } else {
                val start = Color.parseColor("#CCB920BA")
                val end = Color.parseColor("#80B920BA")
                tipsBgView?.getDelegate()?.setGradientColors(start, end)
            }
            // Restarts the countdown from the stored task's `time`, which this merge does not
            // change.
            this.anchorTask?.let {
                taskStartCountDown(it)
            }
            return
        }
        this.anchorTask = anchorTask
        showAnchorTask()
    }

    /**
     * 展示攻击倒计时进度条svga
     */
    private fun showAttackProgressAnim() {
        // Plays the attack animation in place of the normal progress animation. `updateCountdown`
        // calls it once 30 or fewer seconds remain and the bar is visible.
        if (progressAttackSvga != null) {
            SvgUtil.instance.playAssetSvga("anim_kill_time_progress.svga", {
                val svgaDrawable = com.opensource.svgaplayer.SVGADrawable(it)
                svgaDrawable.scaleType = ImageView.ScaleType.FIT_XY
                progressAttackSvga?.run {
                    setImageDrawable(svgaDrawable)
                    startAnimation()
                    setVisibleOrHidden(true)
                }.also {
                    // `INVISIBLE` rather than `GONE`, so the progress area keeps its size while
                    // the attack animation covers it.
                    progressSvga?.run {
                        setVisibleOrInvisible(false)
                    }
                }
            })
        }
    }

    private fun showProgressAnim() {
        // Runs right after inflation, once `progressSvga` has been looked up; it does nothing
        // before that.
        if (progressSvga != null) {
            SvgUtil.instance.playAssetSvga("anim_3v3_progress.svga", {
                val svgaDrawable = com.opensource.svgaplayer.SVGADrawable(it)
                progressSvga?.setImageDrawable(svgaDrawable)
                progressSvga?.startAnimation()
                svgaDrawable.scaleType = ImageView.ScaleType.FIT_XY
            })
        }
    }

    /**
     * 展示贡献值结果SVGA
     */
    private fun showResultEmojiSvga(result: Boolean) {
        // The base address is passed through `DomainConfigManager` before the win or lose emoji
        // file is fetched.
        val baseUrl = DomainConfigManager.getInstance().resolveResourceUrl("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/")
        // A null download result leaves the emoji hidden. On success the emoji plays in
        // `guidelineSvga`, at the bar's current boundary.
        downloadOrUseNetSVGA(baseUrl, if (result) "pk_result_emoji_succ.svga" else "pk_result_emoji_fail.svga") {
            it?.run {
                val drawable = com.opensource.svgaplayer.SVGADrawable(this)
                drawable.setScaleType(ImageView.ScaleType.FIT_XY)
                guidelineSvga?.run {
                    setImageDrawable(drawable)
                    startAnimation()
                    setVisibleOrHidden(true)
                }
            }
        }
    }

    private fun showScoreFloat(score: Long) {
        // Zero or negative values show no float.
        if (score <= 0) return
        val group: ViewGroup? = when (rootView) {
            is ConstraintLayout -> {
                rootView as ConstraintLayout
            }

            is RelativeLayout -> {
                rootView as RelativeLayout
            }

            else -> {
                null
            }
        }
        if (group != null) {
            // Only `ConstraintLayout` and `RelativeLayout` roots can host the float. It is posted
            // 250ms later on the handler, so `onPkStart`'s `removeCallbacksAndMessages` also
            // cancels floats not yet shown.
            handler?.postDelayed(NewPkScoreFloatRunnable(group, this, score), 250)
        }

    }

    private fun showStartPkSvga(svgUrl: String, svgPath: String, isStart: Boolean = false, finished: (() -> Unit)? = null) {
        svgManagerView?.run {
            // The third argument is true only on API 23+ with a flat foldable. Without
            // `svgManagerView`, for example after `release`, nothing plays and `finished` is never
            // called.
            showPkSvga(svgUrl, svgPath, Build.VERSION.SDK_INT >= 23 && isFoldDisplay, false, {
                if (isStart) {
                    // The challenge label is added only for start animations of pk types 112 and
                    // 123. It is placed 200dp below the top of `pk_left_tv` inside the view group
                    // that the first callback receives.
                    if (pkType == 112 || pkType == 123) {//加成挑战
                        if (challengeTextView == null) {
                            challengeTextView = createChallengeTextView()
                        }
                        challengeTextView?.setText("加成挑战已开启")
                        val layoutParams = ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topToTop = R.id.pk_left_tv
                        layoutParams.topMargin = dpIntToPx(mContext, 200)
                        it.addView(challengeTextView, layoutParams)
                    }
                }
            }, {
                // The second callback detaches the challenge label, if it was added, before
                // running `finished`. Group results rely on this to reveal their images.
                if (challengeTextView != null) {
                    if (challengeTextView?.getParent() != null) {
                        (challengeTextView?.getParent() as ViewGroup).removeView(challengeTextView)
                    }
                }
                finished?.invoke()
            })
        }
    }

    /**
     * Incoming messages are handed to `PkModeHandler`, so all PK data is processed on the main
     * looper.
     */
    override fun onPkMessage(successMsg: Message) {
        Logger.logDebugTagged(TAG, "setPKData$successMsg")
        handler?.sendMessage(successMsg)
    }

    /**
     * Adds the three follow actions that `onReceive` maps to slot follow states.
     */
    override fun configureFilter(filter: IntentFilter) {
        super.configureFilter(filter)
        filter.addAction("action_attention_success")
        filter.addAction("action_attention_cancel")
        filter.addAction("action_is_pk_attention")
    }


    /**
     * 更新主播分数数据
     */
    fun updateAnchorValue(pkData: PKData) {
        // Data with fewer than two anchors is ignored. This path refreshes numbers only; it
        // neither inflates nor rebinds the slots.
        if (pkData.user.size > 1) {
            Logger.logPrint(TAG, "updateAnchorValue:${pkData.user}")
            remainTime = pkData.remaintime
            incrTime = pkData.incrtime
            punishTime = pkData.punishtime

            this.pkAnchorList = pkData.user
            //非主播连线模式，才更新数据
            if (parentFragment !is MBPlayLiveFragment) {
                pureMode = pkData.puremode
            }
            //是否展示贡献值,0表示不展示,1表示展示
            showPkPieces = pkData.show_pk_pieces
            // If the current room is not in the list, it is treated as group A and the scores keep
            // their server order.
            var isA = true
            for (pkAnchorInfo in pkData.user) {
                if (roomInfo?.rid?.toLong() == pkAnchorInfo.rid) {
                    isA = pkAnchorInfo.group != "B"
                    break
                }
            }
            // For example, with this room in group B, `group_a_socre` 100 and `group_b_socre` 300,
            // `groupAScore` becomes 300 and `groupBScore` becomes 100, so the left side shows this
            // room's team.
            groupAScore = if (isA) pkData.group_a_socre else pkData.group_b_socre
            groupBScore = if (isA) pkData.group_b_socre else pkData.group_a_socre
            refreshScoreBar()
            updatePkPieStatus()
            // Each anchor's rank and price go to the slot that already shows that rid. Anchors not
            // bound to a slot are skipped.
            for (pkAnchorInfo in pkData.user) {
                when {
                    isSameAnchor(userLayout1, pkAnchorInfo) -> {
                        userLayout1?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }

                    isSameAnchor(userLayout2, pkAnchorInfo) -> {
                        userLayout2?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }

                    isSameAnchor(userLayout3, pkAnchorInfo) -> {
                        userLayout3?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }

                    isSameAnchor(userLayout4, pkAnchorInfo) -> {
                        userLayout4?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }

                    isSameAnchor(userLayout5, pkAnchorInfo) -> {
                        userLayout5?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }

                    isSameAnchor(userLayout6, pkAnchorInfo) -> {
                        userLayout6?.updateRankNum(pkAnchorInfo.rankNum, pkAnchorInfo.totalprice)
                    }
                }
            }
        }

    }

    /**
     * Same bookkeeping as `updateAnchorValue`, followed by a full `onPkData` that re-inflates if
     * needed, rebinds and restarts the countdown.
     */
    fun updateCenterAnchor(pkData: PKData) {
        if (pkData.user.size > 1) {
            remainTime = pkData.remaintime
            incrTime = pkData.incrtime
            punishTime = pkData.punishtime
            pkAnchorList = pkData.user
            if (parentFragment !is MBPlayLiveFragment) {
                pureMode = pkData.puremode
            }
            showPkPieces = pkData.show_pk_pieces
            var isA = true
            for (pkAnchorInfo in pkData.user) {
                if (roomInfo?.rid?.toLong() == pkAnchorInfo.rid) {
                    isA = pkAnchorInfo.group != "B"
                    break
                }
            }
            groupAScore = if (isA) pkData.group_a_socre else pkData.group_b_socre
            groupBScore = if (isA) pkData.group_b_socre else pkData.group_a_socre
            updatePkPieStatus()
            refreshScoreBar()
            Logger.logPrint(TAG, "updateCenterAnchor:$pkAnchorList")
            onPkData(pkData)
        }

    }

    /**
     * Despite its name, this is the teardown path. It clears the modes, drops every pending
     * handler message and posted runnable, hides the PK video in `MBLiveChatFragment`, resets the
     * views and broadcasts the end event.
     */
    override fun onPkStart() {
        Logger.logDebugTagged(TAG, "handlePkViewOnEnd")
        pureMode = 0
        showPkPieces = 0
        // Removing everything also stops both one-second ticks and the task auto-hide.
        handler?.removeCallbacksAndMessages(null)
        if (parentFragment is MBLiveChatFragment) {
            (parentFragment as MBLiveChatFragment).hiddenPKVideo(null)
        }
        resetPkView()
        EventManager.getInstance().sendAction("end_the_pk")  //发送结束时pk事件
    }

    /**
     * The tick is queued, so on the main thread it runs after the assignments below. For example,
     * `remainTime` 60 is stored as 59, the tick shows 59, and the next shows 58.
     */
    override fun onPkProgress(remainTime: Int, xTime: Int, incrtime: Int) {
        Logger.logDebugTagged(TAG, "updataPKRemainTime:$remainTime xTime:$xTime incrtime:$incrtime")
        handler?.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
        handler?.sendEmptyMessage(PkModeHandler.MSG_UPDATE_TIME)
        this.remainTime = remainTime - 1
        this.incrTime = incrtime
    }

    /**
     * Only the anchors are dropped; views and timers are left to the teardown path.
     */
    override fun onPkEnd() {
        Logger.logDebugTagged(TAG, "hidePKAnchorInfo")
        pkAnchorList.clear()
    }

    /**
     * Merges the final results into the known anchors by uid, rebinds the slots, then shows either
     * the group result or the single-room result.
     */
    override fun onPkResult(pkresult: PKResult) {
        Logger.logPrint(TAG, "showPKRankResult-->$pkresult")
        pkresult.pkresult?.run {
            // A result with fewer than two entries is ignored; this `return` leaves `onPkResult`.
            if (size < 2) {
                return
            }
            // One is subtracted here, so a `punishtime` of 60 is shown as 59 down to 0 over 60
            // ticks before teardown.
            punishTime = pkresult.punishtime - 1
            if (parentFragment !is MBPlayLiveFragment) {
                pureMode = pkresult.puremode
            }
            //是否展示贡献值,0表示不展示,1表示展示
            showPkPieces = pkresult.show_pk_pieces
            updatePkPieStatus()
            // Result entries whose uid matches no known anchor are dropped.
            forEach { resultData ->
                pkAnchorList.forEach { anchorInfo ->
                    if (anchorInfo.uid == resultData.uid) {
                        anchorInfo.totalprice = resultData.totalprice
                        anchorInfo.result = resultData.result
                        anchorInfo.rankNum = resultData.rankNum
                        anchorInfo.dan_info = resultData.dan_info
                    }
                }
            }
            bindUserLayouts()
            // Types 121, 122 and 124 are the ones `onPkData` marks as group PK.
            when (pkresult.type) {
                121, 122, 124 -> {
                    groupPkResult(pkresult.group_a_result, pkresult.group_b_result, false)
                }

                else -> {
                    settlePkResult()
                }
            }
        }
    }

    /**
     * State handling: "2" is the running battle, "3" is settlement, and "1"/"11" are preparation.
     * The last two only show the timer in pure mode for "11". Inflation happens even when the data
     * is rejected further down.
     */
    override fun onPkData(pkData: PKData) {
        Logger.logDebugTagged(TAG, "showPKAnchorInfo-->$pkData")
        inflatePkLayout(pkData.layoutId)
        // Data with at most one anchor falls through to the crash report at the end.
        if (pkData.user.size > 1) {
            pkAnchorList = pkData.user
            pkType = pkData.type
            remainTime = pkData.remaintime
            incrTime = pkData.incrtime
            punishTime = pkData.punishtime
            showKoStatus = pkData.show_ko_status
            //非主播连线模式，才更新数据
            if (parentFragment !is MBPlayLiveFragment) {
                pureMode = pkData.puremode
            }
            //是否展示贡献值,0表示不展示,1表示展示
            showPkPieces = pkData.show_pk_pieces
            var isA = true
            for (pkAnchorInfo in pkData.user) {
                if (roomInfo?.rid?.toLong() == pkAnchorInfo.rid) {
                    isA = pkAnchorInfo.group != "B"
                    break
                }
            }
            groupAScore = if (isA) pkData.group_a_socre else pkData.group_b_socre
            groupBScore = if (isA) pkData.group_b_socre else pkData.group_a_socre
            // Group PK adds a score-bar refresh to the settlement and running paths, and decides
            // which result path runs at settlement.
            isGroupPk = pkData.type == 121 || pkData.type == 122 || pkData.type == 124
            pkState = if (!TextUtils.isEmpty(pkData.state)
                    && (pkData.state == "2" || pkData.state == "3")) 1 else 0
            Logger.logDebugTagged(TAG, "showPKAnchorInfo pkState-->$pkState")
            // Slots are bound before any state-specific display, so every path below sees
            // up-to-date cards.
            bindUserLayouts()
            // Follow states are requested only for the other anchors. Each request uses that
            // anchor's list position as the slot index.
            if (pkData.isMic == 1) {
                for (index in 0 until pkAnchorList.size) {
                    val pkAnchorInfo = pkAnchorList[index]
                    if (roomInfo?.rid?.toLong() != pkAnchorInfo.rid) {
                        getAttentionStatus(pkAnchorInfo, index)
                    }
                }
            }
            //展示贡献值时下移PK布局
            if (!TextUtils.isEmpty(pkData.state)
                    && (pkData.state == "2" || pkData.state == "3")
                    && showPkPieces == 1 && pureMode != 1) {
                val layoutParams = pkContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    // `resetPkView` returns this margin to 0 and broadcasts the hide, but only
                    // while `pkState` is 1.
                    layoutParams.topMargin = dpIntToPx(mContext, 14)
                    pkContainer?.layoutParams = layoutParams
                } else {
                    Logger.logPrint(TAG, "Failed to set topMargin in showPKAnchorInfo")
                }
                val bundle = Bundle()
                bundle.putBoolean("is_show", true)
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
            }
            //结算阶段
            if (!TextUtils.isEmpty(pkData.state) && pkData.state == "3") {
                // Settlement needs an inflated panel. Without one, this call shows nothing but
                // still returns.
                if (parentView != null) {
                    if (isGroupPk) {
                        updatePkPieStatus()
                        refreshScoreBar()
                    }
                    // Non-group types settle from each anchor's own result; group types use the
                    // side results and show the images at once (refresh mode).
                    if (pkData.type != 121 && pkData.type != 122 && pkData.type != 124) {
                        settlePkResult()
                    } else {
                        groupPkResult(pkData.group_a_result, pkData.group_b_result, true)
                    }
                    ViewUtils.setVisibilityOrToggle(parentView, View.VISIBLE)
                    // Restarts the punish tick at once and drops the battle tick, matching the
                    // switch done inside the result methods.
                    handler?.let {
                        it.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
                        it.removeMessages(PkModeHandler.MSG_TICK_PUNISH)
                        it.sendEmptyMessage(PkModeHandler.MSG_TICK_PUNISH)
                    }
                }
                // Settlement never reaches the start animation or the battle countdown below.
                return
            }
            // The start animation plays once per PK and never in pure mode. `task_swtich == 1`
            // marks it as a start animation, which is needed for the challenge label.
            if (!startSvgPlayed && !TextUtils.isEmpty(pkData.state) && pkData.state == "2" && pureMode != 1) {
                startSvgPlayed = true
                showStartPkSvga("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/",
                        "new_pk_start.svga", pkData.task_swtich == 1)
            }
            //准备阶段
            if (!TextUtils.isEmpty(pkData.state) && (pkData.state == "1" || pkData.state == "11")) {
                if (pkData.state == "11" && pureMode == 1) {
                    // In pure mode the preparation time is added to `remainTime`. The visible
                    // timer still counts `incrTime` up.
                    remainTime += pkData.preparetime
                    setVisibleAll(timeLayout, titleText, timeText)
                    setGoneAll(pkIcon)
                    ViewUtils.setHtmlText(titleText, "主播连线中")
                    timeText?.text = AppUtils.formatCountdown(incrTime)
                    timeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_large)
                    handler?.let {
                        it.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
                        it.sendEmptyMessageDelayed(PkModeHandler.MSG_UPDATE_TIME, 1000)
                    }
                }
                // Preparation states always stop here, so the battle countdown below is not
                // scheduled for them.
                return
            }
            // No inflated panel, for example in the excluded room types, means nothing left to
            // display.
            if (timeText == null) {
                return
            }
            if (isGroupPk) {
                updatePkPieStatus()
                refreshScoreBar()
            }
            // Normal mode shows the remaining time beside the PK icon. Pure mode shows the
            // connection title with the elapsed time on the large background.
            if (pureMode != 1) {
                setVisibleAll(timeLayout, timeText, pkIcon)
                setGoneAll(titleText)
                timeText?.text = AppUtils.formatCountdown(remainTime)
            } else {
                setVisibleAll(timeLayout, titleText, timeText)
                setGoneAll(pkIcon)
                ViewUtils.setHtmlText(titleText, "主播连线中")
                timeText?.text = AppUtils.formatCountdown(incrTime)
                timeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_large)
            }
            // The first tick is delayed by a second because the current value has just been drawn.
            if (parentView != null) {
                ViewUtils.setVisibilityOrToggle(parentView, View.VISIBLE)
                refreshScoreBar()
                handler?.let {
                    it.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
                    it.sendEmptyMessageDelayed(PkModeHandler.MSG_UPDATE_TIME, 1000)
                }
            }
            return
        }
        // Only data with fewer than two anchors reaches this point; it is reported to Bugly as a
        // caught exception.
        CrashReport.postCatchedException(Exception(" pk数据异常$pkData"))
    }

    /**
     * Receives the task countdown values. It holds the manager weakly, so a pending countdown does
     * not keep the manager alive.
     */
    private class TaskStartCountDown(pkMode: NewPkModeManager, val anchorTask: AnchorTask) : OnNextListener<Int>() {
        private var ref: WeakReference<NewPkModeManager>? = null

        init {
            ref = WeakReference(pkMode)
        }

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
            // Kept so the next task or a reset disposes this countdown.
            ref?.get()?.mCountdownDisposable = d
        }

        override fun onNext(t: Int) {
            ref?.get()?.let {
                // Stops writing once the manager's task has been cleared by a reset.
                if (it.anchorTask == null) return
                it.bottomTipsView?.setVisibleOrHidden(true)
                // The `up` flag comes from the task this countdown was started with. The text in
                // the `up == 1` branch comes from the manager's current task, which
                // `updateAnchorTask` may have merged.
                if (anchorTask.up != 1) {
                    val pkMessage = anchorTask.message2.split(":")
                    if (pkMessage.isNotEmpty()) {
                        if (t <= 0) {
                            it.tipsPrefixTv?.setText(pkMessage[0])
                        } else {
                            // The countdown is appended after the part of `message2` before the
                            // first colon. For `t` = 12 the prefix reads "<part>:12s". At 0 or
                            // below only the part is shown.
                            val text = pkMessage[0] + ":" + t + "s"
                            it.tipsPrefixTv?.setText(text)
                        }

                    } else {
                        it.tipsPrefixTv?.setText("$t")
                    }
                } else {
                    val message = it.anchorTask?.message ?: ""
                    val firstIndex = message.indexOf("<input")
                    val first = if (firstIndex >= 0) message.substring(0, firstIndex) else message
                    val second = if (firstIndex >= 0) message.substring(firstIndex) else ""
                    // Minutes and seconds are zero-padded, so `t` = 75 gives "01:15". The time is
                    // inserted in a coloured font tag just before the first "<input" of the
                    // message, or at the end if there is none.
                    val mm = String.format("%02d", t / 60)
                    val ss = String.format("%02d", t % 60)
                    val infoColor = "<font color=\"#FCEF80\">"
                    val scrollTo = Html.fromHtml(first + infoColor + mm + ":" + ss + "</font>" + second)
                    it.tipsPrefixTv?.setText(scrollTo)

                }
            }
        }

        /**
         * A failing countdown hides the tips instead of leaving stale text.
         */
        override fun onError(e: Throwable, isNetWorkError: Boolean, code: Int) {
            ref?.get()?.run {
                bottomTipsView?.setVisibleOrHidden(false)
            }
        }

    }

    /**
     * Inner class because it reads the slots and `mContext`. It captures the task current when the
     * tips were shown.
     */
    private inner class TaskClickListener(val anchorTask: AnchorTask) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A callback type is handed to `routeToKnownAction` with its params. Otherwise the
            // click enters the room of the first visible slot whose anchor rid matches
            // `params.rid`, and does nothing when none matches.
            if (!anchorTask.extraCallback.type.isNullOrEmpty()) {
                mContext?.routeToKnownAction(anchorTask.extraCallback.type
                        ?: "", anchorTask.extraCallback.params)
            } else {
                if (userLayout1?.isShown == true && (userLayout1?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    // The room's rid, type and `rs` are converted to `Int`, with 0 for missing
                    // values.
                    val roomInfo = userLayout1!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                } else if (userLayout2?.isShown == true && (userLayout2?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    val roomInfo = userLayout2!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                } else if (userLayout3?.isShown == true && (userLayout3?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    val roomInfo = userLayout3!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                } else if (userLayout4?.isShown == true && (userLayout4?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    val roomInfo = userLayout4!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                } else if (userLayout5?.isShown == true && (userLayout5?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    val roomInfo = userLayout5!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                } else if (userLayout6?.isShown == true && (userLayout6?.mAnchorInfo?.rid
                                ?: 0L).toString() == anchorTask.extraCallback.params?.rid) {
                    val roomInfo = userLayout6!!.mAnchorInfo
                    AppUtils.enterRoom(mContext, BaseRoomInfo().apply {
                        rid = roomInfo?.rid?.toInt() ?: 0
                        roomType = roomInfo?.roomType?.toInt() ?: 0
                        rs = roomInfo?.rs?.toInt() ?: 0
                    })
                }
            }
        }

    }

    /**
     * Hides both the tip row and its container. `MSG_HIDE_TIPS` and `resetPkView` call it.
     */
    fun hideBottomTips() {
        bottomTipsView?.setVisibleOrHidden(false)
        bottomLayoutView?.run {
            setVisibleOrHidden(false)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.hangUpTv -> {
                NewPkDialogManager.getInstanceLazy().showPunishTimeHangUpDialog(mContext, pkType)
            }

            R.id.pk_time_layout -> {
                // Double taps are dropped. The rules page opens only during an active PK, and not
                // in `MBPlayLiveFragment`.
                if (CommonUtils.isFastDoubleClick()) return
                if (pkState == 1 && parentFragment !is MBPlayLiveFragment) {
                    AppUtils.openGameActivity(mContext,
                            "https://www.live.example/mActive/index.html#/liveRoomNewPkPage/rulePage?isLive=true",
                            "用户规则说明", 5)
                }
            }
        }
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        // A missing or empty room id becomes "", so the `!!` below never sees null.
        val rid = if (!TextUtils.isEmpty(bundle?.getString("roomId"))) bundle?.getString("roomId") else ""
        // Actions other than the three follow actions leave the flag false.
        var flag = false
        when (action) {
            "action_is_pk_attention" -> {
                flag = bundle?.getBoolean("is_follow") == true
            }

            "action_attention_success" -> {
                flag = true
            }

            "action_attention_cancel" -> {
                flag = false
            }
        }
        // Every slot receives the same room id and flag.
        userLayout1?.setRoomFollow(rid!!, flag)
        userLayout2?.setRoomFollow(rid!!, flag)
        userLayout3?.setRoomFollow(rid!!, flag)
        userLayout4?.setRoomFollow(rid!!, flag)
        userLayout5?.setRoomFollow(rid!!, flag)
        userLayout6?.setRoomFollow(rid!!, flag)
    }

    /**
     * Also hides the old rank views again, which the reset does not touch.
     */
    override fun onPkReset() {
        resetPkView()
        initRankLayout()
    }

    /**
     * 设置主播静音状态
     */
    fun updateMuteState(uid: String, state: Int) {
        // Only the first anchor with this uid is handled, and only if a slot shows it.
        for (pkAnchorInfo in pkAnchorList) {
            if (TextUtils.equals(uid, "${pkAnchorInfo.uid}")) {
                when {
                    isSameAnchor(userLayout1, pkAnchorInfo) -> {
                        userLayout1?.setMuteState(state, parentFragment)
                    }

                    isSameAnchor(userLayout2, pkAnchorInfo) -> {
                        userLayout2?.setMuteState(state, parentFragment)
                    }

                    isSameAnchor(userLayout3, pkAnchorInfo) -> {
                        userLayout3?.setMuteState(state, parentFragment)
                    }

                    isSameAnchor(userLayout4, pkAnchorInfo) -> {
                        userLayout4?.setMuteState(state, parentFragment)
                    }

                    isSameAnchor(userLayout5, pkAnchorInfo) -> {
                        userLayout5?.setMuteState(state, parentFragment)
                    }

                    isSameAnchor(userLayout6, pkAnchorInfo) -> {
                        userLayout6?.setMuteState(state, parentFragment)
                    }
                }
                break
            }
        }
    }

    /**
     * Does nothing in this class.
     */
    override fun onPkUpdate(pkUpDateData: PkUpDateData) {

    }

    override fun onPkStateChanged(isAttention: Boolean) {

    }

    /**
     * `registerReceiver` here always returns true, so this always unregisters from the
     * `EventManager` broadcaster.
     */
    override fun unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().broadcaster.unregisterReceiver(this.receiver)
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }


    /**
     * 刷新PK进度条
     */
    private fun refreshScoreBar() {
        // Any score refresh marks the PK as running.
        pkState = 1
        // Left share in percent: both zero gives 50, only A gives 100, only B gives 0, otherwise
        // A/(A+B); for example, 300 vs 100 gives 75.
        val progress = if (groupBScore == 0L) {
            if (groupAScore == 0L) {
                50
            } else {
                100
            }
        } else {
            when (groupAScore) {
                0L -> {
                    0
                }

                else -> {
                    ((groupAScore.times(1.0)).div(groupAScore + groupBScore) * 100).toInt()
                }
            }
        }
        Logger.logPrint(TAG, "refreshPKRank $groupAScore")
        pkLeftTv?.text = "$groupAScore"
        pkRightTv?.run {
            text = "$groupBScore"
        }
        // The raw share is passed on; `setProgressBar` clamps what is drawn.
        setProgressBar(progress)
        // The current room's `every_price`, if present, is shown as a floating score.
        val pkAnchor: PKAnchorInfo? = pkAnchorList.firstOrNull { roomInfo?.rid?.toLong() == it.rid }
        if (pkAnchor != null) {
            pkAnchor.every_price?.let {
                showScoreFloat(it.toLong())
            }
        }
    }

    /**
     * 设置PK进度条
     */
    private fun setProgressBar(progress: Int) {
        // Turns a 0–100 share into the two bar weights and the guideline position.
        Logger.logPrint(TAG, "setSchedule $progress")
        pkState = 1
        var p = progress
        // Clamped to 25..75, so each side keeps at least a quarter of the bar. For example, 90
        // draws as 75/25, and 10 as 25/75.
        if (p < 25) {
            p = 25
        }
        if (p > 75) {
            p = 75
        }
        // The cast assumes both text views sit directly in a `ConstraintLayout`.
        if (leftProcessParams == null && leftProcessTv != null) {
            leftProcessParams = leftProcessTv!!.layoutParams as ConstraintLayout.LayoutParams
        }
        if (rightProcessParams == null && rightProcessTv != null) {
            rightProcessParams = rightProcessTv!!.layoutParams as ConstraintLayout.LayoutParams
        }
        leftProcessParams?.apply {
            this@NewPkModeManager.leftProcessTv?.run {
                horizontalWeight = p.toFloat()
                layoutParams = leftProcessParams
            }
        }
        rightProcessParams?.apply {
            this@NewPkModeManager.rightProcessTv?.run {
                horizontalWeight = (100 - p).toFloat()
                layoutParams = rightProcessParams
            }
        }
        // Moves the guideline, and with it the emoji SVGA, to the drawn boundary, for example
        // 0.75.
        progressGuideline?.setGuidelinePercent(p.toFloat() / 100)
    }


    /**
     * 标记指定主播的结果表情
     *
     * @param rid 主播ID
     */
    private fun markResultEmoji(rid: String) {
        // Marks each slot whose anchor's rid string equals `rid`. A `rid` of "0" from an empty
        // list marks nothing unless an anchor has rid 0.
        for (pkAnchorInfo in pkAnchorList) {
            when {
                isSameAnchor(userLayout1, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout1?.setResultEmoji()
                }

                isSameAnchor(userLayout2, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout2?.setResultEmoji()
                }

                isSameAnchor(userLayout3, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout3?.setResultEmoji()
                }

                isSameAnchor(userLayout4, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout4?.setResultEmoji()
                }

                isSameAnchor(userLayout5, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout5?.setResultEmoji()
                }

                isSameAnchor(userLayout6, pkAnchorInfo) && "${pkAnchorInfo.rid}" == rid -> {
                    userLayout6?.setResultEmoji()
                }
            }
        }
    }


    /**
     * 更新PK对战倒计时
     */
    private fun updateCountdown() {
        // One battle tick. It reschedules itself every second until `remainTime` is below zero,
        // except in pure mode, where `remainTime` is never decreased.
        pkState = 1
        // Past the end, the attack animation is hidden and the progress animation returns if the
        // bar is visible. Nothing is rescheduled, leaving the punish tick to take over.
        if (remainTime < 0) {
            progressAttackSvga?.run {
                setVisibleOrHidden(false)
            }
            progressSvga?.run {
                setVisibleOrInvisible(processGroup?.visibility == View.VISIBLE)
            }
            return
        }
        incrTime += 1
        timeText?.run {
            // Pure mode shows the elapsed time without the PK icon; normal mode shows the
            // remaining time.
            if (pureMode == 1) {
                pkIcon.setViewVisibility(false)
                setVisibleAll(timeLayout, titleText, timeText)
                timeText?.text = AppUtils.formatCountdown(incrTime)
            } else {
                setVisibleAll(timeLayout, timeText)
                timeText?.text = AppUtils.formatCountdown(remainTime)

                // With kill-shot status on, the title replaces the PK icon from 10 seconds down to
                // 0.
                if (showKoStatus == 1) {
                    titleText.setViewVisibility(remainTime >= 0 && 10 >= remainTime)
                    pkIcon.setViewVisibility(remainTime > 10)
                } else {
                    pkIcon.setViewVisibility(true)
                    titleText.setViewVisibility(false)
                }
            }

            if (pureMode == 1) {
                ViewUtils.setHtmlText(titleText, "主播连线中")
            } else {
                ViewUtils.setHtmlText(titleText, "绝杀时刻")
            }

            // For example, `remainTime` 8 with kill-shot status on and not pure mode gets the
            // kill-shot background and the highlight colour. That background stays until the next
            // inflate resets it.
            if (remainTime < 0 || 10 < remainTime || pureMode == 1 || showKoStatus != 1) {
                timeText?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                timeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_kill_shot)
                timeText?.setTextColor(Color.parseColor("#FCEF80"))
            }

            if (pureMode != 1) {
                // Starts the attack animation once, at 30 seconds or less, and only while the
                // contribution bar is visible.
                if (remainTime <= 30 && progressAttackSvga?.visibility != View.VISIBLE &&
                        processGroup?.visibility == View.VISIBLE) {
                    showAttackProgressAnim()
                }
                if (remainTime <= 0) {
                    progressAttackSvga?.run {
                        setVisibleOrHidden(false)
                    }
                    progressSvga?.run {
                        setVisibleOrInvisible(processGroup?.visibility == View.VISIBLE)
                    }
                }
            }

            // The tip icon shows only from 10 down to 6 seconds in kill-shot mode.
            tipIcon.setViewVisibility(6 <= remainTime && 10 >= remainTime &&
                    pureMode != 1 && showKoStatus == 1)
        }
        if (pureMode != 1) {
            remainTime -= 1
        }
        // Any queued tick is replaced, so only one battle countdown chain runs at a time.
        handler?.removeMessages(PkModeHandler.MSG_UPDATE_TIME)
        handler?.sendEmptyMessageDelayed(PkModeHandler.MSG_UPDATE_TIME, 1000)
    }

    /**
     * 更新惩罚倒计时
     */
    private fun showPunishCountdown() {
        // One punish tick. It shows the post-result countdown and hands teardown to `onPkStart`
        // once `punishTime` drops below zero.
        pkState = 1
        setVisibleAll(timeLayout, titleText, timeText)
        setGoneAll(pkIcon, tipIcon)
        if (pureMode == 1) {
            ViewUtils.setHtmlText(titleText, "主播连线中")
        } else {
            ViewUtils.setHtmlText(titleText, "高光时刻")
        }
        timeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_large)
        if (punishTime >= 0) {
            flashCount += 1
            hangUpTv?.run {
                // The hang-up button appears from the 11th tick on, only for a winner, and only in
                // `MBPlayLiveFragment`.
                setVisibleOrHidden(flashCount > 10 && isWinner && parentFragment is MBPlayLiveFragment)
            }
            incrTime += 1
            Logger.logDebugTagged(TAG, "punishTime-->$punishTime")
            Logger.logDebugTagged(TAG, "incrTime-->$incrTime")
            if (pureMode != 1) {
                ViewUtils.setHtmlText(timeText, AppUtils.formatCountdown(punishTime))
            } else {
                ViewUtils.setHtmlText(timeText, AppUtils.formatCountdown(incrTime))
            }
            timeText?.setTextColor(Color.parseColor("#FFFFFF"))
            // In pure mode `punishTime` is not decreased, so the tick keeps counting `incrTime` up
            // until other data ends the PK.
            if (pureMode != 1) {
                punishTime -= 1
            }
            handler?.removeMessages(PkModeHandler.MSG_TICK_PUNISH)
            handler?.sendEmptyMessageDelayed(PkModeHandler.MSG_TICK_PUNISH, 1000)
        } else {
            onPkStart()
        }

    }

    /**
     * Dismisses the dialog and resets the views while they are still referenced, then cancels
     * requests, stops the receiver and handler, and drops the references. Calls after this find
     * nulls and mostly do nothing.
     */
    override fun release() {
        NewPkDialogManager.getInstanceLazy().dismissPunishTimeHangUp()
        onPkReset()
        HttpHelper.getInstance().cancelByClass(NewPkModeManager::class.java)
        unregisterReceiver()
        // Clearing the handler's reference makes any message already in flight find no manager.
        handler?.run {
            removeCallbacksAndMessages(null)
            clearManagerRef()
        }
        handler = null
        typeface = null
        rootView = null
        parentFragment = null
        parentView = null
        rankBottomLayout = null
        pkAnchorList.clear()
        svgManagerView = null
        isWinner = false
        flashCount = 0
        mCountdownDisposable?.run {
            dispose()
            mCountdownDisposable = null
        }
        progressSvga?.run {
            SvgUtil.instance.clearView(this)
            progressSvga = null
        }
        progressAttackSvga?.run {
            SvgUtil.instance.clearView(this)
            progressAttackSvga = null
        }
        guidelineSvga?.run {
            stopAnimation()
            clear()
            setCallback(null)
            guidelineSvga = null
        }
        progressGuideline?.setGuidelinePercent(0.5f)
    }

    /**
     * Runs PK messages on the main looper. It holds the manager through a `SoftReference`, and
     * every branch does nothing once that reference is cleared.
     */
    class PkModeHandler(pkDataManager: NewPkModeManager?) : Handler(Looper.getMainLooper()) {
        private var managerRef: SoftReference<NewPkModeManager?>? = SoftReference(pkDataManager)

        fun clearManagerRef() {
            managerRef = null
        }

        override fun handleMessage(msg: Message) {
            val manager = managerRef?.get()
            when (msg.what) {
                MSG_SET_PK_DATA -> {
                    // Data is shown if it is a PK (`is_pk != 0`) or in state "11". Null or non-PK
                    // data tears the panel down.
                    val pkData = msg.obj as PKData?
                    if (pkData != null && (pkData.is_pk != 0
                                    || TextUtils.equals(pkData.state, "11"))) {
                        manager?.onPkData(pkData)
                    } else {
                        manager?.onPkStart()
                    }
                }

                // Both end messages take the same teardown path.
                MSG_END_PK, MSG_FORCE_END -> {
                    manager?.onPkStart()
                }
                MSG_UPDATE_TIME -> {
                    manager?.updateCountdown()
                }

                MSG_TICK_PUNISH -> {
                    manager?.showPunishCountdown()
                }

                MSG_HIDE_TIPS -> {
                    manager?.hideBottomTips()
                }
            }
        }

        companion object {
            const val MSG_SET_PK_DATA = 1
            const val MSG_END_PK = 2
            const val MSG_UPDATE_TIME = 3
            const val MSG_TICK_PUNISH = 6
            const val MSG_FORCE_END = 7
            const val MSG_HIDE_TIPS = 10
        }
    }

    /**
     * The layout ids that `inflatePkLayout` maps to child layouts; any other id is drawn with the
     * 1v1 layout.
     */
    companion object {
        /*
         对战布局id
         */
        const val LAYOUT_1V1 = 1001
        const val LAYOUT_1V5 = 1003
        const val LAYOUT_1V2 = 1005
        const val LAYOUT_1V4 = 1008
        const val LAYOUT_1V3 = 1009
        const val LAYOUT_2V2 = 1010

        private val TAG: String = NewPkModeManager::class.java.simpleName
    }
}
