/*
 * Issues a request that sets a room's picture-live URL through one shared helper. The parsed reply
 * is forwarded through SuccessCallback, and each returned call is registered under the caller's
 * class.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.YearGameRoleState
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient
import app.topic.api.CallManager
import okhttp3.Call

class MBPlayLiveHelper : CallManager() {

    companion object {
        const val TAG = "MBPlayLiveHelper"

        /**
         * SYNCHRONIZED lazy creation builds exactly one helper, even when several threads first
         * ask for it together.
         */
        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MBPlayLiveHelper() }

        fun instance(): MBPlayLiveHelper = lazyInstance.value
    }

    fun setPicLiveUrl(className: Class<*>, rid: String, picLiveUrl: String,
                      onSuccess: ((YearGameRoleState?) -> Unit)? = null) {

        val params = NSRequestParams().apply {
            put("rid", rid)
            put("picLiveUrl", picLiveUrl)
        }

        // The Call is kept, not discarded, so that addByClass can file it under className.
        val call: Call = HttpClient.getInstance()
                .get4("https://api.liveshow.example/live/roomlive/setPicLiveUrl", params, SuccessCallback(onSuccess))
        addByClass(className, call)
    }
}
