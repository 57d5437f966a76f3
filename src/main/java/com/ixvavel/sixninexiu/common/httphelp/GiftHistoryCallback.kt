/*
 * Forwards both outcomes of a gift history request to optional caller functions, without filtering
 * either one.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.GiftHistoryResult
import app.net2.JsonResponseHandler

class GiftHistoryCallback(
    val onsuccess: ((GiftHistoryResult?, String?) -> Unit)?,
    val onfail:((Int, String?) -> Unit)?
):JsonResponseHandler<GiftHistoryResult>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftHistoryResult?) {
        // The response may be null and is passed as is, with the server message, whatever the
        // statusCode.
        onsuccess?.invoke(response, message)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onfail?.invoke(statusCode, errorMsg)
    }
}
