/*
 * Clickable text span that runs an optional callback when tapped and draws its text without an
 * underline.
 */
package app.pass.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(
    val clickAction: (() -> Unit)? = null,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 去掉下划线
    }
}
