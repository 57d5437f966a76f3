/*
 * Shows an anchor avatar with a size pulse and a frame-by-frame ring drawn by an
 * AnimationDrawable. The drawable is taken from the ring image's background once, at inflation.
 * startAnchorAnimation stops first, then starts the pulse with no delay, shows the ring and runs
 * its frames. stopAnchorAnimation hides the ring, clears the pulse and stops the frames.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvotia.common.R
import app.util.GlideImageLoader

class AnchorHeadView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var anim: AnimationDrawable? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_head2, this)
        val imageView = findViewById<ImageView>(R.id.svgImageView2)
        // The layout must give svgImageView2 an AnimationDrawable background or none. A missing
        // background gives null, and every later anim call is skipped.
        anim = imageView?.background as AnimationDrawable?
    }

    private fun startIvScaleAnimation() {
        // Shrinks to 88% about the centre over 500ms and grows back, repeating without end.
        val anim = ScaleAnimation(
            1.0f,
            0.88f,
            1.0f,
            0.88f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        anim.duration = 500L;// 设置动画效果执行的时间
        anim.fillBefore = true;
        anim.repeatMode = Animation.REVERSE;
        anim.repeatCount = Animation.INFINITE;
        anim.interpolator = AccelerateDecelerateInterpolator()
        findViewById<ConstraintLayout>(R.id.animationContainer2)?.startAnimation(anim)
    }

    fun setAnchorInfo(head: String?) {
        GlideImageLoader.loadPicWithPlaceholder(
            context,
            head,
            findViewById(R.id.ivAnchor2),
            R.drawable.icon_head_default
        );
    }

    /**
     * Loads a drawable resource id instead of a URL, with the same default head as placeholder.
     */
    fun setImageResource(head: Int) {
        GlideImageLoader.loadResIdPlace(
            context,
            head,
            R.drawable.icon_head_default,
            findViewById(R.id.ivAnchor2)
        )
    }

    fun startAnchorAnimation() {
        // An AnimationDrawable that is already running ignores start, so stopping first makes a
        // repeated call restart the frames and the pulse from the beginning.
        stopAnchorAnimation()
        startIvScaleAnimation()
        findViewById<ImageView>(R.id.svgImageView2)?.visibility = View.VISIBLE
        anim?.start()
    }

    fun stopAnchorAnimation() {
        findViewById<ImageView>(R.id.svgImageView2)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.animationContainer2)?.clearAnimation()
        anim?.stop()
    }
}
