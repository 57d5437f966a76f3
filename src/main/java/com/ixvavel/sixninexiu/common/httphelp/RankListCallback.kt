/*
 * Sends the rank list data to onScuccess. Every other case, including transport failure, calls the
 * argument-free onFailure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RankListIfShowBean
import app.net2.JsonResponseHandler

class RankListCallback(
   val onScuccess: ((com.ixvavel.sixninexiu.bean.RankListIfShow?) -> Unit)? = null,
   val onFailure: (()-> Unit)? = null
):JsonResponseHandler<RankListIfShowBean>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: RankListIfShowBean?
    ) {
        // A status other than 200, a null response or null data all count as failure.
        if(statusCode == 200 && response?.data != null){
            onScuccess?.invoke(response.data)
        }else{
            onFailure?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Here onFailure resolves to the constructor property, not this method, so the call does
        // not recurse.
        onFailure?.invoke()
    }
}
