/*
 * Delivers the replace-data payload to onSuccessFn when the status is 200 and data is non-null.
 * Every other reply and any transport failure go to onFailFn, which is silently skipped when the
 * caller passed null.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialReplaceBean
import com.ixvavel.sixninexiu.bean.GiftPictorialReplaceParentBean
import app.net2.JsonResponseHandler

class ReplaceCallback(
    private val onSuccessFn: (GiftPictorialReplaceBean) -> Unit,
    private val onFailFn: (() -> Unit)?
) : JsonResponseHandler<GiftPictorialReplaceParentBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialReplaceParentBean?) {
        if (statusCode != 200 || response?.data == null) {
            onFailFn?.invoke()
            return
        }
        onSuccessFn(response.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onFailFn?.invoke()
    }
}
