/*
 * Forwards the data of a RoomBottomGiftInfoBaseBean to an optional callback only on HTTP 200 when
 * both data and its giftInfo are non-null.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.RoomBottomGiftInfoBaseBean

class RoomBottomGiftInfoCallback(private val callback: ((Any?) -> Unit)?) :
    JsonResponseHandler<RoomBottomGiftInfoBaseBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: RoomBottomGiftInfoBaseBean?
    ) {
        // Any missing level, or a failure, skips the callback, so giftInfo was set whenever the
        // callback runs.
        if (statusCode == 200 && response != null && response.data != null && response.data.giftInfo != null) {
            callback?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
