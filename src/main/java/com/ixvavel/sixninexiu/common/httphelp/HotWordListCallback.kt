/*
 * Forwards a hot word list request's outcomes to two optional functions without checking the
 * status or the body code.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.HotWordListBean
import app.net2.JsonResponseHandler

class HotWordListCallback(
    val onsuccess: ((HotWordListBean?, String?) -> Unit)?,
    val onfail:((Int, String?) -> Unit)?
):JsonResponseHandler<HotWordListBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: HotWordListBean?) {
        // The second argument is the raw response text, not the server message.
        onsuccess?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onfail?.invoke(statusCode, errorMsg)
    }
}
