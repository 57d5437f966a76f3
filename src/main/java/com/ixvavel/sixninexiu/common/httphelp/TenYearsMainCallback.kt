package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.TenYearsMainBean
import com.ixvavel.sixninexiu.bean.TenYearsMainResultBean

class TenYearsMainCallback(
    private val callback: ((TenYearsMainBean?) -> Unit)?
) : JsonResponseHandler<TenYearsMainResultBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: TenYearsMainResultBean?
    ) {
        // A status other than 200, a null response, null data, or a null or empty tabs list all
        // return without making a call.
        if(statusCode != 200 || response == null || response.data == null || response.data?.tabs.isNullOrEmpty()) return
        callback?.invoke(response.data)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit

}
