/*
 * Screen where a logged-in user changes their password by entering the old password, the new one
 * and a confirmation. The three inputs are checked in order, then both passwords are
 * AES-encrypted, URL-encoded and posted with the current user's token. A response whose code is
 * "200" swaps the form for a status view and sets canFinish to false, so every exit path then goes
 * through reLogin. The screen registers with EventBus when its layout is set and unregisters in
 * onDestroy, so it also closes when an AccountBindPhoneCloseEvent is posted.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.LogUtil
import app.util.ToastUtil2
import app.crypto.AesCipher
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.activity_account_modifypwd.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * 修改密码
 */
class AccountModifyPwdActivity : BaseActivity() {

    companion object {

        const val Tag = "AccountSetPwdActivity >> "

        fun startActivity(context: Context) {
            val localIntent = Intent(context, AccountModifyPwdActivity::class.java)
            context.startActivity(localIntent)
        }
    }

    /**
     * Stays true until the server confirms the change; once false, the back key, the left button
     * and the status view's button all force a fresh login instead of simply closing.
     */
    var canFinish = true

    override fun setContentView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }

        setContentView(R.layout.activity_account_modifypwd)
    }

    override fun initViews() {
        // Only one field is highlighted at a time; the old-password field starts highlighted and
        // each focus listener moves the highlight to its own field.
        accountOldPwd.setEditSelected(true)
        accountNewPwd.setEditSelected(false)
        accountNewPwdConfirm.setEditSelected(false)
        accountOldPwd.setOnEditGetFocus {
            accountOldPwd.setEditSelected(true)
            accountNewPwd.setEditSelected(false)
            accountNewPwdConfirm.setEditSelected(false)
        }
        accountNewPwd.setOnEditGetFocus {
            accountOldPwd.setEditSelected(false)
            accountNewPwd.setEditSelected(true)
            accountNewPwdConfirm.setEditSelected(false)
        }
        accountNewPwdConfirm.setOnEditGetFocus {
            accountOldPwd.setEditSelected(false)
            accountNewPwd.setEditSelected(false)
            accountNewPwdConfirm.setEditSelected(true)
        }

        leftFinish.setOnClickListener {
            if(canFinish){
                finish()
            }else{
                reLogin()
            }
        }
        tvForgetPwd.setOnClickListener {
            AccountBindPhoneActivity.startActivity(this, 4)
        }
        btPwdConfirm.setOnClickListener {
            // The keyboard is hidden right after the request is sent, whatever the validation
            // result.
            userConfirmPwd()
            AccountSecurityHelper.hideKeyBoard(accountNewPwdConfirm)
        }
    }


    override fun onBackPressed() {
        if(canFinish){
            super.onBackPressed()
        }else{
            reLogin()
        }
    }

    /**
     * 修改成功 请重新登录
     */
    private fun reLogin() {
        // Posts ReloginCloseEvent to subscribers, clears the remembered login user and login
        // state, opens LoginActivity, and only then closes this screen.
        EventBus.getDefault().post(ReloginCloseEvent())
        ToastUtil2.show("修改成功,请重新登录")
        AppPreferences.getInstance().lastLoginUser = ""
        AppNavigator.resetLoginState()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        AppNavigator.closeActivityWithAnimation(this)
    }

    /**
     * 1 shows the form and hides the status view, 3 does the reverse; any other value leaves
     * visibility unchanged.
     */
    fun showStatusView(status: Int) {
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

    /**
     * 用户确认密码
     */
    private fun userConfirmPwd() {
        // Checks stop at the first failure with a toast: old, new and confirmation must each be
        // non-blank, then new and confirmation must match, e.g. "abc" against "abd" gives the
        // mismatch message.
        val oldPwd = accountOldPwd.getEditTextPwd()
        if (!verificationPwd(oldPwd, true)) {
            return
        }
        val newPwd = accountNewPwd.getEditTextPwd()
        if (!verificationPwd(newPwd, false)) {
            return
        }
        val newPwdConfirm = accountNewPwdConfirm.getEditTextPwd()
        if (!verificationPwd(newPwdConfirm, false)) {
            return
        }
        if (!TextUtils.equals(newPwd, newPwdConfirm)) {
            ToastUtil2.show("新密码两次输入不一致，请重新输入")
            return
        }
        // Without a token the method returns silently, with no toast.
        val token = AppGlobals.currentUser?.token
        if (TextUtils.isEmpty(token)) {
            return
        }
        if (oldPwd.isNullOrBlank()
                || newPwd.isNullOrBlank()
        ) {
            return
        }
        val params = NSRequestParams()
        params.put("token", token ?: "")
        val oldPwdFormat = AesCipher.encryptAes(oldPwd)
        // If encryption yields an empty string, the parameter is left out instead of being sent
        // empty.
        if (!TextUtils.isEmpty(oldPwdFormat)) {
            params.put("oldenpassword", AccountSecurityHelper.toURLEncoded(oldPwdFormat))
        }
        val newPwdFormat = AesCipher.encryptAes(newPwd)
        if (!TextUtils.isEmpty(newPwdFormat)) {
            params.put("enpassword", AccountSecurityHelper.toURLEncoded(newPwdFormat))
        }
        HttpClient.getInstance().postParams("https://api.liveshow.example/user/changepassword", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                // Success is judged from the raw JSON "code" string rather than the parsed
                // BaseResultInfo; a null or blank body does nothing.
                if (responseString != null && !responseString.isBlank()) {
                    try {
                        val responseJSON = JSONObject(responseString)
                        if ("200" == responseJSON.optString("code")) {
                            ToastUtil2.show("修改成功")
                            canFinish = false
                            showStatusView(3)
                            accountStatusView.setStatus(true, "修改成功", "完成") { reLogin() }
                        } else {
                            // For any code other than "200", the server's message is shown and the
                            // form stays open.
                            val msg = responseJSON.optString("message")
                            ToastUtil2.show(msg ?: "")
                        }
                    } catch (e: Exception) {
                        // A body that is not valid JSON lands here and is logged, then reported as
                        // a failure.
                        LogUtil.d("修改密码 : ", e.message)
                        ToastUtil2.show("修改失败")
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // On transport failure the form is left as it was, so the user can retry.
                ToastUtil2.show("修改失败")
            }
        })

    }

    /**
     * Returns false and shows a field-specific toast for null, empty or whitespace-only input such
     * as "  "; isOld chooses between the old- and new-password wording.
     */
    private fun verificationPwd(pwd: String?, isOld: Boolean): Boolean {
        if (pwd.isNullOrBlank()) {
            if (isOld) {
                ToastUtil2.show("旧密码不能为空，请重新输入")
            } else {
                ToastUtil2.show("新密码不能为空，请重新输入")
            }
            return false
        }
        return true
    }

    /**
     * Closes this screen whenever another component posts AccountBindPhoneCloseEvent.
     */
    @Subscribe
    fun closeActivity(event: AccountBindPhoneCloseEvent) {
        AppNavigator.closeActivityWithAnimation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guarded registration in setContentView, so unregister runs only for a
        // subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
