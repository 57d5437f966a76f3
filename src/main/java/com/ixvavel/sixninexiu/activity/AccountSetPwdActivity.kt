/*
 * Lets a user set or reset a password after phone verification, then sends them back to the login
 * screen. The companion launcher passes a type, phone number and code. initViews wires the title,
 * the exit button, the confirm button and a text watcher. initDatas fetches tip text that
 * setTipData renders by type. On confirm, userConfirmPwd validates the password, encrypts it and
 * posts it. Success sets relogin and swaps the form for a status view. From then on, the back key,
 * the top-left button and the status button all call reLogin.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountCertifyData
import com.ixvavel.sixninexiu.bean.AccountCertifyResult
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.SwitchAccountsManager
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.AccountSetStatusView
import com.ixvavel.sixninexiu.view.AccountSettingEditView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.Logger
import app.util.ToastUtils3
import app.crypto.AesCipher

import org.greenrobot.eventbus.EventBus

class AccountSetPwdActivity : BaseActivity() {

    companion object {
        const val Tag = "AccountSetPwdActivity >> "
        /**
         * The extra keys here must match the lazy readers below. Type 3 selects the set-password
         * wording and type 4 the forgot-password wording.
         */
        fun startActivity(context: Context, type: Int, phoneNumber: String, verificationCode: String) {
            val intent = Intent(context, AccountSetPwdActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("phone_number", phoneNumber)
            intent.putExtra("verification_code", verificationCode)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 3 when the extra is absent or the intent is null, so the screen then behaves
     * as the set-password flow.
     */
    private val type by lazy {
        intent?.getIntExtra("type", 3) ?: 3
    }
    private val phoneNumber by lazy {
        intent?.getStringExtra("phone_number")
    }
    private val verificationCode by lazy {
        intent?.getStringExtra("verification_code")
    }
    override fun setContentView() {
        setContentView(R.layout.activity_account_setpwd)
    }

     /**
      * Becomes true only after a successful reset. Once it is true, every exit path (back key,
      * top-left button, status button) goes through reLogin instead of simply closing.
      */
     var relogin = false

    /**
     * Follows the same rule as the top-left button in initViews.
     */
    override fun onBackPressed() {
        if (!relogin) {
            super.onBackPressed()
        } else {
            reLogin()
        }
    }

    /**
     * Chooses the tip text by type; any other type leaves tvTopInfo untouched. For type 4 with no
     * current user, the phone number is also passed so it can be highlighted.
     */
    private fun setTipData(tipData: AccountCertifyData) {
        when (type) {
            3 -> {
                AccountSecurityHelper.setPhoneNumberHighLight(
                    this,
                    findViewById(R.id.tvTopInfo),
                    tipData.set_pwd?.update_tip
                )
            }
            4 -> {
                if (AppGlobals.currentUser == null) {
                    AccountSecurityHelper.setPhoneNumberHighLight(
                        this,
                        findViewById(R.id.tvTopInfo),
                        tipData.forget_pwd?.update_tip, phoneNumber
                    )
                } else {
                    if (SwitchAccountsManager.isBindingLogin()) {
                        // Masks the middle digits, so "13812345678" becomes "138****5678". This
                        // needs phoneNumber to have at least 11 characters.
                        val number =
                            phoneNumber?.substring(0, 3) + "****" + phoneNumber?.substring(7, 11)
                        AccountSecurityHelper.setPhoneNumberHighLight(
                            this,
                            findViewById(R.id.tvTopInfo),
                            "已验证${number}手机号码"
                        )
                    } else {
                        AccountSecurityHelper.setPhoneNumberHighLight(
                            this,
                            findViewById(R.id.tvTopInfo),
                            tipData.forget_pwd?.update_tip
                        )
                    }
                }
            }
        }
    }

    /**
     * Status 1 shows the input form and status 3 shows the result view; any other value changes
     * nothing.
     */
    fun showStatusView(status: Int) {
        when (status) {
            1 -> {
                findViewById<LinearLayout>(R.id.llContainer).setVisibleOrHidden(true)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrHidden(false)
            }
            3 -> {
                findViewById<LinearLayout>(R.id.llContainer).setVisibleOrHidden(false)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrHidden(true)
            }
        }
    }

    private fun userConfirmPwd() {
        // Checks run in order: the intent extras first, then empty input, then length. Each
        // failure shows its own toast and sends no request.
        if (phoneNumber.isNullOrBlank() || verificationCode.isNullOrBlank()) {
            ToastUtils3.showToast("手机或验证码不能为空");
            return;
        }

        val accountEtPwd = findViewById<AccountSettingEditView>(R.id.accountEtPwd)
        val pwd = accountEtPwd.getEditTextPwd()
        if (pwd.isNullOrBlank()) {
            ToastUtils3.showToast("新密码不能为空，请点击重试")
            return
        }

        // Bounds are inclusive, so 6 to 16 characters pass. For example, 5 or 17 characters are
        // rejected and 16 is accepted.
        if (pwd.length < 6 || pwd.length > 16) {
            ToastUtils3.showToast("密码格式不正确，请点击重试")
            return
        }

        val httpParams = HashMap<String, String>()
        phoneNumber?.let { httpParams["mobile"] = it }
        verificationCode?.let { httpParams["code"] = it }
        // The enpassword field is added only when encryption yields a non-empty string, which is
        // URL-encoded before being put in the form.
        val encryptPwd = AesCipher.encryptAes(pwd)
        encryptPwd?.let { if (it.isNotEmpty()) httpParams["enpassword"] = AccountSecurityHelper.toURLEncoded(it) }
        HttpClient.getInstance().postFormMap("https://api.service.example/message/resetPWD", httpParams,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                    ToastUtils3.showToast(message ?: "")
                    // Inside onSuccess, only status 200 counts as success. Any other code just
                    // toasts the server message and logs the code, leaving the form usable for
                    // another try.
                    if (statusCode == 200) {
                        // The close event is posted before the view switches. relogin is set
                        // first, so the back key already leads to the login screen while the
                        // status view is showing.
                        EventBus.getDefault().post(AccountBindPhoneCloseEvent())
                        relogin = true
                        showStatusView(3)
                        findViewById<AccountSetStatusView>(R.id.accountStatusView)
                            .setStatus(true, message, "完成") {
                                reLogin()
                            }
                    } else {
                        ToastUtils3.showToast(message)
                        Logger.logDebugTagged(Tag, "code : $statusCode")
                    }

                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    ToastUtils3.showToast(if (errorMsg.isNullOrBlank()) "设置密码失败，请重试" else errorMsg)
                    Logger.logDebugTagged(Tag, "failure code : $statusCode")
                }
            }
        )

    }

    /**
     * Clears the remembered last login user. For a binding login, the login state is kept and
     * LoginActivity receives isBind. Otherwise the login state is cleared. In both cases this
     * activity closes after starting LoginActivity.
     */
    private fun reLogin() {
        //成功设置密码
        EventBus.getDefault().post(ReloginCloseEvent())
        ToastUtils3.showToast("设置密码成功,请重新登录")
        AppCnfSpHelper.getInstance().setLastLoginUser("")
        val intent = Intent(this, LoginActivity::class.java)
        if (SwitchAccountsManager.isBindingLogin()) {
            intent.putExtra("isBind", true)
        } else {
            AppUtils.clearLoginState()
        }
        startActivity(intent)
        AppUtils.closeActivityWithAnimation(this)
    }

    override fun initViews() {
        // The verification code is never logged as-is: it shows as "****" when present and null
        // when absent.
        Logger.logDebugTagged(Tag, "type : $type , number : $phoneNumber , code : ${verificationCode?.let { "****" }}")
        when (type) {
            3 -> {
                findViewById<TextView>(R.id.tvTitle).text = "设置密码"
            }
            4 -> {
                findViewById<TextView>(R.id.tvTitle).text = "忘记密码"
            }
        }
        findViewById<RippleImageButton>(R.id.leftFinishSetPwd).setOnClickListener {
            if (relogin) {
                reLogin()
            } else {
                AppUtils.closeActivityWithAnimation(this)
            }
        }
        // userConfirmPwd only starts an asynchronous request, so the keyboard is hidden right
        // away, whether validation passed or not.
        findViewById<TextView>(R.id.btPwdConfirm).setOnClickListener {
            userConfirmPwd()
            val accountEtPwd = findViewById<AccountSettingEditView>(R.id.accountEtPwd)
            AccountSecurityHelper.hideKeyBoard(accountEtPwd)

        }
        val accountEtPwd = findViewById<AccountSettingEditView>(R.id.accountEtPwd)
        accountEtPwd.findViewById<MBInputEditText>(R.id.etPwd).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Enables confirm only when the field holds at least one character. Length rules are
            // checked only when the button is clicked.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.btPwdConfirm).isEnabled = !TextUtils.isEmpty(
                    findViewById<AccountSettingEditView>(R.id.accountEtPwd)?.findViewById<MBInputEditText>(R.id.etPwd)?.text
                )
            }
        })
    }

    override fun initDatas() {
        super.initDatas()
        // Loads the tip text shown above the form. Failures are ignored, so tvTopInfo keeps its
        // layout default. The server message is toasted even on success, and an empty string is
        // shown when it is null.
        HttpClient.getInstance().get4(
            "https://api.service.example/ucenter/userCertify/tips", null,
            object : JsonResponseHandler<AccountCertifyResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AccountCertifyResult?
                ) {
                    ToastUtils3.showToast(message ?: "")
                    if (statusCode == 200 && response != null) {
                        response.data?.let {
                            setTipData(it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }
            }
        )
    }
}
