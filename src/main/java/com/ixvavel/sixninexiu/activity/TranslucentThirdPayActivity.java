package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.alipay.sdk.app.PayTask;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PayResult;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.extension.ExtKt;

import java.util.Map;

import app.core.AppGlobals;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import payment.alipay.DialogUtils;
import payment.alipay.OrderPayment;
import payment.alipay.PayResultChecker;
import payment.alipay.WxPayHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslucentThirdPayActivity extends BaseActivity {

    private String TAG = TranslucentThirdPayActivity.class.getSimpleName();
    /**
     * Created in onCreate only after the request passes its empty check, and before any dispatch.
     * Both polling methods and the Alipay success path use it, and orderId is set only after it
     * exists, so onReVisible never reaches it unset.
     */
    private OrderPayment payUtil; // 充值
    private ProgressDialog mProgress;
    /**
     * Payload for the Alipay SDK. It holds the request's sign field for types 110, 160, 172 and
     * 996, and its transid field for every other type.
     */
    private String param;
    /**
     * One slot shared by every message dialog. checkOrder, checkOrderThird and kuaiFuWXPay each
     * assign a new dialog here, so later callbacks dismiss only the most recent one.
     */
    private Dialog mDialog;
    /**
     * Taken from the request's orderid field with optString, so it is an empty string when absent;
     * onReVisible then does nothing.
     */
    private String orderId;
    /**
     * 微信快付扫码支付
     */

    private WebView pay_webview;

    /**
     * 是否没有回调支付，完成之后，需要调用 checkOrderThird
     */
    private boolean isNoCallBackPay = false;
    /**
     * 是否 总是需要调用 checkOrderThird
     */
    private boolean isAlwaysCheck = false;
    /**
     * 是否 使用了支付宝SDK 支付
     */
    private boolean isUseALiSdkPay = false;
    /**
     * 是否 使用了支付宝SDK 支付 有回调
     */
    private boolean hasALiSdkCallBack = false;

    /**
     * 是否 使用了微信支付 支付
     */

    private boolean isUseWxdkPay = false;

    /**
     * 是否 使用微信SDK 支付 有回调
     */
    private boolean hasWXSdkCallBack = false;

    /**
     * Receives results on the thread that built the activity. Code 200 reports success, 7 ends a
     * checkOrder failure, 23 ends a checkOrderThird failure, and 2 carries the Alipay SDK result
     * map.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {
                    // Sent by checkOrderSuccess once the server confirms the order: cancel the
                    // check dialog, close the screen, then toast success.
                    case 200:
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        finish();
                        AppUtils.showToast("充值成功！");

                        break;
                    // Sent when checkOrder's server query fails or its poller gives up.
                    case 7:
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        finish();
                        AppUtils.showToast("充值失败,请检查网络后重试！");

                        break;
                    // Sent when checkOrderThird fails. Instead of reporting failure, it tells the
                    // user the credit may still arrive within thirty minutes.
                    case 23:
                        ToastUtils3.showToast(AppGlobals.appContext, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!");
                        finish();

                        break;
                    case 2: // 支付宝支付消息返回
                        // Marking the callback as received stops handlelALiSdkNoCallBack from also
                        // finishing the screen when onReVisible runs later.
                        hasALiSdkCallBack = true;
                        closeProgress();
                        //添加支付宝 支付后,不管是否成功，都去检查订单是否已经到账
                        checkOrderThird();
                        Object checkObj = msg.obj;
                        // A null result means no map came back. Show an alert and finish only when
                        // the user taps it.
                        if (null == checkObj) {
                            DialogUtils.showAlertWithListener(
                                    TranslucentThirdPayActivity.this, "提示",
                                    "支付失败，返回消息为空.", R.drawable.infoicon,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            finish();
                                        }
                                    });
                            break;
                        }
                        try {
                            // If obj is not a map PayResult can read, the outer catch shows the
                            // conversion-failure alert instead.
                            PayResult payResult = new PayResult((Map<String, String>) checkObj);
                            try {
                                /**
                                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                 */
                                String resultInfo = payResult.getResultStatus();
                                // 进行签名验证
                                PayResultChecker yaPayResultChecker = new PayResultChecker(payResult.toString());
                                // A return of 1 is treated as a failed signature check and shows
                                // the check_sign_failed alert. Any other value goes on to the
                                // status comparison below.
                                int ret = yaPayResultChecker.verify();
                                if (ret == 1) {
                                    DialogUtils.showAlertWithListener(
                                            TranslucentThirdPayActivity.this, "提示",
                                            getResources().getString(
                                                    R.string.check_sign_failed),
                                            android.R.drawable.ic_dialog_alert,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            });
                                } else {
                                    // 该笔交易是否真实成功
                                    if (TextUtils.equals(resultInfo, "9000")) {
                                        // Only the status string 9000 takes this branch. Every
                                        // other status shows the plain failure alert and finishes
                                        // on tap.
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        // Stops the checkOrderThird polling started above, so
                                        // checkOrder can start its own run on the same payUtil.
                                        payUtil.stopCheck();
                                        checkOrder();
                                    } else {
                                        DialogUtils.showAlertWithListener(
                                                TranslucentThirdPayActivity.this,
                                                "提示", "支付失败.",
                                                R.drawable.infoicon,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                });
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception during verification shows the raw result text in
                                // an alert and closes the screen on tap.
                                e.printStackTrace();
                                DialogUtils.showAlertWithListener(
                                        TranslucentThirdPayActivity.this, "提示",
                                        payResult.toString(),
                                        R.drawable.infoicon,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                finish();
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // 返回结果无法转换为 PayResult
                            DialogUtils.showAlertWithListener(
                                    TranslucentThirdPayActivity.this, "提示",
                                    "支付失败，强转错误",
                                    R.drawable.infoicon,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            finish();
                                        }
                                    });
                        }

                        break;
                    default:
                        break;
                }
                // Reached only when no step above threw; the outer catch covers every case.
                super.handleMessage(msg);
            } catch (Exception e) {
                // Any exception while handling a message is logged and the screen closes, so the
                // translucent activity is not left open.
                Logger.logPrint("e", e.getMessage() + "");
                finish();
            }
        }

    };

    /**
     * Reset in onCreate; onReVisible logs the milliseconds elapsed since then.
     */
    public long tt1 = System.currentTimeMillis();

    public boolean notAllowLoad = false;


    @Override
    public void setContentView() {
        setContentView(R.layout.translucent_pay_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tt1 = System.currentTimeMillis();
        Intent intent = getIntent();
        // The whole request arrives as one JSON string under the gamePayRequest extra. A missing
        // or empty value toasts and finishes before payUtil is created.
        String params = intent.getStringExtra("gamePayRequest");
        if (TextUtils.isEmpty(params)) {
            showErrMsgAndFinish("支付参数错误!");
            return;
        }
        // Must exist before dispatch, because every payment route can end in a polling call that
        // uses it.
        payUtil = new OrderPayment();
        chargeByThirdPayParams(params);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgress();
        // The WebView is built in code by initKuaiFuPay, so it is stopped and destroyed here and
        // the field cleared.
        if (pay_webview != null) {
            pay_webview.stopLoading();
            pay_webview.destroy();
            pay_webview = null;
        }
        if (mHandler != null) {
            // Dropping pending messages and nulling mHandler makes the SDK thread and the polling
            // listeners in this class skip their sends, since each checks mHandler for null first.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onReVisible() {
        super.onReVisible();
        long endTime = System.currentTimeMillis();
        Logger.logPrint(TAG, " onResume =" + (endTime - tt1));
        // Without an order id, for example after a bad request, or without a signed-in user, there
        // is nothing to check.
        if (TextUtils.isEmpty(orderId) || AppGlobals.currentUser == null) {
            return;
        }

        if (isNoCallBackPay) {
            //没有当前回调信息:需要调用一次checkOrderThird接口
            isNoCallBackPay = false;
            checkOrderThird();
            Logger.logPrint(TAG, " 开启轮循环");
        } else {
            // Not cleared here, so types 600 and 601 start polling on every return to the screen.
            if (isAlwaysCheck) {
                if (payUtil != null) {
                    // Zeroes payUtil.checkCount before restarting, so a count left from an earlier
                    // run does not carry over.
                    payUtil.checkCount = 0;
                }
                checkOrderThird();
                Logger.logPrint(TAG, " 开启轮循环");
            } else {
                // 处理支付完SDK - 没有回调的情况
                if (!handlelALiSdkNoCallBack()) {
                    handlelWxSdkNoCallBack();
                }
            }
        }
    }

    private void showErrMsgAndFinish(String errmsg) {
        AppUtils.showToast(errmsg);
        finish();
    }

    private void chargeByThirdPayParams(final String payParams) {
        if (isFinishing()) {
            return;
        }
        // A malformed request falls to the JSONException catch, which closes the screen without a
        // toast.
        try {
            JSONObject json = new JSONObject(payParams);
            orderId = json.optString("orderid");
            // optInt yields the -1 fallback when type is missing or not numeric, and that value is
            // rejected. A numeric string such as "110" is converted and accepted.
            int type = json.optInt("type", -1);
            if (type == -1) {
                showErrMsgAndFinish("支付参数错误！type = " + type);
                return;
            }
            // 这些支付类型可能不会走支付回调方法
            if (type == 155 || type == 153 || type == 179 || type == 178 || type == 146) {
                isNoCallBackPay = true;
            }
            // 这两个支付类型总是需要轮询检查订单
            if (type == 600 || type == 601) {
                isAlwaysCheck = true;
            }
            // 所需参数存储在 sign 或者是transid 中，所以在此判断一下再赋值
            if (type == 110 || type == 160 || type == 172 || type == 996) {
                param = json.optString("sign"); // 支付 宝支付所需参数
            } else {
                param = json.optString("transid");
            }

            // 110, 160, 172 and 996 go to the Alipay SDK. 126, 181 and 997 go to the WeChat SDK
            // with the nested params object. 146, 153, 155, 159, 171, 178, 179, 600 and 601 load
            // their url in the WebView. Any other type starts nothing.
            switch (type) {

                case 110:

                    aliPayTask();

                    break;
                case 160:
                case 172:

                    aliPayTask();

                    break;
                case 146:
                case 153:
                case 155:
                    kuaiFuWXPay(json.optString("url"));
                    break;
                case 126:
                case 181:
                case 997:

                    JSONObject object = json.optJSONObject("params");
                    doPayWeixinTask(object);

                    break;


                case 159:
                case 171:
                    kuaiFuWXPay(json.optString("url"));
                    break;
                case 178:
                case 179:
                case 600:
                case 601:
                kuaiFuWXPay(json.optString("url"));
                break;
                case 996:
                    aliPayTask();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Polls the server for orderId after an SDK reports success. It passes 5000, 1000 and 20 to
     * startPeriodicCheck, against 1000, 1000 and 5 in checkOrderThird. A confirmed order goes
     * through checkOrderSuccess; a query failure or poller failure dismisses the dialog and sends
     * 7.
     */
    private void checkOrder() {

        mDialog = AppUtils.createMessageDialog(this, "正在检查支付结果…", true);
        mDialog.show();
        // The request's checkOrder runs on each poll. Its failure() is the poller's own failure
        // path, separate from the server listener's failure().
        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {

            @Override
            public void checkOrder() {
                OrderPayment.checkPayResult(orderId,
                        AppGlobals.currentUser, new OrderPayment.PaymentCheckListener() {
                            @Override
                            public void failure() {
                                if (mDialog != null
                                        && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(7);
                                }
                            }

                            @Override
                            public void success(int firstchargeType, int aginNumber) {
                                if (mDialog != null
                                        && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                checkOrderSuccess();
                            }
                        });
            }

            @Override
            public void failure() {
                if (mDialog != null
                        && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(7);
                }
            }
        }, 5000, 1000, 20, mHandler);

    }

    /**
     * Posts 200, which closes the dialog and screen and toasts success, then stops polling. After
     * onDestroy has nulled the handler, neither step runs.
     */
    private void checkOrderSuccess() {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = 200;
            mHandler.sendMessage(message);
            payUtil.stopCheck();
        }

    }


    /**
     * 第三方充值订单 通过轮询接口检查充值结果
     */
    private void checkOrderThird() {
        // Unlike checkOrder, every failure here sends 23, which tells the user the credit may
        // still arrive, rather than 7.
        mDialog = AppUtils.createMessageDialog(this, "正在查询充值状态……", false);
        // Lets the user dismiss the query dialog with the back key.
        mDialog.setCancelable(true);
        mDialog.show();

        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {

            @Override
            public void checkOrder() {
                OrderPayment.checkPayResult(orderId,
                        AppGlobals.currentUser, new OrderPayment.PaymentCheckListener() {
                            @Override
                            public void failure() {
                                // Dismisses only while the activity is not finishing, so the
                                // dialog is not closed during teardown.
                                if (mDialog != null && mDialog.isShowing()) {
                                    if (TranslucentThirdPayActivity.this != null && !TranslucentThirdPayActivity.this.isFinishing()) {
                                        mDialog.dismiss();
                                    }
                                }
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(23);
                                }
                            }

                            @Override
                            public void success(int firstchargeType, int gainNumber) {
                                if (mDialog != null && mDialog.isShowing()) {
                                    if (TranslucentThirdPayActivity.this != null && !TranslucentThirdPayActivity.this.isFinishing()) {
                                        mDialog.dismiss();
                                    }
                                }
                                checkOrderSuccess();
                            }
                        });
            }

            @Override
            public void failure() {
                if (mDialog != null && mDialog.isShowing()) {
                    if (TranslucentThirdPayActivity.this != null && !TranslucentThirdPayActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(23);
                }
            }
        }, 1000, 1000, 5, mHandler);
    }


    /**
     * Any exception from dismiss is caught and printed. Nulling the field makes a second call do
     * nothing.
     */
    private void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付宝支付
     */
    private void aliPayTask() {
        // The Alipay flow runs on its own thread. The handler is the only way its result reaches
        // the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Set before payV2 starts, so onReVisible's handlelALiSdkNoCallBack can tell the
                // SDK was launched even if no result message has arrived yet.
                isUseALiSdkPay = true;
                PayTask alipay = new PayTask(TranslucentThirdPayActivity.this);
                // payV2 blocks this worker thread until the Alipay flow ends, then returns the
                // result map that message 2 carries to the handler.
                Map<String, String> result = alipay.payV2(param, true);//true表示展示等待页
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                // If the activity was destroyed in the meantime, mHandler is null and the result
                // is dropped.
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each callback sets hasWXSdkCallBack, so handlelWxSdkNoCallBack will not also finish the
     * screen. Success marks the app as charged and starts checkOrder; error and cancel close the
     * screen and toast.
     */
    private WxPayHelper.WxPayCallback mWXPayCallBack = new WxPayHelper.WxPayCallback() {

        @Override
        public void onSuccess() {
            hasWXSdkCallBack = true;
            //微信支付成功的回调
            ZalvoTiaApplication.setCharged(true);
            checkOrder();
        }

        @Override
        public void onError(int error_code) {
            hasWXSdkCallBack = true;
            //微信支付错误的回调
            if (!TranslucentThirdPayActivity.this.isFinishing()) {
                TranslucentThirdPayActivity.this.finish();
            }
            // Codes 1, 2 and 3 each map to a toast. Any other code closes the screen without a
            // message.
            switch (error_code) {
                case 1:
                    ToastUtils2.showLong("未安装微信或微信版本过低");
                    break;
                case 2:
                    ToastUtils2.showLong("参数错误");
                    break;
                case 3:
                    ToastUtils2.showLong("支付失败");
                    break;
            }
        }

        @Override
        public void onCancel() {
            hasWXSdkCallBack = true;
            //微信支付取消的回调
            if (!TranslucentThirdPayActivity.this.isFinishing()) {
                TranslucentThirdPayActivity.this.finish();
            }
            ToastUtils2.showLong("支付取消");
        }
    };


    /**
     * 微信支付
     */
    private void doPayWeixinTask(JSONObject object) {
        String appid = object.optString("appid");
        if (TextUtils.isEmpty(appid)) {
            // A missing appid goes through the same error path as code 2, which finishes the
            // screen with the parameter-error toast.
            mWXPayCallBack.onError(2);
            return;
        }
        WxPayHelper.registerApp(this, appid);
        // The SDK is called only when an active network reports connected. isUseWxdkPay is set
        // only in that case, so the no-callback check ignores the offline branch.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isUseWxdkPay = true;
            WxPayHelper.getInstance().pay(object, mWXPayCallBack);
        } else {
            // Offline, the screen stays open behind a dialog offering the system wireless
            // settings. Neither button finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("网络状态");
            builder.setMessage("没有可用网络,是否进入设置面板");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtils2.showLong("联网失败");
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 处理支付完微信SDK - 没有回调的情况 - 关闭页面
     */

    private void handlelWxSdkNoCallBack() {
        // Finishes the screen when the WeChat SDK was started but no callback had arrived by the
        // time the screen was shown again. Clearing isUseWxdkPay makes this act only once.
        Logger.logPrint(TAG, "handlelWxSdkNoCallBack = " + isUseWxdkPay + "hasWXSdkCallBack = " + hasWXSdkCallBack);
        if (isUseWxdkPay && !hasWXSdkCallBack) {
            isUseWxdkPay = false;
            if (!TranslucentThirdPayActivity.this.isFinishing()) {
                TranslucentThirdPayActivity.this.finish();
            }
        }
    }

    /**
     * 处理支付完支付宝SDK - 没有回调的情况 - 关闭页面
     */
    private boolean handlelALiSdkNoCallBack() {
        // Returns true when it acted, so onReVisible skips the WeChat check. Clearing
        // isUseALiSdkPay makes it act only once.
        Logger.logPrint(TAG, "handlelALiSdkNoCallBack = " + isUseALiSdkPay + "hasALiSdkCallBack = " + hasALiSdkCallBack);
        if (isUseALiSdkPay && !hasALiSdkCallBack) {
            isUseALiSdkPay = false;
            if (!TranslucentThirdPayActivity.this.isFinishing()) {
                TranslucentThirdPayActivity.this.finish();
            }
            return true;
        }
        return false;
    }

    private void kuaiFuWXPay(final String payinfo) {
        // The WebView is created on the first call and reused by later calls.
        if (pay_webview == null) {
            initKuaiFuPay();
        }
        {
            // onPageFinished dismisses this dialog, and shouldOverrideUrlLoading cancels it when
            // it hands a payment link to an app.
            mDialog = AppUtils.createMessageDialog(this, "正在充值……", true);
            mDialog.show();
            /**
             * 被拦截的地址不加载，延时关闭页面
             */
            if (!ExtKt.isUrlBlocked(payinfo)) {
                pay_webview.loadUrl(payinfo);
            } else {
                // The screen closes 3000 ms after a blocked URL. It checks isFinishing and
                // isDestroyed because the activity may already be gone by then.
                pay_webview.postDelayed(() -> {
                    if (!isFinishing()&&!isDestroyed()) {
                        finish();
                    }
                }, 3000);
            }
        }
    }

    public boolean checkAliPayInstalled() {
        // Builds a VIEW intent for the alipays scheme and asks the package manager to resolve it.
        // A null component means no installed app handles the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");

        Intent intent = new Intent("android.intent.action.VIEW", uri);

        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());

        return componentName != null;
    }

    public boolean checkWxInstalled() {

        // Uses the same resolution check for the weixin scheme. shouldOverrideUrlLoading calls it
        // for both weixin prefixes.
        Uri uri = Uri.parse("weixin://wap/pay?");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());

        return componentName != null;

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initKuaiFuPay() {

        // The WebView is not added to any layout here and stays GONE. It only runs the payment
        // page until that page navigates to an app scheme.
        pay_webview = new WebView(this);
        pay_webview.setVisibility(View.GONE);
        WebSettings webSettings = pay_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // Each load fetches the payment page afresh instead of reading it from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持 HTML5 DOM Storage
        webSettings.setDomStorageEnabled(true);
        //支持地址定位
        webSettings.setGeolocationEnabled(true);
        pay_webview.setWebChromeClient(new WebChromeClient() {
        });

        pay_webview.setWebViewClient(new CustomWebClient(this, false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the "正在充值" dialog once the page has loaded, unless the activity is
                // finishing.
                if (!TranslucentThirdPayActivity.this.isFinishing()) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.logPrint(TAG, "onReceivedError = " + error.getDescription());
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error on the payment page closes the whole screen.
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logPrint(TAG, "initKuaiFuPay  url  = " + url);
                // Intercepts four app-scheme prefixes: alipays startApp and startapp in both
                // spellings, WeChat wap pay, and WeChat dl business. Every other URL goes to
                // CustomWebClient.
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipays://platformapi/startApp?")
                        || url.startsWith("weixin://dl/business/?")
                        || url.startsWith("alipays://platformapi/startapp?")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    // 支付宝
                    if (url.startsWith("alipays://platformapi/startApp?")
                            || url.startsWith("alipays://platformapi/startapp?")) {
                        // When no app handles the scheme, both polling flags are cleared, so a
                        // later onReVisible does not poll for a payment that never started.
                        boolean hasFound = checkAliPayInstalled();
                        if (!hasFound) {
                            isNoCallBackPay = false;
                            isAlwaysCheck = false;
                            ToastUtils3.showToast(AppGlobals.appContext, "支付失败!支付宝未安装!");
                            finish();
                            return true;
                        }
                    } else if (url.startsWith("weixin://wap/pay?")
                            || url.startsWith("weixin://dl/business/?")) {
                        if (!checkWxInstalled()) {
                            isNoCallBackPay = false;
                            isAlwaysCheck = false;
                            ToastUtils3.showToast(AppGlobals.appContext, "支付失败!微信未安装!");
                            finish();
                            return true;
                        }
                    }
                    // Opens the payment link in the external app. Returning true keeps the WebView
                    // from trying to load the custom scheme itself.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;

                }
                return super.shouldOverrideUrlLoading(view, url);

            }
        });

    }

    /**
     * Returns true when url contains the lowercase "platformapi/startapp". On API levels above 23,
     * it also returns true when "platformapi" and "startapp" both appear anywhere in it. For
     * example, "x/platformapi/y?startapp" matches only above 23.
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
            return true;
        } else {
            return false;
        }
    }


}
