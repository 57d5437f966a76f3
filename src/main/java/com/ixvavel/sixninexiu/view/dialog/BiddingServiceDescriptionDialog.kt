/*
 * Dialog that explains auction participation in a WebView. initDatas configures the WebView and
 * loads an explanation page by URL. If a caller invokes requestData, it fetches a description with
 * type "1" from the endpoint the deposit info dialog also uses and replaces the content with that
 * HTML. The know button dismisses. Unlike the deposit info dialog, this one draws its scrollbars
 * inside the content.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ServiceDescriptionBean
import com.ixvavel.sixninexiu.common.net.HandlerHttpResponse
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.NSResponse
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * 拍卖参拍弹窗
 */
class BiddingServiceDescriptionDialog constructor(val context: Activity) : BaseDialog(context) {
    override fun getContentView(): Int =
        R.layout.dialog_bidding_service_description

    override fun setDialogWith(): Float {
        return 0.8f
    }

    override fun initDatas() {
        super.initDatas()
        val webSettings = findViewById<WebView>(R.id.tv_content)?.settings
        webSettings?.setAppCacheEnabled(true)
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.allowFileAccess = true
        // Scrollbars overlay the content instead of taking up padding space.
        findViewById<WebView>(R.id.tv_content)?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.setUseWideViewPort(true)
        // Layer type depends on API level: hardware from 19, software on 11–18. Mixed content is
        // blocked from 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings!!.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webSettings?.domStorageEnabled = true
        // Loaded last, so every setting above applies to this page.
        findViewById<WebView>(R.id.tv_content)?.loadUrl("https://www.liveapp.example/mobileapp/shopMall/explain?os=1")
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.btn_know).setOnClickListener { dismiss() }
    }

    fun requestData() {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("os", "1")
        // Type 1 selects this dialog's description; the deposit info dialog sends 2 to the same
        // endpoint.
        params.put("type", "1")
        client.get(
            "https://api.liveapp.example/shopMall/shopMall/getServiceDesc",
            params,
            object : HandlerHttpResponse<ServiceDescriptionBean>(ServiceDescriptionBean::class.java) {
                override fun onSuccess(statusCode: Int, response: NSResponse<ServiceDescriptionBean>?) {
                    // Missing data loads an empty string and blanks the WebView; a successful
                    // response replaces whatever the initial URL showed.
                    findViewById<WebView>(R.id.tv_content)?.loadDataWithBaseURL(null, response?.data?.desc ?: "", "text/html", "UTF-8", null)
                }

                override fun onFailure(statusCode: Int, responseCode: String?, responseMsg: String?) {
                    // The dialog stays open on failure and shows the server message as text.
                    ToastUtils.showToast(responseMsg.toString())
                }
            }
        )
    }
    companion object {
        /**
         * Only constructs the dialog; showing it and calling requestData are left to the caller.
         */
        fun create(context: Activity): BiddingServiceDescriptionDialog {
            return BiddingServiceDescriptionDialog(context)
        }
    }

}
