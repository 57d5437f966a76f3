/*
 * A floating live-room widget that shows the cat event's unlock progress or rank badge and can be
 * dragged vertically by touch. handleMessage is the entry point: a ready message starts the
 * countdown, and any other message shows or hides the whole view. An anchor_rank_info message also
 * picks one of six status layouts through updateUnlockState and showRankState, then shows either
 * the SVGA animation or a static cat image. Child sizes are recomputed once from the screen width
 * after construction. Tap and click actions are passed out through two nullable callback
 * properties.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.CatRedRainResponse
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlin.math.abs

/**
 * The view is its own touch listener, so the vertical drag and tap detection in onTouch see every
 * touch event on the root.
 */
class NYCatLiveRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Backing field for showUserAnchorRepertory. Null means a tap does nothing.
     */
    private var userAnchorRepertoryCallback: (() -> Unit)? = null

    /**
     * Backing field for showUserSendAnchorDialog. Null means clicking layoutStatus does nothing.
     */
    private var userSendAnchorDialogCallback: (() -> Unit)? = null

    // 状态View
    private val statusViews = mutableListOf<View>()

    /**
     * Screen width in pixels, read from display metrics only on the first getWidthScreen call and
     * then reused for every size in fitViewsToScreen.
     */
    private val widthScreenLazy: Lazy<Int> = lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * The parser is built on the first getParser call, so no SVGA parser exists until an animation
     * is actually requested.
     */
    private val swgaParserLazy: Lazy<SVGAParser> = lazy { SVGAParser(context) }

    private val svgTagPrefix = "SvgTag >> "

    /**
     * Touch slop in pixels. On ACTION_UP, a finger travel below this counts as a tap rather than a
     * drag.
     */
    val slop = ViewConfiguration.get(context).scaledTouchSlop

    //屏幕高度
    private val screenHeight: Int = ScreenUtils.getScreenHeight()

    //距离屏幕边界
    private val dragMarginPx = ConvertUtils.dp2px(40F)

    //上次的y轴位置
    var lastY = 0

    /**
     * Raw Y at ACTION_DOWN, compared with the raw Y at ACTION_UP to tell a tap from a drag.
     */
    private var downRawY: Float = 0F

    init {
        LayoutInflater.from(context).inflate(R.layout.view_nycat_liveroom, this)
        // The order of insertion defines the type codes used by setType and showRankState. They
        // are: 0 anchor unlock progress, 1 user unlock progress, 2 anchor top-three icon, 3 anchor
        // 4+ rank, 4 user top-three, 5 user 4+ rank.
        statusViews.add(findViewById<RelativeLayout>(R.id.layoutStatusAnchorUnlock))
        statusViews.add(findViewById<ConstraintLayout>(R.id.layoutStatusUnLockCommon))
        statusViews.add(findViewById<ImageView>(R.id.ivAnchorNumber))
        statusViews.add(findViewById<ConstraintLayout>(R.id.layoutStatusAnchorLast))
        statusViews.add(findViewById<ConstraintLayout>(R.id.layoutStatusUserGood))
        statusViews.add(findViewById<ConstraintLayout>(R.id.layoutStatusUserLast))
        // The property is read when the click happens, so a callback assigned after construction
        // is still used.
        setOnClickListener {
            showUserAnchorRepertory?.invoke()
        }
        // Clicks on the inner status layout go to the send-dialog callback instead of the root's
        // repertory callback.
        findViewById<ConstraintLayout>(R.id.layoutStatus).setOnClickListener {
            showUserSendAnchorDialog?.invoke()
        }
        // Posting defers the resizing until after the constructor and inflation finish. The sizes
        // come from the screen width, not from measured view sizes.
        findViewById<SVGAImageView>(R.id.svgIvCat).post { fitViewsToScreen() }

        setOnTouchListener(this)
    }

    /**
     * Every size is a fixed fraction of the screen width, and some heights are derived from that
     * width by an aspect ratio. For example, on a 1080 px wide screen the cat becomes
     * (1080*0.171).toInt() = 184 px wide and (184*1.22).toInt() = 224 px tall. Each block edits
     * the existing LayoutParams and reassigns them so the change is applied.
     */
    private fun fitViewsToScreen() {
        findViewById<SVGAImageView>(R.id.svgIvCat).layoutParams.apply {
            // 主播角色Layout (状态图片)widthPx
            val statusIconWidth = (getWidthScreen() * 0.171).toInt()// 屏幕宽度 * 比例
            width = statusIconWidth
            height = (statusIconWidth * 1.22).toInt() // statusIconWidth * 原图高宽比
            findViewById<SVGAImageView>(R.id.svgIvCat).layoutParams = this
        }
        //主播角色Layout widthPx
        findViewById<ConstraintLayout>(R.id.layoutStatus).layoutParams.apply {
            // 主播角色Layout widthPx
            val statusRoleWidth = (getWidthScreen() * 0.256).toInt()// 屏幕宽度 * 比例
            // Only the width is changed here. The height stays as the layout XML defines it.
            width = statusRoleWidth
            findViewById<ConstraintLayout>(R.id.layoutStatus).layoutParams = this
        }
        // 主播解锁进度LAYOUT
        findViewById<RelativeLayout>(R.id.layoutStatusAnchorUnlock).layoutParams.apply {
            // For example, on a 1080 px screen this gives 144 px wide and (144*0.2).toInt() = 28
            // px tall.
            val width2 = (getWidthScreen() * 0.1334).toInt()
            width = width2
            height = (width2 * 0.2).toInt()
            findViewById<RelativeLayout>(R.id.layoutStatusAnchorUnlock).layoutParams = this
        }
        // 用户解锁进度LAYOUT
        findViewById<ConstraintLayout>(R.id.layoutStatusUnLockCommon).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.192).toInt()
            width = width2
            findViewById<ConstraintLayout>(R.id.layoutStatusUnLockCommon).layoutParams = this
        }
        // 用户未解锁状态 小锁
        findViewById<ImageView>(R.id.ivUserLock).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.08267).toInt()
            width = width2
            height = (width2 * 0.581).toInt()
            findViewById<ImageView>(R.id.ivUserLock).layoutParams = this
        }
        // 进度条
        findViewById<RelativeLayout>(R.id.rlProgressBar).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.128).toInt()
            width = width2
            height = (width2 * 0.2083).toInt()
            findViewById<RelativeLayout>(R.id.rlProgressBar).layoutParams = this
        }

        // 名次图标
        findViewById<ImageView>(R.id.ivAnchorNumber).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.112).toInt()
            width = width2
            height = (width2 * 0.762).toInt()
            findViewById<ImageView>(R.id.ivAnchorNumber).layoutParams = this
        }
        // 主播最后排名Layout
        findViewById<ConstraintLayout>(R.id.layoutStatusAnchorLast).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.17).toInt()
            width = width2
            findViewById<ConstraintLayout>(R.id.layoutStatusAnchorLast).layoutParams = this
        }
        // 用户获奖名次Layout
        findViewById<ConstraintLayout>(R.id.layoutStatusUserGood).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.192).toInt()
            width = width2
            findViewById<ConstraintLayout>(R.id.layoutStatusUserGood).layoutParams = this
        }
        // 用户获奖名次图标
        findViewById<ImageView>(R.id.ivUserNumber).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.12267).toInt()
            width = width2
            height = (width2 * 0.508).toInt()
            findViewById<ImageView>(R.id.ivUserNumber).layoutParams = this
        }

        // “加油”图标
        findViewById<ImageView>(R.id.ivUserHelp).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.0933).toInt()
            width = width2
            height = (width2 * 0.6285).toInt()
            findViewById<ImageView>(R.id.ivUserHelp).layoutParams = this
        }

        // 用户保留排名 (我的排名) Layout
        findViewById<LinearLayout>(R.id.layoutStatusUserLastSub).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.195).toInt()
            width = width2
            findViewById<LinearLayout>(R.id.layoutStatusUserLastSub).layoutParams = this
        }

        // 用户锁图标
        findViewById<ImageView>(R.id.ivUserLockLast).layoutParams.apply {
            val width2 = (getWidthScreen() * 0.0826).toInt()
            width = width2
            height = (width2 * 0.645).toInt()
            findViewById<ImageView>(R.id.ivUserLockLast).layoutParams = this
        }

    }

    /**
     * 加载CAT动画
     */
    private fun loadSvgAnimation() {
        // The decoded entity arrives through ParseCompletion. It is wrapped in a drawable, set on
        // the cat view and started. On failure, only a log line is written and the current image
        // is kept.
        getParser().decodeFromAssets("nycat_translate.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                LogUtil.d(svgTagPrefix, "onComplete")
                val drawable = SVGADrawable(videoItem)
                findViewById<SVGAImageView>(R.id.svgIvCat).setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.svgIvCat).startAnimation()
            }

            override fun onError() {
                LogUtil.d(svgTagPrefix, "onError")
            }

        })
        // The callback registered here only logs. onStep logs on every animation frame.
        findViewById<SVGAImageView>(R.id.svgIvCat).setCallback(object : SVGACallback {
            override fun onFinished() {
                LogUtil.d(svgTagPrefix, "onFinished")
            }

            override fun onRepeat() {
                LogUtil.d(svgTagPrefix, "onRepeat")
            }

            override fun onPause() {
                LogUtil.d(svgTagPrefix, "onPause")
            }

            override fun onStep(i: Int, d: Double) {
                LogUtil.d(svgTagPrefix, "frame : $i , percentage : $d")
            }
        })
    }

    private fun setRainDiffTime(time: Int) {
        // Passes diff_time unchanged to the countdown text view, which runs the countdown itself.
        findViewById<NYCatCountTextView>(R.id.tvTime).startCountdown(time)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Uses the raw screen Y so that the finger's movement is measured independently of the
        // view's own translation. A null event gives 0.
        val y = event?.rawY?.toInt() ?: 0
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(event == null) return false
                downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                if(event == null) return false
                // Moving up: rawY - event.y is the view's current top on screen. Once that top is
                // closer than dragMarginPx to the screen top, the event is refused. lastY is then
                // not updated.
                if(event.rawY < lastY && event.rawY - dragMarginPx < event.y)//绝对位置-距离<相对位置
                    return false
                // Moving down: rawY - event.y + height is the view's bottom on screen. The move is
                // refused once that bottom would come within dragMarginPx of the screen height.
                if(event.rawY > lastY && event.rawY + height - event.y + dragMarginPx> screenHeight)
                    return false


                // 减去top => 当前触碰的y 减去当前view的y
                val maxHeight = screenHeight - event.rawY - height + event.y + translationY - dragMarginPx// 距离底部
                // The smallest translationY that keeps the top dragMarginPx below the screen top.
                val minHeight = event.y - event.rawY + translationY + dragMarginPx // 距离顶部
                // The new translation is the old one plus the finger delta since the previous
                // event. For example, lastY 500, y 520 and translationY 10 give 30, which is then
                // clamped into the range above.
                val changeHeight = y - lastY + translationY //移动的距离
                translationY = when {
                    changeHeight > maxHeight -> maxHeight
                    changeHeight < minHeight -> minHeight
                    else -> changeHeight
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release within slop of the down position counts as a tap and triggers the
                // repertory callback.
                if (event != null && abs(event.rawY - downRawY) < slop) {
                    showUserAnchorRepertory?.invoke()
                }
            }
        }
        // This is updated on every handled event, including ACTION_DOWN, so the first move's delta
        // is measured from the press point.
        lastY = y
        // Returning true consumes every event that reaches this point.
        return true
    }

    var showUserAnchorRepertory: (() -> Unit)?
        get() = userAnchorRepertoryCallback
        set(value) {
            userAnchorRepertoryCallback = value
        }

    var showUserSendAnchorDialog: (() -> Unit)?
        get() = userSendAnchorDialogCallback
        set(value) {
            userSendAnchorDialogCallback = value
        }

    /**
     * 设置显示类型
     * @param type Int
     */
    fun setType(type: Int) {
        Log.d("showType : ", type.toString())

        statusViews.forEachIndexed { index, view ->
            if (index == type) {
                ViewVisibilityUtil.setVisible(view, true)
            } else {
                ViewVisibilityUtil.setVisible(view, false)
            }
            //用户隐藏背后的锁
            if (type == 0) {
                ViewVisibilityUtil.setVisible(findViewById<ImageView>(R.id.ivUserLock), true)
            }
            if (type == 1) {
                ViewVisibilityUtil.setVisible(findViewById<ImageView>(R.id.ivUserLock), false)
            }
        }
    }

    /**
     * 处理幸运猫中初始化和喵雨数据
     * @param msgType String 消息类型
     * @param info CatRedRainResponse 数据 包含是否解锁字段
     */
    fun handleMessage(msgType: String, info: CatRedRainResponse, role: Int) {
        // A ready message only starts the countdown. It does not change the view's visibility or
        // status.
        if (TextUtils.equals(msgType, MSG_READY_MIAO_RAIN)) {
            setRainDiffTime(info.diff_time)
        } else {
            // 猫雨未开启 -> 隐藏
            if (info.jimiao_status == 0) {
                visibility = View.GONE// 隐藏View
            } else {
                visibility = View.VISIBLE// 显示View
                // Only anchor_rank_info refreshes the status layout. A role of 1 is passed on as
                // the anchor case, and every other role as a user.
                if (TextUtils.equals(msgType, MSG_ANCHOR_RANK_INFO))
                    updateUnlockState(info, role == 1)
            }
        }
    }

    private fun updateUnlockState(response: CatRedRainResponse, isAnchor: Boolean) {
        LogUtil.d(TAG, "isAnchor : $isAnchor, info : $response")
        // unlock_rank 0 selects the progress layouts. unlock_rank 1 selects by rank: 1..3 gives
        // the badge layouts and 4 or more gives the number layouts. Any other combination, such as
        // unlock_rank 1 with rank 0, calls nothing and leaves the status views as they were.
        when {
            isAnchor && response.unlock_rank == 0 -> {
                showRankState(0, response) // 是主播 && 未解锁猫 -> 主播未解锁
            }
            !isAnchor && response.unlock_rank == 0 -> {
                showRankState(1, response) // 非主播 && 未解锁猫 -> 未解锁
            }
            isAnchor && response.unlock_rank == 1 && response.rank > 0 && response.rank < 4 -> {
                showRankState(2, response) // 是主播 && 已解锁猫 && 前三名 -> 主播前三名
            }
            isAnchor && response.unlock_rank == 1 && response.rank >= 4 -> {
                showRankState(3, response) // 是主播 && 已解锁猫 && 4+名 -> 主播4+名
            }
            !isAnchor && response.unlock_rank == 1 && response.rank > 0 && response.rank < 4 -> {
                showRankState(4, response) // 非主播 && 解锁猫 && 前三名 -> 用户前三名
            }
            !isAnchor && response.unlock_rank == 1 && response.rank >= 4 -> {
                showRankState(5, response) // 非主播 && 解锁猫 && 4+名 -> 用户4+名
            }
        }

        // is_show_unlock 为1时, 展示动画
        if (response.is_show_unlock == 1 && findViewById<SVGAImageView>(R.id.svgIvCat) != null) {
            loadSvgAnimation()
        } else if (response.unlock_rank == 0) {
            // 未解锁: 静态图
            findViewById<SVGAImageView>(R.id.svgIvCat).setImageResource(R.drawable.ic_nycat_lock)
        } else {
            // 解锁: 静态图
            findViewById<SVGAImageView>(R.id.svgIvCat).setImageResource(R.drawable.ic_nycat_unlock)
        }

    }


    @SuppressLint("SetTextI18n")
    fun showRankState(type: Int, info: CatRedRainResponse) {
        // 所有都隐藏
        statusViews.forEach { ViewVisibilityUtil.setVisible(it, false) }
        // jimiao_rank_status 为0时 不显示排名状态内容布局
        if (info.jimiao_rank_status == 0) {
            return
        }
        when (type) {
            0 -> {
                // 主播显示进度
                findViewById<NYCatProgressBarView>(R.id.progressBarAnchorUnLock).setProgress(info.unlock_rate)
                findViewById<TextView>(R.id.tvProgressAnchorUnlock).text = "${info.unlock_rate}%"
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.layoutStatusAnchorUnlock), true)
            }
            1 -> {
                // 用户显示进度
                findViewById<NYCatProgressBarView>(R.id.progressBar).setProgress(info.unlock_rate)
                findViewById<TextView>(R.id.tvProgress).text = "${info.unlock_rate}%"
                ViewVisibilityUtil.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUnLockCommon), true)
            }
            2 -> {
                // 主播显示1,2,3名
                ViewVisibilityUtil.setVisible(findViewById<ImageView>(R.id.ivAnchorNumber), true)
                when (info.rank) {
                    1 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nycat_anchor_first)
                    2 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nycat_anchor_second)
                    3 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nycat_anchor_third)
                }
            }
            3 -> {
                // 主播显示4-1000名
                ViewVisibilityUtil.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusAnchorLast), true)
                // Ranks from 4 to 1000 are shown as numbers, and anything else is shown as
                // "1000+". For example, 57 shows "57" and 1001 shows "1000+".
                if (info.rank < 4 || info.rank > 1000)
                    findViewById<TextView>(R.id.tvAnchorLastNumber).text = "1000+"
                else
                    findViewById<TextView>(R.id.tvAnchorLastNumber).text = info.rank.toString()
            }
            4 -> {
                // 用户显示1,2,3名
                ViewVisibilityUtil.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUserGood), true)
                when (info.rank) {
                    1 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nycat_user_first)
                    2 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nycat_user_second)
                    3 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nycat_user_third)
                }
            }
            5 -> {
                // 用户显示4-1000名
                ViewVisibilityUtil.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUserLast), true)
                // Uses the same rule as the anchor case: 4 to 1000 is shown as a number, and
                // anything else as "1000+".
                if (info.rank < 4 || info.rank > 1000)
                    findViewById<TextView>(R.id.tvUserAnchorLastNumber).text = "1000+"
                else
                    findViewById<TextView>(R.id.tvUserAnchorLastNumber).text = info.rank.toString()
            }
        }
    }

    /**
     * The message types are matched with TextUtils.equals in handleMessage. Any other string is
     * treated as a general status message.
     */
    companion object {
        const val TAG = "NYCatLiveRoomView >> "
        const val MSG_READY_MIAO_RAIN = "ready_miao_rain"
        const val MSG_ANCHOR_RANK_INFO = "anchor_rank_info"
    }

    private fun getParser() = swgaParserLazy.value

    private fun getWidthScreen() = widthScreenLazy.value
}
