package com.ixvavel.sixninexiu.fragment.discovery.presenter

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.discovery.contract.view.LiveTypeView
import com.ixvavel.sixninexiu.mvp.BasePresenterImpl

/**
 * Loads a channel's live list for [LiveTypeView]: first the channel's ad banners
 * ([refreshAnchors]), then its anchors page by page ([loadAnchors]).
 */
class LiveTypePresenter : BasePresenterImpl<LiveTypeView>() {

    companion object {
        private const val AD_URL = "https://api.showlive.example/channel/main/ad"
        private const val CHANNEL_TAG_URL = "https://api.showlive.example/channel/main/channelTag"
    }

    /**
     * Starts the list over: asks for the ad banners of position [tabType]; the view answers the
     * ad callback by asking for the anchors.
     */
    fun refreshAnchors(refresh: Boolean, tabType: String, page: Int) {
        val params = NSRequestParams()
        params.add("position", tabType)
        HttpClient.getInstance().request(AD_URL, params, object : JsonResponseHandler<AdvertiseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: AdvertiseResultInfo?) {
                mView?.onAdDataSuccess(statusCode, message, data, page, tabType, refresh)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                mView?.onAdDataFailure(statusCode, responseString, refresh, tabType)
            }
        })
    }

    /** Page [page] (from 0) of the anchors of channel tag [tag]. */
    fun loadAnchors(refresh: Boolean, tag: String, page: Int) {
        val params = NSRequestParams()
        params.put("tag", tag)
        params.put("page", page)
        HttpClient.getInstance().request(CHANNEL_TAG_URL, params, object : JsonResponseHandler<SingleTypeResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: SingleTypeResultInfo?) {
                val view = mView ?: return
                if (data != null) {
                    view.onAnchorListSuccess(statusCode, responseString ?: "", data, page)
                } else {
                    view.onRequestError(statusCode, message ?: "")
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                mView?.onAnchorListFailure(statusCode, responseString ?: "", refresh)
            }
        })
    }
}
