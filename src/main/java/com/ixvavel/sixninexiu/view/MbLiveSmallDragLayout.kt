/*
 * Lets a small floating layout be dragged by one handle child and clicked by a tap on that handle.
 * A down inside the handle's hit rectangle sets the drag flag and saves the raw touch point and
 * the current translation, so the layout intercepts the gesture. Each later move sets the
 * translation to the saved value plus the raw delta, clamped inside the parent. On up, the layout
 * decides between a tap and a drag, and up or cancel clears the flag.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import app.core.AppGlobals

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MbLiveSmallDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintDragLayout(context, attrs) {

    /**
     * Stays View.NO_ID until setDragHandleViewId is called, and until then no touch counts as
     * inside the handle, so the layout never drags.
     */
    private var dragHandleId = View.NO_ID
    private var isDraggingTouch = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setDragHandleViewId(id: Int) {
        dragHandleId = id
    }

    private fun isTouchInDragHandle(ev: MotionEvent): Boolean {
        val handle = findViewById<View?>(dragHandleId) ?: return false
        val rect = Rect()
        handle.getHitRect(rect)
        return rect.contains(ev.x.toInt(), ev.y.toInt())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDraggingTouch = isTouchInDragHandle(ev)
                if (isDraggingTouch) {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    startTranslationX = translationX
                    startTranslationY = translationY
                }
                isDraggingTouch
            }
            MotionEvent.ACTION_MOVE -> isDraggingTouch
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val intercepted = isDraggingTouch
                isDraggingTouch = false
                intercepted
            }
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val ev = event ?: return false
        return when (ev.actionMasked) {
            // Returning the flag means a down that reaches here outside the handle declines the
            // rest of the gesture.
            MotionEvent.ACTION_DOWN -> isDraggingTouch

            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? ViewGroup
                val screenWidth = parentView?.width
                    ?: AppGlobals.getScreenShortSide(context)
                val screenHeight = parentView?.height
                    ?: AppGlobals.getScreenLongSide(context)

                // Raw screen coordinates are used because the layout moves under the finger, which
                // would shift its local coordinates.
                val deltaX = ev.rawX - downRawX
                val deltaY = ev.rawY - downRawY

                val nextX = startTranslationX + deltaX
                val nextY = startTranslationY + deltaY

                // These bounds keep the view inside the parent, or inside the screen's short and
                // long sides when the parent is not a ViewGroup. For example, left 100, width 200
                // and parent width 1080 allow translationX from -100 to 780.
                val minTranslationX = -left.toFloat()
                val maxTranslationX = (screenWidth - left - width).toFloat()
                val minTranslationY = -top.toFloat()
                val maxTranslationY = (screenHeight - top - height).toFloat()

                translationX = min(max(nextX, minTranslationX), maxTranslationX)
                translationY = min(max(nextY, minTranslationY), maxTranslationY)
                true
            }

            MotionEvent.ACTION_UP -> {
                val movedX = abs(ev.rawX - downRawX)
                val movedY = abs(ev.rawY - downRawY)
                // A tap needs less than touch slop on both axes and must end within the long-press
                // timeout.
                val isTap = movedX < touchSlop &&
                        movedY < touchSlop &&
                        ev.eventTime - ev.downTime <= ViewConfiguration.getLongPressTimeout()

                isDraggingTouch = false
                if (isTap) {
                    performClick()
                }
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                isDraggingTouch = false
                true
            }

            else -> true
        }
    }

    /**
     * Calls super so click listeners still fire, then reports the click as handled whether or not
     * a listener exists.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
