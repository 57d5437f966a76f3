package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.webkit.WebSettings
import app.net2.ApiEndpoints
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogSpendingLimitFunInfoBinding

/**
 * Explains the gift spending limit of the privacy settings: a bottom sheet with its title and the
 * explanation page in a web view, closed by the back arrow.
 */
class SpendingLimitFunInfoDialog(val mContext: Context) : BaseDialog(mContext) {

    private val binding: DialogSpendingLimitFunInfoBinding by binding()

    override fun getContentView(): Int = R.layout.dialog_spending_limit_fun_info

    override fun isBottom(): Boolean = true

    override fun widthIsMathParent(): Boolean = true

    override fun initView() {
        super.initView()
        binding.title.text = "消费提醒说明"
        binding.back.setOnClickListener { dismiss() }
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.loadUrl(INFO_URL)
    }

    override fun show() {
        if (mContext is Activity && mContext.isFinishing) return
        super.show()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The page is dropped with the dialog, so no script keeps running behind it.
        binding.webView.stopLoading()
        binding.webView.destroy()
    }

    companion object {
        private const val INFO_URL = ApiEndpoints.WWW_HOST + "/mobileapp/spendingLimit/info.html"
    }
}
