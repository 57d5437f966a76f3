/*
 * Receives the result of parsing an SVGA file or URL for the manager's current gift. On success it
 * sets the volume, builds dynamic text and image replacements from the gift's svgRes list, stores
 * the entity in SvgaCache so the next play of that gid skips parsing, and starts the animation on
 * the given view. On error it clears the busy tag and advances the queue.
 */
package com.ixvavel.sixninexiu.common.util.svg

import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.LogUtil
import app.gift.cache.SvgaCache
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGASoundManager

class SvgParseCallback(
    private val view: SVGAImageView,
    private val manager: AssociatedLiveSvgManager
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.logPrint(manager.logTag, "ParseCom= ${manager.giftQueue?.size ?: 0}     ")
        SVGASoundManager.setVolume(manager.computeVolume(), videoItem)
        val dynamicItem = SVGADynamicEntity()
        manager.currentGift?.svgRes?.forEach { svgRes ->
            if (svgRes != null && !TextUtils.isEmpty(svgRes.resUrl) && !TextUtils.isEmpty(svgRes.key)) {
                // Same mapping as the cached path: resType 1 draws resUrl as bold text in a 400px
                // layout, textAlign 0 normal, 2 opposite, else centered; other types use resUrl as
                // an image URL.
                if (svgRes.resType == 1) {
                    val textPaint = TextPaint()
                    textPaint.textSize = svgRes.textSize.toFloat()
                    textPaint.isFakeBoldText = true
                    textPaint.color = Color.parseColor(svgRes.textColor)
                    textPaint.textAlign = Paint.Align.LEFT
                    var align = Layout.Alignment.ALIGN_CENTER
                    if (svgRes.textAlign == 0) align = Layout.Alignment.ALIGN_NORMAL
                    else if (svgRes.textAlign == 2) align = Layout.Alignment.ALIGN_OPPOSITE
                    dynamicItem.setDynamicText(StaticLayout(svgRes.resUrl, textPaint, 400, align, 1.0f, 0.0f, true), svgRes.key)
                } else {
                    dynamicItem.setDynamicImage(svgRes.resUrl, svgRes.key)
                }
            }
        }
        // The key is the gid as a string, matching the lookup in loadSvgaAnimation, and it is read
        // from currentGift when parsing completes.
        SvgaCache.getInstance().put(manager.currentGift?.gid.toString(), videoItem)
        view.setVideoItem(videoItem, dynamicItem)
        view.startAnimation()
    }

    override fun onError() {
        LogUtil.logPrint(manager.logTag, "ParseCompletion onError ")
        // Clearing the tag first lets playNextGift take the next gift instead of treating the stub
        // as busy.
        manager.stubView?.setTag(R.id.tag_svg_anim, null)
        manager.playNextGift()
    }
}
