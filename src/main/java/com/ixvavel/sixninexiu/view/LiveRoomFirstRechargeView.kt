/*
 * A first-recharge reward popup that starts hidden. show() displays it for ten seconds, and
 * tapping its button broadcasts action_open_live_dialog with goDialogType 2. The label is chosen
 * once at creation: taskday 2 gives the third-day text, and any other value or no user gives the
 * second-day text.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.mb_item_first_recharge.view.*

/**
 *  首充奖励悬浮窗
 */
class LiveRoomFirstRechargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val mContext = context

    init {
        LayoutInflater.from(context).inflate(R.layout.mb_item_first_recharge, this)
        visibility = View.GONE
        getBt.setOnClickListener(OpenLiveDialogListener)
        val text = when (AppGlobals.currentUser?.firstrechargev1?.taskday) {
            2 -> "第三日奖励已到账,点我领取！"
            else -> "第二日奖励已到账,点我领取！"
        }
        getTv.text = text

    }

    fun show() {
        visibility = View.VISIBLE
        // Each call posts its own hide without removing earlier ones, so a second show within ten
        // seconds is hidden by the first call's timer.
        postDelayed({ visibility = View.GONE }, 10 * 1000)
    }

    object OpenLiveDialogListener : View.OnClickListener {
        override fun onClick(view: View) {
            val bundle = Bundle()
            bundle.putInt("goDialogType", 2)
            EventManager.getInstance().sendActionWithBundle("action_open_live_dialog", bundle)
        }
    }
}
