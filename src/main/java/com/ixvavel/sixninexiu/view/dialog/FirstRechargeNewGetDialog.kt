/*
 * Shows the first-recharge reward dialog in one of two states, chosen in initView from dataBean.
 * When first_day_gifts is non-empty it shows those gifts in a grid, hides the close button and
 * blocks dismissal. Its button then empties that list and flips the view, and the flip calls
 * initView again, which now takes the other branch. That branch lists dataBean.gifts horizontally,
 * with a claim, notification-settings or confirm button depending on can_draw_gift and the push
 * setting. A looping button pulse is rebuilt on every initView, restarted in show if it is
 * stopped, and cancelled in onDismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventManager
import app.push.ContextRouter
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.AppNavigator
import app.util.PartyDialogState
import app.data.Analytics
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FirstRechargeNewGetGiftAdapter
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogFirstRechargeNewGetBinding
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager

class FirstRechargeNewGetDialog(val mContext: Context, var dataBean: FirstRechangeNewGetBean, val roomInfo: RoomInfo) : BaseDialog(mContext) {


    /**
     * Set true only by the first-day branch; onDismiss reads it to decide whether to send the
     * live-room next-tips action.
     */
    var isRestartLivingRoomrDialog = false //是否重启直播间弹窗

    private val binding: DialogFirstRechargeNewGetBinding by binding()
    val giftDatas: MutableList<FirstRechangeNewGiftBean> = arrayListOf()
    /**
     * Read by setCanceledOnTouchOutside, setOnKeyDown and setOnBackgroundDismiss, so false keeps
     * the first-day view open until its button is pressed.
     */
    var isCanClose=true
    /**
     * Kept so startBtAnim can cancel the previous set before building a new one, and so show and
     * onDismiss can restart or stop it.
     */
    private var btAnimatorSet: AnimatorSet? = null
    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_new_get
    }

    /**
     * Dismissal happens only for a non-finishing Activity context; with any other context the call
     * does nothing and the dialog stays.
     */
    override fun dismiss() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()

        }
    }

    /**
     * Runs again from rotationXAnim, so each pass replaces the adapter, layout manager and button
     * listener rather than adding to them.
     */
    override fun initView() {
        if (dataBean.first_day_gifts!=null&&dataBean.first_day_gifts.isNotEmpty()){
            // 第一天奖励已领取，展示大背景和礼物网格

            binding.bgView.setImageResource(R.drawable.first_recharge_new_big_bg)
            giftDatas.clear()
            giftDatas.addAll(dataBean.first_day_gifts)
            val layoutManager = UserReturnGridLayoutManager(mContext, 3)
            layoutManager.setChildAllCount(5)
            binding.giftRecy.layoutManager = layoutManager
            binding.giftRecy.adapter = FirstRechargeNewGetGiftAdapter(mContext, giftDatas)
            binding.giftRecy.adapter?.notifyDataSetChanged()
            binding.desc.text = "已领取第一天奖励"
            binding.rightLine.visibility = View.GONE
            binding.leftLine.visibility = View.GONE
            binding.getBt.text = "查看次日奖励"
            binding.lastTime.visibility = View.GONE
            binding.tipTv.visibility = View.GONE
            binding.getBt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.onEventGlobal("999299")
                    (dataBean.first_day_gifts as MutableList<FirstRechangeNewGiftBean>).clear()
                    rotationXAnim()

                }

            })
            // The close button is hidden and isCanClose is cleared, so the only way forward is the
            // button above.
            isCanClose=false
            binding.close.visibility = View.GONE
            // 通知直播间管理弹窗
            EventManager.getInstance().sendAction("action_remove_dialog_msg")
            isRestartLivingRoomrDialog=true

        }else{
            isCanClose=true
            isRestartLivingRoomrDialog=false
            // 初始态弹窗，显示左右分割线
            binding.bgView.setImageResource(R.drawable.first_recharge_new_small_bg)
            binding.rightLine.visibility = View.VISIBLE
            binding.leftLine.visibility = View.VISIBLE
            binding.tipTv.visibility = View.VISIBLE
            giftDatas.clear()
            giftDatas.addAll(dataBean.gifts)
            binding.giftRecy.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            binding.giftRecy.adapter = FirstRechargeNewGetGiftAdapter(mContext, giftDatas)
            binding.giftRecy.adapter?.notifyDataSetChanged()
            if (dataBean.can_draw_gift == 1) {
                binding.lastTime.visibility = View.VISIBLE
                binding.desc.text = if (dataBean.day == 3) "3日奖励" else "次日奖励"
                // last_time is handed to the countdown helper, which fills the hour and minute
                // views.
                AppNavigator.setCountDownTime(dataBean.last_time, binding.lastTimeHour, binding.lastTimeMinute)
                binding.getBt.text = "领取"
                binding.tipTv.text = "奖励领取后请前往包裹中查看"
                binding.getBt.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        HttpHelper.getInstance().drawGifts(FirstRechargeNewGetDialog::class.java, roomInfo.rid, {

                        }, {

                        })
                    }

                })
            } else {
                // 不可以领取，隐藏领取奖励时间
                binding.lastTime.visibility = View.GONE
                binding.desc.text = "明日可领"
                binding.tipTv.text = "奖励需手动领取，过期作废，明天记得来哦~"
                // Any pushNotify value other than 1 gives a button that opens notification
                // settings, while 1 gives a confirm button that only dismisses.
                if (AppCnfSpHelper.getInstance().pushNotify != 1) {
                    binding.getBt.text = "开启领奖通知"
                    binding.getBt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ContextRouter.openNotificationSettings(mContext)
                        }

                    })
                } else {
                    binding.getBt.text = "确定"
                    binding.getBt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dismiss()
                        }

                    })
                }
            }
            binding.close.visibility = View.VISIBLE

        }
        // Applied after both branches so it reflects the isCanClose value that the chosen branch
        // set.
        setCanceledOnTouchOutside(isCanClose);
        startBtAnim()
        binding.close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                dismiss()
            }

        })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // show sets this to true, so it stays true only while this dialog is showing.
        PartyDialogState.setChargeDismissed(false)
        btAnimatorSet?.cancel()
        if (isRestartLivingRoomrDialog){
            EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")

        }
    }

    fun rotationXAnim() {

        //镜头距离  显示不出3d效果的话 调大 值
        val distance = 10000
        // Scaling by density keeps the 3D depth the same across screens; at density 3 the camera
        // distance becomes 30000.
        val scale = mContext.getResources().getDisplayMetrics().density
        binding.dialogView.setCameraDistance(distance * scale)
        // 绕Y轴从180度翻转到360度
        val oa: ObjectAnimator = ObjectAnimator.ofFloat(binding.dialogView, "rotationY", 180f, 360f)
        oa.setDuration(800)
        oa.start()
        // 翻转过半时刷新为次日奖励界面
        binding.dialogView.postDelayed(object : Runnable {
            override fun run() {
                initView()
            }

        }, 400)
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.66f
    }

    override fun setOnKeyDown(): Boolean {
        return isCanClose
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return isCanClose
    }

    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
            // After onDismiss cancels the set it is no longer started, so showing the dialog again
            // restarts the pulse.
            if (btAnimatorSet?.isStarted == false) btAnimatorSet?.start()
            PartyDialogState.setChargeDismissed(true)

        }
    }

    fun startBtAnim() {
        //初始化组合动画
        btAnimatorSet?.cancel()
        val animatorSet = AnimatorSet()
        btAnimatorSet = animatorSet
        //按钮的放大缩放动画
        val animatorX = ObjectAnimator.ofFloat(binding.getBt, "scaleX", 1F, 0.8F, 1F)
        val animatorY = ObjectAnimator.ofFloat(binding.getBt, "scaleY", 1F, 0.8F, 1F)
        // The set's duration applies to each child, so each axis scales 1 → 0.8 → 1 over 2 s and
        // repeats forever because the repeat count is INFINITE.
        animatorSet.duration = (2000).toLong()
        animatorSet.setInterpolator(LinearInterpolator())
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.play(animatorX).with(animatorY)

        animatorSet.start()
    }

}
