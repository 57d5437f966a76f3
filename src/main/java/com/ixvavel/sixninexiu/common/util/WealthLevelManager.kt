/*
 * Loads the user's wealth-level settings from the server into app preferences, and plays a remote
 * SVGA animation that tells the caller when it is done.
 */
package com.ixvavel.sixninexiu.common.util

import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.WealthLevelData
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.opensource.svgaplayer.SVGAImageView

object WealthLevelManager{
    fun fetchInitInfo() {
        HttpClient.getInstance().get4("https://www.media.example/ajax/index/getInitInfo", NSRequestParams(), WealthLevelInfoCallback())
    }
    class WealthLevelInfoCallback : JsonResponseHandler<WealthLevelData?>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: WealthLevelData?) {
            // Only a 200 status with a non-null body and data is saved. The raw response string,
            // not the parsed object, is what gets stored, and failures leave the stored value
            // unchanged.
            if (statusCode == 200) {
                if (response != null && response.data != null) {
                    AppCnfSpHelper.getInstance().setUserCustomLevel(responseString)
                }
            }
        }
        override fun onFailure(statusCode: Int, errorMsg: String?) {}
    }
    fun startSvgAnim(mSvgaImage: SVGAImageView, finish: () -> Unit) {
        downloadOrUseNetSVGA("https://img.media.example/public/activity/2023/returnOldUsers/index/", "1.svga"){ videoItem ->
            if (videoItem == null) finish()
            videoItem?.let {
                mSvgaImage.setVideoItem(it)
                mSvgaImage.startAnimation()
                mSvgaImage.setCallback(object : SvgUtil.EmptyAnimCallback() {
                    override fun onFinished() {
                        finish()
                    }
                })
            }
        }
    }
}
