/*
 * Makes a layout the user can drag with a finger and that snaps to the left or right on release.
 * Touches reach children first; once a move passes the touch slop the layout intercepts and moves
 * itself through translationX and translationY, using the raw finger offset plus the translation
 * left by the previous gesture (lastX, lastY). A short, quick tap is passed on as performClick.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

open class ConstraintDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var minTouchSlop = 0
    var downX = 0f
    var downY = 0f
    var mDownX = 0f
    var mDownY = 0f

    var lastX =  left.toFloat()
    var lastY = 0f

    var rawY = 0
    var screenHeight = 0

    init {
        minTouchSlop = dpToPx(context, 8f)
        val configuration = ViewConfiguration.get(context)
        // The final value is the system scaled touch slop, which decides when a move becomes a
        // drag.
        minTouchSlop = configuration.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sent on every event, so a scrolling parent does not take the gesture away.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var intercept = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                // Raw down coordinates are recorded here too, because when a child took the down
                // event, onTouchEvent never receives it.
                downX = event.rawX
                downY = event.rawY
                intercept = false
            }
            MotionEvent.ACTION_UP -> {
                intercept = false
            }
            MotionEvent.ACTION_MOVE -> {
                val diffx: Float = event.x - mDownX
                val diffy: Float = event.y - mDownY
                if (Math.abs(diffx) > minTouchSlop || Math.abs(diffy) > minTouchSlop) {
                    intercept = true
                }
            }
        }
        return intercept
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // The move is skipped past the right screen edge, when already left of the
                    // parent's left edge and moving left, or when at or right of the laid-out spot
                    // and moving right.
                    val targetX = event.rawX - downX + lastX
                    if (targetX > AppGlobals.getScreenShortSide(context) - this.width) {
                        // 超出右边界

                    } else if (this.x < 0 && event.rawX - downX < 0) {
                        // 超出左边界
                    } else if (this.translationX >= 0 && event.rawX - downX > 0) {
                        // 超出右边界
                    } else {
                        setTranslationX(targetX)
                    }

                    // 上下滑动
                    val targetY = event.rawY - downY + lastY
                    // rawY minus y is the view's top on screen, so topY is the translation that
                    // puts the top 240 px below the screen top. Vertical moves also stop when
                    // above y 0 moving up, or at or below the laid-out spot moving down.
                    val topY = event.y - event.rawY + translationY + 240
                    val bottomY = AppGlobals.getScreenLongSide(context) - this.measuredHeight
                    if (targetY >= topY && targetY <= bottomY) {
                        if (this.y < 0 && event.rawY - downY < 0) {
                        } else if (this.translationY >= 0 && event.rawY - downY > 0) {
                        } else {
                            setTranslationY(targetY)
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val vic = ViewConfiguration.get(context)
                    val touchSlop = vic.scaledTouchSlop
                    // A release within the touch slop and the long-press timeout counts as a click
                    // and leaves the position unchanged.
                    if (abs(event.rawX - downX) < touchSlop && abs(event.rawY - downY) < touchSlop
                            && (event.eventTime - event.downTime <= ViewConfiguration.getLongPressTimeout())) {
                        performClick()
                        return true
                    }
                    // Releases on the right half return to translation 0; others move the left
                    // edge to the parent's left edge. Example: left 600 on a 1080 px short side,
                    // released at raw x 200, animates translationX to -600. lastX and lastY keep
                    // the end point for the next drag.
                    if (event.rawX > AppGlobals.getScreenShortSide(context) / 2) {
                        startTranslationAnimator(0f)
                        lastX = 0f
                    } else {
                        startTranslationAnimator(-this.left.toFloat())
                        lastX = -this.left.toFloat()
                    }
                    lastY = translationY
                }

            }
        }
        // Consuming every event keeps the later moves and the release coming here.
        return true
    }

    private fun startTranslationAnimator(x: Float) {
        val oa = ObjectAnimator.ofFloat(this@ConstraintDragLayout, "translationX", translationX, x)
        oa.apply {
            duration = 200
            repeatCount = 0
        }.start()
    }
}
