/*
 * A WebViewClient for a WebView hosted in a Dialog. When navigation hits a URL that isUrlBlocked
 * flags, it dismisses the dialog three seconds later. The same delayed dismiss is posted from page
 * start and from both shouldOverrideUrlLoading variants. It is also posted on page finish after a
 * redirect away from a flagged original URL, but only when the preference value is 1. Page starts
 * that are not blocked call the onPageStartIntercept hook, and isProcess decides whether links
 * reload inside this same view.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Dialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.banner.AppPreferences
import com.ixvavel.sixninexiu.extension.isUrlBlocked

open class CustomDialogWebClient(var dialog: Dialog?,var isProcess: Boolean? = false) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val appPreferences = AppPreferences.getInstance()
        // Redirect filtering runs only when the stored value is exactly 1; any other value skips
        // it.
        if (appPreferences.getDumpOtherDomain() != 1){
            return
        }
        // Only a redirect counts here: the original URL must be flagged and the finished URL must
        // differ from it.
        if (url != null && (url.startsWith("http")) && view?.originalUrl != null) {
            if (view.originalUrl.isUrlBlocked()
                && url != view.originalUrl){
                view?.postDelayed({
                    // The dialog is checked again when the delay fires, because it may have been
                    // dismissed in the meantime.
                    if (dialog!=null && dialog!!.isShowing) {
                        dialog?.dismiss()
                    }
                }, 3000)
            }
        }
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url.isUrlBlocked()){
            view?.postDelayed({
                if (dialog!=null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }, 3000)
        }else{
            onPageStartIntercept()
        }
    }
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Any certificate error cancels the load.
        handler?.cancel()
    }
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url.toString().isUrlBlocked()){
            view?.postDelayed({
                if (dialog!=null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }, 3000)
        }else if (isProcess == true) {
            // With isProcess true, the URL is loaded into this view explicitly and true is
            // returned, so navigation stays in the dialog's WebView.
            view?.loadUrl(request?.url.toString())
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
        // Blocked URLs also reach here, so the WebView never loads them while the dismiss is
        // pending.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isUrlBlocked()){
            view?.postDelayed({
                if (dialog!=null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }, 3000)
        }else if (isProcess == true) {
            url?.let { view?.loadUrl(it) }
        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }
        return true
    }

    open fun onPageStartIntercept(){}
}
