/*
 * Handles taps on the send-code text: it checks the phone field, then starts a captcha whose
 * CaptchaCallback requests the SMS.
 */
package app.util;

import android.content.Context;
import android.view.View;

import app.json.JsonUtils;
import app.banner.VerificationController;

public class SendCodeListener implements View.OnClickListener {
	public final BindPhoneDialog dialog;

	public final Context context;

	public SendCodeListener(final BindPhoneDialog dialog, final Context context) {
		
		this.dialog = dialog;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		String phone = BindPhoneDialog.getPhoneEdit(dialog).getText().toString();
		
		// Needs exactly 11 characters after trimming, plus a pass from isValidPhone; a 10-digit
		// entry, for example, gets a toast and stops here.
		if (!JsonUtils.isUsable(phone) || phone.trim().length() != 11 || !AppUtils.isValidPhone(phone)) {
			if (null != context) {
				AppUtils.showToast("手机号码输入错误,请核对后重新输入");
			}
			return;
		}
		
		// The verifier is created once per dialog and reused on later taps.
		if (null == BindPhoneDialog.getCaptchaVerifier(dialog)) {
			BindPhoneDialog.setCaptchaVerifier(dialog,new VerificationController());
		}
		BindPhoneDialog.getCaptchaVerifier(dialog).startVerification(context, new CaptchaCallback(this,phone));
	}
}
