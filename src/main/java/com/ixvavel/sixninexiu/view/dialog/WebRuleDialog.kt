package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogWebRuleBinding

/**
 * A rules page (ranking rules, gift catalogue rules) in a bottom dialog: a title bar with the
 * title and a close button over a web view loading [url]. The title bar can be hidden and the web
 * view made transparent for pages that draw their own frame.
 */
class WebRuleDialog(context: Context, private val url: String?, private val title: String?) : BaseDialog(context) {

    private var showTitleBar = true
    private var transparentWebViewBackground = false

    override fun getContentView(): Int = R.layout.dialog_web_rule

    override fun isBottom(): Boolean = true

    override fun widthIsMathParent(): Boolean = true

    fun setShowTitleBar(show: Boolean) {
        showTitleBar = show
    }

    fun setTransparentWebViewBackground(transparent: Boolean) {
        transparentWebViewBackground = transparent
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initDatas() {
        super.initDatas()
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DialogWebRuleBinding.bind(root)
        binding.tvRuleTitle.text = title ?: ""
        val titleVisibility = if (showTitleBar) View.VISIBLE else View.GONE
        binding.tvRuleTitle.visibility = titleVisibility
        binding.titleBgView.visibility = titleVisibility
        binding.ivRuleClose.setOnClickListener { dismiss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        if (transparentWebViewBackground) {
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
        }
        if (!url.isNullOrEmpty()) {
            binding.webView.loadUrl(url)
        }
    }
}
