package com.ixvavel.sixninexiu.common

import android.text.style.ImageSpan
import app.span.SpanTextBuilder

/**
 * Short forms of [SpanTextBuilder] used by the headline views to lay out their content text.
 */

/** Appends [text]. */
internal fun SpanTextBuilder.text(text: CharSequence?) {
    addText(text)
}

/**
 * Appends [image] when it was loaded (a null image adds nothing), then whatever [then] appends
 * after it.
 */
internal fun SpanTextBuilder.image(image: ImageSpan?, then: (SpanTextBuilder.() -> Unit)? = null) {
    if (image != null) {
        addImage(image)
    }
    then?.invoke(this)
}
