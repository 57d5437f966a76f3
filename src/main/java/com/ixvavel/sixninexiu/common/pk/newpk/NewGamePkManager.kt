/*
 * Renders the two-sided PK overlay of a live room: a score bar split by both totals, a match
 * countdown, a post-result punish countdown, prop-card effects, contributor avatars and tip
 * banners. PkCallback methods feed it, mostly through onPkData, which inflates the layout lazily
 * via initGamePKView and starts the one-second loops PkHandler drives with MSG_UPDATE_TIMER
 * (updateTimer) and MSG_PUNISH_TIME (punishTime). pkAnchors index 0 feeds the left-side views and
 * index 1 the right; leftScore, rightScore, remainSeconds and propDisposables are shared by
 * refreshPKRank, setSchedule and refreshPropsCard. onPkReset hides views and cancels queued
 * handler work; after release the handler and views are null, so later calls draw nothing.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DanInfo
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.bean.PKResult
import com.ixvavel.sixninexiu.bean.PkUpDateData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.NumberScrollView
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView
import com.ixvavel.sixninexiu.view.PkSvgaCallback
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setGoneAll
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleAll
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.truncateWithTwoDots
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference
import app.core.AppGlobals
import app.fragment.PkCallback
import app.data.Analytics
import app.util.AppUtils
import app.util.BaseBroadcastReceiver
import com.ixvavel.sixninexiu.common.util.ClickUtils
import app.util.DomainConfigManager
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.GsonUtils
import app.util.Logger
import app.util.ViewUtils
import app.event.EventManager
import app.span.buildSpannableString
import app.pass.view.ScalableImageSpan
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable

/**
 * Holds the host Activity, RoomInfo, parent Fragment, root view and start-animation view in
 * mutable fields so release can null them. As View.OnClickListener it receives clicks from the
 * anchor panels, score texts, contribution rows, dan images, chat icon, nickname and hang-up text.
 * As a BaseBroadcastReceiver it listens for the two attention actions added in configureFilter.
 */
class NewGamePkManager(
    mContext: Activity?, roomInfo: RoomInfo? = null, parentFragment: Fragment?, rootView: View?,
    svgManagerView: PkStartSvgManagerView?
) : BaseBroadcastReceiver(), View.OnClickListener, PkCallback {
    var activity: Activity? = null
    var roomInfo: RoomInfo? = null
    var parentFragment: Fragment? = null
    var rootView: View? = null
    var svgManagerView: PkStartSvgManagerView? = null
    private var rankContainer: FrameLayout? = null
    private var pkView: View? = null
    private var bottomRankView: View? = null
    private var nickLayout: RoundConstraintLayout? = null
    private var bottomLayout: RelativeLayout? = null
    private var pkTipIv: ImageView? = null
    /**
     * Main-thread handler that runs both one-second loops and every delayed tip hide, score float
     * and streak step. Because all of them go through it, removeCallbacksAndMessages(null) in
     * onPkReset cancels them together. Created in init and nulled by release.
     */
    private var handler: PkHandler?
    private var homeNameTv: RoundTextView? = null
    private var attentionIv: ImageView? = null
    private var progressGroup: Group? = null
    private var leftResultImg: ImageView? = null
    private var rightResultImg: ImageView? = null
    private var leftDanImg: ImageView? = null
    private var rightDanImg: ImageView? = null
    private var rankAnchorBlackCover: View? = null
    private var pkTimeLayout: View? = null
    private var leftRank1: ImageView? = null
    private var leftRank2: ImageView? = null
    private var leftRank3: ImageView? = null
    private var rightRank1: ImageView? = null
    private var rightRank2: ImageView? = null
    private var rightRank3: ImageView? = null
    private var leftMvp1View: CircleImageFrameView? = null
    private var leftMvp2View: CircleImageFrameView? = null
    private var leftMvp3View: CircleImageFrameView? = null
    private var rightMvp1View: CircleImageFrameView? = null
    private var rightMvp2View: CircleImageFrameView? = null
    private var rightMvp3View: CircleImageFrameView? = null
    private var anchorAvatarIv: ImageView? = null
    private var nickNameTv: TextView? = null
    private var chatIv: ImageView? = null
    private var leftAnchorLayout: View? = null
    private var rightAnchorLayout: View? = null
    /**
     * Replaced wholesale by the server list in onPkData and updatePkData, and cleared by onPkStart
     * and onPkEnd. Index 0 is read for the left side and index 1 for the right, so code that
     * indexes it checks the size first; most paths need at least two entries.
     */
    private var pkAnchors: MutableList<PKAnchorInfo> = mutableListOf()
    private var pkTimeTv: TextView? = null
    private var pkTitleTv: TextView? = null
    var pkIcon: ImageView? = null
    private var leftProcessTv: TextView? = null
    private var rightProcessTv: TextView? = null
    private var leftPropsTips: TextView? = null
    private var rightPropsTips: TextView? = null
    private var leftScoreTv: TextView? = null
    private var rightScoreTv: TextView? = null
    /**
     * Cached side totals. refreshPKRank(-2) redraws from these without touching pkAnchors, while
     * index 0 or 1 first reloads one of them from the list. onPkData and onPkResult set both
     * directly.
     */
    private var leftScore = 0
    private var rightScore = 0
    private var leftProcessParams: LayoutParams? = null
    private var rightProcessParams: LayoutParams? = null
    /**
     * Seconds left in the match. It is set from remaintime in onPkData or from remain - 1 in
     * onPkProgress, and lowered by one on each updateTimer tick. Once it goes below zero the tick
     * stops rescheduling. It also drives the 30-second crisis check in refreshPropsCard.
     */
    private var remainSeconds = 0
    private var currentPkAnchor: PKAnchorInfo? = null
    /**
     * Stays -1 until onPkData stores the server type. It is copied into the contribution-list URL
     * and passed to the hang-up dialog.
     */
    private var pkType = -1
    /**
     * Seconds left in the punish phase, counted down by punishTime. punishCount counts the ticks
     * since the last reset, and the hang-up text needs more than 10 of them.
     */
    private var punishTime = 0
    private var punishCount = 0
    var progressSvga: SVGAImageView? = null
    private var progressAttackSvga: SVGAImageView? = null
    /**
     * Starts from the current window state. applyFoldState and the default-argument update methods
     * overwrite it. It picks the bottom layout anchor, the dan and nickname visibility, and the
     * isFlat flag passed to overlay animations.
     */
    private var isFoldDisplay = WindowManagerConfig.getInstance().isFlat
    /**
     * Becomes 1 whenever refreshPKRank, setSchedule, punishTime, updateTimer or showPKInfoRoot
     * run, and returns to 0 only in hideGameRank. The rules click is ignored unless it is 1, and
     * hideGameRank sends the hidden event only when it was 1.
     */
    private var pkStatus = 0
    private var propsCardIcon: ImageView? = null
    private var centerGuideline: Guideline? = null
    /**
     * True only after switchRankShow saw result 1 for the left anchor; onPkReset and release clear
     * it. It gates the hang-up text in punishTime.
     */
    private var isWinning = false
    private var hangUpTv: TextView? = null
    /**
     * Last index walked by updatePkData. onPkData passes it to refreshPKRank so that side's total
     * is reread from the list; the initial -1 rereads neither side.
     */
    private var refreshIndex: Int = -1
    /**
     * Copied from show_ko_status. At 1, updateTimer swaps to the kill-shot title, background and
     * tip during the last ten seconds.
     */
    private var showKoStatus: Int = 0
    /**
     * Set by onPkData and showPKInfoRoot, cleared by onPkReset. updateNickVisibility shows the
     * nickname row only while this is true and the screen is not in fold mode.
     */
    private var isPkActive: Boolean = false

    /**
     * Running prop-card countdowns keyed by card label plus side index, for example "迷雾卡1" for a
     * fog card on the right. refreshPropsCard and refreshPKRank choose what to draw from which
     * keys are present, so a key has to be removed when its countdown ends or is cancelled. The
     * map is created on first use in showPropsCountdown.
     */
    private var propDisposables: MutableMap<String, Disposable>? = null
    /**
     * Loaded once on first inflation and applied to the countdown text and both score texts;
     * release nulls it.
     */
    private var typeface: Typeface? = null

    /**
     * 中间滚动积分
     */
    private var tipsPrefixTv: TextView? = null
    /**
     * Rolls the win-streak number in showWinStreak; its digit count is set before the roll starts.
     */
    private var numberScrollView: NumberScrollView? = null
    private var tipsSuffixTv: TextView? = null

    /**
     * Created in initView on the same guideline as the prop card icon and used by showResultEmoji.
     * Reset hides it and release stops and clears it.
     */
    private var propsCardSvga: SVGAImageView? = null
    private var propsProgressSvga: SVGAImageView? = null
    /**
     * Set when any overlay animation starts through showVideoStartSvga and cleared only by
     * hideGameRank. This makes the start animation in onPkData play once per shown rank view, not
     * on every data push.
     */
    private var isStartSvgaPlaying = false

    /**
     * Order matters here. The constructor values are stored first because initView and dpIntToPx
     * read activity, and the handler must exist before initView runs. rank_layout is emptied and
     * shown now; the PK layouts themselves are inflated later by initGamePKView.
     */
    init {
        this.activity = mContext
        this.roomInfo = roomInfo
        this.parentFragment = parentFragment
        this.rootView = rootView
        this.svgManagerView = svgManagerView

        rankContainer = this.rootView?.findViewById(R.id.vs_pk_rank)
        val rankLayout: ViewGroup? = this.rootView?.findViewById(R.id.rank_layout)
        rankLayout?.removeAllViews()
        rankLayout?.setVisibleOrHidden(true)

        bottomLayout = this.rootView?.findViewById(R.id.rank_bottom_layout)

        handler = PkHandler(this)
        initView(this.rootView)
    }

    internal var propsCountView: RoundTextView? = null

    /**
     * Makes a new text view on every call and replaces propsCountView, so only the latest one can
     * be detached by the finish callback in showVideoStartSvga. The view is not added to any
     * parent here; that callback removes it from whatever parent it has by then.
     */
    internal fun createPropsCountView(): RoundTextView? {
        propsCountView = RoundTextView(activity)
        propsCountView?.setTextColor(Color.WHITE)
        propsCountView?.textSize = 12f
        propsCountView?.delegate?.cornerRadius = 15
        propsCountView?.setPadding(
            activity.dpIntToPx(8), activity.dpIntToPx(2), activity.dpIntToPx(8),
            activity.dpIntToPx(2)
        )
        return propsCountView
    }

    /**
     * 刷新道具卡
     */
    private fun refreshPropsCard() {
        // Chooses one prop visual by priority. With no running countdowns it redraws the real
        // split and hides the prop views. A fog key on either side comes next and forces the bar
        // to 50. Otherwise a left critical card wins, then a left magnetism card. Critical or
        // magnetism keys ending in 1 fall through to the last branch, which shows no card icon.
        when {
            propDisposables.isNullOrEmpty() -> {
                //手动刷新pk值
                refreshPKRank(-2)

                propsProgressSvga?.setVisibleOrHidden(false)
                propsCardIcon?.setVisibleOrHidden(false)
                // 是否处于危机状态
                if (remainSeconds <= 30 && progressAttackSvga?.visibility != View.VISIBLE && propsProgressSvga?.visibility != View.VISIBLE) {
                    showAttackProgressAnim()
                }
            }

            propDisposables?.containsKey("迷雾卡0") == true || propDisposables?.containsKey("迷雾卡1") == true -> {
                // A right-side fog blanks the opponent's number, while a left-side fog alone
                // leaves it readable.
                if (propDisposables?.containsKey("迷雾卡1") == true) {
                    rightScoreTv?.text = ""
                } else {
                    rightScoreTv?.text = "${rightScore}"
                }
                propsCardIcon?.setVisibleOrHidden(true)
                propsCardIcon?.setImageResource(R.drawable.ic_props_card_fog)
                // The bar is pinned at the centre so the real ratio stays hidden while fog runs;
                // refreshPKRank repeats this override.
                setSchedule(50)
                showPropsAnim(propsProgressSvga, "pk_props_fog.svga")
            }

            else -> {
                refreshPKRank(-2)
                when {
                    propDisposables?.containsKey("暴击卡0") == true -> {
                        propsCardIcon?.setVisibleOrHidden(true)
                        propsCardIcon?.setImageResource(R.drawable.ic_props_card_critical)
                        showPropsAnim(propsProgressSvga, "pk_props_critical_left.svga")
                    }

                    propDisposables?.containsKey("磁力卡0") == true -> {
                        propsCardIcon?.setVisibleOrHidden(true)
                        propsCardIcon?.setImageResource(R.drawable.ic_props_card_magnetism)
                        showPropsAnim(propsProgressSvga, "pk_props_magnetism_left.svga")
                    }

                    else -> {
                        propsProgressSvga?.setVisibleOrHidden(false)
                        propsCardIcon?.setVisibleOrHidden(false)
                        // 是否处于危机状态
                        if (remainSeconds <= 30 && progressAttackSvga?.visibility != View.VISIBLE && propsProgressSvga?.visibility != View.VISIBLE) {
                            showAttackProgressAnim()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the PK container and, only if a PK was being drawn, broadcasts the hidden event.
     * Clearing pkStatus and isStartSvgaPlaying lets the next PK send the event again and replay
     * the start animation.
     */
    private fun hideGameRank() {
        Logger.logPrint(TAG, "hideGameRank")
        try {
            ViewVisibilityUtil.setGone(pkView)
            if (pkStatus == 1) {
                val bundle = Bundle()
                bundle.putBoolean("is_show", false)
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
            }
            pkStatus = 0
            isStartSvgaPlaying = false
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "hideGameRank error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Inflates the two layouts once, guarded by pkView being null, and binds every child view and
     * click listener. LayoutInflater.inflate with a non-null parent attaches the layout and
     * returns that parent, so pkView and bottomRankView are the containers themselves. Later calls
     * skip inflation and only reset visibility: base panels shown; results, tips and prop views
     * hidden.
     */
    private fun initGamePKView() {
        Logger.logPrint(TAG, "initGamePKView")
        try {
            if (pkView == null && rankContainer != null && bottomLayout != null) {
                // Leaves without inflating when the host is missing or finishing. pkView stays
                // null, so the next call retries, and onPkData stops at its pkTimeTv null check.
                if (activity == null) return
                if (parentFragment?.activity == null) return
                if (parentFragment?.activity?.isFinishing == true) return
                rankContainer?.removeAllViews()
                bottomLayout?.removeAllViews()
                pkView = LayoutInflater.from(activity).inflate(R.layout.layout_game_pk, rankContainer)
                bottomRankView = LayoutInflater.from(activity).inflate(R.layout.layout_pk_new_rank_bottom, bottomLayout)
                updateBottomLayoutParams()
                if (pkView == null || bottomRankView == null) return
                if (typeface == null)
                    typeface = activity?.let { FontUtil.instance.loadTypeface(it) }
                pkView?.run {
                    rankAnchorBlackCover = findViewById(R.id.rankAnchorBlackCover)
                    leftAnchorLayout = findViewById(R.id.leftAnchorLayout)
                    rightAnchorLayout = findViewById(R.id.rightAnchorLayout)
                    progressGroup = findViewById(R.id.progressLayout)
                    leftResultImg = findViewById(R.id.leftResultImg)
                    rightResultImg = findViewById(R.id.rightResultImg)
                    pkTimeTv = findViewById(R.id.pk_time_tv)
                    pkTimeTv?.typeface = typeface
                    leftProcessTv = findViewById(R.id.leftProcessTv)
                    rightProcessTv = findViewById(R.id.rightProcessTv)
                    leftPropsTips = findViewById(R.id.leftPropsTipsTv)
                    rightPropsTips = findViewById(R.id.rightPropsTipsTv)
                    propsProgressSvga = findViewById(R.id.propsProgressSvga)
                    progressSvga = findViewById(R.id.progressSVGA)
                    progressSvga?.setVisibleOrInvisible(true)
                    progressAttackSvga = findViewById(R.id.progressAttackSVGA)
                    pkTimeLayout = findViewById(R.id.pk_time_layout)
                    pkIcon = findViewById(R.id.pkIcon)
                    pkTitleTv = findViewById(R.id.pk_title_tv)
                    hangUpTv = findViewById(R.id.hangUpTv)

                    pkTipIv = findViewById(R.id.iv_pk_tip)
                    leftScoreTv = findViewById(R.id.pk_left_tv)
                    rightScoreTv = findViewById(R.id.pk_right_tv)
                    leftScoreTv?.typeface = typeface
                    rightScoreTv?.typeface = typeface
                }
                bottomRankView?.run {
                    findViewById<View>(R.id.rankLeftLayout)?.setOnClickListener(this@NewGamePkManager)
                    leftMvp1View = findViewById(R.id.leftMvp1)
                    leftRank1 = findViewById(R.id.leftRank1)
                    leftMvp2View = findViewById(R.id.leftMvp2)
                    leftRank2 = findViewById(R.id.leftRank2)
                    leftMvp3View = findViewById(R.id.leftMvp3)
                    leftRank3 = findViewById(R.id.leftRank3)
                    findViewById<View>(R.id.rankRightLayout)?.setOnClickListener(this@NewGamePkManager)
                    rightMvp1View = findViewById(R.id.rightMvp1)
                    rightRank1 = findViewById(R.id.rightRank1)
                    rightMvp2View = findViewById(R.id.rightMvp2)
                    rightRank2 = findViewById(R.id.rightRank2)
                    rightMvp3View = findViewById(R.id.rightMvp3)
                    rightRank3 = findViewById(R.id.rightRank3)
                    bottomTipsLayout = findViewById(R.id.bottomTipsLayout)
                    tipsInfoLayout = findViewById(R.id.tipsInfoLayout)
                    tipsPrefixTv = findViewById(R.id.tipsPrefixTv)
                    numberScrollView = findViewById(R.id.numberScrollView)
                    tipsSuffixTv = findViewById(R.id.tipsSuffixTv)
                }
                // 点击事件
                leftAnchorLayout?.setOnClickListener(this@NewGamePkManager)
                rightAnchorLayout?.setOnClickListener(this@NewGamePkManager)
                pkTimeLayout?.setOnClickListener(this@NewGamePkManager)
                leftProcessTv?.setOnClickListener(this@NewGamePkManager)
                leftScoreTv?.setOnClickListener(this@NewGamePkManager)
                rightProcessTv?.setOnClickListener(this@NewGamePkManager)
                rightScoreTv?.setOnClickListener(this@NewGamePkManager)
                hangUpTv?.setOnClickListener(this@NewGamePkManager)
                // Runs only on first inflation, so later data pushes do not restart the looping
                // progress animation.
                showProgressAnim()
            }
            pkTimeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_small)
            setVisibleAll(pkView, rankAnchorBlackCover, leftAnchorLayout, rightAnchorLayout)
            setGoneAll(
                progressGroup,
                leftResultImg,
                rightResultImg,
                pkTipIv,
                hangUpTv,
                tipsPrefixTv,
                tipsSuffixTv,
                propsCardSvga,
                propsProgressSvga,
                progressAttackSvga,
                leftPropsTips,
                rightPropsTips
            )
            // Runs again after the result images are hidden, because the fold-mode top margin
            // drops from 70 to 35 dp once they are gone.
            updateBottomLayoutParams()
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "initGamePKView error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Builds a full-width ConstraintLayout overlay with a vertical guideline at 50% and centres
     * the prop card icon and propsCardSvga on it. setSchedule later moves the guideline, so both
     * follow the split point of the score bar. The overlay goes below the head view in a
     * RelativeLayout root, or at the top with a computed margin in a ConstraintLayout root; any
     * other root type leaves it unattached.
     */
    private fun initView(rootView: View?) {
        if (rootView == null) return
        anchorAvatarIv = rootView.findViewById(R.id.pkUserIv)
        nickNameTv = rootView.findViewById(R.id.pk_nick_name_tv)
        chatIv = rootView.findViewById(R.id.chatIv)

        homeNameTv = rootView.findViewById(R.id.pk_home_name_tv)
        leftDanImg = rootView.findViewById(R.id.leftRankImg)
        leftDanImg?.setOnClickListener(this)
        homeNameTv?.setPadding(activity.dpIntToPx(10), 0, activity.dpIntToPx(3), 0)
        homeNameTv?.text = "本房主播"
        homeNameTv?.delegate?.backgroundColor = Color.parseColor("#00000000")

        attentionIv = rootView.findViewById(R.id.pk_attention_iv)
        attentionIv?.setViewVisibility(false)

        nickLayout = rootView.findViewById(R.id.pk_nick_layout)
        rightDanImg = rootView.findViewById(R.id.rightRankImg)
        rightDanImg?.setOnClickListener(this)
        nickLayout?.minWidth = 30
        nickLayout?.delegate?.backgroundColor = Color.parseColor("#00000000")

        chatIv?.setOnClickListener(this)
        // The nickname is clickable only inside MBLiveChatFragment.
        if (parentFragment != null && parentFragment is MBLiveChatFragment) {
            nickNameTv?.setOnClickListener(this)
        }

        val ctLayout: ConstraintLayout? =
            activity?.let {
                ConstraintLayout(it)
            }

        centerGuideline = activity?.let { Guideline(it) }
        propsCardIcon = activity?.let { ImageView(it) }
        propsCardSvga = activity?.let { SVGAImageView(it) }

        try {
            propsCardIcon?.let { icon ->
                centerGuideline?.run {
                    id = R.id.pk_props_card_guideline_id
                    val lp = LayoutParams(0, 0)
                    lp.orientation = LayoutParams.VERTICAL
                    lp.guidePercent = 0.5F
                    ctLayout?.addView(this, lp)
                }
                ctLayout?.addView(
                    icon, LayoutParams(
                        activity.dpIntToPx(18), activity.dpIntToPx(22)
                    ).apply {
                        this.startToStart = R.id.pk_props_card_guideline_id
                        this.endToEnd = R.id.pk_props_card_guideline_id
                    })
                propsCardSvga?.run {
                    val lp = LayoutParams(
                        activity.dpIntToPx(32), activity.dpIntToPx(23)
                    ).apply {
                        this.startToStart = R.id.pk_props_card_guideline_id
                        this.endToEnd = R.id.pk_props_card_guideline_id
                    }
                    clearsAfterDetached = true
                    ctLayout?.addView(this, lp)
                    setVisibleOrHidden(false)
                }
                // Attaching the overlay is wrapped in runCatching, so a failure here is dropped
                // without the log line the outer catch would write.
                runCatching {
                    if (rootView is RelativeLayout) {
                        val lp =
                            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    addRule(RelativeLayout.BELOW, R.id.ll_mblive_head)
                                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                                    // Pulls the overlay up by 5 dp onto the head view.
                                    this.topMargin = -activity.dpIntToPx(5)
                                }
                        rootView.addView(ctLayout, lp)
                    } else if (rootView is ConstraintLayout) {
                        activity?.let {
                            // Places the overlay at the video's top margin plus the status bar
                            // height, less 5 dp, matching the RelativeLayout case.
                            val margin = it.resources.getDimension(R.dimen.mb_live_video_margin_top).toInt() +
                                    AppGlobals.getStatusBarHeight(it)
                            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                                this.startToStart = ConstraintSet.PARENT_ID
                                this.endToEnd = ConstraintSet.PARENT_ID
                                this.topToTop = ConstraintSet.PARENT_ID
                                this.topMargin = margin - activity.dpIntToPx(5)
                            }
                            rootView.addView(ctLayout, lp)
                        }
                    }
                }
                icon.setVisibleOrHidden(false)
            }
        } catch (e: Exception) {
            Logger.logPrint(TAG, "initView error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * One punish tick. While punishTime is at least 0, it counts the tick, shows the value, lowers
     * it and reschedules itself one second later. Once negative, it ends the PK, stops the PK
     * video, resets and hides the rank. Example: punishTime 2 shows 2, 1 and 0 on three ticks, and
     * the fourth tick ends the PK.
     */
    private fun punishTime() {
        Logger.logPrint(TAG, "punishTime")
        try {
            pkStatus = 1
            pkTitleTv?.setViewVisibility(true)
            pkIcon?.setViewVisibility(false)
            ViewUtils.setHtmlText(pkTitleTv, "高光时刻")
            pkTimeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_large)
            if (punishTime >= 0) {
                punishCount++
                hangUpTv?.setVisibleOrHidden(punishCount > 10 && isWinning && parentFragment is MBPlayLiveFragment)
                pkTimeTv?.setViewVisibility(true)
                Logger.logDebug("mTv_time $punishTime")
                ViewUtils.setHtmlText(pkTimeTv, AppUtils.formatCountdown(punishTime))
                pkTimeTv?.setTextColor(Color.parseColor("#FFFFFF"))
                punishTime--
                handler?.run {
                    removeMessages(PkHandler.MSG_PUNISH_TIME)
                    sendEmptyMessageDelayed(PkHandler.MSG_PUNISH_TIME, 1000)
                }
            } else {
                EventManager.getInstance().sendAction("end_the_pk")
                stopPkVideo()
                onPkReset()
                hideGameRank()
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "punishTime error-->${GsonUtils.toJson3(e)}")
        }
    }

    private var bottomTipsLayout: View? = null
    private var tipsInfoLayout: LinearLayout? = null

    /**适配折叠屏域*/
    private fun applyFoldState(isFoldDisplay: Boolean) {
        // Stores the flag, then redraws everything that depends on it: the bottom layout anchor
        // and margin, the nickname row, the dan images, and the black cover, which is gone in fold
        // mode.
        this.isFoldDisplay = isFoldDisplay
        updateBottomLayoutParams(isFoldDisplay)
        updateNickVisibility(isFoldDisplay)
        updateDanImages()
        ViewUtils.setVisibilityOrToggle(rankAnchorBlackCover, if (isFoldDisplay) View.GONE else View.VISIBLE)
    }

    /**刷新PK值与贡献榜*/
    private fun refreshPKRank(index: Int) {
        // Index 0 or 1 reloads that side's total from pkAnchors; any other index, such as -2,
        // reuses the cached totals. The left share in percent sets the bar split: 50 when both
        // totals are zero, 100 when only the right is zero, 0 when only the left is zero, else the
        // truncated ratio. A fog key then blanks or restores the right number and re-centres the
        // bar. Last, up to three contributors per side get avatars and rank badges.
        Logger.logPrint(TAG, "refreshPKRank")
        try {
            pkStatus = 1
            if (index == 0) {
                leftScore = pkAnchors[index].totalprice!!.toInt()
            } else if (index == 1) {
                rightScore = pkAnchors[index].totalprice!!.toInt()
            }

            var num = 0
            if (rightScore == 0) {
                if (leftScore == 0) {
                    num = 50
                } else {
                    num = 100
                }
            } else {
                if (leftScore == 0) {
                    num = 0
                } else {
                    // Example: left 300 and right 100 give 300 / 400 * 100 = 75. Left 1 and right
                    // 2 give 33.33, truncated to 33. setSchedule still clamps the result to
                    // 25..75.
                    num = (leftScore * 1.0 / (leftScore + rightScore) * 100).toInt()
                }
            }
            Logger.logPrint(TAG, "refreshPKRank $leftScore")
            leftScoreTv?.text = "$leftScore"
            rightScoreTv?.text = "$rightScore"
            setSchedule(num)
            if (!propDisposables.isNullOrEmpty() && (propDisposables?.containsKey("迷雾卡0") == true || propDisposables?.containsKey("迷雾卡1") == true)) {
                rightScoreTv?.text = if (propDisposables?.containsKey("迷雾卡1") == true) "" else "$rightScore"
                setSchedule(50)
            }
            // it is the side (0 left, 1 right) and index is the contributor's place; places past
            // the third are ignored. The first avatar is not made visible here; onPkReset never
            // hides the first avatars, only the second and third.
            repeat(pkAnchors.size) {
                pkAnchors[it].user_list?.forEachIndexed { index, pkMvpUser ->
                    when (index) {
                        0 -> {
                            // Each place is drawn only when both its left and right views were
                            // bound, so a layout missing one side skips that place for both sides.
                            if (leftMvp1View != null && rightMvp1View != null) {
                                val view = if (it == 0) leftMvp1View else rightMvp1View
                                GlideImageLoader.loadCircleImg(activity, pkMvpUser.headimage, view)
                                view?.setBorderWidth(activity.dpIntToPx(1))
                            }
                            if (leftRank1 != null && rightRank1 != null) {
                                val rank = if (it == 0) leftRank1 else rightRank1
                                rank?.setVisibleOrHidden(true)
                            }
                        }
                        1 -> {
                            if (leftMvp2View != null && rightMvp2View != null) {
                                val view = if (it == 0) leftMvp2View else rightMvp2View
                                GlideImageLoader.loadCircleImg(activity, pkMvpUser.headimage, view)
                                view?.setBorderWidth(activity.dpIntToPx(1))
                                view?.setVisibleOrHidden(true)
                            }
                            if (leftRank2 != null && rightRank2 != null) {
                                val rank = if (it == 0) leftRank2 else rightRank2
                                rank?.setVisibleOrHidden(true)
                            }
                        }
                        2 -> {
                            if (leftMvp3View != null && rightMvp3View != null) {
                                val view = if (it == 0) leftMvp3View else rightMvp3View
                                GlideImageLoader.loadCircleImg(activity, pkMvpUser.headimage, view)
                                view?.setBorderWidth(activity.dpIntToPx(1))
                                view?.setVisibleOrHidden(true)
                            }
                            if (leftRank3 != null && rightRank3 != null) {
                                val rank = if (it == 0) leftRank3 else rightRank3
                                rank?.setVisibleOrHidden(true)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "refreshPKRank error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Broadcasts stop=true on the PK video screen control action; punishTime sends it when the
     * punish phase ends.
     */
    private fun stopPkVideo() {
        val bundle = Bundle()
        bundle.putBoolean("stop", true)
        EventManager.getInstance().sendActionWithBundle("pk_video_screen_control", bundle)
    }

    /**
     * Clamps the left share to 25..75 so neither side shrinks below a quarter. The left text gets
     * that horizontal weight and the right text gets the rest, so the two sum to 100, and the
     * centre guideline moves to the same fraction. Example: 90 becomes 75, giving weights 75 and
     * 25 and a guideline at 0.75. The layout params are cast to ConstraintLayout params once and
     * cached; a failed cast lands in the catch.
     */
    private fun setSchedule(process: Int) {
        Logger.logPrint(TAG, "setSchedule")
        try {
            pkStatus = 1
            var schedule = process
            if (schedule < 25) {
                schedule = 25
            }
            if (schedule > 75) {
                schedule = 75
            }

            if (leftProcessParams == null) {
                this.leftProcessTv?.let { leftView ->
                    leftProcessParams = leftView.layoutParams as LayoutParams
                }
            }
            if (rightProcessParams == null) {
                this.rightProcessTv?.let { rightView ->
                    rightProcessParams = rightView.layoutParams as LayoutParams
                }
            }
            leftProcessParams?.run {
                this@NewGamePkManager.leftProcessTv?.let { leftView ->
                    horizontalWeight = schedule.toFloat()
                    leftView.layoutParams = this
                }
            }
            rightProcessParams?.run {
                this@NewGamePkManager.rightProcessTv?.let { rightView ->
                    horizontalWeight = (100 - schedule).toFloat()
                    rightView.layoutParams = this
                }
            }
            centerGuideline?.setGuidelinePercent(schedule.toFloat() / 100)
        } catch (e: Exception) {
            Logger.logPrint(TAG, "setSchedule error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * 绝杀时刻进度条动画
     */
    private fun showAttackProgressAnim() {
        // Plays the kill-time animation through SvgUtil, stretched over the bar, and shows it. The
        // normal progress animation is made invisible, not gone, so its space is kept and the
        // layout does not shift. updateTimer reverses this when the countdown reaches zero.
        if (progressAttackSvga != null) {
            SvgUtil.instance.playNewSvg("anim_kill_time_progress.svga", {
                val drawable = SvgaDrawable(it)
                drawable.setScaleType(ImageView.ScaleType.FIT_XY)
                progressAttackSvga?.setImageDrawable(drawable)
                progressAttackSvga?.startAnimation()
                progressAttackSvga?.setVisibleOrHidden(true)
                progressSvga?.setVisibleOrInvisible(false)
            })
        }
    }

    /**
     * 根据服务器结果tips
     */
    fun showCardBonusTip(pkData: PKData?) {
        // Acts only when the first user's rid equals this room's rid. A critical or magnetic card
        // with a positive total bonus shows a left tip for three seconds and hides the card icon;
        // other card ids get no tip. A fog id redraws the split, which applies the fog override if
        // its countdown is running.
        if (pkData != null && pkData.user.size > 0) {
            val cardRid = pkData.user[0].rid
            if (roomInfo?.let { cardRid.toLong() == it.rid.toLong() } == true) {
                val cardId = pkData.user[0].card_id
                val cardBonus = pkData.user[0].card_all_bonus
                val cardTitle = when {
                    cardId == "criticalattack" -> "暴击"
                    cardId == "magneticforce" -> "加成"
                    else -> {
                        ""
                    }
                }
                if (!TextUtils.isEmpty(cardTitle) && cardBonus > 0) {
                    leftPropsTips?.text = "$cardTitle $cardBonus PK值"
                    leftPropsTips?.setVisibleOrHidden(true)
                    propsCardIcon?.setVisibleOrHidden(false)
                    // Posted on the handler, so onPkReset cancels this hide along with everything
                    // else queued there.
                    handler?.postDelayed({
                        leftPropsTips?.setVisibleOrHidden(false)
                    }, 3000)
                }

                if (cardId == "fog") {
                    refreshPKRank(-2)
                }
            }
        }
    }

    /**
     * 进度条动画svga
     */
    private fun showProgressAnim() {
        // Loads the bar animation once per inflation and starts it. It stays on until updateTimer
        // or showAttackProgressAnim switch overlays.
        if (progressSvga != null) {
            SvgUtil.instance.playNewSvg("anim_3v3_progress.svga", { videoItem ->
                val drawable = SvgaDrawable(videoItem)
                drawable.setScaleType(ImageView.ScaleType.FIT_XY)
                progressSvga?.setImageDrawable(drawable)
                progressSvga?.startAnimation()
            })
        }
    }

    /**
     * 道具卡进度条动画
     */
    private fun showPropsAnim(imgView: SVGAImageView?, animUrl: String) {
        // Downloads the named animation, then re-anchors propsProgressSvga over progressSVGA and
        // sets a width-from-height ratio for each card. The critical card is instead aligned to
        // the end of the left bar. The constraint ids are fixed to propsProgressSvga, and every
        // call in this class passes that view. A finish callback hides the view, and a shown prop
        // animation hides the kill-time overlay.
        downloadOrUseNetSVGA("https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/", animUrl) { videoItem ->
            imgView?.run {
                callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        imgView.setVisibleOrHidden(false)
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                val constraintSet = ConstraintSet()
                // The ConstraintSet is cloned only when the parent is a ConstraintLayout. applyTo
                // below has the same guard, so other parents receive only the new ratio.
                if (this.parent is ConstraintLayout) {
                    constraintSet.clone(this.parent as ConstraintLayout)
                }
                constraintSet.clear(R.id.propsProgressSvga, ConstraintSet.START)
                constraintSet.clear(R.id.propsProgressSvga, ConstraintSet.END)
                constraintSet.connect(R.id.propsProgressSvga, ConstraintSet.START, R.id.progressSVGA, ConstraintSet.START)
                constraintSet.connect(R.id.propsProgressSvga, ConstraintSet.END, R.id.progressSVGA, ConstraintSet.END)
                constraintSet.connect(R.id.propsProgressSvga, ConstraintSet.TOP, R.id.progressSVGA, ConstraintSet.TOP)
                constraintSet.connect(R.id.propsProgressSvga, ConstraintSet.BOTTOM, R.id.progressSVGA, ConstraintSet.BOTTOM)
                when (animUrl) {
                    "pk_props_fog.svga" -> {
                        // The leading w lets ConstraintLayout size the width from the height at
                        // 300:28 when the width is left to constraints.
                        layoutParams.dimensionRatio = "w,300:28"
                    }

                    "pk_props_critical_left.svga" -> {
                        constraintSet.clear(R.id.propsProgressSvga, ConstraintSet.START)
                        constraintSet.clear(R.id.propsProgressSvga, ConstraintSet.END)
                        constraintSet.connect(
                            R.id.propsProgressSvga, ConstraintSet.END, R.id.leftProcessTv, ConstraintSet.END
                        )
                        layoutParams.dimensionRatio = "w,240:28"
                    }

                    "pk_props_magnetism_left.svga" -> {
                        layoutParams.dimensionRatio = "w,185:28"
                    }

                }
                this.layoutParams = layoutParams
                if (this.parent is ConstraintLayout) {
                    constraintSet.applyTo(this.parent as ConstraintLayout)
                }
                videoItem?.let { entity ->
                    val drawable = SvgaDrawable(entity)
                    drawable.setScaleType(ImageView.ScaleType.FIT_XY)
                    setImageDrawable(drawable)
                    startAnimation()
                    setVisibleOrHidden(true)
                    progressAttackSvga?.setVisibleOrHidden(false)
                }
            }
        }
    }

    /**
     * Shows the prop-card banner with only the prefix text: plain text, an inline card image, then
     * bold text. If the image resource fails to decode, the image is skipped. A banner click calls
     * AppUtils.initPhotoPicker when there is no current user, and otherwise broadcasts
     * show_gift_dialog. The banner hides itself ten seconds later.
     */
    private fun showPropsHint() {
        bottomTipsLayout?.setVisibleOrHidden(true)
        tipsPrefixTv?.setVisibleOrHidden(true)
        tipsSuffixTv?.setVisibleOrHidden(false)
        numberScrollView?.setVisibleOrHidden(false)

        tipsPrefixTv?.buildSpannableString {
            addText("新玩法: 单次助力≥20000 可抽取") {
                textColor = Color.parseColor("#FFFFFF")
                textSize = 10f
            }
            activity?.let { context ->
                val bitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.ic_pk_tips_props_holder)
                bitmap?.let {
                    addImage(ScalableImageSpan(context, it, 1))
                }
            }
            addText("PK道具卡") {
                textColor = Color.parseColor("#FFFFFF")
                textSize = 10f
                isBold = true
            }
        }

        tipsInfoLayout?.setOnClickListener {
            if (AppGlobals.currentUser == null) {
                AppUtils.initPhotoPicker(activity, 12)
            } else {
                EventManager.getInstance().sendAction("show_gift_dialog")
            }
        }
        handler?.postDelayed({
            bottomTipsLayout?.setVisibleOrHidden(false)
        }, 10000)
    }

    /**
     * Reuses propsCardSvga, which sits on the centre guideline, to play the win or lose emoji. A
     * failed download leaves it unchanged.
     */
    private fun showResultEmoji(isWin: Boolean) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl("https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/"),
            if (isWin) "pk_result_emoji_succ.svga" else "pk_result_emoji_fail.svga"
        ) { videoItem ->
            videoItem?.let {
                val drawable = SvgaDrawable(videoItem)
                drawable.setScaleType(ImageView.ScaleType.FIT_XY)
                propsCardSvga?.run {
                    setImageDrawable(drawable)
                    startAnimation()
                    setVisibleOrHidden(true)
                }
            }
        }
    }

    /**
     *
     * @param score 分数
     * @param direction 漂字方向
     */
    private fun showScoreFloat(score: Long, direction: Int) {
        // Scores of zero or less are skipped. The float needs the root to be a ConstraintLayout or
        // RelativeLayout; other roots get nothing. The runnable is posted after 250 ms on the
        // handler, so a reset before then cancels it. applyPropCards passes direction 0 for
        // critical and plain gift values, and 1 for magnetism.
        if (score <= 0) return
        val container = when (rootView) {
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
        container?.run {
            handler?.postDelayed(NewGamePkScoreFloatRunnable(this, this@NewGamePkManager, direction, score), 250)
        }
    }

    /**
     * 连胜文案
     */
    private fun showWinStreak(pkData: PKData) {
        // Timeline from the call: the texts are set at once and the number view is sized to the
        // digits of succnum. At 2 s the banner shows and its click is cleared. At 2.2 s the number
        // rolls to succnum. At 7 s the banner hides and, if card_notice is 1, showPropsHint takes
        // over for another ten seconds.
        tipsPrefixTv?.text = "主播冲击 "

        tipsPrefixTv?.setVisibleOrHidden(true)
        tipsSuffixTv?.text = " 连胜"
        tipsSuffixTv?.setVisibleOrHidden(true)
        val initCount = numberScrollView?.countDigits(pkData.succnum) ?: 1
        numberScrollView?.setDigitCount(initCount)
        numberScrollView?.setVisibleOrHidden(true)
        handler?.postDelayed({
            bottomTipsLayout?.setVisibleOrHidden(true)
            tipsInfoLayout?.setOnClickListener(null)
            handler?.postDelayed({
                numberScrollView?.setNumber(pkData.succnum)
            }, 200)
            // 持续5秒隐藏事件
            handler?.postDelayed({
                bottomTipsLayout?.setVisibleOrHidden(false)
                if (pkData.card_notice == 1) {
                    showPropsHint()
                }
            }, 5000)
        }, 2000)
    }

    /**
     * Needs at least two users; otherwise nothing changes. After replacing the list and starting
     * card countdowns, it reloads both totals through refreshPKRank(0) and refreshPKRank(1),
     * leaving refreshIndex at the last side walked.
     */
    fun updatePkData(pkData: PKData) {
        if (pkData.user.size > 1) {
            pkAnchors = pkData.user
            applyPropCards()
            repeat(pkAnchors.size) {
                refreshIndex = it
                refreshPKRank(it)
            }
        }

    }

    /**
     * 道具卡倒计时
     */
    private fun showPropsCountdown(totalTime: Long, index: Int, content: String) {
        // Starts a per-second countdown for one card on one side and keeps its Disposable under
        // content plus index. Zero or negative times are ignored. An existing countdown for the
        // same key is disposed first, so a repeated card restarts from the new time. On subscribe
        // and on completion, refreshPropsCard redraws and picks the next card by priority. An
        // error removes the key and hides every prop view on both sides.
        if (totalTime <= 0) return
        if (propDisposables == null) {
            propDisposables = mutableMapOf()
        }
        if (index == 0) {
            leftPropsTips?.text = "${content}生效中 | ${totalTime}s"
            leftPropsTips?.setVisibleOrHidden(totalTime > 0)
        } else {
            rightPropsTips?.text = "${totalTime}s | ${content}生效中"
            rightPropsTips?.setVisibleOrHidden(totalTime > 0)
        }

        var disposable: Disposable? = propDisposables?.get("$content$index")
        if (disposable != null) {
            propDisposables?.remove("$content$index")
            disposable?.dispose()
            disposable = null
        }
        AppUtils.startCountdown(totalTime, object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                // The key is stored before refreshPropsCard runs, so that redraw already sees this
                // card.
                propDisposables?.put("$content$index", d)
                refreshPropsCard()
            }

            override fun onNext(t: Long) {
                if (index == 0) {
                    leftPropsTips?.text = "${content}生效中 | ${t}s"
                } else {
                    rightPropsTips?.text = "${t}s | ${content}生效中"
                }
            }

            override fun onError(e: Throwable) {
                propDisposables?.remove("$content$index")
                if (content == "迷雾卡") {
                    refreshPKRank(-2)
                }
                propsProgressSvga?.setVisibleOrHidden(false)
                propsCardIcon?.setVisibleOrHidden(false)
                leftPropsTips?.setVisibleOrHidden(false)
                rightPropsTips?.setVisibleOrHidden(false)
                disposable?.dispose()
                disposable = null
            }

            override fun onComplete() {
                disposable?.dispose()
                disposable = null
                // The key is removed before refreshPropsCard runs, which lets the redraw drop this
                // card's visuals.
                propDisposables?.remove("$content$index")
                if (index == 1) {
                    rightPropsTips?.setVisibleOrHidden(false)
                } else {
                    leftPropsTips?.setVisibleOrHidden(false)
                }
                refreshPropsCard()
            }
        })
    }

    /**
     * Reads the left anchor's result; an empty list counts as 0. Result 0, 1 or 2 sets the draw,
     * win or loss images on both sides and plays the matching overlay. The images become visible
     * only when the overlay finishes, and the fold margin is then recomputed for two visible
     * images. After that it fires the first punish tick at once and stops the match timer. Without
     * a handler it resets the view instead.
     */
    private fun switchRankShow(showSucc: Int, succNum: Int) {
        Logger.logPrint(TAG, "switchRankShow")
        try {
            if (leftResultImg == null || rightResultImg == null) return
            val result = if (pkAnchors.size > 0) pkAnchors[0].result else 0
            isWinning = false
            when (result) {
                0 -> {//平局
                    ViewUtils.setDrawables2(
                        activity,
                        leftResultImg,
                        rightResultImg,
                        R.drawable.pic_pk_draw_new,
                        R.drawable.pic_pk_draw_new
                    )
                    showVideoStartSvga(
                        "https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/",
                        "new_pk_result_draw.svga", showSucc, succNum, finished = {
                            setVisibleAll(leftResultImg, rightResultImg)
                            updateBottomLayoutParams()
                        })
                    // A draw plays no emoji, so any earlier emoji is hidden.
                    propsCardSvga?.setVisibleOrHidden(false)
                }

                1 -> {//胜利
                    isWinning = true
                    ViewUtils.setDrawables2(
                        activity,
                        leftResultImg,
                        rightResultImg,
                        R.drawable.pic_pk_win,
                        R.drawable.pic_pk_fail
                    )
                    showVideoStartSvga(
                        "https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/",
                        "new_pk_result_win.svga", showSucc, succNum, finished = {
                            setVisibleAll(leftResultImg, rightResultImg)
                            updateBottomLayoutParams()
                        })
                    showResultEmoji(true)
                }

                2 -> {//失败
                    ViewUtils.setDrawables2(
                        activity,
                        leftResultImg,
                        rightResultImg,
                        R.drawable.pic_pk_fail,
                        R.drawable.pic_pk_win
                    )
                    showVideoStartSvga(
                        "https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/",
                        "new_pk_result_lose.svga", showSucc, succNum, finished = {
                            setVisibleAll(leftResultImg, rightResultImg)
                            updateBottomLayoutParams()
                        })
                    showResultEmoji(false)
                }
            }
            if (handler != null) {
                handler?.run {
                    removeMessages(PkHandler.MSG_PUNISH_TIME)
                    sendEmptyMessage(PkHandler.MSG_PUNISH_TIME)
                    removeMessages(PkHandler.MSG_UPDATE_TIMER)
                }
            } else {
                resetPkView()
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "switchRankShow error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * The nickname row and home label are shown only while a PK is active and the screen is not in
     * fold mode.
     */
    private fun updateNickVisibility(isFoldDisplay: Boolean = this.isFoldDisplay) {
        this.isFoldDisplay = isFoldDisplay

        val visibility = if (isPkActive && !isFoldDisplay) View.VISIBLE else View.GONE
        ViewUtils.setVisibilityTwo(this.nickLayout, this.homeNameTv, visibility)
    }

    /**
     * Top margin is 70 dp in fold mode when both result images are visible, 35 dp in fold mode
     * otherwise, and 0 outside fold mode. The vertical anchors are cleared before a new one is
     * set, so repeated calls do not pile up conflicting rules. Fold mode anchors below the head
     * view; otherwise the layout goes below the video in a RelativeLayout, or below rank_layout in
     * a ConstraintLayout.
     */
    private fun updateBottomLayoutParams(isFoldDisplay: Boolean = this.isFoldDisplay) {
        val layout = bottomLayout ?: return
        this.isFoldDisplay = isFoldDisplay
        val leftVisible = leftResultImg?.visibility == View.VISIBLE
        val rightVisible = rightResultImg?.visibility == View.VISIBLE
        val topMargin = if (isFoldDisplay) activity.dpIntToPx(if (leftVisible && rightVisible) 70 else 35) else 0

        when (val params = layout.layoutParams) {
            is RelativeLayout.LayoutParams -> {
                params.removeRule(RelativeLayout.BELOW)
                params.removeRule(RelativeLayout.ABOVE)
                params.removeRule(RelativeLayout.ALIGN_TOP)
                params.removeRule(RelativeLayout.ALIGN_BOTTOM)
                val anchorId = if (isFoldDisplay) R.id.ll_mblive_head else R.id.ns_live_video
                params.addRule(RelativeLayout.BELOW, anchorId)
                params.topMargin = topMargin
                layout.layoutParams = params
            }

            is ConstraintLayout.LayoutParams -> {
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = if (isFoldDisplay) R.id.ll_mblive_head else R.id.rank_layout
                params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topMargin = topMargin
                layout.layoutParams = params
            }
        }
    }

    private fun applyQuietState(quietState: Int) {
    }

    /**应用双方道具卡*/
    private fun applyPropCards() {
        // Reads pkAnchors[0] and pkAnchors[1] directly, so callers make sure both exist. Left
        // cards count only when the left rid equals this room's rid, while right cards always
        // start a countdown. A right fog blanks the right score before its countdown starts.
        // Critical and magnetic left cards also float their bonus, and with no left card the left
        // every_price floats instead.
        val cardLeft = pkAnchors[0]
        val cardIdLeft = pkAnchors[0].card_id
        val cardTimeLeft = pkAnchors[0].card_time.toLong()
        val cardBonusLeft = pkAnchors[0].card_bonus.toLong()
        val cardIdRight = pkAnchors[1].card_id
        val cardTimeRight = pkAnchors[1].card_time.toLong()

        if (cardIdLeft == "fog" && roomInfo?.let { cardLeft.rid.toLong() == it.rid.toLong() } == true) {
            showPropsCountdown(cardTimeLeft, 0, "迷雾卡")
        }
        if (cardIdRight == "fog") {
            rightScoreTv?.text = ""
            showPropsCountdown(cardTimeRight, 1, "迷雾卡")
        }
        if (cardIdLeft == "criticalattack" && roomInfo?.let { cardLeft.rid.toLong() == it.rid.toLong() } == true) {
            showPropsCountdown(cardTimeLeft, 0, "暴击卡")
            showScoreFloat(cardBonusLeft, 0)
        }
        if (cardIdRight == "criticalattack") {
            showPropsCountdown(cardTimeRight, 1, "暴击卡")
        }
        if (cardIdLeft == "magneticforce" && roomInfo?.let { cardLeft.rid.toLong() == it.rid.toLong() } == true) {
            showPropsCountdown(cardTimeLeft, 0, "磁力卡")
            showScoreFloat(cardBonusLeft, 1)
        }
        if (cardIdRight == "magneticforce") {
            showPropsCountdown(cardTimeRight, 1, "磁力卡")
        }

        if (TextUtils.isEmpty(cardLeft.card_id)) {
            cardLeft.every_price?.let {
                showScoreFloat(it.toLong(), 0)
            }
        }
    }

    /**
     * 播放pk开始或结果svga
     */
    private fun showVideoStartSvga(
        svgUrl: String, svgName: String, showSucc: Int? = 0, succNum: Int? = 0, isStart: Boolean? = false,
        finished: (() -> Unit)? = null
    ) {
        // Plays an overlay animation through svgManagerView and sets isStartSvgaPlaying. isFlat is
        // true only on API 23 and above in fold mode. On the first start, not on repeats, a start
        // animation shows the props hint, and a result with showSucc 1 creates the count view
        // showing succNum. On finish the count view is detached, then finished runs.
        svgManagerView?.run {
            isStartSvgaPlaying = true
            val isFlat = Build.VERSION.SDK_INT >= 23 && this@NewGamePkManager.isFoldDisplay
            showPkSvga(svgUrl, svgName, isFlat, false, object : PkSvgaCallback {
                override fun start(isRepeat: Boolean) {
                    if (isRepeat) return
                    if (isStart == true) {
                        showPropsHint()
                    } else if (showSucc == 1) {
                        createPropsCountView()?.text = "$succNum"
                    }
                }
            }, {
                if (propsCountView?.parent != null) {
                    (propsCountView?.parent as ViewGroup).removeView(propsCountView)
                }
                finished?.invoke()
            })
        }
    }

    /**
     * Clears the anchors, hides the PK video when the parent is MBLiveChatFragment, and resets the
     * views. Unlike resetPkView, it does not hide the rank container.
     */
    override fun onPkStart() {
        Logger.logPrint(TAG, "handlePkViewOnEnd ")
        pkAnchors.clear()
        if (parentFragment is MBLiveChatFragment) {
            (parentFragment as MBLiveChatFragment).hiddenPKVideo(null)
        }
        onPkReset()
    }

    /**
     * Cancels the punish loop and queues an immediate timer tick. On the main thread that tick
     * runs after this method returns, so it already sees remainSeconds set to remain - 1; for
     * remain 60 the first value shown is 59.
     */
    override fun onPkProgress(remain: Int, xTime: Int, incrTime: Int) {
        Logger.logPrint(TAG, "updataPKRemainTime:$remain xTime:$xTime incrTime:$incrTime")
        handler?.run {
            removeMessages(PkHandler.MSG_UPDATE_TIMER)
            removeMessages(PkHandler.MSG_PUNISH_TIME)
            sendEmptyMessage(PkHandler.MSG_UPDATE_TIMER)
        }
        remainSeconds = remain - 1
    }

    override fun onPkEnd() {
        Logger.logPrint(TAG, "hidePKAnchorInfo ")
        pkAnchors.clear()
        onPkReset()
    }

    /**
     * Reset plus hide. PkHandler uses this for the reset message and for PK data that no longer
     * describes an active PK.
     */
    fun resetPkView() {
        onPkReset()
        hideGameRank()
    }

    /**
     * Needs at least two results. Each stored anchor takes the total, result and dan info of the
     * result with the same uid, and its card fields are zeroed. It then reloads both cached
     * totals, redraws, shows the result (which starts the punish loop) and disposes every card
     * countdown. Disposing calls no completion callback, so the keys and prop views are cleared
     * here by hand.
     */
    override fun onPkResult(pkresult: PKResult?) {
        Logger.logPrint(TAG, "showPKRankResult ")
        if (pkresult == null) return
        val results = pkresult.pkresult ?: return
        if (results.size < 2) return
        punishTime = pkresult.punishtime - 1
        pkAnchors.forEach { item ->
            pkresult.pkresult!!.forEach { result ->
                if ("" + item.uid.toString() == "" + result.uid.toString()) {
                    item.totalprice = result.totalprice
                    item.result = result.result
                    item.dan_info = result.dan_info
                    item.card_id = ""
                    item.card_time = 0
                    item.card_bonus = 0
                    item.card_all_bonus = 0
                }
            }
        }
        updateDanImages()
        // If onPkStart or onPkEnd already cleared the list, no anchor is updated and the cached
        // totals stay as they were.
        if (pkAnchors.size >= 2) {
            leftScore = pkAnchors[0].totalprice!!.toInt()
            rightScore = pkAnchors[1].totalprice!!.toInt()
        }
        refreshPKRank(-2)
        switchRankShow(pkresult.succ_show, pkresult.succnum)
        propDisposables?.values?.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        propDisposables?.clear()
        propsCardIcon?.setVisibleOrHidden(false)
        propsProgressSvga?.setVisibleOrHidden(false)
        rightPropsTips?.setVisibleOrHidden(false)
        leftPropsTips?.setVisibleOrHidden(false)
    }

    fun onPkSpecialAnchor(uid: String, quietState: Int) {
        // Only the anchor at index 1 is considered, and its uid is compared as a string.
        val specialAnchor = pkAnchors.getOrNull(1) ?: return
        if (TextUtils.equals(uid, specialAnchor.uid.toString())) {
            applyQuietState(quietState)
        }
    }

    /**
     * Reads the current window state and redraws the fold-dependent parts.
     */
    fun refreshFoldState() {
        applyFoldDisplay(WindowManagerConfig.getInstance().isFlat)
    }

    fun applyFoldDisplay(isFoldDisplay: Boolean) {
        applyFoldState(isFoldDisplay)
    }

    /**
     * Adds the two attention actions to whatever the base receiver registers.
     */
    override fun configureFilter(filter: IntentFilter) {
        super.configureFilter(filter)
        filter.addAction("action_attention_success")
        filter.addAction("action_attention_cancel")
    }

    /**
     * Needs two anchors. Each side's dan image is loaded whenever a URL is present, but shown only
     * outside fold mode; without a URL it is hidden.
     */
    fun updateDanImages() {
        if (pkAnchors.size > 1) {
            if (!TextUtils.isEmpty(pkAnchors[0].dan_info?.danpk_img)) {
                leftDanImg?.setViewVisibility(!isFoldDisplay)
                GlideImageLoader.loadNormalImg(activity, pkAnchors[0].dan_info?.danpk_img, leftDanImg)
            } else {
                leftDanImg?.setViewVisibility(false)
            }

            if (!TextUtils.isEmpty(pkAnchors[1].dan_info?.danpk_img)) {
                rightDanImg?.setViewVisibility(!isFoldDisplay)
                GlideImageLoader.loadNormalImg(activity, pkAnchors[1].dan_info?.danpk_img, rightDanImg)
            } else {
                rightDanImg?.setViewVisibility(false)
            }
        }
    }

    override fun onPkStateChanged(isAttention: Boolean) {
        Logger.logPrint(TAG, "isAnchorAttention ")
    }

    fun updateAttention(uid: String, state: Int) {
        Logger.logPrint(TAG, "updateAttention $uid $state")
    }

    /**
     * 组件生命周期在上方,可消响应
     */
    override fun onPkMessage(successMsg: Message) {
        // Passes the message on unchanged. PkHandler's what codes decide what runs, and
        // MSG_PK_DATA expects a PKData as obj.
        Logger.logPrint(TAG, "setPKData $successMsg")
        handler?.sendMessage(successMsg)
    }

    /**
     * Marks the PK active and shows the nickname row, then fills it from the given anchor. The
     * avatar is loaded but kept hidden, the nickname is shortened by truncateWithTwoDots with 4,
     * and the right dan image is shown outside fold mode when a URL exists. onPkData calls this
     * with the right anchor when isMic is 1.
     */
    fun showPKInfoRoot(pkAnchorInfo: PKAnchorInfo?) {
        Logger.logPrint(TAG, "showPKInfoRoot")
        try {
            pkStatus = 1
            isPkActive = true
            updateNickVisibility()

            if (pkAnchorInfo != null) {
                GlideImageLoader.loadCircleImg(activity, pkAnchorInfo.headimage, anchorAvatarIv)
                nickNameTv?.text = truncateWithTwoDots(pkAnchorInfo.nickname, 4)

                anchorAvatarIv?.setViewVisibility(false)
                nickNameTv?.setViewVisibility(true)
                applyQuietState(pkAnchorInfo.quietState)

                if (!TextUtils.isEmpty(pkAnchorInfo.dan_info?.danpk_img)) {
                    rightDanImg?.setViewVisibility(if (isFoldDisplay) false else true)
                    GlideImageLoader.loadNormalImg(activity, pkAnchorInfo.dan_info?.danpk_img, rightDanImg)
                } else {
                    rightDanImg?.setViewVisibility(false)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "showPKInfoRoot error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Every branch except the hang-up text drops a fast double click. Left targets use
     * pkAnchors[0] and need a non-empty list; right targets use pkAnchors[1] and need two entries.
     * Anchor panels and the nickname open the anchor card through the parent fragment. Score texts
     * and contribution rows open the contribution page. Dan images open their page when it has a
     * URL.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pk_nick_name_tv -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (parentFragment != null) {
                    if (parentFragment is MBPlayLiveFragment) {
                        (parentFragment as MBPlayLiveFragment).showPkAnchorInfo(currentPkAnchor)
                    } else {
                        (parentFragment as MBLiveChatFragment).showPkAnchorInfo(currentPkAnchor)
                    }
                }
                Analytics.onEventGlobal("920001")
            }

            R.id.leftAnchorLayout -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty()) return
                if (parentFragment != null) {
                    if (parentFragment is MBPlayLiveFragment) {
                        (parentFragment as MBPlayLiveFragment).showPkAnchorInfo(pkAnchors[0])
                    } else {
                        (parentFragment as MBLiveChatFragment).showPkAnchorInfo(pkAnchors[0])
                    }
                }
            }

            R.id.rightAnchorLayout -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty() || pkAnchors.size <= 1) return
                if (parentFragment != null) {
                    if (parentFragment is MBPlayLiveFragment) {
                        (parentFragment as MBPlayLiveFragment).showPkAnchorInfo(
                            pkAnchors[1]
                        )
                    } else {
                        (parentFragment as MBLiveChatFragment).showPkAnchorInfo(pkAnchors[1])
                    }
                }
            }

            R.id.pk_time_layout -> {
                if (ClickUtils.isFastDoubleClick()) return
                // The rules page opens only while a PK is being drawn, and not inside
                // MBPlayLiveFragment.
                if (pkStatus != 1) return
                if (parentFragment is MBPlayLiveFragment) return
                val rule = "https://www.live-media.example/mActive/index.html#/liveRoomNewPkPage/rulePage?isLive=true"
                AppUtils.openGameActivity(activity, rule, "用户规则说明", 5)
            }

            R.id.pk_left_tv, R.id.leftProcessTv, R.id.rankLeftLayout -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty()) return
                // The page URL carries the left anchor's uid and rid, this room's rid and pkType.
                val url = "https://www.live-media.example/mobileapp/newPkAnchor/stageList.html?isLive=true&uid=" + pkAnchors[0].uid + "&rid=" + roomInfo?.rid + "&_rid=" + pkAnchors[0].rid + "&pkType=" + pkType + "&type=1"
                AppUtils.openGameActivity(activity, url, "PK贡献榜", 4)
            }

            R.id.pk_right_tv, R.id.rightProcessTv, R.id.rankRightLayout -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty() || pkAnchors.size <= 1) return
                val url = "https://www.live-media.example/mobileapp/newPkAnchor/stageList.html?isLive=true&uid=" + pkAnchors[1].uid + "&rid=" + roomInfo?.rid + "&_rid=" + pkAnchors[1].rid + "&pkType=" + pkType + "&type=1"
                AppUtils.openGameActivity(activity, url, "PK贡献榜", 4)
            }

            R.id.hangUpTv -> {
                NewPkDialogManager.getInstanceLazy().showPunishTimeHangUpDialog(activity, pkType)
            }

            R.id.leftRankImg -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty()) return
                val danInfo: DanInfo? = pkAnchors[0].dan_info
                if (danInfo != null && !TextUtils.isEmpty(danInfo.danpk_url)) {
                    AppUtils.openGameWebView(activity, roomInfo, danInfo.danpk_url, "自动跳转", danInfo.show_type)
                }
            }

            R.id.rightRankImg -> {
                if (ClickUtils.isFastDoubleClick()) return
                if (pkAnchors.isEmpty() || pkAnchors.size <= 1) return
                val danInfo = pkAnchors[1].dan_info
                if (danInfo != null && !TextUtils.isEmpty(danInfo.danpk_url)) {
                    AppUtils.openGameWebView(activity, roomInfo, danInfo.danpk_url, "自动跳转", danInfo.show_type)
                }
            }

            R.id.chatIv -> {
                if (ClickUtils.isFastDoubleClick()) return
                // Mic quiet toggling works only in MBPlayLiveFragment with two anchors. A chatIv
                // tag of 0 requests quiet state 1; any other tag requests 0. The request is tagged
                // with this class so release can cancel it, and its callback routes through
                // onPkSpecialAnchor.
                if (parentFragment !is MBPlayLiveFragment) return
                if (pkAnchors.size < 2) return
                val specAnchor = pkAnchors[1]
                val quiet = if (chatIv?.tag == 0) 1 else 0
                NewPkHttpManager.getInstance().setMicQuietState(NewGamePkManager::class.java, specAnchor.uid, quiet) {
                    onPkSpecialAnchor(specAnchor.uid.toString(), quiet)
                }
            }
        }
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        when (action) {
            "action_attention_success" -> {

            }

            "action_attention_cancel" -> {
            }
        }
    }

    /**
     * Returns the views to their idle state without hiding the container. It cancels every queued
     * handler job, disposes the card countdowns and re-centres the guideline. It puts placeholders
     * on all six avatars, hiding the second and third, and hides the panels, results, tips and
     * prop views. pkStatus is left as it is; hideGameRank clears it.
     */
    override fun onPkReset() {
        Logger.logPrint(TAG, "hidePkInfoRoot")
        isPkActive = false
        updateNickVisibility()
        NewPkDialogManager.getInstanceLazy().dismissPunishTimeHangUp()
        handler?.removeCallbacksAndMessages(null)
        showKoStatus = 0
        isWinning = false
        punishCount = 0
        propDisposables?.values?.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        propDisposables?.clear()
        propsCardIcon?.setVisibleOrHidden(false)
        bottomTipsLayout?.setVisibleOrHidden(false)
        centerGuideline?.setGuidelinePercent(0.5f)

        leftMvp1View?.setImageResource(R.drawable.ic_mvp_placeholder)
        leftMvp1View?.setBorderWidth(0)
        leftMvp2View?.setImageResource(R.drawable.ic_mvp_placeholder)
        leftMvp2View?.setVisibleOrHidden(false)
        leftMvp2View?.setBorderWidth(0)
        leftRank2?.setVisibleOrHidden(false)
        leftMvp3View?.setImageResource(R.drawable.ic_mvp_placeholder)
        leftMvp3View?.setVisibleOrHidden(false)
        leftMvp3View?.setBorderWidth(0)
        leftRank3?.setVisibleOrHidden(false)

        rightMvp1View?.setImageResource(R.drawable.ic_mvp_placeholder)
        rightMvp1View?.setBorderWidth(0)
        rightMvp2View?.setImageResource(R.drawable.ic_mvp_placeholder)
        rightMvp2View?.setVisibleOrHidden(false)
        rightMvp2View?.setBorderWidth(0)
        rightRank2?.setVisibleOrHidden(false)
        rightMvp3View?.setImageResource(R.drawable.ic_mvp_placeholder)
        rightMvp3View?.setVisibleOrHidden(false)
        rightMvp3View?.setBorderWidth(0)
        rightRank3?.setVisibleOrHidden(false)

        ViewUtils.setVisibilityAll(
            View.GONE,
            leftAnchorLayout,
            rightAnchorLayout,
            progressGroup,
            leftResultImg,
            rightResultImg,
            pkTipIv,
            rankAnchorBlackCover,
            homeNameTv,
            nickNameTv,
            anchorAvatarIv,
            rightDanImg,
            leftDanImg,
            nickLayout,
            bottomLayout,
            chatIv,
            leftRank1,
            leftRank2,
            leftRank3,
            rightRank1,
            rightRank2,
            rightRank3,
            propsCardSvga,
            propsProgressSvga,
            progressAttackSvga,
            hangUpTv,
            leftPropsTips,
            rightPropsTips,
        )
    }

    /**
     * Final teardown. It stops the timers and card countdowns, unregisters the receiver and
     * detaches the handler from this manager. It nulls every view and host reference, passes both
     * bar animation views to SvgUtil.clearView, and stops and clears propsCardSvga. Pending HTTP
     * requests tagged with this class are cancelled.
     */
    override fun release() {
        Logger.logPrint(TAG, "release ")
        NewPkDialogManager.getInstanceLazy().dismissPunishTimeHangUp()
        isWinning = false
        punishCount = 0
        propDisposables?.values?.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        propDisposables?.clear()
        propsCardIcon?.setVisibleOrHidden(false)
        centerGuideline?.setGuidelinePercent(0.5f)

        unregisterReceiver()
        activity = null
        typeface = null
        handler?.run {
            removeCallbacksAndMessages(null)
            clearManager()
        }
        handler = null

        rootView = null
        parentFragment = null
        pkTipIv = null
        attentionIv = null
        rankContainer = null
        pkView = null
        nickLayout = null
        leftResultImg = null
        rightResultImg = null
        homeNameTv = null
        svgManagerView = null
        leftDanImg = null
        rightDanImg = null
        pkTimeLayout = null
        rankAnchorBlackCover = null
        leftRank1 = null
        leftRank2 = null
        leftRank3 = null
        rightRank1 = null
        rightRank2 = null
        rightRank3 = null
        leftMvp1View = null
        leftMvp2View = null
        leftMvp3View = null
        rightMvp1View = null
        rightMvp2View = null
        rightMvp3View = null
        anchorAvatarIv = null
        nickNameTv = null
        chatIv = null
        bottomLayout = null
        bottomRankView = null
        leftAnchorLayout = null
        rightAnchorLayout = null
        progressGroup = null
        leftProcessTv = null
        rightProcessTv = null
        leftScoreTv = null
        rightScoreTv = null
        pkTitleTv = null
        pkIcon = null
        progressSvga?.run {
            SvgUtil.instance.clearView(this)
        }
        progressSvga = null
        progressAttackSvga?.run {
            SvgUtil.instance.clearView(this)
        }
        progressAttackSvga = null

        propsCardSvga?.run {
            stopAnimation()
            clear()
        }
        propsCardSvga = null

        NewPkHttpManager.getInstance().cancelRequests(NewGamePkManager::class.java)
    }

    /**
     * Returning true makes unregisterReceiver detach the receiver from the EventManager
     * broadcaster.
     */
    override fun registerReceiver(): Boolean = true

    override fun onPkUpdate(upDateData: PkUpDateData) {
    }

    /**
     * Main entry for PK data. It inflates the layout if needed and requires at least two users;
     * fewer are reported to the crash reporter. It stores the anchors, type, time and totals, then
     * redraws. State "2" shows the win streak or props hint, and "2" or "3" outside
     * MBPlayLiveFragment broadcasts that the view is shown. State "3" shows the result and starts
     * the punish loop. "1" and "11" stop after the common setup. Other states play the start
     * animation once, start card countdowns and schedule the first tick.
     */
    override fun onPkData(pkdata: PKData) {
        Logger.logPrint(TAG, "showPKAnchorInfo ")
        try {
            initGamePKView()
            if (pkdata.user.size > 1) {
                pkAnchors = pkdata.user
                isPkActive = true
                pkType = pkdata.type
                remainSeconds = pkdata.remaintime
                showKoStatus = pkdata.show_ko_status
                leftScore = pkAnchors[0].totalprice!!.toInt()
                rightScore = pkAnchors[1].totalprice!!.toInt()
                refreshPKRank(-2)
                if (!TextUtils.isEmpty(pkAnchors[0].dan_info?.danpk_img)) {
                    leftDanImg?.setViewVisibility(!isFoldDisplay)
                    GlideImageLoader.loadNormalImg(
                        activity, pkAnchors[0].dan_info?.danpk_img, leftDanImg
                    )
                } else {
                    leftDanImg?.setViewVisibility(false)
                }
                if (pkdata.isMic == 1) {
                    currentPkAnchor = pkAnchors[1]
                    showPKInfoRoot(pkAnchors[1])
                }
                if (!TextUtils.isEmpty(pkdata.state) && pkdata.state == "2") {
                    if (pkdata.succ_show == 1) {
                        showWinStreak(pkdata)
                    } else {
                        if (pkdata.card_notice == 1) {
                            showPropsHint()
                        }
                    }
                }
                if (!TextUtils.isEmpty(pkdata.state) && (pkdata.state == "2" || pkdata.state == "3")) {
                    if (parentFragment !is MBPlayLiveFragment) {
                        val bundle = Bundle()
                        bundle.putBoolean("is_show", true)
                        EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
                    }
                }
                if (pkdata.state != null && pkdata.state == "3") {
                    punishTime = pkdata.punishtime
                    // The result is shown only if inflation succeeded. Either way the method
                    // returns here and skips the match timer.
                    if (pkView != null) {
                        switchRankShow(pkdata.succ_show, pkdata.succnum)
                        updateNickVisibility()
                        ViewUtils.setVisibilityTwo(
                            progressGroup, bottomRankView, View.VISIBLE
                        )
                        handler?.run {
                            removeMessages(PkHandler.MSG_UPDATE_TIMER)
                            removeMessages(PkHandler.MSG_PUNISH_TIME)
                            sendEmptyMessage(PkHandler.MSG_PUNISH_TIME)
                        }
                    }
                    return
                }
                if (!TextUtils.isEmpty(pkdata.state) && (pkdata.state == "1" || pkdata.state == "11")) {
                    return
                }
                if (!isStartSvgaPlaying) {
                    showVideoStartSvga(
                        "https://img.live-media.example/public/webImg/liveRoom/newPk/pc/APP/",
                        "new_pk_start.svga", isStart = pkdata.card_swtich == 1
                    )
                }
                // Null here means initGamePKView could not inflate, so no timer is started.
                if (pkTimeTv == null) return

                ViewVisibilityUtil.setVisible(progressGroup)
                applyPropCards()
                refreshPKRank(refreshIndex)
                updateNickVisibility()
                ViewUtils.setVisibilityOrToggle(bottomRankView, View.VISIBLE)
                pkTimeTv?.text = AppUtils.formatCountdown(remainSeconds)

                pkTimeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_small)
                handler?.run {
                    removeMessages(PkHandler.MSG_UPDATE_TIMER)
                    sendEmptyMessageDelayed(PkHandler.MSG_UPDATE_TIMER, 1000)
                }

            } else {
                val e: Exception = Exception(" pk数据异常$pkdata")
                CrashReport.postCatchedException(e)
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "showPKAnchorInfo e->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Runs on the main looper and holds the manager through a SoftReference; after clearManager
     * every message finds no manager and does nothing. MSG_PK_DATA goes to onPkData when is_pk is
     * non-zero or state is "11". Otherwise it resets the view only when is_sticker is 0. A null
     * obj is ignored.
     */
    class PkHandler(gamePKManager: NewGamePkManager?) : Handler(Looper.getMainLooper()) {
        private var managerRef: SoftReference<NewGamePkManager?>? = null
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_RESET_VIEW -> {
                    managerRef?.get()?.resetPkView()
                }

                MSG_PK_DATA -> {
                    if ((msg.obj != null && (msg.obj as PKData).is_pk != 0) || (msg.obj != null && TextUtils.equals(
                            (msg.obj as PKData).state, "11"
                        ))
                    ) {
                        managerRef?.get()?.onPkData(msg.obj as PKData)
                    } else {
                        if (msg.obj != null && (msg.obj as PKData).is_sticker == 0) {
                            managerRef?.get()?.resetPkView()
                        }
                    }
                }

                MSG_PUNISH_TIME -> {
                    managerRef?.get()?.punishTime()
                }

                MSG_UPDATE_TIMER -> {
                    managerRef?.get()?.updateTimer()
                }

                MSG_HIDE_ANCHOR -> {
                    managerRef?.get()?.onPkEnd()
                }
            }
        }

        fun clearManager() {
            managerRef = null
        }

        companion object {
            const val MSG_PK_DATA = 1 /*显示pk数据*/
            const val MSG_HIDE_ANCHOR = 2 /*隐藏主播信息和pk数据*/
            const val MSG_UPDATE_TIMER = 3 /*用作计算剩下的时间*/
            const val MSG_PUNISH_TIME = 6 /*惩罚时间*/
            const val MSG_RESET_VIEW = 7
        }

        init {
            managerRef = SoftReference(gamePKManager)
        }
    }

    /**
     * One match tick. While remainSeconds is at least 0, it styles and shows the time, then lowers
     * it and reschedules itself in one second; if the time text is not bound yet, it tries to
     * inflate instead. With showKoStatus 1, the last ten seconds swap the icon for the kill-shot
     * title and background, and the tip shows from 10 down to 6. Example: remainSeconds 8 shows
     * the title, background and tip, hides the icon, then stores 7.
     */
    private fun updateTimer() {
        Logger.logPrint(TAG, "updateTimer")
        try {
            pkStatus = 1
            if (remainSeconds >= 0) {
                if (pkTimeTv != null) {
                    if (showKoStatus == 1) {
                        pkIcon?.setViewVisibility(remainSeconds > 10)
                        pkTitleTv?.setViewVisibility(
                            (remainSeconds in 0..10)
                        )
                        if (remainSeconds in 0..10) {
                            pkTimeLayout?.setBackgroundResource(R.drawable.icon_pk_countdown_bg_kill_shot)
                            pkTimeTv?.setTextColor(Color.parseColor("#FCEF80"))
                        } else {
                            pkTimeTv?.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        pkTitleTv?.text = "绝杀时刻"
                        pkTipIv?.setViewVisibility((6..10).contains(remainSeconds))
                    } else {
                        pkIcon?.setViewVisibility(true)
                        pkTitleTv?.setViewVisibility(false)
                        pkTipIv?.setViewVisibility(false)
                        pkTimeTv?.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    // 是否处于危机状态
                    if (remainSeconds <= 30 && progressAttackSvga?.visibility != View.VISIBLE && propsProgressSvga?.visibility != View.VISIBLE) {
                        showAttackProgressAnim()
                    }
                    // At zero the kill-time overlay is removed and the normal bar animation
                    // returns to view.
                    if (remainSeconds <= 0) { // 结束前或结束后
                        progressAttackSvga?.setVisibleOrHidden(false)
                        progressSvga?.setVisibleOrInvisible(true)
                    }
                    pkTimeTv?.text = AppUtils.formatCountdown(remainSeconds)
                } else {
                    initGamePKView()
                }
                remainSeconds--
                handler?.run {
                    removeMessages(PkHandler.MSG_UPDATE_TIMER)
                    sendEmptyMessageDelayed(PkHandler.MSG_UPDATE_TIMER, 1000)
                }
            } else {
                progressAttackSvga?.setVisibleOrHidden(false)
                progressSvga?.setVisibleOrInvisible(true)
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "updateTimer error-->${GsonUtils.toJson3(e)}")
        }
    }

    /**
     * Detaches the receiver from the EventManager broadcaster only when registerReceiver reports
     * registration, which in this class is always.
     */
    override fun unregisterReceiver() {
        if (registerReceiver()) EventManager.getInstance().broadcaster.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Tag used for every log line this manager writes.
         */
        const val TAG = "NewGamePkManager"
    }

}
