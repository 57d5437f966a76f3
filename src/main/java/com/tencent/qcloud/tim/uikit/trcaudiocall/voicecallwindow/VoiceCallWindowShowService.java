/*
 * An unbound service that shows the singleton voice call floating window each time it is started
 * and removes it when destroyed. As the permission listener, it turns a missing-permission result
 * into the broadcast that VoiceCallWindowManager listens for.
 */
package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class VoiceCallWindowShowService extends Service implements VoiceCallWindowView.OnPermissionListener {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceCallWindowView.getInstance().dismissWindow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts do not add a second view, because showWindow builds only when no manager
        // and view exist.
        VoiceCallWindowView.getInstance().showPermissionWindow(this, this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void showPermissionDialog() {
        Intent intent = new Intent(VoiceCallWindowManager.BROAD_CAST_NAME);
        // The broadcast carries only the action and no extras.
        sendBroadcast(intent);
    }
}
