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
     * Constraint of [ClickableSpan]`s behavior
     */
    fun onClick(useUnderLine: Boolean = true, onClick: (View) -> Unit)

}
