package app.span

import android.widget.TextView

/**
 * Build a [TextView] with spannable String
 */
inline fun TextView.buildSpannableString(init: SpanTextBuilder.() -> Unit) {
    // Runs the builder block, then sets the accumulated spannable as this TextView's text.
    SpanTextBuilderImpl().also(init).text.apply(::setText)
}
