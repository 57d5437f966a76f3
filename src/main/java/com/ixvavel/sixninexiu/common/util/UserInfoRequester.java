package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.SignDataInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

/**
 * Requests data of the logged-in user on behalf of screens that show it. One shared instance.
 */
public class UserInfoRequester {

    private static final UserInfoRequester INSTANCE = new UserInfoRequester();

    public static UserInfoRequester getInstance() {
        return INSTANCE;
    }

    private UserInfoRequester() {
    }

    /**
     * The user's sign-in data (the same sign info SignNewManager opens the sign screen with),
     * answered to callback on the main thread.
     */
    public void requestSignData(JsonResponseHandler<SignDataInfo> callback) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().get4("https://api.live-app.example/v2/sign/getSignInfo", params, callback);
    }
}
