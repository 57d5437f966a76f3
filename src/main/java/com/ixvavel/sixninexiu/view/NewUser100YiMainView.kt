/*
 * Makes an image view draggable on screen, and on release it snaps to the screen's left edge or
 * back to its laid-out position. DOWN stores the finger's raw position. MOVE sets translationX and
 * translationY from lastX and lastY plus the drag distance. UP animates the snap and saves lastX
 * and lastY for the next drag. A release within the touch slop counts as a click.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import app.core.AppGlobals
import app.util.LogUtil

class NewUser100YiMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * lastX and lastY hold the translation left by the previous drag, and each move adds the
     * current drag distance to them.
     */
    var lastX = left.toFloat()

    //记录 控件上次 松开时的 y 轴位移
    var lastY = top.toFloat()

    //用于记录 按下时的 x ，y轴坐标
    var downX = 0f
    var downY = 0f

    /**
     * 修改控件 X轴 的 位移
     */
    private fun startTranslationAnimator(values: Float) {
        val translationAnimator =
            ObjectAnimator.ofFloat(this, "translationX", translationX, values)
        translationAnimator.duration = 200
        translationAnimator.repeatCount = 0
        translationAnimator.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // This keeps a scrolling parent from taking over the gesture partway through a drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            when (action) {
                //手指 按下时 要发生的事件
                MotionEvent.ACTION_DOWN -> {
                    LogUtil.logTagged("DraggableView", "ACTION_DOWN rawX=${rawX} rawY=${rawY}")
                    //记录按下时的坐标
                    downX = rawX
                    downY = rawY
                }
                //手指 移动 要发生的事件
                MotionEvent.ACTION_MOVE -> {
                    LogUtil.logTagged("DraggableView", "ACTION_MOVE rawX=${rawX} rawY=${rawY}")
                    //处理 X 轴 位移
                    val moveX = (lastX + (rawX - downX))
                    val maxX = AppGlobals.getScreenShortSide(context) - width
                    if (moveX <= maxX) {
                        // x is left plus translationX. Horizontal movement freezes once the view
                        // is past the screen's left edge and still dragged left. It also freezes
                        // when the view is at or right of its laid-out spot and dragged right.
                        if ((this@NewUser100YiMainView.x < 0 && rawX - downX < 0) || (translationX >= 0 && rawX - downX > 0)) {
                            // 已到边缘且继续向外拖动时不移动
                        } else {
                            translationX = moveX
                        }
                    }

                    //处理Y轴位移
                    val moveY = (lastY + (rawY - downY))
                    // The lower bound is built from the current y, the finger position,
                    // translationY and a fixed 240. The upper bound is the long side minus the
                    // height. A move outside this range is ignored, not clamped.
                    val minY = y - rawY + translationY + 240
                    val maxY = AppGlobals.getScreenLongSide(context).toFloat() - measuredHeight
                    if (moveY in minY..maxY) {
                        if ((this@NewUser100YiMainView.y < 0 && rawY - downY < 0) || (translationY >= 0 && rawY - downY > 0)) {
                            // 已到边缘且继续向外拖动时不移动
                        } else {
                            translationY = moveY
                        }
                    }
                    LogUtil.logTagged("DraggableView", "ACTION_MOVE downX=${downX} downY=${downY}")
                }
                //手指 离开屏幕（即 松开手指）要发生的事件
                MotionEvent.ACTION_UP -> {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    if (Math.abs(rawX - downX) < touchSlop && Math.abs(rawY - downY) < touchSlop) {
                        //触发 点击事件
                        performClick()
                    }
                    LogUtil.logTagged("DraggableView", "ACTION_UP rawX=${rawX} rawY=${rawY}")
                    //松开时 x 坐标大于屏幕宽一半，则吸于最右，否则吸于最左
                    if (this.rawX > AppGlobals.getScreenShortSide(context) / 2) {
                        startTranslationAnimator(0f)
                        lastX = 0f
                    } else {
                        startTranslationAnimator(-left.toFloat())
                        lastX = -left.toFloat()
                    }
                    lastY = translationY
                }
            }
        }

        return true
    }

}
