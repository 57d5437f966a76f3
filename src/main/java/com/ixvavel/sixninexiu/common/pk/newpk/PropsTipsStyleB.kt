package com.ixvavel.sixninexiu.common.pk.newpk

import app.span.SpanStyle

/**
 * Span style callback that sets a color on the style passed to it.
 */
class PropsTipsStyleB : (SpanStyle) -> Unit {

    override fun invoke(spanStyle: SpanStyle) {
        spanStyle.setColor("")
    }
}
