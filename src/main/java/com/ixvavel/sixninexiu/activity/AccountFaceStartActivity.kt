/*
 * Shows a face-verification start screen: it reads a name, identity number, agreement text,
 * contact text and FaceVerifyData from the launching Intent, shows masked user details and an
 * agreement checkbox, and starts face verification through TopicPublishHelper once the user
 * agrees. The result comes back in onActivityResult and is posted to the server together with the
 * orderNo and uid saved at launch. The server's reply switches the screen from the form to a
 * success or failure status view. A success posts AccountFaceVerifySuccessEvent on EventBus, and
 * so does leaving through the back button after a failure.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FaceVerifyBean
import com.ixvavel.sixninexiu.bean.FaceVerifyData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AccountSetStatusView
import com.ixvavel.sixninexiu.view.dialog.ProgressDialog
import com.ixvavel.sixninexiu.view.maskText
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.pass.view.ActionClickableSpan
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.TopicPublishHelper
import app.util.ToastUtils3

import org.greenrobot.eventbus.EventBus

class AccountFaceStartActivity : BaseActivity() {

    companion object {
        const val VERIFY_NAME = "verify_name"
        const val VERIFY_IDENTIFY = "verify_identity"
        const val VERIFY_FACE_DATA = "verify_face_data"
        const val VERIFY_AGREEMENT_TIP = "verify_agreement_tip"
        const val VERIFY_AGREEMENT = "verify_agreement"
        const val VERIFY_CONTACT = "verify_contact"

        /**
         * Packs every argument into one Bundle under the companion keys. The nullable strings are
         * stored even when null, so the reading side gets null back for them.
         */
        fun startActivity(
            context: Context,
            faceData: FaceVerifyData,
            name: String,
            identity: String,
            argeementTip: String?,
            agreement: String?,
            contact: String?
        ) {
            val intent = Intent(context, AccountFaceStartActivity::class.java)
            val bundle = Bundle()
            bundle.putString(VERIFY_NAME, name)
            bundle.putString(VERIFY_IDENTIFY, identity)
            bundle.putString(VERIFY_AGREEMENT, agreement)
            bundle.putString(VERIFY_AGREEMENT_TIP, argeementTip)
            bundle.putString(VERIFY_CONTACT, contact)
            bundle.putSerializable(VERIFY_FACE_DATA, faceData)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        const val REQUEST_CODE_FACE_DETECTION = 1011
    }

    /**
     * Each extra is read lazily on first access, so the values come from the Intent the activity
     * was started with, through the keys set in startActivity.
     */
    private val agreement by lazy {
        intent?.extras?.getString(VERIFY_AGREEMENT)
    }
    private val agreementTip by lazy {
        intent?.extras?.getString(VERIFY_AGREEMENT_TIP)
    }
    private val contact by lazy {
        intent?.extras?.getString(VERIFY_CONTACT)
    }
    private val faceData by lazy {
        (intent?.extras?.getSerializable(VERIFY_FACE_DATA) as? FaceVerifyData)
    }

    /**
     * Starts as true, so the start button works without the user first tapping the checkbox;
     * tapping ivAgree flips it.
     */
    private var isAgree = true

    private val name by lazy {
        intent?.extras?.getString(VERIFY_NAME)
    }
    private val identity by lazy {
        intent?.extras?.getString(VERIFY_IDENTIFY)
    }

    /**
     * Set in startFaceVerify and sent with the result report, so they are null if a result arrives
     * before verification was started.
     */
    private var orderNo: String? = null
    private var uid: String? = null

    var dialog: ProgressDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_account_face_start)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // accountFactFailed is set only by showFailedFaceFailView, so leaving after a failed
        // attempt still posts the verify event.
        findViewById<RippleImageButton>(R.id.left_btn_finish).setOnClickListener {
            if (accountFactFailed) {
                EventBus.getDefault().post(AccountFaceVerifySuccessEvent())
            }
            finish()
        }
        // Masked name and identity number
        findViewById<TextView>(R.id.tvUserInfo).text =
            "${name.maskText(0, (name?.length ?: 0) - 1)} 、 ${
                identity.maskText(1, (identity?.length ?: 0) - 1)
            }"
        findViewById<TextView>(R.id.tvContact).text = contact
        // Colours the text from 《 through 》 and makes it clickable up to 》. For "阅读并同意《X》", 《 is
        // at index 5 and 》 at 7, so the colour covers indices 5 to 7 and the click span covers 5
        // to 6. The checkbox icon is made visible only when both marks are found.
        agreementTip?.let { agreementTip ->
            val name = agreementTip.indexOf("《")
            val agreement = agreementTip.indexOf("》")
            if (name != -1 && agreement != -1 && name <= agreementTip.length && agreement <= agreementTip.length) {
                val builder = SpannableStringBuilder(agreementTip)
                builder.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.color_ff567b)
                    ), name, agreement + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ActionClickableSpan {
                        // this.agreement refers to the activity's lazy extra, not the local index
                        // that shadows its name, and nothing opens when that extra is null.
                        this.agreement?.let { agreement ->
                            AdvertiseActivity.start(
                                this,
                                false,
                                agreement,
                                "《个人信息处理授权书》"
                            )
                        }
                    }, name, agreement,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tvAgree).text = builder
                findViewById<TextView>(R.id.tvAgree).movementMethod =
                    LinkMovementMethod.getInstance()
                findViewById<ImageView>(R.id.ivAgree).setVisibleOrHidden(true)
            }
        }
        findViewById<ImageView>(R.id.ivAgree).setOnClickListener {
            isAgree = !isAgree
            findViewById<ImageView>(R.id.ivAgree).setImageResource(
                if (isAgree) {
                    R.drawable.ic_face_agreement_agree
                } else {
                    R.drawable.ic_face_agreement_not_agree
                }
            )
        }
        // Verification starts only while isAgree is true; otherwise the user only gets a tip.
        findViewById<TextView>(R.id.btStart).setOnClickListener {
            if (isAgree) {
                doNext()
            } else {
                ToastUtils3.showTip("请先勾选“阅读并同意《个人信息处理授权书》”")
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own message, so a blank name is
     * reported even when the identity is also missing.
     */
    private fun doNext() {
        if (name.isNullOrBlank()) {
            ToastUtils3.showMessage(getString(R.string.account_identity_name_empty))
            return
        }
        if (identity.isNullOrBlank()) {
            ToastUtils3.showMessage(getString(R.string.account_identity_number_empty))
            return
        }

        if (faceData == null) {
            ToastUtils3.showMessage("参数错误，启动失败")
            return
        }

        faceData?.let {
            startFaceVerify(it)
        }
    }

    /**
     * Saves orderNo and userId before launching, because reportFaceVerifyResult reads them later
     * from these fields.
     */
    private fun startFaceVerify(data: FaceVerifyData) {
        orderNo = data.orderNo
        uid = data.userId
        TopicPublishHelper.startFaceVerify(this, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
        // Any returned Intent is read, whatever its request code; with a null Intent nothing is
        // reported. A missing result flag counts as false and is reported as a failure with the
        // given code and message.
        data?.let {
            val result = it.getBooleanExtra("face_detection_result", false)
            val resultCode = it.getStringExtra("face_detection_result_code")
            val resultMsg = it.getStringExtra("face_detection_result_msg")
            if (result) {
                reportFaceVerifyResult(true)
            } else {
                reportFaceVerifyResult(false, resultCode, resultMsg)
            }
        }
    }

    /**
     * isSuccess is sent as 1 or 0, and each optional field is added only when it is not null.
     */
    private fun reportFaceVerifyResult(
        isSuccess: Boolean,
        code: String? = null,
        msg: String? = null
    ) {
        val params = NSRequestParams()
        params.put("isSuccess", if (isSuccess) 1 else 0)
        orderNo?.let { params.put("orderNo", it) }
        uid?.let { params.put("uid", it) }
        code?.let { params.put("code", it) }
        msg?.let { params.put("msg", it) }
        HttpClient.getInstance()
            .postParams("https://api.service.example/ucenter/userCertify/reportFaceCertify", params,
                object : JsonResponseHandler<FaceVerifyBean>() {
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        showFailedFaceFailView(errorMsg)
                    }

                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: FaceVerifyBean?
                    ) {
                        // Only status 200 counts as success; any other status shows the server
                        // message as a tip and then the failure view.
                        if (statusCode == 200) {
                            EventBus.getDefault().post(AccountFaceVerifySuccessEvent())
                            setTitle(true)
                            findViewById<AccountSetStatusView>(R.id.accountStatusView).setStatus(true, "实名认证成功", "完成", selfFinish = true) { finish() }
                            showStatusView(3)
                        } else {
                            ToastUtils3.showTip(message ?: "")
                            showFailedFaceFailView(message)
                        }
                    }
                }
            )
    }

    private var accountFactFailed = false

    /**
     * Marks the attempt as failed so the back button will post the event, then swaps the form for
     * the status view. Tapping the status view's action finishes the activity.
     */
    fun showFailedFaceFailView(errorInfo: String?) {
        setTitle(true)
        accountFactFailed = true
        findViewById<AccountSetStatusView>(R.id.accountStatusView).setStatus(false, "实名认证失败", "重新认证", errorInfo, false) {
            finish()
        }
        showStatusView(3)
    }

    private fun setTitle(isChange: Boolean) {
        findViewById<TextView>(R.id.faceTitle).text = if (isChange) "实名认证" else "身份认证"
    }

    /**
     * Creates the ProgressDialog once and reuses it on later calls.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = ProgressDialog(this)
        }
        dialog?.show()
    }

    private fun dismissDialog() {
        // Skips dismissing while the activity is finishing, and when no dialog was ever created or
        // it is already hidden.
        if (dialog != null && dialog!!.isShowing && !isFinishing) {
            dialog!!.dismiss()
        }
    }

    // 1: form shown, 2: form shown with loading dialog, 3: result view shown
    fun showStatusView(status: Int) {
        // Any other status value leaves the views and the dialog unchanged.
        when (status) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrHidden(true)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrHidden(false)
                dismissDialog()
            }
            2 -> {
                showDialog()
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrHidden(true)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrHidden(false)
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrHidden(false)
                dismissDialog()
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrHidden(true)
            }
        }
    }


}
