package app.agora

import android.content.Context

/**
 * 隐私政策对话框门面，由入口显式调用。
 */
fun interface PrivacyGate {
    /**
     * callback is nullable, so the dialog can be shown with no result listener.
     */
    fun showPrivacyDialog(context: Context, callback: ((Boolean) -> Unit)?)
}
