package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo

import app.net2.JsonResponseHandler

import org.json.JSONObject

/**
 * 未读消息数回调：200 读 data.num → 回调（失败回 0）。
 */
class UnreadNumCallback(
    private val callback: ((Int) -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {

    /**
     * A failure reports 0, which cannot be told apart from a non-200 status or a missing num.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) { callback?.invoke(0) }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        if (statusCode == 200) {
            val data = JSONObject(responseString).optJSONObject("data")
            // optInt returns 0 when num is absent.
            callback?.invoke(data.optInt("num"))
        } else {
            callback?.invoke(0)
        }
    }
}
