/*
 * Runs the verification screen for a login from an unusual location, reading uid, phoneNumber and
 * loginBefore from the launching intent, which the companion startActivityForResult fills. Tapping
 * the code label starts a VerificationController challenge. A passed challenge hands its rid to
 * TouristsManager.sendOffsiteMessage. That callback locks the label and starts a 60-second
 * countdown. Submitting checks the typed code with isAuthCode and then verifyMobileCode, whose
 * callback returns result 1002 and closes the screen.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.banner.VerificationController
import app.util.Logger
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.TouristsManager
import com.ixvavel.sixninexiu.view.setOnClickBlock
import kotlinx.android.synthetic.main.activity_different_validation.*

class DifferentValidationActivity : BaseActivity() {

    // Falls back to 0 when the intent has no "uid" extra.
    val uid by lazy {
        intent.getLongExtra("uid", 0)
    }


    val phoneNumber by lazy {
        intent.getStringExtra("phoneNumber")
    }



    val loginBefore by lazy {
        intent.getStringExtra("loginBefore")
    }
    override fun setContentView() {
        setContentView(R.layout.activity_different_validation)
    }

    val mShuMeiHelperUtil: VerificationController by lazy {
        VerificationController()
    }

    // Counts 60 seconds in one-second ticks and starts only from the send callback; onDestroy
    // cancels it so no ticks run after the activity is gone.
    private val countDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {

            override fun onFinish() {//onFinish()是手动调用cancel之后不会回调这个方法
                tv_get_vercation_code.isClickable=true
                tv_get_vercation_code.text= "获取验证码"
            }

            /**
             * Shows whole seconds left, so 42500 ms remaining displays 42.
             */
            override fun onTick(millisUntilFinished: Long) {
                //这里进行对控件的操作,改变提示等
                tv_get_vercation_code.text= "重新发送(${millisUntilFinished/1000})"
            }
        }
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun startValidation() {
        mShuMeiHelperUtil.startVerification(this, object :
            VerificationController.VerifyListener {
            override fun onShuMeiError(code: Int) {
                Logger.logVerbose("onError:code= $code")
            }
            // The dialog is dismissed only on a pass; a failed attempt just shows a toast and
            // leaves the challenge open.
            override fun onShuMeiValidate(rid: String, pass: Boolean) {
                if (pass) {
                    mShuMeiHelperUtil.dismissDialog()
                    TouristsManager.sendOffsiteMessage(uid,phoneNumber,rid
                    ){
                        tv_get_vercation_code.isClickable=false
                        countDownTimer.start()
                    }
                } else {
                    ToastUtils3.showToastWithContext(this@DifferentValidationActivity, "没有对齐喔！")
                }
            }
        })
    }




    override fun initDatas() {
        super.initDatas()

        findViewById<TextView>(R.id.title).text="异地登录验证"


        tv_get_vercation_code.setOnClickBlock {
            startValidation()
        }
        // Masking keeps the first three characters and everything from index 7 on, so
        // "13812345678" becomes "138****5678".
        if (phoneNumber!=null&&phoneNumber!!.length>10){
            val phone = phoneNumber!!
            val tempNum=phone.substring(0,3)+"****"+phone.substring(7,phone.length)
            edit_input_phone.text=tempNum
        }
        Logger.logPrint("TouristsAndTeenagers","number"+phoneNumber)
        login_commit.setOnClickBlock {
            // Same field as edit_phone_number, fetched by id.
            var code=findViewById<EditText>(R.id.edit_phone_number).text.toString().trim()
            if (TouristsManager.isAuthCode(code)){
                TouristsManager.verifyMobileCode(uid,phoneNumber,loginBefore,code){
                    // Set only from the verifyMobileCode success callback, so the caller sees 1002
                    // only after the code was accepted.
                    setResult(1002)
                    finish()
                }
            }else{
                ToastUtils3.showToast("您输入的验证码长度不正确")
            }

        }

        edit_phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var code=edit_phone_number.text.toString().trim()
                // The length is checked after trimming, so surrounding spaces don't count toward
                // the six characters needed.
                login_commit.isEnabled=code.length==6
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


    companion object {
        /**
         * Writes the three extras the lazy properties read back; the caller gets requestCode with
         * the result.
         */
        fun startActivityForResult(
            context: Activity,
            uid: Long,
            phoneNumber: String?,
            loginBefore: String,
            requestCode: Int
        ) {
            val intent = Intent(
                context,
                DifferentValidationActivity::class.java
            )
            intent.putExtra("uid", uid)
            intent.putExtra("phoneNumber", phoneNumber)
            intent.putExtra("loginBefore", loginBefore)
            context.startActivityForResult(
                intent, requestCode
            )
        }
    }

}
