/*
 * Sizes the parts of a rule dialog as fixed fractions of the screen width, applied once the
 * container has been laid out. fitterView sets each part's width or margins from widthScreen, and
 * sets some heights from those widths, so the images keep their aspect ratio on any screen.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class NYGuidRuleDialog(context: Context): BaseDialog(context) {

    /**
     * Screen width in pixels, read once on first use.
     */
    private val widthScreen by lazy { context.resources.displayMetrics.widthPixels }

    override fun getContentView(): Int {
        return R.layout.dialog_ny_guid_rule
    }

    override fun initView() {
        super.initView()
        // Posting defers the resizing until the container has been attached and measured, so the
        // views' layout params are in place.
        findViewById<LinearLayout>(R.id.llContainer).post {
            fitterView()
        }
    }

    private fun fitterView(){
        val ivTop = findViewById<ImageView>(R.id.ivTop)
        var params: ViewGroup.LayoutParams = ivTop.layoutParams
        // On a 1080px-wide screen this gives 933px wide (0.864 × 1080 = 933.12, truncated) and
        // 200px high (0.2154 × 933 = 200.97).
        params.width = (0.864.times(widthScreen)).toInt()
        params.height = (0.2154.times(params.width)).toInt()
        ivTop.layoutParams = params

        val ivTitle = findViewById<ImageView>(R.id.ivTitle)
        val titleParams = ivTitle.layoutParams as? ViewGroup.MarginLayoutParams
        titleParams?.topMargin = 0.0583.times(widthScreen).toInt()
        ivTitle.layoutParams = titleParams

        val llContainer = findViewById<LinearLayout>(R.id.llContainer)
        params = llContainer.layoutParams
        params.width = (0.864.times(widthScreen)).toInt()
        llContainer.layoutParams = params

        val tvContent = findViewById<TextView>(R.id.tvContent)
        val contentParams = tvContent.layoutParams as? ViewGroup.MarginLayoutParams
        // Equal side insets of 150px each on a 1080px screen (0.1389 × 1080 = 150.01).
        contentParams?.leftMargin = (0.1389.times(widthScreen)).toInt()
        contentParams?.rightMargin = (0.1389.times(widthScreen)).toInt()
        tvContent.layoutParams = contentParams

        val ivForm = findViewById<ImageView>(R.id.ivForm)
        params = ivForm.layoutParams
        params.width = (0.4333.times(widthScreen)).toInt()
        // The height follows the width computed just above; at 1080px the width is 467 and the
        // height is 481 (1.032 × 467 = 481.94).
        params.height = 1.032.times(params.width).toInt()
        ivForm.layoutParams = params

        val ivBottom = findViewById<ImageView>(R.id.ivBottom)
        params = ivBottom.layoutParams
        params.width = (0.864.times(widthScreen)).toInt()
        // The same 933px width gives a 285px height at 1080px (0.306 × 933 = 285.5, truncated).
        params.height = (0.306.times(params.width).toInt())
        ivBottom.layoutParams = params
    }
}
