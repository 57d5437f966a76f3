/*
 * Wraps the server endpoints behind an anchor's recommendation and open-screen photo features,
 * plus one item-styling helper. Most methods build NSRequestParams and send them through
 * NetworkClient's post4 or get5 with a JsonHttpResponseHandler. A response with status 200 (and,
 * for most calls, a non-null payload) goes to the caller's lambda; other responses show the server
 * message as a toast. Transport failures are left silent except in checkButton, which passes them
 * to its optional onError. The one piece of shared state is the debounce timestamp used by
 * showRecommendSettingDialog, which opens its dialog only after checkButton succeeds.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CheckAnchorInLiveBean
import com.ixvavel.sixninexiu.bean.ImageSize
import com.ixvavel.sixninexiu.bean.ImageSizeData
import com.ixvavel.sixninexiu.bean.MyRecommendBean
import com.ixvavel.sixninexiu.bean.MyRecommendData
import com.ixvavel.sixninexiu.bean.MyTimeSlotBean
import com.ixvavel.sixninexiu.bean.OpenScreenPhoto
import com.ixvavel.sixninexiu.bean.OpenScreenPhotoData
import com.ixvavel.sixninexiu.bean.RecommendApplyBean
import com.ixvavel.sixninexiu.bean.RecommendApplyData
import com.ixvavel.sixninexiu.bean.TimeSlotBean
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.RecommendSettingDialog
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import app.core.AppGlobals
import app.domain.config.JsonHttpResponseHandler
import app.domain.config.NetworkClient
import app.ui.roundtext.RoundViewDelegate
import app.util.ToastUtils3
import java.io.File
import java.util.HashMap

object RecommendScreenOpenHelper {



    const val TAG: String = "RecommendScreenOpen"
    const val RECOMMEND_RULE_URL: String =
        "https://www.liveapp.example/room_module/recommendRule?isLive=false"


    /**
     * Time in milliseconds of the last call that showRecommendSettingDialog let through. Because
     * this is an object singleton, every caller shares it. It starts at 0, so the first call
     * always passes.
     */
    private var lastShowTime: Long = 0

    /**
     * Debounces the request, asks the server through checkButton whether button 999 may be used,
     * and only then shows RecommendSettingDialog. dismissListener is optional and runs whenever
     * the dialog is dismissed.
     */
    fun showRecommendSettingDialog(
        context: Context,
        dismissListener: (() -> Unit)? = null

    ) {
        // 800 毫秒内重复点击不处理
        val currentTime = System.currentTimeMillis()
        // For example, if the last accepted call was at 10,000 ms, a call at 10,500 gives 500 <
        // 800 and returns without changing lastShowTime, while a call at 10,900 gives 900 and
        // proceeds. The timestamp is recorded before the request is sent, so even a call whose
        // check later fails starts a new 800 ms window.
        if (currentTime - lastShowTime < 800) return
        lastShowTime = currentTime

        // No onError is given here. A non-200 response or a null bean therefore shows the server
        // message as a toast, and a transport failure shows nothing and opens no dialog.
        checkButton(999, { // 成功回调
            // The callback arrives after the network round trip, so the Activity may have gone
            // away by then. Showing a dialog on a finishing or destroyed Activity is rejected by
            // the window manager. A context that is not an Activity skips this check.
            if ((context as? Activity)?.let { it.isFinishing || it.isDestroyed } == true) return@checkButton

            val dialog = RecommendSettingDialog(context)
            dialog.show()
            dialog.setOnDismissListener { dismissListener?.invoke() }
        })
    }



    /**
     * Posts rid and id and calls onSuccess only when the server confirms with data equal to 1. Any
     * other answer shows the server message instead.
     */
    fun checkAnchorInLive(rid: String, id: String, onSuccess: () -> Unit) {
        val params = NSRequestParams().apply {
            put("rid", rid)
            put("id", id)
        }
        NetworkClient.getInstance().post4("https://www.liveapp.example/room/anchorRecommendApply/checkAnchorInLive",params,object : JsonHttpResponseHandler<CheckAnchorInLiveBean>() {
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: CheckAnchorInLiveBean?
            ) {

                // A null bean or null data makes the safe-call chain evaluate to null, which is
                // not equal to 1, so those cases take the toast branch.
                if (statusCode == 200 && bean?.data == 1) {
                    onSuccess()
                } else {
                    ToastUtils3.showMessage(msg)
                }
            }

            override fun onFailure(i: Int, s: String?) {

            }

        })
    }

    /**
     * Sends a statistics report whose only argument, type=1, is already in the query string, so
     * the params object is empty. Both callbacks ignore the response.
     */
    fun reportAnchorDataHelpStat() {
        val params = NSRequestParams()
        NetworkClient.getInstance().get5("https://www.liveapp.example/room/roomdatacentercon/anchorDataHelpStat?type=1",params,object : JsonHttpResponseHandler<CheckAnchorInLiveBean>() {
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: CheckAnchorInLiveBean?
            ) {

            }

            override fun onFailure(i: Int, s: String?) {

            }

        })
    }

    /**
     * Success here needs only status 200 and a non-null bean; no field of the bean is inspected.
     * Errors go to onError when one is supplied and otherwise become a toast of the server
     * message.
     */
    fun checkButton(buttonId: Int, onSuccess: () -> Unit,onError: ((String?) -> Unit)? = null) {
        val params = NSRequestParams().apply {
            put("buttonId", buttonId)
        }
        NetworkClient.getInstance().get5("https://www.liveapp.example/room/anchorRecommendApply/checkButton",params,object: JsonHttpResponseHandler<BaseResultInfo?>(){
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: BaseResultInfo?
            ) {
                if (statusCode == 200 &&  bean != null) {
                    onSuccess()
                } else {
                    if (onError != null) {
                        onError(msg)
                    }else{
                        ToastUtils3.showMessage(msg)
                    }

                }
            }

            // Transport failures reach the caller only through onError. With no onError they
            // produce no toast and no callback.
            override fun onFailure(i: Int, s: String?) {
                if (onError != null) {
                    onError(s)
                }

            }

        })

    }


    /**
     * 获取开屏图规格信息
     */
    fun getPhotoSizes(onSuccess: (List<ImageSize>) -> Unit) {
        val params = NSRequestParams().apply {
            // The token is added only when a user is logged in; otherwise the request is sent with
            // no parameters.
            AppGlobals.currentUser?.let {
                put("token", it.token)
            }
        }
        NetworkClient.getInstance().post4("https://www.liveapp.example/room/anchorRecommendApply/photosSizes",params,object : JsonHttpResponseHandler<ImageSizeData?>() {
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: ImageSizeData?
            ) {
                // An empty list still counts as success, because only null data is rejected. The
                // data field is read a second time with !! after this null check.
                if (statusCode == 200 && bean?.data != null) {
                    onSuccess(bean.data!!)
                } else {
                    ToastUtils3.showMessage(msg)
                }
            }

            override fun onFailure(i: Int, s: String?) {

            }

        })
    }

    /**
     * 主播开屏图片
     */
    fun getAnchorOpenPhotos(onSuccess: (OpenScreenPhoto) -> Unit) {
        // Same token rule as getPhotoSizes: the token is omitted when AppGlobals has no current
        // user.
        val params = NSRequestParams().apply {
            AppGlobals.currentUser?.let {
                put("token", it.token)
            }
        }
        NetworkClient.getInstance().post4("https://www.liveapp.example/room/anchorRecommendApply/anchorOpenPhotosList",params,object : JsonHttpResponseHandler<OpenScreenPhotoData?>() {

            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: OpenScreenPhotoData?
            ) {

                // The OpenScreenPhoto payload is handed over as it is; a null payload shows the
                // server message instead.
                if (statusCode == 200 && bean?.data != null) {
                    onSuccess(bean.data!!)
                } else {
                    ToastUtils3.showMessage(msg)
                }

            }

            override fun onFailure(i: Int, s: String?) {

            }
        })
    }

    /**
     * 上传开屏图片
     */
    fun upAnchorOpenPhotos(photo: String, onSuccess: () -> Unit) {
        // Sends only the photo string, with no token parameter.
        val params = NSRequestParams().apply {
            put("photo", photo)
        }
        NetworkClient.getInstance().post4("https://www.liveapp.example/room/anchorRecommendApply/anchorUpOpenPhotos",params,object : JsonHttpResponseHandler<ImageSizeData?>() {
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: ImageSizeData?
            ) {

                // Success depends only on the status code, and the bean is not read. The server
                // message is shown on both branches, and on success it is shown after onSuccess
                // returns.
                if (statusCode == 200 ) {
                    onSuccess()
                    ToastUtils3.showMessage(msg)
                } else {
                    ToastUtils3.showMessage(msg)
                }
            }

            override fun onFailure(i: Int, s: String?) {

            }

        })
    }

    /**
     * 立即上推荐
     */
    fun putAnchorRecommend(atype: Int, addt: Double?, data: String?, onSuccess: () -> Unit) {
        // Exactly one of data or addt is sent, chosen by atype. For example, atype = 1 with data
        // "x" sends {atype=1, data="x"}, and atype = 2 with addt = 1.5 sends {atype=2, addt=1.5}.
        // The argument that is not chosen is ignored, even when it is non-null.
        val params = NSRequestParams().apply {
            put("atype", atype)
            if (atype == 1) {
                put("data", data)
            } else {
                put("addt", addt)
            }
        }
        NetworkClient.getInstance().post4("https://www.liveapp.example/room/anchorRecommendApply/putAnchorRecommend",params,object : JsonHttpResponseHandler<BaseResultInfo?>() {
            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: BaseResultInfo?
            ) {
                // As with upAnchorOpenPhotos, status 200 alone triggers onSuccess and then the
                // toast.
                if (statusCode == 200 ) {
                    onSuccess()
                    ToastUtils3.showMessage(msg)
                } else {
                    ToastUtils3.showMessage(msg)
                }
            }

            override fun onFailure(i: Int, s: String?) {

            }
        })
    }

    /**
     * 获取申请推荐记录
     */
    fun getApplyList(page: Int, onSuccess: (List<RecommendApplyBean>) -> Unit) {
        val params = NSRequestParams().apply {
            // The page value is forwarded unchanged, and any paging rules are left to the server.
            put("page", page)
        }
        NetworkClient.getInstance().get5("https://www.liveapp.example/room/anchorRecommendApply/getApplyList",params,object : JsonHttpResponseHandler<RecommendApplyData?>() {

            override fun onSuccess(
                statusCode: Int,
                res: String?,
                msg: String?,
                bean: RecommendApplyData?
            ) {
                // Non-null data is checked before the status code. Either failing shows the toast,
                // so an empty list still reaches onSuccess.
                if (bean?.data != null && statusCode == 200) {
                    onSuccess(bean.data!!)
                } else {
                    ToastUtils3.showMessage(msg)
                }

            }

            override fun onFailure(i: Int, s: String?) {

            }
        })
    }

    /**
     * 获取预约时间列表接口
     */
    fun getTimeSlot(type: Int,onSuccess: (MyTimeSlotBean) -> Unit) {
        // The callback receives the MyTimeSlotBean held in TimeSlotBean.data, not the wrapper
        // itself.
        val params = NSRequestParams().apply {
            put("type", type)
        }
        NetworkClient.getInstance()
            .get5(
                "https://www.liveapp.example/room/anchorRecommendApply/getTimeSlot",
                params,
                object : JsonHttpResponseHandler<TimeSlotBean?>() {

                    override fun onSuccess(
                        statusCode: Int,
                        res: String?,
                        msg: String?,
                        bean: TimeSlotBean?
                    ) {
                        if (bean?.data != null && statusCode == 200) {
                            onSuccess(bean.data!!)
                        } else {
                            ToastUtils3.showMessage(msg)
                        }

                    }

                    override fun onFailure(i: Int, s: String?) {

                    }
                })
    }

    /***
     * 获取预约时间列表
     */
    fun getReservationTimeList(dataStmp: Long, onSuccess: (MyRecommendData) -> Unit) {
        val params = NSRequestParams().apply {
            // The timestamp is sent unchanged under the key dataStmp.
            put("dataStmp", dataStmp)
        }
        NetworkClient.getInstance()
            .get5(
                "https://www.liveapp.example/room/anchorRecommendApply/reservationTimeList",
                params,
                object : JsonHttpResponseHandler<MyRecommendBean?>() {
                    override fun onSuccess(
                        statusCode: Int,
                        res: String?,
                        msg: String?,
                        bean: MyRecommendBean?
                    ) {
                        if (bean?.data != null && statusCode == 200) {
                            onSuccess(bean.data!!)
                        } else {
                            ToastUtils3.showMessage(msg)
                        }
                    }

                    override fun onFailure(i: Int, s: String?) {

                    }

                })
    }

    /**
     * 立即上推荐获取时间列表接口
     */
    fun getImmediatelyTime(onSuccess: (MyRecommendData) -> Unit) {
        // The request has no parameters, and the server alone decides which time list is returned.
        val params = NSRequestParams()
        NetworkClient.getInstance()
            .get5(
                "https://www.liveapp.example/room/anchorRecommendApply/getImmediatelyTime",
                params,
                object : JsonHttpResponseHandler<MyRecommendBean?>() {

                    override fun onSuccess(
                        statusCode: Int,
                        res: String?,
                        msg: String?,
                        bean: MyRecommendBean?
                    ) {
                        if (bean?.data != null && statusCode == 200) {
                            onSuccess(bean.data!!)
                        } else {
                            ToastUtils3.showMessage(msg)
                        }
                    }

                    override fun onFailure(i: Int, s: String?) {

                    }

                })
    }

    /**
     * 上传图片
     */
    fun uploadOpenPhoto(uploadToken: UploadToken,dirPath:String,imageLocalUrl:String,onResult:(String?)->Unit) {
        // An empty imageLocalUrl makes the method return without calling onResult or showing
        // anything. Callers waiting on onResult therefore get no answer in that case.
        if (!TextUtils.isEmpty(imageLocalUrl)) {
            // imageLocalUrl is resolved as a child path of dirPath, not as an absolute path.
            val file = File(dirPath, imageLocalUrl)
            // When the file is missing, only a warning toast is shown and onResult is never
            // called.
            if (file.exists()) {
                val params: MutableMap<String, String> =
                    HashMap()
                // In Qiniu, keys prefixed with "x:" are custom variables sent along with the
                // upload. Here cat is set to "0".
                params["x:cat"] = "0"
                // The options carry only those custom variables. There is no MIME type, no
                // progress handler and no cancellation signal, and the CRC check is turned off.
                val options = UploadOptions(
                    params, null, false,
                    null, null
                )

                // The object key and upload token both come from the UploadToken supplied by the
                // caller.
                ZalvoTiaApplication.getUploadManager().put(file, uploadToken.getKey(), uploadToken.getToken(),
                    UpCompletionHandler { key, info, res ->
                        if (res != null) {
                            val success: Boolean? = res.optBoolean("success")
                            if (success == true) {
                                val photoUrl = res.optString("photourl")
                                onResult.invoke(photoUrl)
                            } else {
                                // Every failure path that reaches this handler calls
                                // onResult(null) before the toast. The toast shows the reply's
                                // error field, or the upload info's error when there is no reply.
                                onResult.invoke(null)
                                ToastUtils3.showMessage(res.optString("error"))
                            }
                          } else {
                            onResult.invoke(null)
                            ToastUtils3.showMessage(info?.error)
                          }
                    }, options
                )
            } else {
                ToastUtils3.showWarning("文件不存在，请重新上传")
            }
        }
    }


    /**
     * The selected item gets a gradient built from startColor, 0 and endColor, with white text.
     * The unselected item gets all three gradient arguments set to white, with #333333 text. The
     * colours are parsed again on every call.
     */
    fun applyItemStyle(tvContent: TextView, itemBg: RoundViewDelegate, select: Boolean) {
        var textColorSelected: Int = Color.parseColor("#FFFFFF")
        var textColor: Int = Color.parseColor("#333333")
        var startColor: Int = Color.parseColor("#FD4259")
        var endColor: Int = Color.parseColor("#FFAD9B")
        if (select) {
            itemBg.setGradientColors(startColor, 0, endColor)
            tvContent.setTextColor(textColorSelected)
        } else {
            itemBg.setGradientColors(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            )
            tvContent.setTextColor(textColor)
        }
    }

    /**
     * Reports a click with rid and id. Both callbacks are empty, so the caller learns nothing
     * about the result.
     */
    fun clickUser(rid: String, id: String) {
        val params = NSRequestParams().apply {
            put("rid", rid)
            put("id", id)
        }
        NetworkClient.getInstance()
            .post4(
                "https://www.liveapp.example/room/anchorRecommendApply/upClickUser",
                params,
                object : JsonHttpResponseHandler<TimeSlotBean?>() {

                    override fun onSuccess(
                        statusCode: Int,
                        res: String?,
                        msg: String?,
                        bean: TimeSlotBean?
                    ) {

                    }

                    override fun onFailure(i: Int, s: String?) {

                    }

                })
    }




}
