// Stand-in for Umeng push (com.umeng.message, vendor-only): the screen a vendor-channel
// notification opens; the push payload arrives in the "body" extra and is handed to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) onMessage(intent);
    }

    /** Called with the notification's intent; subclasses read its "body" extra. */
    public void onMessage(Intent intent) {
    }
}
