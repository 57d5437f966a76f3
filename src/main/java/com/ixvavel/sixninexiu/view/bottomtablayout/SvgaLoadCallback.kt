/*
 * Handles the result of parsing one SVGA file for a TabButton. On success it keeps the entity on
 * the button and in the button's cache. It then plays the entity at the enlarged size only if the
 * tab is default-checked with icon resizing on. On error the button's static image is shown
 * instead.
 */
package com.ixvavel.sixninexiu.view.bottomtablayout

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.LogUtil

/**
 * SVGA解析回调：缓存解析结果，需要时立即播放
 */
class SvgaLoadCallback(private val fileName: String, private val button: TabButton) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        button.svgaVideoEntity = videoItem
        // Caching under the file name lets a later initAnimator call on this button skip parsing.
        button.lruEntity.put(fileName, videoItem)
        if (button.isIconCheckChangeSize && button.isDefChecked) {
            button.findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(videoItem)
            button.setFirstTabScale(true)
            button.findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
        }
    }

    override fun onError() {
        button.findViewById<SVGAImageView>(R.id.svgImageView)
            .setImageResource(button.imageSelector)
        LogUtil.logVerbose("onError parseSVGA 0")
    }

}
