// Stand-in for the Umeng share SDK's WeChat entry (com.umeng.socialize, vendor-only): WeChat
// starts this screen with the result of a share or sign-in. No WeChat is here to send one, so
// the screen has nothing to hand on and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
