// Stand-in for the Umeng share SDK (com.umeng.socialize, vendor-only). Sign-in goes through the
// platform's own app (WeChat, QQ, Weibo), which is not here: a verification is reported as
// cancelled and no identity is ever handed out; nothing is ever authorized.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        main.post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, ACTION_AUTHORIZE);
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /** Results of the platform apps come back here; none is started, so none arrives. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform activity was launched by this stand-in, so there is no result to route
    }
}
