/*
 * Drives a real-name verification screen: the user enters a name and ID number, accepts the user
 * agreement, and taps commit, which posts those fields with the stored phone to get a verification
 * URL. The URL is opened in the external app registered for the alipays scheme, or a dialog offers
 * to download that app. When the screen resumes after commit and a pause, checkStatus polls the
 * verification status and the handler turns the outcome into a result code of 200 or 400 and
 * closes the screen. Every resume also refreshes the shared AppGlobals.currentUser from the
 * server. On create, a user without a phone is sent to the phone-binding screen, and onRestart
 * closes this screen if that binding did not happen.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import app.net2.NetworkUtils;
import app.data.Analytics;
import payment.alipay.OrderPayment;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set false in onCreate and true in onPause, so it means the screen has been paused at least
     * once; onResume needs it before polling.
     */
    private Boolean isCheck;
    /**
     * Becomes true only when onCreate sends an unbound user to the phone-binding screen; onRestart
     * then uses it to close this screen if the phone is still missing.
     */
    public Boolean isRegister=false;
    /**
     * The poller currently running; checkStatus stops the old one before creating a new one, and
     * the success message stops it too.
     */
    private OrderPayment payUtil;
    /**
     * Loading dialog shown while polling; checkStatus dismisses any showing one before replacing
     * it, and each status callback dismisses it before posting a result message.
     */
    private Dialog mDialog;
    private TextView title,btnCommit;
    private EditText et_IDNumber, et_realName;
    /**
     * Set true on every commit tap and never reset in this class, so once set, each later resume
     * that follows a pause starts polling.
     */
    private Boolean isCheckTemp=false;
    /**
     * The visibility of deal_select_ico is the only record of agreement acceptance: VISIBLE counts
     * as accepted and INVISIBLE blocks the request. The other two are clear buttons for the name
     * and ID fields.
     */
    private View deal_select_bg,deal_select_ico,mobile_num_reset,psw_reset;
    /**
     * Receives the poll outcome as message 4 (verified) or 5 (failed or error). The status
     * callbacks post here, so the toast, result code and finish all happen through this one
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Marks the shared user as certified right away, so other screens see it without
                // waiting for the next user-info refresh, then stops polling and returns result
                // 200.
                case 4:
                    ToastUtils.showToast(getApplicationContext(), "验证成功!");
                    AppGlobals.currentUser.setIsCert(1);
                    payUtil.stopCheck();
                    setResult(200);
                    finish();
                    break;
                // Any failure path ends the screen with result 400, so the caller sees one outcome
                // for both a rejected verification and a request error.
                case 5:
                    ToastUtils.showToast(getApplicationContext(), "验证失败，请重试！");
                    setResult(400);
                    finish();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Binds the views and wires listeners; onCreate calls it after super.onCreate, which this code
     * relies on to have set the layout from setContentView.
     */
    private void findViewsById() {
        title = (TextView) this.findViewById(com.therouter.R.id.title);
        title.setText("实名认证");

        btnCommit = (TextView) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        CommonUtils.setupItemView(btnCommit);

        et_IDNumber = (EditText) findViewById(R.id.et_id_number);
        et_realName = (EditText) findViewById(R.id.et_real_name);

        findViewById(R.id.regist_protocol_tv).setOnClickListener(this);
        deal_select_bg = findViewById(R.id.deal_select_bg);
        deal_select_ico = findViewById(R.id.deal_select_ico);
        deal_select_ico.setOnClickListener(this);
        deal_select_bg.setOnClickListener(this);

        mobile_num_reset = findViewById(R.id.mobile_num_reset);
        psw_reset = findViewById(R.id.psw_reset);
        // Both clear buttons start hidden; the text watchers below show each one only while its
        // field has text.
        mobile_num_reset.setVisibility(View.GONE);
        psw_reset.setVisibility(View.GONE);

        mobile_num_reset.setOnClickListener(this);
        psw_reset.setOnClickListener(this);

        // After each edit, the name field's clear button is shown if the field is non-empty and
        // hidden if it is empty. For example, deleting the last character hides it again.
        et_realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_realName.getText().toString())) {
                    mobile_num_reset.setVisibility(View.VISIBLE);
                } else {
                    mobile_num_reset.setVisibility(View.GONE);
                }
            }
        });

        // Same rule as the name field, applied to the ID field and its clear button psw_reset.
        et_IDNumber.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_IDNumber.getText().toString())) {
                    psw_reset.setVisibility(View.VISIBLE);
                } else {
                    psw_reset.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts a fresh polling session. Each round calls queryOrderStatus on the status endpoint,
     * and every outcome ends in a message to the handler. The old poller and dialog are torn down
     * first, so two pollers never post results at the same time.
     */
    private void checkStatus() {
        if (payUtil != null) payUtil.stopCheck();
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = CommonUtils.createLoadingDialog(this, "正在验证……", true);
        mDialog.show();
        payUtil = new OrderPayment();
        // The handler is passed along with the timing arguments, so the poller can post to the
        // same handler that processes messages 4 and 5.
        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {
            @Override
            public void checkOrder() {
                OrderPayment.queryOrderStatus("https://api.liveshow.example/oAuth/certification/verifyStatus", new OrderPayment.OrderStatusListener() {

                    @Override
                    public void onStatus(int code) {
                        // Status 1 maps to message 4 and status 2 maps to message 5. Any other
                        // code sends nothing from this callback, so the dialog stays up and the
                        // screen stays open.
                        if (1 == code) {// 审核成功
                            if (mDialog.isShowing())
                                mDialog.dismiss();
                            Message m = handler.obtainMessage();
                            m.what = 4;
                            handler.sendMessage(m);
                        } else if (2 == code) {
                            if (mDialog.isShowing())
                                mDialog.dismiss();
                            handler.sendEmptyMessage(5);
                        }
                    }

                    @Override
                    public void failure() {
                        if (mDialog.isShowing())
                            mDialog.dismiss();
                        handler.sendEmptyMessage(5);
                    }
                });
            }

            @Override
            public void failure() {
                if (mDialog.isShowing())
                    mDialog.dismiss();
                handler.sendEmptyMessage(5);
            }
        }, 2000, 0, 20, handler);
    }

    /**
     * 验证操作
     */

    private void doVerify(final String verifyUrl) {

        // If the scheme resolves, the verification URL is URL-encoded and placed in the deep
        // link's url parameter, so its own '?' and '&' characters do not break the outer query
        // string.
        if (hasApplication()) {
            Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
            alipayIntent.setData(Uri
                    .parse("alipays://platformapi/startapp?appId=20000067&url="
                            + URLEncoder.encode(verifyUrl)));

            startActivity(alipayIntent);
        } else {
            // Without the app, the positive button opens the app's mobile download page in a
            // browser, and the negative button only dismisses the dialog.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent action = new Intent(Intent.ACTION_VIEW);
                    action.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(action);
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", listener)
                    .setNegativeButton("算了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    /**
     * 判断是否安装了支付宝
     * @return true 为已经安装
     */
    private boolean hasApplication() {
        // Asks the package manager for activities that accept a VIEW intent on the bare alipays
        // scheme; one match or more means the app is installed.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<android.content.pm.ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Checks the input in this order: empty fields, then agreement acceptance, then the network
     * request. Each failed check shows a toast and returns before any request is sent.
     */
    private void getVerifyUrl() {

        if (TextUtils.isEmpty(et_IDNumber.getText().toString())

                || TextUtils.isEmpty(et_IDNumber.getText().toString())

                || TextUtils.isEmpty(et_realName.getText().toString())) {

            ToastUtils.showToast(this, "请完善资料!");
            return;
        }
        // A hidden checkmark means the agreement was not accepted, so no request is made until the
        // user ticks it.
        if (deal_select_ico.getVisibility() == View.INVISIBLE) {
            ToastUtils.showToast(this, "请先同意《" + getString(R.string.app_user_agreement) + "》");
            return;
        }
        HttpClient hr = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("realname", et_realName.getText().toString());
        // The phone comes from the shared user, not from a field on this screen; onCreate sends
        // users without a phone to binding first.
        params.put("telephone", AppGlobals.currentUser.getPhone());
        params.put("idcardno", et_IDNumber.getText().toString());

        hr.post("https://api.liveshow.example/oAuth/certification/getUrl", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String content, String extra, BaseResultInfo datas) {
                // The body is parsed by hand from content rather than from the typed datas
                // argument. An empty body does nothing, and malformed JSON shows a retry toast.
                if (!TextUtils.isEmpty(content)) {
                    try {

                        JSONObject jsonObj = new JSONObject(content);
                        int code = jsonObj.optInt("code");
                        String msg = jsonObj.optString("message");

                        // Only code 200 continues: data.url is passed to doVerify and an analytics
                        // event is logged. Any other code shows the server's code and message in a
                        // toast.
                        if (200 == code) {
                            JSONObject jData = jsonObj.optJSONObject("data");
                            String signUrl = jData.optString("url");
                            doVerify(signUrl);
                            Analytics.onEvent("93204");
                        } else {

                            ToastUtils.showToast(ContractActivity.this, "code:" + code + " 错误原因:" + msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(ContractActivity.this, "请求失败,请重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {

        // Returns early when no user is logged in, because every field below is written into
        // AppGlobals.currentUser.
        if (AppGlobals.currentUser == null) return;
        HttpClient hr = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        hr.get("https://api.liveshow.example/user/getuserinfo", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String content, String extra, BaseResultInfo datas) {
                // Parse errors and a missing data object are ignored quietly, so a bad response
                // leaves the current user unchanged.
                if (content != null) {
                    Gson gson = new Gson();
                    try {
                        UserInfoResult result = gson.fromJson(content, UserInfoResult.class);
                        if (result == null || result.getData() == null) return;
                        // Code 4101 only carries a new token: it is saved through the session
                        // manager and no profile fields are copied. An empty token shows an error
                        // toast instead.
                        if (result.getCode() == 4101) {
                            if (!TextUtils.isEmpty(result.getData().getToken())) {
                                ZalvoTiaApplication.sessionManager.updateToken(result.getData().getToken());
                            } else {
                                ToastUtils.showMessage(AppGlobals.appContext, "token服务器异常");
                            }
                            return;
                        }
                        // Fields are copied one by one into the existing AppGlobals.currentUser rather than
                        // swapping the object, so every holder of that reference sees the new
                        // values.
                        UserBase user = result.getData();
                        AppGlobals.currentUser.setMoney(user.getMoney());
                        AppGlobals.currentUser.setWealth(user.getWealth());
                        AppGlobals.currentUser.setTokencoin(user.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(user.getNextlevelvalues());
                        AppGlobals.currentUser.setSend_im_img_grade(user.getSend_im_img_grade());
                        AppGlobals.currentUser.setStealthState(user.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(user.getStealthDueTime());
                        AppGlobals.currentUser.setWealthlevel(user.getWealthlevel());
                        AppGlobals.currentUser.setRid(user.getRid());
                        AppGlobals.currentUser.setIs_anchor(user.getIs_anchor());
                        AppGlobals.currentUser.setCreditlevel(user.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(user.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(user.getVipId());
                        AppGlobals.currentUser.setPhone(user.getPhone());
                        AppGlobals.currentUser.setManageHost(user.isManageHost());
                        AppGlobals.currentUser.setIsCharge(user.getIsCharge());
                        AppGlobals.currentUser.setIsCert(user.getIsCert());
                        AppGlobals.currentUser.setPictureState(user.getPictureState());
                        AppGlobals.currentUser.setPictureDueTime(user.getPictureDueTime());
                        AppGlobals.currentUser.setDt_ticket(user.getDt_ticket());
                        AppGlobals.currentUser.setIsOneBag(user.getIsOneBag());
                        AppGlobals.currentUser.setHasBuyOneAr(user.getHasBuyOneAr());
                        AppGlobals.currentUser.setRequest_bind(user.getRequest_bind());
                        AppGlobals.currentUser.setUser_quiet_mode(user.getUser_quiet_mode());
                        // This flag is stored on the application class, not on the user object, so
                        // it is read from there rather than from currentUser.
                        ZalvoTiaApplication.showGiftIdent = (user.getShow_gift_ident());
                        AppGlobals.currentUser.setBind(user.isBind());
                        AppGlobals.currentUser.setAcceptPackageFlag(user.isAcceptPackageFlag());
                        AppGlobals.currentUser.setRegNewUserInfo(user.getRegNewUserInfo());
                        AppGlobals.currentUser.setFirstrechargev1(user.getFirstrechargev1());

                        AppGlobals.currentUser.setNeedBind(user.getNeedBind());
                        AppGlobals.currentUser.setPrivateChatBind(user.getPrivateChatBind());
                        AppGlobals.currentUser.setPublieChatBind(user.getPublieChatBind());
                        AppGlobals.currentUser.setEditUserBind(user.getEditUserBind());
                        AppGlobals.currentUser.setIsPackBag(user.getIsPackBag());
                        AppGlobals.currentUser.setPackBagBanner(user.getPackBagBanner());
                        AppGlobals.currentUser.setIsfpackBag(user.getIsfpackBag());
                        AppGlobals.currentUser.setFpackBagbanner(user.getFpackBagbanner());
                        AppGlobals.currentUser.setFpackBagType(user.getFpackBagType());
                        AppGlobals.currentUser.setShowfpacksvg(user.getShowfpacksvg());
                        AppGlobals.currentUser.setShowchargesvg(user.getShowchargesvg());
                        AppGlobals.currentUser.setPackBagType(user.getPackBagType());
                        AppGlobals.currentUser.setNoble_badge(user.getNoble_badge());
                        AppGlobals.currentUser.setPerson_task_url(user.getPerson_task_url());
                        AppGlobals.currentUser.setIsShowRecharge(user.getIsShowRecharge());
                        AppGlobals.currentUser.setIsShowGashapon(user.getIsShowGashapon());
                        AppGlobals.currentUser.setSeven_look(user.getSeven_look());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    /**
     * A user counts as bound only if one is logged in and has a non-empty phone; onCreate and
     * onRestart both decide on this.
     */
    public boolean isBindMobile() {
        return AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getPhone());
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        // Handles every click target registered in findViewsById.
        switch (v.getId()) {
            case R.id.btn_commit: {
                // The flag is set before validation, so it stays true even when getVerifyUrl
                // returns early on missing input.
                isCheckTemp = true;
                CommonUtils.hideKeyboardFromActivity(this);
                getVerifyUrl();
                break;
            }
            case R.id.regist_protocol_tv: {
                // Rapid repeat taps are ignored, so the agreement page is not opened twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // The agreement URL gets the common request parameters appended before it is shown
                // in the web screen.
                PrivacyWebActivity.Companion.start(this, getString(R.string.app_user_agreement), NetworkUtils.appendCommonParams("https://www.liveshow.example/activity/activity_useragreement"));
            }
            break;
            // Tapping the background or the icon toggles the same checkmark, so the whole area
            // works as one checkbox.
            case R.id.deal_select_bg: {
                if (deal_select_ico.getVisibility() == View.VISIBLE) {
                    deal_select_ico.setVisibility(View.INVISIBLE);
                } else {
                    deal_select_ico.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.deal_select_ico: {
                if (deal_select_ico.getVisibility() == View.VISIBLE) {
                    deal_select_ico.setVisibility(View.INVISIBLE);
                } else {
                    deal_select_ico.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Clearing the text also fires the watcher, which hides this clear button again.
            case R.id.mobile_num_reset: {
                et_realName.setText("");
                break;
            }
            case R.id.psw_reset: {
                et_IDNumber.setText("");
                break;
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contract_edit);
    }

    /**
     * isCheck is reset to false so polling cannot start until the screen has been paused. An
     * unbound user is sent to the binding screen at once, and isRegister records that for
     * onRestart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCheck = false;
        findViewsById();
        if (!isBindMobile()) {
            AccountBindPhoneActivity.Companion.startActivity(this, 0);
            isRegister = true;
        }
        Analytics.onEvent("93203");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending 4/5 messages so a late poll result cannot show a toast or call finish on
        // a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        // Pausing is what happens when the verification app opens, and that arms the polling check
        // in onResume.
        super.onPause();
        isCheck = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return from the binding screen, the screen closes if the phone is still missing,
        // because verification needs the phone number.
        if (!isBindMobile() && isRegister == true) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Verification polling starts only after the commit button was tapped and the screen has
       // been paused at least once, as when the external verification app was opened. Every later
       // resume that meets both flags replaces the earlier verifier and loading dialog with new ones.
       if (isCheck && isCheckTemp) {
            checkStatus();
        }
        // Runs on every resume, including the first, so the shared user, including its
        // certification flag, is refreshed from the server.
        getUserInfo();
    }
}
