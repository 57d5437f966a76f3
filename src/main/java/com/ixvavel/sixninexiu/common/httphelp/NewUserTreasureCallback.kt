package com.ixvavel.sixninexiu.common.httphelp

import app.json.parseJson
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.NewUserInteractionTreasureBean
import org.json.JSONObject

class NewUserTreasureCallback(
    private val callback: ((NewUserInteractionTreasureBean?) -> Unit)?
) :
    JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200 && responseString != null) {
            // optJSONObject yields null when data is missing or is not an object, and in that case
            // no call is made at all.
            val data = JSONObject(responseString).optJSONObject("data")
            data?.run {
                callback?.invoke(
                    parseJson(
                        data.toString(),
                        NewUserInteractionTreasureBean::class.java
                    )
                )
            }
        } else {
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}

}
