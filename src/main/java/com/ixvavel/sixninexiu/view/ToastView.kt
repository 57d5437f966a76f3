/*
 * A centred toast whose image and text come from the ToastView styleable attributes. The image is
 * hidden when no image resource is given. toggleAutoHide shows the toast and schedules a hide
 * after DISMISS_DELAY_MS. Calling it again while visible restarts that delay, and detaching from
 * the window cancels any pending hide.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 居中自动影藏的toast
 */
class ToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * A single instance, so removeCallbacks can match the runnable that was posted earlier.
     */
    private val hideRunnable: Runnable = Runnable { visibility = GONE }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toast, this, true)
        setBackgroundResource(R.drawable.shape_black_4)
        gravity = Gravity.CENTER
        orientation = VERTICAL
        val tintTypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ToastView
        )
        // A resource id of 0 means no image was given, so the image view is hidden.
        val tintDrawableInt = tintTypedArray.getResourceId(0, 0)
        if (tintDrawableInt != 0) {
            findViewById<ImageView>(R.id.ivView).visibility = VISIBLE
            findViewById<ImageView>(R.id.ivView).setImageResource(tintDrawableInt)
        } else {
            findViewById<ImageView>(R.id.ivView).visibility = GONE
        }

        // When no text attribute is set, the layout's own text stays.
        val tintText = tintTypedArray.getText(1)
        tintText?.let {
            findViewById<TextView>(R.id.tvView).text = tintText
        }
        tintTypedArray.recycle()
    }

    companion object {
        /**
         * 消息提示的ms延迟
         */
        const val DISMISS_DELAY_MS = 1000L
    }


    /**
     * 显示一次，并在延迟后自动隐藏
     */
    fun toggleAutoHide() {
        if (visibility == View.VISIBLE) {
            // Restarts the delay. For example, calls at 0 ms and 600 ms hide the toast at 1600 ms.
            removeCallbacks(hideRunnable)
        } else {
            visibility = VISIBLE
        }
        postDelayed(hideRunnable, DISMISS_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    /**
     * Returns the same instance that is posted, so callers can remove or post it themselves.
     */
    fun getRunnable(): Runnable = hideRunnable
}
