package com.ixvavel.sixninexiu.fragment.tencentim

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ContentWebViewClient: WebViewClient() {
    // Consumes every navigation so links are not loaded inside the content view
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // True tells WebView the host handled the URL, so nothing loads.
        return true
    }
}
