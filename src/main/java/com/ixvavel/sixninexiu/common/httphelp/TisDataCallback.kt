package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.TisBean

class TisDataCallback(
    private val callback: ((Any?) -> Unit)?
) : JsonResponseHandler<TisBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: TisBean?) {
        // This tests the code inside the body, not statusCode. Any gap returns without calling
        // back.
        if(response == null || response.code != 200 || response.data == null ) return
        callback?.invoke(response.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit

}
