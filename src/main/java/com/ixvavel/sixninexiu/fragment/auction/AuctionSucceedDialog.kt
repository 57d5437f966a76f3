/*
 * Shows a dialog announcing a won auction, with the goods' cover, name and a remark, a payment
 * countdown, and cancel and make-order buttons. showDialog stores the goods data, time and order
 * id in fields, shows the dialog if it is hidden, then looks up the views and fills them. Both
 * button listeners receive the dialog itself, so they can reach these fields. getWindows centres
 * the window.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.app.Activity
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class AuctionSucceedDialog(val context: Activity) : BaseDialog(context) {
    lateinit var goodsName: String
    lateinit var icon: String
    lateinit var desc: String
    /**
     * Stays 0 until showDialog sets it.
     */
    var time = 0
    /**
     * This is lateinit, so reading it before showDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    lateinit var ivCover: ImageView
    lateinit var tvName: TextView
    lateinit var tvRemind: TextView
    lateinit var tvCountdown: CountDownTextView

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.CENTER)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_result_cancel).setOnClickListener(SucceedCancelClickListener(this))
        findViewById<TextView>(R.id.tv_result_makeorder).setOnClickListener(SucceedMakeOrderClickListener(this))
    }

    fun showDialog(goodsName: String, icon: String, desc: String, time: Int, orderId: String) {
        this.goodsName = goodsName
        this.icon = icon
        this.desc = desc
        this.time = time
        this.orderId = orderId
        if (!isShowing)
            show()
        ivCover = findViewById(R.id.iv_result_goods_cover)
        tvName = findViewById(R.id.tv_result_goods_name)
        tvRemind = findViewById(R.id.tv_result_remind)
        tvCountdown = findViewById(R.id.tv_countdown)
        ImageLoader.loadRoundedImage(context, icon, ivCover, 0, ClickUtil.dip2px(context, 4f))
        tvName.text = goodsName
        tvRemind.text = desc
        // time is given in minutes; remaining seconds are shown as hours, minutes and seconds
        tvCountdown.startCutDown("竞拍订单 支付倒计时：", "", time.toLong() * 60L, "") {
            // The remaining seconds are passed in as it. For example, 3725 gives ss = 1, mm = 62 %
            // 60 = 2 and s = 5, so each part goes through timeToString before being joined with
            // the hour, minute and second labels.
            val seconds = it.toInt()
            // ss holds whole hours, not seconds.
            var ss: Int = seconds / 3600
            var mm: Int = seconds / 60 % 60
            var s: Int = seconds % 60
            "${tvCountdown.timeToString(ss)}时${tvCountdown.timeToString(mm)}分${tvCountdown.timeToString(s)}秒"
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_auction_succeed
    }
}
