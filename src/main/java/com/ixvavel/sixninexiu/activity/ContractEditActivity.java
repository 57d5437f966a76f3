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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import payment.alipay.OrderPayment;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractEditActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private EditText et_realName;
    private TextView btnCommit;
    private EditText et_phoneNumber;
    private EditText et_IDNumber;
    /**
     * Set false in onCreate and true on every onPause, so after the first pause it stays true for
     * the life of the activity.
     */
    private Boolean isCheck;
    private View deal_select_bg;
    private View deal_select_ico;
    /**
     * Loading dialog shown while status polling runs; replaced on each checkStatus call.
     */
    private Dialog mDialog;
    /**
     * Current status poller; kept so it can be stopped before a new one starts, on a final result
     * and in onDestroy.
     */
    private OrderPayment payUtil;
    /**
     * Becomes true only once doVerify has launched the external app, so onResume does not start
     * polling before the user has been sent off to verify.
     */
    private Boolean isCheckTemp = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contract_edit);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCheck = false;
        findViewsById();
    }

    private void findViewsById() {
        title = findViewById(R.id.title);
        title.setText("实名认证");

        btnCommit = (TextView) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        CommonUtils.setupItemView(btnCommit);

        et_phoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
        et_IDNumber = (EditText) findViewById(R.id.et_id_number);
        et_realName = (EditText) findViewById(R.id.et_real_name);
        deal_select_bg = findViewById(R.id.deal_select_bg);
        deal_select_ico = findViewById(R.id.deal_select_ico);
        deal_select_ico.setOnClickListener(this);
        deal_select_bg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                CommonUtils.hideKeyboardFromActivity(this);
                getVerifyUrl();
                break;
            // The background and the icon toggle the same state: the icon's visibility is the
            // agreement flag that getVerifyUrl checks.
            case R.id.deal_select_bg:
                if (deal_select_ico.getVisibility() == View.VISIBLE) {
                    deal_select_ico.setVisibility(View.INVISIBLE);
                } else {
                    deal_select_ico.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.deal_select_ico:
                if (deal_select_ico.getVisibility() == View.VISIBLE) {
                    deal_select_ico.setVisibility(View.INVISIBLE);
                } else {
                    deal_select_ico.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form, then posts the name, ID number and the logged-in user's phone (taken
     * from AppGlobals, not from et_phoneNumber), and passes the returned URL to doVerify.
     */
    private void getVerifyUrl() {
        if (TextUtils.isEmpty(et_IDNumber.getText().toString())
                || TextUtils.isEmpty(et_IDNumber.getText().toString())
                || TextUtils.isEmpty(et_realName.getText().toString())) {
            ToastUtils.showToast(this, "请完善资料!");
            return;
        }
        // An unticked agreement (icon INVISIBLE) stops the request before any network call.
        if (deal_select_ico.getVisibility() == View.INVISIBLE) {
            ToastUtils.showToast(this, "请先同意" + "\u300a" + getString(R.string.app_user_agreement) + "\u300b");
            return;
        }
        HttpClient mHttpUtils = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("realname", et_realName.getText().toString());//姓名
        params.put("telephone", AppGlobals.currentUser.getPhone());//手机号
        params.put("idcardno", et_IDNumber.getText().toString());
        mHttpUtils.post("https://api.showhub.example/oAuth/certification/getUrl", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String content, String tag,
                                  BaseResultInfo t) {
                // The body is parsed from the raw content string; the typed BaseResultInfo
                // argument is not read. For example, {"code":200,"data":{"url":"U"}} leads to
                // doVerify("U"). {"code":500,"message":"m"} shows a toast with code 500 and m.
                if (TextUtils.isEmpty(content)) return;
                try {
                    JSONObject object = new JSONObject(content);
                    int code = object.optInt("code");
                    String message = object.optString("message");
                    if (200 == code) {
                        JSONObject dataJson = object.optJSONObject("data");
                        String url = dataJson.optString("url");
                        doVerify(url);
                    } else {
                        ToastUtils.showToast(ContractEditActivity.this, "code:" + code + " 错误原因:" + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(ContractEditActivity.this, "请求失败,请重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    private void doVerify(String url) {
        if (hasApplication()) {
            // Arms the onResume check so that returning from the external app starts status
            // polling.
            isCheckTemp = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is percent-encoded so its own ?, & and = stay inside the single url
            // parameter value.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog);
            builder.setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.alipay.com"));
                            ContractEditActivity.this.startActivity(browserIntent);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    /**
     * Stops any earlier poller and dismisses any earlier dialog first. As a result, repeated
     * resumes do not stack pollers or dialogs.
     */
    private void checkStatus() {
        if (payUtil != null) {
            payUtil.stopCheck();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = CommonUtils.createLoadingDialog(this, "正在验证……", true);
        mDialog.show();
        payUtil = new OrderPayment();
        // Each poll callback dismisses the dialog before posting to the handler, so UI work such
        // as toasts, setResult and finish happens in handleMessage.
        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {
            @Override
            public void failure() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                handler.sendEmptyMessage(5);
            }

            @Override
            public void checkOrder() {
                OrderPayment.queryOrderStatus("https://api.showhub.example/oAuth/certification/verifyStatus", new OrderPayment.OrderStatusListener() {

                    @Override
                    public void failure() {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onStatus(int count) {
                        // Status 1 is treated as verified and 2 as failed. Any other value leaves
                        // polling running and the dialog shown.
                        if (1 == count) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            Message message = handler.obtainMessage();
                            message.what = 4;
                            handler.sendMessage(message);
                        } else if (2 == count) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
            }
        }, 2000, 0, 20, handler);
    }

    /**
     * Message 4 marks the current user as certified, stops polling and returns 200. Message 5
     * stops polling if it is running and returns 400.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    ToastUtils.showToast(getApplicationContext(), "验证成功!");
                    AppGlobals.currentUser.setIsCert(1);
                    payUtil.stopCheck();
                    setResult(200);
                    finish();
                    break;
                case 5:
                    ToastUtils.showToast(getApplicationContext(), "验证失败，请重试！");
                    if (payUtil != null) {
                        payUtil.stopCheck();
                    }
                    setResult(400);
                    finish();
                    break;
            }
        }
    };

    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        isCheck = true;
    }

    /**
     * Polling starts only when both flags are set, which is the case when returning after doVerify
     * launched the external app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isCheck && isCheckTemp) {
            checkStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payUtil != null) {
            payUtil.stopCheck();
        }
        // Drops any queued 4/5 messages so the handler does not act on an activity that has
        // already been destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
