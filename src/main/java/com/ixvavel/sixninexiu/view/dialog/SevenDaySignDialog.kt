/*
 * Shows a seven-day sign-in calendar in a grid, with a sign-in text and image that pulse in a loop
 * until the dialog is dismissed. initDatas binds the calendar and wires the image click. That
 * click opens a room and dismisses only when the data carries both an H5 address and a non-zero
 * rid. On dismissal, the action "action_common_show_home_next_msg_tips" is sent unless that room
 * path ran first. show and dismiss both do nothing unless the context is an Activity that is
 * neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Calendar
import com.ixvavel.sixninexiu.bean.CalendarShowBeanData
import com.ixvavel.sixninexiu.view.NewLineGridLayoutManager
import app.config.LabelConstants
import app.event.EventManager
import app.util.AppNavigator
import kotlinx.android.synthetic.main.dialog_seven_day_sign.*

class SevenDaySignDialog(context: Context, val data: CalendarShowBeanData?, val onClickEvent: (() -> Unit)? = null) : BaseDialog(context) {

    lateinit var anim: ScaleAnimation
    var mContext: Context? = context
    private var followAnimator: AnimatorSet? = null

    // Scales imageView2 and textView2 on both axes through 1.1, 0.9, 1.1 as a single set. The
    // set's 1000 ms duration overrides each child's duration, so one pulse takes one second. The
    // set is kept in followAnimator so show can restart it and onDismiss can cancel it.
    private fun initFollowAnim() {
        val funSetAnimator = AnimatorSet()
        val galaxyAnimatorX = ObjectAnimator.ofFloat(imageView2, "scaleX", 1.1f, 0.9f, 1.1f)
        val txGalaxyAnimatorX = ObjectAnimator.ofFloat(textView2, "scaleX", 1.1f, 0.9f, 1.1f)
        val galaxyAnimatorY = ObjectAnimator.ofFloat(imageView2, "scaleY", 1.1f, 0.9f, 1.1f)
        val txGalaxyAnimatorY = ObjectAnimator.ofFloat(textView2, "scaleY", 1.1f, 0.9f, 1.1f)
        funSetAnimator.duration = 1000.toLong()
        funSetAnimator.interpolator = LinearInterpolator()
        // -1 is ValueAnimator.INFINITE, so the pulse only stops when followAnimator is cancelled.
        galaxyAnimatorX.repeatCount = -1
        galaxyAnimatorY.repeatCount = -1
        txGalaxyAnimatorY.repeatCount = -1
        txGalaxyAnimatorX.repeatCount = -1
        funSetAnimator.play(galaxyAnimatorX).with(galaxyAnimatorY).with(txGalaxyAnimatorX).with(txGalaxyAnimatorY)
        followAnimator = funSetAnimator
        funSetAnimator.start()
    }

    override fun initDatas() {
        super.initDatas()
        val adapter = SevenDaySignAdapter()
        recycler_seven_day_sign.layoutManager =
                NewLineGridLayoutManager(mContext
                        ?: recycler_seven_day_sign.context, 4, 4)
        recycler_seven_day_sign.adapter = adapter
        adapter.setNewData(data?.calendar)
        setDayText(data?.now)
        imageView2.setOnClickListener {
            // A null data fails the calendarh5 check, so it never reaches the room path even
            // though its null rid differs from 0.
            if (mContext != null && !TextUtils.isEmpty(data?.calendarh5) && data?.rid != 0) {
                // Cleared before dismiss() so that onDismiss skips the home tips action when the
                // user is sent into a room.
                needSendShowNext = false

                onClickEvent?.invoke()

                val anchorInfo = AnchorInfo()
                anchorInfo.rid = data?.rid.toString()
                anchorInfo.autoOpenUrl = data?.calendarh5
                anchorInfo.enterFrom = LabelConstants.L
                AppNavigator.openRoom(mContext, anchorInfo)
                dismiss()
            }
        }
        initFollowAnim()
    }

    private fun setDayText(now: Int?) {
        // For example, now = 3 gives "签到领第3天奖励"; a null now is printed as "null".
        textView2.text = "签到领第${now}天奖励"
    }

    private var needSendShowNext = true

    // When the Activity is still usable, the animator is restarted if it is not running, for
    // instance after onDismiss cancelled it. A null followAnimator yields null, which is not
    // false, so nothing starts.
    override fun show() {
        if (mContext != null && mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.show()
                if (followAnimator?.isStarted == false) {
                    followAnimator?.start()
                }
            }
        }
    }

    override fun dismiss() {
        if (mContext != null && mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.dismiss()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_seven_day_sign
    }

    class SevenDaySignAdapter : BaseQuickAdapter<Calendar, BaseViewHolder>(R.layout.item_seven_day_sign) {
        override fun convert(helper: BaseViewHolder?, item: Calendar?) {
            helper?.setText(R.id.tv_seven_day_item_day, item?.title)
                    ?.setText(R.id.tv_seven_day_item_price, item?.goldBean?.toString())
        }
    }

    // Cancels the endless animation so it does not keep running after the dialog is gone.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        followAnimator?.cancel()
        if (needSendShowNext) {
            EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips", null)
        }
    }
}
