/*
 * Groups the recharge-flow helpers: two confirmation dialogs built on LiveCommonDialog, HTTP GET
 * calls through HttpClient.get4 to the userbindamount endpoints, and JSON event payloads for
 * payment outcomes. After a successful payment, showPayRechargeDialog calls querySuccessOrders,
 * and its callback shows PaySuccessDialog when the order has award data. When that query does not
 * succeed, it falls back to reportPayEvent. Cancelled orders go through queryCancelOrders, whose
 * PayErrorData result has the type that showPayErrorDialog takes. Because this is a Kotlin object,
 * its one piece of mutable state, lastClickTime, which throttles reportPayEvent, is shared by
 * every caller.
 */
package com.ixvavel.sixninexiu.common

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.PayErrorData
import com.ixvavel.sixninexiu.bean.PaySuccessData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dialog.PayErrorDialog
import com.ixvavel.sixninexiu.view.dialog.PaySuccessDialog
import org.json.JSONObject

/**
 * 充值成功后的奖励弹框
 *
 */

object PayRechargeDialogManager {


    const val DIALOG_TAG = "PayRechargeDialog"
    const val COIN_TYPE = "9coin"
    const val TOOL_TYPE = "tool"
    /**
     * Passed as alterType by showPayRechargeDialog when the looked-up order has awards;
     * querySuccessOrders passes an empty alterType instead when no order is found.
     */
    const val AWARD_TYPE = "award"
    const val RECHARGE_GUIDANCE_TYPE = "recharge_guidance"

    /**
     * Minimum gap in milliseconds between two reportPayEvent calls that both get past the
     * throttle, compared against a difference of two System.currentTimeMillis() values.
     */
    private const val CLICK_INTERVAL_MS = 500
    /**
     * Time in ms of the last reportPayEvent call that passed the throttle. Starting at 0 means the
     * first call always passes, since the current epoch time is far above 500.
     */
    private var lastClickTime = 0L

    /** The object itself, for callers that reach it as PayRechargeDialogManager.instance. */
    val instance: PayRechargeDialogManager
        get() = this

    /* The names the pay screens use for the reports and queries below. */

    /** Reports a cancelled payment (as reportPayEvent). */
    fun reportPayCancel(orderId: String?, payAmount: String, payMethod: String, orderLoseEfficacy: Boolean,
                        alterType: String, guideStatus: Boolean) =
        reportPayEvent(orderId, payAmount, payMethod, orderLoseEfficacy, alterType, guideStatus)

    /** After a successful payment, looks up the order's awards and shows them (as showPayRechargeDialog). */
    fun reportPaySuccess(orderId: String?, payAmount: String, payMethod: String, orderCompleteTime: String,
                         orderLoseEfficacy: Boolean, context: Context) =
        showPayRechargeDialog(orderId, payAmount, payMethod, orderCompleteTime, orderLoseEfficacy, context)

    /** After paying again, reports the award status of the order (as reportAwardStatus). */
    fun reportPayAgain(orderId: String?, awardStatus: Boolean, orderCompleteTime: String?) =
        reportAwardStatus(orderId, awardStatus, orderCompleteTime)

    /** After a cancelled payment, queries the order's cancel offer (as queryCancelOrders). */
    fun showCancelDialog(orderId: String, success: (PayErrorData) -> Unit, error: () -> Unit) =
        queryCancelOrders(orderId, success, error)

    /**
     *  放弃充值弹框
     */
    fun showGiveUpDialog(
        context: Context,
        leftClick:() -> Unit
    ){
        val dialog = LiveCommonDialog(context)
        dialog.show()
        dialog.setCommonStyle4(
            "确定要放弃本次优惠吗？",
            "放弃优惠",
            "我再想想"
        )
        dialog.setOnClickCallback(object : BaseDialog.OnClickTypeListener{
            override fun onClickType(type: Int) {
                // Type 1 only closes. Type 2 runs leftClick first and then closes, so the callback
                // runs while the dialog is still showing. Any other type is ignored and the dialog
                // stays open.
                when (type) {

                    1 -> {
                        dialog.dismiss()
                    }
                    2 -> {
                        leftClick.invoke()
                        dialog.dismiss()
                    }
                }
            }
        })

    }

    /**
     *  确认购买弹框
     */
    fun showConfirmPayDialog(
        context: Context,
        content:String,
        rightClick :() -> Unit
    ){
        val dialog = LiveCommonDialog(context)
        dialog.show()
        dialog.setCommonStyle1(
            "确认购买？",
            content,
            "我再想想",
            "购买",
            R.color.color_333333,
            R.color.color_ff3030
        )
        dialog.setOnClickCallback(object :BaseDialog.OnClickTypeListener{
            override fun onClickType(type: Int) {
                // The mapping is reversed from showGiveUpDialog: type 1 runs rightClick and then
                // closes, while type 2 only closes.
                when (type) {
                    1 -> { // 购买
                        rightClick.invoke()
                        dialog.dismiss()
                    }
                    2 -> {
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * 领取道具
     */
    fun buyGifts(buyid:String?,success :() -> Unit){
        val params = NSRequestParams()
        params.add("buyid", buyid)
        // GET to userBuyGifts with buyid as the only parameter; a null buyid is handed to
        // NSRequestParams as is.
        HttpClient.getInstance().get4("https://api.liveshow.example/userbindamount/userBuyGifts", params, object : JsonResponseHandler<BaseResultInfo>(){
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils2.showLong(errorMsg)
            }

            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                // The server message is toasted on every success callback, even when statusCode is
                // not 200 or response is null; in those cases success is not called.
                ToastUtils2.showLong(message)
                if (statusCode == 200 && response != null) {
                    success.invoke()
                }
            }
        })
    }

    fun giveUpSuccessOrder(orderId: String?){
        val params = NSRequestParams()
        params.add("orderId", orderId)
        // Neither handler does anything, so the caller gets no signal of whether the request went
        // through.
        HttpClient.getInstance()
            .get4("https://api.liveshow.example/userbindamount/giveUpSuccOrder", params, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                }

            })
    }

    fun giveUpFailedOrder(orderId: String?){
        val params = NSRequestParams()
        params.add("orderId", orderId)
        // Same as giveUpSuccessOrder but against giveUpFailOrder; responses and failures are
        // likewise dropped.
        HttpClient.getInstance()
            .get4("https://api.liveshow.example/userbindamount/giveUpFailOrder", params, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                }

            })
    }

    fun reportPayEvent(
        orderId: String?,
        payAmount: String,
        payMethod: String,
        orderLoseEfficacy: Boolean,
        alterType: String,
        guideStatus: Boolean
    ){
        // Throttle example: with calls at t=1000, 1300 and 1600 ms, the first passes, the second
        // is dropped (300 < 500) and the third passes (600 since 1000). This works because
        // lastClickTime only moves on accepted calls.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) return
        lastClickTime = System.currentTimeMillis()
        // event_id repeats orderId. click_type "0" plus award fields set to false and empty
        // strings mark this as a pay event, as opposed to reportAwardClick's click_type "1".
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        jsonObject.put("event_id", orderId)
        jsonObject.put("pay_amount", payAmount)
        jsonObject.put("pay_method", payMethod)
        jsonObject.put("order_lose_efficacy", orderLoseEfficacy)
        jsonObject.put("alter_type", alterType)
        jsonObject.put("guide_status", guideStatus)
        jsonObject.put("click_type", "0")
        jsonObject.put("award_status", false)
        jsonObject.put("award_name", "")
        jsonObject.put("award_num", "")
    }

    fun reportAwardClick(orderId: String?,awardName:String?, awardNum: Int){
        // No throttle here, unlike reportPayEvent. award_num is put as an Int, whereas
        // reportPayEvent puts it as an empty string.
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        jsonObject.put("event_id", orderId)
        jsonObject.put("click_type", "1")
        jsonObject.put("award_name", awardName)
        jsonObject.put("award_num", awardNum)
    }

    fun reportAwardStatus(orderId: String?,awardStatus:Boolean,orderCompleteTime:String?){
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        jsonObject.put("event_id", orderId)
        jsonObject.put("award_status", awardStatus)
        // TextUtils.isEmpty is true for both null and "", so order_lose_efficacy is put (as true)
        // only when a completion time is given; otherwise the key is absent.
        if (!TextUtils.isEmpty(orderCompleteTime)) {
            jsonObject.put("order_lose_efficacy", true)
        }
    }

    /**
     * 查询充值成功订单
     */
    fun showPayRechargeDialog(
        orderId: String?,
        payAmount: String,
        payMethod: String,
        orderCompleteTime: String, // 订单完成时间
        orderLoseEfficacy: Boolean, // 订单是否失效
        context: Context
    ) {
        // A null orderId is sent as an empty string. The lambda runs only when querySuccessOrders
        // gets status 200 with a non-null body.
        querySuccessOrders(orderId ?: "", payAmount,payMethod, orderCompleteTime,orderLoseEfficacy) {
            // The award event and dialog happen only when the order's data list exists and has
            // entries; an empty list leads to nothing further.
            if (it.data != null && it.data.isNotEmpty()){
                // 上报奖励事件
                reportPayEvent(
                    orderId,
                    payAmount,
                    payMethod,
                    orderLoseEfficacy,
                    AWARD_TYPE,
                    true
                )
                // PaySuccessDialog needs a live Activity. With a non-Activity Context or a
                // finishing Activity, the award event is still built but no dialog is shown.
                if (context is Activity && !context.isFinishing){
                    PaySuccessDialog(context,it.data.toMutableList(), orderId).show()
                }
            }
        }
    }

    fun showPayErrorDialog(
        orderId: String?,
        response: PayErrorData,
        context: Context,
        payAgain: () -> Unit
    ){
        // Shows nothing if the error data has no data or the context is not a live Activity.
        // payAgain is handed to the dialog, not called here.
        if (response.data != null && context is Activity && !context.isFinishing){
            PayErrorDialog(context,response.data,orderId,payAgain).show()
        }
    }

    /**
     * 查询充值成功订单
     */
    fun querySuccessOrders(
        orderId: String,
        payAmount: String,
        payMethod: String,
        orderCompleteTime: String, // 订单完成时间
        orderLoseEfficacy: Boolean, // 订单是否失效
        success: (PaySuccessData) ->Unit
    ){
        val params = NSRequestParams()
        params.add("orderId", orderId)
        HttpClient.getInstance()
            .get4("https://api.liveshow.example/userbindamount/successOrderList", params,
                object : JsonResponseHandler<PaySuccessData>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PaySuccessData?) {
                        // Any non-200 status or null body is handled like a transport failure:
                        // reportPayEvent with an empty alterType and guideStatus false, and
                        // success is not called.
                        if (statusCode == 200 && response != null){
                            success.invoke(response)
                        }else{
                            // 未查询到订单信息时上报
                            reportPayEvent(
                                orderId,
                                payAmount,
                                payMethod,
                                orderLoseEfficacy,
                                "",
                                false
                            )
                        }
                    }

                    // Same report as the non-200 branch; both go through reportPayEvent's 500 ms
                    // throttle.
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        // 未查询到订单信息时上报
                        reportPayEvent(
                            orderId,
                            payAmount,
                            payMethod,
                            orderLoseEfficacy,
                            "",
                            false
                        )
                    }
                })
    }

    /**
     * 取消订单查询
     */
    fun queryCancelOrders(
        orderId: String,
        success: (PayErrorData) ->Unit,
        error: () ->Unit
    ){
        val params = NSRequestParams()
        params.add("orderId", orderId)
        val url = "https://api.liveshow.example/userbindamount/cancelOrdersList"
        HttpClient.getInstance()
            .get4(url, params, object : JsonResponseHandler<PayErrorData>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: PayErrorData?
                ) {
                    // Each callback ends in exactly one of success or error. Status 200 with a
                    // body calls success; any other status, a null body, or onFailure calls error.
                    if (statusCode == 200 && response != null){
                        success.invoke(response)
                    }else{
                        error.invoke()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    error.invoke()
                }

            })
    }
}
