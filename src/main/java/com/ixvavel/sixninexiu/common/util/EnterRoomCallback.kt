/*
 * Passes the data of a successful room info response to an optional callback; a null response or a
 * failed request invokes nothing.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import app.net2.JsonResponseHandler

class EnterRoomCallback(
    private val callback: ((RoomInfo) -> Unit)?
) : JsonResponseHandler<EnterRoomResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: EnterRoomResultInfo?) {
        response?.let { callback?.invoke(it.data) }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}
}
