/*
 * Requests talk-images data with no parameters and passes the parsed FindCanGetTreasureInfo to an
 * optional lambda. The call is filed under the caller's class via addByClass. One shared instance
 * is built lazily.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.topic.api.CallManager

/**
 * 语音直播间弹窗
 */
class VoiceLiveHelper : CallManager() {

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VoiceLiveHelper() }
        val instance by instanceLazy

        const val logTag = "VoiceLiveHelper"
    }

    /**
     * 获取语音直播间弹窗信息
     */
    fun getTalkImages(
        clazz: Class<*>,
        onSuccess: ((result: FindCanGetTreasureInfo?) -> Unit)? = null
    ) {
        // With the default null onSuccess the request is still sent; the result is simply dropped
        // by ?.invoke.
        val call = HttpClient.getInstance()
            .get4("https://api.streamhost.example/live/audoconnectV2/getTalkImages", null, TalkImagesCallback(callback = onSuccess))
        addByClass(clazz, call)
    }
    class TalkImagesCallback(
        val callback: ((result: FindCanGetTreasureInfo?) -> Unit)?
    ) : JsonResponseHandler<FindCanGetTreasureInfo>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: FindCanGetTreasureInfo?
        ) {
            // No status or body-code check is made here. The parsed response, possibly null, is
            // passed on as is.
            callback?.invoke(response)
        }

        /**
         * Failures are silent, and the lambda is never invoked.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }

    }

}
