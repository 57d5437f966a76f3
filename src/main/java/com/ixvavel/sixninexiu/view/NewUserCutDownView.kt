/*
 * Shows a new-user countdown strip that can be dragged vertically and tapped, with its countdown
 * governed by flags in NewUserHelper. The touch listener moves the view and decides whether a
 * gesture ends as a drag or as a click for onNewUserClick. show() and dismiss() set visibility and
 * then call setTime. setTime starts the countdown only while isActive is false, and
 * setTimeWhenLoginOut clears that flag.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.event.EventManager
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import kotlin.math.abs

class NewUserCutDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val touchSlop: Int
    private val minTouch: Int
    private val maxTouch: Int

    var downY = 0f
    /**
     * recordTranslationY is the offset left by the previous drag and is added to each new drag's
     * distance.
     */
    var recordTranslationY = 0f
    var originY = 0f

    var onNewUserClick: (() -> Unit)? = null
    /**
     * JvmName gives this setter its own JVM name so it does not clash with the property's
     * generated setOnNewUserClick.
     */
    @JvmName("setOnNewUserClickBlock")
    fun setOnNewUserClick(onNewUserClick: () -> Unit) {
        this.onNewUserClick = onNewUserClick
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_cut_down, this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        this@NewUserCutDownView.setOnClickListener {
            onNewUserClick?.invoke()
        }
        minTouch = context.dpIntToPx(100)
        maxTouch = context.resources.displayMetrics.heightPixels - minTouch
        LogUtil.logDebugTagged(
            "NewUserTouchEvent : ",
            "screenHeight : " + context.resources.displayMetrics.heightPixels
        )
        // Returning false for DOWN and most MOVEs lets the view's own touch handling see the
        // gesture, and that handling is what fires the click listener.
        this@NewUserCutDownView.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downY = event.rawY
                        originY = downY
                    }

                    MotionEvent.ACTION_UP -> {
                        recordTranslationY = this@NewUserCutDownView.translationY
                        // A move longer than touchSlop returns true and consumes UP, so the drag
                        // does not also click. A shorter move returns false and lets the click
                        // through.
                        return abs(event.rawY - originY) > touchSlop
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val rawY = event.rawY
                        LogUtil.logDebugTagged(
                            "NewUserTouchEvent : ",
                            "rawY : " + rawY + " , top : " + this@NewUserCutDownView.top + " , translanY : " + this@NewUserCutDownView.translationY + " , Y : " + this@NewUserCutDownView.y
                        )
                        // y is top plus translationY. Upward moves stop once the top is above the
                        // parent, and downward moves stop at or below the laid-out spot.
                        if (this@NewUserCutDownView.y < 0 && rawY - downY < 0) {
                            return true
                        }
                        if (this@NewUserCutDownView.translationY >= 0 && rawY - downY > 0) {
                            return true
                        }
                        // Example: after a drag that ended at -200, a DOWN at rawY 800 and a move
                        // to 700 give -100 - 200 = -300.
                        this@NewUserCutDownView.translationY =
                            rawY - downY + recordTranslationY
                    }
                }
                return false
            }
        })
    }

    /**
     * 格式化新用户倒计时
     * */
    private fun formatNewUserTime(timeTemp: Long): String {
        // The value is treated as seconds, so 3725 gives 1 hour, 2 minutes and 5 seconds. Zero or
        // less returns the end text.
        if (timeTemp <= 0) {
            return "00:00:00"
        }
        val time = timeTemp.toInt()
        val hours = time / 3600
        val minutes = time % 3600 / 60
        val seconds = time % 60
        val timeTxt =
            padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds)
        return timeTxt
    }

    fun dismiss() {
        setVisibleOrHidden(this, false)
        setTime("dismiss")
    }

    fun setTime(msg: String) {
        if (AppGlobals.currentUser != null) {
            LogUtil.logDebugTagged(
                "NewUserCutDownView : ",
                "$msg : canShow : " + NewUserHelper.isDevice + " , alreadySetTime : " + NewUserHelper.isActive + " , lastTime : " + NewUserHelper.surplusTime
            )
            // Setting isActive afterwards makes later calls skip this block, even when show() runs
            // again.
            if (NewUserHelper.isDevice && !NewUserHelper.isActive && NewUserHelper.surplusTime > 0) {
                findViewById<CommonCountTextView>(R.id.countTv).startCutDown(
                    timeCut = NewUserHelper.surplusTime,
                    endT = "00:00:00",
                    rule = ::formatNewUserTime
                )
                // When the countdown ends, isDevice becomes false so the next show() hides the
                // view, and the event is broadcast.
                findViewById<CommonCountTextView>(R.id.countTv).setTimeOver {
                    LogUtil.logDebugTagged("NewUserCutDownView : ", "倒计时结束")
                    NewUserHelper.isDevice = false
                    EventManager.getInstance().sendAction("action_new_user_dismiss_dialog_event")
                }
                NewUserHelper.isActive = true
            }
        }
    }

    fun setTimeWhenLoginOut(msg: String) {
        LogUtil.logDebugTagged("NewUserCutDownView : setTimeWhenLoginOut -> ", "msg : $msg")
        findViewById<CommonCountTextView>(R.id.countTv).stopCutDown()
        setVisibleOrHidden(this, false)
        // Resetting both flags lets the next setTime start a fresh countdown if surplusTime is
        // still positive.
        NewUserHelper.isDevice = true
        NewUserHelper.isActive = false
    }

    @SuppressLint("SetTextI18n")
    fun show() {
        val canShow = NewUserHelper.isDevice
        setVisibleOrHidden(this, canShow)
        setTime("show")
    }

}
