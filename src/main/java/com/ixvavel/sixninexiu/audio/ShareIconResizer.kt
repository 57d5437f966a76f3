package com.ixvavel.sixninexiu.audio

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx

class ShareIconResizer(
    private val shareItemView: DynamicShareItemView,
    val context: Context,
    val heightDp: Int,
    val widthDp: Int
) : Runnable {
    override fun run() {
        shareItemView.findViewById<ImageView>(R.id.shareIv).apply {
            // Width is always replaced from widthDp. Height comes from heightDp, whatever width is
            // passed in.
            val newHeight = ShareWidthFunction(this@ShareIconResizer)
            val lp = this.layoutParams
            lp.width = dpIntToPx(this@ShareIconResizer.context, widthDp)
            lp.height = newHeight(lp.width) ?: lp.height
            this.layoutParams = lp
        }
    }
}
