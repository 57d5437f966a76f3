/*
 * Shows the offers a user can buy after a recharge, one row per PaySuccess entry. The title
 * highlights the first entry's buy_money, and the rows come from the nested adapter. A row's buy
 * button opens a confirm dialog through PayRechargeDialogManager; on confirmation it reports the
 * click, starts the purchase and closes. The close icon instead asks for a give-up confirmation
 * and reports the order as given up. show and dismiss only act while the host Activity is alive.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PaySuccess
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager

/**
 * @description: 充值成功后展示可购买福利的弹框
 */
class PaySuccessDialog(val mContext: Context, val mData: MutableList<PaySuccess>, val orderId: String?) : BaseDialog(mContext), OnItemChildClickListener {
    /**
     * Created on first use; initDatas fills it with mData and initView attaches it to the
     * RecyclerView.
     */
    val mAdapter: PaySuccessAdapter by lazy { PaySuccessAdapter() }

    val alterType: String by lazy { "award" }


    override fun getContentView(): Int {
        return R.layout.dialog_pay_success
    }

    /**
     * Nothing happens when mContext is not an Activity or that Activity is finishing or destroyed;
     * the same check guards show.
     */
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.dismiss()
        }
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initDatas() {
        super.initDatas()
        // Reads mData[0], so an empty list throws here; every row shares the first entry's
        // buy_money in the title.
        val buyMoney = mData[0].buy_money.toString()
        val finalStr = "本次充值可享受\n${buyMoney}九币购买以下其中一个福利"
        // The fixed prefix holds no digits, so the first match is the amount. With buy_money 30,
        // "30" starts at index 8 (7 characters plus the newline). The span runs from 8 to 12 and
        // covers "30九币".
        val moneyIndex = finalStr.indexOf(buyMoney)
        val spanString = SpannableStringBuilder(finalStr)
        // 高亮金额及其后的“九币”
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF44")),
            moneyIndex,
            moneyIndex + buyMoney.length + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_pay_success_title).text = spanString
        mAdapter.setNewData(mData)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler_pay_success).layoutManager =
            LinearLayoutManager(mContext)
        // Confirming the give-up dialog reports the order as given up, then closes; any exception
        // thrown while showing it is swallowed.
        findViewById<ImageView>(R.id.tv_pay_success_cancel).setOnClickListener {
            try {
                PayRechargeDialogManager.instance.showGiveUpDialog(mContext) {
                    PayRechargeDialogManager.instance.giveUpSuccessOrder(orderId)
                    dismiss()
                }
            } catch (e: Exception) {
            }
        }
        findViewById<RecyclerView>(R.id.recycler_pay_success).adapter = mAdapter
    }

    /**
     * position indexes mData, the same list given to setNewData, so row and entry line up.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val payEntity = mData[position]
        // Confirmation first reports the click and then starts buyGifts. The success status is
        // reported only from buyGifts' callback. The dialog closes at once, without waiting for
        // the purchase.
        PayRechargeDialogManager.instance.showConfirmPayDialog(mContext, "购买后将获得${payEntity.name}  ${payEntity.send_count}天") {
            PayRechargeDialogManager.instance.reportAwardClick(orderId, payEntity.name, payEntity.send_count)
            PayRechargeDialogManager.instance.buyGifts(payEntity.buyid) {
                PayRechargeDialogManager.instance.reportAwardStatus(orderId, true, "")
            }
            dismiss()
        }
    }





    override fun show() {
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.show()
        }

    }

    class PaySuccessAdapter : BaseQuickAdapter<PaySuccess, BaseViewHolder>(R.layout.item_pay_success) {
        override fun convert(helper: BaseViewHolder?, item: PaySuccess?) {
            // A null show_text becomes the text "null", and that text is what gets highlighted.
            // With "10" the string is "直降10九币" and the span covers indices 2 to 4.
            val finalStr = "直降${item?.show_text}九币"
            val moneyIndex = finalStr.indexOf("${item?.show_text}")
            val spanString = SpannableStringBuilder(finalStr)
            spanString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF646B")),
                moneyIndex,
                moneyIndex + item?.show_text.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            helper?.setText(R.id.tv_item_pay_success_shop_name, "${item?.name}  ${item?.send_count}天")
                ?.setText(R.id.tv_item_pay_success_shop_price, spanString)
            GlideImageLoader.loadPlaceholderPic(mContext, item?.img_url, helper?.getView(R.id.iv_item_pay_success_shop), R.drawable.icon_default_find_user_head)

            // Sends taps on the buy button to onItemChildClick, which initDatas registers.
            helper?.addOnClickListener(R.id.iv_item_pay_success_buy)
        }
    }
}
