// Stand-in for the Baidu open API SDK (com.baidu.api, vendor-only). Signing in needs Baidu's
// OAuth page and service, which are not reachable here: authorize() reports the sign-in as
// cancelled and no token or identity is ever handed out.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Baidu {
    private final String clientId;
    private final AccessTokenManager accessTokenManager = new AccessTokenManager();

    public Baidu(String clientId, Context context) {
        this.clientId = clientId;
    }

    public void init(Context context) {
        // the stored token, if any, would be read here; none is ever stored by this stand-in
    }

    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin, final BaiduDialog.BaiduDialogListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }

    public void clearAccessToken() {
        accessTokenManager.clear();
    }
}
