/*
 * Appends text and images to one SpannableStringBuilder and tracks the end position, so each piece
 * gets spans over exactly its own range. For text, the caller's lambda fills a fresh
 * SpanStyleImpl, and its stored settings are then turned into spans.
 */
package app.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import com.ixvavel.sixninexiu.span.NoUnderlineSpan

class SpanTextBuilderImpl : SpanTextBuilder {

    private val builder = SpannableStringBuilder()

    /**
     * Running length of the built text; spans are placed from it, so it must match the builder's
     * length.
     */
    var offset = 0
    var clickable = false

    val text: SpannableStringBuilder
        get() = builder

    override fun addText(text: CharSequence?, method: (SpanStyle.() -> Unit)?) {
        if (text != null) {
            val start = offset
            builder.append(text)
            // For example, appending "ab" at offset 3 styles the range 3 to 5.
            offset += text.length
            val style = SpanStyleImpl()
            method?.invoke(style)
            style.clickSpan?.apply {

                builder.setSpan(this, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                clickable = true
            }
            // underline defaults to true, so a NoUnderlineSpan is added only when onClick was
            // called with useUnderLine set to false.
            if (!style.underline) {
                builder.setSpan(NoUnderlineSpan(), start, offset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            style.colorSpan?.apply {

                builder.setSpan(this, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            style.textColor?.let {
                builder.setSpan(ForegroundColorSpan(it), start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            style.textSize?.let {
                // The size is truncated to whole sp, so 14.7 becomes 14.
                builder.setSpan(AbsoluteSizeSpan(it.toInt(), true), start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (style.isBold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun addImage(image: ImageSpan) {
        val start = offset
        // The two spaces give the image a two-character range to cover.
        builder.append("  ")
        offset += 2
        builder.setSpan(image, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
