package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.bean.UserInfoResult;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;

/**
 * Handles the user info reply of {@link PayFlowActivity}: copies the balance onto the cached user
 * and shows it in the balance line.
 */
public class UserInfoCallback extends JsonResponseHandler<UserInfoResult> {

    private final PayFlowActivity activity;

    public UserInfoCallback(PayFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, UserInfoResult result) {
        if (statusCode != 200 || result == null || result.getData() == null || AppGlobals.currentUser == null) {
            return;
        }
        AppGlobals.currentUser.setMoney(result.getData().getMoney());
        if (activity.isFinishing() || activity.tv_money == null) {
            return;
        }
        activity.tv_money.setText("九币余额 ：" + AppGlobals.currentUser.getMoney());
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
