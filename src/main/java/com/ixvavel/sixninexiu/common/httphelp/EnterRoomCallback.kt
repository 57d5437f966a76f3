/*
 * Forwards the room-entry result and transport errors to two separate hooks.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.EnterRoomInfoV2
import app.net2.JsonResponseHandler
import app.util.Logger

/**
 * 进房
 */
class EnterRoomCallback(
    private val callback: ((EnterRoomInfoV2, String?) -> Unit)?,
    private val errorCallback: ((Int, String?) -> Unit)?
) : JsonResponseHandler<EnterRoomInfoV2>() {

    /**
     * When no bean was parsed, a blank EnterRoomInfoV2 carrying the status and message is built
     * instead, so the callback never gets null. For example, status 500 with no bean yields
     * info.code 500, which the caller must check.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: EnterRoomInfoV2?) {
        Logger.logVerbose("打印进房$response")
        val info = bean ?: EnterRoomInfoV2().apply {
            code = status
            this.message = message
        }
        callback?.invoke(info, response)
    }

    override fun onFailure(status: Int, error: String?) {
        errorCallback?.invoke(status, error)
    }
}
