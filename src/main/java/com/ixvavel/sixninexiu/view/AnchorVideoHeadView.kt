/*
 * Shows a live-video anchor avatar that loops a pulse together with an SVGA play, and a living
 * badge. startAnchorAnimation keeps the entry and posts run after 500ms. Each run shows the SVGA
 * and badge, plays one shrink-and-return pulse, and when it ends stops the SVGA and posts run
 * again. The result is a 1s pulse followed by a 0.5s pause, repeated. stopAnchorAnimation breaks
 * the loop by removing the pending run and the pulse's listener. Detaching from the window also
 * stops it.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.GlideImageLoader

@SuppressLint("Recycle")
class AnchorVideoHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kept across cycles and left in place by stopAnchorAnimation. It is set only by
     * startAnchorAnimation with a non-null entry.
     */
    private var svgEntry: SVGAVideoEntity? = null

    private val run: Runnable = object : Runnable {
        override fun run() {
            startIvScaleAnimation()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_video_head, this)

    }

    private fun startIvScaleAnimation() {
        // With no entry yet, run does nothing and the loop never starts.
        if (svgEntry != null) {
            findViewById<SVGAImageView>(R.id.svgImageView).setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.ivVideoLiving).setVisibleOrHidden(true)
            findViewById<SVGAImageView>(R.id.svgImageView)?.setVideoItem(svgEntry)
            // Shrinks to 80% about the centre.
            val anim = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 500L// 设置动画效果执行的时间
            anim.fillAfter = false;
            anim.repeatMode = Animation.REVERSE;
            // One repeat in REVERSE mode plays the shrink and then the return, 1000ms in all,
            // ending at full size.
            anim.repeatCount = 1;
            findViewById<ConstraintLayout>(R.id.animationContainer)?.startAnimation(anim)
            findViewById<SVGAImageView>(R.id.svgImageView)?.startAnimation()
            // The listener is attached after startAnimation, but it still receives onAnimationEnd,
            // because the animation only advances on later frames.
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    findViewById<ConstraintLayout>(R.id.animationContainer)?.clearAnimation()
                    findViewById<SVGAImageView>(R.id.svgImageView)?.stopAnimation()
                    // Reposting run here is what makes the cycle repeat.
                    postDelayed(run, 500)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnchorAnimation()
    }

    /**
     * A null URL returns at once and keeps whatever image is already shown.
     */
    fun setAnchorInfo(headimage: String?) {
        if (headimage == null)
            return
        GlideImageLoader.loadPicWithPlaceholder(
            context,
            headimage,
            findViewById(R.id.ivAnchor),
            R.drawable.icon_head_default
        );
    }

    fun startAnchorAnimation(entry: SVGAVideoEntity?) {
        // A null entry returns before stopping, so a loop already running keeps going.
        if (entry == null)
            return
        svgEntry = entry
        stopAnchorAnimation()

        postDelayed(run, 500)
    }

    fun stopAnchorAnimation() {
        removeCallbacks(run)
        findViewById<SVGAImageView>(R.id.svgImageView).setVisibleOrHidden(false)
        findViewById<ImageView>(R.id.ivVideoLiving).setVisibleOrHidden(false)
        // Clearing a running pulse ends it, and its listener, run later from the queue, would
        // reschedule the cycle, so the listener is dropped first.
        findViewById<ConstraintLayout>(R.id.animationContainer)?.animation?.setAnimationListener(null)
        findViewById<ConstraintLayout>(R.id.animationContainer)?.clearAnimation()
        findViewById<SVGAImageView>(R.id.svgImageView)?.stopAnimation()
        // Always clears the SVGA view; this class has no flag to keep it.
        findViewById<SVGAImageView>(R.id.svgImageView)?.clear()
    }
}
