/*
 * A WebViewClient tied to an Activity. When navigation hits a URL that isUrlBlocked flags, it
 * finishes that activity three seconds later, except when the activity is MainTabActivity. The
 * checks mirror the dialog variant: page start, both shouldOverrideUrlLoading overloads, and a
 * redirect check on page finish gated by the preference. Blocked URLs are always swallowed by
 * returning true. Page starts that are not blocked call onPageStartIntercept, and isProcess
 * chooses between loading links in this view and default handling.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.banner.AppPreferences
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.extension.isUrlBlocked

open class CustomWebClient(var activity: Activity?,var isProcess: Boolean? = false) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val appPreferences = AppPreferences.getInstance()
        //当dumpOtherDomain == 1 要进行过滤处理，否则直接返回
        if (appPreferences.getDumpOtherDomain() != 1){
            return
        }
        // This acts only when an http(s) page finishes at a different URL than a flagged original,
        // which is the redirect case.
        if (url != null && (url.startsWith("http")) && view?.originalUrl != null) {
            if (view.originalUrl.isUrlBlocked()
                && url != view.originalUrl
                && activity !is MainTabActivity){
                view?.postDelayed({
                    // The activity is checked again when the 3000 ms delay fires, because it may
                    // already be finishing or destroyed by then.
                    if (activity != null && !activity!!.isFinishing
                        && !activity!!.isDestroyed) {
                        activity?.finish()
                    }
                }, 3000)
            }
        }
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url.isUrlBlocked()){
            if (activity !is MainTabActivity) {
                view?.postDelayed({
                    if (activity != null && !activity!!.isFinishing
                        && !activity!!.isDestroyed) {
                        activity?.finish()
                    }
                }, 3000)
            }
        }else{
            onPageStartIntercept()
        }
    }
    /**
     * Any SSL error cancels the request, so the page does not load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
        handler?.cancel()
    }
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url.toString().isUrlBlocked()){
            if (activity !is MainTabActivity) {
                view?.postDelayed({
                    if (activity != null && !activity!!.isFinishing
                        && !activity!!.isDestroyed) {
                        activity?.finish()
                    }
                }, 3000)
            }
            // Returning true keeps the WebView from loading the blocked URL, even for
            // MainTabActivity where nothing is finished.
            return true
        }
        if (isProcess == true) {
            // With isProcess true, the link is reloaded into this same view and true is returned.
            view?.loadUrl(request?.url.toString())
        } else {
            // Otherwise the platform decides, which normally means the WebView loads the URL
            // itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isUrlBlocked()){
            if (activity !is MainTabActivity) {
                view?.postDelayed({
                    if (activity != null && !activity!!.isFinishing
                        && !activity!!.isDestroyed) {
                        activity?.finish()
                    }
                }, 3000)
            }
            return true
        }
        if (isProcess == true) {
            url?.let { view?.loadUrl(it) }
        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }
        return true
    }

    /**
     * This hook runs from onPageStarted for each URL that is not blocked; it is empty by default.
     */
    open fun onPageStartIntercept(){}
}
