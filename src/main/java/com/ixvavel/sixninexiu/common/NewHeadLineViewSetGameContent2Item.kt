/*
 * Sets a span's color from one text item, or white when the item has none.
 */
package com.ixvavel.sixninexiu.common

import app.span.SpanStyle

import com.ixvavel.sixninexiu.bean.Text

class NewHeadLineViewSetGameContent2Item(val text: Text) :
    Function1<SpanStyle, Unit> {
    override fun invoke(it: SpanStyle) {
        it.setColor(text.color ?: "#FFFFFF")
    }
}
