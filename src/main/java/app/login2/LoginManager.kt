/*
 * Keeps login-screen state in one shared object and runs the login requests. The in-memory login
 * mode decides which preference slot holds the recent-account list, so setLoginMode (or
 * switchLoginTab) must run before the list is read or written. Phone login runs sendQuickLoginCode
 * and then quickMobileLogin, which saves the parsed user, records it as the last login user and
 * adds its phone to the recent accounts. Auto-login runs validateLastLogin, which checks the
 * stored token and then hands off to fetchUserInfo to load and save the full user. The other
 * methods style the mode tabs, show dialogs and raise the soft keyboard.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.LastLoginUser
import com.ixvavel.sixninexiu.bean.LoginAccountData
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserInfoResult
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.common.SwitchAccountsManager
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider
import com.ixvavel.sixninexiu.login.LoginEntryActivity
import com.ixvavel.sixninexiu.login.LoginRequest
import com.ixvavel.sixninexiu.push.tpns.TPNSManager
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppNavigator
import app.util.DeviceInfoHelper
import app.util.GsonUtils
import app.util.Logger
import app.util.PartyDialogState
import app.util.SessionManager
import app.util.ToastUtils3
import app.event.EventManager
import app.push.JsonUtils
import org.json.JSONObject

object LoginManager {

    /**
     * Written and read only through setQuickLogin and isQuickLogin; nothing else in this object
     * looks at it.
     */
    private var quickLogin: Boolean = false
    /**
     * Separate from loginMode: switchLoginTab changes loginMode but never touches this value.
     */
    private var tabStatus: Int = 0

    /**
     * When a preference slot is picked, every value other than 0 is treated the same way as 1.
     */
    private var loginMode: Int = 0; // 0  验证码登录   1  密码登录

    const val TAG = "LoginManager"

    /**
     * Keeps the list most-recent-first with at most 10 entries. An existing entry with the same
     * accountName is removed before the new one goes in at index 0. Example: with 10 stored names
     * and a new one, the list grows to 11 and the oldest is dropped. Re-adding a stored name moves
     * it to the front and keeps the size. runCatching swallows any failure, in which case nothing
     * is saved.
     */
    fun addRecentAccount(data: LoginAccountData) {
        runCatching {
            val list = getAccountList()
            list.removeIf {
                it.accountName == data.accountName
            }
            list.add(0, data)
            // Trims only one entry, so the cap depends on every insert going through this method.
            if (list.size > 10) {
                list.removeLast()
            }
            saveAccountList(list)
        }
    }

    /**
     * Matches by LoginAccountData equality, not by accountName as addRecentAccount does. An empty
     * stored list returns without writing anything. Otherwise the list is written back to the slot
     * for the current loginMode.
     */
    fun removeAccount(data: LoginAccountData) {
        runCatching {
            val list = getAccountList()
            if (list.isNullOrEmpty()) {
                return@runCatching
            }
            list.remove(data)
            if (loginMode == 0) {
                AppPreferences.getInstance().setLoginPhoneData(GsonUtils.toJson3(list))
            } else {
                AppPreferences.getInstance().setLoginAccountData(GsonUtils.toJson3(list))
            }
        }
    }

    /**
     * Sends the code request as a GET. HTTP 200 calls onSuccess(0) and any other status calls
     * onFail with that status, followed by a toast of the server message in both cases. A
     * transport failure calls onFail with no toast.
     */
    fun sendQuickLoginCode(
        phoneNumber: String,
        vioceSms: Int,
        validate: String,
        onSuccess: (Int) -> Unit,
        onFail: (Int) -> Unit
    ) {
        val params = NSRequestParams().apply {
            put("mobile", phoneNumber)
            put("shuMeiDeviceId", ZalvoTiaApplication.imagePath)
            put("validate", validate)
            put("vioce_sms", vioceSms)
        }
        HttpClient.getInstance()
            .get(
                "https://api.app.example/message/sendQuickLoginCode",
                params,
                object : JsonResponseHandler<BaseResultInfo>() {
                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: BaseResultInfo?
                    ) {

                        if (statusCode == 200) {
                            onSuccess.invoke(0)
                        } else {
                            onFail.invoke(statusCode)
                        }
                        ToastUtils3.show(message)

                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        onFail.invoke(statusCode)
                    }
                }
            )
    }

    /**
     * Serializes the whole list and replaces whatever is stored in the slot chosen by loginMode.
     */
    private fun saveAccountList(data: List<LoginAccountData>) {
        val jsonString = GsonUtils.toJson3(data)

        if (loginMode == 0) {
            AppPreferences.getInstance().setLoginPhoneData(jsonString)
        } else {
            AppPreferences.getInstance().setLoginAccountData(jsonString)
        }
    }

    /**
     * Reads the slot for the current loginMode, so the same call returns a different list after
     * setLoginMode. A null or empty stored string gives a new empty list. The result may be
     * changed and passed back to saveAccountList.
     */
    fun getAccountList(): MutableList<LoginAccountData> {
        val listString = if (loginMode == 0) {
            AppPreferences.getInstance().getLoginPhoneData()
        } else {
            AppPreferences.getInstance().getLoginAccountData()
        }

        return if (listString.isNullOrEmpty()) {
            mutableListOf()
        } else {
            GsonUtils.fromJsonList(listString, LoginAccountData::class.java)
        } as MutableList<LoginAccountData>
    }


    fun setLoginMode(mode: Int) {
        this.loginMode = mode
    }

    fun getLoginMode(): Int {
        return loginMode
    }

    /**
     * Returns without calling either callback when there is no stored user or its token is empty.
     * Otherwise it sends the token, AppGlobals.cachedText as imei, and the device id when one
     * exists. HTTP 200 continues in fetchUserInfo with the same context and callbacks. Any other
     * status clears the stored last user and calls onError. A transport failure calls onError but
     * keeps the stored user.
     */
    fun validateLastLogin(
        context: Context?,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?,
    ) {
        val lastLoginUser = getLastLoginUser() ?: return
        if (TextUtils.isEmpty(lastLoginUser.token)) {
            return
        }
        val params = NSRequestParams().apply {
            put("imei", AppGlobals.cachedText)
            put("token", lastLoginUser.token)
            if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
                put("id", DeviceIdentityProvider.getDeviceId())
            }
        }
        HttpClient.getInstance()
            .get(
                "https://api.app.example/user/proofUser",
                params,
                object : JsonResponseHandler<BaseResultInfo>() {
                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: BaseResultInfo?
                    ) {
                        if (statusCode == 200) {
                            fetchUserInfo(context, lastLoginUser.token, onSuccess, onError)
                        } else {
                            AppPreferences.getInstance().setLastLoginUser("")
                            onError?.invoke()
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        onError?.invoke()
                    }
                }
            )
    }


    /**
     * Marks the request with isQuickLogin=1. On HTTP 200 with data, it runs onSuccess and then
     * saves the user, binds push, broadcasts the login action and stores the last login user. A
     * missing body or another status calls onError and clears the stored last user. A transport
     * failure calls neither callback.
     */
    fun fetchUserInfo(
        context: Context?,
        token: String?,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?
    ) {
        val params = NSRequestParams().apply {
            put("token", token)
            put("isQuickLogin", 1)
        }

        HttpClient.getInstance()
            .get(
                "https://api.app.example/user/getuserinfo",
                params,
                object : JsonResponseHandler<UserInfoResult>() {
                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: UserInfoResult?
                    ) {
                        if (statusCode == 200 && response?.data != null) {
                            // The analytics event fires only when the caller passed no success
                            // callback.
                            if (onSuccess == null) {
                                Analytics.onEventGlobal("999370")
                            }
                            // Runs before the session is saved, so at this point the callback
                            // cannot yet see the new user in SessionManager.
                            onSuccess?.invoke()
                            // The response body has no token of its own here, so the request token
                            // is copied in. The saved session and the last-login record then both
                            // carry it.
                            response.data.token = token
                            Logger.logPrint(TAG, "token:***")
                            // Copies headimage120 into avatarUrl120, which saveLastLoginUser reads
                            // when it builds the stored record.
                            response.data.avatarUrl120 = response.data.headimage120
                            SessionManager.getInstance().saveUser(response.data)
                            TPNSManager.bindAccount(response.data, context)
                            EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null)
                            // Must come after the token assignment above, or the stored
                            // LastLoginUser would carry no token for validateLastLogin to reuse.
                            saveLastLoginUser(response.data)
                            // 登陆成功跳转首页
                            if (context is LoginEntryActivity) {
                                // Only a LoginEntryActivity context navigates. Other contexts, or
                                // null, just get the saved session.
                                context.startActivity(Intent(context, MainTabActivity ::class.java))
                                AppNavigator.closeActivityWithAnimation(context)
                            }
                        } else {
                            onError?.invoke()
                            AppPreferences.getInstance().setLastLoginUser("")
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                    }
                }
            )
    }

    /**
     * A null user stores nothing. The account shown is the phone when it is non-empty, otherwise
     * the username. Example: phone "" and username "abc" give account "abc". The JSON replaces any
     * earlier record.
     */
    fun saveLastLoginUser(mUserBase: UserBase?){
        val user = mUserBase ?: return
        val account = if (!TextUtils.isEmpty(user.phone)) mUserBase.phone else user.username
        val userData = LastLoginUser(user.token,mUserBase.avatarUrl120,user.nickname,account)
        Logger.logPrint(TAG, "token:***")
        AppPreferences.getInstance().setLastLoginUser(GsonUtils.toJson3(userData))
    }

    /**
     * Gives null for a missing or empty preference and for JSON that fails to parse.
     * validateLastLogin treats both the same as having no saved user.
     */
    fun getLastLoginUser(): LastLoginUser? {
        val userJson = AppPreferences.getInstance().getLastLoginUser()
        val userBean = if (TextUtils.isEmpty(userJson)) {
            null
        } else {
            try {
                JsonUtils.fromJsonString(userJson, LastLoginUser::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return userBean
    }

    /**
     * Reads a persisted status from preferences, which is separate from the in-memory loginMode.
     */
    fun getLastLoginMode(): Int {
        return AppPreferences.getInstance().getLastLoginStatus()
    }

    /**
     * Always reads the account-data slot, whatever loginMode is. A null or empty string gives an
     * empty list.
     */
    fun getSavedAccounts(): MutableList<LoginAccountData>? {
        val listString = AppPreferences.getInstance().getLoginAccountData()
        return if (TextUtils.isEmpty(listString)) {
            mutableListOf()
        } else {
            GsonUtils.fromJsonList(listString, LoginAccountData::class.java)
        } as MutableList<LoginAccountData>
    }

    fun setQuickLogin(status: Boolean) {
        quickLogin = status
    }

    fun isQuickLogin(): Boolean {
        return quickLogin
    }

    fun setTabStatus(status: Int) {
        tabStatus = status
    }

    fun getTabStatus(): Int {
        return tabStatus
    }

    /**
     * A null name leaves the TextView unchanged. Names longer than 4 characters keep their first 3
     * characters plus "...". Example: "abcdef" becomes "abc...", while "abcd" is shown as it is.
     */
    fun setShortName(tv: TextView, name: String?) {
        if (name == null) {
            return
        }
        runCatching {
            if (name.length > 4) {
                val start = name.substring(0, 3)
                tv.text = "$start..."
            } else {
                tv.text = name
            }
        }
    }

    /**
     * Posts the phone and the code together with device and channel data. A parsed user is saved
     * as the session and last login user. A 5201 status is handed to
     * LoginRequest.openRedirectPage, and every other failure goes to onFail.
     */
    fun quickMobileLogin(
        context: Context?,
        phoneNumber: String,
        iCode: String,
        isBind: Boolean,
        onSuccess: (Int) -> Unit,
        onFail: (Int) -> Unit
    ) {
        val params = NSRequestParams().apply {
            put("mobile", phoneNumber)
            put("icode", iCode)
            if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
                put("id", DeviceIdentityProvider.getDeviceId())
            }
            // A non-empty stored channel wins over AppGlobals.channel.
            val channel =
                if (TextUtils.isEmpty(AppPreferences.getInstance().getChannel())) {
                    AppGlobals.channel
                } else {
                    AppPreferences.getInstance().getChannel()
                }
            put("channel", channel)
            put("subchannel", AppGlobals.subChannel)
            // Sends an empty oaid when DeviceInfoHelper has no device info yet.
            put(
                "oaid",
                if (DeviceInfoHelper.getInstance().deviceInfo == null) "" else DeviceInfoHelper.getInstance().deviceInfo.getOaid()
            )
        }
        HttpClient.getInstance()
            .postParams(
                "https://api.app.example/oAuth/regLogin/quickMobileLogin",
                params,
                object : JsonResponseHandler<BaseResultInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                        // Success needs both status 200 and a non-empty body, because the user is
                        // parsed from the body's "data" object.
                        if (statusCode == 200 && !TextUtils.isEmpty(responseString)) {
                            val obj = JSONObject(responseString)
                            val json = obj.getJSONObject("data")

                            // If parsing yields no user, onFail receives the status, which is 200
                            // on this path.
                            val mUserBase: UserBase? = LoginRequest.parseUserBase(json)
                            if (mUserBase != null) {
                                // In bind mode the current user is linked to the newly logged-in
                                // one before the session is replaced.
                                if (isBind)
                                    SwitchAccountsManager.setBindData(AppGlobals.currentUser, mUserBase)
                                if (!TextUtils.isEmpty(mUserBase.phone))
                                    // addRecentAccount writes into the slot for the current
                                    // loginMode, so the phone lands in whichever list the screen
                                    // last selected.
                                    LoginManager.addRecentAccount(LoginAccountData(mUserBase.phone, ""))
                                AppPreferences.getInstance().run {
                                    if (isNewUser())
                                        setNewUser(false)
                                }
                                saveLastLoginUser(mUserBase)
                                // The pending flag is set before saveUser and notifyLoginChanged
                                // so that code reacting to the change can see it.
                                SessionManager.isPendingLogin = true
                                SessionManager.getInstance().saveUser(mUserBase)
                                LoginRequest.notifyLoginChanged()
                                // Resets the party dialog stage and the recharge-shown flag for
                                // the newly logged-in account.
                                PartyDialogState.setPartyStage(0)
                                PartyDialogState.setShowRechargeShown(false)
                                // Reports 1 to the caller, while sendQuickLoginCode reports 0 on
                                // success.
                                onSuccess.invoke(1)
                            } else {
                                onFail.invoke(statusCode)
                            }
                            ToastUtils3.show(message)
                        } else if (statusCode == 5201) {
                            LoginRequest.openRedirectPage(context, responseString)
                        } else {
                            onFail.invoke(statusCode)
                            ToastUtils3.show(message)
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        onFail.invoke(statusCode)
                    }

                })
    }

    /**
     * Sets loginMode first, so any later account-list read or write uses the new mode's slot.
     * Status 0 highlights the captcha label and shows the captcha layout. Any other status does
     * the same for the password label and group.
     */
    fun switchLoginTab(
        tvCaptcha: TextView,
        tvPassword: TextView,
        indicator: View,
        captchaLayout: Group,
        pswGroup: Group,
        status: Int
    ) {
        setLoginMode(status)
        if (status == 0) {
            tvCaptcha.setTextColor(Color.parseColor("#333333"))
            tvPassword.setTextColor(Color.parseColor("#666666"))
            tvCaptcha.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvPassword.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            captchaLayout.setVisibleOrHidden(true)
            pswGroup.setVisibleOrHidden(false)

            // Builds fresh 24×4 dp params anchored under the selected label. Assigning them
            // replaces every constraint the indicator had before.
            val paramsCode = ConstraintLayout.LayoutParams(
                dpIntToPx(AppGlobals.appContext, 24),
                dpIntToPx(AppGlobals.appContext, 4),
            ).apply {
                startToStart = R.id.tv_captcha_login
                endToEnd = R.id.tv_captcha_login
                topToBottom = R.id.tv_captcha_login
                // This margin is in raw pixels, unlike the size, which is converted from dp.
                topMargin = 3
            }
            indicator.layoutParams = paramsCode
        } else {
            tvCaptcha.setTextColor(Color.parseColor("#666666"))
            tvPassword.setTextColor(Color.parseColor("#333333"))
            tvCaptcha.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvPassword.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            captchaLayout.setVisibleOrHidden(false)
            pswGroup.setVisibleOrHidden(true)

            val paramsPassword = ConstraintLayout.LayoutParams(
                dpIntToPx(AppGlobals.appContext, 24),
                dpIntToPx(AppGlobals.appContext, 4),
            ).apply {
                startToStart = R.id.tv_password_login
                endToEnd = R.id.tv_password_login
                topToBottom = R.id.tv_password_login
                topMargin = 3
            }
            indicator.layoutParams = paramsPassword
        }
    }

    /**
     * A null context shows nothing. Button 1 runs commit, button 2 runs cancel, and any other
     * value is ignored.
     */
    fun showConfirmDialog(
        context: Context?,
        content: String?,
        leftText: String,
        rightText: String,
        commit: () -> Unit,
        cancel: () -> Unit
    ) {
        if (context != null) {
            AppNavigator.showCurrencyDialog(
                context, content, leftText, rightText, com.zalvotia.oaid.R.color.color_333333,
                com.zalvotia.oaid.R.color.color_ff3030, object : BaseDialog.OnClickCallback {
                    override fun onClickType(number: Int) {
                        if (2 == number) {
                            cancel.invoke()
                        } else if (1 == number) {
                            commit.invoke()
                        }
                    }
                })
        }
    }

    /**
     * The dialog cannot be cancelled from outside, so the callback is the only way to close it. It
     * dismisses on any click, and the text is set after show().
     */
    fun showExpiredDialog(
        context: Context?
    ) {
        if (context != null) {
            var mCommonDialog = LiveCommonDialog(context)
            mCommonDialog.setOnClickCallback {
                mCommonDialog.dismiss()
            }
            mCommonDialog.setIsCancel(false)

            mCommonDialog.show()
            mCommonDialog.setCommonStyle6(
                "提示",
                "当前账号登录已过期，请重新登陆", "好的"
            )
        }
    }

    /**
     * Also non-cancelable. Button 1 logs an event, runs commit and dismisses. Button 2 logs a
     * different event and only dismisses. Other values leave the dialog open.
     */
    fun showReloginDialog(
        context: Context?, commit: () -> Unit
    ) {
        if (context != null) {
            var mCommonDialog = LiveCommonDialog(context)

            mCommonDialog.setOnClickCallback {
                when (it) {
                    1 -> {
                        Analytics.onEventGlobal("999398")
                        commit.invoke()
                        mCommonDialog.dismiss()
                    }
                    2 -> {
                        Analytics.onEventGlobal("999399")
                        mCommonDialog.dismiss()
                    }
                }
            }
            mCommonDialog.setIsCancel(false)

            mCommonDialog.show()
            mCommonDialog.setCommonStyle5("温馨提示", "当前账号登录已过期，请重新登陆", "关闭", "重新登录")
        }
    }

    /**
     * The EditText is made focusable and focused before showSoftInput, because the input method
     * manager opens the keyboard only for the view that has focus.
     */
    fun showKeyboard(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * 让 EditText 获取焦点，并将窗口的软键盘模式设为始终显示。
     */
    fun focusEditTextAndAdjustResize(activity: Activity, editText: EditText) {
        // 1. 让 EditText 可获取焦点
        editText.isFocusable = true
        // Unlike showKeyboard, this never calls the input method manager. The keyboard appears
        // through the window's soft-input mode, which stays set on the activity window after this
        // call returns.
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        // 2. 设置软键盘模式为 stateAlwaysVisible
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
