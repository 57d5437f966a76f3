package com.ixvavel.sixninexiu.view.collecttiger.widget

import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The tiger animation of NYCatLiveRoomView, once parsed: shown and started on svgIvCat. A failed
 * parse leaves the image as it was.
 */
class SvgaParseCallback(private val view: NYCatLiveRoomView) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.log(TAG, "onComplete")
        val image = view.findViewById<SVGAImageView>(R.id.svgIvCat)
        image.setImageDrawable(SVGADrawable(videoItem))
        image.startAnimation()
    }

    override fun onError() {
        LogUtil.log(TAG, "onError")
    }

    private companion object {
        const val TAG = "SvgTag >> "
    }
}
