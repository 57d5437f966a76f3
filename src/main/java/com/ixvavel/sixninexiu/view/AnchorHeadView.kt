/*
 * Shows an anchor avatar that can pulse in size, with an optional SVGA animation layered on it.
 * startAnchorAnimation stores the entry, stops anything running, posts the pulse through run after
 * 500ms and plays the SVGA when one is given. stopAnchorAnimation cancels that pending post, ends
 * both animations and hides the SVGA view. It also runs when the view leaves the window.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.GlideImageLoader

class AnchorHeadView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var svgEntry: SVGAVideoEntity? = null
    /**
     * When true, stopping also calls clear on the SVGA view; when false, the SVGA view is stopped
     * and hidden but not cleared.
     */
    var isClear: Boolean = true
    init {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_head, this)

    }

    /**
     * Posted by startAnchorAnimation and removed in stopAnchorAnimation, so a stop inside the
     * 500ms delay keeps the pulse from starting.
     */
    private val run: Runnable = object :Runnable{
        override fun run() {
            startIvScaleAnimation()
        }
    }
    private fun startIvScaleAnimation() {
        // Shrinks to 88% about the centre in 500ms and grows back, repeating without end: one full
        // pulse takes 1s.
        val anim = ScaleAnimation(1.0f, 0.88f, 1.0f, 0.88f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 500L;// 设置动画效果执行的时间
        anim.fillAfter = false;
        anim.repeatMode = Animation.REVERSE;
        anim.repeatCount = Animation.INFINITE;
        anim.interpolator = AccelerateDecelerateInterpolator()
        findViewById<ConstraintLayout>(R.id.animationContainer)?.startAnimation(anim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnchorAnimation()
    }

    fun setAnchorInfo(head:String?){
        GlideImageLoader.loadPicWithPlaceholder(
                context,
                head,
                findViewById(R.id.ivAnchor),
                R.drawable.icon_head_default
        );
    }
    fun startAnchorAnimation(entry: SVGAVideoEntity?){
        svgEntry = entry
        // Stop runs after the entry is stored and hides the SVGA view, which is shown again below.
        // With a null entry, only the delayed pulse starts.
        stopAnchorAnimation()
        postDelayed(run,500)
        if (svgEntry != null){
            findViewById<SVGAImageView>(R.id.svgImageView)?.setVisibleOrHidden(true)
            findViewById<SVGAImageView>(R.id.svgImageView)?.setVideoItem(svgEntry)
            findViewById<SVGAImageView>(R.id.svgImageView)?.startAnimation()
        }


    }

    fun stopAnchorAnimation(){
        removeCallbacks(run)
        findViewById<SVGAImageView>(R.id.svgImageView)?.setVisibleOrHidden(false)
        findViewById<ConstraintLayout>(R.id.animationContainer)?.clearAnimation()
        findViewById<SVGAImageView>(R.id.svgImageView)?.stopAnimation()
        if (isClear)
            findViewById<SVGAImageView>(R.id.svgImageView)?.clear()
    }
}
