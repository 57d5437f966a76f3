package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.util.ToastUtil2;

/**
 * Handles the purchase reply of {@link PayFlowActivity}: closes the loading dialog, and on success
 * closes the confirm popup and reloads the balance. The server's message is shown either way.
 */
public class BuyFlowCallback extends JsonResponseHandler<BaseResultInfo> {

    private final PayFlowActivity activity;

    public BuyFlowCallback(PayFlowActivity activity) {
        this.activity = activity;
    }

    private void hideLoading() {
        if (activity.mDilaog != null && activity.mDilaog.isShowing()) {
            activity.mDilaog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo result) {
        if (activity.isFinishing()) {
            return;
        }
        hideLoading();
        if (statusCode == 200) {
            if (activity.popbuy != null) {
                activity.popbuy.dismiss();
            }
            ToastUtil2.showToast(AppGlobals.appContext, message == null || message.isEmpty() ? "购买成功" : message);
            activity.getUserInfo();
        } else {
            ToastUtil2.showToast(AppGlobals.appContext, message);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (activity.isFinishing()) {
            return;
        }
        hideLoading();
        ToastUtil2.showToast(AppGlobals.appContext, responseString);
    }
}
