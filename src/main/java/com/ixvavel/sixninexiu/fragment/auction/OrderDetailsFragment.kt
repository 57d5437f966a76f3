/*
 * Shows one mall order screen in two modes: confirming a purchase before any order exists, or
 * showing an existing order's details. onViewCreated reads the arguments first, then initView
 * picks the mode from fromType, then bindListeners wires the buttons. On the confirm path,
 * loadUserAddress fills the address, and the pay button calls createOrder, which opens the payment
 * activity. On the detail path, loadOrderDetail replaces order, address and totalPrice, then
 * redraws through showOrderDetailView; a broadcast can also replace the address. Every method
 * reads and writes the same mutable fields (order, address, payWay, orderId, totalPrice), so
 * whichever network reply arrives last decides what is shown.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.bean.AuctionAddressBean
import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.bean.AuctionCreateOrderBean
import com.ixvavel.sixninexiu.bean.AuctionOrderBean
import com.ixvavel.sixninexiu.bean.AuctionOrderData
import com.ixvavel.sixninexiu.bean.BaseBean
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.util.DebugLogger
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils as ImageLoadHelper
import com.ixvavel.sixninexiu.common.util.gone
import com.ixvavel.sixninexiu.common.util.visible
import app.config.WechatSdkConfig
import com.ixvavel.sixninexiu.fragment.BaseFragment
import app.util.DensityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.fragment_order_detail.*

import org.json.JSONObject

/**
 * All screen state is kept in mutable fields that network callbacks overwrite; no callback checks
 * whether it is stale.
 */
class OrderDetailsFragment : BaseFragment() {

    /**
     * The product passed in under "goods". It is read only on the confirm path, for prices, the
     * cover image and the goods_id that createOrder sends.
     */
    private var goods: BiddingShopInfo? = null
    /**
     * The existing order, or null when none has been created yet. That choice decides whether the
     * pay button calls createOrder or updateOrderInfo. loadOrderDetail replaces it with each
     * successful reply.
     */
    private var order: AuctionOrderData? = null
    /**
     * The chosen shipping address. It is set by loadUserAddress, by the address-change broadcast
     * and by loadOrderDetail. refreshAddressView draws it and createOrder sends it.
     */
    private var address: AuctionAddressData? = null
    // 页面来源
    private var fromType = 0

    /**
     * -1 means no payment method is chosen. readArguments already sets a value, so the -1 checks
     * in the pay button and startPayActivity only matter if the config value is itself -1.
     */
    private var payWay = -1
    /**
     * Set from order in initView and onResume, and from the createOrder reply. updateOrderInfo's
     * success path passes this field, not its parameter's order_id, to startPayActivity.
     */
    private var orderId = ""
    /**
     * Sent to the payment activity as "count". It stays empty until createOrder or loadOrderDetail
     * succeeds. loadOrderDetail only overwrites it when total_price is non-empty.
     */
    private var totalPrice = ""
    /**
     * Always prints two decimals, e.g. 12.5 becomes "12.50" and 0 becomes "0.00". DecimalFormat
     * rounds half-even by default.
     */
    val priceFormat = DecimalFormat("0.00")
    /**
     * Cached service phone text from loadServiceDesc. Once it is non-empty, the right icon dials
     * at once instead of fetching again.
     */
    private var serviceDesc = ""

    /**
     * The layout is inflated without a parent, so the fragment's container supplies the layout
     * params later.
     */
    override fun inflate(inflater: LayoutInflater?): View =
        LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)


    /**
     * The order of the three calls matters. initView branches on fromType and order, which
     * readArguments sets. bindListeners needs the views in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        bindListeners()
    }

    /**
     * 读取页面参数，设置订单基本信息
     */
    private fun readArguments() {
        // Without arguments, goods and order stay null and fromType stays 0. initView then matches
        // no branch and only sets up the right icon.
        if (arguments != null) {
            goods = arguments!!.getParcelable("goods")
            // A missing key gives null. A value of another type makes the cast throw
            // ClassCastException.
            order = arguments!!.getSerializable("order") as AuctionOrderData?
            fromType = arguments!!.getInt("from_type")
        }
        // The default payment type comes from WechatSdkConfig.wxPayType, and a value of 0 is
        // treated as unset and replaced.
        payWay = WechatSdkConfig.wxPayType
        if (payWay == 0) {
            payWay = 126
        }
    }

    /**
     * 绑定各种监听
     */
    private fun bindListeners() {
        // The title-bar back arrow and the hardware back key (set up in onResume) both go through
        // exitOrDiscard.
        left_btn?.setOnClickListener { exitOrDiscard() }
        // Both paths end in the dialer. loadServiceDesc calls dialPhone itself once it has a
        // non-empty number.
        iv_right.setOnClickListener{
            if (!TextUtils.isEmpty(serviceDesc)){
                dialPhone(serviceDesc)
            }else{
                loadServiceDesc()
            }

        }
        // Only the two listed radio buttons change payWay. Any other checked id keeps the previous
        // value.
        rg_order_payway
            ?.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_order_alipay -> {
                        payWay = WechatSdkConfig.aliPayType
                        if (payWay == 0) {
                            payWay = 110
                        }
                        payWay = 155
                    }
                    R.id.rb_order_wepay -> {
                        payWay = WechatSdkConfig.wxPayType
                        if (payWay == 0) {
                            payWay = 126
                        }
                        payWay = 153
                    }
                    else -> {
                    }
                }
            }
        // 确认下单
        tv_goto_pay?.setOnClickListener{
            // At least one of order or goods is needed, because createOrder reads goods and
            // updateOrderInfo reads order.
            if (order == null && goods == null) {
                ToastUtils.showShort("获取商品信息失败！")
                return@setOnClickListener
            }

            // This local shadows the address field, which is why the later check writes
            // this.address. The displayed text is only non-empty after refreshAddressView or
            // refreshOrderAddress has filled it.
            val address: TextView? = tv_order_address
            if (TextUtils.isEmpty(address?.text.toString())) {
                ToastUtils.showShort("还没选择收货地址！")
                return@setOnClickListener
            }
            // Guards against no payment method; as noted on payWay, readArguments normally sets
            // one first.
            if (payWay == -1) {
                ToastUtils.showShort("请选择支付方式！")
                return@setOnClickListener
            }
            // A null order means nothing has been created yet, so the first tap creates the order.
            // After loadOrderDetail has set order, later taps only resend the address and note.
            if (order == null) {
                //走创建订单接口
                if (this.address == null) {
                    ToastUtils.showShort("还没选择收货地址！")
                    return@setOnClickListener
                }
                createOrder()
            } else {
                //走修改地址接口
                updateOrderInfo(order!!)
            }
        }

        // The address row opens the address editor in a sub page. EditAddressFragment receives its
        // data through the "bundle" extra.
        cl_order_receiver_address
            ?.setOnClickListener {
                val status: String? = order?.status
                // Per the status legend in showOrderDetailView, statuses "1" to "4" are paid,
                // cancelled, refunded and shipped, so the address is locked for them.
                if (status == "1" || status == "2" || status == "3" || status == "4") {
                    return@setOnClickListener
                }
                // In FROM_CONFIRM mode, the current address is passed for prefill when there is
                // one. Without an address, the editor starts with no bundle at all.
                if (fromType == FROM_CONFIRM) {
                    val intent =
                        Intent(context, SubPageActivity::class.java)
                    intent.putExtra(
                        "CLASSFRAMENT",
                        EditAddressFragment::class.java
                    )
                    if (this.address != null) {
                        val bundle = Bundle()
                        bundle.putParcelable("address", this.address)
                        intent.putExtra("bundle", bundle)
                    }
                    startActivity(intent)
                } else if (order != null) {
                    if (order!!.sell_type == "1") {
                        val intent =
                            Intent(context, SubPageActivity::class.java)
                        intent.putExtra(
                            "CLASSFRAMENT",
                            EditAddressFragment::class.java
                        )
                        val bundle = Bundle()
                        if (!TextUtils.isEmpty(order!!.province) && !TextUtils.isEmpty(
                                order!!.city
                            ) && !TextUtils.isEmpty(order!!.county)
                        ) {
                            bundle.putParcelable(
                                "address",
                                AuctionAddressData(
                                    order!!.province,
                                    order!!.city,
                                    order!!.county,
                                    order!!.detail,
                                    order!!.addressee,
                                    order!!.phone
                                )
                            )
                        }
                        // The order id is always included here, so the editor has an order to
                        // attach the address to.
                        bundle.putString("order_id", order!!.order_id)
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                    }
                }
            }
    }

    /**
     * 跳转到支付页面
     */
    private fun startPayActivity(orderId:String){
        // Fallback for a missing payment method before building the payment extras.
        if (payWay == -1) {
            payWay = WechatSdkConfig.aliPayType
            if (payWay == 0) {
                payWay = 110
            }
            payWay = 155
        }

        // The payment activity receives the amount from totalPrice, the type from payWay, fixed
        // "rid", "formType" and "subtype" values, and the order id under "app_order_id".
        val intent = Intent(context,
            TranslucentPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("count", totalPrice)
        bundle.putInt("type", payWay)
        bundle.putInt("rid", 0)
        bundle.putInt(
            "formType",
            10004
        )
        bundle.putString("subtype", "shopMall")
        bundle.putString("app_order_id", orderId)
        intent.putExtras(bundle)
        // Both callers reach this from network replies (createOrder and updateOrderInfo), and it
        // starts through the fragment's context.
        context!!.startActivity(intent)
    }

    /**
     * Delivery depends on registerReceiver returning true.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        // The action string has to match the one the address editor broadcasts, or onReceive never
        // sees the change.
        filter.addAction("ACTION_AUCTION_ADDRESS_CHANGE")
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        // 收货地址
        if ("ACTION_AUCTION_ADDRESS_CHANGE" == action) {
            // The bundle's "address" parcel replaces the field outright. If it is missing, address
            // becomes null and each copied order field below becomes null too.
            address = bundle.getParcelable("address")
            if (order != null) {
                // Each field is copied into order so that refreshOrderAddress and updateOrderInfo
                // use the new address. The recipient name comes from nickname.
                order!!.province = address?.province
            }
            if (order != null) {
                order!!.city = address?.city
            }
            if (order != null) {
                order!!.county = address?.county
            }
            if (order != null) {
                order!!.detail = address?.detail
            }
            if (order != null) {
                order!!.addressee = address?.nickname
            }
            if (order != null) {
                order!!.phone = address?.phone
            }
            // Only refreshAddressView runs here, so the screen is redrawn from address and not
            // from order.
            refreshAddressView()
        }
    }

    /**
     * Each time the page resumes, for example after returning from the payment activity or the
     * address editor, the order is fetched again. Together with initView, the first show sends two
     * detail requests.
     */
    override fun onResume() {
        super.onResume()

        if (order != null) {
            // Requires the order to carry a non-null order_id, or the !! throws.
            orderId = order!!.order_id!!
            loadOrderDetail(order!!.order_id!!)
        }

        // The root view has to hold focus to receive key events, so the listener below can catch
        // the back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, i, keyEvent ->
            if (keyEvent.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
            when (i) {
                KeyEvent.KEYCODE_BACK -> {
                    exitOrDiscard()
                    return@setOnKeyListener true
                }
                else -> return@setOnKeyListener false
            }
        }
    }

    /**
     * 初始化显示，按页面来源显示确认订单或订单详情
     */
    private fun initView() {
        // FROM_CONFIRM and FROM_CONFIRM_ALT share the confirm view. They differ only in the
        // waiting-pay block and in whether the address row opens the editor without an order. Any
        // other value sets no title and no body.
        when (fromType) {
            FROM_CONFIRM, FROM_CONFIRM_ALT -> {
                title?.text = "确认订单"
                showConfirmView()
            }
            FROM_DETAIL -> {
                title?.text = "订单详情"
                showOrderDetailView()
            }
        }
        // This runs in confirm mode too. When the reply arrives, showOrderDetailView redraws the
        // page in detail form.
        if (order != null) {
            orderId = order!!.order_id!!
            loadOrderDetail(order!!.order_id!!)
        }

        // The right icon is the customer-service button wired in bindListeners.
        iv_right.visible()
        iv_right?.setImageResource(R.drawable.icon_auction_order_service)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 显示确认订单页面
     */
    private fun showConfirmView() {
        // Confirm mode hides the order state and the auction-waiting badge, and shows the goods,
        // note, payment and price sections.
        tv_order_state?.gone()
        iv_order_is_auction_waiting.gone()
        // Only FROM_CONFIRM_ALT shows the waiting-pay block.
        if (fromType == FROM_CONFIRM) {
            cl_order_waiting_pay?.gone()
        } else {
            cl_order_waiting_pay?.visible()
        }
        if (TextUtils.equals(order?.status, "1") && TextUtils.equals(order?.status, "2") && TextUtils.equals(order?.status, "3") && TextUtils.equals(order?.status, "4")) {
            cl_order_receiver_address?.visible()
        }
        tv_order_auction_pay_remind.gone()
        cl_order_goods?.visible()
        cl_order_note_left?.visible()
        cl_order_payway?.visible()
        ll_order_details?.gone()
        ll_order_price?.visible()
        cl_order_total?.visible()

        // Runs asynchronously, so the address row shows its prompt until the reply calls
        // refreshAddressView.
        loadUserAddress()

        /*
        确认订单,商品单价就是传进来的商品原价
         */
        if (goods != null) {
            // Both prices are strings, and an empty one becomes "0.0". Any other non-numeric text
            // makes toFloat below throw NumberFormatException.
            var amount = goods!!.fixed_price//商品总价
            var express = goods!!.express_price//商品运费
            if (TextUtils.isEmpty(amount)) {
                amount = "0.0"
            }
            if (TextUtils.isEmpty(express)) {
                express = "0.0"
            }
            ImageLoadHelper.loadRoundImage(context, goods!!.img1, iv_order_goods_cover, R.drawable.icon_personal_default_bg,
                ConvertUtils.dp2px(4f))
            tv_order_goods_name?.text = goods!!.goods_name
            tv_order_goods_price?.text = priceFormat.format(amount.toFloat()).toString()
            // Goods total plus shipping, e.g. fixed_price "99" and express_price "10" give
            // "¥109.00".
            tv_order_totalprice?.text =
                "¥" + priceFormat.format(amount.toFloat() + express.toFloat())

            //每项价格明细
            val price = LayoutInflater.from(context)
                .inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
            price.findViewById<TextView>(R.id.tv_order_price_item_left).text = "商品总额："
            price.findViewById<TextView>(R.id.tv_order_price_item_right).text = "¥" + priceFormat.format(amount.toFloat())
            ll_order_price?.addView(price)

            val express_price = LayoutInflater.from(context)
                .inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
            express_price.findViewById<TextView>(R.id.tv_order_price_item_left).text = "运费："
            express_price.findViewById<TextView>(R.id.tv_order_price_item_right).text = "+¥" + priceFormat.format(express.toFloat())
            ll_order_price?.addView(express_price)

            val amount_price = LayoutInflater.from(context)
                .inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
            // Status "1" picks the paid label. Every other case, including a null order, picks the
            // amount-due label.
            val left_text = if (TextUtils.equals(order?.status, "1")) "实付款：" else "应付款："
            amount_price.findViewById<TextView>(R.id.tv_order_price_item_left).text = left_text
            amount_price.findViewById<TextView>(R.id.tv_order_price_item_right).text =
                "¥" + priceFormat.format(amount.toFloat() + express.toFloat())
            amount_price.findViewById<TextView>(R.id.tv_order_price_item_right).textSize = 16f
            // Adds 9dp above and below the total row to set it apart from the rows above.
            amount_price.setPadding(0, DensityUtil.dp2px(context!!, 9), 0, DensityUtil.dp2px(context!!, 9))
            ll_order_price?.addView(amount_price)
        }
    }

    /**
     * Fetches the user's saved address. On success it sets address and mirrors it into order the
     * same way onReceive does.
     */
    private fun loadUserAddress() {
        val params = NSRequestParams()
        HttpClient.getInstance().get("https://api.mall.example/shopMall/shopMall/getUserAddress",
            params, object : JsonResponseCallback<AuctionAddressBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: String?,
                    responseString: String?,
                    datas: AuctionAddressBean?
                ) {
                    // A non-200 or null reply keeps the previous address and still redraws the row
                    // from it.
                    if (datas != null && datas.code == 200) {
                        address = datas.data
                        // These safe calls do nothing when there is no order, which is the plain
                        // confirm case.
                        order?.province = address?.province
                        order?.city = address?.city
                        order?.county = address?.county
                        order?.detail = address?.detail
                        order?.addressee = address?.nickname
                        order?.phone = address?.phone
                        refreshAddressView()
                    } else {
                        refreshAddressView()
                    }
                }

                // A failure only shows the message; the address row is not redrawn.
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * 显示订单详情页面
     */
    private fun showOrderDetailView() {
        // Everything below reads order!!, so a null order stops here.
        if (order == null) return
        if (TextUtils.equals(order?.status, "1") && TextUtils.equals(order?.status, "2") && TextUtils.equals(order?.status, "3") && TextUtils.equals(order?.status, "4"))
            cl_order_receiver_address?.visible()
        cl_order_goods?.visible()
        ll_order_price?.visible()

        // refreshOrderAddress draws from the order's own fields, unlike refreshAddressView, which
        // uses the address field.
        refreshOrderAddress()

        ImageLoadHelper.loadRoundImage(context, order!!.img1, iv_order_goods_cover,R.drawable.icon_personal_default_bg,ConvertUtils.dp2px(4f))
        tv_order_goods_name?.text = order!!.goods_name

        var amount = order!!.fixed_price//商品总价
        if (TextUtils.isEmpty(amount)) {
            amount = "0"
        }
        // The displayed unit price is order.amount, with an empty value shown as 0.00.
        amount = order!!.amount
        if (TextUtils.isEmpty(amount)) {
            amount = "0"
        }
        tv_order_goods_price?.text = priceFormat.format(amount?.toFloat()).toString()

        // The price rows are rebuilt from order fields each time, which replaces any rows
        // showConfirmView added.
        addPriceItems()

        if (order != null) {
            // sell_type "1" marks an auction order and shows the auction badge.
            if (TextUtils.equals(order!!.sell_type, "1")) {
                iv_order_is_auction.visible()
            } else {
                iv_order_is_auction.gone()
            }

            // 0待支付 1已支付 2已取消 3已退款 4已发货
            when (order!!.status) {
                "0" -> {
                    // Status "0" (awaiting payment) shows the pay-related sections and hides the
                    // read-only detail list.
                    tv_order_state.gone()
                    cl_order_waiting_pay.visible()
                    cl_order_note_left.visible()
                    cl_order_payway.visible()
                    ll_order_details?.gone()
                    cl_order_total.visible()
                    if (TextUtils.equals(order!!.sell_type, "1")) {
                        //竞拍订单
                        iv_order_is_auction_waiting?.visible()
                        tv_order_auction_pay_remind?.visible()
                    } else {
                        iv_order_is_auction_waiting?.gone()
                        tv_order_auction_pay_remind?.gone()
                    }

                    // An empty total_price counts as "0" before formatting.
                    val total = if (TextUtils.isEmpty(order!!.total_price)) "0" else order!!.total_price!!
                    var content = "¥" + priceFormat.format(total.toFloat())
                    if (TextUtils.equals(order?.status, "1") && order != null && order!!.is_show_money == 0) {
                        content = priceFormat.format(order!!.total_coin).toString() + "九币"
                    }
                    tv_order_totalprice?.text = content

                    // The timer counts down from down_time. The formatter treats l as seconds,
                    // e.g. 3725 gives hour 1, minute 62 % 60 = 2 and second 5.
                    tv_order_pay_time_remain?.let {
                        val desc =
                            if (TextUtils.equals(order!!.sell_type, "1")) "竞拍订单，支付倒计时：" else "剩余时间："
                        it.startCutDown(desc, "", order!!.down_time, "") { l ->
                            val l = l.toInt()
                            val hour = l / 3600
                            val minute = l / 60 % 60
                            val second = l % 60
                            it.timeToString(hour) + "时" + it.timeToString(minute) + "分" + it.timeToString(second) + "秒"
                        }
                    }

                    // The saved buyer note is put back into the input, so updateOrderInfo resends
                    // it unless the user edits it.
                    if (!TextUtils.isEmpty(order!!.leave_message)) {
                        et_order_note_left?.setText(order!!.leave_message)
                    }
                }
                else -> {

                    // Any status other than "0" gives a read-only page. The pay, note and total
                    // sections are hidden and the address arrow is removed.
                    tv_order_state.visible()
                    iv_order_is_auction_waiting.gone()
                    ll_order_details?.visible()
                    cl_order_waiting_pay.gone()
                    cl_order_note_left.gone()
                    cl_order_payway.gone()
                    cl_order_total.gone()

                    iv_order_address_more.gone()
                    // Maps status to a label. Any status outside "1" to "4" is labelled as
                    // completed.
                    tv_order_state?.text = when (order!!.status) {
                        "1" -> "已支付"
                        "2" -> "已取消"
                        "3" -> "已退款"
                        "4" -> "已发货"
                        else -> "已完成"
                    }
                    // Fills the detail list with rows that depend on the status.
                    addOrderDetailItems()
                }
            }
        }
    }

    /**
     * 动态展示每一条订单详情
     */
    private fun addOrderDetailItems() {
        // Builds the detail list from order. Order id and order time always appear, and the other
        // rows depend on status, e.g. status "3" gives six rows: id, time, pay type, pay time,
        // refund time and refund amount.
        var item: View
        var amount: String
        var name: String

        // Clearing is needed because every detail reply calls this again through
        // showOrderDetailView.
        ll_order_details?.removeAllViews()

        // 订单编号
        item =
            LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
        item.findViewById<TextView>(R.id.tv_order_item_title)?.text = "订单编号："
        item.findViewById<TextView>(R.id.tv_order_item_content)?.text = order!!.order_id.toString()
        item.findViewById<TextView>(R.id.tv_order_item_copy).visible()
        // The copy button copies the order id, shown through toString so a null id copies as text.
        item.findViewById<TextView>(R.id.tv_order_item_copy).setOnClickListener { copyToClipboard(order!!.order_id.toString()) }
        ll_order_details?.addView(item)

        // 下单时间
        item =
            LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
        item.findViewById<TextView>(R.id.tv_order_item_title).text = "下单时间："
        // An empty time leaves the content as whatever the item layout holds by default.
        if (!TextUtils.isEmpty(order!!.order_time))
            item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.order_time.toString()
        ll_order_details?.addView(item)
        // Payment rows appear only for paid, refunded and shipped orders.
        if (order!!.status == "1" || order!!.status == "3" || order!!.status == "4") {
            // 支付方式
            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = "支付方式："
            item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.pay_type.toString()
            ll_order_details?.addView(item)

            // 支付时间
            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = "支付时间："
            if (!TextUtils.isEmpty(order!!.pay_time))
                item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.pay_time.toString()
            ll_order_details?.addView(item)

        }

        if (order!!.status == "2") {
            // 取消时间
            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = "取消时间："
            if (!TextUtils.isEmpty(order!!.cancel_time))
                item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.cancel_time.toString()
            ll_order_details?.addView(item)

        }
        if (order!!.status == "3") {
            // 退款时间
            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = "退款时间："
            if (!TextUtils.isEmpty(order!!.refund_time))
                item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.refund_time.toString()
            ll_order_details?.addView(item)

            // 退款金额
            amount = "¥ " + order!!.refund_price
            // The refund amount is shown as money with a "¥ " prefix (note the space) unless
            // is_show_money is 0.
            name = "退款金额："
            // When is_show_money is 0, refund_coin with the coin suffix is shown instead of the
            // money amount.
            if (order != null && order!!.is_show_money == 0) {
                amount = order!!.refund_coin.toString() + "九币"
            }

            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = name
            item.findViewById<TextView>(R.id.tv_order_item_content).text = amount
            ll_order_details?.addView(item)
        }

        // Shipped orders add the delivery number with its own copy button.
        if (order!!.status == "4") {
            // 配送单号
            item =
                LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item, ll_order_details, false)
            item.findViewById<TextView>(R.id.tv_order_item_title).text = "配送单号："
            item.findViewById<TextView>(R.id.tv_order_item_content).text = order!!.express_order.toString()
            item.findViewById<TextView>(R.id.tv_order_item_copy).visible()
            item.findViewById<TextView>(R.id.tv_order_item_copy).setOnClickListener { copyToClipboard(order!!.express_order.toString()) }
            ll_order_details?.addView(item)

        }


    }

    /**
     * 显示订单价格详情
     */
    private fun addPriceItems() {
        // Rebuilds the three price rows from order fields, so it needs a non-null order.
        var item: View
        var amount: String
        var name: String
        var content: String
        // Clearing first lets repeated detail replies replace the rows instead of adding to them.
        ll_order_price?.removeAllViews()
        item =
            LayoutInflater.from(context).inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
        item.findViewById<TextView>(R.id.tv_order_price_item_left).text = "商品总额："
        amount =
            if (TextUtils.isEmpty(order!!.fixed_price)) "0" else order!!.fixed_price!!
        amount = if (TextUtils.isEmpty(order!!.amount)) "0" else order!!.amount!!
        // express holds total_price, and that value fills the final amount row.
        val express = if (TextUtils.isEmpty(order!!.total_price)) "0" else order!!.total_price!!
        item.findViewById<TextView>(R.id.tv_order_price_item_right).text =
            "¥" + priceFormat.format(amount.toFloat())
        ll_order_price?.addView(item)

        item =
            LayoutInflater.from(context).inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
        item.findViewById<TextView>(R.id.tv_order_price_item_left).text = "运费："
        // The shipping row shows express_price as raw text without priceFormat, so "10" appears as
        // "+¥10" while the other rows show two decimals.
        item.findViewById<TextView>(R.id.tv_order_price_item_right).text = "+¥" + order!!.express_price
        ll_order_price?.addView(item)

        item =
            LayoutInflater.from(context).inflate(R.layout.layout_auction_order_price_item, ll_order_price, false)
        // Status "1" gives the paid label, and every other status gives the amount-due label.
        name = if (TextUtils.equals(order?.status, "1"))
            "实付款："
        else
            "应付款："
        item.findViewById<TextView>(R.id.tv_order_price_item_left).text = name
        content = "¥" +priceFormat.format(express.toFloat())
        // Coins replace money only on the paid label with is_show_money 0, e.g. total_coin 50
        // shows "50.00" followed by the coin suffix.
        if (TextUtils.equals(name, "实付款：") && order != null && order!!.is_show_money == 0) {
            content = priceFormat.format(order!!.total_coin).toString() + "九币"
        }
        item.findViewById<TextView>(R.id.tv_order_price_item_right).text = content
        item.findViewById<TextView>(R.id.tv_order_price_item_right).textSize = 16f
        // The final row gets larger, bold, coloured text to stand out from the two rows above.
        item.findViewById<TextView>(R.id.tv_order_price_item_right).setTextColor(
            ContextCompat.getColor(
                context!!,
                R.color.color_fe2b54
            )
        )
        item.findViewById<TextView>(R.id.tv_order_price_item_right).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        item.setPadding(0, DensityUtil.dp2px(context!!, 9), 0, DensityUtil.dp2px(context!!, 9))
        ll_order_price?.addView(item)
    }

    /**
     * 显示订单信息详情，收货信息
     */
    private fun refreshOrderAddress() {
        // There are three cases. No province on a waiting order shows an add prompt with the
        // arrow. No province on any other status shows a not-added notice without the arrow. A
        // saved province shows the full address.
        if (TextUtils.isEmpty(order!!.province) && TextUtils.equals(order!!.status, "0")) {//等待支付才能输入修改
            tv_order_address_name?.text = "请添加收货地址"
            iv_order_add_address?.setImageResource(R.drawable.icon_auction_add_address)
            tv_order_address_phone?.gone()
            tv_order_address?.gone()
            iv_order_address_more?.visible()
        } else if (TextUtils.isEmpty(order!!.province)) {//其他状态没输入就显示未添加
            tv_order_address_name?.text = "【未添加收货信息】"
            tv_order_address_phone?.gone()
            tv_order_address?.gone()
            iv_order_address_more?.gone()
        } else {
            tv_order_address_phone?.visible()
            tv_order_address?.visible()
            iv_order_address_more?.gone()
            tv_order_address_name?.text = order!!.addressee
            // The phone is masked to its first three and last four digits, e.g. "13812345678"
            // becomes "138****5678".
            if (order!!.phone != null && !TextUtils.isEmpty(order!!.phone)) {
                tv_order_address_phone?.text =
                    order!!.phone!!.substring(0, 3) + "****" + order!!.phone!!.substring(
                        order!!.phone!!.length - 4,
                        order!!.phone!!.length
                    )
            }
            // The address parts are joined with no separators.
            tv_order_address?.text =
                order!!.province + order!!.city + order!!.county + order!!.detail
            iv_order_add_address?.setImageResource(R.drawable.icon_auction_receive_address)

            //竞拍订单待支付时可编辑收货地址
            if (TextUtils.equals(order!!.sell_type, "1")
                && TextUtils.equals(order!!.status, "0")
            ) {
                // Only auction orders awaiting payment get the edit arrow, matching the
                // address-row click rule for sell_type "1".
                iv_order_address_more?.visible()
            }
        }
    }

    /**
     * 显示订单信息详情，收货信息
     */

    private fun refreshAddressView() {
        // Draws from the address field, not from order, and leaves the edit arrow as it is.
        if (address != null) {
            tv_order_address_phone?.visible()
            tv_order_address?.visible()
            tv_order_address_name?.text = address?.nickname
            // Uses the same three-plus-four masking as refreshOrderAddress.
            if (!TextUtils.isEmpty(address?.phone)) {
                tv_order_address_phone?.text =
                    address!!.phone!!.substring(0, 3) +
                            "****" +
                            address!!.phone!!.substring(address!!.phone!!.length - 4, address!!.phone!!.length)
            }

            tv_order_address?.text =
                address!!.province + address!!.city + address!!.county + address!!.detail
            iv_order_add_address?.setImageResource(R.drawable.icon_auction_receive_address)
        } else {
            tv_order_address_name?.text = "请添加收货地址"
            iv_order_add_address?.setImageResource(R.drawable.icon_auction_add_address)
            tv_order_address_phone?.gone()
            tv_order_address?.gone()
        }
    }

    /**
     * 创建订单
     */
    private fun createOrder() {
        // goods!! holds here because the pay button rejects a null order with a null goods, and
        // this runs only when order is null.
        val params = NSRequestParams()
        params.put("goods_id", goods!!.goods_id)
        params.put("province", address?.province)
        params.put("city", address?.city)
        params.put("county", address?.county)
        params.put("detail", address?.detail)
        params.put("nickname", address?.nickname)
        params.put("phone", address?.phone)
        // The current note text is sent with the new order, and an empty input sends an empty
        // string.
        et_order_note_left.let {
            val note = it.text.toString()
            params.put("leave_message", note)
        }
        HttpClient.getInstance().post("https://api.mall.example/shopMall/shopMall/createGoodsOrder", params,
            object : JsonResponseCallback<AuctionCreateOrderBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: String?,
                    responseString: String?,
                    datas: AuctionCreateOrderBean?
                ) {
                    // On success, orderId and totalPrice are set, and the order detail is
                    // requested. The payment activity opens before that detail reply arrives. Once
                    // it arrives, order is set, so later pay taps go through updateOrderInfo.
                    if (datas != null && datas.code == 200) {
                        orderId = datas.data.order_id
                        // Empty goods prices count as "0". "99" plus "10" gives totalPrice "109.0".
                        totalPrice = (goods!!.fixed_price.ifEmpty { "0" }.toFloat() + goods!!.express_price.ifEmpty { "0" }.toFloat()).toString()
                        loadOrderDetail(orderId)
                        startPayActivity(datas.data.order_id)
                    } else {
                        // A non-200 reply shows the raw response text as the toast.
                        ToastUtils.showShort(responseString)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * 请求获取订单信息
     */
    private fun loadOrderDetail(orderId: String) {
        // Fetches an order by id and, on success, replaces order and address and redraws the
        // detail view.
        val params = NSRequestParams()
        params.put("order_id", orderId)
        HttpClient.getInstance().get("https://api.mall.example/shopMall/shopMall/getOrderDetail",
            params, object : JsonResponseCallback<AuctionOrderBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: String?,
                    responseString: String?,
                    datas: AuctionOrderBean?
                ) {
                    if (datas != null && datas.code == 200) {
                        // address is rebuilt from the reply's order fields, which overwrites any
                        // address chosen earlier on this screen.
                        order = datas.data
                        address = AuctionAddressData(
                            order?.province,
                            order?.city,
                            order?.county,
                            order?.detail,
                            order?.addressee,
                            order?.phone
                        )
                        // An empty total_price keeps the earlier totalPrice, for example the value
                        // createOrder computed.
                        if (!TextUtils.isEmpty(order!!.total_price)) {
                            totalPrice = order!!.total_price!!
                        }
                        // A reply after the view is gone still updates the fields but skips
                        // drawing into views that no longer exist.
                        if (view != null) showOrderDetailView()
                    } else {
                        ToastUtils.showShort(responseString)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * 更新订单收货地址
     */
    private fun updateOrderInfo(order: AuctionOrderData) {
        // Sends the address fields kept on order, which onReceive and loadUserAddress keep
        // current, together with the order id and the note.
        val params = NSRequestParams()
        params.put("province", order.province)
        params.put("city", order.city)
        params.put("county", order.county)
        params.put("detail", order.detail)
        params.put("nickname", order.addressee)
        params.put("phone", order.phone)
        params.put("order_id", order.order_id)
        et_order_note_left.let {
            val note = it.text.toString()
            params.put("leave_message", note)
        }

        HttpClient.getInstance().post("https://api.mall.example/shopMall/shopMall/updateOrderInfo", params,
            object : JsonResponseCallback<BaseBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: String?,
                    responseString: String?,
                    data: BaseBean?
                ) {
                    if (data != null && data.code == 200) {
                        // Opens payment only after the server accepts the update.
                        startPayActivity(orderId)
                    } else {
                        // A non-200 reply is logged and shown to the user. No payment page opens.
                        DebugLogger.log(responseString)
                        ToastUtils.showShort(responseString)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }


    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * 静默退出还是带放弃提示退出
     */
    private fun exitOrDiscard() {
        // Only an order awaiting payment asks before leaving. In every other case the activity
        // simply finishes.
        if (order != null && TextUtils.equals(order?.status, "0")) {
            CommonRemindDialog.create(context)
                .setText("放弃", "我再想想")
                .setTitleText("是否放弃本次购买")
                .setTitleSize(17)
                .setOnClickCallback(object : BaseDialog.OnClickCallback {
                    // Callback type 1 finishes the activity, and any other type leaves the page
                    // open.
                    override fun onClickType(type: Int) {
                        if (type == 1) {
                            activity?.finish()
                        }
                    }
                })
        } else {
            activity?.finish()
        }
    }

    /**
     * 复制文字到剪贴板
     */
    private fun copyToClipboard(content: String) {
        // Without an attached activity there is no way to reach the clipboard, so nothing is
        // copied.
        if (activity == null) return
        val cmb = activity!!
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = content
        ToastUtils.showShort("复制成功")
    }


    /**
     * 调用系统拨号页
     */
    private fun dialPhone(phone:String){
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    // 获取客服电话，成功后直接拨打
    private fun loadServiceDesc() {
        val params = NSRequestParams()
        params.put("os", "1")
        params.put("type", "3")
        HttpClient.getInstance().get("https://api.mall.example/shopMall/shopMall/getServiceDesc",
            params, object : JsonResponseCallback<BaseResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: String?,
                    message: String?,
                    data: BaseResultInfo?
                ) {
                    // A reply that arrives after the fragment is detached is ignored.
                    if (context==null){
                        return
                    }
                    // Checks only the HTTP status, then reads data.desc from the raw response. A
                    // missing data object makes the chained call throw, which the catch absorbs,
                    // leaving serviceDesc unchanged.
                    if (statusCode == 200) {
                        try {
                            val jsonObject = JSONObject(response)
                            serviceDesc = jsonObject.optJSONObject("data").optString("desc")
                            if (!TextUtils.isEmpty(serviceDesc)){
                                dialPhone(serviceDesc)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A failure is silent: no message is shown, and the next tap tries again.
                override fun onFailure(statusCode: Int, responseString: String?) {}
            })
    }

    /**
     * The values expected in the "from_type" argument and compared in initView, showConfirmView
     * and the address-row click.
     */
    companion object {
        const val FROM_CONFIRM = 1
        const val FROM_CONFIRM_ALT = 2
        const val FROM_DETAIL = 3
    }
}
