/*
 * Coordinates the floating-window service with a prompt for the overlay permission. The
 * constructor registers a receiver on the given activity. When that receiver gets
 * ACTION_WINDOW_BROAD_CAST, it shows a dialog whose confirm button asks WindowPermissionChecker to
 * request the permission. checkAuthority records in the static hasAuthority whether the permission
 * is held, starts FloatingWindowShowService either way, and finishes the activity only when the
 * permission is held. The static fields are process-wide state that stopFloatingWindow resets
 * before it stops the service, and the owner must call unregisterReceiver to balance the
 * registration done in the constructor.
 */
package com.ixvavel.sixninexiu.view.floatingwindow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.thirdfunc.room.RoomManager;
import com.ixvavel.sixninexiu.view.dialog.FloatingWindowDialog;

public class FloatingWindowManager {
    /**
     * FloatingWindowShowService.showPermissionDialog broadcasts this action, and it is the only
     * action the receiver's filter accepts.
     */
    public static final String ACTION_WINDOW_BROAD_CAST = "window_broad_cast";
    private AuthorityService authorityService;
    Activity activity;

    /**
     * 权限状态 默认没有权限
     */
    public static boolean hasAuthority = false;

    /**
     * 是否显示了用户提示框
     */
    public static boolean dialogShow;

    /**
     * stopFloatingWindow clears these flags, counters and room fields, but it leaves mNickName and
     * mType as they are.
     */
    public static boolean serviceOn = false;
    public static boolean serviceInit = false;
    public static int serviceShowCount = 0;
    public static String mRoomId = null;
    public static AnchorInfo mAnchorInfo = null;
    public static String mNickName;
    public static int mType;


    public FloatingWindowManager(Activity activity) {
        this.activity = activity;
        registerReceiver();
    }

    /**
     * Returns silently when there is no activity or it is finishing; an exception from creating or
     * showing the dialog is printed and swallowed.
     */
    private void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            final FloatingWindowDialog dialog = FloatingWindowDialog.create(activity);
            dialog.show();
            dialog.setOnClickCallback(new FloatingWindowDialog.OnClickCallback() {
                @Override
                public void onClickType(int selectType) {
                    // A selectType of 1 dismisses the dialog, 2 requests the permission and leaves
                    // the dialog open, and any other value is ignored.
                    if (selectType == 1) onCancel(); else if (selectType == 2) onConfirm();
                }

                public void onCancel() {
                    dialog.dismiss();
                }

                public void onConfirm() {
                    WindowPermissionChecker.requestPermission(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startFloatingService() {
        if(activity == null){
            return;
        }

        Intent intent = new Intent(activity, FloatingWindowShowService.class);
        activity.startService(intent);

        // 有权限时直接关闭当前activity
        if (hasAuthority) {
            // Without the permission the activity stays open, so the permission dialog can still
            // be shown on it.
            activity.finish();
        }
    }

    /**
     * Static, so it can run without a manager instance; the shared state is reset and the room
     * released even when context is null, and only stopping the service needs the context.
     */
    public static void stopFloatingWindow(Context context) {
        hasAuthority = false;
        dialogShow = false;
        serviceOn = false;
        serviceInit = false;
        mRoomId = null;
        mAnchorInfo = null;
        serviceShowCount = 0;
        if (RoomManager.getInstance() != null) {
            RoomManager.getInstance().release();
        }

        if(context == null)return;
        Intent intent = new Intent(context, FloatingWindowShowService.class);
        context.stopService(intent);
    }


    /**
     * An inner, non-static class, so onReceive can call showDialog on the manager that registered
     * it.
     */
    public class AuthorityService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_WINDOW_BROAD_CAST.equals(action)) {
                showDialog();
            }
        }
    }


    private void registerReceiver() {
        if (activity == null) return;

        authorityService = new AuthorityService();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WINDOW_BROAD_CAST);
        activity.registerReceiver(authorityService, intentFilter);
    }


    public void unregisterReceiver() {
        if (activity == null) return;

        if (null != authorityService) {
            activity.unregisterReceiver(authorityService);
            // Cleared after unregistering, so a second call does not unregister the same receiver
            // again.
            authorityService = null;
        }
    }


    /**
     * 检测悬浮窗权限
     */
    public void checkAuthority() {
        if(activity == null)return;

        // 记录是否已有悬浮窗权限，两种情况下都启动悬浮窗服务
        if (WindowPermissionChecker.hasPermission(activity)) {
            hasAuthority = true;
            startFloatingService();
        } else {
            hasAuthority = false;
            startFloatingService();
        }
    }
}
