/*
 * Sends gifts in a live room over HTTP and reacts to the server's result code with toasts, a
 * top-up dialog, an event or leaving the screen. sendGift and sendGiftToUsers build the same base
 * parameters. A comma-separated recipient list is queued one recipient at a time through
 * MoreVoiceSendGiftManager, whose listener feeds handleSendResult and the stored callback. A
 * single request goes through GiftResponseCallback, which reports 1 or 0 before handleSendResult.
 * showToast and callback are shared singleton state, so set them before starting a batch.
 * sendGiftByJumpUrl instead opens a web view with the gift details in its query string.
 */
package com.ixvavel.sixninexiu.common

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.diagnosis.XuanWuTimerManager
import app.event.EventManager
import app.live.callback.MoreVoiceSendGiftManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.DomainConfigManager
import app.live.core.common.util.FaceResources
import app.util.ForegroundActivityTracker
import app.util.InstanceHolder as ImageVersionCache
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import org.json.JSONObject

object WeekCardManager {

    /**
     * Only gates the success and stock-shortage toasts in handleSendResult; the other result codes
     * show their messages regardless of this flag.
     */
    private var showToast: Boolean = true
    fun getShowToast(): Boolean {
        return showToast
    }
    fun setShowToast(show: Boolean) {
        showToast = show
    }

    /** Single sends toast their result; a batch (single false) shows only its own summary. */
    fun setSingleSend(single: Boolean) = setShowToast(single)

    /**
     * The batch listener in sendGiftToAnchors reads this when each queued result arrives, not when
     * the batch starts, so replacing it mid-batch redirects later results.
     */
    private var callback: ((Int) -> Unit)? = null
    fun getCallback(): ((Int) -> Unit)? {
        return callback
    }
    fun setResult(result:((Int) -> Unit)?) {
        callback = result
    }

    private fun sendRequest(params: NSRequestParams, result:((Int) -> Unit)?) {
        HttpClient.getInstance().get4(FaceResources.SEND_GIFT_URL,params,GiftResponseCallback(result))
    }

    /**
     * Reports 1 for code 200, and also re-enables gift sending in XuanWuTimerManager; any other
     * code reports 0. A transport failure reports 0 and shows nothing.
     */
    class GiftResponseCallback(private val result:((Int) -> Unit)?): JsonResponseHandler<String>() {
        override fun onSuccess(code: Int, message: String?, message1: String?, flag: String?) {
            if(code == 200) {
                XuanWuTimerManager.getInstance().enableSendGift(true)
                result?.invoke(1)
            } else {
                result?.invoke(0)
            }
            // Runs for every code, success or not; the message string is parsed as the JSON body
            // that decides which toast or action follows.
            handleSendResult(message)
        }

        override fun onFailure(code: Int, message: String?) {
            result?.invoke(0)
        }


    }

    /**
     * After the toast, opens the quick-pay dialog with the shortfall from data.diffMoney (0 when
     * absent), unless that dialog is already on the activity name stack. Without a data object,
     * only the toast appears.
     */
    private fun handleNotEnoughBalance(context: Context, jsonObject: JSONObject) {
        ToastUtil2.showNotice(context.getString(R.string.yue_not_enough))
        jsonObject.optJSONObject("data")?.let {
            val diffMoney = it.optLong("diffMoney")
            if (!ZalvoTiaApplication.getInstance().activityNameStack.contains("ZhiFuFastCDialog")) {
                ZhiFuFastCDialog.show(context, 0, diffMoney, null)
            }
        }
    }

    /**
     * 跳转h5发送礼物
     */
    fun sendGiftByJumpUrl(
        context: Context?,
        roomInfo: RoomInfo?,
        giftInfo: GiftInfo?,
        rid: String?,
        count: String?,
        dstUid: String?,
        isStock: String?,
        thdUid: String?
    ) {
        // Does nothing when the gift is null or has no jumpUrl.
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.jumpUrl)) {
            val version: String? =
                ImageVersionCache.getInstance().getResourcePath("" + giftInfo.gid)
            val giftPrice: Int = giftInfo.price
            var discountPrice = 0
            if (giftInfo.is_diamond == 1) {
                discountPrice = giftInfo.discount_price.toInt()
            }
            // name, rid, count, dstuid, isstock and thduid are URI-encoded, while price and gid
            // are appended raw. The image URL (resolved base + gid + ".png?v=" + version) is
            // encoded as one value.
            val str = StringBuffer(giftInfo.jumpUrl).append("?")
                .append("giftName=" + Uri.encode(giftInfo.name))
                .append("&")
                .append("giftImg=" + Uri.encode(DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + giftInfo.gid + ".png?v=" + version))
                .append("&")
                .append("giftPrice=" + giftInfo.price)
                .append("&")
                .append("rid=" + Uri.encode(rid))
                .append("&")
                .append("gid=" + giftInfo.gid)
                .append("&")
                .append("count=" + Uri.encode(count))
                .append("&")
                .append("dstuid=" + Uri.encode(dstUid))
                .append("&")
                .append("isstock=" + Uri.encode(isStock))
                .append("&")
                .append("thduid=" + Uri.encode(thdUid))
                .toString()
            AppNavigator.openGameWebView(
                context,
                roomInfo,
                str,
                "礼物赠送",
                2
            )
        }
    }

    fun sendGiftToUsers(
        rid: String?, gid: String?, count: String?, dstUid: String?, isStock: String?,
        thduId: String?
    ) {
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("gid", gid)
        params.put("count", count)
        // Only the exact string "1" passes through; any other value, including null, is sent as
        // "2".
        if (TextUtils.equals("1", isStock)) {
            params.put("isstock", isStock)
        } else {
            params.put("isstock", "2")
        }
        params.put("source", "普通礼物")
        params.put("thduid", thduId)
        // isrunway is 1 when the application flag is on, else 0.
        if (ZalvoTiaApplication.isCrashReportOn) {  //区分线上线下发送参数
            params.put("isrunway", 1)
        } else {
            params.put("isrunway", 0)
        }
        // For example, "12,34" becomes ["12","34"] and each id is queued separately. Kotlin's
        // split never yields an empty list, so any non-null dstUid takes the batch path. The
        // single request below runs only for a null dstUid, and it has no result callback.
        var list:List<String>? = null
        if(dstUid != null) {
            list = dstUid.split(",")
        }
        if (list != null && !list.isEmpty()) {
            sendGiftToAnchors(params, list)
        } else {
            params.put("dstuid", dstUid)
            sendRequest(params,null)
        }
    }

    /**
     * Sends one request for the whole dstUid string, adds the send-origin fields, and passes 1 or
     * 0 to result through GiftResponseCallback.
     */
    fun sendGift(
        rid: String?, gid: String?, count: String?, dstUid: String?, isStock: String?,
        giftFrom: String?, giftFromDesc: String?, result:((Int) -> Unit)? = null
    ) {
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("gid", gid)
        params.put("count", count)
        if (TextUtils.equals("1", isStock)) {
            params.put("isstock", isStock)
        } else {
            params.put("isstock", "2")
        }
        params.put("send_gift_from", giftFrom)
        params.put("send_gift_from_desc", giftFromDesc)
        params.put("source", "普通礼物")
        if (ZalvoTiaApplication.isCrashReportOn) { //区分线上线下发送参数
            params.put("isrunway", 1)
        } else {
            params.put("isrunway", 0)
        }
        params.put("dstuid", dstUid)
        sendRequest(params, result)
    }

    /**
     * Replaces any earlier listener on the shared manager. The listener forwards the raw code to
     * the stored callback.
     */
    fun sendGiftToAnchors(
        params: NSRequestParams,
        dstGetList: List<String>?
    ) {
        val moreVoiceSendGiftManager = MoreVoiceSendGiftManager.getInstance()
        moreVoiceSendGiftManager.setListener { code, json ->
            handleSendResult(json)
            //网络请求结果
            getCallback()?.invoke(code)
        }
        if (dstGetList != null) {
            // The same params object is reused, and dstuid is overwritten before each enqueueGift
            // call.
            val iterator = dstGetList.iterator()
            while (iterator.hasNext()) {
                val dstGetNick = iterator.next()
                params.put("dstuid", dstGetNick)
                moreVoiceSendGiftManager.enqueueGift(params)
            }
        }
    }

    /**
     * Skipped when there is no foreground activity, it is finishing, or the body is empty. A
     * missing code reads as 0 and falls to the default branch.
     */
    fun handleSendResult(json: String?) {
        val activity: Activity? = ForegroundActivityTracker.getInstance().foregroundActivity
        if (activity == null || activity.isFinishing || TextUtils.isEmpty(json)) return
        try {
            val jsonObject = JSONObject(json)
            // Used by the default and 9501 branches; the fallback text shows when the body has no
            // message.
            val msg = jsonObject.optString("message", "赠送失败")
            when (jsonObject.optInt("code")) {
                200 ->{
                    if (WeekCardManager.getShowToast()) {
                        ToastUtil2.showMessage("赠送成功")
                    }
                }
                4202 -> {
                    handleNotEnoughBalance(activity, jsonObject)
                }

                4203 -> {
                    if (WeekCardManager.getShowToast()) {
                        ToastUtil2.showMessage("库存道具不足")
                    }
                }
                4204 -> {
                    ToastUtil2.showMessage("爱心不足")
                }
                // Leaves the current foreground activity.
                9004 -> {
                    AppNavigator.exitActivity(
                        activity
                    )
                }

                // Broadcasts the event without any toast.
                4310 -> EventManager.getInstance().sendAction("pk_immortal_water_invisible")

                9501 -> ToastUtil2.showMessage(msg)
                else -> ToastUtil2.showMessage(msg)
            }
        } catch (e: Throwable) {
            // failures while handling the response are ignored
        }
    }

    const val TAG: String = "WeekCard"


}
