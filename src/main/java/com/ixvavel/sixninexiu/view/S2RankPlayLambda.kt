/*
 * Last, main-thread step of S2RankShowLambda: unless the owner is destroyed, it shows the owner
 * and its SVGA view over a half-transparent black background. It then starts the entity, with team
 * images and names already filled into the dynamic item.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.LogUtil
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

class S2RankPlayLambda(
    private val parent: S2RankShowLambda,
    private val svgaVideoEntity: SVGAVideoEntity,
    private val dynamicEntity: SvgaDynamicItem
) : () -> Unit {
    override fun invoke() {
        if (parent.owner.isDestroyed) return
        LogUtil.logDebug(" isPlay onMainThread")
        // Split mode plays with FIT_CENTER; SvgaS2Callback sets FIT_START again when playback
        // ends.
        if (parent.isChange) {
            parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_CENTER
        }

        parent.owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).setBackgroundColor(Color.parseColor("#7f000000"))

        parent.owner.setVisibleOrHidden(true)

        parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVisibleOrHidden(true)

        parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(svgaVideoEntity, dynamicEntity)
        parent.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()

    }
}
