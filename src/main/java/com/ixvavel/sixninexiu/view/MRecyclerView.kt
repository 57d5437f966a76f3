/*
 * Makes a RecyclerView keep vertical drags for itself and hand mostly horizontal drags to its
 * parent, judging each move by the displacement since touch-down. When its id is the chat list, it
 * also locks the hosting live-room activity's room switching from touch-down until touch-up or
 * cancel.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity

import kotlin.math.abs

class MRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attributeSet, defStyleAttr) {


    private var downX = 0f
    private var downY = 0f
    /**
     * Only the chat-list instance acts. It unwraps the context chain through baseContext until it
     * reaches the live-room activity, and does nothing if the chain ends first.
     */
    private fun lockLiveRoomSwitch(lock: Boolean) {
        if (id != R.id.lv_chat_list) {
            return
        }
        var current = context
        while (current is ContextWrapper) {
            if (current is MBLiveRoomActivity) {
                current.setLiveRoomSwitchLockedByChild(lock)
                return
            }
            current = current.baseContext
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lockLiveRoomSwitch(true)
                // Claims the gesture up front so the parent cannot take it before the first move
                // is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val left = abs(ev.x - downX)
                val top = abs(ev.y - downY)

                //这里是否拦截的判断主要根据左滑与上下滑的像素大小而言,像素大的即为滑动操作的意向
                if (top > left) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> lockLiveRoomSwitch(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
