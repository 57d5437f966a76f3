/*
 * Receives the captcha outcome for one phone number. On success it closes the verifier and passes
 * the returned string and the phone to the dialog's SMS request; on failure it shows a toast.
 * Error codes are ignored.
 */
package app.util;

import app.banner.VerificationController;

public class CaptchaCallback implements VerificationController.VerifyListener {
	public final SendCodeListener sendCodeListener;

	public final String phone;

	public CaptchaCallback(final SendCodeListener sendCodeListener, final String phone) {
		
		this.sendCodeListener = sendCodeListener;
		this.phone = phone;
	}
	
	@Override
	public void onShuMeiValidate(String ret, boolean isSuccess) {
		if (isSuccess) {
			BindPhoneDialog.getCaptchaVerifier(sendCodeListener.dialog).dismissDialog();
			BindPhoneDialog.requestCode(sendCodeListener.dialog,ret,sendCodeListener.context,phone);
		}else{
			AppUtils.showToast("没有对齐喔！");
		}
	}

	@Override
	public void onShuMeiError(int e) {
		
	}
}
