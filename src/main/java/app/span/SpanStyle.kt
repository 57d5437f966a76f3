package app.span

import android.view.View

/**
 * Constraint of [ForegroundColorSpan]
 */
interface SpanStyle {

    /**
     * Constraint of style`s color
     */
    fun setColor(color: String)

    /**
     * Text color (a color int) of the span, or null to keep the text's own color
     */
    var textColor: Int?

    /**
     * Text size of the span in sp, or null to keep the text's own size
     */
    var textSize: Float?

    /**
     * Whether the span is bold
     */
    var isBold: Boolean

    /**
     * Constraint of [ClickableSpan]`s behavior
     */
    fun onClick(useUnderLine: Boolean = true, onClick: (View) -> Unit)

}
