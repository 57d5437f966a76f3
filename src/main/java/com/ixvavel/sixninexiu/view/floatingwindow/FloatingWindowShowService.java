/*
 * Started service that shows the floating window through the FloatingWindowHelper singleton and
 * removes it when destroyed. It acts as the helper's permission callback, broadcasting
 * ACTION_WINDOW_BROAD_CAST so that a registered FloatingWindowManager can show its permission
 * dialog.
 */
package com.ixvavel.sixninexiu.view.floatingwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class FloatingWindowShowService extends Service implements FloatingWindowHelper.PermissionCallback {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingWindowHelper.getInstance().removeWindow();
    }

    /**
     * 服务启动
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each repeated start calls showWindow again.
        FloatingWindowHelper.getInstance().showWindow(this, this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示权限提示框
     */
    @Override
    public void showPermissionDialog() {
        Intent windowIntent = new Intent(FloatingWindowManager.ACTION_WINDOW_BROAD_CAST);
        sendBroadcast(windowIntent);
    }
}
