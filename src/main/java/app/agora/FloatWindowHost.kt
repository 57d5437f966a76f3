package app.agora

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import app.live.callback.RouterServiceLocator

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

    companion object {
        /**
         * The route of the splash-ad module (its service class) when that module is installed,
         * else null: with a splash ad to show, the start does not stop at the login screen.
         */
        fun resolvePrimaryRoute(activity: Activity): String? {
            val provider = RouterServiceLocator.getTtAdProvider(activity)
            return provider?.javaClass?.name
        }
    }
}
