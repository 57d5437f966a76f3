/*
 * Receives WeChat payment results and passes their error codes to the shared WxPayHelper. On
 * creation it builds a WeChat API object with an app id read from stored, AES-encrypted
 * third-party config. The incoming intent is then handed to the SDK, which calls back onResp. Only
 * pay-type responses are acted on, and only while a helper instance exists.
 */
package com.ixvavel.voicejy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PayInfo;
import com.ixvavel.sixninexiu.bean.ThirdAppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.json.JsonUtils;
import app.banner.AppPreferences;
import app.crypto.AesCipher;
import payment.alipay.WxPayHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxpay_call_back);
		// 从 preference 读取
		String wx_appid = "";
		String thirdAppConfig = AppPreferences.getInstance().getThirdAppConfig();
		// Each step of the decrypt-and-parse chain is guarded, so a missing config, an empty
		// decryption result, a null parse result or absent pay info leaves wx_appid empty.
		if (!TextUtils.isEmpty(thirdAppConfig)){
			String s = AesCipher.decryptAes(thirdAppConfig);
			if (!TextUtils.isEmpty(s)){
				ThirdAppConfig third = JsonUtils.parseJson(s, ThirdAppConfig.class);
				if (third != null){
					PayInfo pay_info = third.getPay_info();
					if (pay_info != null && !TextUtils.isEmpty(pay_info.getWx_appid())) {
						wx_appid = pay_info.getWx_appid();
					}
				}
			}
		}
		if (TextUtils.isEmpty("YOUR_WX_APP_ID")) {
			wx_appid = "YOUR_WX_APP_ID";
		}
		api = WXAPIFactory.createWXAPI(this, wx_appid);
		// The intent goes to the helper's api when a helper exists, otherwise to this activity's
		// api; either reports back to onResp.
		if (WxPayHelper.getInstance() != null) {
			WxPayHelper.getInstance().getWxApi().handleIntent(getIntent(), this);
		} else {
			api.handleIntent(getIntent(), this);
			// With no helper, onResp does nothing, so the activity closes right after handling the
			// intent.
			finish();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This makes getIntent return the newer intent rather than the one that launched the
		// activity.
		setIntent(intent);
		if (WxPayHelper.getInstance() != null) {
			WxPayHelper.getInstance().getWxApi().handleIntent(intent, this);
		} else {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (WxPayHelper.getInstance() != null) {

				if (resp.errStr != null) {
					String msg = "errstr=" + resp.errStr;
				}

				// Only the numeric error code is passed on, and the activity then closes.
				WxPayHelper.getInstance().onPayResult(resp.errCode);
				finish();
			}
		}
	}
}
