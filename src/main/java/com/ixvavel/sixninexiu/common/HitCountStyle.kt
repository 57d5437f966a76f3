/*
 * Applied to a span style, it sets the combo-count text color to #fabc0a.
 */
package com.ixvavel.sixninexiu.common

import app.span.SpanStyle

/**
 * HitCountStyle 连击文字的颜色样式。
 */
object HitCountStyle : (SpanStyle) -> Unit {
    override fun invoke(spanStyle: SpanStyle) {
        spanStyle.setColor("#fabc0a")
    }
}
