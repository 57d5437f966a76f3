/*
 * Bottom sheet that asks the user to pay a deposit for an auction item. showDialog must come
 * first: it stores goodsId and depositPrice, shows the dialog, fills in the price and a rules
 * sentence whose bracketed title is colored, and makes that text open an info dialog. The submit
 * button then sends goodsId in a GET request; on success it broadcasts a deposit event and closes.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MessageEvent
import com.ixvavel.sixninexiu.common.net.HandlerHttpResponse
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.NSResponse
import com.ixvavel.sixninexiu.common.util.RxBus
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * 竞拍保证金规则弹窗
 */
class BiddingMarginRuleDialog(val context: Activity) : BaseDialog(context) {
    /**
     * Only showDialog sets this, and submitData reads it, so submitting before showDialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goodsId: String
    var depositPrice: String = ""
    override fun getContentView(): Int =
        R.layout.dialog_bidding_margin_rule

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun isBottomPop(): Boolean =
        true

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.btn_submit).setOnClickListener {
            submitData()
        }
    }

    /**
     * 提交纳保证金
     */
    private fun submitData() {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("goods_id", goodsId)
        client.get(
            "https://api.liveapp.example/shopMall/shopMall/payDeposit",
            params,
            object : HandlerHttpResponse<Any>(Any::class.java) {
                override fun onSuccess(statusCode: Int, response: NSResponse<Any>?) {
                    // Listeners receive the deposit event first, then the toast shows and the
                    // dialog closes. On failure the dialog stays open and shows the server
                    // message.
                    RxBus.get().post(MessageEvent(0, MessageEvent.DepoitSucCess))
                    ToastUtils.showToast("交纳保证金成功")
                    dismiss()
                }

                override fun onFailure(statusCode: Int, responseCode: String?, responseMsg: String?) {
                    ToastUtils.showToast(responseMsg.toString())
                }
            }
        )
    }

    var bidDialog: BiddingMarginRuleInfoDialog? = null
    fun showDialog(goodsId: String, depositPrice: String) {
        this.goodsId = goodsId
        this.depositPrice = depositPrice
        // The dialog is shown before the views are filled, and only if it is not already visible.
        // Calling showDialog again on an open dialog just refreshes the texts.
        if (!isShowing){
            show()
        }
        findViewById<TextView>(R.id.tv_price).text = "$depositPrice\u4E5D\u5E01"
        val tvContent = "竞拍结束后，落拍将退回保证金，拍中则在订单支付完成后退回保证金。具体规则遵循《保证金规则》"
        val sp = SpannableStringBuilder(tvContent)
        // The span starts at the opening escaped mark and ends one past the closing one, so both
        // marks and the title between them are colored. Both marks must be present in tvContent
        // for the indices to be valid.
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF567B")),
            tvContent.indexOf("\u300a"), tvContent.indexOf("\u300b") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_rule).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_rule).text = sp
        findViewById<TextView>(R.id.tv_rule).setOnClickListener {
            // Each click builds a new info dialog and shows it before requesting the HTML, so its
            // WebView is in place when the response arrives.
            val bidInfo = BiddingMarginRuleInfoDialog(context)
            bidInfo.show()
            bidInfo.requestData()
        }
    }
}
