package com.ixvavel.sixninexiu.fragment.discovery.contract.view

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.fragment.discovery.presenter.LiveTypePresenter
import com.ixvavel.sixninexiu.mvp.BaseView

/**
 * A channel's live list: what [LiveTypePresenter] reports back. refresh is the flag the request
 * was made with (true for a pull-to-refresh).
 */
interface LiveTypeView : BaseView<LiveTypePresenter> {

    /** The ad banners of the channel came in (response may be null when the answer was empty). */
    fun onAdDataSuccess(code: Int, msg: String?, response: AdvertiseResultInfo?, page: Int, type: String, refresh: Boolean)

    /** The ad banners could not be loaded. */
    fun onAdDataFailure(code: Int, msg: String?, refresh: Boolean, type: String)

    /** A page of anchors came in: result is the parsed answer (SingleTypeResultInfo), page the page asked for. */
    fun onAnchorListSuccess(code: Int, rawJsonResponse: String, result: Any?, page: Int?)

    /** The page of anchors could not be loaded. */
    fun onAnchorListFailure(code: Int, errorMsg: String, refresh: Boolean)

    /** The answer came but held nothing that could be read. */
    fun onRequestError(code: Int, errorMsg: String)
}
