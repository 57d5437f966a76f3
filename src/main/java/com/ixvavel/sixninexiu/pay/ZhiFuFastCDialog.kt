/*
 * Runs a compact recharge screen as an activity. It lists coin options in a three-column grid,
 * lets the user pick a pay channel and creates an order on the server. It then pays through the
 * Alipay SDK, the WeChat SDK or a WebView that loads a payment page. Callers enter through the
 * companion's start and show methods, which pass room and shortfall data as intent extras and may
 * store one dismiss callback in a static reference that onDestroy fires. Order polling through
 * OrderPayment ends in mHandler messages that show the outcome, refresh the balance and may close
 * the screen. Web-page payments give no callback, so onResume starts a status query when the user
 * returns.
 */
package com.ixvavel.sixninexiu.pay

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.ixvavel.sixninexiu.bean.Data
import com.ixvavel.sixninexiu.bean.MarketingConsulAliBean
import com.ixvavel.sixninexiu.bean.MarketingConsulTipsBean
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.bean.PayResult
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.PayTypeItemView
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import app.core.AppGlobals
import app.event.EventManager
import app.json.parseJson
import app.config.WechatSdkConfig
import app.data.Analytics
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.banner.AppPreferences
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.GsonUtils
import app.util.Logger
import app.util.PartyDialogState
import app.util.ToastUtils3
import payment.alipay.DialogUtils
import payment.alipay.OrderPayment
import payment.alipay.PayResultChecker
import payment.alipay.WxPayHelper
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.SoftReference
import kotlin.concurrent.thread

/**
 * The screen keeps the chosen option, pay type, order data and polling flags in mutable fields,
 * which the asynchronous network, SDK and WebView callbacks below read and write.
 */
class ZhiFuFastCDialog : BaseActivity() {

    /**
     * Fired from onDestroy when a caller stored it through one of the start methods; the
     * first-recharge banner click drops it so that closing reports nothing.
     */
    interface DismissCallback {
        fun ondismissCallback()
    }

    /**
     * Last Alipay marketing consult reply from setTips; getOrderdate reads its preConsultId and
     * channel info, and only for order type 155.
     */
    private var ali: MarketingConsulAliBean? = null

    /**
     * Order type chosen in userPayConfirm; it is also reported with payMoney to
     * PayRechargeDialogManager on WeChat success or cancel.
     */
    var chargeType = 0

    /**
     * Text from the adapter's custom-amount input; it drives only the button label and the tips
     * after the keyboard closes, and is parsed with Integer.parseInt, so it must hold digits.
     */
    private var customMoney: CharSequence? = null
    /**
     * The single progress message dialog; showOrDismissDialog dismisses the current one before
     * creating a new one.
     */
    private var dialog: Dialog? = null
    /**
     * Becomes true once getRoomSystemMessage applies the first pay-type entry; until then the
     * zhifuTypeOne and zhifuTypeTwo clicks set payType to 0.
     */
    private var isActivityOk = false
    /**
     * Set for web-page types 600 and 601; while it is set, every onResume with an order resets the
     * poll counter and queries again.
     */
    private var isAlwaysCheck = false
    /**
     * Set for the other web-page types; the next onResume with an order clears it and runs one
     * checkOrderThird.
     */
    private var isNoCallBackPay = false
    var isPayAgain = false
    var orderId: String? = null
    private var param: String? = null
    /**
     * Index into datas of the chosen option; userPayConfirm reads the amount at this index and
     * ignores the index when it is out of range.
     */
    private var payItemPosition = 0
    private var payItemType = 0
    /**
     * Amount sent when the order is created; userPayConfirm takes it from datas, and it is
     * reported on WeChat success or cancel.
     */
    var payMoney = 0
    /**
     * Holds PAY_WECHAT (0) or PAY_ALI (1); userPayConfirm maps it to an order type, and any other
     * value leaves chargeType unchanged.
     */
    var payType = 0
    /**
     * Created in code by initKuaiFuPay, reused across orders and destroyed in onDestroy.
     */
    private var pay_webview: WebView? = null
    /**
     * Payment page URL from the order reply, which kuaiFuWXPay loads.
     */
    var payinfo: String? = null
    /**
     * Referer header value from the order reply, kept only for type 179.
     */
    private var referer: String? = null
    var selectOneBt: RoundTextView? = null
    var tv_pay_one_tip: RoundTextView? = null
    var tv_pay_two_tip: RoundTextView? = null
    /**
     * The order reply's params object, handed to the WeChat SDK for types 126, 181 and 997.
     */
    var wxJsonObj: JSONObject? = null

    companion object {
        /**
         * Fraction of the screen width used as grid spacing: on a 1080-pixel screen, 1080 × 0.0125
         * = 13.5, which truncates to 13 pixels.
         */
        const val ITEM_PERCENT = 0.0125
        /**
         * The two values payType takes. A server pay type of 1 maps to PAY_ALI, and every other
         * value maps to PAY_WECHAT.
         */
        const val PAY_ALI = 1
        const val PAY_WECHAT = 0
        const val Tag = "ZhiFuFastCDialog >> "

        /**
         * Being static, it outlives the activity and is shared by every instance; the
         * SoftReference does not by itself keep the caller reachable. Each start that takes a
         * callback overwrites it, even with a null one, while start, startFromWeb,
         * startWithDiscount and startChargeGuide leave it as it is.
         */
        private var onZhiFuFastDialogDismissListener: SoftReference<DismissCallback?>? = null

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
         * screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        /**
         * With isFromWeb 1, a confirmed payment sends the web refresh and success actions and
         * closes the screen.
         */
        fun startFromWeb(context: Context, isFromWeb: Int) {
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.putExtra("isFromWeb", isFromWeb)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * rid is sent as the room id when the order is created. A disMoney other than -1 shows the
         * discount row and preselects the smallest option whose money covers it.
         */
        fun startWithRidAndDiscount(context: Context, rid: Int = 0,
                                    disMoney: Long? = -1,
                                    onZhiFuFastDialogDismissListener: DismissCallback?) {
            ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = SoftReference(onZhiFuFastDialogDismissListener)
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.putExtra("rid", rid)
            intent.putExtra("disMoney", disMoney)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun startWithDismissCallback(context: Context,
                                     onZhiFuFastDialogDismissListener: DismissCallback? = null) {
            ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = SoftReference(onZhiFuFastDialogDismissListener)
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Like startWithRidAndDiscount, but with no room id and no callback.
         */
        fun startWithDiscount(context: Context, disMoney: Long? = -1) {
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.putExtra("disMoney", disMoney)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        //充值引导
        fun startChargeGuide(context: Context, isChargeGuide: Boolean) {
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.putExtra("isChargeGuide", isChargeGuide)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same as startFromWeb with 1, plus a dismiss callback.
         */
        fun startFromWebWithCallback(context: Context,
                                     onZhiFuFastDialogDismissListener: DismissCallback? = null) {
            ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = SoftReference(onZhiFuFastDialogDismissListener)
            val intent = Intent(context, ZhiFuFastCDialog::class.java)
            intent.putExtra("isFromWeb", 1)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /*
         * The names the callers use for the starts above: with only a context it opens the plain
         * recharge dialog; with a dismiss callback it reports the close; with a room id and the
         * missing amount it opens for that shortfall. A null context opens nothing.
         */
        fun show(context: Context?) {
            start(context ?: return)
        }

        fun show(context: Context?, isFromWeb: Int) {
            startFromWeb(context ?: return, isFromWeb)
        }

        fun show(context: Context?, onZhiFuFastDialogDismissListener: DismissCallback?) {
            startWithDismissCallback(context ?: return, onZhiFuFastDialogDismissListener)
        }

        fun show(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) {
            startWithRidAndDiscount(context ?: return, rid, disMoney, onZhiFuFastDialogDismissListener)
        }

        /**
         * The aliases below all forward to the matching show overload, so they share its
         * null-context handling.
         */
        fun showDialog(context: Context?) = show(context)

        fun showDialog(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) =
            show(context, rid, disMoney, onZhiFuFastDialogDismissListener)

        fun showPayDialog(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) =
            show(context, rid, disMoney, onZhiFuFastDialogDismissListener)

        fun showWithAmount(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) =
            show(context, rid, disMoney, onZhiFuFastDialogDismissListener)

        fun showWithDiffMoney(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) =
            show(context, rid, disMoney, onZhiFuFastDialogDismissListener)

        fun showRecharge(context: Context?) = show(context)

        fun showRechargeWithDiff(context: Context?, rid: Int, disMoney: Long, onZhiFuFastDialogDismissListener: DismissCallback?) =
            show(context, rid, disMoney, onZhiFuFastDialogDismissListener)
    }

    /**
     * Extra "num"; a value of 1 or more makes initViews create an Alipay-type order for that
     * amount automatically. The default is -1.
     */
    private val chargeNum: Int by lazy {
        intent?.getIntExtra("num", -1) ?: -1
    }

    /**
     * Room id passed to OrderPayment.createOrder; the default is 0.
     */
    private val chargeRid:Int by lazy {
        intent?.getIntExtra("rid", 0) ?: 0
    }
    /**
     * -1 means no shortfall. Any other value shows the discount row and drives chosePayItemFirst,
     * and notifyUserInfo hides the row once the balance exceeds it.
     */
    private val disMoney by lazy {
        intent?.getLongExtra("disMoney", -1) ?: -1
    }

    private val isChargeGuide by lazy {
        intent?.getBooleanExtra("isChargeGuide", false) ?: false
    }

    private val isFromWeb by lazy {
        intent?.getIntExtra("isFromWeb", 0) ?: 0
    }

    /**
     * A value of 1 adds extra analytics events on confirm and on balance refresh.
     */
    private val source by lazy {
        intent?.getIntExtra("source", 0) ?: 0
    }

    /**
     * Runs the periodic order polling. checkOrderSuccess stops it, and onResume resets its
     * checkCount for types 600 and 601.
     */
    private val payUtil = OrderPayment()

    /**
     * Screen 宽度
     */
    private val widthScreen: Int by lazy {
        resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * Options shown in the grid, refilled by setData; each option's isSelected flag marks the
     * chosen one.
     */
    private val datas = mutableListOf<Option>()
    private val adapter = ZhiFuAdapter(datas, 0)
    /**
     * Allows one payment-app launch per order: getOrderdate sets it true, the first payment-app
     * URL in the WebView sets it false, and later such URLs are left to the WebView.
     */
    private var isClikcPayBtn = true

    /**
     * Cancel and error both go through showCancel. Success marks the user as charged, starts order
     * polling and hands the order to PayRechargeDialogManager.
     */
    private val mWXPayCallBack = object : WxPayHelper.WxPayCallback {
        override fun onCancel() {
            showCancel { }
        }

        // Error code 2 also comes from doPayWeixinTask when the order reply has no appid.
        override fun onError(error_code: Int) {
            showCancel { Logger.logDebugTagged("ZhiFuFastCDialog >> ", "onError : $error_code") }
        }

        override fun onSuccess() {
            ZalvoTiaApplication.setCharged(true)
            checkOrder()
            // isPayAgain chooses between reporting an award status for the order and showing the
            // recharge dialog.
            if (isPayAgain) {
                PayRechargeDialogManager.instance.reportAwardStatus(orderId, true, CommonUtils.currentDateTime())
            } else {
                PayRechargeDialogManager.instance.showPayRechargeDialog(orderId,payMoney.toString(),chargeType.toString() ,CommonUtils.currentDateTime(),true, this@ZhiFuFastCDialog)
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object: Handler()
    {
        override fun handleMessage(msg: Message) {
            try {
                when(msg.what)
                {
                    10001 -> {
                        // For screens launched from the web, listeners are asked to refresh the
                        // web URL.
                        if(isFromWeb == 1){
                            EventManager.getInstance().sendAction("action_refresh_web_url")
                        }
                        showOrDismissDialog(false)
                        ZalvoTiaApplication.setFirstShowPayGiftTip(false)
                        ToastUtils3.showToast("充值成功！已经到账。")
                    }
                    2 -> {

                        // msg.obj is the map returned by PayTask.payV2; a null result stops here
                        // with an alert.
                        if(msg.obj == null)
                        {
                            DialogUtils.showAlert(this@ZhiFuFastCDialog, "提示", "支付失败，返回消息为空", R.drawable.infoicon)
                            return
                        }
                        try
                        {
                            // The unchecked cast throws when obj is not a map; the outer catch
                            // then shows the raw object in an alert.
                            val payResult = PayResult(msg.obj as Map<String?, String?>)
                            try
                            {
                                // When verify returns 1, a signature-check alert is shown and
                                // handling ends without polling.
                                val result = PayResultChecker(payResult.toString()).verify()
                                if (result == 1)
                                {
                                    DialogUtils.showAlert(this@ZhiFuFastCDialog, "提示",
                                        resources.getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert)
                                    return
                                }
                                // Only resultStatus 9000 marks the user as charged and starts
                                // polling the order; any other status shows a failure alert.
                                if (TextUtils.equals(payResult.resultStatus, "9000"))
                                {
                                    ZalvoTiaApplication.setCharged(true)
                                    checkOrder()
                                }
                                else
                                {
                                    DialogUtils.showAlert(this@ZhiFuFastCDialog, "提示", "支付失败.", R.drawable.infoicon)
                                }
                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                                DialogUtils.showAlert(this@ZhiFuFastCDialog, "提示", payResult.toString(), R.drawable.infoicon)
                            }
                        }
                        catch (e: Exception)
                        {
                            try
                            {
                                DialogUtils.showAlert(this@ZhiFuFastCDialog, "提示", "支付失败，强转错误" + msg.obj, R.drawable.infoicon)
                            }
                            catch (ex: Exception)
                            {
                                Logger.logDebugTagged("ZhiFuFastCDialog >> ", ex.message)
                            }
                        }
                    }
                    7 -> {
                        showOrDismissDialog(false)
                        ToastUtils3.showToast("充值失败,请检查网络后重试！")
                    }
                    23 -> {  //第三方查单是否支付状态，异常
                        ToastUtils3.showAppToast(AppGlobals.appContext, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!")
                    }
                }
            }
            catch (ex: java.lang.Exception)
            {
                Logger.logDebugTagged("ZhiFuFastCDialog >> ", ex.message)
            }
        }
    }

    /**
     * Splits spacing across the three columns by adapter position modulo 3. Column 0 gets right
     * padding, column 1 gets both sides and column 2 gets left, each widthScreen × ITEM_PERCENT
     * pixels. Positions above 2, the rows after the first, also get 13 dp of top space, which is
     * 39 pixels at density 3.
     */
    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view being removed can report -1, and -1 % 3 is -1 in Kotlin, so such a view takes
            // the else branch.
            val itemP = parent.getChildAdapterPosition(view)
            when (itemP % 3) {
                0 -> outRect.right = (widthScreen * ITEM_PERCENT).toInt()
                1 -> {
                    outRect.right = (widthScreen * ITEM_PERCENT).toInt()
                    outRect.left = (widthScreen * ITEM_PERCENT).toInt()
                }
                else -> outRect.left = (widthScreen * ITEM_PERCENT).toInt()
            }
            if (itemP > 2) outRect.top = (resources.displayMetrics.density * 13).toInt()
        }
    }

    /**
     * Order type actually used: the reply's data.type, or the requested type when the reply has
     * none. initiationOfPayments routes on it.
     */
    var realChargeType = -1

   /**
    * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and the result
    * map goes back to mHandler as message 2. param must already hold the sign stored by
    * generateOrderResult.
    */
   private fun aliPayTask() {
        Analytics.onEventGlobal("999089")
        thread {
            val alipay = PayTask(this)
            val result = alipay.payV2(param, true)
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)
        }

    }

    /**
     * Asks the package manager whether any activity handles the alipays scheme; a null component
     * means none does.
     */
    private fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val aliPayIntent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = aliPayIntent.resolveActivity(AppGlobals.appContext.packageManager)
        return componentName != null
    }

    /**
     * Shows the progress dialog and asks payUtil to poll with these numbers on mHandler. Each
     * query checks the order for the current user: success runs checkOrderSuccess with the
     * first-charge type, and both failure paths dismiss the dialog and send message 7.
     */
    private fun checkOrder() {
        showOrDismissDialog(true,"正在充值……")
        payUtil.startPeriodicCheck(object : OrderPayment.OrderRequest{
            override fun checkOrder(){
                OrderPayment.checkPayResult(orderId, AppGlobals.currentUser, object : OrderPayment.PaymentCheckListener{
                    override fun failure() {
                        showOrDismissDialog(false)
                        mHandler.sendEmptyMessage(7)
                    }

                    override fun success(firstchargeType: Int, gainNumber: Int) {
                        showOrDismissDialog(false)
                        checkOrderSuccess(firstchargeType)
                    }
                })
            }
            override fun failure() {
                showOrDismissDialog(false)
                mHandler.sendEmptyMessage(7)
            }
        }, 5 * 1000, 1000, 20, mHandler)
    }

    /**
     * 处理充值成功
     */
    private fun checkOrderSuccess(firstchargeType : Int) {

        // Steps in order: post message 10001 for the toast, refresh the balance, stop polling and
        // reload the pay config. Screens launched from the web also announce success and close.
        val message: Message = mHandler.obtainMessage()
        message.what = 10001
        message.arg1 = firstchargeType
        mHandler.sendMessage(message)

        notifyUserInfo()

        payUtil.stopCheck()

        getRoomSystemMessage()

        if(isFromWeb == 1){
            EventManager.getInstance().sendAction("action_web_pay_success")
            // finish runs only when the screen is not already finishing, since finish also sends
            // the next-URL action.
            if (!isFinishing)
                finish()
        }
    }

    /**
     * Used when the user comes back from a payment page or app that gave no callback. It polls
     * with 1000, 1000 and 5 instead of checkOrder's values, and reports failure as message 23,
     * whose toast only asks the user to wait, instead of 7.
     */
    private fun checkOrderThird() {
        showOrDismissDialog(true,"正在查询充值状态……")
        payUtil.startPeriodicCheck(object : OrderPayment.OrderRequest{
            override fun checkOrder(){
                OrderPayment.checkPayResult(orderId, AppGlobals.currentUser, object : OrderPayment.PaymentCheckListener{
                    override fun failure() {
                        showOrDismissDialog(false)
                        mHandler.sendEmptyMessage(23)
                    }

                    override fun success(firstchargeType: Int, number: Int) {
                        showOrDismissDialog(false)
                        checkOrderSuccess(firstchargeType)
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
     * 检测微信是否存在
     */
    private fun checkWxInstalled(): Boolean {
        val uri = Uri.parse("weixin://wap/pay?")
        val wxIntent = Intent(Intent.ACTION_VIEW, uri)
        // Uses the same resolveActivity test as checkAliPayInstalled, for the weixin pay scheme.
        val comp = wxIntent.resolveActivity(AppGlobals.appContext.packageManager)
        return comp != null
    }

    /**
     * 选中指定位置的充值选项
     */
    private fun chosePayItem(pos : Int){
        // Out-of-range positions are ignored, which also covers an empty list.
        if (pos !in datas.indices) return
        payItemPosition = pos
        // Every flag is cleared before one is set, so exactly one option is flagged.
        for (option in datas)  option.isSelected = false
        datas[pos].isSelected = true
        adapter.lastPosSelect = pos
        adapter.notifyDataSetChanged()
        // Fetches marketing tips for the new amount; that reply also replaces the cached ali bean
        // that getOrderdate reads.
        setTips(datas[pos].amount)
        findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm, datas[pos].amount)
        findViewById<PayTypeItemView>(R.id.rl_one).setTips(datas[pos].payTypeOneTip)
        findViewById<PayTypeItemView>(R.id.rl_two).setTips(datas[pos].payTypeTwoTip)
        setStatisticsEvent(pos)
    }

    /**
     * 根据折扣金额选中默认充值选项
     */
    private fun chosePayItemFirst(disM : Long){
        // Picks the first option whose money reaches disM and expects datas to rise in money. With
        // money 10, 50, 100, 500 and disM 80: at i=1, 80 > 50 and the next money is 100 >= 80, so
        // tempPos becomes 2, and at i=2 the loop breaks because 80 ≤ 100. A disM at or below the
        // first money keeps 0, and one above all of them reaches the last index.
        var selectP: Int

        var tempDatas : Option
        var tempPos = 0
        for (i in datas.indices) {
            tempDatas = datas[i]
            // Reaching the last index without a break selects that index.
            if (i+1 > datas.size-1) {
                tempPos = datas.size - 1
                break
            }
            if (disM.toInt() > tempDatas.money){
                if (datas[i+1].money >= disM && disM > tempDatas.money){
                    tempPos = i+1
                }
            }
            else {
                break
            }
        }
        selectP = tempPos
        // With an empty list the label is skipped and chosePayItem(0) returns at once, so nothing
        // is selected.
        if (datas.size > 0) {
            findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm, datas[selectP].amount)
        }
        chosePayItem(selectP)
    }

    private fun doPayWeixinTask(param:JSONObject) {
        Analytics.onEventGlobal("999089")
        // The order reply must carry appid; without it the flow goes to onError(2), which runs
        // showCancel.
        val appId= param.optString("appid")
        if(appId.isNullOrEmpty()){
            mWXPayCallBack.onError(2)
            return
        }
        WxPayHelper.registerApp(this, appId)
        // The SDK pay call happens only on a connected active network; otherwise a dialog offers
        // the wireless settings screen.
        val connManager = this.getSystemService(Context.CONNECTIVITY_SERVICE)
         var mNetworkInfo: NetworkInfo? = null
        if (connManager is ConnectivityManager) {
            mNetworkInfo = connManager.activeNetworkInfo
        }
        if (null != mNetworkInfo && mNetworkInfo.isConnected) {
            WxPayHelper.getInstance().pay(param, mWXPayCallBack)

        } else {
            //没有可用网络的提示
            val builder = AlertDialog.Builder(this,R.style.CustomBgTransparentDialog)
            builder.setIcon(R.drawable.logo)
            builder.setTitle("网络状态")
            builder.setMessage("没有可用网络,是否进入设置面板")
            builder.setPositiveButton("是", DialogInterface.OnClickListener
                { dialog, which -> startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) })
            builder.setNegativeButton("否") { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }

    /**
     * 生成订单
     */
    private fun generateOrderResult(type : Int, result: String) {
        // Parses the create-order reply. Code 200 stores the order id, type, pay parameters and
        // URL, then starts payment; 4001, 9002/9003 and 9004 each get their own handling, and any
        // other code shows the server message. Malformed JSON shows a failure toast.
        Logger.logDebugTagged("generateOrderResult : ", "type : "+type+" , result : "+result)
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optString("code")
            val message = jsonObject.optString("message")
            if (TextUtils.equals(code, "200")) {
                val data = jsonObject.optJSONObject("data")
                orderId = data?.optString("orderid")
                // optInt falls back to -1, and a null data also gives -1, so the requested type is
                // used when the server names none.
                realChargeType = data?.optInt("type", -1) ?: -1
                if(realChargeType == -1) {
                    realChargeType = type
                }
                if (realChargeType == 179) referer = data?.optString("referer")
                Logger.logVerbose("pay type  = $realChargeType")
                // Alipay SDK types 110 and 996 take the signed order string, and every other type
                // stores transid in param.
                when (realChargeType) {
                    110, 996 ->{
                        param = data?.optString("sign")
                    }
                    else ->{
                        param = data?.optString("transid")
                    }
                }
                wxJsonObj = data?.optJSONObject("params")
                payinfo = data?.optString("url")
                //支付宝或微信开始支付
                initiationOfPayments()
            } else if (TextUtils.equals(code, "4001")) {
                ToastUtils3.showToast("第三方生成订单失败")
            } else if (TextUtils.equals(code, "9002") || TextUtils.equals(
                    code, "9003")) {
                // 9002 and 9003 open the identity dialog with the server message, and 9004 exits
                // through AppUtils.exitActivity.
                AccountIdentityDialog.showDialog(this, code, message)
            } else if (TextUtils.equals(code, "9004")) {
                AppUtils.exitActivity(this)
            } else {
                ToastUtils3.showToast(message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtils3.showToast("支付失败")
        }
    }

    /**
     * 获取剩余金币
     */
    private fun getMoney(): Long {
        // Returns 0 when no user is logged in or money is null.
        return AppGlobals.currentUser?.money ?: 0
    }

    /**
     * 获取订单信息
     */
    private fun getOrderdate(money : Int, b : Int) {
        // Re-arms the one-launch guard for the new order before the request is sent.
        isClikcPayBtn = true
        showOrDismissDialog(true,"请稍候...")
              var  tempId: String? = ""
              var tempChannel: String? = ""
        val cacheAliBean=ali
            // Only type 155 with a cached consult reply sends preConsultId and the
            // payOperationInfo of the last channel named 支付宝; every other type sends empty
            // strings.
            if(b==155 &&cacheAliBean!=null)
                {
                tempId=cacheAliBean.preConsultId
                cacheAliBean.channel_info_list?.forEach {
                    if(it!=null) {
                        if (TextUtils.equals(it.channel_name, "支付宝")) {
                            tempChannel = it.payOperationInfo
                        }
                    }
                }

            }
        // Both callbacks return early once the screen is finishing, so no dialog or payment starts
        // on a closing screen.
        OrderPayment.createOrder(money.toString(),b.toString() , "",  AppGlobals.currentUser,
        chargeRid,"",tempId,tempChannel,applicationContext,0,object : OrderPayment.CreateOrderListener {
                override fun success(result : String?) {
                    if(isFinishing) return
                    showOrDismissDialog(false)
                    if(result != null){
                        generateOrderResult(b, result)
                    }
                }

                override fun failure() {
                    if(isFinishing) return
                    showOrDismissDialog(false)
                }
            })
    }

    /**
     * 获取充值信息
     */
    private fun getPayData() {
        val params = NSRequestParams()
        // The room id is added only when NewUserHelper has room info.
        if(NewUserHelper.roomInfo != null){
            params.put("rid", NewUserHelper.roomInfo?.rid)
        }
        HttpClient.getInstance().get4("https://pay.liveshow.example/mobile/pay/getTips", params, object : JsonResponseHandler<ZhiFuResult>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: ZhiFuResult?
            ) {
                Logger.logDebugTagged("ZhiFuActivity >> ", "status : $statusCode")
                // Only status 200 updates the screen. A null data leaves the options as they are,
                // and setBanner(null) hides the banner.
                if (statusCode == 200) {
                    val data = response?.data
                    if(data != null){
                        setData(data)
                    }
                    val tempDatas = if (response != null && data != null) data.banners else null
                    setBanner(tempDatas)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                Logger.logDebugTagged("ZhiFuActivity >> ", "status 0 : $statusCode")
            }
        })
    }

    private fun getRoomSystemMessage() {
        // Stores the server's channel types in WechatSdkConfig, where the auto order in initViews,
        // setPayViewType and the channel clicks read them later. Failures change nothing.
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("channel", AppGlobals.getCachedTextE())
        client.get4("https://api.liveshow.example/v2/common/appConf", params, object : JsonResponseHandler<RoomSystemMsgResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: RoomSystemMsgResultInfo?
            ) {
                if (response != null) {
                    if (response.data != null && response.data!!.payType != null) {
                        WechatSdkConfig.aliPayType = response.data!!.payType.ali_pay //支付宝充值方式
                        WechatSdkConfig.wxPayType = response.data!!.payType.wx_pay //微信充值方式
                    }
                    // payTypeShow drives the two channel rows: entry 0 fills rl_one and switches
                    // to the activity layout, and entry 1 fills rl_two. With a single entry, only
                    // rl_one shows.
                    if (response.data != null && response.data!!.payTypeShow != null && response.data!!.payTypeShow.size > 0) {
                        runCatching {
                            AppPreferences.getInstance().setPayTypeShow(GsonUtils.toJson3(response.data!!.payTypeShow))
                        }
                        val payTypeShow = response.data!!.payTypeShow[0]
                        if (payTypeShow != null) {
                            WechatSdkConfig.firstPayType = payTypeShow.type
                            WechatSdkConfig.firstRightSrc = payTypeShow.rightsrc
                            // When both entries are flagged isSelect, the second one's choice wins
                            // because it is applied later.
                            if(payTypeShow.isSelect){
                                if(payTypeShow.type == 1){
                                    payType = PAY_ALI
                                } else {
                                    payType = PAY_WECHAT
                                }
                            }
                            // Marks the config as loaded, so the zhifuTypeOne and zhifuTypeTwo
                            // clicks use the server pay types.
                            setActivityOk(true)
                            findViewById<PayTypeItemView>(R.id.rl_one).setPayType(payTypeShow.type,false)
                            findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(payTypeShow.isSelect)
                            setPayViewType()
                        }
                        if (response.data!!.payTypeShow != null && response.data!!.payTypeShow.size > 1) {
                            val payTypeShow1 = response.data!!.payTypeShow[1]
                            if (payTypeShow1 != null) {
                                WechatSdkConfig.secondPayType = payTypeShow1.type
                                WechatSdkConfig.secondRightSrc = payTypeShow1.rightsrc
                                if(payTypeShow1.isSelect){
                                    if(payTypeShow1.type == 1){
                                        payType = PAY_ALI
                                    } else {
                                        payType = PAY_WECHAT
                                    }
                                }
                            }
                            setViewVisibility(findViewById<View>(R.id.rl_one), true)
                            setViewVisibility(findViewById<View>(R.id.rl_two), true)
                            findViewById<PayTypeItemView>(R.id.rl_two).setPayType(payTypeShow1.type,false)
                            findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(payTypeShow1.isSelect)
                            // A payIsShowMore of 1 hides rl_two behind the morePayType button, and
                            // the click wired in setPayViewType reveals it.
                            if (response.data!!.payIsShowMore == 1) {
                                Analytics.onEventGlobal("999318")
                                setViewVisibility(findViewById<View>(R.id.morePayType), true)
                                setViewVisibility(findViewById<View>(R.id.rl_two), false)
                            } else {
                                setViewVisibility(findViewById<View>(R.id.morePayType), false)
                                setViewVisibility(findViewById<View>(R.id.rl_two), true)
                            }
                        } else {
                            setViewVisibility(findViewById<View>(R.id.rl_one), true)
                            setViewVisibility(findViewById<View>(R.id.rl_two), false)
                            setViewVisibility(findViewById<View>(R.id.morePayType), false)
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {
        // Builds the WebView that loads payment pages. Its client shows a progress dialog while a
        // page loads and intercepts payment-app URLs to launch the Alipay or WeChat app instead of
        // loading them.
        pay_webview = WebView(this)
        pay_webview?.visibility = View.VISIBLE
        pay_webview?.settings?.apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setGeolocationEnabled(true)
        }
        pay_webview?.webViewClient = object : CustomWebClient(this, false) {

            override fun onPageFinished(view: WebView?, url: String?) {
                showOrDismissDialog(false)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(
                view: WebView?, url: String?, favicon: Bitmap?) {
                showOrDismissDialog(true ,"正在启动微信...")
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if(null != url){
                    Logger.logTagged("KuaiFu","支付 url:$url")
                    // These four prefixes are payment-app launches; the two Alipay prefixes differ
                    // only in the case of startApp.
                    val isWxUrl = url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipays://platformapi/startApp?")
                        || url.startsWith("weixin://dl/business/?") || url.startsWith("alipays://platformapi/startapp?")
                    if(isWxUrl){
                        // After the first launch for this order, later app URLs return false and
                        // are left to the WebView.
                        if(!isClikcPayBtn) return false
                        isClikcPayBtn = false
                        // 如果支付链接不为https与http打头，则为微信或支付宝客户端支付
                        if (url.startsWith("alipays://platformapi/startApp?")
                            || url.startsWith("alipays://platformapi/startapp?")) { // 支付宝
                            // A missing app clears both resume-check flags and returns true, so
                            // the WebView does not load the URL either.
                            if (!checkAliPayInstalled()) {
                                isNoCallBackPay = false
                                isAlwaysCheck = false
                                ToastUtils3.showAppToast(AppGlobals.appContext, "支付失败!支付宝未安装!")
                                return true
                            }
                        }

                        if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business/?")) {
                            if(!checkWxInstalled()){
                                isNoCallBackPay = false
                                isAlwaysCheck = false
                                ToastUtils3.showAppToast(AppGlobals.appContext, "支付失败!微信未安装!")
                                return true
                            }
                        }
                        // Hands the scheme URL to the system; returning true keeps the WebView
                        // from loading it.
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val uri = Uri.parse(url)
                        intent.data = uri
                        startActivity(intent)
                        return true
                    } else if (parseScheme(url)) {
                        try {
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true
                        } catch (e  : Exception) {
                            e.printStackTrace()
                            // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        } }
                    // When parsing or launching fails, handling falls through to the default.
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return false
            }
        }
    }

    /**
     * 初始化支付信息  并开始 加载url
     */
    fun initiationOfPayments() {
        // 110 and 996 use the Alipay SDK with param; 126, 181 and 997 use the WeChat SDK with
        // wxJsonObj. 145, 146, 153, 155, 178, 179, 600 and 601 load payinfo in the WebView. Any
        // other type starts nothing, and a null payinfo or wxJsonObj skips the step.
        when(realChargeType){
            110 ->{
                aliPayTask()
            }
            996 ->{
                aliPayTask()
            }
            153, 155->{
                payinfo?.apply {
                    kuaiFuWXPay(this,realChargeType)
                }
            }
            126, 181, 997->{
                wxJsonObj?.apply {
                    doPayWeixinTask(this)
                }
            }
            145, 146, 178, 179->{
                payinfo?.apply {
                    kuaiFuWXPay(this,realChargeType)
                }
            }
            600, 601->{
                payinfo?.apply {
                    kuaiFuWXPay(this,realChargeType)
                }
            }
        }
    }
    private fun kuaiFuWXPay(payinfo : String, realChargeType : Int) {
        Analytics.onEventGlobal("999089")
        // The resume-check flag is set before loading: 600 and 601 keep querying on every return,
        // while other types query once.
        if (realChargeType == 600 || realChargeType == 601) {
            isAlwaysCheck = true
        } else {
            isNoCallBackPay = true
        }
        // Builds the WebView on demand when initKuaiFuPay has not run.
        if (pay_webview == null) initKuaiFuPay()
        // An empty URL stops here after the flag is already set, so the next onResume still runs a
        // status query for the created order.
        if (TextUtils.isEmpty(payinfo)) {
            ToastUtils3.showActivityToast(this, "支付参数错误，请重新下单")
            return
        }
        // 加载连接
        val webView = pay_webview
        // 153 sends a fixed Referer header, 179 sends the referer from the order reply or an empty
        // one, and other types add no header. For each type, a URL that isUrlBlocked rejects
        // closes the screen after 3 seconds unless it is already finishing or destroyed.
        when(realChargeType) {
            146 ->{
                if(!payinfo.isUrlBlocked()) {
                    webView?.loadUrl(payinfo)
                } else {
                    webView?.postDelayed({ if (!isFinishing && !isDestroyed) finish() }, 3000)
                }
            }
            153 ->{
                val headers: MutableMap<String, String> = HashMap()
                headers["Referer"] = "https://v.xiaodutv.com"
                if (!payinfo.isUrlBlocked()) {
                    webView?.loadUrl(payinfo, headers)
                }else{
                    webView?.postDelayed({ if (!isFinishing && !isDestroyed) finish() }, 3000)
                }
            }
            179 ->{
                val headers: MutableMap<String, String> = HashMap()
                headers["Referer"] = referer ?: ""
                if(!payinfo.isUrlBlocked()){
                    webView?.loadUrl(payinfo, headers)
                }else{
                    webView?.postDelayed({ if (!isFinishing && !isDestroyed) finish() }, 3000)
                }
            }
            else ->{
                if (!payinfo.isUrlBlocked()) {
                    webView?.loadUrl(payinfo)
                }else{
                    webView?.postDelayed({ if (!isFinishing && !isDestroyed) finish() }, 3000)
                }
            }
        }

    }

    /**
     * 数据重新获取
     */
    private fun notifyUserInfo() {
        // Sends the success analytics, then refetches the user and copies money, tokencoin,
        // wealthlevel and isCharge into AppGlobals.currentUser. It then notifies listeners and
        // redraws the balance. optInt yields 0 for a missing key, so a reply without one of these
        // fields writes 0.
        if(source == 1) {
            Analytics.onEventGlobal("999087")
        }
        if (NewUserHelper.isAnimating) {
            Analytics.onEventGlobal("999183")
        }

        Analytics.onEventGlobal("999088")
        Analytics.onEventGlobal("999092")

        val oldYu = AppGlobals.currentUser?.money
        OrderPayment.fetchUserInfo(AppGlobals.currentUser, object : OrderPayment.UserInfoListener{
            override fun success(result: String?) {
                if(result != null){
                    try {
                        val jsonObject = JSONObject(result)
                        if(TextUtils.equals("200", jsonObject.optString("code"))){
                            val data = jsonObject.optJSONObject("data")
                            data?.optInt("money")?.toLong()?.let { money ->
                                AppGlobals.currentUser?.money = money
                            }

                            data?.optInt("tokencoin")?.toLong()?.let { tokencoin ->
                                AppGlobals.currentUser?.tokencoin = tokencoin
                            }
                            data?.optInt("wealthlevel")?.let { wealthLevel ->
                                AppGlobals.currentUser?.wealthlevel = wealthLevel
                            }
                            //判断是否有充值记录
                            data?.optInt("isCharge")?.let { isCharge ->
                                if (AppGlobals.currentUser?.isCharge != isCharge) {
                                    // Event 999167 fires only when isCharge changes.
                                    Analytics.onEventGlobal("999167")
                                    AppGlobals.currentUser?.isCharge = isCharge
                                }
                            }
                            ZalvoTiaApplication.getCommonHelper().notifyListeners()

                            findViewById<TextView>(R.id.tvYu)?.text = AppGlobals.currentUser?.money?.toString() ?: "--"
                            // The discount row hides once the refreshed balance exceeds disMoney;
                            // with disMoney -1, any balance of 0 or more hides it.
                            if(AppGlobals.currentUser?.money!! > disMoney){
                                findViewById<LinearLayout>(R.id.llDiscount)?.visibility = View.GONE
                            }
                            // Reloads the options and banners after the balance update.
                            getPayData()
                        }
                    }catch (ex: java.lang.Exception){
                        ex.printStackTrace()
                    }
                }
            }

            override fun failure() {
                ToastUtils3.showToast("更新金币信息失败！ 请重新登录")
            }

        })
    }

    /**
     * 是否跳转到支付宝客户端
     */
    private fun parseScheme(url: String): Boolean {
        // Matches Alipay launch paths in lower case. On API levels above 23 the two parts may also
        // appear apart, as in a URL containing platformapi and later startapp. The match is
        // case-sensitive, so startApp alone does not count.
        if (url.contains("platformapi/startapp")) {
            return true
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return (url.contains("platformapi") && url.contains("startapp"))
        }

        return false
    }

    /**********UI 赋值 ***********/

    /**
     * 设置banner
     */
    private fun setBanner(bannerTempDatas: List<Banner>?) {

        // Keeps only banners with a non-empty alert_banner image; a null input gives null, which
        // hides the banner.
        val bannerDatas = bannerTempDatas?.run {
            arrayListOf<Banner>().apply {
                this@run.filter {
                    !TextUtils.isEmpty(it.alert_banner)
                }.forEach { data ->
                    add(data)
                }


            }
        }

        // Auto-play needs more than one banner, and a null list counts as 0.
        findViewById<BGABanner>(R.id.ivBanner).setAutoPlayAble(bannerDatas?.size ?: 0 > 1)

        // The banner shows only for a logged-in user with a non-null list, and an empty filtered
        // list still takes this branch.
        if (AppGlobals.currentUser != null && bannerDatas != null) {
            val banner = findViewById<BGABanner>(R.id.ivBanner)
            // 按图片宽高比计算 banner 高度
            val bannerHeight = { width: Int -> (width.toDouble() / (1242.toDouble() / 244.toDouble())).toInt() }
            val layoutParams = banner.layoutParams
            layoutParams.width = widthScreen
            // 1242 / 244 is about 5.09, so a 1080-pixel width gives a height of 212 pixels.
            layoutParams.height = bannerHeight(layoutParams.width)
            banner.layoutParams = layoutParams
            findViewById<BGABanner>(R.id.ivBanner).setData(bannerDatas,null)
            findViewById<BGABanner>(R.id.ivBanner).setAdapter(object :
                BGABanner.Adapter<ImageView?, Banner> {
                override fun fillBannerItem(
                    banner: BGABanner?,
                    itemView: ImageView?,
                    model: Banner?,
                    position: Int
                ) {
                    Logger.logDebugTagged("ZhiFuActivity >> ", "展示 : "+model?.banner)
                    itemView?.apply {
                        GlideImageLoader.loadNormalImg(this@ZhiFuFastCDialog, model?.alert_banner, this)
                    }

                }
            })
            findViewById<BGABanner>(R.id.ivBanner).setDelegate(
                object : BGABanner.Delegate<ImageView?, Banner> {
                    override fun onBannerItemClick(
                        banner: BGABanner?,
                        itemView: ImageView?,
                        model: Banner?,
                        position: Int
                    ) {
                        Logger.logDebugTagged("ZhiFuActivity >> ", "点击 "+model?.act_url)
                        if(model == null) return
                        // A 首充礼包 banner opens the first-recharge dialog and drops the stored
                        // dismiss callback. Other banners open act_url when it is set.
                        if (TextUtils.equals(model.name, "首充礼包")) {
                            FirstRechargeNewDialog(this@ZhiFuFastCDialog, NewUserHelper.roomInfo).show()
                            Analytics.onEventGlobal("999164")
                            onZhiFuFastDialogDismissListener = null
                        } else if (!TextUtils.isEmpty(model.act_url)) {
                            AppUtils.openGameActivity(this@ZhiFuFastCDialog, model.act_url, "Banner礼包", model.show_type)
                        }
                    }
                })
            setVisibleOrHidden(findViewById<BGABanner>(R.id.ivBanner), true)

        } else {
            setVisibleOrHidden(findViewById<BGABanner>(R.id.ivBanner), false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: Data) {
        // The agreement box starts checked only when recharge_agreement_status is 1.
        findViewById<CheckBox>(R.id.cb_pay).isChecked = data.recharge_agreement_status == 1
        if (data.options != null) {
            datas.clear()
            datas.addAll(data.options)
            // The default option is the first one with amount 100. Without one, index 2 is used,
            // the third cell of the 3-column grid, or index 0 when there are fewer than three.
            var chosePos = if (datas.size >= 3) 2 else 0
            // For example, amounts 10, 50, 100, 500 select index 2 through the 100 match. Amounts
            // 6, 30, 68, 128 have no 100, so index 2 is flagged isSelected and isDefault.
            val chosePosList = datas.filter { it.amount == 100 }
            if (chosePosList.isNullOrEmpty()) {
                if (datas.size >= 3){
                    datas[2].isSelected = true
                    datas[2].isDefault = true
                }
            } else {
                chosePos = datas.indexOf(chosePosList[0])
                chosePosList[0].isSelected = true
                chosePosList[0].isDefault = true
            }
            payItemPosition = chosePos
            adapter.lastPosSelect = chosePos
            adapter.notifyDataSetChanged()
            // When options exist but are empty, chosePos 0 falls outside the indices, so the tips
            // and labels are skipped.
            if (chosePos in datas.indices) {
                setTips(datas[chosePos].amount)
                findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm, datas[chosePos].amount)
                findViewById<PayTypeItemView>(R.id.rl_one).setTips(datas[chosePos].payTypeOneTip)
                findViewById<PayTypeItemView>(R.id.rl_two).setTips(datas[chosePos].payTypeTwoTip)
            }
            // Overwrites the cached balance with the server's, or with 0 when user_info or its
            // money is absent.
            if(AppGlobals.currentUser != null) AppGlobals.currentUser?.money = if(data.user_info != null && data.user_info.money != null) data.user_info!!.money!!.toLong() else 0
            findViewById<TextView>(R.id.tvYu).text = data.user_info?.money ?.toString() + "九币"

        }
        // A shortfall amount overrides the default pick through chosePayItemFirst; without one,
        // the discount views stay hidden.
        if (disMoney != -1L) {
            chosePayItemFirst(disMoney)
        }else{
            setVisibleOrHidden(findViewById(R.id.tv2), false)
            setVisibleOrHidden(findViewById(R.id.tvDis), false)
            setVisibleOrHidden(findViewById(R.id.tv4), false)
        }
        data.agreement_name?.apply {
            findViewById<TextView>(R.id.tvFastPolicy).text = "《$this》"
        }
        // Tapping the policy title opens recharge_agreement in AdvertiseActivity, and does nothing
        // when it is null.
        findViewById<TextView>(R.id.tvFastPolicy).clickWithTriggerSilently {
            data.recharge_agreement?.apply {
                AdvertiseActivity.start(this@ZhiFuFastCDialog,
                    false,
                    true,
                    this, getString(R.string.zhifu_h5_title))
            }
        }
    }

    private fun setStatisticsEvent(pos: Int) {
        // Only amounts 10, 50, 100, 500 and 1000 send an event.
        if (datas.isNotEmpty() && pos in datas.indices) {
            when(datas[pos].amount) {
                10 -> {
                    Analytics.onEventGlobal("95001")
                }
                50 -> {
                    Analytics.onEventGlobal("95002")
                }
                100 -> {
                    Analytics.onEventGlobal("95003")
                }
                500 -> {
                    Analytics.onEventGlobal("95005")
                }
                1000 -> {
                    Analytics.onEventGlobal("95006")
                }
            }
        }
    }


    private fun showCancel(error: () -> Unit) {
        // Queries cancelled orders for orderId, or for an empty string when there is none. The
        // first callback does nothing, and the second reports a failed pay event with payMoney and
        // chargeType before running error.
        PayRechargeDialogManager.instance.queryCancelOrders(orderId ?: "", {
        },
            {
                PayRechargeDialogManager.instance.reportPayEvent(orderId,payMoney.toString(),chargeType.toString(),false,"0",false)
                error()
            })
    }

    private fun showOrDismissDialog(show: Boolean, msg: String? = null) {
        // Does nothing on a finishing screen. Showing dismisses the current dialog first, so the
        // field holds at most one progress dialog.
        if (isFinishing) return
        if (show) {
            dialog?.dismiss()
            dialog = AppUtils.createMessageDialog(this, msg,true)
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    private fun showPhoneAuthDialog(){
        AccountIdentityDialog.showDialog(this,"9002")
    }

    private fun userPayConfirm() {
        // The agreement box, a logged-in user, the 10000 cap and the rapid-click guard each end
        // the flow before any order is created.
        if (!findViewById<CheckBox>(R.id.cb_pay).isChecked) {
            ToastUtils3.showTip("请选阅读并同意《用户充值协议》")
            return
        }
        Analytics.onEventGlobal("999091")
        AppGlobals.currentUser ?: return
        if(source == 1) {
            Analytics.onEventGlobal("999086")
        }
        // payMoney keeps its previous value when payItemPosition is out of range.
        if(payItemPosition in datas.indices){//数字的位置
            payMoney =  datas[payItemPosition].amount //数字的金币
        }

        Logger.logDebugTagged("ZhiFuFastCDialog >> ","确认支付 : "+payMoney)

        if (payMoney > 10000) {
            ToastUtils3.showTip("充值金额过大")
            return
        }

       if(AppUtils.isRapidClick2()) return
        // The order type sent ends as 153 for PAY_WECHAT and 155 for PAY_ALI, both web-page types
        // in initiationOfPayments unless the server's reply names another type. 155 also carries
        // the cached Alipay consult data.
        when(payType) {
            PAY_WECHAT -> {
                Analytics.onEventGlobal("95101")
                chargeType = if(WechatSdkConfig.wxPayType != 0) WechatSdkConfig.wxPayType else 126
                chargeType = 153
            }
            PAY_ALI -> {
                Analytics.onEventGlobal("95102")
                chargeType = if(WechatSdkConfig.aliPayType != 0) WechatSdkConfig.aliPayType else 110
                chargeType = 155
            }
        }
        getOrderdate(payMoney, chargeType)
    }

    override fun finish() {
        // Runs on every close path. It clears the web-dialog flag, drops pending handler messages
        // such as the delayed auto order, and asks for the next queued URL when PartyDialogState
        // holds a pending action.
        super.finish()
        PartyDialogState.setWebDialogClosed(false)
        mHandler.removeCallbacksAndMessages(null)
        if (PartyDialogState.getPendingAction() != null) {
            EventManager.getInstance().sendAction("action_show_next_url")
        }
    }

    fun finishSelf(){
        // finish plus a slide-out-to-bottom transition, used by back and by the success
        // broadcasts.
        finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    /*********UI 初始化  ***********/
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Wires the grid, channel rows, agreement toggles and buttons, builds the WebView and
        // requests the pay-type config.
        tv_pay_one_tip = findViewById(R.id.tv_pay_one_tip)
        tv_pay_two_tip = findViewById(R.id.tv_pay_two_tip)

        selectOneBt = findViewById(R.id.selectOneBt)

        Analytics.onEventGlobal("999090")

        // Three columns, matching the modulo-3 spacing in decoration.
        findViewById<RecyclerView>(R.id.recy).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recy).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recy).adapter = adapter


        // Custom amounts change only the button label here, and an empty input restores the
        // custom-amount label.
        adapter.setUserInputMoney {
            Logger.logDebugTagged("ZhiFuFastCDialog >> ", "自定义金额 : $it")
            customMoney = it
            if (!TextUtils.isEmpty(customMoney)) {
                findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm, Integer.parseInt(customMoney.toString()))
            } else {
                findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm_custom)
            }
        }

        findViewById<TextView>(R.id.tvYu).text = getMoney().toString() + "九币"

        // A shortfall amount is shown in tvDis and reveals the discount row.
        if (disMoney != -1L) {
            findViewById<TextView>(R.id.tvDis).text = disMoney.toString()
            findViewById<LinearLayout>(R.id.llDiscount)?.visibility = View.VISIBLE
        }

        //支付渠道选项布局
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setPayChannelType(0)
        // Channel one starts checked. Its click picks firstPayType once the config has loaded, and
        // 0 (PAY_WECHAT) before that.
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne).setCheckState(true)
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setPayChannelType(1)

        // Opens ZhiFuActivity with the same isFromWeb value.
        findViewById<LinearLayout>(R.id.llOther).clickWithTriggerSilently {
            ZhiFuActivity.startActivity(this@ZhiFuFastCDialog ,isFromWeb)
        }


        //支付渠道选择 点击
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setOnClickListener {
            if(isActivityOk){
                payType = WechatSdkConfig.firstPayType
            } else {
                payType = 0
            }
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setCheckState(true)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setCheckState(false)
        }
        findViewById<CheckBox>(R.id.cb_pay).setOnCheckedChangeListener { _, _ -> }
        // Tapping the agreement text toggles the checkbox.
        findViewById<TextView>(R.id.tvFastAgree)?.setOnClickListener {
            findViewById<CheckBox>(R.id.cb_pay).isChecked = !findViewById<CheckBox>(R.id.cb_pay).isChecked
        }
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setOnClickListener {
            if(isActivityOk){
                payType = WechatSdkConfig.secondPayType
            } else {
                payType = 0
            }
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setCheckState(false)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setCheckState(true)
        }


        // Closes with the slide transition; finish still removes the handler messages.
        findViewById<View>(R.id.viewCancel).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        }
        adapter.setOnSelected { pos, _ ->
            chosePayItem(pos) }

        findViewById<Button>(R.id.btConfirm).setOnClickListener {
            userPayConfirm()
        }

        // The pay-type config request also sets payType to PAY_ALI or PAY_WECHAT when an entry is
        // flagged isSelect.
        initKuaiFuPay()
        getRoomSystemMessage()

        // 充值数量支付事件
        if (chargeNum >= 1) {
            // With a num extra of 1 or more, an Alipay-type order for that amount is created after
            // 800 ms without going through userPayConfirm. Posting it through mHandler lets finish
            // cancel it.
            mHandler.postDelayed({
                val chargeDefault = if (WechatSdkConfig.aliPayType != 0) WechatSdkConfig.aliPayType else 110 //支付宝渠道
                getOrderdate(chargeNum, chargeDefault)
            }, 800)
        }

        //monitor open or close keyboard
        SoftKeyBoardUtil.softKeyboardStateHelper(this, object : SoftKeyBoardUtil.SoftKeyboardListener {

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            }

            // Closing the keyboard after a custom amount is typed refreshes the tips for that
            // amount.
            override fun onSoftKeyboardClosed() {
                //update tips in bottom aera
                if (!TextUtils.isEmpty(customMoney)) {
                    setTips(Integer.parseInt(customMoney.toString()))
                }
            }
        })

    }

    override fun onBackPressed() {
        // Pending messages, including the delayed auto order, are dropped before the slide-out
        // close.
        mHandler.removeCallbacksAndMessages(null)
        finishSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logDebugTagged("ZhiFuFastCDialog >> ", "onDestroy")
        // destroy releases the WebView, and nulling the field keeps later code from reusing it.
        pay_webview?.destroy()
        pay_webview = null
        // The callback is read through the SoftReference, which may already be empty, and then
        // cleared for every instance, so it fires at most once.
        onZhiFuFastDialogDismissListener?.get()?.ondismissCallback()
        onZhiFuFastDialogDismissListener = null

    }


    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        // Handles the three actions added in setBroadcastFilter. A new-user payment hides the
        // banner and then shows the result dialog from the bundle when the gift count is 2, or
        // closes otherwise; a pay success closes; a refresh request reloads the options.
        when (action) {
            "action_new_user_pay_success_event" -> {
                findViewById<BGABanner>(R.id.ivBanner)?.apply {
                    setVisibleOrHidden(this, false)
                }
                if(NewUserHelper.getGiftCount() == 2) {
                    (bundle?.getSerializable("new_user_pay_result_data") as? NewUserPaySuccessBean)?.also {
                        NewUserPayResultDialog(this@ZhiFuFastCDialog, it, null).show()
                    }
                } else {
                    finishSelf()
                }
            }
            "action_pay_success_money" -> {
                finishSelf()
            }
            "action_recharge_success_to_refresh" -> {
                getPayData()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Sets the new-user gift count to 2 on every resume.
        NewUserHelper.setGiftCount(2)
        // On return from a payment app or page with an order, the one-shot flag triggers a single
        // checkOrderThird. isAlwaysCheck instead resets payUtil.checkCount and queries on every
        // resume.
        if(!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isNoCallBackPay){
            isNoCallBackPay = false
            // 微信支付无回调  尝试去做第三方查单
            checkOrderThird()
        }
        if(!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isAlwaysCheck){
            payUtil.checkCount = 0
            checkOrderThird()
        }
        // Marks the web dialog state as closed here; finish sets it back to false.
        PartyDialogState.setWebDialogClosed(true)
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Registers the three actions that onReceive handles.
        filter?.addAction("action_new_user_pay_success_event")
        filter?.addAction("action_pay_success_money")
        filter?.addAction("action_recharge_success_to_refresh")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setContentView() {
        setContentView(R.layout.dialog_zhifu_fast)
    }

    override fun initDatas() {
        // Fills the options from payConfig.json, read through GetJsonDataUtil, so the grid has
        // content before getPayData's server reply replaces it.
        parseJson(GetJsonDataUtil.getJson(this, "payConfig.json"), ZhiFuResult::class.java)?.apply {
            data?.apply {
                this@ZhiFuFastCDialog.setData(this)
            }
        }
        getPayData()
    }

    fun setTips(amount: Int) {
        // Fetches marketing tips for amount. A reply with an Alipay bean replaces ali and shows
        // the operation_tip of each channel named 支付宝 on rl_one. Replies arrive asynchronously, so
        // ali holds whichever reply came last.
        OrderPayment.fetchMarketingTips(amount, object : OrderPayment.MarketingTipsListener{
            override fun onTipsLoaded(result: MarketingConsulTipsBean?) {
                if (result?.data?.ali != null) {
                    ali = result.data?.ali
                    ali?.let{it.channel_info_list?.forEach {
                        channelInfo ->
                        if(channelInfo!=null) {
                            if (android.text.TextUtils.equals(
                                    channelInfo.channel_name,
                                    "支付宝"
                                )
                            ) {
                                if (!android.text.TextUtils.isEmpty(channelInfo.operation_tip)) {

                                    findViewById<PayTypeItemView>(R.id.rl_one)?.setTips(channelInfo?.operation_tip)
                                }
                            }
                        }

                    }}
                }
            }

            override fun failure() {

            }
        })
    }

    /**
     *
     * 设置快捷支付
     *
     */
    fun setPayViewType(){
        // Switches to the activity layout and wires rl_one, rl_two, morePayType and selectOneBt.
        // rl_two is taken as the opposite of firstPayType: when firstPayType is 1 (PAY_ALI),
        // rl_two means PAY_WECHAT, and the reverse.
        setViewVisibility(findViewById<View>(R.id.no_activity_layout), false)
        setViewVisibility(findViewById<View>(R.id.activity_layout), true)
        findViewById<View>(R.id.morePayType).setOnClickListener {
            Analytics.onEventGlobal("999319")
            setViewVisibility(findViewById<View>(R.id.rl_two), true)
            setViewVisibility(findViewById<View>(R.id.morePayType), false)
        }
        // The tip names firstRightSrc, or secondRightSrc when the first is empty; with both empty,
        // the text stays unchanged.
        if(!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
            findViewById<TextView>(R.id.selectTip).text = "点我，" + WechatSdkConfig.firstRightSrc
        } else {
            if(!TextUtils.isEmpty(WechatSdkConfig.secondRightSrc)) {
                findViewById<TextView>(R.id.selectTip).text = "点我，" + WechatSdkConfig.secondRightSrc
            }
        }
        findViewById<PayTypeItemView>(R.id.rl_one).setOnClickListener {
            if(WechatSdkConfig.firstPayType == 1) {
                payType = PAY_ALI
            } else {
                payType = PAY_WECHAT
            }
            findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(true)
            findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(false)
            // After a row is chosen, the selectTwoTipView prompt appears when the other row has a
            // right-side text.
            if(!TextUtils.isEmpty(WechatSdkConfig.secondRightSrc)) {
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.selectTwoTipView), true)
                Analytics.onEventGlobal("999316")
            } else {
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.selectTwoTipView), false)
            }
        }
        findViewById<PayTypeItemView>(R.id.rl_two).setOnClickListener {
            if(WechatSdkConfig.firstPayType == 1) {
                payType = PAY_WECHAT
            } else {
                payType = PAY_ALI
            }
            findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(false)
            findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(true)
            if(!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.selectTwoTipView), true)
                Analytics.onEventGlobal("999316")
            } else {
                setViewVisibility(findViewById<RoundConstraintLayout>(R.id.selectTwoTipView), false)
            }
        }
        // selectOneBt selects the row that has a right-side text, rl_one when firstRightSrc is set
        // and rl_two otherwise, then hides the prompt.
        selectOneBt?.setOnClickListener {
            if(!TextUtils.isEmpty(WechatSdkConfig.firstRightSrc)) {
                if(WechatSdkConfig.firstPayType == 1) {
                    payType = PAY_ALI
                } else {
                    payType = PAY_WECHAT
                }
                findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(true)
                findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(false)
            } else {
                if(WechatSdkConfig.firstPayType == 1) {
                    payType = PAY_WECHAT
                } else {
                    payType = PAY_ALI
                }
                findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(false)
                findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(true)
            }
            Analytics.onEventGlobal("999317")
            setViewVisibility(findViewById<RoundConstraintLayout>(R.id.selectTwoTipView), false)
        }
    }
     /**
      * Public access to isActivityOk; in this class, only getRoomSystemMessage sets it.
      */
     fun isActivityOk(): Boolean {
        return isActivityOk
    }

    fun setActivityOk(activityOk: Boolean) {
        isActivityOk = activityOk
    }
}
