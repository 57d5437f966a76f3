/*
 * Shows the first-recharge offer and takes the user to payment for one of its price tiers.
 * initView sets up the three horizontal lists, the click handlers, a receiver for the
 * first-recharge success action and the pulsing pay button. initDatas then sends two requests that
 * answer independently: the offer itself, which showOffer turns into a selected tier, and the
 * countdown, which drives a self-posting one-second ticker. The tiers, dates and gifts lists back
 * the three adapters and are refilled in place, in the order tier, then day, then gifts. onDismiss
 * stops everything that was started, restarts the room's popup queue when that applies, and then
 * calls the caller's callback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.event.EventBroadcaster.BroadcastListener
import app.event.EventManager
import app.net2.ApiEndpoints
import app.net2.HttpClient
import app.util.GlideImageLoader
import app.util.PartyDialogState
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstRechangeNewBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewDataBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewDateBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.FirstRechargeCountdownCallback
import com.ixvavel.sixninexiu.common.httphelp.FirstRechargeNewCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.databinding.AdapterFirstRechargeNewDateBinding
import com.ixvavel.sixninexiu.databinding.AdapterFirstRechargeNewGiftContentBinding
import com.ixvavel.sixninexiu.databinding.AdapterFirstRechargeNewTitleBinding
import com.ixvavel.sixninexiu.databinding.DialogFirstRechargeNewBinding

/**
 * The first-recharge offer: the price tiers of the offer (titleRecy), the days of each tier's
 * rewards (giftContentDateRecy) and that day's gifts (giftContentRecy), the offer's countdown and
 * the pay button. Paying the chosen tier goes through PayDialog with form type 10006, whose
 * success (FIRST_RECHARGE_SUCCESS) closes this dialog. [roomInfo] may be null outside a room.
 */
class FirstRechargeNewDialog @JvmOverloads constructor(
    val mContext: Context,
    val roomInfo: RoomInfo?,
    val onDismiss: (() -> Unit)? = null
) : BaseDialog(mContext), BroadcastListener {

    /**
     * Resolved on first access from the content view that BaseDialog installed, so nothing may
     * read it before initView.
     */
    private val binding: DialogFirstRechargeNewBinding by binding()

    /**
     * True when the dialog was opened by the socket message that reports a completed first-day
     * recharge. That dialog is not part of the room's popup queue, so closing it does not restart
     * the queue. Java callers set it with setCompleteSocket(true).
     */
    var isCompleteSocket = false

    /**
     * The last offer received; the info button reads its rule text and the pay button reads its
     * status.
     */
    private var offer: FirstRechangeNewDataBean? = null
    /**
     * Backs TitleAdapter; it is cleared and refilled by showOffer, and selectTier keeps exactly
     * one entry selected.
     */
    private val tiers: MutableList<FirstRechangeNewBean> = arrayListOf()
    /**
     * One label per reward day of the current tier, rebuilt on each tier change; it backs
     * DateAdapter.
     */
    private val dates: MutableList<FirstRechangeNewDateBean> = arrayListOf()
    /**
     * Gifts of the chosen day; selectDay clears it first and GiftAdapter reads it.
     */
    private val gifts: MutableList<FirstRechangeNewGiftBean> = arrayListOf()
    private var tierIndex = 0
    /**
     * Survives a tier change when the new tier has that day. For example, day index 3 on a 5-day
     * tier falls back to 0 on a 2-day tier.
     */
    private var dayIndex = 0
    /**
     * Seconds left. countdownTask shows the value, then lowers it by one.
     */
    private var countdown = 0L
    /**
     * Registered in initView and unregistered in stopAll, which also nulls it so it is
     * unregistered only once.
     */
    private var receiver: BroadcastReceiver? = null
    private var btAnimator: AnimatorSet? = null

    /**
     * Reposts itself on countDownTime every 1000 ms until it reaches zero. Starting from 2, it
     * shows 00:00:02, then 00:00:01, then hides the label and stops posting.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdown <= 0) {
                binding.countDownTime.visibility = View.GONE
                return
            }
            binding.countDownTime.visibility = View.VISIBLE
            binding.countDownTime.text = "${formatCountdown(countdown)}后结束"
            countdown--
            binding.countDownTime.postDelayed(this, 1000)
        }
    }

    override fun getContentView(): Int = R.layout.dialog_first_recharge_new

    /**
     * The spinner stays visible until the offer answer arrives; the countdown label stays hidden
     * until the countdown answer brings a positive value.
     */
    override fun initView() {
        super.initView()
        binding.originalPriceTv.paint.flags = binding.originalPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.remindGroup.visibility = View.GONE
        binding.countDownTime.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE

        binding.titleRecy.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.titleRecy.adapter = TitleAdapter()
        binding.giftContentDateRecy.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.giftContentDateRecy.adapter = DateAdapter()
        binding.giftContentRecy.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.giftContentRecy.adapter = GiftAdapter()

        binding.close.setOnClickListener { dismiss() }
        binding.infoIv.setOnClickListener {
            val content = offer?.content
            if (!TextUtils.isEmpty(content)) {
                FirstRechargeNewInfoDialog(mContext, content!!).show()
            }
        }
        binding.getBt.setOnClickListener { onPayClick() }

        // onReceive closes the dialog when the success action arrives after payment.
        receiver = EventManager.getInstance().broadcaster.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction(ACTION_FIRST_RECHARGE_SUCCESS)
        EventManager.getInstance().broadcaster.registerReceiver(receiver, filter)
        startBtAnim()
    }

    /**
     * Both requests send the same rid, which is 0 outside a room. Their answers can arrive in
     * either order.
     */
    override fun initDatas() {
        super.initDatas()
        val params = NSRequestParams()
        params.put("rid", roomInfo?.rid ?: 0)
        HttpClient.getInstance().get4(URL_INFO, params, FirstRechargeNewCallback { result ->
            binding.pbLoading.visibility = View.GONE
            showOffer(result.data)
        })
        HttpClient.getInstance().get4(URL_COUNTDOWN, params, FirstRechargeCountdownCallback { seconds ->
            countdown = (seconds as? Long) ?: 0L
            // Clears any pending tick first, so a repeated answer cannot start a second chain that
            // ticks twice per second.
            binding.countDownTime.removeCallbacks(countdownTask)
            countdownTask.run()
        })
    }

    private fun showOffer(data: FirstRechangeNewDataBean) {
        // An answer that arrives after the dialog has closed is dropped.
        if (!isShowing) return
        offer = data
        tiers.clear()
        tiers.addAll(data.list)
        // The paid tier is shown once paid; before that, a tier the server marks as selected,
        // else the first one.
        tierIndex = when {
            // Example: a status other than 1 with paylevel 2 and three tiers picks tier 2. A
            // paylevel out of range falls back to the server-selected tier, or to 0.
            data.status != STATUS_CAN_BUY && data.paylevel in tiers.indices -> data.paylevel
            else -> tiers.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
        }
        tiers.forEachIndexed { index, bean -> bean.selected = index == tierIndex }
        binding.titleRecy.adapter?.notifyDataSetChanged()
        selectTier(tierIndex)
    }

    private fun selectTier(index: Int) {
        // This also absorbs RecyclerView.NO_POSITION (-1) from a holder that has been detached.
        if (index !in tiers.indices) return
        tierIndex = index
        tiers.forEachIndexed { i, bean -> bean.selected = i == index }
        binding.titleRecy.adapter?.notifyDataSetChanged()
        val tier = tiers[index]
        binding.titleTv.text = tier.tmsg
        binding.originalPriceTv.text = "原价${tier.before_price}元"
        // Example: before_price 30 and price 6 shows "原价30元" struck through. Equal prices hide it.
        binding.originalPriceTv.visibility = if (tier.before_price > tier.price) View.VISIBLE else View.GONE

        dates.clear()
        for (day in tier.list.indices) {
            dates.add(FirstRechangeNewDateBean(false, "第${day + 1}天"))
        }
        binding.giftContentDateRecy.adapter?.notifyDataSetChanged()
        // The day lists are already rebuilt at this point, so selectDay indexes the new tier.
        selectDay(if (dayIndex in dates.indices) dayIndex else 0)
    }

    private fun selectDay(index: Int) {
        gifts.clear()
        // With an invalid index the gift list stays empty, but both lists are still redrawn.
        if (index in dates.indices) {
            dayIndex = index
            dates.forEachIndexed { i, bean -> bean.selected = i == index }
            gifts.addAll(tiers[tierIndex].list[index])
        }
        binding.giftContentDateRecy.adapter?.notifyDataSetChanged()
        binding.giftContentRecy.adapter?.notifyDataSetChanged()
    }

    private fun onPayClick() {
        val data = offer ?: return
        // Any status other than STATUS_CAN_BUY is treated as already bought.
        if (data.status != STATUS_CAN_BUY) {
            // Already bought: the rewards arrive day by day, nothing more to pay.
            if (!TextUtils.isEmpty(data.btnmsg)) ToastUtils3.showMessage(data.btnmsg)
            dismiss()
            return
        }
        if (tierIndex !in tiers.indices) return
        PartyDialogState.reportPackBagStat(3)
        // PayDialog gets the room id (0 outside a room), the chosen tier's price and form type
        // 10006. The success broadcast for that form type is what closes this dialog.
        PayDialog.show2(mContext, roomInfo?.rid ?: 0, tiers[tierIndex].price, FORM_TYPE_FIRST_RECHARGE, null)
    }

    /**
     * Pulses the pay button from 1 to 0.9 and back, every 2 s, with no end. Only stopAll cancels
     * it.
     */
    private fun startBtAnim() {
        val animatorX = ObjectAnimator.ofFloat(binding.getBt, "scaleX", 1f, 0.9f, 1f)
        val animatorY = ObjectAnimator.ofFloat(binding.getBt, "scaleY", 1f, 0.9f, 1f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE
        val set = AnimatorSet()
        set.duration = 2000
        set.interpolator = LinearInterpolator()
        set.playTogether(animatorX, animatorY)
        set.start()
        btAnimator = set
    }

    override fun onReceive(identifier: String?, code: Int, extra: Bundle?) {
        if (ACTION_FIRST_RECHARGE_SUCCESS == identifier) {
            dismiss()
        }
    }

    /**
     * The charge flag set here stays on while the dialog is shown; onDismiss clears it.
     */
    override fun show() {
        // Adding a window to a finishing Activity throws, so the dialog shows only on a live one.
        if (mContext is Activity && mContext.isFinishing) return
        super.show()
        PartyDialogState.setChargeDismissed(true)
    }

    override fun dismiss() {
        if (mContext is Activity && mContext.isFinishing) return
        super.dismiss()
    }

    /**
     * Cleanup comes first. The popup queue restarts only for dialogs opened by that queue, and the
     * caller's callback runs last.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        stopAll()
        PartyDialogState.setChargeDismissed(false)
        if (!isCompleteSocket) {
            EventManager.getInstance().sendAction("action_restart_dialog_msg")
        }
        onDismiss?.invoke()
    }

    private fun stopAll() {
        btAnimator?.cancel()
        btAnimator = null
        if (receiver != null) {
            EventManager.getInstance().broadcaster.unregisterReceiver(receiver)
            receiver = null
        }
        // Keeps any exception from these view calls from escaping dismiss or release.
        try {
            binding.countDownTime.removeCallbacks(countdownTask)
            binding.startSvga.stopAnimation()
        } catch (e: Exception) {
        }
    }

    /** Closes the dialog without its dismiss callbacks and frees what it holds. */
    fun release() {
        // Calls super.dismiss directly, so the finishing-Activity check in this class's dismiss
        // does not apply here.
        stopAll()
        if (isShowing) {
            setOnDismissListener(null)
            super.dismiss()
        }
    }

    /**
     * Layout values read by BaseDialog: centered, width value 1, background dim 0.66.
     */
    override fun isCenter(): Boolean = true

    override fun setDialogWith(): Float = 1f

    override fun setBackgroundDimAlpha(): Float = 0.66f

    /**
     * Example: 3725 gives 01:02:05. Hours do not wrap, so 90000 gives 25:00:00.
     */
    private fun formatCountdown(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    /**
     * A single holder type that wraps whichever item binding each of the three adapters inflates.
     */
    private class Holder<T : androidx.viewbinding.ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

    private inner class TitleAdapter : RecyclerView.Adapter<Holder<AdapterFirstRechargeNewTitleBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterFirstRechargeNewTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = tiers.size

        override fun onBindViewHolder(holder: Holder<AdapterFirstRechargeNewTitleBinding>, position: Int) {
            val tier = tiers[position]
            holder.binding.tvTitle.text = "${tier.price}元"
            holder.binding.tvTitleName.text = tier.tmsg
            holder.binding.tvContainer.isSelected = tier.selected
            // Reads adapterPosition at click time, because the bound position may be stale by
            // then.
            holder.binding.root.setOnClickListener {
                // Once paid, the paid tier stays shown.
                if (offer?.status == STATUS_CAN_BUY) selectTier(holder.adapterPosition)
            }
        }
    }

    private inner class DateAdapter : RecyclerView.Adapter<Holder<AdapterFirstRechargeNewDateBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterFirstRechargeNewDateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = dates.size

        override fun onBindViewHolder(holder: Holder<AdapterFirstRechargeNewDateBinding>, position: Int) {
            val date = dates[position]
            holder.binding.dateTv.text = date.dateString
            holder.binding.dateTv.isSelected = date.selected
            // INVISIBLE rather than GONE keeps every date item the same size.
            holder.binding.selectBg.visibility = if (date.selected) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener { selectDay(holder.adapterPosition) }
        }
    }

    private inner class GiftAdapter : RecyclerView.Adapter<Holder<AdapterFirstRechargeNewGiftContentBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterFirstRechargeNewGiftContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = gifts.size

        override fun onBindViewHolder(holder: Holder<AdapterFirstRechargeNewGiftContentBinding>, position: Int) {
            val gift = gifts[position]
            GlideImageLoader.loadNormalImg(mContext, gift.pic, holder.binding.giftIv)
            holder.binding.giftName.text = gift.name
            // A gift with a duration shows days (7 gives "7天"); otherwise it shows a count (3
            // gives "x3").
            holder.binding.giftNum.text = if (gift.days > 0) "${gift.days}天" else "x${gift.num}"
            holder.binding.typeName.text = gift.typeMsg
            holder.binding.typeName.visibility = if (TextUtils.isEmpty(gift.typeMsg)) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /** Pay form type of the first recharge; TranslucentPayActivity announces its success. */
        const val FORM_TYPE_FIRST_RECHARGE = 10006
        /**
         * The broadcast action for first-recharge success; initView listens for it and onReceive
         * closes the dialog on it.
         */
        const val ACTION_FIRST_RECHARGE_SUCCESS = "com.ixvavel.sixninexiu.FIRST_RECHARGE_SUCCESS"
        private const val STATUS_CAN_BUY = 1
        private const val URL_INFO = ApiEndpoints.API_HOST + "/pay/firstRecharge/getInfo"
        private const val URL_COUNTDOWN = ApiEndpoints.API_HOST + "/pay/firstRecharge/getCountdown"
    }
}
