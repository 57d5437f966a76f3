/*
 * Delivers the highlights data to one optional function for both outcomes, so the caller must
 * treat null as failure or missing data.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseHomeHighLightsBean
import com.ixvavel.sixninexiu.bean.HomeHighLightsBean
import app.net2.JsonResponseHandler

class HomeHighLightsCallback(
  val onDataBack:((HomeHighLightsBean?)->Unit)? = null
): JsonResponseHandler<BaseHomeHighLightsBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseHomeHighLightsBean?
    ) {
        // This is null when the response was not parsed or has no data. statusCode is not checked.
        onDataBack?.invoke(response?.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        onDataBack?.invoke(null)
    }
}
