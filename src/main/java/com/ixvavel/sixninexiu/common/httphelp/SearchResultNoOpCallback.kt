/*
 * Discards both the success and failure results of a search request. Both overrides return Unit
 * and touch no state.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.SearchResultBean

import app.net2.JsonResponseHandler

/**
 * 搜索结果空回调：成功与失败均不处理。
 */
class SearchResultNoOpCallback : JsonResponseHandler<SearchResultBean>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SearchResultBean?) = Unit
    override fun onFailure(statusCode: Int, errorMsg: String?) = Unit
}
