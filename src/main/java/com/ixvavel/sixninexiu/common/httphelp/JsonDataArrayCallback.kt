/*
 * Ignores the typed BaseResultInfo and rereads the raw response text to pull out its data array
 * for the caller. Failures go to a separate function.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler
import org.json.JSONArray
import org.json.JSONObject

class JsonDataArrayCallback(
    val onsuccess: ((JSONArray?) -> Unit)?,
    val onfail: ((Int, String?) -> Unit)?
):JsonResponseHandler<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onfail?.invoke(statusCode, errorMsg)
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // The JSONObject constructor throws JSONException when the text is not a JSON object.
        val jsonobj:JSONObject = JSONObject(responseString)
        // optJSONArray yields null when data is absent or not an array. For example, {"data":{}}
        // gives null.
        val jsonArray: JSONArray? = jsonobj.optJSONArray("data")
        onsuccess?.invoke(jsonArray)
    }
}
