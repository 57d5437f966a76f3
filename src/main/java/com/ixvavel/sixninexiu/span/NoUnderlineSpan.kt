package com.ixvavel.sixninexiu.span

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Laid over a clickable range to take away the underline a ClickableSpan draws; color and the
 * rest of the paint stay as they are.
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
