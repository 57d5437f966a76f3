/*
 * Sends one paged request for the signed-in user's follow list and passes the result to the
 * attached view. The request carries the user's token, the kind, the page and a fixed page size,
 * and goes through the shared HttpClient. The JSON reply is parsed to SubscribeResultInfo and
 * reaches the view as either a loaded page or an error. A flag passed with each page tells the
 * view whether it was the first page or a later one, so it can replace its list or add to it.
 */
package com.ixvavel.sixninexiu.fragment.discovery.presenter

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.discovery.contract.SubscribeLiveContract.SubscribeLiveView
import com.ixvavel.sixninexiu.mvp.BasePresenterImpl

/**
 * Loads the current user's subscribed (followed) anchors page by page for [SubscribeLiveView].
 */
class SubscribeLivePresenter : BasePresenterImpl<SubscribeLiveView>() {

    companion object {
        private const val FOLLOW_LIST_URL = "https://api.liveapp.example/index.php/user/getUserFollowList"
        /**
         * Sent as pagesize on every request, whatever the page.
         */
        private const val PAGE_SIZE = 10
    }

    /** Page [page] (from 0) of the followed anchors of kind [type]. */
    fun loadSubscribeLive(type: String, page: Int) {
        val params = NSRequestParams()
        params.put("token", AppGlobals.currentUser?.token ?: "")
        params.put("type", type)
        params.put("page", page)
        params.put("pagesize", PAGE_SIZE)
        // 0 marks the first page and 1 any later one. Page 0 gives 0, and page 3 gives 1.
        val loadType = if (page == 0) 0 else 1
        HttpClient.getInstance().get(FOLLOW_LIST_URL, params, object : JsonResponseHandler<SubscribeResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: SubscribeResultInfo?) {
                // The reply can arrive after the view has been detached; it is then dropped.
                val view = mView ?: return
                // A 200 status with no parsed data is still reported as an error, using the
                // handler's message.
                if (statusCode == 200 && data != null) {
                    view.onLoadSuccess(statusCode, responseString ?: "", data, loadType)
                } else {
                    view.onLoadError(statusCode, message ?: "")
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                // A transport or HTTP failure has no separate message, so the raw response text is
                // shown as the error message.
                mView?.onLoadError(statusCode, responseString ?: "")
            }
        })
    }
}
