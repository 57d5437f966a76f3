package com.ixvavel.sixninexiu.common.util

import android.content.Context
import app.core.AppGlobals
import app.net2.JsonResponseHandler
import app.util.ApiUrls
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/** Sends a fly-screen (飞屏) text to a room, with the sender's wealth level; the answer goes to [callback]. */
object FlyScreenHelper {
    fun send(context: Context, rid: String?, msg: String, callback: JsonResponseHandler<BaseResultInfo>) {
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("msg", msg)
        params.put("srclevel", AppGlobals.currentUser?.wealthlevel)
        NSHttpClient.getInstance().post(ApiUrls.SEND_FLY_SCREEN, params, callback)
    }
}
