/*
 * Asks the server for anchor online status and user info through GET calls made with
 * NetworkClient.get5. Each JsonHttpResponseHandler turns the response into a typed bean and passes
 * it to the caller's callback. Callbacks run only on success: every onFailure body is empty, so a
 * failed request reaches no caller.
 */
package app.banner

import app.domain.config.JsonHttpResponseHandler
import app.domain.config.NetworkClient
import com.ixvavel.sixninexiu.bean.OnListStatus
import com.ixvavel.sixninexiu.bean.OnListStatusData
import com.ixvavel.sixninexiu.bean.UserPageInfoBean2
import com.ixvavel.sixninexiu.common.net.NSRequestParams

object AnchorStatusApi {
    fun getBatchOnlineStatus(uids: String, onSuccess: (List<OnListStatus>) -> Unit) {
        // An empty uids string sends no request and never calls onSuccess. The whole string goes
        // out as the single "uids" parameter.
        if (uids.length > 0) {
            val requestParams = NSRequestParams()
            requestParams.put("uids", uids)
            NetworkClient.getInstance().get5("https://api.service.example/tcmsg/tim/getBatchAnchorOnlineStatus", requestParams, object : JsonHttpResponseHandler<OnListStatusData>() {

                override fun onSuccess(statusCode: Int, headers: String?, responseBody: String?, obj: OnListStatusData?) {
                    // The callback runs only if a body was parsed and its data list has entries. A
                    // null object or an empty list means no callback.
                    if (obj != null && !obj.data.isNullOrEmpty()) {
                        onSuccess.invoke(obj.data)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
        }
    }

    fun getOnlineStatus(id: String?, listener: ((UserPageInfoBean2?) -> Unit)?) {
        val requestParams = NSRequestParams()
        requestParams.put("uid", id)
        NetworkClient.getInstance().get5("https://api.service.example/tcmsg/tim/getAnchorOnlineStatus", requestParams, object : JsonHttpResponseHandler<UserPageInfoBean2>() {

            // A null response is passed on to the listener unchanged. A null listener means the
            // result is dropped.
            override fun onSuccess(statusCode: Int, headers: String?, responseBody: String?, response: UserPageInfoBean2?) {
                listener?.invoke(response)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Works the same way as getOnlineStatus, on another endpoint; a null uid is put into the
     * params as it is.
     */
    fun getUserAllInfo(uid: String?, listener: ((UserPageInfoBean2?) -> Unit)?) {
        val requestParams = NSRequestParams()
        requestParams.put("uid", uid)
        NetworkClient.getInstance().get5("https://api.service.example/tcmsg/tim/getUserAllInfo", requestParams, object : JsonHttpResponseHandler<UserPageInfoBean2>() {

            override fun onSuccess(statusCode: Int, headers: String?, responseBody: String?, obj: UserPageInfoBean2?) {
                listener?.invoke(obj)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }
}
