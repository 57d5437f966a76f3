/*
 * Shows one gift entry with an image and a name in which certain words are coloured black. In
 * setGiftInfo, type 1 changes the image placement and hides the name. A null img or name leaves
 * the matching view as it was.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.R

class NewUserGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_pay_item, this)
    }

    fun setGiftInfo(img: String?, name: String?, type: Int = 0) {
        // Type 1 gives the image a 72 x 75 dp size, pinned to the top of the merge view and
        // centred across it, and hides the name. Other type values keep the layout's own sizing.
        if (type == 1) {
            findViewById<ImageView>(R.id.ivGift)?.let {
                val params = LayoutParams(context.dpIntToPx(72), context.dpIntToPx(75))
                params.startToStart = R.id.merge
                params.endToEnd = R.id.merge
                params.topToTop = R.id.merge
                it.layoutParams = params
            }
            LogUtil.logVerbose("执行星星了")
            findViewById<TextView>(R.id.tvNameGift)?.let {
                setVisibleOrHidden(it, false)
            }
        }
        // With a null img no load happens, so the image shown before stays.
        img?.let {
            ImageLoader.loadImageView(
                context,
                it,
                findViewById<ImageView>(R.id.ivGift)
            )
        }
        name?.let {
            val spannableString = SpannableString(it)
            val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.black))
            // The span covers the word where it appears in name.
            if (it.contains("九币")) {
                // indexOf finds only the first occurrence, so a word repeated in the name is
                // coloured only once.
                spannableString.setSpan(
                    foregroundColorSpan,
                    it.indexOf("九币"),
                    it.indexOf("九币") + "九币".length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A separate span object colours this word, so both words can be black.
            if (it.contains("财富值")) {
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    it.indexOf("财富值"),
                    it.indexOf("财富值") + "财富值".length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // For type 1 the text is still set, even though the name view was hidden above.
            findViewById<TextView>(R.id.tvNameGift)?.apply {
                text = spannableString
            }
        }
    }
}
