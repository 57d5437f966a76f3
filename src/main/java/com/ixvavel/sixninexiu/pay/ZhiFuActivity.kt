/*
 * Runs the recharge screen: it shows amount options and payment-method rows, creates a server
 * order for the chosen amount and channel, then pays through the Alipay SDK, the WeChat SDK
 * helper, or a hidden WebView that forwards to wallet apps. userPayConfirm picks payMoney and
 * chargeType, getOrderdate creates the order, and generateOrderResult stores orderId,
 * realChargeType, param, wxJsonObj and payinfo before initiationOfPayments dispatches on
 * realChargeType. SDK results and polling outcomes come back as mHandler messages (2, 7, 10001,
 * 23). WebView payments have no callback, so kuaiFuWXPay sets isNoCallBackPay or isAlwaysCheck and
 * onResume starts checkOrderThird. getRoomSystemMessage and getPayData fill the WechatSdkConfig
 * fields and the option list that setData, setPayViewType and userPayConfirm read.
 */
package com.ixvavel.sixninexiu.pay

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.adapter.ZhiFuAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.bean.MarketingConsulAliBean
import com.ixvavel.sixninexiu.bean.MarketingConsulTipsBean
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.bean.PayResult
import com.ixvavel.sixninexiu.bean.PayTypeShowBean
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.PayTypeItemView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setOnClickBlock
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden as updateVisibility
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_zhifu.*
import org.json.JSONException
import org.json.JSONObject
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.ActivityUtils
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.GsonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.ToastUtil2
import app.config.WechatSdkConfig
import app.event.EventManager
import app.json.parseJson
import payment.alipay.DialogUtils
import payment.alipay.OrderPayment
import payment.alipay.PayResultChecker
import payment.alipay.WxPayHelper
import n.f0.a.im.NewsRemindManager
import app.util.StatusBarUtil

/**
 * Holds the current order's state in mutable fields that several asynchronous callbacks share, so
 * a new order overwrites what a pending retry or poll would use.
 */
class ZhiFuActivity : BaseActivity() {

    /**
     * Channel code sent to createOrder, also reported in the success and cancel reports;
     * userPayConfirm sets it from payType.
     */
    var chargeType = 0// 充值类型
    /**
     * Amount in the unit createOrder expects, set by userPayConfirm from the selected option or
     * the custom input.
     */
    var payMoney = 0 // 充值金额
    /**
     * Filled from the create-order response; polling, reports and the onResume re-check all key on
     * it, and onResume does nothing while it is empty.
     */
    var orderId: String? = null // 订单号
    /**
     * The one progress dialog; showOrDismissDialog is the only writer, so at most one is tracked
     * at a time.
     */
    private var dialog: Dialog? = null
    /**
     * URL from the order's "url" field; only the WebView channels load it.
     */
    var payinfo: String? = null
    /**
     * Raw text from the adapter's custom-amount input; selecting any option clears it, and every
     * reader turns it into an Int with toInt.
     */
    private var customMoney: CharSequence? = null
    /**
     * Latest marketing consult from setTips; getOrderdate reads it only for channel 155, and it
     * keeps its old value when a tips response has no ali part.
     */
    private var ali: MarketingConsulAliBean? = null
    /**
     * Order string for PayTask: the "sign" field for types 110 and 996, "transid" for every other
     * type.
     */
    private var param: String? = null

    /**
     * 1 when the amount came from the custom input; sent with the order and used for the
     * minimum-amount check.
     */
    var isCustomMoney = 0               // 是否为自定义金额
    private var payWebview: WebView? = null
    /**
     * Which wallet row is selected; userPayConfirm turns it into a channel code, and
     * getRoomSystemMessage may overwrite it from the server's isSelect flags.
     */
    var payType = PAY_WECHAT            // 0: 微信    1: 支付宝
    /**
     * The "params" object of the order data, passed to the WeChat SDK for types 126, 181 and 997.
     */
    var wxJsonObj: JSONObject? = null
    /**
     * Chooses which report the WeChat success callback sends: the pay-again report when true, the
     * first-success report otherwise.
     */
    var isPayAgain = false
    /**
     * One-shot flag: kuaiFuWXPay sets it for WebView channels other than 600 and 601, and the next
     * onResume clears it and polls once.
     */
    private var isNoCallBackPay = false
    /**
     * Set for channels 600 and 601; onResume does not clear it, so each return to the screen polls
     * again from a zero count, until a missing wallet app clears it.
     */
    private var isAlwaysCheck = false           //三方支付 是否始终要去判断订单状态
    /**
     * Only filled for type 179 and sent as the Referer header when that page is loaded.
     */
    private var referer: String? = null
    /**
     * Shared poller for checkOrder and checkOrderThird; checkOrderSuccess stops it and onResume
     * resets its checkCount.
     */
    private val payUtil = OrderPayment()

    /**
     * Intent extra "num"; defaults to -1, and a value of 1 or more makes initViews create an order
     * for that amount automatically.
     */
    private val chargeNum: Int by lazy {
        intent?.getIntExtra("num", -1) ?: -1
    }

    /**
     * Intent extra "rid", defaulting to 0, passed as-is to createOrder.
     */
    private val chargeRid: Int by lazy {
        intent?.getIntExtra("rid", 0) ?: 0
    }

    /**
     * Intent extra "source"; a value of 1 adds extra analytics events on confirm and after
     * payment.
     */
    private val source: Int by lazy {
        intent?.getIntExtra("source", 0) ?: 0
    }

    /**
     * Screen width in pixels, read once and 0 if resources are unavailable; all banner, header,
     * item-spacing and pay-row sizes derive from it.
     */
    private val widthScreen: Int by lazy {
        resources?.displayMetrics?.widthPixels ?: 0
    }
    /**
     * Intent extra "isFromWeb"; when it is 1 a confirmed payment also broadcasts a web refresh
     * action.
     */
    private val isFromWeb: Int by lazy {
        intent?.getIntExtra("isFromWeb", 0) ?: 0
    }
    /**
     * Options shown by the grid; setData fills it with the "index" options and appends one extra
     * Option, which userPayConfirm's index check leaves out.
     */
    private val datas = mutableListOf<Option>()
    /**
     * Adapter bound to datas; it reports item taps through setOnSelected and custom input through
     * setUserInputMoney.
     */
    private val adapter = ZhiFuAdapter(datas, 0, true)
    /**
     * Lets the WebView launch a wallet app only once per order; the first wallet redirect clears
     * it and getOrderdate sets it again.
     */
    private var isClikcPayBtn = true
    /**
     * WeChat SDK callbacks: cancel and error offer the retry-or-cancel dialog, success starts
     * order polling and sends a report.
     */
    private val mWXPayCallBack = object : WxPayHelper.WxPayCallback {
        override fun onCancel() {
            showCancel { }

        }

        // The lambda only logs the code, and it runs only through showCancel's cancel callback,
        // after the cancel report.
        override fun onError(error_code: Int) {
            showCancel { LogUtil.debug(Tag, "error_code : $error_code") }

        }

        // Marks the app as charged before the server confirms, then polls the order; the report
        // runs right away rather than waiting for the poll.
        override fun onSuccess() {
            ZalvoTiaApplication.setCharged(true)
            checkOrder()
            if (isPayAgain) {
                PayRechargeDialogManager.reportPayAgain(
                    orderId,
                    true,
                    DensityUtil3.currentDateTime()
                )
            } else {
                PayRechargeDialogManager.reportPaySuccess(
                    orderId,
                    payMoney.toString(),
                    chargeType.toString(),
                    DensityUtil3.currentDateTime(),
                    true,
                    this@ZhiFuActivity
                )
            }

        }
    }

    var realChargeType = -1 //实际的支付类型

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
     * returns to the main thread as message 2.
     */
    private fun aliPayTask() {
        Analytics.onEventGlobal("999089")
        Thread {
            val result: Map<String, String> =
                PayTask(this@ZhiFuActivity).payV2(param, true)
            LogUtil.debug(Tag, "result = $result")
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }

    /**
     * True when some installed app resolves an ACTION_VIEW intent for the Alipay scheme.
     */
    private fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(
            AppGlobals.appContext.packageManager
        ) != null
    }


    /**
     * Polls the order after an SDK payment with arguments 5000, 1000 and 20, against
     * checkOrderThird's 1000, 1000 and 5; both a failed query and an exhausted poll post message
     * 7.
     */
    private fun checkOrder() {
        showOrDismissDialog(true, "正在充值……")
        payUtil.startPeriodicCheck(object : OrderPayment.OrderRequest {

            override fun checkOrder() {
                OrderPayment.checkPayResult(
                    orderId,
                    AppGlobals.currentUser,
                    object : OrderPayment.PaymentCheckListener {
                        override fun success(firstchargeType: Int, number: Int) {
                            showOrDismissDialog(false)
                            checkOrderSuccess(firstchargeType)
                        }

                        override fun failure() {
                            showOrDismissDialog(false)
                            mHandler.sendEmptyMessage(7)
                        }
                    })
            }

            override fun failure() {
                showOrDismissDialog(false)
                mHandler.sendEmptyMessage(7)
            }
        }, 5000, 1000, 20, mHandler)
    }

    /**
     * Posts message 10001 carrying the first-charge type in arg1, refreshes the balance, stops the
     * poller and reloads the payment-type config.
     */
    private fun checkOrderSuccess(firstchargeType: Int) {
        LogUtil.trace("checkCount:  ", "checkOrderSuccess--")
        val msgCurrent = mHandler.obtainMessage()
        msgCurrent.what = 10001
        msgCurrent.arg1 = firstchargeType
        mHandler.sendMessage(msgCurrent)
        notifyUserInfo()
        payUtil.stopCheck()
        getRoomSystemMessage()
        if (isFromWeb == 1) {
            //刷新webview
            EventManager.getInstance().sendAction("action_refresh_web_url")
        }
    }

    /**
     * 第三方支付的订单查询
     */
    private fun checkOrderThird() {
        showOrDismissDialog(true, "正在查询充值状态……")
        payUtil.startPeriodicCheck(object : OrderPayment.OrderRequest {
            override fun checkOrder() {
                OrderPayment.checkPayResult(
                    orderId,
                    AppGlobals.currentUser,
                    object : OrderPayment.PaymentCheckListener {
                        override fun success(firstchargeType: Int, number: Int) {
                            showOrDismissDialog(false)
                            checkOrderSuccess(firstchargeType)
                        }

                        override fun failure() {
                            showOrDismissDialog(false)
                            mHandler.sendEmptyMessage(23)
                        }
                    })
            }

            override fun failure() {
                showOrDismissDialog(false)
                mHandler.sendEmptyMessage(23)
            }
        }, 1000, 1000, 5, mHandler)
    }

    /**
     * Same resolver check as checkAliPayInstalled, using the WeChat pay scheme.
     */
    private fun checkWxInstalled(): Boolean {
        val uri = Uri.parse("weixin://wap/pay?")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(
            AppGlobals.appContext.packageManager
        ) != null
    }

    /**
     * 微信支付
     */
    private fun doPayWeixinTask(param: JSONObject) {
        Analytics.onEventGlobal("999089")
        val appId =
            param.optString("appid") ?: return mWXPayCallBack.onError(2)
        WxPayHelper.registerApp(this, appId)
        val conMan =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val netInfo =
            conMan?.activeNetworkInfo
        //判断网络是否连接
        if (netInfo != null && netInfo.isConnected) {
            WxPayHelper.getInstance()
                .pay(param, mWXPayCallBack)
        } else {
            val ad =
                AlertDialog.Builder(this, R.style.CustomBgTransparentDialog)
            ad.setIcon(R.drawable.logo)
            ad.setTitle("网络状态")
            ad.setMessage("没有可用网络,是否进入设置面板")
            ad.setPositiveButton("是") { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_WIRELESS_SETTINGS
                    )
                )
            }
            ad.setNegativeButton("否") { dialog, _ -> dialog.dismiss() }
            ad.create().show()
        }
    }

    /**
     * Parses the create-order response. Example: createOrder sent type 155 and data holds orderid
     * "A1" and type 110; realChargeType becomes 110, param takes "sign", and initiationOfPayments
     * starts the Alipay SDK. If data has no "type", optInt returns -1 and the requested type is
     * used instead.
     */
    private fun generateOrderResult(type: Int, result: String) {
        LogUtil.debug("generateOrderResult : ", "type : $type , result : $result")
        try {
            val orderJsonObj = JSONObject(result)
            val stateCode = orderJsonObj.optString("code")
            val message = orderJsonObj.optString("message")
            if (TextUtils.equals(stateCode, "200")) {
                val data = orderJsonObj.optJSONObject("data")
                orderId = data?.optString("orderid")
                realChargeType = data?.optInt("type", -1)
                    ?: -1
                if (realChargeType == -1) {
                    realChargeType = type
                }
                // Only type 179 uses a server-supplied Referer; kuaiFuWXPay reads it back.
                if (realChargeType == 179) {
                    referer = data?.optString("referer")
                }
                LogUtil.message("pay type  = $realChargeType")
                param =
                    if (realChargeType == 110 ||
                        realChargeType == 996
                    ) {
                        data?.optString("sign")
                    } else {
                        data?.optString("transid")
                    }
                wxJsonObj = data?.optJSONObject("params")
                payinfo = data?.optString("url")
                initiationOfPayments()
            } else {
                // Error codes: 4001 shows a fixed toast, 9002 and 9003 open the identity dialog
                // with the server message, 9004 exits the activity, and any other code shows the
                // server message. A malformed body is only printed.
                if (TextUtils.equals(stateCode, "4001")) {
                    ToastUtil2.showToast("第三方生成订单失败")
                } else if (TextUtils.equals(
                        stateCode,
                        "9002"
                    ) || TextUtils.equals(
                        stateCode,
                        "9003"
                    )
                ) {
                    AccountIdentityDialog.showDialog(this, stateCode, message)
                } else if (TextUtils.equals(
                        stateCode,
                        "9004"
                    )
                ) {
                    AppNavigator.exitActivity(this)
                } else {
                    ToastUtil2.showToast(message)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Resets the WebView launch guard and shows a progress dialog, then creates the order. For
     * channel 155 with a stored consult, it sends preConsultId and the payOperationInfo of the
     * channel named 支付宝; when several match, forEach leaves the last one.
     */
    private fun getOrderdate(
        money: Int,
        payType: Int
    ) {
        isClikcPayBtn = true
        showOrDismissDialog(true, "请稍候...")
        var recommendId: String? = ""
        var operationInfo: String? = ""
        if (payType == 155 && ali != null) {
            recommendId = ali!!.preConsultId
            ali!!.channel_info_list?.forEach { info ->
                if (info != null && TextUtils.equals(info.channel_name, "支付宝")) {
                    operationInfo = info.payOperationInfo
                }
            }
        }
        OrderPayment.createOrder(
            money.toString(),
            payType.toString(),
            "",
            AppGlobals.currentUser,
            chargeRid,
            "",
            recommendId,
            operationInfo,
            applicationContext,
            isCustomMoney,
            object : OrderPayment.CreateOrderListener {
                // Callbacks that arrive after finish() are ignored, so no dialog or payment starts
                // on a closing activity.
                override fun success(result: String?) {
                    if (isFinishing) {
                        return
                    }
                    showOrDismissDialog(false)
                    result?.let { generateOrderResult(payType, it) }
                }

                override fun failure() {
                    if (isFinishing) {
                        return
                    }
                    showOrDismissDialog(false)
                }
            })
    }

    /**
     * Reloads tips, balance and options from the network; on status 200 it rebuilds the list with
     * setData and the header with setBanner, and on failure it only logs.
     */
    private fun getPayData() {
        HttpClient.getInstance()
            .get4(
                "https://pay.liveapp.example/mobile/pay/getTips",
                null,
                object : JsonResponseHandler<ZhiFuResult?>() {
                    override fun onFailure(
                        statusCode: Int,
                        errorMsg: String?
                    ) {
                        LogUtil.debug(Tag, "status 0 : $statusCode")
                    }

                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: ZhiFuResult?
                    ) {
                        LogUtil.debug(Tag, "status : $statusCode")
                        if (statusCode == 200) {
                            response?.data?.let {
                                setData(it)
                            }
                            setBanner(response?.data?.banners)
                        }
                    }
                })
    }

    /**
     * Fetches app config with the channel parameter. It stores the Alipay and WeChat channel
     * codes, caches the payTypeShow list as JSON, and configures rl_one from entry 0 and rl_two
     * from entry 1. A failed request changes nothing.
     */
    private fun getRoomSystemMessage() {
        HttpClient.getInstance()
            .get4(
                "https://api.liveapp.example/v2/common/appConf",
                NSRequestParams().apply {
                    put(
                        "channel",
                        AppGlobals.channel
                    )
                },
                object : JsonResponseHandler<RoomSystemMsgResultInfo?>() {
                    override fun onFailure(
                        statusCode: Int,
                        errorMsg: String?
                    ) {
                    }

                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: RoomSystemMsgResultInfo?
                    ) {
                        // When both entries have isSelect set, the second assignment runs last and
                        // decides payType.
                        response?.let {
                            if (it.data != null) {
                                if (it.data.payType != null) {
                                    WechatSdkConfig.aliPayType =
                                        it.data.payType.ali_pay
                                    WechatSdkConfig.wxPayType =
                                        it.data.payType.wx_pay
                                }
                            }
                            if (it.data != null && it.data.payTypeShow != null) {
                                if (it.data.payTypeShow.size > 0) {
                                    //更新本地缓存支付类型默认顺序
                                    runCatching {
                                        AppPreferences.getInstance()
                                            .setPayTypeShow(
                                                GsonUtils.toJson3(
                                                    it.data.payTypeShow
                                                )
                                            )
                                    }

                                    //第一个支付类型属性对象
                                    val oneType =
                                        it.data.payTypeShow[0] as PayTypeShowBean?
                                    oneType?.let { type ->
                                        WechatSdkConfig.firstPayType =
                                            type.getType() //第一个支付类型
                                        WechatSdkConfig.firstRightSrc =
                                            type.getRightsrc()
                                        if (type.isSelect) {
                                            payType =
                                                if (type.getType() == 1) PAY_ALI else {
                                                    PAY_WECHAT
                                                }
                                        }
                                        // rl_one takes entry 0's type, and setPayViewType wires
                                        // the row clicks only after a first entry exists.
                                        findViewById<PayTypeItemView>(R.id.rl_one)
                                            .setPayType(
                                                type.getType(),
                                                false
                                            )
                                        findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(type.isSelect)
                                        setPayViewType()
                                    }

                                    //第二个支付类型属性对象
                                    if (it.data.payTypeShow != null) {
                                        if (it.data.payTypeShow.size > 1) {
                                            val oneType2 =
                                                it.data.payTypeShow[1] as PayTypeShowBean?
                                            oneType2?.let { type2 ->
                                                WechatSdkConfig.secondPayType =
                                                    type2.getType() //第二个支付类型
                                                WechatSdkConfig.secondRightSrc =
                                                    type2.getRightsrc()
                                                if (type2.isSelect) {
                                                    payType =
                                                        if (type2.getType() == 1) PAY_ALI else {
                                                            PAY_WECHAT
                                                        }
                                                }
                                            }
                                            findViewById<PayTypeItemView>(R.id.rl_one).visibility =
                                                View.VISIBLE
                                            findViewById<PayTypeItemView>(R.id.rl_two).visibility =
                                                View.VISIBLE
                                            findViewById<PayTypeItemView>(R.id.rl_two)
                                                .setPayType(
                                                    oneType2!!.getType(),
                                                    false
                                                )
                                            findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(
                                                oneType2.isSelect
                                            )
                                            // With payIsShowMore 1, rl_two stays hidden behind the
                                            // "more" button, whose click handler in setPayViewType
                                            // reveals it.
                                            if (it.data.payIsShowMore == 1) {
                                                Analytics.onEventGlobal("999318")
                                                morePayType.setViewVisibility(true)
                                                rl_two.setViewVisibility(false)
                                            } else {
                                                morePayType.setViewVisibility(false)
                                                rl_two.setViewVisibility(true)
                                            }
                                            // Two entries are done; the code below handles the
                                            // case of exactly one entry.
                                            return
                                        }
                                    }
                                    // A single configured type shows only rl_one.
                                    rl_one.setViewVisibility(true)
                                    rl_two.setViewVisibility(false)
                                    morePayType.setViewVisibility(false)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Recomputed on every read instead of cached.
     */
    private val statusBarHeight: Int
        get() = getStatusBarHeight(this)

    /**
     * Builds the WebView used for channels that pay through a web page; that page ends by
     * redirecting to a wallet scheme, which the client below turns into an app launch.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {
        payWebview = WebView(this)
        payWebview!!.visibility = View.VISIBLE
        val webSettings = payWebview!!.settings
        // 设置与Js交互的权限
        webSettings.javaScriptEnabled = true
        // 设置字符编码
        webSettings.defaultTextEncodingName = "UTF-8"
        // 设置允许访问文件数据
        webSettings.allowFileAccess = true
        //设置可以支持缩放
        webSettings.builtInZoomControls = true
        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        payWebview!!.webViewClient = object :
            CustomWebClient(this, false) {
            // Wallet scheme URLs launch the wallet app with ACTION_VIEW, only after its install
            // check passes and only once per order. Both "startApp" and "startapp" casings are
            // listed because startsWith is case-sensitive.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (url == null) {
                    return false
                }
                LogUtil.verbose("KuaiFu", "支付 url:$url")
                if (url.startsWith("weixin://wap/pay?")
                    || url.startsWith("alipays://platformapi/startApp?")
                    || url.startsWith("weixin://dl/business/?")
                    || url.startsWith(
                        "alipays://platformapi/startapp?"
                    )
                ) {
                    if (!isClikcPayBtn) {
                        return false
                    } // 防频繁点击
                    isClikcPayBtn = false
                    if (url.startsWith("alipays://platformapi/startApp?")
                        || url.startsWith("alipays://platformapi/startapp?")
                    ) {
                        // A missing wallet clears both polling flags, so onResume does not poll
                        // for an order that was never paid.
                        if (!checkAliPayInstalled()) {
                            isNoCallBackPay = false
                            isAlwaysCheck = false
                            ToastUtil2.showAppToast(
                                AppGlobals.appContext,
                                "支付失败!支付宝未安装!"
                            )
                            return true
                        }
                    } else if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("weixin://dl/business/?")
                    ) {
                        val isInstalled = checkWxInstalled()
                        if (!isInstalled) {
                            isNoCallBackPay = false
                            isAlwaysCheck = false
                            ToastUtil2.showAppToast(
                                AppGlobals.appContext,
                                "支付失败!微信未安装!"
                            )
                            return true
                        }
                    }
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                }
                // For other URLs that parseScheme accepts, flag 1 (Intent.URI_INTENT_SCHEME)
                // parses them as intent: URIs; clearing component and selector and adding
                // BROWSABLE leaves only browsable handlers to receive them.
                if (parseScheme(url)) {
                    try {
                        val intent = Intent.parseUri(url, 1)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Shows the progress dialog on every page start and dismisses it on every page finish,
            // so redirect chains keep it visible.
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                showOrDismissDialog(true, "正在启动微信...")
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                showOrDismissDialog(false)
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Dispatches on realChargeType: Alipay SDK, WeChat SDK (only when params are present), or the
     * WebView for the listed web channels. Other types start nothing. showCancel's retry calls it
     * again with the stored order data.
     */
    fun initiationOfPayments() {
        if (realChargeType == 110 || realChargeType == 996) { // 支付宝
            aliPayTask()
        } else if (realChargeType == 126 || realChargeType == 181 || realChargeType == 997) { //微信
            if (wxJsonObj != null) {
                doPayWeixinTask(wxJsonObj!!)
            }
        } else if (realChargeType == 153
            || realChargeType == 155
            || realChargeType == 145
            || realChargeType == 146
            || realChargeType == 178
            || realChargeType == 179
            || realChargeType == 600
            || realChargeType == 601
        ) { //使用webview打开
            payinfo?.let {
                kuaiFuWXPay(it, realChargeType)
            }
        }
    }


    /**
     * Chooses a polling mode, builds the WebView if needed and loads the pay URL. The flags are
     * set before the empty-URL check, so they remain set when it returns early.
     */
    private fun kuaiFuWXPay(payinfo: String, payType: Int) {
        Analytics.onEventGlobal("999089")
        if (payType == 600 || payType == 601) {
            isAlwaysCheck = true
        } else {
            isNoCallBackPay = true
        }
        if (payWebview == null) {
            initKuaiFuPay()
        }
        if (TextUtils.isEmpty(payinfo)) {
            ToastUtil2.showActivityToast(this, "支付参数错误，请重新下单")
            return
        }
        // Only 153 and 179 send a Referer; 179 sends an empty value when no referer was stored.
        var cusHeader: HashMap<String, String>? = null
        when (payType) {
            153 -> {
                cusHeader = HashMap()
                cusHeader["Referer"] = "https://v.xiaodutv.com"
            }
            179 -> {
                cusHeader = HashMap()
                cusHeader["Referer"] = referer ?: ""
            }
        }
        payWebview?.apply {
            // A URL that isBlocked rejects is never loaded, and the activity closes itself after 3
            // seconds unless it is already finishing or destroyed.
            if (!payinfo.isUrlBlocked()) {
                if (cusHeader == null) {
                    loadUrl(payinfo)
                } else {
                    loadUrl(payinfo, cusHeader)
                }
            } else {
                this.postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        finish()
                    }
                }, 3000)
            }

        }
    }

    /**
     * Refreshes the user's balance after payment. With code "200" it copies money, tokencoin and
     * wealthlevel (missing keys give 0), records an isCharge change, notifies listeners, shows the
     * balance or "--" with no user, broadcasts the success action and reloads pay data. Parse
     * errors are printed.
     */
    private fun notifyUserInfo() {
        if (source == 1) {
            Analytics.onEventGlobal("999087")
        }
        Analytics.onEventGlobal("999088")
        OrderPayment.fetchUserInfo(
            AppGlobals.currentUser,
            object : OrderPayment.UserInfoListener {
                override fun success(result: String?) {
                    if (result == null) {
                        return
                    }
                    try {
                        val jsonObj = JSONObject(result)
                        val code = jsonObj.optString("code")
                        if (TextUtils.equals("200", code)) {
                            val dataJsonObject = jsonObj.optJSONObject("data")
                            dataJsonObject?.let {
                                AppGlobals.currentUser?.money = it.optInt("money").toLong()
                                AppGlobals.currentUser?.tokencoin = it.optInt("tokencoin").toLong()
                                AppGlobals.currentUser?.wealthlevel = it.optInt("wealthlevel")
                            }

                            dataJsonObject?.let {
                                val charge = it.optInt("isCharge")
                                if (AppGlobals.currentUser?.isCharge != charge) {
                                    Analytics.onEventGlobal("999167")
                                    AppGlobals.currentUser?.isCharge = charge
                                }
                            }

                            ZalvoTiaApplication.getCommonHelper().notifyListeners()
                            val user =
                                (if (AppGlobals.currentUser == null) "--" else AppGlobals.currentUser?.money).toString()
                            tvMoney.text = user
                            EventManager.getInstance().sendAction(
                                "action_pay_success_money"
                            )
                            getPayData()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure() {
                    ToastUtil2.showToast("更新金币信息失败！ 请重新登录")
                }
            })
    }

    private fun parseScheme(url: String): Boolean {
        return (url.contains("platformapi")
                && Build.VERSION.SDK_INT > 23 && url.contains("startapp"))
                || url.contains("platformapi/startapp")
    }

    /**
     * Drops banners with an empty image URL. With a logged-in user and a non-null list it shows
     * the tall header with the carousel, otherwise the short header with no banner. At width 1080:
     * tall head 709 px high, banner 1010 by 222 px; short head 544 px high.
     */
    private fun setBanner(bannerTempDatas: List<Banner>?) {
        val realBanners: MutableList<Banner>? =
            bannerTempDatas?.filter { banner ->
                !TextUtils.isEmpty(banner.banner)
            }?.toMutableList()
        if (AppGlobals.currentUser != null && realBanners != null) {
            // Autoplay needs at least two banners; a single banner stays still.
            bgaBanner.isAutoPlayAble = realBanners.size > 1
            constraintHead.setBackgroundResource(R.drawable.bg_zhifu_top_long)
            // Each of the three branches applies the same header and banner sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (AppNavigator.isFlatDisplay(this)) {
                    constraintHead.apply {
                        val redParams = layoutParams

                        redParams.width = widthScreen
                        redParams.height = (redParams.width * HEAD_LONG_PERCENT).toInt()
                        layoutParams = redParams
                    }
                    bgaBanner.apply {
                        val redParams = layoutParams

                        redParams.width = (widthScreen * HEAD_BANNER_WIDTH_PERCENT).toInt()
                        redParams.height = (redParams.width * HEAD_BANNER_SELF_PERCENT).toInt()
                        layoutParams = redParams
                    }
                } else {
                    constraintHead.apply {
                        val redParams = layoutParams
                        redParams.width = widthScreen
                        redParams.height =
                            (redParams.width * HEAD_LONG_PERCENT).toInt()
                        layoutParams = redParams
                    }
                    bgaBanner.apply {
                        val redParams = layoutParams
                        redParams.width = (widthScreen * HEAD_BANNER_WIDTH_PERCENT).toInt()
                        redParams.height =
                            (redParams.width * HEAD_BANNER_SELF_PERCENT).toInt()
                        layoutParams = redParams
                    }
                }
            } else {
                constraintHead.apply {
                    val redParams = layoutParams
                    redParams.width = widthScreen
                    redParams.height =
                        (redParams.width * HEAD_LONG_PERCENT).toInt()
                    layoutParams = redParams
                }
                bgaBanner.apply {
                    val redParams = layoutParams
                    redParams.width = (widthScreen * HEAD_BANNER_WIDTH_PERCENT).toInt()
                    redParams.height =
                        (redParams.width * HEAD_BANNER_SELF_PERCENT).toInt()
                    layoutParams = redParams
                }
            }
            bgaBanner.setData(realBanners, null)
            bgaBanner.setAdapter(object :
                BGABanner.Adapter<ImageView?, Banner?> {
                override fun fillBannerItem(
                    banner: BGABanner?,
                    itemView: ImageView?,
                    model: Banner?,
                    position: Int
                ) {
                    LogUtil.debug(Tag, "展示 : " + model?.banner)
                    itemView?.let { view ->
                        ImageLoader.loadBannerRoundPic(
                            this@ZhiFuActivity,
                            model?.banner, dpIntToPx(8),
                            view
                        )
                    }
                }
            })
            bgaBanner.setDelegate(object :
                BGABanner.Delegate<ImageView?, Banner?> {
                override fun onBannerItemClick(
                    banner: BGABanner?,
                    itemView: ImageView?,
                    model: Banner?,
                    position: Int
                ) {
                    LogUtil.debug(Tag, "点击 " + model?.act_url)
                    model?.let { banner ->
                        if (TextUtils.equals("首充礼包", banner.name)) {
                            FirstRechargeNewDialog(this@ZhiFuActivity, null).show()
                            Analytics.onEventGlobal(
                                "999164"
                            )
                        } else if (!TextUtils.isEmpty(banner.act_url)) {
                            AppNavigator.openGameActivity(
                                this@ZhiFuActivity,
                                banner.act_url,
                                "", banner.show_type
                            )
                        }
                    }

                }
            })
            bgaBanner.updateVisibility(true)
            return
        }
        bgaBanner.updateVisibility(false)
        constraintHead.setBackgroundResource(R.drawable.bg_zhifu_top_short)
        constraintHead.apply {
            val params = layoutParams
            params.width = widthScreen
            params.height = (params.width * HEAD_SHORT_PERCENT).toInt()
            layoutParams = params
        }

    }

    /**
     * Fills tips, balance, agreement state and the option grid. Only "index" options are kept. The
     * default is the first option with amount 100, else the third option, else position 0 with
     * nothing marked. Example: amounts 6, 30, 98, 198 select index 2 (98); amounts 10, 100 select
     * index 1.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(data: com.ixvavel.sixninexiu.bean.Data) {
        tvInfoContent.text = data.tips
        tvMoney.text = data.user_info?.money ?: "--"
        tvForbid.text = data.forbid_tip ?: "--"
        llPolicy.updateVisibility(data.show_agreement == 1)
        cb_pay.isChecked = data.recharge_agreement_status == 1
        data.options?.let { options ->
            val typeWithIndex = options.filter {
                it.type == "index"
            }.toMutableList()
            datas.clear()
            datas.addAll(typeWithIndex)
            val newList = datas.filter {
                it.amount == 100
            }
            var pos = if (datas.size >= 3) 2 else 0
            if (newList.isEmpty()) {
                if (datas.size >= 3) {
                    datas[2].selected = true
                    datas[2].isDefault = true
                }
            } else {
                pos = datas.indexOf(newList[0])
                newList[0].selected = true
                newList[0].isDefault = true
            }
            payItemPosition = pos
            // The extra Option is appended after the default is chosen, so pos always points into
            // the server options whenever any are present.
            datas.add(
                Option(
                    0, 0, "index", 1, false,
                    WechatSdkConfig.firstRightSrc,
                    WechatSdkConfig.secondRightSrc
                )
            )
            adapter.setLastPosSelect(pos)
            adapter.notifyDataSetChanged()
            setTips(datas[pos].amount)
            btConfirm.text = getString(
                R.string.zhifu_confirm,
                datas[pos].amount
            )
            // Overwrites the cached balance with the response value, or 0 when the response has
            // none.
            AppGlobals.currentUser?.let { user ->
                user.money = data.user_info?.money?.toLong() ?: 0
            }
            rl_one.setTips(datas[pos].payTypeOneTip)
            rl_two.setTips(datas[pos].payTypeTwoTip)
        }
        data.agreement_name?.let {
            tvPolicy.text = "《$it》"
        }
        // The click handler captures this data object; a later setData installs a new handler with
        // the new agreement link.
        tvPolicy.setOnClickBlock {
            data.recharge_agreement?.let {
                AdvertiseActivity.start(
                    this@ZhiFuActivity, false, true, it,
                    getString(R.string.zhifu_h5_title)
                )
            }
        }
    }

    /**
     * Index of the selected preset option; -1 while the custom input is selected.
     */
    private var payItemPosition = 0

    /**
     * 0 when a preset option is selected, 1 when the custom amount is selected; userPayConfirm
     * reads the amount from the matching source.
     */
    private var payItemType = 0 //0 选择金额   1 自定义金额

    /**
     * Sends an analytics event only for amounts 10, 50, 100, 500 and 1000; other amounts and
     * out-of-range positions send nothing.
     */
    private fun setStatisticsEvent(pos: Int) {
        if (datas.isNotEmpty() && pos >= 0 && pos < datas.size) {
            when (datas[pos].amount) {
                10 -> Analytics.onEventGlobal(
                    "95001"
                )
                50 -> Analytics.onEventGlobal(
                    "95002"
                )
                100 -> Analytics.onEventGlobal(
                    "95003"
                )
                500 -> Analytics.onEventGlobal(
                    "95005"
                )
                1000 -> Analytics.onEventGlobal(
                    "95006"
                )
            }
        }
    }

    /**
     * Scroll distance over which the balance fades out, measured after layout. Example: head 700
     * px and tvMoney 60 px give 320; subtracting a 100 px title and 60 px status bar leaves 160.
     * Scrolling 80 px gives alpha 0.5, and 160 px or more gives 0.
     */
    private var titleMargin = 0
    private fun setTitleAlpha() {
        constraintHead.post {
            val moneyMargin =
                constraintHead.height / 2 - tvMoney.height / 2
            titleMargin = moneyMargin - rlTitle.height - statusBarHeight
            LogUtil.debug("setTitleAlpha : ", titleMargin.toString())
        }
        // The fade listener is only installed on API 23 and above; until the posted measurement
        // runs, titleMargin is 0 and scrolling changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                LogUtil.debug(
                    "setTitleAlpha : ",
                    "scrollY : $scrollY , oldScrollY : $oldScrollY"
                )
                if (titleMargin > 0) {
                    var alpha = 1 - scrollY * 1f / titleMargin
                    if (alpha < 0f) {
                        alpha = 0f
                    }
                    tvMoney.alpha = alpha
                    tvAmount.alpha = alpha
                }
            }
        }
    }

    /**
     * 显示取消充值选项
     */
    private fun showCancel(error: () -> Unit) {
        PayRechargeDialogManager.showCancelDialog(orderId ?: "", { initiationOfPayments() }, {
            PayRechargeDialogManager.reportPayCancel(
                orderId,
                payMoney.toString(),
                chargeType.toString(), false, "0", false
            )
            error()
        }
        )
    }

    /**
     * 显示或关闭dialog
     */
    private fun showOrDismissDialog(show: Boolean, msg: String? = null) {
        // Does nothing while finishing. Each show dismisses the stored dialog and replaces it.
        if (!isFinishing) {
            if (show) {
                dialog?.dismiss()
                dialog = AppNavigator.createMessageDialog(this, msg, true)?.apply {
                    show()
                }
            } else {
                dialog?.dismiss()
            }
        }
    }

    /**
     * 去进行手机认证弹窗
     */
    private fun showPhoneAuthDialog() {
        AccountIdentityDialog.showDialog(this, "9002")
    }


    /**
     * Validates and starts an order. The agreement box must be checked and a user logged in.
     * Preset example: position 2 with amount 100 gives payMoney 100 and isCustomMoney 0. A custom
     * "5" is rejected as too low; "20000" is rejected as too high. With empty custom text,
     * payMoney and isCustomMoney keep their previous values.
     */
    private fun userPayConfirm() {
        if (!cb_pay.isChecked) {
            ToastUtil2.showHint("请选阅读并同意《用户充值协议》")
            return
        }
        Analytics.onEventGlobal("95007")
        AppGlobals.currentUser ?: return
        if (source == 1) {
            Analytics.onEventGlobal("999086")
        }
        if (payItemType == 0) {
            // The upper bound excludes the last entry, the Option that setData appends.
            if (payItemPosition >= 0 && payItemPosition < datas.size - 1) {
                payMoney = datas[payItemPosition].amount
                isCustomMoney = 0
            }
        } else if (payItemType == 1) { // 自定义金额
            if (!TextUtils.isEmpty(customMoney)) {
                payMoney = customMoney.toString().toInt()
                isCustomMoney = 1
            }
        }
        LogUtil.debug(Tag, "确认支付 : $payMoney")
        // The lower limit of 10 applies only to custom amounts; the upper limit of 10000 applies
        // to both sources.
        if (isCustomMoney == 1 && payMoney < 10) {
            ToastUtil2.showHint("充值金额过低")
            return
        }

        if (payMoney > 10000) {
            ToastUtil2.showHint("充值金额过大")
            return
        }

        // Rapid repeat taps are dropped. The value finally assigned is 153 for WeChat and 155 for
        // Alipay, which initiationOfPayments sends to the WebView path unless the server returns
        // another type.
        if (!AppNavigator.isRapidClick2()) {
            when (payType) {
                0 -> { // 微信
                    Analytics.onEventGlobal("95101")
                    chargeType =
                        if (WechatSdkConfig.wxPayType == 0) 126 else WechatSdkConfig.wxPayType
                    chargeType = 153
                }
                1 -> { // 支付宝
                    Analytics.onEventGlobal("95102")
                    chargeType =
                        if (WechatSdkConfig.aliPayType == 0) 110 else WechatSdkConfig.aliPayType
                    chargeType = 155
                }
            }
            getOrderdate(payMoney, chargeType)
        }

    }

    /**
     * Shows the bundled payConfig.json first so the grid has content before the network answers;
     * getPayData then replaces it.
     */
    override fun initDatas() {
        val dataStr = GetJsonDataUtil.getJson(
            this,
            "payConfig.json"
        )
        val zhifuResult = parseJson(
            dataStr,
            ZhiFuResult::class.java
        )
        zhifuResult?.data?.let {
            setData(it)
        }
        getPayData()
    }

    override fun initEvents() {
        // Clearing the handler drops a pending automatic order and any queued payment result
        // before the screen closes.
        llBack.setOnClickListener {
            mHandler.removeCallbacksAndMessages(null)
            finish()
        }
        // Clears the recharge-record reminder and opens the bill page in AdvertiseActivity without
        // sharing.
        llList.setOnClickListener {
            if (AppNavigator.isRapidClick2()) return@setOnClickListener
            NewsRemindManager.getInstance().delete("mine_recharge_record")
            Intent(
                this,
                AdvertiseActivity::class.java
            )
                .apply {
                    putExtra(
                        "url",
                        "https://www.liveapp.example/mobileapp/mobile_bill"
                    )
                    putExtra("title", "我的账单")
                    putExtra("desc", "我的账单")
                    putExtra("noShare", true)
                    startActivity(this)
                }
        }
        SoftKeyBoardUtil.softKeyboardStateHelper(
            this,
            object : SoftKeyBoardUtil.SoftKeyboardListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {}

                // When the keyboard closes after custom input, marketing tips are fetched for that
                // amount.
                override fun onSoftKeyboardClosed() {
                    if (!TextUtils.isEmpty(customMoney)) {
                        setTips(customMoney.toString().toInt())
                    }
                }
            })
    }

    /**
     * Lays out the title below the status bar, sets up a three-column option grid and sizes the
     * two wallet buttons. At width 1080 with 32 dp equal to 96 px, each button is 492 px wide and
     * 196 px high. WeChat starts selected, matching payType's default.
     */
    override fun initViews() {
        Analytics.onEventGlobal("95008")
        val titleParams = rlTitle.layoutParams as? ViewGroup.MarginLayoutParams
        titleParams?.topMargin = statusBarHeight
        rlTitle.layoutParams = titleParams
        tvTitle.text = getString(R.string.zhifu_title)
        recy.layoutManager = GridLayoutManager(this, 3)
        recy.addItemDecoration(decoration)
        recy.adapter = adapter
        // Each change to the custom input updates the confirm button: the amount when present, the
        // generic custom label when empty.
        adapter.setUserInputMoney { charSequence ->
            LogUtil.debug(Tag, "自定义金额 : $charSequence")
            customMoney = charSequence   //自定义金额
            if (!TextUtils.isEmpty(customMoney)) {
                btConfirm.text = getString(
                    R.string.zhifu_confirm,
                    customMoney.toString().toInt()
                )
            } else {
                btConfirm.text =
                    getString(R.string.zhifu_confirm_custom)
            }
        }
        setTitleAlpha()
        zhifuTypeWechat.apply {
            val layoutParams = layoutParams
            val evalueWidth = (widthScreen - dpIntToPx(32)) / 2
            layoutParams.width = evalueWidth
            layoutParams.height = evalueWidth * 2 / 5
            setLayoutParams(layoutParams)
        }
        zhifuTypeAli.apply {
            val layoutParams = layoutParams
            val evalueWidth = (widthScreen - dpIntToPx(32)) / 2
            layoutParams.width = evalueWidth
            layoutParams.height = evalueWidth * 2 / 5
            setLayoutParams(layoutParams)
        }
        zhifuTypeWechat.setPayType(0).updateSelectedState(true)
        zhifuTypeAli.setPayType(1)
        zhifuTypeWechat.setOnClickListener {
            payType = PAY_WECHAT // 微信支付
            zhifuTypeWechat.updateSelectedState(true)
            zhifuTypeAli.updateSelectedState(false)
        }
        zhifuTypeAli.setOnClickListener {
            payType = PAY_ALI // 支付宝
            zhifuTypeWechat.updateSelectedState(false)
            zhifuTypeAli.updateSelectedState(true)
        }
        /** 阅读并确认同意充值协议Checkbox的监听  */
        cb_pay.setOnCheckedChangeListener { _, _ -> }
        tvReadPolicy.setOnClickListener {
            cb_pay.isChecked = !cb_pay.isChecked
        }
        // Clears every selection, marks the tapped item and drops any custom text. Type 1 sets
        // position -1; otherwise the position and tips follow the item. Any exception, such as an
        // index beyond datas, is swallowed and leaves the state half updated.
        adapter.setOnSelected { item, type ->
            try {
                for (i in datas) {
                    i.selected = false
                }
                datas[item].selected = true
                adapter.notifyDataSetChanged()
                customMoney = null
                payItemType = type
                setStatisticsEvent(item)
                if (type == 1) { //自定义金额
                    payItemPosition = -1
                    // The button text is set in a posted runnable, so it changes after the current
                    // layout pass.
                    btConfirm.post {
                        btConfirm.text =
                            getString(R.string.zhifu_confirm_custom)
                    }
                } else {
                    payItemPosition = item
                    setTips(datas[item].amount)
                    btConfirm.post {
                        btConfirm.text = getString(
                            R.string.zhifu_confirm, datas[item].amount
                        )
                    }
                }
                rl_one.setTips(datas[item].payTypeOneTip)
                rl_two.setTips(datas[item].payTypeTwoTip)
            } catch (_: Exception) {
            }
        }
        btConfirm.setOnClickListener {
            userPayConfirm()
        }
        // The WebView is built up front and reused by every web-channel order; kuaiFuWXPay only
        // builds it again if it is null.
        initKuaiFuPay()
        getRoomSystemMessage()
        // With a "num" extra, an order for that amount on the Alipay channel code (110 when unset)
        // starts 800 ms after the views are ready.
        if (chargeNum >= 1) {
            mHandler.postDelayed({
                val payType =
                    if (WechatSdkConfig.aliPayType == 0) 110 else WechatSdkConfig.aliPayType
                getOrderdate(
                    chargeNum,
                    payType
                )
            }, 800)
        }
    }

    /**
     * Spaces the three grid columns. At width 1080, 1.25% is 13 px: column 0 gets 13 on the right,
     * column 1 gets 13 on both sides, column 2 gets 13 on the left. Rows after the first get a 13
     * dp top gap.
     */
    val decoration: RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val pos = position % 3
                if (pos == 0) {
                    outRect.right = (widthScreen * ITEM_PERCENT).toInt()
                } else if (pos == 1) {
                    outRect.right = (widthScreen * ITEM_PERCENT).toInt()
                    outRect.left = (widthScreen * ITEM_PERCENT).toInt()
                } else {
                    outRect.left = (widthScreen * ITEM_PERCENT).toInt()
                }
                if (position > 2) {
                    outRect.top = (13 * resources.displayMetrics.density).toInt()
                }
            }
        }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on the
     * main thread; background work posts here to touch views.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    // Alipay SDK result. A null result, a failed signature check (verify returns
                    // 1) and any status other than 9000 each show an alert. Only 9000 marks the
                    // app charged and polls the order.
                    2 -> {
                        if (msg.obj == null) {
                            DialogUtils.showAlert(
                                this@ZhiFuActivity,
                                "提示",
                                "支付失败，返回消息为空",
                                R.drawable.infoicon
                            )
                            return
                        }
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val payResult = PayResult(
                                msg.obj as Map<String?, String?>
                            )
                            try {
                                val payResultChecker =
                                    PayResultChecker(
                                        payResult.toString()
                                    )
                                val flag = payResultChecker.verify()
                                if (flag == 1) {
                                    DialogUtils.showAlert(
                                        this@ZhiFuActivity,
                                        "提示",
                                        resources.getString(
                                            R.string.check_sign_failed
                                        ),
                                        android.R.drawable.ic_dialog_alert
                                    )
                                    return
                                }
                                if (TextUtils.equals(
                                        payResult.resultStatus,
                                        "9000"
                                    )
                                ) {
                                    ZalvoTiaApplication.setCharged(true)
                                    checkOrder()
                                } else {
                                    // 支付失败
                                    DialogUtils.showAlert(
                                        this@ZhiFuActivity,
                                        "提示",
                                        "支付失败.",
                                        R.drawable.infoicon
                                    )
                                }
                            } catch (e: Exception) {
                                // An exception while checking shows the raw result text in the
                                // alert.
                                e.printStackTrace()
                                DialogUtils.showAlert(
                                    this@ZhiFuActivity,
                                    "提示",
                                    payResult.toString(),
                                    R.drawable.infoicon
                                )
                            }
                        } catch (e: Exception) {
                            // Reached when the result is not a map that PayResult accepts; even
                            // the alert is guarded, since the activity may be gone.
                            try {
                                DialogUtils.showAlert(
                                    this@ZhiFuActivity,
                                    "提示",
                                    "支付失败，强转错误" + msg.obj,
                                    R.drawable.infoicon
                                )
                            } catch (e: Exception) {
                                LogUtil.debug(Tag, e.message)
                            }
                        }
                    }

                    // 7 means polling after an SDK payment failed, 10001 means the order is
                    // confirmed, and 23 means polling after a WebView payment failed, so the user
                    // is told the credit may arrive later.
                    7 -> {
                        showOrDismissDialog(false)
                        ToastUtil2.showToast("充值失败,请检查网络后重试！")
                    }
                    10001 -> {
                        showOrDismissDialog(false)
                        ZalvoTiaApplication.setFirstShowPayGiftTip(false)
                        ToastUtil2.showToast("充值成功！已经到账。")
                    }
                    23 -> {
                        ToastUtil2.showAppToast(
                            AppGlobals.appContext,
                            "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!"
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtil.debug(Tag, e.message)
            }
        }
    }

    /**
     * The percentages scale screen width into header, banner and grid spacing sizes; PAY_WECHAT
     * and PAY_ALI are the two values payType takes.
     */
    companion object {
        const val PAY_WECHAT = 0 //微信支付
        const val PAY_ALI = 1   //支付宝支付
        const val HEAD_BANNER_WIDTH_PERCENT = 0.936
        const val HEAD_BANNER_SELF_PERCENT = 0.22
        const val HEAD_LONG_PERCENT = 0.657
        const val HEAD_SHORT_PERCENT = 0.504
        const val ITEM_PERCENT = 0.0125
        const val Tag = "ZhiFuActivity >> "

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ZhiFuActivity::class.java))
        }

        /**
         * isFromWeb 1 makes a confirmed payment broadcast a web refresh.
         */
        fun startActivity(context: Context, isFromWeb: Int) {
            val jumpIntent = Intent(context, ZhiFuActivity::class.java)
            jumpIntent.putExtra("isFromWeb", isFromWeb)
            context.startActivity(jumpIntent)
        }
    }

    /**
     * Replaces itself with a fresh instance on any configuration change; widthScreen and the sizes
     * derived from it are computed once, so the new instance measures again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ZhiFuActivity.startActivity(this)
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Drops queued messages and a pending automatic order before the normal back handling.
     */
    override fun onBackPressed() {
        mHandler.removeCallbacksAndMessages(null)
        super.onBackPressed()
    }

    /**
     * Releases the WebView after the base teardown; any later kuaiFuWXPay call would build a new
     * one.
     */
    override fun onDestroy() {
        super.onDestroy()
        payWebview?.destroy()
        payWebview = null
    }

    override fun setContentView() {
        setContentView(R.layout.activity_zhifu)
    }

    override fun setStatusBar() {
        StatusBarUtil.setStyle(this, null)
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * Adds the new-user pay-success action and the refresh action to the base filter.
     */
    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        super.setBroadcastFilter(intentFilter)
        intentFilter?.addAction("action_new_user_pay_success_event")
        intentFilter?.addAction("action_recharge_success_to_refresh")
    }

    /**
     * Shows the payment-type layout and wires the rows. rl_one maps to firstPayType and rl_two to
     * the other wallet. The hint reads the first row's right text, else the second's. The row
     * clicks and selectOneBt set payType, and selectTwoTipView promotes the unselected row when
     * that row has right text.
     */
    fun setPayViewType() {
        no_activity_layout.setViewVisibility(false)
        activity_layout.setViewVisibility(true)
        morePayType.setOnClickListener {
            Analytics.onEventGlobal("999319")
            rl_two.setViewVisibility(true)
            morePayType.setViewVisibility(false)
        }
        if (!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
            selectTip.text = "点我，" + WechatSdkConfig.firstRightSrc
        } else if (!TextUtils.isEmpty(WechatSdkConfig.secondRightSrc)) {
            selectTip.text = "点我，" + WechatSdkConfig.secondRightSrc
        }
        rl_one.setOnClickListener {
            payType = if (WechatSdkConfig.firstPayType == 1) PAY_ALI else PAY_WECHAT
            rl_one.setPaySelect(true)
            rl_two.setPaySelect(false)
            if (!TextUtils.isEmpty(WechatSdkConfig.secondRightSrc)) {
                selectTwoTipView.setViewVisibility(true)
                Analytics.onEventGlobal("999316")
            } else {
                selectTwoTipView.setViewVisibility(false)
            }
        }
        // rl_two is always the wallet opposite firstPayType: 1 on the first row gives WeChat here,
        // anything else gives Alipay.
        rl_two.setOnClickListener {
            payType = if (WechatSdkConfig.firstPayType == 1) PAY_WECHAT else PAY_ALI
            rl_one.setPaySelect(false)
            rl_two.setPaySelect(true)
            if (!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
                selectTwoTipView.setViewVisibility(true)
                Analytics.onEventGlobal("999316")
            } else {
                selectTwoTipView.setViewVisibility(false)
            }
        }
        // Selects the first row when it has right text, otherwise the second row, then hides the
        // hint.
        selectOneBt.setOnClickListener {
            if (!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
                payType = if (WechatSdkConfig.firstPayType == 1) PAY_ALI else PAY_WECHAT
                rl_one.setPaySelect(true)
                rl_two.setPaySelect(false)
            } else {
                payType = if (WechatSdkConfig.firstPayType == 1) PAY_WECHAT else PAY_ALI
                rl_one.setPaySelect(false)
                rl_two.setPaySelect(true)
            }
            Analytics.onEventGlobal("999317")
            selectTwoTipView.setViewVisibility(false)
        }
    }

    /**
     * New-user success hides the banner. If NewUserHelper still holds 3, the value onResume
     * stores, it shows the result dialog and refreshes the balance; otherwise it closes. The
     * refresh action reloads pay data.
     */
    override fun onReceive(
        action: String?,
        type: Int,
        bundle: Bundle?
    ) {
        super.onReceive(
            action, type,
            bundle
        )
        when (action) {
            "action_new_user_pay_success_event" -> {
                bgaBanner.updateVisibility(false)
                if (NewUserHelper.getFromPage() == 3) {
                    val newUserPaySuccessBean = bundle?.getSerializable(
                        "new_user_pay_result_data"
                    ) as? NewUserPaySuccessBean
                    newUserPaySuccessBean?.let {
                        NewUserPayResultDialog(this, it, null).show()
                    }
                    notifyUserInfo()
                } else {
                    finish()
                }
            }
            "action_colose_tranclucent_pay_activity" -> ActivityUtils.finishActivitySafely(
                this
            )
            "action_recharge_success_to_refresh" -> {
                getPayData()
            }
            else -> {
            }
        }
    }

    /**
     * Marks this screen as the current page, then polls orders from web payments. isNoCallBackPay
     * polls once; isAlwaysCheck polls on every resume from a zero count. Both need an order id and
     * a logged-in user.
     */
    override fun onResume() {
        super.onResume()
        NewUserHelper.setFromPage(3)
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isNoCallBackPay) {
            isNoCallBackPay = false
            checkOrderThird()
        }
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isAlwaysCheck) {
            payUtil.checkCount = 0 //从开始次数查询
            checkOrderThird()
        }
    }

    /**
     * Fetches marketing tips for the amount and keeps the ali consult for a later 155 order.
     * rl_one shows the operation_tip of a channel named 支付宝, and with several matches the last
     * non-empty one stays. Failures change nothing.
     */
    fun setTips(amount: Int) {
        OrderPayment.fetchMarketingTips(amount, object : OrderPayment.MarketingTipsListener {
            override fun onTipsLoaded(result: MarketingConsulTipsBean?) {
                if (result != null && result.data?.ali != null) {
                    ali = result.data?.ali
                    if (ali != null && ali?.channel_info_list != null) {
                        ali?.channel_info_list?.forEach { channelInfo ->
                            channelInfo?.let {
                                if (TextUtils.equals(it.channel_name, "支付宝")) {
                                    if (!TextUtils.isEmpty(it.operation_tip)) {
                                        rl_one?.setTips(it.operation_tip)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun failure() {

            }
        })
    }

}
