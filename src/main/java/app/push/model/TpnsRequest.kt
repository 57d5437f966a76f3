/*
 * Sends two push-related requests through the shared HTTP client and turns their responses into
 * caller callbacks. fetchRoomById sends an id and hands the parsed response data to the caller.
 * bindTpnsUser posts the token with an os flag of 1 and a cached text value, then runs a
 * no-argument callback. Both response handlers act only on status 200; any other outcome is only
 * logged.
 */
package app.push.model

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.Rid
import com.ixvavel.sixninexiu.bean.TPNSRandomRoomResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams

object TpnsRequest {

    fun fetchRoomById(id: String?, onSuccess: (Rid) -> Unit) {
        val params = NSRequestParams()
        params.put("id", id)
        // The bracket form calls the client's get operator with the URL, params and callback.
        HttpClient.getInstance()["https://api.app.example/tcmsg/tim/getTpnsRoomById", params, TpnsRoomCallback(onSuccess)]

    }

    fun bindTpnsUser(token: String, onSuccess: () -> Unit) {
        val params = NSRequestParams()
        params.put("os", 1)
        params.put("tpns_token", token)
        params.put("imei", AppGlobals.cachedText)
        HttpClient.getInstance().postParams("https://api.app.example/tcmsg/tim/setTpnsUserAccount", params, TpnsUserCallback(onSuccess))

    }

    /**
     * The callback of fetch rid
     */
    class TpnsRoomCallback(private val callback: (Rid) -> Unit) : JsonResponseHandler<TPNSRandomRoomResult>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TPNSRandomRoomResult?) {
            if (statusCode == 200) {
                // A null response or null data skips the callback silently, yet the success line
                // is still logged.
                response?.data?.apply(callback)
                LogUtil.logPrint("TPush", "setUserSuccess:$message")
            }
        }

        /**
         * Failures never reach the caller; they are only logged.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            LogUtil.logPrint("TPush", "setUserError:$errorMsg")
        }

    }

    class TpnsUserCallback(private val callback: () -> Unit) : JsonResponseHandler<BaseResultInfo>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            // The callback runs on any 200 status without inspecting the response body.
            if (statusCode == 200) {
                callback()
                LogUtil.logPrint("TPush", "setUserSuccess:$message")
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            LogUtil.logPrint("TPush", "setUserError:$errorMsg")
        }

    }
}
