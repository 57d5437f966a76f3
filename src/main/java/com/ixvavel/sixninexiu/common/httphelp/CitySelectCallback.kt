/*
 * Forwards the city list from a parsed city selection result to an optional caller function.
 * Failures produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.CitySelectResultBean
import app.net2.JsonResponseHandler

class CitySelectCallback(
    val onScuccess: ((List<com.ixvavel.sixninexiu.bean.CitySelect>?) -> Unit)? = null
): JsonResponseHandler<CitySelectResultBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: CitySelectResultBean?
    ) {
        // All three checks must pass. A status other than 200, a null response or null data means
        // no call.
        if(statusCode == 200 && response != null && response.data != null){
            onScuccess?.invoke(response.data)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
