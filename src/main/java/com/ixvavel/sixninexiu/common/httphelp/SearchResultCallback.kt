/*
 * Reports search results and invokes the callback exactly once for each reply or failure.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.SearchResultBean
import app.net2.JsonResponseHandler

/** 搜索结果 */
class SearchResultCallback(
    private val callback: ((List<String?>?) -> Unit)?
) : JsonResponseHandler<SearchResultBean>() {
    /**
     * Null means a non-200 status or a transport failure, but a 200 reply with no bean or no data
     * also yields null.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: SearchResultBean?) {
        if (status == 200) {
            callback?.invoke(bean?.data)
        } else {
            callback?.invoke(null)
        }
    }
    override fun onFailure(status: Int, error: String?) {
        callback?.invoke(null)
    }
}
