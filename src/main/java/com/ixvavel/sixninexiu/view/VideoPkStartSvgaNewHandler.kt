/*
 * Runs the same PK start flow as VideoPkStartSvgaHandler but replaces no text or image: the
 * SVGADynamicEntity given to the player stays empty, so the animation plays with its built-in
 * content. A null entity reports onPkSvgFinish(false). Otherwise the finish callback, layout
 * sizes, dim background and scale type are set as in that handler, and each stage stops when
 * pkView.isDestroyed is true.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pass.view.SvgaCallbackAdapter
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

/**
 * Takes only the view, an optional finish callback and the flag that halves the player width.
 */
internal class VideoPkStartSvgaNewHandler(
    private val pkView: PkStartSvgManagerView,
    private val onPkSvgFinish: ((Boolean) -> Unit)?,
    private val isChange: Boolean,
) : (SVGAVideoEntity?) -> Unit {
    override fun invoke(pkSvpEntity: SVGAVideoEntity?) {
        if (pkView.isDestroyed) {
            return
        }
        // A null entity means there is nothing to play, and the caller is told so with false.
        if (pkSvpEntity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            //设置监听
            pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg)
                .setCallback(object : SvgaCallbackAdapter() {
                    // When playback completes it reports true first, then restores FIT_START when
                    // isChange is set, makes the background transparent and hides the player and
                    // pkView.
                    override fun onFinished() {
                        super.onFinished()
                        if (pkView.isDestroyed) {
                            return
                        }
                        onPkSvgFinish?.invoke(true)
                        if (isChange) pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType =
                            ImageView.ScaleType.FIT_START
                        pkView.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
                            .setBackgroundColor(Color.parseColor("#00000000"))
                        pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg)
                            .setVisibleOrHidden(false)
                        pkView.setVisibleOrHidden(false)
                    }
                })
            // isChange halves the player width, so a screenW of 720 gives 360; the background
            // layout keeps the full screen width.
            val width = if (isChange) pkView.screenW / 2 else pkView.screenW
            //设置背景可侧边宽高
            pkView.findViewById<ConstraintLayout>(R.id.voiceGameLayout).run {
                layoutParams = layoutParams.apply {
                    this.width = pkView.screenW
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            //设置svga可侧边宽高
            pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg).run {
                layoutParams = layoutParams.apply {
                    this.width = width
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Nothing is added to this entity, so no slot in the animation is replaced.
            val SvgaDynamicItem = SvgaDynamicItem()
            LogUtil.logDebug(" isPlay runOnBackground")
            // The block checks isDestroyed again because the view may be destroyed before it runs,
            // then dims the background with half-transparent black, shows the views and starts
            // playback.
            runOnMainThread {
                if (pkView.isDestroyed) {
                    return@runOnMainThread
                }
                LogUtil.logDebug(" isPlay onMainThread")
                pkView.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
                    .setBackgroundColor(Color.parseColor("#7f000000"))
                if (isChange) pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType =
                    ImageView.ScaleType.FIT_CENTER
                pkView.setVisibleOrHidden(true)
                pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg)
                    .setVisibleOrHidden(true)
                pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg)
                    .setVideoItem(pkSvpEntity, SvgaDynamicItem)
                pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
            }
        }


    }
}
