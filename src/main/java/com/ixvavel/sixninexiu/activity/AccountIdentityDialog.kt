/*
 * Shows a confirmation dialog that asks the user to bind a phone number or verify their identity,
 * depending on the code it is opened with. Callers get an instance only through showDialog, which
 * builds the dialog and shows it at once; BaseDialog then calls initView to fill in the text, the
 * header image and the sizes for that code. Confirming runs the caller's action if one was given,
 * or otherwise opens the matching activity, and then dismisses. Every dismissal, whether from
 * cancel, confirm or elsewhere, sends one EventManager action.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class AccountIdentityDialog private constructor(context: Context, val code: String, val info: String? = null, val onConfirm: (() -> Unit)? = null) : BaseDialog(context) {

    companion object {
        const val CODE_BIND_PHONE = "9002"
        const val CODE_ACCOUNT_IDENTITY = "9003"

        /**
         * Together with JvmOverloads, the default arguments let Java callers pass only a context
         * and a code.
         */
        @JvmOverloads
        fun showDialog(context: Context, code: String, info: String? = null, onConfirm: (() -> Unit)? = null): AccountIdentityDialog {
            return AccountIdentityDialog(context, code, info, onConfirm).apply {
                show()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_account_identity
    }

    override fun initView() {
        super.initView()
        this.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        this.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // A caller-supplied action takes the place of the default navigation
            when (code) {
                // onConfirm?.invoke() returns Unit when a callback exists and null when it
                // doesn't, so the default navigation runs only when no callback was passed.
                CODE_BIND_PHONE -> if (onConfirm?.invoke() == null) doBindPhone()
                CODE_ACCOUNT_IDENTITY -> if (onConfirm?.invoke() == null) doAccountIdentity()
                else -> {
                }
            }
            dismiss()
        }
        when (code) {
            CODE_BIND_PHONE -> {
                // A null info falls back to a built-in HTML message; a non-null info is shown as
                // plain text.
                this.findViewById<TextView>(R.id.tvInfo).text = if (info == null) Html.fromHtml("由于相关法律法规<br/>想要进行此操作<br/>您需要进行<b>实名手机号</b>认证") else info
                this.findViewById<ImageView>(R.id.ivTopBg).setImageResource(R.drawable.icon_user_phone_auth_dialog_bg);
            }
            CODE_ACCOUNT_IDENTITY -> {
                // This branch has no default text, so a null info leaves the text empty; codes
                // other than the two constants change neither the text nor the image.
                this.findViewById<TextView>(R.id.tvInfo).text = info
                this.findViewById<ImageView>(R.id.ivTopBg).setImageResource(R.drawable.ic_account_identity_bg);
            }
        }
        // Size the dialog and its header image relative to the screen width
        this.findViewById<ConstraintLayout>(R.id.dialogContainer).let {
            val params = it.layoutParams
            // Example: on a 1080 px wide screen, 1080 × 0.72 = 777.6 truncates to 777 px, and the
            // height becomes 777 × 1.05 = 815.85, or 815 px.
            params.width = (context.getScreenWidth() * 0.72).toInt()
            params.height = (params.width * 1.05).toInt()
            it.layoutParams = params
        }

        this.findViewById<ImageView>(R.id.ivTopBg).let {
            val params = it.layoutParams
            params.width = (context.getScreenWidth() * 0.72).toInt()
            // With the same 777 px width, the header is 777 × 0.556 ≈ 432 px tall, the same width
            // as the container.
            params.height = (params.width * 0.556).toInt()
            it.layoutParams = params
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // This runs after the confirm action as well, because the confirm handler calls dismiss()
        // itself.
        EventManager.getInstance().sendAction("action_colose_tranclucent_pay_activity")
    }

    private fun doBindPhone() {
        AccountBindPhoneActivity.startActivity(context, 0)
    }

    private fun doAccountIdentity() {
        AccountIdentityActivity.startActivity(context)
    }
}
