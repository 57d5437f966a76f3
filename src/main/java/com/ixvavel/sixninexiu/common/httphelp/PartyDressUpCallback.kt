/*
 * Hands the dress-up data to the caller whenever the parsed reply contains it, and logs every
 * reply and every error.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BasePartyDressUpData
import com.ixvavel.sixninexiu.bean.PartyDressUpData
import app.net2.JsonResponseHandler
import app.util.Logger

/** 舞会套装相关接口回调，data 非空时回传 data */
class PartyDressUpCallback(private val callback: (PartyDressUpData) -> Unit) :
    JsonResponseHandler<BasePartyDressUpData>() {

    /**
     * The status is not checked, so any reply that parses with data reaches the callback. The log
     * runs afterwards, so a callback that throws skips it.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BasePartyDressUpData?) {
        response?.data?.let { callback.invoke(it) }
        Logger.logPrint("CelebrationParty", "responseString$responseString--------message$message")
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        Logger.logPrint("CelebrationParty", "errorMsg$errorMsg")
    }
}
