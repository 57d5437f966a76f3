/*
 * Runs a bottom-sheet quick recharge flow: it fills a three-column grid of amount options (from
 * PayDataCache or a network fetch), lets the user pick WeChat or Alipay, creates an order and then
 * starts the payment. Payment starts in one of three ways: the Alipay SDK on a worker thread, the
 * WeChat SDK, or a hidden WebView whose page redirects into a wallet app. After a reported
 * success, checkOrder polls the server with orderId, and checkOrderSuccess posts a 10001 message
 * to mHandler, which shows the outcome and closes the dialog. Order state (orderId, param), the
 * selected index, the two launch flags and a single loading dialog are shared across these steps,
 * so an order must be created before any payment or polling runs.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.adapter.ZhiFuAdapter
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.bean.Data
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.event.EventBusHelper
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.CommonUtil
import app.util.ToastUtil2
import app.util.LogUtil
import app.config.WechatSdkConfig
import payment.alipay.OrderPayment
import payment.alipay.WxPayHelper
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog.DismissCallback as ZhiFuDismissListener
import com.ixvavel.sixninexiu.pay.ZhiFuActivity
import com.ixvavel.sixninexiu.common.util.AppConfigCallback
import app.live.callback.ServerApi
import app.net2.JsonResponseHandler
import com.alipay.sdk.app.PayTask
import app.util.ViewUtils
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.PayDataCache
import kotlinx.android.synthetic.main.dialog_zhifu_fast.*
import kotlin.concurrent.thread
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from the companion helpers. rid is forwarded
 * to createOrder, disMoney drives the preselected amount and whether the discount labels show, and
 * the listener is invoked from onDismiss.
 */
class ZhiFuFastDialog private constructor(context: Context, val rid: Int, private val disMoney: Long? = 0, private val onZhiFuFastDialogDismissListener: ZhiFuDismissListener? = null) : BaseDialog(context) {

    /**
     * Read only by userPayConfirm to choose chargeType; changed only by the two payment-type click
     * listeners in initView.
     */
    var payType =0 //0 微信  1 支付宝

    /**
     * Set to true in kuaiFuWXPay and read only by the Alipay success branch of mHandler.
     * aliPayTask, the cancel and fail branches and the missing-wallet checks set it back to false.
     */
    private var isNoCallBackPay = false  //是否在走不需要接收webchat callback的充值渠道

    // -------------------------------------------------
    private var dialog: Dialog?=null
    private var money: Long = 0
    /**
     * Set from data.orderid by generateOrderResult and read on every polling tick in checkOrder,
     * so polling before an order exists queries with null.
     */
    private var orderId: String?=null
    /**
     * Holds the Alipay sign when the resolved type is 110, otherwise transid; aliPayTask hands it
     * to PayTask.pay.
     */
    private var param: String?=null
    private var chargeType = 0
    /**
     * Created by initKuaiFuPay, destroyed and nulled in onDismiss; kuaiFuWXPay rebuilds it when it
     * is null.
     */
    private var pay_webview: WebView?=null

    /**
     * The adapter keeps this same list, so the clear/addAll plus notifyDataSetChanged calls below
     * are what refresh the grid.
     */
    private val datas: MutableList<Option> = arrayListOf()
    private val adapter = ZhiFuAdapter(datas, 1)
    /**
     * Index into datas of the amount to pay; changed only through chosePayItem's range check and
     * read by userPayConfirm.
     */
    private var payItemPosition = 0
    /**
     * Polling helper: checkOrder starts it and checkOrderSuccess stops it.
     */
    private val payUtil = OrderPayment()

    /**
     * Reset to true by getOrderdate for each new order and cleared by the first wallet URL the
     * WebView intercepts, so one order opens a wallet app at most once.
     */
    private var isClikcPayBtn = true

    companion object {
        fun show3(context: Context, rid: Int = 0, disMoney: Long? = 0, listener: ZhiFuDismissListener?) {
            ZhiFuFastDialog(context, rid, disMoney, listener).show()
        }

        fun showWithDisMoney(context: Context, disMoney: Long? = 0, listener: ZhiFuDismissListener?) = show3(context, 0, disMoney, listener)
        /**
         * Passing null (unlike showWithDisMoney's default 0) makes setData hide the discount
         * labels instead of preselecting an amount.
         */
        fun showWithListener(context: Context, listener: ZhiFuDismissListener?) = show3(context, 0, null, listener)
    }


    /**
     * onSuccess does not trust the client result; it starts server polling through checkOrder.
     * doPayWeixinTask also calls onError(2) directly when the order has no appid.
     */
    private val mWXPayCallBack: WxPayHelper.WxPayCallback = object : WxPayHelper.WxPayCallback {

        override fun onSuccess() {
            //支付成功时需要添加统计
            EventBusHelper.report("999093")
            checkOrder()
        }

        fun onFail() {

        }

        override fun onError(code: Int) {
            ToastUtil2.show("支付失败，错误码:$code")
        }

        override fun onCancel() {
            ToastUtil2.show("您已取消支付")
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread and its result
     * string returns to the main side through mHandler with what = 2. When context is not an
     * Activity, nothing is launched and no message is sent.
     */
    private fun aliPayTask() {
        EventBusHelper.report("999089")
        isNoCallBackPay = false
        thread {
            (context as? Activity)?.let {
                val result = PayTask(it).pay(param, true)
                val aliPayResultMsg  = Message.obtain()
                aliPayResultMsg.what = 2
                aliPayResultMsg.obj = result
                mHandler.sendMessage(aliPayResultMsg)
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2 -> {
                    //支付宝支付回调
                    val result = msg.obj as? String
                    // Example: "resultStatus={9000};memo={}" gives "9000}..." after the first cut
                    // and "9000" after the second. A string without the marker gives "", and a
                    // null result gives null; both fall into the failure branch.
                    val resultCode = result?.substringAfter("resultStatus={", "")?.substringBefore("}")

                    if (TextUtils.equals(resultCode, "9000")) {
                        // While isNoCallBackPay is set, a success result neither polls nor
                        // dismisses.
                        if (isNoCallBackPay) {
                            return
                        }
                        Log.e("checkCount:  ", "handleMessage")
                        // 支付成功
                        ToastUtil2.show("支付成功")
                        // Polling begins before dismiss, and its result still arrives through
                        // mHandler after the dialog closes.
                        checkOrder()
                        dismiss()
                    } else if (TextUtils.equals(resultCode, "6001")) {
                        // 用户取消
                        isNoCallBackPay = false
                        ToastUtil2.show("您已取消支付")
                    } else {
                        // 支付失败
                        isNoCallBackPay = false
                        ToastUtil2.show("支付失败")
                    }
                }
                // Sent only by checkOrderSuccess; arg1 carries firstPay from the server check (see
                // payResult in checkOrder), so 1 means success and closes the dialog, 2 means
                // failure, and anything else reports an abnormal order.
                10001 -> {
                    val status = msg.arg1

                    when (status) {
                        1 -> {
                            ToastUtil2.show("充值成功")
                            showOrDismissDialog(false)
                            dismiss()
                        }
                        2 -> {
                            showOrDismissDialog(false)
                            ToastUtil2.show("支付失败")
                        }
                        else -> {
                            showOrDismissDialog(false)
                            ToastUtil2.show("订单异常，请稍后查看")
                        }
                    }

                }
            }
        }
    }

    /**
     * True when some installed activity resolves an ACTION_VIEW intent for the alipays scheme;
     * used before the WebView hands a wallet URL to the system.
     */
    private fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val aliPayIntent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = aliPayIntent.resolveActivity(ZalvoTiaApplication.appContext.packageManager)
        return componentName != null
    }

    /**
     * Shows the loading dialog, then lets payUtil repeatedly run checkPayResult for the current
     * orderId, with fixed timing and count arguments and mHandler. A positive check maps to
     * payResult(1, 1, firstPay); the helper's own failure maps to payResult(-1, 0, 0).
     */
    internal fun checkOrder() {
        showOrDismissDialog(true, "正在充值……")
        payUtil.startPeriodicCheck(object : OrderPayment.OrderRequest {
            override fun checkOrder() = OrderPayment.checkPayResult(orderId, ZalvoTiaApplication.currentUser, object : OrderPayment.PaymentCheckListener {
                override fun success(firstPay: Int, onePayMoney: Int) = payResult(1, 1, firstPay)
                override fun failure() {}
            })
            override fun failure() = payResult(-1, 0, 0)

            // Example: success with firstPay = 2 gives orderStatus 1, so status becomes 2, and
            // checkOrderSuccess posts 2, which mHandler shows as a payment failure. -1 only closes
            // the loading dialog and shows a network toast.
            fun payResult(payStatus: Int, orderStatus: Int, firstChargeType: Int) {
                LogUtil.print("checkOrder=payStatus=$payStatus")
                if (payStatus == 1) {
                    var status = orderStatus
                    if (status == 1) {
                        status = firstChargeType
                    }
                    checkOrderSuccess(status)
                } else if (payStatus == -4) {
                    showPhoneAuthDialog()
                } else if (payStatus == -1) {
                    //没有充值到9币也是充值失败，应该跟进度条一致 关闭进度条
                    showOrDismissDialog(false)
                    ToastUtil2.show("网络异常，请稍后查看")
                }
            }
        }, 5000, 1000, 20, mHandler)
    }


    /**
     * 检测订单成功后需要走的地方
     */
    internal fun checkOrderSuccess(firstChargeType: Int) {
        Log.e("checkCount:  ", "checkOrderSuccess--")

        val message = mHandler.obtainMessage()
        message.what = 10001
        message.arg1 = firstChargeType
        mHandler.sendMessage(message)
        notifyUserInfo()
        payUtil.stopCheck()
    }

    /**
     * Same check as checkAliPayInstalled, but for the weixin pay scheme.
     */
    private fun checkWxInstalled(): Boolean {
        val uri = Uri.parse("weixin://wap/pay?")
        val wxIntent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = wxIntent.resolveActivity(ZalvoTiaApplication.appContext.packageManager)
        return componentName != null
    }

    /**
     * 如果有优惠，则首次弹出快速充值时，默认选中第一个不低于优惠金额的档位
     * @param disM
     */
    private fun chosePayItemFirst(disM: Long) {
        var pos = 0 //默认选中第一个
        var leftData: Option
        var lastIndex = 0
        var newPos = 0


        for (rightData in datas) {
            lastIndex = pos
            pos++

            // 越界作保护
            if (pos > datas.size - 1) {
                pos = datas.size - 1
                break
            }

            // disM fits in the current option, so the index before the increment is selected.
            if (disM.toInt() <= rightData.money) {
                pos = lastIndex
                break
            } else {
                leftData = rightData

                // disM lies between this option and the next one, so the loop stops with pos on
                // the next, larger option.
                if (datas[pos].money >= disM && disM > leftData.money) {
                    newPos = pos
                    break
                }

            }

        }

        if (datas.size>0){
            btConfirm.text = context.getString(R.string.zhifu_confirm, datas[pos].amount)
        }

        chosePayItem(pos)


    }

    /**
     * Out-of-range positions are ignored. Every flag is cleared first so exactly one option shows
     * as selected; the button text and the amount statistic follow the new choice.
     */
    private fun chosePayItem(pos: Int) {
        if (pos >= 0 && pos < datas.size) {

            payItemPosition = pos

            for (data in datas) {
                data.isSelected = false
            }

            datas[pos].isSelected = true
            adapter.notifyDataSetChanged()

            btConfirm.text = context.getString(R.string.zhifu_confirm, datas[pos].amount)

            //选中金额给出相应的统计
            setStatisticsEvent(pos)
        }
    }

    /**
     * The result is cached before use, so a later dialog whose cache returns data skips this
     * request in initView. On failure only a toast appears and the grid keeps whatever datas
     * holds.
     */
    private fun getPayData() {
        HttpClient.getInstance().get("https://pay.liveshow.example/mobile/pay/getTips", null, object : JsonResponseHandler<ZhiFuResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, result: ZhiFuResult?) {
                PayDataCache.instance.add(result)
                result?.data?.let {
                    setData(it)
                }
                setBanner(result?.data?.banners)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                ToastUtil2.show("网络异常，请稍后重试")
            }
        })
    }

    /**
     * Shows 0 when nobody is logged in.
     */
    private fun getMoney(): Long {
        return ZalvoTiaApplication.currentUser?.money ?: 0L
    }


    /**
     * The checks run in order, and any failing check ends the flow without creating an order:
     * family mode, then a logged-in user, then the amount range, then the network. Only then is
     * chargeType picked from payType, falling back to 126 or 110 when WechatSdkConfig gives 0.
     */
    internal fun userPayConfirm() {
        //支付确认统计
        EventBusHelper.report("999091")

        // A missing family_module is read as 2, so only an explicit 1 shows the hint dialog.
        if (ZalvoTiaApplication.currentUser != null && (ZalvoTiaApplication.currentUser?.family_module ?: 2) == 1){
            ParentsModleHintDialog(context).show()
            return
        }

        ZalvoTiaApplication.currentUser ?: return

        var money = 0
        if (payItemPosition >= 0 && payItemPosition < datas.size) {
            money = datas[payItemPosition].amount
        }

        LogUtil.d("ZhiFuActivity >> ", "确认支付 : $money")
        // Example: 5 is too low; 999999 (six digits) passes; 1000000 (seven digits) is too large.
        if (money < 10) {
            ToastUtil2.show("充值金额过低")
            return
        } else if (money.toString().length > 6) {
            ToastUtil2.show("充值金额过大")
            return
        }

        if (CommonUtil.isNoNetwork()) return

        when (payType) {
            0 -> {
                //微信支付渠道统计
                EventBusHelper.report("95101")

                chargeType = WechatSdkConfig.wxPayType
                if(chargeType==0){
                    chargeType = 126
                }
            }
            1 -> {
                //支付宝支付渠道统计
                EventBusHelper.report("95102")

                //支付宝支付
                chargeType = WechatSdkConfig.aliPayType
                if(chargeType==0){
                    chargeType = 110
                }
            }
        }
        getOrderdate(money, chargeType)
    }

    /**
     * Both callbacks close the loading dialog first. A failure maps to status 0, which has no
     * branch, so nothing else happens. A success passes the raw JSON and the requested type to
     * generateOrderResult.
     */
    private fun getOrderdate(money: Int, type: Int) {

        isClikcPayBtn = true

        showOrDismissDialog(true, "请稍候...")

        OrderPayment.createOrder(money.toString(), type.toString(), "", ZalvoTiaApplication.currentUser, rid, "", "", "", context, 0, object : OrderPayment.CreateOrderListener {
            override fun success(responseString: String?) = payResult(1, responseString)
            override fun failure() = payResult(0, null)

            fun payResult(payStatus: Int, bean: Any?) {
                showOrDismissDialog(false)
                when (payStatus) {
                    1 -> {
                        (bean as? String)?.let { generateOrderResult(type, it) }
                    }
                    -4 -> {
                        showPhoneAuthDialog()
                    }
                }
            }
        })
    }

    /**
     * 唤起微信支付
     */
    private fun doPayWeixinTask(param: JSONObject) {

        //调用支付sdk时的事件上报
        EventBusHelper.report("999089")

        val appId = param.optString("appid")

        if (appId.isNullOrEmpty()) {
            mWXPayCallBack.onError(2)
            return
        }

        WxPayHelper.registerApp(context, appId)
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connManager?.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            WxPayHelper.getInstance().pay(param, mWXPayCallBack)
        } else {
            val builder = AlertDialog.Builder(context, R.style.CustomBgTransparentDialog)
            builder.setIcon(R.drawable.logo)
            builder.setTitle("网络状态")
            builder.setMessage("没有可用网络,是否进入设置面板")
            builder.setPositiveButton("是") { dialog, _ ->
                val wirelessSetting = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                context.startActivity(wirelessSetting)
                dialog.dismiss()
            }
            builder.setNegativeButton("否") { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        }
    }

    /**
     * 处理下单结果
     * @param type
     * @param result
     */
    internal fun generateOrderResult(type: Int, result: String) {
        var type = type
        try {
            val json = JSONObject(result)
            val code = json.optString("code")
            val message = json.optString("message")
            if (TextUtils.equals(code, "200")) {
                val data = json.optJSONObject("data")
                orderId = data?.optString("orderid")
                val reqType = data?.optInt("type", -1) ?: -1
                if (reqType != -1) {
                    type = reqType
                }
                LogUtil.print("pay type  = $type")
                param = if (type == 110) {
                    data?.optString("sign")
                } else {
                    data?.optString("transid")
                }
                when (type) {
                    110 -> {
                        aliPayTask()
                    }
                    126, 181 -> {
                        data?.optJSONObject("params")?.let {doPayWeixinTask(it)}
                    }
                    153, 155, 145, 146, 178, 179 -> {
                        // optString returns "" for a missing url, and kuaiFuWXPay turns that empty
                        // value into a warning toast.
                        val url = data?.optString("url")
                        url?.let {kuaiFuWXPay(it, type)}
                    }
                }
            } else if (TextUtils.equals(code, "4001")) {
                //第三方生成订单失败
                CommonUtil.showToast("第三方生成订单失败")
            } else if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003")) {
                if (code != null) {
                    AccountIdentityDialog.showDialog(context, code, message)
                }
            } else {
                CommonUtil.showToast(message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtil2.show("支付失败")
        }

    }

    /**
     * 弹出没有绑定手机框
     */
    private fun showPhoneAuthDialog() {
        // Reuses the identity dialog with the 9002 code for the phone-binding case.
        AccountIdentityDialog.showDialog(context, "9002")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {
        pay_webview = WebView(context)
        pay_webview?.visibility = View.VISIBLE
        pay_webview?.settings?.run {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setGeolocationEnabled(true) //开通
        }

        pay_webview?.webViewClient = object : WebViewClient() {

            // There are three outcomes. Direct weixin/alipays URLs open the wallet app once per
            // order. URLs matched by parseScheme are parsed as intent URIs. Everything else
            // returns false so the WebView loads it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url ?: return false
                LogUtil.info("KuaiFu", "支付 url:$url")
                return if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                    //防止多次点击情况,目前支持微信 , 支付宝
                    if (!isClikcPayBtn) {
                        return false
                    }
                    isClikcPayBtn = false
                    if (url.startsWith("alipays://platformapi/startApp?")) {
                        if (!checkAliPayInstalled()) {
                            isNoCallBackPay = false
                            ToastUtil2.showMessage(ZalvoTiaApplication.appContext, "支付失败!支付宝未安装!")
                            return true
                        }
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        if (!checkWxInstalled()) {
                            isNoCallBackPay = false
                            ToastUtil2.showMessage(ZalvoTiaApplication.appContext, "支付失败!微信未安装!")
                            return true
                        }
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                    true
                } else if (parseScheme(url)) {
                    try {
                        // The BROWSABLE category and the cleared component and selector limit the
                        // parsed intent to activities that accept browsable links for its data. A
                        // parse or launch exception falls through to false.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        context.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    false
                } else {

                    false
                }
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                LogUtil.info("KuaiFu", "onPageStarted url:$url")
                // showOrDismissDialog replaces any earlier loading dialog, so repeated redirects
                // keep only one on screen, and onPageFinished closes it.
                showOrDismissDialog(true, "正在启动微信...")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showOrDismissDialog(false)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书无效时不继续加载
                handler?.cancel()
            }


        }

    }

    /**
     * Each payment-type item takes half of the screen width minus 32dp, with a height of a third
     * of that width. Example: 1080px at density 3 gives (1080 - 96) / 2 = 492px wide and 164px
     * high.
     */
    override fun initView() {
        super.initView()

        //打开快速充值时的统计
        EventBusHelper.report("999090")

        // 由宽度计算支付方式条目的高度
        val wxItemHeight: (Int) -> Int? = { it / 3 }
        val aliItemHeight: (Int) -> Int? = { it / 3 }

        val wechatParams = findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).layoutParams
        wechatParams.width = (widthScreen - ViewUtils.dp2px(context, 32)) / 2
        wxItemHeight(wechatParams.width)?.let { wechatParams.height = it }
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).layoutParams = wechatParams


        val aliParams = findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).layoutParams
        aliParams.width = (widthScreen - ViewUtils.dp2px(context, 32)) / 2
        aliItemHeight(aliParams.width)?.let { aliParams.height = it }
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).layoutParams = aliParams



        findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(decoration)
            adapter = this@ZhiFuFastDialog.adapter
        }

        // WeChat starts selected, matching payType's initial 0.
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).setPayType(0).updateSelectedState(true)
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).setPayType(1)

        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).setOnClickListener({
            payType = 0
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat)?.updateSelectedState(true)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli)?.updateSelectedState(false)
        })
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).setOnClickListener({
            payType = 1
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat)?.updateSelectedState(false)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli)?.updateSelectedState(true)
        })
        findViewById<LinearLayout>(R.id.llOther).setOnClickListener {
            ZhiFuActivity.startActivity(context)
            dismiss()
        }
        adapter.setOnSelected({
            position, _ -> chosePayItem(position)
        })

        btConfirm.setOnClickListener {
            userPayConfirm()
        }

        // The WebView is prepared up front so a URL-based order can load at once. Options come
        // from the cache when present, otherwise from getPayData.
        initKuaiFuPay()
        getRoomSystemMessage()

        tvYu.text = "${getMoney()}"+"九币"
        tvDis.text = "$disMoney"

        val data = PayDataCache.instance.getResult()

        if (data == null) {
            getPayData()
        } else {
            data.data?.let { setData(it) }
            setBanner(data.data?.banners)
        }
    }

    /**
     * Keeps only banners with a non-empty alert_banner. The banner shows only for a user whose
     * isCharge is 0 and a non-null input list, at a quarter of the screen width in height (1080px
     * gives 270px); a null list, no user or any other isCharge value hides it.
     */
    internal fun setBanner(bannerTempDatas: List<Banner>?) {
        val bannerFilterDatas = bannerTempDatas?.let {
            ArrayList<Banner>().apply {
                it.forEach { if (!(it.alert_banner.isNullOrEmpty())) add(it) }
            }
        }

        if(ZalvoTiaApplication.currentUser?.isCharge==0&& bannerFilterDatas !=null){
            // 由宽度计算banner的高度
            val bannerHeight: (Int) -> Int? = { it / 4 }
            val bannerParams = ivBanner.layoutParams
            bannerParams.width = widthScreen
            bannerHeight(bannerParams.width)?.let { bannerParams.height = it }
            ivBanner.layoutParams = bannerParams
            ivBanner.setData(bannerFilterDatas,null)
            ivBanner.setAdapter(BannerAdapter(this))
            ivBanner.setDelegate(BannerDelegate(this))
            ViewUtils.setVisible(ivBanner, true)
        }else{
            ViewUtils.setVisible(ivBanner, false)
        }

    }


    /**
     * Requests the app configuration for the current channel; the response goes to
     * AppConfigCallback and is not read by this class.
     */
    private fun getRoomSystemMessage() {
        NSHttpClient.getInstance().get("https://api.liveshow.example/v2/common/appConf", NSRequestParams().apply {
            put("channel", ZalvoTiaApplication.channel)
        }, AppConfigCallback(null))
    }

    /**
     * A non-empty list replaces datas with index 0 selected. A non-null disMoney then moves the
     * selection through chosePayItemFirst, while a null disMoney hides the three discount labels.
     */
    @SuppressLint("SetTextI18n")
    internal fun setData(data: Data) {
        // When options is null or empty, the list and button text stay as they were.
        if (data.options != null && data.options.isNotEmpty()){
            datas.run {
                clear()
                addAll(data.options)
            }
            datas[0].isSelected = true
            adapter.notifyDataSetChanged()
            btConfirm.text = context.getString(R.string.zhifu_confirm, datas[0].amount)
        }

        disMoney?.let { chosePayItemFirst(it) }?:run {
            ViewUtils.setVisible(findViewById<TextView>(R.id.tv2),false)
            ViewUtils.setVisible(findViewById<TextView>(R.id.tvDis),false)
            ViewUtils.setVisible(findViewById<TextView>(R.id.tv4),false)
        }
    }

    /**
     * 充值统计事件
     * @param pos 当前选中的pos
     */
    private fun setStatisticsEvent(pos: Int) {
        if (datas.isNotEmpty() && pos >= 0 && pos < datas.size) {
            val amount = datas[pos].amount

            when (amount) {
                10 -> EventBusHelper.report("95001")
                50 -> EventBusHelper.report("95002")
                100 -> EventBusHelper.report("95003")
                500 -> EventBusHelper.report("95005")
                1000 -> EventBusHelper.report("95006")
            }
        }
    }

    /**
     * Keeps at most one loading dialog: showing dismisses the previous one before creating a new
     * one, and hiding leaves the reference in place.
     */
    private fun showOrDismissDialog(isShow: Boolean, tip: String? = null) {
        if (isShow) {
            dialog?.dismiss()
            dialog = CommonUtil.showLoadingDialog(context, tip, true)
            dialog?.show()
        } else if (null != dialog) {
            dialog!!.dismiss()
        }
    }


    /**
     * Marks the order as one that does not wait for a wallet callback, even when payinfo turns out
     * to be empty. Types 153 and 179 load the URL with a fixed Referer header; every other type
     * loads it plainly.
     */
    private fun kuaiFuWXPay(payinfo: String, realChargeType: Int) {
        isNoCallBackPay = true
        if (pay_webview == null) {
            initKuaiFuPay()
        }

        if (TextUtils.isEmpty(payinfo)) {
            ToastUtil2.showWarning(context, "支付参数错误，请重新下单")
            return
        }
        when (realChargeType) {
            146 -> pay_webview?.loadUrl(payinfo)
            153 -> {
                val header = HashMap<String, String>()
                header["Referer"] = "https://v.paypartner-b.example"
                pay_webview?.loadUrl(payinfo, header)
            }
            179 -> {
                val headers = HashMap<String, String>()
                headers["Referer"] = "https://www.paypartner-a.example"
                pay_webview?.loadUrl(payinfo, headers)
            }
            else -> pay_webview?.loadUrl(payinfo)
        }
    }


    /**
     * 充值成功后刷新用户信息
     */
    private fun notifyUserInfo() {
        EventBusHelper.report("999088")

        EventBusHelper.report("999092")

        ServerApi.getInstance().refreshUserInfo()
    }

    /**
     * && binds tighter than ||, so the rule is the lowercase "platformapi/startapp" anywhere, or
     * on API levels above 23 both pieces separately. contains is case-sensitive, so "startApp"
     * does not match here.
     */
    private fun parseScheme(url: String) = url.contains("platformapi/startapp") || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * Lazy, so the pixel width is read on first use in initView and reused by setBanner.
     */
    private val widthScreen: Int by lazy { context.resources.displayMetrics.widthPixels }

    override fun getContentView(): Int =R.layout.dialog_zhifu_fast

    /**
     * Stops and frees the WebView, then nulls it so a later kuaiFuWXPay would build a fresh one,
     * and only after that notifies the caller's listener.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        pay_webview?.stopLoading()
        pay_webview?.destroy()
        pay_webview = null
        onZhiFuFastDialogDismissListener?.ondismissCallback()
    }


    /**
     * Items whose position is not divisible by 3 (the second and third columns) get a 12dp right
     * gap, and every item gets an 8dp bottom gap.
     */
    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos: Int = (parent.getChildViewHolder(view) as RecyclerView.ViewHolder).adapterPosition
            if (pos%3!=0) {
                outRect.right = ViewUtils.dp2px(context, 12)
            }
            outRect.bottom = ViewUtils.dp2px(context, 8)
        }
    }

}
