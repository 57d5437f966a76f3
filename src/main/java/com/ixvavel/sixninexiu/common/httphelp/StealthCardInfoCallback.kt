package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.StealthCardInfoBean

class StealthCardInfoCallback(
    private val callback: ((String) -> Unit)?
) : JsonResponseHandler<StealthCardInfoBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: StealthCardInfoBean?) {
        val spanBuilder = StringBuilder()
        response?.data?.let {
            // Entries are separated by two newlines with none after the last, so ["a","b"] becomes
            // "a\n\nb"; a null response or null data still calls back with an empty string.
            for (i in it.indices) {
                spanBuilder.append(it[i])
                if (i != it.size - 1) spanBuilder.append("\n\n")
            }
        }
        callback?.invoke(spanBuilder.toString())
    }

    override fun onFailure(statusCode: Int, errorMsg: String?)  = Unit

}
