/*
 * Once a badge GIF has loaded, sizes it to a fixed width while keeping its own aspect ratio,
 * caches it under the given key, lays it as a centered image span over the given character range,
 * and pushes the builder back into the TextView. Any exception thrown along the way is caught and
 * ignored.
 */
package com.ixvavel.sixninexiu.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import app.core.AppGlobals
import app.util.DensityUtil2
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import pl.droidsonroids.gif.GifDrawable

object BadgeGifDrawableCallback : (TextView, SpannableStringBuilder, String, Int, Int, GifDrawable) -> Unit {
    override fun invoke(textView: TextView, spannableStringBuilder: SpannableStringBuilder, key: String, start: Int, end: Int, gifDrawable: GifDrawable) {
        try {//宽度固定46dp，高度按gif原始比例计算
            val intrinsicWidth = gifDrawable.intrinsicWidth
            val intrinsicHeight = gifDrawable.intrinsicHeight
            val width = DensityUtil2.dpToPx(AppGlobals.appContext, 46f);
            // Height follows the GIF's aspect ratio: a 100x50 GIF with a 46dp width that converts
            // to 138px gets bounds 138x69.
            gifDrawable.setBounds(0, 0, width, (intrinsicHeight.toFloat() / intrinsicWidth * width).toInt())
            LiveFileManager.getInstance().cacheGif(key, gifDrawable)
            spannableStringBuilder.setSpan(ImageSpan(gifDrawable, DynamicDrawableSpan.ALIGN_CENTER), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Reassigning the builder is what makes the TextView show the newly added span.
            textView.text = spannableStringBuilder
            textView.requestFocus()
        } catch (e: Exception) {

        }
    }

}
