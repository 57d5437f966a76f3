package app.talmetor

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LogUtil
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean
import com.ixvavel.sixninexiu.bean.BaseTalmeTorInfoBean
import com.ixvavel.sixninexiu.bean.BaseGiftExhibitionBean
import com.ixvavel.sixninexiu.bean.GiftExhibitionBean
import com.ixvavel.sixninexiu.bean.NewTalmeTorBean
import com.ixvavel.sixninexiu.bean.WishData
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * Wraps three room endpoints, each sending a GET through HttpClient.get4 with the ids put into
 * NSRequestParams and parsing the reply into a typed response bean. A handler hands the bean's
 * data to the caller's onResult only when the status code is 200 and the parsed response is
 * non-null, and it logs the raw body under TAG first. The onFailure bodies are empty, so a failed
 * request produces no callback at all and callers must not wait on one. No state is kept between
 * calls.
 */
object  TalmeTorApi {
    const val TAG = "TalmeTor"
    fun fetchAnchorLightInfo(rid: String?, onResult: (GiftExhibitionBean) -> Unit) {
        val params: NSRequestParams = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getInstance().get4(
            "https://www.app.example/room/giftExhibition/getAnchorLightInfo",
            params,
            object : JsonResponseHandler<BaseGiftExhibitionBean?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseGiftExhibitionBean?
                ) {
                    if (statusCode == 200) {
                        LogUtil.logDebugTagged(TAG, responseString)
                        // Both a null response and a null data field end here without calling
                        // onResult.
                        response?.data?.let {
                            onResult(it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

    fun fetchTalmeTorIcon(rid: Int?, uid: Int?, onResult: (TalmeTorInfoBean) -> Unit) {
        val params: NSRequestParams = NSRequestParams()
        // rid and uid are nullable Ints here but Strings in the other two calls; put receives
        // whatever the caller passed, null included.
        params.put("rid", rid)
        params.put("uid", uid)
        HttpClient.getInstance().get4(
            "https://www.app.example/room/wishV2/getRoomWishIconInfo",
            params,
            object : JsonResponseHandler<BaseTalmeTorInfoBean?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseTalmeTorInfoBean?
                ) {
                    if (statusCode == 200) {
                        LogUtil.logDebugTagged(TAG, responseString)
                        response?.let {
                            onResult(it.data)
                        }
                    } else {
                        // Only this request reacts to a non-200 success status, showing the
                        // server's message as a toast; the other two stay silent.
                        ToastUtils3.showToast(message)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

    fun fetchRoomWish(rid: String?, uid: String?, onResult: (WishData) -> Unit) {
        val params: NSRequestParams = NSRequestParams()
        params.put("rid", rid)
        params.put("uid", uid)
        HttpClient.getInstance().get4(
            "https://www.app.example/room/wishGift/getRoomWishInfo",
            params,
            object : JsonResponseHandler<NewTalmeTorBean?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: NewTalmeTorBean?
                ) {
                    if (statusCode == 200) {
                        LogUtil.logDebugTagged(TAG, responseString)
                        response?.let {
                            // Unlike fetchAnchorLightInfo, a non-null response is enough here;
                            // it.data is passed on without its own check.
                            onResult(it.data)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }
}
