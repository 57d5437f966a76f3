/*
 * Passes response.data to the optional lambda when the status is 200 and the bean parsed. Other
 * success calls and all failures trigger nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryBean

class LuckyBagLotteryCallback(private val successCallback: ((Any?) -> Unit)?) : JsonResponseHandler<LuckyBagLotteryBean>() {
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: LuckyBagLotteryBean?
    ) {
        // Only the response is null-checked; a null data field is still passed on.
        if (statusCode == 200 && response != null) {
            successCallback?.invoke(response.data)
        }
    }
}
