/*
 * Shows a draggable room boss badge whose look follows the type code in RoomBossData. setBossData
 * stores the room id and data, then for each type from 1 to 5 swaps the icon and shows either a
 * tally/total health text with a progress bar or a seconds countdown. Types 2 and 4 hide the view
 * when the countdown ends, type 4 also schedules openBossBox after tally seconds, and type 5
 * schedules a hide. onTouch reads bossData, so dragging only works after setBossData has run with
 * type 1, 3 or 5, and it moves translationY while keeping the view edgeOffset away from the top
 * and bottom of the screen.
 */
package com.ixvavel.sixninexiu.view.yearceremony

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomBossData
import com.ixvavel.sixninexiu.bean.YearTaskBoxBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils
import me.grantland.widget.AutofitTextView
import com.ixvavel.sixninexiu.view.dialog.YearGetGuideDialog
import com.tencent.qcloud.tim.uikit.utils.ScreenUtils

import kotlin.math.abs

class YearRoomBossView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Set only by setBossData; its type decides both the layout state and whether onTouch allows
     * dragging.
     */
    internal var bossData: RoomBossData? = null
    internal var roomId: String? = null
    private var touchDownY: Float = 0f
    /**
     * Screen Y of the previous touch event, stored as a whole pixel; each move shifts translationY
     * by the difference from it.
     */
    var lastY = 0
    private var touchSlop = 0
    /**
     * Taken once in init, so the drag limits do not follow later screen size changes.
     */
    private var screenHeight = 0
    /**
     * Minimum gap in pixels, 50 dp, kept between the dragged view and the top or bottom screen
     * edge.
     */
    private var edgeOffset = 0
    /**
     * Kept so a later type 4 call can remove the open that is still waiting.
     */
    private var openBoxTask: Runnable? = null
    private var hideTask: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_year_room_boss, this)
        val vc = ViewConfiguration.get(getContext())
        touchSlop = vc.scaledTouchSlop
        screenHeight = ScreenUtils.getScreenHeight(context)
        edgeOffset = ViewUtils.dp2px(context, 50)
        setOnTouchListener(this)
        setOnClickListener(RoomBossClickListener(this))
    }

    /**
     * Returns 0 before any data is set.
     */
    fun getBossState() = bossData?.type ?: 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asks every ancestor not to intercept the gesture, so a scrolling parent cannot take over
        // a drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels requests made under this class tag, the same tag openBossBox passes, so no
        // callback runs on a detached view.
        HttpHelper.getInstance().cancel(YearRoomBossView::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // 只有 boss 状态（1、3、5）可以拖动
        when (bossData?.type) {
            // Other types, or no data, go to the view's normal touch handling, where the click
            // listener can fire.
            1, 3, 5 -> {}
            else -> return super.onTouchEvent(event)
        }

        val rawY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchDownY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                // 上滑不越界
                if (event.rawY < lastY) {
                    // rawY minus y is the view's top on screen; a move up is refused while that
                    // top is closer than edgeOffset to the screen top. Returning false here also
                    // leaves lastY unchanged.
                    if ((event.rawY - edgeOffset) < event.y) {
                        return false
                    }
                }
                if (event.rawY > lastY) {
                    // Same check for moving down: the view's bottom, top plus height, must stay
                    // edgeOffset above screenHeight.
                    if ((event.rawY + height - event.y + edgeOffset) > screenHeight) {
                        return false
                    }
                }
                // maxY and minY are the translations that put the bottom at screenHeight minus
                // edgeOffset and the top at edgeOffset. Example: screenHeight 2000, edgeOffset
                // 150, height 200, rawY 550, y 50, translationY 0 gives maxY 1150 and minY -350.
                val maxY = screenHeight - event.rawY - height + event.y + translationY - edgeOffset
                val minY = event.y + translationY - event.rawY + edgeOffset
                var moveY = translationY + rawY - lastY
                if (moveY > maxY) {
                    moveY = maxY
                } else if (moveY < minY) {
                    moveY = minY
                }
                translationY = moveY
            }
            MotionEvent.ACTION_UP -> {
                val delta = abs(event.rawY - touchDownY)
                when {
                    delta < touchSlop -> {
                    }
                    delta == touchSlop.toFloat() -> {
                    }
                    else -> {
                    }
                }
            }
        }
        // Updated for every event that reaches here, including ACTION_DOWN, so the first move
        // measures from the press point.
        lastY = rawY
        return true
    }

    /**
     * 开启宝箱
     */
    internal fun openBossBox(rid: String, kid: Int) {
        // On success the returned boxes are shown in YearGetGuideDialog and the view is hidden; on
        // failure only the message is toasted.
        HttpHelper.getInstance().yearOpenRoomBox(YearRoomBossView::class.java, rid, kid,
            { result: List<YearTaskBoxBean> ->
                YearGetGuideDialog(context).show(result)
                ViewUtils.setVisible(this, false)
            }
        ) { _, msg ->
            ToastUtil2.showToast(msg)
        }
    }

    /**
     * Values of 10000 or more are shown in units of 10000. Example: 12345 gives "1.2w" with the
     * flag set and "1w" without it; 9999 stays "9999".
     */
    private fun formatCount(tally: Long, isShowUnit: Boolean): String {
        return if (tally >= 10000) {
            val count = tally.toDouble() / 10000
            if (isShowUnit) {
                "%.1fw".format(count)
            } else {
                "${count.toInt()}w"
            }
        } else {
            tally.toString()
        }
    }

    /**
     * 展示房间boss状态
     */
    @SuppressLint("SetTextI18n")
    fun setBossData(rid: String, roomBoss: RoomBossData) {
        // The view is shown on every call, and a hide still waiting from an earlier type 5 is
        // dropped. A type outside 1 to 5 leaves the children as they were.
        ViewUtils.setVisible(this, true)
        removeCallbacks(hideTask)
        roomId = rid
        bossData = roomBoss
        when (roomBoss.type) {
            1 -> {
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { ViewUtils.setVisible(it, true) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { ViewUtils.setVisible(it, false) }
                findViewById<ImageView>(R.id.iv_room_boss)?.let { it.setImageResource(R.drawable.icon_year_room_boss) }
                findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.visibility = VISIBLE }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.setTextColor(ContextCompat.getColor(context, R.color.white)) }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.text = "${formatCount(roomBoss.tally, true)}/${formatCount(roomBoss.total, false)}" }
                if (Build.VERSION.SDK_INT >= 24) {
                    // Percent is tally over total times 100, cut to an integer: tally 30, total
                    // 120 gives 25. The animated setProgress overload needs API 24, so older
                    // devices set it directly.
                    findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.setProgress((roomBoss.tally.toDouble() / roomBoss.total * 100).toInt(), true) }
                } else {
                    findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.progress = (roomBoss.tally.toDouble() / roomBoss.total * 100).toInt() }
                }
            }
            2 -> {
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { ViewUtils.setVisible(it, false) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { ViewUtils.setVisible(it, true) }
                // For types 2 and 4, tally is the countdown length in seconds, shown as text like
                // "12s".
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { it.startCutDown(timeCut = roomBoss.tally) { time -> "${time}s" } }
                // When the countdown ends the whole boss view is hidden, not only the countdown
                // text.
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { it.timeOver = { ViewUtils.setVisible(this@YearRoomBossView, false) } }
                findViewById<ImageView>(R.id.iv_room_boss)?.let { it.setImageResource(R.drawable.icon_year_room_treasure_box) }
                findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.visibility = INVISIBLE }
            }
            3 -> {
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { ViewUtils.setVisible(it, true) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { ViewUtils.setVisible(it, false) }
                findViewById<ImageView>(R.id.iv_room_boss)?.let { it.setImageResource(R.drawable.icon_year_room_big_boss) }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.setTextColor(ContextCompat.getColor(context, R.color.white)) }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.text = "${formatCount(roomBoss.tally, true)}/${formatCount(roomBoss.total, false)}" }
                findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.visibility = VISIBLE }
                if (Build.VERSION.SDK_INT >= 24) {
                    findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.setProgress((roomBoss.tally.toDouble() / roomBoss.total * 100).toInt(), true) }
                } else {
                    findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.progress = (roomBoss.tally.toDouble() / roomBoss.total * 100).toInt() }
                }
            }
            4 -> {
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { ViewUtils.setVisible(it, false) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { ViewUtils.setVisible(it, true) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { it.startCutDown(timeCut = roomBoss.tally) { time -> "${time}s" } }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { it.timeOver = { ViewUtils.setVisible(this@YearRoomBossView, false) } }
                findViewById<ImageView>(R.id.iv_room_boss)?.let { it.setImageResource(R.drawable.icon_year_room_big_treasure_box) }
                findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.visibility = INVISIBLE }
                // For type 4, tally is in seconds. A tally of 5 opens the box after 5000 ms. A later
                // call replaces the open still waiting from an earlier one.
                removeCallbacks(openBoxTask)
                openBoxTask = Runnable { openBossBox(rid, roomBoss.id) }
                postDelayed(openBoxTask, roomBoss.tally * 1000)
            }
            5 -> {
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { ViewUtils.setVisible(it, true) }
                findViewById<CountDownTextView>(R.id.tv_countdown)?.let { ViewUtils.setVisible(it, false) }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.text = "击杀失败" }
                findViewById<AutofitTextView>(R.id.tv_boss_blood)?.let { it.setTextColor(ContextCompat.getColor(context, R.color.color_ff4044)) }
                findViewById<ImageView>(R.id.iv_room_boss)?.let { it.setImageResource(R.drawable.icon_year_room_boss_failed) }
                findViewById<ProgressBar>(R.id.progress_boss_blood)?.let { it.visibility = INVISIBLE }
                // Replaces the saved hide task; the next setBossData call removes it before it
                // runs.
                hideTask = Runnable { ViewUtils.setVisible(this@YearRoomBossView, false) }
                postDelayed(hideTask, roomBoss.tally * 1000)
            }
        }
    }
}
