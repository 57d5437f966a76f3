/*
 * Builds the account security screen: identity certification, phone, password, account removal and
 * the QQ, WeChat and Weibo bindings. On each resume it fetches the user record from the server,
 * unless a third-party authorization is under way. setAccountData stores the record in data for
 * the click handlers and hands it to the row renderers. Binding runs thirdBind, then
 * ThirdPartyLogin, then callBack, then thirdBindReal, then a refetch; unbinding runs a confirm
 * dialog, then thirdUnBindReal, then a refetch. The activity joins EventBus in setContentView and
 * leaves it in onDestroy, so a ReloginCloseEvent can close it.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserInfoResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.maskText
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import app.core.AppGlobals
import app.data.Analytics
import app.login2.ThirdPartyLogin
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.Logger
import app.util.ToastHelper

import kotlinx.android.synthetic.main.activity_account_security.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountSecurityActivity : BaseActivity() {

    /**
     * Created on first use, in thirdBind or onActivityResult. The same instance both starts the
     * authorization and receives the activity results, so the flow can complete.
     */
    private val umShareAPI: UMShareAPI by lazy { UMShareAPI.get(this@AccountSecurityActivity) }
    /**
     * Last user record from a successful fetch. It is null until then, and the click handlers
     * treat null as no phone and no binding.
     */
    private var data: UserBase ? = null
    /**
     * True by default so the first onResume loads data. thirdBind clears it so returning from the
     * external authorization screen does not refetch mid-flow. It is set back to true on cancel,
     * on missing credentials, and on either outcome of the bind request.
     */
    private var needResumeRefresh = true

    companion object {
        const val Tag = "AccountSecurityActivity >> "
        const val BIND = 1
        /**
         * Type codes that thirdBind switches on to pick the SHARE_MEDIA platform.
         */
        const val BIND_THIRD_QQ = 0
        const val BIND_THIRD_WECHAT = 1
        const val BIND_THIRD_SINA = 2
        /**
         * Source values sent to the server in bind and unbind requests.
         */
        const val SOURCE_QQ = "qq"
        const val SOURCE_WECHAT = "weixin"
        const val SOURCE_SINA = "weibo"
        /**
         * The bind_qq, bind_weixin or bind_weibo value (2) that hides that row in setThirdData.
         */
        const val GONE = 2
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountSecurityActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(R.layout.activity_account_security)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while a bind authorization is pending; thirdBindReal refetches on success
        // instead.
        if (needResumeRefresh) {
            getUserAccountData()
        }
    }

    override fun initEvents() {
        super.initEvents()
        itemIdentity.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                data ?.let {
                    val statusNumber = it.certify_status
                    // Only statuses 0, 3 and 4 open the identity screen; the other statuses do
                    // nothing. Before the first fetch, data is null and the click is ignored.
                    if (statusNumber == 0 || statusNumber == 3 || statusNumber == 4) {
                        Analytics.onEventGlobal("999094")
                        AccountIdentityActivity.startActivity(this@AccountSecurityActivity)
                    }
                }

            }
        })
        itemPhone.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val phone = data?.phone
                // Mode 0 is passed when there is no phone and mode 1 when a phone exists. Either
                // way the event is logged.
                if (data == null || phone == null || phone.isEmpty()) {
                    AccountBindPhoneActivity.startActivity(this@AccountSecurityActivity, 0)
                } else {
                    AccountBindPhoneActivity.startActivity(this@AccountSecurityActivity, 1)
                }
                Analytics.onEventGlobal("999095")
            }
        })
        itemPwd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The branch depends on the global current user's isEditedPwd, not on data. Both
                // branches refuse with a toast when the phone is null or blank. When no password
                // has been set, it opens AccountBindPhoneActivity in mode 3 rather than the modify
                // screen.
                if (AppGlobals.currentUser?.isEditedPwd == true) {
                    val phone = data?.phone
                    if (data == null || phone == null || phone.isBlank()) {
                        ToastHelper.show("绑定手机号码后才能修改密码")
                        return
                    }
                    Analytics.onEventGlobal("999097")
                    AccountModifyPwdActivity.startActivity(this@AccountSecurityActivity)
                } else {
                    val phone = data?.phone
                    if(data == null || phone == null || phone.isBlank()) {
                        ToastHelper.show("绑定手机号码后才能设置密码")
                        return
                    }
                    Analytics.onEventGlobal("999097")
                    AccountBindPhoneActivity.startActivity(this@AccountSecurityActivity, 3)
                }

            }
        })
        itemDestroy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccountSecurityActivity, LogoutProcessActivity::class.java)
                startActivity(intent)
            }
        })
        itemQQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Bound only when bind_qq is exactly 1; null data or any other value starts a bind
                // instead of an unbind.
                val isBind = data?.bind_qq == 1
                if (isBind) {
                    thirdUnBind(SOURCE_QQ, "QQ")
                } else {
                    thirdBind(BIND_THIRD_QQ)
                }
                Analytics.onEventGlobal("999096")
            }
        })
        itemWeChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isBind = data?.bind_weixin == 1
                if (isBind) {
                    thirdUnBind(SOURCE_WECHAT, "微信")
                } else {
                    thirdBind(BIND_THIRD_WECHAT)
                }
                Analytics.onEventGlobal("999096")
            }
        })
        itemSina.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isBind = data?.bind_weibo == 1
                if (isBind) {
                    thirdUnBind(SOURCE_SINA, "微博")
                } else {
                    thirdBind(BIND_THIRD_SINA)
                }
                Analytics.onEventGlobal("999096")
            }
        })
    }

    private fun getUserAccountData() {
        // The server message is toasted on every success callback, empty if msg is null. Only code
        // 200 with non-null data updates the screen. onFailure is empty, so the rows keep their
        // previous state.
        HttpClient.getInstance().get("https://api.liveshow.example/user/getuserinfo", null, object : JsonResponseHandler<UserInfoResult>() {
            override fun onSuccess(
                code: Int,
                responseString: String?,
                msg: String?,
                result: UserInfoResult?
            ) {
                ToastHelper.show(msg?:"")
                when (code) {
                    200 -> {
                        result?.data?.let { setAccountData(it) }
                        Logger.logDebugTagged(Tag, result?.data?.nickname)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }

    private fun setAccountData(data: UserBase) {
        // Stored first so the click handlers see the new record. setPwdData reads the global user
        // rather than this record.
        this.data = data
        setIdentityData(data.certify_status, data.userPersonInfo?.certify_rate)
        setPwdData()
        setPhone(data.phone)
        setThirdData(data)
        itemDestroy.setStatusInfo(0)
    }

    /**
     * Maps certify_status to the row display. A non-null statusInfo (certify_rate) replaces the
     * default label. A status outside 0..5 leaves imageStatus 0, both titles null and no
     * animation. Example: status 3 with null statusInfo gives left "认证失败", image 1, animation on.
     */
    private fun setIdentityData(status: Int, statusInfo: String?) {
        var imageStatus = 0
        var leftTitle: String? = null
        var rightTitle: String? = null
        var needBindAnim = false

        when(status) {
            0 -> {
                leftTitle = statusInfo ?: "未认证"
                rightTitle = null
                imageStatus = 1
            }
            1 -> {
                leftTitle = null
                rightTitle = statusInfo ?: "已认证"
                imageStatus = 2
            }
            2 -> {
                leftTitle = null
                rightTitle = statusInfo ?: "认证成功"
                imageStatus = 2
            }
            3 -> {
                leftTitle = statusInfo ?: "认证失败"
                rightTitle = null
                imageStatus = 1
                needBindAnim = true
            }
            4 -> {
                leftTitle = statusInfo ?: "人脸识别未认证"
                rightTitle = null
                imageStatus = 1
            }
            5 -> {
                leftTitle = null
                rightTitle = statusInfo ?: "人脸识别已认证"
                imageStatus = 2
            }
        }

        // Writes the status back to the global current user so the rest of the app sees the server
        // value.
        AppGlobals.currentUser?.certify_status = status
        itemIdentity.setStatusInfo(
            imageStatus,
            leftTitle,
            rightTitle,
            needBindAnim = needBindAnim)
    }

    private fun setPhone(phone: String?) {
        var leftTitle: String? = phone
        val rightTitle = "更换"
        val imageStatus= 4
        // A null or empty phone shows the bind prompt with animation and stops here.
        if (phone == null || phone.isEmpty()) {
            itemPhone.setStatusInfo(3, null, null, "去绑定", needBindAnim = true)
            return
        }

        // Only 11-character numbers go through maskText(phone, 4, 8); any other length is shown as
        // received.
        if (!phone.isBlank() && phone.length == 11) {
            leftTitle = maskText(phone, 4, 8)
            Logger.logDebugTagged("Security : ", "phone : $leftTitle")
        }
        itemPhone.setStatusInfo(imageStatus, null, null, null, rightTitle, leftTitle)
    }

    private fun setPwdData() {
        val isEditPwd = AppGlobals.currentUser?.isEditedPwd == true
        if (isEditPwd) {
            itemPwd.setTitleInfo(0, "修改密码", false)
        } else {
            itemPwd.setTitleInfo(0, "设置密码", true)
        }
    }

    private fun setThirdData(data: UserBase) {
        // The same rule applies to each provider: 1 shows the nickname with an unbind label, GONE
        // hides the row, and any other value shows the bind prompt.
        when (data.bind_qq) {
            1 -> {
                itemQQ.apply {
                    setStatusInfo(4, null, null, null, "解绑", data.qq_nickname)
                    visibility = View.VISIBLE }
            }
            GONE -> {
               itemQQ.visibility = View.GONE
            }
            else -> {
                itemQQ.apply {
                    setStatusInfo(3, null, null, "去绑定")
                    visibility = View.VISIBLE }

            }
        }
        when (data.bind_weixin) {
            1 -> {
                itemWeChat.apply {
                    setStatusInfo(4, null, null, null, "解绑", data.weixin_nickname)
                    visibility = View.VISIBLE }
            }
            GONE -> {
                itemWeChat.visibility = View.GONE
            }
            else -> {
                itemWeChat.apply {
                    setStatusInfo(3, null, null, "去绑定")
                    visibility = View.VISIBLE }

            }
        }
        when (data.bind_weibo) {
            1 -> {
                itemSina.apply {
                    setStatusInfo(4, null, null, null, "解绑", data.weibo_nickname)
                    visibility = View.VISIBLE }
            }
            GONE -> {
                itemSina.visibility = View.GONE
            }
            else -> {
                itemSina.apply {
                    setStatusInfo(3, null, null, "去绑定")
                    visibility = View.VISIBLE }

            }
        }

        // Round the corners of the last visible item in the list
        if (data.bind_weibo == 2) {
            // The background is chosen by which trailing rows are hidden; itemSina's background is
            // not set here. Example: bind_weibo 2, bind_weixin 2, bind_qq 0 sets WeChat 3, QQ 3
            // and Phone 1.
            itemWeChat.setBackgroundStatus(3)
            if (data.bind_weixin == 2) {
                itemQQ.setBackgroundStatus(3)
                if (data.bind_qq == 2) {
                    itemPhone.setBackgroundStatus(0)
                } else {
                    itemPhone.setBackgroundStatus(1)
                }
            } else {
                itemQQ.setBackgroundStatus(2)
                itemPhone.setBackgroundStatus(1)
            }
        } else {
            itemQQ.setBackgroundStatus(2)
            itemWeChat.setBackgroundStatus(2)
            itemPhone.setBackgroundStatus(1)
        }
    }

    private fun thirdBind(type: Int) {
        // Cleared before the external login starts, so the onResume that follows it does not
        // refetch.
        needResumeRefresh = false
        when(type) {
            BIND_THIRD_QQ -> {
                ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, callBack)
            }
            BIND_THIRD_WECHAT -> {
                ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, callBack)
            }
            BIND_THIRD_SINA -> {
                ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, callBack)
            }
        }
    }

    private fun thirdUnBind(source: String, thirdName: String) {
        // The provider name appears twice in the prompt. The unbind request runs only if the user
        // confirms.
        CommonConfirmCancelDialog.showWithConfirm(
            this,
            "提示",
            "解除绑定，将无法使用" +thirdName+ "快捷登录此账号，是否解除"+thirdName+"绑定？"
        ) { thirdUnBindReal(source) }
    }


    private fun thirdBindReal(source: String, openId: String?, accessToken: String?, unionid: String?) {
        // Without an openId and an access token no request is made. The refresh flag is restored
        // so the next resume reloads.
        if (openId.isNullOrBlank() || accessToken.isNullOrBlank()) {
            needResumeRefresh = true
            return
        }
        val params = NSRequestParams()
        params.put("source", source)
        params.put("openid", openId)
        params.put("accesstoken", accessToken)
        // Added only when non-null. The WeChat and Weibo callbacks pass an empty string, so the
        // key is still sent for them, with an empty value.
        unionid?.let { params.put("unionid", it) }
        params.put("os", 1)
        HttpClient.getInstance().postParams("https://api.liveshow.example/oAuth/thirdLogin/bindThirdAccount", params, object : JsonResponseHandler<UserInfoResult>() {
            override fun onSuccess(code: Int, responseString: String?, msg: String?, result: UserInfoResult?) {
                // Reset before the code check so any server reply re-enables resume refresh.
                needResumeRefresh = true
                ToastHelper.show(msg?:"")
                when (code) {
                    200 -> {
                        // On 200 the screen refetches to redraw the binding rows; other codes only
                        // show the toast.
                        getUserAccountData()
                    } else -> {
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                needResumeRefresh = true
            }

        })
    }

    private fun thirdUnBindReal(source: String) {
        val params = NSRequestParams()
        params.put("source", source)
        HttpClient.getInstance().postParams("https://api.liveshow.example/oAuth/thirdLogin/unBindThirdAccount", params, object : JsonResponseHandler<UserInfoResult>() {
            override fun onSuccess(code: Int, responseString: String?, msg: String?, result: UserInfoResult?) {
                ToastHelper.show(msg?:"")
                when (code) {
                    200 -> {
                        // A successful unbind refetches so the row switches back to the bind
                        // prompt.
                        getUserAccountData()
                    } else -> {

                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        })
    }

    /**
     * Each provider callback supplies its own SOURCE constant and ignores the source argument it
     * receives.
     */
    val callBack = object :  ThirdPartyLogin.LoginCallback{
        override fun qqCallBack(openId: String?, accessToken: String?, unionid: String?, source: String?) {
            thirdBindReal(SOURCE_QQ, openId, accessToken, unionid)
        }

        override fun wxLoginCallBack(openId: String?, accessToken: String?, source: String?) {
            thirdBindReal(SOURCE_WECHAT, openId, accessToken, "")
        }

        override fun sinaCallBack(openId: String?, accessToken: String?, source: String?) {
            thirdBindReal(SOURCE_SINA, openId, accessToken, "")
        }

        override fun onCancel(errMsg: String?) {
            needResumeRefresh = true
            // Falls back to a fixed message when the SDK supplies none.
            ToastHelper.show(errMsg?:"授权失败,您已取消授权")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the share SDK can finish the authorization and reach callBack.
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 窗口销毁
     */
    @Subscribe
    fun closeActivity(event: ReloginCloseEvent) {
        // Any posted ReloginCloseEvent closes this screen with an animation.
        AppNavigator.closeActivityWithAnimation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first because unregistering a subscriber that is not registered is not a plain
        // no-op in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
