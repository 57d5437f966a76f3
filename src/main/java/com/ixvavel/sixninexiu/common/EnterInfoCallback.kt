/*
 * Unwraps the enter-info reply. A status of 200 with non-null data hands that data to onSuccessFn.
 * A null body, null data, any other status or a transport failure calls onFailFn if one was given.
 */
package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.GiftPictorialEnterBaseData
import com.ixvavel.sixninexiu.bean.GiftPictorialEnterData
import app.net2.JsonResponseHandler

class EnterInfoCallback(
    private val onSuccessFn: (GiftPictorialEnterData) -> Unit, private val onFailFn: (()->Unit)?
) : JsonResponseHandler<GiftPictorialEnterBaseData>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftPictorialEnterBaseData?) {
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
