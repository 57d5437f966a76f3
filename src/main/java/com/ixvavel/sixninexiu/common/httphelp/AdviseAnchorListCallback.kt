/*
 * Hands the data list from a parsed anchor list result to the caller's function. Failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.annotation.SuppressLint
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult
import app.net2.JsonResponseHandler

class AdviseAnchorListCallback(
    val onScuccess: (MutableList<AdviseAnchorInfo>) -> Unit
):JsonResponseHandler<AdviseAnchorListResult>() {
    @SuppressLint("LongLogTag")
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: AdviseAnchorListResult?
    ) {
        // Nothing is delivered when the parsed response or its data is null. The status code is
        // never checked.
        if(response != null){
            response.data?.let {
                onScuccess.invoke(it)
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

}
