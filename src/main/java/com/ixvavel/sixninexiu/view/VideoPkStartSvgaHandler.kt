/*
 * Plays the PK start SVGA animation on a PkStartSvgManagerView once the animation entity arrives,
 * serving as the (SVGAVideoEntity?) -> Unit callback. A null entity reports failure through
 * onPkSvgFinish(false). Otherwise it sets a finish callback, sizes the layout and the player,
 * fills the animation's dynamic slots with the two texts and two images, then shows and starts the
 * player inside runOnMainThread. When the animation finishes it reports true, clears the dim
 * background and hides both the player and pkView. Every stage first checks pkView.isDestroyed and
 * stops there if it is set.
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

internal class VideoPkStartSvgaHandler(
    private val pkView: PkStartSvgManagerView,
    private val onPkSvgFinish: ((Boolean) -> Unit)?,
    private val isChange: Boolean,
    private val leftText: String?,
    private val rightText: String?,
    private val rightImage: String?,
    private val leftImage: String?
) : (SVGAVideoEntity?) -> Unit {
    override fun invoke(pkSvpEntity: SVGAVideoEntity?) {
        // Once the view is destroyed nothing is touched and onPkSvgFinish is not called.
        if (pkView.isDestroyed) {
            return
        }
        if (pkSvpEntity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            //设置监听
            pkView.findViewById<SVGAImageView>(R.id.voiceGameSvg)
                .setCallback(object : SvgaCallbackAdapter() {
                    // Reverses the setup made for playback: reports true, switches back to
                    // FIT_START when isChange is set, makes the background fully transparent and
                    // hides everything.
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
            // With isChange the player takes half the screen width, so a screenW of 1080 gives
            // 540; the background layout always spans the full screen width.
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
            val SvgaDynamicItem = SvgaDynamicItem()
            LogUtil.logDebug(" isPlay runOnBackground")
            // The texts and images are bound to named slots in the animation; a null text is
            // skipped, so that slot keeps the animation's own content.
            leftText?.also {
                pkView.updateText("img_404", it, SvgaDynamicItem)
            }
            rightText?.also {
                pkView.updateText("img_405", it, SvgaDynamicItem)
            }
            pkView.setSvgBitmap(SvgaDynamicItem, rightImage, "img_266")
            pkView.setSvgBitmap(SvgaDynamicItem, leftImage, "img_272")
            // The block checks isDestroyed again because the view may be destroyed before the
            // block runs. setVideoItem pairs the entity with the filled dynamic slots before
            // startAnimation plays it.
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
