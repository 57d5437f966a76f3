/*
 * Prepares a loaded SVGA animation for a three-versus-three PK intro. A null entity reports
 * failure through onPkSvgFinish(false). Otherwise it registers Video3v3SvgaFinishCallback, sizes
 * the container and the SVGA view, loads six avatars into an SVGADynamicEntity, and posts
 * Video3v3PlayAction through runOnMainThread to play it. The callback and the action both read
 * this handler's view, isChange and onPkSvgFinish.
 */
package com.ixvavel.sixninexiu.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity
import app.util.Logger

class Video3v3PkSvgaHandler(
    val view: PkStartSvgManagerView,
    val onPkSvgFinish: ((Boolean) -> Unit)?,
    val isChange: Boolean,
    val headUrl:List<String>,
) : (SVGAVideoEntity?) -> Unit {

    override fun invoke(entity: SVGAVideoEntity?) {
        if (view.isDestroyed){
            return
        }
        if (entity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).callback = Video3v3SvgaFinishCallback(this)
            // With isChange set, the SVGA view gets half the screen width, e.g. 1080 becomes 540.
            // Both heights come out as -1, which is MATCH_PARENT.
            var maxWidth = if (isChange) view.screenW / 2 else view.screenW
            val layoutParams = view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams
            layoutParams.width = view.screenW
            layoutParams.height = Video3v3LayoutHeightFunction(layoutParams.width)
            view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams = layoutParams

            val svgLayoutParams = view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams
            svgLayoutParams.width = maxWidth
            svgLayoutParams.height = Video3v3SvgHeightFunction(svgLayoutParams.width)
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = svgLayoutParams
            val dynamicItem = SVGADynamicEntity()

            Logger.logDebug(" isPlay runOnBackground")


            // headUrl must hold at least six URLs: entries 0 to 2 fill img_266 to img_268, and
            // entries 3 to 5 fill img_272 to img_274.
            view.setSvgBitmap(dynamicItem, headUrl[0], "img_266")
            view.setSvgBitmap(dynamicItem, headUrl[1], "img_267")
            view.setSvgBitmap(dynamicItem, headUrl[2], "img_268")
            view.setSvgBitmap(dynamicItem, headUrl[3], "img_272")
            view.setSvgBitmap(dynamicItem, headUrl[4], "img_273")
            view.setSvgBitmap(dynamicItem, headUrl[5], "img_274")

            runOnMainThread(Video3v3PlayAction(this, entity, dynamicItem))


        }
    }
}
