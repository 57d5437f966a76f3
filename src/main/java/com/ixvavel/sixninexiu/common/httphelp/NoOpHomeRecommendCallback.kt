/*
 * Parses a reply as HomeRecommendBean and then drops it; neither success nor failure triggers any
 * callback, toast or log.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.HomeRecommendBean
import app.net2.JsonResponseHandler

class NoOpHomeRecommendCallback : JsonResponseHandler<HomeRecommendBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: HomeRecommendBean?) {
    }
    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
