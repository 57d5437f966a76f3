package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

class JsonDataStringCallback(private val callback: ((String) -> Unit)?) :
    JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        callback?.invoke("")
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200 && responseString != null) {
            // optString gives an empty string when data is absent, and returns an object or array
            // under data as its JSON text.
            callback?.invoke(JSONObject(responseString).optString("data"))
        } else {
            callback?.invoke("")
        }
    }
}
