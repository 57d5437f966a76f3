/*
 * Runs one payment from a translucent screen. onCreate validates the intent extras and asks the
 * server for an order. The order listener stores the returned order id, channel type and payment
 * payload, and initiationOfPayments then sends the payment to one of three paths: the Alipay SDK
 * on a worker thread, a hidden WebView that hands wallet-scheme URLs to external apps, or the
 * WeChat helper. Results come back through mHandler, through explicit callbacks, through
 * onActivityResult for request 201, or through onResume polling when isNoCallBackPay or
 * isAlwaysCheck is set. A confirmed order posts a message whose what is formType, so the caller's
 * form type picks which success event is broadcast before the activity finishes.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PayErrorData;
import com.ixvavel.sixninexiu.bean.PayResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.extension.ExtKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.event.EventManager;
import app.data.Analytics;
import app.util.PartyDialogState;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ToastUtils3;
import app.util.Logger;
import payment.alipay.PayResultChecker;
import payment.alipay.OrderPayment;
import payment.alipay.WxPayHelper;
import payment.alipay.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslucentPayActivity extends BaseActivity {

    private static final String TAG = TranslucentPayActivity.class.getSimpleName();
    /**
     * Alipay SDK order string passed to payV2. getOrderdate fills it from the "sign" field for the
     * SDK channel types and from "transid" for every other type.
     */
    private String param;
    /**
     * Hidden WebView created lazily by kuaiFuWXPay; it stays null until a URL-based channel is
     * used.
     */
    private WebView pay_webview;
    /**
     * Created in onCreate only after the extras pass validation. It runs the periodic order checks
     * and is stopped in checkOrderSuccess.
     */
    private OrderPayment payUtil;
    /**
     * Single shared progress dialog reused for order creation, polling and page loading. Each new
     * step replaces the reference, so every dismiss site null-checks it and tests isShowing first.
     */
    private Dialog mDialog;
    private ProgressDialog mProgress;
    /**
     * Server order id from the create-order response. It stays unset until that succeeds, which
     * keeps onResume from polling before an order exists.
     */
    private String orderId;
    /**
     * 支付方式
     */
    private int payType;

    /**
     * Set in onCreate for requested types 159, 171 and 172. These flows get their result checked
     * once by onResume, which clears the flag, instead of by onActivityResult.
     */
    private boolean isNoCallBackPay = false;
    private int rid;
    /**
     * Set for server types 600 and 601. Every onResume then restarts the short poll with
     * checkCount reset, and onActivityResult skips its own check.
     */
    private boolean isAlwaysCheck = false;
    /**
     * Caller's order reference from the "app_order_id" extra, forwarded unchanged to createOrder.
     */
    private String appOrderId = "";
    /**
     * Caller-supplied value from the "formType" extra. checkOrderSuccess uses it as the handler
     * message code, so a success only has an effect here if it matches a handler case or is 11004,
     * which notifyUserInfo handles.
     */
    private int formType;
    /**
     * Sent in the autumn purchase event bundle only when non-empty.
     */
    private String otherIdentity;
    /**
     * 用于商品支付的类型
     */
    private String subType;

    /**
     * 支付弹框是否显示
     */
    private int payDialogShow = 0;
    public boolean notAllowLoad = false;
    private String payinfo;
    /**
     * The "params" object from the order response, handed as-is to the WeChat helper;
     * doPayWeixinTask reads its "appid".
     */
    private JSONObject wxJsonObj;
    /**
     * referer is only read from the response when the server type is 179, and is then sent as the
     * Referer header when loading the pay URL.
     */
    private String gamePayParams, referer;
    /**
     * -1 means not yet known. After order creation it holds the server's "type", or the requested
     * payType when the response has none.
     */
    private int realChargeType = -1;//服务器返回的支付方式

    /**
     * Amount string from the "count" extra. It must be non-empty or onCreate aborts, and it is
     * also passed to the recharge dialog manager's reports.
     */
    private String chargeCount;

    /**
     * Main-thread dispatcher for every payment outcome. Message 2 carries the Alipay SDK result
     * map, 7 and 23 come from failed polls, and the remaining cases are the formType values posted
     * by checkOrderSuccess. An exception in any case is caught at the end, logged, and finishes
     * the activity, so a bad message does not leave the translucent screen open.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case 2:
                        Logger.logDebugTagged("zhifubao : ", "支付宝结果处理");
                        closeProgress();
                        // Marks the payment UI as shown, so from now on a tap on the background
                        // closes the activity.
                        payDialogShow = 1;
                        if (msg.obj == null) {
                            DialogUtils.showAlertWithListener(TranslucentPayActivity.this, "提示",
                                    "支付失败，返回消息为空.", R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                            break;
                        }

                        try {
                            // The unchecked cast fails if obj is not a string map; the outer catch
                            // reports that as a cast failure and finishes on click.
                            PayResult result = new PayResult((Map<String, String>) msg.obj);
                            try {
                                String resultStatus = result.getResultStatus();
                                // 同步返回需要验证的信息
                                PayResultChecker rc = new PayResultChecker(result.toString());
                                // A return of 1 means the signature check failed. Any other value
                                // falls through to the status test, where only status "9000"
                                // starts order polling and every other status shows a failure
                                // dialog that finishes on click.
                                int ret = rc.verify();
                                if (ret == 1) {
                                    DialogUtils.showAlertWithListener(TranslucentPayActivity.this, "提示",
                                            getResources().getString(R.string.check_sign_failed),
                                            android.R.drawable.ic_dialog_alert, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            });
                                } else {
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        checkOrder();
                                    } else {
                                        DialogUtils.showAlertWithListener(TranslucentPayActivity.this, "提示", "支付失败.",
                                                R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtils.showAlertWithListener(TranslucentPayActivity.this, "提示", result.toString(),
                                        R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                            }
                        } catch (Exception e2) {
                            DialogUtils.showAlertWithListener(TranslucentPayActivity.this, "提示", "支付失败，强转错误",
                                    R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                        }
                        break;
                    // Sent by both failure paths of checkOrder; the dialog is cancelled and the
                    // activity finishes with a network-failure toast.
                    case 7:
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        finish();

                        ToastUtils3.showToast(TranslucentPayActivity.this, "充值失败,请检查网络后重试！");
                        break;
                    // Sent by both failure paths of checkOrderThird. Unlike 7, the toast tells the
                    // user the charge may still arrive later, then the activity finishes.
                    case 23:
                        ToastUtils3.showToast(TranslucentPayActivity.this, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!");
                        finish();
                        break;
                    // arg2 carries the gain count from checkOrderSuccess, and rechargeType echoes
                    // the form type, so listeners of the shared event can tell 10002 from 10005.
                    // Only 10002 also reports the pack-bag stat.
                    case 10002://礼包充值
                    case 10005:
                        Logger.logVerbose("一元礼包支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putInt("number", msg.arg2);
                        bundle.putInt("rechargeType", msg.what);
                        EventManager.getInstance().sendActionWithType("navice_pay_succeed", 0, bundle);
                        if (msg.what == 10002) {
                            PartyDialogState.INSTANCE.reportPackBagStat(4);
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 10001:// 真爱粉充值成功
                        Logger.logVerbose("真爱粉支付成功");
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.cancel();
                        }

                        ToastUtils3.showToast(TranslucentPayActivity.this, "支付成功!请稍后查看开通状态!");
                        EventManager.getInstance().sendAction("act_love_fans_pay_success");

                        Bundle trueLoveBundle = new Bundle();
                        trueLoveBundle.putBoolean("isTrueLovePaySuccess", true);
                        EventManager.getInstance().sendActionWithBundle("action_attention_success", trueLoveBundle);

                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 10003:
                        Analytics.onEvent("999162");
                        EventManager.getInstance().sendAction("refresh_user_info");
                        EventManager.getInstance().sendAction("action_on_ar_pay_succes");
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 10004:
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 11005:
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        Logger.logPrint(TAG, "WEB_ORDER");
                        EventManager.getInstance().sendAction("action_web_pay_success");
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 11001: // 金秋充值
                        Logger.logDebugTagged("zhifubao : ", "金秋 msg");
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.cancel();
                        }

                        Bundle newAutumnBundle = new Bundle();
                        if (!TextUtils.isEmpty(otherIdentity)) {
                            Logger.logDebugTagged("PayActivity : ", "充值成功 -> " + otherIdentity);
                            newAutumnBundle.putString("otherIdentity", otherIdentity);
                        }
                        EventManager.getInstance().sendActionWithBundle("action_new_autumn_buy_success", newAutumnBundle);

                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 11002: // 礼物解锁
                        Logger.logDebugTagged("zhifubao : ", "礼物解锁");
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    // Only a user whose first-recharge status is 1 is moved to 2 and notified, so
                    // a repeated success for the same user does not repeat the toast or the event.
                    case 10006:
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFirstrechargev1() != null && AppGlobals.currentUser.getFirstrechargev1().getStatus() == 1) {
                            AppGlobals.currentUser.getFirstrechargev1().setStatus(2);
                            ToastUtils3.show("充值成功");
                            EventManager.getInstance().sendAction("com.ixvavel.sixninexiu.FIRST_RECHARGE_SUCCESS");
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                        break;

                }
                super.handleMessage(msg);
            } catch (Exception e) {
                Logger.logPrint("e", "" + e.getMessage());
                finish();
            }
        }
    };

    /**
     * 检查订单结果
     */
    private void checkOrder() {
        // Polls the server for the order after a payment app reports back. It shows a cancelable
        // progress dialog, then has payUtil call the checkOrder below with the arguments 5000,
        // 1000, 20 and mHandler. A success goes to checkOrderSuccess; both the per-request failure
        // and the poller's own failure dismiss the dialog and post message 7.
        Logger.logDebugTagged("zhifubao : ", "checkOrder");
        mDialog = AppUtils.createMessageDialog(this, "正在充值……", true);
        mDialog.show();
        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {
            @Override
            public void checkOrder() {
                OrderPayment.checkPayResult(orderId, AppGlobals.currentUser, new OrderPayment.PaymentCheckListener() {
                    @Override
                    public void failure() {
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (null != mHandler) {
                            mHandler.sendEmptyMessage(7);
                        }
                    }

                    @Override
                    public void success(int firstchargeType, int aginNumber) {
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        checkOrderSuccess(firstchargeType, aginNumber, "from checkOrder");
                    }
                });
            }

            @Override
            public void failure() {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (null != mHandler) {
                    mHandler.sendEmptyMessage(7);
                }
            }
        }, 5000, 1000, 20, mHandler);
    }

    /**
     * 检查订单结果成功处理
     */
    private void checkOrderSuccess(int firstchargeType, int aginNumber, String mm) {
        // Turns a confirmed order into a handler message whose what is formType, with the
        // first-charge type in arg1 and the gain count in arg2. For example, formType 10001 with
        // gain 60 runs the fan-purchase branch. Polling is stopped only while the handler still
        // exists, that is before onDestroy cleared it, and the user's balances are refreshed in
        // every case.
        Logger.logDebugTagged("zhifubao : ", "checkOrderSuccess : " + mm);
        if (null != mHandler) {
            Message msg = mHandler.obtainMessage();
            msg.what = formType;
            msg.arg1 = firstchargeType;
            msg.arg2 = aginNumber;
            mHandler.sendMessage(msg);
            payUtil.stopCheck();
        }
        notifyUserInfo();
    }

    /**
     * 检查订单结果
     */
    private void checkOrderThird() {
        // Same poll as checkOrder but with a non-cancelable dialog and the arguments 1000, 1000
        // and 5. Failure posts message 23 instead of 7. It serves the flows resumed from an
        // external app, where onResume is the signal that the user came back.
        Logger.logDebugTagged("zhifubao : ", "checkOrderThird");
        mDialog = AppUtils.createMessageDialog(this, "正在查询充值状态……", false);
        mDialog.show();
        payUtil.startPeriodicCheck(new OrderPayment.OrderRequest() {
            @Override
            public void checkOrder() {
                OrderPayment.checkPayResult(orderId, AppGlobals.currentUser, new OrderPayment.PaymentCheckListener() {
                    @Override
                    public void failure() {
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (null != mHandler) {
                            mHandler.sendEmptyMessage(23);
                        }
                    }

                    @Override
                    public void success(int firstchargeType, int gainNumber) {
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        checkOrderSuccess(firstchargeType, gainNumber, "from checkOrderThird");
                    }
                });
            }

            @Override
            public void failure() {
                if (null != mDialog && mDialog.isShowing()) {
                    if (TranslucentPayActivity.this != null && !TranslucentPayActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
                if (null != mHandler) {
                    mHandler.sendEmptyMessage(23);
                }
            }
        }, 1000, 1000, 5, mHandler);
    }

    /**
     * Dismisses and drops the progress dialog if one is held. Any exception from dismiss is
     * caught, so it can run from both onDestroy and the Alipay result branch.
     */
    public void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 微信支付
    private WxPayHelper.WxPayCallback mWXPayCallBack = new WxPayHelper.WxPayCallback() {
        // WeChat result callback handed to WxPayHelper. A success marks the application as charged
        // and starts order polling; the first attempt shows the recharge dialog, while a retry
        // from the error dialog (isPayAgain) only reports the award status. Cancel and error both
        // go through showCancel, whose cancel path finally runs the matching finish-and-toast
        // helper.
        @Override
        public void onSuccess() {
            ZalvoTiaApplication.setCharged(true);

            checkOrder();
            if (isPayAgain)
                PayRechargeDialogManager.INSTANCE.reportAwardStatus(orderId, true, CommonUtils.currentDateTime());
            else
                PayRechargeDialogManager.INSTANCE.showPayRechargeDialog(orderId, chargeCount, payType + "", CommonUtils.currentDateTime(), true, TranslucentPayActivity.this);
        }

        @Override
        public void onCancel() {
            showCancel(() -> finishWithCancelToast());
        }

        @Override
        public void onError(int error_code) {
            showCancel(() -> finishWithErrorToast(error_code));
        }

        // Returns Object so it fits the Function0 lambda passed to showCancel. Error code 2 is
        // also produced locally by doPayWeixinTask for a missing appid, and codes outside 1 to 3
        // finish without a toast.
        private Object finishWithErrorToast(int error_code) {
            if (!isFinishing()) {
                finish();
            }
            switch (error_code) {
                case 1:
                    ToastUtils3.showToast(TranslucentPayActivity.this, "未安装微信或微信版本过低");
                    break;
                case 2:
                    ToastUtils3.showToast(TranslucentPayActivity.this, "参数错误");
                    break;
                case 3:
                    ToastUtils3.showToast(TranslucentPayActivity.this, "支付失败");
                    break;
            }
            return null;
        }

        private Object finishWithCancelToast() {
            if (!isFinishing()) {
                finish();
            }
            ToastUtils3.showToast(TranslucentPayActivity.this, "支付取消");
            return null;
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.translucent_pay_layout);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter _intentFilter) {
        super.setBroadcastFilter(_intentFilter);
        // Lets other screens close this activity by sending this action; onReceive below finishes
        // when it arrives.
        _intentFilter.addAction("action_colose_tranclucent_pay_activity");
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        super.onReceive(action, flag, bundle);
        switch (action) {
            case "action_colose_tranclucent_pay_activity":
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 快付
     */
    private void kuaiFuWXPay(String payinfo, int realChargeType) {
        // Loads the server's pay URL into the hidden WebView, creating the WebView on first use;
        // its client then hands wallet-scheme redirects to external apps. Only type 179 sends the
        // server-provided Referer, and only when it is non-null, while 153 sends a fixed one and
        // all other types load without extra headers. In every branch, a URL that
        // ExtKt.isUrlBlocked rejects is not loaded, and the activity finishes 3000 ms later unless
        // it is already finishing or destroyed.
        if (pay_webview == null) {
            initKuaiFuPay();
        }

        if (realChargeType == 179) {
            Map<String, String> headerData = new HashMap<>();
            if (referer != null)
                headerData.put("Referer", referer);

            if (ExtKt.isUrlBlocked(payinfo)) {
                pay_webview.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) finish();
                }, 3000);
            } else pay_webview.loadUrl(payinfo, headerData);
        } else if (realChargeType == 153) {
            Map<String, String> headerData = new HashMap<>();
            headerData.put("Referer", "https://v.xiaodutv.com");
            if (ExtKt.isUrlBlocked(payinfo)) {
                pay_webview.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) finish();
                }, 3000);
            } else pay_webview.loadUrl(payinfo, headerData);
        } else if (realChargeType == 146) {
            if (ExtKt.isUrlBlocked(payinfo)) {
                pay_webview.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) finish();
                }, 3000);
            } else pay_webview.loadUrl(payinfo);
        } else {
            if (ExtKt.isUrlBlocked(payinfo)) {
                pay_webview.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) finish();
                }, 3000);
            } else pay_webview.loadUrl(payinfo);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * 快付初始化
     */
    public void initKuaiFuPay() {
        // Builds the hidden WebView used for URL-based channels, with JavaScript and DOM storage
        // on and caching off. Its client dismisses the progress dialog when a page finishes and
        // finishes the activity on any SSL error.
        pay_webview = new WebView(this);
        pay_webview.setVisibility(View.GONE);
        WebSettings webSettings = pay_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        pay_webview.setWebChromeClient(new WebChromeClient());
        pay_webview.setWebViewClient(new CustomWebClient(this, false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //已经加载完成
                if (!isFinishing() && null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercepts the four wallet schemes, covering both the "startApp" and "startapp"
                // spellings for Alipay; any other URL gets CustomWebClient's default handling.
                Logger.logVerbose("initKuaiFuPay  url  = " + url);
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipays://platformapi/startApp?")
                        || url.startsWith("weixin://dl/business/?")
                        || url.startsWith("alipays://platformapi/startapp?")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    if ((url.startsWith("alipays://platformapi/startApp?") || url.startsWith("alipays://platformapi/startapp?"))) {
                        // When the target app can't be resolved, both polling flags are cleared
                        // before finish, so neither onResume nor onActivityResult starts an order
                        // check for a payment that never began.
                        if (!checkAliPayInstalled()) {
                            isNoCallBackPay = false;
                            isAlwaysCheck = false;
                            ToastUtils3.show(TranslucentPayActivity.this, "支付失败!支付宝未安装!");
                            finish();
                            return true;
                        }
                    }
                    if ((url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business/?"))) {
                        if (!checkWxInstalled()) {
                            isNoCallBackPay = false;
                            isAlwaysCheck = false;
                            ToastUtils3.show(TranslucentPayActivity.this, "支付失败!微信未安装!");
                            finish();
                            return true;
                        }
                    }

                    // Opens the wallet app with request code 201; onActivityResult uses that code
                    // to start polling when the app returns.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivityForResult(intent, 201);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * 检查是否安装支付宝
     */
    public boolean checkAliPayInstalled() {
        // Resolves a VIEW intent for the scheme through the package manager; true means some
        // activity claims the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    /**
     * 检查是否安装微信
     */
    public boolean checkWxInstalled() {
        Uri uri = Uri.parse("weixin://wap/pay?");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = webIntent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    /**
     * Only returns from the wallet launch (code 201) trigger checkOrder, and only for flows not
     * already polled from onResume. An exception while starting the check is printed and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && !isNoCallBackPay && !isAlwaysCheck) {
            try {
                checkOrder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the payment request from intent extras and aborts with a toast when type is 0, rid is
     * -1 or count is empty; in that case payUtil stays null for this instance. Otherwise it flags
     * the no-callback types and requests the order right away. The background tap only closes the
     * screen once payDialogShow has been set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = getIntent().getIntExtra("type", 0);
        this.chargeCount = getIntent().getStringExtra("count");
        this.rid = getIntent().getIntExtra("rid", -1);
        this.subType = getIntent().getStringExtra("subtype");
        formType = getIntent().getIntExtra("formType", 0);
        appOrderId = getIntent().getStringExtra("app_order_id");
        otherIdentity = getIntent().getStringExtra("otherIdentity");
        if (payType == 0 || rid == -1 || TextUtils.isEmpty(chargeCount)) {
            ToastUtils3.show(this, "参数错误!");
            finish();
            return;
        }
        Logger.logPrint(TAG, "fomeType:" + formType);
        Logger.logPrint(TAG, "subType:" + subType);
        payUtil = new OrderPayment();
        if (payType == 159 || payType == 171 || payType == 172) {
            isNoCallBackPay = true;
        }
        getOrderdate(chargeCount, payType);

        if (findViewById(R.id.pay_bg) != null)
            findViewById(R.id.pay_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payDialogShow != 0 && !isFinishing()) {
                        finish();
                    }
                }
            });

    }

    /**
     * 按服务器返回的支付方式发起支付
     */
    private void initiationOfPayments() {
        // Dispatches on the server's type. Alipay SDK types use param, URL types use payinfo in
        // the WebView, 600 and 601 also enable resume polling, and WeChat types use wxJsonObj. A
        // type matching no case starts nothing, and the screen stays open until another event
        // finishes it. retryOrderPayment also calls this again with the same stored order data.
        switch (realChargeType) {
            case 110:
            case 160:
            case 172:
            case 996:
                aliPayTask();
                break;
            case 146:
            case 153:
            case 155:
            case 159:
            case 171:
            case 178:
            case 179:
                kuaiFuWXPay(payinfo, realChargeType);
                break;
            case 600:
            case 601:
                isAlwaysCheck = true;
                kuaiFuWXPay(payinfo, realChargeType);
                break;
            case 126:
            case 181:
                doPayWeixinTask(wxJsonObj);
                break;
            case 997:
                doPayWeixinTask(wxJsonObj);
                break;
        }
    }

    /**
     * Runs payV2 on a new thread, off the main thread, and posts the result map to mHandler as
     * message 2. The null check skips delivery once onDestroy has cleared the handler.
     */
    private void aliPayTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TranslucentPayActivity.this);
                //调用支付接口
                Map<String, String> result = alipay.payV2(param, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                if (null != mHandler) {
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 启动开线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResume() {
        // For no-callback types, the first resume after an order id exists clears the flag and
        // starts the short poll once. For 600 and 601, every resume restarts that poll with
        // checkCount reset to 0, so each return from the wallet rechecks the order. The first
        // branch waits for orderId, which only the order callback sets.
        Logger.logDebugTagged("zhifubao : ", "onResume");
        Logger.logVerbose(" 开启轮循环11" + orderId + "," + AppGlobals.currentUser + "," + isNoCallBackPay);
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isNoCallBackPay) {
            isNoCallBackPay = false;
            checkOrderThird();
            Logger.logVerbose(" 开启轮循环");
        } else if (isAlwaysCheck) {
            if (payUtil != null) {
                payUtil.checkCount = 0;
            }
            checkOrderThird();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears pending messages and nulls the handler, which every posting site checks, so poll,
        // SDK or network callbacks arriving after destruction post nothing. The dialog is only
        // dismissed and dropped while it is still showing.
        super.onDestroy();
        closeProgress();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        Logger.logDebug("onDestroy:TRAN_PAY_DESTROY");
    }

    /**
     * 查解析
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && url.contains("platformapi")
                    && url.contains("startapp");
    }

    /**
     * Starts the WeChat payment from the order's params. An empty appid is treated as error 2
     * through the callback; otherwise the app id is registered, and payment proceeds only with an
     * active, connected network. Without a network it offers the wireless settings and leaves the
     * activity open, with no order polling started.
     */
    private void doPayWeixinTask(JSONObject wxJsonObj) {
        String appId = wxJsonObj.optString("appid");
        if (TextUtils.isEmpty(appId)) {
            mWXPayCallBack.onError(2);
        } else {
            WxPayHelper.registerApp(this, appId);
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                payDialogShow = 1;
                WxPayHelper.getInstance().pay(wxJsonObj, mWXPayCallBack);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(TranslucentPayActivity.this, R.style.CustomBgTransparentDialog);
                builder.setIcon(R.drawable.logo);
                builder.setTitle("网络状态");
                builder.setMessage("没有可用网络,是否进入设置面板");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ToastUtils3.showToast(TranslucentPayActivity.this, "联网失败");
                    }
                });
                builder.create().show();
            }
        }
    }

    //请求订单参数
    private void getOrderdate(final String chargeCount, final int payType) {
        // Shows a cancelable wait dialog and asks OrderPayment to create the order. The listener
        // ignores results arriving after finish, fills the shared order fields on code "200" and
        // then starts payment. Other codes toast and finish, except 9002/9003 and 9004, which show
        // identity or binding dialogs and keep the activity open. A null result only dismisses the
        // dialog.
        mDialog = AppUtils.createMessageDialog(this, "请稍候...", true);
        mDialog.show();
        Logger.logPrint("subtype3", subType);
        OrderPayment.CreateOrderListener orderListener = new OrderPayment.CreateOrderListener() {
            @Override
            public void failure() {
                if (TranslucentPayActivity.this.isFinishing()) {
                    return;
                }
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                finish();
            }

            @Override
            public void success(String result) {
                if (TranslucentPayActivity.this.isFinishing()) {
                    return;
                }
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (null != result) {
                    Logger.logVerbose("getOrderdate-----" + result);
                    try {
                        JSONObject jsondata = new JSONObject(result);
                        String code = jsondata.optString("code");
                        String message = jsondata.optString("message");
                        if ("200".equals(code)) {
                            JSONObject data = jsondata.optJSONObject("data");
                            // A missing data object becomes empty, so the optX calls below yield
                            // defaults instead of throwing; orderId is then empty and
                            // realChargeType falls back to payType.
                            if (data == null) data = new JSONObject();
                            orderId = data.optString("orderid");
                            // Example: requested payType 126 with no "type" in data gives
                            // realChargeType 126, while a response type of 179 overrides it and
                            // makes the referer field be read.
                            realChargeType = data.optInt("type", -1);
                            if (realChargeType == -1)
                                realChargeType = payType;

                            if (realChargeType == 179) {
                                referer = data.optString("referer");
                            }
                            // This set matches the Alipay SDK cases in initiationOfPayments, so
                            // param holds the "sign" value there and "transid" elsewhere.
                            if (realChargeType == 110 || realChargeType == 160 || realChargeType == 172 || realChargeType == 996) {
                                param = data.optString("sign");
                            } else {
                                param = data.optString("transid");
                            }
                            wxJsonObj = data.optJSONObject("params");
                            payinfo = data.optString("url");
                            initiationOfPayments();
                        } else if ("4001".equals(code)) {
                            ToastUtils3.showToast(TranslucentPayActivity.this, "第三方生成订单失败");
                            finish();
                        } else if ("4008".equals(code)) {
                            AppGlobals.currentUser.setHasBuyOneAr(1);
                            finish();
                        } else if ("9002".equals(code) || "9003".equals(code)) {
                            AccountIdentityDialog.Companion.showDialog(TranslucentPayActivity.this, code, message);
                        } else if (TextUtils.equals("9004", code)) {
                            AppUtils.showBindOrVerifyDialog(TranslucentPayActivity.this, true);
                        } else {
                            ToastUtils3.showToast(TranslucentPayActivity.this, message);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }
        };
        OrderPayment.createOrder(chargeCount, payType + "", subType, AppGlobals.currentUser, rid, appOrderId, "", "", this.getApplicationContext(), 0, orderListener);
    }

    /**
     * Called from the error dialog's retry action. It re-dispatches with the stored order data and
     * sets isPayAgain, so a later WeChat success reports the award instead of reopening the
     * recharge dialog.
     */
    public Unit retryOrderPayment() {
        this.isPayAgain = true;
        initiationOfPayments();
        return null;
    }

    public Unit showPayErrorDialog(PayErrorData data) {
        // Reports the failed payment only when a send type is present, mapping "coin" to "9coin"
        // and any other non-empty value to "tool". The dialog's retry action calls
        // retryOrderPayment.
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getSend_type())) {
            String send_type = TextUtils.equals(data.getData().getSend_type(), "coin") ? "9coin" : "tool";
            PayRechargeDialogManager.INSTANCE.reportPayEvent(orderId, chargeCount, payType + "", false, send_type, true);
        }
        PayRechargeDialogManager.INSTANCE.showPayErrorDialog(orderId, data, this, () -> retryOrderPayment());
        return null;
    }

    public Unit onPayCancelled(Function0<?> function) {
        // Reports the cancellation for this order, then runs the supplied finish-and-toast action.
        PayRechargeDialogManager.INSTANCE.reportPayEvent(orderId, chargeCount, payType + "", false, "", false);
        function.invoke();
        return null;
    }

    /**
     * False for the first attempt; set only by retryOrderPayment.
     */
    private boolean isPayAgain = false;

    /**
     * 刷新充值后的用户资产信息
     */
    private void notifyUserInfo() {
        // Refreshes the current user's money, token coin, wealth level and pack-bag and recharge
        // flags from the server after a confirmed charge; nothing happens without a current user.
        // formType 11002 also triggers a money refresh for gift unlocking. 11004, which has no
        // handler case, finishes the activity here on failure or on a "200" response that carries
        // data. Parse errors return silently.
        UserBase ur = AppGlobals.currentUser;
        if (ur == null)
            return;
        OrderPayment.UserInfoListener listener = new OrderPayment.UserInfoListener() {
            @Override
            public void failure() {
                if (formType == 11004 && !TranslucentPayActivity.this.isFinishing()) {
                    finish();
                }
            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsondata = new JSONObject(result);
                        String code = jsondata.optString("code");
                        if (TextUtils.equals("200", code)) {
                            JSONObject data = jsondata.optJSONObject("data");
                            if (null != data) {
                                Logger.logDebugTagged("myGiftDataUpdate : ", "充值 money : " + data.optInt("money"));
                                Logger.logDebugTagged("myGiftDataUpdate : ", "充值 coin : " + data.optInt("tokencoin"));

                                ur.setMoney(data.optInt("money"));
                                ur.setTokencoin(data.optInt("tokencoin"));
                                ur.setWealth_level(data.optInt("wealthlevel"));
                                ur.setIsPackBag(data.optInt("isPackBag"));
                                ur.setPackBagType(data.optString("packBagType"));
                                ur.setIsShowRecharge(data.optInt("isShowRecharge"));
                                if (formType == 11002) {
                                    EventManager.getInstance().sendAction("action_unlock_gift_notify_money");
                                }
                                if (formType == 11004) {
                                    EventManager.getInstance().sendAction("action_recharge_success_to_refresh");
                                    if (!TranslucentPayActivity.this.isFinishing()) {
                                        finish();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        OrderPayment.fetchUserInfo(ur, listener);
    }

    private void showCancel(Function0<?> func) {
        // Asks the dialog manager about the cancelled order. One callback shows the error dialog
        // with its retry path; the other reports the cancellation and runs func.
        PayRechargeDialogManager.INSTANCE.queryCancelOrders(orderId, data -> showPayErrorDialog(data), () -> onPayCancelled(func));
    }
}
