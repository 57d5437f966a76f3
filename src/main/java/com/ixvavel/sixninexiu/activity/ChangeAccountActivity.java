/*
 * Lets the signed-in user set a new account name and password. onCreate binds the two input fields
 * and takes the current user from AppGlobals. A tap on bt_ok trims and validates both inputs, then
 * changeAccountTask posts them with the user's token. When the response's JSON code is 200, the
 * shared user object is updated, saved through the session manager and the screen finishes; code
 * 410 and any other code only show a toast.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.AppNavigator;
import app.login2.LoginInputValidator;
import app.login2.LoginErrorCode;

import org.json.JSONObject;

/**
 * 更改账号
 */
public class ChangeAccountActivity extends BaseActivity implements View.OnClickListener{

	private TextView title;
	
	/** Member for changeAccount */
	private EditText et_set_accountname;//设置用户名
	private EditText et_set_accountpwd;//设置密码
	private UserBase mUser;
	private String accountname;
	private String accountpwd;
	private Dialog mDialog;

	@Override
	public String getActStatisticsTag() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.change_account);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//更改账号
		title = (TextView) findViewById(R.id.title);
		title.setText("设置账号");
		
		et_set_accountname =  (EditText) findViewById(R.id.et_set_accountname);
		et_set_accountpwd = (EditText) findViewById(R.id.et_set_accountpwd);
		// mUser refers to the same object as AppGlobals.currentUser, so the setters in the success
		// callback also change the global user.
		mUser = AppGlobals.currentUser;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:
			// Both values are trimmed and kept in fields, because the response callback reads them
			// again after the request returns.
			accountname = et_set_accountname.getText().toString().trim();
			accountpwd = et_set_accountpwd.getText().toString().trim();
			// The validator returns 200 when the name and password pass; any other value is an
			// error code that LoginErrorCode turns into a toast, and no request is sent.
			if(LoginInputValidator.validateUsernameFormat(accountname,accountpwd)!=200){
				LoginErrorCode.showErrorToast(ChangeAccountActivity.this,LoginInputValidator.validateUsernameFormat(accountname,accountpwd));
				break;
			}
			changeAccountTask();
			break;
		default:
			break;
		}
	}

	/** The task to accountname and accountpwd */
	private void changeAccountTask() {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// mUser is dereferenced here, so AppGlobals.currentUser must already be set before this
		// screen is used.
		params.put("token", mUser.getToken());
		params.put("accountname", accountname);
		params.put("password", accountpwd);
		httpClient.postParams("https://api.streamhost.example/auth/updateUserAccountInfo", params, new JsonResponseHandler<BaseResultInfo>(){

			@Override
			public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo object) {
				if(mDialog != null && mDialog.isShowing()) mDialog.dismiss();
				System.out.println("ChangeAccountActivity"+responseString);
				if(responseString!=null){
					try {
						JSONObject json = new JSONObject(responseString);
						// The result is read from the body's "code" field, not from the HTTP
						// status; optInt gives 0 when the field is missing, which falls into the
						// generic failure toast.
						int code = json.optInt("code");
						if(code==200){
							mUser.setPassword(accountpwd);
							mUser.setUsername(accountname);
							AppGlobals.currentUser = mUser;
							ZalvoTiaApplication.sessionManager.saveUserInfo(mUser, null, "", "ZALVOTIA");
							AppNavigator.showToast("修改成功");
							ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
							finish();
						}else if(code==410){
							AppNavigator.showToast("该用户名已被占用");
						}else{
							AppNavigator.showToast("修改失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				// A network failure only closes the dialog; no message is shown and the screen
				// stays open.
				if(mDialog != null && mDialog.isShowing()) mDialog.dismiss();
			}
			
		});
	}

	@Override
	public void onDestroy() {
		if(mDialog != null){
			mDialog.dismiss();
		}
		super.onDestroy();
	}
	
}
