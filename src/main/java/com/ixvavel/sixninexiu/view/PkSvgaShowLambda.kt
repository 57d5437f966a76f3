/*
 * Plays a loaded SVGA entity in the owner's voiceGameSvg view and reports through two optional
 * callbacks. A null entity ends at once with onPkSvgFinish(false). Otherwise a play callback is
 * installed, the views are sized and the top margin is set, and playback then starts on the main
 * thread. The installed callback later calls onPkSvgFinish(true) and hides the views.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.pass.view.SvgaCallbackAdapter as SvgaPlayCallback
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class PkSvgaShowLambda(
    private val owner: PkStartSvgManagerView,
    private val onPkSvgFinish: ((Boolean) -> Unit)?,
    private val isChange: Boolean,
    private val showShadow: Boolean,
    private val onPkSvgStart: ((SVGAVideoEntity?) -> Unit)?
) : (SVGAVideoEntity?) -> Unit {
    override fun invoke(entity: SVGAVideoEntity?) {
        // A destroyed owner returns without calling either callback, so a caller waiting on
        // onPkSvgFinish gets no answer.
        if (owner.isDestroyed) return
        if (entity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            // This is set before startAnimation below, so this run's finish reaches it; it
            // replaces any callback left from an earlier play.
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).callback = object : SvgaPlayCallback() {
                override fun onFinished() {
                    super.onFinished()
                    if (owner.isDestroyed) return
                    if (isChange) {
                        owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_START
                    }
                    // The finish callback runs before the background is cleared and the views are
                    // hidden.
                    onPkSvgFinish?.invoke(true)
                    owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).setBackgroundColor(Color.parseColor("#00000000"))
                    owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVisibleOrHidden(false)
                    owner.setVisibleOrHidden(false)
                }

                // Pausing also restores FIT_START in split mode, but unlike onFinished it does not
                // check isDestroyed and hides nothing.
                override fun onPause() {
                    super.onPause()
                    if (isChange) {
                        owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_START
                    }
                }
            }
            // In split mode the SVGA view is half the screen wide: with screenW 1080 it gets 540
            // while the layout keeps 1080.
            val mW = if (isChange) owner.screenW / 2 else owner.screenW
            owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).let {
                it.layoutParams = it.layoutParams.also {
                    it.width = owner.screenW
                    it.height = VideoPkLayoutHeightFunction(it.width) ?: it.height
                }
            }
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).let {
                it.layoutParams = it.layoutParams.also {
                    it.width = mW
                    it.height = VideoPkSvgHeightFunction(mW) ?: it.height
                }
            }
            // The top margin is mb_live_video_margin_top plus the status bar height plus 25dp.
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.run {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (resources.getDimension(R.dimen.mb_live_video_margin_top).toInt() + AppGlobals.getStatusBarHeight(
                    owner.context
                ) + owner.context.dpIntToPx( 25)
                        )
            }
            // onPkSvgStart fires right after startAnimation, with the same entity.
            runOnMainThread { owner.run {
                findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(entity)
                findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
                this@PkSvgaShowLambda.onPkSvgStart?.invoke(entity)
            }
            }
        }
    }
}
