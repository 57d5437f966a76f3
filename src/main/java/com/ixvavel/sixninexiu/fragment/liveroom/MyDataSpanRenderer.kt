/*
 * Puts a loaded GIF into styled text. The drawable is sized to 52dp wide, keeping its own aspect
 * ratio, and cached under the key in LiveFileManager. The character at start is then swapped for a
 * centred image span, and the trimmed text is shown in the TextView.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import app.core.AppGlobals
import app.util.DensityUtil2
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import pl.droidsonroids.gif.GifDrawable as GifDrawable2

object MyDataSpanRenderer : (TextView, SpannableStringBuilder, String, Int, Int, GifDrawable2) -> Unit {
    override fun invoke(textView: TextView, spannableStringBuilder: SpannableStringBuilder, key: String, start: Int, myValue: Int, gifDrawable: GifDrawable2) {
        try {
            val gifWidth: Int = gifDrawable.intrinsicWidth
            val gifHeight: Int = gifDrawable.intrinsicHeight
            val width = DensityUtil2.dpToPx(AppGlobals.appContext, 52f)
            // Height keeps the GIF's aspect ratio: a 100x50 GIF at 156px wide (52dp at density 3)
            // gets 50 / 100 * 156 = 78px.
            val height = gifHeight.toFloat() / gifWidth * width
            gifDrawable.setBounds(0, 0, width, height.toInt())
            LiveFileManager.getInstance().cacheGif(key, gifDrawable)

            //替换设置完成，text内容变更
            spannableStringBuilder.setSpan(ImageSpan(gifDrawable, DynamicDrawableSpan.ALIGN_CENTER), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // trim drops leading and trailing whitespace, and the image span moves with the
            // resulting subsequence.
            textView.text = spannableStringBuilder.trim()

        } catch (e: Exception) {
        }
    }
}
