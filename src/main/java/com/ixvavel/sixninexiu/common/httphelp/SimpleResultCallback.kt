/*
 * Reduces a BaseResultInfo request to two argument-free outcomes.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import app.net2.JsonResponseHandler

class SimpleResultCallback(
    val onsuccess: (() -> Unit)?,
    val onfailure: (() -> Unit)?
):JsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        onfailure?.invoke()
    }

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        // Success needs a parsed body with code 200. Anything else calls onfailure, as transport
        // failure does, so each call reaches exactly one of the two functions.
        if(response != null && response.code == 200){
            onsuccess?.invoke()
        }else{
            onfailure?.invoke()
        }
    }
}
