package com.ixvavel.sixninexiu.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity
import app.util.Logger

/**
 * Runs once the 1v1 video PK start SVGA has loaded. A null entity reports false. Otherwise it
 * sizes the views, fills the two names and head images (a null one leaves its slot unfilled), and
 * posts playback to the main thread; VideoPkSvgaFinishCallback resets the views at the end.
 */
class VideoPkSvgaHandler(
    val view: PkStartSvgManagerView,
    val onPkSvgFinish: ((Boolean) -> Unit)?,
    val isChange: Boolean,
    val leftText: String?,
    val rightText: String?,
    val rightImage: String?,
    val leftImage: String?
) : (SVGAVideoEntity?) -> Unit {

    override fun invoke(entity: SVGAVideoEntity?) {
        // A destroyed view gets no finish callback at all, not even false.
        if (view.isDestroyed) {
            return
        }
        if (entity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).callback = VideoPkSvgaFinishCallback(this)
            // The animation is half the screen width when isChange is set, else full width.
            val maxWidth = if (isChange) view.screenW / 2 else view.screenW
            val layoutParams = view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams
            layoutParams.width = view.screenW
            layoutParams.height = VideoPkLayoutHeightFunction(layoutParams.width)
            view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams = layoutParams

            val svgLayoutParams = view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams
            svgLayoutParams.width = maxWidth
            svgLayoutParams.height = VideoPkSvgHeightFunction(svgLayoutParams.width)
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = svgLayoutParams
            val dynamicItem = SVGADynamicEntity()

            Logger.logDebug(" isPlay runOnBackground")

            leftText?.let { view.updateText("img_404", it, dynamicItem) }
            rightText?.let { view.updateText("img_405", it, dynamicItem) }
            view.setSvgBitmap(dynamicItem, rightImage, "img_266")
            view.setSvgBitmap(dynamicItem, leftImage, "img_272")

            runOnMainThread(VideoPkPlayAction(this, entity, dynamicItem))
        }
    }
}
