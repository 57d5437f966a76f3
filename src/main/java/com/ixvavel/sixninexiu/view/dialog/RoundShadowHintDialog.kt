/*
 * Shows the given message in a hint dialog that leaves the screen behind it undimmed and closes
 * itself five seconds after being shown.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class RoundShadowHintDialog(
    val message: String?,
    context: Context
) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_round_shadow_hint
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initDatas() {
        super.initDatas()
        val tv_message = findViewById<TextView>(R.id.tv_shadow_hint)
        tv_message.text = message
    }

    override fun show() {
        super.show()
        // The 5000 ms dismiss is posted through the message view, so no separate handler is
        // needed.
        findViewById<TextView>(R.id.tv_shadow_hint).postDelayed({
            dismiss()
        }, 5000)
    }
}
