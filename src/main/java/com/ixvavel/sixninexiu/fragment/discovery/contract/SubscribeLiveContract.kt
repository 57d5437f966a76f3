package com.ixvavel.sixninexiu.fragment.discovery.contract

import com.ixvavel.sixninexiu.fragment.discovery.presenter.SubscribeLivePresenter
import com.ixvavel.sixninexiu.mvp.BaseView

/**
 * The subscribed anchors page: what its presenter reports back.
 */
interface SubscribeLiveContract {

    interface SubscribeLiveView : BaseView<SubscribeLivePresenter> {
        /**
         * A page came in: result is the parsed answer (SubscribeResultInfo); loadType 0 means the
         * first page (the list starts over), 1 a further page.
         */
        fun onLoadSuccess(code: Int, rawJsonResponse: String, result: Any?, loadType: Int?)

        /** The page could not be loaded. */
        fun onLoadError(code: Int, errorMsg: String)
    }
}
