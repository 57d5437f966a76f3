/*
 * Dialog that shows the deposit rules in a WebView. initDatas configures the WebView and loads a
 * rules page by URL. requestData, which the margin rule dialog calls after show, fetches a
 * description with type "2" and loads its HTML into the same WebView, replacing the page. The
 * close icon dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ServiceDescriptionBean
import com.ixvavel.sixninexiu.common.net.HandlerHttpResponse
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.NSResponse
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * 竞拍保证金规则信息弹窗
 */
class BiddingMarginRuleInfoDialog constructor(val context: Activity) : BaseDialog(context) {
    override fun getContentView(): Int =
        R.layout.dialog_bidding_margin_rule_info

    override fun setDialogWith(): Float {
        return 0.8f
    }

    override fun initDatas() {
        super.initDatas()
        // The settings are applied before the loadUrl at the end of this method, so the first page
        // load already uses them.
        val webSettings = findViewById<WebView>(R.id.tv_content)?.settings
        webSettings?.setAppCacheEnabled(true)
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.allowFileAccess = true
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.setUseWideViewPort(true)
        // API 21 and up block mixed content and use a hardware layer. API 19–20 use a hardware
        // layer only. API 11–18 fall back to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings!!.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.tv_content)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webSettings?.domStorageEnabled = true
        findViewById<WebView>(R.id.tv_content)?.loadUrl("https://www.liveapp.example/mobileapp/shopMall/bond?os=1")
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    fun requestData() {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("os", "1")
        // Type 2 selects the deposit rules text; the service description dialog sends 1 to the
        // same endpoint.
        params.put("type", "2")
        client.get(
            "https://api.liveapp.example/shopMall/shopMall/getServiceDesc",
            params,
            object : HandlerHttpResponse<ServiceDescriptionBean>(ServiceDescriptionBean::class.java) {
                override fun onSuccess(statusCode: Int, response: NSResponse<ServiceDescriptionBean>?) {
                    // A null response or desc loads an empty string and blanks the WebView. With a
                    // null base URL, relative links in the HTML resolve against about:blank.
                    findViewById<WebView>(R.id.tv_content)?.loadDataWithBaseURL(null, response?.data?.desc ?: "", "text/html", "UTF-8", null)
                }

                override fun onFailure(statusCode: Int, responseCode: String?, responseMsg: String?) {
                    // On failure the URL-loaded page stays in place and the server message is
                    // shown as text.
                    ToastUtils.showToast(responseMsg.toString())
                }
            }
        )
    }
    companion object {
        /**
         * Only constructs the dialog; the caller must show it and call requestData.
         */
        fun create(context: Activity): BiddingMarginRuleInfoDialog {
            return BiddingMarginRuleInfoDialog(context)
        }
    }

    /**
     * Shows the dialog only when it is not already visible, so repeated calls do not show it
     * twice.
     */
    fun showDilog() {
       if (!isShowing){
           show()
       }
    }

}
