/*
 * A ConstraintLayout the user can drag around inside its parent that still reports taps as clicks.
 * onInterceptTouchEvent lets the down event go to children and takes over once a move passes the
 * touch slop, and onTouchEvent then moves x and y, clamped to the parent size recorded on the
 * first down. On release, a short touch that barely moved calls performClick; otherwise
 * translationX is animated so the view snaps left or back, depending on which half of the screen
 * the finger lifted in.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.Logger

class DraggableConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val TAG = "DraggableConstraintLayout"

    private var mDownX = 0f
    private var mDownY = 0f
    private var mRootTopY = 0 //根View的top
    private var mRootMeasuredWidth = 0 //根布局的宽度
    private var mRootMeasuredHeight = 0 //根布局的高度
    private var minTouchSlop = 0 // 系统可识别的最小滑动距离
    private var mHasMeasuredParent = false // 是否已经测量过父布局
    private var lastX = 0f//记录上一次的x
    private var downX = 0f
    private var downY = 0f
    init {
        minTouchSlop = dpToPx(context, 8f)
        lastX = left.toFloat()
        val configuration = ViewConfiguration.get(context)
        // The system touch slop replaces the dp value set above and is the threshold both for
        // starting a drag and for cancelling the base click handling.
        minTouchSlop = configuration.scaledTouchSlop
    }

    private fun startTranslationAnimator(left: Float) {
        // Animates from the current translationX, which dragging changes by setting x, to the
        // target over 200 ms.
        val animator = ObjectAnimator.ofFloat(this, "translationX", translationX, left)
        animator.duration = 200
        animator.repeatCount = 0
        animator.start()
    }

    /**
     * 事件拦截
     *
     * @param event 事件
     * @return 如果为ture则拦截
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var result = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {//按下时不拦截，传递到子控件中
                Logger.logPrint(TAG, "onInterceptTouchEvent ACTION_DOWN")
                // Stored in this view's own coordinates, and onTouchEvent compares later local
                // positions against it.
                mDownX = event.x
                mDownY = event.y
                //记录父View的高宽top
                if (!mHasMeasuredParent) {
                    val parent = parent as ViewGroup
                    mRootMeasuredHeight = parent.measuredHeight
                    mRootMeasuredWidth = parent.measuredWidth
                    mRootTopY = parent.top
                    mHasMeasuredParent = true
                }

            }
            MotionEvent.ACTION_MOVE -> {//移动时拦截
                Logger.logPrint(TAG, "onInterceptTouchEvent ACTION_MOVE")
                val currentMoveX = event.x - mDownX
                val currentMoveY = event.y - mDownY
                // Either axis past the slop is enough; returning true sends this and later moves
                // to onTouchEvent and cancels the child's touch.
                if (Math.abs(currentMoveX) > minTouchSlop || Math.abs(currentMoveY) > minTouchSlop) {
                    result = true
                }
            }

            MotionEvent.ACTION_UP -> {
                Logger.logPrint(TAG, "onInterceptTouchEvent ACTION_UP")
            }
        }
        return result
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.logPrint(TAG, "onTouchEvent ACTION_DOWN")
                downX = event.rawX
                downY = event.rawY
            }


            MotionEvent.ACTION_MOVE -> {
                Logger.logPrint(TAG, "onTouchEvent ACTION_MOVE")
                //拦截到事件后进行处理，实现拖动事件
                //1、范围检查
                if (mDownX >= 0 && mDownY >= 0
                    && mDownX <= mRootMeasuredWidth && mDownY <= mRootMeasuredHeight
                ) {
                    // Because the view follows the finger, the touched point stays near mDownX in
                    // local coordinates, so this difference is the step since the last move.
                    val moveX = event.x - mDownX
                    val moveY = event.y - mDownY
                    var currentViewX = x + moveX
                    var currentViewY = y + moveY

                    //处理X轴边界溢出
                    val maxWidth = (mRootMeasuredWidth - width).toFloat()
                    val maxHeight = (mRootMeasuredHeight - height).toFloat()
                    if (currentViewX < 0) currentViewX = 0f
                    else if (currentViewX > maxWidth) currentViewX = maxWidth

                    //处理Y轴边界溢出
                    if (currentViewY < 0) currentViewY = 0f
                    else if (currentViewY > maxHeight) currentViewY = maxHeight
                    x = currentViewX
                    y = currentViewY
                }
            }
            MotionEvent.ACTION_UP -> {

                Logger.logPrint(TAG, "onTouchEvent ACTION_UP")

                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                //满足点击事件的条件进行点击事件复写
                //move偏移量小于touchSlop 并且抬起的时间和按下的时间差小于系统长按时间 longPressTimeout认为是一次点击
                if (Math.abs(event.rawX - downX) < touchSlop && Math.abs(event.rawY - downY) < touchSlop
                    && (event.eventTime - event.downTime) <= ViewConfiguration.getLongPressTimeout()
                ) {
                    Logger.logPrint(TAG, "onTouchEvent performClick")
                    performClick()
                    return true
                }
                // Lifting right of half the screen's short side resets translationX to 0,
                // returning the view to its layout position; otherwise -left puts its x at 0, the
                // parent's left edge.
                if(event.rawX >AppGlobals.getScreenShortSide(context)/2){
                    startTranslationAnimator(0f)
                }else{
                    startTranslationAnimator(-left.toFloat())
                }

            }


        }
        // Once the gesture has moved past the slop, the base class gets a cancelled copy instead,
        // so it does not treat the drag as a press, and the copy is recycled after use.
        if (event.action != MotionEvent.ACTION_DOWN
            && (Math.abs(event.rawX - downX) >= minTouchSlop || Math.abs(event.rawY - downY) >= minTouchSlop)
        ) {
            val cancel = MotionEvent.obtain(event)
            cancel.action = MotionEvent.ACTION_CANCEL
            super.onTouchEvent(cancel)
            cancel.recycle()
        } else {
            super.onTouchEvent(event)
        }

        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true
    }

}
