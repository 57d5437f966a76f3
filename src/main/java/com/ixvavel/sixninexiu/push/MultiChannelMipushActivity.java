/*
 * Receives a vendor-channel push click through the Umeng base activity and parses the JSON "body"
 * extra into a NotificeEntiry. It forwards that entity's custom payload to SplashActivity, marked
 * as an offline Umeng message, and then closes itself.
 */
package com.ixvavel.sixninexiu.push;

import android.content.Intent;
import android.os.Bundle;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.NotificeEntiry;
import app.push.JsonUtils;
import app.util.LogUtil;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.umeng.message.UmengNotifyClickActivity;

public class MultiChannelMipushActivity extends UmengNotifyClickActivity {

    private static final String TAG = MultiChannelMipushActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.debug(TAG,"message = " + body);
        // The getBody().getCustom() chain below assumes the JSON parsed and contained a body
        // object.
        NotificeEntiry nfe = JsonUtils.fromJsonString(body, NotificeEntiry.class);
        Intent intentMessage = new Intent(MultiChannelMipushActivity.this, SplashActivity.class);
        intentMessage.putExtra("umOfflineMessage",(nfe.getBody()).getCustom());
        intentMessage.putExtra("offlineMessageType", PushContants.UmOffMessage);
        startActivity(intentMessage);
        // finish() removes this relay screen, so Back from the splash flow does not land on it.
        finish();
    }
}
