/*
 * Passes a detail reply's data to onSuccessFn only when the status is 200 and data is present. In
 * every other case, and on transport failure, it calls onFailFn, which is skipped when null.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialDetailBaseBean
import com.ixvavel.sixninexiu.bean.GiftPictorialDetailBean
import app.net2.JsonResponseHandler

class DetailCallback(
    private val onSuccessFn: (GiftPictorialDetailBean) -> Unit,
    private val onFailFn: (()->Unit)?
) : JsonResponseHandler<GiftPictorialDetailBaseBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialDetailBaseBean?) {
        if (statusCode != 200 || response?.data == null) {
            onFailFn?.invoke()
            return
        }
        onSuccessFn(response.data)
    }

    /**
     * The status code and error text are dropped, so the caller learns only that the request
     * failed.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn?.invoke()
    }
}
