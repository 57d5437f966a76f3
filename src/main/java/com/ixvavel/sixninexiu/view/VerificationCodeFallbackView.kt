/*
 * Text link offering help when a verification code does not arrive. It styles itself, then asks
 * HttpHelper for tip text and a voice status. The dialog opened by
 * showVerificationCodeFallbackDialog receives those values, so they only take effect once the
 * callback has stored them.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.dialog.VerificationCodeFallbackDialog

class VerificationCodeFallbackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        initStyle()
        initData()
    }

    /**
     * 内容
     */
    private var content: String? = null

    /**
     * 语音状态
     */
    private var voice_status: Int? = null

    /**
     * The callback fills both fields. A dialog opened before the callback runs gets a null voice
     * status and no content.
     */
    private fun initData() {
        HttpHelper.getInstance().getTips {
            // A null tip becomes an empty string, which the show method treats the same as having
            // no content.
            content = it.tips ?: ""
            voice_status = it.voice_status
        }
    }

    private fun initStyle() {
        text = "收不到验证码？"
        textSize = 12f
        setPadding(5, 5, 5, 5)
        setTextColor(resources.getColor(R.color.color_ff567b))
    }

    /**
     * sendCode, key and the current voice status are passed straight to the dialog, which decides
     * how to use them.
     */
    fun showVerificationCodeFallbackDialog(activity: Activity, key: String, sendCode: (onResult: () -> Unit) -> Unit) {
        val dialog: VerificationCodeFallbackDialog =
            VerificationCodeFallbackDialog(activity, key, voice_status, sendCode)
        dialog.show()
        // Content is applied only after show() and only when non-empty, so a blank tip leaves the
        // dialog's content untouched.
        content?.takeIf { !it.isNullOrEmpty() }?.let {
            dialog.setContent(it)
        }
    }
}
