package com.ixvavel.sixninexiu.common.httphelp

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.StarWishBannerBean

class StarWishBannerCallback(
    private val callback: ((bean: StarWishBannerBean?, responseString: String?)-> Unit)?
) : JsonResponseHandler<StarWishBannerBean>() {

    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: StarWishBannerBean?
    ) {
        // This passes the bean and raw string whatever the status code, so the caller must check
        // them. Failures never call back.
        callback?.invoke(response, responseString)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
