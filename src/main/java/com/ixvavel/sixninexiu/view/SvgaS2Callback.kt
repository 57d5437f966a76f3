/*
 * Ends an S2 rank SVGA run unless the owner is destroyed. In split mode it restores FIT_START,
 * then reports onPkSvgFinish(true). It then sets the layout background fully transparent and hides
 * the SVGA view and the owner, undoing what S2RankPlayLambda set.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import app.pass.view.SvgaCallbackAdapter as SvgaPlayCallback

class SvgaS2Callback(private val parent:S2RankShowLambda) : SvgaPlayCallback() {
    override fun onFinished() {
        super.onFinished()
        if (parent.owner.isDestroyed) return
        if (parent.isChange) {
            parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_START
        }
        parent.onPkSvgFinish?.invoke(true)
        parent.owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).setBackgroundColor(Color.parseColor("#00000000"))
        parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVisibleOrHidden(false)
        parent.owner.setVisibleOrHidden(false)
    }
}
