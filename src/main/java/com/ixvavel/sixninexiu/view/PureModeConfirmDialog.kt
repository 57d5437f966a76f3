/*
 * Shows a centred consent dialog that cannot be cancelled. Its tip text has three red phrases the
 * user can tap, each opening a web page in PrivacyWebActivity, and two buttons that save the
 * user's choice in AppPreferences. initView builds the styled text from a formatted string
 * resource, getClickSpan supplies one ClickableSpan per phrase selected by type, and onClick
 * handles the two buttons. Agreeing runs onAgreeListener and stores true. Declining stores false
 * and, when the host is PermissionPromptActivity, replaces the host with
 * PureModeVideoListActivity. setWindowWidth sizes the window to the setDialogWith() fraction of
 * the screen width.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import app.banner.AppPreferences
import app.util.ApiUrls
import app.util.DensityUtil3
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity
import com.ixvavel.sixninexiu.activity.PureModeVideoListActivity
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.net.MalformedURLException

class PureModeConfirmDialog(var mContext: Context) : BaseDialog(mContext), View.OnClickListener {

    /**
     * Runs when the user agrees, before the preference is written and the dialog is dismissed;
     * when it is null, agreeing only saves the flag and closes the dialog.
     */
    var onAgreeListener: (() -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_pure_mode_confirm
    }

    /**
     * Fraction of the screen width that setWindowWidth applies; for example, a 1080 px wide
     * display gives a window 810 px wide.
     */
    override fun setDialogWith(): Float {
        return 0.75f
    }

    override fun getWindows(window: Window) {
        super.getWindows(window)
        //设置dialog的位置
        window.setGravity(Gravity.CENTER)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.enterFullMode)?.setOnClickListener(this)
        findViewById<TextView>(R.id.disagreeBtn)?.setOnClickListener(this)
        // The back key and taps outside cannot close the dialog, so the user has to press one of
        // the two buttons.
        setCancelable(false)
    }


    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        val appName = mContext.resources.getString(R.string.app_name)
        // The app name fills all four placeholders of the tip resource.
        val nameString = mContext.resources.getString(
            R.string.pure_mode_tips_agreement, appName,
            appName, appName, appName
        )
        // Each searched phrase must appear in the formatted text, because a missing phrase gives
        // an index of -1 and setSpan rejects a negative start.
        val protocolIndex = nameString.indexOf("《用户注册协议》", 0, false)
        val privacyPolicyString = "《" + context.getString(R.string.user_privacy_policy) + "》"
        val privacyPolicyIndex = nameString.indexOf(privacyPolicyString, 0, false)  //隐私政策索引
        val function1EnableIndex =
            nameString.indexOf("了解基本功能模式", 0, false)

        val span = SpannableStringBuilder(nameString)
        // The span covers 8 characters, the length of 《用户注册协议》 including both brackets.
        span.setSpan(
            getClickSpan(1),
            protocolIndex,
            protocolIndex + 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            getClickSpan(2),
            privacyPolicyIndex,
            privacyPolicyIndex + privacyPolicyString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Also 8 characters, the length of 了解基本功能模式.
        span.setSpan(
            getClickSpan(3),
            function1EnableIndex,
            function1EnableIndex + 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.privacyTipsTv).text = span
        // LinkMovementMethod makes taps on the text reach the ClickableSpan onClick handlers;
        // without it the phrases would only be coloured.
        findViewById<TextView>(R.id.privacyTipsTv).movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Type 1 opens the registration agreement, type 2 the privacy policy, and any other value the
     * pure mode explanation page; each URL is passed through DomainConfigManager.resolveWebUrl
     * before the page opens.
     */
    private fun getClickSpan(type: Int): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // When DensityUtil3.isFastDoubleClick() returns true the tap is ignored and no
                // page opens.
                if (DensityUtil3.isFastDoubleClick()) {
                    return
                }
                when (type) {
                    1 -> {
                        PrivacyWebActivity.start(
                            mContext,
                            "用户注册协议",
                            DomainConfigManager.getInstance().resolveWebUrl(ApiUrls.APP_USER_AGREEMENT_URL)
                        )
                    }
                    2 -> {
                        PrivacyWebActivity.start(
                            mContext,
                            mContext.getString(R.string.user_privacy_policy),
                            DomainConfigManager.getInstance().resolveWebUrl(ApiUrls.APP_PRIVACY_POLICY_URL)
                        )
                    }
                    else -> {
                        PrivacyWebActivity.start(
                            mContext,
                            mContext.getString(R.string.understand_pure_mode),
                            DomainConfigManager.getInstance()
                                    .resolveWebUrl(
                                            "https://www.appsite.example/activity/activity_agreement/agreement_37?name=" + mContext.resources.getString(
                                                    R.string.app_name
                                            )
                                    )
                        )
                    }
                }



            }

            /**
             * Draws the linked phrases in the fixed red colour and removes the default link
             * underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF435E")
                ds.isUnderlineText = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.enterFullMode -> {
                // The listener runs before the flag is saved, so it still sees the previous
                // privacyProtocolAgree value.
                onAgreeListener?.invoke()
                AppPreferences.getInstance().privacyProtocolAgree = true
                dismiss()
            }
            R.id.disagreeBtn -> {
                AppPreferences.getInstance().privacyProtocolAgree = false
                // A PermissionPromptActivity host that is not already finishing is replaced by
                // PureModeVideoListActivity, started with location 0; with any other host the
                // dialog only closes.
                if (mContext is PermissionPromptActivity) {
                    if (!(mContext as Activity).isFinishing) {

                        val intent = Intent(mContext, PureModeVideoListActivity::class.java)
                        intent.putExtra("location", 0)
                        mContext.startActivity(intent)
                        (mContext as Activity).finish()

                    }
                }

                // Runs on both decline paths, so the dialog closes even when no activity switch
                // happens.
                dismiss()
            }
        }
    }

    /**
     * Reads the display width and applies setDialogWith() of it to the window; a null window
     * changes nothing, and any exception is swallowed, leaving the current width in place.
     */
    fun setWindowWidth() {
        try {
            val window = window
            if (window != null) {
                val metrics = DisplayMetrics()
                val m = window.windowManager
                m!!.defaultDisplay.getMetrics(metrics)
                val p = window.attributes
                p.width = (metrics.widthPixels * setDialogWith()).toInt()
                window.attributes = p
            }
        } catch (e: Exception) {
        }

    }
}
