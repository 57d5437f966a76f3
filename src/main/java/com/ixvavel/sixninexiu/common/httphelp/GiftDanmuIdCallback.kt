/*
 * Passes a GiftDanmuIdBean to an optional callback only on HTTP 200 when the bean's data is
 * non-null and non-empty.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.GiftDanmuIdBean

class GiftDanmuIdCallback(private val callback: ((GiftDanmuIdBean) -> Unit)?) :
    JsonResponseHandler<GiftDanmuIdBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: GiftDanmuIdBean?
    ) {
        // The == true comparison turns a null data into false, so null and empty data are both
        // skipped. Failures are ignored as well.
        if (statusCode == 200 && response != null && response.data?.isNotEmpty() == true) {
            callback?.invoke(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
