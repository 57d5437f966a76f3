/*
 * Shows an updated privacy agreement page in a WebView, with a progress bar until the page
 * finishes loading. initView finds the content frame and progress bar and wires the agree and
 * disagree buttons. initDatas then builds the WebView, inserts it into that frame and starts the
 * load. Agreeing records a time in AppPreferences; disagreeing closes the dialog and exits the
 * host when it is a MainTabActivity. dismiss destroys the WebView and nulls the field, and later
 * WebView callbacks check for that null.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.banner.AppPreferences
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.CustomDialogWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.view.setViewVisibility
import java.net.MalformedURLException

class PrivacyUpdateDialog(val mContext: Context) : BaseDialog(mContext) {

	var mWebView: WebView? = null
	var mContentLayout: FrameLayout? = null

	override fun setDialogWith(): Float {
		return 0.75f
	}

	override fun setOnBackgroundDismiss(): Boolean {
		return false
	}

	var progressBar: ProgressBar? = null

	/**
	 * Called from onPageFinished: it hides the spinner and swaps the nearly transparent loading
	 * background for a fully transparent one.
	 */
	fun disMissProgressBar() {
		setViewVisibility(progressBar, false)
		mWebView?.setBackgroundColor(Color.TRANSPARENT)
	}

	override fun dismiss() {
		super.dismiss()
		// Teardown runs after the dialog has closed: it blanks the page, detaches and destroys the
		// WebView, and nulls the field so the page-finished callback stops. runCatching keeps any
		// exception from this teardown inside dismiss.
		runCatching {
			if (mWebView != null) {
				mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
				mWebView?.clearHistory()
				(mWebView?.parent as ViewGroup).removeView(mWebView)
				mWebView?.destroy()
				mWebView = null
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initDatas() {
		super.initDatas()
		// 动态生成WebView
		mWebView = WebView(mContext)
		val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		mWebView!!.layoutParams = lp
		// mContentLayout is assigned in initView; if it is still null here, the WebView is built
		// but never attached.
		mContentLayout?.addView(mWebView)
		mWebView!!.overScrollMode = View.OVER_SCROLL_NEVER
		mWebView!!.clearHistory()
		mWebView!!.settings.javaScriptEnabled = true
		mWebView!!.settings.defaultTextEncodingName = "UTF-8"
		mWebView!!.settings.useWideViewPort = true
		mWebView!!.settings.loadWithOverviewMode = true
		mWebView!!.settings.domStorageEnabled = true
		// On API 21 and up, mixed HTTP content is blocked and a hardware layer is used. API 19 and
		// 20 get a hardware layer, and API 11 to 18 get a software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
			mWebView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  //如果小于5.0
			mWebView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null) else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
			Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
		) mWebView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
		// This is black at alpha 1 of 255, so it is almost invisible. It stays while loading and
		// is reapplied on each navigation until disMissProgressBar clears it.
		mWebView!!.setBackgroundColor(Color.argb(1, 0, 0, 0));
		val reString = "https://www.sample-host.example/activity/activity_agreement/agreement_33?app_name=" + "示例应用"+"&company_name=" + "示例集团"
		// A blocked resolved URL is never loaded; instead the dialog closes itself three seconds
		// later if it is still showing.
		if (isUrlBlocked(DomainConfigManager.getInstance().resolveWebUrl(reString))) {
			mWebView!!.postDelayed({
				if (isShowing) {
					dismiss()
				}
			}, 3000L)
		} else {
			mWebView!!.loadUrl(DomainConfigManager.getInstance().resolveWebUrl(reString))
		}
		mWebView!!.webViewClient = object : CustomDialogWebClient(this, false) {
			override fun onPageFinished(view: WebView?, url: String?) {
				super.onPageFinished(view, url)
				if (mWebView == null) return
				disMissProgressBar()
			}

			override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
				mWebView?.setBackgroundColor(Color.argb(1, 0, 0, 0));
				return super.shouldOverrideUrlLoading(view, request)
			}

			override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
				mWebView?.setBackgroundColor(Color.argb(1, 0, 0, 0));
				return super.shouldOverrideUrlLoading(view, url)
			}
		}
	}

	override fun getContentView(): Int {
		return R.layout.dialog_privacy_update
	}

	@Throws(MalformedURLException::class)
	override fun initView() {
		super.initView()
		// With setCancelable(false) the back key does not close the dialog, so the two buttons
		// below are the user's way out.
		setCancelable(false)
		val updatePrivacyAgreeTv = findViewById<TextView>(R.id.update_privacy_agree_tv)
		val updatePrivacyDisagreeTv = findViewById<TextView>(R.id.update_privacy_disagree_tv)
		mContentLayout = findViewById(R.id.privacy_update_content_layout)
		progressBar = findViewById(R.id.privacy_update_progress_bar)

		// Agreeing saves ZalvoTiaApplication.lastActiveTime as the privacy policy time.
		updatePrivacyAgreeTv.setOnClickListener {
			val p = AppPreferences.getInstance()
			p.setPrivacyPolicyTime(ZalvoTiaApplication.lastActiveTime)
			dismiss()
		}

		updatePrivacyDisagreeTv.setOnClickListener {
			dismiss()
			runCatching {
				if (mContext is MainTabActivity) {
					mContext.exit()
				}
			}
		}
	}

	override fun isCenter(): Boolean {
		return true
	}
}
