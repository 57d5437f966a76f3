/*
 * Runs the discount-card purchase screen. It reads the original price, the discounted price and a
 * card id from the launching intent, lets the user pick one of three payment tiles, asks the
 * server for an order, and then starts payment by the type the server sends back. Payment goes one
 * of three ways: the Alipay SDK on a worker thread, WxPayHelper with a JSON params object, or an
 * off-screen WebView that follows a payment URL and hands app-scheme links to other apps. Outcomes
 * reach the main thread as mHandler messages 2, 7, 23 and 10001. OrderPayment then polls the order
 * state after a reported success, or in onResume while a WebView payment is pending. getOrderdate
 * writes orderId, realChargeType, param, wxJsonObj and payinfo, and initiationOfPayments reads
 * them, so a retry from showCancel replays the same order.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alipay.sdk.app.PayTask
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.PayResult
import com.ixvavel.sixninexiu.bean.PayTypeShowBean
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked

import app.core.AppGlobals
import app.push.JsonUtils
import app.config.WechatSdkConfig
import app.data.Analytics
import app.event.EventManager
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.DensityUtil3
import app.util.Logger
import app.util.ToastUtils3
import payment.alipay.DialogUtils
import payment.alipay.OrderPayment
import payment.alipay.PayResultChecker
import payment.alipay.WxPayHelper

import app.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_discountcard.*

import org.json.JSONException
import org.json.JSONObject

class ZhifuDiscountActivity : BaseActivity(), View.OnClickListener {
    /**
     * Original price from the "agoMoney" extra, or 0 if the extra is absent. initView shows it
     * struck through and multiplies it by 1000 for the coin amount: 30 shows "30000九币".
     */
    private var agoMoney = 0

    /**
     * Discounted price from the "relustMoney" extra. It is shown on the buy button and is sent as
     * the coin argument when the order is created.
     */
    internal var relustMoney = 0

    /**
     * Card id from the "id" extra. getOrderdate converts it with !! and toInt, so it must be
     * present and numeric. Otherwise the call throws, and the buy click's catch ends the click
     * with no message.
     */
    private var chargeRid: String? = null
    /**
     * Holds the first formatted balance seen while the user has no phone and isCharge is 0.
     * getUserMoney compares later balances against it.
     */
    private var balance: String? = null
    /**
     * Set to true when the user retries from the payment error dialog. mWXPayCallBack.onSuccess
     * then reports the award status instead of opening the recharge dialog.
     */
    internal var isPayAgain: Boolean = false
    internal var mDialog // 充值等待的加载对话框
            : Dialog? = null
    /**
     * Created in onCreate before anything can poll. It drives both polling loops, and is stopped
     * by checkOrderSuccess and onDestroy.
     */
    private var payUtil: OrderPayment? = null
    internal var orderId: String? = null
    /**
     * The type the server actually assigned to the order. If the response has no "type", it falls
     * back to the requested type. initiationOfPayments switches on this value.
     */
    var realChargeType: Int? = -1
    /**
     * The type requested from the server. The payment tiles set it, and getOrderdate sends it.
     */
    internal var chargeType: Int = 0

    /**
     * Argument for PayTask.payV2. It holds the order's "sign" for types 110 and 996, and "transid"
     * for every other type.
     */
    private var param: String? = null
    /**
     * The order's "params" object, handed to WxPayHelper. It is null when the response has none.
     */
    var wxJsonObj: JSONObject? = null
    /**
     * The order's "url", loaded into pay_webview. optString makes it "" rather than null when the
     * field is missing.
     */
    var payinfo: String? = null
    private var pay_webview: WebView? = null
    private var isUPPay = false
    /**
     * Set when a WebView payment starts with any type other than 600 or 601. onResume clears it on
     * the next return, so it triggers exactly one short poll.
     */
    private var isNoCallBackPay: Boolean = false
    /**
     * Set for types 600 and 601. onResume never clears it, so every return to the screen resets
     * checkCount and polls again. The URL handler and kuaiFuWXPay clear it when no payment can
     * start.
     */
    private var isAlwaysCheck: Boolean = false //充值后一直查询订单，不删除handle里任务

    /**
     * getOrderdate sets it back to true for each new order. The first app-scheme URL clears it, so
     * only one external app is launched per order.
     */
    private var isClikcPayBtn: Boolean = true //防止重复拉起支付

    override fun getActStatisticsTag(): String {
        return ZhifuDiscountActivity::class.java.simpleName
    }

    override fun setContentView() {
        setContentView(R.layout.activity_discountcard)
    }

    /**
     * Left empty. onCreate calls StatusBarUtil.setTransparentStatusBar itself.
     */
    override fun setStatusBar() {

    }

    /**
     * 支付宝支付
     */
    private fun aliPayTask() {

        // payV2 blocks until the SDK returns, so it runs here on a new thread. The raw result map
        // goes to mHandler as what=2 and is parsed on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@ZhifuDiscountActivity)
            val result = alipay.payV2(param, true)
            val msg = Message()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 本地订单查询
     */
    internal fun checkOrder() {
        // The dialog stays up until a poll result dismisses it.
        mDialog = AppUtils.createLoadingDialog(this, "正在充值……", true)
        mDialog?.show()
        if (payUtil != null) {
            // Each tick asks the server about orderId. A confirmed order dismisses the dialog and
            // goes on to checkOrderSuccess. Both failure paths post 7, which shows the failure
            // toast.
            payUtil?.startPeriodicCheck(object : OrderPayment.OrderRequest {
                override fun checkOrder() {
                    OrderPayment.checkPayResult(
                            orderId,
                            AppGlobals.currentUser,
                            object : OrderPayment.PaymentCheckListener {
                                override fun success(firstchargeType: Int, dpaycount: Int) {
                                    mDialog?.dismiss()
                                    checkOrderSuccess(firstchargeType)
                                }

                                override fun failure() {
                                    mDialog?.dismiss()
                                    mHandler.sendEmptyMessage(7)
                                }
                            })
                }

                override fun failure() {
                    mDialog?.dismiss()
                    mHandler.sendEmptyMessage(7)
                }
            }, 5000, 1000, 20, mHandler)
        }
    }

    /**
     * Posts 10001 so the success toast and dialog cancel run on the main thread. It then
     * broadcasts "action_refersh", fetches fresh user data, and stops polling so no further ticks
     * arrive.
     */
    internal fun checkOrderSuccess(firstchargeType: Int) {
        val msd = mHandler.obtainMessage()
        msd.what = 10001
        msd.arg1 = firstchargeType
        mHandler.sendMessage(msd)
        //通知刷新账户余额
        EventManager.getInstance().sendAction("action_refersh")
        notifyUserInfo()
        if (payUtil != null) {
            payUtil?.stopCheck()
        }
    }

    /**
     * Same polling as checkOrder, but failures post 23. That message tells the user funds may
     * arrive later, rather than reporting a failure. onResume uses this for payments handed off
     * from the WebView.
     */
    private fun checkOrderThird() {
        mDialog = AppUtils.createLoadingDialog(this, "正在查询充值状态……", true)
        mDialog?.show()
        if (payUtil != null) {
            payUtil?.startPeriodicCheck(object : OrderPayment.OrderRequest {
                override fun checkOrder() {
                    OrderPayment.checkPayResult(
                            orderId,
                            AppGlobals.currentUser,
                            object : OrderPayment.PaymentCheckListener {
                                override fun success(firstchargeType: Int, dpaycount: Int) {
                                    mDialog?.dismiss()
                                    checkOrderSuccess(firstchargeType)
                                }

                                override fun failure() {
                                    mDialog?.dismiss()
                                    mHandler.sendEmptyMessage(23)
                                }
                            })
                }

                override fun failure() {
                    mDialog?.dismiss()
                    mHandler.sendEmptyMessage(23)
                }
            }, 1000, 1000, 5, mHandler)
        }

    }

    /**
     * A missing "appid" is reported through the callback as error code 2, so it takes the same
     * showCancel path as an error from the helper itself. The helper is initialised with the appid
     * before pay is called.
     */
    private fun doPayWeixinTask(json: JSONObject) {
        val webchat_AppId = json.optString("appid")
        if (TextUtils.isEmpty(webchat_AppId)) {
            mWXPayCallBack.onError(2)
            return
        }
        WxPayHelper.init(this, webchat_AppId)
        val mCm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mActiveNetwork = mCm.activeNetworkInfo
        // With no connected active network, payment is not started and no callback fires. The user
        // only gets a dialog offering the wireless settings screen.
        if (null != mActiveNetwork && mActiveNetwork.isConnected) {
            WxPayHelper.getInstance().pay(json, mWXPayCallBack)
        } else {
            @SuppressLint("RestrictedApi") val builder = AlertDialog.Builder(
                    this,
                    R.style.CustomBgTransparentDialog
            )
            builder.setIcon(R.drawable.logo)
            builder.setTitle("网络状态")
            builder.setMessage("没有可用网络,是否进入设置面板")
            builder.setPositiveButton(
                    "是"
            ) { _, _ -> startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
            builder.setNegativeButton(
                    "否"
            ) { _, _ -> ToastUtils3.showErrorToast(this@ZhifuDiscountActivity, "联网失败") }
            val dlg = builder.create()
            dlg.show()
        }

    }

    /**
     * Errors and cancels both go through showCancel, which queries the server before deciding what
     * to show. The toast blocks below run only from queryCancelOrders' second callback. When the
     * first callback fires, an error dialog with a retry option appears instead.
     */
    private val mWXPayCallBack = object : WxPayHelper.WxPayCallback {

        override fun onError(error_code: Int) {
            showCancel {
                // Only codes 1 to 3 have a message. Any other code shows nothing.
                when (error_code) {
                    1 -> ToastUtils3.showWarnToast(
                            this@ZhifuDiscountActivity,
                            "未安装微信或微信版本过低"
                    )
                    2 -> ToastUtils3.showWarnToast(
                            this@ZhifuDiscountActivity,
                            "参数错误"
                    )
                    3 -> ToastUtils3.showWarnToast(
                            this@ZhifuDiscountActivity,
                            "支付失败"
                    )
                }
            }

        }

        override fun onCancel() {
            showCancel {
                ToastUtils3.showWarnToast(this@ZhifuDiscountActivity, "支付取消")
            }
        }

        // Marks the app as charged and starts polling for the order. It then either reports the
        // award status (on a retry) or opens the recharge dialog with the order id, amount, type
        // and current time.
        override fun onSuccess() {
            ZalvoTiaApplication.setCharged(true)
            checkOrder()
            if (isPayAgain) {
                //上报充值状态
                PayRechargeDialogManager.instance.reportAwardStatus(orderId, true, DensityUtil3.currentDateTime())
            } else {
                PayRechargeDialogManager.instance.showPayRechargeDialog(
                        orderId, relustMoney.toString(), chargeType.toString(),
                        DensityUtil3.currentDateTime(), true, this@ZhifuDiscountActivity
                )
            }
        }
    }

    fun checkWxInstalled(): Boolean {
        val uri = Uri.parse("weixin://wap/pay?")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(AppGlobals.appContext.getPackageManager()) != null
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the activity. Every branch runs inside the outer try, and exceptions are only
     * logged.
     */
    @SuppressLint("HandlerLeak")
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {

                when (msg.what) {
                    10001 -> {
                        if (mDialog?.isShowing!!) {
                            mDialog?.cancel()
                        }
                        ZalvoTiaApplication.setRechargeWaiting(false)
                        AppUtils.showToast("充值成功！已经到账。")
                    }
                    7 -> {
                        if (mDialog?.isShowing!!) {
                            mDialog?.cancel()
                        }
                        AppUtils.showToast("充值失败,请检查网络后重试！")
                    }
                    23 -> ToastUtils3.showToast(
                            AppGlobals.appContext,
                            "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!"
                    )

                    // Handles the map posted by aliPayTask. A verify result of 1 shows the
                    // sign-check failure alert; any other result falls through to the resultStatus
                    // check.
                    2 -> {
                        if (msg.obj == null) {
                            DialogUtils.showAlert(
                                    this@ZhifuDiscountActivity,
                                    "提示",
                                    "支付失败，返回消息为空",
                                    R.drawable.infoicon
                            )
                        } else {
                            try {
                                // Generic types are erased, so this cast only checks that obj is a
                                // Map. A non-map object throws, and the outer catch shows the
                                // "强转错误" alert with the object's text.
                                val payResult = PayResult(msg.obj as Map<String?, String?>)
                                try {
                                    val pcheck = PayResultChecker(payResult.toString())
                                    val pcheckResult = pcheck.verify()
                                    if (pcheckResult == 1) {
                                        DialogUtils.showAlert(this@ZhifuDiscountActivity, "提示",
                                                resources.getString(R.string.check_sign_failed),
                                                android.R.drawable.ic_dialog_alert)
                                    } else {
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(payResult.resultStatus, "9000")) {
                                            ZalvoTiaApplication.setCharged(true)
                                            checkOrder()
                                        } else {
                                            DialogUtils.showAlert(this@ZhifuDiscountActivity, "提示", "支付失败.", R.drawable.infoicon)
                                        }

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    DialogUtils.showAlert(
                                            this@ZhifuDiscountActivity,
                                            "提示",
                                            payResult.toString(),
                                            R.drawable.infoicon
                                    )
                                }
                            } catch (e: Exception) {
                                DialogUtils.showAlert(
                                        this@ZhifuDiscountActivity,
                                        "提示",
                                        "支付失败，强转错误" + msg.obj,
                                        R.drawable.infoicon
                                )
                            }
                        }

                    }
                    else -> {
                    }
                }
                super.handleMessage(msg)
            } catch (e: Exception) {
                Logger.logPrint("e", "" + e.message)
            }
        }
    }

    /**
     * Both blocks need a non-empty orderId and a logged-in user. The flags are set just before an
     * external app is launched, so this is where the screen learns that the user came back and
     * starts checking the order.
     */
    override fun onResume() {
        isUPPay = false
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null) {
            if (isNoCallBackPay) {
                isNoCallBackPay = false
                // 检查订单信息
                checkOrderThird()
            }
        }

        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null) {
            if (isAlwaysCheck) {
                // The attempt counter is reset so each return starts a full short poll.
                payUtil?.checkCount = 0
                // 检查订单信息
                checkOrderThird()
            }
        }
        // Runs on every resume, whether or not an order is pending, so the balance line is always
        // redrawn.
        getUserMoney()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        Analytics.onEventGlobal("95008")
        super.onCreate(savedInstanceState)

        agoMoney = intent.getIntExtra("agoMoney",0)
        relustMoney = intent.getIntExtra("relustMoney",0)

        chargeRid = intent.getStringExtra("id")

        // Created before initKuaiFuPay and the click listeners, so any later poll call finds it in
        // place.
        payUtil = OrderPayment()

        initKuaiFuPay()

        // Asynchronous. Its result only updates WechatSdkConfig and preferences for later use.
        getRoomSystemMessage()
        initView()
        setOnClick()
        StatusBarUtil.setTransparentStatusBar(this)
    }

    /**
     * Drops every queued message and posted runnable on mHandler, so pending toasts or results do
     * not run after the user leaves.
     */
    private fun releaseData() {
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        releaseData()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Polling stops first so no new ticks are queued, then the handler queue is cleared and
        // the WebView is destroyed.
        payUtil?.stopCheck()
        releaseData()
        pay_webview?.destroy()
        pay_webview = null
        super.onDestroy()
    }


    override fun onClick(v: View?) {
        // One shared guard drops rapid repeat taps on all five buttons.
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        when(v?.id) {
            R.id.disount_iv_wx ->{
                val wxPayType = WechatSdkConfig.wxPayType
                if (wxPayType != 0) {
                    chargeType = wxPayType
                } else {
                    chargeType = 126
                }
                chargeType = 153
                // Each tile shows its own check mark and hides the other two, so exactly one mark
                // is visible.
                pay_checked_1.visibility = View.VISIBLE
                pay_checked_2.visibility = View.GONE
                pay_checked_3.visibility = View.GONE
            }

            R.id.disount_iv_zf ->{
                val aliPayType = WechatSdkConfig.aliPayType
                if (aliPayType != 0) {
                    chargeType = aliPayType
                } else {
                    chargeType = 110
                }
                chargeType = 155
                pay_checked_1.visibility = View.GONE
                pay_checked_2.visibility = View.VISIBLE
                pay_checked_3.visibility = View.GONE
            }

            R.id.disount_iv_yl ->{
                // isRapidClick2 gates only the event. The type and the check marks switch
                // on every click.
                if (!AppUtils.isRapidClick2()) {
                    Analytics.onEventGlobal("95103")
                }
                chargeType = 163
                pay_checked_1.visibility = View.GONE
                pay_checked_2.visibility = View.GONE
                pay_checked_3.visibility = View.VISIBLE
            }
            // Orders the discounted amount with the currently selected chargeType. Any exception
            // thrown while creating the order ends the click silently.
            R.id.disount_btn_buy ->{//确认充值
                try {
                    getOrderdate(relustMoney.toString(),chargeType)
                } catch (e: Exception) {
                    return
                }
            }
            R.id.left_btn ->{//返回
                // Clears the handler queue the same way onBackPressed does.
                releaseData()
                finish()
            }
            else ->{

            }
        }
    }

    fun notifyUserInfo() {
        // On code "200", money, tokencoin and wealthlevel are copied from "data" into the current
        // user. optInt turns missing fields into 0. The cache is then refreshed and the balance
        // line redrawn.
        OrderPayment.fetchUserInfo(
                AppGlobals.currentUser,
                object : OrderPayment.UserInfoListener {
                    override fun success(result: String?) {
                        if (result != null) {
                            try {
                                val root = JSONObject(result)
                                val code = root.optString("code")
                                if ("200" == code) {
                                    val dataJson = root.optJSONObject("data")
                                    // 更新本地金币信息
                                    AppGlobals.currentUser!!.money = dataJson.optInt("money").toLong()
                                    AppGlobals.currentUser!!.tokencoin = dataJson.optInt("tokencoin").toLong()
                                    AppGlobals.currentUser!!.wealthlevel = dataJson.optInt("wealthlevel")
                                    ZalvoTiaApplication.getInstance().refreshUserCache()
                                    getUserMoney()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun failure() {
                        AppUtils.showToast("更新金币信息失败！ 请重新登录")
                    }
                })
    }

    fun parseScheme(url: String): Boolean {
        return (url.contains("platformapi/startapp")
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && url.contains("platformapi")
                && url.contains("startapp"))
    }

    fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager())
        return componentName != null
    }

    fun initKuaiFuPay() {
        // The WebView is built in code and is not added to any layout in this class. It only
        // follows the payment URL's redirects until one reaches an app scheme.
        pay_webview = WebView(this)
        pay_webview?.visibility = View.VISIBLE
        val webSettings = pay_webview?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.setAllowFileAccess(true)
        webSettings?.builtInZoomControls = true
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.domStorageEnabled = true//支持HTML5网站
        webSettings?.setGeolocationEnabled(true) // 启用地理定位

        pay_webview?.webViewClient = object : CustomWebClient(this, false) {
            // Hides the loading dialog once each page finishes, unless the activity is already
            // finishing.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (!isFinishing) {
                    mDialog?.dismiss()
                }
                super.onPageFinished(view, url)
            }

            // After getOrderdate, mDialog already holds that method's dialog, so that dialog is
            // shown again. A new "正在启动微信..." dialog is created only when mDialog is still null.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Logger.logTagged("KuaiFu", "onPageStarted url:$url")
                if (mDialog == null) {
                    mDialog = AppUtils.createLoadingDialog(this@ZhifuDiscountActivity, "正在启动微信...", true)
                    mDialog?.show()
                } else if (!isFinishing && mDialog != null && !mDialog?.isShowing!!) {
                    mDialog?.show()
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.logTagged("KuaiFu", "支付 url:$url")
                if (url != null) {
                    // Two spellings of the alipays path are listed because startsWith is
                    // case-sensitive.
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?") || url.startsWith("weixin://dl/business/?") || url.startsWith("alipays://platformapi/startapp?")) {
                        // A second app-scheme URL in the same order returns false, so the WebView
                        // handles it instead of launching an app again.
                        if (!isClikcPayBtn) {
                            return false;
                        } else {
                            isClikcPayBtn = false;
                        }
                        if (url.startsWith("alipays://platformapi/startApp?") || url.startsWith("alipays://platformapi/startapp?")) {
                            if (!checkAliPayInstalled()) {
                                // Both poll flags are cleared, so onResume does not start checking
                                // an order that was never paid.
                                isNoCallBackPay = false
                                isAlwaysCheck = false
                                ToastUtils3.showToast(AppGlobals.appContext, "支付失败!支付宝未安装!")
                                return true
                            }
                        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business/?")) {
                            if (!checkWxInstalled()) {
                                isNoCallBackPay = false
                                isAlwaysCheck = false
                                ToastUtils3.showToast(AppGlobals.appContext, "支付失败!微信未安装!")
                                return true
                            }
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // Returning true stops the WebView from loading the scheme URL itself.
                        startActivity(intent)
                        return true
                    } else if (parseScheme(url)) {
                        try {
                            // The URL is parsed as an intent URI. BROWSABLE plus a null component
                            // and selector limit the launch to activities that accept browser
                            // links, not a component named inside the URL.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true
                        } catch (e: Exception) {
                            // A parse or launch failure is only logged, and the URL then goes to
                            // the base client below.
                            e.printStackTrace()
                        }

                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return false// 返回为true ，则所有的页面跳转由应用内接管，都不用WebView加载
            }


        }
    }

    /**
     * 获取余额
     */
    private fun getUserMoney() {
        if (AppGlobals.currentUser != null) {
            // Balances from 10000 to 100000000 are divided by 10000 for formatWan: 25000 passes
            // 2.5. Larger balances are divided by 100000000 for formatYi: 300000000 passes 3.0.
            // Smaller balances print as they are: 9999 stays "9999". Exactly 100000000 takes the
            // first branch as 10000.0.
            val money = if (AppGlobals.currentUser!!.money >= 10000 && AppGlobals.currentUser!!.money <= 100000000) {
                (AppGlobals.currentUser?.money?.div(10000.0)?.let { AppUtils.formatWan(it) }).toString()
            } else if (AppGlobals.currentUser?.money!! > 100000000) {
                (AppGlobals.currentUser?.money?.div(100000000.0)?.let { AppUtils.formatYi(it) }).toString()
            } else {
                AppGlobals.currentUser?.money.toString()
            }

            // Applies only to users with no phone. The first call stores the balance text if
            // isCharge is 0. Any later call whose text differs, for example "500" then "1500"
            // after a recharge, shows the bind-phone dialog. If isCharge is not 0 on the first
            // call, balance stays empty and this dialog never appears from here.
            if (TextUtils.isEmpty(AppGlobals.currentUser?.phone)) {
                if (TextUtils.isEmpty(balance) && AppGlobals.currentUser?.isCharge == 0) {
                    balance = money
                } else if (!TextUtils.isEmpty(balance) && balance != money) {
                    AppUtils.showBindPhoneDialog(this,null,null)
                }
            }
            disount_tv_balance.setText("九币余额：" + money)
        }
    }

    /**
     * 获取orderId chargetype transid sign wxJsonObj
     */
    private fun getOrderdate(coin: String?, Paytype: Int?) {
        // Re-arms the one-launch guard for the new order's WebView redirects.
        isClikcPayBtn = true;
        mDialog = AppUtils.createLoadingDialog(this, "请稍候...", true)

        mDialog?.show()
        // chargeType is a non-null Int, so the type string is always numeric here.
        OrderPayment.createDiscountOrder(
                coin,
                Paytype?.toString() + "",
                AppGlobals.currentUser,
                chargeRid!!.toInt(),
                applicationContext,
                object : OrderPayment.CreateOrderListener {
                    override fun success(result: String?) {
                        // Results that arrive after the activity starts finishing are ignored, and
                        // the dialog is not touched.
                        if (isFinishing) {
                            return
                        }
                        mDialog?.dismiss()
                        if (result != null) {
                            try {
                                val jsonObj = JSONObject(result)
                                val code = jsonObj.optString("code")
                                val message = jsonObj.optString("message")
                                if ("200" == code) {
                                    // A missing "data" becomes an empty object. orderId then reads
                                    // "" and realChargeType falls back to the requested type.
                                    val jsonData = jsonObj.optJSONObject("data") ?: JSONObject()
                                    orderId = jsonData.optString("orderid")
                                    //实际的充值方式类型
                                    realChargeType = jsonData.optInt("type", -1)
                                    // -1 is the optInt default, which means the field was absent.
                                    // For example, a request for 153 with no "type" stays 153 and
                                    // goes down the WebView path.
                                    if (realChargeType == -1)
                                        realChargeType = Paytype
                                    Logger.logVerbose("pay type  = " + realChargeType)
                                    if (realChargeType == 110
                                            || realChargeType == 996) {
                                        param = jsonData.optString("sign")
                                    } else {
                                        param = jsonData.optString("transid")
                                    }
                                    wxJsonObj = jsonData.optJSONObject("params")
                                    payinfo = jsonData.optString("url")
                                    initiationOfPayments()
                                } else if ("4001" == code) {
                                    AppUtils.showToast("第三方生成订单失败")
                                } else if (("9002" == code) || ("9003" == code)) {
                                    // Codes 9002 and 9003 open the identity dialog with the
                                    // server's code and message. Other unknown codes show the
                                    // server message as a toast.
                                    AccountIdentityDialog.showDialog(this@ZhifuDiscountActivity, code, message)
                                } else {
                                    AppUtils.showToast(message)
                                }
                            } catch (e: JSONException) {
                                // Parse errors are only logged. The dialog has already been
                                // dismissed above.
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun failure() {
                        if (isFinishing) {
                            return
                        }
                        mDialog?.dismiss()
                        AppUtils.showToast("服务器连接超时，请重试")
                    }
                })
    }

    /**
     * 按实际充值方式发起支付
     */
    internal fun initiationOfPayments() {
        when (realChargeType) {
            110, 996 -> {
                aliPayTask()
            }
            181, 997, 126 -> {
                // If the order had no "params" object, nothing happens and no callback fires.
                if (wxJsonObj != null) {
                    doPayWeixinTask(wxJsonObj!!)
                }
            }
            178, 179, 146, 153, 155, 145, 600, 601 -> {
                if (payinfo != null) {
                    kuaiFuWXPay(payinfo!!, realChargeType)
                }
            }
        }
    }

    /**
     * Sets exactly one poll flag before loading, so onResume knows how to check the order when the
     * user returns from the external app.
     */
    private fun kuaiFuWXPay(payinfo: String, realChargeType: Int?) {
        val header = HashMap <String, String>()

        if (realChargeType == 600 || realChargeType == 601){
            isAlwaysCheck = true
        }else{
            isNoCallBackPay = true
        }
        // pay_webview is null only after onDestroy, so this rebuilds it in that case.
        if (pay_webview == null) {
            initKuaiFuPay()
        }
        // An empty URL clears both flags set above, so no poll runs for an order that never
        // started.
        if (TextUtils.isEmpty(payinfo)) {
            isNoCallBackPay = false
            isAlwaysCheck = false
            ToastUtils3.showWarnToast(this, "支付参数错误，请重新下单")
            return
        }
        when (realChargeType) {

            153 -> {
                header.put("Referer", "https://v.xiaodutv.com")
                // isUrlBlocked decides whether the URL is loaded. If it is blocked, the screen
                // closes itself after 3 seconds unless it is already finishing or destroyed. Types
                // 153 and 179 send a Referer header; the other branches load the URL without one.
                if (!isUrlBlocked(payinfo))pay_webview?.loadUrl(payinfo, header)
                else pay_webview?.postDelayed({
                    if (!this.isFinishing && !this.isDestroyed) this.finish()
                }, 3_000)
            }
            179 -> {
                header.put("Referer", "https://www.feihuo.com")
                if (!isUrlBlocked(payinfo)) pay_webview?.loadUrl(payinfo, header)
                else pay_webview?.postDelayed({
                    if (!this.isFinishing && !this.isDestroyed) this.finish()
                }, 3_000)
            }
            146 -> {
                if (!isUrlBlocked(payinfo)) pay_webview?.loadUrl(payinfo)
                else pay_webview?.postDelayed({
                    if (!this.isFinishing && !this.isDestroyed) this.finish()
                }, 3_000)
            }
            else -> {
                if (!isUrlBlocked(payinfo)) pay_webview?.loadUrl(payinfo)
                else pay_webview?.postDelayed({
                    if (!this.isFinishing && !this.isDestroyed) this.finish()
                }, 3_000)
            }
        }
    }

    private fun initView() {
        // The title view's id comes from the com.therouter R class, not from this app's R.
        findViewById<TextView>(com.therouter.R.id.title).setText("折扣卡充值")
        StatusBarUtil.setTitleBarPadding(this, disount_title)
        val layoutParams = right_tv.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        right_tv.layoutParams = layoutParams
        right_tv.text = "账单"
        right_tv.setTextColor(ContextCompat.getColor(this, R.color.red))
        right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener {
            if (AppUtils.isRapidClick2()){
                return@setOnClickListener
            }
            val intent = Intent(this@ZhifuDiscountActivity, AdvertiseActivity::class.java)
            intent.putExtra("url", "https://www.showlive.example/mobileapp/mobile_bill")
            intent.putExtra("title", "我的账单")
            intent.putExtra("desc", "我的账单")
            intent.putExtra("noShare", true)
            startActivity(intent)
        }
        disount_tv_rechargeaccount.setText("充值账户：" + AppGlobals.currentUser?.nickname)
        disount_tv_rechargeresult.setText((agoMoney * 1000).toString() + "九币")
        disount_tv_agomoney.setText("原价" + agoMoney + "元")
        disount_tv_resultmoney.setText("折后${relustMoney}元")
        // Assigning flags replaces every paint flag with strike-through, which also clears
        // anti-aliasing. The next line turns anti-aliasing back on.
        disount_tv_agomoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        disount_tv_agomoney.paint.isAntiAlias = true
        pay_checked_1.visibility = View.VISIBLE
        pay_checked_2.visibility = View.GONE
        pay_checked_3.visibility = View.GONE
        // 客服QQ号可点击并标红
        var builder: SpannableStringBuilder? = SpannableStringBuilder()
        builder?.append("支付遇到问题 请联系官方客服 QQ:1234567890")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtils.openQqChat(this@ZhifuDiscountActivity, "1234567890")
            }
        }
        // Characters 18 to 27 are the ten digits after "QQ:", and the end index 28 is exclusive.
        // Both spans must cover that same range.
        builder?.setSpan(clickableSpan, 18, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        disount_tv_fitstrecharge.setText(builder)
        builder?.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F4E")),
                18,
                28,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The text is set again so
        // the colour span added after the first setText is shown.
        disount_tv_fitstrecharge.movementMethod = LinkMovementMethod.getInstance()
        disount_tv_fitstrecharge.text = builder

        val wxPayType = WechatSdkConfig.wxPayType
        if (wxPayType != 0) {
            chargeType = wxPayType
        } else {
            chargeType = 126
        }
        chargeType = 153
        // The button label shows the discounted price, the same amount the order uses.
        disount_btn_buy.setText("确认充值 ¥$relustMoney")
    }

    private fun setOnClick() {
        // All five views share the onClick dispatcher above and its fast-double-click guard.
        left_btn.setOnClickListener(this)
        disount_iv_wx.setOnClickListener(this)
        disount_iv_zf.setOnClickListener(this)
        disount_iv_yl.setOnClickListener(this)
        disount_btn_buy.setOnClickListener(this)
    }

    private fun getRoomSystemMessage() {
        val httpClient = HttpClient.getInstance()
        val requestParams = NSRequestParams()
        requestParams.put("channel", AppGlobals.channel)
        // Asks for the app config of this channel. The result only updates shared settings and
        // does not change this screen's selected type.
        httpClient.get4("https://api.showlive.example/v2/common/appConf", requestParams, object : JsonResponseHandler<RoomSystemMsgResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                TODO("Not yet implemented")
            }
            override fun onSuccess(i: Int, s: String?, msg: String?, response: RoomSystemMsgResultInfo?) {
                if (response != null) {
                    // Copies the server's ali_pay and wx_pay types into WechatSdkConfig when
                    // payType is present.
                    if (response!!.data != null && response!!.data!!.payType != null) {
                        WechatSdkConfig.aliPayType = response!!.data!!.payType!!.ali_pay
                        WechatSdkConfig.wxPayType = response!!.data!!.payType!!.wx_pay
                    }

                    if (response!!.data != null && response!!.data!!.payTypeShow != null && response!!.data!!.payTypeShow.size > 0) {
                        try {
                            // Stores the whole payTypeShow list as JSON. Serialisation or storage
                            // errors are ignored, and the fields below are still updated.
                            AppCnfSpHelper.getInstance().setPayTypeShow(JsonUtils.toJson2(response!!.data!!.payTypeShow))
                        } catch (e: Exception) {
                        }
                        val firstShowBean = response!!.data!!.payTypeShow[0] as PayTypeShowBean
                        if (firstShowBean != null) {
                            WechatSdkConfig.firstPayType = firstShowBean.type
                            WechatSdkConfig.firstRightSrc = firstShowBean.rightsrc
                            // Without a second entry, secondPayType becomes 1 when the first type
                            // is 0, and 0 otherwise. A second entry overrides this just below.
                            if (WechatSdkConfig.firstPayType == 0) {
                                WechatSdkConfig.secondPayType = 1
                            } else {
                                WechatSdkConfig.secondPayType = 0
                            }
                        }
                        if (response!!.data != null && response!!.data!!.payTypeShow != null && response!!.data!!.payTypeShow.size > 1) {
                            val secondShowBean = response!!.data!!.payTypeShow[1] as PayTypeShowBean
                            if (secondShowBean != null) {
                                WechatSdkConfig.secondPayType = secondShowBean.type
                                WechatSdkConfig.secondRightSrc = secondShowBean.rightsrc
                            }
                        }
                    }
                    // Only a value of 1 sets isPlaying. Other values leave it as it was.
                    if (response!!.data != null && response!!.data!!.showwwj == 1) {
                        ZalvoTiaApplication.isPlaying = true
                    }

                }

            }
        })
    }


    /**
     * Looks up orderId ("" when null) with the server. In the first callback, a non-empty
     * send_type reports the event as "9coin" for "coin" and "tool" otherwise. The error dialog
     * then shows, and its retry sets isPayAgain and re-runs the stored payment. In the second
     * callback, the event is reported with an empty type and the caller's error block runs.
     */
    internal fun showCancel(error: () -> Unit) {
        PayRechargeDialogManager.instance.apply {
            queryCancelOrders(orderId?:"", {
                if (it.data != null && !TextUtils.isEmpty(it.data.send_type)) {
                    reportPayEvent(orderId, relustMoney.toString(), "" + chargeType.toString(), false, if (TextUtils.equals(it.data.send_type,"coin")) "9coin" else "tool", true)
                }
                showPayErrorDialog(orderId, it, this@ZhifuDiscountActivity) {
                    isPayAgain = true
                    initiationOfPayments()
                }
            }) {
                reportPayEvent(orderId, relustMoney.toString(), chargeType.toString(), false, "", false)
                error()
            }
        }
    }
}
