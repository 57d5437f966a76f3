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
            // Width is replaced from widthDp when it is set. Height comes from heightDp when it is
            // set, whatever width is passed in.
            val newHeight = ShareWidthFunction(this@ShareIconResizer)
            val lp = this.layoutParams
            if (widthDp > 0) lp.width = dpIntToPx(this@ShareIconResizer.context, widthDp)
            lp.height = (if (heightDp > 0) newHeight(lp.width) else null) ?: lp.height
            this.layoutParams = lp
        }
    }
}
