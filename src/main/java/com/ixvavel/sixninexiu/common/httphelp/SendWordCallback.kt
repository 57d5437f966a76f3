/*
 * On a 200 status, reads send_word from the reply's data object and passes it to the optional
 * lambda. Otherwise it shows a long toast with the handler's message. Transport failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject
import app.util.ToastUtils2

class SendWordCallback(private val successCallback: ((String?) -> Unit)?) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            // Text that isn't a JSON object makes JSONObject throw JSONException, which is not
            // caught here.
            val obj = JSONObject(responseString)
            val dataObj = obj.optJSONObject("data")
            // If the data object is missing, the lambda receives null. If only the key is missing,
            // optString yields an empty string.
            successCallback?.invoke(dataObj?.optString("send_word"))
        } else {
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
