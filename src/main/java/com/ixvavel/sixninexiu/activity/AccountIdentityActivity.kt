/*
 * Runs the identity verification screen. On every resume it loads the certification tips and any
 * saved name and ID number, then lets the user submit them either as a plain verification or as
 * the first step of face verification, depending on the face_certify flag the server returns.
 * Plain verification shows its outcome in an in-page status view and resets pending bind flags on
 * the current user. Face verification instead forwards the server's certify data to a face-check
 * screen, or first to a plugin download screen. The activity registers with EventBus when its
 * content view is set, unregisters in onDestroy, and closes itself when a face-verification
 * success event arrives.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ApiUrls
import app.util.DomainConfigManager
import app.util.TopicPublishHelper
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountCertifyData
import com.ixvavel.sixninexiu.bean.AccountCertifyResult
import com.ixvavel.sixninexiu.bean.FaceVerifyBean
import com.ixvavel.sixninexiu.bean.FaceVerifyData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.activity_account_identity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountIdentityActivity : BaseActivity() {

    companion object {
        const val Tag = "AccountIdentityActivity >> "
        fun startActivity(context: Context) =
            context.startActivity(Intent(context, AccountIdentityActivity::class.java))
        /**
         * These constants select which block showStatusView makes visible; STATUS_COMMIT has no
         * branch there, so passing it changes nothing.
         */
        const val STATUS_CONTAINER = 1
        const val STATUS_COMMIT = 2
        const val STATUS_RESULT = 3

    }

    /**
     * Set from is_edit in setIdentityData and forced to true when the saved name or number is
     * blank; setEditInputStatus reads it to lock or unlock both fields.
     */
    private var canEdit = false
    /**
     * Holds the last tips data loaded; enterFaceVerifyActivity takes the agreement and footer
     * texts from it, so they are passed as null if getData has not yet succeeded.
     */
    private var data: AccountCertifyData? = null;
    /**
     * Chooses which submit path the confirm button runs and which label it shows.
     */
    private var faceVerify: Boolean =  false
    private var idCard: String? = null
    private var realName: String? = null
    override fun setContentView() {
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        setContentView(R.layout.activity_account_identity)
    }

    override fun initViews() {
        super.initViews()
        // The two focus listeners swap the highlighted background and the dark text colour between
        // the fields, so only the focused field looks active.
        etName.setGetFocus {
            llName.setBackgroundResource(R.drawable.bg_account_selected)
            llNumber.setBackgroundResource(R.drawable.bg_account_normal)
            etName.setTextColor(resources.getColor(R.color.color_333333))
            etNumber.setTextColor(resources.getColor(R.color.color_cccccc))
        }
        etNumber.setGetFocus {
            llName.setBackgroundResource(R.drawable.bg_account_normal)
            llNumber.setBackgroundResource(R.drawable.bg_account_selected)
            etName.setTextColor(resources.getColor(R.color.color_cccccc))
            etNumber.setTextColor(resources.getColor(R.color.color_333333))
        }

        left_btn_finish.setOnClickListener {
            finish()
        }
        // The branch depends on faceVerify as last set by setIdentityData; the keyboard is hidden
        // whether or not validation let the request go out.
        btIdentityConfirm.setOnClickListener {
            if(faceVerify) {
                userConfirmDoFaceVerify()
            } else {
                userConfirmDoBaseVerify()
            }
            AccountSecurityHelper.hideKeyBoard(etNumber)
        }
    }

    /**
     * 用户确认认证基础信息
     */
    private fun userConfirmDoBaseVerify() {
        // Both checks return before any request is sent; blank means empty or whitespace only.
        if(etName.text.isNullOrBlank()) {
            ToastUtils3.showToast(getString(R.string.account_identity_name_empty))
            return
        }
        if(etNumber.text.isNullOrBlank()) {
            ToastUtils3.showToast(getString(R.string.account_identity_number_empty))
            return
        }
        val params = NSRequestParams()
        params.put("real_name", etName.text.toString())
        params.put("idcard", etNumber.text.toString())
        // A value of 0 asks the shared verifyV2 endpoint for plain verification, while the face
        // path sends 1 to the same endpoint.
        params.put("face_certify", 0)
        HttpClient.getInstance().postParams("https://api.service.example/ucenter/userCertify/verifyV2", params, object :
            JsonResponseHandler<FaceVerifyBean>() {
            override fun onSuccess(
                responseCode: Int,
                response: String?,
                message: String?,
                responseObj: FaceVerifyBean?
            ) {
                // Code 200 shows success, 9002 opens the dialog with that code, and any other code
                // shows the server message and a retry result.
                when (responseCode) {
                    200 -> {
                        accountStatusView.setStatus(true,"认证成功","完成",null,true){
                            finish()
                        }
                        showStatusView(STATUS_RESULT)

                        // Each of the four bind flags that equals 2 on the current user is reset
                        // to 0; flags holding other values are left as they are.
                        val user = AppGlobals.currentUser
                        if (null != user) {
                            if (user.editUserBind == 2) {
                                user.editUserBind = 0
                            }
                            if (user.publieChatBind == 2) {
                                user.publieChatBind = 0
                            }
                            if (user.privateChatBind == 2) {
                                user.privateChatBind = 0
                            }
                            if (user.needBind == 2) {
                                user.needBind = 0
                            }
                        }
                    }
                    9002 ->{
                        AccountIdentityDialog.showDialog(this@AccountIdentityActivity,"9002")
                    }
                    else -> {
                        ToastUtils3.showError(message ?: "")
                        // The retry button returns to the form and reloads the tips, so the fields
                        // and edit state reflect the server again.
                        accountStatusView.setStatus(false,"认证失败","重新认证",message,false,{
                            //点击按钮之后
                            showStatusView(STATUS_CONTAINER)
                            getData()
                        })
                        showStatusView(STATUS_RESULT)
                    }
                }
            }

            // On a transport failure, the result view's only button closes the screen instead of
            // offering a retry.
            override fun onFailure(errorNo: Int, strMsg: String?) {
                accountStatusView.setStatus(false,"认证失败","确认",strMsg,false,{
                    //点击按钮之后
                    finish()
                })
                showStatusView(STATUS_RESULT)
            }
        })
    }

    /**
     * 用户确认人脸认证信息
     */
    private fun userConfirmDoFaceVerify() {
        // The text is read once here and the same strings reach the callback, so edits made while
        // the request runs do not change what is forwarded.
        val uName = etName?.text?.toString()
        if(uName.isNullOrBlank()) {
            ToastUtils3.showToast(getString(R.string.account_identity_name_empty))
            return
        }
        val uNumber = etNumber?.text?.toString()
        if(uNumber.isNullOrBlank()) {
            ToastUtils3.showToast(getString(R.string.account_identity_number_empty))
            return
        }
        val params = NSRequestParams()
        params.put("real_name", uName)
        params.put("idcard", uNumber)
        params.put("face_certify", 1)
        HttpClient.getInstance().postParams("https://api.service.example/ucenter/userCertify/verifyV2", params, object :
            JsonResponseHandler<FaceVerifyBean>() {
            override fun onSuccess(
                responseCode: Int,
                response: String?,
                message: String?,
                responseObj: FaceVerifyBean?
            ) {
                val certify = responseObj?.data
                // The flow moves on only when both the code is 200 and data is present; a 200
                // reply without data falls through to the error toast.
                if(responseCode == 200 && certify != null) {
                    enterFaceVerifyActivity(uName, uNumber, certify)
                } else if (responseCode == 9002){
                    AccountIdentityDialog.showDialog(this@AccountIdentityActivity,"9002")
                } else {
                    ToastUtils3.showError(message ?: "")
                }
            }

            override fun onFailure(errorNo: Int, strMsg: String?) {
                ToastUtils3.showError(strMsg ?: "")
            }
        })
    }

    /**
     * 启动人脸认证界面
     */
    private fun enterFaceVerifyActivity(name: String, number: String, certify: FaceVerifyData) {
        val tip = data?.certify_info?.agreement_tip
        val agreement = data?.certify_info?.certify_agreement
        val fotter = data?.certify_info?.footer_tip

        // The login check runs only after the server has already accepted the request.
        if (AppGlobals.currentUser == null) {
            ToastUtils3.showError("请先登录")
            return
        }
        val pluginExist = TopicPublishHelper.pluginZipExists(AppCnfSpHelper.getInstance().faceDetectionPluginPath)
        val pluginOnlUrl = AppCnfSpHelper.getInstance().faceDetectionPluginUrl
        val onlineUrl = DomainConfigManager.getInstance().resolveOcxUrl(ApiUrls.FACE_DETECTION_PLUGIN_URL)
        // This condition reduces to "zip missing or stored URL differs from the resolved online
        // URL"; either case opens the download screen with loadtype 12, and only a present zip
        // with matching URLs goes straight to the face start screen.
        if ((!TextUtils.equals(pluginOnlUrl, onlineUrl) && pluginExist) || !pluginExist) {
            val intent = Intent(this, VideoDialogDownloadActivity::class.java)
            intent.putExtra("loadtype", 12)
            startActivity(intent)
        } else {
            AccountFaceStartActivity.startActivity(this,certify, name, number, tip,agreement,fotter)
        }


    }


    /**
     * 设置输入框状态
     */
    private fun setEditInputStatus() {
        // A locked form greys both fields and resets their backgrounds; an editable form only
        // restores the text colour, leaving backgrounds to the focus listeners.
        etName.canHaveFocus(canEdit)
        etNumber.canHaveFocus(canEdit)
        if (!canEdit) {
            llName.setBackgroundResource(R.drawable.bg_account_normal)
            llNumber.setBackgroundResource(R.drawable.bg_account_normal)
            etName.setTextColor(ContextCompat.getColor(this, R.color.grey_2))
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.grey_2))
        } else {
            etName.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    fun getData(){
        // Called from onResume and from the retry button. Every successful reply shows its message
        // as a toast, even when it is empty, and failures are ignored, so the screen keeps its
        // previous state.
        HttpClient.getInstance().get4("https://api.service.example/ucenter/userCertify/tips",null,object :
            JsonResponseHandler<AccountCertifyResult>(){
            override fun onSuccess(
                responseCode: Int,
                response: String?,
                message: String?,
                responseObj: AccountCertifyResult?
            ) {
                ToastUtils3.showToast(message?:"")
                if(responseCode == 200){
                    responseObj?.data?.let { setIdentityData(it) }
                }
            }

            override fun onFailure(errorNo: Int, strMsg: String?) {

            }

        })
    }

    private fun setIdentityData(data: AccountCertifyData) {
        this.data = data
        val ci = data.certify_info
        tvTopInfo.text = ci?.header_tip
        tvContact.text = ci?.footer_tip
        // The Elvis operator binds tighter than ==, so this reads (is_edit ?: 1) == 1. Missing
        // info means editable, and on the next line a missing face_certify means plain
        // verification. For example, is_edit 0 gives false.
        canEdit = ci?.is_edit ?: 1 == 1
        faceVerify = ci?.face_certify ?: 0 == 1
        btIdentityConfirm.text = if(faceVerify) "下一步" else "认证"

        realName = ci?.realname
        idCard = ci?.idcard
        // If either saved value is blank, editing is forced on and the fields keep what the user
        // typed; otherwise both fields are overwritten with the saved values on every reload.
        if(realName.isNullOrBlank() || idCard.isNullOrBlank()) {
            canEdit = true
        } else {
            etName.setText(realName)
            etNumber.setText(idCard)
        }
        setEditInputStatus()
        // Here data is the non-null parameter, which shadows the field, so the safe call always
        // proceeds.
        data?.certify_info?.let {
            it.certify_tip?.let {tip ->
                val first = tip.indexOf("（")
                val last = tip.indexOf("）")
                if (first != -1 && last != -1 && first <= tip.length && last+1 <= tip.length) {
                    val content = SpannableStringBuilder(tip)
                    val span = ForegroundColorSpan(resources.getColor(R.color.color_ff567b))
                    content.setSpan(span, first, last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvCount.text = content
                }
            }
        }
    }

    /**
     * Only STATUS_CONTAINER and STATUS_RESULT are handled; the form and contact text are always
     * shown opposite to the status view.
     */
    fun showStatusView(index: Int) {
        when(index){
            STATUS_CONTAINER ->{
                llContainer.setVisibleOrHidden(true)
                tvContact.setVisibleOrHidden(true)
                accountStatusView.setVisibleOrHidden(false)
            }
            STATUS_RESULT->{
                llContainer.setVisibleOrHidden(false)
                tvContact.setVisibleOrHidden(false)
                accountStatusView.setVisibleOrHidden(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The reload on every resume also covers returning from the face-check and download
        // screens.
        getData()
    }

    /**
     * Finishing on this event closes this screen as well once face verification reports success
     * elsewhere.
     */
    @Subscribe
    fun closeActivity(event: AccountFaceVerifySuccessEvent) {
        finish()

    }
}
