/*
 * Runs one screen that takes a phone number and a verification code. The integer mode in the
 * launch intent decides whether it binds a phone, checks the current phone before a change,
 * submits the new phone, or passes the number and code on to the password screen. initViews maps
 * the mode to a title, button text and auth code type. Requesting a code runs the input check,
 * then the VerificationController challenge, then LoginRequest.sendSmsCode, and starts a 60-second
 * countdown stored under key. The confirm paths that succeed show the status view, whose button
 * posts AccountBindPhoneCloseEvent over EventBus to close every registered instance.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.core.AppGlobals
import app.banner.VerificationController
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DeviceInfoHelper
import app.util.Logger
import com.ixvavel.sixninexiu.common.util.ToastUtils
import app.login2.LoginErrorCode
import app.diagnosis.CountdownStore
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountCertifyData
import com.ixvavel.sixninexiu.bean.AccountCertifyResult
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.login.LoginRequest
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.activity_account_bind_phone.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountBindPhoneActivity : BaseActivity() {

    /**
     * Missing extra gives -1, which matches no mode branch, so authCodeType stays null, no code
     * can be sent and confirm does nothing.
     */
    private val type by lazy { intent?.getIntExtra(TYPE, -1) ?: -1 }

    /**
     * Only the third startActivity overload sets this; when true, right_tv is shown and closes the
     * screen.
     */
    private val skip by lazy { intent?.getBooleanExtra(SKIP, false) ?: false }

    /**
     * Only the second startActivity overload sets this; it is read in closeActivity to open a web
     * page after closing.
     */
    private val webUrl by lazy { intent?.getStringExtra(WEB_URL) }

    /**
     * Stays null until initViews matches a known mode; gerVerificationCodeReal returns before
     * sending anything while it is null.
     */
    private var authCodeType: LoginRequest.AuthCodeType? = null

    /**
     * Holds the progress dialog so that showProgressDialog can later dismiss the same instance.
     */
    private var dialog: Dialog? = null

    /**
     * Set to 0 for a text code from tvCode or 1 from the fallback dialog, then read in the send
     * callback; each new request overwrites it.
     */
    private var isVoiceCode = 0

    /**
     * CountdownStore entry and fallback-dialog id for this screen. Step two switches it to
     * "changePhone", so it does not share or cancel the countdown of the step-one instance still
     * open beneath it.
     */
    internal var key = "bindPhone"

    companion object {

        const val Tag = "AccountBindPhoneActivity >> "

        //绑定手机
        const val TYPE_BIND_PHONE = 0
        //更换绑定手机
        const val TYPE_CHANGE_PHONE = 1
        //更换绑定手机第二步
        const val TYPE_CHANGE_PHONE_SECOND = 2
        //设置密码
        const val TYPE_SET_PWD = 3
        //忘记密码
        const val TYPE_FORGET_PWD = 4

        const val TYPE = "type"

        const val SKIP = "skip"

        const val WEB_URL = "web_url"

        const val PHONE_NUMBER = "phone_number"

        const val VERIFICATION_CODE = "verification_code"

        /**
         * Each overload sets the mode; this one adds no other extra, so skip is false and webUrl
         * is null.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, AccountBindPhoneActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, type: Int, webUrl: String?) {
            val intent = Intent(context, AccountBindPhoneActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(WEB_URL, webUrl)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, type: Int, isShowSkip: Boolean) {
            val intent = Intent(context, AccountBindPhoneActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(SKIP, isShowSkip)
            context.startActivity(intent)
        }
    }

    /**
     * 进入-初始化
     */
    override fun initDatas() {
        // Shows right_tv only when skip was requested, then loads the tip texts for the top info
        // line.
        super.initDatas()
        if (skip) {
            right_tv.visibility = View.VISIBLE
            right_tv.setOnClickListener {
                finish()
            }
        } else {
            right_tv.visibility = View.GONE
        }
        // The message is toasted even when the status is not 200; setTipData then picks the tip
        // that matches the current mode.
        HttpClient.getInstance().get4("https://api.host.example/ucenter/userCertify/tips", null, object : JsonResponseHandler<AccountCertifyResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountCertifyResult?) {
                ToastUtils.showToast(message ?: "")
                // On a failed or empty response tvTopInfo keeps its layout text.
                if (statusCode != 200 || response == null) return
                response.data?.let {
                    setTipData(it)
                }
            }

            // Network failures are ignored silently.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }


    override fun initViews() {
        super.initViews()
        leftFinish.setOnClickListener {
            finish()
        }
        // The focused field gets the dark text colour and the other field gets the light one.
        etPhone.setGetFocus {
            etPhone.setTextColor(resources.getColor(R.color.color_333333))
            etVerificationCode.setTextColor(resources.getColor(R.color.color_cccccc))
        }
        etVerificationCode.setGetFocus {
            etPhone.setTextColor(resources.getColor(R.color.color_cccccc))
            etVerificationCode.setTextColor(resources.getColor(R.color.color_333333))
        }
        // For example, TYPE_CHANGE_PHONE requests an UNBINDING code for the current phone and
        // labels the button "下一步" because a second screen follows.
        when (type) {
            TYPE_BIND_PHONE -> {
                tvTitle.text = "绑定手机"
                btBindConfirm.text = "确定"
                authCodeType = LoginRequest.AuthCodeType.BINDING
            }
            TYPE_CHANGE_PHONE -> {
                tvTitle.text = "更换绑定手机"
                btBindConfirm.text = "下一步"
                authCodeType = LoginRequest.AuthCodeType.UNBINDING
            }
            TYPE_CHANGE_PHONE_SECOND -> {
                key = "changePhone"
                tvTitle.text = "更换绑定手机"
                btBindConfirm.text = "确定"
                authCodeType = LoginRequest.AuthCodeType.BINDING
            }
            TYPE_SET_PWD -> {
                tvTitle.text = "设置密码"
                btBindConfirm.text = "下一步"
                authCodeType = LoginRequest.AuthCodeType.FIND
            }
            TYPE_FORGET_PWD -> {
                tvTitle.text = "忘记密码"
                btBindConfirm.text = "下一步"
                authCodeType = LoginRequest.AuthCodeType.FIND
            }
        }
        // Requests a text code (isVoiceCode 0).
        tvCode.setOnClickListener {
            getVerificationCode(0)
        }
        // The fallback dialog requests a voice code (1) and passes a callback that runs only after
        // the send API reports success.
        codeFallbackView.setOnClickListener {
            //音频验证码降级视图
            codeFallbackView.showVerificationCodeFallbackDialog(this, key, { getVerificationCode(1, it) })
        }
        // Runs when the countdown ends and undoes the unclickable grey state set after a
        // successful send.
        tvCode.setTimeOver {
            tvCode.isClickable = true
            tvCode.setBackgroundResource(R.drawable.button_shape)
        }
        btBindConfirm.setOnClickListener {
            userConfirm()
            AccountSecurityHelper.hideKeyBoard(etPhone)
        }
        //输入框监听
        etPhone.addTextChangedListener(enableEditWatherL)
        // One watcher serves both fields, so an edit to either field recomputes both enabled
        // states.
        etVerificationCode.addTextChangedListener(enableEditWatherL)
    }

    override fun onDestroy() {
        // Unregisters so that close events no longer reach a destroyed instance, and clears the
        // countdown stored under this screen's current key.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        CountdownStore.cancelCountdown(key)
    }

    override fun setContentView() {
        // EventBus rejects a second registration of the same subscriber, hence the isRegistered
        // check; registering here lets close events arrive as soon as the layout exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(R.layout.activity_account_bind_phone)
    }

    /**
     * 输入框监听
     */
    private val enableEditWatherL = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This is only a length gate: 10 characters disable tvCode and 11 or more enable it.
            // The exact format is checked later in verificationPass. Confirm also needs a
            // non-empty code.
            tvCode.isEnabled = etPhone != null && (etPhone.text?.length ?: 0) >= 11
            btBindConfirm.isEnabled = etPhone != null && (etPhone.text?.length ?: 0) >= 11 && etVerificationCode != null && !TextUtils.isEmpty(etVerificationCode.text)
        }
    }

    /**
     * 通知关闭弹出的Activity
     */
    @Subscribe
    fun closeActivity(event: AccountBindPhoneCloseEvent) {
        // Every registered instance receives this event, but only the one started with a non-empty
        // webUrl opens the page after it closes.
        AppUtils.closeActivityWithAnimation(this)
        if (!TextUtils.isEmpty(webUrl)) {
            MainPageWebActivity.startActivity(this, webUrl, "", false)
        }
    }

    private fun setTipData(tipData: AccountCertifyData) {
        // Picks the tip for the mode; step two passes its tip through a helper that highlights the
        // phone number in tvTopInfo.
        when (type) {
            TYPE_BIND_PHONE -> tvTopInfo.text = tipData.bind_phone?.header_tip
            TYPE_CHANGE_PHONE -> tvTopInfo.text = tipData.update_phone?.verify_tip

            TYPE_CHANGE_PHONE_SECOND -> {
                AccountSecurityHelper.setPhoneNumberHighLight(this, tvTopInfo, tipData.update_phone?.update_tip)
            }
            TYPE_SET_PWD -> tvTopInfo.text = tipData.set_pwd?.verify_tip

            TYPE_FORGET_PWD -> tvTopInfo.text = tipData.forget_pwd?.verify_tip
        }
    }

    private fun userConfirm() {
        // Both fields must pass, then the mode decides the request; an unknown mode does nothing.
        if (!verificationPass(needVerPhone = true, needVerCode = true)) return
        when (type) {
            TYPE_BIND_PHONE -> {
                nextStepBindPhone()
            }
            TYPE_CHANGE_PHONE -> {
                nextStepVerificationCode()
            }
            TYPE_CHANGE_PHONE_SECOND -> {
                nextStepChangeBindPhone()
            }
            TYPE_SET_PWD -> {
                nextStepDoPwd(TYPE_SET_PWD)
            }
            TYPE_FORGET_PWD -> {
                nextStepDoPwd(TYPE_FORGET_PWD)
            }
        }
    }

    /**
     * The defaults check the phone only, as used before requesting a code. The first failing check
     * shows a toast and returns false. For example, code "12345" has length 5 and fails, while
     * "123456" passes.
     */
    private fun verificationPass(needVerPhone: Boolean = true, needVerCode: Boolean = false): Boolean {
        if (needVerPhone) {
            val phone = etPhone.text?.toString()
            if (phone.isNullOrBlank()) {
                ToastUtils.showToast(getString(R.string.account_phone_empty))
                return false
            } else {
                if (phone.trim().length != 11 || !AppUtils.isValidPhone(phone)) {
                    ToastUtils.showToast("手机号格式不正确!")
                    return false
                }
            }
        }
        if (needVerCode) {
            val code = etVerificationCode.text?.toString()
            if (code.isNullOrBlank()) {
                ToastUtils.showToast(getString(R.string.account_verification_code_empty))
                return false
            } else {
                if (code.length != 6) {
                    ToastUtils.showToast("验证码错误，请点击重试")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns null when either field is blank, and callers then send no request.
     */
    private fun getBinPhoneParams(): NSRequestParams? {
        val phone = etPhone.text?.toString()
        val code = etVerificationCode.text?.toString()
        return if (!phone.isNullOrBlank() && !code.isNullOrBlank()) {
            NSRequestParams().apply {
                put("mobile", phone)
                put("code", code)
            }
        } else null
    }

    /**
     * Makes no server call; it hands phone and code to AccountSetPwdActivity with the same mode
     * and leaves this screen open.
     */
    private fun nextStepDoPwd(type: Int) {
        val phone = etPhone.text?.toString()
        val code = etVerificationCode.text?.toString()
        if (!phone.isNullOrBlank() && !code.isNullOrBlank()) {
            AccountSetPwdActivity.startActivity(this, type, phone, code)
        }
    }

    /**
     * 绑定手机-nextStep
     */
    private fun nextStepBindPhone() {
        // Without a logged-in user the bind is skipped silently.
        val uid = AppGlobals.currentUser?.uid ?: return
        getBinPhoneParams()?.apply {
            put("uid", uid)
            // Sends an empty oaid when device info is not available.
            put("oaid", if (DeviceInfoHelper.getInstance().deviceInfo == null) "" else DeviceInfoHelper.getInstance().deviceInfo.getOaid())
            // On 200 the cached user gets the new phone and both request_bind and needBind are
            // cleared; any other status is only logged after the toast.
            HttpClient.getInstance().get4("https://api.host.example/user/bindingMobile", this, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    ToastUtils.showToast(message ?: "")
                    if (statusCode == 200) {
                        if (AppGlobals.currentUser != null) AppGlobals.currentUser?.phone = etPhone.text?.toString()
                        AppGlobals.currentUser?.request_bind = 0
                        AppGlobals.currentUser?.needBind = 0
                        showStatusView(3)
                        // The status view's "完成" button posts the close event, which also closes
                        // other registered instances of this screen.
                        accountStatusView.setStatus(true, message, "完成") {
                            EventBus.getDefault().post(AccountBindPhoneCloseEvent())
                        }
                    } else Logger.logDebugTagged(Tag, "code : $statusCode")
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
        }
    }

    /**
     * 更换绑定手机 - TYPE_CHANGE_PHONE_SECOND
     */
    private fun nextStepChangeBindPhone() {
        // Same guard as binding; on success it posts to replaceBindMobile and clears only
        // request_bind, leaving needBind as it was.
        val uid = AppGlobals.currentUser?.uid ?: return
        getBinPhoneParams()?.apply {
            put("uid", uid)
            HttpClient.getInstance().postParams("https://api.host.example/user/replaceBindMobile", this, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    ToastUtils.showToast(message ?: "")
                    if (statusCode == 200) {
                        if (AppGlobals.currentUser != null) AppGlobals.currentUser?.phone = etPhone.text?.toString()
                        AppGlobals.currentUser?.request_bind = 0
                        showStatusView(3)
                        accountStatusView.setStatus(true, message, "完成") {
                            EventBus.getDefault().post(AccountBindPhoneCloseEvent())
                        }
                    } else Logger.logDebugTagged(Tag, "code : $statusCode")
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
        }
    }

    /**
     * 下一步-TYPE_CHANGE_PHONE
     *
     * 验证当前手机号
     */
    private fun nextStepVerificationCode() {
        // Sends only mobile and code to checkReplaceCode, with no uid; a 200 opens step two as a
        // new instance.
        getBinPhoneParams()?.apply {
            HttpClient.getInstance().postParams("https://api.host.example/user/checkReplaceCode", this, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    ToastUtils.showToast(message ?: "")
                    // The next step is a new instance without webUrl, so only this instance opens
                    // the page once it closes. This instance stays open until the close event.
                    if (statusCode == 200) startActivity(this@AccountBindPhoneActivity, TYPE_CHANGE_PHONE_SECOND)
                    else Logger.logDebugTagged(Tag, "code : $statusCode")
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
        }
    }

    /**
     * 拉取验证码
     */
    internal fun getVerificationCode(isVoiceCode: Int, onApiSuccess: (() -> Unit)? = null) {
        // Stored before the double-click check, so a throttled call still changes which kind of
        // code a later callback reports.
        this.isVoiceCode = isVoiceCode
        Logger.logDebugTagged(Tag, "获取验证码之拼图校验...")
        if (CommonUtils.isFastDoubleClick()) return
        if (!verificationPass()) return
        // Captured before the challenge, so edits made during the challenge do not change which
        // number receives the code.
        val phoneNumber = etPhone.text?.toString()
        shuMeiHelperUtil.startVerification(this, object : VerificationController.VerifyListener {
            override fun onShuMeiError(code: Int) {
            }

            // The challenge rid is forwarded as the validate value; a failed challenge only shows
            // a retry toast, and onShuMeiError does nothing.
            override fun onShuMeiValidate(rid: String?, pass: Boolean) {
                if (pass) {
                    shuMeiHelperUtil.dismissDialog()
                    if (!phoneNumber.isNullOrBlank()) {
                        gerVerificationCodeReal(rid, phoneNumber, onApiSuccess)
                    }
                } else ToastUtils.showToast("校验不通过，请重试")
            }

        })
    }

    private fun gerVerificationCodeReal(validate: String?, phoneNumber: String, onApiSuccess: (() -> Unit)?) {
        Logger.logDebugTagged(Tag, "获取验证码...")
        // Returns before any progress dialog appears, so nothing is left to dismiss.
        val codeType = authCodeType ?: return
        showProgressDialog(getString(R.string.reg_get_captcha), true)
        LoginRequest.sendSmsCode(validate, codeType, phoneNumber, isVoiceCode, object : LoginRequest.ResultCallback {
            override fun error(errorCode: Int) {
                showProgressDialog(null, false)
                LoginErrorCode.showErrorToast(this@AccountBindPhoneActivity, errorCode)
            }

            override fun neterror(errorCode: Int, message: String?) {
                showProgressDialog(null, false)
                ToastUtils.showToast(message ?: "")
            }

            override fun success(obj: Any?) {
                showProgressDialog(null, false)
                if (obj != null) {
                    // Success requires the callback object to be the string "200"; any other value
                    // shows a failure toast, and null only closes the dialog.
                    if (obj is String && obj.isNotEmpty() && TextUtils.equals("200", obj)) {
                        if (isVoiceCode == 1) {
                            onApiSuccess?.invoke()
                        }
                        // The countdown end is an absolute time: if now is 1,000,000 ms the end is
                        // 1,060,000 ms. Storing it under key lets the countdown follow that fixed
                        // time.
                        val countdownEnd = System.currentTimeMillis() + 60 * 1000L
                        CountdownStore.setCountdownEnd(key, countdownEnd)
                        tvCode.isClickable = false
                        tvCode.setBackgroundResource(R.drawable.button_shape_grey)
                        // Shows "重新发送(" plus the remaining value plus ")" while running, then
                        // "获取验证码" when it ends.
                        tvCode.startCountdownWithEndTime(countdownEnd, "重新发送(", ")", "获取验证码") {
                            it.toString()
                        }
                    } else ToastUtils.showToast("获取手机验证码失败!")
                }
            }
        })
    }

    /**
     * Initialised with the activity object, before any click handler can call getVerificationCode.
     */
    private val shuMeiHelperUtil = VerificationController()

    private fun showStatusView(status: Int) {
        // Status 1 shows the input form and 3 shows the result view; other values change nothing,
        // and only 3 is used here.
        when (status) {
            1 -> {
                llContainer.setVisibleOrHidden(true)
                accountStatusView.setVisibleOrHidden(false)
            }
            3 -> {
                llContainer.setVisibleOrHidden(false)
                accountStatusView.setVisibleOrHidden(true)
            }
        }
    }

    private fun showProgressDialog(info: String? = null, show: Boolean = false) {
        // A dialog is shown only when info is non-blank, and it is dismissed only if it is still
        // showing, after which the reference is cleared.
        if (show && !info.isNullOrBlank()) {
            dialog = AppUtils.createMessageDialog(this, info, false)
            dialog?.show()
        } else if (!show && dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

}
