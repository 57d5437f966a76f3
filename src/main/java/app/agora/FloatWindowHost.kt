package app.agora

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView

interface FloatWindowHost {
    fun attachTo(activity: Activity?)

    fun dismiss()

    fun setOnClose(callback: () -> Unit)

    fun setOnResult(callback: (Boolean) -> Unit)

    /**
     * roomId is nullable, so a web view can be bound without a room id.
     */
    fun bindWebView(webView: WebView?, roomId: Long?)

    fun onRelease()

    fun isShowing(): Boolean

    fun attachToContainer(root: ViewGroup?)
}
