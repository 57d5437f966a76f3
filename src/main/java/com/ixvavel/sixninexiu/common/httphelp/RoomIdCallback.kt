/*
 * Reads rid from the raw body's data object and passes it to an optional callback on HTTP 200. The
 * parsed BaseResultInfo is not used.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

class RoomIdCallback(private val callback: ((String?) -> Unit)?) :
    JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200 && responseString != null) {
            // A missing data object leaves obj null, so the callback receives null. A body that is
            // not a JSON object makes the JSONObject constructor throw.
            val obj = JSONObject(responseString).optJSONObject("data")
            callback?.invoke(obj?.optString("rid"))
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
