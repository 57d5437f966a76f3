/*
 * Resets the views once an S3 rank PK animation ends. Unless the view is destroyed, it reports
 * true to the handler's listener, restores the scale type, clears the background and hides the
 * SVGA view and its container.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import app.pass.view.SvgaCallbackAdapter

/**
 * End of an S3 rank PK animation started by [S3RankPkSvgaHandler].
 */
class S3RankSvgaFinishCallback(
    private val handler: S3RankPkSvgaHandler
) : SvgaCallbackAdapter() {

    override fun onFinished() {
        super.onFinished()
        if (handler.view.isDestroyed) {
            return
        }
        // The listener is told before the views are reset.
        handler.onPkSvgFinish?.invoke(true)
        if (handler.isChange) {
            handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.scaleType = ImageView.ScaleType.FIT_START
        }
        handler.view.findViewById<ConstraintLayout>(R.id.voiceGameLayout)?.setBackgroundColor(Color.parseColor("#00000000"))
        handler.view.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.setViewVisibility(false)
        handler.view.setViewVisibility(false)
    }
}
