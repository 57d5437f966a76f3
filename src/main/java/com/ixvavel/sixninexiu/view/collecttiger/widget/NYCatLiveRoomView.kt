/*
 * Floating live-room widget that shows a status panel, a countdown and an SVGA animation, and that
 * can be dragged up and down. Callers pass server messages to handleMessage. A ready message
 * restarts the countdown, and other messages toggle the widget's visibility. Rank messages go
 * through updateStatusView, which maps identity, unlock state and rank to one of six panels via
 * showStatus and then loads the animation. statusViews keeps those panels in the index order that
 * setType and showStatus rely on. onTouch moves the view with translationY inside screen margins
 * and treats a short press as a tap that invokes showUserAnchorRepertory.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CatRedRainResponse
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ResourceCacheManager
import app.util.ViewUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.net.URL
import kotlin.math.abs

class NYCatLiveRoomView : ConstraintLayout,View.OnTouchListener{

    /**
     * Filled in the constructor so that index 0 to 5 lines up with the type and status numbers
     * used by setType and showStatus.
     */
    private val statusViews = mutableListOf<View>()
    private val widthScreenLazy = lazy { context.resources.displayMetrics.widthPixels }
    private val parserLazy = lazy { SVGAParser(context) }
    private val svgTag = "SvgTag >> "
    private val touchSlop : Int
    private val screenHeight : Int
    /**
     * Raw screen Y of the last handled touch event; each MOVE measures finger travel from it.
     */
    var lastY : Int = 0
    private val dragMargin : Int
    private var downRawY : Float = 0F

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_nycat_liveroom, this)

        statusViews.add(findViewById(R.id.layoutStatusAnchorUnlock))
        statusViews.add(findViewById(R.id.layoutStatusUnLockCommon))
        statusViews.add(findViewById(R.id.ivAnchorNumberLayout))
        statusViews.add(findViewById(R.id.layoutStatusAnchorLast))
        statusViews.add(findViewById(R.id.layoutStatusUserGood))
        statusViews.add(findViewById(R.id.layoutStatusUserLast))

        setOnClickListener(CatClickListener(this))

        findViewById<ConstraintLayout>(R.id.layoutStatus).setOnClickListener(StatusClickListener(this))

        setOnTouchListener(this)

        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop

        screenHeight = ScreenUtils.getScreenHeight()
        // Gap in pixels that dragging keeps between the widget and the top and bottom screen
        // edges.
        dragMargin = ConvertUtils.dp2px(40f)
    }

    private val widthScreen : Int get() = widthScreenLazy.value

    private val parser : SVGAParser get() = parserLazy.value

    /** 加载SVG */
    private fun loadSvga(status : Int) {

        val callback = SvgaParseCallback(this)

        //加载SVG
        val name = if (status == 0) {
            "nytiger_sleeptiger.svga"
        } else {
            "nytiger_weaktiger.svga"
        }

        // Uses the cached file for this name when there is one, otherwise decodes the animation
        // over the network from the same base path.
        val stream = ResourceCacheManager.getInstance().getCachedFileStream("https://img.cdn.example/resource/mobile/activity/tiger2022/", name)
        if (stream == null) {
            parser.decodeFromURL(URL("https://img.cdn.example/resource/mobile/activity/tiger2022/" + name), callback)
        }else{
            parser.decodeFromInputStream(stream,name, callback)
        }

        //设置Svga播放回调
        findViewById<SVGAImageView>(R.id.svgIvCat).callback = SvgaCallback(this)

    }

    /** 设置天降鸿福时间 */
    private fun setRainDiffTime(time: Int) {
        findViewById<NYCatCountTextView>(R.id.tvTime).startCountdown(time)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asked on every event, so a scrolling parent cannot take over the vertical drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val y = event?.rawY?.toInt() ?: 0
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Finger moving up while the view's screen top (rawY minus local y) is already
                // above dragMargin: the event is rejected and lastY is not updated.
                if (event.rawY < lastY && event.rawY - dragMargin < event.y) {
                    return false
                }
                // Finger moving down while the view's bottom plus dragMargin already passes the
                // screen height: the event is rejected in the same way.
                if (event.rawY > lastY && event.rawY + height - event.y + dragMargin > screenHeight) {
                    return false
                }
                // The new translation is the current one plus the finger travel since lastY; for
                // example, translationY 10, lastY 500 and y 520 give 30.
                var deltaY = y - lastY + translationY
                // The two bounds keep the screen top between dragMargin and screenHeight - height
                // - dragMargin. With screenHeight 2000, height 300, dragMargin 120, rawY 1500,
                // local y 100 and translationY 0, the top is 1400 and the cap is 180, so the
                // bottom lands at 1880.
                val minTopTranslationY = screenHeight - event.rawY - height + event.y + translationY - dragMargin
                val maxTopTranslationY = event.y - event.rawY + translationY + dragMargin
                if (deltaY > minTopTranslationY) {
                    deltaY = minTopTranslationY
                } else if (deltaY < maxTopTranslationY) {
                    deltaY = maxTopTranslationY
                }
                translationY = deltaY
            }
            MotionEvent.ACTION_UP -> {
                // Total vertical travel since DOWN below the touch slop counts as a tap rather
                // than a drag.
                if (abs(event.rawY - downRawY) < touchSlop) {
                    showUserAnchorRepertory?.invoke()
                }
            }
        }
        // Runs for DOWN, MOVE and UP, so the next MOVE measures from here; the early false returns
        // skip it.
        lastY = y
        return true
    }

    /** 显示状态 */
    fun setType(type : Int){
        //type 0主播-待解锁 1观众-待解锁 2主播-上榜 3主播-未上榜 4观众-上榜 5观众-未上榜
        Log.d("showType : ", type.toString())
        // Shows only the panel whose index equals type, and a type outside 0..5 hides them all.
        // The lock icon is shown for type 0, hidden for type 1 and left unchanged for other types.
        statusViews.forEachIndexed { index, view ->
            if (index == type) {
                ViewUtils.setVisible(view, true)
            } else {
                ViewUtils.setVisible(view, false)
            }
            when (type) {
                0 -> {
                    ViewUtils.setVisible(findViewById<ImageView>(R.id.ivUserLock), true)
                }
                1 -> {
                    ViewUtils.setVisible(findViewById<ImageView>(R.id.ivUserLock), false)
                }
            }
        }
    }

    /** 处理接口消息 */
    fun handleMessage(
        msgType: String,
        info: CatRedRainResponse,
        showStatus: Int,
    ) {
        // A ready message only restarts the countdown from diff_time and leaves visibility and the
        // panels unchanged.
        if (TextUtils.equals(msgType, READY_MIAO_RAIN_TYPE)) {
            setRainDiffTime(info.diff_time)
            return
        }

        // jimiao_status 0 hides the whole widget; any other value shows it, but only rank messages
        // refresh the panel.
        if (info.jimiao_status == 0){
            visibility = View.GONE
            return
        }else{
            visibility = View.VISIBLE
        }

        if (TextUtils.equals(msgType, ANCHOR_RANK_INFO_TYPE)) {
            updateStatusView(info = info, isAnchor = showStatus == 1)
        }
    }

    /** 根据身份、解锁状态和排名选择要显示的状态 */
    private fun updateStatusView(info: CatRedRainResponse, isAnchor: Boolean) {

        LogUtil.log(LOG_PREFIX, "isAnchor : $isAnchor, info : $info")

        // Picks the panel index from identity, unlock_rank and rank. For example, anchor with
        // unlock_rank 1 and rank 5 gives 3, and viewer with unlock_rank 1 and rank 2 gives 4. When
        // unlock_rank is 1 and rank is 0 or below, or when unlock_rank is neither 0 nor 1, no
        // branch matches and the panels stay as they were.
        when {
            isAnchor && info.unlock_rank == 0 -> {
                showStatus(0, info)
            }
            !isAnchor && info.unlock_rank == 0 -> {
                showStatus(1, info)
            }
            isAnchor && info.unlock_rank == 1 && info.rank in 1..3 -> {
                showStatus(2, info)
            }
            isAnchor && info.unlock_rank == 1 && info.rank >= 4 -> {
                showStatus(3, info)
            }
            !isAnchor && info.unlock_rank == 1 && info.rank in 1..3 -> {
                showStatus(4, info)
            }
            !isAnchor && info.unlock_rank == 1 && info.rank >= 4 -> {
                showStatus(5, info)
            }
        }

        //加载SVG
        loadSvga(info.unlock_rank)

    }

    /** 显示状态 */
    @SuppressLint("SetTextI18n")
    fun showStatus(status: Int, info: CatRedRainResponse) {
        // Hides all panels first so that at most the chosen one ends up visible.
        statusViews.forEach {
            ViewUtils.setVisible(it, false)
        }
        // With jimiao_rank_status 0, every panel stays hidden.
        if (info.jimiao_rank_status == 0){
            return
        }
        when (status) {
            //主播未解锁
            0 -> {
                findViewById<NYCatProgressBarView>(R.id.progressBarAnchorUnLock)
                    .setProgress(info.unlock_rate)
                // Progress is shown as unlock_rate over a fixed 99, for example "42/99".
                findViewById<TextView>(R.id.tvProgressAnchorUnlock).text = "${info.unlock_rate}/${
                    99}"
                ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.layoutStatusAnchorUnlock), true)
            }
            //观众未解锁
            1 -> {
                findViewById<NYCatProgressBarView>(R.id.progressBar)
                    .setProgress(info.unlock_rate)
                findViewById<TextView>(R.id.tvProgress).text = "${info.unlock_rate}/${
                    99}"
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUnLockCommon), true)
            }
            //主播达成解锁 上榜1-3
            2 -> {
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.ivAnchorNumberLayout), true)
                // Ranks 1 to 3 choose a medal image; any other rank keeps whatever image was set
                // before.
                when (info.rank) {
                    1 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nytiger_user_first)
                    2 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nytiger_user_second)
                    3 -> findViewById<ImageView>(R.id.ivAnchorNumber).setImageResource(R.drawable.ic_nytiger_user_third)
                    else -> {
                    }
                }
            }
            //主播未上榜 上榜4-n
            3 -> {
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusAnchorLast), true)
                // Ranks 4 to 1000 are printed as they are, and anything else becomes "1000+", so
                // 1500 shows "1000+".
                if (info.rank in 4..1000) {
                    findViewById<TextView>(R.id.tvAnchorLastNumber).text = "${info.rank}"
                } else {
                    findViewById<TextView>(R.id.tvAnchorLastNumber).text = "1000+"
                }
            }
            //观众达成解锁 上榜1-3
            4 -> {
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUserGood), true)
                when (info.rank) {
                    1 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nytiger_user_first)
                    2 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nytiger_user_second)
                    3 -> findViewById<ImageView>(R.id.ivUserNumber).setImageResource(R.drawable.ic_nytiger_user_third)
                    else -> {
                    }
                }
            }
            //观众未上榜 上榜4-n
            5 -> {
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.layoutStatusUserLast), true)
                // Same clamping as the anchor panel, written to the viewer's rank text.
                if (info.rank in 4..1000) {
                    findViewById<TextView>(R.id.tvUserAnchorLastNumber).text = "${info.rank}"
                } else {
                    findViewById<TextView>(R.id.tvUserAnchorLastNumber).text = "1000+"
                }
            }
        }
    }

    /**
     * Invoked from onTouch when a press ends within the touch slop.
     */
    var showUserAnchorRepertory : (() -> Unit)? = null

    var showUserSendAnchorDialog : (() -> Unit)? = null

    /**
     * Exposes the scaled touch slop read in the constructor.
     */
    val slop : Int get() = touchSlop

    companion object{
        const val READY_MIAO_RAIN_TYPE = "ready_miao_rain"
        const val ANCHOR_RANK_INFO_TYPE = "anchor_rank_info"
        const val LOG_PREFIX = "NYCatLiveRoomView >> "
    }
}
