/*
 * Shows a dialog with a cover image loaded from coverUrl, an optional count label and a button
 * that only dismisses it. initView loads the image and sets the count at once. The resizing of the
 * image and button is posted to run later, and both sizes are scaled from the screen width.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 接喵后弹窗
 */
class NYCatClaimDialog(context: Context, val coverUrl: String, val count: Int) : BaseDialog(context) {

    /**
     * Screen width in pixels, read once on first use; both sizes in fitterView are derived from
     * it.
     */
    private val widthScreen: Int by lazy { context.resources.displayMetrics.widthPixels }

    override fun getContentView(): Int {
        return R.layout.dialog_nycat_claim
    }

    /**
     * 按屏幕宽度调整图片和按钮的尺寸
     */
    private fun fitterView() {
        val ivCat = findViewById<ImageView>(R.id.ivCat)
        // Worked example: on a 1080-pixel-wide screen the image width is 725 (1080 * 0.672 =
        // 725.76, truncated) and its height is 903 (725 * 1.246 = 903.35, truncated).
        val getHeight : (width: Int) -> Int = { width -> (width * 1.246).toInt()}
        ivCat.layoutParams = ivCat.layoutParams.apply {
            width = (widthScreen * 0.672).toInt()
            height = getHeight(width)
        }

        val btClaim = findViewById<Button>(R.id.btClaim)
        // For the same 1080-pixel screen the button is 406 wide (406.08 truncated) and 109 tall
        // (406 * 0.2695 = 109.4 truncated).
        val getHeightButton : (width: Int) -> Int = { width -> (width * 0.2695).toInt()}
        btClaim.layoutParams = btClaim.layoutParams.apply {
            width = (widthScreen * 0.376).toInt()
            height = getHeightButton(width)
        }
    }

    override fun initView() {
        super.initView()
        // Posting to the image view's queue defers the resize and the button label, so they run
        // after the code below in this method.
        findViewById<ImageView>(R.id.ivCat).post {
            fitterView()
            findViewById<Button>(R.id.btClaim).text = "收下"
        }
        ImageLoader.displayImage(context, coverUrl, findViewById<ImageView>(R.id.ivCat))
        // A zero or negative count hides the label with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        if(count > 0 ) {
            ViewVisibilityUtil.setVisible(findViewById(R.id.tvNum), true)
            findViewById<TextView>(R.id.tvNum).text = count.toString()
        } else {
            findViewById<TextView>(R.id.tvNum).visibility = View.INVISIBLE
        }

        findViewById<Button>(R.id.btClaim).setOnClickListener {
            dismiss()
        }
    }
}
