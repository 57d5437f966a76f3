/*
 * Shows the S3 rank PK animation when run. It stops at once on a destroyed view. Otherwise it dims
 * the layout background, shows the container and SVGA view, loads the prepared entities and starts
 * playback. S3RankSvgaFinishCallback undoes these view changes.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity
import app.util.Logger

/**
 * Posted by S3RankPkSvgaHandler to show and start the animation on the main thread.
 */
class S3RankPlayAction(
    val handler: S3RankPkSvgaHandler,
    val svgaVideoEntity: SVGAVideoEntity,
    val dynamicEntity: SVGADynamicEntity
) : () -> Unit {

    override fun invoke() {
        // The action runs later than it was posted, so the view may already be gone.
        if (handler.view.isDestroyed) {
            return
        }
        Logger.logDebug(" isPlay onMainThread")
        // With isChange the animation plays centred, and the finish callback sets FIT_START back.
        if (handler.isChange) {
            handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        handler.view.findViewById<ConstraintLayout>(R.id.voiceGameLayout)?.setBackgroundColor(Color.parseColor("#7f000000"))
        handler.view.setVisibleOrHidden(true)
        handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.setVisibleOrHidden(true)
        // The dynamic entity carries the names and images the handler filled in; it is set before
        // startAnimation so those are what play.
        handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.setVideoItem(svgaVideoEntity, dynamicEntity)
        handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.startAnimation()
    }
}
