/*
 * Activity for WeChat callbacks that runs the Umeng callback base setup, then logs a warning.
 */
package com.ixvavel.voicejy.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.util.Logger;

public class WXEntryActivity extends WXCallbackActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Exceptions from the base setup are caught, so the warning below is still logged.
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			String ex = "微信exception"+e.toString();
		}
		Logger.logWarn("WXEntryActivity is clicked");
	}

}
