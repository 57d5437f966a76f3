/*
 * Adapts the anchor hot-rank request into two optional lambdas: a usable parsed result goes to the
 * success lambda, and every other outcome goes to the failure lambda.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.AnchorHotRankData

import app.net2.JsonResponseHandler

/**
 * 主播热度榜回调：
 * 200+非空 → successCallback；其它/失败 → failureCallback。
 */
class AnchorHotRankCallback(
    private val successCallback: ((AnchorHotRankData?) -> Unit)?,
    private val failureCallback: ((String?) -> Unit)?
) : JsonResponseHandler<AnchorHotRankData>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AnchorHotRankData?) {
        // A 200 status with a null body counts as failure, and the server message is passed on.
        if (statusCode == 200 && response != null) successCallback?.invoke(response) else failureCallback?.invoke(message)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        failureCallback?.invoke(errorMsg)
    }
}
