/*
 * Collects the styling choices for one piece of text so a builder can later turn them into spans.
 * setColor and onClick store ready-made span objects, while the other properties hold raw values.
 */
package app.span

import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class SpanStyleImpl : SpanStyle {

    var colorSpan: ForegroundColorSpan? = null
    var clickSpan: ClickableSpan? = null
    var underline = true

    override var textColor: Int? = null
    override var textSize: Float? = null
    override var isBold: Boolean = false

    override fun setColor(color: String) {
        runCatching {
            // An unparsable color falls back to white, and runCatching swallows anything the
            // fallback throws.
            colorSpan = try {
                ForegroundColorSpan(Color.parseColor(color))
            } catch (e: Exception) {
                ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            }
        }
    }

    override fun onClick(useUnderLine: Boolean, onClick: (View) -> Unit) {
        clickSpan = SpanClickListener(onClick)
        underline = useUnderLine

    }

    class SpanClickListener(private val click: (View) -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            click(widget)
        }
    }
}
