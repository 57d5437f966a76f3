/*
 * Account deletion screen that sends an SMS verification code to a phone number, then submits the
 * number and code to the logout endpoint. The number comes from the logged-in user when one is set
 * and the input is empty; otherwise it comes from the text field. initViews sends a code at once
 * when such a number is found. sendCode validates the number and posts it with a voice flag. On
 * HTTP 200 it starts a 60-second local countdown that blocks the send button, and a shared
 * "accountClean" countdown that the fallback dialog is opened with. logout clears the login state
 * and opens the success screen when the JSON code is 200.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.VerificationCodeFallbackView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.core.main.callback.VerificationFallbackCallback;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ApiUrls;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.ToastUtils3;
import app.json.JsonUtils;
import app.diagnosis.CountdownStore;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeActivity extends BaseActivity implements View.OnClickListener {
    private Button mBtnSendCode;
    private View mLlInputPhone;
    private TextView mTvNumber;
    private VerificationCodeFallbackView mFallbackView;
    private EditText mEtPhone;
    private EditText mEtCode;
    private ImageView mIvClear;

    /**
     * Counts down 60 s in 1 s ticks; with 59400 ms left the button shows (59). sendCode makes the
     * button unclickable on success, and only onFinish makes it clickable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            mBtnSendCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
            mBtnSendCode.setBackgroundResource(R.drawable.button_shape_grey);
        }

        public void onFinish() {
            mBtnSendCode.setClickable(true);
            mBtnSendCode.setBackgroundResource(R.drawable.button_shape);
            mBtnSendCode.setText(R.string.get_vercation);
        }
    };

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_send_code);
    }

    @Override
    public void initViews() {
        TextView view = (TextView) this.findViewById(com.therouter.R.id.title);
        view.setText("注销账号");
        mBtnSendCode = findViewById(R.id.btn_send_code);
        mBtnSendCode.setOnClickListener(this);
        mLlInputPhone = findViewById(R.id.ll_input_phone);
        mTvNumber = findViewById(R.id.tv_num);
        mFallbackView = findViewById(R.id.fallback_view);
        mEtPhone = findViewById(R.id.et_phoneNumber);
        mEtCode = findViewById(R.id.et_code);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        mFallbackView.setOnClickListener(this);
        //进来判断是否有手机号
        String phonenumber = getPhone();
        // A code is sent on entry only when a number is already known. With an empty field and no
        // user phone, nothing is sent until the button is pressed.
        if (!TextUtils.isEmpty(phonenumber)) {
            sendCode(0);
        }

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the field has text.
                if (!TextUtils.isEmpty(mEtPhone.getText())) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取手机号
     */
    private String getPhone() {
        String mPhoneNumber = "";
        // The user's phone is used only while the field is still empty, and then the input row is
        // hidden. Once the field is filled, its text wins.
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getPhone()) && mEtPhone.getText().toString().isEmpty()) {
            mLlInputPhone.setVisibility(View.GONE);
            mPhoneNumber = AppGlobals.currentUser.getPhone();
            mEtPhone.setText(mPhoneNumber);
        } else {
            mPhoneNumber = mEtPhone.getText().toString();
        }
        return mPhoneNumber;
    }

    /**
     * 发送验证码
     */
    private void sendCode(int voice) {
        // Rapid repeat calls return without sending; this also drops a voice request made right
        // after another send.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        String phoneNumber = getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils3.show("手机号不能为空！");
            return;
        }
        // The number must be exactly 11 characters after trimming and pass AppUtils.isValidPhone.
        // This length check keeps the substrings below in range.
        if (!JsonUtils.isUsable(phoneNumber) || !(phoneNumber.trim().length() == 11 && AppUtils.isValidPhone(phoneNumber))) {
            AppUtils.showToast("手机号码输入错误,请核对后重新输入");
            return;
        }
        // Masks the middle digits; for example, 12345678901 is shown as 123******01.
        mTvNumber.setText("已发送短信验证码至" + phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9, 11));
        HttpClient client = HttpClient.getInstance();
        NSRequestParams mParams = new NSRequestParams();
        mParams.put("mobile", phoneNumber);
        // The key is spelled vioce_sms. The value is 0 for a normal send and 1 when called through
        // sendCodeOnSuccess.
        mParams.put("vioce_sms", voice);
        client.postParams(ApiUrls.SEND_CODE_URL, mParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int httpStatusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
                // Only HTTP 200 starts the timers and blocks the button; the server message is
                // shown either way.
                if (httpStatusCode == 200) {
                    // The stored callback runs only for voice sends, and it stays stored
                    // afterwards.
                    if (voice == 1) {
                        if (sendSuccess != null) {
                            sendSuccess.invoke();
                        }
                    }
                    countDownTimer.start();
                    mBtnSendCode.setClickable(false);
                    // Shared countdown keyed "accountClean", the same key the fallback dialog is
                    // opened with in onClick.
                    CountdownStore.INSTANCE.startCountdown("accountClean", 60);
                }
                AppUtils.showToast(msg);
            }

            @Override
            public void onFailure(int httpStatusCode, String errorResponse) {

            }
        });
    }

    /**
     * Opens SettingActivity without finishing this screen.
     */
    public void quit(View view) {
        Intent intent = new Intent(SendCodeActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * Set by sendCodeOnSuccess and invoked after a successful voice send.
     */
    private Function0<Unit> sendSuccess = null;

    /**
     * 验证码回调
     */
    public Unit sendCodeWithCallback(Function0<Unit> unit) {
        // Delegates to sendCodeOnSuccess, which stores the callback and sends with the voice flag
        // 1.
        sendCodeOnSuccess(unit);
        return null;
    }

    private Unit sendCodeOnSuccess(Function0<Unit> unit) {
        sendSuccess = unit;
        sendCode(1);
        return null;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read on every click, though only logout uses them.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        switch (view.getId()) {
            // logout gets the raw field contents, without the checks that sendCode applies to the
            // number.
            case R.id.btn_start_logout:
                logout(phone, code);
                break;
            case R.id.fallback_view:
                // The dialog gets the same "accountClean" key as the countdown started in
                // sendCode.
                mFallbackView.showVerificationCodeFallbackDialog(this, "accountClean", new VerificationFallbackCallback(this));
                break;
            case R.id.btn_send_code:
                sendCode(0);
                break;
            case R.id.iv_clear:
                mEtPhone.setText("");
                break;
        }
    }

    /**
     * 注销
     */
    private void logout(String phone, String code) {
        Logger.logPrint("devuser", "logout");
        HttpClient client = HttpClient.getInstance();
        NSRequestParams mParams = new NSRequestParams();
        mParams.put("mobile", phone);
        mParams.put("icode", code);
        client.postParams(ApiUrls.LOGOUT_URL, mParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int httpStatusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
                try {
                    // The outcome is read from the code field of the raw JSON, not from
                    // httpStatusCode. A missing code gives 0, so the message is shown instead.
                    JSONObject object = new JSONObject(rawJsonResponse);
                    int status = object.optInt("code");
                    String message = object.optString("message");
                    if (status == 200) {
                        Intent intent = new Intent(SendCodeActivity.this, LogoutRequestSuccessActivity.class);
                        startActivity(intent);
                        // The login state is cleared after the success screen is started and
                        // before this screen finishes.
                        AppUtils.clearLoginState();
                        finish();
                    } else {
                        AppUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int httpStatusCode, String errorResponse) {

            }
        });
    }

}
