/*
 * Shows a non-cancellable dialog where the logged-in user binds a phone number using an SMS code
 * and a password. Tapping the send-code text goes through SendCodeListener and a captcha check
 * before sendBindCode asks for the SMS. A result of "200" starts a 60-second countdown thread, and
 * countdownHandler turns its messages into button text. Submitting checks the six-character code
 * and the phone/password pair, then posts them with the current user's uid. A server code of 200
 * stores the new phone and password on AppGlobals.currentUser and closes the dialog; the static
 * accessors let the listener and captcha classes reach the private fields.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.login.LoginRequest;

import app.core.AppGlobals;
import app.json.JsonUtils;
import app.banner.VerificationController;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.login2.LoginInputValidator;
import app.login2.LoginErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneDialog {

	
	/**
	 * Created anew on each show7 call; the click and countdown handlers check it for null, and the
	 * countdown also checks isShowing, before touching it.
	 */
	private AlertDialog dialog;

	
	private TextView sendCodeView;
	private EditText phoneEdit,codeEdit,pwdEdit;
	private ImageView clearButton;
	private Button submitButton;
	
	/**
	 * Created lazily by SendCodeListener on the first valid tap and reused for later taps.
	 */
	private VerificationController captchaVerifier;

	public static EditText getPhoneEdit(BindPhoneDialog dialog) {
		return dialog.phoneEdit;
	}

	public static VerificationController getCaptchaVerifier(BindPhoneDialog dialog) {
		return dialog.captchaVerifier;
	}

	public static VerificationController setCaptchaVerifier(BindPhoneDialog dialog, VerificationController captchaVerifier) {
		dialog.captchaVerifier = captchaVerifier;
		return captchaVerifier;
	}

	/**
	 * Called by CaptchaCallback once the captcha passes; validateToken is the captcha result
	 * string, forwarded to the SMS request.
	 */
	public static void requestCode(BindPhoneDialog dialog, String validateToken, Context context, String phoneNum) {
		dialog.sendBindCode(validateToken, context, phoneNum);
	}
	
	/**
	 * Needs a logged-in user: with none it returns without showing anything, which also keeps
	 * bindPhoneNumber from reading a null currentUser uid.
	 */
	public void show7(final Context context) {
        if (AppGlobals.currentUser == null) {
			return;
		}
		
		dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// default AlertDialog content.
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();

        View bind_phone7View = LayoutInflater.from(context).inflate(com.ixvavel.sixninexiu.R.layout.ns_onekeyregist_bangding_dialog, null);
		window.setContentView(bind_phone7View);

		// An AlertDialog built without an input view keeps FLAG_ALT_FOCUSABLE_IM, which would stop
		// the soft keyboard from opening for the three EditText fields.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


		phoneEdit = (EditText) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.et_phoneNumber);
		codeEdit = (EditText) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.et_authcode);
		pwdEdit = (EditText) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.et_pwd);

        sendCodeView = (TextView) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.get_vercation_code);
        clearButton = (ImageView) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.iv_del_button);
        
        submitButton = (Button) bind_phone7View.findViewById(com.ixvavel.sixninexiu.R.id.bt_regist_ok);
		
		// This image only closes the dialog; nothing is sent or cleared.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog!=null){
					dialog.dismiss();
				}
				
			}
		});

		sendCodeView.setOnClickListener(new SendCodeListener(this, context));

		// Field values are read at tap time and passed as they are; all checks happen in
		// bindPhoneNumber.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = phoneEdit.getText().toString();
				final String pwd = pwdEdit.getText().toString();
				final String authCode = codeEdit.getText().toString();
				
				bindPhoneNumber(context,phone, pwd,authCode);
			}
		});
	}

	/**
	 * Receives one message per second from CountdownRunnable on the thread that created it; only
	 * messages with arg2 == 0 are handled, and arg1 holds the seconds left.
	 */
	public Handler countdownHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			if(msg.arg2==0){
				// Once the dialog is gone the tick is dropped, so a countdown that outlives the
				// dialog never touches its views.
				if(dialog==null || !dialog.isShowing()){
					return;
				}
				int pos = Build.VERSION.SDK_INT;
				sendCodeView.setEnabled(false);
				sendCodeView.setTextColor( AppGlobals.appContext.getResources().getColor(R.color.TextColorGray));
				// Each tick disables the button and shows the seconds left, e.g. arg1 = 42
				// displays 重新发送(42).
				sendCodeView.setText("重新发送(" + msg.arg1 + ")");

				if (pos < Build.VERSION_CODES.JELLY_BEAN) {
					sendCodeView.setBackgroundDrawable( AppGlobals.appContext.getResources().getDrawable(com.ixvavel.sixninexiu.R.drawable.count_down_vercation_shape));
				} else {
					sendCodeView.setBackgroundDrawable( AppGlobals.appContext.getResources().getDrawable(com.ixvavel.sixninexiu.R.drawable.count_down_vercation_shape));
				}

				// The last tick (arg1 == 1) comes about 60 seconds after the start and restores
				// the enabled text, colour selector and background, so another code can be
				// requested.
				if (msg.arg1 == 1) {
					sendCodeView.setEnabled(true);
					sendCodeView.setText( AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.get_vercation));
					sendCodeView.setTextColor( AppGlobals.appContext.getResources().getColorStateList( com.ixvavel.sixninexiu.R.color.get_vercation_code_font_selector));

					if (pos < Build.VERSION_CODES.JELLY_BEAN) {
						sendCodeView.setBackgroundDrawable( AppGlobals.appContext.getResources().getDrawable(com.ixvavel.sixninexiu.R.drawable.send_vercation_selector));
					} else {
						sendCodeView.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(com.ixvavel.sixninexiu.R.drawable.send_vercation_selector));
					}
				}
			}		
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs on its own thread, started by sendBindCode after a successful SMS request; it never
	 * touches views itself, only posts messages to countdownHandler.
	 */
	public class CountdownRunnable implements Runnable {

		@Override
		public void run() {
			int time = 60;
			// 每秒发送一次剩余秒数，被中断时重试当前秒数
			while (true) {
				try {
					// Sleeping before sending means the first tick (60) arrives after one second
					// and the last (1) after about sixty.
					Thread.sleep(1000);
					Message msg = new Message();
					msg.arg2=0;
					msg.arg1=time;
					countdownHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
					continue;
				}
				// Returning after sending 1 means 60 messages go out in total when no interrupt
				// occurs.
				if (time == 1) {
					return;
				}
				time--;
			}
		}
	}


	/**
	 * 发送绑定手机号的短信验证码
	 */
	private void sendBindCode(String validateToken, final Context context, final String phoneNum) {
		LoginRequest.ResultCallback callback = new LoginRequest.ResultCallback() {

			@Override
			public void success(Object result) {
				// The result is cast to String; only the exact code "200" starts the countdown,
				// and any other value is ignored without a toast.
				String resultCode = (String) result;
				if (JsonUtils.isUsable(resultCode)) {
					if ("200".equals(resultCode)) {
						Thread thread = new Thread(new CountdownRunnable());
						thread.start();
					}
				}
			}

			@Override
			public void neterror(int statusCode, String content) {
				// Network failures show the text from the response, or nothing when it is empty.
				if (!TextUtils.isEmpty(content)) {
					AppUtils.showToast(content);
				}
			}

			@Override
			public void error(int resultCode) {
				LoginErrorCode.showErrorToast(context, resultCode);
			}
		};

		// The request is asynchronous; the countdown starts only from the success callback above.
		LoginRequest.sendSmsCode(validateToken, LoginRequest.AuthCodeType.BINDING, phoneNum, 0, callback);
	}

	private void bindPhoneNumber(final Context context, final String phoneNumber, final String pwd, String phoneAuthCode) {
		

		// Only the length is checked, so any six characters pass, e.g. "12a45b"; empty input or 5
		// or 7 characters stops here with a toast.
		if (TextUtils.isEmpty(phoneAuthCode)||phoneAuthCode.length()!=6) {
			
			AppUtils.showToast("短信验证码长度不正确");
			return;
		}
		
		// validateLoginInput returns 200 on success; any other value is an error code that
		// LoginErrorCode turns into a toast.
		int resultCode = LoginInputValidator.validateLoginInput(phoneNumber, pwd);
		if (resultCode != 200) {
			LoginErrorCode.showErrorToast(context, resultCode);
			return;
		}
		
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		
		params.put("mobile", phoneNumber);
		params.put("code", phoneAuthCode);
		params.put("uid",AppGlobals.currentUser.getUid());
		params.put("pwd",pwd);
		// Falls back to an empty string when no device info has been collected.
		params.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null  ?  "" : DeviceInfoHelper.getInstance().deviceInfo.getDeviceImei());
		
		httpClient.postParams("https://api.service.example/user/bindingMobile" , params, new JsonResponseHandler<BaseResultInfo>() {

			@Override
			public void onFailure(int statusCode, String contnet) {
				// Shows the failure body when there is one, else the fixed 绑定失败 text.
				AppUtils.showToast(TextUtils.isEmpty(contnet) ? "绑定失败" : contnet);
			}

			@Override
			public void onSuccess(int statusCode, String contnet, String method, BaseResultInfo args4) {
				
				try {
					JSONObject jsonObject = new JSONObject(contnet);
					int resultCode;
					String msg;
					// A body without a code key is ignored: no toast, and the dialog stays open.
					// getString throws if message is missing, and the catch below only logs that.
					if (jsonObject.has("code")) {
						resultCode = jsonObject.optInt("code");
						msg= jsonObject.getString("message");
						if(resultCode ==200){
							
							AppUtils.showToast(msg);
							//更新登录信息
							AppGlobals.currentUser.setPhone(phoneNumber);
							AppGlobals.currentUser.setPassword(pwd);
							
							// The dialog closes only after a 200, so after any error the user can
							// correct the input and submit again.
							if(null!=dialog){
								dialog.dismiss();
							}
							
						}else{
							AppUtils.showToast(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

}
