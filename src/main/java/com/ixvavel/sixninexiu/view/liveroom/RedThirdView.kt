/*
 * Shows one icon inside an inflated layout and sizes its ImageView from half the drawable's
 * intrinsic width and height, passed through DensityUtil2.dpToPx. setData either falls back to the
 * bundled red packet drawable or loads a URL through Glide into a custom target. Every target
 * callback (placeholder, result, error) sets the image and then resizes. The current target is
 * kept in a field so that a new setData call, or detaching from the window, clears the earlier
 * Glide request first.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_red_third.view.*

/**
 * 红包图标视图，图片按原始尺寸的一半显示
 */
class RedThirdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Glide target of the load in progress; null when no URL load has been started or after
    // detach.
    private var iconTarget: SimpleTarget<Drawable>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_red_third, this)
        adjustSizeByDrawable(ivBg.drawable)
    }

    // Passes half of each intrinsic size to DensityUtil2.dpToPx, e.g. a 120×80 drawable becomes
    // dpToPx(60f)×dpToPx(40f).
    private fun adjustSizeByDrawable(drawable: Drawable?) {
        val originW = drawable?.intrinsicWidth ?: 0
        val originH = drawable?.intrinsicHeight ?: 0
        // A null drawable, or one with no intrinsic size, leaves the current layout params
        // untouched.
        if (originW <= 0 || originH <= 0) return

        val newW = DensityUtil2.dpToPx(context, originW / 2f)
        val newH = DensityUtil2.dpToPx(context, originH / 2f)

        // Fallback params are used only if ivBg has none yet.
        val lp = ivBg.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Params are reassigned only when the size changed, which avoids a new layout request for
        // every callback.
        if (lp.width != newW || lp.height != newH) {
            lp.width = newW
            lp.height = newH
            ivBg.layoutParams = lp
        }
    }

    override fun onDetachedFromWindow() {
        iconTarget?.let { Glide.with(this).clear(it) }
        iconTarget = null
        super.onDetachedFromWindow()
    }

    fun setData(icon: String?) {
        // Clears the earlier request so that its late callbacks cannot overwrite the image set
        // below.
        iconTarget?.let { Glide.with(this).clear(it) }

        if (icon.isNullOrEmpty()) {
            ivBg.setImageResource(R.drawable.ic_red_packet)
            adjustSizeByDrawable(ivBg.drawable)
            return
        }

        iconTarget = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                ivBg.setImageDrawable(resource)
                adjustSizeByDrawable(resource)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                ivBg.setImageDrawable(placeholder)
                adjustSizeByDrawable(placeholder)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // With no error drawable the image already shown is kept and only resized.
                ivBg.setImageDrawable(errorDrawable ?: ivBg.drawable)
                adjustSizeByDrawable(ivBg.drawable)
            }
        }

        Glide.with(this).load(icon)
            .placeholder(R.drawable.ic_red_packet)
            .error(R.drawable.ic_red_packet)
            .into(iconTarget!!)
    }
}
